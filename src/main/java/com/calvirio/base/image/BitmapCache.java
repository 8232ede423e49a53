/*
 * Lets Volley's ImageLoader keep decoded bitmaps in memory, keyed by URL, and evicts the least
 * recently used ones once their summed byte counts pass the limit given to the constructor.
 */
package com.calvirio.base.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache for Volley's ImageLoader, bounded by the total bytes of its bitmaps.
 */
public class BitmapCache implements ImageLoader.ImageCache {

    private final LruCache<String, Bitmap> mCache;

    public BitmapCache(int maxSizeInBytes) {
        mCache = new LruCache<String, Bitmap>(maxSizeInBytes) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Weighing each entry by its pixel bytes makes the LruCache limit a byte count,
                // not an entry count.
                return bitmap.getByteCount();
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        return mCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        mCache.put(url, bitmap);
    }
}
