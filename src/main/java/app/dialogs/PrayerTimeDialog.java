/*
 * Shows a dialog for choosing one of seven prayer-time calculation methods, stored under the
 * "prayer_time" preference. onCreate finds the seven radio buttons, reads the stored name, widens
 * the window and checks the matching button, or Makkah when nothing is stored. Choosing a button
 * maps its id to a name, stores it, refreshes the main screen through
 * MainActivity_newactivity.updatePrayerTimesView using its static coordinates, and dismisses. The
 * cancel button dismisses without storing anything.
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

public class PrayerTimeDialog extends Dialog {

    public Activity activity;
    String calculationMethod;
    public Button cancelButton;
    RadioButton karachiButton;
    RadioButton egyptButton;
    RadioButton isnaButton;
    RadioButton jafariButton;
    RadioButton makkahButton;
    RadioButton tehranButton;
    RadioButton mwlButton;

    public PrayerTimeDialog(Activity activity) {
        super(activity);
        this.activity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_prayer_time);
        karachiButton = findViewById(R.id.Karachi);
        egyptButton = findViewById(R.id.Egypt);
        isnaButton = findViewById(R.id.ISNA);
        jafariButton = findViewById(R.id.Jafari);
        makkahButton = findViewById(R.id.Makkah);
        tehranButton = findViewById(R.id.Tehran);
        mwlButton = findViewById(R.id.MWL);
        cancelButton = findViewById(R.id.cancle);
        // An empty string is returned when no method has been stored, and that selects the Makkah
        // default below.
        calculationMethod = PrayerPrefs.getString("prayer_time","");
        // Copies the existing window attributes so that only width, height and gravity change: the
        // dialog is full width, its height fits the content, and it is centred.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity=Gravity.CENTER;
        getWindow().setAttributes(params);

        if(calculationMethod != "") {

            // Substring checks run in this order and the first match wins. For example, a stored
            // "MWL" falls through six checks before the MWL button is checked. A value holding
            // none of the seven names leaves no button checked.
            if (calculationMethod.contains("Karachi")) {
                karachiButton.setChecked(true);
            } else if (calculationMethod.contains("Egypt")) {
                egyptButton.setChecked(true);
            } else if (calculationMethod.contains("ISNA")) {
                isnaButton.setChecked(true);
            } else if (calculationMethod.contains("Jafari")) {
                jafariButton.setChecked(true);
            } else if (calculationMethod.contains("Makkah")) {
                makkahButton.setChecked(true);
            } else if (calculationMethod.contains("Tehran")) {
                tehranButton.setChecked(true);
            } else if (calculationMethod.contains("MWL")) {
                mwlButton.setChecked(true);
            }
        }
        else
        {
            makkahButton.setChecked(true);
        }


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        RadioGroup radioGroup = findViewById(R.id.radio);


        // Attached only after the initial check is applied, so restoring the saved method does not
        // count as a new selection.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                  // Each case's name must equal the string the restore chain above looks for, or a
                  // saved method will not be re-checked when the dialog reopens.
                  String result;
                switch (checkedId) {

                    case R.id.Karachi:
                        result = "Karachi";
                        break;

                    case R.id.Egypt:
                        result = "Egypt";
                        break;

                    case R.id.ISNA:
                        result = "ISNA";
                        break;

                    case R.id.Jafari:
                        result = "Jafari";
                        break;

                    case R.id.Makkah:
                        result = "Makkah";
                        break;

                    case R.id.Tehran:
                        result = "Tehran";
                        break;

                    case R.id.MWL:
                        result = "MWL";
                        break;

                    // An id outside the seven buttons returns without storing, refreshing or
                    // dismissing.
                    default:
                        return;

                }

                // The method is stored before the refresh call, so the refresh sees the new
                // choice.
                PrayerPrefs.putString("prayer_time", result);
                MainActivity_newactivity.updatePrayerTimesView(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);

                dismiss();

            }
        });


    }

}
