// Stand-in for Google Play services (maps) written for this project; no real map renderer.
package com.google.android.gms.maps;

/** Called by {@link SupportMapFragment#getMapAsync} once the map's view exists. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
