// Stand-in for the Häfele door-lock SDK's LockManager (a device SDK, not served here): only the members this app calls.
package com.hafele.smartphone_key;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hafele.smartphone_key.listeners.LockListener;
import com.hafele.smartphone_key.net.model.HafeleKey;

/**
 * Opens a door with a key. There is no lock to talk to here, so it only reports: a key with a door
 * number and a key opens the lock (onDeviceFound, then onLockOpened with SUCCESS); any other key
 * fails (onFailure with INVALID_KEY). The listener is called later on the main thread.
 */
public class LockManager {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LockManager(Context context) {
        this.context = context;
    }

    public void openLock(final HafeleKey key, final LockListener listener) {
        if (listener == null) {
            return;
        }
        final boolean valid = key != null
                && key.getDoorNumber() != null && !key.getDoorNumber().isEmpty()
                && key.getDoorKey() != null && !key.getDoorKey().isEmpty();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    listener.onDeviceFound();
                    listener.onLockOpened(new OpenResult(OpenResult.Result.SUCCESS));
                } else {
                    listener.onFailure(new OpenResult(OpenResult.Result.INVALID_KEY));
                }
            }
        });
    }
}
