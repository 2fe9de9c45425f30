/*
 * Holds the trending words in memory, loaded once from a JSON array string under buzz_playlist.
 * setItems changes only the copy in memory; save writes it back.
 */
package com.elrinex.ambrowser.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elrinex.ambrowser.utils.JsonConverters;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The trending search words, kept across starts once saved.
 */
public class BuzzPlaylist {

    private final SharedPreferences store;
    private ArrayList<String> items = new ArrayList<>();

    public BuzzPlaylist(Context context) {
        store = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            // A missing key reads as an empty array. Text that cannot be parsed leaves the list
            // empty.
            items = JsonConverters.toStringList(new JSONArray(store.getString("buzz_playlist", "[]")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<String> getItems() {
        return items;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    public void save() {
        // Written as a JSON array of strings, the same format the constructor reads.
        store.edit().putString("buzz_playlist", new JSONArray(items).toString()).apply();
    }
}
