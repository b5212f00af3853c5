package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads video controller, which is not served from Maven Central.
 * The splash screen reads it from a loaded native ad, which never happens here.
 */
public abstract class VideoController {

    public abstract boolean hasVideoContent();

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    /** Callbacks for the video's life cycle. */
    public static abstract class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
