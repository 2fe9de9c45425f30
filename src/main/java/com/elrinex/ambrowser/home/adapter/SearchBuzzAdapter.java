/*
 * Lists History entries in a RecyclerView, showing each entry's name with an image that the
 * app-wide image loader fetches from the entry's URL. The RecyclerView callbacks delegate to typed
 * newViewHolder and bindHolder methods, which inflate the item layout given to the base adapter
 * and look up the image and text views once per holder.
 */
package com.elrinex.ambrowser.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinex.ambrowser.BrowserApp;
import com.elrinex.ambrowser.custom.adapter.BaseItemAdapter;
import com.elrinex.ambrowser.sugar_model.History;
import com.galdanix.app.R;

import java.util.List;

public class SearchBuzzAdapter extends BaseItemAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because onCreateViewHolder only returns this adapter's ViewHolder.
        bindHolder((SearchBuzzAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public SearchBuzzAdapter(Context context, List list) {
        super(context, list, R.layout.widget_home_search_buzz_item);
    }

    public SearchBuzzAdapter.ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getContext(), inflateItemView(parent));
    }

    public void bindHolder(SearchBuzzAdapter.ViewHolder vh, int position) {
        // The list must hold History objects; other element types cause a ClassCastException here.
        History history = (History) getItem(position);
        vh.nameView.setText(history.getName());
        // The image is loaded from the history URL itself, not from a separate icon field.
        BrowserApp.getImageLoader().loadImage(vh.imageView, history.getUrl());
    }


    class ViewHolder extends BaseItemAdapter.BaseViewHolder {

        private ImageView imageView;
        private TextView nameView;


        ViewHolder(Context context, View itemView) {
            super(context, itemView);

            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            nameView = (TextView) itemView.findViewById(R.id.textName);
        }

    }
}
