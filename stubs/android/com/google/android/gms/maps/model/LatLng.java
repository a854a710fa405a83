// Stand-in for Google Play services (maps) written for this project; no real map renderer.
package com.google.android.gms.maps.model;

/** Latitude clamped to [-90, 90], longitude wrapped to [-180, 180), as in the real class. */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * Unlike the real class, this one has no equals or hashCode, so equal coordinates do not make
     * equal objects.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
        this.longitude = (-180.0 <= longitude && longitude < 180.0)
                ? longitude
                : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }
}
