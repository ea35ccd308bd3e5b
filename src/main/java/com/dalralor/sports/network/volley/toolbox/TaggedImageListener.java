/*
 * Receives Volley's answers for one ImageView and one url. The view's tag marks the url the view
 * currently wants, so a view that has since been tagged with another url ignores late answers for
 * this one.
 */
package com.dalralor.sports.network.volley.toolbox;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

/**
 * Sets the loaded bitmap only while the view's tag is still this url.
 */
class TaggedImageListener implements ImageListener {

    final ImageView view;
    final int defaultImageResId;
    final int errorImageResId;
    final String url;

    TaggedImageListener(ImageView view, int defaultImageResId, int errorImageResId, String url) {
        this.view = view;
        this.defaultImageResId = defaultImageResId;
        this.errorImageResId = errorImageResId;
        this.url = url;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // Stale answers are dropped: for example, a listener made for url "a" does nothing once
        // the view is retagged "b".
        if (!url.equals(view.getTag())) {
            return;
        }
        // Volley can answer at once with a null bitmap while the request is still running; in that
        // case the default image is shown, and an id of 0 leaves the view as it is.
        if (response.getBitmap() != null) {
            view.setImageBitmap(response.getBitmap());
        } else if (defaultImageResId != 0) {
            view.setImageResource(defaultImageResId);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failure changes the view only while it is still tagged with this url and an error
        // image is set; 0 means none.
        if (url.equals(view.getTag()) && errorImageResId != 0) {
            view.setImageResource(errorImageResId);
        }
    }
}
