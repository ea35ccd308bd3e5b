/*
 * Shows SelectMultiMateActivity's user list with a select toggle on each row. Rows read users
 * together with the parallel selections list, which the load and search callbacks rebuild through
 * resetSelections before refreshing. A tap flips that row's flag through MultiMateToggleListener,
 * which also updates the label directly. Tags and the divider follow the same rules as in the
 * leader list.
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

public class MultiMateAdapter extends RecyclerView.Adapter {

	final SelectMultiMateActivity activity;
	private LayoutInflater inflater;

	public MultiMateAdapter(SelectMultiMateActivity activity, Context context) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		return activity.users == null ? 0 : activity.users.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
			ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(
			RecyclerView.ViewHolder h, int position) {
		bindHolder((MultiMateViewHolder) h, position);
	}

	public MultiMateViewHolder createHolder(
			ViewGroup parent, int viewType) {
		return new MultiMateViewHolder(activity, inflater.inflate(
				R.layout.layout_teammate_item, parent, false));
	}

	public void bindHolder(MultiMateViewHolder holder, int position) {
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
		// Four tag slots: "a,b,c,d,e" shows the first four tags and drops the fifth, and a null or
		// empty sports string hides all four.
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

		// Assumes selections has at least position+1 entries, which holds only while
		// resetSelections has run after the last change to users.
		boolean selected = activity.selections.get(position);
		// The selected state and the label are both set on every bind, because a recycled holder
		// still shows the previous row's state.
		holder.selectView.setSelected(selected);
		holder.selectView.setText(selected ? "已选择" : "选择");

		holder.divider
				.setVisibility(position == activity.users.size() - 1 ? View.GONE : View.VISIBLE);

		// Passing selectView lets the toggle change the label at once, without waiting for a
		// rebind.
		holder.itemView.setOnClickListener(new MultiMateToggleListener(activity, holder.selectView, position));
	}

}
