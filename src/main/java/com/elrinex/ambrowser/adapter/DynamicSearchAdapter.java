/*
 * Shows a list of strings in a RecyclerView, using a row layout chosen by the caller and styling
 * each row for the current day or night theme. createHolder wraps each inflated row in a
 * DynamicSearchViewHolder. bindHolder first applies a text color and a background selector, then
 * sets the text.
 */
package com.elrinex.ambrowser.adapter;

import android.content.Context;
import android.os.Build;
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

public class DynamicSearchAdapter extends BaseItemAdapter {
	private Context context;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		// The cast holds because onCreateViewHolder builds DynamicSearchViewHolder and no other
		// holder type.
		bindHolder((DynamicSearchViewHolder) viewHolder, i);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createHolder(viewGroup, i);
	}

	public DynamicSearchAdapter(Context context, List itemList, int layout) {
		super(context, itemList, layout);
		this.context = context;
	}

	public DynamicSearchViewHolder createHolder(ViewGroup viewGroup, int viewType) {
		return new DynamicSearchViewHolder(getContext(), inflateView(viewGroup));
	}

	public void bindHolder(DynamicSearchViewHolder holder, final int position) {
		// The theme and SDK level are read on each bind. Each bind resets both the text color and
		// the background, so a recycled row never keeps the look of the other theme.
		boolean isNightMode = ThemeManager.instance.isNightMode();
		int sdk = android.os.Build.VERSION.SDK_INT;
		if (isNightMode) {
			holder.nameText.setTextColor(ColorUtils.getColor(context, R.color.white));
			// setBackground exists only from API 16 (Jelly Bean). Older devices get the same
			// drawable through the earlier setBackgroundDrawable.
			if(sdk < Build.VERSION_CODES.JELLY_BEAN) {
				holder.nameText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_search_res_dynamic_item1_light));
			} else {
				holder.nameText.setBackground(context.getResources().getDrawable(R.drawable.selector_search_res_dynamic_item1_light));
			}
		} else {
			holder.nameText.setTextColor(ColorUtils.getColor(context, R.color.gray));
			if(sdk < Build.VERSION_CODES.JELLY_BEAN) {
				holder.nameText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_search_res_dynamic_item1));
			} else {
				holder.nameText.setBackground(context.getResources().getDrawable(R.drawable.selector_search_res_dynamic_item1));
			}
		}

		final String item = (String) getItem(position);
		holder.nameText.setText(item);
	}

	class DynamicSearchViewHolder extends BaseViewHolder {
		private TextView nameText;
		private ImageView addIcon;

		DynamicSearchViewHolder(Context context, View view) {
			super(context, view);
			// Both views are looked up by id in whatever layout the caller passed. findViewById
			// returns null where that layout has no view with the id.
			nameText = (TextView) view.findViewById(R.id.textName);
			addIcon = (ImageView) view.findViewById(R.id.searchAdd);
		}
	}
}
