// Stand-in for Google Maps' CameraPosition (a map renderer, not usable here): only what GoogleMap.getCameraPosition needs.
package com.google.android.gms.maps.model;

/**
 * Where the map's camera points: a target position and a zoom level.
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    /**
     * Google Maps' version also takes tilt and bearing.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
