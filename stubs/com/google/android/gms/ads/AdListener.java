// Stand-in for the mobile ads service: ad event callbacks, all empty by default. Part of stubs/,
// see README.
package com.google.android.gms.ads;

/**
 * Has fewer callbacks than the SDK's AdListener; there is no onAdOpened, for example.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
