/*
 * Loads a chain of data before showing a screen for re-booking a charging reservation on a
 * waybill. The chain runs one presenter call at a time, each started by the previous callback:
 * driver info, default vehicle, vehicle list (filtered to electric vehicles), vehicle types, then
 * the plate-colour dictionary. Only after the last step does it fill the views, request the
 * remaining range, fetch the location and start a one-second clock. The driver may switch vehicles
 * in a dialog, which shares the adapter and list with the page. Submitting sends range, task id
 * and coordinates, then finishes and posts a success event.
 */
package com.brinevan.logistics.activity.impl.user.electric;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.request.user.electric.ReqReservationCharge;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleTypeInfo;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.user.electric.IRemakeElectricView;
import com.brinevan.logistics.adapter.AppointVehicleAdapter;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.event.user.electric.RemakeElectricSuccessEvent;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.impl.user.electric.RemakeElectricPresenterImpl;
import com.brinevan.logistics.presenter.user.electric.IRemakeElectricPresenter;
import com.brinevan.logistics.ui.PublicRecyclerviewDialogWithTwoButton;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 重新预约充电
 */
@Route(path = "/bsul/driver/electric/remake_electric_activity")
public class RemakeElectricActivity extends RequestParentActivity implements IRemakeElectricView, View.OnClickListener {


    private TextView mDriverNameTV;

    private TextView mDriverMobileTV;

    private TextView mVehicleNoTV;

    private TextView mVehicleNoColorTV;


    private TextView mSystemTimeTV;


    private TextView mLocationTV;

    private EditText mRechargeMileageET;


    private IRemakeElectricPresenter presenter;
    private DriverInfo mDriverInfo;
    private VehicleInfo mCurVehicleInfo;//当前车辆



    /**
     * Holds only the vehicles kept by the filter in getVehicleListSuccess; the adapter and the
     * dialog both index into this same list by position.
     */
    private List<VehicleInfo> mVehicleList = new ArrayList<>();

    // 车辆类型列表
    private List<VehicleTypeInfo> mVehicleTypeList = new ArrayList<>();
    // 车牌颜色
    private List<DicValueInfo> mVehicleNoColorList = new ArrayList<>();

    private WayDetailInfo mWayDetailInfo;

    private AppointVehicleAdapter vehicleAdapter;
    /**
     * Index into mVehicleList of the row last tapped in the dialog; -1 means none yet, and the
     * value survives closing and reopening the dialog.
     */
    private int vehiclePosition = -1;
    /**
     * Stays null until the location success callback runs; toConfirm will not submit without it.
     */
    private LocationInfo mLocationInfo;

    /**
     * Bound to the main looper so the clock runnable can update views directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            // Produces a 24-hour clock string such as 14:05:09.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            mSystemTimeTV.setText(sdf.format(curDate));
            // Reposts itself every second; the loop ends only when onDestroy removes it.
            mHandler.postDelayed(run, 1000);
        }
    };


    @Override
    protected void beforeOnCreate() {
        setCustomTitle("重新预约");
        // May be null when the extra is absent; onRequest checks this before any network call.
        mWayDetailInfo = (WayDetailInfo) getIntent().getSerializableExtra("wayDetailInfo");
        presenter = new RemakeElectricPresenterImpl(this);
    }

    @Override
    protected void onRequest() {
        // Fails the load before the chain starts, because toConfirm later reads the task id from
        // this object.
        if (mWayDetailInfo == null) {
            whenRequestFail("未获取到运单信息");
            return;
        }
        presenter.getDriverInfo();
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_remake_electric;
    }

    @Override
    protected void afterOnCreate() {
    }

    @Override
    protected void initView() {
        mDriverNameTV = findViewById(R.id.activity_remake_electric__driver_name);
        mDriverMobileTV = findViewById(R.id.activity_remake_electric__driver_mobile);

        mVehicleNoTV = findViewById(R.id.activity_remake_electric__vehicle_no);
        mVehicleNoColorTV = findViewById(R.id.activity_remake_electric__vehicle_no_color);
        findViewById(R.id.activity_remake_electric__select_vehicle).setOnClickListener(this);

        mSystemTimeTV = findViewById(R.id.activity_remake_electric__system_time);
        mLocationTV = findViewById(R.id.activity_remake_electric__location);
        mRechargeMileageET = findViewById(R.id.activity_remake_electric__recharge_mileage);

        findViewById(R.id.activity_remake_electric__reappoint_electric).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }


    @Override
    public void onClick(View view) {
        // Drops a tap that follows the previous one too quickly, as judged by AppUtils.
        if (AppUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.activity_remake_electric__select_vehicle:
                showVehicleDialog("选择车辆");
                break;
            case R.id.activity_remake_electric__reappoint_electric://重新预约
                toConfirm();
                break;
        }
    }

    @Override
    public void showDriverInfo(DriverInfo driverInfo) {
        if (driverInfo == null) {
            whenRequestFail("未获取到司机信息");
            return;
        }
        mDriverInfo = driverInfo;
        // Next link in the loading chain; its result arrives in showVehicleInfo.
        presenter.getDefaultVehicle();
    }

    @Override
    public void setDefaultVehicleSuccess() {

    }


    /**
     * Fetches the vehicle list to continue the loading chain. The remaining range (which fills
     * the mileage field) is requested once the views exist.
     */
    @Override
    public void showVehicleInfo(VehicleInfo vehicleInfo) {
        if (vehicleInfo == null) {
            whenRequestFail("未获取到默认车辆");
            return;
        }
        // The default vehicle is the current one until the driver confirms another in the dialog.
        mCurVehicleInfo = vehicleInfo;
        presenter.findVehicleList();
    }

    @Override
    public void getVehicleListSuccess(List<VehicleInfo> vehicleInfoList) {
        if (vehicleInfoList == null || vehicleInfoList.size() == 0) {
            whenRequestFail("未获取到车辆列表");
            return;
        }
        mVehicleList.clear();
        for (VehicleInfo vehicleInfo : vehicleInfoList) {
            // Keeps only vehicles whose emission standard equals "8".
            if (TextUtils.equals(vehicleInfo.getEmissionStandard(), "8")) {//电车
                mVehicleList.add(vehicleInfo);
            }
        }
        // A list with vehicles but none passing the filter also fails the load.
        if (mVehicleList.size() == 0) {
            whenRequestFail("没有电车");
            return;
        }
        presenter.findVehicleTypeList();
    }

    @Override
    public void getVehicleTypeListSuccess(List<VehicleTypeInfo> vehicleTypeInfoList) {
        if (vehicleTypeInfoList == null || vehicleTypeInfoList.size() == 0) {
            whenRequestFail("没有车型值集");
            return;
        }
        mVehicleTypeList.clear();
        mVehicleTypeList.addAll(vehicleTypeInfoList);
        // showDicListView later selects the entry carrying this same key.
        presenter.findDicList("VEHICLE_NO_COLOR_TYPE");//查询车牌颜色字典值集
    }

    @Override
    public void showDicListView(List<DicListInfo> dicListInfoList) {
        // Clears and refills the colour list for each matching entry, so if several carry the key,
        // the last one wins; other keys are ignored.
        for (int i = 0; i < dicListInfoList.size(); i++) {
            switch (dicListInfoList.get(i).getDic_key()) {
                case "VEHICLE_NO_COLOR_TYPE"://车牌颜色
                    mVehicleNoColorList.clear();
                    mVehicleNoColorList.addAll(dicListInfoList.get(i).getList());
                    break;
                default:
                    break;
            }
        }
        //车牌颜色
        if (mVehicleNoColorList.size() == 0) {
            whenRequestFail("未获取到车牌颜色值集");
            return;
        }
        // End of the chain: the page is marked loaded, then views are filled from the data
        // gathered in the earlier steps.
        whenRequestSuccess();
        vehicleAdapter = new AppointVehicleAdapter(mVehicleList);
        setDriverInfoView();
        setVehicleView(mCurVehicleInfo);
        // The result comes back through showVehicleRangeLeftView and fills the mileage field.
        presenter.calVehicleRangeLeft(mCurVehicleInfo.getVehicleNo());
        loadLocation();//获取实时位置
        mHandler.post(run);//开启系统时间
    }

    @Override
    public void showVehicleRangeLeftView(BigDecimal vehicleRangeLeft) {
        // A null range leaves the field as it is, so the driver must type the value.
        if (vehicleRangeLeft == null) {
            return;
        }
        // Truncates to a whole number: 123.78 becomes "123"; 120 becomes 1.2E+2 after
        // stripTrailingZeros, and toPlainString turns it back into "120".
        mRechargeMileageET.setText(vehicleRangeLeft.setScale(0, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString());
    }

    @Override
    public void showErrMsgView(String errMsg) {
        // Failing here ends the page load, whereas onFail below only shows a toast and leaves the
        // page usable.
        whenRequestFail(errMsg);
    }

    @Override
    public void onFail(String errMsg) {
        ToastUtils.showShortToast(errMsg);
    }

    @Override
    public void showReservationChargeSuccess() {
        ToastUtils.showShortToast("重新预约成功");
        finish();
        // Posted after finish() so subscribers learn the reservation was remade.
        EventBus.getDefault().post(new RemakeElectricSuccessEvent());
    }

    @Override
    public void showProgressDialog(String msg) {
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending clock tick so the runnable stops touching views after destruction.
        mHandler.removeCallbacks(run);
    }

    /**
     * 选择车辆
     */
    private void showVehicleDialog(String title) {
        // A new dialog is built on each call, but it reuses vehicleAdapter and the check flags in
        // mVehicleList, so the earlier selection still shows.
        final PublicRecyclerviewDialogWithTwoButton dialog = new PublicRecyclerviewDialogWithTwoButton(this,
                com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialog.setTitle(title);
        RecyclerView recyclerView = dialog.getRecyclerView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(vehicleAdapter);
        vehicleAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_vehicle_list__llt:
                        // Clears every check flag and then sets one, so at most one row is
                        // checked.
                        for (int i = 0; i < mVehicleList.size(); i++) {
                            mVehicleList.get(i).setCheck(false);
                        }
                        mVehicleList.get(position).setCheck(true);
                        vehiclePosition = position;
                        vehicleAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_car_status:
                        String vehicleId = mVehicleList.get(position).getDriverVehicleId();
                        // 1:默认
                        if (!mVehicleList.get(position).getWheDefault().equals("1")) {
                            presenter.findVehicleSetDefault(vehicleId);
                        }
                        break;
                }

            }
        });

        dialog.showLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }, getResources().getColor(R.color.font_grey_wheel));
        dialog.showRightButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm does nothing beyond a toast until a row has been tapped.
                if (vehiclePosition == -1) {
                    ToastUtils.showShortToast("请先选择车辆");
                    return;
                }
                // Replaces the current vehicle, redraws plate and colour, and requests a fresh
                // range, which overwrites the mileage field.
                mCurVehicleInfo = mVehicleList.get(vehiclePosition);
                setVehicleView(mCurVehicleInfo);
                presenter.calVehicleRangeLeft(mCurVehicleInfo.getVehicleNo());
                dialog.dismiss();
            }
        }, getResources().getColor(R.color.white_general));
        dialog.show();
    }

    private void loadLocation() {
        // The progress dialog stays up until either callback hides it.
        showProgressDialog("");
        new LocationManager(this).getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo locationInfo) {
                mLocationInfo = locationInfo;
                hideProgressDialog();
                mLocationTV.setText("当前位置：" + locationInfo.getAddress());
            }

            @Override
            public void onFail(String errMsg) {
                hideProgressDialog();
                mLocationTV.setText("当前位置：未定位成功，" + errMsg);
            }
        });
    }

    private void setDriverInfoView() {
        mDriverNameTV.setText(mDriverInfo.getDriverName());
        mDriverMobileTV.setText(mDriverInfo.getDriverMobile());
    }

    private void setVehicleView(VehicleInfo vehicleInfo) {
        mVehicleNoTV.setText(vehicleInfo.getVehicleNo());
        mVehicleNoColorTV.setText(loadVehicleNoColor(vehicleInfo));
    }


    /**
     * Linear search that matches the vehicle's plate-colour code against each dictionary value; it
     * returns that entry's label, or "-" when nothing matches.
     */
    private String loadVehicleNoColor(VehicleInfo vehicleInfo) {
        for (int i = 0; i < mVehicleNoColorList.size(); i++) {
            if (TextUtils.equals(vehicleInfo.getVehicleNoColor(), mVehicleNoColorList.get(i).getDicValue())) {
                return mVehicleNoColorList.get(i).getValueLabel();
            }
        }
        return "-";
    }

    private void toConfirm() {
        String rangeLeftStr = mRechargeMileageET.getText().toString().trim();
        // An empty or whitespace-only field stops the submit with a prompt.
        if (TextUtils.isEmpty(rangeLeftStr)) {
            ToastUtils.showShortToast("请输入实际剩余续航里程");
            return;
        }
        ReqReservationCharge params = new ReqReservationCharge();
        params.setLoginName(mDriverInfo.getDriverName());
        params.setTenantDriverId(Long.valueOf(mDriverInfo.getTenantDriverId()));
        Double rangeLeft;
        try {
            // Non-numeric text such as "12a" gets the same prompt as an empty field.
            rangeLeft = Double.valueOf(rangeLeftStr);
        } catch (NumberFormatException e) {
            ToastUtils.showShortToast("请输入实际剩余续航里程");
            return;
        }
        params.setVehicleRangeLeft(rangeLeft);
        params.setWhetherTask(1);
        // Links the reservation to the task of the waybill passed in the intent.
        params.setTaskId(Long.valueOf(mWayDetailInfo.getTaskId()));//taskId

        // Without both location permissions, the submit stops here without sending.
        if (!AppConfig.checkPermissions(this, "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION")) return;
        // If no location fix has arrived yet, the submit returns without sending; mLocationInfo is
        // set only on location success.
        if (mLocationInfo == null) return;

        params.setLatitude(mLocationInfo.getLatitude());//纬度
        params.setLongitude(mLocationInfo.getLongitude());//经度

        // Success ends in showReservationChargeSuccess, which closes the page.
        presenter.reservationCharge(params);
    }

}
