// Stand-in for the AppLovin SDK (com.applovin): ad formats with their size in dp.
package com.applovin.mediation;

import android.content.Context;
import android.util.Size;

public class MaxAdFormat {

    public static final MaxAdFormat BANNER = new MaxAdFormat(320, 50);

    private final Size size;

    MaxAdFormat(int width, int height) {
        size = new Size(width, height);
    }

    public Size getAdaptiveSize(Context context) {
        return size;
    }
}
