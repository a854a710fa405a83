// Stand-in for Google Play services (maps) written for this project; no real map renderer.
package com.google.android.gms.maps.model;

/** A marker made by GoogleMap.addMarker; equality is identity (the app uses it as a map key). */
public final class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
