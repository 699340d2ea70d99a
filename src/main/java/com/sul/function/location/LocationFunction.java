/*
 * Answers the single "getLocation" call by asking the LocationManager for the last known fix of
 * the GPS, network and passive providers and keeping the newest by fix time. The outcome goes to
 * the callback when one is given, and the chosen Location is also returned.
 */
package com.sul.function.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.sul.function.FunctionCallBack;
import com.sul.function.IFunction;

/**
 * 定位模块。"getLocation"：取系统最近一次定位（GPS、网络、被动依次尝试），
 * 回调 (0, 纬度, 经度)；没有定位或没有权限时回调 (-1, 原因)。
 */
public class LocationFunction implements IFunction {

    @SuppressLint("MissingPermission")
    @Override
    public Object exec(Context context, FunctionCallBack callBack, Object... params) throws Exception {
        // An empty params array gives an empty string and a null first item gives the text "null",
        // so both end in the IllegalArgumentException below.
        String method = params.length > 0 ? String.valueOf(params[0]) : "";
        if (!"getLocation".equals(method)) {
            throw new IllegalArgumentException("不支持的方法：" + method);
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
                Location l = lm.getLastKnownLocation(provider);
                // Only getTime() is compared, so the newest fix wins, not the most precise one: a
                // network fix taken after a GPS fix replaces it.
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            // A SecurityException from any provider drops the whole search, even a fix already
            // found, and the method returns null.
            if (callBack != null) {
                callBack.onResult(-1, "没有定位权限");
            }
            return null;
        }
        if (callBack != null) {
            if (best == null) {
                callBack.onResult(-1, "暂无定位信息");
            } else {
                callBack.onResult(0, best.getLatitude(), best.getLongitude());
            }
        }
        return best;
    }
}
