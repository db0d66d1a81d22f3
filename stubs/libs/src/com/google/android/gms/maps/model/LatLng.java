// Stand-in for Google Maps' LatLng (a map renderer, not usable here): only the members this app calls.
package com.google.android.gms.maps.model;

/**
 * A geographic position in degrees.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // The values are not clamped or wrapped, unlike Google Maps' LatLng.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
