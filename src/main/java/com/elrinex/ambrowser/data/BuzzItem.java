/*
 * Immutable pair of a title and a URL. It is Serializable so that BuzzDatabase can write lists of
 * it to files.
 */
package com.elrinex.ambrowser.data;

import java.io.Serializable;

/**
 * One search or news result: a title and the page it opens.
 */
public class BuzzItem implements Serializable {

    private final String title;
    private final String url;

    public BuzzItem(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
