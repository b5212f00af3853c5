package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads banner view, which is not served from Maven Central. The app
 * adds it to a layout, sets its size and unit id, asks it to load and listens for the load. No ad
 * ever loads: the view stays empty (it measures to nothing under wrap_content) and the listener
 * is never called.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }
}
