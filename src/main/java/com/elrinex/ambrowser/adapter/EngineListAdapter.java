/*
 * Lists search engines in a RecyclerView. Each row shows the engine's name, its icon and a check
 * mark when it is the engine set through setSelectedEngine. createHolder wraps each inflated
 * main_browser_engine_item row in an EngineViewHolder. bindHolder sets the name, passes the icon
 * to the image loader held by BrowserApp and shows or hides the mark.
 */
package com.elrinex.ambrowser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinex.ambrowser.BrowserApp;
import com.elrinex.ambrowser.model.SearchEngine;
import com.elrinex.ambrowser.custom.adapter.BaseItemAdapter;
import com.galdanix.app.R;

import java.util.List;

public class EngineListAdapter extends BaseItemAdapter {
    /**
     * Stays null until setSelectedEngine is called, and while it is null no row shows the mark.
     */
    private SearchEngine selectedEngine = null;
    private final Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder builds EngineViewHolder and no other holder
        // type.
        bindHolder((EngineViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public EngineListAdapter(Context context, List itemList) {
        super(context, itemList, R.layout.main_browser_engine_item);

        this.context = context;
    }

    public void setSelectedEngine(SearchEngine selectedEngine) {
        this.selectedEngine = selectedEngine;
    }

    public EngineViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        return new EngineViewHolder(getContext(), inflateView(viewGroup));
    }

    /**
     * Engines match by name through TextUtils.equals, so a different SearchEngine object with the
     * same name still gets the mark. TextUtils.equals also treats two null names as equal.
     * INVISIBLE, unlike GONE, keeps the mark's space in the row.
     */
    public void bindHolder(EngineViewHolder holder, final int position) {
        final SearchEngine item = (SearchEngine) getItem(position);

        holder.titleText.setText(item.getName());

        BrowserApp.getImageLoader().displayImage(holder.iconView, item.getIcon());

        // Only the currently selected engine shows the check mark
        if (selectedEngine != null && TextUtils.equals(selectedEngine.getName(), item.getName()))
            holder.markIcon.setVisibility(View.VISIBLE);
        else
            holder.markIcon.setVisibility(View.INVISIBLE);

    }

    class EngineViewHolder extends BaseItemAdapter.BaseViewHolder {
        TextView titleText;
        ImageView iconView, markIcon;

        EngineViewHolder(Context context, View view) {
            super(context, view);
            // A failure in any lookup or cast is printed, and the field being set and any after it
            // are left null.
            try {
                titleText = (TextView) view.findViewById(R.id.textName);
                markIcon = (ImageView) view.findViewById(R.id.imageMark);
                iconView = (ImageView) view.findViewById(R.id.imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
