// Stand-in for Google Maps' CameraUpdateFactory (a map renderer, not usable here): only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Builds camera moves for GoogleMap.animateCamera.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        // Google Maps throws here until it is initialized.
        return new CameraUpdate(latLng, zoom);
    }
}
