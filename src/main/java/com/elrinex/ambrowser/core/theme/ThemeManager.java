/*
 * Shared singleton that reads the night-mode flag fresh on every call, with false as the default.
 * BrowserApp must already have been created.
 */
package com.elrinex.ambrowser.core.theme;

import android.preference.PreferenceManager;

import com.elrinex.ambrowser.BrowserApp;

/**
 * Night mode is a stored flag, "night_mode" in the default SharedPreferences.
 */
public class ThemeManager {

    public static final ThemeManager instance = new ThemeManager();

    public boolean isNightMode() {
        return PreferenceManager.getDefaultSharedPreferences(BrowserApp.getAppContext()).getBoolean("night_mode", false);
    }
}
