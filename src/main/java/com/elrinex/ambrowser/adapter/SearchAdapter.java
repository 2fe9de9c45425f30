/*
 * Shows a list of strings in a RecyclerView with a row layout chosen by the caller. Each row's
 * text color and add icon follow the day or night theme. createHolder wraps each inflated row in a
 * SearchViewHolder, and bindHolder applies the theme before setting the text.
 */
package com.elrinex.ambrowser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinex.ambrowser.browser.utils.ColorUtils;
import com.elrinex.ambrowser.core.theme.ThemeManager;
import com.elrinex.ambrowser.custom.adapter.BaseItemAdapter;
import com.galdanix.app.R;

import java.util.List;

public class SearchAdapter extends BaseItemAdapter {
	private Context context;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		// The cast holds because onCreateViewHolder builds SearchViewHolder and no other holder
		// type.
		bindHolder((SearchViewHolder) viewHolder, i);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createHolder(viewGroup, i);
	}

	public SearchAdapter(Context context, List itemList, int layout) {
		super(context, itemList, layout);
		this.context = context;
	}

	public SearchViewHolder createHolder(ViewGroup viewGroup, int viewType) {
		return new SearchViewHolder(getContext(), inflateView(viewGroup));
	}

	public void bindHolder(SearchViewHolder holder, final int position) {
		if (ThemeManager.instance.isNightMode()) {
			holder.nameText.setTextColor(ColorUtils.getColor(context, R.color.white));
			// The layout may have no searchAdd view, and then findViewById left addIcon null.
			// nameText is not checked, so every layout passed in must contain textName.
			if(holder.addIcon != null) {
				holder.addIcon.setImageResource(R.drawable.search_add_white);
			}
		} else {
			holder.nameText.setTextColor(ColorUtils.getColor(context, R.color.gray));
			if(holder.addIcon != null) {
				holder.addIcon.setImageResource(R.drawable.search_add);
			}
		}

		final String item = (String) getItem(position);
		holder.nameText.setText(item);
	}

	class SearchViewHolder extends BaseViewHolder {
		private TextView nameText;
		private ImageView addIcon;

		SearchViewHolder(Context context, View view) {
			super(context, view);
			nameText = (TextView) view.findViewById(R.id.textName);
			addIcon = (ImageView) view.findViewById(R.id.searchAdd);
		}
	}
}
