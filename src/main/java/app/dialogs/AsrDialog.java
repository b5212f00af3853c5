/*
 * Shows a dialog for choosing the Asr juristic setting, Hanafi or Shafii, kept under the
 * "Dialog_Asr" preference. onCreate reads the stored value, widens the window and checks the
 * matching button, or Shafii when nothing is stored. A selection stores the chosen name, refreshes
 * the main screen through MainActivity_newactivity.updatePrayerTimesView with its static
 * coordinates, and dismisses. Cancel only dismisses.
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

public class AsrDialog extends Dialog {

    public Activity activity;
    Button cancelButton;
    String asrMadhab = null;
    public RadioButton shafiiButton;
    public RadioButton hanafiButton;

    public AsrDialog(Activity activity) {
        super(activity);
        this.activity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_asr);
        // Layout id btn2 is the Shafii button and btn1 the Hanafi one. The switch below depends on
        // the same pairing.
        shafiiButton = findViewById(R.id.btn2);
        hanafiButton = findViewById(R.id.btn1);
        cancelButton = findViewById(R.id.cancle);
        // Runs before the getString call on the next line, which reads the stored setting.
        PrayerPrefs.initPrefs(getContext());
        asrMadhab = PrayerPrefs.getString("Dialog_Asr", "");
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity=Gravity.CENTER;
        getWindow().setAttributes(params);

        if(asrMadhab!=""){

            // Matching uses contains. A stored value holding neither "Hanafi" nor "Shafii" leaves
            // both buttons unchecked.
            if(asrMadhab.contains("Hanafi"))
            {
                hanafiButton.setChecked(true);
            }

            else if(asrMadhab.contains("Shafii"))
            {
                shafiiButton.setChecked(true);
            }

        }
        else
        {
            shafiiButton.setChecked(true);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        RadioGroup radioGroup = findViewById(R.id.radio);

        // Attached after the initial setChecked calls, so restoring the saved choice does not
        // trigger a write or a dismiss.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // There is no default branch, so an unexpected id leaves prefs unchanged and the
                // dialog open.
                switch (checkedId) {

                    case R.id.btn1:
                        PrayerPrefs.putString("Dialog_Asr", "Hanafi");
                        MainActivity_newactivity.updatePrayerTimesView(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);
                        dismiss();

                        break;

                    case R.id.btn2:

                        PrayerPrefs.putString("Dialog_Asr", "Shafii");
                        // In this branch the dismiss comes before the refresh. The Hanafi branch
                        // refreshes first.
                        dismiss();
                        MainActivity_newactivity.updatePrayerTimesView(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);

                        break;

                }
            }
        });


    }

}
