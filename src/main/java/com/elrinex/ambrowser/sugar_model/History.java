/*
 * A stored page name and url; Sugar uses the empty constructor, and new entries use the
 * two-argument one.
 */
package com.elrinex.ambrowser.sugar_model;

import com.orm.SugarRecord;

/**
 * A visited page.
 */
public class History extends SugarRecord {

    String name;
    String url;

    public History() {
    }

    public History(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
