/*
 * Grid adapter for the single-select screen that reads items from a SportsProvider but keeps the
 * one chosen position itself. A tap stores that position through SingleItemClickListener and
 * rebinds all items, and the activity reads it back with getSelectedPosition.
 */
package com.dalralor.sports.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalralor.sports.R;
import com.dalralor.sports.network.NetHelper;
import com.dalralor.sports.perfect.bean.Sports;

public class SingleSportsAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * -1 means nothing chosen; any other value indexes the provider's list.
     */
    int selectedPosition = -1;
    private SportsProvider provider;

    public SingleSportsAdapter(Context context, SportsProvider provider) {
        inflater = LayoutInflater.from(context);
        this.provider = provider;
    }

    @Override
    public int getItemCount() {
        return provider.getCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SportsViewHolder) holder, position);
    }


    public void bindItem(SportsViewHolder holder, int position) {

        final Sports sport = provider.getItem(position);
        holder.title.setText(sport.getCnName());
        // The highlight icon follows selectedPosition, while the alpha below follows the Sports
        // object's own selected flag.
        loadIcon(sport.getPic(), holder.icon, position == selectedPosition, true);
        holder.itemView.setAlpha(sport.isSelected() ? 1.0f : 0.6f);
        holder.itemView.setOnClickListener(new SingleItemClickListener(this, position));
    }

    /**
     * The URL is pic plus a "_highlight.png" or "_normal.png" suffix; with doStart, default_pic
     * shows while loading and the other variant is preloaded.
     */
    public void loadIcon(String pic, ImageView into, boolean highlight, boolean doStart) {
        NetHelper.displayImage(pic + (highlight ? "_highlight.png" : "_normal.png"), into,
                doStart ? R.drawable.default_pic : 0, doStart ? R.drawable.default_pic : 0);
        if (doStart) {
            NetHelper.preloadImage(pic + (highlight ? "_normal.png" : "_highlight.png"));
        }
    }

    public SportsViewHolder createHolder(ViewGroup parent, int viewType) {
        return new SportsViewHolder(inflater.inflate(R.layout.item_sports, parent, false));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
