package com.myapp.Merry.Christmas.WallpapersHd;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * The app's one memory cache of decoded images, by asset path.
 */
public final class ImageCache {

    private static ImageCache instance;

    private final LruCache<String,BitmapDrawable> cache;

    private ImageCache(int maxBytes) {
        cache = new LruCache<String,BitmapDrawable>(maxBytes) {
            @Override
            protected int sizeOf(String path,BitmapDrawable drawable) {
                // Entries are weighed in bytes, so maxBytes caps the bitmaps' memory rather than
                // the number of entries.
                return drawable.getBitmap().getByteCount();
            }
        };
    }

    /**
     * @return the app's cache, sized to an eighth of the app's memory class
     */
    public static synchronized ImageCache get(Context context) {
        // Because get is synchronized, concurrent first calls still build only one cache.
        if (instance == null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getMemoryClass() is in megabytes. A 64 MB class gives 64 × 1024 × 1024 / 8 =
            // 8,388,608 bytes.
            instance = new ImageCache(activityManager.getMemoryClass() * 1024 * 1024 / 8);
        }
        return instance;
    }

    /**
     * @param path the asset path of the image
     * @param task loads the image when it is not cached; its result goes into this cache
     *
     * @return the cached image, or null while the task loads it
     */
    public BitmapDrawable load(String path,ImageLoadTask task) {
        BitmapDrawable drawable = cache.get(path);
        if (drawable == null) {
            // Every miss starts the given task, so two misses for one path decode it twice.
            // AsyncTask.execute throws on a task that already ran, so each call needs a new task.
            task.execute(this);
        }
        return drawable;
    }

    void put(String path,BitmapDrawable drawable) {
        cache.put(path,drawable);
    }
}
