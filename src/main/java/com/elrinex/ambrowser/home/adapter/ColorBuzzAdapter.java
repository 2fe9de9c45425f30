/*
 * Shows plain strings as text chips in a RecyclerView, giving each chip a background from a fixed
 * palette of six colours chosen by position. onCreateViewHolder and onBindViewHolder hand off to
 * the typed newViewHolder and bindHolder, which inflate the layout passed to the base adapter and
 * fill in the text view.
 */
package com.elrinex.ambrowser.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrinex.ambrowser.custom.adapter.BaseItemAdapter;
import com.galdanix.app.R;

import java.util.ArrayList;
import java.util.List;

public class ColorBuzzAdapter extends BaseItemAdapter {

    /**
     * Palette filled in the constructor; bindHolder indexes it modulo 6, so it must keep at least
     * six entries.
     */
    ArrayList<Integer> colors = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ColorViewHolder instances.
        bindHolder((ColorBuzzAdapter.ColorViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public ColorBuzzAdapter(Context context, List list) {
        super(context, list, R.layout.search_res_fragment_searcg_buzz_item);

        colors.add(Color.parseColor("#70DBC4"));
        colors.add(Color.parseColor("#FFB15B"));
        colors.add(Color.parseColor("#FF979A"));
        colors.add(Color.parseColor("#8DD256"));
        colors.add(Color.parseColor("#83CEFF"));
        colors.add(Color.parseColor("#A88DE5"));
    }

    public ColorBuzzAdapter.ColorViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(getContext(), inflateItemView(parent));
    }

    public void bindHolder(ColorBuzzAdapter.ColorViewHolder vh, int position) {
        // Every item in the list must be a String, or the cast throws.
        String name = (String) getItem(position);
        // The colours repeat every six items: position 7 gives 7 % 6 = 1, the second colour, the
        // same as position 1.
        vh.nameView.setBackgroundColor(colors.get(position%6));
        vh.nameView.setText(name);
    }


    class ColorViewHolder extends BaseItemAdapter.BaseViewHolder {

        private TextView nameView;


        ColorViewHolder(Context context, View itemView) {
            super(context, itemView);

            nameView = (TextView) itemView.findViewById(R.id.textName);
        }
    }
}
