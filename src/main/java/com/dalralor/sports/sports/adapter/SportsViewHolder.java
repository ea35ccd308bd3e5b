/*
 * Holds the icon and title views of one inflated sports grid item, looked up once so binding need
 * not search the layout again.
 */
package com.dalralor.sports.sports.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalralor.sports.R;

public class SportsViewHolder extends RecyclerView.ViewHolder {

    ImageView icon;
    TextView title;

    public SportsViewHolder(View view) {
        super(view);
        icon = (ImageView) view.findViewById(R.id.iv_icon);
        title = (TextView) view.findViewById(R.id.tv_title);
    }
}
