/*
 * Draws a truck route from the map SDK's path result onto an AMap as polylines and markers, and
 * offers static helpers for straight-line distance and for a point part-way along a segment. The
 * constructor stores the map, the path, the converted start and end points and the through-point
 * list, and addToMap does the drawing. addToMap walks every step of the path, collects its points
 * and traffic (TMC) sections, adds step and through-point markers, and then draws either one plain
 * line or one line per run of traffic status. removeFromMap undoes the drawing, and the setters
 * take effect on the next addToMap.
 */
package com.brinevan.logistics.activity.test;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.TMC;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckStep;
import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.util.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 卡车路线绘制
 * </pre>
 */
public class DrivingRouteOverLay extends RouteOverlay {
    /**
     * Only read by addToMap; a null path makes addToMap add nothing.
     */
    private TruckPath drivePath;//驾车路径
    /**
     * Rebuilt by each addToMap from the TMC sections of every step, in step order, and then passed
     * to colorWayUpdate.
     */
    private List<TMC> tmcs;
    private List<LatLonPoint> throughPointList;//地图上需要绘制的途经点坐标集合
    /**
     * Filled by addThroughPointMarker and emptied by removeFromMap, so
     * setThroughPointIconVisibility only reaches markers that are currently drawn.
     */
    private List<Marker> throughPointMarkerList = new ArrayList<Marker>();//地图上绘制的途经点Marker
    /**
     * Holds the same step points as mPolylineOptions, but without the start and end points; it is
     * rebuilt on each addToMap.
     */
    private List<LatLng> mLatLngsOfPath;
    /**
     * Stored so that markers created later by addThroughPointMarker use the last value given to
     * setThroughPointIconVisibility.
     */
    private boolean throughPointMarkerVisible = true;
    private PolylineOptions mPolylineOptions;
    /**
     * Holds the run of same-status points being built by colorWayUpdate; it is replaced each time
     * the status changes.
     */
    private PolylineOptions mPolylineOptionscolor = null;
    private boolean isColorfulline = true;//是否分段颜色绘制

    /**
     * Route line width; a value of 0 makes addToMap skip drawing entirely.
     */
    private float mWidth = 25;
    private Context mContext;

    public DrivingRouteOverLay(Context context, AMap amap, TruckPath drivePath,
                               LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList) {
        super(context);
        this.mContext = context;
        this.mAMap = amap;
        this.drivePath = drivePath;
        // Start and end are converted once here, so getLatLngBounds and the dotted connector lines
        // use these LatLng values.
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
        // The caller's list is kept by reference, not copied, so later changes to it affect the
        // markers and bounds.
        this.throughPointList = throughPointList;
    }

    /**
     * 设置是否分段颜色绘制路线
     *
     * @param isColorfulline 是否分段颜色绘制路线
     */
    public void setIsColorfulline(boolean isColorfulline) {
        this.isColorfulline = isColorfulline;
    }

    /**
     * 获取路线宽度
     */
    @Override
    public float getRouteWidth() {
        return mWidth;
    }

    /**
     * 设置路线宽度
     *
     * @param mWidth 路线宽度
     */
    public void setRouteWidth(float mWidth) {
        this.mWidth = mWidth;
    }

    /**
     * 添加驾车路线添加到地图上显示。
     */
    public void addToMap() {
        // Runs before the map null check, so mPolylineOptions is always replaced, even when
        // nothing gets drawn.
        initPolylineOptions();
        try {
            if (mAMap == null) {
                return;
            }
            if (mWidth != 0.0 && drivePath != null) {
                mLatLngsOfPath = new ArrayList<LatLng>();
                List<TruckStep> drivePaths = drivePath.getSteps();
                LatLng driveLatlng = null;
                tmcs = new ArrayList<TMC>();
                // The line runs start point, then every point of every step in order, then the end
                // point.
                mPolylineOptions.add(startPoint);
                // 添加路线点
                for (int i = 0; i < drivePaths.size(); i++) {
                    TruckStep drivestep = drivePaths.get(i);
                    List<LatLonPoint> latlonpoints = drivestep.getPolyline();
                    List<TMC> truckTMCs = drivestep.getTMCs();
                    tmcs.addAll(truckTMCs);
                    // Each step's marker sits on that step's first point; an empty step polyline
                    // throws here, and the catch below stops the drawing part-way.
                    driveLatlng = convertToLatLng(latlonpoints.get(0));
                    addDrivingStationMarkers(drivestep, driveLatlng);
                    for (int j = 0; j < latlonpoints.size(); j++) {
                        LatLonPoint latlonpoint = latlonpoints.get(j);
                        mPolylineOptions.add(convertToLatLng(latlonpoint));
                        mLatLngsOfPath.add(convertToLatLng(latlonpoint));
                    }
                }
                mPolylineOptions.add(endPoint);
                // 删除起、终点Marker
                if (startMarker != null) {
                    startMarker.remove();
                    startMarker = null;
                }
                if (endMarker != null) {
                    endMarker.remove();
                    endMarker = null;
                }
                addStartAndEndMarker();
                addThroughPointMarker();
                // Colored drawing needs at least one TMC section; otherwise, or when
                // isColorfulline is false, the plain line built above is drawn.
                if (isColorfulline && tmcs.size() > 0)
                    colorWayUpdate(tmcs);
                else
                    showPolyline();
            }
        } catch (Throwable e) {
            // Any failure is only printed, so whatever was already added to the map stays there.
            e.printStackTrace();

        }
    }

    private void initPolylineOptions() {
        mPolylineOptions = null;

        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.color(getDriveColor()).width(getRouteWidth());

    }

    private void showPolyline() {
        addPolyLine(mPolylineOptions);
    }

    /**
     * 更新分段颜色绘制路线，相同路况的连续路段合并为一条线
     */
    private void colorWayUpdate(List<TMC> tmcSection) {
        if (mAMap == null)
            return;
        if (tmcSection != null && tmcSection.size() > 0) {
            // A dotted line joins the route start to the first point of the first traffic section.
            addPolyLine(new PolylineOptions().add(this.startPoint, AMapUtil.convertToLatLng(tmcSection.get(0).getPolyline().get(0))).setDottedLine(true));
            String preStatus = "";
            mPolylineOptionscolor = null;
            for (int i = 0; i < tmcSection.size(); i++) {
                TMC tmc = tmcSection.get(i);
                List<LatLonPoint> tmcLatLonPoint = tmc.getPolyline();
                // A section with the same status as the previous one extends the current line,
                // starting from index 1 so that point 0 is not added again; for example, statuses
                // 畅通, 畅通, 拥堵 give a green line covering both of the first two sections and a red
                // line for the third.
                if (preStatus.equals(tmc.getStatus())) {
                    for (int j = 1; j < tmcLatLonPoint.size(); j++) {
                        mPolylineOptionscolor.add(AMapUtil.convertToLatLng(tmcLatLonPoint.get(j)));
                    }
                } else {
                    // When the status changes, the finished run is drawn in the previous status's
                    // color before a new run starts.
                    if (mPolylineOptionscolor != null) {
                        addPolyLine(mPolylineOptionscolor.color(getcolor(preStatus)));
                    }
                    mPolylineOptionscolor = null;
                    mPolylineOptionscolor = new PolylineOptions().width(getRouteWidth());
                    preStatus = tmc.getStatus();
                    for (int j = 0; j < tmcLatLonPoint.size(); j++) {
                        mPolylineOptionscolor.add(AMapUtil.convertToLatLng(tmcLatLonPoint.get(j)));
                    }
                }
                // After the last section, the open run is drawn, and a dotted line joins its last
                // point to the route end.
                if (i == tmcSection.size() - 1 && mPolylineOptionscolor != null) {
                    addPolyLine(mPolylineOptionscolor.color(getcolor(preStatus)));
                    addPolyLine(new PolylineOptions().add(AMapUtil.convertToLatLng(tmcLatLonPoint.get(tmcLatLonPoint.size() - 1)), this.endPoint).setDottedLine(true));
                }
            }
        }
    }

    /**
     * 根据拥堵情况设置颜色
     *
     */
    private int getcolor(String status) {
        String sta = "畅通";
        String sta2 = "缓行";
        String sta3 = "拥堵";
        String sta4 = "严重拥堵";
        // Any status other than the four listed keeps this default color.
        int color = Color.parseColor("#537edc");
        if (status.equals(sta)) {
            // 畅通
            color = Color.GREEN;
        } else if (status.equals(sta2)) {
            // 缓行
            color = Color.YELLOW;
        } else if (status.equals(sta3)) {
            // 拥堵
            color = Color.RED;
        } else if (status.equals(sta4)) {
            // 严重拥堵
            color = Color.parseColor("#990033");
        }
        return color;
    }

    /**
     * Same conversion as AMapUtil.convertToLatLng, used for the step points in addToMap.
     */
    public LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    // 添加驾车路段标记
    private void addDrivingStationMarkers(TruckStep drivestep, LatLng latLng) {
        addStationMarker(new MarkerOptions()
                .position(latLng)
                .title("方向:" + drivestep.getAction() + "\n道路:" + drivestep.getRoad())
                .snippet(drivestep.getInstruction()).visible(nodeIconVisible)
                .anchor(0.5f,
                        0.5f)
                .icon(getDriveBitmapDescriptor())
                );
    }

    @Override
    protected LatLngBounds getLatLngBounds() {
        // The bounds cover only the start, end and through points; the intermediate path points
        // are not included.
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        if (throughPointList != null && throughPointList.size() > 0) {
            for (int i = 0; i < throughPointList.size(); i++) {
                b.include(new LatLng(throughPointList.get(i).getLatitude(), throughPointList.get(i).getLongitude()));
            }
        }
        return b.build();
    }

    /**
     * 设置是否显示途经点图标
     *
     */
    public void setThroughPointIconVisibility(boolean visible) {
        try {
            // The flag is saved first so that later markers match it, and then each marker that is
            // already drawn is updated.
            throughPointMarkerVisible = visible;
            if (throughPointMarkerList != null && throughPointMarkerList.size() > 0) {
                for (int i = 0; i < throughPointMarkerList.size(); i++) {
                    Marker marker = throughPointMarkerList.get(i);
                    marker.setVisible(visible);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 途经点图标
     */
    private void addThroughPointMarker() {
        if (throughPointList == null || throughPointList.size() <= 0) {
            return;
        }
        // Null entries are skipped; mAMap is not checked here because addToMap has already
        // returned when it is null.
        for (int i = 0; i < throughPointList.size(); i++) {
            LatLonPoint latLonPoint = throughPointList.get(i);
            if (latLonPoint != null) {
                throughPointMarkerList.add(mAMap.addMarker((new MarkerOptions())
                        .position(
                                new LatLng(latLonPoint.getLatitude(),
                                        latLonPoint.getLongitude()))
                        .visible(throughPointMarkerVisible)
                        .icon(getThroughPointBitDes()).title("途经点")));
            }

        }
    }

    /**
     * 途经点Marker样式
     */
    private BitmapDescriptor getThroughPointBitDes() {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.bianji);
        return bitmapDescriptor;
    }

    //===============================距离计算============================================
    /**
     * 计算两个经纬度之间的直线距离
     * @param startLatLng
     * @param endLatLng
     * @return
     */
    public static int calculateDistance(LatLng startLatLng, LatLng endLatLng) {
        return calculateDistance(startLatLng.longitude, startLatLng.latitude, endLatLng.longitude, endLatLng.latitude);
    }

    public static int calculateDistance(double startLongitude, double startLatitude, double endLongitude,  double endLatitude) {
        // Each degree value is scaled by the same factor, and its sine and cosine give the x, y
        // and z coordinates of the point on a unit sphere.
        double radStartLon = startLongitude * 0.01745329251994329;
        double radStartLat = startLatitude * 0.01745329251994329;
        double radEndLon = endLongitude * 0.01745329251994329;
        double radEndLat = endLatitude * 0.01745329251994329;
        double sinStartLon = Math.sin(radStartLon);
        double sinStartLat = Math.sin(radStartLat);
        double cosStartLon = Math.cos(radStartLon);
        double cosStartLat = Math.cos(radStartLat);
        double sinEndLon = Math.sin(radEndLon);
        double sinEndLat = Math.sin(radEndLat);
        double cosEndLon = Math.cos(radEndLon);
        double cosEndLat = Math.cos(radEndLat);
        // 两点单位球面坐标之差（弦向量）
        double[] vectorC = new double[]{cosStartLon * cosStartLat - cosEndLon * cosEndLat, cosStartLat * sinStartLon - cosEndLat * sinEndLon, sinStartLat - sinEndLat};
        // Length of the straight chord between the two unit-sphere points; identical points give a
        // chord of 0 and a distance of 0.
        double chord = Math.sqrt(vectorC[0] * vectorC[0] + vectorC[1] * vectorC[1] + vectorC[2] * vectorC[2]);
        // 弦长换算为大圆距离，系数为地球直径（米）
        int distance = (int)(Math.asin(chord / 2.0D) * 1.27420015798544E07);
        return distance;
    }

    public static LatLng getPointForDis(LatLng start,LatLng end, double distance) {
        // The requested distance is taken as a fraction of the segment's length and applied
        // linearly to latitude and longitude; for example, 500 over a 2000 m segment gives 0.25, a
        // point a quarter of the way from start toward end.
        double dDistance = distance/calculateDistance(start,end);
        double fPntLat = start.latitude + (end.latitude - start.latitude) * dDistance;
        double fPntLon = start.longitude + (end.longitude - start.longitude) * dDistance;
        return new LatLng(fPntLat,fPntLon);
    }
    //===============================距离计算============================================

    /**
     * 删除驾车线路以及标记
     */
    @Override
    public void removeFromMap() {
        try {
            // The parent's markers and lines are removed first, then the through-point markers,
            // and the list is cleared so the next addToMap starts empty.
            super.removeFromMap();
            if (throughPointMarkerList != null
                    && throughPointMarkerList.size() > 0) {
                for (int i = 0; i < throughPointMarkerList.size(); i++) {
                    Marker marker = throughPointMarkerList.get(i);
                    marker.remove();
                }
                throughPointMarkerList.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the single-line options from the last addToMap, or null before the first call; in
     * colored mode these options are built but not drawn.
     */
    public PolylineOptions getPolylineOptions() {
        return mPolylineOptions;
    }
}
