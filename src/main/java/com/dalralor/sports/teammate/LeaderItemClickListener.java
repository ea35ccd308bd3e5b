/*
 * Returns the tapped user to the caller by putting it in the RESULT extra, setting RESULT_OK and
 * finishing the picker. The position is fixed when the row is bound, so it indexes users as the
 * list stood then.
 */
package com.dalralor.sports.teammate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalralor.sports.common.ClickListener;

class LeaderItemClickListener extends ClickListener {

	final LeaderAdapter adapter;
	final int position;

	LeaderItemClickListener(LeaderAdapter adapter,
			int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onViewClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("RESULT", adapter.activity.users.get(position));
		adapter.activity.setResult(Activity.RESULT_OK, intent);
		adapter.activity.finish();
	}

}
