// Part of the AMap stand-in (no AMap class): where the stand-in's position comes from, since nothing
// can locate here. Each read takes, key by key, the system property "amap.location.<key>" (tests set
// these) or else the app asset amap_location.properties. Keys: latitude, longitude (both needed, else
// the fix fails with error 12), accuracy, speed, bearing, address, province, city, district, street,
// streetNum, adCode, poiName, aoiName, and errorCode/errorInfo to make fixes fail.
package com.amap.api.location;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class LocationSetting {

    public static final String ASSET = "amap_location.properties";
    public static final String PROPERTY_PREFIX = "amap.location.";

    private LocationSetting() {
    }

    private static Properties asset(Context context) {
        Properties properties = new Properties();
        if (context == null) {
            return properties;
        }
        try (InputStream in = context.getAssets().open(ASSET)) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            // no asset: only system properties count
        }
        return properties;
    }

    public static String get(Context context, String key) {
        String value = System.getProperty(PROPERTY_PREFIX + key);
        if (value == null) {
            value = asset(context).getProperty(key);
        }
        return value == null ? null : value.trim();
    }

    private static float number(Context context, String key) {
        String value = get(context, key);
        return value == null || value.isEmpty() ? 0f : Float.parseFloat(value);
    }

    private static String text(Context context, String key) {
        String value = get(context, key);
        return value == null ? "" : value;
    }

    /** The current fix; needAddress false leaves the address fields empty. */
    public static AMapLocation read(Context context, boolean needAddress) {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        String errorCode = get(context, "errorCode");
        String latitude = get(context, "latitude");
        String longitude = get(context, "longitude");
        if (errorCode != null && !errorCode.isEmpty() && Integer.parseInt(errorCode) != 0) {
            location.setErrorCode(Integer.parseInt(errorCode));
            location.setErrorInfo(text(context, "errorInfo"));
            return location;
        }
        if (latitude == null || longitude == null) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("no position set (" + ASSET + " or " + PROPERTY_PREFIX + "latitude/longitude)");
            return location;
        }
        location.setLatitude(Double.parseDouble(latitude));
        location.setLongitude(Double.parseDouble(longitude));
        location.setAccuracy(number(context, "accuracy"));
        location.setSpeed(number(context, "speed"));
        location.setBearing(number(context, "bearing"));
        if (needAddress) {
            location.setAddress(text(context, "address"));
            location.setProvince(text(context, "province"));
            location.setCity(text(context, "city"));
            location.setDistrict(text(context, "district"));
            location.setStreet(text(context, "street"));
            location.setStreetNum(text(context, "streetNum"));
            location.setAdCode(text(context, "adCode"));
            location.setPoiName(text(context, "poiName"));
            location.setAoiName(text(context, "aoiName"));
        }
        return location;
    }
}
