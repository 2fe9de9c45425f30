/*
 * A BaseItemAdapter over BuzzItems with one row layout; holders are plain BaseViewHolders, and
 * binding only sets each row's textName to the item's title.
 */
package com.elrinex.ambrowser.home.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrinex.ambrowser.custom.adapter.BaseItemAdapter;
import com.elrinex.ambrowser.data.BuzzItem;
import com.galdanix.app.R;

import java.util.List;

/**
 * Shows BuzzItems by their titles.
 */
public class HistoryAdapter extends BaseItemAdapter {

    public HistoryAdapter(Context context, List<BuzzItem> items) {
        super(context, items, R.layout.search_res_fragment_searcg_buzz_item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(getContext(), inflateView(parent));
    }

    /**
     * getItem's result is cast to BuzzItem, so the list must hold only BuzzItems and the row
     * layout must contain textName.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.textName)).setText(((BuzzItem) getItem(position)).getTitle());
    }
}
