/*
 * Queries the external image store through a CursorLoader, newest modified first, turns each
 * usable row into a PhotoItem, and posts either the list or an empty signal to GalleryHandler.
 * This class owns the current cursor. Each finished load swaps the new cursor in and closes the
 * previous one, and a loader reset closes it and clears hasData. Rows are read on the thread that
 * calls onLoadFinished.
 */
package com.dalralor.sports.photo;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.dalralor.sports.photo.model.PhotoItem;
import com.dalralor.sports.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    private static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.SIZE,
    };

    private Context context;
    /**
     * True only while a non-null cursor is held; sendPhotosToHandler does nothing without it.
     */
    protected boolean hasData;
    private GalleryHandler handler;
    private Cursor cursor;

    public GalleryLoaderCallbacks(Context context, GalleryHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    private void sendPhotosToHandler() {
        if (!hasData || cursor == null) return;
        // A query with no rows sends MSG_EMPTY rather than an empty list.
        if (!cursor.moveToFirst()) {
            if (handler != null) handler.sendEmptyMessage(handler.MSG_EMPTY);
            return;
        }
        List<PhotoItem> items = new ArrayList<>();

        do {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            // A continue in this do-while still runs the moveToNext condition, so skipped rows
            // advance the cursor.
            if (StringUtils.isEmpty(path)) continue;

            File file = new File(path);
            if (!file.exists() && file.length() < 1024 * 100) {
                continue;
            }

            // Skips zero-length files, which includes missing files because File.length reads 0
            // for them.
            if (file.length() == 0) continue;

            PhotoItem item = new PhotoItem();
            // The row's _ID is stored through setCtime and the file SIZE through setDuration, so
            // readers of PhotoItem must treat those fields that way.
            item.setCtime(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
            item.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
            item.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
            item.setDuration(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE)));
            items.add(item);
        } while (cursor.moveToNext());

        // Sent even when every row was skipped, so MSG_LOADED can carry an empty list.
        if (handler != null)
            handler.sendMessage(handler.obtainMessage(handler.MSG_LOADED, items));
    }

    private void releaseCursor(Cursor c) {
        // Closes only the cursor that was displaced, never the one just installed.
        Cursor oldCursor = swapCursor(c);
        if (oldCursor != null) oldCursor.close();
    }

    private Cursor swapCursor(Cursor c) {
        // Swapping in the same cursor returns null, so releaseCursor leaves the live cursor open.
        if (cursor == c) return null;
        Cursor oldCursor = cursor;
        cursor = c;
        if (c != null) hasData = true;
        else hasData = false;
        return oldCursor;
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(
                context,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                null,
                null,
                MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc");
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        handleLoadFinished(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // A reset closes the held cursor and clears hasData, so later sends stop.
        releaseCursor(null);
    }

    public void handleLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The swap must come first, so that sendPhotosToHandler reads the new cursor.
        releaseCursor(data);
        sendPhotosToHandler();
    }

}
