/*
 * An ImageView whose only image is a ClockDrawable built once in init from a filled face paint and
 * a rounded hand paint. Both constructors call init, so clockDrawable exists before setTime can
 * run. setTime passes a new TimeOfDay to that same drawable.
 */
package com.leo.apps.leo.prayer.time.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Clock face of the prayer times screen, drawn by ClockDrawable. setTime moves the hands to the
 * given time of day.
 */
public class ClockAnimationView_newutils extends ImageView {

    private ClockDrawable clockDrawable;

    public ClockAnimationView_newutils(Context context) {
        super(context);
        init();
    }

    public ClockAnimationView_newutils(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Dark green face, white ring and hands. The hands are zero-width paths, so they show
        // only through the stroke width.
        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.parseColor("#1B5E20"));
        circlePaint.setStyle(Paint.Style.FILL);

        Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handPaint.setColor(Color.WHITE);
        handPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        handPaint.setStrokeCap(Paint.Cap.ROUND);
        // The width is 3 dp converted to pixels: 3 px at density 1 and 9 px at density 3.
        handPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);

        clockDrawable = new ClockDrawable(circlePaint, handPaint, 500);
        // FIT_XY stretches the drawable to the view's bounds without keeping its aspect ratio.
        setScaleType(ScaleType.FIT_XY);
        setImageDrawable(clockDrawable);
    }

    /**
     * Shows hours:minutes, e.g. setTime(13, 45) for 13:45.
     */
    public void setTime(int hours, int minutes) {
        clockDrawable.setTime(new TimeOfDay(hours, minutes));
    }
}
