package com.leo.apps.leo.prayer.time.CurlView_quran_n;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws every added page each frame under a 2D orthographic projection that spans -1..1 vertically
 * and ±(width/height) horizontally.
 */
public class CurlRenderer implements GLSurfaceView.Renderer
{
    /**
     * Every method is invoked on the GL thread, so implementations must not touch views directly.
     */
    public interface PageCallback
    {
        //Called from GL thread
        void onSurfaceReady();
        //Called from GL thread
        void onDrawStart();
    	//onSizeChanged() called from the GL thread
        void onSizeChanged(int width, int height);
    }
    private PageCallback callback;
    private boolean backgroundChanged = false;
    private int backgroundColor = Color.BLACK;
    /**
     * Margins are fractions of the page rectangle, not pixels: left 0.1 on a rectangle 2 units
     * wide moves the left edge in by 0.2.
     */
    private RectF margins = new RectF();
    // 1 = single page, 2 = two pages side by side
    private int pageMode = 1;
    private int viewWidth;
	private int viewHeight;
	private RectF pageRect = new RectF();
    private RectF leftPageRect;
    private RectF rightPageRect;
    private Vector<CurlPage> pages; 
	//Constructors
    public CurlRenderer(PageCallback callback)
    {
    	this.callback = callback;
        pages = new Vector<CurlPage>();
        leftPageRect = new RectF();
        rightPageRect = new RectF();
    }
    
	//Private methods
    private void updatePageRects()
  	{
  		// Before the first onSurfaceChanged the rectangle is empty, so there is nothing to lay out
  		// or report yet.
  		if (pageRect.width() == 0 || pageRect.height() == 0) {
  			return;
  		}
  		
      	// In single page mode the right rectangle sits just past the left one's right edge. The
      	// reported size converts GL units to pixels: on a 1080x1920 view with no margins the width
      	// is 1.125 units, reported as 1080.
      	if (pageMode == 1) {
      		leftPageRect.set(pageRect);
      		leftPageRect.left += pageRect.width() * margins.left;
      		leftPageRect.right -= pageRect.width() * margins.right;
      		leftPageRect.top += pageRect.height() * margins.top;
      		leftPageRect.bottom -= pageRect.height() * margins.bottom;
      		rightPageRect.set(leftPageRect);
      		rightPageRect.offset(leftPageRect.width(), 0);
			callback.onSizeChanged((int)(leftPageRect.width() * (float)viewWidth / pageRect.width()), (int)(leftPageRect.height() * (float)viewHeight / pageRect.height()));
  		} else if (pageMode == 2) {
      		// In two page mode the margins apply to the whole area, which is then split at its
      		// midpoint. The size reported is one page, so a 1920 px wide view with no margins
      		// gives 960.
      		rightPageRect.set(pageRect);
      		rightPageRect.left += pageRect.width() * margins.left;
      		rightPageRect.right -= pageRect.width() * margins.right;
      		rightPageRect.top += pageRect.height() * margins.top;
      		rightPageRect.bottom -= pageRect.height() * margins.bottom;
      		leftPageRect.set(rightPageRect);
      		leftPageRect.right = (leftPageRect.right + leftPageRect.left) / 2;
      		rightPageRect.left = leftPageRect.right;
			callback.onSizeChanged((int)(rightPageRect.width() * (float)viewWidth / pageRect.width()), (int)(rightPageRect.height() * (float)viewHeight / pageRect.height()));
  		}
  	}
      
    //Public methods
    
    /**
     * Returns the rectangle where page curl is rendered relative to the exposed
     * rectangle of the GLSurfaceView.
     * 
     * @param page 1 for the left page, 2 for the right page
     */
    public RectF getPageRect(int page) {
    	if (page == 1) {
    		return leftPageRect;
    	} else if (page == 2) {
    		return rightPageRect;
    	}
    	
    	// Any value other than 1 or 2 yields null.
    	return null;
    }
    
    /** 
     * Sets margins (or padding). Page curl area is the content view area and
     * margin area combined.
     */
	public synchronized void setMargins(float left, float top, float right, float bottom) {
		margins.left = left;
		margins.top = top;
		margins.right = right;
		margins.bottom = bottom;
		
		updatePageRects();
	}

	/**
	 * Screen point to page coordinate.
	 */
	public void mapToPage(PointF point) {
		// Gives useful values only after onSurfaceChanged has set the view size. RectF height is
		// negative here because top (1) is above bottom (-1), so pixel y 0 maps to 1 and
		// viewHeight maps to -1.
		point.x =  pageRect.left + (pageRect.width() * point.x / viewWidth);
		point.y =  pageRect.top - (-pageRect.height() * point.y / viewHeight);
	}

	/**
     * Adds the given page to the pages drawn, removing any earlier entry of it first.
     */
    public synchronized void addPage(CurlPage page) {
    	// Removing first keeps each page in the list once and moves it to the end, so it is drawn
    	// last.
    	removePage(page);
    	pages.add(page);
    }
    
    /**
     * Sets page background color.
     */
    public synchronized void setBackgroundColor(int color) {
    	backgroundColor = color;
    	// The colour is only applied on the next frame because GL calls must run on the GL thread.
    	backgroundChanged = true;
    }
    
    /**
     * Removes every entry of the given page from the pages drawn.
     */
    public synchronized void removePage(CurlPage page) {
    	// Vector.remove(Object) drops only the first match, so it loops until nothing is left.
    	while (pages.remove(page)) {
    	};
    }

    /**
     * Sets page mode with given value. 
     */
	public synchronized void setPageMode(int pageMode) {
		// Values other than 1 or 2 are ignored and leave the layout unchanged.
		if (pageMode == 1) {
    		this.pageMode = pageMode;
    	} else if (pageMode == 2) {
    		this.pageMode = pageMode;
    	} else
    		return;
		
		updatePageRects();
	}
	

	/**
	 * {@inheritDoc}
	 */
	@Override
	public synchronized void onDrawFrame(GL10 gl) {
		callback.onDrawStart();
		
		if (backgroundChanged) {
			// Colour channels run from 0 to 255 and GL expects 0..1, so 0x80 becomes about 0.5.
			gl.glClearColor((float) Color.red(backgroundColor) / 0xff, (float) Color.green(backgroundColor) / 0xff, (float) Color.blue(backgroundColor) / 0xff, (float) Color.alpha(backgroundColor) / 0xff);
			backgroundChanged = false;
		}
		
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glLoadIdentity();
		
		// Pages are drawn in list order, and with depth testing off later pages paint over earlier
		// ones.
		for (int i = 0; i < pages.size(); i++) {
			pages.get(i).draw(gl);
		}
	
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		
		viewWidth = width;
		viewHeight = height;
		
		// Keeps the vertical extent at 2 units. A 1080x1920 view gives a ratio of 0.5625, so x
		// runs from -0.5625 to 0.5625.
		float ratio = (float) width / height;
		pageRect.top = 1;
		pageRect.bottom = -1;
		pageRect.left = -ratio;
		pageRect.right = ratio;
		// The view size is stored before this call, so the size passed to onSizeChanged uses the
		// new pixel dimensions.
		updatePageRects();

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The projection matches pageRect exactly, so page coordinates are GL coordinates.
		GLU.gluOrtho2D(gl, pageRect.left, pageRect.right, pageRect.bottom, pageRect.top);

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl. glLoadIdentity();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		// A new GL context starts black, so the background colour is applied again on the next frame.
		backgroundChanged = true;
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,  GL10.GL_NICEST);
		gl.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST);
		gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);
		
		gl.glEnable(GL10.GL_LINE_SMOOTH);

		// Overlap is decided by draw order alone, so no depth buffer is needed.
		gl.glDisable(GL10.GL_DEPTH_TEST);

		// No culling of back faces
		gl.glDisable(GL10.GL_CULL_FACE);
		
		callback.onSurfaceReady();
	}
    
}
