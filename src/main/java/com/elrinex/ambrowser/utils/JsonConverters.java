/*
 * Static helpers that walk a JSONArray by index and build a list, reading objects into Recommends
 * through the shared name, url and icon keys.
 */
package com.elrinex.ambrowser.utils;

import com.elrinex.ambrowser.sugar_model.Recommend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the cloud store's JSON arrays into app objects. A recommendation and a top site share one
 * set of keys, used both ways.
 */
public class JsonConverters {

    public static final String KEY_NAME = "name";
    public static final String KEY_URL = "url";
    public static final String KEY_ICON = "icon";

    /**
     * Elements that are not objects are skipped; a null array gives an empty list.
     */
    public static List<Recommend> toRecommends(JSONArray array) {
        List<Recommend> recommends = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                // optString gives an empty string for a missing key, so a Recommend is built even
                // from an incomplete object.
                recommends.add(new Recommend(object.optString(KEY_NAME), object.optString(KEY_URL), object.optString(KEY_ICON)));
            }
        }
        return recommends;
    }

    public static ArrayList<String> toStringList(JSONArray array) {
        ArrayList<String> strings = new ArrayList<>();
        // Unlike toRecommends, this has no null check, so a null array throws; each element is
        // taken in its string form.
        for (int i = 0; i < array.length(); i++) {
            strings.add(array.optString(i));
        }
        return strings;
    }
}
