/*
 * Adapts a shared LruCache to Volley's ImageCache. BitmapLoader is given the same cache object, so
 * bitmaps Volley stores here can be read back there under the same key.
 */
package com.dalralor.sports.network.volley.toolbox;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley's image cache over an LruCache.
 */
class BitmapCache implements ImageLoader.ImageCache {

    /**
     * Size limit and eviction come from whoever built the cache; this class only reads and writes
     * entries.
     */
    final LruCache<String, Bitmap> cache;

    BitmapCache(LruCache<String, Bitmap> cache) {
        this.cache = cache;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
