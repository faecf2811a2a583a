// Stand-in for the AppLovin SDK (com.applovin): ready once loadAd is called; showAd only logs.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

public class MaxInterstitialAd {

    private final String adUnitId;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        Log.i("MaxInterstitialAd", "showAd " + adUnitId);
    }
}
