// Stand-in for the native ad service: a native ad that is never fetched. By default loadAd reports
// onError(this, AdError.NO_FILL); after the test hook setTestAd(...) it reports onAdLoaded(this) and
// the getters return the test texts. Callbacks are posted to the main looper. Registered clickable
// views get the touch listener from setOnTouchListener.
// Part of stubs/, see README.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {
    private static volatile String[] testAd; // advertiser, body, call to action; null = no fill
    private NativeAdListener listener;
    private View.OnTouchListener touchListener;
    private String[] texts; // set once loaded
    private final List<View> clickables = new ArrayList<>();

    /** Test hook: later loads get an ad with these texts (each may be null for none). */
    public static void setTestAd(String advertiser, String body, String callToAction) {
        testAd = new String[]{advertiser, body, callToAction};
    }

    /** Test hook: back to the default, no ad is ever filled. */
    public static void clearTestAd() {
        testAd = null;
    }

    /**
     * The context and the placement id are ignored in this stub.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final String[] fill = testAd;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                texts = fill;
                NativeAdListener l = listener;
                if (l == null) return;
                if (fill != null) l.onAdLoaded(NativeAd.this);
                else l.onError(NativeAd.this, AdError.NO_FILL);
            }
        });
    }

    private String text(int i) {
        return texts == null ? null : texts[i];
    }

    public String getAdvertiserName() {
        return text(0);
    }

    public String getAdBodyText() {
        return text(1);
    }

    public String getAdCallToAction() {
        return text(2);
    }

    public boolean hasCallToAction() {
        String c = text(2);
        return c != null && !c.isEmpty();
    }

    /**
     * Fixed English text here, where the SDK gives a localised label.
     */
    public String getSponsoredTranslation() {
        return texts == null ? null : "Sponsored";
    }

    /**
     * Only the clickables are used here; the view, media view and icon view are ignored, and no
     * click or impression callback ever fires.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
        unregisterView();
        clickables.addAll(clickableViews);
        setOnTouchListener(touchListener);
    }

    public void unregisterView() {
        for (View v : clickables) v.setOnTouchListener(null);
        clickables.clear();
    }

    /** The touch listener for the registered clickable views (also applied to views already registered). */
    public void setOnTouchListener(View.OnTouchListener listener) {
        touchListener = listener;
        for (View v : clickables) v.setOnTouchListener(listener);
    }
}
