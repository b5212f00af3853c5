/*
 * TextView that reveals a text one character at a time. animateText resets the state and schedules
 * a runnable. Each tick shows one more leading character, characterDelay milliseconds apart, until
 * the whole text is shown.
 */
package com.leo.apps.leo.prayer.time.Activities;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TypeWriter_newactivity extends AppCompatTextView {
    private CharSequence text;
    private int index;
    private long characterDelay = 150;//Default 150ms delay
    private Handler handler = new Handler();
    public TypeWriter_newactivity(Context context) {
        super(context);
    }
    public TypeWriter_newactivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private Runnable mTypeWriter = new Runnable() {
        public void run() {
            // index++ runs after subSequence, so the ticks show lengths 0, 1, … n. For "Hi" that
            // is "", "H", "Hi". After the last tick index is 3, which is greater than 2, so no
            // tick is rescheduled.
            setText(text.subSequence(0, index++));
            if(index <= text.length()) {
                handler.postDelayed(mTypeWriter, characterDelay);
            }
        }
    };
    public void animateText(CharSequence text) {
        this.text = text;
        index = 0;
        setText("");
        // Removing pending ticks first lets a new call restart cleanly instead of running two
        // sequences on the same handler.
        handler.removeCallbacks(mTypeWriter);
        handler.postDelayed(mTypeWriter, characterDelay);
    }
    public void setCharacterDelay(long delayMillis) {
        characterDelay = delayMillis;
    }
}
