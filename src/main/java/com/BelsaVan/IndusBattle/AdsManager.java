/*
 * Wraps two ad SDKs behind one interface. On each call it picks one by the static Config.adNetwork
 * string, "fan" or "applovin", and does nothing when Config.adStatus is false or the string
 * matches neither. The constructor initializes the chosen SDK for the given activity.
 * Interstitials follow a load, then check, then show order: loadInterstitial replaces the stored
 * ad object, and showInterstitial shows it only when isLoaded reports it ready.
 */
package com.BelsaVan.IndusBattle;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

public class AdsManager {

    /**
     * This activity is used for SDK setup, banner views and interstitial creation.
     */
    Activity context ;

    public AdsManager(Activity context) {
        this.context = context;
        initAds();
    }

    public void initAds() {
        if (Config.adStatus) {
            switch (Config.adNetwork) {
                case "fan":
                    AudienceNetworkAds.initialize(context);
                    break;
                case "applovin":
                    // The mediation provider is set before initializeSdk.
                    AppLovinSdk.getInstance( context ).setMediationProvider( "max" );
                    AppLovinSdk.initializeSdk( context );
                    break;
            }
        }
    }

    public void showBanner(LinearLayout view) {
        if (Config.adStatus) {
            switch (Config.adNetwork) {
                case "fan":
                    // The Audience Network banner has a fixed height of 50 dp and is added to the
                    // container before loading.
                    AdView fanAdView = new AdView(context, Config.fanBanner, AdSize.BANNER_HEIGHT_50);
                    view.addView(fanAdView);
                    fanAdView.loadAd();
                    break;
                case "applovin":
                    MaxAdView maxAdView = new MaxAdView( Config.applovinBanner, context );
                    int width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // The adaptive banner height is passed through dpToPx to give pixel layout
                    // params, with the width matching the parent.
                    int heightPx = MaxAdFormat.BANNER.getAdaptiveSize( context ).getHeight();
                    maxAdView.setLayoutParams( new FrameLayout.LayoutParams( width, AppLovinSdkUtils.dpToPx( context, heightPx ) ) );
                    maxAdView.setExtraParameter( "adaptive_banner", "true" );
                    view.addView( maxAdView );
                    maxAdView.loadAd();
                    break;
            }
        }
    }

    //****************************************************//

    private InterstitialAd fanInterstitialAd;
    private MaxInterstitialAd interstitialAd;

    public void loadInterstitial() {
        if (Config.adStatus) {
            switch (Config.adNetwork) {
                case "fan":
                    // Each call builds a new ad object and drops the reference to the previous
                    // one, so only the latest load can be shown.
                    fanInterstitialAd = new InterstitialAd(context, Config.fanInterstitial);
                    fanInterstitialAd.loadAd();
                    break;
                case "applovin":
                    interstitialAd = new MaxInterstitialAd( Config.applovinInterstitial, context );
                    interstitialAd.loadAd();
                    break;
            }
        }
    }

    /**
     * Returns false when ads are off or the network name matches neither case.
     */
    public boolean isLoaded() {
        if (Config.adStatus) {
            switch (Config.adNetwork){
                case "fan":
                    return fanInterstitialAd != null && fanInterstitialAd.isAdLoaded();
                case "applovin":
                    return interstitialAd.isReady();
            }
        }
        return false;
    }

    public void showInterstitial() {
        // Showing is skipped unless the ad from the last loadInterstitial call reports itself
        // ready.
        if (isLoaded()) {
            switch (Config.adNetwork) {
                case "fan":
                    fanInterstitialAd.show();
                    break;
                case "applovin":
                    interstitialAd.showAd();
                    break;
            }
        }
    }

//****************************************************//

}
