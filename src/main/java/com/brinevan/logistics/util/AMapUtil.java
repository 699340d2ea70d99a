/*
 * Converts a search-service LatLonPoint into a map LatLng by copying its latitude and longitude;
 * null passes through as null.
 */
package com.brinevan.logistics.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 高德地图坐标转换
 */
public class AMapUtil {

    /**
     * 搜索结果的坐标点转为地图坐标；null 时返回 null
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        if (latLonPoint == null) {
            return null;
        }
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }
}
