/*
 * Base for route overlays on an AMap. Subclasses set mAMap and the start, middle and end points,
 * then call the add methods, which create markers and polylines and keep each one in a field or
 * list. removeFromMap walks those same fields and lists to take everything off the map, and
 * zoomToSpan fits the camera to the points. The colour, width and icon getters give subclasses
 * defaults to draw with or override. Every add method does nothing while mAMap is null.
 */
package com.brinevan.logistics.manager;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.btsteel.driversec.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线覆盖物基类：起终点（途经点）标记、路段折线、站点标记，以及按路线缩放地图。
 * DriveRouteOverLay、TruckRouteOverLay 在此基础上画驾车 / 货车路线。
 */
public class RouteOverLay {

    protected AMap mAMap;
    protected LatLng startPoint;
    protected LatLng middlePoint;
    protected LatLng endPoint;
    protected Marker startMarker;
    protected Marker middleMarker;
    protected Marker endMarker;
    protected boolean nodeIconVisible = true;

    /**
     * stationMarkers are the markers setNodeIconVisibility shows or hides. otherMarkers come from
     * addMarker, and allPolyLines from addPolyLine. removeFromMap empties all three lists.
     */
    protected List<Marker> stationMarkers = new ArrayList<>();
    protected List<Polyline> allPolyLines = new ArrayList<>();
    protected List<Marker> otherMarkers = new ArrayList<>();

    /**
     * 起点、终点标记
     */
    protected void addStartAndEndMarker() {
        if (mAMap == null) {
            return;
        }
        if (startPoint != null) {
            // A null point is skipped, so a route with only a start gets a single marker.
            startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start)).title("起点"));
        }
        if (endPoint != null) {
            endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_finish)).title("终点"));
        }
    }

    /**
     * 起点、途经点、终点标记，图标由调用方给出
     */
    protected void addStartAndMiddleAndEndMarker(int startResId, int middleResId, int endResId) {
        if (mAMap == null) {
            return;
        }
        if (startPoint != null) {
            startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint)
                    .icon(BitmapDescriptorFactory.fromResource(startResId)).title("起点"));
        }
        // The middle marker is added only when middlePoint is set, and removeFromMap handles the
        // case where it was never created.
        if (middlePoint != null) {
            middleMarker = mAMap.addMarker(new MarkerOptions().position(middlePoint)
                    .icon(BitmapDescriptorFactory.fromResource(middleResId)).title("途经点"));
        }
        if (endPoint != null) {
            endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint)
                    .icon(BitmapDescriptorFactory.fromResource(endResId)).title("终点"));
        }
    }

    /**
     * 在地图上加一个带标题的标记
     */
    public void addMarker(LatLng latLng, String title, int resId) {
        if (mAMap == null || latLng == null) {
            return;
        }
        otherMarkers.add(mAMap.addMarker(new MarkerOptions().position(latLng).title(title)
                .icon(BitmapDescriptorFactory.fromResource(resId))));
    }

    protected void addStationMarker(MarkerOptions options) {
        if (mAMap == null || options == null) {
            return;
        }
        Marker marker = mAMap.addMarker(options);
        // Only non-null markers are kept, so the loops in removeFromMap and setNodeIconVisibility
        // never meet a null entry.
        if (marker != null) {
            stationMarkers.add(marker);
        }
    }

    protected void addPolyLine(PolylineOptions options) {
        if (mAMap == null || options == null) {
            return;
        }
        Polyline polyline = mAMap.addPolyline(options);
        if (polyline != null) {
            allPolyLines.add(polyline);
        }
    }

    /**
     * 去掉路线上所有的标记和折线
     */
    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
        }
        if (middleMarker != null) {
            middleMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        for (Marker marker : otherMarkers) {
            marker.remove();
        }
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        // The lists are cleared after removal, so a second call or new additions start from empty.
        stationMarkers.clear();
        otherMarkers.clear();
        allPolyLines.clear();
    }

    /**
     * 移动镜头到起点、（途经点、）终点所在范围
     */
    public void zoomToSpan() {
        // The start and end points are both required, while the middle point is optional.
        if (mAMap == null || startPoint == null || endPoint == null) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        if (middlePoint != null) {
            builder.include(middlePoint);
        }
        builder.include(endPoint);
        // moveCamera jumps without animation. The 50 is the padding kept between the bounds and
        // the map edge.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    /**
     * 站点（转向点）标记是否显示
     */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
        // Only station markers change. The start, middle, end and other markers stay visible.
        for (Marker marker : stationMarkers) {
            marker.setVisible(visible);
        }
    }

    protected BitmapDescriptor getDriveBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.test_icon_car);
    }

    protected float getRouteWidth() {
        return 18f;
    }

    /**
     * 已行驶路段
     */
    protected int getMoveRouteColor() {
        return Color.parseColor("#2999FF");
    }

    /**
     * 未行驶路段
     */
    protected int getNotStartRouteColor() {
        return Color.parseColor("#7FDD81");
    }

    protected int getUnkownRouteColor() {
        return Color.parseColor("#B8B8B8");
    }

    protected int getGrayRouteColor() {
        return Color.GRAY;
    }

    protected int getGreenRouteColor() {
        return Color.GREEN;
    }
}
