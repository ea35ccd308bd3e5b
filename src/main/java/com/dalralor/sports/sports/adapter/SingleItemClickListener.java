/*
 * Tap handler for a single-select item: it stores the position as the adapter's selection and
 * rebinds every item, so the old and new choices redraw their icons.
 */
package com.dalralor.sports.sports.adapter;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

class SingleItemClickListener extends ClickListener {

    final SingleSportsAdapter adapter;
    final int position;

    SingleItemClickListener(SingleSportsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onViewClick(View view) {
        adapter.selectedPosition = position;
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }
}
