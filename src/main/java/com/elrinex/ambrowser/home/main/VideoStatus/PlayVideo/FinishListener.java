/*
 * One callback, fired when a player row's back button is clicked.
 */
package com.elrinex.ambrowser.home.main.VideoStatus.PlayVideo;

/**
 * Asked by the player's adapter to close the player screen.
 */
public interface FinishListener {
    void onFinish();
}
