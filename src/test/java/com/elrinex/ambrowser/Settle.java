/*
 * One static method that alternates running the main looper, sleeping to give background threads
 * time, and advancing the clock.
 */
package com.elrinex.ambrowser;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Lets the main looper and the background loads (AsyncTasks, posted store outcomes) finish.
 */
public final class Settle {

    private Settle() {
    }

    /**
     * Runs the main looper, delayed posts up to 3 s included, rounds times with a short wait for
     * background threads in between.
     */
    public static void run(int rounds) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < rounds; i++) {
            looper.idle();
            Thread.sleep(50);
            looper.idleFor(Duration.ofMillis(100));
        }
        // run(10) advances the clock about 1 s in rounds and then 3 s more, with about 0.5 s of
        // real sleep.
        looper.idleFor(Duration.ofSeconds(3));
    }
}
