/*
 * One formula in getInterpolation maps animation time to progress.
 */
package com.elrinex.ambrowser.home.main.animation;

import android.view.animation.Interpolator;

/**
 * A damped spring: overshoots and settles at 1. amplitude sets how fast the swing dies away,
 * frequency how often it swings.
 */
public class ElasticBounceInterpolator implements Interpolator {

    private final double amplitude;
    private final double frequency;

    public ElasticBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // Computes 1 - e^(-t/amplitude) * cos(frequency * t), which is 0 at t = 0 and tends to 1
        // as t grows; with amplitude 0.2 and frequency 10, t = 1 gives about 1.0056, just past the
        // end.
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
