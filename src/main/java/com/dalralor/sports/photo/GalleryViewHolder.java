/*
 * Holds one grid cell and keeps its thumbnail ImageView for binding. It sets the cell's height to
 * the activity's thumbnailSize, which is computed from the screen width and column spacing.
 */
package com.dalralor.sports.photo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dalralor.sports.R;

public class GalleryViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    final SingleSelectGalleryActivity activity;

    public GalleryViewHolder(SingleSelectGalleryActivity a, View convertView) {
        super(convertView);
        activity = a;
        convertView.getLayoutParams().height = a.thumbnailSize;
        convertView.invalidate();
        imageView = (ImageView) convertView.findViewById(R.id.item_gallery_img_thumbnail);
    }
}
