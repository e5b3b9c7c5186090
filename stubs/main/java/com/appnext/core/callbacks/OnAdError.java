// Stand-in for the Appnext SDK, which is not rebuilt here: it never fills.
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
