// Stand-in for AMap's 2D map SDK (com.amap.api.maps2d.AMap); the real one fetches tiles and data from
// AMap's servers. Keeps the map's markers, lines, circles, camera and listeners; its MapView draws
// them, turns taps into marker/map/info-window clicks and reports the map loaded after onCreate.
package com.amap.api.maps2d;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Overlays;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap implements Overlays {

    public interface InfoWindowAdapter {
        default View getInfoWindow(Marker marker) {
            return null;
        }

        default View getInfoContents(Marker marker) {
            return null;
        }
    }

    public interface OnMarkerClickListener {
        /** true: the click is handled (no info window is opened). */
        default boolean onMarkerClick(Marker marker) {
            return false;
        }
    }

    public interface OnInfoWindowClickListener {
        default void onInfoWindowClick(Marker marker) {
        }
    }

    public interface OnMapClickListener {
        default void onMapClick(LatLng point) {
        }
    }

    public interface OnMapLoadedListener {
        default void onMapLoaded() {
        }
    }

    public interface OnMarkerDragListener {
        default void onMarkerDragStart(Marker marker) {
        }

        default void onMarkerDrag(Marker marker) {
        }

        default void onMarkerDragEnd(Marker marker) {
        }
    }

    public interface CancelableCallback {
        default void onFinish() {
        }

        default void onCancel() {
        }
    }

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.909187, 116.397451), 10f, 0f, 0f);
    private InfoWindowAdapter infoWindowAdapter;
    OnMarkerClickListener markerClickListener;
    OnInfoWindowClickListener infoWindowClickListener;
    OnMapClickListener mapClickListener;
    OnMapLoadedListener mapLoadedListener;
    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    private int nextId;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "Marker" + (nextId++), options);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, "Polyline" + (nextId++), options);
        polylines.add(polyline);
        mapView.invalidate();
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, "Circle" + (nextId++), options);
        circles.add(circle);
        mapView.invalidate();
        return circle;
    }

    /**
     * Returns every marker that has been added and not removed, whether or not it lies in view,
     * while the SDK returns only the markers on screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    List<Polyline> polylines() {
        return polylines;
    }

    List<Circle> circles() {
        return circles;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, mapView.mapWidth(), mapView.mapHeight());
        mapView.invalidate();
    }

    /**
     * Jumps to the new camera at once, with none of the SDK's animation.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Moves at once; the callback hears onFinish after the duration. */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            // The finish is posted after the duration whatever happens in the meantime. A later
            // camera move does not cancel it, so onCancel is never called here, unlike the SDK,
            // which reports an interrupted animation through onCancel.
            new Handler(Looper.getMainLooper()).postDelayed(callback::onFinish, Math.max(0, durationMs));
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void invalidate() {
        mapView.invalidate();
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        circles.clear();
        mapView.hideInfoWindow();
        mapView.invalidate();
    }

    /** Shows the stand-in's current position (see com.amap.api.location.LocationSetting) as a dot. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mapView.invalidate();
    }

    boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Only stores the flag; no traffic layer is drawn, unlike the SDK.
     */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    @Override
    public void onRemoved(Object overlay) {
        if (markers.remove(overlay) || polylines.remove(overlay) || circles.remove(overlay)) {
            if (overlay == mapView.infoWindowMarker()) {
                mapView.hideInfoWindow();
            }
            mapView.invalidate();
        }
    }

    @Override
    public void onChanged() {
        mapView.invalidate();
    }

    @Override
    public void onShowInfoWindow(Marker marker) {
        if (!markers.contains(marker)) {
            return;
        }
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                // A view from getInfoContents is shown as it is, without the default window frame
                // that the SDK puts around it.
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        mapView.showInfoWindow(marker, window);
    }
}
