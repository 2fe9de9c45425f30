/*
 * A stored speed-dial entry copied from a Recommend, with a yumVideo flag that the copy leaves
 * false. getJSONObject writes name, url and icon under the keys JsonConverters reads, so an entry
 * can round-trip through toRecommends.
 */
package com.elrinex.ambrowser.sugar_model;

import com.elrinex.ambrowser.utils.JsonConverters;
import com.orm.SugarRecord;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A site on the speed-dial grid.
 */
public class TopSite extends SugarRecord {

    String name;
    String url;
    String icon;
    boolean yumVideo;

    public TopSite() {
    }

    public TopSite(Recommend recommend) {
        name = recommend.name;
        url = recommend.url;
        icon = recommend.icon;
    }

    public static List<TopSite> getAll() {
        return listAll(TopSite.class);
    }

    public static List<TopSite> getAllNode() {
        return getAll();
    }

    /**
     * JSONObject.put with a null value removes the key, so a null icon leaves no icon key, which
     * toRecommends then reads as an empty string; yumVideo is not written.
     */
    public JSONObject getJSONObject() {
        JSONObject object = new JSONObject();
        try {
            object.put(JsonConverters.KEY_NAME, name);
            object.put(JsonConverters.KEY_URL, url);
            object.put(JsonConverters.KEY_ICON, icon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Whether a top site of that name is stored.
     */
    public boolean added(String name) {
        // Uses the parameter, not this entry's own name.
        return count(TopSite.class, "NAME = ?", new String[]{name}) > 0;
    }

    public boolean isYumVideo() {
        return yumVideo;
    }

    public void setYumVideo(boolean yumVideo) {
        this.yumVideo = yumVideo;
    }
}
