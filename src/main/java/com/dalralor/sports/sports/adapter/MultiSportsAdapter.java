/*
 * Grid adapter for the multi-select screen that holds no data of its own: the count and items come
 * from a SportsProvider. Each bound item gets a SportsToggleListener, which flips the Sports flag
 * in place and reports back through the provider.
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

public class MultiSportsAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Package-visible so SportsToggleListener can report toggles back to the activity.
     */
    SportsProvider provider;

    public MultiSportsAdapter(Context context, SportsProvider provider) {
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

        loadIcon(sport.getPic(), holder.icon, sport.isSelected(), true);
        // Unselected items are dimmed to 60% opacity; a toggle swaps only the icon, so the alpha
        // changes on the next bind.
        holder.itemView.setAlpha(sport.isSelected() ? 1.0f : 0.6f);
        holder.itemView.setOnClickListener(new SportsToggleListener(this, sport, holder, position));
    }

    /**
     * For pic "x", highlight shows x_highlight.png, otherwise x_normal.png. With doStart,
     * default_pic is the placeholder and the other variant is preloaded; without it both
     * placeholders are 0.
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


}
