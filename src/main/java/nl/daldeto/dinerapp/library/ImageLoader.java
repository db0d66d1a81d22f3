/*
 * DisplayImage records the URL each view should show. It then either shows a cached bitmap at once
 * or queues a download on a shared pool of three threads. The downloaded result is posted back to
 * the main thread and is applied only if the view still wants that URL. The cache and the pool are
 * static and are shared with subclasses through getBitmap and getCached.
 */
package nl.daldeto.dinerapp.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows an image from a URL in an ImageView. The download runs on a background thread, and the
 * decoded pictures are kept in memory (shared by all loaders), so a picture is fetched once.
 */
public class ImageLoader {

    // An eighth of the app's memory at most.
    private static final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String url, Bitmap bitmap) {
                    // Size is counted in bytes to match the byte limit. For example, a 100x100
                    // ARGB_8888 bitmap counts as 40000.
                    return bitmap.getByteCount();
                }
            };
    /**
     * At most three downloads run at once; further requests wait in the pool's queue.
     */
    static final ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * Posting through the main looper makes setImageBitmap run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // The URL each view should show last, so a reused list row never gets an older picture.
    private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    public ImageLoader(Context context) {
    }

    /**
     * An empty or null URL is ignored.
     */
    public void DisplayImage(final String url, final ImageView imageView) {
        if (isEmpty(url)) {
            // Dropping the entry stops a download that is still pending from filling this view
            // later.
            imageViews.remove(imageView);
            return;
        }
        imageViews.put(imageView, url);
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            // On a cache hit the view is set at once, with no thread change.
            imageView.setImageBitmap(bitmap);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap loaded = getBitmap(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This check drops both failed loads and results for a view that has since
                        // been given another URL.
                        if (loaded != null && url.equals(imageViews.get(imageView))) {
                            imageView.setImageBitmap(loaded);
                        }
                    }
                });
            }
        });
    }

    public void clearCache() {
        // Clears only the memory cache; the per-view map is untouched, so pending downloads still
        // apply.
        memoryCache.evictAll();
    }

    static boolean isEmpty(String url) {
        // A string of only spaces counts as empty; for example, "  " is ignored.
        return url == null || url.trim().equals("");
    }

    static Bitmap getCached(String url) {
        return memoryCache.get(url);
    }

    /**
     * The picture from the cache, or downloaded (so not on the main thread); null when it can't
     * be loaded.
     */
    static Bitmap getBitmap(String url) {
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            return bitmap;
        }
        try {
            Drawable drawable = UserFunctions.drawableFromUrl(url);
            // A drawable that is not a BitmapDrawable is not cached, and the method gives null.
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
                memoryCache.put(url, bitmap);
            }
        } catch (IOException | RuntimeException e) {
            // Nothing is cached on failure, so the next request for this URL tries again.
            Log.e("ImageLoader", "Could not load " + url + ": " + e);
        }
        return bitmap;
    }
}
