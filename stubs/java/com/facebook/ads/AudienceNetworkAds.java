// Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves: no ads are fetched.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "initialize");
    }
}
