// Stand-in for the AppLovin SDK, which is not rebuilt here: it never fills.
package com.applovin.sdk;

public class AppLovinAdSize {

    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
}
