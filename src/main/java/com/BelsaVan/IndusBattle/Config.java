package com.BelsaVan.IndusBattle;

/**
 * Static settings. Non-final fields hold Java defaults (false, null, 0) until assigned, so
 * adStatus starts as false and ads start off.
 */
public class Config {

	/*-----AD NETWORK CONFIGURATION-----*/

	static public boolean adStatus; //TRUE FOR ON / FALSE FOR OFF ALL ADS

	static public String adNetwork; // applovin or fan

	//**************FAN NETWORK********************//

	static public String fanBanner;
	static public String fanInterstitial;
	static public String fanNative;

	//**************END FAN NETWORK****************//


	//**************APPLOVIN NETWORK****************//

	static public String applovinBanner;
	static public String applovinInterstitial;
	static public String applovinNative;

	//**************END APPLOVIN NETWORK**************//

	//-----END AD NETWORK CONFIGURATION------//

	static public int interstitialInterval;

	/**
	 * Value is in milliseconds and is used as the Handler delay between loading an interstitial and
	 * showing it.
	 */
	static public final int loadingTime = 3000; // LOADING TIME BEFORE SHOWING AD

	/**
	 * This is a path only, with no host, so it needs a base address.
	 */
	static public final String getSettings = "/api/api.php?get_settings";

}
