/*
 * Shows one waybill's detail screen to a driver and runs its sign-on and sign-off steps. Start-up
 * injects the route arguments, binds the views and starts a one-second clock. It then asks the
 * presenter for the measure config, and the first detail request goes out from that callback. Each
 * detail the presenter returns is stored in mData, most sections are redrawn from it, and
 * follow-up requests go out for tracking status, auto-order info, the face check and the charge
 * state. Sign flow: onClickSign, an optional charge check, doSign getting a location,
 * presenter.checkFenceRadius, then arriveLoadOrUnloadPlace opening the sign-on dialog or the
 * sign-off dialog, whose listener uploads photos before submitting. Success callbacks and EventBus
 * events re-request the detail, so the screen redraws from the server copy. EventBus registration
 * lasts from initData until onDestroy.
 */
package com.brinevan.logistics.activity.impl.waybill;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerViews;
import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sul.function.FunctionCallBack;
import com.sul.function.FunctionKey;
import com.sul.function.FunctionUtils;
import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.PlaceInfo;
import com.brinevan.bsul.bean.faceverify.FaceVerifyResult;
import com.brinevan.bsul.bean.faceverify.GetCertifyIdResult;
import com.brinevan.bsul.bean.goods.InsideContractInfo;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.request.waybill.ReqInsideApplyMeasure;
import com.brinevan.bsul.bean.request.waybill.ReqSignOnOrOffVehicle;
import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.waybill.AppointMeasureInfo;
import com.brinevan.bsul.bean.waybill.DB_WaybillRoute;
import com.brinevan.bsul.bean.waybill.ERPInfo;
import com.brinevan.bsul.bean.waybill.TaskStatusList;
import com.brinevan.bsul.bean.waybill.UploadRoutResult;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.bean.waybill.WaybillFeeInfo;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.waybill.IWaybillDetailTaiBanView;
import com.brinevan.logistics.business_logic.waybill.Logic_Waybill;
import com.brinevan.logistics.business_logic.waybill.Logic_Waybill_ExpenseCostInfo;
import com.brinevan.logistics.custom.dialog.AlertDialogAppointGate;
import com.brinevan.logistics.custom.dialog.AlertDialogContinueDispatch;
import com.brinevan.logistics.custom.dialog.AlertDialogSignOffCar;
import com.brinevan.logistics.custom.dialog.AlertIntoFactoryAppoint;
import com.brinevan.logistics.custom.dialog.BaseDialog;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogAppointMeasure;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogArriveLoadOrUnloadPlaceTips;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogMeasurePreview;
import com.brinevan.logistics.event.LogEvent;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.event.WaybillEvent;
import com.brinevan.logistics.event.gate.ChangeAppointEvent;
import com.brinevan.logistics.event.waybill.AutoCheckInEvent;
import com.brinevan.logistics.event.waybill.ChangeUnloadingPlaceSuccessEvent;
import com.brinevan.logistics.event.waybill.CloseNaviEvent;
import com.brinevan.logistics.event.waybill.RefreshWaybillEvent;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.manager.LogManager;
import com.brinevan.logistics.presenter.impl.waybill.WaybillDetailTaiBanPresenterImpl;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailTaiBanPresenter;
import com.brinevan.logistics.ui.GeneralDialogPhoto;
import com.brinevan.logistics.ui.PublicDialogWithTwoButton;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.PermissionUtils;
import com.brinevan.logistics.util.PicUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.UploadHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/bsul/driver/waybill/tai_ban_waybill_detail_tai_ban_activity")
public class WaybillDetail_TaiBan_Activity extends ParentActivity implements IWaybillDetailTaiBanView, View.OnClickListener {
    // 定位权限
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Pull-down container whose listener re-requests the detail; showWaybillDetailView and onFail
     * both end the spinner, but only when its state is Refreshing, so calls that were not started
     * by a pull leave it alone.
     */
    private SmartRefreshLayout mRefresh;
    /**
     * Shown together with the re-upload button, and only while the task status is exactly 5.
     */
    private LinearLayout mReviewLlt;

    /**
     * Filled by ARouter injection and used as the key for every detail, tracking, fee and
     * appointment request; it is also parsed with Long.valueOf for trace uploads, so it must hold
     * a numeric string.
     */
    @Autowired
    String mTaskId;
    /**
     * Injected vehicle number, used here only as the title text in initView, which is why
     * injection has to come before initView.
     */
    @Autowired
    String mVehicleNum;
    /**
     * Null until the first detail arrives; most click handlers and presenter callbacks dereference
     * it without a check, so they depend on a detail having been shown first.
     */
    private WayDetailInfo mData;

    @Autowired
    String mSelectTab;

    private TextView mWaybillIdTV;
    private TextView mStartShortAddressTV;
    private TextView mStartAddressTV;
    private TextView mEndShortAddressTV;
    private TextView mEndAddressTV;
    private Button factoryNaviBtn;
    private TextView mGoodsNameTV;
    private LinearLayout mStartTimeLlt;
    private TextView mStartTimeTextTV;
    private TextView mStartTimeTV;
    private LinearLayout mGoodsOwnerLlt;
    private TextView mGoodsOwnerTV;
    private LinearLayout mUnloadTimeLlt;
    private TextView mEndTimeTV;
    private LinearLayout mMeasureAppointAndGateAppointLlt;
    private TextView mMeasureAppointStatusTV;
    private LinearLayout mIntoGateLlt;
    private TextView mIntoGateTV;
    private LinearLayout mOutGateLlt;
    private TextView mOutGateTV;
    private LinearLayout mInRegisterLlt;
    private TextView mInRegisterTV;
    private TextView mInRegisterDateTV;
    private LinearLayout mOutRegisterLlt;
    private TextView mOutRegisterTV;
    private TextView mOutRegisterDateTV;
    private LinearLayout mQingHuaGateLlt;
    private TextView mQingHuaStatusTV;
    private LinearLayout mSettlementLoadAndUnloadPointLlt;
    private TextView mSettlementLoadPointNameTV;
    private TextView mSettlementUnloadPointNameTV;
    private TextView mBatchStatTipsTV;
    private Button mChangeAppointBtn;
    private Button mReappointIntoFactoryBtn;
    private Button mChargeAndSwapPowerBtn; // 申请充/换电
    private Button mSeeChargeAndSwapPowerBtn; // 查看充/换电
    private Button mMeasureAppointBtn; // 申请计量
    private LinearLayout mEnterFactoryDateLlt;
    private TextView mEnterFactoryDateTV;
    private LinearLayout mOutFactoryDateLlt;
    private TextView mOutFactoryDateTV;
    private LinearLayout mOutGateCodeLlt;
    private TextView mDriverNameTV;
    private TextView mVehicleNumberTV;
    private LinearLayout mTransportUnitPriceLlt;
    private TextView mTransportUnitPriceTV;

    private LinearLayout mSignLlt;
    private LinearLayout mDetailLlt;
    private TextView mSignNameTV;
    private TextView mTimeTV;
    private ImageView mSignOnCarCircleImg;
    private TextView mSignOnCarTextTV;
    private TextView mSignOnCarTimeTV;
    private View mSignLineV;
    private TextView mDetailOnCarTimeTV;
    private TextView mDetailOffCarTimeTV;
    private TextView mChangeUnloadTV;
    private TextView mTaiBanNumberTV;
    private TextView mReuploadTV;
    private LinearLayout mNetWeightLlt;
    private TextView mNetWeightTV;
    private LinearLayout mUnloadPhotoLlt;
    private ImageView mUnloadPhotoImg;
    private LinearLayout mTaiBanPhotoLlt;
    private ImageView mTaiBanPhotoImg;

    /**
     * Created in initData after the views exist; every network call goes through it and results
     * come back through the IWaybillDetailTaiBanView methods of this activity.
     */
    private IWaybillDetailTaiBanPresenter presenter;
    /**
     * Built once in initData; showInsideContractsView fills its contract list, and its confirm
     * callback, alertDialogAppointMeasureListener, turns the chosen contract into a measure
     * request.
     */
    private AlertDialogAppointMeasure alertDialogAppointMeasure;
    private AlertDialogMeasurePreview alertDialogMeasurePreview;
    private AlertIntoFactoryAppoint alertIntoFactoryAppoint;
    /**
     * Created on the first load-point arrival and reused afterwards; its button lambda reads mData
     * and mLocationInfo when tapped, so a later arrival's newer location is the one that gets
     * uploaded.
     */
    private NormalButtonDialog mSignDialog;
    /**
     * Created lazily in showSignOffCarDialog and reused for both sign-off and re-upload;
     * onActivityResult writes photo paths into it, so it must already exist when a photo request
     * returns.
     */
    private AlertDialogSignOffCar mSignOffCarDialog;

    /**
     * Stays true until the first RefreshWaybillEvent; it is also handed to the gate view helpers,
     * which therefore see false on every render after that event.
     */
    private boolean isFirstCanRefreshWaybill = true;
    /**
     * Starts as true, so the measure and gate block stays hidden until getMeasureConfigInfo stores
     * the real value; the first detail request is issued from that callback, so the first render
     * already sees it.
     */
    private boolean isMeasureConfig = true;
    /**
     * Set only when a detail with receivingMode 4 triggers getAutoOrderInfo; it stays null
     * otherwise, and showContinueDispatcDialog checks for null before using it.
     */
    private AutoOrderInfo mAutoOrderInfo;

    /**
     * Location passed in when the fence check succeeds; the sign-on dialog and the sign-off
     * submission read its latitude, longitude, speed and bearing for the trace upload.
     */
    private LocationInfo mLocationInfo;
    /**
     * Unload place id stored by the fence check at status 3; the sign-off submission parses it
     * with Long.valueOf, so a sign-off needs that check to have passed first.
     */
    private String temp_tenantDpId;
    /**
     * Fee section helper bound to this activity; setShowExpenseCostInfoView hides it below status
     * 6 and otherwise requests fees, which showQueryTaskFeeView passes to it.
     */
    private Logic_Waybill_ExpenseCostInfo logicWaybillExpenseCostInfo;

    /**
     * Request codes that tell onActivityResult both the source (camera or album) and the photo
     * slot (TaiBan sheet or unload sheet) of a returning pick.
     */
    private static final int TAI_BAN_IMAGE_REQUEST_CODE = 100;
    private static final int TAI_BAN_CAMERA_REQUEST_CODE = 101;
    private static final int UNLOAD_IMAGE_REQUEST_CODE = 1000;
    private static final int UNLOAD_CAMERA_REQUEST_CODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since every findViewById there looks up views in
        // this layout.
        setContentView(R.layout.activity_waybill_detail_tai_ban);

        LogUtil.log("==ganglian-waybill==", "WaybillDetail_TaiBan_Activity--onCreate");

        // Injection runs before initView because the title uses mVehicleNum; mTaskId is needed
        // once initData starts the presenter chain.
        ARouter.getInstance().inject(this);

        // Views are bound before initData, because the clock runnable started there writes mTimeTV
        // and the presenter callbacks write the other fields.
        initView();
        initData();

        // Debug printing of the page instance happens only when Config.environmentFlag_ZT equals
        // 2; the same flag gates the extra toasts and file logs further down.
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>>> 当前运单页面：" + this.toString());
        }
    }

    private void initView() {
        initTitle("", mVehicleNum, "轨迹");

        mRefresh = findViewById(R.id.activity_waybill_detail_tai_ban__refresh);
        mRefresh.setOnRefreshListener(mRefreshOnRefreshListener);
        // Only pull-down refresh is used; load-more is switched off because the screen shows a
        // single waybill.
        mRefresh.setEnableLoadMore(false);

        mReviewLlt = findViewById(R.id.activity_waybill_detail_tai_ban__review__llt);

        mWaybillIdTV = findViewById(R.id.activity_waybill_detail_tai_ban__waybill_id);
        // The call button is not kept in a field; only its click matters, and onClick picks the
        // loading or unloading phone by status.
        findViewById(R.id.activity_waybill_detail_tai_ban__call).setOnClickListener(this);
        mStartShortAddressTV = findViewById(R.id.layout_load_place_and_unload_place__load_place__short_address);
        mStartAddressTV = findViewById(R.id.layout_load_place_and_unload_place__load_place__address);
        mEndShortAddressTV = findViewById(R.id.layout_load_place_and_unload_place__unload_place__short_address);
        mEndAddressTV = findViewById(R.id.layout_load_place_and_unload_place__unload_place__address);
        factoryNaviBtn = findViewById(R.id.activity_waybill_detail_tai_ban__factory_navi_btn);
        factoryNaviBtn.setOnClickListener(this);
        mGoodsNameTV = findViewById(R.id.activity_waybill_detail_tai_ban__goods_name);
        mStartTimeLlt = findViewById(R.id.activity_waybill_detail_tai_ban__start_time__llt);
        mStartTimeTV = findViewById(R.id.activity_waybill_detail_tai_ban__start_time);
        mStartTimeTextTV = findViewById(R.id.activity_waybill_detail_tai_ban__start_time_);
        mGoodsOwnerLlt = findViewById(R.id.activity_waybill_detail_tai_ban__goods_owner__llt);
        mGoodsOwnerTV = findViewById(R.id.activity_waybill_detail_tai_ban__goods_owner);
        mUnloadTimeLlt = findViewById(R.id.activity_waybill_detail_tai_ban__unload_time__llt);
        mEndTimeTV = findViewById(R.id.activity_waybill_detail_tai_ban__end_time);
        mMeasureAppointAndGateAppointLlt = findViewById(R.id.activity_waybill_detail_tai_ban__measure_appoint_and_gate_appoint__llt);
        mMeasureAppointStatusTV = findViewById(R.id.activity_waybill_detail_tai_ban__measure_appoint_status);
        mMeasureAppointStatusTV.setOnClickListener(this);
        mIntoGateLlt = findViewById(R.id.activity_waybill_detail_tai_ban__into_gate__llt);
        mIntoGateTV = findViewById(R.id.activity_waybill_detail_tai_ban__into_gate);
        mOutGateLlt = findViewById(R.id.activity_waybill_detail_tai_ban__out_gate__llt);
        mOutGateTV = findViewById(R.id.activity_waybill_detail_tai_ban__out_gate);
        mInRegisterLlt = findViewById(R.id.activity_waybill_detail_tai_ban__in_register__llt);
        mInRegisterTV = findViewById(R.id.activity_waybill_detail_tai_ban__in_register);
        mInRegisterDateTV = findViewById(R.id.activity_waybill_detail_tai_ban__in_register_date);
        mOutRegisterLlt = findViewById(R.id.activity_waybill_detail_tai_ban__out_register__llt);
        mOutRegisterTV = findViewById(R.id.activity_waybill_detail_tai_ban__out_register);
        mOutRegisterDateTV = findViewById(R.id.activity_waybill_detail_tai_ban__out_register_date);
        mQingHuaGateLlt = findViewById(R.id.activity_waybill_detail_tai_ban__qing_hua_gate__llt);
        mQingHuaStatusTV = findViewById(R.id.activity_waybill_detail_tai_ban__qing_hua_gate__status);
        mSettlementLoadAndUnloadPointLlt = findViewById(R.id.activity_waybill_detail_tai_ban__settlement_load_and_unload_point__llt);
        mSettlementLoadPointNameTV = findViewById(R.id.layout_settlement_load_and_unload_point__load_point__name);
        mSettlementUnloadPointNameTV = findViewById(R.id.layout_settlement_load_and_unload_point__unload_point__name);
        mBatchStatTipsTV = findViewById(R.id.activity_waybill_detail_tai_ban__batch_stat__tips);
        mChangeAppointBtn = findViewById(R.id.activity_waybill_detail_tai_ban__change_appoint);
        mChangeAppointBtn.setOnClickListener(this);
        mReappointIntoFactoryBtn = findViewById(R.id.activity_waybill_detail_tai_ban__reappoint_into_factory);
        mReappointIntoFactoryBtn.setOnClickListener(this);
        mChargeAndSwapPowerBtn = findViewById(R.id.activity_waybill_detail_tai_ban__charge_and_swap_power);
        mChargeAndSwapPowerBtn.setOnClickListener(this);
        mSeeChargeAndSwapPowerBtn = findViewById(R.id.activity_waybill_detail_tai_ban__see_charge_and_swap_power);
        mSeeChargeAndSwapPowerBtn.setOnClickListener(this);
        mMeasureAppointBtn = findViewById(R.id.activity_waybill_detail_tai_ban__measure_appoint);
        mMeasureAppointBtn.setOnClickListener(this);
        mEnterFactoryDateLlt = findViewById(R.id.activity_waybill_detail_tai_ban__enter_factory_date__llt);
        mEnterFactoryDateTV = findViewById(R.id.activity_waybill_detail_tai_ban__enter_factory_date);
        mOutFactoryDateLlt = findViewById(R.id.activity_waybill_detail_tai_ban__out_factory_date__llt);
        mOutFactoryDateTV = findViewById(R.id.activity_waybill_detail_tai_ban__out_factory_date);
        mOutGateCodeLlt = findViewById(R.id.activity_waybill_detail_tai_ban__out_gate_code__llt);
        mDriverNameTV = findViewById(R.id.activity_waybill_detail_tai_ban__driver_name);
        mVehicleNumberTV = findViewById(R.id.activity_waybill_detail_tai_ban__vehicle_number);
        mTransportUnitPriceLlt = findViewById(R.id.activity_waybill_detail_tai_ban__transport_unit_price__llt);
        mTransportUnitPriceTV = findViewById(R.id.activity_waybill_detail_tai_ban__transport_unit_price);

        mSignLlt = findViewById(R.id.activity_waybill_detail_tai_ban__sign__llt);
        mDetailLlt = findViewById(R.id.activity_waybill_detail_tai_ban__detail__llt);
        mSignNameTV = findViewById(R.id.activity_waybill_detail_tai_ban__sign__name);
        mTimeTV = findViewById(R.id.activity_waybill_detail_tai_ban__time);
        mSignOnCarCircleImg = findViewById(R.id.activity_waybill_detail_tai_ban__sign__on_car__circle);
        mSignOnCarTextTV = findViewById(R.id.activity_waybill_detail_tai_ban__sign__on_car__text);
        mSignOnCarTimeTV = findViewById(R.id.activity_waybill_detail_tai_ban__sign__on_car__time);
        mSignLineV = findViewById(R.id.activity_waybill_detail_tai_ban__sign__line);
        mDetailOnCarTimeTV = findViewById(R.id.activity_waybill_detail_tai_ban__detail__on_car__time);
        mDetailOffCarTimeTV = findViewById(R.id.activity_waybill_detail_tai_ban__detail__off_car__time);
        mChangeUnloadTV = findViewById(R.id.activity_waybill_detail_tai_ban__sign__change_unload);
        mChangeUnloadTV.setOnClickListener(this);
        mTaiBanNumberTV = findViewById(R.id.activity_waybill_detail_tai_ban__tai_ban_number);
        mReuploadTV = findViewById(R.id.activity_waybill_detail_tai_ban__reupload);
        mReuploadTV.setOnClickListener(this);
        mNetWeightLlt = findViewById(R.id.activity_waybill_detail_tai_ban__net_weight__llt);
        mNetWeightTV = findViewById(R.id.activity_waybill_detail_tai_ban__net_weight);
        mUnloadPhotoLlt = findViewById(R.id.activity_waybill_detail_tai_ban__unload_photo__llt);
        mUnloadPhotoImg = findViewById(R.id.activity_waybill_detail_tai_ban__unload_photo);
        mUnloadPhotoImg.setOnClickListener(this);
        mTaiBanPhotoLlt = findViewById(R.id.activity_waybill_detail_tai_ban__tai_ban_photo__llt);
        mTaiBanPhotoImg = findViewById(R.id.activity_waybill_detail_tai_ban__tai_ban_photo);
        mTaiBanPhotoImg.setOnClickListener(this);

        logicWaybillExpenseCostInfo = new Logic_Waybill_ExpenseCostInfo(this);
    }

    private void initData() {
        // Starts the clock right away; the runnable reposts itself every second until onDestroy
        // removes it from mHandler.
        mHandler.post(run);
        alertDialogAppointMeasure = new AlertDialogAppointMeasure(this);
        alertDialogAppointMeasure.setListener(alertDialogAppointMeasureListener);
        alertDialogMeasurePreview = new AlertDialogMeasurePreview(this);

        // The presenter gets this activity as its view, so every result lands in the override
        // methods below.
        presenter = new WaybillDetailTaiBanPresenterImpl(this);
        // 先获取计量配置，结果返回后再查询运单详情
        presenter.getMeasureConfig();

        // Subscribes the receiveEventBus methods, which all run on the main thread; the matching
        // unregister is in onDestroy, so events after destruction are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void backPrefixActivity() {
        // After the parent's back handling a WaybillEvent is posted, the same event the hardware
        // back key posts in onKeyUp, so both exit paths send it.
        super.backPrefixActivity();
        EventBus.getDefault().post(new WaybillEvent());
    }

    @Override
    public void goToNextActivity() {
        // 跳转运单轨迹
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        // The trace screen gets whatever mData holds at the moment of the tap, including null if
        // no detail has loaded yet.
        Intent intent = new Intent(this, RouteActivity.class);
        intent.putExtra("wayDetailInfo", mData);
        startActivity(intent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key-up: the WaybillEvent is posted, the activity finishes and false
        // is returned; every other key goes to the parent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new WaybillEvent());
            finish();
            return false;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Entry point of the sign flow. After the double-click guard and the location permission
     * check, status 3 first asks the presenter whether a charge or swap application is open; the
     * answer leads to doSign directly, to an info dialog only, or to a cancel dialog whose success
     * also calls doSign. Any other status goes straight to doSign, which then sorts out statuses
     * other than 1 and 3.
     */
    public void onClickSign(View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        if (PermissionUtils.CheckPermissions(this, needPermissions)) {
            if (mData.getTaskStatus() == 3) {
                // 卸点打卡前先判断是否申请了充电/换电
                presenter.unloadCheckApplyChargeElectric(mData.getTaskNo());
            } else {
                doSign();
            }
        } else {
            ToastUtils.showShortToast("需要开启定位权限");
        }
    }

    @Override
    public void onClick(View v) {
        // 防暴力点击
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        // Only the call case checks mData for null; the cases after it dereference mData directly
        // and rely on a detail already being loaded.
        switch (v.getId()) {
            case R.id.activity_waybill_detail_tai_ban__call:
                // 拨打电话
                if (mData == null) {
                    return;
                }
                // Statuses up to 2 dial the loading place's phone and higher ones the unloading
                // place's; for example status 3 shows getUnloadingPhone in the call dialog.
                if (mData.getTaskStatus() <= 2) {
                    // 装
                    showCallPhoneDialog(mData.getLoadingPhone());
                } else {
                    // 卸
                    showCallPhoneDialog(mData.getUnloadingPhone());
                }

                break;
            case R.id.activity_waybill_detail_tai_ban__factory_navi_btn:
                // 工厂导航
                Logic_Waybill.clickFactoryNavi(mData);
                break;
            case R.id.activity_waybill_detail_tai_ban__change_appoint:

                // The whole WayDetailInfo is passed as a serializable extra; this screen
                // re-requests its detail when a ChangeAppointEvent arrives.
                ARouter.getInstance()
                        .build("/bsul/driver/auto_dispatch/change_appoint_activity")
                        .withSerializable("wayDetailInfo", mData)
                        .navigation();
                break;
            case R.id.activity_waybill_detail_tai_ban__reappoint_into_factory:
                // 改签/预约
                showAlertIntoFactoryAppoint();
                break;
            case R.id.activity_waybill_detail_tai_ban__charge_and_swap_power:
            case R.id.activity_waybill_detail_tai_ban__see_charge_and_swap_power:
                // 电车充电/换电：申请或查看
                goToAppointElectricActivity();

                break;
            case R.id.activity_waybill_detail_tai_ban__measure_appoint:
                // 预约计量
                showAppointMeasureDialog();

                break;
            case R.id.activity_waybill_detail_tai_ban__measure_appoint_status:
                // 计量预约状态
                if (mData.getWheBgWeigh() != 1 || mData.getWheApplyWeigh() != 1) {
                    return;
                }

                showMeasurePreviewDialog();

                break;
            // Entering and leaving the park share one dialog, built fresh from the guard list, the
            // appointment list and the failure reason.
            case R.id.activity_waybill_detail_tai_ban__into_gate:
            case R.id.activity_waybill_detail_tai_ban__out_gate:
                // 入园/出园
                showAlertDialogAppointGate();
                break;
            case R.id.activity_waybill_detail_tai_ban__reupload:
                // 重新上传
                showSignOffCarDialog(AlertDialogSignOffCar.Type.RE_UPLOAD);
                break;
            case R.id.activity_waybill_detail_tai_ban__sign__change_unload:
                // 更改卸点
                ARouter.getInstance()
                        .build("/bsul/driver/waybill/select_place_activity")
                        .withLong("subProtocolId", mData.getSubProtocolId())
                        .withLong("placeId", Long.valueOf(mData.getUnloadingPlaceId()))
                        .withString("task_id", mTaskId)
                        .navigation();
                break;
            case R.id.activity_waybill_detail_tai_ban__unload_photo:
                // 卸货单照片
                if (!TextUtils.isEmpty(mData.getUnloadingPhotoUrl())) {
                    AppConfig.goToPhotoActivity(this, mData.getUnloadingPhotoUrl());
                }
                break;
            case R.id.activity_waybill_detail_tai_ban__tai_ban_photo:
                // 台班照片
                if (!TextUtils.isEmpty(mData.getShiftPhotoUrl())) {
                    AppConfig.goToPhotoActivity(this, mData.getShiftPhotoUrl());
                }
                break;
        }
    }

    @Override
    public void showWaybillDetailView(WayDetailInfo wayDetailInfo) {
        // A null detail is ignored, leaving the previous mData and every view as they were.
        if (wayDetailInfo == null) {
            return;
        }
        mData = wayDetailInfo;
        // 运单信息
        setWaybillIdView(mData);
        mStartShortAddressTV.setText(TextUtils.isEmpty(mData.getLoadingPlaceName()) ? "-" : mData.getLoadingPlaceName());
        // The address joins city, district and detail text, leaving out empty parts; for example
        // city "CityA", empty district and detail "Road 5" show as "CityARoad 5".
        mStartAddressTV.setText((TextUtils.isEmpty(mData.getLoadingCityName()) ? "" : mData.getLoadingCityName()) + (TextUtils.isEmpty(mData.getLoadingDistName()) ? "" : mData.getLoadingDistName()) + (TextUtils.isEmpty(mData.getLoadingDetailAdr()) ? "" : mData.getLoadingDetailAdr()));
        mEndShortAddressTV.setText(!TextUtils.isEmpty(mData.getUnloadingPlaceName()) ? mData.getUnloadingPlaceName() : "-");
        mEndAddressTV.setText((TextUtils.isEmpty(mData.getUnloadingCityName()) ? "" : mData.getUnloadingCityName()) + (TextUtils.isEmpty(mData.getUnloadingDistName()) ? "" : mData.getUnloadingDistName()) + (TextUtils.isEmpty(mData.getUnloadingDetailAdr()) ? "" : mData.getUnloadingDetailAdr()));
        // A wheHotDelivery of 1 appends the hot-delivery suffix to the goods name; any other value
        // shows the name alone.
        if (wayDetailInfo.getWheHotDelivery() == 1) {
            mGoodsNameTV.setText(wayDetailInfo.getGoodsItemName() + "（热送）");
        } else {
            mGoodsNameTV.setText(wayDetailInfo.getGoodsItemName());
        }

        setGoodsOwnerView(mData);
        setStartTimeView(mData);
        setEndTimeView(mData);
        Logic_Waybill.setNaviButtonView(this, mData, null, factoryNaviBtn);

        // For this case every later section and every follow-up request (tracking status, auto
        // order, face check, measure button, charge query) is skipped; views below keep whatever
        // an earlier render set, and only the refresh spinner is stopped.
        if (mData.getWheElecBillOfLadingSync() == 1 && mData.getEntrustmentFormGuardDTOList() == null) {
            // 无入园凭证的电子提单运单，不再展示后续内容
            if (mRefresh.getState() == RefreshState.Refreshing) {
                mRefresh.finishRefresh();
            }
            return;
        }

        // 计量预约、入园/出园
        setMeasureAppointAndGateAppointView(mData);

        // The gate row helper is chosen by bizType, 5 or 2; any other value draws no gate rows and
        // shows a toast with the bizType.
        if (wayDetailInfo.getBizType() == 5) {
            // 判断 入园/出园 的显示
            Logic_Waybill.setBGProductGateView(mData, isFirstCanRefreshWaybill, mIntoGateLlt, mIntoGateTV, mOutGateLlt, mOutGateTV, this);
        } else if (wayDetailInfo.getBizType() == 2) {
            Logic_Waybill.setBGPurchGateView(mData, isFirstCanRefreshWaybill, mIntoGateLlt, mIntoGateTV, mOutGateLlt, mOutGateTV, this);
        } else {
            ToastUtils.showShortToast("该运单的业务类型不对, bizType = " + wayDetailInfo.getBizType());
        }

        Logic_Waybill.setIntoAndOutGateDate(mData, mEnterFactoryDateLlt, mEnterFactoryDateTV, mOutFactoryDateLlt, mOutFactoryDateTV);
        Logic_Waybill.setPlaceQrcodeRegister(mData, mInRegisterLlt, mInRegisterTV, mInRegisterDateTV, mOutRegisterLlt, mOutRegisterTV, mOutRegisterDateTV);

        setAppointIntoFactoryView(mData);
        Logic_Waybill.setQingHuaGateView(mData, mQingHuaGateLlt, mQingHuaStatusTV);
        Logic_Waybill.setSettlementLoadAndUnloadPointView(mData, mSettlementLoadAndUnloadPointLlt, mSettlementLoadPointNameTV, mSettlementUnloadPointNameTV);
        mDriverNameTV.setText(mData.getDriverName());
        mVehicleNumberTV.setText(mData.getVehicleNo());
        setTransUnitPriceView(mData);
        setOutGateCodeView(mData);
        setWaybillStatusView(mData);

        Logic_Waybill.setBatchStatView(mData, mBatchStatTipsTV);

        // Has effect only from status 5 on, where it fills the weight and photo rows.
        setDetailView(mData);

        // 运单状态
        presenter.findWaybillTrackingStatus(mTaskId);

        // 自动接单信息
        if (mData.getReceivingMode() == 4) {
            presenter.getAutoOrderInfo(mData.getTenantDriverId());
        }

        if (mRefresh.getState() == RefreshState.Refreshing) {
            mRefresh.finishRefresh();
        }

        // 检查 活体人脸识别
        presenter.checkDriverFaceVerify(mData.getTaskId());

        // 预约计量按钮的显示
        Logic_Waybill.setMeasureButtonView(mData, presenter, mMeasureAppointBtn);

        // 电车充电，换电 按钮显示的逻辑
        showProgressDialog("");
        LocationManager locationManager = new LocationManager(this);
        locationManager.getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo locationInfo) {
                hideProgressDialog();

                presenter.queryChargeElectric(mData.getTaskNo(), locationInfo.getLongitude(), locationInfo.getLatitude());
            }

            @Override
            public void onFail(String error) {
                hideProgressDialog();
            }
        });
    }

    @Override
    public void showWaybillStatusView(List<TaskStatusList> taskStatusList) {
        // Below status 3 nothing is written; from 3 the first list entry is read as the sign-on
        // time, and from 5 the second entry is read as the sign-off time, so the list must have
        // that many entries for those statuses.
        if (mData.getTaskStatus() >= 3) {
            // 上车打卡时间
            if (mData.getTaskStatus() < 5) {
                mSignOnCarTimeTV.setVisibility(View.VISIBLE);
                mSignOnCarTimeTV.setText(DateUtils.SwitchCreateTime4(taskStatusList.get(0).getStepTime()));
            } else {
                // 上车/下车打卡时间
                mDetailOnCarTimeTV.setText(DateUtils.SwitchCreateTime4(taskStatusList.get(0).getStepTime()));
                mDetailOffCarTimeTV.setText(DateUtils.SwitchCreateTime4(taskStatusList.get(1).getStepTime()));
            }
        }

        // Runs after every tracking status result, so the change-unload link follows the latest
        // mData.
        setChangeUnloadView();
    }

    @Override
    public void arriveLoadOrUnloadPlace(int taskStatus, String tenantDpId, LocationInfo locationInfo) {
        // 到达装卸点打卡
        if (mData.getTaskStatus() == 1) {
            // 到达装点打卡
            mLocationInfo = locationInfo;
            if (mSignDialog == null) {
                mSignDialog = new NormalButtonDialog(this);
                mSignDialog.setMessageBig("是否开始打卡上车？");
                // The confirm sends sign type 1 and at the same time uploads a trace with flag 1;
                // that trace result, handled in showUploadVehicleTraceView, decides whether
                // background route uploading starts.
                mSignDialog.setButton("确定", v -> {
                    mSignDialog.dismiss();
                    ReqSignOnOrOffVehicle req = new ReqSignOnOrOffVehicle();
                    req.setTaskId(Long.valueOf(mData.getTaskId()));
                    presenter.signForOnOrOffVehicle(req, 1);

                    // 上传装卸点打卡上车时的轨迹
                    ReqTraceInfo reqTrace = new ReqTraceInfo();
                    // Both task ids are parsed with Long.valueOf, mData's for the sign request and
                    // the injected one for the trace.
                    reqTrace.setBizId(Long.valueOf(mTaskId));
                    reqTrace.setVehicleNo(mData.getVehicleNo());
                    reqTrace.setAmapLatitude(String.valueOf(mLocationInfo.getLatitude()));
                    reqTrace.setAmapLongitude(String.valueOf(mLocationInfo.getLongitude()));
                    reqTrace.setSpeed(String.valueOf(mLocationInfo.getSpeed()));
                    reqTrace.setAngle(String.valueOf(mLocationInfo.getBearing()));
                    reqTrace.setFlag(1);
                    presenter.uploadVehicleTrace(reqTrace, 1);
                });
            }
            mSignDialog.show();
        } else if (mData.getTaskStatus() == 3) {
            // 到达卸点打卡
            temp_tenantDpId = tenantDpId;
            mLocationInfo = locationInfo;
            showSignOffCarDialog(AlertDialogSignOffCar.Type.SIGN_OFF);
        } else {
            if (Config.environmentFlag_ZT == 2) {
                ToastUtils.showShortToast("打卡状态不对， 运单状态：" + mData.getTaskStatus());
            }
        }
    }

    @Override
    public void arriveLoadOrUnloadPlaceFail(String msg) {
        // 未到达装卸点打卡
        if (!StringUtils.isNumValue(msg)) {
            ToastUtils.showShortToast("参数错误：" + msg);
            return;
        }

        AlertDialogArriveLoadOrUnloadPlaceTips alertDialogArriveLoadOrUnloadPlaceTips = new AlertDialogArriveLoadOrUnloadPlaceTips(this);
        alertDialogArriveLoadOrUnloadPlaceTips.setButton("", view -> alertDialogArriveLoadOrUnloadPlaceTips.dismiss());
        // Status 1 selects the boarding-point message, every other status the drop-off one; for
        // msg "350" the middle line reads "350米".
        if (mData.getTaskStatus() == 1) {
            // 装点
            alertDialogArriveLoadOrUnloadPlaceTips.setMessage("当前位置距离上车点还有", msg + "米", "请到达上车点附近再打卡！");
        } else {
            // 卸点
            alertDialogArriveLoadOrUnloadPlaceTips.setMessage("当前位置距离下车点还有", msg + "米", "请到达下车点附近再打卡！");
        }
        alertDialogArriveLoadOrUnloadPlaceTips.show();
    }

    @Override
    public void signOnOrOffVehicleSuccess(int signOnOrOffVehicle) {
        // 装卸点打卡成功
        if (signOnOrOffVehicle == 1) {
            // 打卡上车
            EventBus.getDefault().post(new LogEvent("doSign", mData.getTaskId(), "司机装点签到列表", "装点签到手机ID", PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name"), mData.getTenantDriverId(), Constants.DEVICE_ID));

            signToast("上车打卡成功", "行车请注意安全哦！");
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(3000);
        } else if (signOnOrOffVehicle == 2) {
            // 打卡下车
            EventBus.getDefault().post(new LogEvent("doSign", mData.getTaskId(), "司机卸点签到列表", "卸点签到手机ID", PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name"), mData.getTenantDriverId(), Constants.DEVICE_ID));

            signToast("下车打卡成功", "今天辛苦啦！");
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(3000);

            // 下车后关闭导航
            EventBus.getDefault().post(new CloseNaviEvent());

            // 申请继续派单
            showContinueDispatcDialog();
        }

        // The detail is re-requested for every type; after a sign-off this is an extra request,
        // since showContinueDispatcDialog already asks for the detail and tracking status.
        presenter.findWaybillDetail(mTaskId);
    }

    @Override
    public void reUploadSignSuccess(int reUploadSign) {
        // 修改打卡数据
        if (reUploadSign == 2) {
            signToast("修改成功", "今天辛苦啦！");
        }

        presenter.findWaybillDetail(mTaskId);
    }

    @Override
    public void appointTimeIntoFactorySuccess() {
        // 入园预约成功
        ToastUtils.showShortToast("预约成功");

        presenter.findWaybillDetail(mTaskId);
    }

    @Override
    public void showAutoOrderStatus(AutoOrderInfo autoOrderInfo) {
        // 自动接单信息
        mAutoOrderInfo = autoOrderInfo;
    }

    @Override
    public void showCheckDriverFaceVerifyView(Boolean DriverFaceVerify) {
        // 检查 活体人脸识别
        if (DriverFaceVerify != null && DriverFaceVerify) {
            // 接口返回true，表示【需要】认证
            try {
                String authKey = (String) FunctionUtils.exec(FunctionKey.FACE_VERIFY.FACE_VERIFY[0], "getMetaInfos", this);
                presenter.getCertifyId(mData.getTenantDriverId(), authKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showGetCertifyIdView(GetCertifyIdResult getCertifyIdResult) {
        // 检查 活体人脸识别 生成CertifyId
        if (getCertifyIdResult == null) {
            return;
        }
        if (TextUtils.isEmpty(getCertifyIdResult.getCertifyId())) {
            return;
        }

        try {
            LogManager.getInstance().uploadLog("ali_face_verify", "verify request |" + JsonUtil.objectToString(getCertifyIdResult));
            // The request and the raw response are both sent to the log; the first response
            // element is read as an int code, where 1000 and 2006 go on to the server-side match,
            // and each other code shows a one-button dialog that finishes the activity, for
            // example 1003 with the cancellation message.
            FunctionUtils.exec(new FunctionCallBack() {
                @Override
                public void onResult(Object... response) {
                    LogManager.getInstance().uploadLog("ali_face_verify", "verify response |" + JsonUtil.objectToString(response));
                    if (Config.environmentFlag_ZT == 2) {
                        System.out.println(">>>>>>> 阿里云金融级活体人脸识别——活体验证 " + JsonUtil.objectToString(response[0]));
                    }
                    int code = (int) response[0];
                    if (1000 == code || 2006 == code) {

                        // 活体人脸识别 接口请求
                        presenter.getFaceMatchResult(mData.getTaskId(), getCertifyIdResult.getCertifyId(), mData.getTenantDriverId());

                    } else if (1003 == code) {
                        // 用户取消人脸识别
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_TaiBan_Activity.this, "取消人脸验证，您将无法对运单进行任何操作");
                    } else if (1001 == code) {
                        // 系统错误
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_TaiBan_Activity.this, "系统错误");
                    } else if (2002 == code) {
                        // 网络错误
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_TaiBan_Activity.this, "网络错误");
                    } else if (2003 == code) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_TaiBan_Activity.this, "时间错误");
                    } else {
                        // 其它错误
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_TaiBan_Activity.this, "未知错误");
                    }
                }
            }, new Object[]{FunctionKey.FACE_VERIFY.FACE_VERIFY[0], "verify", this, getCertifyIdResult.getCertifyId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showGetFaceMatchResultView(FaceVerifyResult faceVerifyResult) {
        // 检查 活体人脸识别 人脸结果请求
        if (faceVerifyResult == null || !faceVerifyResult.getResult()) {
            Logic_Waybill.showOneDialogAndFinishActivity(this, faceVerifyResult == null ? "未知错误" : faceVerifyResult.getMsg());
            return;
        }

        ToastUtils.showShortToast("人脸识别认证成功");
    }

    @Override
    public void onFail(String msg) {
        // Shared failure path: the message is shown as a toast and a running pull-refresh is
        // stopped; mData and the views are left as they were.
        ToastUtils.showShortToast(msg);

        if (mRefresh.getState() == RefreshState.Refreshing) {
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void showErpWeighByErpNumView(ERPInfo erpInfo) {
    }

    @Override
    public void showErpWeighByErpNumFail() {
        // Reached when the ERP weighing lookup fails; the loading-info string resource is shown in
        // a one-button dialog.
        showOneButtonDialog(getString(R.string.erp_info_is_loading));
    }

    @Override
    public void getMeasureConfigInfo(boolean isMeasureConfig) {
        // 为true时不显示 计量/入园预约/入园出园 模块
        this.isMeasureConfig = isMeasureConfig;

        presenter.findWaybillDetail(mTaskId);
    }

    @Override
    public void showUploadVehicleTraceView(UploadRoutResult uploadRoutResult, int traceType) {
        // Trace type 1 (sign-on) with uploadFlag 0 starts nothing; any other flag adds a
        // background route task carrying the server's interval and the current time. Type 2
        // (sign-off) posts a Delete for the same task id, with only the id filled in.
        if (traceType == 1) {
            // 装点上车
            if (uploadRoutResult.getUploadFlag() == 0) {
                // 不开启后台轨迹上传
                if (Config.environmentFlag_ZT == 2) {
                    FileUtils.writeLog("生产台班，运单：" + mData.getTaskNo() + "不需要上传轨迹");
                }
                return;
            }

            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog("生产台班，运单：" + mData.getTaskNo() + "开启后台上传轨迹");
            }
            DB_WaybillRoute dbWaybillRoute = new DB_WaybillRoute();
            dbWaybillRoute.setTaskId(mData.getTaskId());
            dbWaybillRoute.setVehicleNo(mData.getVehicleNo());
            dbWaybillRoute.setInterval(uploadRoutResult.getInterval());
            // The current time is the reference from which the background uploader counts the
            // interval.
            dbWaybillRoute.setPreTime(System.currentTimeMillis());
            // 加入后台上传任务
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadRoute, ServiceEvent.OperationType.Add, dbWaybillRoute));
        } else if (traceType == 2) {
            // 卸点
            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog("生产台班，运单：" + mData.getTaskNo() + "关闭后台上传轨迹");
            }

            DB_WaybillRoute dbWaybillRoute = new DB_WaybillRoute();
            dbWaybillRoute.setTaskId(mData.getTaskId());
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadRoute, ServiceEvent.OperationType.Delete, dbWaybillRoute));
        }
    }

    @Override
    public void showQueryTaskFeeView(List<WaybillFeeInfo> waybillFeeInfoList) {
        logicWaybillExpenseCostInfo.setExpenseCostInfoView(mData, waybillFeeInfoList);
    }

    @Override
    public void showVehicleAndPlaceView(VehicleInfo vehicleInfo, PlaceInfo unloadPlaceInfo, String source) {
        // Navigation opens only when AppConfig.checkPermissions returns true for fine and coarse
        // location; otherwise the call does nothing here.
        if (AppConfig.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ARouter.getInstance()
                    .build("/bsul/driver/waybill/custom_amap_navi_activity")
                    .withString("source", source)
                    .withString("task_id", mTaskId)
                    .withString("task_no", mData.getTaskNo())
                    .withString("driver_name", mData.getDriverName())
                    .withSerializable("vehicle_info", vehicleInfo)
                    .withSerializable("unload_place_info", unloadPlaceInfo)
                    .navigation();
        }
    }

    @Override
    public void showInsideApplyMeasureSuccessView() {
        // 现场计量申请
        ToastUtils.showShortToast("计量预约成功");

        presenter.findWaybillDetail(mTaskId);
    }

    @Override
    public void showInsideContractsView(List<InsideContractInfo> insideContractInfoList) {
        // 可计量合同
        alertDialogAppointMeasure.setData(insideContractInfoList);
    }

    @Override
    public void showMeasurePreviewView(List<AppointMeasureInfo> appointMeasureInfoList) {

        // 计量预约详情（预览）
        alertDialogMeasurePreview.setData(appointMeasureInfoList);
    }

    @Override
    public void showNoApplyChargeElectricView() {
        // 未申请充电，则直接签到
        doSign();
    }

    @Override
    public void showChargingElectricView(String msg) {
        // 正在充电
        OneButtonDialog oneButtonDialog = new OneButtonDialog(this);
        oneButtonDialog.setMessage(msg);
        oneButtonDialog.setButton("知道了", v -> {
            oneButtonDialog.dismiss();
        });
        oneButtonDialog.show();
    }

    @Override
    public void showExistApplyChargeElectricView(String msg) {
        // 存在申请充电
        NormalButtonDialog normalButtonDialog = new NormalButtonDialog(this);
        normalButtonDialog.setMessage(msg);
        normalButtonDialog.setCancelButton("取消", v -> {
            normalButtonDialog.dismiss();
        });
        normalButtonDialog.setButton("确定取消", v -> {
            normalButtonDialog.dismiss();
            presenter.cancelAppTask(mData.getTaskNo());
        });
        normalButtonDialog.show();
    }

    @Override
    public void showChargeElectricView(ChargeElectricRecordInfo chargeElectricRecordInfo) {
        // Button visibility and text come from the shared helper and the charge record returned
        // for the current location.
        Logic_Waybill.setChargeAndSwapPowerBtn(mData, chargeElectricRecordInfo, mChargeAndSwapPowerBtn);
    }

    @Override
    public void showCancelAppTaskView() {
        ToastUtils.showShortToast("取消成功");
        // 去打卡
        doSign();
    }

    @Override
    public void showProgressDialog(String message) {
        // Uses the parent's customDialog, so the location spinner in showWaybillDetailView and any
        // presenter spinner share one dialog.
        customDialog.setText(message);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    private void setWaybillIdView(WayDetailInfo wayDetailInfo) {
        Logic_Waybill.setWaybillIdView(wayDetailInfo, mWaybillIdTV);
    }

    private void setGoodsOwnerView(WayDetailInfo wayDetailInfo) {
        if (TextUtils.isEmpty(wayDetailInfo.getGoodsOwner())) {
            mGoodsOwnerLlt.setVisibility(View.GONE);
        } else {
            mGoodsOwnerLlt.setVisibility(View.VISIBLE);
            mGoodsOwnerTV.setText(wayDetailInfo.getGoodsOwner());
        }
    }

    private void setStartTimeView(WayDetailInfo wayDetailInfo) {
        if (wayDetailInfo.getBizType() == 5) {
            mStartTimeLlt.setVisibility(View.GONE);
        } else {
            mStartTimeLlt.setVisibility(View.VISIBLE);
            if (wayDetailInfo.getTaskStatus() < 3) {
                // 计划装货时间
                mStartTimeTextTV.setText(R.string.plan_load_time_);

                // Below status 3 the forecast loading time is shown, otherwise the actual one; an
                // empty string is set as it is and is not passed to the formatter. bizType 5 hides
                // the row completely.
                mStartTimeTV.setText(TextUtils.isEmpty(wayDetailInfo.getForecastLoadingTime()) ? wayDetailInfo.getForecastLoadingTime() : DateUtils.SwitchCreateTime(wayDetailInfo.getForecastLoadingTime()));
            } else {
                // 装货时间
                mStartTimeTextTV.setText(R.string.load_time_);

                mStartTimeTV.setText(TextUtils.isEmpty(wayDetailInfo.getLoadingTime()) ? wayDetailInfo.getLoadingTime() : DateUtils.SwitchCreateTime(wayDetailInfo.getLoadingTime()));
            }
        }
    }

    private void setEndTimeView(WayDetailInfo wayDetailInfo) {
        if (wayDetailInfo.getBizType() == 5) {
            mUnloadTimeLlt.setVisibility(View.GONE);
        } else {
            // The unload time row appears only from status 5 on and never for bizType 5.
            if (wayDetailInfo.getTaskStatus() >= 5) {
                // 卸车后才显示卸货时间
                mUnloadTimeLlt.setVisibility(View.VISIBLE);

                mEndTimeTV.setText(TextUtils.isEmpty(wayDetailInfo.getUnloadingTime()) ? wayDetailInfo.getUnloadingTime() : DateUtils.SwitchCreateTime(wayDetailInfo.getUnloadingTime()));
            } else {
                mUnloadTimeLlt.setVisibility(View.GONE);
            }
        }
    }

    private void setMeasureAppointAndGateAppointView(WayDetailInfo wayDetailInfo) {
        // The block is hidden at status -1, when wheBgWeigh is 0, or when isMeasureConfig is true.
        // Otherwise the label follows measureStatus: null waiting, 2 failed, -1 voided, 0 pending,
        // any other value success; for example status 1 with number "M01" shows "预约成功 M01" in
        // green.
        if (wayDetailInfo.getTaskStatus() == -1) {
            // 状态为-1时不显示 入园出园相关按钮
            mMeasureAppointAndGateAppointLlt.setVisibility(View.GONE);
        } else {
            if (wayDetailInfo.getWheBgWeigh() == 0) {
                mMeasureAppointAndGateAppointLlt.setVisibility(View.GONE);
            } else {
                // 启用计量配置时不显示 计量/入园预约/入园出园 模块
                if (isMeasureConfig) {
                    mMeasureAppointAndGateAppointLlt.setVisibility(View.GONE);
                } else {
                    mMeasureAppointAndGateAppointLlt.setVisibility(View.VISIBLE);

                    // measureStatus is boxed, so it is checked for null first; comparing a null
                    // value with the int literals would throw when it is unboxed.
                    if (mData.getMeasureStatus() == null) {
                        mMeasureAppointStatusTV.setText("待预约");
                        mMeasureAppointStatusTV.setTextColor(getResources().getColor(R.color.common_blue));
                    } else if (mData.getMeasureStatus() == 2) {
                        mMeasureAppointStatusTV.setText("预约失败");
                        mMeasureAppointStatusTV.setTextColor(getResources().getColor(R.color.font_red));
                    } else if (mData.getMeasureStatus() == -1) {
                        // 已作废
                        mMeasureAppointStatusTV.setText("已作废");
                        mMeasureAppointStatusTV.setTextColor(getResources().getColor(R.color.font_red));
                    } else if (mData.getMeasureStatus() == 0) {
                        // 预约中
                        mMeasureAppointStatusTV.setText("预约中");
                        mMeasureAppointStatusTV.setTextColor(getResources().getColor(R.color.common_blue));
                    } else {
                        if (mData.getMeasureNum() == null) {
                            mMeasureAppointStatusTV.setText("预约成功");
                            mMeasureAppointStatusTV.setTextColor(getResources().getColor(R.color.common_blue));
                        } else {
                            mMeasureAppointStatusTV.setText("预约成功 " + mData.getMeasureNum());
                            mMeasureAppointStatusTV.setTextColor(getResources().getColor(R.color.font_green));
                        }
                    }
                }
            }
        }
    }

    private void setAppointIntoFactoryView(WayDetailInfo wayDetailInfo) {
        Logic_Waybill.setBGProductAppointIntoFactoryView(wayDetailInfo, mChangeAppointBtn, mReappointIntoFactoryBtn);
    }

    private void setTransUnitPriceView(WayDetailInfo wayDetailInfo) {
        // The unit price row appears only for bizType 5; pricing mode 1, 2, 6 and 4 each add a
        // unit suffix, and any other mode shows the bare price, for example price 35.5 with mode 1
        // reads "35.5元/吨".
        if (wayDetailInfo.getBizType() != 5) {
            mTransportUnitPriceLlt.setVisibility(View.GONE);
        } else {
            mTransportUnitPriceLlt.setVisibility(View.VISIBLE);

            String unit = "";
            switch (wayDetailInfo.getDriverPricingMode()) {
                case 1:
                    unit = "元/吨";
                    break;
                case 2:
                    unit = "元/台班";
                    break;
                case 6:
                    unit = "元/车次";
                    break;
                case 4:
                    unit = "元/车";
                    break;
            }
            mTransportUnitPriceTV.setText(wayDetailInfo.getTransactionPrice() + unit);
        }
    }

    private void setOutGateCodeView(WayDetailInfo wayDetailInfo) {
        // Ignores its argument and hides the out-gate code row on every render.
        mOutGateCodeLlt.setVisibility(View.GONE);
    }

    private void setWaybillStatusView(WayDetailInfo wayDetailInfo) {
        // Three bands: below 3 the sign panel shows as the layout defines it; 3 and 4 relabel it
        // for sign-off and colour the finished sign-on step blue; 5 and above swap it for the
        // detail panel with the shift count. The review and fee sections are then updated for
        // every band.
        if (wayDetailInfo.getTaskStatus() < 3) {
            mSignLlt.setVisibility(View.VISIBLE);
            mDetailLlt.setVisibility(View.GONE);
        } else if (wayDetailInfo.getTaskStatus() < 5) {
            // 待下车打卡
            mSignLlt.setVisibility(View.VISIBLE);
            mDetailLlt.setVisibility(View.GONE);

            mSignNameTV.setText("下车打卡");

            mSignOnCarCircleImg.setBackgroundResource(R.drawable.shape_circle_blue_r_20);
            mSignOnCarTextTV.setTextColor(getResources().getColor(R.color.common_blue));
            mSignOnCarTextTV.setText("上车打卡成功");
            mSignOnCarTimeTV.setTextColor(getResources().getColor(R.color.common_blue));
            mSignLineV.setBackgroundColor(getResources().getColor(R.color.common_blue));
        } else {
            // 已下车
            mSignLlt.setVisibility(View.GONE);
            mDetailLlt.setVisibility(View.VISIBLE);

            mTaiBanNumberTV.setText(wayDetailInfo.getNumberOfShiftsDriver() + "个");
        }

        setShowReviewView(wayDetailInfo);
        setShowExpenseCostInfoView(wayDetailInfo);
    }

    private void setDetailView(WayDetailInfo wayDetailInfo) {
        // Nothing below status 5 is touched. The net weight row hides only when the weight is
        // exactly 0, and each photo row hides when its URL is empty; Glide shows the add-picture
        // icon while loading and on error.
        if (wayDetailInfo.getTaskStatus() < 5) {
            return;
        }

        if (wayDetailInfo.getUnloadingActualWeight() == 0) {
            mNetWeightLlt.setVisibility(View.GONE);
        } else {
            mNetWeightLlt.setVisibility(View.VISIBLE);
            mNetWeightTV.setText(wayDetailInfo.getUnloadingActualWeight() + "吨");
        }
        if (TextUtils.isEmpty(wayDetailInfo.getUnloadingPhotoUrl())) {
            mUnloadPhotoLlt.setVisibility(View.GONE);
        } else {
            mUnloadPhotoLlt.setVisibility(View.VISIBLE);
            Glide.with(this).load(wayDetailInfo.getUnloadingPhotoUrl())
                    .placeholder(R.drawable.icon_add_picture)
                    .error(R.drawable.icon_add_picture)
                    .into(mUnloadPhotoImg);
        }

        if (TextUtils.isEmpty(wayDetailInfo.getShiftPhotoUrl())) {
            mTaiBanPhotoLlt.setVisibility(View.GONE);
        } else {
            mTaiBanPhotoLlt.setVisibility(View.VISIBLE);
            Glide.with(this).load(wayDetailInfo.getShiftPhotoUrl())
                    .placeholder(R.drawable.icon_add_picture)
                    .error(R.drawable.icon_add_picture)
                    .into(mTaiBanPhotoImg);
        }
    }

    private void setChangeUnloadView() {
        // 卸点可编辑，且运单状态小于5并且不为-1时，展示更改卸点按钮
        if (mData.getUnloadingPlaceEnable() == null || mData.getUnloadingPlaceEnable() != 1) {
            mChangeUnloadTV.setVisibility(View.GONE);
            return;
        }

        if (mData.getTaskStatus() >= 5 || mData.getTaskStatus() == -1) {
            mChangeUnloadTV.setVisibility(View.GONE);
        } else {
            mChangeUnloadTV.setVisibility(View.VISIBLE);

            if (mData.getWheUpdateForUnloading() == null) {
                mChangeUnloadTV.setText("更改卸点");
            } else {
                mChangeUnloadTV.setText(mData.getWheUpdateForUnloading() == 1 ? "卸点已更改" : "更改卸点");
            }
        }
    }

    private void setShowReviewView(WayDetailInfo wayDetailInfo) {
        // 重新上传按钮的显示
        if (wayDetailInfo.getTaskStatus() == 5) {
            mReviewLlt.setVisibility(View.VISIBLE);
            mReuploadTV.setVisibility(View.VISIBLE);
        } else {
            mReviewLlt.setVisibility(View.GONE);
            mReuploadTV.setVisibility(View.GONE);
        }
    }

    private void setShowExpenseCostInfoView(WayDetailInfo wayDetailInfo) {
        // 运费模块
        if (wayDetailInfo.getTaskStatus() < 6) {
            logicWaybillExpenseCostInfo.invisibleExpenseConstInfoView();
        } else {
            presenter.queryTaskFee(mTaskId);
        }
    }

    /**
     * 自定义Toast
     *
     * @param message1
     * @param message2
     */
    public void signToast(String message1, String message2) {
        // Inflates a two-line toast layout that is shown centred, 20 pixels lower, for the long
        // duration; the second line is hidden when message2 is empty.
        LayoutInflater inflater = LayoutInflater.from(this);
        View visiton = inflater.inflate(R.layout.toast_sign, null);
        TextView toast_sign__message_1 = visiton.findViewById(R.id.toast_sign__message_1);
        toast_sign__message_1.setText(message1);
        TextView toast_sign__message_2 = visiton.findViewById(R.id.toast_sign__message_2);
        if (TextUtils.isEmpty(message2)) {
            toast_sign__message_2.setVisibility(View.GONE);
        } else {
            toast_sign__message_2.setText(message2);
        }

        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 20);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(visiton);
        toast.show();
    }


    /**
     * 拨打电话向导弹框
     *
     * @param phone
     */
    private void showCallPhoneDialog(String phone) {
        // Confirming dismisses the dialog and passes the same phone string to AppConfig.makeCall;
        // cancelling only closes it.
        PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialog.setTitle("提示拨打");
        dialog.setContent(phone, getResources().getColor(R.color.common_blue));
        dialog.showLeftButton("取消", v -> {
            dialog.dismiss();
        }, getResources().getColor(R.color.font_grey_wheel));
        dialog.showRightButton("确认拨打", v -> {
            dialog.dismiss();
            AppConfig.makeCall(this, phone);
        }, getResources().getColor(R.color.font_grey_wheel));
        dialog.show();
    }

    /**
     * Shared listener of the sign-off dialog; the two photo callbacks open the source chooser for
     * the matching slot, and onSignOffCar uploads and submits.
     */
    private AlertDialogSignOffCar.OnClickListener mSignOffCarDialogListener = new AlertDialogSignOffCar.OnClickListener() {
        @Override
        public void onUploadUnloadPhoto() {
            // 上传卸货单照片
            showUploadDialog(true);
        }

        @Override
        public void onUploadTaiBanPhoto() {
            // 上传台班照片
            showUploadDialog(false);
        }

        @Override
        public void onSignOffCar(AlertDialogSignOffCar.Type type, String taiBan, String primWeight, String allWeight, String netWeight, String unloadPhotoPath, String taiBanPhotoPath) {
            // 下车打卡/重新上传
            // 先上传卸货单照片和台班单照片
            List<String> photoPathList = new ArrayList<>();
            // Only non-empty paths go in, unload sheet first and TaiBan sheet second, so the list
            // holds zero, one or two entries.
            if (!TextUtils.isEmpty(unloadPhotoPath)) {
                photoPathList.add(unloadPhotoPath);
            }
            if (!TextUtils.isEmpty(taiBanPhotoPath)) {
                photoPathList.add(taiBanPhotoPath);
            }
            UploadHelper.uploadImage(UploadHelper.ImageType.WayBill, photoPathList, new UploadHelper.OnArrayCallBack() {
                @Override
                public void onSuccess(List<String> urlNameList, List<String> urlList) {
                    // 下车打卡 数据回传
                    ReqSignOnOrOffVehicle reqSignOnOrOffVehicle = new ReqSignOnOrOffVehicle();
                    reqSignOnOrOffVehicle.setTaskId(Long.valueOf(mData.getTaskId()));
                    // taiBan goes through Double.valueOf, so it must be a numeric string here; the
                    // three weights are sent only when entered.
                    reqSignOnOrOffVehicle.setNumberOfShiftsDriver(Double.valueOf(taiBan));
                    // 空重车
                    if (!TextUtils.isEmpty(primWeight)) {
                        reqSignOnOrOffVehicle.setUnloadingEmptyWeight(Double.valueOf(primWeight));
                    }
                    // 毛重
                    if (!TextUtils.isEmpty(allWeight)) {
                        reqSignOnOrOffVehicle.setUnloadingGrossWeight(Double.valueOf(allWeight));
                    }
                    // 净重
                    if (!TextUtils.isEmpty(netWeight)) {
                        reqSignOnOrOffVehicle.setUnloadingActualWeight(Double.valueOf(netWeight));
                    }
                    // 卸货单照片
                    if (!TextUtils.isEmpty(unloadPhotoPath)) {
                        reqSignOnOrOffVehicle.setUnloadingPhotoUrl(urlList.get(0));
                        reqSignOnOrOffVehicle.setUnloadingPhotoName(urlNameList.get(0));
                    }
                    // 台班照片
                    if (!TextUtils.isEmpty(taiBanPhotoPath)) {
                        // The index mapping expects urlList in the same order as photoPathList:
                        // the unload URL is at 0, and the TaiBan URL is at 0 when no unload photo
                        // was chosen, otherwise at 1.
                        if (TextUtils.isEmpty(unloadPhotoPath)) {
                            // 台班单照片
                            reqSignOnOrOffVehicle.setShiftPhotoUrl(urlList.get(0));
                            reqSignOnOrOffVehicle.setShiftPhotoName(urlNameList.get(0));
                        } else {
                            reqSignOnOrOffVehicle.setShiftPhotoUrl(urlList.get(1));
                            reqSignOnOrOffVehicle.setShiftPhotoName(urlNameList.get(1));
                        }
                    }
                    if (type == AlertDialogSignOffCar.Type.SIGN_OFF) {
                        // 卸点
                        reqSignOnOrOffVehicle.setUnloadingPlaceId(Long.valueOf(temp_tenantDpId));
                        presenter.signForOnOrOffVehicle(reqSignOnOrOffVehicle, 2);

                        // 上传装卸点打卡下车时的轨迹
                        ReqTraceInfo reqTrace = new ReqTraceInfo();
                        reqTrace.setBizId(Long.valueOf(mTaskId));
                        reqTrace.setVehicleNo(mData.getVehicleNo());
                        reqTrace.setAmapLatitude(String.valueOf(mLocationInfo.getLatitude()));
                        reqTrace.setAmapLongitude(String.valueOf(mLocationInfo.getLongitude()));
                        reqTrace.setSpeed(String.valueOf(mLocationInfo.getSpeed()));
                        reqTrace.setAngle(String.valueOf(mLocationInfo.getBearing()));
                        reqTrace.setFlag(2);
                        presenter.uploadVehicleTrace(reqTrace, 2);
                    } else if (type == AlertDialogSignOffCar.Type.RE_UPLOAD) {
                        presenter.reUploadSignVehicle(reqSignOnOrOffVehicle, 2);
                    }

                    // The dialog closes only after a successful upload; on failure it stays open
                    // with its inputs so the driver can retry.
                    mSignOffCarDialog.dismiss();
                }

                @Override
                public void onFail() {
                    ToastUtils.showShortToast("上传失败，请再试一下");
                }
            });
        }
    };

    private void showSignOffCarDialog(AlertDialogSignOffCar.Type type) {
        // setSignOffCarType runs only when the dialog is first built, so it keeps the
        // WayDetailInfo of that moment; setType runs on each opening, so one instance serves both
        // sign-off and re-upload.
        if (mSignOffCarDialog == null) {
            mSignOffCarDialog = new AlertDialogSignOffCar(this);
            mSignOffCarDialog.setSignOffCarType(mData);
            mSignOffCarDialog.setListener(mSignOffCarDialogListener);
        }
        mSignOffCarDialog.setType(type);
        mSignOffCarDialog.show();

        // 自动接单功能：关闭自动派单
        if (mData.getReceivingMode() == 4) {
            // For auto-receiving waybills, opening the dialog in either mode switches automatic
            // dispatch off; onContinue in the continue-dispatch dialog is where it is switched
            // back on.
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.Off));
        }
    }

    /**
     * The type codes passed to openPhoto carry both choices: "22" or "11" for the unload sheet,
     * "2" or "1" for the TaiBan sheet, album or camera respectively. The chooser stays open when
     * the storage or camera permission check fails.
     */
    private void showUploadDialog(boolean isUnLoadPhoto) {
        // 拍照 传图 选项
        GeneralDialogPhoto generalDialogPhoto = new GeneralDialogPhoto(WaybillDetail_TaiBan_Activity.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        generalDialogPhoto.show();
        generalDialogPhoto.showFirstButton("手机相册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择照片
                String[] needPermissions = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                if (PermissionUtils.CheckPermissions(WaybillDetail_TaiBan_Activity.this, needPermissions)) {
                    openPhoto(isUnLoadPhoto ? "22" : "2");
                    generalDialogPhoto.dismiss();
                }
            }
        });

        generalDialogPhoto.showSecondButton("相机拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开相机
                String[] needPermissions = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                };
                if (PermissionUtils.CheckPermissions(WaybillDetail_TaiBan_Activity.this, needPermissions)) {
                    openPhoto(isUnLoadPhoto ? "11" : "1");
                    generalDialogPhoto.dismiss();
                }
            }
        });

        generalDialogPhoto.showThreeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generalDialogPhoto.dismiss();
            }
        });
    }

    /**
     * Camera output file, replaced on each camera launch and read back in onActivityResult, so
     * only the latest camera request's file is used.
     */
    File photo;

    private void openPhoto(String type) {
        // The camera branch creates a cache file, making its parent folders first, and passes its
        // URI as EXTRA_OUTPUT so the full-size image is written there.
        if (TextUtils.equals("1", type) || TextUtils.equals("11", type)) {
            //相机
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photo = FileUtils.getImageCacheFile(this);
            photo.getParentFile().mkdirs();
            Uri uri;
            if (Build.VERSION.SDK_INT > 23 && getApplicationInfo().targetSdkVersion > 23) {
                uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", photo);
            } else {
                uri = Uri.fromFile(photo);
            }
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            if (TextUtils.equals("1", type)) {
                // 台班单
                startActivityForResult(intentCamera, TAI_BAN_CAMERA_REQUEST_CODE);
            } else if (TextUtils.equals("11", type)) {
                // 卸货单
                startActivityForResult(intentCamera, UNLOAD_CAMERA_REQUEST_CODE);
            }
        } else if ("2".equals(type) || TextUtils.equals("22", type)) {
            //相册
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            if (TextUtils.equals("2", type)) {
                // 台班单
                startActivityForResult(intent, TAI_BAN_IMAGE_REQUEST_CODE);
            } else if (TextUtils.equals("22", type)) {
                // 卸货单
                startActivityForResult(intent, UNLOAD_IMAGE_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by request code only. The camera branch compresses the captured file
        // in place at quality 80 and passes the path to the sign-off dialog; any exception is only
        // printed.
        switch (requestCode) {
            case TAI_BAN_CAMERA_REQUEST_CODE:
            case UNLOAD_CAMERA_REQUEST_CODE:
                //压缩图片
                try {
                    String mCurrentPhotoPath = photo.getPath();
                    String photoUrl = PicUtils.compressImage(mCurrentPhotoPath, mCurrentPhotoPath, 80);
                    if (requestCode == TAI_BAN_CAMERA_REQUEST_CODE) {
                        // 台班单
                        mSignOffCarDialog.setTaiBanImagePath(photoUrl);
                    } else if (requestCode == UNLOAD_CAMERA_REQUEST_CODE) {
                        // 卸货单
                        mSignOffCarDialog.setUnloadImagePath(photoUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TAI_BAN_IMAGE_REQUEST_CODE:
            case UNLOAD_IMAGE_REQUEST_CODE:
                // A null Intent from the album is ignored. Otherwise the content URI is resolved
                // to a path, compressed into a new cache file, and that copy goes into the dialog.
                if (data == null) {
                    return;
                }
                String path = PicUtils.getPath(data.getData(), this);
                try {
                    File target = FileUtils.getImageCacheFile(this);
                    target.getParentFile().mkdirs();
                    String photoUrl = PicUtils.compressImage(path, target.getPath(), 80);
                    if (requestCode == TAI_BAN_IMAGE_REQUEST_CODE) {
                        // 台班单
                        mSignOffCarDialog.setTaiBanImagePath(photoUrl);
                    } else if (requestCode == UNLOAD_IMAGE_REQUEST_CODE) {
                        // 卸货单
                        mSignOffCarDialog.setUnloadImagePath(photoUrl);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Main-thread handler used only for the delayed refresh; the clock has its own mHandler, and
     * onDestroy clears both.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Takes a fresh location for every attempt. The fence check uses the loading place at status 1
     * and the unloading place at status 3, and its result comes back as arriveLoadOrUnloadPlace or
     * arriveLoadOrUnloadPlaceFail. A failed lookup offers the system location settings.
     */
    private void doSign() {
        LocationManager locationManager = new LocationManager(this);
        locationManager.getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo locationInfo) {
                // 检查运单状态和距离，然后进行签到
                if (mData.getTaskStatus() == 1) {
                    // 装点
                    presenter.checkFenceRadius(mData.getTaskStatus(), mData.getLoadingPlaceId(), locationInfo);
                } else if (mData.getTaskStatus() == 3) {
                    // 卸点
                    presenter.checkFenceRadius(mData.getTaskStatus(), mData.getUnloadingPlaceId(), locationInfo);
                } else {
                    if (Config.environmentFlag_ZT == 2) {
                        ToastUtils.showShortToast("打卡状态不对， 运单状态：" + mData.getTaskStatus());
                    }
                }
            }

            @Override
            public void onFail(String err) {
                PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(WaybillDetail_TaiBan_Activity.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                dialog.setContent(err, getResources().getColor(R.color.common_blue));
                dialog.showLeftButton("取消", v -> {
                    dialog.dismiss();
                }, getResources().getColor(R.color.font_grey_wheel));
                dialog.showRightButton("去打开", v -> {
                    dialog.dismiss();

                    // 打开定位设置
                    Intent intent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);

                }, getResources().getColor(R.color.common_blue));
                dialog.show();
            }
        });
    }

    // 下拉刷新
    OnRefreshListener mRefreshOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            refreshLayout.getLayout().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.findWaybillDetail(mTaskId);
                }
            }, 200);
        }
    };

    /**
     * Delayed refresh scheduled by the first RefreshWaybillEvent and removed in onDestroy so it
     * cannot fire afterwards.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            presenter.findWaybillDetail(mTaskId);
        }
    };

    /**
     * Only the first RefreshWaybillEvent has any effect and schedules a refresh five seconds
     * later; every later one is ignored for the life of the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(RefreshWaybillEvent event) {
        // 仅处理第一次刷新事件，延迟5秒刷新运单
        if (!isFirstCanRefreshWaybill) {
            return;
        }

        isFirstCanRefreshWaybill = false;
        handler.postDelayed(refreshRunnable, 5000);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(AutoCheckInEvent event) {
        ToastUtils.showShortToast("自动签到成功");

        presenter.findWaybillDetail(mTaskId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(ChangeUnloadingPlaceSuccessEvent event) {
        presenter.findWaybillDetail(mTaskId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(ChangeAppointEvent event) {
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * 申请充电
     */
    private void goToAppointElectricActivity() {
        // The charge screen gets the whole waybill; the same route serves both the apply button
        // and the view button.
        ARouter.getInstance()
                .build("/bsul/driver/electric/appoint_electric_activity")
                .withSerializable("wayDetailInfo", mData)
                .navigation();
    }


    // 司机预约入园============↓↓↓==============

    /**
     * 入园/出园信息
     */
    private void showAlertDialogAppointGate() {
        // A new dialog is built on each tap so it always shows the lists from the current mData.
        AlertDialogAppointGate alertDialogAppointGate = new AlertDialogAppointGate(this);
        alertDialogAppointGate.setData(
                mData.getEntrustmentFormGuardDTOList(),
                mData.getAppointmentDTOList(),
                mData.getAscFailReason()
        );
        alertDialogAppointGate.show();
    }

    // 现场申请计量============↓↓↓==============
    BaseDialog.OnClickButtonListener alertDialogAppointMeasureListener = new BaseDialog.OnClickButtonListener() {

        @Override
        public void confirm(Object response) {
            // Only an InsideContractInfo response is acted on; the request copies the contract and
            // the task id and number, and success leads to showInsideApplyMeasureSuccessView,
            // which reloads the detail.
            if (response instanceof InsideContractInfo) {
                // 确认预约计量
                ReqInsideApplyMeasure reqInsideApplyMeasure = new ReqInsideApplyMeasure();
                reqInsideApplyMeasure.setData((InsideContractInfo) response);
                reqInsideApplyMeasure.setTaskId(Long.valueOf(mData.getTaskId()));
                reqInsideApplyMeasure.setTaskNo(mData.getTaskNo());

                presenter.insideApplyMeasure(reqInsideApplyMeasure);
            }
        }
    };


    private void showAppointMeasureDialog() {
        // 现场申请计量
        alertDialogAppointMeasure.show();
    }

    private void showMeasurePreviewDialog() {
        // 计量预约详情，预览
        alertDialogMeasurePreview.show();
    }

    // 预约入园============↓↓↓==============

    private void showAlertIntoFactoryAppoint() {
        // 防止频繁预约
        if (AppUtils.isFastDoubleClick3()) {
            // This stricter throttle reports the remaining wait in the toast, unlike the plain
            // double-click guard used for taps.
            ToastUtils.showShortToast("您的预约太频繁，请过" + AppUtils.getBalanceTimeClick3() + "秒再试");
            return;
        }

        // The appointment dialog is built once; its time picker is created on the first select
        // tap, and onConfirm appends ":00" to the chosen HH:mm time so the request carries
        // seconds.
        if (alertIntoFactoryAppoint == null) {
            alertIntoFactoryAppoint = new AlertIntoFactoryAppoint(this);
            alertIntoFactoryAppoint.setListener(new AlertIntoFactoryAppoint.OnClickSelectTimeListener() {
                @Override
                public void onSelectTime(View view) {
                    if (pvTime == null) {
                        initTimePicker();
                    }
                    pvTime.show(view);
                }

                @Override
                public void onConfirm(String appointTime) {
                    String time = appointTime + ":00";
                    // 接口：申请到厂，预约

                    presenter.appointTimeIntoFactory(mTaskId, time);
                }
            });
        }
        alertIntoFactoryAppoint.show();
    }

    /**
     * 入园预约时间选择器
     */
    private TimePickerViews pvTime;

    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, 1);
        endDate.setTime(startDate.getTime());
        // The selected date is formatted as year-month-day hour:minute and written back into the
        // appointment dialog, which later passes it to onConfirm.
        pvTime = getTimePickerBuilder(startDate, endDate, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.DateToStringYYYY_MM_DD__HH_MM(date);

                alertIntoFactoryAppoint.setData(time);
            }
        }, 0, 23);
        // In dialog mode the picker has its own Dialog, which is moved to the bottom at full
        // width; without one no window changes are made.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            showDialogWindow(mDialog, pvTime);
        }
    }

    private TimePickerViews getTimePickerBuilder(Calendar startDate, Calendar endDate, OnTimeSelectListener onTimeSelectListener, int startH, int endH) {
        // The type array shows year, month, day, hour and minute and hides seconds; hours are
        // limited to startH through endH, which initTimePicker sets to 0 and 23.
        return new TimePickerBuilder(this, onTimeSelectListener)
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setHours(startH, endH)
                .isAlphaGradient(true)
                .build();
    }

    /**
     * 设置选择器弹框宽度铺满并显示在底部
     */
    private void showDialogWindow(Dialog mDialog, TimePickerViews pvTime) {
        // The picker container is set to full width and wrapped height at the bottom; when a
        // window exists it also gets the slide animation, bottom gravity and a 0.3 dim.
        Window dialogWindow = mDialog.getWindow();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        pvTime.getDialogContainerLayout().setLayoutParams(layoutParams);
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setDimAmount(0.3f);
        }
    }

    private void showOneButtonDialog(String message) {
        // 显示一个按钮
        OneButtonDialog oneButtonDialog = new OneButtonDialog(this);
        // The message is tinted with the common blue colour resource; the single button only
        // closes the dialog.
        oneButtonDialog.setMessage(message, R.color.common_blue);
        oneButtonDialog.setButton("确定", v -> {
            oneButtonDialog.dismiss();
        });
        oneButtonDialog.show();
    }

    // 申请继续派单============↓↓↓==============

    /**
     * 申请继续派单
     */
    private void showContinueDispatcDialog() {
        // Without auto-receiving mode 4, loaded auto-order info and a dispatch status of 1, the
        // dialog is skipped and only the detail and tracking status are reloaded.
        if (mData.getReceivingMode() != 4 || mAutoOrderInfo == null || mAutoOrderInfo.getAutomaticDispatchStatus() != 1) {
            // 非自动接单或未开启自动派单时，只刷新页面
            presenter.findWaybillDetail(mTaskId);
            presenter.findWaybillTrackingStatus(mTaskId);
            return;
        }

        AlertDialogContinueDispatch dialogContinueDispatch = new AlertDialogContinueDispatch(this);
        // The range input is shown only when getVehicleFuel equals "4".
        dialogContinueDispatch.setShowRange(TextUtils.equals("4", mAutoOrderInfo.getVehicleFuel()));
        dialogContinueDispatch.setListener(new AlertDialogContinueDispatch.OnClickButtonListener() {
            @Override
            public void onPause() {
                // 暂停派单
                mAutoOrderInfo.setAutomaticDispatchStatus(2);
                presenter.setAutoOrder(mAutoOrderInfo);

                dialogContinueDispatch.dismiss();
            }

            @Override
            public void onContinue(String surplusRechargeMileage) {
                // 继续派单
                EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.On));

                if (!TextUtils.isEmpty(surplusRechargeMileage)) {
                    mAutoOrderInfo.setSurplusRechargeMileage(Double.valueOf(surplusRechargeMileage));
                    presenter.setAutoOrder(mAutoOrderInfo);
                }
                dialogContinueDispatch.dismiss();
            }
        });
        dialogContinueDispatch.show();

        // 弹框显示后再次刷新页面
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        // Both handlers drop their pending runnables, so neither the delayed refresh nor the clock
        // touches the presenter or views after destruction, and the EventBus subscription ends
        // here.
        super.onDestroy();

        handler.removeCallbacks(refreshRunnable);

        mHandler.removeCallbacks(run);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Field initializers run when the instance is built, before onCreate, so mHandler and run
     * already exist when initData posts the clock, although they are declared near the end.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            // Each tick formats the current time as HH:mm:ss and reposts itself 1000 ms later; the
            // chain starts in initData and stops in onDestroy.
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            mTimeTV.setText(formatter.format(curDate));

            // 每秒刷新一下时间
            mHandler.postDelayed(this, 1000);
        }
    };
}
