/*
 * Shows the leader picker's user list, read from SelectTeamLeaderActivity.users, which the load
 * and search callbacks replace before calling notifyDataSetChanged. Each row shows the avatar, the
 * name, up to four sport tags split from the comma-separated sports string, and a divider that is
 * hidden on the last row. Tapping a row hands that user back to the caller through
 * LeaderItemClickListener.
 */
package com.dalralor.sports.teammate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalralor.sports.R;
import com.dalralor.sports.bean.User;
import com.dalralor.sports.network.NetHelper;
import com.dalralor.sports.util.StringUtils;

public class LeaderAdapter extends RecyclerView.Adapter {

	final SelectTeamLeaderActivity activity;
	private LayoutInflater inflater;

	public LeaderAdapter(SelectTeamLeaderActivity activity, Context context) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		// A null list, as before the first response arrives, counts as zero rows.
		return activity.users == null ? 0 : activity.users.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder h,
			int position) {
		// The cast holds because this adapter's onCreateViewHolder returns only what createHolder
		// builds.
		bindHolder((LeaderViewHolder) h, position);
	}

	public LeaderViewHolder createHolder(ViewGroup parent,
			int viewType) {
		return new LeaderViewHolder(activity, inflater.inflate(
				R.layout.layout_leader_item, parent, false));
	}

	public void bindHolder(LeaderViewHolder holder, int position) {
		// Skips binding when the list was swapped for a shorter one since the bind was scheduled.
		if (activity.users == null || position >= activity.users.size()) {
			return;
		}
		final User user = activity.users.get(position);
		NetHelper.displayImage(user.getPic(), holder.avatar, R.drawable.default_pic,
				R.drawable.default_pic);
		holder.nameView.setText(user.getName());

		String tags = user.getSports();
		String[] tagArray = null;
		if (!StringUtils.isEmpty(tags)) {
			tagArray = tags.split(",");
		}
		// There are exactly four tag slots: "a,b" shows two tags and hides slots 2 and 3, and a
		// fifth tag is dropped. Hidden slots are cleared as well, because recycled holders still
		// carry the previous row's text.
		for (int i = 0; i < 4; i++) {
			TextView tagView = holder.tagViews.get(i);
			if (tagArray != null && tagArray.length > i) {
				tagView.setText(tagArray[i]);
				tagView.setVisibility(View.VISIBLE);
			} else {
				tagView.setText("");
				tagView.setVisibility(View.GONE);
			}
		}

		holder.divider
				.setVisibility(position == activity.users.size() - 1 ? View.GONE : View.VISIBLE);

		// A new listener on each bind captures this row's current position.
		holder.itemView.setOnClickListener(new LeaderItemClickListener(this, position));
	}

}
