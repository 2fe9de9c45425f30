/*
 * GridView over a TopSiteAdapter whose list always ends with one newTile sentinel after the stored
 * sites. setDataList appends the sentinel, and addSite inserts new sites just before it. A click
 * takes one of three paths: the sentinel ends editing and asks the listener for a new site; in
 * edit mode a site is deleted and the top sites are synced; otherwise the listener opens the site.
 * Edit mode lives in the adapter: a long press turns it on, and stopEditing or a tap on the
 * sentinel turns it off.
 */
package com.elrinex.ambrowser.core;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.elrinex.ambrowser.home.adapter.TopSiteAdapter;
import com.elrinex.ambrowser.sugar_model.Recommend;
import com.elrinex.ambrowser.sugar_model.TopSite;
import com.galdanix.app.CloudSync;

import java.util.ArrayList;
import java.util.List;

/**
 * The speed-dial grid: the stored top sites, then the "New" tile that asks for another. A long
 * press starts editing, where each site shows its close mark and a tap removes it.
 */
public class KTopSiteGridView extends GridView {

    public interface OnTopSiteListener {
        void onItemClicked(int position, TopSite item);

        void onAddClicked();
    }

    /**
     * The click handler compares by identity, so this exact object must be the one setDataList
     * appends.
     */
    private final TopSite newTile = new TopSite(new Recommend("New", "", ""));
    private final TopSiteAdapter adapter;
    private OnTopSiteListener listener;

    public KTopSiteGridView(Context context) {
        super(context);
        adapter = new TopSiteAdapter(context, new ArrayList<TopSite>(), 5);
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TopSite site = (TopSite) adapter.getItem(position);
                if (site == newTile) {
                    stopEditing();
                    // listener is called without a null check, so it must be set before the user
                    // can tap.
                    listener.onAddClicked();
                } else if (isEditing()) {
                    removeSite(site);
                    // Runs after removeSite has deleted the site from storage.
                    CloudSync.UserDataStore.syncTopSites();
                } else {
                    listener.onItemClicked(position, site);
                }
            }
        });
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setEditMode(true);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    /**
     * Grows to show every row, since the grid sits in a scrolling page.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height of Integer.MAX_VALUE >> 2, the largest size a MeasureSpec can carry,
        // lets the grid measure every row at full height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public void setOnTopSiteListener(OnTopSiteListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<TopSite> sites) {
        // Copies the caller's list, so adding the sentinel leaves the caller's list unchanged.
        List<TopSite> items = new ArrayList<>(sites);
        items.add(newTile);
        adapter.set(items);
    }

    public void addSite(TopSite site) {
        // Index count - 1 is where the sentinel sits. setDataList must have run first; with an
        // empty adapter the index would be -1.
        adapter.add(adapter.getCount() - 1, site);
    }

    /**
     * Removes the site, matched by its stored id, from the grid and from storage.
     */
    public void removeSite(TopSite site) {
        // Stops before the last item, so the sentinel is never compared. Matching by id finds the
        // shown copy even when site is a different object.
        for (int i = 0; i < adapter.getCount() - 1; i++) {
            TopSite shown = (TopSite) adapter.getItem(i);
            if (shown.getId().equals(site.getId())) {
                adapter.remove(shown);
                break;
            }
        }
        // The site is deleted from storage even when no shown item matched it.
        site.delete();
    }

    public boolean isEditing() {
        return adapter.isEditMode();
    }

    public void stopEditing() {
        adapter.setEditMode(false);
    }
}
