/*
 * Shows a dialog for choosing 12-hour or 24-hour prayer time display, stored under the
 * "Dialog_ampm" preference. onCreate inflates the layout, widens the window and checks the button
 * that matches the stored value, or 24-hour when nothing is stored. Picking an option stores
 * "Time12" or "Time24", asks MainActivity_newactivity to refresh using its static latitude and
 * longitude, then dismisses. The cancel button only dismisses.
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

public class AmPmDialog extends Dialog {

    public Activity activity;
    Button cancelButton;
    String timeFormat = null;
    public RadioButton twelveHourButton;
    public RadioButton twentyFourHourButton;

    public AmPmDialog(Activity activity) {
        super(activity);
        this.activity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ampm);
        twelveHourButton = findViewById(R.id.btn12);
        twentyFourHourButton = findViewById(R.id.btn24);
        cancelButton = findViewById(R.id.cancle);
        // Runs before this dialog's first PrayerPrefs read or write, with the dialog's context.
        PrayerPrefs.initPrefs(getContext());
        // Copies the current window attributes so that only width, height and gravity change: the
        // dialog spans the screen width and its height fits its content.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity=Gravity.CENTER;
        getWindow().setAttributes(params);

        timeFormat =PrayerPrefs.getString("Dialog_ampm","");

        if(timeFormat !="") {

            // Matching uses contains, so any stored string holding "Time24" selects 24-hour. A
            // value holding neither token leaves both buttons unchecked.
            if (timeFormat.contains("Time24")) {
                twentyFourHourButton.setChecked(true);
            } else if (timeFormat.contains("Time12")) {
                twelveHourButton.setChecked(true);
            }
        }else
        {
            twentyFourHourButton.setChecked(true);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        RadioGroup radioGroup = findViewById(R.id.radio);

        // The listener is attached after the initial setChecked calls, so restoring the stored
        // choice does not write prefs, refresh or dismiss.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {

                    case R.id.btn12:
                        PrayerPrefs.putString("Dialog_ampm", "Time12");
                        // The 12-hour choice refreshes through computeNextDayPrayerTimes, and the
                        // 24-hour choice through updatePrayerTimesView.
                        MainActivity_newactivity.computeNextDayPrayerTimes(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);

                        break;

                    case R.id.btn24:
                        PrayerPrefs.putString("Dialog_ampm", "Time24");
                        MainActivity_newactivity.updatePrayerTimesView(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);

                        break;

                    // Any other id returns here, skipping the dismiss, so the dialog stays open.
                    default:
                        return;

                }

                dismiss();

            }
        });


    }

}
