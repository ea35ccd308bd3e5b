/*
 * Finishes the multi-select screen without setting a result when the title bar's back action
 * fires.
 */
package com.dalralor.sports.teammate;

import com.dalralor.sports.common.widget.OnBackListener;

class MultiMateBackListener implements OnBackListener {

	final SelectMultiMateActivity activity;

	MultiMateBackListener(SelectMultiMateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack(int which) {
		activity.finish();
	}

}
