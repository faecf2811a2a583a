// Stand-in for the AppLovin SDK (com.applovin): a banner that shows as a plain solid bar.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class MaxAdView extends View {

    private final String adUnitId;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        setBackgroundColor(Color.GRAY);
    }

    public void setExtraParameter(String key, String value) {
        Log.i("MaxAdView", key + "=" + value);
    }

    public void loadAd() {
        Log.i("MaxAdView", "loadAd " + adUnitId);
    }
}
