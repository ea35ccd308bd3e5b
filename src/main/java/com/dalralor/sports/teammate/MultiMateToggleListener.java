/*
 * Flips one row's selection flag and updates that row's label and selected state at once. The
 * position is captured at bind time and indexes activity.selections, which must be at least as
 * long as users.
 */
package com.dalralor.sports.teammate;

import android.view.View;
import android.widget.TextView;

import com.dalralor.sports.common.ClickListener;

public class MultiMateToggleListener extends ClickListener {

	final SelectMultiMateActivity activity;
	private TextView selectView;
	private int position;

	public MultiMateToggleListener(
			SelectMultiMateActivity activity,
			TextView selectView, int position) {
		super();
		this.activity = activity;
		this.selectView = selectView;
		this.position = position;
	}

	@Override
	public void onViewClick(View v) {
		boolean selected = activity.selections.get(position);
		if (selected) {
			selectView.setText("选择");
			selectView.setSelected(false);
			activity.selections.set(position, false);
		} else {
			selectView.setText("已选择");
			selectView.setSelected(true);
			activity.selections.set(position, true);
		}
		
	}

}
