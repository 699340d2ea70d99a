/*
 * Shows one waybill's detail screen for a driver and turns its buttons into presenter requests for
 * place sign-in, weighing uploads, work photos, factory and measurement appointments, charging
 * checks and face verification. The detail arrives in showWaybillDetailView, which fills the
 * header views and asks for the tracking steps. showWaybillStatusView then stores those steps in
 * mList and picks the bottom buttons from the task status, so the buttons depend on both
 * responses. Most success callbacks and several EventBus events request the detail again, so after
 * each action the screen is rebuilt from the server. Shared state lives in mData, mList, mAddress,
 * mClickWaybillStatusStepCode and isMeasureConfig; EventBus registration in initData pairs with
 * the unregister in onDestroy.
 */
package com.brinevan.logistics.activity.impl.waybill;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravino.logistics.custom.dialog.AlertDialogBGLoadOrUnloadInfo;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerViews;
import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sul.function.FunctionCallBack;
import com.sul.function.FunctionKey;
import com.sul.function.FunctionUtils;
import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.PlaceInfo;
import com.brinevan.bsul.bean.appoint.CarrierCollectionAgreementInfo;
import com.brinevan.bsul.bean.faceverify.FaceVerifyResult;
import com.brinevan.bsul.bean.faceverify.GetCertifyIdResult;
import com.brinevan.bsul.bean.goods.InsideContractInfo;
import com.brinevan.bsul.bean.other.DriverEpacInfo;
import com.brinevan.bsul.bean.request.ReqIntoFactorySign;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.request.waybill.ReqInsideApplyMeasure;
import com.brinevan.bsul.bean.service.CheckWhiteResult;
import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.bsul.bean.user.member.TaskPointMessageInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.waybill.AppointMeasureInfo;
import com.brinevan.bsul.bean.waybill.CheckSendMOTResult;
import com.brinevan.bsul.bean.waybill.DB_WaybillRoute;
import com.brinevan.bsul.bean.waybill.ERPInfo;
import com.brinevan.bsul.bean.waybill.LoadUnloadInfo;
import com.brinevan.bsul.bean.waybill.TaskStatusList;
import com.brinevan.bsul.bean.waybill.UnloadedTaskList;
import com.brinevan.bsul.bean.waybill.UploadRoutResult;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.bean.waybill.WaybillFeeInfo;
import com.brinevan.bsul.bean.waybill.WeightNoteInfo;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.waybill.IWaybillDetailPurchView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.TrackingPointV2Adapter;
import com.brinevan.logistics.business_logic.waybill.Logic_Mot_Waybill;
import com.brinevan.logistics.business_logic.waybill.Logic_Waybill;
import com.brinevan.logistics.business_logic.waybill.Logic_Waybill_ExpenseCostInfo;
import com.brinevan.logistics.custom.dialog.AlertDialogAppointGate;
import com.brinevan.logistics.custom.dialog.AlertDialogContinueDispatch;
import com.brinevan.logistics.custom.dialog.AlertDialogEntrustCollectionTwo;
import com.brinevan.logistics.custom.dialog.AlertDialogOneButton;
import com.brinevan.logistics.custom.dialog.AlertDialogSign;
import com.brinevan.logistics.custom.dialog.AlertIntoFactoryAppoint;
import com.brinevan.logistics.custom.dialog.BaseDialog;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogAppointMeasure;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogArriveLoadOrUnloadPlaceTips;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogInputSwingNumber;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogMeasurePreview;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogOverTimeUnload;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogUploadWorkPhoto;
import com.brinevan.logistics.event.LogEvent;
import com.brinevan.logistics.event.OutGateCodeEvent;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.event.WaybillEvent;
import com.brinevan.logistics.event.gate.ChangeAppointEvent;
import com.brinevan.logistics.event.waybill.AutoCheckInEvent;
import com.brinevan.logistics.event.waybill.CancelWaybilSuccessEvent;
import com.brinevan.logistics.event.waybill.ChangeUnloadingPlaceSuccessEvent;
import com.brinevan.logistics.event.waybill.CloseNaviEvent;
import com.brinevan.logistics.event.waybill.RefreshWaybillEvent;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.manager.LogManager;
import com.brinevan.logistics.presenter.impl.waybill.WaybillDetailPurchPresenterImpl;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailPurchPresenter;
import com.brinevan.logistics.ui.GeneralDialogWithButton;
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
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运单详情
 */
@Route(path = "/bsul/driver/waybill/tai_ban_waybill_detail_purch_activity")
public class WaybillDetail_PurchActivity extends ParentActivity
        implements View.OnClickListener, IWaybillDetailPurchView, BaseAdapter.OnRecyclerViewItemChildClickListener {
    /**
     * Pull-to-refresh container. Its listener reloads the detail after a 200 ms delay, and the
     * spinner is stopped only by showWaybillDetailView or onFail, each checking that the state is
     * still Refreshing.
     */
    private SmartRefreshLayout mRefresh;
    /**
     * Review block, visible only while the task status is 5 (see setShowReviewView).
     */
    private LinearLayout mReviewLlt;
    /**
     * Waybill number text, filled through Logic_Waybill.setWaybillIdView on each detail render.
     */
    private TextView mWaybillIdTV;

    /**
     * Short load place name; shows "-" when the detail has no name.
     */
    private TextView mStartShortAddressTV;
    /**
     * Full load address, built by joining city, district and detail parts with no separator.
     */
    private TextView mStartAddressTV;
    /**
     * Short unload place name, with the same "-" fallback as the load side.
     */
    private TextView mEndShortAddressTV;
    /**
     * Full unload address, built the same way as mStartAddressTV.
     */
    private TextView mEndAddressTV;
    /**
     * Navigation button; Logic_Waybill.setNaviButtonView sets it up on each render and a click
     * goes to Logic_Waybill.clickNavi.
     */
    private Button naviBtn;
    /**
     * Whole-route navigation button, set up together with naviBtn and handled by
     * Logic_Waybill.clickFactoryNavi.
     */
    private Button factoryNaviBtn;

    private TextView mGoodsNameTV;

    /**
     * Value half of the start time row; holds the planned load time before status 3 and the actual
     * load time from status 3 on.
     */
    private TextView mStartTimeTV;
    /**
     * Label half of the start time row, switched between the plan_load_time_ and load_time_
     * strings together with mStartTimeTV.
     */
    private TextView mStartTimeTextTV;
    /**
     * Unload time text, filled only when the status is 5 or higher.
     */
    private TextView mEndTimeTV;
    private TextView mDriverNameTV;
    private TextView mVehicleNumberTV;
    /**
     * Factory entry date text, filled together with its row by
     * Logic_Waybill.setIntoAndOutGateDate.
     */
    private TextView mEnterFactoryDateTV;
    /**
     * Factory exit date text, handled by the same helper as mEnterFactoryDateTV.
     */
    private TextView mOutFactoryDateTV;
    /**
     * Unit price text; its row is set GONE on every render by setTransUnitPriceView.
     */
    private TextView mTransportUnitPriceTV;

    /**
     * Goods owner row, hidden whenever the owner string is empty.
     */
    private LinearLayout mGoodsOwnerLlt;
    private TextView mGoodsOwnerTV;
    /**
     * Swing number row, shown or hidden by Logic_Waybill.setSwingNumber along with the two views
     * below.
     */
    private LinearLayout mSwingNumberLlt;
    private TextView mSwingNumberTV;
    /**
     * Tapping this opens showSwingNumberDialog(false), so cancelling that dialog keeps the screen
     * open.
     */
    private TextView mChangeSwingNumberTV;
    /**
     * Change-appointment button; Logic_Waybill.setBGPurchAppointIntoFactoryView controls it, and a
     * click opens the change_appoint_activity route with the current detail.
     */
    private Button mChangeAppointBtn;
    /**
     * Re-appoint button near the header; a click takes the same measure-or-appointment choice as
     * the two bottom appointment buttons.
     */
    private Button mReappointIntoFactoryBtn;
    /**
     * Charge and swap power button, updated from the charge query result in
     * showChargeElectricView.
     */
    private Button mChargeAndSwapPowerBtn;
    /**
     * Shares its click handling with mChargeAndSwapPowerBtn: both open the electric appointment
     * route with mData.
     */
    private Button mSeeChargeAndSwapPowerBtn;
    /**
     * Measurement appointment button; Logic_Waybill.setMeasureButtonView controls it, and a click
     * shows alertDialogAppointMeasure.
     */
    private Button mMeasureAppointBtn;

    /**
     * Start time row, which setStartTimeView always makes visible.
     */
    private LinearLayout mStartTimeLlt;
    /**
     * Unload time row, visible only from status 5 on.
     */
    private LinearLayout mUnloadTimeLlt;
    private LinearLayout mTransportUnitPriceLlt;
    private LinearLayout mEnterFactoryDateLlt;
    private LinearLayout mOutFactoryDateLlt;
    /**
     * Block with the measurement appointment status, hidden for cancelled waybills, when
     * isMeasureConfig is true, or when no weighing is needed.
     */
    private LinearLayout mMeasureAppointAndGateAppointLlt;
    /**
     * Status text for the measurement appointment. A tap opens the preview dialog only when both
     * getWheBgWeigh and getWheApplyWeigh equal 1.
     */
    private TextView mMeasureAppointStatusTV;
    /**
     * Factory entry code row; these four gate views are filled by
     * Logic_Waybill.setBGPurchGateView.
     */
    private LinearLayout mIntoGateLlt;
    private TextView mIntoGateTV;
    private LinearLayout mOutGateLlt;
    private TextView mOutGateTV;
    /**
     * Place register rows for entry and exit, filled by Logic_Waybill.setPlaceQrcodeRegister.
     */
    private LinearLayout mInRegisterLlt;
    private TextView mInRegisterTV;
    private TextView mInRegisterDateTV;
    private LinearLayout mOutRegisterLlt;
    private TextView mOutRegisterTV;
    private TextView mOutRegisterDateTV;
    /**
     * Gate status row filled by Logic_Waybill.setQingHuaGateView.
     */
    private LinearLayout mQingHuaGateLlt;
    private TextView mQingHuaStatusTV;
    /**
     * Settlement load and unload point names, filled by
     * Logic_Waybill.setSettlementLoadAndUnloadPointView.
     */
    private LinearLayout mSettlementLoadAndUnloadPointLlt;
    private TextView mSettlementLoadPointNameTV;
    private TextView mSettlementUnloadPointNameTV;
    /**
     * Batch status tip, filled by Logic_Waybill.setBatchStatView.
     */
    private TextView mBatchStatTipsTV;
    /**
     * Tracking section, hidden for cancelled waybills (status -1). While it is visible, each
     * render requests the tracking steps.
     */
    private LinearLayout mTrackingPointLlt;
    private RecyclerView mRecyclerView;
    private TrackingPointV2Adapter mAdapter;
    /**
     * Tracking steps shown by mAdapter. showWaybillStatusView replaces this reference,
     * onItemChildClick indexes it by position, and the load and unload finish button helpers look
     * up steps 13 and 14 in it.
     */
    private List<TaskStatusList> mList = new ArrayList<>();

    /**
     * Frame holding the bottom status buttons, visible only for statuses 0 to 4.
     */
    private FrameLayout mChangeStatusButtonFlt;
    /**
     * Cancelled marker, visible only when the task status is -1.
     */
    private TextView mCancelShowBtn;
    /**
     * The bottom buttons below are all hidden first by invisableAllWaybillButton, then at most one
     * status branch of setWaybillButtonView shows a subset.
     */
    private TextView mCancelBtn;
    private TextView mTakeOrderBtn;
    private TextView mArriveLoadBtn;
    private TextView mLoadFinishBtn;
    private TextView mArriveUnloadBtn;
    private TextView mUnloadFinishBtn;
    private TextView mSignBtn;
    /**
     * Appointment-in-progress button. It only shows state and gets no click listener.
     */
    private TextView mAppointingBtn;
    private TextView mReappointBtn;
    private TextView mAppointEnterFactoryBtn;

    /**
     * Work photo upload buttons. They stand in for the load or unload finish button while the
     * matching tracking step has no time.
     */
    private TextView mUploadLoadWorkPhotoBtn;
    private TextView mUploadUnloadWorkPhotoBtn;

    /**
     * Helper that shows or hides the expense and cost block for this screen.
     */
    private Logic_Waybill_ExpenseCostInfo logicWaybillExpenseCostInfo;

    /**
     * Latest waybill detail, null until the first non-null showWaybillDetailView. Nearly every
     * handler reads it directly; the call button handler is the only one that returns early when
     * it is null.
     */
    private WayDetailInfo mData;
    /**
     * Presenter that owns all requests. Its callbacks arrive through the IWaybillDetailPurchView
     * methods of this class.
     */
    private IWaybillDetailPurchPresenter presenter;
    /**
     * Last location from getAddress, set to null when a lookup fails. A pound-bill photo is
     * refused while it is null because its watermark needs an address and coordinates.
     */
    private LocationInfo mAddress;

    /**
     * One weighing dialog reused for load finish, unload finish, re-upload and supplementary
     * upload. The type string given to setData is handed back on confirm, and
     * uploadLoadOrUnloadInfo uses it to pick the presenter call.
     */
    private AlertDialogBGLoadOrUnloadInfo alertDialogLoadOrUnloadInfo;
    /**
     * Load work photo dialog, created lazily on first use. showCheckVehicleNoView and the load
     * photo success callback reach it, so those callbacks assume it was opened first.
     */
    private AlertDialogUploadWorkPhoto alertDialogUploadLoadWorkPhoto;
    /**
     * Unload work photo dialog, built on the same lazy pattern as the load one.
     */
    private AlertDialogUploadWorkPhoto alertDialogUploadUnloadWorkPhoto;
    /**
     * Contract picker for a measurement appointment; its listener builds a ReqInsideApplyMeasure
     * from the chosen contract.
     */
    private AlertDialogAppointMeasure alertDialogAppointMeasure;
    /**
     * Preview of measurement appointment documents, filled by showMeasurePreviewView and opened
     * from the status text.
     */
    private AlertDialogMeasurePreview alertDialogMeasurePreview;
    /**
     * Latest swing number dialog. A new one is built on every open and kept here so
     * onActivityResult can forward results to it.
     */
    private AlertDialogInputSwingNumber dialogInputSwingNumber;
    /**
     * Shared photo dialog, created lazily. Its callback is replaced on every showTakePhotoDialog
     * call, so a result always goes to the most recently requested photo type.
     */
    private TakePhotoDialog takePhotoDialog;
    /**
     * Task id used as the key for the detail, tracking, appointment and upload requests on this
     * screen.
     */
    String mTaskId;
    /**
     * Tab value sent back in WaybillEvent whenever the screen closes by back key, title back,
     * cancellation or cancel event.
     */
    String selectTab;
    /**
     * Whether measurement is configured. When true, the measurement block is hidden and the
     * appointment buttons skip measureReappoint and open the factory appointment directly.
     */
    boolean isMeasureConfig;
    /**
     * Current vehicle, fetched only while this is null and then handed to the weighing dialog.
     */
    private VehicleInfo mCurVehicleInfo;
    /**
     * Agreement dialog shown before taking an order; confirming it sends confirmTakeOrder.
     */
    private AlertDialogEntrustCollectionTwo alertDialogEntrustCollection;
    /**
     * Auto-dispatch settings, requested only for receiving mode 4. After an unload succeeds they
     * decide whether to offer continued dispatch.
     */
    private AutoOrderInfo mAutoOrderInfo;

    /**
     * 请求所需权限
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,};


    /**
     * Sets the layout, runs route injection, then initView before initData. The presenter created
     * in initData can call back into views, so those views must already be bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill_detail_purch);
        LogUtil.log("==ganglian-waybill==", "WaybillDetail_PurchActivity--onCreate");

        // Route injection runs before any setup, so any values it fills are in place when
        // initialization reads the intent and fields.
        ARouter.getInstance().inject(this);

        initView();
        initData();

        // Prints the activity identity only when the environment flag equals 2.
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>>> 当前运单页面：" + this.toString());
        }
    }


    /**
     * Binds every view and click listener and builds the tracking list adapter. It sets no waybill
     * data; that comes later from showWaybillDetailView.
     */
    private void initView() {
        mRefresh = findViewById(R.id.activity_waybill_detail_purch__refresh);
        mRefresh.setOnRefreshListener(mRefreshOnRefreshListener);
        // Load-more is turned off; only a pull-down refresh reloads the detail.
        mRefresh.setEnableLoadMore(false);
        mReviewLlt = findViewById(R.id.activity_waybill_detail_purch__review__llt);

        mWaybillIdTV = findViewById(R.id.activity_waybill_detail_purch__waybill_id);
        // The call button is not kept in a field because its handler reads the phone number from
        // mData at click time.
        findViewById(R.id.activity_waybill_detail_purch__call).setOnClickListener(this);

        //装卸地
        mStartShortAddressTV = findViewById(R.id.layout_load_place_and_unload_place__load_place__short_address);
        mStartAddressTV = findViewById(R.id.layout_load_place_and_unload_place__load_place__address);
        mEndShortAddressTV = findViewById(R.id.layout_load_place_and_unload_place__unload_place__short_address);
        mEndAddressTV = findViewById(R.id.layout_load_place_and_unload_place__unload_place__address);

        naviBtn = findViewById(R.id.activity_waybill_detail_purch__navi_btn);
        naviBtn.setOnClickListener(this);
        factoryNaviBtn = findViewById(R.id.activity_waybill_detail_purch__factory_navi_btn);
        factoryNaviBtn.setOnClickListener(this);

        mGoodsNameTV = findViewById(R.id.activity_waybill_detail_purch__goods_name);

        mStartTimeTV = findViewById(R.id.activity_waybill_detail_purch__start_time);
        mStartTimeTextTV = findViewById(R.id.activity_waybill_detail_purch__start_time_);
        mEndTimeTV = findViewById(R.id.activity_waybill_detail_purch__end_time);
        mDriverNameTV = findViewById(R.id.activity_waybill_detail_purch__driver_name);
        mVehicleNumberTV = findViewById(R.id.activity_waybill_detail_purch__vehicle_number);
        mEnterFactoryDateTV = findViewById(R.id.activity_waybill_detail_purch__enter_factory_date);
        mOutFactoryDateTV = findViewById(R.id.activity_waybill_detail_purch__out_factory_date);
        mTransportUnitPriceTV = findViewById(R.id.activity_waybill_detail_purch__transport_unit_price);

        //货主
        mGoodsOwnerLlt = findViewById(R.id.activity_waybill_detail_purch__goods_owner__llt);
        mGoodsOwnerTV = findViewById(R.id.activity_waybill_detail_purch__goods_owner);

        //摆动号
        mSwingNumberLlt = findViewById(R.id.activity_waybill_detail_purch__swing_number__llt);
        mSwingNumberTV = findViewById(R.id.activity_waybill_detail_purch__swing_number);
        mChangeSwingNumberTV = findViewById(R.id.activity_waybill_detail_purch__swing_number__change);
        mChangeSwingNumberTV.setOnClickListener(this);

        mChangeAppointBtn = findViewById(R.id.activity_waybill_detail_purch__change_appoint);
        mChangeAppointBtn.setOnClickListener(this);
        mReappointIntoFactoryBtn = findViewById(R.id.activity_waybill_detail_purch__reappoint_into_factory);
        mReappointIntoFactoryBtn.setOnClickListener(this);

        mChargeAndSwapPowerBtn = findViewById(R.id.activity_waybill_detail_purch__charge_and_swap_power);
        mChargeAndSwapPowerBtn.setOnClickListener(this);

        mSeeChargeAndSwapPowerBtn = findViewById(R.id.activity_waybill_detail_purch__see_charge_and_swap_power);
        mSeeChargeAndSwapPowerBtn.setOnClickListener(this);

        mMeasureAppointBtn = findViewById(R.id.activity_waybill_detail_purch__measure_appoint);
        mMeasureAppointBtn.setOnClickListener(this);

        //运单类型控制显隐
        mStartTimeLlt = findViewById(R.id.activity_waybill_detail_purch__start_time__llt);
        mUnloadTimeLlt = findViewById(R.id.activity_waybill_detail_purch__unload_time__llt);
        mTransportUnitPriceLlt = findViewById(R.id.activity_waybill_detail_purch__transport_unit_price__llt);
        mEnterFactoryDateLlt = findViewById(R.id.activity_waybill_detail_purch__enter_factory_date__llt);
        mOutFactoryDateLlt = findViewById(R.id.activity_waybill_detail_purch__out_factory_date__llt);

        mMeasureAppointAndGateAppointLlt = findViewById(R.id.activity_waybill_detail_purch__measure_appoint_and_gate_appoint__llt);
        mMeasureAppointStatusTV = findViewById(R.id.activity_waybill_detail_purch__measure_appoint_status);
        mMeasureAppointStatusTV.setOnClickListener(this);

        mIntoGateLlt = findViewById(R.id.activity_waybill_detail_purch__into_gate__llt);
        mIntoGateTV = findViewById(R.id.activity_waybill_detail_purch__into_gate);
        mOutGateLlt = findViewById(R.id.activity_waybill_detail_purch__out_gate__llt);
        mOutGateTV = findViewById(R.id.activity_waybill_detail_purch__out_gate);

        mInRegisterLlt = findViewById(R.id.activity_waybill_detail_purch__in_register__llt);
        mInRegisterTV = findViewById(R.id.activity_waybill_detail_purch__in_register);
        mInRegisterDateTV = findViewById(R.id.activity_waybill_detail_purch__in_register_date);
        mOutRegisterLlt = findViewById(R.id.activity_waybill_detail_purch__out_register__llt);
        mOutRegisterTV = findViewById(R.id.activity_waybill_detail_purch__out_register);
        mOutRegisterDateTV = findViewById(R.id.activity_waybill_detail_purch__out_register_date);

        mQingHuaGateLlt = findViewById(R.id.activity_waybill_detail_purch__qing_hua_gate__llt);
        mQingHuaStatusTV = findViewById(R.id.activity_waybill_detail_purch__qing_hua_gate__status);

        mSettlementLoadAndUnloadPointLlt = findViewById(R.id.activity_waybill_detail_purch__settlement_load_and_unload_point__llt);
        mSettlementLoadPointNameTV = findViewById(R.id.layout_settlement_load_and_unload_point__load_point__name);
        mSettlementUnloadPointNameTV = findViewById(R.id.layout_settlement_load_and_unload_point__unload_point__name);

        mBatchStatTipsTV = findViewById(R.id.activity_waybill_detail_purch__batch_stat__tips);

        //运输轨迹
        mTrackingPointLlt = findViewById(R.id.activity_waybill_detail_purch__tracking_point__llt);
        mRecyclerView = findViewById(R.id.activity_waybill_detail_purch__tracking_point_recycler_view);
        // Nested scrolling is turned off, so the tracking list does not pass its scroll to a
        // nested scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter starts on the initial empty list. showWaybillStatusView later gives it new
        // data through setNewData and does not mutate this original list.
        mAdapter = new TrackingPointV2Adapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        //底部按钮
        mChangeStatusButtonFlt = findViewById(R.id.activity_waybill_detail_purch__button__flt);
        mCancelShowBtn = findViewById(R.id.activity_waybill_detail_purch__cancel_show);
        mCancelBtn = findViewById(R.id.activity_waybill_detail_purch__cancel);
        mCancelBtn.setOnClickListener(this);
        mTakeOrderBtn = findViewById(R.id.activity_waybill_detail_purch__take_order);
        mTakeOrderBtn.setOnClickListener(this);
        mArriveLoadBtn = findViewById(R.id.activity_waybill_detail_purch__arrive_load);
        mArriveLoadBtn.setOnClickListener(this);
        mLoadFinishBtn = findViewById(R.id.activity_waybill_detail_purch__load_finish);
        mLoadFinishBtn.setOnClickListener(this);
        mArriveUnloadBtn = findViewById(R.id.activity_waybill_detail_purch__arrive_unload);
        mArriveUnloadBtn.setOnClickListener(this);
        mUnloadFinishBtn = findViewById(R.id.activity_waybill_detail_purch__unload_finish);
        mUnloadFinishBtn.setOnClickListener(this);
        mSignBtn = findViewById(R.id.activity_waybill_detail_purch__sign);
        mSignBtn.setOnClickListener(this);
        mAppointingBtn = findViewById(R.id.activity_waybill_detail_purch__appointing);
        mReappointBtn = findViewById(R.id.activity_waybill_detail_purch__reappoint);
        mReappointBtn.setOnClickListener(this);
        mAppointEnterFactoryBtn = findViewById(R.id.activity_waybill_detail_purch__appoint_enter_factory);
        mAppointEnterFactoryBtn.setOnClickListener(this);

        mUploadLoadWorkPhotoBtn = findViewById(R.id.activity_waybill_detail_purch__upload_load_work_photo);
        mUploadLoadWorkPhotoBtn.setOnClickListener(this);
        mUploadUnloadWorkPhotoBtn = findViewById(R.id.activity_waybill_detail_purch__upload_unload_work_photo);
        mUploadUnloadWorkPhotoBtn.setOnClickListener(this);

        // Needs the activity, so it is created here with the views rather than in a field
        // initializer.
        logicWaybillExpenseCostInfo = new Logic_Waybill_ExpenseCostInfo(this);
    }

    /**
     * Sets a provisional title from the intent's vehicleNum, creates the three reusable dialogs
     * with their listeners, then creates the presenter and asks for the measurement config.
     */
    private void initData() {
        initTitle(getIntent(), getIntent().getStringExtra("vehicleNum"), "轨迹");
        alertDialogLoadOrUnloadInfo = new AlertDialogBGLoadOrUnloadInfo(this);
        alertDialogLoadOrUnloadInfo.setListener(alertDialogLoadOrUnloadInfoListener);
        alertDialogEntrustCollection = new AlertDialogEntrustCollectionTwo(this);
        alertDialogEntrustCollection.setListener(alertDialogEntrustCollectionListener);
        alertDialogAppointMeasure = new AlertDialogAppointMeasure(this);
        alertDialogAppointMeasure.setListener(alertDialogAppointMeasureListener);
        alertDialogMeasurePreview = new AlertDialogMeasurePreview(this);
        // The presenter must exist before EventBus registration. The sticky OutGateCodeEvent
        // handler can run as soon as registration happens and calls presenter.findWaybillDetail.
        presenter = new WaybillDetailPurchPresenterImpl(this);
        // No detail request is made here. getMeasureConfigInfo stores isMeasureConfig and then
        // requests the detail, so that render already sees the flag.
        presenter.getMeasureConfig();
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * Leaving through the title back action posts a WaybillEvent with selectTab, as the hardware
     * back key and the cancellation paths do.
     */
    @Override
    public void backPrefixActivity() {
        super.backPrefixActivity();
        EventBus.getDefault().post(new WaybillEvent(selectTab));
    }

    /**
     * Title right action: after a double-click guard, opens RouteActivity with the current detail
     * under "wayDetailInfo".
     */
    @Override
    public void goToNextActivity() {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(this, RouteActivity.class);
        intent.putExtra("wayDetailInfo", mData);
        startActivity(intent);
    }

    /**
     * The back key is handled on key up: it posts the tab event, finishes and returns false. All
     * other keys go to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            EventBus.getDefault().post(new WaybillEvent(selectTab));
            finish();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Central render for a waybill detail. It stores the detail and fills the header views. Unless
     * an early return applies, it also fills gate, measurement, appointment and status views,
     * passes the detail to the adapter and starts the follow-up requests: auto order, face verify,
     * vehicle and charging.
     */
    @Override
    public void showWaybillDetailView(WayDetailInfo mData) {
        // A null result is ignored, so the previous detail and views stay as they were.
        if (mData == null) {
            return;
        }

        this.mData = mData;
        // The title now shows the vehicle number from the server instead of the intent value.
        initTitle("", this.mData.getVehicleNo(), "轨迹");
        setWaybillIdView(this.mData);
        mStartShortAddressTV.setText(TextUtils.isEmpty(mData.getLoadingPlaceName()) ? "-" : mData.getLoadingPlaceName());
        // Empty parts add nothing. Example: city "A", empty district and detail "B" give "AB".
        mStartAddressTV.setText(new StringBuilder()
                .append(TextUtils.isEmpty(mData.getLoadingCityName()) ? "" : mData.getLoadingCityName())
                .append(TextUtils.isEmpty(mData.getLoadingDistName()) ? "" : mData.getLoadingDistName())
                .append(TextUtils.isEmpty(mData.getLoadingDetailAdr()) ? "" : mData.getLoadingDetailAdr())
                .toString());
        mEndShortAddressTV.setText(TextUtils.isEmpty(mData.getUnloadingPlaceName()) ? "-" : mData.getUnloadingPlaceName());
        mEndAddressTV.setText(new StringBuilder()
                .append(TextUtils.isEmpty(mData.getUnloadingCityName()) ? "" : mData.getUnloadingCityName())
                .append(TextUtils.isEmpty(mData.getUnloadingDistName()) ? "" : mData.getUnloadingDistName())
                .append(TextUtils.isEmpty(mData.getUnloadingDetailAdr()) ? "" : mData.getUnloadingDetailAdr())
                .toString());
        mGoodsNameTV.setText(mData.getGoodsItemName());
        setGoodsOwnerView(mData);
        setStartTimeView(mData);
        setEndTimeView(mData);

        // Navigation buttons are set up before the early return below, so they reflect the detail
        // even while the guard list is missing.
        Logic_Waybill.setNaviButtonView(this, mData, naviBtn, factoryNaviBtn);

        // When the electronic bill sync flag is 1 and no guard list has arrived yet, a running
        // refresh is finished and everything below is skipped. That includes gate and status
        // views, the adapter data, the face-verify check and the charge query.
        if (mData.getWheElecBillOfLadingSync() == 1 && mData.getEntrustmentFormGuardDTOList() == null) {
            if (mRefresh.getState() == RefreshState.Refreshing) {
                mRefresh.finishRefresh();
            }
            return;
        }

        // Measurement block first, then gate codes, entry and exit dates, register rows and
        // appointment buttons, all from the same detail.
        setMeasureAppointAndGateAppointView(mData);
        // Receives isFirstCanRefreshWaybill. Only the RefreshWaybillEvent handler clears that
        // flag, after which the helper always gets false.
        Logic_Waybill.setBGPurchGateView(mData, isFirstCanRefreshWaybill, mIntoGateLlt, mIntoGateTV, mOutGateLlt, mOutGateTV, this);
        Logic_Waybill.setIntoAndOutGateDate(mData, mEnterFactoryDateLlt, mEnterFactoryDateTV, mOutFactoryDateLlt, mOutFactoryDateTV);
        Logic_Waybill.setPlaceQrcodeRegister(mData, mInRegisterLlt, mInRegisterTV, mInRegisterDateTV, mOutRegisterLlt, mOutRegisterTV, mOutRegisterDateTV);
        setAppointIntoFactoryView(mData);

        Logic_Waybill.setQingHuaGateView(mData, mQingHuaGateLlt, mQingHuaStatusTV);

        Logic_Waybill.setSettlementLoadAndUnloadPointView(mData, mSettlementLoadAndUnloadPointLlt, mSettlementLoadPointNameTV, mSettlementUnloadPointNameTV);
        mDriverNameTV.setText(mData.getDriverName());
        mVehicleNumberTV.setText(mData.getVehicleNo());
        Logic_Waybill.setSwingNumber(mData, mSwingNumberLlt, mSwingNumberTV, mChangeSwingNumberTV);
        setTransUnitPriceView(mData);
        // Cancel marker, review block, tracking section, button frame and expense block. The
        // tracking step inside also requests the status list that later picks the bottom buttons.
        setWaybillStatusView(mData);
        Logic_Waybill.setBatchStatView(mData, mBatchStatTipsTV);

        // The adapter gets the whole detail along with the steps it already holds.
        mAdapter.setWayDetailInfo(mData);

        // Receiving mode 4 is the only mode that loads auto-order settings;
        // showUploadUnloadSuccessView reads them later.
        if (this.mData.getReceivingMode() == 4) {
            presenter.getAutoOrderInfo(this.mData.getTenantDriverId());
        }

        // The refresh spinner stops only after all views are updated.
        if (mRefresh.getState() == RefreshState.Refreshing) {
            mRefresh.finishRefresh();
        }

        // The face verify check runs on every full render, including the reloads that follow each
        // action.
        presenter.checkDriverFaceVerify(this.mData.getTaskId());

        //判断是否需要绑定摆动号
        if (this.mData.getIsSwing() != null && this.mData.getIsSwing() == 1 && TextUtils.isEmpty(this.mData.getSwingVehicleNo())) {
            // isFirst is true here, so cancelling this dialog closes the screen: a swing number
            // must be bound before the waybill can be used.
            showSwingNumberDialog(true);
        }
        Logic_Waybill.setMeasureButtonView(mData, presenter, mMeasureAppointBtn);

        // The vehicle is fetched once per screen; later renders reuse mCurVehicleInfo.
        if (mCurVehicleInfo == null) {
            presenter.getVehicleInfo(this.mData.getVehicleNo());
        }
        // The progress dialog stays up until the location returns. Only a successful lookup
        // queries charging by task number and coordinates; on failure the charge button is not
        // updated.
        showProgressDialog("");
        LocationManager mLocationManager = new LocationManager(this);
        mLocationManager.getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo locationInfo) {
                hideProgressDialog();
                presenter.queryChargeElectric(WaybillDetail_PurchActivity.this.mData.getTaskNo(), locationInfo.getLongitude(), locationInfo.getLatitude());
            }

            @Override
            public void onFail(String message) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Left empty; this screen takes no action on this callback.
     */
    @Override
    public void showWhiteResultView(int loadOrUnloadType, CheckWhiteResult checkWhiteResult) {

    }

    /**
     * Removes only the first step whose code is 0 (the loop breaks after one removal), then shows
     * the list and picks the bottom buttons. Example: codes [0, 1, 3] become [1, 3]. Removal acts
     * on the list that was passed in.
     */
    @Override
    public void showWaybillStatusView(List<TaskStatusList> list) {
        mList = list;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getStepCode() == 0) {
                mList.remove(i);
                break;
            }
        }
        mAdapter.setNewData(mList);
        mAdapter.notifyDataSetChanged();
        // Buttons are chosen here rather than in showWaybillDetailView because the load and unload
        // branches look up steps 13 and 14 in mList.
        setWaybillButtonView(mData);
    }

    /**
     * After a successful cancel, the screen finishes and posts the tab event.
     */
    @Override
    public void showCancelWaybillSuccess() {
        finish();
        EventBus.getDefault().post(new WaybillEvent(selectTab));
    }

    /**
     * After taking the order, the detail and the steps are both reloaded and the AutoSign service
     * event is switched on.
     */
    @Override
    public void showConfirmTakeOrderSuccess() {
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoSign, ServiceEvent.On_Off.On));
    }

    /**
     * Reached after the take-order button asks for the agreement. Confirming the dialog sends
     * confirmTakeOrder, and success arrives in showConfirmTakeOrderSuccess.
     */
    @Override
    public void showCarrierCollectionAgreementInfo(CarrierCollectionAgreementInfo carrierCollectionAgreementInfo) {
        alertDialogEntrustCollection.setData(carrierCollectionAgreementInfo.getContent());
        alertDialogEntrustCollection.show();
    }

    /**
     * Shows the same confirmation dialog that signLoadOrUnloadPlace opens directly for
     * less-than-carload waybills.
     */
    @Override
    public void arriveLoadOrUnloadPlace(int taskStatus, String id, LocationInfo locationInfo) {
        this.showArriveLoadOrUnloadDialog(taskStatus, id, locationInfo);
    }

    /**
     * A non-numeric distance only produces a parameter error toast. A numeric one is shown with a
     * "米" suffix, with load wording when the status is 1 and unload wording otherwise. Example:
     * "350" with status 3 shows the unload message with "350米".
     */
    @Override
    public void arriveLoadOrUnloadPlaceFail(String distance) {
        if (!StringUtils.isNumValue(distance)) {
            ToastUtils.showShortToast("参数错误：" + distance);
            return;
        }

        final AlertDialogArriveLoadOrUnloadPlaceTips dialog = new AlertDialogArriveLoadOrUnloadPlaceTips(this);
        dialog.setButton("", view -> dialog.dismiss());
        if (mData.getTaskStatus() == 1) {
            dialog.setMessage("当前位置距离装点还有", distance + "米", "请到达装点附近再签到！");
        } else {
            dialog.setMessage("当前位置距离卸点还有", distance + "米", "请到达卸点附近再签到！");
        }
        dialog.show();
    }

    /**
     * Left empty; this screen takes no action on this callback.
     */
    @Override
    public void getLoadUnloadDistanceSuccess(int taskStatus, LoadUnloadInfo loadUnloadInfo) {

    }

    /**
     * Left empty; this screen takes no action on this callback.
     */
    @Override
    public void getServerTimeSuccess(String time) {

    }


    /**
     * Left empty; no dialog on this screen is closed through this callback.
     */
    @Override
    public void closeAlert() {
    }


    /**
     * A status change only triggers a detail reload; the steps are refreshed by that render.
     */
    @Override
    public void updateWaybiiDetailStatusSuccess() {
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * Re-upload success shows a toast and reloads the detail.
     */
    @Override
    public void reUploadSuccess() {
        ToastUtils.showShortToast("上传成功");
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * Shows the over-limit message in a one-button dialog that only dismisses itself.
     */
    @Override
    public void showNetWeightOverRunView(String content) {
        final OneButtonDialog dialog = new OneButtonDialog(this);
        dialog.setMessage(content, R.color.common_blue);
        dialog.setButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Stores the settings; nothing is redrawn until an unload succeeds.
     */
    @Override
    public void showAutoOrderStatus(AutoOrderInfo autoOrderInfo) {
        this.mAutoOrderInfo = autoOrderInfo;
    }


    /**
     * Type 1 goes to the load photo dialog and type 2 to the unload one, matching the values
     * showTakePhotoDialog passes to checkVehicleNo. Other types are ignored.
     */
    @Override
    public void showCheckVehicleNoView(int type, Integer code, String message) {
        if (type == 1) {
            alertDialogUploadLoadWorkPhoto.setTips(code, message);
        } else if (type == 2) {
            alertDialogUploadUnloadWorkPhoto.setTips(code, message);
        }
    }

    /**
     * Dismisses the load photo dialog and reloads the detail, so the bottom buttons are chosen
     * again from the new step times.
     */
    @Override
    public void showUploadLoadingOperationPhotoSuccess() {
        ToastUtils.showShortToast("上传装车作业照成功");
        alertDialogUploadLoadWorkPhoto.dismiss();
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * Same as the load case, for the unload photo dialog.
     */
    @Override
    public void showUploadUnloadingOperationPhotoSuccess() {
        ToastUtils.showShortToast("上传卸车作业照成功");
        alertDialogUploadUnloadWorkPhoto.dismiss();
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * After an unload upload succeeds, the continue-dispatch dialog appears only for receiving
     * mode 4 with automatic dispatch status 1. The detail reload and the task point message query
     * with type 5 run in every case.
     */
    @Override
    public void showUploadUnloadSuccessView() {
        //如果是自动调度的运单，卸货成功后询问是否继续调度
        if (mData.getReceivingMode() == 4) {
            if (mAutoOrderInfo != null && mAutoOrderInfo.getAutomaticDispatchStatus() == 1) {
                final AlertDialogContinueDispatch dialog = new AlertDialogContinueDispatch(this);
                // The range input is shown only when the vehicle fuel code equals the string "4".
                dialog.setShowRange(TextUtils.equals("4", mAutoOrderInfo.getVehicleFuel())
                );
                dialog.setListener(new AlertDialogContinueDispatch.OnClickButtonListener() {
                    @Override
                    public void onPause() {
                        // Pausing sets the dispatch status to 2 and saves the settings.
                        mAutoOrderInfo.setAutomaticDispatchStatus(2);
                        presenter.setAutoOrder(mAutoOrderInfo);
                        dialog.dismiss();
                    }

                    @Override
                    public void onContinue(String mileageSum) {
                        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.On));
                        //重新设置充电剩余里程
                        if (!TextUtils.isEmpty(mileageSum)) {
                            mAutoOrderInfo.setSurplusRechargeMileage(Double.valueOf(mileageSum));
                            presenter.setAutoOrder(mAutoOrderInfo);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
        presenter.findWaybillDetail(mTaskId);
        presenter.queryTaskPointMessage(mData.getTaskId(), 5);
    }

    /**
     * Shown when the unload check reports an abnormal waybill. The dialog is built once. Its photo
     * button goes through showTakePhotoDialog with Waybill_Other, whose result comes back to this
     * dialog, and confirming uploads the reason and image.
     */
    @Override
    public void showAbnormalWaybillView() {
        if (alertDialogOverTimeUnload == null) {
            alertDialogOverTimeUnload = new AlertDialogOverTimeUnload(this);
            alertDialogOverTimeUnload.setListener(new AlertDialogOverTimeUnload.OnClickButtonListener() {
                @Override
                public void onUploadPhoto() {
                    showTakePhotoDialog(TakePhotoDialog.PhotoType.Waybill_Other);
                }

                @Override
                public void onConfirm(String reason, String imageUrl) {
                    presenter.uploadAbnormalWaybillInfo(mTaskId, reason, imageUrl);
                }
            });
        }
        alertDialogOverTimeUnload.show();
    }

    /**
     * No abnormality: the flow goes on to the charging check that ends in unloadFinish.
     */
    @Override
    public void showNonAbnormalWaybillView() {
        presenter.unloadCheckApplyChargeElectric(mData.getTaskNo());
    }

    /**
     * After the abnormal info upload, the same charging check continues the unload flow.
     */
    @Override
    public void showUploadAbnormalWaybillInfoSuccess() {
        ToastUtils.showLongToast("上传成功");
        presenter.unloadCheckApplyChargeElectric(mData.getTaskNo());
    }


    /**
     * A null result is ignored. True asks for a certify id, passing meta infos taken from the
     * FACE_VERIFY function by reflection-style exec. Any exception is only printed, so no
     * verification starts.
     */
    @Override
    public void showCheckDriverFaceVerifyView(Boolean isFaceVerify) {
        if (isFaceVerify == null) {
            return;
        }
        if (isFaceVerify) {
            try {
                presenter.getCertifyId(mData.getTenantDriverId(), (String) FunctionUtils.exec(FunctionKey.FACE_VERIFY.FACE_VERIFY[0], "getMetaInfos", this));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Without a certify id nothing starts. The request and the response are both uploaded as logs.
     * The first callback object must be an Integer result code: codes 1000 and 2006 fetch the
     * match result, and every other code shows a message and closes the screen through
     * Logic_Waybill.showOneDialogAndFinishActivity.
     */
    @Override
    public void showGetCertifyIdView(final GetCertifyIdResult data) {
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getCertifyId())) {
            return;
        }

        try {
            LogManager.getInstance().uploadLog("ali_face_verify", "verify request |" + JsonUtil.objectToString(data));
            FunctionUtils.exec(new FunctionCallBack() {
                        @Override
                        public void onResult(Object... objects) {
                            LogManager.getInstance().uploadLog("ali_face_verify", "verify response |" + JsonUtil.objectToString(objects));

                            if (Config.environmentFlag_ZT == 2) {
                                System.out.println(">>>>>>> 阿里云金融级活体人脸识别——活体验证 " + JsonUtil.objectToString(objects[0]));
                            }

                            int resultCode = (int) objects[0];
                            if (1000 == resultCode || 2006 == resultCode) {
                                //获取人脸核验结果
                                presenter.getFaceMatchResult(mData.getTaskId(), data.getCertifyId(), mData.getTenantDriverId());
                            } else if (1003 == resultCode) {
                                //取消人脸验证，您将无法对运单进行任何操作
                                Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_PurchActivity.this, "取消人脸验证，您将无法对运单进行任何操作");
                            } else if (1001 == resultCode) {
                                //系统错误
                                Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_PurchActivity.this, "系统错误");
                            } else if (2002 == resultCode) {
                                //网络错误
                                Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_PurchActivity.this, "网络错误");
                            } else if (2003 == resultCode) {
                                //时间错误
                                Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_PurchActivity.this, "时间错误");
                            } else {
                                //未知错误
                                Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_PurchActivity.this, "未知错误");

                            }
                        }
                    }, FunctionKey.FACE_VERIFY.FACE_VERIFY[0], "verify", this,
                    data.getCertifyId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only a non-null result whose getResult is true counts as success. Otherwise the screen
     * closes with "未知错误" for null or the server message.
     */
    @Override
    public void showGetFaceMatchResultView(FaceVerifyResult faceVerifyResult) {
        if (faceVerifyResult != null && faceVerifyResult.getResult()) {
            ToastUtils.showShortToast("人脸识别认证成功");
        } else {
            Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_PurchActivity.this,
                    faceVerifyResult == null ? "未知错误" : faceVerifyResult.getMsg());
        }
    }


    /**
     * After loading finishes, the shared helper decides about navigation, and the task point
     * message query runs with type 3.
     */
    @Override
    public void showFinishLoadView() {
        Logic_Waybill.finishLoadAndCheckGoToNavi(this, mData, presenter);
        presenter.queryTaskPointMessage(mData.getTaskId(), 3);
    }

    /**
     * Logs the load place sign-in with the stored user name and device id, checks whether a
     * transport report must be sent (type 1), then reloads the detail and the steps.
     */
    @Override
    public void showArriveLoadPlaceSuccessView() {
        EventBus.getDefault().post(new LogEvent("doSign", mData.getTaskId(), "司机装点签到列表",
                "装点签到手机ID", PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name"), mData.getTenantDriverId(), Constants.DEVICE_ID));

        presenter.checkSendMOT(mData.getTaskId(), 1);

        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    /**
     * Same log for the unload place. Navigation is closed with CloseNaviEvent, and the send check
     * uses type 2 after the reloads are requested.
     */
    @Override
    public void showArriveUnloadPlaceSuccessView() {
        EventBus.getDefault().post(new LogEvent("doSign", mData.getTaskId(), "司机卸点签到列表",
                "卸点签到手机ID", PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name"), mData.getTenantDriverId(), Constants.DEVICE_ID));

        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
        EventBus.getDefault().post(new CloseNaviEvent());

        presenter.checkSendMOT(mData.getTaskId(), 2);
    }

    /**
     * Delivery places for the report go to Logic_Mot_Waybill, which uploads and back-fills.
     */
    @Override
    public void showDeliveryPlaceView(int loadOrUnloadType, CheckSendMOTResult result, List<PlaceInfo> placeInfoList) {
        Logic_Mot_Waybill.uploadAndSupplyUploadMOT(this, presenter, loadOrUnloadType, mData, result, placeInfoList);
    }

    /**
     * Tasks still to be back-filled are handed to Logic_Mot_Waybill.supplyUploadMOT.
     */
    @Override
    public void showMOTUnloadedTaskListView(List<UnloadedTaskList> unloadedTaskList) {
        Logic_Mot_Waybill.supplyUploadMOT(this, presenter, unloadedTaskList);
    }

    /**
     * After the swing number changes, the detail and the steps are reloaded.
     */
    @Override
    public void updateSwingNumberSuccessView() {
        ToastUtils.showShortToast("修改成功");
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    /**
     * The reload is requested before the tip dialog opens, so the screen updates behind the
     * dialog.
     */
    @Override
    public void showLoadFinishView() {
        presenter.findWaybillDetail(mTaskId);

        final AlertDialogOneButton dialog = new AlertDialogOneButton(this);
        dialog.setTitle("友情提醒");
        dialog.setButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setMessage(getString(R.string.load_finish_tips));
        dialog.show();
    }


    /**
     * Sign-in success shows a toast and reloads the detail, so the appointment buttons are chosen
     * again.
     */
    @Override
    public void showSignSuccessView() {
        ToastUtils.showShortToast("签到成功");
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * After a factory appointment, the reload moves the buttons on from the appointment state.
     */
    @Override
    public void appointTimeIntoFactorySuccess() {
        ToastUtils.showShortToast("预约成功");
        presenter.findWaybillDetail(mTaskId);
    }


    /**
     * The server message is shown after the space_two string in a one-button error dialog.
     */
    @Override
    public void showArriveLoadFailView(String message) {
        final AlertDialogOneButton dialog = new AlertDialogOneButton(this);
        dialog.setTitle("报错提醒");
        dialog.setMessage(getString(R.string.space_two) + message);
        dialog.setButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The weight note result requested after a pound-bill photo is passed to the shared weighing
     * dialog.
     */
    @Override
    public void showWeightNoteAIDCView(WeightNoteInfo weightNoteInfo) {
        alertDialogLoadOrUnloadInfo.setWeightNoteData(weightNoteInfo);
    }

    /**
     * Caches the vehicle so later renders skip the request, and gives it to the weighing dialog.
     */
    @Override
    public void showVehicleInfoView(VehicleInfo vehicleInfo) {
        this.mCurVehicleInfo = vehicleInfo;
        alertDialogLoadOrUnloadInfo.setVehicleInfo(this.mCurVehicleInfo);
    }

    /**
     * Only needSend equal to 1 fetches delivery places. Both place ids are parsed with
     * Long.valueOf, so they must be numeric strings.
     */
    @Override
    public void showCheckSendMOTView(CheckSendMOTResult result, int loadOrUnloadType) {
        if (result.getNeedSend() == 1) {
            presenter.getDeliveryPlace(loadOrUnloadType, result, Long.valueOf(mData.getLoadingPlaceId()), Long.valueOf(mData.getUnloadingPlaceId()));
        }
    }

    /**
     * With no charging request pending, the unload flow goes straight to unloadFinish.
     */
    @Override
    public void showNoApplyChargeElectricView() {
        unloadFinish();
    }

    /**
     * While charging is in progress, only an information dialog appears and the unload flow stops.
     */
    @Override
    public void showChargingElectricView(String message) {
        final OneButtonDialog dialog = new OneButtonDialog(this);
        dialog.setMessage(message);
        dialog.setButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A pending charging request must be cancelled before unloading. Only the confirm button sends
     * cancelAppTask, whose success leads to unloadFinish.
     */
    @Override
    public void showExistApplyChargeElectricView(String message) {
        final NormalButtonDialog dialog = new NormalButtonDialog(this);
        dialog.setMessage(message);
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
                presenter.cancelAppTask(mData.getTaskNo());
            }
        });
        dialog.show();
    }

    /**
     * The charging record found by the location query in showWaybillDetailView sets up the charge
     * button.
     */
    @Override
    public void showChargeElectricView(ChargeElectricRecordInfo chargeElectricRecordInfo) {
        Logic_Waybill.setChargeAndSwapPowerBtn(mData, chargeElectricRecordInfo, mChargeAndSwapPowerBtn);
    }

    /**
     * After the charging request is cancelled, the unload flow resumes in unloadFinish.
     */
    @Override
    public void showCancelAppTaskView() {
        ToastUtils.showShortToast("取消成功");
        unloadFinish();
    }

    /**
     * Task point messages are handled by the shared Logic_Waybill helper.
     */
    @Override
    public void showTaskPointMessageView(TaskPointMessageInfo taskPointMessageInfo) {
        Logic_Waybill.setShowTaskPointMessageView(this, presenter, mData, taskPointMessageInfo);
    }

    /**
     * Valid epidemic information lets the sign button continue to the sign dialog.
     */
    @Override
    public void showDriverEpacInfoSuccessView() {
        doSign();
    }

    /**
     * Invalid information blocks signing. The dialog cannot be dismissed by tapping outside, and
     * its button asks for the current record before opening the page.
     */
    @Override
    public void showDriverEpacInfoInvalidView() {
        final GeneralDialogWithButton dialog = new GeneralDialogWithButton(this,
                com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialog.setTitle("温馨提示");
        dialog.setContent1("请上传疫情防控信息");
        dialog.showRightButton("上传「疫情防控登记」", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.getDriverEpacInfo();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.invisible();
        dialog.invisibleButtonMiddleLine();
        dialog.show();
    }

    /**
     * Opens the registration page, passing the existing record when there is one.
     */
    @Override
    public void showDriverEpacInfoView(DriverEpacInfo info) {
        if (info == null) {
            AppConfig.goToFangYiH5(this);
        } else {
            AppConfig.goToFangYiH5(this, info);
        }
    }


    /**
     * Long toast for failures that need more reading time.
     */
    @Override
    public void showLongFail(String message) {
        ToastUtils.showLongToast(message);
    }


    /**
     * ERP weighing data is not ready yet; only an informational dialog appears.
     */
    @Override
    public void showErpWeighByErpNumFail() {
        showOneButtonDialog(getString(R.string.erp_info_is_loading));
    }

    /**
     * The unload dialog for weighing waybills opens only here, after the ERP weighing data is set.
     */
    @Override
    public void showErpWeighByErpNumView(ERPInfo erpInfo) {
        alertDialogLoadOrUnloadInfo.setErpWeighInfo(erpInfo);
        alertDialogLoadOrUnloadInfo.show();
    }

    /**
     * Stores the flag before requesting the detail, so this render already hides or shows the
     * measurement parts correctly.
     */
    @Override
    public void getMeasureConfigInfo(boolean isMeasureConfigInfo) {
        this.isMeasureConfig = isMeasureConfigInfo;
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * After the measurement appointment, the detail and the steps reload so the status text and
     * buttons move on.
     */
    @Override
    public void showInsideApplyMeasureSuccessView() {
        ToastUtils.showShortToast("计量预约成功");
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    /**
     * Left empty; success is reported through showInsideApplyMeasureSuccessView instead.
     */
    @Override
    public void showApplyMeasureSuccess() {
    }

    /**
     * Contracts to choose from are placed into the measurement appointment dialog.
     */
    @Override
    public void showInsideContractsView(List<InsideContractInfo> list) {
        alertDialogAppointMeasure.setData(list);
    }

    /**
     * Appointment documents are placed into the preview dialog.
     */
    @Override
    public void showMeasurePreviewView(List<AppointMeasureInfo> appointMeasureInfoList) {
        alertDialogMeasurePreview.setData(appointMeasureInfoList);
    }

    /**
     * Every failure shows a toast and stops a running refresh, so the spinner never stays stuck
     * after an error.
     */
    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(message);
        if (mRefresh.getState() == RefreshState.Refreshing) {
            mRefresh.finishRefresh();
        }
    }

    /**
     * Main-thread handler, used only for the delayed reload from RefreshWaybillEvent.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One-shot switch. After the first RefreshWaybillEvent clears it, later events on this screen
     * are ignored.
     */
    private boolean isFirstCanRefreshWaybill = true;
    /**
     * Delayed detail reload. onDestroy removes it so it cannot fire after the screen is gone.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            presenter.findWaybillDetail(mTaskId);
        }
    };

    /**
     * Flag 1 (arriving at the load place) starts background route upload unless getUploadFlag is
     * 0. Flag 2 (arriving at the unload place) stops it. Any other flag does nothing. The flags
     * match the second argument of the two uploadVehicleTrace calls.
     */
    @Override
    public void showUploadVehicleTraceView(UploadRoutResult result, int flag) {
        if (flag == 1) {//到达装点时
            if (result.getUploadFlag() == 0) {//不需要上传轨迹
                if (Config.environmentFlag_ZT == 2) {
                    FileUtils.writeLog("采购物流，运单：" + mData.getTaskNo() + "不需要上传轨迹");
                }
                return;
            }
            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog("采购物流，运单：" + mData.getTaskNo() + "开启后台上传轨迹");
            }
            //启动后台上传轨迹服务,保存轨迹
            DB_WaybillRoute mRoute = new DB_WaybillRoute();
            mRoute.setTaskId(mData.getTaskId());
            mRoute.setVehicleNo(mData.getVehicleNo());
            mRoute.setInterval(result.getInterval());
            mRoute.setPreTime(System.currentTimeMillis());
            //启动后台定位服务
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadRoute
                    , ServiceEvent.OperationType.Add, mRoute));
        } else if (flag == 2) {//到达卸点时
            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog("采购物流，运单：" + mData.getTaskNo() + "关闭后台上传轨迹");
            }
            // Removal needs only the task id, so the record sent with Delete has no vehicle or
            // interval.
            DB_WaybillRoute mRoute = new DB_WaybillRoute();
            mRoute.setTaskId(mData.getTaskId());
            //关闭后台定位服务
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadRoute
                    , ServiceEvent.OperationType.Delete, mRoute));
        }
    }

    @Override
    public void showQueryTaskFeeView(List<WaybillFeeInfo> list) {
        // The fee list and the detail go to the expense helper, which fills the cost block.
        logicWaybillExpenseCostInfo.setExpenseCostInfoView(mData, list);
    }

    /**
     * Opens in-app navigation only when both location permissions are granted; otherwise nothing
     * happens. Source, task, driver, vehicle and unload place are passed as route extras.
     */
    @Override
    public void showVehicleAndPlaceView(VehicleInfo curVehicle, PlaceInfo placeInfo, String source) {
        if (AppConfig.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ARouter.getInstance().build("/bsul/driver/waybill/custom_amap_navi_activity")
                    .withString("source", source)
                    .withString("task_id", mTaskId)
                    .withString("task_no", mData.getTaskNo())
                    .withString("driver_name", mData.getDriverName())
                    .withSerializable("vehicle_info", curVehicle)
                    .withSerializable("unload_place_info", placeInfo)
                    .navigation();
        }
    }

    @Override
    public void showProgressDialog(String message) {
        // Uses the parent's customDialog. Callers pair this with hideProgressDialog around
        // location lookups.
        customDialog.setText(message);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /**
     * Handles buttons inside the tracking rows after a double-click guard. The re-upload row
     * stores its step code so the next pound-bill photo can send it with the weight note request.
     */
    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.item_tracking_point__supply_upload://补上传
                // getAddress is asynchronous. mAddress may still hold an older value, or null,
                // when the photo is requested, and null makes showTakePhotoDialog refuse the
                // pound-bill photo.
                getAddress();
                alertDialogLoadOrUnloadInfo.setData("5", mData);
                alertDialogLoadOrUnloadInfo.setInfoType(mData);
                alertDialogLoadOrUnloadInfo.show();
                break;
            case R.id.item_tracking_point__re_upload://补传
                getAddress();
                // Step 3 maps to dialog type "3", step 5 to "4" and step 102 to "7". Any other
                // step code opens nothing, though a location lookup has already started.
                if (mList.get(position).getStepCode() == 3) {//已完成装车
                    mClickWaybillStatusStepCode = mList.get(position).getStepCode();
                    alertDialogLoadOrUnloadInfo.setData("3", mData);
                    alertDialogLoadOrUnloadInfo.setInfoType(mData);
                    alertDialogLoadOrUnloadInfo.show();
                } else if (mList.get(position).getStepCode() == 5) {//已完成卸车
                    mClickWaybillStatusStepCode = mList.get(position).getStepCode();
                    alertDialogLoadOrUnloadInfo.setData("4", mData);
                    alertDialogLoadOrUnloadInfo.setInfoType(mData);
                    alertDialogLoadOrUnloadInfo.show();
                } else if (mList.get(position).getStepCode() == 102) {//补签
                    mClickWaybillStatusStepCode = mList.get(position).getStepCode();
                    alertDialogLoadOrUnloadInfo.setData("7", mData);
                    alertDialogLoadOrUnloadInfo.setInfoType(mData);
                    alertDialogLoadOrUnloadInfo.show();
                }
                break;
            case R.id.item_tracking_point__change_unload:
                // The current unload place id is parsed with Long.valueOf and sent to the place
                // picker. A change comes back through ChangeUnloadingPlaceSuccessEvent.
                ARouter.getInstance().build("/bsul/driver/waybill/select_place_activity")
                        .withLong("subProtocolId", mData.getSubProtocolId())
                        .withLong("placeId", Long.valueOf(mData.getUnloadingPlaceId()))
                        .withString("task_id", mTaskId)
                        .navigation();
                break;
            case R.id.item_tracking_point__photo:
                // The photo page opens only when the row has a photo URL.
                if (!TextUtils.isEmpty(mList.get(position).getPhotoUrl())) {
                    AppConfig.goToPhotoActivity(
                            this,
                            mList.get(position).getPhotoUrl()
                    );
                }
                break;
            default:
                break;
        }
    }

    /**
     * -1 means no step is waiting. The pound-bill photo callback reads this value once and then
     * resets it.
     */
    private int mClickWaybillStatusStepCode = -1;//点击补传的步骤码
    /**
     * Confirming the agreement sends the take-order request for the current task.
     */
    private AlertDialogEntrustCollectionTwo.OnClickButtonListener alertDialogEntrustCollectionListener = new AlertDialogEntrustCollectionTwo.OnClickButtonListener() {
        @Override
        public void onConfirm() {
            presenter.confirmTakeOrder(mData.getTaskId());
        }
    };

    /**
     * The weighing dialog's actions. Pound-bill and TaiBan photos go through the shared photo
     * dialog, the no-photo load finish sends status 2 with the current task status, and confirm
     * passes every field to uploadLoadOrUnloadInfo.
     */
    private AlertDialogBGLoadOrUnloadInfo.OnClickListener alertDialogLoadOrUnloadInfoListener = new AlertDialogBGLoadOrUnloadInfo.OnClickListener() {
        @Override
        public void onUploadPhoto() {
            showTakePhotoDialog(TakePhotoDialog.PhotoType.Waybill_PoundBill);
        }

        @Override
        public void onUploadTaiBanPhoto() {
            showTakePhotoDialog(TakePhotoDialog.PhotoType.Waybill_TaiBan);
        }

        @Override
        public void onLoadFinishNoPic() {
            presenter.findWaybillFinishLoadNoPic(mTaskId, 2, mData.getTaskStatus());
        }

        @Override
        public void onConfirmLoadOrUnloadFinish(String loadOrUnloadType, String uploadPhotoUrl, String imagePath,
                                                String carWeight, String ocrCarWeight, String allWeight,
                                                String ocrAllWeight, String netWeight, String ocrNetWeight,
                                                String taiBanNumber, String taiBanImageUrl, String taiBanImagePath) {
            uploadLoadOrUnloadInfo(loadOrUnloadType, uploadPhotoUrl, imagePath, carWeight, ocrCarWeight, allWeight,
                    ocrAllWeight, netWeight, ocrNetWeight, taiBanNumber, taiBanImageUrl, taiBanImagePath);
        }
    };

    /**
     * Maps the dialog type to a request. "1" and "1-1" finish loading. "2" and "6" finish
     * unloading. "3" re-uploads with "1", while "4" and "7" re-upload with "0". "5" completes
     * info. An unknown type sends nothing. Example: re-upload on step 5 sends type "4", so
     * reUploadWeighingList gets "0".
     */
    private void uploadLoadOrUnloadInfo(String loadOrUnloadType, String uploadPhotoUrl, String imagePath,
                                        String carWeight, String ocrCarWeight, String allWeight,
                                        String ocrAllWeight, String netWeight, String ocrNetWeight,
                                        String taiBanNumber, String taiBanImageUrl, String taiBanImagePath) {
        //装车
        if (TextUtils.equals("1", loadOrUnloadType)) {
            presenter.findWaybillFinishLoad(mTaskId, 1, carWeight, ocrCarWeight, allWeight, ocrAllWeight,
                    netWeight, ocrNetWeight, uploadPhotoUrl, imagePath, null, null, null);
        }
        //轨迹-装车
        else if (TextUtils.equals("1-1", loadOrUnloadType)) {
            presenter.findWaybillFinishLoad(mTaskId, 1, carWeight, ocrCarWeight, allWeight, ocrAllWeight,
                    netWeight, ocrNetWeight, uploadPhotoUrl, imagePath, null, null, null);
        }
        //卸车
        else if (TextUtils.equals("2", loadOrUnloadType)) {
            presenter.findWaybillFinishUnload(mTaskId, taiBanNumber, carWeight, ocrCarWeight, allWeight,
                    ocrAllWeight, netWeight, ocrNetWeight, uploadPhotoUrl, imagePath, taiBanImageUrl, taiBanImagePath, null, null, null);
        }

        //轨迹-卸车
        else if (TextUtils.equals("6", loadOrUnloadType)) {
            presenter.findWaybillFinishUnload(mTaskId, taiBanNumber, carWeight, ocrCarWeight, allWeight,
                    ocrAllWeight, netWeight, ocrNetWeight, uploadPhotoUrl, imagePath, taiBanImageUrl, taiBanImagePath, null, null, null);
        }
        //补传-装车
        else if (TextUtils.equals("3", loadOrUnloadType)) {
            // reUploadWeighingList takes net weight before car and gross weight, and imagePath
            // before uploadPhotoUrl, which is not the order the finish methods use. Keep each
            // argument list as written.
            presenter.reUploadWeighingList(mTaskId, taiBanNumber, "1", netWeight, ocrNetWeight, carWeight,
                    ocrCarWeight, allWeight, ocrAllWeight, imagePath, uploadPhotoUrl, taiBanImageUrl, taiBanImagePath, null,
                    null, null, null);
        }
        //补传-卸车
        else if (TextUtils.equals("4", loadOrUnloadType)) {
            presenter.reUploadWeighingList(mTaskId, taiBanNumber, "0", netWeight, ocrNetWeight, carWeight,
                    ocrCarWeight, allWeight, ocrAllWeight, imagePath, uploadPhotoUrl, taiBanImageUrl, taiBanImagePath, null,
                    null, null, null);
        }
        //补传-轨迹：卸车
        else if (TextUtils.equals("7", loadOrUnloadType)) {
            presenter.reUploadWeighingList(mTaskId, taiBanNumber, "0", netWeight, ocrNetWeight, carWeight,
                    ocrCarWeight, allWeight, ocrAllWeight, imagePath, uploadPhotoUrl, taiBanImageUrl, taiBanImagePath, null,
                    null, null, null);
        }
        //补充上传
        else if (TextUtils.equals("5", loadOrUnloadType)) {
            presenter.findWaybillCompleteInfo(mTaskId, 1, carWeight, ocrCarWeight, allWeight, ocrAllWeight,
                    netWeight, ocrNetWeight, uploadPhotoUrl, imagePath, null, null, null);
        }

    }


    /**
     * Only an InsideContractInfo builds a request; any other object is ignored. The task id is
     * parsed with Long.valueOf.
     */
    BaseDialog.OnClickButtonListener alertDialogAppointMeasureListener = new BaseDialog.OnClickButtonListener() {

        @Override
        public void confirm(Object data) {
            if (data instanceof InsideContractInfo) {
                ReqInsideApplyMeasure request = new ReqInsideApplyMeasure();
                request.setData((InsideContractInfo) data);
                request.setTaskId(Long.valueOf(mData.getTaskId()));
                request.setTaskNo(mData.getTaskNo());
                presenter.insideApplyMeasure(request);
            }
        }
    };


    String[] pingZhengPhoto = null;

    /**
     * Sets a fresh result callback, then adds a watermark for the pound-bill and work photo types
     * and opens the camera dialog. A pound-bill photo without mAddress shows a toast and never
     * opens the dialog.
     */
    private void showTakePhotoDialog(final TakePhotoDialog.PhotoType type) {
        if (takePhotoDialog == null) {
            takePhotoDialog = new TakePhotoDialog(this);
        }
        takePhotoDialog.setCallBack(new TakePhotoDialog.CallBack() {
            @Override
            public void resultImage(final String filePath, final String imageUrl) {
                // Results are moved to the UI thread because they update dialogs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type == TakePhotoDialog.PhotoType.Waybill_Other) {
                            alertDialogOverTimeUnload.setUploadPhoto(imageUrl);
                        } else if (type == TakePhotoDialog.PhotoType.Waybill_TaiBan) {
                            //台板照片无需处理
                        } else if (type == TakePhotoDialog.PhotoType.Waybill_PoundBill) {
                            // The photo goes to the weighing dialog, and the weight note request
                            // carries mClickWaybillStatusStepCode, which is then reset to -1 so a
                            // later photo is not taken as a re-upload.
                            alertDialogLoadOrUnloadInfo.setUploadPhoto(imageUrl, filePath);
                            Logic_Waybill.requestWeightNoteAIDC(mData, presenter, imageUrl, mClickWaybillStatusStepCode);
                            mClickWaybillStatusStepCode = -1;
                        } else if (type == TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO) {
                            // Status 2 sends the photo to the load dialog with check type 1, and
                            // status 4 to the unload dialog with type 2. Any other status drops
                            // the result.
                            if (mData.getTaskStatus() == 2) {
                                alertDialogUploadLoadWorkPhoto.setUploadPhoto(imageUrl, filePath);
                                presenter.checkVehicleNo(1, mData.getTaskId(), mData.getVehicleNo(), imageUrl);
                            } else if (mData.getTaskStatus() == 4) {
                                alertDialogUploadUnloadWorkPhoto.setUploadPhoto(imageUrl, filePath);
                                presenter.checkVehicleNo(2, mData.getTaskId(), mData.getVehicleNo(), imageUrl);
                            }
                        }
                    }
                });

            }

            @Override
            public void onFail() {

            }
        });

        if (type == TakePhotoDialog.PhotoType.Waybill_PoundBill) {
            if (mAddress == null) {
                ToastUtils.showShortToast("未获取到定位信息，请关闭对话框重试");
                return;
            }
            // Watermark fields: driver, vehicle, current time, address, and longitude and latitude
            // joined with a comma. Example: longitude 116.4 and latitude 39.9 give "116.4,39.9".
            takePhotoDialog.addFeature(TakePhotoDialog.FeatureType.WaterMark,
                    mData.getDriverName(),
                    mData.getVehicleNo(),
                    DateUtils.DateToStringForPattern(new Date(),
                            DateUtils.DATE_TO_STRING_DETAIAL_PATTERN),
                    mAddress.getAddress(),
                    mAddress.getLongitude() + "," + mAddress.getLatitude());
        } else if (type == TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO) {
            // The location comes from whichever work photo dialog matches status 2 or 4. Without
            // one, the watermark keeps driver, vehicle and time with an empty address and
            // coordinates.
            LocationInfo mLocationInfo = null;
            if (mData.getTaskStatus() == 2) {
                mLocationInfo = alertDialogUploadLoadWorkPhoto.getLocationInfo();
            } else if (mData.getTaskStatus() == 4) {
                mLocationInfo = alertDialogUploadUnloadWorkPhoto.getLocationInfo();
            }
            if (mLocationInfo == null) {
                takePhotoDialog.addFeature(TakePhotoDialog.FeatureType.WaterMark,
                        mData.getDriverName(),
                        mData.getVehicleNo(),
                        DateUtils.DateToStringForPattern(new Date(),
                                DateUtils.DATE_TO_STRING_DETAIAL_PATTERN),
                        "",
                        "");
            } else {
                takePhotoDialog.addFeature(TakePhotoDialog.FeatureType.WaterMark,
                        mData.getDriverName(),
                        mData.getVehicleNo(),
                        DateUtils.DateToStringForPattern(new Date(),
                                DateUtils.DATE_TO_STRING_DETAIAL_PATTERN),
                        mLocationInfo.getAddress(),
                        mLocationInfo.getLongitude() + "," + mLocationInfo.getLatitude());
            }
        }
        takePhotoDialog.show(type);
    }


    /**
     * Starts a location lookup that fills mAddress later, or clears it on failure. Without
     * location permission it shows a toast and leaves mAddress unchanged.
     */
    private void getAddress() {
        if (!PermissionUtils.CheckPermissions(WaybillDetail_PurchActivity.this, needPermissions)) {
            ToastUtils.showShortToast("需要开启定位权限");
            return;
        }

        LocationManager mLocationManager = new LocationManager(this);
        mLocationManager.getLocationInfoThree(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo locationInfo) {
                mAddress = locationInfo;
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showShortToast(message);
                mAddress = null;
            }
        });
    }

    /**
     * Builds the date picker for the factory appointment once. Hours are limited to 0 through 23.
     * Each selection is formatted and written into the appointment dialog, not sent straight away.
     */
    private void initTimePicker() {
        //“年-月-日----时：分”
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        startDate.add(Calendar.MONTH, +1);//设置为一个月后
        endDate.setTime(startDate.getTime());

        pvTime = getTimePickerBuilder(
                startDate,
                endDate,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = DateUtils.DateToStringYYYY_MM_DD__HH_MM(date);
                        alertIntoFactoryAppoint.setData(time);
                    }
                },
                0,
                23
        );


        // The picker runs in dialog mode, so its window is adjusted when a dialog exists.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            showDialogWindow(mDialog, pvTime);
        }
    }


    /**
     * 显示弹窗
     */
    private void showDialogWindow(Dialog dialog, TimePickerViews pvTime) {
        // The picker container spans the full width with no side margins and sits at the bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvTime.getDialogContainerLayout().setLayoutParams(params);

        Window window = dialog.getWindow();
        // Window settings are applied only when the dialog has a window.
        if (window != null) {
            window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
            window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            window.setDimAmount(0.3f);//设置灰色背景
        }
    }

    private TimePickerViews getTimePickerBuilder(Calendar startDate, Calendar endDate,
                                                 OnTimeSelectListener listener,
                                                 int startHour,
                                                 int endHour) {

        // Shows year through minute and hides seconds, which is why the appointment confirm
        // appends ":00".
        return new TimePickerBuilder(this, listener)
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setHours(startHour, endHour)
                .isAlphaGradient(true)
                .build();
    }


    /**
     * Sign dialog, built once in doSign with its location listener.
     */
    private AlertDialogSign alertDialogSign;
    /**
     * Appointment dialog, built once in showAlertIntoFactoryAppoint.
     */
    private AlertIntoFactoryAppoint alertIntoFactoryAppoint;
    /**
     * Abnormal unload dialog, built once in showAbnormalWaybillView and also reached from the
     * photo result.
     */
    private AlertDialogOverTimeUnload alertDialogOverTimeUnload;


    /**
     * Single click handler for every bound button, guarded against fast double clicks. Most cases
     * read mData directly.
     */
    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            //拨打电话
            case R.id.activity_waybill_detail_purch__call:
                if (mData == null) {
                    return;
                }
                // Status 2 or lower calls the loading contact; higher statuses call the unloading
                // contact. Example: status 3 dials getUnloadingPhone.
                if (mData.getTaskStatus() <= 2) {
                    showCallPhoneDialog(mData.getLoadingPhone());
                } else {
                    showCallPhoneDialog(mData.getUnloadingPhone());
                }
                break;
            case R.id.activity_waybill_detail_purch__navi_btn://导航
                Logic_Waybill.clickNavi(this, mData, presenter);
                break;
            case R.id.activity_waybill_detail_purch__factory_navi_btn://全程导航
                Logic_Waybill.clickFactoryNavi(mData);
                break;
            case R.id.activity_waybill_detail_purch__change_appoint:
                ARouter.getInstance().build("/bsul/driver/auto_dispatch/change_appoint_activity")
                        .withSerializable(
                                "wayDetailInfo",
                                mData
                        ).navigation();
                break;
            case R.id.activity_waybill_detail_purch__measure_appoint_status://查看计量预约单据
                // The preview opens only when both weighing flags equal 1.
                if (mData.getWheBgWeigh() != 1) {
                    return;
                }
                if (mData.getWheApplyWeigh() != 1) {
                    return;
                }
                showMeasurePreviewDialog();
                break;
            case R.id.activity_waybill_detail_purch__swing_number__change://修改摆动号
                showSwingNumberDialog(false);
                break;
            case R.id.activity_waybill_detail_purch__take_order://接单
                presenter.getCarrierCollectionAgreement(mData.getTaskId());
                break;

            case R.id.activity_waybill_detail_purch__cancel://取消运单
                Logic_Waybill.clickCancelButton(this, presenter, mData);
                break;
            case R.id.activity_waybill_detail_purch__reappoint:
                //是否需要计量预约
                if (mData.getWheBgWeigh() == 1 && !isMeasureConfig) {
                    // Measurement is required and not configured, so the measurement state decides
                    // first. The two other appointment buttons repeat this exact choice.
                    measureReappoint();
                } else {
                    showAlertIntoFactoryAppoint();
                }
                break;
            case R.id.activity_waybill_detail_purch__reappoint_into_factory:
                //是否需要计量预约
                if (mData.getWheBgWeigh() == 1 && !isMeasureConfig) {
                    measureReappoint();
                } else {
                    showAlertIntoFactoryAppoint();
                }
                break;
            case R.id.activity_waybill_detail_purch__appoint_enter_factory: //预约进厂
                //是否需要计量预约
                if (mData.getWheBgWeigh() == 1 && !isMeasureConfig) {
                    measureReappoint();
                } else {
                    showAlertIntoFactoryAppoint();
                }
                break;

            case R.id.activity_waybill_detail_purch__into_gate://进厂码
            case R.id.activity_waybill_detail_purch__out_gate://出厂码
                // Entry and exit code taps both open the same gate dialog with guard list,
                // appointments and failure reason.
                showAlertDialogAppointGate();
                break;
            case R.id.activity_waybill_detail_purch__arrive_load://到达装点
            case R.id.activity_waybill_detail_purch__arrive_unload://到达卸点
                // Both arrival buttons pass the current status; signLoadOrUnloadPlace acts only on
                // 1 (load) or 3 (unload).
                signLoadOrUnloadPlace(mData.getTaskStatus());
                break;
            case R.id.activity_waybill_detail_purch__load_finish:
                loadFinish();
                break;
            case R.id.activity_waybill_detail_purch__unload_finish:
                // Unloading starts with the abnormal waybill check; the charging checks that
                // follow end in unloadFinish.
                presenter.getAbnormalWaybill(mTaskId);
                break;
            case R.id.activity_waybill_detail_purch__sign:
                // Signing starts with the epidemic information check for driver mobile and
                // vehicle.
                presenter.getDriverEpacInfoGuard(mData.getDriverMobile(), mData.getVehicleNo());
                break;

            case R.id.activity_waybill_detail_purch__upload_load_work_photo:
                showUploadLoadWorkPhotoDialog();
                break;
            case R.id.activity_waybill_detail_purch__upload_unload_work_photo:
                showUploadUnloadWorkPhotoDialog();
                break;
            case R.id.activity_waybill_detail_purch__charge_and_swap_power://补能
            case R.id.activity_waybill_detail_purch__see_charge_and_swap_power:
                goToAppointElectricActivity();
                break;
            case R.id.activity_waybill_detail_purch__measure_appoint:
                showAppointMeasureDialog();
                break;

            default:
                break;
        }
    }


    /**
     * Starts a location lookup for the watermark and opens the weighing dialog as type "1".
     */
    private void loadFinish() {
        getAddress();
        alertDialogLoadOrUnloadInfo.setData("1", mData);
        alertDialogLoadOrUnloadInfo.setInfoType(mData);
        alertDialogLoadOrUnloadInfo.show();
    }


    /**
     * Opens the unload weighing dialog as type "2" once loading data exists. Weighing waybills
     * wait for ERP data instead of opening at once. Receiving mode 4 also switches automatic
     * dispatch off.
     */
    private void unloadFinish() {
        //未上传磅单的用户不可点击确认卸货完成按钮
        if ((mData.getCustomerPricingMode() == 1 || mData.getDriverPricingMode() == 1) &&
                (TextUtils.isEmpty(mData.getLoadingPhotoUrl()) || mData.getLoadingActualWeight() == 0)) {
            ToastUtils.showShortToast("请先补充上传装车信息");
            return;
        }
        getAddress();
        alertDialogLoadOrUnloadInfo.setData("2", mData);
        alertDialogLoadOrUnloadInfo.setInfoType(mData);

        //需要计量
        if (mData.getWheBgWeigh() == 1) {
            // Without a measurement number only a wait message appears. With one, the ERP lookup
            // runs and showErpWeighByErpNumView opens the dialog.
            if (TextUtils.isEmpty(mData.getMeasureNum())) {
                showOneButtonDialog("暂无计量编号，请稍后");
            } else {
                presenter.getErpWeighByErpNum(mData.getMeasureNum());
            }
        } else {//其它
            alertDialogLoadOrUnloadInfo.show();
        }

        // Dispatch is switched off whenever the unload dialog path is taken; the continue choice
        // after unload can switch it on again.
        if (mData.getReceivingMode() == 4) {
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.Off));
        }
    }


    /**
     * Measurement status null or 2 requests a measurement. 0 does nothing. Any other status moves
     * on to the first factory appointment: with no appointments, or with review 2, the appointment
     * dialog opens; review 0 does nothing; every remaining case also opens the dialog.
     */
    private void measureReappoint() {
        //未预约
        if (mData.getMeasureStatus() == null) {
            presenter.applyMeasure(mTaskId);
        } //预约拒绝
        else if (mData.getMeasureStatus() == 2) {
            presenter.applyMeasure(mTaskId);
        } //预约中
        else if (mData.getMeasureStatus() == 0) {
            return;
        } else {
            //未预约进厂：可预约进厂
            if (mData.getAppointmentDTOList() == null || mData.getAppointmentDTOList().size() == 0) {
                showAlertIntoFactoryAppoint();
            } else {
                //预约拒绝:可重新预约进厂
                if (mData.getAppointmentDTOList().get(0).getReview() != null &&
                        mData.getAppointmentDTOList().get(0).getReview() == 2) {
                    showAlertIntoFactoryAppoint();
                }
                //预约中:点击无效
                else if (mData.getAppointmentDTOList().get(0).getReview() != null &&
                        mData.getAppointmentDTOList().get(0).getReview() == 0) {
                    return;
                } else {
                    if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == null) {
                        showAlertIntoFactoryAppoint();
                    } else {
                        showAlertIntoFactoryAppoint();
                    }
                }
            }


        }
    }


    /**
     * A new gate dialog is built on each tap from the current detail.
     */
    private void showAlertDialogAppointGate() {
        AlertDialogAppointGate dialog = new AlertDialogAppointGate(this);
        dialog.setData(mData.getEntrustmentFormGuardDTOList(), mData.getAppointmentDTOList(), mData.getAscFailReason());
        dialog.show();
    }


    /**
     * Builds a new dialog on each call. Confirm sends the swing number. Cancel closes the whole
     * screen only when isFirst is true, the forced prompt from showWaybillDetailView.
     */
    private void showSwingNumberDialog(final boolean isFirst) {
        dialogInputSwingNumber = new AlertDialogInputSwingNumber(this);
        dialogInputSwingNumber.setListener(new AlertDialogInputSwingNumber.OnClickListener() {
            @Override
            public void confirm(String swingNumber) {
                presenter.updateSwingVehicleNo(mData.getTaskId(), swingNumber);
            }

            @Override
            public void cancel() {
                if (isFirst) {
                    finish();
                }
            }
        });
        dialogInputSwingNumber.show();
    }

    /**
     * A separate throttle limits appointment attempts and reports the seconds left. The dialog is
     * built once, and its time picker is built the first time a time is chosen.
     */
    private void showAlertIntoFactoryAppoint() {
        if (AppUtils.isFastDoubleClick3()) {
            ToastUtils.showShortToast("您的预约太频繁，请过" + AppUtils.getBalanceTimeClick3() + "秒再试");
            return;
        }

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
                public void onConfirm(String value) {
                    // Adds seconds to the picked value, since the picker hides them.
                    value += ":00";
                    presenter.appointTimeIntoFactory(mTaskId, value);
                }
            });
        }
        alertIntoFactoryAppoint.show();
    }


    /**
     * Opens the electric appointment route with the current detail.
     */
    private void goToAppointElectricActivity() {
        ARouter.getInstance().build("/bsul/driver/electric/appoint_electric_activity")
                .withSerializable(
                        "wayDetailInfo",
                        mData
                ).navigation();
    }

    /**
     * Forwards results to the swing number dialog and the photo dialog when they exist; each gets
     * the same request code and data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (dialogInputSwingNumber != null) {
            dialogInputSwingNumber.onActivityResult(requestCode, resultCode, data);
        }
        if (takePhotoDialog != null) {
            takePhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setWaybillIdView(WayDetailInfo mData) {
        Logic_Waybill.setWaybillIdView(mData, mWaybillIdTV);
    }

    /**
     * The owner row is hidden when the owner is empty, not shown blank.
     */
    private void setGoodsOwnerView(WayDetailInfo mData) {
        if (TextUtils.isEmpty(mData.getGoodsOwner())) {
            mGoodsOwnerLlt.setVisibility(View.GONE);
        } else {
            mGoodsOwnerLlt.setVisibility(View.VISIBLE);
            mGoodsOwnerTV.setText(mData.getGoodsOwner());
        }
    }

    /**
     * Before status 3 it shows the planned load time, otherwise the actual time. An empty value is
     * set as it is and only non-empty values go through DateUtils.SwitchCreateTime.
     */
    private void setStartTimeView(WayDetailInfo mData) {
        mStartTimeLlt.setVisibility(View.VISIBLE);
        if (mData.getTaskStatus() < 3) {
            mStartTimeTextTV.setText(R.string.plan_load_time_);
            mStartTimeTV.setText(TextUtils.isEmpty(mData.getForecastLoadingTime()) ?
                    mData.getForecastLoadingTime() : DateUtils.SwitchCreateTime(mData.getForecastLoadingTime()));
        } else {
            mStartTimeTextTV.setText(R.string.load_time_);
            mStartTimeTV.setText(TextUtils.isEmpty(mData.getLoadingTime()) ?
                    mData.getLoadingTime() : DateUtils.SwitchCreateTime(mData.getLoadingTime()));
        }

    }

    /**
     * Appointment change buttons are controlled by the shared Logic_Waybill helper.
     */
    private void setAppointIntoFactoryView(WayDetailInfo mData) {
        Logic_Waybill.setBGPurchAppointIntoFactoryView(mData, mChangeAppointBtn, mReappointIntoFactoryBtn);
    }

    /**
     * From status 5 on, the formatted unload time is shown, with an empty value left unformatted;
     * below 5 the row is hidden.
     */
    private void setEndTimeView(WayDetailInfo mData) {
        if (mData.getTaskStatus() >= 5) {
            mUnloadTimeLlt.setVisibility(View.VISIBLE);
            mEndTimeTV.setText(TextUtils.isEmpty(mData.getUnloadingTime()) ?
                    mData.getUnloadingTime() : DateUtils.SwitchCreateTime(mData.getUnloadingTime()));
        } else {
            mUnloadTimeLlt.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden for status -1, for a configured measurement, or when weighing is 0. Otherwise status
     * null reads pending, 2 failed, -1 void and 0 in progress, all other values success. Success
     * shows green with the measurement number, or blue without one.
     */
    private void setMeasureAppointAndGateAppointView(WayDetailInfo mData) {
        if (mData.getTaskStatus() == -1) {
            mMeasureAppointAndGateAppointLlt.setVisibility(View.GONE);
            return;
        }

        //是计量配置的就不需要显示了
        if (isMeasureConfig) {
            mMeasureAppointAndGateAppointLlt.setVisibility(View.GONE);
            return;
        }

        //不需要计量的就不需要显示了
        if (mData.getWheBgWeigh() == 0) {
            mMeasureAppointAndGateAppointLlt.setVisibility(View.GONE);
            return;
        }

        mMeasureAppointAndGateAppointLlt.setVisibility(View.VISIBLE);
        if (mData.getMeasureStatus() == null) {
            mMeasureAppointStatusTV.setText("待预约");
            mMeasureAppointStatusTV.setTextColor(getResources().getColor(R.color.common_blue));
        } else if (mData.getMeasureStatus() == 2) {
            mMeasureAppointStatusTV.setText("预约失败");
            mMeasureAppointStatusTV.setTextColor(getResources().getColor(R.color.font_red));
        } else if (mData.getMeasureStatus() == -1) {
            mMeasureAppointStatusTV.setText("已作废");
            mMeasureAppointStatusTV.setTextColor(getResources().getColor(R.color.font_red));
        } else if (mData.getMeasureStatus() == 0) {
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

    /**
     * The unit price row is hidden for every waybill.
     */
    private void setTransUnitPriceView(WayDetailInfo mData) {
        mTransportUnitPriceLlt.setVisibility(View.GONE);
    }

    private void setShowCancelShowView(WayDetailInfo mData) {
        mCancelShowBtn.setVisibility(mData.getTaskStatus() == -1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs the per-status visibility steps. The tracking step also requests the steps, and the
     * expense step may request fees.
     */
    private void setWaybillStatusView(WayDetailInfo mData) {
        setShowCancelShowView(mData);
        setShowReviewView(mData);
        setShowTrackingPointView(mData);
        setShowCancelAndNextButtonLltView(mData);
        setShowExpenseCostInfoView(mData);

    }

    /**
     * Hides every bottom button, then shows the ones for statuses 0 to 4. Any other status leaves
     * all of them hidden.
     */
    private void setWaybillButtonView(WayDetailInfo mData) {
        invisableAllWaybillButton();
        switch (mData.getTaskStatus()) {
            case 0:
                mCancelBtn.setVisibility(View.VISIBLE);
                mTakeOrderBtn.setVisibility(View.VISIBLE);
                break;
            case 1:
                setArriveLoadBtnView(mData);
                break;
            case 2:
                setLoadFinishBtnView(mData);
                break;
            case 3:
                setArriveUnloadBtnView();
                break;
            case 4:
                setUnloadFinishBtnView(mData);
                break;
        }
    }

    private void invisableAllWaybillButton() {
        mCancelBtn.setVisibility(View.GONE);
        mTakeOrderBtn.setVisibility(View.GONE);
        mArriveLoadBtn.setVisibility(View.GONE);
        mUploadLoadWorkPhotoBtn.setVisibility(View.GONE);
        mLoadFinishBtn.setVisibility(View.GONE);
        mArriveUnloadBtn.setVisibility(View.GONE);
        mUploadUnloadWorkPhotoBtn.setVisibility(View.GONE);
        mUnloadFinishBtn.setVisibility(View.GONE);
        mSignBtn.setVisibility(View.GONE);
        mAppointingBtn.setVisibility(View.GONE);
        mReappointBtn.setVisibility(View.GONE);
        mAppointEnterFactoryBtn.setVisibility(View.GONE);
    }

    private void setArriveLoadBtnView(WayDetailInfo mData) {
        mCancelBtn.setVisibility(View.VISIBLE);
        mArriveLoadBtn.setVisibility(View.VISIBLE);
    }

    /**
     * If tracking step 13 exists and has no time, the work photo upload is shown instead of load
     * finish. A missing step 13 shows load finish.
     */
    private void setLoadFinishBtnView(WayDetailInfo mData) {
        TaskStatusList taskStatusList = Logic_Waybill.getTaskStatus(mList, 13);
        if (taskStatusList != null && TextUtils.isEmpty(taskStatusList.getStepTime())) {
            mUploadLoadWorkPhotoBtn.setVisibility(View.VISIBLE);
        } else {
            mLoadFinishBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unload arrival buttons. With bill sync 0 the arrival button shows at once. Otherwise the
     * measurement state (when required) and then the first factory appointment's review, status
     * and batch decide which single button appears, or none.
     */
    private void setArriveUnloadBtnView() {
        if (mData.getWheElecBillOfLadingSync() == 0) {
            mArriveUnloadBtn.setVisibility(View.VISIBLE);
        } else {
            //需要计量预约
            if (mData.getWheBgWeigh() == 1 && !isMeasureConfig) {
                //未预约计量
                if (mData.getMeasureStatus() == null) {
                    return;
                }
                //预约拒绝
                if (mData.getMeasureStatus() == 2) {
                    return;
                }
                //预约中
                if (mData.getMeasureStatus() == 0) {
                    mAppointingBtn.setVisibility(View.VISIBLE);
                    return;
                }
                //未预约进厂：可预约进厂
                if (mData.getAppointmentDTOList() == null || mData.getAppointmentDTOList().size() == 0) {
                    mAppointEnterFactoryBtn.setVisibility(View.VISIBLE);
                } else {
                    // Only the first appointment is checked. After the null checks return early,
                    // the later == comparisons never unbox a null review or status.
                    if (mData.getAppointmentDTOList().get(0).getReview() == null) {
                        mAppointEnterFactoryBtn.setVisibility(View.VISIBLE);
                        return;
                    }
                    //预约进厂拒绝:可重新预约进厂
                    if (mData.getAppointmentDTOList().get(0).getReview() == 2) {
                        mReappointBtn.setVisibility(View.VISIBLE);
                        return;
                    }
                    //预约进厂中
                    if (mData.getAppointmentDTOList().get(0).getReview() == 0) {
                        mAppointingBtn.setVisibility(View.INVISIBLE);
                        return;
                    }
                    if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == null) {
                        mReappointBtn.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 5) {
                        mReappointBtn.setVisibility(View.VISIBLE);
                        return;
                    }

                    //无批次状态：待签到则显示签到按钮，否则显示到达卸点
                    if (TextUtils.isEmpty(mData.getAppointmentDTOList().get(0).getBatchStat())) {
                        if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 0) {
                            mSignBtn.setVisibility(View.VISIBLE);
                        } else {
                            mArriveUnloadBtn.setVisibility(View.VISIBLE);
                        }
                        return;
                    }

                    // A batch of "02" shows nothing. Any other non-empty batch shows unload
                    // arrival for appointment status 1 to 4.
                    if (!TextUtils.isEmpty(mData.getAppointmentDTOList().get(0).getBatchStat())
                            && !TextUtils.equals(mData.getAppointmentDTOList().get(0).getBatchStat()
                            , "02")) {
                        if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 1) {
                            mArriveUnloadBtn.setVisibility(View.VISIBLE);
                        } else if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 2) {
                            mArriveUnloadBtn.setVisibility(View.VISIBLE);
                        } else if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 3 ||
                                mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 4) {
                            mArriveUnloadBtn.setVisibility(View.VISIBLE);
                        }
                    }

                }
            } else {
                // Without required measurement the same appointment checks apply, plus one more:
                // an empty appointment date offers a new appointment.
                if (mData.getAppointmentDTOList() == null || mData.getAppointmentDTOList().size() == 0) {
                    mAppointEnterFactoryBtn.setVisibility(View.VISIBLE);
                } else {
                    if (mData.getAppointmentDTOList().get(0).getReview() == null) {
                        mAppointEnterFactoryBtn.setVisibility(View.VISIBLE);
                        return;
                    }
                    //预约进厂拒绝:可重新预约进厂
                    if (mData.getAppointmentDTOList().get(0).getReview() == 2) {
                        mReappointBtn.setVisibility(View.VISIBLE);
                        return;
                    }
                    //预约进厂中
                    if (mData.getAppointmentDTOList().get(0).getReview() == 0) {
                        mAppointingBtn.setVisibility(View.INVISIBLE);
                        return;
                    }
                    //无预约时间：可预约进厂
                    if (TextUtils.isEmpty(mData.getAppointmentDTOList().get(0).getAppointmentDate())) {
                        mAppointEnterFactoryBtn.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == null) {
                        mReappointBtn.setVisibility(View.VISIBLE);
                        return;
                    }

                    if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 5) {
                        mReappointBtn.setVisibility(View.VISIBLE);
                        return;
                    }

                    //无批次状态：待签到则显示签到按钮，否则显示到达卸点
                    if (TextUtils.isEmpty(mData.getAppointmentDTOList().get(0).getBatchStat())) {
                        if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 0) {
                            mSignBtn.setVisibility(View.VISIBLE);
                        } else {
                            mArriveUnloadBtn.setVisibility(View.VISIBLE);
                        }
                        return;
                    }

                    if (!TextUtils.isEmpty(mData.getAppointmentDTOList().get(0).getBatchStat())
                            && !TextUtils.equals(mData.getAppointmentDTOList().get(0).getBatchStat()
                            , "02")) {
                        if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 1) {
                            mArriveUnloadBtn.setVisibility(View.VISIBLE);
                        } else if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 2) {
                            mArriveUnloadBtn.setVisibility(View.VISIBLE);
                        } else if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 3 ||
                                mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 4) {
                            mArriveUnloadBtn.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }
        }
    }


    /**
     * If tracking step 14 exists and has no time, the unload work photo upload is shown instead.
     * The finish button is enabled only when a loading photo and a non-zero loading weight exist;
     * otherwise its enabled state is left as it is.
     */
    private void setUnloadFinishBtnView(WayDetailInfo mData) {
        TaskStatusList taskStatusList = Logic_Waybill.getTaskStatus(mList, 14);
        if (taskStatusList != null && TextUtils.isEmpty(taskStatusList.getStepTime())) {
            mUploadUnloadWorkPhotoBtn.setVisibility(View.VISIBLE);
        } else {
            mUnloadFinishBtn.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mData.getLoadingPhotoUrl()) && mData.getLoadingActualWeight() != 0) {
                mUnloadFinishBtn.setEnabled(true);
                mUnloadFinishBtn.setClickable(true);
            }
        }
    }

    /**
     * The review block is visible only at status 5.
     */
    private void setShowReviewView(WayDetailInfo mData) {
        if (mData.getTaskStatus() == 5) {
            mReviewLlt.setVisibility(View.VISIBLE);
        } else {
            mReviewLlt.setVisibility(View.GONE);
        }
    }

    /**
     * For non-cancelled waybills, each render requests the tracking steps, which then choose the
     * buttons.
     */
    private void setShowTrackingPointView(WayDetailInfo mData) {
        if (mData.getTaskStatus() == -1) {
            mTrackingPointLlt.setVisibility(View.GONE);
        } else {
            mTrackingPointLlt.setVisibility(View.VISIBLE);
            presenter.findWaybillTrackingStatus(mData.getTaskId());
        }
    }

    /**
     * The button frame shows for statuses 0 to 4, the same range setWaybillButtonView handles.
     */
    private void setShowCancelAndNextButtonLltView(WayDetailInfo mData) {
        if (mData.getTaskStatus() >= 0 && mData.getTaskStatus() <= 4) {
            mChangeStatusButtonFlt.setVisibility(View.VISIBLE);
        } else {
            mChangeStatusButtonFlt.setVisibility(View.GONE);
        }
    }

    /**
     * Below status 6 the cost block is hidden; from 6 on, fees are requested.
     */
    private void setShowExpenseCostInfoView(WayDetailInfo mData) {
        if (mData.getTaskStatus() < 6) {
            logicWaybillExpenseCostInfo.invisibleExpenseConstInfoView();
        } else {
            presenter.queryTaskFee(mTaskId);
        }
    }

    /**
     * 展示拨打电话对话框
     */
    private void showCallPhoneDialog(final String phone) {
        // Dialing happens only after the confirm button is pressed.
        final PublicDialogWithTwoButton dialogTwoButton = new PublicDialogWithTwoButton(this,
                com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialogTwoButton.setTitle("提示拨打");
        dialogTwoButton.setContent(phone, getResources().getColor(R.color.common_blue));
        dialogTwoButton.showLeftButton("取消", view -> dialogTwoButton.dismiss(), getResources().getColor(R.color.font_grey_wheel));
        dialogTwoButton.showRightButton("确认拨打", view -> {
            dialogTwoButton.dismiss();
            AppConfig.makeCall(WaybillDetail_PurchActivity.this, phone);
        }, getResources().getColor(R.color.font_grey_wheel));
        dialogTwoButton.show();
    }


    /**
     * Sticky subscriber, so a previously posted OutGateCodeEvent is delivered at registration in
     * initData as well as on later posts, and each one reloads the detail.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(OutGateCodeEvent event) {
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * Automatic check-in shows a toast and reloads the detail.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(AutoCheckInEvent argEvent) {
        System.out.println(">>>>> 自动签到陈工");
        ToastUtils.showShortToast("自动签到成功");
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * The first event schedules one reload 5 * 1000 = 5000 ms later. The flag then stays false, so
     * later events do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(RefreshWaybillEvent argEvent) {
        if (!isFirstCanRefreshWaybill) return;
        isFirstCanRefreshWaybill = false;
        handler.postDelayed(refreshRunnable, 5 * 1000);
    }

    /**
     * A changed unload place reloads the detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(ChangeUnloadingPlaceSuccessEvent argEvent) {
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * A changed appointment reloads the detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(ChangeAppointEvent argEvent) {
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * Cancellation from elsewhere posts the tab event and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(CancelWaybilSuccessEvent argEvent) {
        EventBus.getDefault().post(new WaybillEvent(selectTab));
        finish();
    }


    /**
     * Time picker, built lazily by initTimePicker.
     */
    private TimePickerViews pvTime;


    private void showAppointMeasureDialog() {
        alertDialogAppointMeasure.show();
    }

    private void showMeasurePreviewDialog() {
        alertDialogMeasurePreview.show();
    }


    /**
     * Status 1 confirms load arrival and 3 unload arrival; other statuses show nothing. On yes,
     * the arrival request and a trace with flag 0 are sent. The second trace argument 1 or 2
     * matches the flags showUploadVehicleTraceView handles.
     */
    private void showArriveLoadOrUnloadDialog(int taskStatus, String id, LocationInfo locationInfo) {
        if (taskStatus == 1) {
            Tools.commonDialogTwoBtn(this, "温馨提示", "是否确定到达装点", "是", (dialog, which) -> {
                dialog.dismiss();
                presenter.findWaybillArriveLoadPlace(mTaskId, locationInfo);

                //到达装点上传轨迹
                ReqTraceInfo request = new ReqTraceInfo();
                // The task id is parsed with Long.valueOf, so it must be numeric.
                request.setBizId(Long.valueOf(mTaskId));
                request.setVehicleNo(mData.getVehicleNo());
                request.setAmapLatitude(String.valueOf(locationInfo.getLatitude()));
                request.setAmapLongitude(String.valueOf(locationInfo.getLongitude()));
                request.setSpeed(String.valueOf(locationInfo.getSpeed()));
                request.setAngle(String.valueOf(locationInfo.getBearing()));
                request.setFlag(0);
                presenter.uploadVehicleTrace(request, 1);//到达装点
            }, "否", (dialog, which) -> {
                dialog.dismiss();
            });
        } else if (taskStatus == 3) {
            Tools.commonDialogTwoBtn(this, "温馨提示", "是否确定到达卸点", "是", (dialog, which) -> {
                dialog.dismiss();
                presenter.findWaybillArriveUnloadPlace(mTaskId, id, locationInfo);

                //到达卸点上传轨迹
                ReqTraceInfo request = new ReqTraceInfo();
                request.setBizId(Long.valueOf(mTaskId));
                request.setVehicleNo(mData.getVehicleNo());
                request.setAmapLatitude(String.valueOf(locationInfo.getLatitude()));
                request.setAmapLongitude(String.valueOf(locationInfo.getLongitude()));
                request.setSpeed(String.valueOf(locationInfo.getSpeed()));
                request.setAngle(String.valueOf(locationInfo.getBearing()));
                request.setFlag(0);
                presenter.uploadVehicleTrace(request, 2);//到达卸点
            }, "否", (dialog, which) -> {
                dialog.dismiss();
            });
        }
    }


    /**
     * Builds the load dialog once but sets its listener on every open. Taking a photo first gets a
     * location, stores it on the dialog, then opens the photo dialog, which picks this dialog
     * because the status is 2.
     */
    private void showUploadLoadWorkPhotoDialog() {
        if (alertDialogUploadLoadWorkPhoto == null) {
            alertDialogUploadLoadWorkPhoto = new AlertDialogUploadWorkPhoto(this);
            alertDialogUploadLoadWorkPhoto.setTitle(true);
        }
        alertDialogUploadLoadWorkPhoto.setListener(new AlertDialogUploadWorkPhoto.OnClickListener() {
            @Override
            public void onUploadPhoto() {
                if (!PermissionUtils.CheckPermissions(WaybillDetail_PurchActivity.this, needPermissions)) {
                    ToastUtils.showShortToast("需要开启定位权限");
                    return;
                }
                showProgressDialog("");
                LocationManager mLocationManager = new LocationManager(WaybillDetail_PurchActivity.this);
                mLocationManager.getLocationInfoThree(new LocationManager.LocationCallBack() {
                    @Override
                    public void getLocationInfo(LocationInfo locationInfo) {
                        hideProgressDialog();
                        alertDialogUploadLoadWorkPhoto.setLocationInfo(locationInfo);
                        showTakePhotoDialog(TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO);
                    }

                    @Override
                    public void onFail(String message) {
                        hideProgressDialog();
                        ToastUtils.showShortToast(message);
                    }
                });

            }

            @Override
            public void onConfirm(String imageUrl, String filePath) {
                // The upload sends the location stored on the dialog, the same one used for the
                // watermark.
                presenter.uploadLoadingOperationPhoto(
                        mData.getTaskId(),
                        imageUrl,
                        filePath,
                        mData.getLoadingPlaceId(),
                        alertDialogUploadLoadWorkPhoto.getLocationInfo());
            }
        });
        alertDialogUploadLoadWorkPhoto.show();
    }

    /**
     * Unload version of the work photo dialog; showTakePhotoDialog routes to it when the status is
     * 4.
     */
    private void showUploadUnloadWorkPhotoDialog() {
        if (alertDialogUploadUnloadWorkPhoto == null) {
            alertDialogUploadUnloadWorkPhoto = new AlertDialogUploadWorkPhoto(this);
            alertDialogUploadUnloadWorkPhoto.setTitle(false);
        }
        alertDialogUploadUnloadWorkPhoto.setListener(new AlertDialogUploadWorkPhoto.OnClickListener() {
            @Override
            public void onUploadPhoto() {
                if (!PermissionUtils.CheckPermissions(WaybillDetail_PurchActivity.this, needPermissions)) {
                    ToastUtils.showShortToast("需要开启定位权限");
                    return;
                }
                showProgressDialog("");
                LocationManager mLocationManager = new LocationManager(WaybillDetail_PurchActivity.this);
                mLocationManager.getLocationInfoThree(new LocationManager.LocationCallBack() {
                    @Override
                    public void getLocationInfo(LocationInfo locationInfo) {
                        hideProgressDialog();
                        alertDialogUploadUnloadWorkPhoto.setLocationInfo(locationInfo);
                        showTakePhotoDialog(TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO);
                    }

                    @Override
                    public void onFail(String message) {
                        hideProgressDialog();
                        ToastUtils.showShortToast(message);
                    }
                });

            }

            @Override
            public void onConfirm(String imageUrl, String filePath) {
                presenter.uploadUnloadingOperationPhoto(
                        mData.getTaskId(),
                        imageUrl,
                        filePath,
                        mData.getUnloadingPlaceId(),
                        alertDialogUploadUnloadWorkPhoto.getLocationInfo());
            }
        });
        alertDialogUploadUnloadWorkPhoto.show();
    }

    /**
     * Needs location permission. A less-than-carload waybill (flag 1) skips the fence check and
     * goes to the confirmation dialog; others ask presenter.checkFenceRadius. A failed lookup
     * offers the system location settings.
     */
    private void signLoadOrUnloadPlace(final int taskStatus){
        if (!PermissionUtils.CheckPermissions(this, needPermissions)) {
            ToastUtils.showShortToast("需要开启定位权限");
            return;
        }

        showProgressDialog("");
        LocationManager mLocationManager = new LocationManager(this);
        mLocationManager.getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo locationInfo) {
                hideProgressDialog();

                // A null flag counts as not less-than-carload, so the fence check runs.
                boolean forceSign = mData.getWheLessThanCarload() != null
                        && mData.getWheLessThanCarload() == 1;
                if (forceSign) {
                    if (taskStatus == 1){
                        showArriveLoadOrUnloadDialog(taskStatus, mData.getLoadingPlaceId(), locationInfo);
                    }else if (taskStatus == 3){
                        showArriveLoadOrUnloadDialog(taskStatus, mData.getUnloadingPlaceId(), locationInfo);
                    }
                } else {
                    if (taskStatus == 1){
                        presenter.checkFenceRadius(taskStatus, mData.getLoadingPlaceId(), locationInfo);
                    }else if (taskStatus == 3){
                        presenter.checkFenceRadius(taskStatus, mData.getUnloadingPlaceId(), locationInfo);
                    }
                }
            }

            @Override
            public void onFail(String message) {
                hideProgressDialog();
                final PublicDialogWithTwoButton dialogTwoButton = new PublicDialogWithTwoButton(WaybillDetail_PurchActivity.this,
                        com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                dialogTwoButton.setContent(message, getResources().getColor(R.color.common_blue));
                dialogTwoButton.showLeftButton("取消", view -> dialogTwoButton.dismiss(), getResources().getColor(R.color.font_grey_wheel));
                dialogTwoButton.showRightButton("去打开", view -> {
                    dialogTwoButton.dismiss();
                    Intent locationIntent =new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(locationIntent);
                }, getResources().getColor(R.color.common_blue));
                dialogTwoButton.show();
            }
        });
    }

    /**
     * Builds the sign dialog once. Confirming needs location permission, gets raw latitude and
     * longitude, and sends them with the task id. A failure offers the location settings screen.
     */
    private void doSign() {
        if (alertDialogSign == null) {
            alertDialogSign = new AlertDialogSign(this);
            alertDialogSign.setListener(new AlertDialogSign.OnClickButtonListener() {
                @Override
                public void onConfirm() {
                    if (!PermissionUtils.CheckPermissions(WaybillDetail_PurchActivity.this, needPermissions)) {
                        ToastUtils.showShortToast("需要开启定位权限");
                        return;
                    }

                    LocationManager mLocationManager = new LocationManager(WaybillDetail_PurchActivity.this);
                    mLocationManager.getLocation(new LocationManager.OnLocationCallBack() {
                        @Override
                        public void onLocation(double lat, double lng) {
                            ReqIntoFactorySign request = new ReqIntoFactorySign();
                            request.setOrderId(mTaskId);
                            request.setLng(lng);
                            request.setLat(lat);
                            presenter.doSign(request);
                        }

                        @Override
                        public void onFail(String message) {
                            final PublicDialogWithTwoButton dialogTwoButton = new PublicDialogWithTwoButton(WaybillDetail_PurchActivity.this,
                                    com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                            dialogTwoButton.setContent(message, getResources().getColor(R.color.common_blue));
                            dialogTwoButton.showLeftButton("取消", view -> dialogTwoButton.dismiss(), getResources().getColor(R.color.font_grey_wheel));
                            dialogTwoButton.showRightButton("去打开", view -> {
                                dialogTwoButton.dismiss();
                                Intent locationIntent =new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(locationIntent);
                            }, getResources().getColor(R.color.common_blue));
                            dialogTwoButton.show();
                        }
                    });
                }
            });
        }
        alertDialogSign.show();
    }


    /**
     * Generic one-button message dialog used for the ERP and measurement number waits.
     */
    private void showOneButtonDialog(String message) {
        final OneButtonDialog dialog = new OneButtonDialog(this);
        dialog.setMessage(message, R.color.common_blue);
        dialog.setButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Pull-down waits 200 ms before reloading the detail; the spinner stops in
     * showWaybillDetailView or onFail.
     */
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
     * The pending delayed reload is removed and EventBus is unregistered, so neither a reload nor
     * an event handler runs after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refreshRunnable);
        EventBus.getDefault().unregister(this);
    }
}
