/*
 * Map screen for the driver's current charge-or-swap appointment on a waybill. beforeOnCreate
 * registers for events, reads wayDetailInfo and builds the presenter. onRequest checks the waybill
 * and location permission, gets a location, then after one second asks for the appointment record
 * and the loading and unloading places. Those two replies arrive separately, and each calls
 * setDriveRoute, which draws only once both are present. The record reply also marks the request
 * done and fetches battery state. Scanning runs from the scan button, through the scan kit and
 * onActivityResult, to scanningCheck, and a passed check leads to a dialog that starts charging or
 * a swap.
 */
package com.brinevan.logistics.activity.impl.waybill;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.MapView;
import com.btsteel.driversec.activity.R;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.PlaceInfo;
import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.bsul.bean.user.electric.ElectricBatteryInfo;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.waybill.IAppointElectricView;
import com.brinevan.logistics.adapter.route.CustomInfoWindowAdapter;
import com.brinevan.logistics.custom.dialog.LocationToNaviDialog;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.event.user.electric.RemakeElectricSuccessEvent;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.manager.RouteManager;
import com.brinevan.logistics.presenter.impl.waybill.AppointElectricPresenterImpl;
import com.brinevan.logistics.presenter.waybill.IAppointElectricPresenter;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.LngLat;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
* 充换电预约页面
*/
@Route(path = "/bsul/driver/electric/appoint_electric_activity")
public class AppointElectricActivity extends RequestParentActivity implements IAppointElectricView, View.OnClickListener {

    /**
     * 左边距离
     */
    private TextView mDistanceTV;

    /**
     * 左边时长
     */
    private TextView mDurationTV;

    /**
     * 当前电量提示
     */
    private TextView mElectricBatteryTV;

    /**
     * 地图控件
     */
    private MapView mapView;

    /**
     * 取消预约
     */
    private Button mCancelApplyBtn;

    /**
     * 路线管理
     */
    private RouteManager routeManager;
    /**
     * Kept from onCreate so initView can hand it to MapView.onCreate.
     */
    private Bundle savedInstanceState;

    /**
     * 当前位置
     */
    private LocationInfo mLocation;

    /**
     * 当前预约记录
     */
    private ChargeElectricRecordInfo mCurRecordInfo;

    /**
     * 发货和收货位置
     */
    private List<PlaceInfo> mPlaceList;

    /**
     * 网路请求模块
     */
    private IAppointElectricPresenter presenter;

    /**
     * 运单详情
     */
    private WayDetailInfo mWayDetailInfo;

    /**
     * Created on first navigation tap and reused afterwards, with fresh data set each time.
     */
    LocationToNaviDialog locationToNaviDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_appoint_electric;
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void initView() {
        mDistanceTV = findViewById(R.id.activity_appoint_electric__distance);
        mDurationTV = findViewById(R.id.activity_appoint_electric__duration);
        mElectricBatteryTV = findViewById(R.id.activity_appoint_electric__electric_battery);
        mapView = findViewById(R.id.activity_appoint_electric__map_view);
        // MapView needs its own lifecycle calls; onResume, onPause and onDestroy below forward
        // them when the view exists.
        mapView.onCreate(savedInstanceState);

        findViewById(R.id.activity_appoint_electric__reappoint_electric).setOnClickListener(this);
        mCancelApplyBtn = findViewById(R.id.activity_appoint_electric__cancel_apply);
        mCancelApplyBtn.setOnClickListener(this);

        findViewById(R.id.activity_appoint_electric__navi).setOnClickListener(this);
        findViewById(R.id.activity_appoint_electric__scan_charge_electric).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        routeManager = new RouteManager(this);
        mapView.getMap().setInfoWindowAdapter(new CustomInfoWindowAdapter(this));
        // The info window adapter is set on the map before the map is handed to routeManager for
        // drawing.
        routeManager.setaMap(mapView);
    }

    @Override
    protected void beforeOnCreate() {
        // Registered here and unregistered in onDestroy; receiveEventBus depends on this
        // registration.
        EventBus.getDefault().register(this);
        setCustomTitle("充换电");

        mWayDetailInfo = (WayDetailInfo) getIntent().getSerializableExtra("wayDetailInfo");

        presenter = new AppointElectricPresenterImpl(this);
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected void onRequest() {
        // Each failure path reports through whenRequestFail and skips the location request
        // entirely.
        if (mWayDetailInfo == null) {
            whenRequestFail("未获取到运单号");
            return;
        }

        if (!isGrantPermissions()) {
            whenRequestFail("未开启定位");
            return;
        }

        LocationManager locationManager = new LocationManager(this);
        locationManager.getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo info) {
                mLocation = info;

                // Both requests fire together after a 1000 ms delay on the main thread, so their
                // replies may arrive in either order.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // mLocation set above is kept and reused later by receiveEventBus without
                        // a new location fix.
                        presenter.findApplyChargeElectricForWaybill(
                                mWayDetailInfo.getTenantDriverId(), //车队司机表ID
                                mLocation.getLongitude(),            //司机经度
                                mLocation.getLatitude());            //司机纬度
                        presenter.getDeliveryPlace(
                                Long.valueOf(mWayDetailInfo.getLoadingPlaceId()),      //发货位置ID
                                Long.valueOf(mWayDetailInfo.getUnloadingPlaceId()));   //收货位置ID
                    }
                }, 1000);
            }

            @Override
            public void onFail(String errMsg) {
                whenRequestFail(errMsg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.activity_appoint_electric__cancel_apply:
                // Cancel needs a loaded record because the dialog text and the request both read
                // it.
                if (mCurRecordInfo == null) {
                    ToastUtils.showShortToast("未获取到当前预约记录");
                    return;
                }

                showCancelApplyDialog();
                break;
            case R.id.activity_appoint_electric__reappoint_electric://重新预约充换电
                // Opens the re-appointment screen for the same waybill; when a
                // RemakeElectricSuccessEvent arrives, receiveEventBus reloads the record.
                ARouter.getInstance().build("/bsul/driver/electric/remake_electric_activity")
                        .withSerializable("wayDetailInfo", mWayDetailInfo)
                        .navigation(this);
                break;
            case R.id.activity_appoint_electric__navi:
                naviToOtherMap();
                break;
            case R.id.activity_appoint_electric__scan_charge_electric:
                goToQrCodeActivity();
                break;
        }
    }

    @Override
    public void onViewFail(String message) {
        whenRequestFail(message);
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showDeliveryPlaceView(List<PlaceInfo> deliveryPlaceList) {//获取到收发货位置信息
        mPlaceList = deliveryPlaceList;

        setDriveRoute();
    }

    @Override
    public void cancelApplySuccess() {
        ToastUtils.showShortToast("取消预约成功");
    }

    @Override
    public void showScanningCheckView(String qrContent) {//充换电预约校验成功
        NormalButtonDialog dialog = new NormalButtonDialog(this);
        dialog.setMessage("充换电预约校验成功，是否开启充换电？");
        dialog.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setButton("开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // chargeType 1 starts charging with the transaction sequence, and 2 starts a swap
                // with vin and applyNo. Any other value closes the dialog without sending a
                // request.
                if (mCurRecordInfo.getChargeType() == 1) {
                    presenter.queryStartChargeInfo(
                            mCurRecordInfo.getVehicleNo(),          //车牌号
                            mCurRecordInfo.getStartChargeSeq(),    //充电交易号
                            qrContent);                          //充电桩编号
                } else if (mCurRecordInfo.getChargeType() == 2) {
                    presenter.startExchange(
                            mCurRecordInfo.getVin(),//vin
                            mCurRecordInfo.getVehicleNo(),//车牌号
                            qrContent,     //充电桩编号
                            mCurRecordInfo.getApplyNo());//订单编号
                }
            }
        });
        dialog.show();
    }

    @Override
    public void showScanningCheckFail(String message) {
        showOneButtonDialog(message, R.color.font_red);
    }

    @Override
    public void showStartExchangeSuccessView() {
        showOneButtonDialog("启动充换电成功！请注意充换电安全", R.color.black_dan);
    }

    @Override
    public void showStartExchangeFailView(String message) {
        showOneButtonDialog(message, R.color.font_red);
    }

    @Override
    public void showStartChargeSuccessView() {
        showOneButtonDialog("启动充换电成功！请注意充换电安全", R.color.black_dan);
    }

    @Override
    public void showStartChargeFailView(String message) {
        showOneButtonDialog(message, R.color.font_red);
    }

    @Override
    public void showApplyChargeElectricView(ChargeElectricRecordInfo record) {
        // Marks the base request as successful before the views are filled, even though the places
        // reply may still be pending.
        whenRequestSuccess();

        mCurRecordInfo = record;

        if (mCurRecordInfo.getDistance() != null) {
            // Distance is divided by 1000 and truncated to three decimals with no unit appended,
            // e.g. 1500 is shown as "距您1.500".
            BigDecimal bigDecimal = new BigDecimal(mCurRecordInfo.getDistance() / 1000d);
            mDistanceTV.setText("距您" + bigDecimal.setScale(3, BigDecimal.ROUND_DOWN));
        } else {
            mDistanceTV.setText("-");
        }

        mDurationTV.setText(mCurRecordInfo.getDuration() != null ? mCurRecordInfo.getDuration().toString() + "分钟" : "-");

        // The cancel button is visible only when cancelAppStatus is 1.
        mCancelApplyBtn.setVisibility(mCurRecordInfo.getCancelAppStatus() == 1 ? View.VISIBLE : View.GONE);

        setDriveRoute();    //显示起点、充换电点和终点路线

        // Battery state is fetched after every record load, including reloads from the event.
        presenter.queryBatteryByDefaultVehicle();
    }

    @Override
    public void showElectricBatteryView(ElectricBatteryInfo info) {
        // Any non-zero status shows "-" instead of values.
        if (info.getStatus() != 0) {
            mElectricBatteryTV.setText("-");
            return;
        }

        StringBuffer buffer = new StringBuffer();
        // Builds the label piece by piece, e.g. quantity 30 and soc 60 give "当前电量：30KW*H,60%", soc
        // 60 alone gives "当前电量：60%", and neither gives an empty label.
        if (info.getCurrentQuantity() != null || info.getBatterySoc() != null) {
            buffer.append("当前电量：");
        }

        if (info.getCurrentQuantity() != null) {
            buffer.append(info.getCurrentQuantity());
            buffer.append("KW*H");
        }

        if (info.getBatterySoc() != null) {
            if (info.getCurrentQuantity() != null) {
                buffer.append(",");
            }
            buffer.append(info.getBatterySoc());
            buffer.append("%");
        }

        mElectricBatteryTV.setText(buffer.toString());
    }

    @Override
    public void showProgressDialog(String content) {
        customDialog.setText(content);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(RemakeElectricSuccessEvent event) {
        // Reloads only the record, with the location from onRequest; places are not requested
        // again.
        presenter.findApplyChargeElectricForWaybill(
                mWayDetailInfo.getTenantDriverId(),
                mLocation.getLongitude(),
                mLocation.getLatitude());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map may not exist yet, because the base class creates the view later, so each
        // lifecycle call is guarded.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    private void setDriveRoute() {
        // Needs at least two places: the first is the start and the second the end, and any
        // further entries are ignored. The charging station is the through point, so the record
        // must have arrived too (the two replies come in either order).
        if (mPlaceList == null || mPlaceList.size() < 2 || mCurRecordInfo == null) {
            return;
        }

        // MapPoint takes latitude before longitude; the charging station is the through point,
        // with its own icon.
        RouteManager.MapPoint startMapPoint = new RouteManager.MapPoint(mPlaceList.get(0).getDpLatitude().doubleValue(), mPlaceList.get(0).getDpLongitude().doubleValue(), R.mipmap.icon_start);
        RouteManager.MapPoint throughMapPoint = new RouteManager.MapPoint(mCurRecordInfo.getLatitude().doubleValue(), mCurRecordInfo.getLongitude().doubleValue(), R.mipmap.icon_charge);
        RouteManager.MapPoint endMapPoint = new RouteManager.MapPoint(mPlaceList.get(1).getDpLatitude().doubleValue(), mPlaceList.get(1).getDpLongitude().doubleValue(), R.mipmap.icon_finish);

        List<RouteManager.MapPoint> waypointList = new ArrayList<>();
        // When the waybill has task extension data, the order-taking spot is added as a labelled
        // waypoint.
        if (mWayDetailInfo.getTaskExtend() != null) {
            RouteManager.MapPoint waypoint1 = new RouteManager.MapPoint(mWayDetailInfo.getTaskExtend().getTakeorderLatitude().doubleValue(), mWayDetailInfo.getTaskExtend().getTakeorderLongitude().doubleValue(), "接单", R.mipmap.icon_receiving_orders);
            waypointList.add(waypoint1);
        }

        routeManager.setDriveRoute(startMapPoint, throughMapPoint, endMapPoint, waypointList);
    }

    private void naviToOtherMap() {
        if (locationToNaviDialog == null) {
            locationToNaviDialog = new LocationToNaviDialog(this);
        }
        // LngLat takes longitude first, the reverse of MapPoint above.
        locationToNaviDialog.setData(new LngLat(mCurRecordInfo.getLongitude().doubleValue(), mCurRecordInfo.getLatitude().doubleValue()), mCurRecordInfo.getStationName(), mCurRecordInfo.getDetailAddress());
        locationToNaviDialog.show();
    }

    private void goToQrCodeActivity() {//扫描二维码操作，需要摄像头和存储权限
        // Camera and both storage permissions must pass the check; otherwise no scan starts from
        // here.
        if (AppConfig.checkPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Configure scanning options. Support scanning of QR Code and DataMatrix (ECC200).
            HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                    .create();
            //开启扫码，请求码为1000
            ScanUtil.startScan(this, 1000, options);
        }
    }

    private void showOneButtonDialog(String message, int colorId) {
        OneButtonDialog dialog = new OneButtonDialog(this);
        dialog.setMessage(message, colorId);
        dialog.setButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showCancelApplyDialog() {
        NormalButtonDialog dialog = new NormalButtonDialog(this);
        // The confirm text shows the station name and the appointment time so the driver knows
        // which booking is cancelled.
        dialog.setMessage("确定取消" + mCurRecordInfo.getStationName() + "的预约？\n预约时间：" + mCurRecordInfo.getApplyTime());
        dialog.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setButton("确定取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // On success cancelApplySuccess only shows a toast; the record and the cancel
                // button are not reloaded.
                presenter.cancelApply(mCurRecordInfo);
            }
        });
        dialog.show();
    }

    private boolean isGrantPermissions() {
        // Both coarse and fine location must pass the check for onRequest to continue.
        if (AppConfig.checkPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return true;
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned pile code is stored on the current record before scanningCheck is called. A
        // successful check comes back through showScanningCheckView.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // The scan kit returns an HmsScan under "SCAN_RESULT", and originalValue is its raw
            // decoded text; a null result is ignored.
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (obj != null) {
                mCurRecordInfo.setQrCode(obj.originalValue);
                presenter.scanningCheck(mCurRecordInfo);
            }
        }
    }
}
