/*
 * Shows a dialog for choosing the high-latitude adjustment for prayer times: AngleBased, MidNight,
 * OneSeventh or None. The choice is stored under the "Dialog__Hight_lat" preference. onCreate
 * widens the window, reads the stored value and checks the matching radio button. Each selection
 * maps the button id to its name, stores it, refreshes the main screen through
 * MainActivity_newactivity.updatePrayerTimesView with its static latitude and longitude, then
 * dismisses. The cancel button only dismisses.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.leo.AlIslamiah.R;
import com.leo.apps.leo.prayer.time.Activities.MainActivity_newactivity;
import prayer.ui.PrayerPrefs;

public class HighLatDialog extends Dialog {

    public Activity activity;
    String highLatMethod = "";
    public Button cancelButton;
    RadioButton angleBasedButton;
    RadioButton midNightButton;
    RadioButton oneSeventhButton;
    RadioButton noneButton;

    public HighLatDialog(Activity activity) {
        super(activity);
        this.activity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hight_lat);
        angleBasedButton = findViewById(R.id.AngleBased);
        midNightButton = findViewById(R.id.MidNight);
        oneSeventhButton = findViewById(R.id.OneSeventh);
        cancelButton = findViewById(R.id.cancle);
        noneButton = findViewById(R.id.none);
        // Starts from the current window attributes, so only the size and the centring are
        // overridden.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity=Gravity.CENTER;
        getWindow().setAttributes(params);

        highLatMethod = PrayerPrefs.getString("Dialog__Hight_lat", "");

        // With nothing stored, AngleBased is checked.
        if(highLatMethod != "") {

            // The contains checks run in this order and the first hit wins. A stored value holding
            // none of the four names leaves every button unchecked.
            if (highLatMethod.contains("AngleBased")) {
                angleBasedButton.setChecked(true);
            } else if (highLatMethod.contains("MidNight")) {
                midNightButton.setChecked(true);
            } else if (highLatMethod.contains("OneSeventh")) {
                oneSeventhButton.setChecked(true);
            } else if (highLatMethod.contains("None")) {
                noneButton.setChecked(true);
            }
        }
        else
        {
             angleBasedButton.setChecked(true);
        }


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        RadioGroup radioGroup = findViewById(R.id.radio);


        // Registered after the stored choice is restored, so the initial setChecked calls do not
        // store a value or close the dialog.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                  // Each case yields the same name the restore chain above searches for. Renaming
                  // one side without the other breaks restoring the choice.
                  String result;
                switch (checkedId) {

                    case R.id.AngleBased:
                        result = "AngleBased";
                        break;

                    case R.id.MidNight:
                        result = "MidNight";
                        break;

                    case R.id.OneSeventh:
                        result = "OneSeventh";
                        break;

                    case R.id.none:
                        result = "None";
                        break;

                    // Unknown ids return before the write, refresh and dismiss.
                    default:
                        return;

                }

                // The store, the refresh and the dismiss are shared by all four options, so the
                // refresh reads the newly stored method.
                PrayerPrefs.putString("Dialog__Hight_lat", result);
                MainActivity_newactivity.updatePrayerTimesView(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);

                dismiss();

            }
        });


    }

}
