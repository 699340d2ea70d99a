// Stand-in for AMap's 2D map SDK (com.amap.api.maps2d.UiSettings): which map controls show.
package com.amap.api.maps2d;

public final class UiSettings {

    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
