/*
 * Abstract BaseAdapter over a private copy of a list; subclasses supply getView. set, add and
 * remove change the list and notify the grid, and each item's id is simply its position.
 */
package com.elrinex.ambrowser.custom.view.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid adapter over its own copy of a list. The column count is the grid view's own setting.
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<Object> items = new ArrayList<>();

    public BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        // Copies the given items, so a null list throws.
        this.items.addAll(items);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever an item is inserted or removed.
        return position;
    }

    public void set(List<?> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void add(int position, Object item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void remove(Object item) {
        // Removes the first element that equals item. If there is none, nothing changes, but the
        // change is still reported.
        items.remove(item);
        notifyDataSetChanged();
    }
}
