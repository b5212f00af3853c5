/*
 * Lets the user pick three reader colours (font, page preset and page overlay) from a fixed list
 * and shows a live preview. Each pick writes the colour and its name to the "QuranPak" shared
 * preferences and refreshes the preview. updatePreview reads the colours back from the same keys
 * and draws either the page-colour look or the overlay look, depending on the radio group.
 * onCreate must run findViews first, because setupListeners and updatePreview use the views, prefs
 * and editor set there; it calls updatePreview last to draw the starting state.
 */
package com.leo.apps.leo.prayer.time.Quran_activities_new;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.leo.AlIslamiah.R;

public class Settings_quran extends AppCompatActivity {
    RadioGroup radioGroup;
    RadioButton overlayColorsRadio, pageColorsRadio;
    LinearLayout fontColorLayout, pagePresetColorLayout, overlayColorLayout;
    ImageView previewImage;
    View overlayPreview;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    View fontColorView, pagePresetColorView, overlayColorView;
    TextView fontColorText, pagePresetColorText, overlayColorText;
    /**
     * Opaque colours indexed in step with colorNames, with index 0 pairing "Select..." with
     * transparent; the page preset picker also reads this array.
     */
    final int[] fontColors = {Color.TRANSPARENT, Color.BLACK, Color.BLUE, Color.CYAN, Color.GRAY, Color.LTGRAY, Color.DKGRAY, Color.GREEN, Color.MAGENTA, Color.RED, Color.WHITE, Color.YELLOW, 0xFFFEC67A};
    /**
     * Same order as colorNames, each entry the matching RGB with alpha 0x88, so the overlay is
     * only partly opaque and the page stays visible beneath it.
     */
    final int[] overlayColors = {Color.TRANSPARENT, 0x88000000, 0x880000FF, 0x8800FFFF, 0x88888888, 0x88CCCCCC, 0x88444444, 0x8800FF00, 0x88FF00FF, 0x88FF0000, 0x88FFFFFF, 0x88FFFF00, 0x88FEC67A};
    /**
     * The picker dialogs list these names, so the index the user taps selects the same slot in
     * both colour arrays; all three arrays must keep 13 entries in matching order.
     */
    final String[] colorNames = {"Select...", "BLACK", "BLUE", "CYAN", "GRAY", "LTGRAY", "DKGRAY", "GREEN", "MAGENTA","RED", "WHITE", "YELLOW","SUNNY"};

    void setupListeners() {
        // Until the user picks a colour, the swatches show the defaults that the preview and the
        // page use: BLACK for font (index 1), none for page preset and overlay (index 0). Name and
        // colour are stored under separate keys but are always written together, so text and
        // swatch agree.
        fontColorText.setText(prefs.getString("fontcolorname", colorNames[1]));
        fontColorView.setBackgroundColor(prefs.getInt("fontcolor", fontColors[1]));

        pagePresetColorText.setText(prefs.getString("pagepresetcolorname", colorNames[0]));
        pagePresetColorView.setBackgroundColor(prefs.getInt("pagepresetcolor", fontColors[0]));

        overlayColorText.setText(prefs.getString("overlaycolorname", colorNames[0]));
        overlayColorView.setBackgroundColor(prefs.getInt("overlaycolor", overlayColors[0]));

        // Checked before the change listener is attached, so this does not trigger updatePreview;
        // onCreate calls updatePreview afterwards instead.
        pageColorsRadio.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updatePreview();
            }
        });
        // Each picker follows the same steps: update the row's text and swatch, store the colour
        // and name, commit, refresh the preview and close the dialog.
        fontColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Settings_quran.this);
                builder.setTitle("Select font color:");
                builder.setItems(colorNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fontColorText.setText(colorNames[which]);
                        fontColorView.setBackgroundColor(fontColors[which]);
                        editor.putInt("fontcolor", fontColors[which]);
                        editor.putString("fontcolorname", colorNames[which]);
                        // commit updates prefs before returning, so the updatePreview call below
                        // already reads the new value.
                        editor.commit();
                        updatePreview();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        pagePresetColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Settings_quran.this);
                builder.setTitle("Select page preset color:");
                builder.setItems(colorNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pagePresetColorText.setText(colorNames[which]);
                        // The page preset takes the opaque fontColors entries, so its swatch and
                        // stored value have no transparency except at index 0.
                        pagePresetColorView.setBackgroundColor(fontColors[which]);
                        editor.putInt("pagepresetcolor", fontColors[which]);
                        editor.putString("pagepresetcolorname", colorNames[which]);
                        editor.commit();
                        updatePreview();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });

        overlayColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Settings_quran.this);
                builder.setTitle("Select page overlay color:");
                builder.setItems(colorNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        overlayColorText.setText(colorNames[which]);
                        // The overlay row stores the translucent overlayColors entry for the
                        // chosen index, which is the same value updatePreview paints over the
                        // white page.
                        overlayColorView.setBackgroundColor(overlayColors[which]);
                        editor.putInt("overlaycolor", overlayColors[which]);
                        editor.putString("overlaycolorname", colorNames[which]);
                        editor.commit();
                        updatePreview();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * Overlay mode shows a white page under a translucent overlay view. Page mode tints the image
     * with the font colour and paints the page preset colour behind it. Defaults, as in
     * setupListeners: overlay 0, font BLACK, page transparent.
     */
    void updatePreview() {
        // setupListeners checks the page-colour button before the first call, so one case matches;
        // an id matching neither case leaves the preview as it was.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_OverlayColors:
                overlayPreview.setBackgroundColor(prefs.getInt("overlaycolor", overlayColors[0]));
                previewImage.setColorFilter(null);
                previewImage.setBackgroundColor(Color.WHITE);
                overlayPreview.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_PageColors:
                // SRC_ATOP paints the font colour only where the image already has pixels and
                // keeps its alpha, so the drawn parts take the font colour and the preset
                // background shows through the transparent parts.
                previewImage.setColorFilter(prefs.getInt("fontcolor", fontColors[1]), PorterDuff.Mode.SRC_ATOP);
                previewImage.setBackgroundColor(prefs.getInt("pagepresetcolor", fontColors[0]));
                overlayPreview.setVisibility(View.GONE);
                break;
        }
    }

    void findViews() {
        prefs = getSharedPreferences("QuranPak", Context.MODE_PRIVATE);
        // One editor is created here and shared by all three pickers.
        editor = prefs.edit();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        radioGroup = (RadioGroup) findViewById(R.id.rbGroup);
        overlayColorsRadio = (RadioButton) findViewById(R.id.rb_OverlayColors);
        pageColorsRadio = (RadioButton) findViewById(R.id.rb_PageColors);
        fontColorLayout = (LinearLayout) findViewById(R.id.layout_Font_Color);
        pagePresetColorLayout = (LinearLayout) findViewById(R.id.layout_PagePreset_Color);
        overlayColorLayout = (LinearLayout) findViewById(R.id.layout_PageOverlay_Color);
        overlayPreview = findViewById(R.id.v_Preview_Overlay);
        previewImage = (ImageView) findViewById(R.id.iv_Preview);
        fontColorView = findViewById(R.id.view_Font_Color);
        fontColorText = (TextView) findViewById(R.id.tv_Font_Color);
        pagePresetColorView = findViewById(R.id.view_PagePreset_Color);
        pagePresetColorText = (TextView) findViewById(R.id.tv_PagePreset_Color);
        overlayColorView = findViewById(R.id.view_PageOverlay_Color);
        overlayColorText = (TextView) findViewById(R.id.tv_PageOverlay_Color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_quran);

        findViews();
        setupListeners();
        updatePreview();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves the same as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }
}
