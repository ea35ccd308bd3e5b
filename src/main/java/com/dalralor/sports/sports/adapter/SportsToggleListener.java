/*
 * Tap handler for a multi-select item: it flips the Sports selected flag, swaps the icon with no
 * placeholder or preload, then tells the provider.
 */
package com.dalralor.sports.sports.adapter;

import android.view.View;

import com.dalralor.sports.common.ClickListener;
import com.dalralor.sports.perfect.bean.Sports;

class SportsToggleListener extends ClickListener {

    final MultiSportsAdapter adapter;
    final Sports sports;
    final SportsViewHolder holder;
    final int position;

    SportsToggleListener(MultiSportsAdapter adapter, Sports sports, SportsViewHolder holder, int position) {
        this.adapter = adapter;
        this.sports = sports;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onViewClick(View view) {
        sports.setIsSelected(!sports.isSelected());
        adapter.loadIcon(sports.getPic(), holder.icon, sports.isSelected(), false);
        // Must run after the flip, since setSelected reads the new flag to add or remove the code.
        adapter.provider.setSelected(position, sports);
    }
}
