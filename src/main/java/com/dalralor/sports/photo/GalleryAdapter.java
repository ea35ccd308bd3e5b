/*
 * Feeds the gallery grid from the activity's photos list, which it reads in place. The activity
 * must therefore call notifyDataSetChanged after replacing that list. Each cell loads a
 * thumbnailSize square thumbnail and gets a click listener that returns that photo's path.
 */
package com.dalralor.sports.photo;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalralor.sports.R;
import com.dalralor.sports.network.ImageLoader;
import com.dalralor.sports.photo.model.PhotoItem;

public class GalleryAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    final SingleSelectGalleryActivity activity;

    public GalleryAdapter(SingleSelectGalleryActivity a) {
        activity = a;
        inflater = LayoutInflater.from(a);
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindPhoto((GalleryViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first load finishes, shows an empty grid.
        return activity.photos == null ? 0 : activity.photos.size();
    }

    public void bindPhoto(GalleryViewHolder holder, int position) {
        // Skips binding when the position is past the end of the list, for example if the list
        // changed before the grid refreshed.
        if (activity.photos == null || activity.photos.size() <= position) return;
        PhotoItem photo = activity.photos.get(position);
        ImageLoader.load(holder.imageView,
                photo.getPath(), activity.thumbnailSize, activity.thumbnailSize);
        // A new listener is made on every bind, so a recycled cell always returns the photo it
        // currently shows.
        holder.itemView.setOnClickListener(new ResultClickListener(this, photo));
    }

    public GalleryViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        return new GalleryViewHolder(activity,
                inflater.inflate(R.layout.item_gallary, viewGroup, false));
    }
}
