package com.zalrotro.remotecontrolforfastway;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The app's ad unit ids and preference keys, and the AdMob banner of the remote screen. An id of
 * "NA" turns its interstitial off.
 */
public class ADHelper {

    public static final String PREF_AD_COUNTER = "ad_counter";
    public static final String PREF_WARNING = "warning";

    public static String AMBanner = "admob-banner";
    public static String AMInterstitial = "admob-interstitial";
    public static String FBInterstitial = "facebook-interstitial";
    public static String ANInterstitial = "appnext-interstitial";

    public static void showAdMobBanner(Activity activity, LinearLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AMBanner);
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
