// Stand-in for the AppLovin SDK, which is not rebuilt here: it never fills.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {

    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
