package com.brinevan.logistics.activity.impl.waybill;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.brinevan.bsul.bean.other.DriverEpacInfo;
import com.brinevan.bsul.bean.request.ReqIntoFactorySign;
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
import com.brinevan.logistics.activity.ivew.waybill.IWaybillDetailPurchTaiBanView;
import com.brinevan.logistics.business_logic.waybill.Logic_Waybill;
import com.brinevan.logistics.business_logic.waybill.Logic_Waybill_ExpenseCostInfo;
import com.brinevan.logistics.custom.dialog.AlertDialogAppointGate;
import com.brinevan.logistics.custom.dialog.AlertDialogContinueDispatch;
import com.brinevan.logistics.custom.dialog.AlertDialogSign;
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
import com.brinevan.logistics.event.waybill.CancelWaybilSuccessEvent;
import com.brinevan.logistics.event.waybill.ChangeUnloadingPlaceSuccessEvent;
import com.brinevan.logistics.event.waybill.CloseNaviEvent;
import com.brinevan.logistics.event.waybill.RefreshWaybillEvent;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.manager.LogManager;
import com.brinevan.logistics.presenter.impl.waybill.WaybillDetailPurchTaiBanPresenterImpl;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailPurchTaiBanPresenter;
import com.brinevan.logistics.ui.GeneralDialogPhoto;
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
import com.brinevan.logistics.util.PicUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;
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

/**
 * 采购台班运单
 */
@Route(path = "/bsul/driver/waybill/tai_ban_waybill_detail_purch_tai_ban_activity")
public class WaybillDetail_Purch_TaiBan_Activity extends ParentActivity implements IWaybillDetailPurchTaiBanView, View.OnClickListener {

    /** 任务状态Tab */
    String mSelectTab;
    /** 运单ID */
    String mTaskId;
    /** 车牌号 */
    String mVehicleNum;

    // 上方
    /** 运单提交审核View */
    private LinearLayout mReviewLlt;
    /** 运单ID */
    private TextView mWaybillIdTV;
    /** 装点简称 */
    private TextView mStartShortAddressTV;
    /** 装点详细地址 */
    private TextView mStartAddressTV;
    /** 卸点简称 */
    private TextView mEndShortAddressTV;
    /** 卸点详细地址 */
    private TextView mEndAddressTV;
    /** 货物名称 */
    private TextView mGoodsNameTV;
    /** 计划装车时间（until 已装车） 的LL */
    private LinearLayout mStartTimeLlt;
    /** 计划装车时间（until 已装车） */
    private TextView mStartTimeTV;
    /** 计划装车时间文字 */
    private TextView mStartTimeTextTV;
    /** 货主 */
    private LinearLayout mGoodsOwnerLlt;
    /**
     * Text of the goods-owner row. setGoodsOwnerView fills it only when the owner is non-empty and
     * otherwise hides the whole row.
     */
    private TextView mGoodsOwnerTV;
    /** 卸车时间（until 已下车） */
    private LinearLayout mUnloadTimeLlt;
    /**
     * Unloading time. setEndTimeView writes it only when bizType is not 5 and taskStatus is 5 or
     * higher; in every other case its row is hidden.
     */
    private TextView mEndTimeTV;


    /**
     * ---------------------- 计量预约及进闸预约
     */
    /** 计量预约及进闸预约的LL */
    private LinearLayout mMeasureAppointAndGateAppointLlt;
    /** 计量预约状态(待预约，预约中，预约失败，) */
    private TextView mMeasureAppointStatusTV;
    /** 入闸预约的状态(待入闸、待出闸), 入闸预约的时间 */
    private LinearLayout mIntoGateLlt;
    /**
     * Passed with its row to the Logic_Waybill gate setters, which decide text and visibility from
     * bizType 5 or 2.
     */
    private TextView mIntoGateTV;
    /** 出闸预约的状态(待入闸、待出闸), 出闸预约的时间 */
    private LinearLayout mOutGateLlt;
    /**
     * The exit-gate counterpart of mIntoGateTV. The same gate setter fills it in
     * showWaybillDetailView.
     */
    private TextView mOutGateTV;
    /** 进入厂区二维码风控 的LL */
    private LinearLayout mInRegisterLlt;
    /** 进入厂区二维码风控 */
    private TextView mInRegisterTV;
    /** 进入厂区二维码风控时间 */
    private TextView mInRegisterDateTV;
    /** 离开厂区二维码风控 的LL */
    private LinearLayout mOutRegisterLlt;
    /** 离开厂区二维码风控 */
    private TextView mOutRegisterTV;
    /** 离开厂区二维码风控时间 */
    private TextView mOutRegisterDateTV;
    /** 倾化闸状态(待倾化、倾化中、倾化完成) 的LL */
    private LinearLayout mQingHuaGateLlt;
    /** 倾化闸状态(待倾化、倾化中、倾化完成) */
    private TextView mQingHuaStatusTV;
    /** 结算装卸货点 的LL */
    private LinearLayout mSettlementLoadAndUnloadPointLlt;
    /** 结算装货点名字 */
    private TextView mSettlementLoadPointNameTV;
    /** 结算卸货点名字 */
    private TextView mSettlementUnloadPointNameTV;
    /** 分批统计提示 */
    private TextView mBatchStatTipsTV;
    /** 更改预约按钮 */
    private Button mChangeAppointBtn;
    /** 重新预约入厂按钮 */
    private Button mReappointIntoFactoryBtn;
    /** 充换电预约按钮 */
    private Button mChargeAndSwapPowerBtn;
    /** 充换电查看预约按钮 */
    private Button mSeeChargeAndSwapPowerBtn;
    /** 预约计量按钮 */
    private Button mMeasureAppointBtn;
    /** 进厂签收时间 */
    private LinearLayout mEnterFactoryDateLlt;
    /**
     * Filled, together with its row, by Logic_Waybill.setIntoAndOutGateDate. That call only runs
     * on the branch of showWaybillDetailView that renders the gate section.
     */
    private TextView mEnterFactoryDateTV;
    /** 出厂签收时间 */
    private LinearLayout mOutFactoryDateLlt;
    /**
     * Exit sign time, filled by the same Logic_Waybill.setIntoAndOutGateDate call as the entry
     * time.
     */
    private TextView mOutFactoryDateTV;
    /** 司机签收的出闸码 的LL */
    private LinearLayout mOutGateCodeLlt;


    /** 司机姓名 */
    private TextView mDriverNameTV;
    /**
     * Plate number taken from the loaded detail. The title bar shows mVehicleNum as it was when
     * the screen opened.
     */
    private TextView mVehicleNumberTV;
    /** 运输单价 的LL */
    private LinearLayout mTransportUnitPriceLlt;
    /** 运输单价TV */
    private TextView mTransportUnitPriceTV;
    /** 底部按钮 */
    private FrameLayout mBtnFlt;
    /** 取消 */
    private Button mCancelBtn;
    /** 入厂签名按钮 */
    private Button mIntoFactorySignBtn;
    /** 已签收。不准点击 */
    private Button mSignedBtn;
    /** 入厂签到 */
    private LinearLayout mSignLlt;
    /** 打卡详情 */
    private LinearLayout mDetailLlt;
    /** 入厂签到文字 */
    private TextView mSignNameTV;
    /** 入厂签到当前时间 */
    private TextView mTimeTV;
    /** 圆点 */
    private ImageView mSignOnCarCircleImg;
    /** 上车打卡成功提示 */
    private TextView mSignOnCarTextTV;
    /** 立即上车打卡 */
    private TextView mSignOnCarTimeTV;
    /** 当前状态线 */
    private View mSignLineV;
    /** 上车时间 */
    private TextView mDetailOnCarTimeTV;
    /** 下车时间 */
    private TextView mDetailOffCarTimeTV;
    /** 更改卸点 */
    private TextView mChangeUnloadTV;
    /** 装/卸 车台数 */
    private TextView mTaiBanNumberTV;
    /** 重新上传 */
    private TextView mReuploadTV;
    /** 净重 */
    private LinearLayout mNetWeightLlt;
    /**
     * Net weight shown as the number followed by "吨". setDetailView hides the row when the weight
     * is 0.
     */
    private TextView mNetWeightTV;
    /** 卸货单 */
    private LinearLayout mUnloadPhotoLlt;
    /**
     * Loaded with Glide from the unloading photo URL. A tap opens the photo viewer only when that
     * URL is non-empty.
     */
    private ImageView mUnloadPhotoImg;
    /** 台班照片 */
    private LinearLayout mTaiBanPhotoLlt;
    /**
     * Loaded with Glide from the shift photo URL. A tap opens the photo viewer only when that URL
     * is non-empty.
     */
    private ImageView mTaiBanPhotoImg;


    /**
     * Created on the first showSignOffCarDialog call and reused afterwards. onActivityResult
     * writes picked image paths into it, and the upload callback dismisses it only after the
     * images upload successfully.
     */
    private AlertDialogSignOffCar mSignOffCarDialog;

    /** 台班的图片 */
    private static final int TAI_BAN_IMAGE_REQUEST_CODE = 100;
    /** 台班的相机 */
    private static final int TAI_BAN_CAMERA_REQUEST_CODE = 101;
    /** 卸车单的图片 */
    private static final int UNLOAD_IMAGE_REQUEST_CODE = 1000;
    /** 卸车单的相机 */
    private static final int UNLOAD_CAMERA_REQUEST_CODE = 1001;

    /**
     * Sign-on confirmation dialog, built once. Its button reads mLocation when clicked, so
     * arriveLoadOrUnloadPlace stores the newest location before each show.
     */
    private NormalButtonDialog mSignDialog;
    /**
     * Created in initData. Every network request goes through it, and each result comes back
     * through one of the IWaybillDetailPurchTaiBanView callbacks in this class.
     */
    private IWaybillDetailPurchTaiBanPresenter presenter;
    /**
     * Latest waybill detail. Only showWaybillDetailView assigns it, and only with a non-null
     * value. Click handlers and callbacks read it directly, so they expect a detail to be loaded
     * already.
     */
    private WayDetailInfo mData;
    /**
     * Location from the most recent fence check that passed. Both the sign-on and the sign-off
     * flows read it to build the vehicle trace request.
     */
    private LocationInfo mLocation;

    /** 工厂导航按钮 */
    private Button factoryNaviBtn;

    /**
     * Place id handed to arriveLoadOrUnloadPlace for a status-3 clock-out. The sign-off upload
     * callback parses it as a Long into the unloading place id.
     */
    private String temp_tenantDpId;

    /**
     * Entry sign dialog, created on the first doIntoFactorySign call and shown again on later
     * calls.
     */
    private AlertDialogSign alertDialogSign;

    /**
     * Starts true and is cleared by the first RefreshWaybillEvent, so only that first event
     * schedules a delayed refresh. The current value is also passed to the gate view setters.
     */
    private boolean isFirstCanRefreshWaybill = true;

    /**
     * Location permissions checked before clocking in (onClickSign) and before the entry sign
     * (alertDialogSign confirm).
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /** 刷新 */
    private SmartRefreshLayout mRefresh;
    /** 自动调度信息 */
    private AutoOrderInfo mAutoOrderInfo;
    /** 费用信息 */
    private Logic_Waybill_ExpenseCostInfo logicWaybillExpenseCostInfo;
    /** 采购的计量配置信息是否开启 */
    private boolean isPurchMeasureConfig = true;
    /** 计量预约 */
    private AlertDialogAppointMeasure alertDialogAppointMeasure;
    /** 计量预览 */
    private AlertDialogMeasurePreview alertDialogMeasurePreview;
    /** 进厂预约（重新预约） */
    private AlertIntoFactoryAppoint alertIntoFactoryAppoint;

    /**
     * Opens the screen. Nothing loads until the measure-config callback arrives, because initData
     * requests the config first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill_detail_purch_tai_ban);

        LogUtil.log("==ganglian-waybill==", "WaybillDetail_Purch_TaiBan_Activity--onCreate");

        // Runs before initView and initData, so any route parameters injected into this activity
        // are set before the title and the first fetch read them.
        ARouter.getInstance().inject(this);

        initView();
        initData();

        // Debug output, printed only when the environment flag is 2.
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>>> 当前运单页面：" + toString());
        }
    }

    private void initView() {
        // The title shows the plate number with a "轨迹" action on the right. goToNextActivity opens
        // RouteActivity with the current detail.
        initTitle("", mVehicleNum, "轨迹");

        mRefresh = findViewById(R.id.activity_waybill_detail_purch_tai_ban__refresh);
        // Pull-down refresh only: the listener re-fetches the detail after a short delay, and
        // loading more is turned off on the next line.
        mRefresh.setOnRefreshListener(mRefreshOnRefreshListener);
        mRefresh.setEnableLoadMore(false);

        mReviewLlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__review__llt);
        mWaybillIdTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__waybill_id);
        findViewById(R.id.activity_waybill_detail_purch_tai_ban__call).setOnClickListener(this);
        mStartShortAddressTV = findViewById(
                R.id.layout_load_place_and_unload_place__load_place__short_address);
        mStartAddressTV = findViewById(R.id.layout_load_place_and_unload_place__load_place__address);
        mEndShortAddressTV = findViewById(
                R.id.layout_load_place_and_unload_place__unload_place__short_address);
        mEndAddressTV = findViewById(R.id.layout_load_place_and_unload_place__unload_place__address);
        factoryNaviBtn = findViewById(R.id.activity_waybill_detail_purch_tai_ban__factory_navi_btn);
        factoryNaviBtn.setOnClickListener(this);
        mGoodsNameTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__goods_name);
        mStartTimeLlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__start_time__llt);
        mStartTimeTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__start_time);
        mStartTimeTextTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__start_time_);
        mGoodsOwnerLlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__goods_owner__llt);
        mGoodsOwnerTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__goods_owner);
        mUnloadTimeLlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__unload_time__llt);
        mEndTimeTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__end_time);

        mMeasureAppointAndGateAppointLlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__measure_appoint_and_gate_appoint__llt);
        mMeasureAppointStatusTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__measure_appoint_status);
        mMeasureAppointStatusTV.setOnClickListener(this);
        mIntoGateLlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__into_gate__llt);
        mIntoGateTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__into_gate);
        mOutGateLlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__out_gate__llt);
        mOutGateTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__out_gate);
        mInRegisterLlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__in_register__llt);
        mInRegisterTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__in_register);
        mInRegisterDateTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__in_register_date);
        mOutRegisterLlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__out_register__llt);
        mOutRegisterTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__out_register);
        mOutRegisterDateTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__out_register_date);
        mQingHuaGateLlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__qing_hua_gate__llt);
        mQingHuaStatusTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__qing_hua_gate__status);
        mSettlementLoadAndUnloadPointLlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__settlement_load_and_unload_point__llt);
        mSettlementLoadPointNameTV = findViewById(R.id.layout_settlement_load_and_unload_point__load_point__name);
        mSettlementUnloadPointNameTV = findViewById(R.id.layout_settlement_load_and_unload_point__unload_point__name);
        mBatchStatTipsTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__batch_stat__tips);
        mChangeAppointBtn = findViewById(R.id.activity_waybill_detail_purch_tai_ban__change_appoint);
        mChangeAppointBtn.setOnClickListener(this);
        mReappointIntoFactoryBtn = findViewById(R.id.activity_waybill_detail_purch_tai_ban__reappoint_into_factory);
        mReappointIntoFactoryBtn.setOnClickListener(this);
        mChargeAndSwapPowerBtn = findViewById(R.id.activity_waybill_detail_purch_tai_ban__charge_and_swap_power);
        mChargeAndSwapPowerBtn.setOnClickListener(this);
        mSeeChargeAndSwapPowerBtn = findViewById(R.id.activity_waybill_detail_purch_tai_ban__see_charge_and_swap_power);
        mSeeChargeAndSwapPowerBtn.setOnClickListener(this);
        mMeasureAppointBtn = findViewById(R.id.activity_waybill_detail_purch_tai_ban__measure_appoint);
        mMeasureAppointBtn.setOnClickListener(this);
        mEnterFactoryDateLlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__enter_factory_date__llt);
        mEnterFactoryDateTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__enter_factory_date);
        mOutFactoryDateLlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__out_factory_date__llt);
        mOutFactoryDateTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__out_factory_date);
        mOutGateCodeLlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__out_gate_code__llt);


        // 下方
        mDriverNameTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__driver_name);
        mVehicleNumberTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__vehicle_number);
        mTransportUnitPriceLlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__transport_unit_price__llt);
        mTransportUnitPriceTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__transport_unit_price);
        mBtnFlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__button__flt);
        mCancelBtn = findViewById(R.id.activity_waybill_detail_purch_tai_ban__cancel);
        mCancelBtn.setOnClickListener(this);
        mIntoFactorySignBtn = findViewById(R.id.activity_waybill_detail_purch_tai_ban__sign);
        mIntoFactorySignBtn.setOnClickListener(this);
        mSignedBtn = findViewById(R.id.activity_waybill_detail_purch_tai_ban__signed);
        mSignLlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__sign__llt);
        mDetailLlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__detail__llt);
        mSignNameTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__sign__name);
        mTimeTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__time);
        mSignOnCarCircleImg = findViewById(R.id.activity_waybill_detail_purch_tai_ban__sign__on_car__circle);
        mSignOnCarTextTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__sign__on_car__text);
        mSignOnCarTimeTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__sign__on_car__time);
        mSignLineV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__sign__line);
        mDetailOnCarTimeTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__detail__on_car__time);
        mDetailOffCarTimeTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__detail__off_car__time);
        mChangeUnloadTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__sign__change_unload);
        mChangeUnloadTV.setOnClickListener(this);
        mTaiBanNumberTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__tai_ban_number);
        mReuploadTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__reupload);
        mReuploadTV.setOnClickListener(this);
        mNetWeightLlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__net_weight__llt);
        mNetWeightTV = findViewById(R.id.activity_waybill_detail_purch_tai_ban__net_weight);
        mUnloadPhotoLlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__unload_photo__llt);
        mUnloadPhotoImg = findViewById(R.id.activity_waybill_detail_purch_tai_ban__unload_photo);
        mUnloadPhotoImg.setOnClickListener(this);
        mTaiBanPhotoLlt = findViewById(R.id.activity_waybill_detail_purch_tai_ban__tai_ban_photo__llt);
        mTaiBanPhotoImg = findViewById(R.id.activity_waybill_detail_purch_tai_ban__tai_ban_photo);
        mTaiBanPhotoImg.setOnClickListener(this);


        // Helper that later shows or hides the expense section. It is fed by showQueryTaskFeeView.
        logicWaybillExpenseCostInfo = new Logic_Waybill_ExpenseCostInfo(this);
    }

    private void initData() {
        // Starts the clock runnable, which posts itself again every second until onDestroy removes
        // it.
        mHandler.post(run);

        alertDialogAppointMeasure = new AlertDialogAppointMeasure(this);
        // The confirm listener turns a chosen contract into a measure appointment request.
        alertDialogAppointMeasure.setListener(alertDialogAppointMeasureListener);
        alertDialogMeasurePreview = new AlertDialogMeasurePreview(this);

        presenter = new WaybillDetailPurchTaiBanPresenterImpl(this);
        // Only the config is requested here. getPurchMeasureConfigInfo fetches the detail once the
        // config arrives, so isPurchMeasureConfig is set before the first render reads it.
        presenter.getPurchMeasureConfig();

        // Registers the @Subscribe methods below. onDestroy unregisters them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void backPrefixActivity() {
        super.backPrefixActivity();

        // Tells other screens the waybill list may have changed. This event carries no tab, unlike
        // the one posted after a cancel.
        EventBus.getDefault().post(new WaybillEvent());
    }

    @Override
    public void goToNextActivity() {
        // Ignores fast repeated taps. The detail is passed as it stands, so it is null if nothing
        // has loaded yet.
        if (AppUtils.isFastDoubleClick()) return;
        Intent intent = new Intent(this, RouteActivity.class);
        intent.putExtra("wayDetailInfo", mData);
        startActivity(intent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release: it posts a WaybillEvent, finishes the screen and returns
        // false instead of passing the event to the parent class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new WaybillEvent());
            finish();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Clock-in entry point. It needs location permission first. At status 3 (loaded) it checks for
     * charge/swap appointments first: showNoApplyChargeElectricView and showCancelAppTaskView go
     * on to doSign, showExistApplyChargeElectricView offers to cancel the appointment, and
     * showChargingElectricView only informs. Any other status goes straight to doSign.
     */
    public void onClickSign(View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        if (!PermissionUtils.CheckPermissions(this, needPermissions)) {
            ToastUtils.showShortToast("需要开启定位权限");
            return;
        }

        if (mData.getTaskStatus() == 3) {
            presenter.unloadCheckApplyChargeElectric(mData.getTaskNo());
        } else {
            doSign();
        }
    }

    @Override
    public void onClick(View v) {
        // One fast-double-click guard covers every button routed through this switch.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.activity_waybill_detail_purch_tai_ban__call:
                // 拨打装/卸点电话
                if (null == mData) return;
                // Statuses up to 2 call the loading place, and later statuses call the unloading
                // place. For example, status 3 dials getUnloadingPhone.
                if (mData.getTaskStatus() <= 2) {
                    showCallPhoneDialog(mData.getLoadingPhone());
                } else {
                    showCallPhoneDialog(mData.getUnloadingPhone());
                }
                break;


            case R.id.activity_waybill_detail_purch_tai_ban__sign:
                // 进场签到（入厂签名按钮）
                presenter.getDriverEpacInfoGuard(mData.getDriverMobile(), mData.getVehicleNo());
                break;
            case R.id.activity_waybill_detail_purch_tai_ban__cancel:
                // 取消
                showCancelDialog();
                break;
            case R.id.activity_waybill_detail_purch_tai_ban__change_appoint:
                // 更改预约
                ARouter.getInstance().build("/bsul/driver/auto_dispatch/change_appoint_activity").withSerializable("wayDetailInfo", mData).navigation();
                break;
            case R.id.activity_waybill_detail_purch_tai_ban__reappoint_into_factory:
                // 重新预约入厂
                showAlertIntoFactoryAppoint();
                break;
            // Falls through on purpose: booking and viewing a charge/swap appointment open the
            // same screen.
            case R.id.activity_waybill_detail_purch_tai_ban__charge_and_swap_power:
                // 充换电预约
            case R.id.activity_waybill_detail_purch_tai_ban__see_charge_and_swap_power:
                // 充换电查看预约
                goToAppointElectricActivity();
                break;
            case R.id.activity_waybill_detail_purch_tai_ban__factory_navi_btn:
                // 工厂导航按钮
                Logic_Waybill.clickFactoryNavi(mData);
                break;



            // Both gate rows open the same detail dialog. The gate setters in
            // showWaybillDetailView receive this activity as an argument.
            case R.id.activity_waybill_detail_purch_tai_ban__into_gate:
            case R.id.activity_waybill_detail_purch_tai_ban__out_gate:
                // 入/出闸预约的状态
                showAlertDialogAppointGate();
                break;
            case R.id.activity_waybill_detail_purch_tai_ban__measure_appoint:
                // 预约计量
                showAppointMeasureDialog();
                break;
            case R.id.activity_waybill_detail_purch_tai_ban__measure_appoint_status:
                // 计量预约的状态
                if (mData.getWheBgWeigh() != 1) {
                    // 不是磅房过磅
                    return;
                }
                if (mData.getWheApplyWeigh() != 1) {
                    // 不是先预约后过磅
                    return;
                }
                showMeasurePreviewDialog();
                break;




            case R.id.activity_waybill_detail_purch_tai_ban__reupload:
                // 重新上传
                showSignOffCarDialog(AlertDialogSignOffCar.Type.RE_UPLOAD);
                break;
            case R.id.activity_waybill_detail_purch_tai_ban__sign__change_unload:
                // 更改卸点
                ARouter.getInstance().build("/bsul/driver/waybill/select_place_activity")
                        .withLong("subProtocolId", mData.getSubProtocolId())
                        .withLong("placeId", Long.valueOf(mData.getUnloadingPlaceId()))
                        .withString("task_id", mTaskId)
                        .navigation();
                break;






            case R.id.activity_waybill_detail_purch_tai_ban__tai_ban_photo:
                // 详情：台班照片
                if (!TextUtils.isEmpty(mData.getShiftPhotoUrl())) {
                    AppConfig.goToPhotoActivity(this, mData.getShiftPhotoUrl());
                }
                break;
            case R.id.activity_waybill_detail_purch_tai_ban__unload_photo:
                // 详情：卸货单照片
                if (!TextUtils.isEmpty(mData.getUnloadingPhotoUrl())) {
                    AppConfig.goToPhotoActivity(this, mData.getUnloadingPhotoUrl());
                }
                break;

        }
    }

    @Override
    public void showWaybillDetailView(WayDetailInfo data) {
        // A null detail is ignored and the screen keeps its previous content, including a running
        // refresh spinner.
        if (null == data) return;
        mData = data;

        // 运单ID
        setWaybillIdView(mData);
        // 装点简称
        mStartShortAddressTV.setText(TextUtils.isEmpty(mData.getLoadingPlaceName()) ? "-" : mData.getLoadingPlaceName());
        // 装点详细地址
        mStartAddressTV.setText((TextUtils.isEmpty(mData.getLoadingCityName()) ? "" : mData.getLoadingCityName())
                + (TextUtils.isEmpty(mData.getLoadingDistName()) ? "" : mData.getLoadingDistName())
                + (TextUtils.isEmpty(mData.getLoadingDetailAdr()) ? "" : mData.getLoadingDetailAdr()));
        // 卸点简称
        mEndShortAddressTV.setText(TextUtils.isEmpty(mData.getUnloadingPlaceName()) ? "-" : mData.getUnloadingPlaceName());
        // 卸点详细地址
        mEndAddressTV.setText((TextUtils.isEmpty(mData.getUnloadingCityName()) ? "" : mData.getUnloadingCityName())
                + (TextUtils.isEmpty(mData.getUnloadingDistName()) ? "" : mData.getUnloadingDistName())
                + (TextUtils.isEmpty(mData.getUnloadingDetailAdr()) ? "" : mData.getUnloadingDetailAdr()));
        // 货物名称
        if (mData.getWheHotDelivery() == 1) {
            mGoodsNameTV.setText(mData.getGoodsItemName() + "（热送）");
        } else {
            mGoodsNameTV.setText(mData.getGoodsItemName());
        }

        // 货主
        setGoodsOwnerView(mData);

        // 装车时间
        setStartTimeView(mData);
        // 卸车时间
        setEndTimeView(mData);

        // 工厂导航按钮
        Logic_Waybill.setNaviButtonView(this, mData, null, factoryNaviBtn);

        // When the sync flag is 1 and the guard list is null, the method returns here after
        // stopping a running pull-to-refresh. Everything below, from the appointment buttons to
        // the charge query, keeps its previous state.
        if (mData.getWheElecBillOfLadingSync() == 1
                && mData.getEntrustmentFormGuardDTOList() == null) {
            // 非电子磅单
            if (mRefresh.getState() == RefreshState.Refreshing) {
                // The spinner has to stop here, because the early return skips the finishRefresh
                // call further down.
                mRefresh.finishRefresh();
            }
            return;
        } else {
            // 电子磅单
            // 计量预约及进闸预约的状态
            setMeasureAppointAndGateAppointView(mData);

            // bizType 5 is product transport and 2 is purchase transport. Each uses its own gate
            // setter, and any other value only shows a toast with the bad bizType.
            if (mData.getBizType() == 5) {
                // 产品运输的出/入闸
                Logic_Waybill.setBGProductGateView(mData, isFirstCanRefreshWaybill, mIntoGateLlt, mIntoGateTV, mOutGateLlt, mOutGateTV, this);
            } else if (mData.getBizType() == 2) {
                // 采购运输的出/入闸
                Logic_Waybill.setBGPurchGateView(mData, isFirstCanRefreshWaybill, mIntoGateLlt, mIntoGateTV, mOutGateLlt, mOutGateTV, this);
            } else {
                ToastUtils.showShortToast("该运单的业务类型不对, bizType = " + mData.getBizType());
            }

            // 进厂和出厂签收时间
            Logic_Waybill.setIntoAndOutGateDate(mData, mEnterFactoryDateLlt, mEnterFactoryDateTV, mOutFactoryDateLlt, mOutFactoryDateTV);
            // 进入和离开厂区二维码风控
            Logic_Waybill.setPlaceQrcodeRegister(mData, mInRegisterLlt, mInRegisterTV, mInRegisterDateTV, mOutRegisterLlt, mOutRegisterTV, mOutRegisterDateTV);
        }

        // 预约出/入厂时间
        setAppointIntoFactoryView(mData);

        // 倾化闸状态(待倾化、倾化中、倾化完成)
        Logic_Waybill.setQingHuaGateView(mData, mQingHuaGateLlt, mQingHuaStatusTV);

        // 结算装卸货点
        Logic_Waybill.setSettlementLoadAndUnloadPointView(mData, mSettlementLoadAndUnloadPointLlt, mSettlementLoadPointNameTV, mSettlementUnloadPointNameTV);

        // 司机姓名
        mDriverNameTV.setText(mData.getDriverName());
        // 车牌号
        mVehicleNumberTV.setText(mData.getVehicleNo());
        // 运输单价
        setTransUnitPriceView(mData);

        // 出闸码
        setOutGateCodeView(mData);

        // 入厂签到或订单中状态（未开始装,装车中,已装车,下车打卡,提交审核,已完成）
        setWaybillStatusView(mData);

        // 分批统计提示
        Logic_Waybill.setBatchStatView(mData, mBatchStatTipsTV);

        // 底部按钮
        setButtonView(mData);
        // 详情
        setDetailView(mData);

        // 查询运单轨迹的节点（上车打卡，下车打卡的时间）
        presenter.findWaybillTrackingStatus(mTaskId);

        // 查询自动调度信息
        if (mData.getReceivingMode() == 4) {
            // Auto-dispatch (receiving mode 4) loads the auto-order info into mAutoOrderInfo,
            // which showContinueDispatcDialog reads after a clock-out.
            presenter.getAutoOrderInfo(mData.getTenantDriverId());
        }

        // Stops a running pull-to-refresh once the detail has been rendered.
        if (mRefresh.getState() == RefreshState.Refreshing) {
            mRefresh.finishRefresh();
        }

        // 司机人脸识别认证
        presenter.checkDriverFaceVerify(mData.getTaskId());

        // 判断计量预约
        Logic_Waybill.setMeasureButtonView(mData, presenter, mMeasureAppointBtn);

        // 接口：查询车辆充换电预约中记录
        showProgressDialog("");
        // Needs the current position for the charge/swap record query. The progress dialog shown
        // just before is hidden in both callbacks, and a failed fix skips the query.
        LocationManager locationManager = new LocationManager(this);
        locationManager.getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo locationInfo) {
                hideProgressDialog();

                presenter.queryChargeElectric(mData.getTaskNo(), locationInfo.getLongitude(), locationInfo.getLatitude());
            }

            @Override
            public void onFail(String msg) {
                hideProgressDialog();
            }
        });
    }

    /**
     * 入厂签到或订单中状态（未开始装,装车中,已装车,下车打卡,提交审核,已完成）
     */
    @Override
    public void showWaybillStatusView(List<TaskStatusList> data) {

        // Statuses below 3 use nothing from the step list. Index 0 is the on-car time and index 1
        // the off-car time: statuses 3–4 show index 0 under the sign panel, and statuses 5 and
        // above show both in the detail block.
        if (mData.getTaskStatus() >= 3) {

            // 已装车
            if (mData.getTaskStatus() < 5) {
                // 下车打卡
                mSignOnCarTimeTV.setVisibility(View.VISIBLE);
                mSignOnCarTimeTV.setText(DateUtils.SwitchCreateTime4(data.get(0).getStepTime()));
            } else {
                // 提交审核,已完成
                mDetailOnCarTimeTV.setText(DateUtils.SwitchCreateTime4(data.get(0).getStepTime()));
                mDetailOffCarTimeTV.setText(DateUtils.SwitchCreateTime4(data.get(1).getStepTime()));
            }
        }

        // The change-unloading-place link is refreshed here, after the tracking times arrive, and
        // not in showWaybillDetailView.
        setChangeUnloadView();
    }

    @Override
    public void arriveLoadOrUnloadPlace(final int type, String tenantDpId, final LocationInfo locationInfo) {

        // The presenter calls this after the fence check passes. Status 1 (waiting to load) leads
        // to sign-on and status 3 (loaded) to sign-off.
        if (mData.getTaskStatus() == 1) {
            // 当前运单状态：待装车
            if (null == mSignDialog) {
                // The dialog is built only once. Its listener reads mData, mTaskId and mLocation
                // when clicked, so later values still apply.
                mSignDialog = new NormalButtonDialog(this);
                mSignDialog.setMessageBig("是否开始打卡上车？");
                mSignDialog.setButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 上车打卡
                        mSignDialog.dismiss();

                        ReqSignOnOrOffVehicle param = new ReqSignOnOrOffVehicle();
                        param.setTaskId(Long.valueOf(mData.getTaskId()));
                        // Type 1 means sign on. signOnOrOffVehicleSuccess receives the same code.
                        presenter.signForOnOrOffVehicle(param, 1);

                        // 提交车辆轨迹信息
                        ReqTraceInfo req = new ReqTraceInfo();
                        req.setBizId(Long.valueOf(mTaskId));
                        req.setVehicleNo(mData.getVehicleNo());
                        req.setAmapLatitude(String.valueOf(mLocation.getLatitude()));
                        req.setAmapLongitude(String.valueOf(mLocation.getLongitude()));
                        req.setSpeed(String.valueOf(mLocation.getSpeed()));
                        req.setAngle(String.valueOf(mLocation.getBearing()));
                        req.setFlag(1); // 1：上车   2：下车
                        // Trace type 1 comes back in showUploadVehicleTraceView, which may start
                        // background route upload.
                        presenter.uploadVehicleTrace(req, 1);
                    }
                });
            }
            // Saved before show() so the button click uses the location from this fence check.
            mLocation = locationInfo;
            mSignDialog.show();
        } else if (mData.getTaskStatus() == 3) {
            // 当前运单状态：已装车
            // 下车打卡
            temp_tenantDpId = tenantDpId;
            mLocation = locationInfo;
            showSignOffCarDialog(AlertDialogSignOffCar.Type.SIGN_OFF);
        } else {
            // Any other status only gets a debug toast when the environment flag is 2.
            if (Config.environmentFlag_ZT == 2) {
                ToastUtils.showShortToast("打卡状态不对， " + "运单状态：" + mData.getTaskStatus());
            }
        }
    }

    @Override
    public void arriveLoadOrUnloadPlaceFail(String range) {
        // The distance must be numeric. Any other value only shows a parameter-error toast.
        if (!StringUtils.isNumValue(range)) {
            ToastUtils.showShortToast("参数错误：" + range);
            return;
        }

        AlertDialogArriveLoadOrUnloadPlaceTips dialog = new AlertDialogArriveLoadOrUnloadPlaceTips(this);
        dialog.setButton("", v -> dialog.dismiss());
        // Status 1 reports the distance to the boarding point, and any other status the distance
        // to the unloading point. For example, range "350" shows "350米".
        if (mData.getTaskStatus() == 1) {
            dialog.setMessage("当前位置距离上车点还有", range + "米", "请到达上车点附近再打卡！");
        } else {
            dialog.setMessage("当前位置距离下车点还有", range + "米", "请到达下车点附近再打卡！");
        }
        dialog.show();
    }

    @Override
    public void signOnOrOffVehicleSuccess(int code) {
        // Code 1 is sign on and code 2 is sign off. Both log the event, show the custom toast and
        // vibrate for 3000 ms.
        if (code == 1) { // 1：上车  2：下车
            EventBus.getDefault()
                    .post(new LogEvent("doSign",
                            mData.getTaskId(),
                            "司机装点签到列表",
                            "装点签到手机ID",
                            PrefsUtils.getInstance().getValueFromKey(
                                    "com.brinevan.logistics.user.name"),
                            mData.getTenantDriverId(),
                            Constants.DEVICE_ID));

            signToast("上车打卡成功", "行车请注意安全哦！");
            // 开始震动
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(3000);
        } else if (code == 2) {
            EventBus.getDefault()
                    .post(new LogEvent("doSign",
                            mData.getTaskId(),
                            "司机卸点签到列表",
                            "卸点签到手机ID",
                            PrefsUtils.getInstance().getValueFromKey(
                                    "com.brinevan.logistics.user.name"),
                            mData.getTenantDriverId(),
                            Constants.DEVICE_ID));

            signToast("下车打卡成功", "今天辛苦啦！");
            // 开始震动
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(3000);

            // 关闭轨迹导航页面
            EventBus.getDefault().post(new CloseNaviEvent());

            // 自动调度继续派单显示弹窗
            showContinueDispatcDialog();
        }

        // For code 2 this fetch comes on top of the one inside showContinueDispatcDialog.
        presenter.findWaybillDetail(mTaskId);
    }

    @Override
    public void reUploadSignSuccess(int code) {
        // Only code 2 shows a toast, but every call re-fetches the detail.
        if (code == 2) {
            signToast("修改成功", "今天辛苦啦！");
        }

        presenter.findWaybillDetail(mTaskId);
    }

    @Override
    public void appointTimeIntoFactorySuccess() {
        ToastUtils.showShortToast("预约成功");
        presenter.findWaybillDetail(mTaskId);
    }

    @Override
    public void showAutoOrderStatus(AutoOrderInfo resultData) {
        this.mAutoOrderInfo = resultData;
    }

    @Override
    public void showCheckDriverFaceVerifyView(Boolean verify) {
        // Only Boolean.TRUE starts verification; null or false does nothing. Meta info comes from
        // FunctionUtils, and an exception is printed and swallowed, so verification simply does
        // not start.
        if (verify != null && verify) {
            try {
                presenter.getCertifyId(mData.getTenantDriverId(), (String) FunctionUtils.exec(FunctionKey.FACE_VERIFY.FACE_VERIFY[0], "getMetaInfos", this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showGetCertifyIdView(GetCertifyIdResult data) {
        if (null == data) return;

        // A result without a certify id stops the flow without any message.
        if (TextUtils.isEmpty(data.getCertifyId())) return;

        try {
            LogManager.getInstance().uploadLog("ali_face_verify", "verify request |" + JsonUtil.objectToString(data));
            // Runs the verify function with the certify id and logs both request and response.
            FunctionUtils.exec(new FunctionCallBack() {

                @Override
                public void onResult(Object... objects) {
                    LogManager.getInstance().uploadLog("ali_face_verify", "verify response |" + JsonUtil.objectToString(objects));
                    if (Config.environmentFlag_ZT == 2) {
                        System.out.println(">>>>>>> 阿里云金融级活体人脸识别——活体验证 " + JsonUtil.objectToString(objects[0]));
                    }

                    int code = (int) objects[0];
                    // Codes 1000 and 2006 go on to the server-side match. Every other code shows
                    // its message (1003 cancelled, 1001 system, 2002 network, 2003 time, otherwise
                    // unknown) and then closes the screen.
                    if ((1000 == code) || (2006 == code)) {
                        presenter.getFaceMatchResult(mData.getTaskId(), data.getCertifyId(), mData.getTenantDriverId());
                    } else if (1003 == code) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_Purch_TaiBan_Activity.this, "取消人脸验证，您将无法对运单进行任何操作");
                    } else if (1001 == code) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_Purch_TaiBan_Activity.this, "系统错误");
                    } else if (2002 == code) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_Purch_TaiBan_Activity.this, "网络错误");
                    } else if (2003 == code) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_Purch_TaiBan_Activity.this, "时间错误");
                    } else {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_Purch_TaiBan_Activity.this, "未知错误");
                    }
                }
            }, FunctionKey.FACE_VERIFY.FACE_VERIFY[0], "verify", this, data.getCertifyId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showGetFaceMatchResultView(FaceVerifyResult data) {
        // Only a non-null result with getResult true keeps the screen open. Otherwise the message
        // is shown and the screen closes.
        if ((null != data) && data.getResult()) {
            ToastUtils.showShortToast("人脸识别认证成功");
        } else {
            Logic_Waybill.showOneDialogAndFinishActivity(this, null == data ? "未知错误" : data.getMsg());
        }
    }

    @Override
    public void onFail(String message) {
        // Every request failure lands here, so it also stops a running pull-to-refresh.
        ToastUtils.showShortToast(message);
        if (mRefresh.getState() == RefreshState.Refreshing) {
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void showErpWeighByErpNumFail() {
        showOneButtonDialog(getString(R.string.erp_info_is_loading));
    }

    @Override
    public void getPurchMeasureConfigInfo(boolean isPurchMeasureBGWaybillWithPC) {
        // Stores the flag that setMeasureAppointAndGateAppointView reads. With no task id the
        // detail is never fetched and the screen stays empty.
        this.isPurchMeasureConfig = isPurchMeasureBGWaybillWithPC;

        if (!TextUtils.isEmpty(mTaskId)) {
            presenter.findWaybillDetail(mTaskId);
            return;
        }
        ToastUtils.showShortToast("无运单号！");
    }

    @Override
    public void showCancelWaybillSuccess() {
        // Finishes first and then posts the tab event so the list screen can refresh that tab. No
        // event is sent when no tab was passed in.
        finish();
        if (!TextUtils.isEmpty(mSelectTab)) {
            EventBus.getDefault().post(new WaybillEvent(mSelectTab));
        }
    }

    @Override
    public void showSignSuccessView() {
        ToastUtils.showShortToast("签到成功");

        // Re-fetches the detail so the new sign state shows up.
        presenter.findWaybillDetail(mTaskId);
    }

    @Override
    public void showDriverEpacInfoSuccessView() {
        // The epidemic-control record is valid, so the entry sign dialog opens.
        doIntoFactorySign();
    }

    @Override
    public void showDriverEpacInfoInvalidView() {
        // Cannot be dismissed by tapping outside. Its only action fetches the record, and
        // showDriverEpacInfoView then opens the H5 page with or without existing data.
        final GeneralDialogWithButton GeneralDialogWithButton = new GeneralDialogWithButton(
                this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        GeneralDialogWithButton.setTitle("温馨提示");
        GeneralDialogWithButton.setContent1("请上传疫情防控信息");
        GeneralDialogWithButton.showRightButton("上传「疫情防控登记」", new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // 上传「疫情防控登记」
                GeneralDialogWithButton.dismiss();
                presenter.getDriverEpacInfo();
            }
        });
        GeneralDialogWithButton.setCanceledOnTouchOutside(false);
        GeneralDialogWithButton.invisible();
        GeneralDialogWithButton.invisibleButtonMiddleLine();
        GeneralDialogWithButton.show();
    }

    @Override
    public void showDriverEpacInfoView(DriverEpacInfo data) {
        // Without an existing record the H5 page opens empty; with one, the data is passed along
        // for editing.
        if (null == data) {
            AppConfig.goToFangYiH5(this);
        } else {
            AppConfig.goToFangYiH5(this, data);
        }
    }

    @Override
    public void showUploadVehicleTraceView(UploadRoutResult data, int type) {
        // Type 1 follows a sign-on. uploadFlag 0 means no route upload; otherwise an Add event
        // hands the task, plate, interval and current time to the background upload service.
        if (type == 1) {
            if (data.getUploadFlag() == 0) {
                if (Config.environmentFlag_ZT == 2) {
                    FileUtils.writeLog("采购台班，运单：" + mData.getTaskNo() + "不需要上传轨迹");
                }
                return;
            }

            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog("采购台班，运单：" + mData.getTaskNo() + "开启后台上传轨迹");
            }

            DB_WaybillRoute waybillRoute = new DB_WaybillRoute();
            waybillRoute.setTaskId(mData.getTaskId());
            waybillRoute.setVehicleNo(mData.getVehicleNo());
            waybillRoute.setInterval(data.getInterval());
            waybillRoute.setPreTime(System.currentTimeMillis());
            EventBus.getDefault().post(new ServiceEvent(
                    ServiceEvent.HeartName.UploadRoute,
                    ServiceEvent.OperationType.Add, waybillRoute));
        } else if (type == 2) {
            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog("采购台班，运单：" + mData.getTaskNo() + "关闭后台上传轨迹");
            }

            DB_WaybillRoute waybillRoute = new DB_WaybillRoute();
            waybillRoute.setTaskId(mData.getTaskId());
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadRoute,
                    ServiceEvent.OperationType.Delete, waybillRoute));
        }
    }

    @Override
    public void showQueryTaskFeeView(List<WaybillFeeInfo> data) {
        // Only called when status is 6 or higher (see setShowExpenseCostInfoView).
        logicWaybillExpenseCostInfo.setExpenseCostInfoView(mData, data);
    }

    @Override
    public void showVehicleAndPlaceView(VehicleInfo vehicleInfo, PlaceInfo placeInfo, String type) {
        // The navigation screen opens only with both location permissions. The source type is
        // passed on unchanged.
        if (AppConfig.checkPermissions(this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ARouter.getInstance().build("/bsul/driver/waybill/custom_amap_navi_activity")
                    .withString("source", type)
                    .withString("task_id", mTaskId)
                    .withString("task_no", mData.getTaskNo())
                    .withString("driver_name", mData.getDriverName())
                    .withSerializable("vehicle_info", vehicleInfo)
                    .withSerializable("unload_place_info", placeInfo)
                    .navigation();
        }
    }

    @Override
    public void showInsideApplyMeasureSuccessView() {
        // Re-fetches the detail so the measure status shows the new appointment.
        ToastUtils.showShortToast("计量预约成功");
        presenter.findWaybillDetail(mTaskId);
    }

    @Override
    public void showInsideContractsView(List<InsideContractInfo> data) {
        // Fills the contract list in the measure appointment dialog.
        alertDialogAppointMeasure.setData(data);
    }

    @Override
    public void showMeasurePreviewView(List<AppointMeasureInfo> data) {
        // Fills the preview dialog opened from the measure status text.
        alertDialogMeasurePreview.setData(data);
    }

    @Override
    public void showNoApplyChargeElectricView() {
        // No charge/swap appointment exists, so clock-out goes ahead.
        doSign();
    }

    @Override
    public void showChargingElectricView(String message) {
        // Only informs the driver; clock-out does not go ahead from here.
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

    @Override
    public void showExistApplyChargeElectricView(String message) {
        // The "取消" button just closes the dialog. "确定取消" cancels the charge/swap task, and
        // showCancelAppTaskView then continues with doSign.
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

    @Override
    public void showChargeElectricView(ChargeElectricRecordInfo bean) {
        // Sets the charge/swap button from the record that the location-based query returned.
        Logic_Waybill.setChargeAndSwapPowerBtn(mData, bean, mChargeAndSwapPowerBtn);
    }

    @Override
    public void showCancelAppTaskView() {
        ToastUtils.showShortToast("取消成功");
        // Once the appointment is cancelled, clock-out resumes.
        doSign();
    }

    @Override
    public void showProgressDialog(String text) {
        // Uses the parent activity's shared progress dialog.
        customDialog.setText(text);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /**
     * 运单ID
     */
    private void setWaybillIdView(WayDetailInfo data) {
        // Delegates to Logic_Waybill.setWaybillIdView, which writes the waybill id into
        // mWaybillIdTV.
        Logic_Waybill.setWaybillIdView(data, mWaybillIdTV);
    }

    /**
     * 货主
     */
    private void setGoodsOwnerView(WayDetailInfo data) {
        // Hides the whole row rather than showing an empty value.
        if (TextUtils.isEmpty(data.getGoodsOwner())) {
            mGoodsOwnerLlt.setVisibility(View.GONE);
        } else {
            mGoodsOwnerLlt.setVisibility(View.VISIBLE);
            mGoodsOwnerTV.setText(data.getGoodsOwner());
        }
    }

    /**
     * 装车时间
     */
    private void setStartTimeView(WayDetailInfo data) {
        // Product transport (bizType 5) hides the row. Otherwise, statuses below 3 show the
        // planned time and later statuses the actual loading time. An empty value is written as it
        // is, so no date conversion is tried on it.
        if (data.getBizType() == 5) {
            // 产品运输
            mStartTimeLlt.setVisibility(View.GONE);
        } else {
            mStartTimeLlt.setVisibility(View.VISIBLE);
            // 采购运输
            if (data.getTaskStatus() < 3) {
                // 计划装车的时间
                mStartTimeTextTV.setText(R.string.plan_load_time_);
                mStartTimeTV.setText(TextUtils.isEmpty(data.getForecastLoadingTime()) ? data.getForecastLoadingTime()
                        : DateUtils.SwitchCreateTime(data.getForecastLoadingTime()));
            } else {
                // 实际装车的时间
                mStartTimeTextTV.setText(R.string.load_time_);
                mStartTimeTV.setText(TextUtils.isEmpty(data.getLoadingTime()) ? data.getLoadingTime()
                        : DateUtils.SwitchCreateTime(data.getLoadingTime()));
            }
        }
    }

    /**
     * 卸车时间
     */
    private void setEndTimeView(WayDetailInfo data) {
        // The unloading time appears only for non-product waybills at status 5 or higher. An empty
        // value is written without conversion.
        if (data.getBizType() == 5) {
            // 产品运输
            mUnloadTimeLlt.setVisibility(View.GONE);
        } else {
            // 采购运输
            if (data.getTaskStatus() >= 5) {
                mUnloadTimeLlt.setVisibility(View.VISIBLE);
                mEndTimeTV.setText(TextUtils.isEmpty(data.getUnloadingTime()) ? data.getUnloadingTime()
                        : DateUtils.SwitchCreateTime(data.getUnloadingTime()));
            } else {
                mUnloadTimeLlt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 计量预约及进闸预约的状态
     */
    private void setMeasureAppointAndGateAppointView(WayDetailInfo data) {
        // Checked in this order, and the section is hidden when the waybill is void (-1), is not
        // weighed at the weighbridge (0), or the purchase measure config is on. Only when none of
        // these hold is the measure status shown.
        if (data.getTaskStatus() == -1) {
            // 已作废
            mMeasureAppointAndGateAppointLlt.setVisibility(View.GONE);
            return;
        }

        if (data.getWheBgWeigh() == 0) {
            // 不是磅房过磅
            mMeasureAppointAndGateAppointLlt.setVisibility(View.GONE);
            return;
        }

        if (this.isPurchMeasureConfig) {
            // 计量已开启
            mMeasureAppointAndGateAppointLlt.setVisibility(View.GONE);
            return;
        }

        mMeasureAppointAndGateAppointLlt.setVisibility(View.VISIBLE);

        // 显示 计量预约的状态
        if (mData.getMeasureStatus() == null) {
            mMeasureAppointStatusTV.setText("待预约");
            mMeasureAppointStatusTV.setTextColor(getResources().getColor(R.color.common_blue));
        } else if (mData.getMeasureStatus() == 2) { // MeasureStatus`预约单状态：0预约中 1预约成功 2预约失败 -1已作废`
            mMeasureAppointStatusTV.setText("预约失败");
            mMeasureAppointStatusTV.setTextColor(getResources().getColor(R.color.font_red));
        } else if (mData.getMeasureStatus() == -1) {
            mMeasureAppointStatusTV.setText("已作废");
            mMeasureAppointStatusTV.setTextColor(getResources().getColor(R.color.font_red));
        } else if (mData.getMeasureStatus() == 0) {
            mMeasureAppointStatusTV.setText("预约中");
            mMeasureAppointStatusTV.setTextColor(getResources().getColor(R.color.common_blue));
        } else {
            if (mData.getMeasureNum() == null) { // measureNum`预约号`
                mMeasureAppointStatusTV.setText("预约成功");
                mMeasureAppointStatusTV.setTextColor(getResources().getColor(R.color.common_blue));
            } else {
                mMeasureAppointStatusTV.setText("预约成功 " + mData.getMeasureNum());
                mMeasureAppointStatusTV.setTextColor(getResources().getColor(R.color.font_green));
            }
        }
    }

    private void setAppointIntoFactoryView(WayDetailInfo data) {
        Logic_Waybill.setBGPurchAppointIntoFactoryView(data, mChangeAppointBtn, mReappointIntoFactoryBtn);
    }

    /**
     * 运输单价
     */
    private void setTransUnitPriceView(WayDetailInfo data) {
        // Only product transport (bizType 5) shows a unit price. Every other bizType hides the row
        // and returns.
        if (data.getBizType() != 5) { // 产品运输才显示
            mTransportUnitPriceLlt.setVisibility(View.GONE);
            return;
        } else {
            mTransportUnitPriceLlt.setVisibility(View.VISIBLE);
        }

        // 司机计价方式对应的单位
        String pricingUnitText = "";
        // Maps the pricing mode to a unit, and unknown modes get no unit. For example, a price
        // 35.5 with mode 2 is shown as "35.5元/台班".
        switch (data.getDriverPricingMode()) {
            case 1:
                pricingUnitText = "元/吨";
                break;
            case 2:
                pricingUnitText = "元/台班";
                break;
            case 4:
                pricingUnitText = "元/车";
                break;
            case 6:
                pricingUnitText = "元/车次";
                break;
            default:
                pricingUnitText = "";
                break;
        }
        mTransportUnitPriceTV.setText(data.getTransactionPrice() + "" + pricingUnitText);
    }

    /**
     * 出闸码
     */
    private void setOutGateCodeView(WayDetailInfo data) {
        // The exit-gate code row is hidden whatever the detail contains.
        mOutGateCodeLlt.setVisibility(View.GONE);
    }

    private void setWaybillStatusView(WayDetailInfo data) {
        // Below 3 the sign panel is shown for signing in. From 3 to 4 it is restyled in blue as
        // the clock-out step. From 5 up it is replaced by the detail block with the shift count
        // followed by "个".
        if (data.getTaskStatus() < 3) {
            // 入厂签到
            mSignLlt.setVisibility(View.VISIBLE);
            mDetailLlt.setVisibility(View.GONE);
        } else if (data.getTaskStatus() < 5) {
            // 下车打卡
            mSignLlt.setVisibility(View.VISIBLE);
            mDetailLlt.setVisibility(View.GONE);
            // 打卡标题
            mSignNameTV.setText("下车打卡");
            // 上车打卡成功提示
            mSignOnCarCircleImg.setBackgroundResource(R.drawable.shape_circle_blue_r_20);
            mSignOnCarTextTV.setTextColor(getResources().getColor(R.color.common_blue));
            mSignOnCarTextTV.setText("上车打卡成功");
            // 立即上车打卡
            mSignOnCarTimeTV.setTextColor(getResources().getColor(R.color.common_blue));
            // 当前状态线
            mSignLineV.setBackgroundColor(getResources().getColor(R.color.common_blue));
        } else {
            // 查看装车详情
            mSignLlt.setVisibility(View.GONE);
            mDetailLlt.setVisibility(View.VISIBLE);
            mTaiBanNumberTV.setText(data.getNumberOfShiftsDriver() + "个");
        }

        // 显示重新上传
        setShowReviewView(data);
        // 显示费用
        setShowExpenseCostInfoView(data);
    }

    private void setButtonView(WayDetailInfo data) {
        // Void (-1) or past 5 hides the whole button bar. Cancel shows only for statuses 1 and 2.
        if (data.getTaskStatus() == -1 || data.getTaskStatus() > 5) {
            mBtnFlt.setVisibility(View.GONE);
        } else {
            // 取消
            if (data.getTaskStatus() <= 0 || data.getTaskStatus() >= 3) {
                mCancelBtn.setVisibility(View.GONE);
            } else {
                mCancelBtn.setVisibility(View.VISIBLE);
            }

            // Sync flag 0 hides both sign buttons. Otherwise only the first appointment counts: an
            // empty batchStat with appointmentStatus 0 shows the entry sign button, and with 1 the
            // signed label.
            if (data.getWheElecBillOfLadingSync() == 0) {
                // 非电子磅单
                mIntoFactorySignBtn.setVisibility(View.GONE);
                mSignedBtn.setVisibility(View.GONE);

            } else {
                // 进厂签名按钮
                if ((null == data.getAppointmentDTOList()) || (0 == data.getAppointmentDTOList().size())
                        || !TextUtils.isEmpty(data.getAppointmentDTOList().get(0).getBatchStat())
                        || data.getAppointmentDTOList().get(0).getAppointmentStatus() != 0) {
                    mIntoFactorySignBtn.setVisibility(View.GONE);
                } else {
                    mIntoFactorySignBtn.setVisibility(View.VISIBLE);
                }
                // 已签收
                if ((null == data.getAppointmentDTOList()) || (0 == data.getAppointmentDTOList().size())
                        || !TextUtils.isEmpty(data.getAppointmentDTOList().get(0).getBatchStat())
                        || data.getAppointmentDTOList().get(0).getAppointmentStatus() != 1) {
                    mSignedBtn.setVisibility(View.GONE);
                } else {
                    mSignedBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setDetailView(WayDetailInfo data) {
        // Weight and photos exist only after clock-out, so statuses below 5 leave this block as it
        // is.
        if (data.getTaskStatus() < 5) return;

        // 净重
        if (data.getUnloadingActualWeight() == 0) {
            mNetWeightLlt.setVisibility(View.GONE);
        } else {
            mNetWeightLlt.setVisibility(View.VISIBLE);
            mNetWeightTV.setText(data.getUnloadingActualWeight() + "吨");
        }
        // 卸车图
        if (TextUtils.isEmpty(data.getUnloadingPhotoUrl())) {
            mUnloadPhotoLlt.setVisibility(View.GONE);
        } else {
            mUnloadPhotoLlt.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(data.getUnloadingPhotoUrl())
                    .placeholder(R.drawable.icon_add_picture)
                    .error(R.drawable.icon_add_picture)
                    .into(mUnloadPhotoImg);
        }
        // 台班图
        if (TextUtils.isEmpty(data.getShiftPhotoUrl())) {
            mTaiBanPhotoLlt.setVisibility(View.GONE);
        } else {
            mTaiBanPhotoLlt.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(data.getShiftPhotoUrl())
                    .placeholder(R.drawable.icon_add_picture)
                    .error(R.drawable.icon_add_picture)
                    .into(mTaiBanPhotoImg);
        }
    }

    /**
     * 是否显示更改卸点
     */
    private void setChangeUnloadView() {
        // The link shows only when the place is enabled with exactly 1. Null or any other value
        // hides it.
        if (mData.getUnloadingPlaceEnable() == null || mData.getUnloadingPlaceEnable() != 1) {
            mChangeUnloadTV.setVisibility(View.GONE);
            return;
        }

        // Unloaded (5 and above) and void (-1) waybills cannot change their unloading place.
        if (mData.getTaskStatus() >= 5 || mData.getTaskStatus() == -1) {
            // 已下车或已作废的运单不可更改卸点
            mChangeUnloadTV.setVisibility(View.GONE);
            return;
        }

        mChangeUnloadTV.setVisibility(View.VISIBLE);
        // A value of 1 means the place was already changed; null or anything else keeps the offer
        // text.
        if (mData.getWheUpdateForUnloading() == null) {
            mChangeUnloadTV.setText("更改卸点");
        } else {
            mChangeUnloadTV.setText(mData.getWheUpdateForUnloading() == 1
                    ? "卸点已更改"
                    : "更改卸点");
        }
    }

    private void setShowReviewView(WayDetailInfo data) {
        // Only status 5 (submitted for review) shows the review banner and the re-upload link.
        if (data.getTaskStatus() == 5) {
            mReviewLlt.setVisibility(View.VISIBLE);
            mReuploadTV.setVisibility(View.VISIBLE);
        } else {
            mReviewLlt.setVisibility(View.GONE);
            mReuploadTV.setVisibility(View.GONE);
        }
    }

    // 显示费用
    private void setShowExpenseCostInfoView(WayDetailInfo data) {
        // Fees are queried only from status 6 up, and the result comes back in
        // showQueryTaskFeeView. Lower statuses hide the section.
        if (data.getTaskStatus() < 6) {
            logicWaybillExpenseCostInfo.invisibleExpenseConstInfoView();
        } else {
            // 查询运单费用接口
            presenter.queryTaskFee(mTaskId);
        }
    }

    /**
     * 打卡成功的Toast
     */
    public void signToast(String text1, String text2) {
        // Builds a centered long toast from a custom layout. An empty second line is hidden.
        View layout = LayoutInflater.from(this).inflate(
                R.layout.toast_sign, null);
        TextView text_Tv = (TextView) layout
                .findViewById(R.id.toast_sign__message_1);
        text_Tv.setText(text1);

        TextView text2Tv = (TextView) layout
                .findViewById(R.id.toast_sign__message_2);
        if (TextUtils.isEmpty(text2)) {
            text2Tv.setVisibility(View.GONE);
        } else {
            text2Tv.setText(text2);
        }

        Toast toastStart = new Toast(this);
        // 使用自定义的Toast
        toastStart.setGravity(Gravity.CENTER, 0, 20);
        toastStart.setDuration(Toast.LENGTH_LONG);
        toastStart.setView(layout);
        toastStart.show();
    }

    /**
     * 拨打电话弹窗
     */
    private void showCallPhoneDialog(final String phoneNumber) {
        // Asks before dialing. The number is shown as it is, and only "确认拨打" places the call.
        final PublicDialogWithTwoButton GeneralDialogWithButton = new PublicDialogWithTwoButton(
                this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        GeneralDialogWithButton.setTitle("提示拨打");
        GeneralDialogWithButton.setContent(phoneNumber, getResources().getColor(R.color.common_blue));
        GeneralDialogWithButton.showLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GeneralDialogWithButton.dismiss();
            }
        }, getResources().getColor(R.color.font_grey_wheel));
        GeneralDialogWithButton.showRightButton("确认拨打", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GeneralDialogWithButton.dismiss();
                AppConfig.makeCall(WaybillDetail_Purch_TaiBan_Activity.this, phoneNumber);
            }
        }, getResources().getColor(R.color.font_grey_wheel));
        GeneralDialogWithButton.show();
    }

    /**
     * 签收弹窗
     */
    private void showSignOffCarDialog(AlertDialogSignOffCar.Type type) {
        // Built and set up from mData only on first use. Later calls only switch between SIGN_OFF
        // and RE_UPLOAD.
        if (mSignOffCarDialog == null) {
            mSignOffCarDialog = new AlertDialogSignOffCar(this);
            // 初始化
            mSignOffCarDialog.setSignOffCarType(mData);
            mSignOffCarDialog.setListener(mSignOffCarDialogListener);
        }
        mSignOffCarDialog.setType(type);
        mSignOffCarDialog.show();

        // 停止后台自动调度服务
        if (mData.getReceivingMode() == 4) {
            EventBus.getDefault().post(new ServiceEvent(
                    ServiceEvent.HeartName.AutoDispatch,
                    ServiceEvent.On_Off.Off));
        }
    }

    /**
     * 上传图片弹窗
     */
    private void showUploadDialog(final boolean isUploadUnloadPhoto) {

        // Album needs storage permissions, and camera also needs the camera permission. The dialog
        // closes only when the permissions check passes.
        final GeneralDialogPhoto uploadPhotoDialog = new GeneralDialogPhoto(this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        uploadPhotoDialog.show();

        uploadPhotoDialog.showFirstButton("手机相册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 手机相册
                String[] needPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (PermissionUtils.CheckPermissions(WaybillDetail_Purch_TaiBan_Activity.this,
                        needPermissions)) {
                    // "2" and "22" pick from the album, "1" and "11" use the camera; the doubled
                    // digit means the unloading photo, the single digit the shift photo. openPhoto
                    // maps each to its request code.
                    openPhoto(isUploadUnloadPhoto ? "22" : "2");
                    uploadPhotoDialog.dismiss();
                }
            }
        });

        uploadPhotoDialog.showSecondButton("相机拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 相机拍照
                String[] needPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA};
                if (PermissionUtils.CheckPermissions(WaybillDetail_Purch_TaiBan_Activity.this, needPermissions)) {
                    openPhoto(isUploadUnloadPhoto ? "11" : "1");
                    uploadPhotoDialog.dismiss();
                }
            }
        });

        uploadPhotoDialog.showThreeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadPhotoDialog.dismiss();
            }
        });
    }

    /**
     * 打开手机相册、相机
     */
    private void openPhoto(String type) {
        // The camera writes into the cache file kept in photo, which onActivityResult later
        // compresses in place.
        if (TextUtils.equals("1", type) || TextUtils.equals("11", type)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photo = FileUtils.getImageCacheFile(this);
            photo.getParentFile().mkdirs();
            Uri uri;
            // Above API 23 with a target above 23 the file is shared through the app's
            // FileProvider; otherwise a plain file URI is used.
            if (Build.VERSION.SDK_INT > 23 && getApplicationInfo().targetSdkVersion > 23) {
                uri = FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + ".fileprovider", photo);
            } else {
                uri = Uri.fromFile(photo);
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            if (TextUtils.equals("1", type)) {
                startActivityForResult(intent, TAI_BAN_CAMERA_REQUEST_CODE);
            } else if (TextUtils.equals("11", type)) {
                startActivityForResult(intent, UNLOAD_CAMERA_REQUEST_CODE);
            }
        } else if ("2".equals(type) || TextUtils.equals("22", type)) {
            // The album picker is limited to images. The request code tells onActivityResult which
            // dialog field to fill.
            Intent intent1 = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");

            if (TextUtils.equals("2", type)) {
                startActivityForResult(intent1, TAI_BAN_IMAGE_REQUEST_CODE);
            } else if (TextUtils.equals("22", type)) {
                startActivityForResult(intent1, UNLOAD_IMAGE_REQUEST_CODE);
            }
        }
    }

    /**
     * 相机拍照保存的图片文件
     */
    File photo;

    /**
     * 自动调度继续派单弹窗
     */
    private void showContinueDispatcDialog() {

        // Shown only for auto-dispatch (mode 4) with dispatch status 1. The mileage field appears
        // only when vehicle fuel is "4".
        if (mData.getReceivingMode() == 4) {
            if (mAutoOrderInfo != null && mAutoOrderInfo.getAutomaticDispatchStatus() == 1) {
                final AlertDialogContinueDispatch dialog = new AlertDialogContinueDispatch(this);
                dialog.setShowRange(TextUtils.equals("4", mAutoOrderInfo.getVehicleFuel()));
                dialog.setListener(new AlertDialogContinueDispatch.OnClickButtonListener() {
                    @Override
                    public void onPause() {
                        // Pause sets the dispatch status to 2 and saves it. Continue turns the
                        // service back on and saves the remaining mileage only when one was
                        // entered.
                        mAutoOrderInfo.setAutomaticDispatchStatus(2);
                        presenter.setAutoOrder(mAutoOrderInfo);

                        dialog.dismiss();
                    }

                    @Override
                    public void onContinue(String surplusRechargeMileage) {
                        EventBus.getDefault().post(new ServiceEvent(
                                ServiceEvent.HeartName.AutoDispatch,
                                ServiceEvent.On_Off.On));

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

        // 刷新
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    //--------------------------------------------------------------------------------------------------------------------刷新页面


    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 收到刷新事件后，延迟刷新一次运单数据（只刷新一次）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(RefreshWaybillEvent event) {
        // Only the first RefreshWaybillEvent counts. It schedules one fetch after 5000 ms, and
        // nothing in this class sets the flag back to true.
        if (!isFirstCanRefreshWaybill) return;

        isFirstCanRefreshWaybill = false;
        handler.postDelayed(refreshRunnable, 5 * 1000);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(AutoCheckInEvent event) {
        // A background auto check-in finished, so the detail is fetched again.
        ToastUtils.showShortToast("自动签到成功");
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * 刷新运单数据的线程
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted on handler by the first refresh event. onDestroy removes it if it has not run
            // yet.
            presenter.findWaybillDetail(mTaskId);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(ChangeUnloadingPlaceSuccessEvent event) {
        // 成功更改卸点
        presenter.findWaybillDetail(mTaskId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(ChangeAppointEvent event) {
        // 成功更改预约
        presenter.findWaybillDetail(mTaskId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(CancelWaybilSuccessEvent event) {
        // 成功取消运单
        if (!TextUtils.isEmpty(mSelectTab)) {
            // Posts the tab event first, when a tab was passed in, and then closes the screen.
            EventBus.getDefault().post(new WaybillEvent(mSelectTab));
        }
        finish();
    }

    private void goToAppointElectricActivity() {
        // Both charge/swap buttons open this screen with the current detail.
        ARouter.getInstance().build("/bsul/driver/electric/appoint_electric_activity")
                .withSerializable("wayDetailInfo", mData).navigation();
    }

    /**
     * 签收对话框的监听
     */
    private AlertDialogSignOffCar.OnClickListener mSignOffCarDialogListener = new AlertDialogSignOffCar.OnClickListener() {
        @Override
        public void onUploadUnloadPhoto() {
            // 点击上传卸车单照片
            showUploadDialog(true);
        }

        @Override
        public void onUploadTaiBanPhoto() {
            // 点击上传台班照片
            showUploadDialog(false);
        }

        @Override
        public void onSignOffCar(final AlertDialogSignOffCar.Type type, final String taiBanNumber,
                                 final String emptyWeight, final String allyWeight,
                                 final String netWeight, final String unloadImagePath, final String taiBanImagePath) {
            // 点击下车打卡、重新上传

            List<String> imagePaths = new ArrayList<>();
            // Images are queued unloading photo first and then shift photo, and missing ones are
            // skipped. The upload returns URLs in the same order.
            if (!TextUtils.isEmpty(unloadImagePath)) {
                imagePaths.add(unloadImagePath);
            }
            if (!TextUtils.isEmpty(taiBanImagePath)) {
                imagePaths.add(taiBanImagePath);
            }

            UploadHelper.uploadImage(
                    UploadHelper.ImageType.WayBill,
                    imagePaths,
                    new UploadHelper.OnArrayCallBack() {
                        @Override
                        public void onSuccess(List<String> nameList, List<String> urlList) {
                            ReqSignOnOrOffVehicle param = new ReqSignOnOrOffVehicle();
                            param.setTaskId(Long.valueOf(mData.getTaskId()));
                            // The shift count is always parsed. Weights are parsed only when
                            // entered.
                            param.setNumberOfShiftsDriver(Double.valueOf(taiBanNumber));
                            if (!TextUtils.isEmpty(emptyWeight)) {
                                param.setUnloadingEmptyWeight(Double.valueOf(emptyWeight));
                            }
                            if (!TextUtils.isEmpty(allyWeight)) {
                                param.setUnloadingGrossWeight(Double.valueOf(allyWeight));
                            }
                            if (!TextUtils.isEmpty(netWeight)) {
                                param.setUnloadingActualWeight(Double.valueOf(netWeight));
                            }
                            // The index depends on which images were queued. With both, unloading
                            // is 0 and shift is 1. With only the shift photo, shift is 0.
                            if (!TextUtils.isEmpty(unloadImagePath)) {
                                param.setUnloadingPhotoUrl(urlList.get(0));
                                param.setUnloadingPhotoName(nameList.get(0));
                            }
                            if (!TextUtils.isEmpty(taiBanImagePath)) {
                                if (TextUtils.isEmpty(unloadImagePath)) {
                                    param.setShiftPhotoUrl(urlList.get(0));
                                    param.setShiftPhotoName(nameList.get(0));
                                } else {
                                    param.setShiftPhotoUrl(urlList.get(1));
                                    param.setShiftPhotoName(nameList.get(1));
                                }
                            }
                            // Sign-off adds the unloading place id saved in temp_tenantDpId, sends
                            // sign type 2 and then trace flag 2, which stops the background route
                            // upload. RE_UPLOAD sends only the re-upload request.
                            if (type == AlertDialogSignOffCar.Type.SIGN_OFF) {
                                param.setUnloadingPlaceId(Long.valueOf(temp_tenantDpId));
                                presenter.signForOnOrOffVehicle(param, 2);

                                // 提交车辆轨迹信息
                                ReqTraceInfo req = new ReqTraceInfo();
                                req.setBizId(Long.valueOf(mTaskId));
                                req.setVehicleNo(mData.getVehicleNo());
                                req.setAmapLatitude(String.valueOf(mLocation.getLatitude()));
                                req.setAmapLongitude(String.valueOf(mLocation.getLongitude()));
                                req.setSpeed(String.valueOf(mLocation.getSpeed()));
                                req.setAngle(String.valueOf(mLocation.getBearing()));
                                req.setFlag(2); // 1：上车   2：下车
                                presenter.uploadVehicleTrace(req, 2);
                            } else if (type == AlertDialogSignOffCar.Type.RE_UPLOAD) {
                                presenter.reUploadSignVehicle(param, 2);
                            }
                            // Closed only after the upload succeeds. On failure the dialog stays
                            // open with its input so the driver can try again.
                            mSignOffCarDialog.dismiss();
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.showShortToast("上传失败，请再试一下");
                        }
                    }
            );
        }
    };

    /**
     * 图片回调；
     * 获取选择的图片或者拍摄的照片，回显示在界面上
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Routes the image results into the sign-off dialog. The album and camera branches differ
        // in where the compressed file is written.
        switch (requestCode) {
            case TAI_BAN_IMAGE_REQUEST_CODE:
            case UNLOAD_IMAGE_REQUEST_CODE: {
                // 相册
                if (data == null) {
                    return;
                }

                String path = PicUtils.getPath(data.getData(), this);
                try {
                    // Compresses at quality 80 into a cache file before handing it to the dialog.
                    File compressed = FileUtils.getImageCacheFile(this);
                    compressed.getParentFile().mkdirs();
                    path = PicUtils.compressImage(path, compressed.getPath(), 80);
                    // The album request code decides which dialog field gets the path.
                    if (requestCode == TAI_BAN_IMAGE_REQUEST_CODE) {
                        mSignOffCarDialog.setTaiBanImagePath(path);
                    } else if (requestCode == UNLOAD_IMAGE_REQUEST_CODE) {
                        mSignOffCarDialog.setUnloadImagePath(path);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            }
            case TAI_BAN_CAMERA_REQUEST_CODE:
            case UNLOAD_CAMERA_REQUEST_CODE:
                //拍照
                try {
                    // The camera already wrote to photo, so it is compressed at quality 80 over
                    // the same path.
                    String path = photo.getPath();
                    String newPath = PicUtils.compressImage(path, path, 80);
                    if (requestCode == TAI_BAN_CAMERA_REQUEST_CODE) {
                        mSignOffCarDialog.setTaiBanImagePath(newPath);
                    } else if (requestCode == UNLOAD_CAMERA_REQUEST_CODE) {
                        mSignOffCarDialog.setUnloadImagePath(newPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Other request codes are ignored.
            default:
                break;
        }
    }

    /**
     * 每秒刷新当前时间的线程
     */
    private Runnable run = new Runnable() {

        @Override
        public void run() {
            // Shows the time as HH:mm:ss, for example 08:05:09, and posts itself again after 1000
            // ms. onDestroy stops it.
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
            mTimeTV.setText(formatter.format(curDate));
            mHandler.postDelayed(run, 1000);
        }
    };
    /**
     * run only reads this field when it executes, after construction, so declaring it after run is
     * fine.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 下拉刷新的监听
     */
    OnRefreshListener mRefreshOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Fetches 200 ms after the pull. showWaybillDetailView or onFail stops the spinner.
            refreshlayout.getLayout().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.findWaybillDetail(mTaskId);
                }
            }, 200);
        }
    };

    /**
     * Gets a location and asks the presenter to check the place fence. The result arrives in
     * arriveLoadOrUnloadPlace or arriveLoadOrUnloadPlaceFail.
     */
    private void doSign() {

        LocationManager locationManager = new LocationManager(this);
        locationManager.getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo locationInfo) {
                // Status 1 checks against the loading place and status 3 against the unloading
                // place. Any other status only gets a debug toast.
                if (mData.getTaskStatus() == 1) {
                    // 上车打卡
                    presenter.checkFenceRadius(mData.getTaskStatus(), mData.getLoadingPlaceId(), locationInfo);
                } else if (mData.getTaskStatus() == 3) {
                    // 下车打卡
                    presenter.checkFenceRadius(mData.getTaskStatus(), mData.getUnloadingPlaceId(), locationInfo);
                } else {
                    if (Config.environmentFlag_ZT == 2) {
                        ToastUtils.showShortToast("打卡状态不对， " + "运单状态：" + mData.getTaskStatus());
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                // When no location is available, this offers to open the system location settings;
                // cancelling stops the clock-in.
                PublicDialogWithTwoButton GeneralDialogWithButton = new PublicDialogWithTwoButton(
                        WaybillDetail_Purch_TaiBan_Activity.this,
                        com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                GeneralDialogWithButton.setContent(msg, getResources().getColor(R.color.common_blue));
                GeneralDialogWithButton.showLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GeneralDialogWithButton.dismiss();
                    }
                }, getResources().getColor(R.color.font_grey_wheel));
                GeneralDialogWithButton.showRightButton("去打开", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 去打开
                        GeneralDialogWithButton.dismiss();
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                }, getResources().getColor(R.color.common_blue));
                GeneralDialogWithButton.show();
            }
        });
    }

    /**
     * 入厂签到：确认后获取定位并提交
     */
    private void doIntoFactorySign() {
        // The dialog is built once. Confirming checks the location permission again, then gets
        // coordinates and sends the entry sign, and showSignSuccessView re-fetches the detail.
        if (alertDialogSign == null) {
            alertDialogSign = new AlertDialogSign(this);
            alertDialogSign.setListener(new AlertDialogSign.OnClickButtonListener() {
                @Override
                public void onConfirm() {
                    if (!PermissionUtils.CheckPermissions(WaybillDetail_Purch_TaiBan_Activity.this, needPermissions)) {
                        ToastUtils.showShortToast("需要开启定位权限");
                        return;
                    }

                    LocationManager locationManager = new LocationManager(WaybillDetail_Purch_TaiBan_Activity.this);
                    locationManager.getLocation(new LocationManager.OnLocationCallBack() {
                        @Override
                        public void onLocation(double latitude, double longitude) {

                            ReqIntoFactorySign param = new ReqIntoFactorySign();
                            // The request carries the task id and the raw latitude and longitude.
                            param.setOrderId(mTaskId);
                            param.setLng(longitude);
                            param.setLat(latitude);
                            presenter.doIntoFactorySign(param);

                        }

                        @Override
                        public void onFail(String msg) {

                            PublicDialogWithTwoButton GeneralDialogWithButton = new PublicDialogWithTwoButton(
                                    WaybillDetail_Purch_TaiBan_Activity.this,
                                    com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                            GeneralDialogWithButton.setContent(msg, getResources().getColor(R.color.common_blue));
                            GeneralDialogWithButton.showLeftButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    GeneralDialogWithButton.dismiss();
                                }
                            }, getResources().getColor(R.color.font_grey_wheel));
                            GeneralDialogWithButton.showRightButton("去打开", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // 去打开
                                    GeneralDialogWithButton.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                }
                            }, getResources().getColor(R.color.common_blue));
                            GeneralDialogWithButton.show();
                        }
                    });
                }
            });
        }
        alertDialogSign.show();
    }

    /**
     * 出入闸预约详情弹窗
     */
    private void showAlertDialogAppointGate() {
        // A new dialog each time, filled with the current guard list, appointments and failure
        // reason from mData.
        AlertDialogAppointGate alertDialogAppointGate = new AlertDialogAppointGate(this);
        alertDialogAppointGate.setData(mData.getEntrustmentFormGuardDTOList(), mData.getAppointmentDTOList(), mData.getAscFailReason());
        alertDialogAppointGate.show();
    }

    /**
     * 取消的对话框
     */
    private void showCancelDialog() {
        // "是" opens the cancel screen with the task id and tab. Its success arrives as a
        // CancelWaybilSuccessEvent, which closes this screen.
        Tools.commonDialogTwoBtn(this, "温馨提示", "是否确定取消运单", "是",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                        ARouter.getInstance().build("/bsul/driver/waybill/waybill_cancel_activity")
                                .withString("taskId", mTaskId)
                                .withString("selectTab", mSelectTab)
                                .navigation(WaybillDetail_Purch_TaiBan_Activity.this);
                    }
                }, "否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
    }


    // --------------------------------------------- 计量预约和计量预览

    /**
     * 点击了预约计量
     */
    private void showAppointMeasureDialog() {
        // Opens the dialog created in initData. Its contract list is filled by
        // showInsideContractsView.
        alertDialogAppointMeasure.show();
    }

    BaseDialog.OnClickButtonListener alertDialogAppointMeasureListener = new BaseDialog.OnClickButtonListener() {
        @Override
        public void confirm(Object obj) {
            // Only a chosen contract creates a booking request. Any other object is ignored.
            if (obj instanceof InsideContractInfo) {
                ReqInsideApplyMeasure info = new ReqInsideApplyMeasure();
                info.setData((InsideContractInfo) obj);
                info.setTaskId(Long.valueOf(mData.getTaskId()));
                info.setTaskNo(mData.getTaskNo());

                presenter.insideApplyMeasure(info);
            }
        }
    };

    /**
     * 点击了计量预览
     */
    private void showMeasurePreviewDialog() {
        // Opens the preview dialog, whose data is filled by showMeasurePreviewView.
        alertDialogMeasurePreview.show();
    }

    /**
     * 重新预约进厂时间
     */
    private void showAlertIntoFactoryAppoint() {
        // Repeated re-booking is limited by isFastDoubleClick3, and the toast shows how many
        // seconds are left.
        if (AppUtils.isFastDoubleClick3()) {
            ToastUtils.showShortToast("您的预约太频繁，请过" + AppUtils.getBalanceTimeClick3() + "秒再试");
            return;
        }

        if (alertIntoFactoryAppoint == null) {
            alertIntoFactoryAppoint = new AlertIntoFactoryAppoint(this);
            alertIntoFactoryAppoint.setListener(new AlertIntoFactoryAppoint.OnClickSelectTimeListener() {
                @Override
                public void onSelectTime(View v) {
                    // The picker is created on first use and anchored to the tapped view.
                    if (pvTime == null) {
                        initTimePicker();
                    }

                    pvTime.show(v);
                }

                @Override
                public void onConfirm(String time) {
                    // Appends the seconds before sending. For example, a picked time ending in
                    // 14:30 is sent ending in 14:30:00.
                    time = time + ":00";

                    presenter.appointTimeIntoFactory(mTaskId, time);
                }
            });
        }
        alertIntoFactoryAppoint.show();
    }

    // 时间
    private TimePickerViews pvTime;

    /**
     * 初始化时间选择框
     */
    private void initTimePicker() {

        // Both calendars start at the same moment one month ahead. The picker allows hours 0 to
        // 23, and a picked date is written into the appointment dialog.
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        selectedDate.add(Calendar.MONTH, 1);
        endDate.setTime(selectedDate.getTime());
        //时间选择器
        pvTime = getTimePickerBuilder(selectedDate, endDate, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                alertIntoFactoryAppoint.setData(DateUtils.DateToStringYYYY_MM_DD__HH_MM(date));
            }
        }, 0, 23);
        // The picker is built as a dialog, so its window is moved to the bottom of the screen.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            showDialogWindow(mDialog, pvTime);
        }
    }

    private TimePickerViews getTimePickerBuilder(Calendar selectedDate,
                                                 Calendar endDate, OnTimeSelectListener listener,
                                                 int startHour, int endHour) {
        // The boolean array shows year, month, day, hour and minute and hides seconds, which
        // onConfirm appends as ":00".
        TimePickerViews builder = new TimePickerBuilder(this, listener)
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setItemVisibleCount(5) //选中的item上下显示item个数
                .setLineSpacingMultiplier(2.0f)
                .setHours(startHour, endHour)
                .isAlphaGradient(true) //透明度渐变
                .build();
        return builder;
    }

    /**
     * 在底部显示dialog弹窗
     */
    private void showDialogWindow(Dialog dialog, TimePickerViews pvTime) {
        // Fills the width with no side margins at the bottom, adds the slide animation and dims
        // the background to 0.3.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvTime.getDialogContainerLayout().setLayoutParams(params);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM);//改为底部
            dialogWindow.setDimAmount(0.3f);//设置灰度
        }
    }

    /**
     * 有一个按钮的弹窗显示
     */
    private void showOneButtonDialog(String content) {
        // A simple notice with one button that closes it. It is used when ERP weighing data is
        // still loading.
        final OneButtonDialog _dialog = new OneButtonDialog(this);
        _dialog.setMessage(content, R.color.common_blue);
        _dialog.setButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _dialog.dismiss();
            }
        });
        _dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending delayed refresh and the clock so neither runs after the screen is
        // gone, then unregisters from EventBus.
        super.onDestroy();

        handler.removeCallbacks(refreshRunnable);
        mHandler.removeCallbacks(run);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Nothing is shown on success here; only the failure path, showErpWeighByErpNumFail, shows a
     * dialog.
     */
    @Override
    public void showErpWeighByErpNumView(ERPInfo info) {
    }
}
