/*
 * Returns bitmaps rather than showing them, using the base class's static cache, pool and
 * getBitmap. On the main thread it never blocks; instead it starts at most one background fetch
 * per URL, tracked in a static set.
 */
package nl.daldeto.dinerapp.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * An ImageLoader that hands the picture back instead of showing it.
 */
public class ImageLoaderGet extends ImageLoader {

    // URLs being fetched for a main-thread caller, so a repeated call starts no second download,
    // and those that could not be had, so they are not fetched again.
    private static final Set<String> loading = Collections.synchronizedSet(new HashSet<String>());

    public ImageLoaderGet(Context context) {
        super(context);
    }

    /**
     * Returns the picture at once: off the main thread it is downloaded if needed. On the main
     * thread, which must not wait for the network, it gives the cached picture, or null while it is
     * fetched in the background for a later call and from then on when it could not be had. The view is not changed; an empty URL gives null.
     */
    public Bitmap GetImage(final String url, ImageView imageView) {
        if (isEmpty(url)) {
            return null;
        }
        // myLooper is null on a thread without a looper, which still counts as off the main thread
        // and so downloads directly.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return getBitmap(url);
        }
        Bitmap bitmap = getCached(url);
        // add returns false when the URL is already in the set, so a repeated call queues no
        // second fetch.
        if (bitmap == null && loading.add(url)) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // a picture that can't be had stays in the set, so it is not fetched again
                    if (getBitmap(url) != null)
                        loading.remove(url);
                }
            });
        }
        // The first main-thread call for an uncached URL always gets null.
        return bitmap;
    }
}
