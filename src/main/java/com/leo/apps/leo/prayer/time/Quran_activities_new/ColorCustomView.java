/*
 * A RelativeLayout that draws its children and then covers them with a cached white mask whose
 * rounded-rectangle interior is transparent. Only the content inside the rounded shape shows, and
 * the corners are painted white. The radius is half the canvas width, so a square view becomes a
 * circle.
 */
package com.leo.apps.leo.prayer.time.Quran_activities_new;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ColorCustomView extends RelativeLayout {
    private Paint paint;
    private float cornerRadius;
    private Bitmap maskBitmap;

    public ColorCustomView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ColorCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ColorCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private Bitmap createMaskBitmap(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // White
        paint.setColor(Color.WHITE);
        // The whole bitmap is filled white first, and the CLEAR step then makes the rounded area
        // transparent, so white remains only at the corners.
        canvas.drawRect(0, 0, width, height, paint);

        // Round corners
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);

        return mask;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Layouts skip their own drawing by default; turning that off makes the framework call the
        // draw override below.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Apply corner radius
        if (maskBitmap == null) {
            // Built once, at the first draw, from that canvas's size: a 200 by 200 canvas gives
            // radius 100, a full circle, and every later draw reuses the same mask.
            cornerRadius = canvas.getWidth() / 2;
            maskBitmap = createMaskBitmap(canvas.getWidth(), canvas.getHeight());
        }
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
    }
}
