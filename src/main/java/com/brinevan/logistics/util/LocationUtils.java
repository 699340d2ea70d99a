/*
 * Pulls the city, district or full address string out of an AMap location fix. All three share one
 * guard: a null fix or a non-zero error code gives an empty string, and a null field also becomes
 * an empty string, so callers never get null.
 */
package com.brinevan.logistics.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;

/**
 * 从高德定位结果中取地址各部分。定位失败（错误码非 0）或没有逆地理信息时返回空串，不返回 null。
 */
public class LocationUtils {

    public static String getLocationStrCity(AMapLocation location, Context context) {
        if (!isSuccess(location)) {
            return "";
        }
        return nonNull(location.getCity());
    }

    public static String getLocationStrDistrict(AMapLocation location, Context context) {
        if (!isSuccess(location)) {
            return "";
        }
        return nonNull(location.getDistrict());
    }

    public static String getLocationStrAddress(AMapLocation location, Context context) {
        if (!isSuccess(location)) {
            return "";
        }
        return nonNull(location.getAddress());
    }

    private static boolean isSuccess(AMapLocation location) {
        // Error code 0 is the only value treated as a successful fix.
        return location != null && location.getErrorCode() == 0;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
