// Stand-in for AMap's 3D map SDK (com.amap.api.maps.model.Polyline): a line on a map, kept by its map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final Overlays owner;
    private final String id;
    private final List<LatLng> points;
    private final int color;
    private final float width;
    /**
     * Only reported back by isDottedLine; the map view draws every line solid, unlike the SDK.
     */
    private final boolean dottedLine;
    private final boolean visible;

    public Polyline(Overlays owner, String id, PolylineOptions options) {
        this.owner = owner;
        this.id = id;
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
        dottedLine = options.dottedLine;
        visible = options.visible;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        owner.onRemoved(this);
    }
}
