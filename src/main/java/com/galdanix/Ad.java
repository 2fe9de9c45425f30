/*
 * Shows a screen that requests one interstitial ad as soon as it is created and closes itself
 * after a fixed delay, showing the ad on the way out if it has loaded by then. onCreate builds the
 * ad and its listener, starts the load, and schedules the closing run on a Handler, which
 * onDestroy clears.
 */
package com.galdanix;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galdanix.app.R;

public class Ad extends AppCompatActivity {

    private InterstitialAd interstitialAd;

    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        Log.d("AdClass", "onCreate: ");

        // The ad object must exist before loadAd runs, because loadAd and the delayed run both use
        // this field.
        interstitialAd = createInterstitialAd();


        loadAd();

        handler = new Handler();
        // After 10000 ms (10 s) the activity finishes, unless it was destroyed before. It shows
        // the ad first only if loading had completed by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    Log.d("AdClass", "runsuc: ");
                    finish();
                }
                else {
                    finish();
                    Log.d("AdClass", "run: ");
                }
            }
        }, 10000);


    }

    /**
     * Drops the pending run, so a screen that is gone neither shows the ad nor stays held.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Builds the ad bound to this activity and sets its unit id. Its listener's three callbacks
     * only write debug logs, so a failed load changes nothing here: the delayed run finds isLoaded
     * false and just finishes.
     */
    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);

        String uniqueId = "YOUR_AD_UNIT_ID";

        interstitialAd.setAdUnitId(uniqueId);

        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                Log.d("AdClass", "onAdLoaded: ");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("AdClass", "onAdFailedToLoad: ");

            }

            @Override
            public void onAdClosed() {
                Log.d("AdClass", "onAdClosed: ");

            }

        });
        return interstitialAd;
    }


    /**
     * Sends a request tagged with a request agent. The result arrives later through the listener
     * set in createInterstitialAd, not through this method.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
        interstitialAd.loadAd(adRequest);
    }
}
