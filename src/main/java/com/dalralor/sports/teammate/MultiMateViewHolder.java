/*
 * Looks up the views of one multi-select row once, so MultiMateAdapter can bind the row without
 * searching the view tree again.
 */
package com.dalralor.sports.teammate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalralor.sports.R;

import java.util.ArrayList;
import java.util.List;

public class MultiMateViewHolder extends RecyclerView.ViewHolder {

	final SelectMultiMateActivity activity;

	public ImageView avatar;
	public TextView nameView;
	/**
	 * Holds tag1 to tag4 in layout order. The adapter indexes this list from 0 to 3, so it must
	 * always hold four views.
	 */
	public List<TextView> tagViews;
	/**
	 * Label that the adapter sets on each bind and MultiMateToggleListener flips on each tap.
	 */
	public TextView selectView;
	public View divider;

	public MultiMateViewHolder(SelectMultiMateActivity activity, View itemView) {
		super(itemView);
		this.activity = activity;

		avatar = (ImageView) itemView.findViewById(R.id.avatar);
		nameView = (TextView) itemView.findViewById(R.id.name);
		tagViews = new ArrayList<>(4);
		tagViews.add((TextView) itemView.findViewById(R.id.tag1));
		tagViews.add((TextView) itemView.findViewById(R.id.tag2));
		tagViews.add((TextView) itemView.findViewById(R.id.tag3));
		tagViews.add((TextView) itemView.findViewById(R.id.tag4));
		selectView = (TextView) itemView.findViewById(R.id.select);
		divider = itemView.findViewById(R.id.divider);
	}

}
