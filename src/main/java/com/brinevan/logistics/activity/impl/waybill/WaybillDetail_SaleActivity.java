/*
 * Shows one sale-side waybill to the driver and moves it through its steps: taking the order,
 * arrival, loading, unloading, gate and weighing appointments, out-gate codes, work photos, face
 * verification and charge or swap checks. The activity is the view half of a presenter. Each click
 * or dialog callback calls a presenter method, and the presenter answers through the
 * IWaybillDetailSaleView callbacks, many of which end by asking for the detail and the tracking
 * steps again. showWaybillDetailView stores the detail in mData and fills the page, and as part of
 * that it requests the tracking steps. showWaybillStatusView stores those steps in mList and only
 * then chooses the action buttons, so button rules always see the steps of the latest detail.
 * Several dialogs are created on first use and then reused, and EventBus events from other screens
 * trigger reloads until onDestroy unregisters.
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
import com.brinevan.bsul.bean.goods.WorkLoadInfo;
import com.brinevan.bsul.bean.other.DriverEpacInfo;
import com.brinevan.bsul.bean.request.ReqIntoFactorySign;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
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
import com.brinevan.logistics.activity.ivew.waybill.IWaybillDetailSaleView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.TrackingPointV2Adapter;
import com.brinevan.logistics.business_logic.waybill.Logic_Mot_Waybill;
import com.brinevan.logistics.business_logic.waybill.Logic_Waybill;
import com.brinevan.logistics.business_logic.waybill.Logic_Waybill_ExpenseCostInfo;
import com.brinevan.logistics.custom.dialog.AlertDialogAppointGate;
import com.brinevan.logistics.custom.dialog.AlertDialogContinueDispatch;
import com.brinevan.logistics.custom.dialog.AlertDialogEntrustCollectionTwo;
import com.brinevan.logistics.custom.dialog.AlertDialogSign;
import com.brinevan.logistics.custom.dialog.AlertIntoFactoryAppoint;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.custom.dialog.goods.AlertDialogWorkLoadInfo;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogArriveLoadOrUnloadPlaceTips;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogInputSwingNumber;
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
import com.brinevan.logistics.presenter.impl.waybill.WaybillDetailSalePresenterImpl;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailSalePresenter;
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
 * ARouter registers the screen under this path. The class implements the presenter's view
 * interface, the page click listener and the adapter's row-button listener, so all three kinds of
 * callback arrive on this one instance and share mData, mList and the dialogs below.
 */
@Route(path = "/bsul/driver/waybill/tai_ban_waybill_detail_sale_activity")
public class WaybillDetail_SaleActivity extends ParentActivity
        implements View.OnClickListener, IWaybillDetailSaleView, BaseAdapter.OnRecyclerViewItemChildClickListener {

    private SmartRefreshLayout mRefresh;

    private LinearLayout mReviewLlt;

    private TextView mWaybillIdTV;

    private TextView mStartShortAddressTV;
    private TextView mStartAddressTV;

    private TextView mEndShortAddressTV;
    private TextView mEndAddressTV;

    private Button naviBtn;
    private Button factoryNaviBtn;

    private TextView mGoodsNameTV;

    private TextView mStartTimeTV;
    private TextView mStartTimeTextTV;
    private TextView mEndTimeTV;

    private TextView mDriverNameTV;
    private TextView mVehicleNumberTV;

    private TextView mEnterFactoryDateTV;
    private TextView mOutFactoryDateTV;

    private TextView mTransportUnitPriceTV;

    private TextView mOutGateCodeTV;

    private LinearLayout mGoodsOwnerLlt;
    private TextView mGoodsOwnerTV;

    private LinearLayout mWorkLoadInfoLlt;
    private TextView mWorkLoadNoTV;
    private TextView mWorkLoadOrderNoTV;
    private TextView mWorkLoadSpecsTV;

    private LinearLayout mSwingNumberLlt;
    private TextView mSwingNumberTV;
    private TextView mChangeSwingNumberTV;

    private Button mChangeAppointBtn;
    private Button mReappointIntoFactoryBtn;
    private Button mChargeAndSwapPowerBtn;
    private Button mSeeChargeAndSwapPowerBtn;

    private LinearLayout mStartTimeLlt;
    private LinearLayout mUnloadTimeLlt;

    private LinearLayout mTransportUnitPriceLlt;

    private LinearLayout mOutGateCodeLlt;
    private TextView mOutGateCodeDetailBtn;

    private LinearLayout mEnterFactoryDateLlt;
    private LinearLayout mOutFactoryDateLlt;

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

    private LinearLayout mTrackingPointLlt;
    private RecyclerView mRecyclerView;
    private TrackingPointV2Adapter mAdapter;

    private FrameLayout mChangeStatusButtonFlt;     //  运单状态按钮

    private TextView mCancelShowBtn;     //  已取消
    private TextView mCancelBtn;     //  取消取单
    private TextView mTakeOrderBtn;     //  接单
    private TextView mArriveLoadBtn;      //  到达装点
    private TextView mLoadFinishBtn;
    private TextView mArriveUnloadBtn;    //  到达卸点
    private TextView mUnloadFinishBtn;
    private TextView mSignBtn;      //  签到
    private TextView mAddWorkLoadNoBtn;     //  添加提货单号
    private TextView mApplyOutGateCodeBtn;  //  申请出门证
    private TextView mReapplyOutGateCodeBtn;  //  重新申请出门证
    private TextView mAppointingBtn;    //  预约中
    private TextView mReappointBtn;     //  重新预约
    private TextView mAppointEnterFactoryBtn;   //  预约入厂
    private TextView mUploadLoadWorkPhotoBtn;   //  上传装车作业照
    private TextView mUploadUnloadWorkPhotoBtn; //  上传卸车作业照

    private AlertDialogEntrustCollectionTwo alertDialogEntrustCollection;
    private AlertDialogBGLoadOrUnloadInfo alertDialogLoadOrUnloadInfo;
    /**
     * Two instances of one dialog class, one for loading and one for unloading, told apart by
     * setTitle(true or false). Both are created on first use. showCheckVehicleNoView picks one by
     * action code, and showTakePhotoDialog picks one by task status (2 for loading, 4 for
     * unloading).
     */
    private AlertDialogUploadWorkPhoto alertDialogUploadLoadWorkPhoto;
    private AlertDialogUploadWorkPhoto alertDialogUploadUnloadWorkPhoto;
    /**
     * Appointment-time dialog, built on first use by showAlertIntoFactoryAppoint and kept for
     * later opens; the time picker writes its choice back into it.
     */
    private AlertIntoFactoryAppoint alertIntoFactoryAppoint;

    private Logic_Waybill_ExpenseCostInfo logicWaybillExpenseCostInfo;

    /**
     * Trailer-number dialog. It is rebuilt on every open, and onActivityResult forwards results to
     * whichever instance was built last.
     */
    private AlertDialogInputSwingNumber dialogInputSwingNumber;

    /**
     * Abnormal-unload dialog, created on first use in showAbnormalWaybillView; the Waybill_Other
     * photo result is written into it.
     */
    private AlertDialogOverTimeUnload alertDialogOverTimeUnload;
    private TakePhotoDialog takePhotoDialog;
    private AlertDialogSign alertDialogSign;

    /**
     * Location permissions checked with PermissionUtils before the lookups started for arrival,
     * sign-in, work photos and getAddress. The lookup at the end of showWaybillDetailView does not
     * check them.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Latest detail from showWaybillDetailView. It is null until the first result arrives, and a
     * later null result leaves it unchanged. Nearly every click handler and presenter callback
     * reads it without its own null check.
     */
    private WayDetailInfo mData;
    /**
     * Tracking steps. showWaybillStatusView replaces this list with the server's list, less one
     * code-0 step, and hands the same list to the adapter, so row positions index it directly.
     * Button rules look steps up in it by step code.
     */
    private List<TaskStatusList> mList = new ArrayList<>();
    /**
     * Automatic-dispatch settings. They are loaded only when the receiving mode is 4, and
     * showUploadUnloadSuccessView reads them after an unload.
     */
    private AutoOrderInfo mAutoOrderInfo;
    /**
     * Task id sent with most presenter calls and navigation extras. initData's first query already
     * uses it, and showArriveLoadOrUnloadDialog parses it with Long.valueOf, so it must hold a
     * numeric id before onCreate runs initData.
     */
    String mTaskId;
    /**
     * Sent back inside the WaybillEvent that this screen posts when it closes by the back key, the
     * title back action or a cancel.
     */
    String selectTab;

    /**
     * Vehicle details fetched once per activity. showWaybillDetailView asks for them only while
     * this is null, and showVehicleInfoView stores them and passes them to the load/unload dialog.
     */
    private VehicleInfo mCurVehicleInfo;

    private IWaybillDetailSalePresenter presenter;

    /**
     * Stays true until the first RefreshWaybillEvent. After that, later events are ignored. The
     * same value is passed to Logic_Waybill.setBGSaleGateView on each render.
     */
    private boolean isFirstCanRefreshWaybill = true;

    /**
     * Step code of the tracking row whose re-upload opened the load/unload dialog (3, 5 or 102).
     * It goes with the next pound-bill photo to requestWeightNoteAIDC and is then reset to -1. It
     * stays -1 when the dialog is opened from loadFinish or from a supply upload.
     */
    private int mClickWaybillStatusStepCode = -1;

    /**
     * Last location from getAddress, used in the pound-bill photo watermark. Null means the lookup
     * has not returned yet or has failed.
     */
    private LocationInfo mAddress;

    private TimePickerViews pvTime;     //  日期时间选择器

    /**
     * Inflates the layout and lets ARouter inject route fields. initView then binds the views, and
     * after that initData builds the dialogs and the presenter and sends the first detail query.
     * initView must come first, because presenter results write into the views it finds and into
     * the adapter it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill_detail_sale);
        LogUtil.log("==ganglian-waybill==", "WaybillDetail_SaleActivity--onCreate");
        ARouter.getInstance().inject(this);
        initView();
        initData();
        // Prints this instance to the console only when environmentFlag_ZT is 2. The same check
        // controls the other console prints and file logs in this class.
        if (Config.environmentFlag_ZT==2) {
            System.out.println(">>>>>>>>>> 当前运单页面：" + this.toString());
        }
    }

    /**
     * Finds every view and connects click listeners to onClick. Views that only show text, such as
     * the appointing label and the cancelled label, get no listener. It also builds the tracking
     * adapter over mList and the expense-cost helper. Later callbacks use both, so this must
     * finish before any presenter result arrives.
     */
    private void initView() {
        mRefresh = findViewById(R.id.activity_waybill_detail_sale__refresh);
        // Pulling down runs mRefreshOnRefreshListener, which reloads the detail. Load-more is
        // switched off, so the pull-down gesture is the only refresh trigger.
        mRefresh.setOnRefreshListener(mRefreshOnRefreshListener);
        mRefresh.setEnableLoadMore(false);

        mReviewLlt = findViewById(R.id.activity_waybill_detail_sale__review__llt);

        mWaybillIdTV = findViewById(R.id.activity_waybill_detail_sale__waybill_id);

        findViewById(R.id.activity_waybill_detail_sale__call).setOnClickListener(this);

        mStartShortAddressTV = findViewById(R.id.layout_load_place_and_unload_place__load_place__short_address);
        mStartAddressTV = findViewById(R.id.layout_load_place_and_unload_place__load_place__address);
        mEndShortAddressTV = findViewById(R.id.layout_load_place_and_unload_place__unload_place__short_address);
        mEndAddressTV = findViewById(R.id.layout_load_place_and_unload_place__unload_place__address);

        naviBtn = findViewById(R.id.activity_waybill_detail_sale__navi_btn);
        naviBtn.setOnClickListener(this);

        factoryNaviBtn = findViewById(R.id.activity_waybill_detail_sale__factory_navi_btn);
        factoryNaviBtn.setOnClickListener(this);

        mGoodsNameTV = findViewById(R.id.activity_waybill_detail_sale__goods_name);

        mStartTimeTV = findViewById(R.id.activity_waybill_detail_sale__start_time);
        mStartTimeTextTV = findViewById(R.id.activity_waybill_detail_sale__start_time_);
        mEndTimeTV = findViewById(R.id.activity_waybill_detail_sale__end_time);

        mDriverNameTV = findViewById(R.id.activity_waybill_detail_sale__driver_name);
        mVehicleNumberTV = findViewById(R.id.activity_waybill_detail_sale__vehicle_number);

        mEnterFactoryDateTV = findViewById(R.id.activity_waybill_detail_sale__enter_factory_date);
        mOutFactoryDateTV = findViewById(R.id.activity_waybill_detail_sale__out_factory_date);

        mTransportUnitPriceTV = findViewById(R.id.activity_waybill_detail_sale__transport_unit_price);

        mOutGateCodeTV = findViewById(R.id.activity_waybill_detail_sale__out_gate_code);

        mGoodsOwnerLlt = findViewById(R.id.activity_waybill_detail_sale__goods_owner__llt);
        mGoodsOwnerTV = findViewById(R.id.activity_waybill_detail_sale__goods_owner);

        mWorkLoadInfoLlt = findViewById(R.id.activity_waybill_detail_sale__work_load_info__llt);
        mWorkLoadNoTV = findViewById(R.id.activity_waybill_detail_sale__work_load_info__work_load_no);
        mWorkLoadOrderNoTV = findViewById(R.id.activity_waybill_detail_sale__work_load_info__order_no);
        mWorkLoadSpecsTV = findViewById(R.id.activity_waybill_detail_sale__work_load_info__specs);
        findViewById(R.id.activity_waybill_detail_sale__work_load_info__more).setOnClickListener(this);

        mSwingNumberLlt = findViewById(R.id.activity_waybill_detail_sale__swing_number__llt);
        mSwingNumberTV = findViewById(R.id.activity_waybill_detail_sale__swing_number);
        mChangeSwingNumberTV = findViewById(R.id.activity_waybill_detail_sale__swing_number__change);
        mChangeSwingNumberTV.setOnClickListener(this);

        mChangeAppointBtn = findViewById(R.id.activity_waybill_detail_sale__change_appoint);
        mChangeAppointBtn.setOnClickListener(this);

        mReappointIntoFactoryBtn = findViewById(R.id.activity_waybill_detail_sale__reappoint_into_factory);
        mReappointIntoFactoryBtn.setOnClickListener(this);

        mChargeAndSwapPowerBtn = findViewById(R.id.activity_waybill_detail_sale__charge_and_swap_power);
        mChargeAndSwapPowerBtn.setOnClickListener(this);

        mSeeChargeAndSwapPowerBtn = findViewById(R.id.activity_waybill_detail_sale__see_charge_and_swap_power);
        mSeeChargeAndSwapPowerBtn.setOnClickListener(this);

        mStartTimeLlt = findViewById(R.id.activity_waybill_detail_sale__start_time__llt);
        mUnloadTimeLlt = findViewById(R.id.activity_waybill_detail_sale__unload_time__llt);

        mTransportUnitPriceLlt = findViewById(R.id.activity_waybill_detail_sale__transport_unit_price__llt);

        mOutGateCodeLlt = findViewById(R.id.activity_waybill_detail_sale__out_gate_code__llt);

        mEnterFactoryDateLlt = findViewById(R.id.activity_waybill_detail_sale__enter_factory_date__llt);
        mOutFactoryDateLlt = findViewById(R.id.activity_waybill_detail_sale__out_factory_date__llt);

        mMeasureAppointAndGateAppointLlt = findViewById(R.id.activity_waybill_detail_sale__measure_appoint_and_gate_appoint__llt);
        mMeasureAppointStatusTV = findViewById(R.id.activity_waybill_detail_sale__measure_appoint_status);

        mIntoGateLlt = findViewById(R.id.activity_waybill_detail_sale__into_gate__llt);
        mIntoGateTV = findViewById(R.id.activity_waybill_detail_sale__into_gate);

        mOutGateLlt = findViewById(R.id.activity_waybill_detail_sale__out_gate__llt);
        mOutGateTV = findViewById(R.id.activity_waybill_detail_sale__out_gate);

        mInRegisterLlt = findViewById(R.id.activity_waybill_detail_sale__in_register__llt);
        mInRegisterTV = findViewById(R.id.activity_waybill_detail_sale__in_register);
        mInRegisterDateTV = findViewById(R.id.activity_waybill_detail_sale__in_register_date);
        mOutRegisterLlt = findViewById(R.id.activity_waybill_detail_sale__out_register__llt);
        mOutRegisterTV = findViewById(R.id.activity_waybill_detail_sale__out_register);
        mOutRegisterDateTV = findViewById(R.id.activity_waybill_detail_sale__out_register_date);

        mQingHuaGateLlt = findViewById(R.id.activity_waybill_detail_sale__qing_hua_gate__llt);
        mQingHuaStatusTV = findViewById(R.id.activity_waybill_detail_sale__qing_hua_gate__status);

        mSettlementLoadAndUnloadPointLlt = findViewById(R.id.activity_waybill_detail_sale__settlement_load_and_unload_point__llt);
        mSettlementLoadPointNameTV = findViewById(R.id.layout_settlement_load_and_unload_point__load_point__name);
        mSettlementUnloadPointNameTV = findViewById(R.id.layout_settlement_load_and_unload_point__unload_point__name);

        mBatchStatTipsTV = findViewById(R.id.activity_waybill_detail_sale__batch_stat__tips);

        mTrackingPointLlt = findViewById(R.id.activity_waybill_detail_sale__tracking_point__llt);
        mRecyclerView = findViewById(R.id.activity_waybill_detail_sale__tracking_point_recycler_view);
        // With nested scrolling off, the step list scrolls with the outer page instead of on its
        // own.
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with the empty mList. showWaybillStatusView later passes in the
        // server list with setNewData, and onItemChildClick indexes mList by adapter position, so
        // mList and the adapter must always hold the same list.
        mAdapter = new TrackingPointV2Adapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        mChangeStatusButtonFlt = findViewById(R.id.activity_waybill_detail_sale__button__flt);

        mCancelShowBtn = findViewById(R.id.activity_waybill_detail_sale__cancel_show);

        mCancelBtn = findViewById(R.id.activity_waybill_detail_sale__cancel);
        mCancelBtn.setOnClickListener(this);

        mTakeOrderBtn = findViewById(R.id.activity_waybill_detail_sale__take_order);
        mTakeOrderBtn.setOnClickListener(this);

        mArriveLoadBtn = findViewById(R.id.activity_waybill_detail_sale__arrive_load);
        mArriveLoadBtn.setOnClickListener(this);

        mLoadFinishBtn = findViewById(R.id.activity_waybill_detail_sale__load_finish);
        mLoadFinishBtn.setOnClickListener(this);

        mArriveUnloadBtn = findViewById(R.id.activity_waybill_detail_sale__arrive_unload);
        mArriveUnloadBtn.setOnClickListener(this);

        mUnloadFinishBtn = findViewById(R.id.activity_waybill_detail_sale__unload_finish);
        mUnloadFinishBtn.setOnClickListener(this);

        mSignBtn = findViewById(R.id.activity_waybill_detail_sale__sign);
        mSignBtn.setOnClickListener(this);

        mAddWorkLoadNoBtn = findViewById(R.id.activity_waybill_detail_sale__add_work_load_no);
        mAddWorkLoadNoBtn.setOnClickListener(this);

        mApplyOutGateCodeBtn = findViewById(R.id.activity_waybill_detail_sale__apply_out_gate_code);
        mApplyOutGateCodeBtn.setOnClickListener(this);

        mReapplyOutGateCodeBtn = findViewById(R.id.activity_waybill_detail_sale__reapply_out_gate_code);
        mReapplyOutGateCodeBtn.setOnClickListener(this);

        mOutGateCodeDetailBtn = findViewById(R.id.activity_waybill_detail_sale__out_gate_code_detail);
        mOutGateCodeDetailBtn.setOnClickListener(this);

        mAppointingBtn = findViewById(R.id.activity_waybill_detail_sale__appointing);

        mReappointBtn = findViewById(R.id.activity_waybill_detail_sale__reappoint);
        mReappointBtn.setOnClickListener(this);

        mAppointEnterFactoryBtn = findViewById(R.id.activity_waybill_detail_sale__appoint_enter_factory);
        mAppointEnterFactoryBtn.setOnClickListener(this);

        mUploadLoadWorkPhotoBtn = findViewById(R.id.activity_waybill_detail_sale__upload_load_work_photo);
        mUploadLoadWorkPhotoBtn.setOnClickListener(this);

        mUploadUnloadWorkPhotoBtn = findViewById(R.id.activity_waybill_detail_sale__upload_unload_work_photo);
        mUploadUnloadWorkPhotoBtn.setOnClickListener(this);

        logicWaybillExpenseCostInfo = new Logic_Waybill_ExpenseCostInfo(this);
    }

    /**
     * Sets the title from the intent's vehicle number. It creates the load/unload dialog and the
     * entrust dialog with their listeners, then creates the presenter and starts the first
     * findWaybillDetail. The dialogs must exist before any presenter callback, because callbacks
     * such as showVehicleInfoView and showErpWeighByErpNumView write straight into
     * alertDialogLoadOrUnloadInfo.
     */
    private void initData() {
        initTitle(getIntent(),
                getIntent().getStringExtra("vehicleNum"), "轨迹");

        alertDialogLoadOrUnloadInfo = new AlertDialogBGLoadOrUnloadInfo(this);
        alertDialogLoadOrUnloadInfo.setListener(alertDialogLoadOrUnloadInfoListener);

        alertDialogEntrustCollection = new AlertDialogEntrustCollectionTwo(this);
        alertDialogEntrustCollection.setListener(alertDialogEntrustCollectionListener);

        presenter = new WaybillDetailSalePresenterImpl(this);
        presenter.findWaybillDetail(mTaskId);

        // Registers after the presenter exists, because every subscriber below calls it. A sticky
        // OutGateCodeEvent already posted is delivered at this point, which causes a second detail
        // query.
        EventBus.getDefault().register(this);
    }

    /**
     * Title-bar back action. After the parent's handling, it posts WaybillEvent with selectTab,
     * just as onKeyUp does.
     */
    @Override
    public void backPrefixActivity() {
        super.backPrefixActivity();
        EventBus.getDefault().post(new WaybillEvent(selectTab));
    }

    /**
     * Opens RouteActivity with the whole detail in the intent. Rapid repeat taps are dropped by
     * isFastDoubleClick.
     */
    @Override
    public void goToNextActivity() {
        if (AppUtils.isFastDoubleClick())
            return;
        Intent intent = new Intent(this, RouteActivity.class);
        intent.putExtra("wayDetailInfo", mData);
        startActivity(intent);
    }

    /**
     * The back key is handled on release: it posts WaybillEvent and finishes. Returning false
     * reports the event as not consumed. Every other key goes to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new WaybillEvent(selectTab));
            finish();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Presenter callback for the detail query. Every reload passes through here. A null result
     * does nothing. Otherwise it stores mData and fills the header, address, goods, owner,
     * work-load and time views. It then either stops early or goes on to render the gate,
     * appointment, trailer and status sections. At the end it closes a running refresh, checks
     * face verification, asks for a missing trailer number, fetches vehicle info once, and looks
     * up charge records at the current position.
     */
    @Override
    public void showWaybillDetailView(WayDetailInfo data) {
        if (data == null)
            return;
        mData = data;

        initTitle("",
                mData.getVehicleNo(), "轨迹");

        //  运单号
        setWaybillIdView(mData);

        //  起始地
        mStartShortAddressTV.setText(TextUtils.isEmpty(mData.getLoadingPlaceName()) ? "-" : mData.getLoadingPlaceName());
        // The full address joins city, district and detail with no separator, and any null or
        // empty part becomes "". For example, city "A", empty district and detail "B" show "AB".
        // With all three parts empty the line is blank, while the short name above falls back to
        // "-".
        mStartAddressTV.setText((TextUtils.isEmpty(mData.getLoadingCityName()) ? "" : mData.getLoadingCityName())
                + (TextUtils.isEmpty(mData.getLoadingDistName()) ? "" : mData.getLoadingDistName())
                + (TextUtils.isEmpty(mData.getLoadingDetailAdr()) ? "" : mData.getLoadingDetailAdr()));

        //  目的地
        mEndShortAddressTV.setText(TextUtils.isEmpty(mData.getUnloadingPlaceName()) ? "-" : mData.getUnloadingPlaceName());
        mEndAddressTV.setText((TextUtils.isEmpty(mData.getUnloadingCityName()) ? "" : mData.getUnloadingCityName())
                + (TextUtils.isEmpty(mData.getUnloadingDistName()) ? "" : mData.getUnloadingDistName())
                + (TextUtils.isEmpty(mData.getUnloadingDetailAdr()) ? "" : mData.getUnloadingDetailAdr()));

        //  货物名称
        mGoodsNameTV.setText(data.getGoodsItemName());

        //  货主
        setGoodsOwnerView(mData);

        //  提货单
        setWorkLoadInfoView(mData);

        //  预计装车时间、实际装车时间
        setStartTimeView(mData);

        //  卸货时间
        setEndTimeView(mData);

        //  导航按钮
        Logic_Waybill.setNaviButtonView(this, mData, naviBtn, factoryNaviBtn);

        // When WheElecBillOfLadingSync is 1 and the guard list is still null, rendering stops here
        // after closing the refresh spinner. Everything below is skipped until a later reload
        // brings the list: appointments, gate states, status buttons, the tracking query, face
        // verification, vehicle info and the charge lookup.
        if (mData.getWheElecBillOfLadingSync() == 1
                && mData.getEntrustmentFormGuardDTOList()==null) {
            if (mRefresh.getState() == RefreshState.Refreshing) {
                mRefresh.finishRefresh();
            }
            return;
        }

        //  过磅预约、闸机预约
        setMeasureAppointAndGateAppointView(mData);

        //  入门证进厂、出厂
        Logic_Waybill.setBGSaleGateView(mData, isFirstCanRefreshWaybill, mIntoGateLlt, mIntoGateTV, mOutGateLlt, mOutGateTV, this);

        //  入门证显示 进出闸时间
        Logic_Waybill.setIntoAndOutGateDate(mData, mEnterFactoryDateLlt, mEnterFactoryDateTV, mOutFactoryDateLlt, mOutFactoryDateTV);

        //  二维码注册状态
        Logic_Waybill.setPlaceQrcodeRegister(mData, mInRegisterLlt, mInRegisterTV, mInRegisterDateTV, mOutRegisterLlt, mOutRegisterTV, mOutRegisterDateTV);

        //  更改预约、重新预约入厂
        setAppointIntoFactoryView(mData);

        //  清华闸机状态
        Logic_Waybill.setQingHuaGateView(mData, mQingHuaGateLlt, mQingHuaStatusTV);

        //  结算装卸点
        Logic_Waybill.setSettlementLoadAndUnloadPointView(mData, mSettlementLoadAndUnloadPointLlt, mSettlementLoadPointNameTV, mSettlementUnloadPointNameTV);

        //  司机姓名
        mDriverNameTV.setText(mData.getDriverName());

        //  车牌号
        mVehicleNumberTV.setText(mData.getVehicleNo());

        //  挂车牌号
        Logic_Waybill.setSwingNumber(mData, mSwingNumberLlt, mSwingNumberTV, mChangeSwingNumberTV);

        //  运输单价
        setTransUnitPriceView(mData);

        //  出门证号
        setOutGateCodeView(mData);

        //  运单状态
        setWaybillStatusView(mData);

        //  批次属性提示
        Logic_Waybill.setBatchStatView(mData, mBatchStatTipsTV);

        // Gives the tracking adapter the freshly loaded detail on each render. The step list
        // itself arrives separately in showWaybillStatusView.
        mAdapter.setWayDetailInfo(mData);

        //  自动调度信息
        if (mData.getReceivingMode() == 4) {
            // Receiving mode 4 loads the automatic-dispatch settings, which showAutoOrderStatus
            // stores. For any other mode mAutoOrderInfo stays null, and the continue-dispatch
            // prompt after unloading is never shown.
            presenter.getAutoOrderInfo(mData.getTenantDriverId());
        }

        // Closes the pull-refresh spinner only when it is running, so reloads started by code
        // leave the layout alone.
        if (mRefresh.getState() == RefreshState.Refreshing) {
            mRefresh.finishRefresh();
        }

        // Each render asks again whether this task needs face verification. The answer arrives in
        // showCheckDriverFaceVerifyView.
        presenter.checkDriverFaceVerify(mData.getTaskId());

        // When the waybill needs a trailer (IsSwing 1; null counts as not needed) and no trailer
        // number is set yet, the input dialog opens with isFinish true. Cancelling it then closes
        // the whole page.
        if (mData.getIsSwing() != null
                && mData.getIsSwing() == 1
                && TextUtils.isEmpty(mData.getSwingVehicleNo())) {
            showSwingNumberDialog(true);
        }

        // Vehicle info is requested only while nothing is cached. Once showVehicleInfoView stores
        // it, later reloads skip this call.
        if (mCurVehicleInfo == null) {
            presenter.getVehicleInfo(mData.getVehicleNo());
        }

        // A progress dialog covers the location lookup, and both callbacks hide it. On success,
        // the charge/swap record is queried with the task number and the longitude and latitude,
        // and the result reaches showChargeElectricView. On failure nothing more is requested.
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

    /**
     * Receives the tracking steps and removes the first step with code 0; only one is removed,
     * because the loop stops after it. It then refreshes the adapter and chooses the buttons.
     * Buttons are chosen here, not in showWaybillDetailView, because the rules for status 2, 3 and
     * 4 look up steps 13, 14, 101 and 104 in mList.
     */
    @Override
    public void showWaybillStatusView(List<TaskStatusList> list) {
        this.mList = list;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getStepCode() == 0) {
                mList.remove(i);
                break;
            }
        }
        mAdapter.setNewData(mList);
        mAdapter.notifyDataSetChanged();
        //  显示按钮
        setWaybillButtonView(mData);
    }

    /**
     * After a successful cancel, closes the page and posts WaybillEvent with selectTab.
     */
    @Override
    public void showCancelWaybillSuccess() {
        finish();
        EventBus.getDefault().post(new WaybillEvent(selectTab));
    }

    /**
     * After the order is taken, reloads both the detail and the steps, and posts a ServiceEvent
     * that switches the AutoSign background heartbeat on.
     */
    @Override
    public void showConfirmTakeOrderSuccess() {
        //  更新数据
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);

        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoSign, ServiceEvent.On_Off.On));
    }

    /**
     * Second step of taking an order. The agreement text fills the entrust dialog. Confirming it
     * calls confirmTakeOrder through alertDialogEntrustCollectionListener, and success arrives in
     * showConfirmTakeOrderSuccess.
     */
    @Override
    public void showCarrierCollectionAgreementInfo(CarrierCollectionAgreementInfo data) {
        alertDialogEntrustCollection.setData(data.getContent());
        alertDialogEntrustCollection.show();
    }

    /**
     * Presenter callback once the place check lets the driver arrive. It only forwards the status,
     * place id and location to the confirmation dialog.
     */
    @Override
    public void arriveLoadOrUnloadPlace(int taskStatus, String id, LocationInfo location) {
        showArriveLoadOrUnloadDialog(taskStatus, id, location);
    }

    /**
     * The payload is the remaining distance in metres when it is numeric; any other text is shown
     * as a parameter-error toast. Status 1 words the tip for the loading point, and every other
     * status words it for the unloading point. For example, "350" at status 3 shows the
     * unloading-point text with "350米".
     */
    @Override
    public void arriveLoadOrUnloadPlaceFail(String data) {
        if (!StringUtils.isNumValue(data)) {
            ToastUtils.showShortToast("参数错误：" + data);
            return;
        }

        AlertDialogArriveLoadOrUnloadPlaceTips dialog = new AlertDialogArriveLoadOrUnloadPlaceTips(this);
        dialog.setButton("", view -> dialog.dismiss());
        if (mData.getTaskStatus() == 1) {
            dialog.setMessage("当前位置距离装点还有", data + "米", "请到达装点附近再签到！");
        } else {
            dialog.setMessage("当前位置距离卸点还有", data + "米", "请到达卸点附近再签到！");
        }
        dialog.show();
    }

    /**
     * A status change alters both the buttons and the tracking rows, so the detail and the steps
     * are both reloaded.
     */
    @Override
    public void updateWaybiiDetailStatusSuccess() {
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    /**
     * After a re-upload of the weighing list succeeds, shows a toast and reloads the detail and
     * the steps so the tracking rows show the new upload.
     */
    @Override
    public void reUploadSuccess() {
        ToastUtils.showShortToast("上传成功");
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    /**
     * Shows the server's net-weight message in a one-button dialog. Confirming only closes it; no
     * request follows.
     */
    @Override
    public void showNetWeightOverRunView(String message) {
        OneButtonDialog dialog = new OneButtonDialog(this);
        dialog.setMessage(message, R.color.common_blue);
        dialog.setButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Only stores the dispatch settings; no view changes here.
     */
    @Override
    public void showAutoOrderStatus(AutoOrderInfo data) {
        mAutoOrderInfo = data;
    }

    /**
     * After the unload upload succeeds, if the receiving mode is 4 and the dispatch status is 1,
     * offers to pause or continue automatic dispatch. Pause saves status 2. Continue switches the
     * AutoDispatch service on and saves any remaining mileage entered. The dialog is skipped when
     * mAutoOrderInfo is null. In every case the detail and steps reload and the task-point message
     * with code 5 is queried.
     */
    @Override
    public void showUploadUnloadSuccessView() {
        if (mData.getReceivingMode() == 4) {
            if (mAutoOrderInfo != null && mAutoOrderInfo.getAutomaticDispatchStatus() == 1) {
                AlertDialogContinueDispatch dialog = new AlertDialogContinueDispatch(this);

                //  车辆燃料类型为 4 时显示剩余里程输入框
                dialog.setShowRange(TextUtils.equals("4", mAutoOrderInfo.getVehicleFuel()));
                dialog.setListener(new AlertDialogContinueDispatch.OnClickButtonListener() {
                    @Override
                    public void onPause() {        //  暂停
                        mAutoOrderInfo.setAutomaticDispatchStatus(2);
                        presenter.setAutoOrder(mAutoOrderInfo);
                        dialog.dismiss();
                    }

                    @Override
                    public void onContinue(String surplusRechargeMileage) {     //  继续
                        //  启动后台自动派单服务
                        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.On));

                        // Mileage is saved only when the field is not empty, and it must parse as
                        // a double. An empty entry skips setAutoOrder, but the service has already
                        // been switched on above.
                        if (!TextUtils.isEmpty(surplusRechargeMileage)) {
                            mAutoOrderInfo.setSurplusRechargeMileage(Double.valueOf(surplusRechargeMileage));
                            presenter.setAutoOrder(mAutoOrderInfo);
                        }

                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }

        //  更新数据
        presenter.findWaybillDetail(mTaskId);

        presenter.findWaybillTrackingStatus(mTaskId);

        presenter.queryTaskPointMessage(mData.getTaskId(), 5);
    }

    /**
     * Reached from the unload-finish button through getAbnormalWaybill. The dialog is built once
     * and reused. Its photo button opens the shared camera dialog with type Waybill_Other, and
     * that photo's URL comes back into this dialog. Confirming uploads the remarks and link, and
     * showUploadAbnormalWaybillInfoSuccess then continues to the charge check.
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
                public void onConfirm(String remarks, String link) {
                    presenter.uploadAbnormalWaybillInfo(mTaskId, remarks, link);
                }
            });
        }
        alertDialogOverTimeUnload.show();
    }

    /**
     * The non-abnormal branch of unload finish goes straight to the charge/swap application check.
     * Of the answers below, only showNoApplyChargeElectricView and showCancelAppTaskView go on to
     * unloadFinish.
     */
    @Override
    public void showNonAbnormalWaybillView() {
        presenter.unloadCheckApplyChargeElectric(mData.getTaskNo());
    }

    /**
     * After the abnormal information is uploaded, unloading continues with the same
     * charge-application check as the normal branch.
     */
    @Override
    public void showUploadAbnormalWaybillInfoSuccess() {
        ToastUtils.showLongToast("上传成功");
        presenter.unloadCheckApplyChargeElectric(mData.getTaskNo());
    }

    /**
     * A null answer does nothing, and false does nothing either. True fetches a certify id. Its
     * meta info comes from FunctionUtils.exec, which calls "getMetaInfos" on the FACE_VERIFY
     * module with this activity. Any exception is only printed, so the page stays usable without
     * verification.
     */
    @Override
    public void showCheckDriverFaceVerifyView(Boolean isVerify) {
        if (isVerify == null) {
            return;
        }
        if (isVerify) {
            try {
                presenter.getCertifyId(mData.getTenantDriverId(),
                        (String) FunctionUtils.exec(FunctionKey.FACE_VERIFY.FACE_VERIFY[0], "getMetaInfos", this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showGetCertifyIdView(final GetCertifyIdResult data) {
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getCertifyId())) {
            return;
        }
        LogManager.getInstance().uploadLog("ali_face_verify", "verify request |" + JsonUtil.objectToString(data));
        try {
            FunctionUtils.exec(new FunctionCallBack() {
                @Override
                public void onResult(Object... objects) {
                    LogManager.getInstance().uploadLog("ali_face_verify", "verify response |" + JsonUtil.objectToString(objects));
                    if (Config.environmentFlag_ZT==2) {
                        System.out.println(">>>>>>> 阿里云金融级活体人脸识别——活体验证 " + JsonUtil.objectToString(objects[0]));
                    }
                    // The first callback value is cast straight to int, so the module must report
                    // an Integer result code.
                    int resultNum = (int) (objects[0]);
                    if (1000 == resultNum || 2006 == resultNum) {
                        presenter.getFaceMatchResult(mData.getTaskId(), data.getCertifyId(), mData.getTenantDriverId());
                    } else if (1003 == resultNum) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_SaleActivity.this, "取消人脸验证，您将无法对运单进行任何操作");
                    } else if (1001 == resultNum) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_SaleActivity.this, "系统错误");
                    } else if (2002 == resultNum) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_SaleActivity.this, "网络错误");
                    } else if (2003 == resultNum) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_SaleActivity.this, "时间错误");
                    } else {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_SaleActivity.this, "未知错误");
                    }
                }
            }, new Object[]{FunctionKey.FACE_VERIFY.FACE_VERIFY[0], "verify", this, data.getCertifyId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null result and a false getResult both go to the closing dialog. The text is the server's
     * msg, or the unknown-error text when the result is null. Success only shows a toast.
     */
    @Override
    public void showGetFaceMatchResultView(FaceVerifyResult result) {
        if (result == null || !result.getResult()) {
            Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_SaleActivity.this, result == null ? "未知错误" : result.getMsg());
        } else {
            ToastUtils.showShortToast("人脸识别认证成功");
        }
    }

    /**
     * Load finished: passes control to Logic_Waybill.finishLoadAndCheckGoToNavi with the
     * presenter. It then queries the task-point message with code 3; the unloading path uses 5.
     */
    @Override
    public void showFinishLoadView() {
        Logic_Waybill.finishLoadAndCheckGoToNavi(this, mData, presenter);

        presenter.queryTaskPointMessage(mData.getTaskId(), 3);
    }

    /**
     * Posts a sign-in LogEvent with the saved user name, driver id and device id. It then asks
     * checkSendMOT with type 1, which showCheckSendMOTView receives with the same type, and
     * reloads the detail and steps.
     */
    @Override
    public void showArriveLoadPlaceSuccessView() {
        EventBus.getDefault().post(new LogEvent("doSign", mData.getTaskId(), "司机装点签到列表",
                "装点签到手机ID", PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name"),
                mData.getTenantDriverId(), Constants.DEVICE_ID));

        presenter.checkSendMOT(mData.getTaskId(), 1);

        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    /**
     * Same as the loading path, but the log describes the unloading point, a CloseNaviEvent is
     * posted, and checkSendMOT runs with type 2.
     */
    @Override
    public void showArriveUnloadPlaceSuccessView() {
        EventBus.getDefault().post(new LogEvent("doSign", mData.getTaskId(), "司机卸点签到列表",
                "卸点签到手机ID", PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name"),
                mData.getTenantDriverId(), Constants.DEVICE_ID));

        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
        EventBus.getDefault().post(new CloseNaviEvent());

        presenter.checkSendMOT(mData.getTaskId(), 2);
    }

    /**
     * End of the MOT chain: checkSendMOT, then showCheckSendMOTView when needSend is 1, then
     * getDeliveryPlace, then here. Logic_Mot_Waybill does the upload with the place list, and the
     * 1 or 2 type is carried through unchanged.
     */
    @Override
    public void showDeliveryPlaceView(int type, CheckSendMOTResult checkSendMOTResult, List<PlaceInfo> placeInfoList) {
        Logic_Mot_Waybill.uploadAndSupplyUploadMOT(this,
                presenter, type, mData,
                checkSendMOTResult, placeInfoList);
    }

    /**
     * Hands the list of unloaded tasks to Logic_Mot_Waybill.supplyUploadMOT together with the
     * presenter.
     */
    @Override
    public void showMOTUnloadedTaskListView(List<UnloadedTaskList> unloadedTaskList) {
        Logic_Mot_Waybill.supplyUploadMOT(this,
                presenter, unloadedTaskList);
    }

    @Override
    public void getLoadUnloadDistanceSuccess(int status, LoadUnloadInfo data) {

    }

    @Override
    public void showArriveLoadFailView(String distance) {

    }

    /**
     * After the trailer number is saved, reloads the detail and steps so setSwingNumber shows the
     * new value.
     */
    @Override
    public void updateSwingNumberSuccessView() {
        ToastUtils.showShortToast("修改成功");
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    /**
     * Only the detail is requested here. The step list follows, because showWaybillDetailView asks
     * for it again whenever the status is not -1 and the early return is not taken.
     */
    @Override
    public void showLoadFinishView() {
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * Sign-in succeeded: shows a toast and reloads the detail, which also brings fresh steps and
     * buttons.
     */
    @Override
    public void showSignSuccessView() {
        ToastUtils.showShortToast("签到成功");
        presenter.findWaybillDetail(mTaskId);
    }

    @Override
    public void closeAlert() {

    }

    @Override
    public void showMeasurePreviewView(List<AppointMeasureInfo> listData) {

    }

    @Override
    public void showInsideContractsView(List<InsideContractInfo> listData) {

    }

    @Override
    public void showApplyMeasureSuccess() {

    }

    @Override
    public void showInsideApplyMeasureSuccessView() {

    }

    /**
     * Factory appointment saved: shows a toast and reloads the detail, so the appointment buttons
     * reflect the new entry.
     */
    @Override
    public void appointTimeIntoFactorySuccess() {
        ToastUtils.showShortToast("预约成功");
        presenter.findWaybillDetail(mTaskId);
    }

    @Override
    public void showWhiteResultView(int status, CheckWhiteResult alertTipsInfo) {

    }

    @Override
    public void getMeasureConfigInfo(boolean data) {

    }

    @Override
    public void getServerTimeSuccess(String data) {

    }

    /**
     * The out-gate code was submitted again: shows a toast and reloads the detail, which refreshes
     * step 101 and its buttons.
     */
    @Override
    public void reapplyOutGateCodeSuccessView() {
        ToastUtils.showShortToast("重新提交成功");
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * The out-gate code application was sent: shows a toast and reloads the detail.
     */
    @Override
    public void applyElecCardSuccessView() {
        ToastUtils.showShortToast("申请已提交");
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * Passes the weight-note data into the load/unload dialog, which is normally open at this
     * point.
     */
    @Override
    public void showWeightNoteAIDCView(WeightNoteInfo data) {
        alertDialogLoadOrUnloadInfo.setWeightNoteData(data);
    }

    /**
     * Caches the vehicle for later renders and passes it to the load/unload dialog.
     */
    @Override
    public void showVehicleInfoView(VehicleInfo data) {
        mCurVehicleInfo = data;
        alertDialogLoadOrUnloadInfo.setVehicleInfo(mCurVehicleInfo);
    }

    /**
     * Action 1 is the loading work photo and 2 the unloading one, matching the checkVehicleNo
     * calls in showTakePhotoDialog. Both dialogs exist by then, because that check is only sent
     * after their photo step. Any other action is ignored.
     */
    @Override
    public void showCheckVehicleNoView(int action, Integer beSame, String message) {
        if (action == 1) {
            alertDialogUploadLoadWorkPhoto.setTips(beSame, message);
        } else if (action == 2) {
            alertDialogUploadUnloadWorkPhoto.setTips(beSame, message);
        }
    }

    /**
     * Shows a toast, closes the loading work-photo dialog and reloads the detail. The reload
     * refreshes step 13, so load finish can replace the upload button.
     */
    @Override
    public void showUploadLoadingOperationPhotoSuccess() {
        ToastUtils.showShortToast("上传装车作业照成功");
        alertDialogUploadLoadWorkPhoto.dismiss();
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * Unloading counterpart: closes its dialog and reloads the detail, so step 14 can unlock
     * unload finish.
     */
    @Override
    public void showUploadUnloadingOperationPhotoSuccess() {
        ToastUtils.showShortToast("上传卸车作业照成功");
        alertDialogUploadUnloadWorkPhoto.dismiss();
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * Only needSend 1 continues. The place ids are strings parsed with Long.valueOf, so they must
     * be numeric. The type passes on unchanged to getDeliveryPlace.
     */
    @Override
    public void showCheckSendMOTView(final CheckSendMOTResult data, final int type) {
        if(data.getNeedSend() == 1) {
            presenter.getDeliveryPlace(type, data, Long.valueOf(mData.getLoadingPlaceId()), Long.valueOf(mData.getUnloadingPlaceId()));
        }
    }

    /**
     * No open charge/swap application, so unloading goes on to the checks in unloadFinish.
     */
    @Override
    public void showNoApplyChargeElectricView() {
        unloadFinish();
    }

    /**
     * A charge is still running: only a notice is shown, and unloading does not continue from this
     * branch.
     */
    @Override
    public void showChargingElectricView(String message) {
        OneButtonDialog dialog = new OneButtonDialog(this);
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
     * An application still exists. "Cancel" only closes the dialog and stops the unload. "Confirm
     * cancel" cancels the app task, and showCancelAppTaskView then continues to unloadFinish.
     */
    @Override
    public void showExistApplyChargeElectricView(String message) {
        NormalButtonDialog dialog = new NormalButtonDialog(this);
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
     * Logic_Waybill sets the charge/swap button from this record and the current detail.
     */
    @Override
    public void showChargeElectricView(ChargeElectricRecordInfo data) {
        Logic_Waybill.setChargeAndSwapPowerBtn(mData, data, mChargeAndSwapPowerBtn);
    }

    /**
     * The charge application was cancelled: shows a toast and continues the unload that
     * showExistApplyChargeElectricView paused.
     */
    @Override
    public void showCancelAppTaskView() {
        ToastUtils.showShortToast("取消成功");
        unloadFinish();
    }

    /**
     * Passes the task-point message to Logic_Waybill together with the presenter and the current
     * detail.
     */
    @Override
    public void showTaskPointMessageView(TaskPointMessageInfo data) {
        Logic_Waybill.setShowTaskPointMessageView(this, presenter, mData, data);
    }

    /**
     * The sign button first checks the Epac information, and a valid result goes on to the sign
     * dialog.
     */
    @Override
    public void showDriverEpacInfoSuccessView() {
        doSign();
    }

    /**
     * Invalid Epac information opens a dialog whose single button asks the presenter for the
     * current data. It cannot be closed by touching outside, so the driver either uploads or uses
     * back.
     */
    @Override
    public void showDriverEpacInfoInvalidView() {
        GeneralDialogWithButton dialog = new GeneralDialogWithButton(this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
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
     * Opens the prevention-registration page, passing the existing data when there is any.
     */
    @Override
    public void showDriverEpacInfoView(DriverEpacInfo data) {
        if (data == null) {
            AppConfig.goToFangYiH5(this);
        } else {
            AppConfig.goToFangYiH5(this, data);
        }
    }

    @Override
    public void showLongFail(String message) {
        ToastUtils.showLongToast(message);
    }

    /**
     * When the ERP weigh data is not ready, shows the erp_info_is_loading text instead of the
     * dialog.
     */
    @Override
    public void showErpWeighByErpNumFail() {
        showOneButtonDialog(getString(R.string.erp_info_is_loading));
    }

    /**
     * On the WheBgWeigh 1 path, the load/unload dialog opens only here, after the ERP weigh data
     * has been filled in.
     */
    @Override
    public void showErpWeighByErpNumView(ERPInfo erpInfo) {
        alertDialogLoadOrUnloadInfo.setErpWeighInfo(erpInfo);
        alertDialogLoadOrUnloadInfo.show();
    }

    /**
     * Shared failure callback: shows the message as a toast and closes a running refresh, so the
     * spinner cannot stay on after a failed reload.
     */
    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(message);
        if (mRefresh.getState() == RefreshState.Refreshing) {
            mRefresh.finishRefresh();
        }
    }

    /**
     * Type 1 comes from the loading-arrival confirmation and type 2 from the unloading one. For
     * type 1, uploadFlag 0 leaves background tracing off. Any other flag posts an Add UploadRoute
     * ServiceEvent with the task, the vehicle, the server's interval and the current time as
     * preTime. Type 2 posts a Delete that carries only the task id.
     */
    @Override
    public void showUploadVehicleTraceView(UploadRoutResult data, final int type) {
        if (type == 1) {
            if (data.getUploadFlag() == 0) {
                if (Config.environmentFlag_ZT==2) {
                    FileUtils.writeLog("销售物流，运单：" + mData.getTaskNo() + "不需要上传轨迹");
                }
            } else {
                if (Config.environmentFlag_ZT==2) {
                    FileUtils.writeLog("销售物流，运单：" + mData.getTaskNo() + "开启后台上传轨迹");
                }
                DB_WaybillRoute biGGG = new DB_WaybillRoute();
                biGGG.setTaskId(mData.getTaskId());
                biGGG.setVehicleNo(mData.getVehicleNo());
                biGGG.setInterval(data.getInterval());
                biGGG.setPreTime(System.currentTimeMillis());
                EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadRoute, ServiceEvent.OperationType.Add, biGGG));
            }
        } else if (type == 2) {
            if (Config.environmentFlag_ZT==2) {
                FileUtils.writeLog("销售物流，运单：" + mData.getTaskNo() + "关闭后台上传轨迹");
            }
            DB_WaybillRoute biGGG = new DB_WaybillRoute();
            biGGG.setTaskId(mData.getTaskId());
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadRoute, ServiceEvent.OperationType.Delete, biGGG));
        }
    }

    /**
     * The expense-cost helper draws the fee list for the current detail. It is only requested from
     * status 6 on.
     */
    @Override
    public void showQueryTaskFeeView(List<WaybillFeeInfo> data) {
        logicWaybillExpenseCostInfo.setExpenseCostInfoView(mData, data);
    }

    /**
     * Both location permissions must already be granted, or nothing opens. The navigation screen
     * gets the source, task id and number, driver name, vehicle and unloading place.
     */
    @Override
    public void showVehicleAndPlaceView(VehicleInfo vehicleInfo, PlaceInfo placeInfo, String source) {
        if (!AppConfig.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }
        ARouter.getInstance().build("/bsul/driver/waybill/custom_amap_navi_activity")
                .withString("source", source)
                .withString("task_id", mTaskId)
                .withString("task_no", mData.getTaskNo())
                .withString("driver_name", mData.getDriverName())
                .withSerializable("vehicle_info", vehicleInfo)
                .withSerializable("unload_place_info", placeInfo)
                .navigation();
    }

    /**
     * Uses the parent's customDialog, so only one progress dialog exists. Each show must be
     * matched by a hide, as the location callbacks do.
     */
    @Override
    public void showProgressDialog(String message) {
        customDialog.setText(message);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /**
     * Buttons inside tracking rows; position indexes mList directly. Re-upload maps step 3 to
     * dialog type "3", step 5 to "4" and step 102 to "7", and remembers the step code. Any other
     * step only starts the location lookup. For step 3 and for supply upload, WheBgWeigh 1 first
     * fetches ERP weigh data by measure number and shows the dialog from showErpWeighByErpNumView.
     * Without a measure number, a wait message appears instead.
     */
    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.item_tracking_point__re_upload:            //  重新上传
                // Starts the location lookup before the dialog opens, because a pound-bill photo
                // needs mAddress for its watermark. If the photo is taken before the lookup
                // returns, the camera refuses.
                getAddress();
                if (mList.get(position).getStepCode() == 3) {
                    mClickWaybillStatusStepCode = mList.get(position).getStepCode();
                    alertDialogLoadOrUnloadInfo.setData("3", mData);
                    alertDialogLoadOrUnloadInfo.setInfoType(mData);

                    if (mData.getWheBgWeigh() == 1) {
                        if (TextUtils.isEmpty(mData.getMeasureNum())) {
                            showOneButtonDialog("暂无计量编号，请稍后");
                        } else {
                            presenter.getErpWeighByErpNum(mData.getMeasureNum());
                        }
                    } else {
                        alertDialogLoadOrUnloadInfo.show();
                    }
                } else if (mList.get(position).getStepCode() == 5) {
                    mClickWaybillStatusStepCode = mList.get(position).getStepCode();
                    alertDialogLoadOrUnloadInfo.setData("4", mData);
                    alertDialogLoadOrUnloadInfo.setInfoType(mData);
                    alertDialogLoadOrUnloadInfo.show();
                } else if (mList.get(position).getStepCode() == 102) {
                    mClickWaybillStatusStepCode = mList.get(position).getStepCode();
                    alertDialogLoadOrUnloadInfo.setData("7", mData);
                    alertDialogLoadOrUnloadInfo.setInfoType(mData);
                    alertDialogLoadOrUnloadInfo.show();
                }
                break;
            case R.id.item_tracking_point__supply_upload:        //  补充上传
                getAddress();
                alertDialogLoadOrUnloadInfo.setData("5", mData);
                alertDialogLoadOrUnloadInfo.setInfoType(mData);

                if (mData.getWheBgWeigh() == 1) {
                    if (TextUtils.isEmpty(mData.getMeasureNum())) {
                        showOneButtonDialog("暂无计量编号，请稍后");
                    } else {
                        presenter.getErpWeighByErpNum(mData.getMeasureNum());
                    }
                } else {
                    alertDialogLoadOrUnloadInfo.show();
                }
                break;
            // Opens place selection with the current unloading place. A
            // ChangeUnloadingPlaceSuccessEvent from that screen later reloads the detail.
            case R.id.item_tracking_point__change_unload:        //  修改卸点
                ARouter.getInstance().build("/bsul/driver/waybill/select_place_activity")
                        .withLong("subProtocolId", mData.getSubProtocolId())
                        .withLong("placeId", Long.valueOf(mData.getUnloadingPlaceId()))
                        .withString("task_id", mTaskId)
                        .navigation();
                break;
            case R.id.item_tracking_point__photo:
                if (!TextUtils.isEmpty(mList.get(position).getPhotoUrl())) {
                    AppConfig.goToPhotoActivity(this, mList.get(position).getPhotoUrl());
                }
                break;
            case R.id.item_tracking_point__out_gate_code_content:
                goToOutGateCodeDetailActivity();
                break;
            // Same target as the page-level add-work-load-number button: the apply-out-gate-code
            // screen for this task. Its OutGateCodeEvent later brings a reload.
            case R.id.item_tracking_point__work_load_no__add:
                ARouter.getInstance().build("/bsul/driver/waybill/apply_out_gate_code_activity")
                        .withString("taskId", mTaskId)
                        .navigation(this);
                break;
        }
    }

    /**
     * Main click dispatcher; rapid repeat taps are dropped. Only the call button checks mData for
     * null, so every other case needs the detail to be loaded already.
     */
    @Override
    public void onClick(View view) {
        if (AppUtils.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.activity_waybill_detail_sale__call:             //  拨打电话
                if (mData == null) {
                    return;
                } else if (mData.getTaskStatus() <= 2) {
                    showCallPhoneDialog(mData.getLoadingPhone());
                } else {
                    showCallPhoneDialog(mData.getUnloadingPhone());
                }
                break;
            case R.id.activity_waybill_detail_sale__navi_btn:            //  导航
                Logic_Waybill.clickNavi(this, mData, presenter);
                break;
            // Three buttons share one dialog: reappoint-into-factory, appoint-enter-factory and
            // reappoint. All are throttled in showAlertIntoFactoryAppoint.
            case R.id.activity_waybill_detail_sale__reappoint_into_factory:
            case R.id.activity_waybill_detail_sale__appoint_enter_factory:
            case R.id.activity_waybill_detail_sale__reappoint:// 预约进厂
                showAlertIntoFactoryAppoint();
                break;
            case R.id.activity_waybill_detail_sale__into_gate:
            case R.id.activity_waybill_detail_sale__out_gate:
                showAlertDialogAppointGate();
                break;

            case R.id.activity_waybill_detail_sale__out_gate_code:
            case R.id.activity_waybill_detail_sale__out_gate_code_detail:
                goToOutGateCodeDetailActivity();
                break;
            case R.id.activity_waybill_detail_sale__reapply_out_gate_code:
                goToReapplyOutGateCode();
                break;
            case R.id.activity_waybill_detail_sale__work_load_info__more:
                showWorkLoadInfoDialog();
                break;
            case R.id.activity_waybill_detail_sale__swing_number__change:
                showSwingNumberDialog(false);
                break;
            case R.id.activity_waybill_detail_sale__change_appoint:
                ARouter.getInstance().build("/bsul/driver/auto_dispatch/change_appoint_activity")
                        .withSerializable("wayDetailInfo", mData)
                        .navigation();
                break;
            case R.id.activity_waybill_detail_sale__charge_and_swap_power:
            case R.id.activity_waybill_detail_sale__see_charge_and_swap_power:
                goToAppointElectricActivity();
                break;
            case R.id.activity_waybill_detail_sale__factory_navi_btn:
                Logic_Waybill.clickFactoryNavi(mData);
                break;
            case R.id.activity_waybill_detail_sale__cancel:          //  取消取单
                Logic_Waybill.clickCancelButton(this, presenter,mData);
                break;
            // Taking an order has two steps. The agreement is fetched first, and the take-order
            // request goes out only after the driver confirms it in the entrust dialog.
            case R.id.activity_waybill_detail_sale__take_order:          //  接单
                presenter.getCarrierCollectionAgreement(mData.getTaskId());
                break;
            // Both arrival buttons pass the current status. signLoadOrUnloadPlace acts only on
            // status 1 (loading) or 3 (unloading).
            case R.id.activity_waybill_detail_sale__arrive_load:        //  到达装点
            case R.id.activity_waybill_detail_sale__arrive_unload:        //  到达卸点
                signLoadOrUnloadPlace(mData.getTaskStatus());
                break;
            case R.id.activity_waybill_detail_sale__load_finish:          //  装货完成
                loadFinish();
                break;
            // Start of the unload-finish chain: abnormal check, then the charge/swap application
            // check, then unloadFinish, then the dialog with type "2".
            case R.id.activity_waybill_detail_sale__unload_finish:          //  卸货完成
                presenter.getAbnormalWaybill(mTaskId);
                break;
            // Signing first checks the Epac information by mobile number and plate. The dialog
            // comes later, from showDriverEpacInfoSuccessView.
            case R.id.activity_waybill_detail_sale__sign:          //  签到
                presenter.getDriverEpacInfoGuard(mData.getDriverMobile(), mData.getVehicleNo());
                break;
            case R.id.activity_waybill_detail_sale__add_work_load_no:          //  添加提货单号
                ARouter.getInstance().build("/bsul/driver/waybill/apply_out_gate_code_activity")
                        .withString("taskId", mTaskId)
                        .navigation(this);
                break;
            case R.id.activity_waybill_detail_sale__apply_out_gate_code:
                goToApplyOutGateCodeActivity();
                break;
            case R.id.activity_waybill_detail_sale__upload_load_work_photo:             //  上传装车作业照片
                showUploadLoadWorkPhotoDialog();
                break;
            case R.id.activity_waybill_detail_sale__upload_unload_work_photo:            //  上传卸车作业照片
                showUploadUnloadWorkPhotoDialog();
                break;
            default:
                break;
        }
    }

    private void setWaybillIdView(WayDetailInfo data) {
        Logic_Waybill.setWaybillIdView(data, mWaybillIdTV);
    }

    /**
     * Hides the owner row when there is no owner, and shows and fills it otherwise.
     */
    private void setGoodsOwnerView(WayDetailInfo data) {
        if (TextUtils.isEmpty(data.getGoodsOwner())) {
            mGoodsOwnerLlt.setVisibility(View.GONE);
        } else {
            mGoodsOwnerLlt.setVisibility(View.VISIBLE);
            mGoodsOwnerTV.setText(data.getGoodsOwner());
        }
    }

    /**
     * Shows only the first delivery-release entry in the card and "-" for each empty field. The
     * "more" link shows the full list in a dialog. A null or empty list hides the card.
     */
    private void setWorkLoadInfoView(WayDetailInfo data) {
        if (data.getEntrustmentDeliveryReleaseDTOList() == null
                || data.getEntrustmentDeliveryReleaseDTOList().size() == 0) {
            mWorkLoadInfoLlt.setVisibility(View.GONE);
        } else {
            WorkLoadInfo workLoadInfo = data.getEntrustmentDeliveryReleaseDTOList().get(0);

            mWorkLoadInfoLlt.setVisibility(View.VISIBLE);
            mWorkLoadNoTV.setText(TextUtils.isEmpty(workLoadInfo.getDeliveryReleaseNo()) ? "-" : workLoadInfo.getDeliveryReleaseNo());
            mWorkLoadOrderNoTV.setText(TextUtils.isEmpty(workLoadInfo.getOrderNoTime()) ? "-" : workLoadInfo.getOrderNoTime());
            mWorkLoadSpecsTV.setText(TextUtils.isEmpty(workLoadInfo.getSpcMark()) ? "-" : workLoadInfo.getSpcMark());
        }
    }

    /**
     * The row is always visible. Before status 3 it shows the planned loading time, and from 3 on
     * the actual one. A null or empty value passes straight through unformatted; only non-empty
     * values go through SwitchCreateTime.
     */
    private void setStartTimeView(WayDetailInfo data) {
        mStartTimeLlt.setVisibility(View.VISIBLE);

        if (data.getTaskStatus() < 3) {
            mStartTimeTextTV.setText(R.string.plan_load_time_);
            mStartTimeTV.setText(TextUtils.isEmpty(data.getForecastLoadingTime()) ? data.getForecastLoadingTime() : DateUtils.SwitchCreateTime(data.getForecastLoadingTime()));
        } else {
            mStartTimeTextTV.setText(R.string.load_time_);
            mStartTimeTV.setText(TextUtils.isEmpty(data.getLoadingTime()) ? data.getLoadingTime() : DateUtils.SwitchCreateTime(data.getLoadingTime()));
        }
    }

    /**
     * The unloading time row shows only from status 5 on, with the same rule: empty values pass
     * through and non-empty ones are reformatted.
     */
    private void setEndTimeView(WayDetailInfo data) {
        if (data.getTaskStatus() >= 5) {
            mUnloadTimeLlt.setVisibility(View.VISIBLE);
            mEndTimeTV.setText(TextUtils.isEmpty(data.getUnloadingTime()) ? data.getUnloadingTime() : DateUtils.SwitchCreateTime(data.getUnloadingTime()));
        } else {
            mUnloadTimeLlt.setVisibility(View.GONE);
        }
    }

    private void setAppointIntoFactoryView(WayDetailInfo data) {
        Logic_Waybill.setBGSaleAppointIntoFactoryView(data, mChangeAppointBtn, mReappointIntoFactoryBtn);
    }

    /**
     * The row is hidden for status -1 or when WheBgWeigh is 0. Measure status null shows pending
     * (blue), 2 shows failed (red) and 0 shows in progress (blue). Any other value shows success,
     * in green with the measure number when there is one, and in blue without it.
     */
    private void setMeasureAppointAndGateAppointView(WayDetailInfo data) {
        if (data.getTaskStatus() == -1) {
            mMeasureAppointAndGateAppointLlt.setVisibility(View.GONE);
            return;
        }

        if (data.getWheBgWeigh() == 0) {
            mMeasureAppointAndGateAppointLlt.setVisibility(View.GONE);
            return;
        } else {
            mMeasureAppointAndGateAppointLlt.setVisibility(View.VISIBLE);
        }

        if (mData.getMeasureStatus()==null) {
            mMeasureAppointStatusTV.setText("待预约");
            mMeasureAppointStatusTV.setTextColor(getResources().getColor(R.color.common_blue));
        } else if (mData.getMeasureStatus()==2) {
            mMeasureAppointStatusTV.setText("预约失败");
            mMeasureAppointStatusTV.setTextColor(getResources().getColor(R.color.font_red));
        } else if (mData.getMeasureStatus()==0) {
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

    private void setTransUnitPriceView(WayDetailInfo data) {
        mTransportUnitPriceLlt.setVisibility(View.GONE);
    }

    private void setOutGateCodeView(WayDetailInfo data) {
        mOutGateCodeLlt.setVisibility(View.GONE);
    }

    /**
     * Order matters only for setShowTrackingPointView. It sends the step query, and the answer to
     * that query finally sets the action buttons.
     */
    private void setWaybillStatusView(WayDetailInfo data) {
        setShowCancelShowView(data);
        //  评价组件
        setShowReviewView(data);
        // 运单轨迹
        setShowTrackingPointView(data);
        //  取消、下一步
        setShowCancelAndNextButtonLltView(data);
        //  费用详情
        setShowExpenseCostInfoView(data);
    }

    private void setShowCancelShowView(WayDetailInfo data) {
        // The cancelled label shows only at status -1.
        mCancelShowBtn.setVisibility(data.getTaskStatus() == -1 ? View.VISIBLE : View.GONE);
    }

    private void setShowReviewView(WayDetailInfo data) {
        // The review section shows only at status 5.
        if (data.getTaskStatus() == 5) {
            mReviewLlt.setVisibility(View.VISIBLE);
        } else {
            mReviewLlt.setVisibility(View.GONE);
        }
    }

    /**
     * Status -1 hides the tracking list and skips the step query. showWaybillStatusView then does
     * not run, and the button frame is hidden anyway by setShowCancelAndNextButtonLltView.
     */
    private void setShowTrackingPointView(WayDetailInfo data) {
        if (data.getTaskStatus() == -1) {
            mTrackingPointLlt.setVisibility(View.GONE);
        } else {
            mTrackingPointLlt.setVisibility(View.VISIBLE);
            presenter.findWaybillTrackingStatus(data.getTaskId());
        }
    }

    private void setShowCancelAndNextButtonLltView(WayDetailInfo data) {
        // The action-button frame shows for statuses 0 to 4 inclusive. Cancelled (-1) and status 5
        // or above hide it.
        if (data.getTaskStatus() >= 0 && data.getTaskStatus() <= 4) {
            mChangeStatusButtonFlt.setVisibility(View.VISIBLE);
        } else {
            mChangeStatusButtonFlt.setVisibility(View.GONE);
        }
    }

    private void setShowExpenseCostInfoView(WayDetailInfo data) {
        // Below status 6 the fee section is hidden; from 6 on the fees are queried and drawn in
        // showQueryTaskFeeView.
        if (data.getTaskStatus() < 6) {
            logicWaybillExpenseCostInfo.invisibleExpenseConstInfoView();
        } else {
            presenter.queryTaskFee(mTaskId);
        }
    }

    /**
     * Hides every action button, then shows one group for the status. Status 0 shows cancel and
     * take-order. 1 shows arrival or appointment buttons. 2 shows load photo or load finish. 3
     * shows out-gate or unloading-arrival buttons. 4 shows unload photo or unload finish. Any
     * other status leaves all buttons hidden.
     */
    private void setWaybillButtonView(WayDetailInfo data) {
        // 隐藏所有按钮
        invisableAllWaybillButton();
        switch (data.getTaskStatus()) {
            case 4:
                setUnloadFinishBtnView(data);
                break;
            case 3:   //装货完成
                setArriveUnloadBtnView(data);
                break;
            case 2:
                setLoadFinishBtnView();
                break;
            case 1:   //已接单
                setArriveLoadBtnView();
                break;
            case 0:    //已派单
                mCancelBtn.setVisibility(View.VISIBLE);
                mTakeOrderBtn.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void invisableAllWaybillButton() {
        mCancelBtn.setVisibility(View.GONE);      //  取消取单
        mTakeOrderBtn.setVisibility(View.GONE);   //  接单
        mArriveLoadBtn.setVisibility(View.GONE);        //  到达装点
        mUploadLoadWorkPhotoBtn.setVisibility(View.GONE);       //  上传装车作业照
        mLoadFinishBtn.setVisibility(View.GONE);        //  装货完成
        mArriveUnloadBtn.setVisibility(View.GONE);      //  到达卸点
        mUploadUnloadWorkPhotoBtn.setVisibility(View.GONE);     //  上传卸车作业照
        mUnloadFinishBtn.setVisibility(View.GONE);      //  卸货完成
        mSignBtn.setVisibility(View.GONE);      //  签到
        mAddWorkLoadNoBtn.setVisibility(View.GONE);     //  添加提货单
        mApplyOutGateCodeBtn.setVisibility(View.GONE);      //  申请出门证
        mReapplyOutGateCodeBtn.setVisibility(View.GONE);     //  重新申请出门证
        mAppointingBtn.setVisibility(View.GONE);      //  预约中
        mReappointBtn.setVisibility(View.GONE);     //  重新预约
        mAppointEnterFactoryBtn.setVisibility(View.GONE);       //  预约入厂
        mOutGateCodeDetailBtn.setVisibility(View.GONE);     //  出门证详情
    }

    /**
     * With WheElecBillOfLadingSync 0, cancel and arrive-at-loading show. Otherwise only the first
     * appointment is read, and the checks below run in order, so an earlier match wins. No
     * appointment, or a review of null or 2, shows cancel and appoint-enter-factory.
     */
    private void setArriveLoadBtnView() {

        if (mData.getWheElecBillOfLadingSync() == 0) {
            mCancelBtn.setVisibility(View.VISIBLE);
            mArriveLoadBtn.setVisibility(View.VISIBLE);
        } else {
            if (mData.getAppointmentDTOList()==null
                    || mData.getAppointmentDTOList().size() == 0) {
                mCancelBtn.setVisibility(View.VISIBLE);
                mAppointEnterFactoryBtn.setVisibility(View.VISIBLE);
            } else if (mData.getAppointmentDTOList().get(0).getReview() == null) {
                mCancelBtn.setVisibility(View.VISIBLE);
                mAppointEnterFactoryBtn.setVisibility(View.VISIBLE);
            } else if (mData.getAppointmentDTOList().get(0).getReview() == 2) {
                mCancelBtn.setVisibility(View.VISIBLE);
                mAppointEnterFactoryBtn.setVisibility(View.VISIBLE);
            } else if (mData.getAppointmentDTOList().get(0).getReview() == 0) {
                mCancelBtn.setVisibility(View.VISIBLE);
                mAppointingBtn.setVisibility(View.INVISIBLE);
            } else if (TextUtils.isEmpty(mData.getAppointmentDTOList().get(0).getAppointmentDate())) {
                mCancelBtn.setVisibility(View.VISIBLE);
                mAppointEnterFactoryBtn.setVisibility(View.VISIBLE);
            } else if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 5) {
                mCancelBtn.setVisibility(View.VISIBLE);
                mReappointBtn.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(mData.getAppointmentDTOList().get(0).getBatchStat())) {
                // Batch stat "02" shows only cancel. Any other batch stat shows arrive-at-loading
                // for appointment status 2, 3 or 4, and no button for status 1 or any other value.
                if (TextUtils.equals(mData.getAppointmentDTOList().get(0).getBatchStat(), "02")) {
                    mCancelBtn.setVisibility(View.VISIBLE);
                } else {
                    if (mData.getAppointmentDTOList().get(0).getAppointmentStatus()==1) {
                    } else if (mData.getAppointmentDTOList().get(0).getAppointmentStatus()==2) {
                        mArriveLoadBtn.setVisibility(View.VISIBLE);

                    } else if (mData.getAppointmentDTOList().get(0).getAppointmentStatus()==3
                            || mData.getAppointmentDTOList().get(0).getAppointmentStatus()==4) {
                        mArriveLoadBtn.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Without a batch stat, appointment status 0 shows cancel and sign; every other
                // status shows arrive-at-loading.
                if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 0) {
                    mCancelBtn.setVisibility(View.VISIBLE);
                    mSignBtn.setVisibility(View.VISIBLE);
                } else {
                    mArriveLoadBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * If step 13 exists and its step time is empty, the loading work photo is still due and only
     * the upload button shows. If step 13 is absent or has a time, load finish shows. For example,
     * step 13 with stepTime "" shows the upload button.
     */
    private void setLoadFinishBtnView() {
        TaskStatusList upLoadWorkPhotoInfo = Logic_Waybill.getTaskStatus(mList, 13);
        if (upLoadWorkPhotoInfo != null
                && TextUtils.isEmpty(upLoadWorkPhotoInfo.getStepTime())) {
            mUploadLoadWorkPhotoBtn.setVisibility(View.VISIBLE);
        } else {
            mLoadFinishBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When WhetherElecAccess is not 1, arrive-at-unloading shows at once. Otherwise a pending step
     * 104 (present, with no time) shows add-work-load-number. After that, step 101 decides.
     * Missing: a toast and no button. Empty, 0 or 1: apply. -1: reapply. 2: no button. Any other
     * number: arrive-at-unloading. For example, "3" shows arrive. The status must be numeric for
     * Integer.valueOf.
     */
    private void setArriveUnloadBtnView(WayDetailInfo data) {
        if (data.getWhetherElecAccess() != 1) {
            mArriveUnloadBtn.setVisibility(View.VISIBLE);
            return;
        }
        TaskStatusList upUnloadWorkPhotoInfo = Logic_Waybill.getTaskStatus(mList, 104);
        if (upUnloadWorkPhotoInfo != null
                && TextUtils.isEmpty(upUnloadWorkPhotoInfo.getStepTime())) {
            mAddWorkLoadNoBtn.setVisibility(View.VISIBLE);
            return;
        }
        TaskStatusList elecCardInfo = Logic_Waybill.getTaskStatus(mList, 101);

        if (elecCardInfo == null) {
            ToastUtils.showShortToast("未找到申请电子出门证节点");
            return;
        } else {
            // -1 matches no case in the switch below, so status 2 leaves every button hidden.
            int applyElecCardStatus = -1;
            if (TextUtils.isEmpty(elecCardInfo.getStepStatus())
                    || Integer.valueOf(elecCardInfo.getStepStatus()) == 0
                    || Integer.valueOf(elecCardInfo.getStepStatus()) == 1) {
                applyElecCardStatus = 1;
            } else if (Integer.valueOf(elecCardInfo.getStepStatus()) == -1) {
                applyElecCardStatus = 2;
            } else if (Integer.valueOf(elecCardInfo.getStepStatus()) != 2) {
                if (Integer.valueOf(elecCardInfo.getStepStatus()) == 3) {
                    TextUtils.isEmpty(elecCardInfo.getStepExtrValue());
                }
                applyElecCardStatus = 3;
            }

            switch (applyElecCardStatus) {
                case 1:     //  待申请
                    mApplyOutGateCodeBtn.setVisibility(View.VISIBLE);
                    break;
                case 2:     //  未通过
                    mReapplyOutGateCodeBtn.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mArriveUnloadBtn.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * If step 14 exists with an empty time, the unloading work photo comes first. Otherwise unload
     * finish shows.
     */
    private void setUnloadFinishBtnView(WayDetailInfo data) {
        TaskStatusList upUnloadWorkPhotoInfo = Logic_Waybill.getTaskStatus(mList, 14);
        if (upUnloadWorkPhotoInfo != null
                && TextUtils.isEmpty(upUnloadWorkPhotoInfo.getStepTime())) {
            mUploadUnloadWorkPhotoBtn.setVisibility(View.VISIBLE);
        } else {
            mUnloadFinishBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the location lookup for the watermark and sets the dialog to type "1". WheBgWeigh 1
     * first needs a measure number and the ERP weigh data, and the dialog then opens from
     * showErpWeighByErpNumView; otherwise it opens at once.
     */
    private void loadFinish() {
        getAddress();

        alertDialogLoadOrUnloadInfo.setData("1", mData);
        alertDialogLoadOrUnloadInfo.setInfoType(mData);

        if (mData.getWheBgWeigh() == 1) {
            if (TextUtils.isEmpty(mData.getMeasureNum())) {
                showOneButtonDialog("暂无计量编号，请稍后");
            } else {
                presenter.getErpWeighByErpNum(mData.getMeasureNum());
            }
        } else {
            alertDialogLoadOrUnloadInfo.show();
        }
    }

    /**
     * Stops with a toast when the actual loading weight is 0 and WheBgWeigh is 1, or when either
     * pricing mode is 1. The customer mode is unboxed, so it must not be null. For example,
     * WheBgWeigh 0, customer mode 1 and weight 0 shows the toast. Otherwise it opens the dialog
     * with type "2".
     */
    private void unloadFinish() {
        if (mData.getWheBgWeigh()==1
                && mData.getLoadingActualWeight() == 0) {
            ToastUtils.showShortToast("请先补充上传装车信息");
            return;
        }

        if (mData.getCustomerPricingMode().intValue() == 1
                || mData.getDriverPricingMode() == 1) {

            if (mData.getLoadingActualWeight() == 0) {
                ToastUtils.showShortToast("请先补充上传装车信息");
                return;
            }
        }

        getAddress();
        alertDialogLoadOrUnloadInfo.setData("2", mData);
        alertDialogLoadOrUnloadInfo.setInfoType(mData);
        alertDialogLoadOrUnloadInfo.show();

        //  销毁后台自动调度服务
        if (mData.getReceivingMode() == 4) {
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.Off));
        }
    }

    /**
     * A new dialog on each call. isFinish is true only for the automatic prompt in
     * showWaybillDetailView, where cancelling closes the page; from the change link, cancelling
     * just leaves the dialog.
     */
    private void showSwingNumberDialog(final boolean isFinish) {
        dialogInputSwingNumber = new AlertDialogInputSwingNumber(this);
        dialogInputSwingNumber.setListener(new AlertDialogInputSwingNumber.OnClickListener() {
            @Override
            public void confirm(String swingNumber) {
                presenter.updateSwingVehicleNo(mData.getTaskId(), swingNumber);
            }

            @Override
            public void cancel() {
                if (isFinish) {
                    finish();
                }
            }
        });
        dialogInputSwingNumber.show();
    }

    /**
     * The dialog gets the whole delivery-release list, while the card on the page shows only its
     * first entry.
     */
    private void showWorkLoadInfoDialog() {
        List<WorkLoadInfo> listData = mData.getEntrustmentDeliveryReleaseDTOList();
        AlertDialogWorkLoadInfo dialog = new AlertDialogWorkLoadInfo(this, listData);
        dialog.show();
    }

    /**
     * Status 1 asks to confirm arrival at loading and status 3 at unloading; any other status
     * shows nothing. "Yes" sends the arrival and one trace point with flag 0 together. The trace
     * type (1 or 2) comes back in showUploadVehicleTraceView to start or stop background route
     * upload.
     */
    private void showArriveLoadOrUnloadDialog(final int taskStatus, final String placeId, final LocationInfo locationInfo) {
        if (taskStatus == 1) {
            Tools.commonDialogTwoBtn(this, "温馨提示", "是否确定到达装点",
                    "是", (dialogInterface, i) -> {
                        dialogInterface.dismiss();

                        presenter.findWaybillArriveLoadPlace(mTaskId, locationInfo);

                        ReqTraceInfo reqTraceInfo = new ReqTraceInfo();
                        reqTraceInfo.setBizId(Long.valueOf(mTaskId));
                        reqTraceInfo.setVehicleNo(mData.getVehicleNo());
                        reqTraceInfo.setAmapLatitude(String.valueOf(locationInfo.getLatitude()));
                        reqTraceInfo.setAmapLongitude(String.valueOf(locationInfo.getLongitude()));
                        reqTraceInfo.setSpeed(String.valueOf(locationInfo.getSpeed()));
                        reqTraceInfo.setAngle(String.valueOf(locationInfo.getBearing()));
                        reqTraceInfo.setFlag(0);
                        presenter.uploadVehicleTrace(reqTraceInfo, 1);
                    }
                    , "否", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    });
        } else if (taskStatus == 3) {
            Tools.commonDialogTwoBtn(this, "温馨提示", "是否确定到达卸点",
                    "是", (dialogInterface, i) -> {
                        dialogInterface.dismiss();

                        presenter.findWaybillArriveUnloadPlace(mTaskId, placeId, locationInfo);

                        ReqTraceInfo reqTraceInfo = new ReqTraceInfo();
                        reqTraceInfo.setBizId(Long.valueOf(mTaskId));
                        reqTraceInfo.setVehicleNo(mData.getVehicleNo());
                        reqTraceInfo.setAmapLatitude(String.valueOf(locationInfo.getLatitude()));
                        reqTraceInfo.setAmapLongitude(String.valueOf(locationInfo.getLongitude()));
                        reqTraceInfo.setSpeed(String.valueOf(locationInfo.getSpeed()));
                        reqTraceInfo.setAngle(String.valueOf(locationInfo.getBearing()));
                        reqTraceInfo.setFlag(0);
                        presenter.uploadVehicleTrace(reqTraceInfo, 2);
                    }
                    , "否", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    });
        }
    }

    /**
     * Built once with the loading title and reused, but its listener is replaced on every open.
     * The photo button needs location permission, then runs a lookup under a progress dialog. It
     * stores the result in the dialog and opens the camera for a work photo. Confirming uploads
     * the photo with the loading place id and that stored location.
     */
    private void showUploadLoadWorkPhotoDialog() {
        if (alertDialogUploadLoadWorkPhoto == null) {
            alertDialogUploadLoadWorkPhoto = new AlertDialogUploadWorkPhoto(this);
            alertDialogUploadLoadWorkPhoto.setTitle(true);
        }
        alertDialogUploadLoadWorkPhoto.setListener(new AlertDialogUploadWorkPhoto.OnClickListener() {
            @Override
            public void onUploadPhoto() {
                if (!PermissionUtils.CheckPermissions(WaybillDetail_SaleActivity.this, needPermissions)) {
                    ToastUtils.showShortToast("需要开启定位权限");
                    return;
                } else {
                    showProgressDialog("");
                    LocationManager locationManager = new LocationManager(WaybillDetail_SaleActivity.this);
                    locationManager.getLocationInfoThree(new LocationManager.LocationCallBack() {
                        @Override
                        public void getLocationInfo(LocationInfo locationInfo) {
                            hideProgressDialog();
                            // The location must be stored before the camera opens, because
                            // showTakePhotoDialog reads it back from this dialog for the
                            // watermark.
                            alertDialogUploadLoadWorkPhoto.setLocationInfo(locationInfo);
                            showTakePhotoDialog(TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO);
                        }

                        @Override
                        public void onFail(String error) {
                            hideProgressDialog();
                            ToastUtils.showShortToast(error);
                        }
                    });
                }
            }

            @Override
            public void onConfirm(String photoUrl, String imagePath) {
                presenter.uploadLoadingOperationPhoto(mData.getTaskId(), photoUrl, imagePath, mData.getLoadingPlaceId(), alertDialogUploadLoadWorkPhoto.getLocationInfo());
            }
        });
        alertDialogUploadLoadWorkPhoto.show();
    }

    /**
     * Mirror of the loading version, with the unloading title and the unloading place id. The
     * camera result reaches this dialog only while the task status is 4.
     */
    private void showUploadUnloadWorkPhotoDialog() {
        if (alertDialogUploadUnloadWorkPhoto == null) {
            alertDialogUploadUnloadWorkPhoto = new AlertDialogUploadWorkPhoto(this);
            alertDialogUploadUnloadWorkPhoto.setTitle(false);
        }
        alertDialogUploadUnloadWorkPhoto.setListener(new AlertDialogUploadWorkPhoto.OnClickListener() {
            @Override
            public void onUploadPhoto() {
                if (!PermissionUtils.CheckPermissions(WaybillDetail_SaleActivity.this, needPermissions)) {
                    ToastUtils.showShortToast("需要开启定位权限");
                    return;
                } else {
                    showProgressDialog("");
                    LocationManager locationManager = new LocationManager(WaybillDetail_SaleActivity.this);
                    locationManager.getLocationInfoThree(new LocationManager.LocationCallBack() {
                        @Override
                        public void getLocationInfo(LocationInfo locationInfo) {
                            hideProgressDialog();
                            alertDialogUploadUnloadWorkPhoto.setLocationInfo(locationInfo);
                            showTakePhotoDialog(TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO);
                        }

                        @Override
                        public void onFail(String error) {
                            hideProgressDialog();
                            ToastUtils.showShortToast(error);
                        }
                    });
                }
            }

            @Override
            public void onConfirm(String photoUrl, String imagePath) {
                presenter.uploadUnloadingOperationPhoto(mData.getTaskId(), photoUrl, imagePath, mData.getUnloadingPlaceId(), alertDialogUploadUnloadWorkPhoto.getLocationInfo());
            }
        });
        alertDialogUploadUnloadWorkPhoto.show();
    }

    /**
     * isFastDoubleClick3 throttles the dialog. When it trips, a toast shows the seconds left from
     * getBalanceTimeClick3. The dialog is built once and the time picker on the first time
     * selection. Confirming appends ":00" seconds to the chosen text before sending it.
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
                public void onConfirm(String noticeArriveTime) {
                    noticeArriveTime = noticeArriveTime + ":00";
                    presenter.appointTimeIntoFactory(mTaskId, noticeArriveTime);
                }
            });
        }
        alertIntoFactoryAppoint.show();
    }

    /**
     * Built once, on the first time selection. The picker allows hours 0 to 23, and a chosen Date
     * is formatted and written into the appointment dialog.
     */
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();

        //  新增当前时间以后的月数
        startDate.add(Calendar.MONTH, 1);

        selectedDate.setTime(startDate.getTime());

        //时间选择器
        pvTime = getTimePickerBuilder(startDate, selectedDate, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                alertIntoFactoryAppoint.setData(DateUtils.DateToStringYYYY_MM_DD__HH_MM(date));
            }
        }, 0, 23);
        // The picker's dialog is moved to the bottom only when it exists.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            showDialogWindow(mDialog, pvTime);
        }
    }

    /**
     * 将时间选择器对话框显示在底部
     */
    private void showDialogWindow(Dialog dialog, TimePickerViews pvTime) {
        // The picker container fills the width, wraps its height and sits at the bottom with zero
        // side margins.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvTime.getDialogContainerLayout().setLayoutParams(params);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            dialogWindow.setDimAmount(0.3f);
        }
    }

    /**
     * The type flags turn on year, month, day, hour and minute, but not seconds. That is why
     * onConfirm adds ":00". It shows five rows with double spacing and fading edges, in dialog
     * style.
     */
    private TimePickerViews getTimePickerBuilder(Calendar startDate, Calendar selectedDate, OnTimeSelectListener listener, int minHour, int maxHour) {
        return new TimePickerBuilder(this, listener).setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)//是否显示为对话框样式
                .setItemVisibleCount(5) //显示item的数量
                .setLineSpacingMultiplier(2.0f)
                .setHours(minHour, maxHour)
                .isAlphaGradient(true)
                .build();
    }

    /**
     * Without permission, only a toast appears. Otherwise a location lookup runs under a progress
     * dialog. Less-than-carload waybills (WheLessThanCarload 1) skip the fence check and go
     * straight to the confirmation. All others ask checkFenceRadius, which answers through
     * arriveLoadOrUnloadPlace or arriveLoadOrUnloadPlaceFail. Only status 1 and 3 act. A failed
     * lookup offers to open the system location settings.
     */
    private void signLoadOrUnloadPlace(final int taskStatus) {
        if (!PermissionUtils.CheckPermissions(this, needPermissions)) {
            ToastUtils.showShortToast("需要开启定位权限");
        } else {
            showProgressDialog("");
            LocationManager locationManager = new LocationManager(this);
            locationManager.getLocation(new LocationManager.LocationCallBack() {
                @Override
                public void getLocationInfo(final LocationInfo locationInfo) {
                    hideProgressDialog();
                    if (mData.getWheLessThanCarload() != null && mData.getWheLessThanCarload() == 1) {
                        if (taskStatus == 1) {
                            showArriveLoadOrUnloadDialog(taskStatus, mData.getLoadingPlaceId(), locationInfo);
                        } else if (taskStatus == 3) {
                            showArriveLoadOrUnloadDialog(taskStatus, mData.getUnloadingPlaceId(), locationInfo);
                        }
                    } else {
                        if (taskStatus == 1) {
                            presenter.checkFenceRadius(taskStatus, mData.getLoadingPlaceId(), locationInfo);
                        } else if (taskStatus == 3) {
                            presenter.checkFenceRadius(taskStatus, mData.getUnloadingPlaceId(), locationInfo);
                        }
                    }
                }

                @Override
                public void onFail(String error) {
                    hideProgressDialog();
                    PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(WaybillDetail_SaleActivity.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                    dialog.setContent(error, getResources().getColor(R.color.common_blue));
                    dialog.showLeftButton("取消", view -> dialog.dismiss(), getResources().getColor(R.color.font_grey_wheel));
                    dialog.showRightButton("去打开", view -> {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }, getResources().getColor(R.color.common_blue));
                    dialog.show();
                }
            });
        }
    }

    /**
     * The sign dialog is built once. Confirming needs permission and then uses the raw latitude
     * and longitude callback to build ReqIntoFactorySign with mTaskId as the order id. Success
     * arrives in showSignSuccessView. A failed lookup offers the location settings, as the arrival
     * path does.
     */
    private void doSign() {
        if (alertDialogSign == null) {
            alertDialogSign = new AlertDialogSign(this);
            alertDialogSign.setListener(new AlertDialogSign.OnClickButtonListener() {
                @Override
                public void onConfirm() {
                    if (!PermissionUtils.CheckPermissions(WaybillDetail_SaleActivity.this, needPermissions)) {
                        ToastUtils.showShortToast("需要开启定位权限");
                        return;
                    } else {
                        LocationManager locationManager = new LocationManager(WaybillDetail_SaleActivity.this);
                        locationManager.getLocation(new LocationManager.OnLocationCallBack() {
                            @Override
                            public void onLocation(double latitude, double longitude) {
                                ReqIntoFactorySign signData = new ReqIntoFactorySign();
                                signData.setOrderId(mTaskId);
                                signData.setLng(longitude);
                                signData.setLat(latitude);
                                presenter.doSign(signData);
                            }

                            @Override
                            public void onFail(String failStr) {
                                PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(WaybillDetail_SaleActivity.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                                dialog.setContent(failStr, getResources().getColor(R.color.common_blue));
                                dialog.showLeftButton("取消", view -> dialog.dismiss(), getResources().getColor(R.color.font_grey_wheel));
                                dialog.showRightButton("去打开", view -> {
                                    dialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                }, getResources().getColor(R.color.common_blue));
                                dialog.show();
                            }
                        });
                    }
                }
            });
        }
        alertDialogSign.show();
    }

    private AlertDialogEntrustCollectionTwo.OnClickButtonListener alertDialogEntrustCollectionListener
            = new AlertDialogEntrustCollectionTwo.OnClickButtonListener() {

        @Override
        public void onConfirm() {
            // Confirming the agreement is what actually takes the order; the button click before
            // it only fetched the text.
            presenter.confirmTakeOrder(mData.getTaskId());
        }
    };

    String[] pingZhengPhoto = null;

    /**
     * The pound-bill and pallet-board buttons open the shared camera. The pallet-board result is
     * not handled in showTakePhotoDialog. The no-picture path finishes loading with 2 and the
     * current status. A confirmed form goes to uploadLoadOrUnloadInfo.
     */
    private AlertDialogBGLoadOrUnloadInfo.OnClickListener alertDialogLoadOrUnloadInfoListener
            = new AlertDialogBGLoadOrUnloadInfo.OnClickListener() {
        @Override
        public void onUploadPhoto() {      //  上传磅单
            showTakePhotoDialog(TakePhotoDialog.PhotoType.Waybill_PoundBill);
        }

        @Override
        public void onUploadTaiBanPhoto() {     //  台板照
            showTakePhotoDialog(TakePhotoDialog.PhotoType.Waybill_TaiBan);
        }

        @Override
        public void onLoadFinishNoPic() {
            presenter.findWaybillFinishLoadNoPic(mTaskId, 2, mData.getTaskStatus());
        }

        @Override
        public void onConfirmLoadOrUnloadFinish(String type, String imageUrl, String imagePath, String carWeight, String ocrCarWeight, String allWeight, String ocrAllWeight, String netWeight,
                                                String ocrNetWeight, String taiBanNumber, String taiBanImageUrl, String taiBanImagePath) {
            uploadLoadOrUnloadInfo(type, imageUrl, imagePath, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, taiBanNumber,
                    taiBanImageUrl, taiBanImagePath);
        }
    };

    /**
     * Maps the dialog type to a request. "1" or "1-1" finishes loading and "2" or "6" finishes
     * unloading with the pallet-board data. "3" re-uploads the loading pound bill (flag "1"), "4"
     * or "7" the unloading one (flag "0"), and "5" sends completed loading information. Any other
     * type sends nothing.
     */
    private void uploadLoadOrUnloadInfo(String type, String imageUrl, String imagePath, String carWeight, String ocrCarWeight, String allWeight,
                                        String ocrAllWeight, String netWeight,
                                        String ocrNetWeight, String taiBanNumber, String taiBanImageUrl, String taiBanImagePath) {
        if (TextUtils.equals("1", type)
                || TextUtils.equals("1-1", type)) {  //  装货完成
            presenter.findWaybillFinishLoad(mTaskId, 1, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight,
                    ocrNetWeight, imageUrl, imagePath, null, null, null);
        } else if (TextUtils.equals("2", type)
                || TextUtils.equals("6", type)) {  //  卸货完成
            presenter.findWaybillFinishUnload(mTaskId, taiBanNumber, carWeight, ocrCarWeight, allWeight, ocrAllWeight,
                    netWeight, ocrNetWeight, imageUrl, imagePath,
                    taiBanImageUrl, taiBanImagePath, null, null, null);
        } else if (TextUtils.equals("3", type)) {  //  补充上传磅单
            presenter.reUploadWeighingList(mTaskId, taiBanNumber, "1", netWeight, ocrNetWeight, carWeight, ocrCarWeight, allWeight,
                    ocrAllWeight, imagePath, imageUrl, taiBanImageUrl, taiBanImagePath, null, null, null, null);
        } else if (TextUtils.equals("4", type)
                || TextUtils.equals("7", type)) {  //  补充上传卸货磅单
            presenter.reUploadWeighingList(mTaskId, taiBanNumber, "0", netWeight, ocrNetWeight, carWeight, ocrCarWeight, allWeight,
                    ocrAllWeight, imagePath, imageUrl, taiBanImageUrl, taiBanImagePath, null, null, null, null);
        } else if (TextUtils.equals("5", type)) {  //  补充上传
            presenter.findWaybillCompleteInfo(mTaskId, 1,
                    carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight,
                    ocrNetWeight, imageUrl, imagePath, null, null, null);
        }
    }

    /**
     * One camera dialog serves every photo, and its callback is replaced on each call, so a result
     * goes to the type requested last. Results run on the UI thread. Waybill_Other goes to the
     * abnormal dialog and pallet board is ignored. A pound bill goes to the load/unload dialog and
     * to requestWeightNoteAIDC with the remembered step code. A work photo goes to the loading
     * dialog at status 2 or the unloading one at status 4, followed by checkVehicleNo.
     */
    private void showTakePhotoDialog(final TakePhotoDialog.PhotoType photoType) {
        if (takePhotoDialog == null) {
            takePhotoDialog = new TakePhotoDialog(this);
        }
        takePhotoDialog.setCallBack(new TakePhotoDialog.CallBack() {
            @Override
            public void resultImage(final String imagePath, final String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //上传图片
                        if (photoType == TakePhotoDialog.PhotoType.Waybill_Other) {    //   异常运单
                            alertDialogOverTimeUnload.setUploadPhoto(url);
                        } else if (photoType == TakePhotoDialog.PhotoType.Waybill_TaiBan) { //  台板照：此处不处理
                        } else if (photoType == TakePhotoDialog.PhotoType.Waybill_PoundBill) {    //  磅单照
                            alertDialogLoadOrUnloadInfo.setUploadPhoto(url, imagePath);
                            Logic_Waybill.requestWeightNoteAIDC(mData, presenter, url,
                                    mClickWaybillStatusStepCode);
                            // The reset keeps a later pound bill from loadFinish or a supply
                            // upload from being sent with an old row's step code.
                            mClickWaybillStatusStepCode = -1;
                        } else if (photoType == TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO) {    //  装卸车作业照
                            if (mData.getTaskStatus()==2) {
                                alertDialogUploadLoadWorkPhoto.setUploadPhoto(url, imagePath);
                                presenter.checkVehicleNo(1, mData.getTaskId(), mData.getVehicleNo(), url);
                            } else if (mData.getTaskStatus()==4) {
                                alertDialogUploadUnloadWorkPhoto.setUploadPhoto(url, imagePath);
                                presenter.checkVehicleNo(2, mData.getTaskId(), mData.getVehicleNo(), url);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFail() {
            }
        });

        // A pound-bill photo needs mAddress from getAddress. If the lookup has not returned or has
        // failed, the camera does not open and the driver is asked to reopen the dialog. The
        // watermark holds the driver, plate, current time, address and "longitude,latitude".
        if (photoType == TakePhotoDialog.PhotoType.Waybill_PoundBill) {
            if (mAddress == null) {
                ToastUtils.showShortToast("未获取到定位信息，请关闭对话框重试");
                return;
            }
            takePhotoDialog.addFeature(TakePhotoDialog.FeatureType.WaterMark, mData.getDriverName(), mData.getVehicleNo(),
                    DateUtils.DateToStringForPattern(new Date(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN),
                    mAddress.getAddress(),
                    mAddress.getLongitude() + "," + mAddress.getLatitude());

        } else if (photoType == TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO) {
            // A work photo takes its location from the upload dialog matching the status. When
            // there is none, the watermark gets an empty address and empty coordinates instead of
            // skipping the watermark.
            LocationInfo uploadWorkPhotoAddress = null;
            if (mData.getTaskStatus()==2) {
                uploadWorkPhotoAddress = alertDialogUploadLoadWorkPhoto.getLocationInfo();
            } else if (mData.getTaskStatus()==4) {
                uploadWorkPhotoAddress = alertDialogUploadUnloadWorkPhoto.getLocationInfo();
            }

            if (uploadWorkPhotoAddress==null) {
                takePhotoDialog.addFeature(TakePhotoDialog.FeatureType.WaterMark, mData.getDriverName(), mData.getVehicleNo(),
                        DateUtils.DateToStringForPattern(new Date(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN),
                        "",
                        "");
            } else {
                takePhotoDialog.addFeature(TakePhotoDialog.FeatureType.WaterMark, mData.getDriverName(), mData.getVehicleNo(),
                        DateUtils.DateToStringForPattern(new Date(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN),
                        uploadWorkPhotoAddress.getAddress(),
                        uploadWorkPhotoAddress.getLongitude() + "," + uploadWorkPhotoAddress.getLatitude());
            }
        }
        takePhotoDialog.show(photoType);
    }

    /**
     * When WheHotDelivery is 1, the melt-line out-gate screen opens. Otherwise the electronic card
     * is requested directly, and applyElecCardSuccessView reloads.
     */
    private void goToApplyOutGateCodeActivity() {
        if (mData.getWheHotDelivery() == 1) {   //  热熔线
            ARouter.getInstance().build("/bsul/driver/waybill/out_gate_code_for_melt_activity")
                    .withString("task_id", mData.getTaskId())
                    .navigation();
        } else {
            presenter.applyElecCard(mTaskId);
        }
    }

    /**
     * Same split as applying, but the non-melt branch resubmits, and reapplyOutGateCodeSuccessView
     * reloads.
     */
    private void goToReapplyOutGateCode() {
        if (mData.getWheHotDelivery() == 1) {   //  热熔线
            ARouter.getInstance().build("/bsul/driver/waybill/out_gate_code_for_melt_activity")
                    .withString("task_id", mData.getTaskId())
                    .navigation();
        } else {
            presenter.reapplyOutGateCode(mTaskId);
        }
    }

    /**
     * The gate dialog gets the guard list, the appointment list and the failure reason straight
     * from the current detail.
     */
    private void showAlertDialogAppointGate() {
        AlertDialogAppointGate dialog = new AlertDialogAppointGate(this);
        dialog.setData(mData.getEntrustmentFormGuardDTOList(), mData.getAppointmentDTOList(), mData.getAscFailReason());
        dialog.show();
    }

    /**
     * Melt-line waybills open the melt screen; all others open OutGateCodeDetailActivity with the
     * task id.
     */
    private void goToOutGateCodeDetailActivity() {
        if (mData.getWheHotDelivery() == 1) {   //  热熔线
            ARouter.getInstance().build("/bsul/driver/waybill/out_gate_code_for_melt_activity")
                    .withString("task_id", mData.getTaskId())
                    .navigation();
        } else {
            Intent intent = new Intent(this, OutGateCodeDetailActivity.class);
            intent.putExtra("taskId", mTaskId);
            startActivity(intent);
        }
    }

    /**
     * The number shows in the dialog body, and the call is placed only through the confirm button.
     */
    private void showCallPhoneDialog(final String phone) {
        PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialog.setTitle("提示拨打");
        dialog.setContent(phone, getResources().getColor(R.color.common_blue));
        dialog.showLeftButton("取消", view -> dialog.dismiss(), getResources().getColor(R.color.font_grey_wheel));
        dialog.showRightButton("确认拨打", view -> {
            dialog.dismiss();
            AppConfig.makeCall(this, phone);
        }, getResources().getColor(R.color.font_grey_wheel));
        dialog.show();
    }

    /*  ----------------------  EventBus Receive Start  ----------------------------------------------------------------  */

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(OutGateCodeEvent events) {
        // Sticky subscription: an OutGateCodeEvent posted before initData registers is delivered
        // at registration too, so the detail reloads right away.
        presenter.findWaybillDetail(mTaskId);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(AutoCheckInEvent events) {
        // An automatic check-in happened elsewhere: shows a toast and reloads the detail, so the
        // sign buttons update.
        ToastUtils.showShortToast("自动签到成功");
        presenter.findWaybillDetail(mTaskId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(RefreshWaybillEvent events) {
        // Only the first RefreshWaybillEvent schedules a reload, five seconds later on the
        // main-thread handler. The flag is not set back to true anywhere in this class, so every
        // later event is ignored. onDestroy removes the pending reload.
        if (!isFirstCanRefreshWaybill)
            return;
        isFirstCanRefreshWaybill = false;
        handler.postDelayed(refreshRunnable, 5 * 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(ChangeUnloadingPlaceSuccessEvent events) {
        //  更新数据
        presenter.findWaybillDetail(mTaskId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(ChangeAppointEvent event) {
        //  更新数据
        presenter.findWaybillDetail(mTaskId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(CancelWaybilSuccessEvent event) {
        // Closes the page when another screen cancels this waybill, posting WaybillEvent first
        // just as the back paths do.
        EventBus.getDefault().post(new WaybillEvent(selectTab));
        finish();
    }

    /*  ----------------------  EventBus Receive End  ------------------------------------------------------------------  */

    /**
     * 获取当前定位信息
     */
    private void getAddress() {
        // Lookup without blocking the screen. On success it replaces mAddress, and on failure it
        // clears it, so a failed lookup never leaves an old location for the watermark. Without
        // permission only a toast appears, and the previous mAddress stays.
        if (!PermissionUtils.CheckPermissions(this, needPermissions)) {
            ToastUtils.showShortToast("需要开启定位权限");
        } else {
            LocationManager locationManager = new LocationManager(this);
            locationManager.getLocationInfoThree(new LocationManager.LocationCallBack() {
                @Override
                public void getLocationInfo(LocationInfo locationInfo) {
                    mAddress = locationInfo;
                }

                @Override
                public void onFail(String error) {
                    ToastUtils.showShortToast(error);
                    mAddress = null;
                }
            });
        }
    }

    /**
     * 进入预约充换电页面
     */
    private void goToAppointElectricActivity() {
        // Passes the whole detail to the charge/swap appointment screen; both charge buttons land
        // here.
        ARouter.getInstance().build("/bsul/driver/electric/appoint_electric_activity")
                .withSerializable("wayDetailInfo", mData)
                .navigation();
    }

    /**
     * 运单页面刷新处理
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single runnable, so onDestroy can remove the five-second reload scheduled by
     * RefreshWaybillEvent before it runs.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            presenter.findWaybillDetail(mTaskId);
        }
    };

    /**
     * Pulling down reloads the detail after 200 ms. The spinner is closed by showWaybillDetailView
     * or by onFail, not here.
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
     * Every result goes to both the trailer-number dialog and the camera dialog when they exist,
     * whatever the request code.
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

    /**
     * Plain message dialog whose only button closes it; used for the missing-measure-number text
     * and the ERP-not-ready text.
     */
    private void showOneButtonDialog(String message) {
        OneButtonDialog dialog = new OneButtonDialog(this);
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
     * Removing the delayed reload and unregistering keep later events and the five-second reload
     * from reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refreshRunnable);
        EventBus.getDefault().unregister(this);
    }
}
