/*
 * Robolectric tests for the timing of the Ad activity, driven by InterstitialAd's static test hook
 * and checked through messages logged under the AdClass tag. With no ad, the activity finishes at
 * 10 s and has logged "run: ". With an ad, it logs load, show and close in that order.
 */
package com.galdanix;

import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /**
     * The hook is static, so it is reset after each test to keep it from carrying into the next
     * one.
     */
    @After
    public void tearDown() {
        InterstitialAd.setTestAdAvailable(false);
    }

    private static List<String> logs() {
        List<String> l = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("AdClass")) l.add(i.msg);
        return l;
    }

    /**
     * Creates, starts and resumes the activity, then advances the main looper clock by ms, running
     * every task that falls due by then.
     */
    private static Ad runFor(long ms) {
        Ad ad = Robolectric.buildActivity(Ad.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return ad;
    }

    /** No fill: stays open until 10 s, then finishes without showing. */
    @Test
    public void finishesAfterTenSecondsOnNoFill() {
        // 9900 ms here plus 100 ms below brackets the 10000 ms deadline.
        Ad ad = runFor(9900);
        assertFalse(ad.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ad.isFinishing());
        assertTrue(logs().contains("run: "));
        assertFalse(logs().contains("runsuc: "));
    }

    @Test
    public void showsLoadedAdThenFinishes() {
        InterstitialAd.setTestAdAvailable(true);
        Ad ad = runFor(10000);
        // Runs the tasks already posted, such as the ad callbacks, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isFinishing());
        List<String> l = logs();
        assertTrue(l.toString(), l.indexOf("onAdLoaded: ") < l.indexOf("runsuc: "));
        assertTrue(l.toString(), l.indexOf("runsuc: ") < l.indexOf("onAdClosed: "));
        assertFalse(l.contains("run: "));
    }
}
