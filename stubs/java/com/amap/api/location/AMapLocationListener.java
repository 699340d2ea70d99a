// Stand-in for AMap's location SDK (com.amap.api.location.AMapLocationListener): receives each fix.
package com.amap.api.location;

public interface AMapLocationListener {
    default void onLocationChanged(AMapLocation location) {
    }
}
