/*
 * Fills a draggable, multi-column grid with top-site tiles, each showing a name and a rounded
 * icon, plus a close button in edit mode. getView recycles tile views through their tag, and a
 * holder's bind picks one of three icon sources. The special "New" tile uses a bundled drawable
 * and never shows a close button. Turning edit mode on or off redraws the whole grid so every
 * tile's close-button visibility follows the flag.
 */
package com.elrinex.ambrowser.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.ambrowser.BrowserApp;
import com.elrinex.ambrowser.browser.utils.ColorUtils;
import com.elrinex.ambrowser.custom.view.dynamicgrid.BaseDynamicGridAdapter;
import com.elrinex.ambrowser.sugar_model.TopSite;
import com.galdanix.app.R;

import java.util.List;

public class TopSiteAdapter extends BaseDynamicGridAdapter {

    /**
     * Read by each holder's updateViews to decide whether close buttons show.
     */
    private boolean editMode;

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Forces the grid to rebind all visible tiles so their close buttons match the new mode.
        notifyDataSetChanged();
    }

    public TopSiteAdapter(Context context, List<TopSite> items, int columnCount) {
        super(context, items, columnCount);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TopSiteViewHolder holder;
        if (convertView == null) {
            // A view is inflated only when there is none to reuse; its holder is stored in the tag
            // so recycled views skip the findViewById lookups.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.main_browser_topsite_item, null);
            holder = new TopSiteViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TopSiteViewHolder) convertView.getTag();
        }

        holder.bind((TopSite) getItem(position));
        return convertView;
    }

    private class TopSiteViewHolder {

        private TextView nameView;
        private ImageView closeButton;
        private SimpleDraweeView iconView;
        private View itemView;

        private TopSiteViewHolder(View itemView) {

            this.itemView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.textName);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.imageView);
            closeButton = (ImageView) itemView.findViewById(R.id.imageClose);

            //image icon -- rounded corner
            RoundingParams roundingParams = RoundingParams.fromCornersRadii(ColorUtils.dpToPx(15.0F),
                    ColorUtils.dpToPx(15.0F), ColorUtils.dpToPx(15.0F), ColorUtils.dpToPx(15.0F));
            iconView.getHierarchy().setRoundingParams(roundingParams);
        }

        void bind(final TopSite topSite) {

            Log.i("+++","build: refresh???");
            // Matching is by exact name, so any site actually called "New" is drawn as the add
            // tile.
            if (topSite.getName().equals("New")) {
                // Builds a "res" scheme URI whose path is the drawable's resource id, which lets
                // the drawee view load a bundled image.
                Uri uri = new Uri.Builder()
                        .scheme("res")
                        .path(String.valueOf(R.drawable.ic_topsite_new))
                        .build();
                iconView.setImageURI(uri);
                updateViews(topSite);
            } else if (TextUtils.isEmpty(topSite.getIcon())) {
                // With no stored icon, the site URL itself is handed to the drawee view as the
                // image source.
                iconView.setImageURI(topSite.getUrl());
                updateViews(topSite);
            } else {
                BrowserApp.getImageLoader().loadImage(iconView, topSite.getIcon());
                updateViews(topSite);
            }
        }

        private void updateViews(TopSite topSite) {
            nameView.setText(topSite.getName());
            // The "New" tile keeps its close button hidden even in edit mode, so it cannot be
            // removed.
            if (isEditMode() && !topSite.getName().equals("New")) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.GONE);
            }

        }

    }


}
