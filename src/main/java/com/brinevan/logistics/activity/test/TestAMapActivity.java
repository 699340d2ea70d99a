/*
 * Provides a routed test screen with click handlers that try the map SDK features the driver app
 * uses. One handler requests a location, two open the app's custom navigation screen with fixed
 * destinations, and one opens the SDK's own route page for a fixed route with truck data. The
 * lifecycle hooks are all empty, so nothing runs until a handler is called. CusRoute carries the
 * names and coordinates for the route page.
 */
package com.brinevan.logistics.activity.test;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.PlaceInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.util.AppConfig;

/**
 * <pre>
 *     desc   : 高德地图SDK
 * </pre>
 */
@Route(path = "/bsul/driver/test/test_amap_activity")
public class TestAMapActivity extends RequestParentActivity {
    /**
     * Only the title is set; initView, initData, onRequest and afterOnCreate are empty, so the
     * screen loads no data and sends no requests.
     */
    @Override
    protected void beforeOnCreate() {
        setCustomTitle("高德地图SDK");
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_test_amap_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRequest() {

    }

    @Override
    protected void afterOnCreate() {

    }

    /**
     * Each public onClick method takes a single View, the signature Android needs for handlers
     * named in a layout's onClick attribute.
     */
    public void onClickAlwaysLocation(View v) {
        // A new LocationManager is made on each click, and both callbacks are empty, so neither
        // the result nor the failure is shown.
        new LocationManager(this).getLocationInfoThree(new LocationManager.LocationCallBack() {
                    @Override
                    public void getLocationInfo(LocationInfo locationInfo) {

                    }

                    @Override
                    public void onFail(String s) {

                    }
                }
        );
    }

    public void onClickTruckAimless(View v) {
        // Only the coordinates are set on the place, and this is passed as the extra
        // "unload_place_info".
        PlaceInfo placeInfo = new PlaceInfo();
        placeInfo.setDpLongitude(121.480133);
        placeInfo.setDpLatitude(31.340514);
        // Uses mode 3 and passes no vehicle info, unlike the custom truck handler below, which
        // uses mode 1 with vehicle and task extras.
        ARouter.getInstance().build("/bsul/driver/waybill/custom_amap_navi_activity")
                .withSerializable("unload_place_info", placeInfo)
                .withString("source", "")
                .withInt("mode", 3)
                .navigation(this);
    }

    public void onClickTruckNavi(View v) {
        // Arguments run start name, start latitude, start longitude, then end name, end latitude,
        // end longitude; here the start is at latitude 39.3128 and longitude 109.978.
        final CusRoute cusRoute = new CusRoute("国电国电察哈素煤矿", 39.3128, 109.978, "李家塔站台", 39.3799, 110.121);
        startNavi(true, cusRoute);
    }

    public void onClickCustomTruckNavi(View v) {
        // If the check returns false, this method does nothing further.
        if (AppConfig.checkPermissions(this,
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
        )) {
            VehicleInfo vehicleInfo = new VehicleInfo();
            vehicleInfo.setVehicleNo("沪A12345");
            vehicleInfo.setVehicleLoad(10d);
            // Vehicle length is set as a String, while load, width and height are Doubles.
            vehicleInfo.setVehicleLength("8.9");
            vehicleInfo.setVehicleWidth(2.5);
            vehicleInfo.setVehicleHeight(4d);
            PlaceInfo placeInfo = new PlaceInfo();
            placeInfo.setDpLongitude(116.423285);
            placeInfo.setDpLatitude(39.903785);
            // This call uses navigation() with no context, while onClickTruckAimless passes the
            // activity.
            ARouter.getInstance().build("/bsul/driver/waybill/custom_amap_navi_activity")
                    .withSerializable("unload_place_info", placeInfo)
                    .withSerializable("vehicle_info", vehicleInfo)
                    .withString("source", "")
                    .withInt("mode", 1)
                    .withString("task_id", "1111222233334444")
                    .withString("task_no", "WTD202300001111-0001")
                    .withString("driver_name", "张三")
                    .navigation();
        }
    }

    private void startNavi(boolean withCarInfo, CusRoute cusRoute) {
        // CusRoute stores boxed Doubles, and they are unboxed here into LatLng, so a null
        // coordinate would throw at this point.
        Poi start = new Poi(cusRoute.getStartAddressName(), new LatLng(cusRoute.getStartLat(), cusRoute.getStartLon()), "");
        Poi end = new Poi(cusRoute.getEndAddressName(), new LatLng(cusRoute.getEndLat(), cusRoute.getEndLon()), "");
        // The route page is opened with no waypoints, in driver mode, and at the route-planning
        // page.
        AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER, AmapPageType.ROUTE);
        // The only shown caller passes true, so the truck parameters below are always set; the car
        // info takes every value as a String.
        if (withCarInfo) {
            AMapCarInfo carInfo = new AMapCarInfo();
            carInfo.setCarNumber("蒙B12345挂");
            carInfo.setCarType("1");
            carInfo.setVehicleAxis("6");
            carInfo.setVehicleHeight("3.56");
            carInfo.setVehicleLength("9.6");
            carInfo.setVehicleWidth("2.5");
            carInfo.setVehicleSize("4");
            carInfo.setVehicleLoad("51.99");
            carInfo.setVehicleWeight("20");
            carInfo.setRestriction(true);
            carInfo.setVehicleLoadSwitch(true);
            params.setCarInfo(carInfo);
        }
        params.setNeedDestroyDriveManagerInstanceWhenNaviExit(true);
        // The application context is passed instead of the activity. Of the callbacks, only route
        // failure and recalculation produce any output, and that goes to standard output.
        AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, new INaviInfoCallback() {
            @Override
            public void onInitNaviFailure() {

            }

            @Override
            public void onGetNavigationText(String s) {

            }

            @Override
            public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

            }

            @Override
            public void onArriveDestination(boolean b) {

            }

            @Override
            public void onStartNavi(int i) {

            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {

            }

            @Override
            public void onCalculateRouteFailure(int errorInfo) {
                System.out.println(">>>>>>> onCalculateRouteFailure : " + errorInfo);
            }

            @Override
            public void onReCalculateRoute(int i) {
                System.out.println(">>>>>>> onReCalculateRoute : " + i);
            }

            @Override
            public void onArrivedWayPoint(int i) {

            }

            @Override
            public void onStopSpeaking() {

            }

            @Override
            public void onExitPage(int i) {

            }

            @Override
            public void onStrategyChanged(int i) {

            }

            @Override
            public View getCustomNaviView() {
                // Each getCustom... method returns null, so no custom view is supplied to the
                // navigation page.
                return null;
            }

            @Override
            public View getCustomNaviBottomView() {
                return null;
            }

            @Override
            public View getCustomMiddleView() {
                return null;
            }

            @Override
            public void onMapTypeChanged(int i) {

            }

            @Override
            public void onNaviDirectionChanged(int i) {

            }

            @Override
            public void onDayAndNightModeChanged(int i) {

            }

            @Override
            public void onBroadcastModeChanged(int i) {

            }

            @Override
            public void onScaleAutoChanged(boolean b) {

            }
        });
    }

    /**
     * A plain holder for one route's names and coordinates. isSelect starts false and is not read
     * anywhere in this file.
     */
    public static class CusRoute {
        //是否被选中
        private boolean isSelect;
        //开始名
        private String startAddressName;
        //结束名
        private String endAddressName;

        private Double startLat;
        private Double startLon;

        private Double endLat;
        private Double endLon;

        /**
         * The constructor does not set isSelect, and the coordinates are kept boxed, so a null can
         * be stored here and only fails later, when startNavi unboxes it.
         */
        public CusRoute(String startAddressName, Double startLat, Double startLon, String endAddressName, Double endLat, Double endLon) {
            this.startAddressName = startAddressName;
            this.endAddressName = endAddressName;

            this.startLat = startLat;
            this.startLon = startLon;
            this.endLat = endLat;
            this.endLon = endLon;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getStartAddressName() {
            return startAddressName;
        }

        public void setStartAddressName(String startAddressName) {
            this.startAddressName = startAddressName;
        }

        public String getEndAddressName() {
            return endAddressName;
        }

        public void setEndAddressName(String endAddressName) {
            this.endAddressName = endAddressName;
        }

        public Double getStartLat() {
            return startLat;
        }

        public void setStartLat(Double startLat) {
            this.startLat = startLat;
        }

        public Double getStartLon() {
            return startLon;
        }

        public void setStartLon(Double startLon) {
            this.startLon = startLon;
        }

        public Double getEndLat() {
            return endLat;
        }

        public void setEndLat(Double endLat) {
            this.endLat = endLat;
        }

        public Double getEndLon() {
            return endLon;
        }

        public void setEndLon(Double endLon) {
            this.endLon = endLon;
        }
    }

}
