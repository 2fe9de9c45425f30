/*
 * Sits between incoming BuzzItem lists and a HistoryAdapter, applying them at once or holding them
 * while the buffer is marked busy. update replaces the adapter's contents and mergeItems appends
 * to them. While busy, both only collect into items, and update sets a flag so that flush later
 * replaces instead of appending. The adapter's full list is saved to BuzzCache under cacheKey
 * after each direct update and after each flush that applies items; direct merges are not saved.
 */
package com.elrinex.ambrowser.home.main.utils;

import com.elrinex.ambrowser.data.BuzzItem;
import com.elrinex.ambrowser.home.main.adapter.HistoryAdapter;
import com.elrinex.ambrowser.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemBuffer {

    List<BuzzItem> items = new ArrayList<>();
    private boolean busy = false;

    HistoryAdapter adapter;

    private boolean hasPendingUpdate = false;
    private String cacheKey;

    public ItemBuffer(String cacheKey_, HistoryAdapter adapter_) {
        cacheKey = cacheKey_;
        adapter = adapter_;
    }

    /**
     *  when new items arrive, buffer them while busy, otherwise replace the adapter's items
     *  (merged with any buffered items) and save the cache
     **/
    public void update(List<BuzzItem> buzzItems) {

        if (isBusy()) {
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
                // Held items go in front of the new ones, and the passed list is changed in place;
                // for example, held [a, b] with new [c] fills the adapter with [a, b, c].
                buzzItems.addAll(0, items);
                adapter.clear();
                adapter.addItems(buzzItems);
                items.clear();
            }

            saveCache();
        }
    }

    public void mergeItems(List<BuzzItem> buzzItems) {

        // Clears the replace flag even while busy, so a merge after an update in the same busy
        // period makes flush append rather than replace.
        hasPendingUpdate = false;
        if (isBusy()) {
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

    /**
     * Holds later updates and merges until flush.
     */
    public void markBusy() {
        busy = true;
    }

    public void flush() {
        busy = false;
        if (!ListUtils.isEmpty(items)) {

            // A held update replaces the adapter's contents with every held item, including merged
            // ones collected before it; otherwise held items are appended after the current
            // contents.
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
        // The adapter's list is cast to ArrayList to match the parameter type of
        // BuzzCache.saveList.
        BuzzCache.saveList(cacheKey, (ArrayList) adapter.getItems());
    }

    public boolean isBusy() {
        return busy;
    }
}
