// Stand-in for the Audience Network SDK (com.facebook.ads): loaded once loadAd is called; show only logs.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        Log.i("InterstitialAd", "show " + placementId);
        return loaded;
    }
}
