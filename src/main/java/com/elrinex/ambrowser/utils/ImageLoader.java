/*
 * Both methods call ImageUtils.loadImage with placeholder 0, so a plain ImageView keeps its old
 * image until the fetch lands.
 */
package com.elrinex.ambrowser.utils;

import android.widget.ImageView;

/**
 * The app-wide image loader; both names load through ImageUtils.
 */
public class ImageLoader {

    public void displayImage(ImageView view, String url) {
        loadImage(view, url);
    }

    public void loadImage(ImageView view, String url) {
        ImageUtils.loadImage(view, url, 0);
    }
}
