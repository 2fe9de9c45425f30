/*
 * Typed getters and setters over the default SharedPreferences, each tied to a fixed key, with
 * every write made through apply. Several keys have defaults that stand in for missing values, and
 * getId creates and stores a random id the first time it is asked for.
 */
package com.elrinex.ambrowser.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;
import java.util.UUID;

/**
 * The app's stored settings and the user's id, kept in the default SharedPreferences.
 */
public class AppPrefs {

    private final SharedPreferences store;

    public AppPrefs(Context context) {
        store = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setBannerSites(String sites) {
        store.edit().putString("banner_sites", sites).apply();
    }

    /**
     * The stored country, or the device's when none is stored.
     */
    public String getCountry() {
        // The default is only returned, never stored, so it follows the device locale until a
        // country is saved.
        return store.getString("country", Locale.getDefault().getCountry());
    }

    public String getCurrentUrl() {
        // Null until setCurrentUrl has run.
        return store.getString("current_url", null);
    }

    public void setCurrentUrl(String url) {
        store.edit().putString("current_url", url).apply();
    }

    /**
     * Pending until the clean-up has run once.
     */
    public boolean isYumVideoCleanupPending() {
        // Defaults to true, so on a fresh install it reports pending until it is set to false.
        return store.getBoolean("yum_video_cleanup_pending", true);
    }

    public void setYumVideoCleanupPending(boolean pending) {
        store.edit().putBoolean("yum_video_cleanup_pending", pending).apply();
    }

    public boolean isLanguageChanged() {
        return store.getBoolean("language_changed", false);
    }

    public void setLanguageChanged(boolean changed) {
        store.edit().putBoolean("language_changed", changed).apply();
    }

    /**
     * The user's id, made on first use and kept.
     */
    public String getId() {
        String id = store.getString("user_id", null);
        if (id == null) {
            // A random UUID is stored at once, so later calls read back the same value.
            id = UUID.randomUUID().toString();
            store.edit().putString("user_id", id).apply();
        }
        return id;
    }
}
