// Stand-in for the Audience Network SDK (com.facebook.ads): a banner that shows as a plain solid bar.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private final String placementId;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(Color.DKGRAY);
        setMinimumHeight((int) (size.height * context.getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
        Log.i("AdView", "loadAd " + placementId);
    }
}
