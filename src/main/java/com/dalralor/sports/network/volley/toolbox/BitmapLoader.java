package com.dalralor.sports.network.volley.toolbox;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * Volley's image loader over an in-memory bitmap cache.
 */
public class BitmapLoader extends ImageLoader {

    private final LruCache<String, Bitmap> cache;

    BitmapLoader(RequestQueue queue, LruCache<String, Bitmap> cache) {
        super(queue, new BitmapCache(cache));
        // The same LruCache backs Volley's cache, so getBitmap below reads what Volley stored.
        this.cache = cache;
    }

    /**
     * The cached bitmap for the url at that size, or null; the key is the one Volley's loader
     * uses for get(url, listener, maxWidth, maxHeight).
     */
    public Bitmap getBitmap(String url, int maxWidth, int maxHeight) {
        // This reads the shared cache only; a miss queues no request. For example, 200 by 100
        // gives "#W200#H100#S", then the ordinal, then the url.
        return cache.get("#W" + maxWidth + "#H" + maxHeight + "#S" + ImageView.ScaleType.CENTER_INSIDE.ordinal() + url);
    }

    /**
     * Shows the default image while loading and the error image on failure; the view is tagged
     * with the url, so a loaded bitmap is set only while the view still shows that url.
     */
    public static ImageListener createImageListener(ImageView view, int defaultImageResId, int errorImageResId, String url) {
        // Tagging now also makes any earlier listener on this view drop its late result.
        view.setTag(url);
        return new TaggedImageListener(view, defaultImageResId, errorImageResId, url);
    }
}
