// Stand-in for the AppLovin SDK, which is not rebuilt here: it never fills.
package com.applovin.sdk;

public class AppLovinAdService {

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
    }
}
