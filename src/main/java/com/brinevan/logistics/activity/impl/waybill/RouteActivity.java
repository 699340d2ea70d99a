/*
 * Shows a waybill's loading and unloading points and draws the vehicle's route on an AMap MapView.
 * onCreate binds the views, starts the map, then reads the WayDetailInfo extra, fills in the
 * address texts and asks the presenter for the task's trace. The presenter answers through
 * showTraceInfoView, which hands the points to RouteManager for drawing. The map stays hidden
 * until that answer arrives, and each lifecycle callback is passed on to the MapView.
 */
package com.brinevan.logistics.activity.impl.waybill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.bean.waybill.WaybillRouteInfo;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.waybill.IRouteView;
import com.brinevan.logistics.manager.RouteManager;
import com.brinevan.logistics.presenter.impl.waybill.RoutePresenterImpl;
import com.brinevan.logistics.presenter.waybill.IRoutePresenter;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.ToastUtils;

public class RouteActivity extends ParentActivity implements IRouteView {
    public static final String TAG = "==ganglian-路径==";
    MapView mapView;

    private TextView mTaskNoTV; // 运单
    private TextView mStartShortAddressTV; // 装货点的简短地址
    private TextView mStartAddressTV; // 装货点的完整地址
    private TextView mEndShortAddressTV; // 卸货点的简短地址
    private TextView mEndAddressTV; // 卸货点的完整地址

    private IRoutePresenter presenter;
    private RouteManager routeManager;

    private WayDetailInfo mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
        LogUtil.log(TAG, "RouteActivity--onCreate");
        // initView must run first, because it looks up mapView, which the next line and initData
        // both use.
        initView();
        mapView.onCreate(savedInstanceState);
        // Runs after mapView.onCreate because it gives the started map to RouteManager.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is released before the parent's teardown runs.
        mapView.onDestroy();
        super.onDestroy();
    }

    private void initView() {
        mTaskNoTV = findViewById(R.id.activity_route__order_id);
        mStartShortAddressTV = findViewById(R.id.layout_load_place_and_unload_place__load_place__short_address);
        mStartAddressTV = findViewById(R.id.layout_load_place_and_unload_place__load_place__address);
        mEndShortAddressTV = findViewById(R.id.layout_load_place_and_unload_place__unload_place__short_address);
        mEndAddressTV = findViewById(R.id.layout_load_place_and_unload_place__unload_place__address);
        mapView = findViewById(R.id.activity_route__map_view);
        // Hidden until showTraceInfoView runs, so a blank map is not shown while the trace loads.
        mapView.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        initTitle("", "轨迹", "");
        // 运单详情
        mData = (WayDetailInfo) getIntent().getSerializableExtra("wayDetailInfo");
        // Without the extra the method stops here: the texts keep their layout values, no trace is
        // requested, and routeManager and presenter stay null.
        if (mData == null) {
            return;
        }

        mTaskNoTV.setText("运单：" + mData.getTaskNo());
        mStartShortAddressTV.setText(TextUtils.isEmpty(mData.getLoadingPlaceName()) ? "-" : mData.getLoadingPlaceName());
        // The full address joins city, district and detail with no separator and skips empty
        // parts, so city "X", an empty district and detail "Y" give "XY".
        mStartAddressTV.setText((TextUtils.isEmpty(mData.getLoadingCityName()) ? "" : mData.getLoadingCityName())
                + (TextUtils.isEmpty(mData.getLoadingDistName()) ? "" : mData.getLoadingDistName())
                + (TextUtils.isEmpty(mData.getLoadingDetailAdr()) ? "" : mData.getLoadingDetailAdr()));
        mEndShortAddressTV.setText(TextUtils.isEmpty(mData.getUnloadingPlaceName()) ? "-" : mData.getUnloadingPlaceName());
        mEndAddressTV.setText((TextUtils.isEmpty(mData.getUnloadingCityName()) ? "" : mData.getUnloadingCityName())
                + (TextUtils.isEmpty(mData.getUnloadingDistName()) ? "" : mData.getUnloadingDistName())
                + (TextUtils.isEmpty(mData.getUnloadingDetailAdr()) ? "" : mData.getUnloadingDetailAdr()));
        // RouteManager gets the map before the presenter is created, because showTraceInfoView
        // draws through it when the reply comes.
        routeManager = new RouteManager(this);
        routeManager.setaMap(mapView);
        presenter = new RoutePresenterImpl(this);
        presenter.findVehicleTrace(mData.getTaskId());

    }

    @Override
    public void goToNextActivity() {

    }

    @Override
    public void showTraceInfoView(WaybillRouteInfo traceInfo) {
        mapView.setVisibility(View.VISIBLE);
        // There are three cases: no trace points, exactly one point, or two or more.
        if (traceInfo.getTraces() == null || traceInfo.getTraces().size() == 0) {
            // With no points the route is planned from the loading point to the unloading point,
            // so all four coordinates are needed; if any is null the method shows a toast and
            // draws nothing.
            if (traceInfo.getLoadingDpLongitude() == null
                    || traceInfo.getLoadingDpLatitude() == null
                    || traceInfo.getUnloadingDpLongitude() == null
                    || traceInfo.getUnloadingDpLatitude() == null) {
                ToastUtils.showShortToast("缺失装卸点信息，无任何轨迹数据，无法绘制轨迹");
                return;
            }
            // For each point the latitude comes before the longitude.
            routeManager.setDriveRouteNewV2(traceInfo.getLoadingDpLatitude(), traceInfo.getLoadingDpLongitude(), traceInfo.getUnloadingDpLatitude(), traceInfo.getUnloadingDpLongitude());
        } else if (traceInfo.getTraces().size() < 2) {
            ToastUtils.showShortToast("有效轨迹数据太少，无法绘制轨迹");
        } else {
            // The whole list is drawn, with the first point as the start and the last as the end;
            // for 5 points these are indexes 0 and 4.
            routeManager.setDriveRouteNew(traceInfo.getTraces(), traceInfo.getTraces().get(0).getAmapLat().doubleValue(), traceInfo.getTraces().get(0).getAmapLng().doubleValue(),
                    traceInfo.getTraces().get(traceInfo.getTraces().size() - 1).getAmapLat().doubleValue(), traceInfo.getTraces().get(traceInfo.getTraces().size() - 1).getAmapLng().doubleValue());
        }

    }

    @Override
    public void onFail(String error) {
        ToastUtils.showShortToast(error);
    }

    @Override
    public void showProgressDialog(String tip) {
        // Uses the dialog inherited from ParentActivity; this class never creates one.
        customDialog.setText(tip);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }
}
