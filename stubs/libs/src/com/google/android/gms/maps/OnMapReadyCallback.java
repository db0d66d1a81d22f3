// Stand-in for Google Maps' OnMapReadyCallback (a map renderer, not usable here): only the members this app calls.
package com.google.android.gms.maps;

/**
 * Receives the map from MapFragment.getMapAsync.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
