// Stand-in for the mobile ads service: a full-screen ad that is never fetched. By default loadAd
// reports onAdFailedToLoad(3) (no fill); after the test hook setTestAdAvailable(true) it reports
// onAdLoaded, and show() then reports onAdClosed. Callbacks are posted to the main looper.
// Part of stubs/, see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static volatile boolean testAdAvailable;
    private AdListener listener;
    private boolean loaded;

    /** Test hook: whether later loadAd calls get an ad (false = no fill, the default). */
    public static void setTestAdAvailable(boolean available) {
        testAdAvailable = available;
    }

    public InterstitialAd(Context context) {
    }

    /**
     * The id is ignored in this stub, which loads without it; the real class needs it set first,
     * and its loadAd otherwise throws IllegalStateException.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean fill = testAdAvailable;
        post(new Runnable() {
            public void run() {
                loaded = fill;
                AdListener l = listener;
                if (l == null) return;
                if (fill) l.onAdLoaded();
                else l.onAdFailedToLoad(3);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** "Shows" a loaded ad: it is used up and onAdClosed is reported. Does nothing when not loaded. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        post(new Runnable() {
            public void run() {
                if (listener != null) listener.onAdClosed();
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
