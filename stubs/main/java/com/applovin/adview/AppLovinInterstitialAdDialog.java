// Stand-in for the AppLovin SDK, which is not rebuilt here: it never fills.
// Nothing is ever ready, so show is never reached.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinInterstitialAdDialog {

    public boolean isAdReadyToDisplay() {
        return false;
    }

    public void show() {
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
    }
}
