/*
 * When a cell is tapped, returns that photo's file path under "RESULT_PATH" with RESULT_OK and
 * closes the gallery. It reaches the activity through the adapter it was built with.
 */
package com.dalralor.sports.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalralor.sports.photo.model.PhotoItem;

class ResultClickListener implements View.OnClickListener {

    final GalleryAdapter adapter;
    final PhotoItem photo;

    ResultClickListener(GalleryAdapter a, PhotoItem p) {
        adapter = a;
        photo = p;
    }

    @Override
    public void onClick(View v) {
        Intent result = new Intent();
        result.putExtra("RESULT_PATH", photo.getPath());
        adapter.activity.setResult(Activity.RESULT_OK, result);
        adapter.activity.finish();
    }
}
