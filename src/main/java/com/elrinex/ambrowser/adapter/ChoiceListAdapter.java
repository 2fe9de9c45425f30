/*
 * Shows a list of strings as checkable rows in a RecyclerView, checking the row whose text equals
 * the string given through setSelectedItem. The base adapter holds the items and inflates the
 * dialog_choice_item layout; createHolder wraps each inflated row in a ChoiceViewHolder and
 * bindHolder fills it. setSelectedItem should be called before the rows are bound, because
 * bindHolder reads it on every bind.
 */
package com.elrinex.ambrowser.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.elrinex.ambrowser.browser.utils.ColorUtils;
import com.elrinex.ambrowser.core.theme.ThemeManager;
import com.elrinex.ambrowser.custom.adapter.BaseItemAdapter;
import com.galdanix.app.R;

import java.util.List;

public class ChoiceListAdapter extends BaseItemAdapter {
	private String selectedItem;
	private Context context;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		// The cast holds because onCreateViewHolder builds ChoiceViewHolder and no other holder
		// type.
		bindHolder((ChoiceViewHolder) viewHolder, i);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createHolder(viewGroup, i);
	}

	public ChoiceListAdapter(Context context, List itemList) {
		super(context, itemList, R.layout.dialog_choice_item);
		this.context = context;
	}

	public ChoiceViewHolder createHolder(ViewGroup viewGroup, int viewType) {
		return new ChoiceViewHolder(getContext(), inflateView(viewGroup));
	}

	public void setSelectedItem(String selectedItem) {
		this.selectedItem = selectedItem;
	}

	public void bindHolder(ChoiceViewHolder holder, final int position) {
		final String item = (String) getItem(position);

		holder.nameView.setText(item);

		// Equality is by content, and a null selectedItem checks no row. A null item would throw
		// here. Both branches set the state because a recycled row keeps the checked state of the
		// item it showed before.
		if (item.equals(selectedItem)) {
			holder.nameView.setChecked(true);
		} else {
			holder.nameView.setChecked(false);
		}

		// Only night mode changes the colors; in day mode the row keeps the colors from its
		// layout.
		if (ThemeManager.instance.isNightMode()) {
			holder.rootView.setBackgroundColor(ColorUtils.getColor(context, R.color.night_item_list));
			holder.nameView.setTextColor(Color.LTGRAY);
		}
	}

	class ChoiceViewHolder extends BaseItemAdapter.BaseViewHolder {
		private CheckedTextView nameView;
		private LinearLayout rootView;

		ChoiceViewHolder(Context context, View view) {
			super(context, view);
			nameView = (CheckedTextView) view.findViewById(R.id.textName);
			rootView = (LinearLayout) view.findViewById(R.id.rootViewItem);
		}
	}

}
