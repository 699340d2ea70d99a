// Stand-in for AMap's 2D map SDK (com.amap.api.maps2d.model.Circle): a circle on a map, kept by its map.
package com.amap.api.maps2d.model;

/**
 * Every field is fixed when addCircle builds it; there are no setters, so centre, radius or
 * colours cannot change afterwards as they can in the SDK.
 */
public final class Circle {

    private final Overlays owner;
    private final String id;
    private final LatLng center;
    private final double radius;
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;

    public Circle(Overlays owner, String id, CircleOptions options) {
        this.owner = owner;
        this.id = id;
        center = options.center;
        radius = options.radius;
        fillColor = options.fillColor;
        strokeColor = options.strokeColor;
        strokeWidth = options.strokeWidth;
    }

    public String getId() {
        return id;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void remove() {
        owner.onRemoved(this);
    }
}
