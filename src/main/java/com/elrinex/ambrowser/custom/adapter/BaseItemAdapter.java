/*
 * Abstract RecyclerView adapter that holds a private copy of its rows. Subclasses create and bind
 * the view holders, with inflateItemView giving the row layout. clear and addItems change the copy
 * and report a full data change.
 */
package com.elrinex.ambrowser.custom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over its own copy of a list, with rows inflated from one layout.
 */
public abstract class BaseItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List items;
    private final int layoutRes;

    public BaseItemAdapter(Context context, List items, int layoutRes) {
        this.context = context;
        // A null list gives an empty adapter. Otherwise the rows are copied, so later changes to
        // the caller's list do not show here.
        this.items = items == null ? new ArrayList() : new ArrayList(items);
        this.layoutRes = layoutRes;
    }

    public Context getContext() {
        return context;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public View inflateView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutRes, parent, false);
    }

    /**
     * Hook for subclasses to override; by default it inflates the layout given to the constructor.
     */
    public View inflateItemView(ViewGroup parent) {
        return inflateView(parent);
    }

    public void clear() {
        items.clear();
        // No finer change is reported, so every row is rebound.
        notifyDataSetChanged();
    }

    public void addItems(List newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so changes made through it skip the change notification.
     */
    public List getItems() {
        return items;
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        protected final Context context;

        public BaseViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
        }
    }
}
