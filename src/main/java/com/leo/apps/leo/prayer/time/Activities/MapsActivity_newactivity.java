/*
 * Draws a map with two markers, the user's position and the Kaaba, framed together and joined by a
 * dashed geodesic line. The user's position is copied from the static
 * MainActivity_newactivity.latitude and longitude when the activity is constructed. The map
 * arrives asynchronously: onCreate requests it with getMapAsync, and onMapReady stores it in
 * googleMap. The settings and zoom buttons need googleMap before they act. Leaving by back records
 * "maps_activity" under qibla_last_state in PrayerPrefs, while the compass button switches to
 * QiblaActivity_newactivity without writing it.
 */
package com.leo.apps.leo.prayer.time.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.RoundCap;
import com.leo.AlIslamiah.R;
import prayer.ui.PrayerPrefs;

import java.util.Arrays;
import java.util.List;

public class MapsActivity_newactivity extends AppCompatActivity implements OnMapReadyCallback {
    ImageView settingButton;
    ImageView zoomInButton;
    ImageView zoomOutButton;
    ImageView compassButton;
    ImageView backButton;
    /**
     * A 20 px dash and a 20 px gap repeat along the route line. The list is static, so every
     * instance shares it.
     */
    public static final PatternItem gapPattern = new Gap(20.0f);
    public static final PatternItem dashPattern = new Dash(20.0f);
    public static final List<PatternItem> routePattern = Arrays.asList(dashPattern, gapPattern);
    private GoogleMap googleMap;
    private RelativeLayout mapLayout;
    /**
     * Read once when the instance is built, so later changes to the static fields move neither the
     * marker nor the zoom target until the screen is reopened.
     */
    LatLng userLocation = new LatLng(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        LatLng kaaba = new LatLng(21.423644d, 39.826292d);
        // Both icons are scaled to the same square, with _30sdp converted to whole pixels by
        // truncation.
        int markerHeight = (int) getResources().getDimension(R.dimen._30sdp);
        int markerWidth = (int) getResources().getDimension(R.dimen._30sdp);
        // The drawables must be bitmap drawables, or the cast throws ClassCastException. The false
        // flag skips filtering while scaling.
        Bitmap kaabaBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(
                R.drawable.kaba_icon)).getBitmap(), markerWidth, markerHeight, false);
        Bitmap userMarker = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(
                R.drawable.current_location_icon)).getBitmap(), markerWidth, markerHeight, false);
        this.googleMap.addMarker(new MarkerOptions()
                .position(this.userLocation)
                .title("My Location")
                .icon(BitmapDescriptorFactory.fromBitmap(userMarker)));
        this.googleMap.addMarker(new MarkerOptions()
                .position(kaaba)
                .title("Kaaba ")
                .icon(BitmapDescriptorFactory.fromBitmap(kaabaBitmap)));
        // Bounds built from just the two points form the smallest box holding both, so the camera
        // fits the user and the Kaaba together.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(this.userLocation);
        builder.include(kaaba);
        LatLngBounds bounds = builder.build();
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        // This overload takes an explicit size, so it works before the map is laid out. Width is
        // the screen width, height is fixed at 250 px, and 30 px of padding keeps the markers off
        // the edges.
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, size.x, 250, 30));
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(ContextCompat.getColor(getApplicationContext(), R.color.colorRouteLine));
        polylineOptions.add(this.userLocation, kaaba);
        polylineOptions.width(5.0f);
        // Geodesic makes the line follow the shortest path on the globe, so over long distances it
        // shows as a curve on the flat map.
        polylineOptions.geodesic(true);
        polylineOptions.startCap(new RoundCap());
        polylineOptions.endCap(new RoundCap());
        polylineOptions.pattern(routePattern);
        this.googleMap.addPolyline(polylineOptions);
    }

    public void showSettingsMenu() {
        // The themed wrapper applies MyPopupMenu to the popup, which is anchored to the settings
        // button.
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this, R.style.MyPopupMenu), this.settingButton);
        popupMenu.getMenuInflater().inflate(R.menu.menu_scrolling, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // Each option passes a raw map-type code to setMapType. item4 is the only one that
                // sets 1, and any other id is consumed with no change.
                if (id == R.id.item1) {
                    MapsActivity_newactivity.this.googleMap.setMapType(2);
                    return true;
                } else if (id == R.id.item2) {
                    MapsActivity_newactivity.this.googleMap.setMapType(3);
                    return true;
                } else if (id == R.id.item3) {
                    MapsActivity_newactivity.this.googleMap.setMapType(4);
                    return true;
                } else if (id != R.id.item4) {
                    return true;
                } else {
                    MapsActivity_newactivity.this.googleMap.setMapType(1);
                    return true;
                }
            }
        });
        popupMenu.show();
    }

    public void onBackPressed() {
        // Same record as the back button in onCreate, so both back paths leave qibla_last_state
        // set to maps_activity.
        PrayerPrefs.initPrefs(getApplicationContext());
        PrayerPrefs.putString("qibla_last_state","maps_activity");
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        this.backButton = (ImageView) findViewById(R.id.back_btn_map);


        this.compassButton = (ImageView) findViewById(R.id.compass_brn);
        this.settingButton = (ImageView) findViewById(R.id.setting_btn);

        this.zoomInButton = (ImageView) findViewById(R.id.zoom_in_btn);
        this.zoomOutButton = (ImageView) findViewById(R.id.zoom_out_btn);

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        this.mapLayout = (RelativeLayout) findViewById(R.id.mapsMain);
        this.settingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The map arrives through onMapReady; until then the buttons do nothing.
                if (MapsActivity_newactivity.this.googleMap == null) return;
                MapsActivity_newactivity.this.showSettingsMenu();
            }
        });


        this.zoomOutButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (MapsActivity_newactivity.this.googleMap == null) return;
                // Zoom 0 is the widest view, centred on the user. Afterwards only the zoom-in
                // button is visible, so the two buttons take turns.
                MapsActivity_newactivity.this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(MapsActivity_newactivity.this.userLocation, 0.0f));
                MapsActivity_newactivity.this.zoomOutButton.setVisibility(View.GONE);
                MapsActivity_newactivity.this.zoomInButton.setVisibility(View.VISIBLE);
            }
        });
        this.zoomInButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (MapsActivity_newactivity.this.googleMap == null) return;
                // Zoom 30 asks for the closest view of the user's position; the map uses its own
                // maximum if that is lower.
                MapsActivity_newactivity.this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(MapsActivity_newactivity.this.userLocation, 30.0f));
                MapsActivity_newactivity.this.zoomOutButton.setVisibility(View.VISIBLE);
                MapsActivity_newactivity.this.zoomInButton.setVisibility(View.GONE);
            }
        });
        this.compassButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent compassIntent = new Intent(MapsActivity_newactivity.this, QiblaActivity_newactivity.class);
                MapsActivity_newactivity.this.startActivity(compassIntent);
                // Finishes without writing qibla_last_state, unlike the two back paths.
                MapsActivity_newactivity.this.finish();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PrayerPrefs.initPrefs(getApplicationContext());
                PrayerPrefs.putString("qibla_last_state","maps_activity");
                finish();
            }
        });
    }
}
