package com.calvirio.base.image;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.calvirio.base.FastDevApplication;

/**
 * Process-wide image loader built on the shared request queue and a memory cache sized from the
 * heap limit.
 */
public class BitmapManager {

    private static BitmapManager manager = new BitmapManager();
    private ImageLoader mImageLoader;
    private BitmapCache memoryCache;

    public static BitmapManager getInstance() {
        return manager;
    }

    /**
     * @param url
     * @param img
     * @param defaultImageResId
     * @param errorImageResId
     */
    public static ImageLoader.ImageContainer showImg(String url, ImageView img, int defaultImageResId,
                                                     int errorImageResId) {
        // Null and empty URLs all become the same placeholder string, so they share one cache key.
        String tempUrl = handleIfUrlIsNull(url);//如果url未null 或 '' 给定一个默认url

        return getInstance().getImageLoader().get(tempUrl,
                ImageLoader.getImageListener(img, defaultImageResId, errorImageResId));
    }

    /**
     * 加载时不显示默认图片
     *
     * @param url
     * @param img
     * @return
     */
    public static ImageLoader.ImageContainer showImgNoLoading(String url, ImageView img) {
        String tempUrl = handleIfUrlIsNull(url);

        // Passing 0 for both resource ids leaves the view unchanged while loading and on error.
        return getInstance().getImageLoader().get(tempUrl,
                ImageLoader.getImageListener(img, 0, 0));
    }

    private static String handleIfUrlIsNull(String url) {
        return TextUtils.isEmpty(url) ? "default_img_url_null" : url;
    }

    /**
     * @param url
     * @param listener
     * @return
     */
    public static ImageLoader.ImageContainer showImg(String url, ImageLoader.ImageListener listener) {
        String tempUrl = handleIfUrlIsNull(url);

        return getInstance().getImageLoader().get(tempUrl, listener);
    }

    /**
     * use {@link ImageLoader#get(String, com.android.volley.toolbox.ImageLoader.ImageListener, int, int)}.
     *
     * @param url       The URL of the image to be loaded.
     * @param listener  Listener to receive the {@link android.graphics.Bitmap} response.
     * @param maxWidth  Maximum width to decode this bitmap to, or zero for none.
     * @param maxHeight Maximum height to decode this bitmap to, or zero for
     *                  none.
     */
    public static ImageLoader.ImageContainer showImg(String url, ImageLoader.ImageListener listener, int maxWidth,
                                                     int maxHeight) {
        String tempUrl = handleIfUrlIsNull(url);

        return getInstance().getImageLoader().get(tempUrl, listener, maxWidth, maxHeight);
    }

    private BitmapManager() {

    }

    /**
     * Created on first use and then reused, so every call shares one cache.
     */
    private ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(FastDevApplication.getRequestQueue(), getBitmapCache());
        }
        return mImageLoader;

    }

    public BitmapCache getBitmapCache() {
        if (memoryCache == null) {
            ActivityManager am = ((ActivityManager) FastDevApplication
                    .getContext().getSystemService(Context.ACTIVITY_SERVICE));
            // getMemoryClass() is in megabytes, so this is an eighth of the per-app heap in bytes.
            // Example: 64 gives 8,388,608. The product is computed as int before dividing, so it
            // stays in range only while the memory class is below 2048.
            int MEM_CACHE_SIZE = (1024 * 1024)
                    * am.getMemoryClass() / 8;
            memoryCache = new BitmapCache(MEM_CACHE_SIZE);
        }
        return memoryCache;
    }

}
