package com.dalralor.sports.network.volley.toolbox;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dalralor.sports.YLApplication;

/**
 * Holds the app's one request queue and one image loader, made on first use.
 */
public class RequestManager {

    private static RequestQueue queue;

    private static BitmapLoader imageLoader;

    /**
     * synchronized, so two threads using the queue for the first time cannot build two queues.
     */
    private static synchronized RequestQueue getQueue() {
        if (queue == null) {
            // Built from the application context, so the queue holds no activity.
            queue = Volley.newRequestQueue(YLApplication.getInstance());
        }
        return queue;
    }

    public static void add(Request<?> request, String tag) {
        // cancelAll(tag) matches this tag, so requests that share a tag are cancelled together.
        request.setTag(tag);
        getQueue().add(request);
    }

    public static void cancelAll(String tag) {
        getQueue().cancelAll(tag);
    }

    /**
     * The memory cache keeps the 64 bitmaps used last.
     */
    public static synchronized BitmapLoader getImageLoader() {
        // Both singletons lock on the class. Calling getQueue inside is fine, since the lock is
        // reentrant.
        if (imageLoader == null) {
            // 64 counts bitmaps whatever their byte size, because this LruCache does not override
            // sizeOf.
            imageLoader = new BitmapLoader(getQueue(), new LruCache<String, Bitmap>(64));
        }
        return imageLoader;
    }
}
