/*
 * Shows one platform grab order and walks the driver through grabbing it. The order passed in the
 * intent supplies the id; onRequest asks the presenter for full details, and
 * showGrabOrderDetailView fills the views and then chains driver info, then the vehicle list,
 * through presenter callbacks into shared fields. The grab button then runs, in order: driver
 * account check, driver status and vehicle list check, vehicle selection dialog, receive-task
 * check, location lookup, and finally presenter.grabTakeOrder. Every later step reads mInfo,
 * mDriverInfo, mSelectVehicle and mCheckReceiveTaskResult, so each must be set by an earlier
 * callback before the next step runs.
 */
package com.brinevan.logistics.activity.impl.goods;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.goods.CheckReceiveTaskResult;
import com.brinevan.bsul.bean.goods.GrabOrderInfo;
import com.brinevan.bsul.bean.request.goods.ReqCheckDriverAccount;
import com.brinevan.bsul.bean.request.goods.ReqCheckReceiveTask;
import com.brinevan.bsul.bean.request.goods.ReqGrabTakeOrder;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.network.ErrorCodes;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.goods.IPlatformGoodsDetailView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.goods.PlatformGoodsDetailAdapter;
import com.brinevan.logistics.business_logic.goods.Logic_Goods;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.custom.dialog.goods.AlertDialogSelectVehicle;
import com.brinevan.logistics.event.LogEvent;
import com.brinevan.logistics.event.goods.GrabOrderSuccessEvent;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.goods.IPlatformGoodsDetailPresenter;
import com.brinevan.logistics.presenter.impl.goods.PlatformGoodsDetailPresenterImpl;
import com.brinevan.logistics.ui.count_down.CountdownView;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 平台货源 - 抢单详情
 *
 */
@Route(path = "/bsul/driver/entrust/platform_goods_detail_activity")
public class PlatformGoodsDetailActivity extends RequestParentActivity implements IPlatformGoodsDetailView, View.OnClickListener,
        BaseAdapter.OnRecyclerViewItemChildClickListener {
    // 逻辑层
    private IPlatformGoodsDetailPresenter presenter;

    // 订单信息
    private GrabOrderInfo mInfo;
    // 抢单人数
    private Integer mGrabbingOrder;

    /**
     * View references bound once in initView and filled by showGrabOrderDetailView and its
     * helpers.
     */
    private TextView mGrabOrderNoTV;
    private TextView mNumberCarTV;
    private TextView mEstimateIncomeTV;
    private ProgressBar mGrabOrderProgressBar;
    private CountdownView mCountDownView;
    private LinearLayout mLimitArriveLoadTimeLlt;
    private TextView mLimitArriveLoadTimeTV;
    private TextView mGrabOrderLeftNumberTV;
    private TextView mGrabOrderPersonNumberTV;
    private RecyclerView mRecyclerView;
    private TextView mRemarkTV;

    /**
     * Created in initView from the intent's items, then given the fetched items through
     * setNewData.
     */
    private PlatformGoodsDetailAdapter mAdapter;

    @Override
    protected void beforeOnCreate() {
        // 初始化自己的逻辑对象
        presenter = new PlatformGoodsDetailPresenterImpl(this);
        // 设置标题
        setCustomTitle("抢单详情");

        // The intent extra only seeds the id and item list; showGrabOrderDetailView replaces mInfo
        // with the fetched bean.
        mInfo = (GrabOrderInfo) getIntent().getSerializableExtra("grab_order_info");
        // The "people grabbing" count shown later comes only from this intent copy; it is never
        // refreshed from the detail response.
        mGrabbingOrder = mInfo == null ? null : mInfo.getGrabbingOrder();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_platform_goods_detail;
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        // Pairs with whenRequestSuccess and whenRequestFail, which this page calls on the outcome
        // of onRequest.
        return true;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        mGrabOrderNoTV = findViewById(R.id.activity_platform_goods_detail__grab_order_no);
        mNumberCarTV = findViewById(R.id.activity_platform_goods_detail__number_car);
        mEstimateIncomeTV = findViewById(R.id.activity_platform_goods_detail__estimate_income);
        mGrabOrderProgressBar = findViewById(R.id.activity_platform_goods_detail__grab_order_progress);
        mCountDownView = findViewById(R.id.activity_platform_goods_detail__count_down_view);
        mLimitArriveLoadTimeLlt = findViewById(R.id.activity_platform_goods_detail__limit_arrive_load_time__llt);
        mLimitArriveLoadTimeTV = findViewById(R.id.activity_platform_goods_detail__limit_arrive_load_time);
        mGrabOrderLeftNumberTV = findViewById(R.id.activity_platform_goods_detail__grab_order_left_number);
        mGrabOrderPersonNumberTV = findViewById(R.id.activity_platform_goods_detail__grab_order_person_number);

        mRecyclerView = findViewById(R.id.activity_platform_goods_detail__recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Reads mInfo from beforeOnCreate, so the intent must carry grab_order_info before the
        // view is built.
        mAdapter = new PlatformGoodsDetailAdapter(mInfo.getItems());
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRemarkTV = findViewById(R.id.activity_platform_goods_detail__remark);

        // 点击事件
        findViewById(R.id.activity_platform_goods_detail__limit_arrive_load_time__tips).setOnClickListener(this);
        // 抢单
        findViewById(R.id.activity_platform_goods_detail__grab_order).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overrides the toolbar back arrow so the exit is logged as a "返回" event before the page
        // closes.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new LogEvent(
                        "Grab",
                        String.valueOf(mInfo.getGrabOrderId()),
                        "抢单详情",
                        "返回",
                        PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name")
                ));
                finish();
            }
        });
    }

    @Override
    protected void onRequest() {
        // With no intent order there is no id to query, so the request is reported as failed
        // instead of being sent.
        if (mInfo == null) {
            whenRequestFail("未发现抢单");
        } else
            presenter.requestGrabOrderDetail(mInfo.getGrabOrderId());
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeat taps so one press cannot start two grab flows.
        if (AppUtils.isFastDoubleClick())
            return;

        switch (v.getId()) {
            case R.id.activity_platform_goods_detail__grab_order:
                ReqCheckDriverAccount reqCheckDriverAccount = new ReqCheckDriverAccount();
                reqCheckDriverAccount.setGrabOrderId(mInfo.getGrabOrderId());
                // Only sends the account check; the grab continues in showCheckDriverAccountView
                // when the result arrives.
                presenter.checkDriverAccount(reqCheckDriverAccount);
                break;
            case R.id.activity_platform_goods_detail__limit_arrive_load_time__tips:
                showOneButtonDialog("抢单成功后请在要求到达装点时间前装点签到，否则运单会被取消");
                break;
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    // 司机信息
    private DriverInfo mDriverInfo;

    @Override
    public void showDriverInfo(DriverInfo driverInfo) {
        // Stored for toGrabOrder's status check and for the driver id in toConfirm; also starts
        // the vehicle query that fills mVehicleList.
        mDriverInfo = driverInfo;
        // 查询可用车辆
        presenter.findVehicleList(0);
    }

    // 车辆列表
    private List<VehicleInfo> mVehicleList;
    /**
     * Set when the driver confirms a vehicle in the dialog; showCheckReceiveTaskView does nothing
     * while it is null.
     */
    private VehicleInfo mSelectVehicle;

    /**
     * Created only on first show, with the mVehicleList reference held at that moment, and reused
     * after that.
     */
    private AlertDialogSelectVehicle dialogSelectVehicle;
    private AlertDialogSelectVehicle.OnClickButtonListener dialogSelectVehicleListener
            = new AlertDialogSelectVehicle.OnClickButtonListener() {
        @Override
        public void confirm(VehicleInfo selectVehicle) {
            mSelectVehicle = selectVehicle;
            // Prints the chosen plate only when Config.environmentFlag_ZT equals 2.
            if (Config.environmentFlag_ZT == 2) {
                System.out.println(">>>>> 选择的车辆：" + selectVehicle.getVehicleNo());
            }
            // 校验是否可接单
            ReqCheckReceiveTask reqCheckReceiveTask = new ReqCheckReceiveTask();
            // Uses the vehicle's load as the forecast weight, converted through double into a
            // BigDecimal.
            reqCheckReceiveTask.setForecastWeight(BigDecimal.valueOf(selectVehicle.getVehicleLoad().doubleValue()));
            reqCheckReceiveTask.setGrabOrderId(mInfo.getGrabOrderId());
            reqCheckReceiveTask.setTenantVehicleId(Long.valueOf(mSelectVehicle.getTenantVehicleId()));
            // The outcome arrives in showCheckReceiveTaskView, which decides whether to go on to
            // toConfirm.
            presenter.checkReceiveTask(reqCheckReceiveTask);
        }
    };

    @Override
    public void showVehicleListView(List<VehicleInfo> list) {
        // 车辆列表
        mVehicleList = list;
    }

    @Override
    public void showGrabTakeOrderSuccess(String message) {
        // An empty message means plain success: a toast and a refresh event, and the page stays
        // open.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showShortToast("抢单成功");
            // 通知进行中列表刷新
            EventBus.getDefault().post(new GrabOrderSuccessEvent());
        } else {
            OneButtonDialog dialog = new OneButtonDialog(this);
            dialog.setTitle("温馨提示");
            dialog.setButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a message, closing and the refresh event wait until the driver taps the
                    // confirm button.
                    dialog.dismiss();
                    // 1.关闭本页面；2.到进行中列表刷新
                    finish();
                    EventBus.getDefault().post(new GrabOrderSuccessEvent());
                }
            });
            dialog.setMessage(message, dialog.getDefaultBlackColor(), Gravity.LEFT);
            dialog.show();
        }
    }

    @Override
    public void showGrabOrderDetailView(GrabOrderInfo bean) {
        // Marks the page request as succeeded before the views are filled.
        whenRequestSuccess();
        mInfo = bean;

        mGrabOrderNoTV.setText(mInfo.getGrabOrderNo());
        setEstimateTrainView();
        setEstimateIncomeView();

        // Progress counts grabbed slots; for example 10 slots with 3 left gives progress 7 of 10.
        mGrabOrderProgressBar.setMax(mInfo.getGrabOrderNum());
        mGrabOrderProgressBar.setProgress(mInfo.getGrabOrderNum() - mInfo.getGrabOrderLeftNum());

        mGrabOrderLeftNumberTV.setText(mInfo.getGrabOrderLeftNum() + "");

        System.out.println(">>>>> 抢单结束时间："
                + DateUtils.DateToStringForPattern(mInfo.getGrabEndTime(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN));
        // Remaining time until the grab closes; an end time already past gives a negative value.
        long millisInFuture = mInfo.getGrabEndTime().getTime() - System.currentTimeMillis();
        mCountDownView.start(millisInFuture);

        // The time row and its tips icon are hidden when the order has no arrive-loading time.
        if (TextUtils.isEmpty(mInfo.getArriveLoadingTime())) {
            mLimitArriveLoadTimeLlt.setVisibility(View.GONE);
        } else {
            mLimitArriveLoadTimeLlt.setVisibility(View.VISIBLE);
            mLimitArriveLoadTimeTV.setText(mInfo.getArriveLoadingTime());
        }

        mGrabOrderPersonNumberTV.setText(mGrabbingOrder + "人正在抢单");

        mAdapter.setNewData(mInfo.getItems());
        // Without a remark the remark view keeps whatever text it had before.
        if (!TextUtils.isEmpty(mInfo.getRemark()))
            mRemarkTV.setText(mInfo.getRemark());

        // 查询司机是否审核
        presenter.getDriverInfo();
    }

    @Override
    public void showCheckDriverAccountView(Integer code, String message) {
        // A null code is ignored, so nothing further happens for that tap.
        if (code == null)
            return;

        if (code == 0) {
            // Code 0 means the account passed; any other code is shown by Logic_Goods and stops
            // the grab.
            toGrabOrder();
        } else {
            Logic_Goods.showCheckDriverAccountView(this, code, message);
        }
    }

    // 检查是否接单结果
    private CheckReceiveTaskResult mCheckReceiveTaskResult;

    @Override
    public void showCheckReceiveTaskView(CheckReceiveTaskResult checkReceiveTaskResult, String msgStr) {
        if (mSelectVehicle == null)
            return;
        if (checkReceiveTaskResult == null)
            return;

        // Kept so toConfirm can send this result's code as dispatchCheckResult.
        mCheckReceiveTaskResult = checkReceiveTaskResult;

        // These three codes go straight to toConfirm without a dialog.
        if (checkReceiveTaskResult.getCode() == 0
                || checkReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.VEHICLE_TRACE_PASS
                || checkReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.VEHICLE_TRACE_PASS_LIMIT) {
            // 可以接单
            toConfirm();
        } else {
            // Built before the code is checked; the download branch below leaves it unused.
            OneButtonDialog dialog = new OneButtonDialog(this);
            if (checkReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.CUSTOMER_BALANCE
                    || checkReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.MAX_FORECAST_WEIGHT) {
                dialog.setMessage(msgStr);
                dialog.setButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else if (checkReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.DOWNLOAD_APP_83
                    || checkReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.DOWNLOAD_APP_82_97) {
                // 下载其他应用
                Logic_Goods.showDownloadOtherApp(this, checkReceiveTaskResult);
            } else if (checkReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.VEHICLE_TRACE_NOT_PASS) {
                dialog.setMessage(checkReceiveTaskResult.getMessage());
                dialog.setButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else if (checkReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.VEHICLE_TRACE_PASS_NOT_LIMIT) {
                dialog.setMessage(checkReceiveTaskResult.getMessage());
                dialog.setButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        toConfirm();
                    }
                });
                dialog.show();
            } else {
                dialog.setButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setMessage(msgStr);
                dialog.show();
            }
        }
    }

    @Override
    public void showProgressDialog(String message) {
        customDialog.setText(message);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The hardware back key gets the same "返回" log as the toolbar arrow; the key is still
        // handled by the parent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new LogEvent(
                    "Grab",
                    String.valueOf(mInfo.getGrabOrderId()),
                    "抢单详情",
                    "返回",
                    PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name")
            ));
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 抢单
     */
    private void toGrabOrder() {
        // Only driver status 2 or 3 may grab; a missing driver record is treated the same as any
        // other status.
        if (mDriverInfo == null || (mDriverInfo.getStatus() != 3 && mDriverInfo.getStatus() != 2)) {
            ToastUtils.showShortToast("请先完善司机信息");
            return;
        }
        // Only a list that was never received blocks here; an empty list still opens the dialog.
        if (mVehicleList == null) {
            ToastUtils.showShortToast("请先完善车辆信息");
            return;
        }

        // 用车辆列表弹出查询车辆框
        showSelectVehicleDialog();
    }

    /**
     * 显示，选择车辆窗口
     */
    private void showSelectVehicleDialog() {
        if (dialogSelectVehicle == null) {
            dialogSelectVehicle = new AlertDialogSelectVehicle(this, mVehicleList);
            dialogSelectVehicle.setListener(dialogSelectVehicleListener);
        }
        dialogSelectVehicle.show();
    }

    /**
     * 显示预计车数
     */
    private void setEstimateTrainView() {
        // Both ends missing shows "-车"; one missing shows the other alone, for example start null
        // and end 5 gives "5车".
        if (mInfo.getEstimateTrainNumStart() == null && mInfo.getEstimateTrainNumEnd() == null) {
            mNumberCarTV.setText("-车");
            return;
        }

        if (mInfo.getEstimateTrainNumStart() == null && mInfo.getEstimateTrainNumEnd() != null) {
            mNumberCarTV.setText(mInfo.getEstimateTrainNumEnd() + "车");
        } else if (mInfo.getEstimateTrainNumStart() != null && mInfo.getEstimateTrainNumEnd() == null) {
            mNumberCarTV.setText(mInfo.getEstimateTrainNumStart() + "车");
        } else {
            mNumberCarTV.setText(mInfo.getEstimateTrainNumStart() + "-"
                    + mInfo.getEstimateTrainNumEnd() + "车");
        }
    }

    /**
     * 设置预计金额
     */
    private void setEstimateIncomeView() {
        // Income needs both a per-train amount and at least one train count, otherwise "-元" is
        // shown.
        if (mInfo.getEstimateIncome() == null) {
            mEstimateIncomeTV.setText("-元");
            return;
        }
        if (mInfo.getEstimateTrainNumStart() == null && mInfo.getEstimateTrainNumEnd() == null) {
            mEstimateIncomeTV.setText("-元");
            return;
        }

        if (mInfo.getEstimateTrainNumStart() == null && mInfo.getEstimateTrainNumEnd() != null) {
            mEstimateIncomeTV.setText(mInfo.getEstimateIncome().multiply(new BigDecimal(mInfo.getEstimateTrainNumEnd().intValue()))
                    .setScale(2, BigDecimal.ROUND_DOWN).toString() + "元");
        } else if (mInfo.getEstimateTrainNumStart() != null && mInfo.getEstimateTrainNumEnd() == null) {
            mEstimateIncomeTV.setText(mInfo.getEstimateIncome().multiply(new BigDecimal(mInfo.getEstimateTrainNumStart().intValue()))
                    .setScale(2, BigDecimal.ROUND_DOWN).toString() + "元");
        } else {
            // Each end is the per-train amount times the count, truncated to 2 decimals; 1234.567
            // with counts 2 and 3 gives "2469.13-3703.70元".
            mEstimateIncomeTV.setText(mInfo.getEstimateIncome().multiply(new BigDecimal(mInfo.getEstimateTrainNumStart().intValue()))
                    .setScale(2, BigDecimal.ROUND_DOWN).toString() + "-"
                    + mInfo.getEstimateIncome().multiply(new BigDecimal(mInfo.getEstimateTrainNumEnd().intValue()))
                    .setScale(2, BigDecimal.ROUND_DOWN).toString() + "元");
        }
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        // Same double-tap guard as onClick, so one tap cannot start two calls.
        if (AppUtils.isFastDoubleClick())
            return;

        switch (view.getId()) {
            case R.id.item_platform_goods_detail__load_call:
                // 装货电话
                String loadMobile = mInfo.getItems().get(position).getLoadingContactName();
                if (TextUtils.isEmpty(loadMobile))
                    return;
                // An empty value returns early, so makeCall is never given an empty number.
                AppConfig.makeCall(this, loadMobile);
                break;
            case R.id.item_platform_goods_detail__unload_call:
                // 卸货电话
                String unloadMobile = mInfo.getItems().get(position).getUnloadingContactName();
                if (TextUtils.isEmpty(unloadMobile))
                    return;
                AppConfig.makeCall(this, unloadMobile);
                break;
        }
    }

    private void showOneButtonDialog(String msg) {
        // Single-button information dialog that only closes when its button is tapped.
        OneButtonDialog dialog = new OneButtonDialog(this);
        dialog.setMessage(msg);
        dialog.setButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // 定位后提交抢单，定位失败时不带位置提交
    private void toConfirm() {
        // The progress dialog stays up while the location is looked up and is hidden in both
        // callbacks before the request is sent.
        showProgressDialog("");

        // 日志记录 - 抢单
        EventBus.getDefault().post(new LogEvent(
                "Grab",
                String.valueOf(mInfo.getGrabOrderId()),
                "抢单详情",
                "抢单",
                PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name")
        ));

        // Both callbacks read mDriverInfo and mSelectVehicle, so this runs only after the driver
        // check and vehicle selection.
        LocationManager locationManager = new LocationManager(this);
        locationManager.getLocation(new LocationManager.OnLocationCallBack() {
            @Override
            public void onLocation(double latitude, double longitude) {
                // 定位成功
                hideProgressDialog();
                ReqGrabTakeOrder req = new ReqGrabTakeOrder();
                req.setGrabOrderId(mInfo.getGrabOrderId());
                req.setTenantDriverId(Long.valueOf(mDriverInfo.getTenantDriverId()));
                req.setTenantVehicleId(Long.valueOf(mSelectVehicle.getTenantVehicleId()));
                req.setVehicleNo(mSelectVehicle.getVehicleNo());
                req.setLat(latitude);
                req.setLng(longitude);
                // The check result is attached when present so the server receives the dispatch
                // check code with the grab.
                if (mCheckReceiveTaskResult != null)
                    req.setDispatchCheckResult(mCheckReceiveTaskResult.getCode());
                presenter.grabTakeOrder(req);
            }

            @Override
            public void onFail(String errorMsg) {
                // 定位失败
                hideProgressDialog();
                // Same request as the success branch but without latitude and longitude, so a
                // failed location lookup still submits the grab.
                ReqGrabTakeOrder req = new ReqGrabTakeOrder();
                req.setGrabOrderId(mInfo.getGrabOrderId());
                req.setTenantDriverId(Long.valueOf(mDriverInfo.getTenantDriverId()));
                req.setTenantVehicleId(Long.valueOf(mSelectVehicle.getTenantVehicleId()));
                req.setVehicleNo(mSelectVehicle.getVehicleNo());
                if (mCheckReceiveTaskResult != null)
                    req.setDispatchCheckResult(mCheckReceiveTaskResult.getCode());
                presenter.grabTakeOrder(req);
            }
        });
    }

    /**
     * 拆分手机号码
     */
    private String getMobile(String mobile) {
        // Strings shorter than 13 characters return null without looking for brackets.
        if (mobile.length() < 13)
            return null;

        int first = mobile.indexOf("(");
        int last = mobile.indexOf(")");
        if (first >= 0 && last >= 0) {
            // Returns the text from the "(" (included) up to but not including the ")"; without
            // both brackets the result is null.
            return mobile.substring(first, last);
        }

        return null;
    }

    @Override
    protected void afterOnCreate() {
    }
}
