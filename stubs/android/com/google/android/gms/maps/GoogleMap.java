// Stand-in for Google Play services (maps) written for this project; no real map renderer.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps what the app gives it. Its view (the fragment's view) is a light FrameLayout with a small
 * "map" label; each marker is a small TextView showing its title (tag = the Marker,
 * contentDescription = the title), placed by a linear projection around the camera target:
 * degrees per pixel = 360 / (256 * 2^zoom), the target at the view's centre. Clicking a marker
 * view calls the OnInfoWindowClickListener; a touch (DOWN then UP) at (x, y) on the map area, or
 * performClick() on it (= its centre), calls the OnMapClickListener with the LatLng there.
 */
public final class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom = 2;
    private OnMapClickListener mapClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private Placeholder view;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        if (view != null) {
            view.addMarkerView(marker);
        }
        return marker;
    }

    public void clear() {
        markers.clear();
        if (view != null) {
            view.removeMarkerViews();
        }
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            cameraZoom = update.zoom;
        }
        if (view != null) {
            view.requestLayout();
        }
    }

    /**
     * This moves at once, with no animation, where the real map animates over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The placeholder map shows no location dot. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    // ---- read-only accessors of this stand-in (not in the real API), for tests ----

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    /** The LatLng under pixel (x, y) of the map view (linear projection around the camera). */
    public LatLng latLngAt(float x, float y) {
        // The projection is linear here, not Mercator as on a real map. At zoom 2, one pixel is
        // 360 / 1024 = 0.3515625 degrees on both axes.
        double perPixel = degreesPerPixel();
        return new LatLng(cameraTarget.latitude - (y - height() / 2.0) * perPixel,
                cameraTarget.longitude + (x - width() / 2.0) * perPixel);
    }

    // ---- view ----

    private double degreesPerPixel() {
        return 360.0 / (256.0 * Math.pow(2, cameraZoom));
    }

    private int width() {
        return view == null ? 0 : view.getWidth();
    }

    private int height() {
        return view == null ? 0 : view.getHeight();
    }

    View createView(Context context) {
        view = new Placeholder(context);
        for (Marker marker : markers) {
            view.addMarkerView(marker);
        }
        return view;
    }

    void detachView() {
        view = null;
    }

    private final class Placeholder extends FrameLayout {
        private float touchX = Float.NaN;
        private float touchY = Float.NaN;

        Placeholder(Context context) {
            super(context);
            setBackgroundColor(0xFFE8F0E0);
            setClickable(true);
            TextView label = new TextView(context);
            label.setText("map");
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            label.setTextColor(Color.GRAY);
            label.setPadding(4, 2, 4, 2);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.START));
        }

        void addMarkerView(Marker marker) {
            TextView pin = new TextView(getContext());
            String title = marker.getTitle();
            pin.setText(title != null ? title : "\u25CF");
            pin.setContentDescription(title);
            pin.setTag(marker);
            pin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            pin.setTextColor(0xFFB00020);
            pin.setBackgroundColor(Color.WHITE);
            pin.setPadding(6, 2, 6, 2);
            // One click on the pin calls the info-window listener at once. On a real map, a tap on
            // a marker first opens its info window.
            pin.setOnClickListener(v -> {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            });
            addView(pin, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        void removeMarkerViews() {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                if (getChildAt(i).getTag() instanceof Marker) {
                    removeViewAt(i);
                }
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            double perPixel = degreesPerPixel();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child.getTag() instanceof Marker)) {
                    continue;
                }
                LatLng p = ((Marker) child.getTag()).getPosition();
                if (p == null) {
                    continue;
                }
                // The marker's bottom centre sits on its point.
                int x = (int) Math.round(getWidth() / 2.0 + (p.longitude - cameraTarget.longitude) / perPixel);
                int y = (int) Math.round(getHeight() / 2.0 - (p.latitude - cameraTarget.latitude) / perPixel);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                child.layout(x - w / 2, y - h, x - w / 2 + w, y);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                touchX = event.getX();
                touchY = event.getY();
                performClick();
            }
            return true;
        }

        @Override
        public boolean performClick() {
            super.performClick();
            float x = Float.isNaN(touchX) ? getWidth() / 2f : touchX;
            float y = Float.isNaN(touchY) ? getHeight() / 2f : touchY;
            touchX = Float.NaN;
            touchY = Float.NaN;
            if (mapClickListener != null) {
                mapClickListener.onMapClick(latLngAt(x, y));
            }
            return true;
        }
    }
}
