/*
 * Shows a dialog without a title, with radio buttons that shift the Hijri date by -2 to +2 days.
 * When it opens, it reads the saved choice from Prefs and checks the matching button. Picking a
 * button saves a code, sets MainActivity.dayOffset, calls the DoneCallback so the owner can
 * redraw, and closes the dialog. For negative shifts the saved codes differ from the offsets:
 * "-11" stands for -1 and "-22" for -2, and MainActivity.onCreate decodes the same codes.
 */
package com.leo.apps.leo.prayer.time.HijriCalender;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.listeners.click.DoneCallback;
import com.leo.AlIslamiah.R;

public class BirthdaySettingsDialog extends Dialog  {
    public Button okButton;
    public Activity activity;
    RadioButton day1Radio,day2Radio,minus1Radio,minus2Radio,zeroRadio;
    /**
     * Called once a new choice is saved; MainActivity passes itself and rebuilds its calendar
     * fragment in onDone.
     */
    DoneCallback refreshListener;
    public BirthdaySettingsDialog(Activity activity,DoneCallback refreshListener) {
        super(activity);
        this.refreshListener=refreshListener;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting_dialog);
        day1Radio = (RadioButton) findViewById(R.id.btn1);
        day2Radio = (RadioButton) findViewById(R.id.btn2);
        zeroRadio = (RadioButton) findViewById(R.id.btn0);
        minus1Radio = (RadioButton) findViewById(R.id.btn11);
        okButton = (Button) findViewById(R.id.cancle);
        minus2Radio = (RadioButton) findViewById(R.id.btn22);
        // Copies the current window attributes, then makes the dialog full width and as tall as
        // its content, centred.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width =  WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=  WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity=Gravity.CENTER;
        getWindow().setAttributes(lp);
        // Must run before getString, which reads the static preferences that only init sets.
        Prefs.init(getContext());
        String days=Prefs.getString("days","");
        // An empty value means nothing has been saved yet and selects the zero button; a saved
        // code not listed below checks no button.
        if(days!="")
        {
            if(days.equals("1"))
            {
                day1Radio.setChecked(true);
            }else if(days.equals("2"))
            {
                day2Radio.setChecked(true);
            }else if(days.equals("-11"))
            {
                minus1Radio.setChecked(true);
            }
            else if(days.equals("-22"))
            {
                minus2Radio.setChecked(true);
            }else if(days.equals("0"))
            {
                zeroRadio.setChecked(true);
            }

        }else{
            zeroRadio.setChecked(true);
        }




        // The button with id cancle only closes the dialog, since a choice is already saved as
        // soon as it is picked.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio);
        // The listener is attached only after the saved button is checked above, so restoring that
        // choice neither saves it again nor fires the callback.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String val;
                // For example, checking btn11 saves "-11" and sets dayOffset to -1, while checking
                // btn0 saves "0" and sets it to 0.
                switch (checkedId) {
                    case R.id.btn1:
                        val="1";
                        MainActivity.dayOffset=1;
                        break;
                    case R.id.btn2:
                        val="2";
                        MainActivity.dayOffset=2;
                        break;
                    case R.id.btn11:
                        val="-11";
                        MainActivity.dayOffset=-1;
                        break;
                    case R.id.btn22:
                        val="-22";
                        MainActivity.dayOffset=-2;
                        break;
                    case R.id.btn0:
                        val="0";
                        MainActivity.dayOffset=0;
                        break;
                    default:
                        // Any other id, such as -1 when the group is cleared, leaves both the
                        // preference and the offset unchanged.
                        return;
                }

                // Saved before the callback so that later openings of this dialog and
                // MainActivity.onCreate restore the same choice.
                Prefs.putString("days",val);
                refreshListener.onDone();
                dismiss();

            }
        });
    }


}
