// Stand-in for the DrivingRouteOverlay helper of AMap's 2D map demos (com.amap.api.maps2d.overlay.DrivingRouteOverlay),
// in no served jar: draws a drive path (its steps' polylines) with start and end markers and fits the camera to it.
package com.amap.api.maps2d.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay {

    private final AMap map;
    private final DrivePath path;
    private final LatLonPoint start;
    private final LatLonPoint end;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> lines = new ArrayList<>();

    /**
     * The context is not kept; nothing here loads resources from it.
     */
    public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end) {
        this.map = map;
        this.path = path;
        this.start = start;
        this.end = end;
    }

    public void addToMap() {
        List<LatLng> points = points();
        if (!points.isEmpty()) {
            // The points of all steps go into one polyline, and getDriveBitmapDescriptor is never
            // called, so no markers appear along the route.
            lines.add(map.addPolyline(new PolylineOptions().addAll(points).color(getDriveColor()).width(getBuslineWidth())));
        }
        if (start != null) {
            markers.add(map.addMarker(new MarkerOptions().position(latLng(start)).title("起点").icon(getStartBitmapDescriptor())));
        }
        if (end != null) {
            markers.add(map.addMarker(new MarkerOptions().position(latLng(end)).title("终点").icon(getEndBitmapDescriptor())));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        for (Polyline line : lines) {
            line.remove();
        }
        lines.clear();
    }

    public void zoomToSpan() {
        List<LatLng> points = points();
        if (start != null) {
            points.add(latLng(start));
        }
        if (end != null) {
            points.add(latLng(end));
        }
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng p : points) {
            builder.include(p);
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 30));
    }

    protected int getDriveColor() {
        return Color.parseColor("#537edc");
    }

    protected float getBuslineWidth() {
        return 18f;
    }

    /**
     * Null here, so the start and end markers carry no icon and show as the same dots as every
     * other marker.
     */
    protected BitmapDescriptor getStartBitmapDescriptor() {
        return null;
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return null;
    }

    protected BitmapDescriptor getDriveBitmapDescriptor() {
        return null;
    }

    private List<LatLng> points() {
        List<LatLng> points = new ArrayList<>();
        if (path != null && path.getSteps() != null) {
            for (DriveStep step : path.getSteps()) {
                if (step.getPolyline() != null) {
                    for (LatLonPoint p : step.getPolyline()) {
                        points.add(latLng(p));
                    }
                }
            }
        }
        return points;
    }

    private static LatLng latLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}
