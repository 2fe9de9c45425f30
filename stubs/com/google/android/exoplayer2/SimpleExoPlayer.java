// Stand-in for the video player: only keeps the play-when-ready flag; nothing is decoded.
// Part of stubs/, see README.
package com.google.android.exoplayer2;

public class SimpleExoPlayer {
    private volatile boolean playWhenReady;

    /** Sets whether playback should run when ready. */
    public void a(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }
}
