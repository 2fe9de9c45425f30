/*
 * A title above a RecyclerView whose adapter and layout are chosen by setMode: a horizontal
 * ColorBuzzAdapter over the playlist words, or a vertical SearchBuzzAdapter over History rows.
 * Click handlers are attached to each row as it attaches, and onItemClicked casts the item
 * according to the mode to reach the matching listener. refresh keeps the adapter and replaces its
 * rows, so setMode must run once before refresh has any effect.
 */
package com.elrinex.ambrowser.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrinex.ambrowser.BrowserApp;
import com.elrinex.ambrowser.custom.adapter.BaseItemAdapter;
import com.elrinex.ambrowser.home.adapter.ColorBuzzAdapter;
import com.elrinex.ambrowser.home.adapter.SearchBuzzAdapter;
import com.elrinex.ambrowser.sugar_model.History;

import java.util.Collections;
import java.util.List;

/**
 * Mode 1 lists the buzz playlist's words, and a tap searches the word. Mode 0 lists the visited
 * pages, newest first, and a tap opens the page.
 */
public class HomeSearchBuzzHistoryView extends LinearLayout {

    public interface OnSearchListener {
        void onSearch(String query);
    }

    public interface OnSearchBuzzHistoryListener {
        void refresh();
    }

    public interface OnURLListener {
        void onURL(String url);
    }

    private final TextView titleView;
    private final RecyclerView listView;
    private BaseItemAdapter adapter;
    /**
     * Only 1 selects the buzz words; 0 or any other value selects history.
     */
    private int mode;
    private OnSearchListener searchListener;
    private OnSearchBuzzHistoryListener buzzHistoryListener;
    private OnURLListener urlListener;

    public HomeSearchBuzzHistoryView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        // Padding is given in raw pixels, not dp.
        titleView.setPadding(24, 16, 24, 8);
        listView = new RecyclerView(context);
        addView(titleView);
        addView(listView);
        // RecyclerView has no item click callback, so a click handler is set on each child as it
        // attaches, and a recycled view gets a new one each time.
        listView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View view) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, so it matches the row
                        // currently bound to this view.
                        onItemClicked(adapter.getItem(listView.getChildAdapterPosition(view)));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * A word is searched, and the history then refreshed; a visited page is opened.
     */
    private void onItemClicked(Object item) {
        if (mode == 1) {
            // None of the three listeners is null-checked, so all of them must be set before the
            // user can click.
            searchListener.onSearch((String) item);
            // Runs after the search so the history can show the visit that the search just
            // recorded.
            buzzHistoryListener.refresh();
        } else {
            urlListener.onURL(((History) item).getUrl());
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
        Context context = getContext();
        if (mode == 1) {
            titleView.setText("Trending");
            listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // The playlist's list is handed in and BaseItemAdapter copies it, so later playlist
            // changes show only after refresh.
            adapter = new ColorBuzzAdapter(context, BrowserApp.getBuzzPlaylist().getItems());
        } else {
            titleView.setText("History");
            listView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new SearchBuzzAdapter(context, loadHistory());
        }
        listView.setAdapter(adapter);
    }

    private static List<History> loadHistory() {
        // Reversed, so the rows read last from storage come first.
        List<History> history = History.listAll(History.class);
        Collections.reverse(history);
        return history;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        searchListener = listener;
    }

    public void setOnSearchBuzzHistoryListener(OnSearchBuzzHistoryListener listener) {
        buzzHistoryListener = listener;
    }

    public void setOnURLListener(OnURLListener listener) {
        urlListener = listener;
    }

    /**
     * Reloads the words or the history of the current mode.
     */
    public void refresh() {
        // Before setMode there is no adapter and nothing to reload.
        if (adapter == null) {
            return;
        }
        adapter.clear();
        // Reloads from the source of the current mode; both clear and addItems report a full
        // change.
        adapter.addItems(mode == 1 ? BrowserApp.getBuzzPlaylist().getItems() : loadHistory());
    }
}
