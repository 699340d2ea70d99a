// Stand-in for AMap's navigation SDK (com.amap.api.navi.AmapNaviPage); the real one opens AMap's own
// route screen. Here no screen opens: the route from the params' start (or the current position) through
// the way points to the end is worked out by AMapNavi, and the callback hears the outcome.
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AmapNaviPage {

    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    private static NaviLatLng point(Poi poi) {
        return poi == null || poi.getCoordinate() == null ? null
                : new NaviLatLng(poi.getCoordinate().latitude, poi.getCoordinate().longitude);
    }

    /**
     * No page or navigation runs here, so the callback only hears init failure or a route result;
     * the SDK's page goes on to report navigation events such as onStartNavi and
     * onArriveDestination.
     */
    public void showRouteActivity(Context context, AmapNaviParams params, final INaviInfoCallback callback) {
        final AMapNavi navi;
        try {
            navi = AMapNavi.getInstance(context);
        } catch (AMapException e) {
            if (callback != null) {
                callback.onInitNaviFailure();
            }
            return;
        }
        navi.setCarInfo(params.getCarInfo());
        navi.addAMapNaviListener(new AMapNaviListener() {
            @Override
            public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
                navi.removeAMapNaviListener(this);
                if (callback != null) {
                    callback.onCalculateRouteSuccess(result.getRouteid());
                }
            }

            @Override
            public void onCalculateRouteFailure(AMapCalcRouteResult result) {
                navi.removeAMapNaviListener(this);
                if (callback != null) {
                    callback.onCalculateRouteFailure(result.getErrorCode());
                }
            }
        });
        List<NaviLatLng> ways = new ArrayList<>();
        if (params.getWays() != null) {
            for (Poi way : params.getWays()) {
                NaviLatLng p = point(way);
                if (p != null) {
                    ways.add(p);
                }
            }
        }
        NaviLatLng end = point(params.getEnd());
        List<NaviLatLng> to = end == null ? Collections.<NaviLatLng>emptyList() : Collections.singletonList(end);
        NaviLatLng start = point(params.getStart());
        if (start != null) {
            navi.calculateDriveRoute(Collections.singletonList(start), to, ways, 0);
        } else {
            navi.calculateDriveRoute(to, ways, 0);
        }
    }
}
