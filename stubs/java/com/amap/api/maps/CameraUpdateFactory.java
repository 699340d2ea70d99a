// Stand-in for AMap's 3D map SDK (com.amap.api.maps.CameraUpdateFactory): camera changes, worked out
// from the map view's size (a bounds update picks the largest zoom that shows the whole box).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Only zoomTo and newLatLngBounds are here; the SDK's factory also has newLatLng, newLatLngZoom,
 * zoomIn, zoomOut and newCameraPosition.
 */
public class CameraUpdateFactory {

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((current, width, height) ->
                new CameraPosition(current.target, Mercator.clampZoom(zoom), current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, width, height) -> {
            LatLng center = Mercator.toLatLng(
                    (Mercator.x(bounds.southwest.longitude, 0) + Mercator.x(bounds.northeast.longitude, 0)) / 2,
                    (Mercator.y(bounds.southwest.latitude, 0) + Mercator.y(bounds.northeast.latitude, 0)) / 2, 0);
            double spanX = Mercator.x(bounds.northeast.longitude, 0) - Mercator.x(bounds.southwest.longitude, 0);
            double spanY = Mercator.y(bounds.southwest.latitude, 0) - Mercator.y(bounds.northeast.latitude, 0);
            double usableX = Math.max(1, width - 2 * padding);
            double usableY = Math.max(1, height - 2 * padding);
            double zoomX = spanX <= 0 ? Mercator.MAX_ZOOM : Math.log(usableX / spanX) / Math.log(2);
            double zoomY = spanY <= 0 ? Mercator.MAX_ZOOM : Math.log(usableY / spanY) / Math.log(2);
            float zoom = Mercator.clampZoom((float) Math.floor(Math.min(zoomX, zoomY)));
            return new CameraPosition(center, zoom, current.tilt, current.bearing);
        });
    }
}
