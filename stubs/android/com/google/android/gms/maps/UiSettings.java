// Stand-in for Google Play services (maps) written for this project; no real map renderer.
package com.google.android.gms.maps;

/** Only records the zoom-controls flag; the placeholder map draws no controls. */
public final class UiSettings {
    private boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    /** The placeholder map has no location button. */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
