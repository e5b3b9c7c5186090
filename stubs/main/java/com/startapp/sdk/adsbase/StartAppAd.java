// Stand-in for the Start.io (StartApp) SDK, which is not rebuilt here: it shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    public static void disableAutoInterstitial() {
    }

    public static void showAd(Context context) {
    }
}
