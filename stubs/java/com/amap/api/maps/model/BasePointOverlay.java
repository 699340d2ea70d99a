// Stand-in for AMap's 3D map SDK (com.amap.api.maps.model.BasePointOverlay): a point drawn on the map.
package com.amap.api.maps.model;

public abstract class BasePointOverlay {

    public abstract LatLng getPosition();

    public abstract void setPosition(LatLng position);

    public abstract void remove();
}
