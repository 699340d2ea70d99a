/*
 * Shows a transport order on an AMap map. On create, it centres the map on the app's stored
 * location, fetches the order on a background GetDataThread and waits for the reply through
 * mHandler. A successful reply replaces mData. It then sends a green driving-route search from the
 * order's start to its end through processData. It also places start, end and driver markers
 * through refreshData, fitting the camera to them the first time. The title's right button sends a
 * yellow driving-route search from the driver to the end on its first press and afterwards toggles
 * that line on and off. Route results arrive asynchronously in MyOnRouteSearchListener, which
 * draws the first path and re-adds the stored markers by replaying their options.
 */
package com.brinevan.logistics.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.GetTranOrderInfoData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.MyDrivingRouteOverlay;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车辆位置
 */
@SuppressLint("HandlerLeak")
public class CarLocationActivity extends BaseActivity implements
        AMap.OnMapLoadedListener, View.OnClickListener, AMap.OnMarkerDragListener,
        AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter {
    private MapView mapView;
    private AMap aMap;// 地图控制器对象
    /**
     * Read from the launching intent together with loadingBillId; both are combined into the fetch
     * URL.
     */
    private String tranOrderId;
    private String ca;
    private String loadingBillId;
    /**
     * The running fetch thread, if any; it is interrupted before a new fetch starts and again in
     * onDestroy.
     */
    private GetDataThread mThread;
    private ImageView locationIV;// 定位

    /**
     * Creates the marker map and an empty order object before onCreate, so a route-button press
     * before the first reply hands yellowLineData this empty object rather than null.
     */
    public CarLocationActivity() {
        markerMap = new HashMap<String, Marker>();
        mData = new GetTranOrderInfoData();
    }

    private ProgressDialog mDialog;
    /**
     * Message id posted 20 seconds after each onResume and removed in onPause and onDestroy.
     */
    private final int SCROLL_WHAT = 0;
    /**
     * Shared by both route listeners, so it holds whichever successful drive result arrived last.
     */
    private DriveRouteResult driveRouteResult;

    /**
     * Entries are stored under the first car's id; refreshData checks its emptiness to tell
     * whether any point was ever placed.
     */
    private HashMap<String, Marker> markerMap;
    private LogisticsSteel app;
    private MyOnRouteSearchListener yellListener;
    /**
     * True until refreshData first reaches the camera fit; it also limits info windows to the
     * markers added in that first call.
     */
    private boolean isFirst = true;
    /**
     * Created lazily on the first route-button press; while it is non-null, later presses only
     * toggle the drawn line.
     */
    private RouteSearch yellRouteSearch;
    /**
     * Parallel lists: the same index holds a marker's options and the marker made from them, which
     * lets the listener remove and re-add every marker.
     */
    private List<MarkerOptions> markerOptions = new ArrayList<MarkerOptions>();
    private List<Marker> markers = new ArrayList<Marker>();

    /**
     * 通过路径状态信息，动态的显示路线
     *
     * @param exchangeCar
     */
    private void processData(GetTranOrderInfoData exchangeCar) {
        // Builds a new RouteSearch on every call, each with its own green listener of width 5; if
        // the constructor throws, the method returns silently with no route and no toast.
        RouteSearch routeSearch;
        try {
            routeSearch = new RouteSearch(this);
        } catch (AMapException e) {
            return;
        }
        routeSearch.setRouteSearchListener(new MyOnRouteSearchListener(
                Color.GREEN, 5));
        // A missing car list or any coordinate string equal to a single space stops here with a
        // toast; otherwise the strings go to Double.parseDouble, which throws on non-numeric text.
        if (null == exchangeCar
                || exchangeCar.getCars() == null
                || exchangeCar.getCars().size() == 0
                || exchangeCar.getStartLat().equals(" ")
                || exchangeCar.getStartLng().equals(" ")
                || exchangeCar.getEndLat().equals(" ")
                || exchangeCar.getEndLng().equals(" ")) {
            Toast.makeText(CarLocationActivity.this, "没有车辆信息或未获取到车辆坐标！",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        double longitude;
        double latitude;
        List<LatLng> lists = new ArrayList<LatLng>();
        LatLng latLng;
        // Pass 1 reads the start point and pass 2 the end point, so lists holds exactly start then
        // end, the order the query below depends on.
        for (int i = 1; i <= 2; i++) {
            if (i == 1) {
                longitude = Double.parseDouble(exchangeCar.getStartLng());
                latitude = Double.parseDouble(exchangeCar.getStartLat());
            } else {
                longitude = Double.parseDouble(exchangeCar.getEndLng());
                latitude = Double.parseDouble(exchangeCar.getEndLat());
            }
            latLng = new LatLng(latitude, longitude);
            lists.add(latLng);
        }

        if (lists.size() > 0) {
            LatLonPoint startPoint = new LatLonPoint(lists.get(0).latitude,
                    lists.get(0).longitude);
            LatLonPoint endPoint = new LatLonPoint(lists.get(1).latitude,
                    lists.get(1).longitude);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            // Drive query with mode 0, no waypoints, no avoid polygons and an empty avoid-road
            // string; its result arrives later in the listener's onDriveRouteSearched, not here.
            RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 0,
                    null, null, "");

            routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
        }
    }

    /**
     * @param exchangeCar 显示黄色路线,按设置允许的路线
     */
    private void yellowLineData(GetTranOrderInfoData exchangeCar) {
        // Only the first press, or the first press after a failed check reset the field to null,
        // builds the search; later presses fall to the else branch and only toggle the line.
        if (yellRouteSearch == null) {
            try {
                yellRouteSearch = new RouteSearch(this);
            } catch (AMapException e) {
                return;
            }
            // Uses the driver icon as the route's start icon, since this route begins at the
            // driver. The listener is kept in a field so isShow can be called on it later.
            yellListener = new MyOnRouteSearchListener(Color.YELLOW, 5,
                    R.drawable.new_point);
            yellRouteSearch.setRouteSearchListener(yellListener);
            if (null == exchangeCar
                    || exchangeCar.getCars() == null
                    || exchangeCar.getCars().size() == 0
                    || exchangeCar.getDirverLat().equals(" ")
                    || exchangeCar.getDriverLng().equals(" ")
                    || exchangeCar.getEndLat().equals(" ")
                    || exchangeCar.getEndLng().equals(" ")) {
                Toast.makeText(CarLocationActivity.this, "没有车辆信息或未获取到车辆坐标！",
                        Toast.LENGTH_SHORT).show();
                // no search was sent: the next press builds it again
                yellRouteSearch = null;
                return;
            }
            double longitude;
            double latitude;
            List<LatLng> lists = new ArrayList<LatLng>();
            LatLng latLng;
            // Pass 1 reads the driver position and pass 2 the end, so the yellow route runs from
            // driver to destination.
            for (int i = 1; i <= 2; i++) {
                if (i == 1) {
                    longitude = Double.parseDouble(exchangeCar.getDriverLng());
                    latitude = Double.parseDouble(exchangeCar.getDirverLat());
                } else {
                    longitude = Double.parseDouble(exchangeCar.getEndLng());
                    latitude = Double.parseDouble(exchangeCar.getEndLat());
                }
                latLng = new LatLng(latitude, longitude);
                lists.add(latLng);
            }

            if (lists.size() > 0) {
                LatLonPoint startPoint = new LatLonPoint(lists.get(0).latitude,
                        lists.get(0).longitude);
                LatLonPoint endPoint = new LatLonPoint(lists.get(1).latitude,
                        lists.get(1).longitude);
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
                RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(
                        fromAndTo, 0, null, null, "");

                yellRouteSearch.calculateDriveRouteAsyn(driveRouteQuery);
            }
        } else {
            // The overlay stays null until a successful result arrives, so presses while the
            // search is pending, or after it failed, do nothing.
            if (yellListener.myDrivingRouteOverlay != null) {
                yellListener.isShow();
            }
        }

    }

    /**
     * Places new markers for the order's points and, on the first call that reaches the end, fits
     * the camera around them; the same start and end checks as processData come first.
     */
    private void refreshData(GetTranOrderInfoData exchangeCar) {
        if (null == exchangeCar
                || exchangeCar.getCars() == null
                || exchangeCar.getCars().size() == 0
                || exchangeCar.getStartLat().equals(" ")
                || exchangeCar.getStartLng().equals(" ")
                || exchangeCar.getEndLat().equals(" ")
                || exchangeCar.getEndLng().equals(" ")) {
            Toast.makeText(CarLocationActivity.this, "驾驶员数据暂时不全，无法跟踪状态！",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        LatLngBounds.Builder bounds = new LatLngBounds.Builder();

        double longitude;
        double latitude;
        Marker mk;
        List<LatLng> lists = new ArrayList<LatLng>();
        LatLng latLng;
        String cid;
        MarkerOptions markerOption;
        Marker marker;
        // Pass 1 is the start, pass 2 the end and pass 3 the driver; the pass number also picks
        // each marker's title, snippet and icon below.
        for (int i = 1; i <= 3; i++) {
            if (i == 1) {
                longitude = Double.parseDouble(exchangeCar.getStartLng());
                latitude = Double.parseDouble(exchangeCar.getStartLat());
            } else if (i == 2) {
                longitude = Double.parseDouble(exchangeCar.getEndLng());
                latitude = Double.parseDouble(exchangeCar.getEndLat());
            } else {
                longitude = Double.parseDouble(exchangeCar.getDriverLng());
                latitude = Double.parseDouble(exchangeCar.getDirverLat());
            }
            cid = exchangeCar.getCars().get(0).getId();
            mk = markerMap.get(i);
            latLng = new LatLng(latitude, longitude);
            lists.add(latLng);
            // A point with a zero latitude or longitude gets no marker and stays out of the
            // bounds. For example, start (30.5, 114.3), end (0, 0) and driver (30.6, 114.4) place
            // two markers, and the camera fits those two.
            if (longitude != 0 && latitude != 0) {
                if (mk == null) {
                    // 添加起点、终点和车选到地图上
                    if (i == 1) {
                        markerOption = new MarkerOptions()
                                .position(latLng)
                                .title("起点")
                                .snippet(exchangeCar.getStartAddress())
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.start_point))
                                .draggable(true);
                        marker = aMap.addMarker(markerOption);

                    } else if (i == 2) {
                        markerOption = new MarkerOptions()
                                .position(latLng)
                                .title("终点")
                                .snippet(exchangeCar.getEndAddress())
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.end_point))
                                .draggable(true);
                        marker = aMap.addMarker(markerOption);

                    } else {
                        // The driver marker shows the first car's number as its title, with the
                        // driver's name and phone on two lines of the snippet.
                        markerOption = new MarkerOptions()
                                .position(latLng)
                                .title(exchangeCar.getCars().get(0).getNumber())
                                .snippet(
                                        "司机:" + exchangeCar.getCars().get(0).getName() + "\n"
                                                + "电话:" + exchangeCar.getCars().get(0).getMobile())
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.new_point))
                                .draggable(true);
                        marker = aMap.addMarker(markerOption);

                    }
                    if (isFirst) {
                        marker.showInfoWindow();
                    }
                    // Each new marker is recorded in markerMap under the first car's id, and at
                    // matching indexes in markerOptions and markers so the route listener can
                    // replay it later.
                    markerMap.put(cid, marker);
                    markerOptions.add(markerOption);
                    markers.add(marker);
                } else {
                    // Moving an existing marker also resets its snippet to the start address,
                    // whichever point it marks.
                    mk.setPosition(latLng);
                    mk.setSnippet(exchangeCar.getStartAddress());

                }
                // 设定地图的缩放范围
                bounds.include(latLng);

            }
        }
        // Returning here means a first call where every point was skipped never builds empty
        // bounds below.
        if (markerMap.isEmpty()) {
            Toast.makeText(CarLocationActivity.this, "驾驶员数据暂时不全，无法跟踪状态！",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // The camera is fitted only once, so later calls leave the user's pan and zoom alone; the
        // current zoom, truncated to int, is passed as the second argument of newLatLngBounds.
        if (isFirst) {
            int zoom = (int) aMap.getCameraPosition().zoom;
            CameraUpdate upd = CameraUpdateFactory.newLatLngBounds(
                    bounds.build(), zoom);
            aMap.moveCamera(upd);
            isFirst = false;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_car_line);

        LinearLayout layout = (LinearLayout) findViewById(R.id.caozuo);

        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        RelativeLayout mBack = (RelativeLayout) findViewById(R.id.rlayout_back);
        mBack.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.tv_title_content);
        title.setVisibility(View.VISIBLE);
        title.setText("地图");
        TextView add_car_exchange = (TextView) findViewById(R.id.tv_title_right);
        add_car_exchange.setVisibility(View.VISIBLE);
        add_car_exchange.setText("规划路线");
        add_car_exchange.setOnClickListener(this);
        // Runs after mapView.onCreate, because the map object is read from the view only once the
        // view has been created.
        init();
        locationIV = (ImageView) findViewById(R.id.iv_location);
        locationIV.setOnClickListener(this);
        // A missing extra arrives as null and is passed into the URL builder as such.
        tranOrderId = getIntent().getStringExtra("tranOrderId");
        loadingBillId = getIntent().getStringExtra("loadingBillId");
        ca = getIntent().getStringExtra("ca");
        mDialog = Tools.createProgressDialog(this);
        // The dialog stays up until the handler gets either a success or a no-network message.
        showProgressDialog();
        String url = Config.getInstance().getURL_getTranOrderInfomy(
                loadingBillId, tranOrderId);
        loadData(url);

    }

    private void loadData(String url) {
        /** 如果网络不可用。就不需要进行联网操作了 **/
        if (Tools.isNetworkConnected(this)) {
            // A fetch still running from an earlier call is interrupted before a new thread starts
            // with the same handler and data object.
            if (mThread != null && mThread.isRunning()) {
                mThread.interrupt();
            }
            mThread = new GetDataThread(this, mHandler, url, mData);
            mThread.start();
        } else {
            // Without a network, the same handler path is used, so the dialog is dismissed and a
            // toast shown there.
            mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
        }
    }

    private void init() {
        if (aMap == null) {
            // The null check means listeners and the initial camera are set up only once per map.
            aMap = mapView.getMap();

            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
        app = (LogisticsSteel) getApplication();
        // Starts centred at zoom 16 on the latitude and longitude held by the application object,
        // before any order data arrives.
        LatLng latLng = new LatLng(app.getLatitude(), app.getLongitude());
        float zoom = 16;
        CameraUpdate upd = CameraUpdateFactory
                .newLatLngZoom(latLng, zoom);
        aMap.moveCamera(upd);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        mHandler.sendEmptyMessageDelayed(SCROLL_WHAT, 20000);// 发送一个定时消息

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        mHandler.removeMessages(SCROLL_WHAT);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fetch thread is interrupted and every pending handler message dropped before the map
        // view is destroyed.
        if (mThread != null && mThread.isRunning()) {
            mThread.interrupt();
        }
        mHandler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
    }

    /**
     * 地图加载完成后的回调
     */
    @Override
    public void onMapLoaded() {
    }

    /**
     * 重写路线规划，实现按条件是否显示
     */
    public class MyOnRouteSearchListener implements RouteSearch.OnRouteSearchListener {
        /**
         * Null until a successful drive result; isShow callers and yellowLineData test it to tell
         * whether there is a line to toggle.
         */
        public MyDrivingRouteOverlay myDrivingRouteOverlay;
        private int color;
        private int startBitmapDescriptor = R.drawable.start_point;
        private int endBitmapDescriptor = R.drawable.end_point;
        private float lineWidth;
        /**
         * Toggle state for isShow: positive means the line is on the map and the next call removes
         * it; negative means the next call adds it back. It starts at 1 because a successful
         * result has just added the line.
         */
        private int falg = 1;

        private int drivingBitmapDescriptor;

        public MyOnRouteSearchListener(int color) {
            this.color = color;
        }
        /**
         * @param color 线的颜色
         * @param lineWirth 线的宽度
         */
        public MyOnRouteSearchListener(int color, float lineWirth) {
            this.color = color;
            this.lineWidth = lineWirth;
        }

        /**
         * @param color 线的颜色
         * @param lineWirth 线的宽度
         */
        public MyOnRouteSearchListener(int color, float lineWirth,
                                       int startBitmapDescriptor) {
            this.color = color;
            this.lineWidth = lineWirth;
            this.startBitmapDescriptor = startBitmapDescriptor;
        }

        /**
         * @param color 线的颜色
         * @param lineWirth 线的宽度
         */
        public MyOnRouteSearchListener(int color, float lineWirth,
                                       int startBitmapDescriptor, int endBitmapDescriptor,
                                       int drivingBitmapDescriptor) {
            this.color = color;
            this.lineWidth = lineWirth;
            this.startBitmapDescriptor = startBitmapDescriptor;
            this.endBitmapDescriptor = endBitmapDescriptor;
            this.drivingBitmapDescriptor = drivingBitmapDescriptor;
        }

        /**
         * 说明：线路是否显示
         */
        public void isShow() {
            // Example: after the yellow route is drawn, falg is 1, so the second press removes the
            // line and sets it to -1; the third press adds it back, re-adds the markers and sets
            // it to 1 again.
            if (falg > 0) {
                myDrivingRouteOverlay.removeFromMap();
            } else {
                myDrivingRouteOverlay.addToMap();
                // Each marker is removed and replaced at the same index by a new one built from
                // its saved options, so both lists stay aligned and the loop indexes stay valid.
                for (int i = 0; i < markerOptions.size(); i++) {
                    Marker marker = markers.get(i);
                    marker.remove();
                    MarkerOptions markerOption = markerOptions.get(i);
                    markers.remove(i);
                    markers.add(i, aMap.addMarker(markerOption));
                }
            }
            falg = falg * -1;
            // Asks the map to redraw so the change shows at once.
            aMap.invalidate();
        }

        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
            // rCode 0 is treated as success, and only the first path of the result is drawn.
            if (rCode == 0) {
                if (result != null && result.getPaths() != null
                        && result.getPaths().size() > 0) {
                    driveRouteResult = result;
                    final DrivePath drivePath = driveRouteResult.getPaths()
                            .get(0);

                    myDrivingRouteOverlay = new MyDrivingRouteOverlay(
                            CarLocationActivity.this, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos());
                    // Colour and width come from whichever constructor built this listener: green
                    // for the order route, yellow for the driver route, both width 5.
                    myDrivingRouteOverlay.color = color;
                    myDrivingRouteOverlay.lineWidth = lineWidth;
                    myDrivingRouteOverlay.setStartBitmapDescriptor(startBitmapDescriptor);
                    myDrivingRouteOverlay.setEndBitmapDescriptor(endBitmapDescriptor);
                    myDrivingRouteOverlay.removeFromMap();// 去掉已有的线路
                    myDrivingRouteOverlay.addToMap();// 添加线路
                    // Each successful result moves the camera to the route's span.
                    myDrivingRouteOverlay.zoomToSpan();
                    // Markers placed by refreshData are replayed from their options after the line
                    // is added, the same way as in isShow.
                    for (int i = 0; i < markerOptions.size(); i++) {
                        Marker marker = markers.get(i);
                        marker.remove();
                        MarkerOptions markerOption = markerOptions.get(i);
                        markers.remove(i);
                        markers.add(i, aMap.addMarker(markerOption));
                    }

                } else {
                    Toast.makeText(CarLocationActivity.this, "对不起，没查询到结果",
                            Toast.LENGTH_SHORT).show();
                }
            } else if (rCode == 27) {
                Toast.makeText(CarLocationActivity.this, "net error",
                        Toast.LENGTH_SHORT).show();
            } else if (rCode == 32) {
                Toast.makeText(CarLocationActivity.this, "key error",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(CarLocationActivity.this, "other error",
                        Toast.LENGTH_SHORT).show();
            }
            System.out.println("========onDriveRouteSearched()=========");

        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult,
                                        int rCode) {
        }

    }

    /**
     * 当mark处于被拖拽状态的时候被调用
     *
     * @param arg0
     */
    @Override
    public void onMarkerDrag(Marker arg0) {

    }

    /**
     * 当mark的拖拽结束的时候被调用
     *
     * @param arg0
     */
    @Override
    public void onMarkerDragEnd(Marker arg0) {

    }

    /**
     * 当一个mark开始被拖拽的时候调用
     *
     * @param arg0
     */
    @Override
    public void onMarkerDragStart(Marker arg0) {

    }

    /**
     * 自定义InfoContents 方法返回null Google 默认的InfoWindow
     */
    @Override
    public View getInfoContents(Marker arg0) {
        return null;
    }

    /**
     * 为气泡使用自定义样式
     */
    @Override
    public View getInfoWindow(Marker arg0) {
        // Returning null here and from getInfoContents leaves the map's default info window,
        // showing the title and snippet set in refreshData.
        return null;
    }

    /**
     * 当消息框被点击以后的动作
     */
    @Override
    public void onInfoWindowClick(Marker arg0) {
    }

    /**
     * 当mark被点击后的调用
     */
    @Override
    public boolean onMarkerClick(Marker arg0) {
        // Returning false lets the map run its default marker-click behaviour.
        return false;
    }

    /**
     * 返回按钮关闭页面，规划路线按钮切换黄色路线
     */
    @Override
    public void onClick(View v) {
        // The route button passes the latest fetched order, or the constructor's empty object if
        // no reply has come yet.
        switch (v.getId()) {
            case R.id.rlayout_back:
                this.finish();
                break;
            case R.id.tv_title_right:
                yellowLineData(mData);
                break;
            default:
                break;
        }

    }

    /**
     * Replaced by each successful reply and read by the route button.
     */
    private GetTranOrderInfoData mData;//运单跟踪、规划路线数据
    /**
     * 动态更新车辆位置和状态
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // interrupt() does not stop a request already sent: its reply may still come after onDestroy
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case ConstantsDef.HAND_GET_DATA_SUCCESS:
                    // The green route search is sent before markers are placed; its drawing
                    // happens later in the listener.
                    mData = (GetTranOrderInfoData) msg.obj;
                    processData(mData);
                    refreshData(mData);
                    // Dismissed after both calls, including when they return early with a toast.
                    dismissProgressDialog();
                    break;
                case ConstantsDef.MSG_NET_NOT_CONNECTED:
                    dismissProgressDialog();
                    Toast.makeText(CarLocationActivity.this, "网络不可用，请检查网络连接！",
                            Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 显示进度条
     */
    private void showProgressDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * 隐藏进度条
     */
    private void dismissProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

}
