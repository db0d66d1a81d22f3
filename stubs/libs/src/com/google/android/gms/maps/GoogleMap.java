// Stand-in for Google Maps' GoogleMap (a map renderer, not usable here): only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A map that draws nothing. It keeps the last camera position and the my-location flag it was
 * given, so a caller (or a test) can read them back.
 */
public final class GoogleMap {

    private boolean myLocationEnabled;
    private CameraPosition cameraPosition;

    public GoogleMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Google Maps throws SecurityException here without location permission; this stub only
        // stores the flag.
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Moves the camera at once; there is no animation to run.
     */
    public void animateCamera(CameraUpdate update) {
        if (update != null) {
            cameraPosition = new CameraPosition(update.target, update.zoom);
        }
    }

    /**
     * The position of the last animateCamera call, or null before the first one.
     */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
