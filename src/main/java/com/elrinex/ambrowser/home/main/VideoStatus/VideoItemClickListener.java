/*
 * Tap callback: adapters pass the bound position plus one and the item.
 */
package com.elrinex.ambrowser.home.main.VideoStatus;

public interface VideoItemClickListener {
    void onItemClick(int position, VideoItem item);
}
