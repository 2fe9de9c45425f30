/*
 * Holds two values set once by the constructor, a name and an icon url, with getters and no
 * setters.
 */
package com.elrinex.ambrowser.model;

/**
 * A search engine with its name and icon url.
 */
public class SearchEngine {

    private final String name;
    private final String icon;

    public SearchEngine(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
