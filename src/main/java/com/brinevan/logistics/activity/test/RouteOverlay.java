/*
 * Extends the shared route overlay with a drive colour and a camera move that frames the route.
 * zoomToSpan asks getLatLngBounds for the area to show. By default that covers only the start and
 * end points, so subclasses that override it can frame more of the route.
 */
package com.brinevan.logistics.activity.test;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLngBounds;
import com.brinevan.logistics.manager.RouteOverLay;

/**
 * 测试页的路线覆盖物基类：沿用 {@link RouteOverLay} 的起终点标记、折线和站点标记，
 * 另给出驾车路线的颜色；镜头范围由子类的 {@link #getLatLngBounds()} 决定。
 */
public class RouteOverlay extends RouteOverLay {

    /**
     * Kept for subclasses; this class only stores it.
     */
    protected Context mContext;

    public RouteOverlay(Context context) {
        this.mContext = context;
    }

    protected int getDriveColor() {
        return Color.parseColor("#537edc");
    }

    /**
     * 路线的范围，默认为起点和终点
     */
    protected LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(startPoint);
        b.include(endPoint);
        return b.build();
    }

    /**
     * 移动镜头到 {@link #getLatLngBounds()} 的范围
     */
    @Override
    public void zoomToSpan() {
        // Without a map or both end points there is nothing to frame, so the camera stays where it
        // is.
        if (mAMap == null || startPoint == null || endPoint == null) {
            return;
        }
        // 50 is the padding in pixels kept between the bounds and the map's edges.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getLatLngBounds(), 50));
    }
}
