/*
 * Reads from the default SharedPreferences on every call. isHindi and setHindiEnabled are static,
 * while getFollowGroup goes through the singleton.
 */
package com.elrinex.ambrowser.data;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elrinex.ambrowser.BrowserApp;

/**
 * The chosen content language (Hindi or English) and the followed news group.
 */
public class LanguagePrefs {

    private static final LanguagePrefs instance = new LanguagePrefs();

    public static LanguagePrefs getInstance() {
        return instance;
    }

    private static SharedPreferences store() {
        return PreferenceManager.getDefaultSharedPreferences(BrowserApp.getAppContext());
    }

    public static boolean isHindi() {
        // False when never set, so English is the default.
        return store().getBoolean("hindi", false);
    }

    public static void setHindiEnabled(boolean enabled) {
        store().edit().putBoolean("hindi", enabled).apply();
    }

    public String getFollowGroup() {
        // An empty string when no group has been chosen.
        return store().getString("follow_group", "");
    }
}
