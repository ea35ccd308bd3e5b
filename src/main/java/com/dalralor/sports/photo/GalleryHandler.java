/*
 * Delivers gallery load results on the thread whose looper this handler uses. MSG_EMPTY only hides
 * the loading indicator, while MSG_LOADED hands the photo list to the activity.
 */
package com.dalralor.sports.photo;

import android.os.Handler;
import android.os.Message;

import com.dalralor.sports.photo.model.PhotoItem;

import java.util.List;

public class GalleryHandler extends Handler {
    public final int MSG_EMPTY = 0x00;
    public final int MSG_LOADED = 0x01;
    final SingleSelectGalleryActivity activity;

    public GalleryHandler(SingleSelectGalleryActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_EMPTY:
                activity.onNoPhotos();
                break;
            case MSG_LOADED:
                // obj is the List built by GalleryLoaderCallbacks; this unchecked cast relies on
                // that sender.
                activity.showPhotos((List<PhotoItem>) msg.obj);
                break;
        }
    }
}
