// Stand-in for AMap's 2D map SDK (com.amap.api.maps2d.model.CircleOptions): centre, radius and colours of a circle.
package com.amap.api.maps2d.model;

import android.graphics.Color;

public final class CircleOptions {

    LatLng center;
    double radius;
    int fillColor = Color.TRANSPARENT;
    int strokeColor = Color.BLACK;
    float strokeWidth = 10f;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    /** Radius in metres. */
    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }
}
