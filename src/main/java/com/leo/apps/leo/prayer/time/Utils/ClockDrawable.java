/*
 * Draws a clock face as two circles with an hour hand and a minute hand, and turns the hands with
 * two ValueAnimators when a new time of day is set. setTime rebuilds both animators with zero
 * duration and calls animateTo, which turns the minute difference from the stored time into
 * degrees for each hand, stops any running pair, and starts both from their current angles toward
 * new targets. Each animator update stores the animated value as that hand's angle and asks for a
 * redraw; draw then rotates the hand paths that onBoundsChange builds pointing straight up from
 * the centre. hourOffset and minuteOffset carry any turn that a cancelled animation did not finish
 * into the next one.
 */
package com.leo.apps.leo.prayer.time.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Angles are degrees clockwise from the 12 o'clock position; both hands start at 0, which matches
 * the 0:00 time the constructor stores.
 */
public class ClockDrawable extends Drawable implements Animatable {

    private Paint circlePaint;
    private Paint handPaint;
    private float outerRadius;
    private float innerRadius;
    /**
     * Current minute-hand rotation in degrees; it is never wrapped to 0..360, so each hour moved
     * adds 360.
     */
    private float minuteAngle;
    private long duration;
    /**
     * Degrees the hour hand still has to turn; after a cancel it keeps the unfinished part, and
     * the next animateTo adds the new difference to it.
     */
    private float hourOffset = 0f;
    private float minuteOffset = 0f;
    /**
     * End angle of the running hour animation, used by the update listener to work out how much
     * turn is left.
     */
    private float hourTarget = 0f;
    private float minuteTarget = 0f;
    private Path hourHand;
    private Path minuteHand;
    private ValueAnimator hourAnimator;
    private ValueAnimator minuteAnimator;
    private float hourAngle = 0f;
    /**
     * Set by stop before it cancels, so the end listener, which cancel also triggers, keeps the
     * leftover offset instead of clearing it.
     */
    private boolean hourStopped;
    private boolean minuteStopped;
    private TimeOfDay time;
    /**
     * Optional; every callback checks it for null before calling it.
     */
    private HandListener listener;

    /**
     * resetHands has to run here, because onBoundsChange and draw use the hand paths and isRunning
     * uses the animators.
     */
    ClockDrawable(Paint circlePaint, Paint handPaint, long duration) {
        this.circlePaint = circlePaint;
        this.handPaint = handPaint;
        this.duration = duration;

        resetHands();
    }

    /**
     * Negative for a move to an earlier time, which turns the hands back. For example, 10:00 to
     * 9:00 is -60 minutes.
     */
    private long minutesBetween(TimeOfDay prev, TimeOfDay next) {

        return next.toMinutes() - prev.toMinutes();
    }

    private void resetHands() {
        initHands(0, 0);
    }

    /**
     * Only the stored time comes from the arguments; the hand angles keep their current values, so
     * the given time sets the base that later differences are measured from.
     */
    private void initHands(int hours, int minutes) {

        hourHand = new Path();
        minuteHand = new Path();

        time = new TimeOfDay(hours, minutes);

        initMinuteAnimator();
        initHourAnimator();
    }

    private void createHourAnimator(long duration) {

        // The 0 to 0 range is replaced through setFloatValues in animateTo before each start.
        hourAnimator = ValueAnimator.ofFloat(0, 0);
        hourAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        hourAnimator.setDuration(duration);
        hourAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                if (listener != null) {
                    listener.onHourTick();
                }

                float value = (float) animation.getAnimatedValue();
                // Example: with a target of 90 and a value of 60, 30 degrees are left, and they
                // stay in hourOffset if the animation is cancelled at this point.
                hourOffset = hourTarget - value;

                hourAngle = value;

                invalidateSelf();
            }
        });
        hourAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // A normal finish has covered the whole offset, so it drops to 0; after stop, the
                // remaining degrees are kept.
                if (!hourStopped) {
                    hourOffset = 0f;
                }

                if (listener != null) {
                    listener.onHourEnd();
                }
            }
        });
    }

    private void initHourAnimator() {
        createHourAnimator(duration);
    }

    private void createMinuteAnimator(long duration) {

        minuteAnimator = ValueAnimator.ofFloat(0, 0);
        minuteAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        minuteAnimator.setDuration(duration);
        minuteAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                if (listener != null) {
                    listener.onMinuteTick();
                }

                float value = (float) animation.getAnimatedValue();
                minuteOffset = minuteTarget - value;

                minuteAngle = value;

                invalidateSelf();
            }
        });
        minuteAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                if (!minuteStopped) {
                    minuteOffset = 0f;
                }
                if (listener != null) {
                    listener.onMinuteEnd();
                }
            }
        });
    }

    /**
     * Example: moving from 10:00 to 9:00 gives -60 minutes and -21600 degrees, so the minute hand
     * turns back 360 degrees and the hour hand turns back 30.
     */
    private void animateTo(TimeOfDay newTime) {

        long diffMin = minutesBetween(this.time, newTime);

        float degDiff = diffMin * 360f;

        // 360deg / 60min = 6deg
        minuteOffset += degDiff / 60;
        // The hour hand makes one turn per 720 minutes, which is 0.5 degrees per minute.
        hourOffset += degDiff / (12 * 60);

        // The offsets are added first; stop then cancels with the stopped flags set, so the end
        // listeners keep those offsets rather than clearing them.
        if (isRunning()) {
            stop();
        }

        // HOUR HAND
        hourTarget = hourAngle + hourOffset;
        hourAnimator.setFloatValues(hourAngle, hourTarget);
        // MINUTE HAND
        minuteTarget = minuteAngle + minuteOffset;
        minuteAnimator.setFloatValues(minuteAngle, minuteTarget);

        start();
        // The stored time changes only after both animators have started, and it becomes the base
        // for the next difference.
        this.time = newTime;
    }

    private void initMinuteAnimator() {
        createMinuteAnimator(duration);
    }

    void setCirclePaint(Paint circlePaint) {
        this.circlePaint = circlePaint;
        invalidateSelf();
    }

    void setListener(HandListener listener) {
        this.listener = listener;
    }

    /**
     * Every call rebuilds both animators with zero duration, so the hands jump; the listener still
     * gets its callbacks because they read it from the field.
     */
    void setTime(TimeOfDay time) {

        // The running pair stops first, as in animateTo, so it no longer moves the hands.
        if (isRunning()) {
            stop();
        }
        // jump to the new time without animation
        createMinuteAnimator(0);
        createHourAnimator(0);

        animateTo(time);
    }

    void setHandPaint(Paint handPaint) {
        this.handPaint = handPaint;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {

        Rect bounds = getBounds();

        // OUTER CIRCLE
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), outerRadius, handPaint);
        // INNER CIRCLE
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), innerRadius, circlePaint);

        // HOUR HAND
        int count = canvas.save();
        // The canvas is rotated instead of the path, so the path is only rebuilt on a bounds
        // change; restoreToCount removes the rotation before the minute hand is drawn.
        canvas.rotate(hourAngle, bounds.centerX(), bounds.centerY());
        canvas.drawPath(hourHand, handPaint);
        canvas.restoreToCount(count);

        // MINUTE HAND
        count = canvas.save();
        canvas.rotate(minuteAngle, bounds.centerX(), bounds.centerY());
        canvas.drawPath(minuteHand, handPaint);
        canvas.restoreToCount(count);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return hourAnimator.isRunning() || minuteAnimator.isRunning();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        final float width = (float) bounds.width();
        final float height = (float) bounds.height();
        float diameter = Math.min(width, height);

        // Example: 200 by 300 bounds with a stroke width of 10 give an outer radius of 90, an
        // inner radius of 80, a minute hand of 72 and an hour hand of 56.
        outerRadius = (diameter / 2f) - handPaint.getStrokeWidth();
        innerRadius = outerRadius - handPaint.getStrokeWidth();

        double minuteHandRadius = innerRadius * .90;
        double hourHandRadius = innerRadius * .70;

        float top = bounds.centerY();

        hourHand.reset();
        hourHand.moveTo(bounds.centerX(), bounds.centerY());
        // Left and right are both the centre x, so the rectangle runs straight up from the centre
        // for the length of the hand.
        hourHand.addRect(bounds.centerX(), top,
                bounds.centerX(), top - (float) hourHandRadius,
                Path.Direction.CCW);
        hourHand.close();

        minuteHand.reset();
        minuteHand.moveTo(bounds.centerX(), bounds.centerY());
        minuteHand.addRect(bounds.centerX(), top,
                bounds.centerX(), top - (float) minuteHandRadius,
                Path.Direction.CCW);

        minuteHand.close();
    }

    @Override
    public void setAlpha(int alpha) {
        handPaint.setAlpha(alpha);
        circlePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Only handPaint takes the filter; circlePaint keeps whatever filter it already has.
        handPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public void start() {
        // The flags are cleared so that a normal finish of this run resets the offsets to 0.
        hourStopped = false;
        minuteStopped = false;

        hourAnimator.start();
        minuteAnimator.start();
    }

    @Override
    public void stop() {
        hourStopped = true;
        minuteStopped = true;

        hourAnimator.cancel();
        minuteAnimator.cancel();
    }

    public interface HandListener {

        public void onHourTick();

        public void onHourEnd();

        public void onMinuteTick();

        public void onMinuteEnd();
    }
}
