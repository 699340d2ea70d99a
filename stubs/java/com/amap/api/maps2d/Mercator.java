// Part of the AMap 2D map stand-in (no AMap class): Web-Mercator pixel maths for the camera and drawing.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

final class Mercator {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private Mercator() {
    }

    /** World x in pixels at the given zoom. */
    static double x(double longitude, float zoom) {
        return (longitude + 180) / 360 * 256 * Math.pow(2, zoom);
    }

    /** World y in pixels at the given zoom. */
    static double y(double latitude, float zoom) {
        double lat = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        double merc = Math.log(Math.tan(Math.PI / 4 + lat / 2));
        return (1 - merc / Math.PI) / 2 * 256 * Math.pow(2, zoom);
    }

    static LatLng toLatLng(double x, double y, float zoom) {
        double size = 256 * Math.pow(2, zoom);
        double lon = x / size * 360 - 180;
        double merc = Math.PI * (1 - 2 * y / size);
        double lat = Math.toDegrees(Math.atan(Math.sinh(merc)));
        return new LatLng(lat, lon);
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
