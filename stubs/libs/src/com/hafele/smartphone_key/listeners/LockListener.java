// Stand-in for the Häfele door-lock SDK's LockListener (a device SDK, not served here): only the members this app calls.
package com.hafele.smartphone_key.listeners;

import com.hafele.smartphone_key.OpenResult;

/**
 * Callbacks of LockManager.openLock, called on the main thread.
 */
public interface LockListener {
    void onDeviceFound();

    void onLockOpened(OpenResult result);

    void onFailure(OpenResult result);
}
