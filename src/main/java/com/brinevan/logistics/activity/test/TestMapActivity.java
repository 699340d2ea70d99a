/*
 * Shows an AMap map and, as soon as the map is set up, asks for a truck route from the BEIJING to
 * the SHANGHAI coordinates. The search callback draws the first returned path with
 * DrivingRouteOverLay. It also stores the result in mTruckRouteRestult and drivingRouteOverlay.
 * The move button reads that shared state and slides a car marker along the path's step polylines,
 * so it does nothing until a search has succeeded. Activity lifecycle calls are passed on to
 * MapView, and any location fixes delivered to onLocationChanged are printed.
 */
package com.brinevan.logistics.activity.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckRouteRestult;
import com.amap.api.services.route.TruckStep;
import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TestMapActivity extends Activity implements AMapLocationListener, View.OnClickListener {

    MapView mMapView = null;

    AMap aMap;

    /**
     * Of these constants, setUpMap uses only BEIJING and SHANGHAI.
     */
    public static final LatLng BEIJING = new LatLng(39.90403, 116.407525); // 北京市经纬度
    public static final LatLng ZHONGGUANCUN = new LatLng(39.983456, 116.315495); // 北京市中关村经纬度
    public static final LatLng SHANGHAI = new LatLng(31.238068, 121.501654);// 上海市经纬度
    public static final LatLng FANGHENG = new LatLng(39.989614, 116.481763); // 方恒国际中心经纬度
    public static final LatLng CHENGDU = new LatLng(30.679879, 104.064855);// 成都市经纬度
    public static final LatLng XIAN = new LatLng(34.341568, 108.940174);// 西安市经纬度
    public static final LatLng ZHENGZHOU = new LatLng(34.7466, 113.625367);// 郑州市经纬度

    RouteSearch mRouteSearch;
    /**
     * Stays null until the first successful route search. addMove checks it before doing anything.
     */
    DrivingRouteOverLay drivingRouteOverlay;
    Polyline polyline;
    TruckRouteRestult mTruckRouteRestult;
    /**
     * Created on the first move press and reused on later presses. onDestroy stops it.
     */
    MovingPointOverlay smoothMarker;//平滑移动的Marker
    private Marker marker;//车的标记点

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_map);

        mMapView = findViewById(R.id.activity_test_map__map_view);
        findViewById(R.id.activity_test_map__move).setOnClickListener(this);
        // MapView needs its onCreate with the saved state before the map is used, so this call
        // comes before init().
        mMapView.onCreate(savedInstanceState);
        init();
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The null check means a repeat call to init does not fetch the map or set it up a second
        // time.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap();
        }
    }

    private void setUpMap() {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));

        try {
            mRouteSearch = new RouteSearch(TestMapActivity.this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // The listener is set before calculateTruckRouteAsyn runs, so the asynchronous result has
        // a handler when it arrives.
        mRouteSearch.setOnTruckRouteSearchListener(new RouteSearch.OnTruckRouteSearchListener() {
            @Override
            public void onTruckRouteSearched(TruckRouteRestult truckRouteRestult, int errorCode) {
                // Every result, success or not, first removes all overlays, including any car
                // marker added earlier.
                aMap.clear();// 清理地图上的所有覆盖物
                // 1000 is the AMap search success code; any other code is shown as a toast.
                if (errorCode == 1000) {
                    if (truckRouteRestult != null && truckRouteRestult.getPaths() != null) {
                        if (truckRouteRestult.getPaths().size() > 0) {
                            mTruckRouteRestult = truckRouteRestult;
                            // Only the first path is drawn, and addMove later follows the same
                            // index.
                            TruckPath drivePath = mTruckRouteRestult.getPaths()
                                    .get(0);
                            drivingRouteOverlay = new DrivingRouteOverLay(
                                    TestMapActivity.this, aMap, drivePath,
                                    mTruckRouteRestult.getStartPos(),
                                    mTruckRouteRestult.getTargetPos(), null);
                            drivingRouteOverlay.setNodeIconVisibility(true);//是否显示节点图标
                            drivingRouteOverlay.setIsColorfulline(false);//是否用颜色标记拥堵状态
                            drivingRouteOverlay.addToMap();
                            drivingRouteOverlay.zoomToSpan();

                        } else {
                            ToastUtils.showShortToast(R.string.no_result);
                        }

                    } else {
                        ToastUtils.showShortToast(R.string.no_result);
                    }
                } else {
                    ToastUtils.showShortToast(errorCode);
                }
            }
        });

        //北京---上海
        LatLonPoint start = new LatLonPoint(BEIJING.latitude, BEIJING.longitude);
        LatLonPoint end = new LatLonPoint(SHANGHAI.latitude, SHANGHAI.longitude);
        int mode = 0;
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        RouteSearch.TruckRouteQuery query = new RouteSearch.TruckRouteQuery(fromAndTo, mode, null, 4);
        // Returns at once; the route arrives later in the listener above.
        mRouteSearch.calculateTruckRouteAsyn(query);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }
    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }
    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The marker animation is stopped before the map view is destroyed, so it does not keep
        // running against a map that is torn down.
        if (smoothMarker != null) {
            smoothMarker.stopMove();
        }
        mMapView.onDestroy();
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 marks a valid fix; otherwise the fix is ignored.
            if (aMapLocation.getErrorCode() == 0) {
                //定位类型
                int locationType = aMapLocation.getLocationType();
                //纬度
                double latitude = aMapLocation.getLatitude();
                //经度
                double longitude = aMapLocation.getLongitude();
                //获取精度信息
                float accuracy = aMapLocation.getAccuracy();

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                Date date = new Date(aMapLocation.getTime());
                df.format(date);

                // Prints the fix time, then longitude, then latitude, separated by commas.
                System.out.println(">>>>>>>>>>> location : " + df.format(date) + ","+ longitude
                        +","+ latitude);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_test_map__move) {
            addMove();
        }
    }

    private void addMove() {
        // 路线尚未规划成功
        if (drivingRouteOverlay == null || mTruckRouteRestult == null) {
            return;
        }
        LatLngBounds latLngBounds = drivingRouteOverlay.getLatLngBounds();
        // Fits the camera to the route bounds with 50 pixels of padding.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 50));
        // The car marker and its MovingPointOverlay are built only once. Later presses reset the
        // points and restart the move from the first point.
        if (smoothMarker == null) {
            // 添加车的标记点
            MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.test_icon_car)).anchor(0.5f, 0.5f);
            marker = aMap.addMarker(markerOptions);
            smoothMarker = new MovingPointOverlay(aMap, marker);
        }
        List<LatLng> latLngs = new ArrayList<>();
        // Joins each step's polyline in order into one point list, converting every LatLonPoint to
        // a map LatLng through the overlay.
        for (TruckStep s : mTruckRouteRestult.getPaths().get(0).getSteps()) {
            for (LatLonPoint p : s.getPolyline()) {
                LatLng lang = drivingRouteOverlay.convertToLatLng(p);
                latLngs.add(lang);
            }
        }
        smoothMarker.setPoints(latLngs);
        //小车移动总时间以 s 为单位
        float totalDuration = 40;
        smoothMarker.setTotalDuration((int) totalDuration);
        marker.showInfoWindow();
        smoothMarker.startSmoothMove();
    }

    /**
     * Both the window and contents callbacks delegate to getInfoWindowView.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {

        @Override
        public View getInfoWindow(Marker marker) {
            return getInfoWindowView(marker);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return getInfoWindowView(marker);
        }
    };

    private View getInfoWindowView(Marker marker) {
        return null;
    }
}
