/*
 * Looks up the views of one leader row once, so LeaderAdapter can bind the row without searching
 * the view tree again.
 */
package com.dalralor.sports.teammate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalralor.sports.R;

import java.util.ArrayList;
import java.util.List;

public class LeaderViewHolder extends RecyclerView.ViewHolder {

	final SelectTeamLeaderActivity activity;

	public ImageView avatar;
	public TextView nameView;
	/**
	 * Holds tag1 to tag4 in that order. bindHolder indexes this list from 0 to 3, so it must
	 * always hold four views.
	 */
	public List<TextView> tagViews;
	public View divider;

	public LeaderViewHolder(SelectTeamLeaderActivity activity, View itemView) {
		super(itemView);
		this.activity = activity;

		avatar = (ImageView) itemView.findViewById(R.id.avatar);
		nameView = (TextView) itemView.findViewById(R.id.name);
		tagViews = new ArrayList<>(4);
		tagViews.add((TextView) itemView.findViewById(R.id.tag1));
		tagViews.add((TextView) itemView.findViewById(R.id.tag2));
		tagViews.add((TextView) itemView.findViewById(R.id.tag3));
		tagViews.add((TextView) itemView.findViewById(R.id.tag4));
		divider = itemView.findViewById(R.id.divider);
	}

}
