package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads video controller, which is not served from Maven Central.
 * The splash screen reads it from a loaded native ad, which never happens here; a() tells whether
 * the ad has video.
 */
public abstract class VideoController {

    /** Whether the ad has video content. */
    public abstract boolean a();

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    /** Callbacks for the video's life cycle; a() is called when the video ends. */
    public static abstract class VideoLifecycleCallbacks {

        public void a() {
        }
    }
}
