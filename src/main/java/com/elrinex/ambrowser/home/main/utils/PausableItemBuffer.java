/*
 * Buffers BuzzItem lists for a SearchResultAdapter, applying them at once or holding them while
 * paused, with the same rules as ItemBuffer under pause and resume in place of markBusy and flush.
 * While paused, update and mergeItems only collect items. resume then replaces the adapter's
 * contents when an update is held, or appends otherwise, and saves the adapter's list to BuzzCache
 * under cacheKey.
 */
package com.elrinex.ambrowser.home.main.utils;

import com.elrinex.ambrowser.data.BuzzItem;
import com.elrinex.ambrowser.home.main.adapter.SearchResultAdapter;
import com.elrinex.ambrowser.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class PausableItemBuffer {

    List<BuzzItem> items = new ArrayList<>();
    private boolean paused = false;

    SearchResultAdapter adapter;

    private boolean hasPendingUpdate = false;
    private String cacheKey;

    public PausableItemBuffer(String cacheKey_, SearchResultAdapter adapter_) {
        cacheKey = cacheKey_;
        adapter = adapter_;
    }

    public void update(List<BuzzItem> buzzItems) {

        if (isPaused()) {
            hasPendingUpdate = true;
            items.addAll( buzzItems);
        }
        else {

            hasPendingUpdate = false;
            if (ListUtils.isEmpty(items)) {
                adapter.clear();
                adapter.addItems(buzzItems);
            }
            else {
                // Held items go first and the caller's list is modified in place; for example,
                // held [a] with new [b, c] shows [a, b, c].
                buzzItems.addAll(0, items);
                adapter.clear();
                adapter.addItems(buzzItems);
                items.clear();
            }

            saveCache();
        }
    }

    public void mergeItems(List<BuzzItem> buzzItems) {

        // Resets the flag even while paused, so a merge arriving after a paused update switches
        // resume from replacing to appending.
        hasPendingUpdate = false;
        if (isPaused()) {
            items.addAll(buzzItems);
        }
        else {
            if (ListUtils.isEmpty(items)) {
                adapter.addItems(buzzItems);
            }
            else {
                buzzItems.addAll(0, items);
                adapter.addItems(buzzItems);
                items.clear();
            }
        }

    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        // Nothing is applied or saved if no items were held. For example, pause, update [x], then
        // mergeItems [y] leaves the flag false, so resume appends [x, y] to the old contents.
        if (!ListUtils.isEmpty(items)) {

            if (hasPendingUpdate) {
                // replace everything by whats there
                List<BuzzItem> newList = new ArrayList<>();
                newList.addAll(items);
                adapter.clear();
                adapter.addItems(newList);
            }
            else {
                adapter.addItems(items);
            }
            items.clear();
            saveCache();
            hasPendingUpdate = false;
        }
    }

    private void saveCache() {
        BuzzCache.saveList(cacheKey, (ArrayList) adapter.getItems());
    }

    public boolean isPaused() {
        return paused;
    }
}
