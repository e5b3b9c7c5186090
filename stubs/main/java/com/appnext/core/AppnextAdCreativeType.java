// Stand-in for the Appnext SDK, which is not rebuilt here: it never fills.
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC, VIDEO
}
