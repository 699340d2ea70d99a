// Part of the AMap 2D map stand-in (no AMap class): what a map's overlays report back to their map
// (a removal, a change to redraw, an info window to show).
package com.amap.api.maps2d.model;

public interface Overlays {

    void onRemoved(Object overlay);

    void onChanged();

    void onShowInfoWindow(Marker marker);
}
