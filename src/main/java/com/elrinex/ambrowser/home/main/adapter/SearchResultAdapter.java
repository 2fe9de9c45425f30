/*
 * Adds nothing to HistoryAdapter: same layout, holder and title binding, under another type.
 */
package com.elrinex.ambrowser.home.main.adapter;

import android.content.Context;

import com.elrinex.ambrowser.data.BuzzItem;

import java.util.List;

/**
 * Shows search results, BuzzItems, by their titles.
 */
public class SearchResultAdapter extends HistoryAdapter {

    public SearchResultAdapter(Context context, List<BuzzItem> items) {
        super(context, items);
    }
}
