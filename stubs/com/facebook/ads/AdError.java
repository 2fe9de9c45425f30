// Stand-in for the native ad service: why an ad did not load. The stand-in only ever has no fill.
// Part of stubs/, see README.
package com.facebook.ads;

public class AdError {
    /**
     * No error code or message here, unlike the SDK's AdError.
     */
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
