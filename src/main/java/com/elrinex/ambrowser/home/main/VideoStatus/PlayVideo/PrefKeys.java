/*
 * Two string constants: a preferences file name and one key stored in it.
 */
package com.elrinex.ambrowser.home.main.VideoStatus.PlayVideo;

/**
 * Preferences of the video player screen.
 */
public class PrefKeys {
    public static final String PREFS_NAME = "com.videoplay";
    public static final String KEY_SWIPE_HINT_SHOWN = "swipe_hint_shown";
}
