/*
 * Shows one waybill and steps the driver through arriving, loading, unloading, sign-in,
 * appointments, gate passes, hot-delivery photos and face verification. The flow starts in
 * onCreate: initView binds the views, then initData builds the reusable dialogs, creates the
 * presenter, asks it for the measure configuration and registers with EventBus.
 * getMeasureConfigInfo starts the first detail load. showWaybillDetailView stores mData, draws the
 * static sections and requests the tracking steps. showWaybillStatusView stores mList and only
 * then draws the action buttons, because several button rules read steps from that list. Clicks go
 * through onClick and onItemChildClick to dialogs or presenter calls, and most presenter success
 * callbacks reload the detail, the tracking steps or both, so the page redraws from fresh server
 * data.
 */
package com.brinevan.logistics.activity.impl.waybill;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.brinevan.bsul.bean.faceverify.FaceVerifyResult;
import com.brinevan.bsul.bean.faceverify.GetCertifyIdResult;
import com.brinevan.bsul.bean.goods.InsideContractInfo;
import com.brinevan.bsul.bean.other.DriverEpacInfo;
import com.brinevan.bsul.bean.request.ReqIntoFactorySign;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.request.waybill.ReqInsideApplyMeasure;
import com.brinevan.bsul.bean.service.CheckWhiteResult;
import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.bsul.bean.user.member.TaskPointMessageInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.waybill.AppointMeasureInfo;
import com.brinevan.bsul.bean.waybill.CheckSendMOTResult;
import com.brinevan.bsul.bean.waybill.DB_WaybillRoute;
import com.brinevan.bsul.bean.waybill.ERPInfo;
import com.brinevan.bsul.bean.waybill.HotSendInfo;
import com.brinevan.bsul.bean.waybill.TaskStatusList;
import com.brinevan.bsul.bean.waybill.UnloadedTaskList;
import com.brinevan.bsul.bean.waybill.UploadRoutResult;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.bean.waybill.WaybillFeeInfo;
import com.brinevan.bsul.bean.waybill.WeightNoteInfo;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.waybill.IWaybillDetailView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.TrackingPointV2Adapter;
import com.brinevan.logistics.business_logic.waybill.Logic_Mot_Waybill;
import com.brinevan.logistics.business_logic.waybill.Logic_Waybill;
import com.brinevan.logistics.business_logic.waybill.Logic_Waybill_ExpenseCostInfo;
import com.brinevan.logistics.custom.dialog.AlertDialogAppointGate;
import com.brinevan.logistics.custom.dialog.AlertDialogContinueDispatch;
import com.brinevan.logistics.custom.dialog.AlertDialogHotSend;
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
import com.brinevan.logistics.presenter.impl.waybill.WaybillDetailPresenterImpl;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailPresenter;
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
import com.brinevan.logistics.util.UploadHelper;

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
public class WaybillDetailActivity extends ParentActivity implements View.OnClickListener, IWaybillDetailView,
        BaseAdapter.OnRecyclerViewItemChildClickListener {

    /**
     * Location permissions checked by signLoadOrUnloadPlace, getAddress, the sign dialog and both
     * work-photo dialogs before any location request. When a check fails, those methods show a
     * toast and stop without asking for a position.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Created in initData with this activity, so requests go out through it and results come back
     * through the IWaybillDetailView overrides below. It is used by the EventBus subscribers,
     * which can fire as soon as register is called, so it must exist before registration.
     */
    private IWaybillDetailPresenter presenter;

    /**
     * Pull-to-refresh container with load-more turned off. The spinner is stopped in
     * showWaybillDetailView, on both its early and normal paths, and in onFail, each time only
     * when the state is still Refreshing.
     */
    private SmartRefreshLayout mRefresh;
    // 操作部分
    private LinearLayout mReviewLlt; // 销单审核
    private TextView mWaybillIdTV; // 运单号
    // 地址部分
    private TextView mStartShortAddressTV; // 装货地简称
    private TextView mStartAddressTV; // 装货地
    private TextView mEndShortAddressTV; // 卸货地简称
    private TextView mEndAddressTV; // 卸货地
    private Button factoryNaviBtn; // 厂区导航按钮
    // 货运信息部分
    private TextView mGoodsNameTV; // 货物名称
    private TextView mStartTimeTV; // 装货时间
    /**
     * Label paired with mStartTimeTV; setStartTimeView switches its text between the planned load
     * time and the actual load time, depending on task status.
     */
    private TextView mStartTimeTextTV; // 装货时间
    private LinearLayout mStartTimeLlt; // 装货时间
    private TextView mEndTimeTV; // 卸货时间
    private LinearLayout mUnloadTimeLlt; // 卸货时间
    private TextView mDriverNameTV; // 司机
    private TextView mVehicleNumberTV; // 挂车牌号

    /**
     * These four views are filled by Logic_Waybill.setIntoAndOutGateDate on each detail load,
     * which also decides whether the two rows are shown.
     */
    private TextView mEnterFactoryDateTV;
    private TextView mOutFactoryDateTV;
    private LinearLayout mEnterFactoryDateLlt;
    private LinearLayout mOutFactoryDateLlt;

    private TextView mTransportUnitPriceTV; // 运输单价
    private LinearLayout mTransportUnitPriceLlt;
    /**
     * setOutGateCodeView puts a placeholder here on each detail load. setUpdateOutCodeView then
     * replaces it once the tracking steps arrive, and it attaches the click listener only when a
     * code is present.
     */
    private TextView mOutGateCodeTV; // 出门证编号
    private LinearLayout mOutGateCodeLlt;
    private Button mChangeAppointBtn; // 改约按钮
    
    private TextView mChangeSwingNumberTV; // 修改摇挂
    private Button mReappointIntoFactoryBtn; // 进厂预约
    private LinearLayout mGoodsOwnerLlt;
    private TextView mGoodsOwnerTV; // 货主
    private LinearLayout mSwingNumberLlt;
    private TextView mSwingNumberTV; // 摇挂

    // 预约计量及预约挂牌
    private Button mMeasureAppointBtn; // 预约计量
    /**
     * Shown only by setMeasureAppointAndGateAppointView, after every one of its hide conditions
     * has been passed.
     */
    private LinearLayout mMeasureAppointAndGateAppointLlt;
    private TextView mMeasureAppointStatusTV; // 预约状态

    /**
     * Its visibility and text come from Logic_Waybill.setChargeAndSwapPowerBtn, which runs in
     * showChargeElectricView after the location-based charge query issued at the end of
     * showWaybillDetailView.
     */
    private Button mChargeAndSwapPowerBtn; // 预约充换电
    private Button mSeeChargeAndSwapPowerBtn; // 查看充换电
    
    /**
     * The gate rows are drawn by Logic_Waybill.setBGProductGateView, which receives this activity
     * as well; onClick sends both gate view ids to showAlertDialogAppointGate.
     */
    private LinearLayout mIntoGateLlt; // 进闸
    private TextView  mIntoGateTV; // 进闸入口
    private LinearLayout mOutGateLlt; // 出闸
    private TextView  mOutGateTV; // 出闸出口

    private LinearLayout mInRegisterLlt;//进场签到
    private TextView  mInRegisterTV;//进场签到-项目名称
    private TextView  mInRegisterDateTV;//进场签到-日期

    private LinearLayout mOutRegisterLlt;//出场签到
    private TextView	mOutRegisterTV;//出场签到-项目名称
    private TextView  mOutRegisterDateTV;//出场签到-日期
    // 清化闸
    private LinearLayout mQingHuaGateLlt;
    private TextView mQingHuaStatusTV; // 状态

    // 结算点
    private LinearLayout mSettlementLoadAndUnloadPointLlt;
    private TextView mSettlementLoadPointNameTV;
    private TextView mSettlementUnloadPointNameTV;

    // 批量调车
    private TextView mBatchStatTipsTV; // 批量调车提示

    // 追踪部分
    private LinearLayout mTrackingPointLlt;
    /**
     * Scrolls inside the page rather than on its own, hence nested scrolling is switched off in
     * initView.
     */
    private RecyclerView mRecyclerView;
    /**
     * Built over the initial mList object. showWaybillStatusView later hands it each new list
     * through setNewData, so adapter positions and mList indexes stay in step.
     */
    private TrackingPointV2Adapter mAdapter;

    // 切换状态按钮
    private FrameLayout mChangeStatusButtonFlt;
    private TextView mCancelBtn; // 销单按钮
    /**
     * Status buttons inside mChangeStatusButtonFlt. invisableAllWaybillButton hides them all
     * before each redraw, and the per-status methods make a subset visible again.
     */
    private TextView mArriveLoadBtn, mLoadFinishBtn, mArriveUnloadBtn, mUnloadFinishBtn;
    // 新加按钮
    private TextView mUploadUnloadWorkPhotoBtn, mUploadLoadWorkPhotoBtn, mUploadHotSendBtn, mUploadPoundsBtn; // 上传卸车热送照片、上传区段落货磅单
    // 预约按钮
    private TextView mSignBtn; // 签到按钮
    private TextView mAppointEnterFactoryBtn; // 预约进厂按钮
    private TextView mReappointBtn; // 重新预约按钮
    // 出门证
    private TextView mApplyOutGateCodeBtn; // 申请出门证
    private TextView mReapplyOutGateCodeBtn; // 重新提交出门证
    private TextView mOutGateCodeDetailBtn; // 出门证详情
    // 已取消
    private TextView mCancelShowBtn; // 已取消

    /**
     * Requested only while null, so it is fetched once per activity. Later detail reloads keep the
     * first result, which is also pushed into the load/unload dialog.
     */
    private VehicleInfo mCurVehicleInfo;// 当前车辆信息

    // Data
    private List<TaskStatusList> mList = new ArrayList<>(); // 运单追踪状态列表
    /**
     * Null until the first showWaybillDetailView. The call branch in onClick returns while it is
     * null; the other handlers read it directly, so they rely on a detail having loaded.
     */
    private WayDetailInfo mData; // 运单详情
    /**
     * Written asynchronously by getAddress and set back to null when that lookup fails.
     * showTakePhotoDialog will not open the pound-bill camera while it is null, because the
     * watermark needs its address and coordinates.
     */
    private LocationInfo mAddress; // 手机当前位置信息
    /**
     * Filled by showAutoOrderStatus after showWaybillDetailView asks for it, which happens only
     * for receiving mode 4. showUploadUnloadSuccessView reads it to decide whether to offer
     * pausing or continuing dispatch.
     */
    private AutoOrderInfo mAutoOrderInfo; // 自动派单信息，用来判断自动派单任务的继续或者暂停

    /**
     * Tab of the previous page, taken from the intent. It is sent back in a WaybillEvent on every
     * exit path: back key, title back, cancel success and cancel event.
     */
    private String selectTab; // 上一页点击的Tab
    /**
     * From the intent extra "taskId". It is the key for nearly every presenter request and for the
     * delayed and pull-to-refresh reloads.
     */
    private String mTaskId; // 运单ID

    /**
     * Set in getMeasureConfigInfo before the first detail request goes out, so the measure section
     * and checkArriveLoadPlace already see the right value on first draw. When true, both skip the
     * measure and gate appointment logic.
     */
    private boolean isMeasureConfig;// true:不展示计量预约及门岗预约模块
    /**
     * One-shot latch: only the first RefreshWaybillEvent schedules a delayed reload, and later
     * events return at once. Its value is also passed to Logic_Waybill.setBGProductGateView on
     * every detail draw.
     */
    private boolean isFirstCanRefreshWaybill = true;
    /**
     * Holds the step code (3, 5 or 102) of a tracking item whose re-upload was tapped. The
     * pound-bill photo callback passes it to requestWeightNoteAIDC and then resets it to -1; flows
     * that did not come from a tracked item leave it at -1.
     */
    private int mClickWaybillStatusStepCode = -1;
    
    // 日期选择控件
    private TimePickerViews pvTime;

    @Override
    public void showWhiteResultView(int bizType, CheckWhiteResult bgWhiteInfo) {
    }

    // 装货、卸货完成，上传磅单、台班单
    private AlertDialogBGLoadOrUnloadInfo alertDialogLoadOrUnloadInfo;
    // 上传热送
    private AlertDialogHotSend alertDialogHotSend;
    // 进厂预约，改约
    private AlertIntoFactoryAppoint alertIntoFactoryAppoint;
    // 预约计量
    private AlertDialogAppointMeasure alertDialogAppointMeasure;
    /**
     * Receives its rows through showMeasurePreviewView and is opened from the measure status text.
     * That click only opens it when both wheBgWeigh and wheApplyWeigh are 1.
     */
    private AlertDialogMeasurePreview alertDialogMeasurePreview;
    // 上传装车、卸车作业照
    private AlertDialogUploadWorkPhoto alertDialogUploadLoadWorkPhoto; // 上传装车作业照
    /**
     * Both work-photo dialogs are created on first use in their show methods.
     * showCheckVehicleNoView and the photo callback reach them only after one of those methods has
     * run.
     */
    private AlertDialogUploadWorkPhoto alertDialogUploadUnloadWorkPhoto; // 上传卸车作业照
    // 输入摇挂号
    private AlertDialogInputSwingNumber dialogInputSwingNumber;
    // 签到
    private AlertDialogSign alertDialogSign;

   OneButtonDialog failDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and initView must run before
        // initData, because presenter callbacks started from initData write into those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill_detail);
        LogUtil.log("==demo-waybill==", "WaybillDetailActivity--onCreate");
        this.initView();
        this.initData();

        // Console print kept behind the same Config.environmentFlag_ZT == 2 check that guards the
        // other debug prints and file logs in this class.
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>>> 当前运单页面：" + this.toString());
        }
    }

    /**
     * Looks up every view once and attaches this activity as click listener. It also creates
     * logicWaybillExpenseCostInfo, which setShowExpenseCostInfoView needs on every detail draw.
     */
    private void initView() {
        // 刷新
        mRefresh = findViewById(R.id.activity_waybill_detail__refresh);
        mRefresh.setOnRefreshListener(mRefreshOnRefreshListener);
        mRefresh.setEnableLoadMore(false);

        mReviewLlt = findViewById(R.id.activity_waybill_detail__review__llt);
        mWaybillIdTV = findViewById(R.id.activity_waybill_detail__waybill_id);
        // The call button has no field; onClick picks the loading or unloading phone number from
        // the task status.
        findViewById(R.id.activity_waybill_detail__call).setOnClickListener(this);
        mStartShortAddressTV = findViewById(R.id.layout_load_place_and_unload_place__load_place__short_address);
        mStartAddressTV = findViewById(R.id.layout_load_place_and_unload_place__load_place__address);
        mEndShortAddressTV = findViewById(R.id.layout_load_place_and_unload_place__unload_place__short_address);
        mEndAddressTV = findViewById(R.id.layout_load_place_and_unload_place__unload_place__address);
        factoryNaviBtn = findViewById(R.id.activity_waybill_detail__factory_navi_btn);
        factoryNaviBtn.setOnClickListener(this);
        mGoodsNameTV = findViewById(R.id.activity_waybill_detail__goods_name);
        mStartTimeTV = findViewById(R.id.activity_waybill_detail__start_time);
        mStartTimeTextTV = findViewById(R.id.activity_waybill_detail__start_time_);
        mEndTimeTV = findViewById(R.id.activity_waybill_detail__end_time);
        mDriverNameTV = findViewById(R.id.activity_waybill_detail__driver_name);
        mVehicleNumberTV = findViewById(R.id.activity_waybill_detail__vehicle_number);

        mEnterFactoryDateTV = findViewById(R.id.activity_waybill_detail__enter_factory_date);
        mOutFactoryDateTV = findViewById(R.id.activity_waybill_detail__out_factory_date);

        mTransportUnitPriceTV = findViewById(R.id.activity_waybill_detail__transport_unit_price);
        mOutGateCodeTV = findViewById(R.id.activity_waybill_detail__out_gate_code);

        mGoodsOwnerLlt = findViewById(R.id.activity_waybill_detail__goods_owner__llt);
        mGoodsOwnerTV = findViewById(R.id.activity_waybill_detail__goods_owner);
        mSwingNumberLlt = findViewById(R.id.activity_waybill_detail__swing_number__llt);
        mSwingNumberTV = findViewById(R.id.activity_waybill_detail__swing_number);
        mChangeSwingNumberTV = findViewById(R.id.activity_waybill_detail__swing_number__change);
        mChangeSwingNumberTV.setOnClickListener(this);


        mChangeAppointBtn = findViewById(R.id.activity_waybill_detail__change_appoint);
        mChangeAppointBtn.setOnClickListener(this);
        mReappointIntoFactoryBtn = findViewById(R.id.activity_waybill_detail__reappoint_into_factory);
        mReappointIntoFactoryBtn.setOnClickListener(this);
        // 充换电
        mChargeAndSwapPowerBtn = findViewById(R.id.activity_waybill_detail__charge_and_swap_power);
        mChargeAndSwapPowerBtn.setOnClickListener(this);
        mSeeChargeAndSwapPowerBtn = findViewById(R.id.activity_waybill_detail__see_charge_and_swap_power);
        mSeeChargeAndSwapPowerBtn.setOnClickListener(this);

        mMeasureAppointBtn = findViewById(R.id.activity_waybill_detail__measure_appoint); // 预约计量
        mMeasureAppointBtn.setOnClickListener(this);

        mStartTimeLlt = findViewById(R.id.activity_waybill_detail__start_time__llt);
        mUnloadTimeLlt = findViewById(R.id.activity_waybill_detail__unload_time__llt);
        mTransportUnitPriceLlt = findViewById(R.id.activity_waybill_detail__transport_unit_price__llt);
        mOutGateCodeLlt = findViewById(R.id.activity_waybill_detail__out_gate_code__llt);
        mEnterFactoryDateLlt = findViewById(R.id.activity_waybill_detail__enter_factory_date__llt);
        mOutFactoryDateLlt = findViewById(R.id.activity_waybill_detail__out_factory_date__llt);
        // 预约计量及预约挂牌结果
        mMeasureAppointAndGateAppointLlt = findViewById(R.id.activity_waybill_detail__measure_appoint_and_gate_appoint__llt);
        mMeasureAppointStatusTV = findViewById(R.id.activity_waybill_detail__measure_appoint_status);
        mMeasureAppointStatusTV.setOnClickListener(this);
        // 进闸，出闸
        mIntoGateLlt = findViewById(R.id.activity_waybill_detail__into_gate__llt);
        mIntoGateTV = findViewById(R.id.activity_waybill_detail__into_gate);
        mOutGateLlt = findViewById(R.id.activity_waybill_detail__out_gate__llt);
        mOutGateTV = findViewById(R.id.activity_waybill_detail__out_gate);

        mInRegisterLlt = findViewById(R.id.activity_waybill_detail__in_register__llt);//进场签到
        mInRegisterTV = findViewById(R.id.activity_waybill_detail__in_register);
        mInRegisterDateTV = findViewById(R.id.activity_waybill_detail__in_register_date);

        mOutRegisterLlt = findViewById(R.id.activity_waybill_detail__out_register__llt);//出场签到
        mOutRegisterTV = findViewById(R.id.activity_waybill_detail__out_register);
        mOutRegisterDateTV = findViewById(R.id.activity_waybill_detail__out_register_date);

        mQingHuaGateLlt = findViewById(R.id.activity_waybill_detail__qing_hua_gate__llt);
        mQingHuaStatusTV = findViewById(R.id.activity_waybill_detail__qing_hua_gate__status);

        // 结算点
        mSettlementLoadAndUnloadPointLlt = findViewById(R.id.activity_waybill_detail__settlement_load_and_unload_point__llt);
        mSettlementLoadPointNameTV = findViewById(R.id.layout_settlement_load_and_unload_point__load_point__name);
        mSettlementUnloadPointNameTV = findViewById(R.id.layout_settlement_load_and_unload_point__unload_point__name);

        // 批量调车
        mBatchStatTipsTV = findViewById(R.id.activity_waybill_detail__batch_stat__tips);
        // 追踪点
        mTrackingPointLlt = findViewById(R.id.activity_waybill_detail__tracking_point__llt);
        mRecyclerView = findViewById(R.id.activity_waybill_detail__tracking_point_recycler_view);
        // The tracking list leaves scrolling to the surrounding page instead of scrolling on its
        // own.
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts on the same list object as mList, which is empty until
        // showWaybillStatusView replaces it.
        mAdapter = new TrackingPointV2Adapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // 按钮部分
        mChangeStatusButtonFlt = findViewById(R.id.activity_waybill_detail__button__flt);
        mCancelShowBtn = findViewById(R.id.activity_waybill_detail__cancel_show);

        mCancelBtn = findViewById(R.id.activity_waybill_detail__cancel);
        mCancelBtn.setOnClickListener(this);
        mArriveLoadBtn = findViewById(R.id.activity_waybill_detail__arrive_load);
        mArriveLoadBtn.setOnClickListener(this);

        mLoadFinishBtn = findViewById(R.id.activity_waybill_detail__load_finish);
        mLoadFinishBtn.setOnClickListener(this);
        mArriveUnloadBtn = findViewById(R.id.activity_waybill_detail__arrive_unload);
        mArriveUnloadBtn.setOnClickListener(this);

        mUnloadFinishBtn = findViewById(R.id.activity_waybill_detail__unload_finish);
        mUnloadFinishBtn.setOnClickListener(this);
        mSignBtn = findViewById(R.id.activity_waybill_detail__sign);
        mSignBtn.setOnClickListener(this);

        mApplyOutGateCodeBtn = findViewById(R.id.activity_waybill_detail__apply_out_gate_code);
        mApplyOutGateCodeBtn.setOnClickListener(this);
        mReapplyOutGateCodeBtn = findViewById(R.id.activity_waybill_detail__reapply_out_gate_code);
        mReapplyOutGateCodeBtn.setOnClickListener(this);
        mOutGateCodeDetailBtn = findViewById(R.id.activity_waybill_detail__out_gate_code_detail);
        mOutGateCodeDetailBtn.setOnClickListener(this);

        mReappointBtn = findViewById(R.id.activity_waybill_detail__reappoint);
        mReappointBtn.setOnClickListener(this);
        mAppointEnterFactoryBtn = findViewById(R.id.activity_waybill_detail__appoint_enter_factory);
        mAppointEnterFactoryBtn.setOnClickListener(this);
        mUploadPoundsBtn = findViewById(R.id.activity_waybill_detail__unload_pounds);
        mUploadPoundsBtn.setOnClickListener(this);

        mUploadHotSendBtn = findViewById(R.id.activity_waybill_detail__unload_hot_send);
        mUploadHotSendBtn.setOnClickListener(this);

        mUploadLoadWorkPhotoBtn = findViewById(R.id.activity_waybill_detail__upload_load_work_photo);
        mUploadLoadWorkPhotoBtn.setOnClickListener(this);

        mUploadUnloadWorkPhotoBtn = findViewById(R.id.activity_waybill_detail__upload_unload_work_photo);
        mUploadUnloadWorkPhotoBtn.setOnClickListener(this);

        // Created here rather than in initData so it exists before any detail response reaches
        // setShowExpenseCostInfoView.
        logicWaybillExpenseCostInfo = new Logic_Waybill_ExpenseCostInfo(this);
    }

    private void initData() {

        // Title text is the vehicle number from the intent, with "轨迹" as the second label;
        // goToNextActivity, overridden below, opens RouteActivity with the current detail.
        initTitle(getIntent(), getIntent().getStringExtra("vehicleNum"), "轨迹");

        selectTab = getIntent().getStringExtra("selectTab");
        mTaskId = getIntent().getStringExtra("taskId");

        // These dialogs are built once and reused for every load, unload, hot-send and measure
        // action. Their listener fields are initialised with the object, before onCreate runs, so
        // they are already set here.
        alertDialogLoadOrUnloadInfo = new AlertDialogBGLoadOrUnloadInfo(this);
        alertDialogLoadOrUnloadInfo.setListener(alertDialogLoadOrUnloadInfoListener);
        alertDialogHotSend = new AlertDialogHotSend(this);
        alertDialogHotSend.setListener(alertDialogHotSendListener);
        // 计量预约
        alertDialogAppointMeasure = new AlertDialogAppointMeasure(this);
        alertDialogAppointMeasure.setListener(alertDialogAppointMeasureListener);
        alertDialogMeasurePreview = new AlertDialogMeasurePreview(this);

        // The presenter has to exist before EventBus.register below: registering delivers any
        // pending sticky OutGateCodeEvent at once, and that subscriber calls the presenter.
        presenter = new WaybillDetailPresenterImpl(this);
        // The first detail load is chained from this call: getMeasureConfigInfo stores the flag
        // and then calls findWaybillDetail.
        presenter.getMeasureConfig();

        EventBus.getDefault().register(this);
    }

    /**
     * Sticky subscriber, so an OutGateCodeEvent posted before this page registered is delivered
     * during register as well. Either way it triggers a detail reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(OutGateCodeEvent event) {
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * An automatic check-in reported elsewhere shows a toast and reloads the detail so the buttons
     * match the new state.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(AutoCheckInEvent event) {
        ToastUtils.showShortToast("自动签到成功");
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * Debounced refresh: the first event schedules one reload five seconds later through the
     * main-thread handler, and every later event on this page is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(RefreshWaybillEvent event) {
        if (!isFirstCanRefreshWaybill) {
            return;
        }
        isFirstCanRefreshWaybill = false;
        handler.postDelayed(refreshRunnable, 5000);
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
     * A cancel completed on another screen closes this page, after telling the list page which tab
     * to refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(CancelWaybilSuccessEvent event) {
        EventBus.getDefault().post(new WaybillEvent(selectTab));
        finish();
    }

    /**
     * Title back button: after the parent's handling, the previous page is told which tab to
     * refresh.
     */
    @Override
    public void backPrefixActivity() {
        super.backPrefixActivity();
        EventBus.getDefault().post(new WaybillEvent(selectTab));
    }

    /**
     * Debounced; passes the current detail to RouteActivity. mData is null if the detail has not
     * loaded yet.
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
     * Back is handled on key release: it posts the tab refresh and finishes. Returning false means
     * the base class never sees this back key.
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
     * Every result goes to both the swing-number dialog and the photo dialog, once each exists,
     * whatever the request code. It is up to each dialog to act on results that belong to it.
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
     * Main renderer for a detail response. It stores the detail, draws the address, goods and time
     * rows and, unless the early return below applies, all remaining sections. It also starts the
     * follow-up requests: tracking steps, hot-send reasons, auto-order info, face check, vehicle
     * info and the charge query.
     */
    @Override
    public void showWaybillDetailView(WayDetailInfo data) {
        // A null response changes nothing on screen and leaves mData as it was.
        if (data == null) {
            return;
        }

        // Stored first, because the helper methods, the click handlers and showWaybillStatusView
        // all read mData rather than the parameter.
        this.mData = data;

        setWaybillIdView(data);
        // Shows "-" when there is no short name.
        mStartShortAddressTV.setText(TextUtils.isEmpty(mData.getLoadingPlaceName()) ? "-" : mData.getLoadingPlaceName());
        // Joins city, district and detail address with empty parts skipped: city "A", no district
        // and detail "B" give "AB"; all three empty give an empty line.
        mStartAddressTV.setText((TextUtils.isEmpty(mData.getLoadingCityName()) ? "" : mData.getLoadingCityName()) +
                (TextUtils.isEmpty(mData.getLoadingDistName()) ? "" : mData.getLoadingDistName()) +
                (TextUtils.isEmpty(mData.getLoadingDetailAdr()) ? "" : mData.getLoadingDetailAdr()));
        mEndShortAddressTV.setText(TextUtils.isEmpty(mData.getUnloadingPlaceName()) ? "-" : mData.getUnloadingPlaceName());
        mEndAddressTV.setText((TextUtils.isEmpty(mData.getUnloadingCityName()) ? "" : mData.getUnloadingCityName()) +
                (TextUtils.isEmpty(mData.getUnloadingDistName()) ? "" : mData.getUnloadingDistName()) +
                (TextUtils.isEmpty(mData.getUnloadingDetailAdr()) ? "" : mData.getUnloadingDetailAdr()));

        // wheHotDelivery == 1 appends the hot-delivery mark to the goods name; any other value
        // shows the plain name.
        if (data.getWheHotDelivery() == 1) {
            mGoodsNameTV.setText(data.getGoodsItemName() + "（热送）");
        } else {
            mGoodsNameTV.setText(data.getGoodsItemName());
        }

        setGoodsOwnerView(data);
        setStartTimeView(data);
        setEndTimeView(data);

        // Visibility and behaviour of the factory navigation button are decided by Logic_Waybill
        // from the detail.
        Logic_Waybill.setNaviButtonView(this, data, null, factoryNaviBtn);

        // When electronic bill-of-lading sync is on and the guard list is null, this returns
        // early after stopping a running pull-to-refresh. Every section below keeps what the
        // previous response drew: gates, appointments, driver, tracking points, buttons and face check.
        if (mData.getWheElecBillOfLadingSync() == 1 && mData.getEntrustmentFormGuardDTOList() == null) {
            if (mRefresh.getState() == RefreshState.Refreshing) {
                mRefresh.finishRefresh();
            }
            return;
        }
        // 计量预约，门岗预约
        setMeasureAppointAndGateAppointView(mData);
        // 进闸，出闸
        setIntoAndOutGateView(mData);
        // 进出场时间
        Logic_Waybill.setIntoAndOutGateDate(data, mEnterFactoryDateLlt, mEnterFactoryDateTV, mOutFactoryDateLlt, mOutFactoryDateTV);
        // 进出场签到
        Logic_Waybill.setPlaceQrcodeRegister(data, mInRegisterLlt,mInRegisterTV,mInRegisterDateTV,mOutRegisterLlt,
                mOutRegisterTV,mOutRegisterDateTV);

		// 进厂预约
        setAppointIntoFactoryView(mData);
        // 清化闸
        Logic_Waybill.setQingHuaGateView(data, mQingHuaGateLlt, mQingHuaStatusTV);
        // 结算点
        Logic_Waybill.setSettlementLoadAndUnloadPointView(data, mSettlementLoadAndUnloadPointLlt, mSettlementLoadPointNameTV, mSettlementUnloadPointNameTV);

        // 司机及挂牌号
        mDriverNameTV.setText(mData.getDriverName());
        mVehicleNumberTV.setText(mData.getVehicleNo());
        // 摇挂号
        Logic_Waybill.setSwingNumber(data, mSwingNumberLlt, mSwingNumberTV, mChangeSwingNumberTV);
        // 运输单价
        setTransUnitPriceView(mData);
        // 出门卡编号
        setOutGateCodeView(mData);
        // 设置追踪点
        setWaybillStatusView(mData);

        // The batch-dispatch tip is drawn from the detail's appointment data by Logic_Waybill.
        Logic_Waybill.setBatchStatView(mData, mBatchStatTipsTV);

        // The adapter gets the detail as well as the steps, so tracking items can be drawn from
        // waybill-level fields.
        mAdapter.setWayDetailInfo(mData);

        // Reasons are fetched only for hot deliveries; showHotSendReasonView passes them to the
        // hot-send dialog.
        if (mData.getWheHotDelivery() == 1) {
            presenter.getHotSendReason();
        }

        // Receiving mode 4 is the auto-dispatch case; the answer is kept in mAutoOrderInfo for the
        // unload-complete prompt.
        if (this.mData.getReceivingMode() == 4) { //自动派单
            presenter.getAutoOrderInfo(this.mData.getTenantDriverId());
        }

        // Stops the pull-to-refresh spinner once the full draw is done; onFail covers the error
        // path.
        if (mRefresh.getState() == RefreshState.Refreshing) {
            mRefresh.finishRefresh();
        }

        // 人脸比对
        presenter.checkDriverFaceVerify(this.mData.getTaskId());

        // A swing-type task with no swing vehicle number forces the swing dialog with isFinish
        // true, so cancelling it closes this page. The check runs on every reload until a number
        // is saved.
        if (mData.getIsSwing() != null && mData.getIsSwing().intValue() == 1 && TextUtils.isEmpty(mData.getSwingVehicleNo())) {
            showSwingNumberDialog(true);
        }

        // Measure appointment button state is decided by Logic_Waybill, which also receives the
        // presenter.
        Logic_Waybill.setMeasureButtonView(data, presenter, mMeasureAppointBtn);

        // 车辆信息
        if (mCurVehicleInfo == null) {
            // Fetched only once; showVehicleInfoView stores the result and passes it to the
            // load/unload dialog.
            presenter.getVehicleInfo(mData.getVehicleNo());
        }

        // 查询电车-车辆充换电状态
        showProgressDialog("");
        // Charge and swap status needs the phone position, so the progress dialog stays up until
        // the location callback. On failure no charge query is made and the charge button keeps
        // its earlier state.
        new LocationManager(this).getLocation(new LocationManager.LocationCallBack() {

            @Override
            public void getLocationInfo(LocationInfo locationInfo) {
                hideProgressDialog();
                // Arguments are task number, then longitude, then latitude.
                presenter.queryChargeElectric(mData.getTaskNo(), locationInfo.getLongitude(), locationInfo.getLatitude());
            }

            @Override
            public void onFail(String errorMessage) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Runs when tracking steps arrive. Buttons are drawn here rather than in showWaybillDetailView
     * because the load-finish, unload-finish and out-gate rules read steps from mList. It uses
     * whatever mData is current, which can be the previous response when a detail and a status
     * request are in flight together.
     */
    @Override
    public void showWaybillStatusView(List<TaskStatusList> mList) {
        this.mList = mList;
        // Hands the new list to the adapter, so adapter positions index the same list as mList.
        mAdapter.setNewData(this.mList);
        mAdapter.notifyDataSetChanged();

        setWaybillButtonView(mData);
        // 刷新出门证编号文案
        setUpdateOutCodeView();
    }

    /**
     * Closes the page and tells the list page which tab to refresh.
     */
    @Override
    public void showCancelWaybillSuccess() {
        this.finish();
        EventBus.getDefault().post(new WaybillEvent(selectTab));
    }

    /**
     * The presenter's fence check passed, so the driver is asked to confirm arrival with the same
     * place id and location.
     */
    @Override
    public void arriveLoadOrUnloadPlace(int type, String id, LocationInfo mAddress) {
        showArriveLoadOrUnloadDialog(type, id, mAddress);
    }

    /**
     * A numeric message is read as the remaining distance in metres; for example "350" shows
     * "350米" with a hint to move closer. Any other text is shown as a parameter error toast. The
     * wording says load point when taskStatus is 1 and unload point otherwise.
     */
    @Override
    public void arriveLoadOrUnloadPlaceFail(String message) {
        if (!StringUtils.isNumValue(message)) {
            ToastUtils.showShortToast("参数错误：" + message);
            return;
        }

        final AlertDialogArriveLoadOrUnloadPlaceTips dialog = new AlertDialogArriveLoadOrUnloadPlaceTips(this);
        dialog.setButton("", view -> dialog.dismiss());
        if (mData.getTaskStatus() == 1) {
            dialog.setMessage("当前位置距离装点还有", message + "米", "请到达装点附近再签到！");
        } else {
            dialog.setMessage("当前位置距离卸点还有", message + "米", "请到达卸点附近再签到！");
        }
        dialog.show();
    }


    /**
     * A status change affects both the detail and the steps, so both are reloaded. The button
     * redraw then happens when the steps arrive.
     */
    @Override
    public void updateWaybiiDetailStatusSuccess() {
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    /**
     * Re-upload of pound or weighing data finished; both parts are reloaded because the step
     * states shown on tracking items change.
     */
    @Override
    public void reUploadSuccess() {
        // 上传成功，刷新页面
        ToastUtils.showShortToast("上传成功");
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    /**
     * Sign-in finished through doSign; the detail reload redraws the appointment-driven buttons.
     */
    @Override
    public void showSignSuccessView() {
        ToastUtils.showShortToast("签到成功");
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * Entry appointment was sent; the reload picks up the new appointment for the arrive-load and
     * arrive-unload button rules.
     */
    @Override
    public void appointTimeIntoFactorySuccess() {
        // 预约进厂成功
        ToastUtils.showShortToast("预约成功");
        presenter.findWaybillDetail(mTaskId);
    }


    /**
     * Resubmitted out-gate request finished; the reload redraws the out-gate code text and
     * buttons.
     */
    @Override
    public void reapplyOutGateCodeSuccessView() {
        ToastUtils.showShortToast("重新提交成功");
        presenter.findWaybillDetail(mTaskId);
    }


    /**
     * Reasons fetched in showWaybillDetailView for hot deliveries fill the hot-send dialog's
     * choices.
     */
    @Override
    public void showHotSendReasonView(DicListInfo data) {
        alertDialogHotSend.setReason(data);
    }


    @Override
    public void uploadHotSendInfoSuccess() {
        ToastUtils.showShortToast("上传热送成功");
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * Measure application accepted; the reload shows the new measure status in the appointment
     * section.
     */
    @Override
    public void showApplyMeasureSuccess() {
        ToastUtils.showShortToast("正在为您重新预约，请稍后");
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * Main-thread handler and the runnable it posts for the delayed refresh. onDestroy removes the
     * runnable so no reload runs after the page is gone.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            presenter.findWaybillDetail(mTaskId);
        }
    };


    /**
     * Shows a server message about net weight in a dialog; closing it is the only action.
     */
    @Override
    public void showNetWeightOverRunView(String message) {
        final OneButtonDialog _dialog = new OneButtonDialog(this);
        _dialog.setMessage(message, R.color.common_blue);
        _dialog.setButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _dialog.dismiss();
            }
        });
        _dialog.show();
    }

    /**
     * Kept for showUploadUnloadSuccessView, which may change its dispatch status and send it back.
     */
    @Override
    public void showAutoOrderStatus(AutoOrderInfo data) {
        this.mAutoOrderInfo = data;
    }

    /**
     * Unload upload succeeded. For auto-dispatch tasks (receiving mode 4) whose stored dispatch
     * status is 1, the driver is asked whether to pause or continue. Pause saves status 2.
     * Continue turns the dispatch service back on and, when a remaining mileage is typed, saves
     * it. The detail, the steps and the point message with code 5 are requested in every case.
     */
    @Override
    public void showUploadUnloadSuccessView() {
        //自动派单卸点完成弹窗提示
        if ( mData.getReceivingMode() == 4) {
            if (mAutoOrderInfo != null && mAutoOrderInfo.getAutomaticDispatchStatus() == 1) {
                final AlertDialogContinueDispatch   dialog = new AlertDialogContinueDispatch(this);
                // The mileage field is offered only when the stored vehicle fuel value is "4".
                dialog.setShowRange(TextUtils.equals("4",mAutoOrderInfo.getVehicleFuel()));
                dialog.setListener(new AlertDialogContinueDispatch.OnClickButtonListener() {
                    @Override
                    public void onPause() {
                        mAutoOrderInfo.setAutomaticDispatchStatus(2);
                        presenter.setAutoOrder(mAutoOrderInfo);
                        dialog.dismiss();
                    }

                    @Override
                    public void onContinue(String remainingMileage) {
                        // unloadFinish and uploadPounds turn the auto-dispatch service off before
                        // uploading; this turns it on again.
                        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.On));

                        //待完成余公里
                        if (!TextUtils.isEmpty(remainingMileage)){
                            // The typed text is parsed with Double.valueOf, so "120.5" is stored
                            // as 120.5; nothing is saved when the field is empty.
                            mAutoOrderInfo.setSurplusRechargeMileage(Double.valueOf(remainingMileage));
                            presenter.setAutoOrder(mAutoOrderInfo);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }


        }

        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);

        // Point message code 5 is requested after unloading, while showFinishLoadView uses code 3
        // after loading.
        presenter.queryTaskPointMessage(mData.getTaskId(), 5);
    }

    // 超时卸货
    private AlertDialogOverTimeUnload alertDialogOverTimeUnload;

    /**
     * First step of the unload-finish chain when the server reports an abnormal waybill. The
     * dialog is built once and takes a reason and an optional photo, which arrives through
     * showTakePhotoDialog with the Waybill_Other type. Confirm uploads both, and the success
     * callback continues to the charge check.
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
     * Normal waybill: the unload-finish chain continues with the charge-application check, whose
     * answer arrives in showNoApplyChargeElectricView, showChargingElectricView or
     * showExistApplyChargeElectricView.
     */
    @Override
    public void showNonAbnormalWaybillView() {
        presenter.unloadCheckApplyChargeElectric(mData.getTaskNo());
    }

    /**
     * Same next step as the normal path once the abnormal reason has been uploaded.
     */
    @Override
    public void showUploadAbnormalWaybillInfoSuccess() {
        ToastUtils.showLongToast("上传成功");
        presenter.unloadCheckApplyChargeElectric(mData.getTaskNo());
    }

    /**
     * Weight-note recognition from a pound photo fills the open load/unload dialog.
     */
    @Override
    public void showWeightNoteAIDCView(WeightNoteInfo data) {
        alertDialogLoadOrUnloadInfo.setWeightNoteData(data);
    }

    /**
     * The driver's health registration passed the check, so sign-in goes ahead.
     */
    @Override
    public void showDriverEpacInfoSuccessView() {
        doSign();
    }

    /**
     * Registration missing or invalid: a dialog that cannot be dismissed by touching outside
     * offers one button. That button fetches the driver's data, which showDriverEpacInfoView then
     * uses to open the page.
     */
    @Override
    public void showDriverEpacInfoInvalidView() {
        final GeneralDialogWithButton dialog = new GeneralDialogWithButton(this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialog.setTitle("温馨提示");
        dialog.setContent1("请上传疫情防控信息");
        dialog.showRightButton("上传「疫情防控登记」", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.getDriverEpacInfo();
            }
        });
        // 设置点击屏幕dialog不消失
        dialog.setCanceledOnTouchOutside(false);
        dialog.invisible();
        dialog.invisibleButtonMiddleLine();
        dialog.show();
    }

    /**
     * With no stored record the page opens empty; otherwise it is given the record.
     */
    @Override
    public void showDriverEpacInfoView(DriverEpacInfo data) {
        // 有填报信息时，设data
        if(data == null){
            AppConfig.goToFangYiH5(this);
        }else{
            AppConfig.goToFangYiH5(this,data);
        }

    }

    /**
     * When the server says a face check is needed, meta information is read through FunctionUtils
     * and sent with the driver id to get a certify id. Exceptions are only printed, so the page
     * stays usable without the check.
     */
    @Override
    public void showCheckDriverFaceVerifyView(Boolean data) {
        if (data != null && data) {
            // 需要做人脸比对
            try {
                presenter.getCertifyId(mData.getTenantDriverId(), (String) FunctionUtils.exec(FunctionKey.FACE_VERIFY.FACE_VERIFY[0], "getMetaInfos", this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts verification with the certify id from the server; a null result or empty id means no
     * check is done. Request and response are logged. Codes 1000 and 2006 go on to server-side
     * matching in getFaceMatchResult. Codes 1003, 1001, 2002, 2003 and any other code each show
     * their own message in a dialog that finishes the activity.
     */
    @Override
    public void showGetCertifyIdView(GetCertifyIdResult data) {
        if (data == null) {// 不需要比对
            return;
        }

        if (TextUtils.isEmpty(data.getCertifyId())) {// 数据有问题
            return;
        }

        try {
            LogManager.getInstance().uploadLog("ali_face_verify", "verify request |" + JsonUtil.objectToString(data));
            FunctionUtils.exec(new FunctionCallBack() {
                public void onResult(Object... result) {
                    LogManager.getInstance().uploadLog("ali_face_verify", "verify response |" + JsonUtil.objectToString(result));
                    if (Config.environmentFlag_ZT == 2) {
                        System.out.println(">>>>>>> 阿里云金融级活体人脸识别——活体验证 " + JsonUtil.objectToString(result[0]));
                    }

                    int code = (Integer) result[0];
                    // 验证活体比对结果
                    if (1000 == code || 2006 == code) {// 需要后台比对
                        presenter.getFaceMatchResult(mData.getTaskId(), data.getCertifyId(), mData.getTenantDriverId());
                    } else if (1003 == code) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetailActivity.this,"取消人脸验证，您将无法对运单进行任何操作");
                    } else if (1001 == code) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetailActivity.this,"系统错误");
                    } else if (2002 == code) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetailActivity.this,"网络错误");
                    } else if (2003 == code) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetailActivity.this,"时间错误");
                    } else {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetailActivity.this,"未知错误");
                    }
                }
            }, new Object[]{FunctionKey.FACE_VERIFY.FACE_VERIFY[0], "verify", WaybillDetailActivity.this, data.getCertifyId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Server matching result: null or a false result shows the message, or "未知错误" when null, in a
     * dialog that closes the page; success only shows a toast.
     */
    @Override
    public void showGetFaceMatchResultView(FaceVerifyResult data) {
        if (data == null || !data.getResult()) {
            Logic_Waybill.showOneDialogAndFinishActivity(this, data == null ? "未知错误" : data.getMsg());
            return;
        }
        ToastUtils.showShortToast("人脸识别认证成功");
    }

    /**
     * After loading completes, point message code 3 is requested.
     */
    @Override
    public void showFinishLoadView() {
        presenter.queryTaskPointMessage(mData.getTaskId(), 3);
    }

    /**
     * Arrival at the unload point was accepted. A sign-in log event is posted, detail and steps
     * reload, any navigation screen is told to close, and the transport declaration check runs
     * with type 2.
     */
    @Override
    public void showArriveUnloadPlaceSuccessView() {
        EventBus.getDefault().post(new LogEvent("doSign", mData.getTaskId(), "司机卸点签到列表", "卸点签到手机ID", PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name"), mData.getTenantDriverId(), Constants.DEVICE_ID));
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);

        EventBus.getDefault().post(new CloseNaviEvent());
        presenter.checkSendMOT(mData.getTaskId(), 2);
    }

    /**
     * Transport declaration upload and supplementary upload are handled entirely by
     * Logic_Mot_Waybill with the type and place lists from the presenter.
     */
    @Override
    public void showDeliveryPlaceView(int type, CheckSendMOTResult data, List<PlaceInfo> returnCheckDTOS) {
        Logic_Mot_Waybill.uploadAndSupplyUploadMOT(this, presenter, type, mData, data, returnCheckDTOS);
    }

    /**
     * Supplementary declaration for earlier unloaded tasks is likewise passed to
     * Logic_Mot_Waybill.
     */
    @Override
    public void showMOTUnloadedTaskListView(List<UnloadedTaskList> data) {
        Logic_Mot_Waybill.supplyUploadMOT(this, presenter, data);
    }


    @Override
    public void updateSwingNumberSuccessView() {
        ToastUtils.showShortToast("修改成功");
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    /**
     * Shared failure path for presenter requests: shows the message and stops a running
     * pull-to-refresh so the spinner does not hang.
     */
    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(message);
        if (mRefresh.getState() == RefreshState.Refreshing) {
            mRefresh.finishRefresh();
        }
    }

    /**
     * When the weight data for the measure number cannot be loaded, the load/unload dialog is not
     * opened.
     */
    @Override
    public void showErpWeighByErpNumFail() {
        showOneButtonDialog(getString(R.string.erp_info_is_loading));
    }

    /**
     * Weighing-system data fills the dialog before it is shown. For wheBgWeigh == 1 this is the
     * only place the unload and pound dialogs open.
     */
    @Override
    public void showErpWeighByErpNumView(ERPInfo data) {
        alertDialogLoadOrUnloadInfo.setErpWeighInfo(data);
        alertDialogLoadOrUnloadInfo.show();
    }

    /**
     * Stores the measure switch and then starts the first detail load, so the flag is set before
     * any section is drawn.
     */
    @Override
    public void getMeasureConfigInfo(boolean isMeasureConfig) {
        this.isMeasureConfig = isMeasureConfig;
        presenter.findWaybillDetail(mTaskId);
    }


    /**
     * Type 1 answers the trace upload sent on arrival at the load point. uploadFlag 0 stops there;
     * otherwise a route record with task, vehicle, server interval and the current time is posted
     * to the background service as Add. Type 2 answers the trace sent on arrival at the unload
     * point and posts a Delete carrying only the task id.
     */
    @Override
    public void showUploadVehicleTraceView(UploadRoutResult data, int type) {
        if (type == 1) {
            if (data.getUploadFlag() == 0) {
                if (Config.environmentFlag_ZT == 2) {
                    FileUtils.writeLog("生产物流，运单：" + mData.getTaskNo() + "不需要上传轨迹");
                }
                return;
            } else {
                if (Config.environmentFlag_ZT == 2) {
                    FileUtils.writeLog("生产物流，运单：" + mData.getTaskNo() + "开启后台上传轨迹");
                }
            }

            DB_WaybillRoute route = new DB_WaybillRoute();
            route.setTaskId(mData.getTaskId());
            route.setVehicleNo(mData.getVehicleNo());
            route.setInterval(data.getInterval()); //上传间隔时间
            route.setPreTime(System.currentTimeMillis());
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadRoute, ServiceEvent.OperationType.Add, route));
        } else if (type == 2) {

            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog("生产物流，运单：" + mData.getTaskNo() + "关闭后台上传轨迹");
            }

            DB_WaybillRoute route = new DB_WaybillRoute();
            route.setTaskId(mData.getTaskId());
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadRoute, ServiceEvent.OperationType.Delete, route));
        }
    }

    /**
     * Fee rows are requested only for task status 6 and above by setShowExpenseCostInfoView.
     */
    @Override
    public void showQueryTaskFeeView(List<WaybillFeeInfo> data) {
        logicWaybillExpenseCostInfo.setExpenseCostInfoView(mData, data);
    }

    /**
     * Opens the navigation screen with the vehicle and unload place from the presenter. If
     * location permission is missing, checkPermissions decides what to show and this method just
     * returns.
     */
    @Override
    public void showVehicleAndPlaceView(VehicleInfo vehicleInfo, PlaceInfo unloadPlaceInfo, String where) {
        if (!AppConfig.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }

        ARouter.getInstance().build("/bsul/driver/waybill/custom_amap_navi_activity")
                .withString("source", where)
                .withString("task_id", mTaskId)
                .withString("task_no", mData.getTaskNo())
                .withString("driver_name", mData.getDriverName())
                .withSerializable("vehicle_info", vehicleInfo)
                .withSerializable("unload_place_info", unloadPlaceInfo)
                .navigation();
    }

    // 预约计量
    BaseDialog.OnClickButtonListener alertDialogAppointMeasureListener = new BaseDialog.OnClickButtonListener() {

        // Only an InsideContractInfo selection is acted on. The task id string is parsed with
        // Long.valueOf and sent with the task number as a measure application.
        @Override
        public void confirm(Object data) {

            if (data instanceof InsideContractInfo) {

                ReqInsideApplyMeasure reqInsideApplyMeasure = new ReqInsideApplyMeasure();
                reqInsideApplyMeasure.setData((InsideContractInfo) data);
                reqInsideApplyMeasure.setTaskId(Long.valueOf(mData.getTaskId()));
                reqInsideApplyMeasure.setTaskNo(mData.getTaskNo());

                presenter.insideApplyMeasure(reqInsideApplyMeasure);
            }
        }
    };

    /**
     * Measure appointment saved; detail and steps reload so the status text and buttons update.
     */
    @Override
    public void showInsideApplyMeasureSuccessView() {
        ToastUtils.showShortToast("计量预约成功");
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    /**
     * Contract choices for the measure dialog, requested by Logic_Waybill.setMeasureButtonView.
     */
    @Override
    public void showInsideContractsView(List<InsideContractInfo> data) {
        alertDialogAppointMeasure.setData(data);
    }

    @Override
    public void showMeasurePreviewView(List<AppointMeasureInfo> data) {
        alertDialogMeasurePreview.setData(data);
    }

    /**
     * The type matches what the photo callback sent to checkVehicleNo: 1 for the load dialog (task
     * status 2) and 2 for the unload dialog (task status 4).
     */
    @Override
    public void showCheckVehicleNoView(int type, Integer data, String message) {
        if (type == 1) {
            // 装车
            alertDialogUploadLoadWorkPhoto.setTips(data, message);
        } else if (type == 2) {
            // 卸车
            alertDialogUploadUnloadWorkPhoto.setTips(data, message);
        }
    }

    /**
     * The dialog is closed before reloading so the redrawn buttons are visible; a step-13 time
     * would replace the upload button with the load-finish button.
     */
    @Override
    public void showUploadLoadingOperationPhotoSuccess() {
        ToastUtils.showShortToast("上传装车作业照成功");

        alertDialogUploadLoadWorkPhoto.dismiss();
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    /**
     * Same as the load case for the unload work photo and step 14.
     */
    @Override
    public void showUploadUnloadingOperationPhotoSuccess() {
        ToastUtils.showShortToast("上传卸车作业照成功");
        alertDialogUploadUnloadWorkPhoto.dismiss();
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    /**
     * Only a result with needSend == 1 goes on to fetch delivery places. The place ids are parsed
     * with Long.valueOf and the type, 1 after loading or 2 after unloading, is passed through.
     */
    @Override
    public void showCheckSendMOTView(CheckSendMOTResult data, int type) {
        // needSend =1 才做声明
        if (data.getNeedSend() == 1) {
            presenter.getDeliveryPlace(type, data, Long.valueOf(mData.getLoadingPlaceId()), Long.valueOf(mData.getUnloadingPlaceId()));
        }
    }

    /**
     * Last link of the unload-finish chain when there is no open charge application.
     */
    @Override
    public void showNoApplyChargeElectricView() {
        // 无充电申请，继续卸货完成
        unloadFinish();
    }

    /**
     * A charge is in progress, so the unload-finish chain stops at this message.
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
     * An open charge application has to be cancelled before unloading can finish. "确定取消" cancels
     * it, and showCancelAppTaskView then continues to unloadFinish; the other button just closes
     * the dialog.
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
     * Applies the charge record from the location-based query to the charge button.
     */
    @Override
    public void showChargeElectricView(ChargeElectricRecordInfo data) {
        Logic_Waybill.setChargeAndSwapPowerBtn(mData, data, mChargeAndSwapPowerBtn);
    }

    /**
     * Cancel succeeded, so the unload-finish chain goes on.
     */
    @Override
    public void showCancelAppTaskView() {
        ToastUtils.showShortToast("取消成功");
        unloadFinish();
    }

    /**
     * Stored so showWaybillDetailView does not fetch it again, and handed to the load/unload
     * dialog.
     */
    @Override
    public void showVehicleInfoView(VehicleInfo data) {
        this.mCurVehicleInfo = data;
        alertDialogLoadOrUnloadInfo.setVehicleInfo(mCurVehicleInfo);
    }

    /**
     * Point message display is handled by Logic_Waybill, which also gets the presenter and the
     * detail.
     */
    @Override
    public void showTaskPointMessageView(TaskPointMessageInfo data) {
        Logic_Waybill.setShowTaskPointMessageView(this, presenter, mData, data);
    }

    /**
     * Arrival at the load point was accepted: a sign-in log event is posted, the declaration check
     * runs with type 1, and detail and steps reload.
     */
    @Override
    public void showArriveLoadPlaceSuccessView() {
        EventBus.getDefault().post(new LogEvent("doSign", mData.getTaskId(), "司机装点签到列表", "装点签到手机ID", PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name"), mData.getTenantDriverId(), Constants.DEVICE_ID));
        presenter.checkSendMOT(mData.getTaskId(), 1);

        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    /**
     * Used around every location lookup that waits for a fix before acting; each success and
     * failure callback calls hideProgressDialog.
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
     * Handles taps inside tracking items, debounced. position indexes mList, which is the list the
     * adapter shows.
     */
    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // Opens unload place selection with the current place id parsed from a string.
            case R.id.item_tracking_point__change_unload:
                // 派单时切换卸货点，不需要做校验，服务器单独处理
                ARouter.getInstance()
                        .build("/bsul/driver/waybill/select_place_activity")
                        .withLong("subProtocolId", mData.getSubProtocolId())
                        .withLong("placeId", Long.valueOf(mData.getUnloadingPlaceId()))
                        .withString("task_id", mTaskId)
                        .navigation();
                break;
            case R.id.item_tracking_point__hot_send__photo: // 热送
            case R.id.item_tracking_point__hot_send__all_photo:
                goToHotSendPhoto(position);
                break;
            // Pre-fills the hot-send dialog with the item's unload time as a string and its
            // earlier reason.
            case R.id.item_tracking_point__hot_send__reupload: // 重新上传热送
                alertDialogHotSend.setData("" + mList.get(position).getHeadInfoDTO().getUnLoadTime(), mList.get(position).getHeadInfoDTO().getHeadReason());
                alertDialogHotSend.show();
                break;
            // Opens the photo only when the item has a URL.
            case R.id.item_tracking_point__photo: // 照片
                if(!TextUtils.isEmpty(mList.get(position).getPhotoUrl())){
                    AppConfig.goToPhotoActivity(this, mList.get(position).getPhotoUrl());
                }
                break;
            // Step 3 reopens the dialog as type "3" (load re-upload), step 5 as "4" and step 102
            // as "7" (both unload re-uploads). The step code is remembered for weight-note
            // recognition. For other step codes only the location lookup runs.
            case R.id.item_tracking_point__re_upload: // 重新上传
                // Starts the async location lookup so mAddress is likely ready when the pound
                // photo needs its watermark.
                getAddress();
                if (mList.get(position).getStepCode() == 3) {
                    mClickWaybillStatusStepCode = mList.get(position).getStepCode();
                    // 重新提交装点信息
                    alertDialogLoadOrUnloadInfo.setData("3", mData);
                    alertDialogLoadOrUnloadInfo.setInfoType(mData);

                    alertDialogLoadOrUnloadInfo.show();
                } else if (mList.get(position).getStepCode() == 5) {
                    mClickWaybillStatusStepCode = mList.get(position).getStepCode();

                    // 重新提交卸点信息
                    alertDialogLoadOrUnloadInfo.setData("4", mData);
                    alertDialogLoadOrUnloadInfo.setInfoType(mData);

                    alertDialogLoadOrUnloadInfo.show();
                } else if (mList.get(position).getStepCode() == 102) {
                    mClickWaybillStatusStepCode = mList.get(position).getStepCode();
                    // 重新提交区段落货磅单
                    alertDialogLoadOrUnloadInfo.setData("7", mData);
                    alertDialogLoadOrUnloadInfo.setInfoType(mData);

                    alertDialogLoadOrUnloadInfo.show();
                }
                break;
            // Supplementary upload uses type "5", which uploadLoadOrUnloadInfo sends to
            // findWaybillCompleteInfo; mClickWaybillStatusStepCode stays -1 here.
            case R.id.item_tracking_point__supply_upload: // 补传
                getAddress();
                alertDialogLoadOrUnloadInfo.setData("5", mData);
                alertDialogLoadOrUnloadInfo.setInfoType(mData);

                alertDialogLoadOrUnloadInfo.show();
                break;
            // Same target as the out-gate detail buttons, including the hot-delivery route.
            case R.id.item_tracking_point__out_gate_code_content:
                goToOutGateCodeDetailActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Information dialog with one confirm button that only closes it.
     */
    private void showOneButtonDialog(String message) {
        final OneButtonDialog _dialog = new OneButtonDialog(this);
        _dialog.setMessage(message, R.color.common_blue);
        _dialog.setButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _dialog.dismiss();
            }
        });
        _dialog.show();
    }

    /**
     * Debounced dispatcher for the views that received this listener.
     */
    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {

            case R.id.activity_waybill_detail__call:// 拨打电话
                if (mData == null) {
                    return;
                }

                // Task status up to 2 calls the loading contact and anything higher calls the
                // unloading contact; for example status 3 uses getUnloadingPhone.
                if (mData.getTaskStatus() <= 2) {
                    showCallPhoneDialog(mData.getLoadingPhone());
                } else {
                    showCallPhoneDialog(mData.getUnloadingPhone());
                }
                break;
            case R.id.activity_waybill_detail__cancel:// 销单
                // Cancel confirmation and request are handled by Logic_Waybill with the presenter.
                Logic_Waybill.clickCancelButton(this, presenter, mData);
                break;
            case R.id.activity_waybill_detail__factory_navi_btn:// 厂区导航
                Logic_Waybill.clickFactoryNavi(mData);
                break;
            case R.id.activity_waybill_detail__arrive_load:// 到达装点
                // Arrival at the load point goes through checkArriveLoadPlace's appointment checks
                // first, while arrival at the unload point below goes straight to
                // signLoadOrUnloadPlace.
                checkArriveLoadPlace();
                break;
            case R.id.activity_waybill_detail__load_finish:// 装货完成
                loadFinish();
                break;
            case R.id.activity_waybill_detail__arrive_unload:// 到达卸点
                signLoadOrUnloadPlace(mData.getTaskStatus());
                break;
            case R.id.activity_waybill_detail__unload_finish:// 卸货完成
                // First step of the unload-finish chain. The answer comes back as
                // showAbnormalWaybillView or showNonAbnormalWaybillView, and only the end of that
                // chain calls unloadFinish.
                presenter.getAbnormalWaybill(mTaskId);
                break;
            case R.id.activity_waybill_detail__unload_hot_send:// 上传热送
                // A new hot-send entry starts with an empty time and reason.
                alertDialogHotSend.setData("", "");
                alertDialogHotSend.show();
                break;
            case R.id.activity_waybill_detail__sign:// 签到
                // Sign-in first checks the driver's health registration;
                // showDriverEpacInfoSuccessView then opens the sign dialog.
                presenter.getDriverEpacInfoGuard(mData.getDriverMobile(), mData.getVehicleNo());
                break;
            case R.id.activity_waybill_detail__change_appoint:
                // 改约
                ARouter.getInstance()
                        .build("/bsul/driver/auto_dispatch/change_appoint_activity")
                        .withSerializable("wayDetailInfo", mData)
                        .navigation();
                break;
            case R.id.activity_waybill_detail__apply_out_gate_code: // 申请出门证
                goToApplyOutGateCodeActivity();
                break;
            case R.id.activity_waybill_detail__reapply_out_gate_code: // 重新提交出门证
                goToReapplyOutGateCode();
                break;
            case R.id.activity_waybill_detail__reappoint_into_factory:// 进厂预约
            case R.id.activity_waybill_detail__appoint_enter_factory:// 预约进厂
            case R.id.activity_waybill_detail__reappoint: // 重新预约
                showAlertIntoFactoryAppoint();
                break;
            case R.id.activity_waybill_detail__out_gate_code_detail: // 查看出门证详情
            case R.id.activity_waybill_detail__out_gate_code: // 出门证编号：查看
                goToOutGateCodeDetailActivity();
                break;
            case R.id.activity_waybill_detail__into_gate: // 进闸，出闸
            case R.id.activity_waybill_detail__out_gate:
                showAlertDialogAppointGate();
                break;
            case R.id.activity_waybill_detail__unload_pounds: // 上传区段落货磅单
                uploadPounds();
                break;
            // The preview is only for tasks with wheBgWeigh 1 and wheApplyWeigh 1; otherwise the
            // tap does nothing.
            case R.id.activity_waybill_detail__measure_appoint_status:
                if (mData.getWheBgWeigh() != 1) {
                    return;
                }
                if (mData.getWheApplyWeigh() != 1) {
                    return;
                }
                showMeasurePreviewDialog();
                break;
            case R.id.activity_waybill_detail__swing_number__change:
                // Opened by the driver, so cancelling keeps the page open, unlike the forced
                // dialog in showWaybillDetailView.
                showSwingNumberDialog(false);
                break;
            case R.id.activity_waybill_detail__measure_appoint: // 预约计量
                showAppointMeasureDialog();
                break;
            case R.id.activity_waybill_detail__charge_and_swap_power: // 预约充换电
            case R.id.activity_waybill_detail__see_charge_and_swap_power: // 查看充换电
                goToAppointElectricActivity();
                break;
            case R.id.activity_waybill_detail__upload_load_work_photo: // 上传装车作业照
                showUploadLoadWorkPhotoDialog();
                break;
            case R.id.activity_waybill_detail__upload_unload_work_photo: // 上传卸车作业照
                showUploadUnloadWorkPhotoDialog();
                break;
        }
    }

    /**
     * Waybill number drawing is delegated to Logic_Waybill.
     */
    private void setWaybillIdView(WayDetailInfo data) {

        Logic_Waybill.setWaybillIdView(data, mWaybillIdTV);
    }

    /**
     * Hides the owner row when the owner is empty.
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
     * Business type 5 hides the row. Below status 3 the planned load time is shown, otherwise the
     * actual one. An empty time is shown as it is, and a non-empty one is reformatted by
     * DateUtils.SwitchCreateTime.
     */
    private void setStartTimeView(WayDetailInfo data) {
        if (data.getBizType() == 5) { // 不展示
            mStartTimeLlt.setVisibility(View.GONE);
        } else {
            mStartTimeLlt.setVisibility(View.VISIBLE);
            if (data.getTaskStatus() < 3) {
                mStartTimeTextTV.setText(R.string.plan_load_time_);
                mStartTimeTV.setText(TextUtils.isEmpty(data.getForecastLoadingTime()) ? data.getForecastLoadingTime() : DateUtils.SwitchCreateTime(data.getForecastLoadingTime()));
            } else {
                mStartTimeTextTV.setText(R.string.load_time_);
                mStartTimeTV.setText(TextUtils.isEmpty(data.getLoadingTime()) ? data.getLoadingTime() : DateUtils.SwitchCreateTime(data.getLoadingTime()));
            }
        }
    }

    /**
     * The unload row appears only from task status 5 on, and is hidden for business type 5; the
     * empty-time rule is the same as for the start time.
     */
    private void setEndTimeView(WayDetailInfo data) {
        if (data.getBizType() == 5) { // 不展示
            mUnloadTimeLlt.setVisibility(View.GONE);
        } else {
            if (data.getTaskStatus() >= 5) {
                mUnloadTimeLlt.setVisibility(View.VISIBLE);
                mEndTimeTV.setText(TextUtils.isEmpty(data.getUnloadingTime()) ? data.getUnloadingTime() : DateUtils.SwitchCreateTime(data.getUnloadingTime()));
            } else {
                mUnloadTimeLlt.setVisibility(View.GONE);
            }
        }
    }

    private void setAppointIntoFactoryView(WayDetailInfo data) {
        Logic_Waybill.setBGProductAppointIntoFactoryView(data, mChangeAppointBtn,
                mReappointIntoFactoryBtn);
    }

    /**
     * The section is hidden for a cancelled task (status -1), for any business type other than 5,
     * when the measure switch is on, and when wheBgWeigh is 0. Otherwise the measure status picks
     * the text: null means waiting, 2 failed, -1 voided, 0 in progress, and any other value is
     * success, green and followed by the measure number when there is one.
     */
    private void setMeasureAppointAndGateAppointView(WayDetailInfo data) {
        if (data.getTaskStatus() == -1) {
            mMeasureAppointAndGateAppointLlt.setVisibility(View.GONE);
            return;
        }

        if (data.getBizType() != 5) {
            mMeasureAppointAndGateAppointLlt.setVisibility(View.GONE);
            return;
        }

        if (isMeasureConfig) {// 总开关
            mMeasureAppointAndGateAppointLlt.setVisibility(View.GONE);
            return;
        }

        if (data.getWheBgWeigh() == 0) {// 计量预约和门岗预约
            mMeasureAppointAndGateAppointLlt.setVisibility(View.GONE);
            return;
        }

        mMeasureAppointAndGateAppointLlt.setVisibility(View.VISIBLE);
        // 计量预约签到
        if (mData.getMeasureStatus() == null) {// 待预约
            mMeasureAppointStatusTV.setText("待预约");
            mMeasureAppointStatusTV.setTextColor(getResources().getColor(R.color.common_blue));
        } else if (mData.getMeasureStatus().intValue() == 2) {// 预约失败
            mMeasureAppointStatusTV.setText("预约失败");
            mMeasureAppointStatusTV.setTextColor(getResources().getColor(R.color.font_red));
        } else if (mData.getMeasureStatus().intValue() == -1) {// 已作废
            mMeasureAppointStatusTV.setText("已作废");
            mMeasureAppointStatusTV.setTextColor(getResources().getColor(R.color.font_red));
        } else if (mData.getMeasureStatus().intValue() == 0) {// 预约中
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
     * Gate rows are drawn by Logic_Waybill from the detail and the one-shot refresh flag, with
     * this activity passed along.
     */
    private void setIntoAndOutGateView(WayDetailInfo data) {
        Logic_Waybill.setBGProductGateView(data, isFirstCanRefreshWaybill,
                mIntoGateLlt, mIntoGateTV,
                mOutGateLlt, mOutGateTV,
                this);
    }

    /**
     * Maps the driver pricing mode to a unit: 1 per ton, 2 per shift, 4 per vehicle, 5 per litre,
     * 6 per trip. Any other mode gets no unit. For example price 85 with mode 1 shows "85元/吨".
     */
    private void setTransUnitPriceView(WayDetailInfo data) {
        mTransportUnitPriceLlt.setVisibility(View.VISIBLE);

        String unit = "";
        switch (data.getDriverPricingMode()) {
            case 1:
                unit = "元/吨";
                break;
            case 2:
                unit = "元/台班";
                break;
            case 4:
                unit = "元/车";
                break;
            case 5:
                unit = "元/升";
                break;
            case 6:
                unit = "元/车次";
                break;
            default:
                break;
        }
        mTransportUnitPriceTV.setText(data.getTransactionPrice() + unit);
    }

    /**
     * Only tasks with whetherElecAccess == 1 show the row, starting at the placeholder until
     * setUpdateOutCodeView reads the steps.
     */
    private void setOutGateCodeView(WayDetailInfo data) {
        if (data.getWhetherElecAccess() == 1) {// 有
            mOutGateCodeLlt.setVisibility(View.VISIBLE);
            mOutGateCodeTV.setText("待申请");
        } else {
            mOutGateCodeLlt.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the status-driven parts in order. The tracking part also requests the steps, whose
     * arrival draws the action buttons.
     */
    private void setWaybillStatusView(WayDetailInfo data) {
        //  已取消状态
        setShowCancelShowView(data);
        //  销单审核
        setShowReviewView(data);
        // 设置追踪点
        setShowTrackingPointView(data);
        // 切换状态按钮
        setShowCancelAndNextButtonLltView(data);
        // 查看费用
        setShowExpenseCostInfoView(data);
    }

    /**
     * The cancelled label shows only for status -1.
     */
    private void setShowCancelShowView(WayDetailInfo data) {
        mCancelShowBtn.setVisibility(data.getTaskStatus() == -1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shown only when task status is exactly 5.
     */
    private void setShowReviewView(WayDetailInfo data) {
        if (data.getTaskStatus() == 5) {
            mReviewLlt.setVisibility(View.VISIBLE);
        } else {
            mReviewLlt.setVisibility(View.GONE);
        }
    }

    /**
     * A cancelled task hides the tracking list and does not request steps. Its status buttons are
     * not redrawn from this path, but their container is hidden for any status outside 1 to 4.
     */
    private void setShowTrackingPointView(WayDetailInfo data) {
        if (data.getTaskStatus() == -1) {// 已取消
            mTrackingPointLlt.setVisibility(View.GONE);
        } else {// 轨迹
            mTrackingPointLlt.setVisibility(View.VISIBLE);
            // 获取轨迹
            presenter.findWaybillTrackingStatus(data.getTaskId());
        }
    }

    /**
     * Everything is hidden first so buttons from an earlier status do not remain. Statuses other
     * than 1 to 4 leave every button hidden.
     */
    private void setWaybillButtonView(WayDetailInfo data) {
        invisableAllWaybillButton();

        switch (data.getTaskStatus()) {
            case 1:// 到达装点
                setArriveLoadBtnView();
                break;
            case 2:// 装车完成
                setLoadFinishBtnView();
                break;
            case 3:// 到达卸点
                setArriveUnloadBtnView();
                break;
            case 4:// 卸货完成
                setUnloadFinishBtnView(data);
                break;
        }
    }

    /**
     * 刷新出门证编号文案
     */
    private void setUpdateOutCodeView() {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getStepCode() == 101) {// 获取出门卡编号
                if (TextUtils.isEmpty(mList.get(i).getStepExtrValue())) {
                    if (TextUtils.isEmpty(mList.get(i).getStepStatus()) || Integer.valueOf(mList.get(i).getStepStatus()) == 1) { // 未申请或者已完成状态，展示待申请
                        mOutGateCodeTV.setText("待申请");
                    } else if (Integer.valueOf(mList.get(i).getStepStatus()) == -1) { // 失败
                        mOutGateCodeTV.setText("申请失败");
                    } else {
                        mOutGateCodeTV.setText("申请中");
                    }
                } else {
                    mOutGateCodeTV.setText(mList.get(i).getStepExtrValue() + "        查看");
                    mOutGateCodeTV.setOnClickListener(this);
                }
            }
        }
    }

    /**
     * Resets every action button that the per-status methods may show.
     */
    private void invisableAllWaybillButton() {
        mCancelBtn.setVisibility(View.GONE);
        mArriveLoadBtn.setVisibility(View.GONE);
        mUploadLoadWorkPhotoBtn.setVisibility(View.GONE); // 上传装车作业照
        mLoadFinishBtn.setVisibility(View.GONE);
        mArriveUnloadBtn.setVisibility(View.GONE);
        mUploadUnloadWorkPhotoBtn.setVisibility(View.GONE); // 上传卸车作业照
        mUnloadFinishBtn.setVisibility(View.GONE);
        mSignBtn.setVisibility(View.GONE);
        mApplyOutGateCodeBtn.setVisibility(View.GONE);
        mReapplyOutGateCodeBtn.setVisibility(View.GONE);
        mReappointBtn.setVisibility(View.GONE);
        mAppointEnterFactoryBtn.setVisibility(View.GONE);
        mOutGateCodeDetailBtn.setVisibility(View.GONE);
        mUploadPoundsBtn.setVisibility(View.GONE);
        mUploadHotSendBtn.setVisibility(View.GONE);
    }

    /**
     * Works on the first appointment only. Sync 0, or sync 1 with a business type other than 3,
     * shows cancel and arrive. With sync 1 and type 3: no appointment or no date shows cancel and
     * book; status 5 shows cancel and rebook. A batch value "02" shows only cancel, while other
     * batch values show arrive for statuses 2, 3 and 4 and nothing for the rest. With no batch
     * value, status 0 shows cancel and sign, and any other status shows arrive.
     */
    private void setArriveLoadBtnView() {

        // 电子提货单同步：1是 0否
        if(mData.getWheElecBillOfLadingSync() == 0){
            mCancelBtn.setVisibility(View.VISIBLE);
            mArriveLoadBtn.setVisibility(View.VISIBLE);
            return;
        }

        if (mData.getBizType() != 3) {
            mCancelBtn.setVisibility(View.VISIBLE);
            mArriveLoadBtn.setVisibility(View.VISIBLE);
            return;
        }

        if (mData.getAppointmentDTOList() == null || mData.getAppointmentDTOList().size() == 0) {
            // 待预约
            mCancelBtn.setVisibility(View.VISIBLE);
            mAppointEnterFactoryBtn.setVisibility(View.VISIBLE);
            return;
        }

        if (TextUtils.isEmpty(mData.getAppointmentDTOList().get(0).getAppointmentDate())) {// 待预约
            mCancelBtn.setVisibility(View.VISIBLE);
            mAppointEnterFactoryBtn.setVisibility(View.VISIBLE);
            return;
        }

        if (mData.getAppointmentDTOList().get(0).getAppointmentStatus().intValue() == 5) { // 失败
            mCancelBtn.setVisibility(View.VISIBLE);
            mReappointBtn.setVisibility(View.VISIBLE);
            return;
        }

        if (!TextUtils.isEmpty(mData.getAppointmentDTOList().get(0).getBatchStat())) { // 批量调车
            if (TextUtils.equals(mData.getAppointmentDTOList().get(0).getBatchStat(), "02")) { // 已派单
                mCancelBtn.setVisibility(View.VISIBLE);
            } else if (mData.getAppointmentDTOList().get(0).getAppointmentStatus().intValue() == 2) { // 等待签到
                mArriveLoadBtn.setVisibility(View.VISIBLE);
            } else if (mData.getAppointmentDTOList().get(0).getAppointmentStatus().intValue() == 3 || mData.getAppointmentDTOList().get(0).getAppointmentStatus().intValue() == 4) { // 待确认
                mArriveLoadBtn.setVisibility(View.VISIBLE);
            }
            return;
        }

        // 非批量调车
        if (mData.getAppointmentDTOList().get(0).getAppointmentStatus().intValue() == 0) { // 等待调车
            mCancelBtn.setVisibility(View.VISIBLE);
            mSignBtn.setVisibility(View.VISIBLE);
        } else {
            mArriveLoadBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Step 13 present with no time yet means the load work photo is still due, so its upload
     * button shows. If the step is missing or has a time, load finish shows instead.
     */
    private void setLoadFinishBtnView() {
        TaskStatusList taskStatusList = Logic_Waybill.getTaskStatus(mList, 13);
        if (taskStatusList != null && TextUtils.isEmpty(taskStatusList.getStepTime())) { // 未完成
            mUploadLoadWorkPhotoBtn.setVisibility(View.VISIBLE); // 上传装车作业照
        } else { // 已经完成
            mLoadFinishBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the first appointment. Sync 0 shows arrive and also runs the out-gate rules, which may
     * add a second button. An empty sampling point runs only the out-gate rules. No appointment
     * shows book. A batch value other than "02" shows arrive for statuses 1 to 4, and "02" shows
     * nothing. Without a batch value, before entry and exit: no date books, status 5 rebooks, 0
     * signs, else arrive; after entry or exit the out-gate rules apply.
     */
    private void setArriveUnloadBtnView() {

        // 电子提货单同步：1是 0否
        if(mData.getWheElecBillOfLadingSync() == 0){
            mArriveUnloadBtn.setVisibility(View.VISIBLE);
            toShowOutGateButtonView();
            return;
        }

        if (TextUtils.isEmpty(mData.getSamplingPointName())) {
            toShowOutGateButtonView();
            return;
        }

        if (mData.getAppointmentDTOList() == null || mData.getAppointmentDTOList().size() == 0) {
            // 待预约
            mAppointEnterFactoryBtn.setVisibility(View.VISIBLE);
            return;
        }

        if (!TextUtils.isEmpty(mData.getAppointmentDTOList().get(0).getBatchStat())) {// 批量调车
            if (!TextUtils.equals(mData.getAppointmentDTOList().get(0).getBatchStat(), "02")) {
                if (mData.getAppointmentDTOList().get(0).getAppointmentStatus().intValue() == 1) { // 待进厂
                    mArriveUnloadBtn.setVisibility(View.VISIBLE);
                } else if (mData.getAppointmentDTOList().get(0).getAppointmentStatus().intValue() == 2) { // 等待签到
                    mArriveUnloadBtn.setVisibility(View.VISIBLE);
                } else if (mData.getAppointmentDTOList().get(0).getAppointmentStatus().intValue() == 3 ||
                        mData.getAppointmentDTOList().get(0).getAppointmentStatus().intValue() == 4) { // 待确认
                    mArriveUnloadBtn.setVisibility(View.VISIBLE);
                }
            }
            return;
        }

        // 非批量调车
        if (TextUtils.isEmpty(mData.getAppointmentDTOList().get(0).getEnterTime()) &&
                TextUtils.isEmpty(mData.getAppointmentDTOList().get(0).getOutTime())) { // 未进出厂
            if (TextUtils.isEmpty(mData.getAppointmentDTOList().get(0).getAppointmentDate())) {
                mAppointEnterFactoryBtn.setVisibility(View.VISIBLE);
            } else {
                if (mData.getAppointmentDTOList().get(0).getAppointmentStatus().intValue() == 5) {
                    mReappointBtn.setVisibility(View.VISIBLE);
                } else if (mData.getAppointmentDTOList().get(0).getAppointmentStatus().intValue() == 0) {
                    mSignBtn.setVisibility(View.VISIBLE);
                } else {
                    mArriveUnloadBtn.setVisibility(View.VISIBLE);
                }
            }
        } else {
            toShowOutGateButtonView();
        }
    }

    /**
     * Step 14 present with no time means the unload work photo is due. Otherwise a task with
     * wheHotDelivery 0 shows unload finish. A hot delivery shows the pound upload while a step 102
     * is not at status 1, then the hot-send upload while a step 103 is not at status 1. When both
     * are done, no button is shown.
     */
    private void setUnloadFinishBtnView(WayDetailInfo data) {
        TaskStatusList taskStatusList = Logic_Waybill.getTaskStatus(mList, 14);
        if (taskStatusList != null && TextUtils.isEmpty(taskStatusList.getStepTime())) { // 未完成
            mUploadUnloadWorkPhotoBtn.setVisibility(View.VISIBLE); // 上传卸车作业照
            return;
        }

        if (data.getWheHotDelivery() == 0) { // 非热送
            mUnloadFinishBtn.setVisibility(View.VISIBLE);
            return;
        }

        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getStepCode() == 102 && (TextUtils.isEmpty(mList.get(i).getStepStatus())
                    || Integer.valueOf(mList.get(i).getStepStatus()) != 1)) { // 区段落货磅单未完成
                mUploadPoundsBtn.setVisibility(View.VISIBLE);
                return;
            }
        }

        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getStepCode() == 103 && (TextUtils.isEmpty(mList.get(i).getStepStatus())
                    || Integer.valueOf(mList.get(i).getStepStatus()) != 1)) { // 热送未完成
                mUploadHotSendBtn.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /**
     * The button bar is visible only for statuses 1 to 4, the cases setWaybillButtonView handles.
     */
    private void setShowCancelAndNextButtonLltView(WayDetailInfo data) {
        if (data.getTaskStatus() >= 1 && data.getTaskStatus() <= 4) {
            mChangeStatusButtonFlt.setVisibility(View.VISIBLE);
        } else {
            mChangeStatusButtonFlt.setVisibility(View.GONE);
        }
    }

    /**
     * Created in initView; fills or hides the fee section from the fee list.
     */
    private Logic_Waybill_ExpenseCostInfo logicWaybillExpenseCostInfo;

    // 查看费用
    private void setShowExpenseCostInfoView(WayDetailInfo data) {
        if (data.getTaskStatus() < 6) {
            logicWaybillExpenseCostInfo.invisibleExpenseConstInfoView();
            return;
        }
        presenter.queryTaskFee(mTaskId);
    }

    /****
     * 装货完成，上传验收单及回单照片
     */
    private void loadFinish() {
        getAddress();
        if (mData.getWheLoadingBill().intValue() == 1) {
            alertDialogLoadOrUnloadInfo.setData("1-1", mData);
            alertDialogLoadOrUnloadInfo.setInfoType(mData);
            alertDialogLoadOrUnloadInfo.show();
        } else {// 只填写装车净重，无需上传磅单
            presenter.findWaybillFinishLoadNoPic(mTaskId, 2, mData.getTaskStatus());
        }
    }

    /**
     * 卸货完成，上传验收单及回单照片
     */
    private void unloadFinish() {
        if (mData.getWheLoadingBill() == 1 &&
                (mData.getCustomerPricingMode() == 1 || mData.getDriverPricingMode() == 1) &&
                (TextUtils.isEmpty(mData.getLoadingPhotoUrl()) || mData.getLoadingActualWeight() == 0)) {
            ToastUtils.showShortToast("请先补充上传装车信息");
            return;
        }

        getAddress();
        alertDialogLoadOrUnloadInfo.setData("2", mData);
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

        if (mData.getReceivingMode() == 4) { //自动派单
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.Off));
        }
    }

    /*****----摇挂号 start----******/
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

    /*****----摇挂号 end----******/

    /*****----预约计量 start----******/
    // 预约计量
    private void showAppointMeasureDialog() {
        alertDialogAppointMeasure.show();
    }

    // 预约计量信息
    private void showMeasurePreviewDialog() {
        alertDialogMeasurePreview.show();
    }


    /*****----预约计量 end----******/
    /*****----预约计量 预约进厂 start----******/
    // 预约进厂
    private void showAlertIntoFactoryAppoint() {
        // Throttles booking with AppUtils.isFastDoubleClick3, and the toast gives the remaining
        // wait in seconds.
        if (AppUtils.isFastDoubleClick3()) {
            ToastUtils.showShortToast("您的预约太频繁，请过" + AppUtils.getBalanceTimeClick3() + "秒再试");
            return;
        }

        // Built once. The time picker is created on the first time tap, and its selection is
        // written back into this dialog.
        if (alertIntoFactoryAppoint == null) {
            alertIntoFactoryAppoint = new AlertIntoFactoryAppoint(this);
            alertIntoFactoryAppoint.setListener(new AlertIntoFactoryAppoint.OnClickSelectTimeListener() {
                @Override
                public void onSelectTime(View v) {
                    if (pvTime == null) {
                        initTimePicker();
                    }
                    pvTime.show(v);
                }

                @Override
                public void onConfirm(String date) {
                    // Seconds ":00" are appended to the dialog's string before it is sent with the
                    // task id.
                    date = date + ":00";
                    presenter.appointTimeIntoFactory(mTaskId, date);
                }
            });
        }
        alertIntoFactoryAppoint.show();
    }


    // 门岗预约
    private void showAlertDialogAppointGate() {
        // A new gate dialog on each tap, showing guard entries, appointments and the failure
        // reason from the current detail.
        AlertDialogAppointGate alertDialogAppointGate = new AlertDialogAppointGate(this);
        alertDialogAppointGate.setData(mData.getEntrustmentFormGuardDTOList(),
                mData.getAppointmentDTOList(),mData.getAscFailReason());
        alertDialogAppointGate.show();
    }

    /*****——-------  预约计量 预约进厂 end -------*****/
    /****---------  时间选择器 滚轮 start ----------****/
    private void initTimePicker() {

        // startDate becomes one month ahead and selectedDate is set to the same moment, before
        // both go to the builder with hours 0 to 23.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();

        startDate.add(Calendar.MONTH, 1);  // 下个月当前日期
        selectedDate.setTime(startDate.getTime());

        //时间选择器
        pvTime = getTimePickerBuilder(startDate, selectedDate, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is formatted and shown in the entry appointment dialog, whose
                // confirm sends it.
                alertIntoFactoryAppoint.setData(DateUtils.DateToStringYYYY_MM_DD__HH_MM(date));
            }

        }, 0, 23);

        // When the picker was built as a dialog, its window is restyled to sit at the bottom.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            showDialogWindow(mDialog, pvTime);
        }
    }

    /**
     * Stretches the picker container to full width at the bottom and gives the window a slide
     * animation, bottom gravity and a 0.3 dim.
     */
    private void showDialogWindow(Dialog mDialog, TimePickerViews pvTime) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvTime.getDialogContainerLayout().setLayoutParams(params);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            dialogWindow.setDimAmount(0.3f);
        }
    }

    /**
     * The startDate and endDate parameters are not applied to the builder. Hours are limited to
     * startHour..endHour, and initTimePicker passes 0 and 23.
     */
    private TimePickerViews getTimePickerBuilder(Calendar startDate, Calendar endDate, OnTimeSelectListener listener, int startHour, int endHour) {
        // The six flags stand for year, month, day, hour, minute and second in the picker library,
        // so seconds are hidden. Five rows are shown with double line spacing and fading edges.
        return new TimePickerBuilder(this, listener)
                .setType(new boolean[]{true, true, true, true, true, false})// 默认全部显示
                .isDialog(true)//是否显示为对话框样式
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)  //时间上下 透明部分
                .setHours(startHour, endHour)
                .isAlphaGradient(true)
                .build();
    }

    /****---------  时间选择器 滚轮 end ----------****/

    /*****-----去派单地装货处理 start------*****/
    private void checkArriveLoadPlace() {
        if (mData.getBizType() != 5) {
            signLoadOrUnloadPlace(mData.getTaskStatus());
            return;
        }

        if (mData.getWheElecBillOfLadingSync() == 0) {
            signLoadOrUnloadPlace(mData.getTaskStatus());
            return;
        }

        if (isMeasureConfig) {//  计量预约总开关
            signLoadOrUnloadPlace(mData.getTaskStatus());
            return;
        }

        if (mData.getWheBgWeigh() == 0) {//  计量预约或门岗预约开关
            signLoadOrUnloadPlace(mData.getTaskStatus());
            return;
        }

        // 计量预约失败，联系派单人员
        if (mData.getMeasureStatus() == null || mData.getMeasureStatus().intValue() == 2) {
            showMeasureMessageDialog("计量预约失败，请联系派单人员处理后重新预约");
            return;
        }

        if (mData.getMeasureStatus().intValue() == 0) {// 预约中
            showMeasureMessageDialog("正在为您预约计量和门岗信息，请在预约成功后点击此按钮");
            return;
        }

        // 门岗预约失败，联系派单人员
        if (mData.getAppointmentDTOList() == null || mData.getAppointmentDTOList().size() == 0) {
            showMeasureMessageDialog("门岗预约失败，请联系派单人员处理后重新预约");
            return;
        }

        if (mData.getAppointmentDTOList().get(0).getReview() == null
                || mData.getAppointmentDTOList().get(0).getReview().intValue() == 2) {
            showMeasureMessageDialog("门岗预约失败，请联系派单人员处理后重新预约");
            return;
        }

        if (mData.getAppointmentDTOList().get(0).getReview().intValue() == 0) { // 审核中
            showMeasureMessageDialog("正在为您预约门岗信息，请在预约成功后点击此按钮");
            return;
        }

        // 门岗预约状态为空
        if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == null) {
            showMeasureMessageDialog("门岗预约失败，请联系派单人员处理后重新预约");
            return;
        }

        signLoadOrUnloadPlace(mData.getTaskStatus());
    }


    /**
     * Message dialog used by checkArriveLoadPlace; its button only closes it.
     */
    private void showMeasureMessageDialog(String message) {
        final OneButtonDialog dialog = new OneButtonDialog(this);
        dialog.setButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setMessage(message, R.color.black_dan);
        dialog.show();
    }

    /*****-----去派单地装货处理 end------*****/

    /*****-----预约充换电 start------*****/
    private void goToAppointElectricActivity() {
        ARouter.getInstance()
                .build("/bsul/driver/electric/appoint_electric_activity")
                .withSerializable("wayDetailInfo", mData)
                .navigation();
    }
    /*****-----预约充换电 end------*****/

    /*****-----申请出门证 重新申请出门证 start------*****/
    private void goToApplyOutGateCodeActivity() {
        if (mData.getWheHotDelivery() == 1) { // 热送出门
            ARouter.getInstance()
                    .build("/bsul/driver/waybill/out_gate_code_for_melt_activity")
                    .withString("task_id", mData.getTaskId())
                    .navigation();
            return;
        }

        Intent intent = new Intent(WaybillDetailActivity.this, ApplyOutGateCodeActivity.class);
        intent.putExtra("taskId", mTaskId);
        startActivity(intent);
    }

    /**
     * Hot deliveries open the same routed screen; others resubmit through the presenter and reload
     * in reapplyOutGateCodeSuccessView.
     */
    private void goToReapplyOutGateCode() {
        if (mData.getWheHotDelivery() == 1) { // 热送出门
            ARouter.getInstance()
                    .build("/bsul/driver/waybill/out_gate_code_for_melt_activity")
                    .withString("task_id", mData.getTaskId())
                    .navigation();
            return;
        }

        presenter.reapplyOutGateCode(mTaskId);
    }

    /**
     * Same routing as the apply method, with OutGateCodeDetailActivity for normal tasks.
     */
    private void goToOutGateCodeDetailActivity() {
        if (mData.getWheHotDelivery() == 1) { // 热送出门
            ARouter.getInstance()
                    .build("/bsul/driver/waybill/out_gate_code_for_melt_activity")
                    .withString("task_id", mData.getTaskId())
                    .navigation();
            return;
        }

        Intent intent = new Intent(WaybillDetailActivity.this, OutGateCodeDetailActivity.class);
        intent.putExtra("taskId", mTaskId);
        startActivity(intent);
    }
    /*****-----申请出门证 重新申请出门证 end------*****/


    /*****-----签到 start------*****/

    private void signLoadOrUnloadPlace(int taskStatus) {
        if (!PermissionUtils.CheckPermissions(this, needPermissions)) {
            ToastUtils.showShortToast("需要开启定位权限");
            return;
        }

        showProgressDialog("");
        new LocationManager(this).getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo info) {
                hideProgressDialog();
                if (mData.getWheLessThanCarload() != null
                        && mData.getWheLessThanCarload().intValue() == 1) { // 拼车，直接确认到达
                    if (taskStatus == 1) {
                        showArriveLoadOrUnloadDialog(taskStatus, mData.getLoadingPlaceId(), info);
                    } else if (taskStatus == 3) {
                        showArriveLoadOrUnloadDialog(taskStatus, mData.getUnloadingPlaceId(), info);
                    }
                } else { // 正常，校验电子围栏
                    if (taskStatus == 1) {
                        presenter.checkFenceRadius(taskStatus, mData.getLoadingPlaceId(), info);
                    } else if (taskStatus == 3) {
                        presenter.checkFenceRadius(taskStatus, mData.getUnloadingPlaceId(), info);
                    }
                }
            }

            @Override
            public void onFail(String errorMessage) {
                hideProgressDialog();

                // When location fails the driver can open the system location settings, and no
                // arrival is sent.
                PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(WaybillDetailActivity.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                dialog.setContent(errorMessage, getResources().getColor(R.color.common_blue));
                dialog.showLeftButton("取消", view -> {
                    dialog.dismiss();
                }, getResources().getColor(R.color.font_grey_wheel));
                dialog.showRightButton("去打开", view -> {
                    dialog.dismiss();
                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    WaybillDetailActivity.this.startActivity(intent);
                }, getResources().getColor(R.color.common_blue));
                dialog.show();
            }
        });
    }

    // 装卸点签到
    private void doSign() {
        if (alertDialogSign == null) {
            alertDialogSign = new AlertDialogSign(this);
            alertDialogSign.setListener(new AlertDialogSign.OnClickButtonListener() {
                @Override
                public void onConfirm() {

                    if (!PermissionUtils.CheckPermissions(WaybillDetailActivity.this, needPermissions)) {
                        ToastUtils.showShortToast("需要开启定位权限");
                        return;
                    }

                    new LocationManager(WaybillDetailActivity.this).getLocation(new LocationManager.OnLocationCallBack() {
                        @Override
                        public void onLocation(double latitude, double longitude) {
                            ReqIntoFactorySign reqIntoFactorySign = new ReqIntoFactorySign();
                            reqIntoFactorySign.setOrderId(mTaskId);
                            reqIntoFactorySign.setLng(longitude);
                            reqIntoFactorySign.setLat(latitude);
                            presenter.doSign(reqIntoFactorySign);
                        }

                        @Override
                        public void onFail(String errorMessage) {
                            PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(WaybillDetailActivity.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                            dialog.setContent(errorMessage, getResources().getColor(R.color.common_blue));
                            dialog.showLeftButton("取消", view -> {
                                dialog.dismiss();
                            }, getResources().getColor(R.color.font_grey_wheel));
                            dialog.showRightButton("去打开", view -> {
                                dialog.dismiss();
                                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                WaybillDetailActivity.this.startActivity(intent);
                            }, getResources().getColor(R.color.common_blue));
                            dialog.show();
                        }
                    });

                }
            });

        }

        alertDialogSign.show();
    }

    /*****-----签到 end------*****/


    private void getAddress() {
        if (!PermissionUtils.CheckPermissions(this, needPermissions)) {
            ToastUtils.showShortToast("需要开启定位权限");
            return;
        }
        new LocationManager(this).getLocationInfoThree(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo addressInfo) {
                mAddress = addressInfo;
            }

            @Override
            public void onFail(String errorMessage) {
                ToastUtils.showShortToast(errorMessage);
                mAddress = null;
            }
        });
    }


    // 确认到达装卸点
    private void showArriveLoadOrUnloadDialog(final int taskStatus, final String placeId, final LocationInfo locationInfo) {

        if (taskStatus == 1) { // 到达装点
            Tools.commonDialogTwoBtn(WaybillDetailActivity.this, "温馨提示", "是否确定到达装点", "是", (dialog, which) -> {
                dialog.dismiss();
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
            }, "否", (dialog, which) -> dialog.dismiss());
        } else if (taskStatus == 3) {// 到达卸点
            Tools.commonDialogTwoBtn(WaybillDetailActivity.this, "温馨提示", "是否确定到达卸点", "是", (dialog, which) -> {
                dialog.dismiss();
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
            }, "否", (dialog, which) -> dialog.dismiss());
        }
    }


    // 上传装车作业照
    private void showUploadLoadWorkPhotoDialog() {
        if (alertDialogUploadLoadWorkPhoto == null) {
            alertDialogUploadLoadWorkPhoto = new AlertDialogUploadWorkPhoto(this);
            alertDialogUploadLoadWorkPhoto.setTitle(true);
        }
        alertDialogUploadLoadWorkPhoto.setListener(new AlertDialogUploadWorkPhoto.OnClickListener() {
            @Override
            public void onUploadPhoto() {
                // 判定是否有定位权限
                if (!PermissionUtils.CheckPermissions(WaybillDetailActivity.this, needPermissions)) {
                    ToastUtils.showShortToast("需要开启定位权限");
                    return;
                }

                showProgressDialog("");
                new LocationManager(WaybillDetailActivity.this).getLocationInfoThree(new LocationManager.LocationCallBack() {
                    @Override
                    public void getLocationInfo(LocationInfo addressInfo) {
                        hideProgressDialog();
                        alertDialogUploadLoadWorkPhoto.setLocationInfo(addressInfo);
                        showTakePhotoDialog(TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO);
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        hideProgressDialog();
                        ToastUtils.showShortToast(errorMessage);
                    }
                });
            }

            @Override
            public void onConfirm(String vehicleNoUrl, String vehicleNoPath) {
                presenter.uploadLoadingOperationPhoto(mData.getTaskId(), vehicleNoUrl, vehicleNoPath, mData.getLoadingPlaceId(), alertDialogUploadLoadWorkPhoto.getLocationInfo());
            }
        });
        alertDialogUploadLoadWorkPhoto.show();
    }


    // 上传卸车作业照片
    private void showUploadUnloadWorkPhotoDialog() {
        // Mirror of the load-photo method for unloading, using the unload place id.
        if (alertDialogUploadUnloadWorkPhoto == null) {
            alertDialogUploadUnloadWorkPhoto = new AlertDialogUploadWorkPhoto(this);
            alertDialogUploadUnloadWorkPhoto.setTitle(false);
        }
        alertDialogUploadUnloadWorkPhoto.setListener(new AlertDialogUploadWorkPhoto.OnClickListener() {
            @Override
            public void onUploadPhoto() {
                // 判定是否有定位权限
                if (!PermissionUtils.CheckPermissions(WaybillDetailActivity.this, needPermissions)) {
                    ToastUtils.showShortToast("需要开启定位权限");
                    return;
                }

                showProgressDialog("");
                new LocationManager(WaybillDetailActivity.this).getLocationInfoThree(new LocationManager.LocationCallBack() {
                    @Override
                    public void getLocationInfo(LocationInfo addressInfo) {
                        hideProgressDialog();
                        alertDialogUploadUnloadWorkPhoto.setLocationInfo(addressInfo);
                        showTakePhotoDialog(TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO);
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        hideProgressDialog();
                        ToastUtils.showShortToast(errorMessage);
                    }
                });

            }

            @Override
            public void onConfirm(String vehicleNoUrl, String vehicleNoPath) {
                presenter.uploadUnloadingOperationPhoto(mData.getTaskId(), vehicleNoUrl, vehicleNoPath, mData.getUnloadingPlaceId(), alertDialogUploadUnloadWorkPhoto.getLocationInfo());
            }
        });
        alertDialogUploadUnloadWorkPhoto.show();
    }

    /*************----上传装车、卸车作业照片 end----*********/
    private void goToHotSendPhoto(int position) {
        HotSendInfo headInfoDTO = mList.get(position).getHeadInfoDTO();

        if (headInfoDTO == null) {
            return;
        }

        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(headInfoDTO.getHeadPhotoUrl())) {
            list.add(headInfoDTO.getHeadPhotoUrl());
        }
        
        if (!TextUtils.isEmpty(headInfoDTO.getHeadPhotoUrl2())) {
            list.add(headInfoDTO.getHeadPhotoUrl2());
        }
        if (!TextUtils.isEmpty(headInfoDTO.getHeadPhotoUrl3())) {
            list.add(headInfoDTO.getHeadPhotoUrl3());
        }
        if (!TextUtils.isEmpty(headInfoDTO.getHeadPhotoUrl4())) {
            list.add(headInfoDTO.getHeadPhotoUrl4());
        }
        if (!TextUtils.isEmpty(headInfoDTO.getHeadPhotoUrl5())) {
            list.add(headInfoDTO.getHeadPhotoUrl5());
        }

        AppConfig.goToPhotoActivity(this, list);
    }

    /**
     * 上传装车、卸车信息
     */
    private void uploadLoadOrUnloadInfo(String type, String imageUrl, String imagePath, String carWeight,
                                        String ocrCarWeight, String allWeight, String ocrAllWeight, String netWeight,
                                        String ocrNetWeight, String taiBanNumber, String taiBanImageUrl,
                                        String taiBanImagePath) {

        if (TextUtils.equals("1", type) || TextUtils.equals("1-1", type)) { // 装车上报
            presenter.findWaybillFinishLoad(mTaskId, 1, carWeight, ocrCarWeight, allWeight, ocrAllWeight,
                    netWeight, ocrNetWeight, imageUrl, imagePath);
        } else if (TextUtils.equals("2", type) || TextUtils.equals("6", type)) { // 卸车上报
            presenter.findWaybillFinishUnload(mTaskId, taiBanNumber, carWeight, ocrCarWeight, allWeight,
                    ocrAllWeight, netWeight, ocrNetWeight, imageUrl, imagePath, taiBanImageUrl, taiBanImagePath);
        } else if (TextUtils.equals("3", type)) { // 装点补传
            presenter.reUploadWeighingList(mTaskId, taiBanNumber, "1", netWeight, ocrNetWeight, carWeight, ocrCarWeight, allWeight, ocrAllWeight, imagePath, imageUrl, taiBanImageUrl, taiBanImagePath);
        } else if (TextUtils.equals("4", type) || TextUtils.equals("7", type)) { // 卸点补传
            presenter.reUploadWeighingList(mTaskId, taiBanNumber, "0", netWeight, ocrNetWeight, carWeight, ocrCarWeight, allWeight, ocrAllWeight, imagePath, imageUrl, taiBanImageUrl, taiBanImagePath);
        } else if (TextUtils.equals("5", type)) { // 补传卸车
            presenter.findWaybillCompleteInfo(mTaskId, 1, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, imageUrl, imagePath);
        }
    }

    // 上传区段落货磅单
    private void uploadPounds() {
        getAddress();
        alertDialogLoadOrUnloadInfo.setData("6", mData);
        alertDialogLoadOrUnloadInfo.setInfoType(mData);
        if (mData.getWheBgWeigh() == 1) {
            if (TextUtils.isEmpty(mData.getMeasureNum())){
                showOneButtonDialog("暂无计量编号，请稍后");
            }else{
                presenter.getErpWeighByErpNum(mData.getMeasureNum());
            }

        } else {
            alertDialogLoadOrUnloadInfo.show();
        }

        if (mData.getReceivingMode() == 4) { //自动派单
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.Off));
        }
    }

    /**
     * Without electronic access, arrive shows. Otherwise the last step 101 picks the button: a
     * code shows arrive, no code with empty status or 1 shows apply, -1 shows reapply, and any
     * other status shows the detail button. With no step 101, arrive shows; for example step 101
     * with status "-1" and no code shows reapply.
     */
    private void toShowOutGateButtonView() {

        // 出门证逻辑
        if (mData.getWhetherElecAccess() != 1) {// 无门卡
            mArriveUnloadBtn.setVisibility(View.VISIBLE);
            return;
        }

        int type = 0; // 0:到达卸点 1：申请出门证 2：重新申请出门证 3：出门证详情
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getStepCode() == 101) {// 获取出门卡编号
                if (TextUtils.isEmpty(mList.get(i).getStepExtrValue())) {
                    if (TextUtils.isEmpty(mList.get(i).getStepStatus()) || Integer.valueOf(mList.get(i).getStepStatus()) == 1) { // 未申请或者已完成状态，展示待申请
                        type = 1;
                    } else if (Integer.valueOf(mList.get(i).getStepStatus()) == -1) { // 失败
                        type = 2;
                    } else { // 申请中
                        type = 3;
                    }
                } else { // 已有出门证编号
                    type = 0;
                }
            }
        }

        switch (type) {
            case 0:
                mArriveUnloadBtn.setVisibility(View.VISIBLE);
                break;
            case 1:
                mApplyOutGateCodeBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                mReapplyOutGateCodeBtn.setVisibility(View.VISIBLE);
                break;
            case 3:

                mOutGateCodeDetailBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 拍照
    private TakePhotoDialog takePhotoDialog;

    /**
     * The photo dialog is built once, but its callback is replaced on each call, so results go to
     * the most recent type. Results are handled on the UI thread. Pound-bill photos need mAddress
     * for the watermark, work photos use the location stored on the dialog for the current status,
     * and other types get no watermark from here.
     */
    private void showTakePhotoDialog(final TakePhotoDialog.PhotoType type) {
        if (takePhotoDialog == null) {
            takePhotoDialog = new TakePhotoDialog(this);
        }

        takePhotoDialog.setCallBack(new TakePhotoDialog.CallBack() {
            @Override
            public void resultImage(final String path, final String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type == TakePhotoDialog.PhotoType.Waybill_Other) {
                            alertDialogOverTimeUnload.setUploadPhoto(url);
                        } else if (type == TakePhotoDialog.PhotoType.Waybill_TaiBan) {
                            alertDialogLoadOrUnloadInfo.setTaiBanImagePath(url, path);
                        } else if (type == TakePhotoDialog.PhotoType.Waybill_PoundBill) {
                            alertDialogLoadOrUnloadInfo.setUploadPhoto(url, path);
                            // The stored step code from a tracked re-upload goes with the photo
                            // URL for weight-note recognition, then is reset so a later plain
                            // upload does not reuse it.
                            Logic_Waybill.requestWeightNoteAIDC(mData, presenter, url, mClickWaybillStatusStepCode);
                            mClickWaybillStatusStepCode = -1;
                        } else if (type == TakePhotoDialog.PhotoType.Waybill_HotSend) { // 热送
                            alertDialogHotSend.setPhoto(path);
                        } else if (type == TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO) { // 上传装、卸作业照
                            // Task status 2 means the load photo dialog and status 4 the unload
                            // one; checkVehicleNo gets 1 or 2 to match.
                            if (mData.getTaskStatus() == 2) {// 装车
                                alertDialogUploadLoadWorkPhoto.setUploadPhoto(url, path);
                                presenter.checkVehicleNo(1, mData.getTaskId(), mData.getVehicleNo(), url);
                            } else if (mData.getTaskStatus() == 4) { // 卸车
                                alertDialogUploadUnloadWorkPhoto.setUploadPhoto(url, path);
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

        if (type == TakePhotoDialog.PhotoType.Waybill_PoundBill) { // 磅单加水印
            // The dialog stays closed until the background location lookup has filled mAddress.
            if (mAddress == null) {
                ToastUtils.showShortToast("未获取到定位信息，请关闭对话框重试");
                return;
            }
            takePhotoDialog.addFeature(
                    TakePhotoDialog.FeatureType.WaterMark,
                    mData.getDriverName(),
                    mData.getVehicleNo(),
                    DateUtils.DateToStringForPattern(new Date(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN),
                    mAddress.getAddress(),
                    mAddress.getLongitude() + "," + mAddress.getLatitude());
        } else if (type == TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO) {
            LocationInfo locationInfo = null;
            if (mData.getTaskStatus() == 2) {// 装车
                locationInfo = alertDialogUploadLoadWorkPhoto.getLocationInfo();
            } else if (mData.getTaskStatus() == 4) {// 卸车
                locationInfo = alertDialogUploadUnloadWorkPhoto.getLocationInfo();
            }
            // With no stored location the watermark keeps driver, vehicle and time but has an
            // empty address and coordinates.
            if (locationInfo == null) {
                takePhotoDialog.addFeature(
                        TakePhotoDialog.FeatureType.WaterMark,
                        mData.getDriverName(),
                        mData.getVehicleNo(),
                        DateUtils.DateToStringForPattern(new Date(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN),
                        "",
                        "");
            } else {
                takePhotoDialog.addFeature(
                        TakePhotoDialog.FeatureType.WaterMark,
                        mData.getDriverName(),
                        mData.getVehicleNo(),
                        DateUtils.DateToStringForPattern(new Date(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN),
                        locationInfo.getAddress(),
                        locationInfo.getLongitude() + "," + locationInfo.getLatitude());
            }
        }

        takePhotoDialog.show(type);
    }


    // 装货、卸货信息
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
        public void onConfirmLoadOrUnloadFinish(String type, String imageUrl, String imagePath, String carWeight, String ocrCarWeight, String allWeight, String ocrAllWeight, String netWeight, String ocrNetWeight, String taiBanNumber, String taiBanImageUrl, String taiBanImagePath) {

            uploadLoadOrUnloadInfo(type, imageUrl, imagePath, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, taiBanNumber, taiBanImageUrl, taiBanImagePath);
        }
    };

    // 凭证及台班单照片
    String[] pingZhengPhoto = null;
    String[] taiBanPhoto = null;

    // 上传热送
    private AlertDialogHotSend.OnClickDialogListener alertDialogHotSendListener = new AlertDialogHotSend.OnClickDialogListener() {
        @Override
        public void onUploadImage() {
            showTakePhotoDialog(TakePhotoDialog.PhotoType.Waybill_HotSend);
        }

        @Override
        public void onSeeImage(String imagePath) {
            AppConfig.goToPhotoActivity(WaybillDetailActivity.this, imagePath);
        }

        @Override
        public void onComfirm(final int reUnloadTimeGap, final String reason, List<String> localUrl) {
            UploadHelper.uploadImage(UploadHelper.ImageType.WayBill, localUrl, new UploadHelper.OnArrayCallBack() {
                @Override
                public void onSuccess(List<String> urls, List<String> localUrl) {
                    presenter.uploadHotSendInfo(mTaskId, reUnloadTimeGap, reason, urls, localUrl);

                    alertDialogHotSend.dismiss();
                }

                @Override
                public void onFail() {
                    ToastUtils.showShortToast("上传失败，请再试一下");
                }
            });
        }
    };
    /**
     * Reloads the detail 200 ms after the pull. The spinner stops in showWaybillDetailView or
     * onFail.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending delayed refresh so it cannot run after the page is destroyed.
        handler.removeCallbacks(refreshRunnable);
        // Balances the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    // 拨打电话
    private void showCallPhoneDialog(final String phone) {
        PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(WaybillDetailActivity.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialog.setTitle("提示拨打");
        dialog.setContent(phone, getResources().getColor(R.color.common_blue));
        dialog.showLeftButton("取消", view -> dialog.dismiss(), getResources().getColor(R.color.font_grey_wheel));
        dialog.showRightButton("确认拨打", view -> {
            dialog.dismiss();
            AppConfig.makeCall(this,phone);
        }, getResources().getColor(R.color.font_grey_wheel));
        dialog.show();
    }

}
