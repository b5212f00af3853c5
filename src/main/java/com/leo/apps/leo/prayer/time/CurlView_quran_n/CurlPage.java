/*
 * Draws a stylised page with OpenGL ES 1.0 fixed-function calls. draw fills the page rectangle,
 * lays fifteen evenly spaced bars over it and then, if needed, a full overlay, all through
 * drawQuad, which reuses one direct vertex buffer. setColors may run on the UI thread while draw
 * runs on the GL thread. All three methods are synchronized, so one frame never mixes old and new
 * colours or rectangles.
 */
package com.leo.apps.leo.prayer.time.CurlView_quran_n;

import android.graphics.Color;
import android.graphics.RectF;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One page drawn by CurlRenderer: the page colour over the whole page rectangle, thin bars in the
 * font colour standing in for the lines of text, and the overlay colour on top. The rectangle is
 * in GL units, as CurlRenderer.getPageRect gives it.
 */
public class CurlPage {
    // Number of placeholder text lines on the page.
    private static final int LINES = 15;

    private RectF rect = new RectF();
    private int pageColor = Color.TRANSPARENT;
    private int fontColor = Color.BLACK;
    private int overlayColor = Color.TRANSPARENT;
    // Four corners, two floats each, drawn as one triangle strip.
    private FloatBuffer vertices = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

    /**
     * Sets the page rectangle. Called from the GL thread once the renderer knows its size.
     */
    public synchronized void setRect(RectF rect) {
        // Copies the values, so later changes to the caller's RectF do not move the page.
        this.rect.set(rect);
    }

    /**
     * Sets the page, text and overlay colours, taking effect on the next frame.
     */
    public synchronized void setColors(int pageColor, int fontColor, int overlayColor) {
        this.pageColor = pageColor;
        this.fontColor = fontColor;
        this.overlayColor = overlayColor;
    }

    /**
     * Draws the page. Must be called from the GL thread.
     */
    public synchronized void draw(GL10 gl) {
        // Blending lets a transparent page show the renderer's background and a translucent
        // overlay tint what is under it.
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        drawQuad(gl, pageColor, rect.left, rect.top, rect.right, rect.bottom);

        // RectF top is above bottom here (GL y grows upwards), so height() is negative.
        float height = rect.top - rect.bottom;
        // Each bar is a sixth of the gap between lines. With top 1 and bottom -1, height is 2, the
        // gap is 2/16 = 0.125 and a bar is about 0.0208 high.
        float lineHeight = height / (LINES + 1) / 6;
        // A tenth of the width is left on each side, so the bars span the middle 80%.
        float margin = rect.width() / 10;
        for (int i = 1; i <= LINES; i++) {
            // Dividing by LINES + 1 keeps bars off both edges: i = 1 lies one gap below the top
            // and i = 15 one gap above the bottom.
            float y = rect.top - height * i / (LINES + 1);
            drawQuad(gl, fontColor, rect.left + margin, y + lineHeight / 2, rect.right - margin, y - lineHeight / 2);
        }

        // Under this blend function a fully transparent quad changes nothing, so its draw is
        // skipped.
        if (Color.alpha(overlayColor) != 0) {
            drawQuad(gl, overlayColor, rect.left, rect.top, rect.right, rect.bottom);
        }

        // Both states are switched off again, so drawing outside this method starts without them.
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisable(GL10.GL_BLEND);
    }

    private void drawQuad(GL10 gl, int color, float left, float top, float right, float bottom) {
        // clear resets position and limit so the eight floats overwrite the last quad. position(0)
        // afterwards makes GL read from the first float.
        vertices.clear();
        // The corner order top-left, bottom-left, top-right, bottom-right makes the strip two
        // triangles that cover the rectangle.
        vertices.put(new float[]{left, top, left, bottom, right, top, right, bottom});
        vertices.position(0);
        // Splits the packed ARGB int into floats from 0 to 1: 0x80FF0000 gives red 1.0 and alpha
        // 128/255, about 0.5.
        gl.glColor4f(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }
}
