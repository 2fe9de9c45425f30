/*
 * Reads and writes two boolean flags in the default SharedPreferences. Dagger builds one shared
 * instance through the injectable constructor.
 */
package com.elrinex.ambrowser.browser.preference;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elrinex.ambrowser.BrowserApp;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The two ad-block switches, stored. Basic blocking is on until turned off; advanced is off.
 */
@Singleton
public class AdblockSettings {

    private final SharedPreferences store;

    @Inject
    public AdblockSettings() {
        // Uses the application context, so the instance can only be created after
        // BrowserApp.onCreate has run.
        store = PreferenceManager.getDefaultSharedPreferences(BrowserApp.getAppContext());
    }

    public boolean isAdblockEnabled() {
        return store.getBoolean("adblock_enabled", true);
    }

    public void setAdblockEnabled(boolean enabled) {
        // apply writes to disk in the background but updates the in-memory value at once, so a
        // following isAdblockEnabled call already sees the new value.
        store.edit().putBoolean("adblock_enabled", enabled).apply();
    }

    public boolean isAdvancedAdblockEnabled() {
        return store.getBoolean("advanced_adblock_enabled", false);
    }

    public void setAdvancedAdblockEnabled(boolean enabled) {
        store.edit().putBoolean("advanced_adblock_enabled", enabled).apply();
    }
}
