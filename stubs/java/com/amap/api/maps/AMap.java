// Stand-in for AMap's 3D map SDK (com.amap.api.maps.AMap); the real one needs native GL code and AMap's
// servers. Keeps the map's markers, lines and camera; its MapView draws them and shows info windows.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Overlays;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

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

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.909187, 116.397451), 10f, 0f, 0f);
    private InfoWindowAdapter infoWindowAdapter;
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

    /**
     * Returns every marker wherever the camera points, unlike the real SDK, which returns only the
     * markers within the current screen area.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    List<Polyline> polylines() {
        return polylines;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, mapView.mapWidth(), mapView.mapHeight());
        mapView.invalidate();
    }

    /**
     * Jumps to the new camera at once in this stub, unlike the real SDK, which animates the move.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        mapView.hideInfoWindow();
        mapView.invalidate();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    @Override
    public void onRemoved(Object overlay) {
        if (markers.remove(overlay) || polylines.remove(overlay)) {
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
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        mapView.showInfoWindow(marker, window);
    }
}
