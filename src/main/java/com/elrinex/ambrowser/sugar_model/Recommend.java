/*
 * Stores recommendations with a hindi flag. updateData rewrites all of them, getCurrent filters by
 * the language LanguagePrefs reports, and added() checks TopSite rows by name.
 */
package com.elrinex.ambrowser.sugar_model;

import com.elrinex.ambrowser.data.LanguagePrefs;
import com.orm.SugarRecord;

import java.util.List;

/**
 * A site recommended for the speed dial, in the Hindi or the English list.
 */
public class Recommend extends SugarRecord {

    String name;
    String url;
    String icon;
    /**
     * Set only by updateData; the three-argument constructor leaves it false.
     */
    boolean hindi;

    public Recommend() {
    }

    public Recommend(String name, String url, String icon) {
        this.name = name;
        this.url = url;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    /**
     * Replaces every stored recommendation with the two lists.
     */
    public static void updateData(List<Recommend> hindiList, List<Recommend> englishList) {
        // All rows are deleted first, so a shorter list leaves no old entries behind; each item is
        // flagged before it is saved.
        deleteAll(Recommend.class);
        for (Recommend recommend : hindiList) {
            recommend.hindi = true;
            recommend.save();
        }
        for (Recommend recommend : englishList) {
            recommend.hindi = false;
            recommend.save();
        }
    }

    /**
     * The stored recommendations of the current language.
     */
    public static List<Recommend> getCurrent() {
        return find(Recommend.class, "HINDI = ?", LanguagePrefs.isHindi() ? "1" : "0");
    }

    /**
     * Whether a top site of this name is stored.
     */
    public boolean added() {
        // Matches on name alone, so a top site with the same name but another url still counts.
        return count(TopSite.class, "NAME = ?", new String[]{name}) > 0;
    }
}
