/*
 * Shows one freight order (an entrustment form, or a carrier task when opened with a main task id)
 * and lets the driver take it with a chosen vehicle, a forecast weight and a forecast loading
 * time. The presenter loads the order, driver, vehicles and revenue estimates and answers through
 * the IZTAppointDetailsView callbacks. Those callbacks form a chain: the confirm tap checks
 * agreement signing, then local input checks, then a server-side receive check, an optional
 * pre-dispatch time check, type-specific agreement or vehicle checks, an optional
 * commitment-letter signing, and finally the order submission. Shared state such as mInfo,
 * curVehicleInfo, curDriverInfo and mCheckReceiveTaskResult carries data between these steps, so
 * most steps assume the order has already loaded.
 */
package com.brinevan.logistics.activity.impl;

import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerViews;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.agreement.FlowSignInfo;
import com.brinevan.bsul.bean.agreement.SimpleSignedAgreementInfo;
import com.brinevan.bsul.bean.appoint.AppointInfo;
import com.brinevan.bsul.bean.appoint.AppointRevenue;
import com.brinevan.bsul.bean.appoint.AppointWaybillInfo;
import com.brinevan.bsul.bean.appoint.CarrierCollectionAgreementInfo;
import com.brinevan.bsul.bean.gate.GateInfo;
import com.brinevan.bsul.bean.goods.CheckReceiveTaskResult;
import com.brinevan.bsul.bean.goods.WorkLoadInfo;
import com.brinevan.bsul.bean.request.ReqGoodsReport;
import com.brinevan.bsul.bean.request.agreement.ReqTransportAgreementContent;
import com.brinevan.bsul.bean.request.goods.ReqCheckReceiveTask;
import com.brinevan.bsul.bean.user.CheckVehiclesInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleTypeInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.bsul.network.ErrorCodes;
import com.brinevan.logistics.activity.CheckPermissionsActivity;
import com.brinevan.logistics.activity.impl.user.MyCarActivityNew;
import com.brinevan.logistics.activity.impl.user.register.DrRegisterActivity;
import com.brinevan.logistics.activity.impl.waybill.WaybillDetailActivity;
import com.brinevan.logistics.activity.ivew.IZTAppointDetailsView;
import com.brinevan.logistics.activity.type.ActivityType;
import com.brinevan.logistics.adapter.AppointVehicleAdapter;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.SimpleGateAdapter;
import com.brinevan.logistics.adapter.WayBillListAdapter;
import com.brinevan.logistics.adapter.goods.EntrustmentPriceAdapter;
import com.brinevan.logistics.business_logic.goods.Logic_Goods;
import com.brinevan.logistics.custom.dialog.AlertDialogAppointTips;
import com.brinevan.logistics.custom.dialog.AlertDialogEntrustCollectionTwo;
import com.brinevan.logistics.custom.dialog.AlertDialogOneButton;
import com.brinevan.logistics.custom.dialog.AlertDialogVehicleInfosDefect;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.custom.dialog.goods.AlertDialogWorkLoadInfo;
import com.brinevan.logistics.event.AppointTakeOrderSuccessEvent;
import com.brinevan.logistics.event.HomeIndexEvent;
import com.brinevan.logistics.event.LogEvent;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.event.agreement.SignAgreementEvent;
import com.brinevan.logistics.presenter.IZTAppointDetailsPresenter;
import com.brinevan.logistics.presenter.impl.ZTAppointDetailsPresenterImpl;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import com.brinevan.logistics.ui.PublicDialogWithTwoButton;
import com.brinevan.logistics.ui.PublicRecyclerviewDialogWithTwoButton;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.KeyboardUtil;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.webviewlib.view.X5WebViewActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 抢单明细
 */
public class ZTAppointDetailsActivity extends CheckPermissionsActivity implements View.OnClickListener, IZTAppointDetailsView {

    /**
     * Log tag passed to TrackUtil.log in onCreate and to LogUtil.log by the weight field's text
     * watcher.
     */
    public static final String TAG = "==ganglian-抢单明细==";

    /**
     * Intent extra keys read in initData; when both are present, the form id decides which detail
     * request is made.
     */
    public static final String ENTRUSTMENTFORM_ID = "entrustmentFormId";
    public static final String MAIN_TASK_ID = "mainTaskId";

    private TextView mOrderIdTV;//订单号
    private TextView mUnitPriceTV;//单价
    private TextView mChargeUnitTV;//单位
    private LinearLayout mPriceLlt;
    private LinearLayout mServiceAmountLlt;
    private TextView mServiceAmountPriceTV;//服务费用
    private TextView mStartShortAddressTV;//起点，简短地址
    private TextView mStartAddressTV;//起点，详细地址
    private TextView mEndShortAddressTV;//终点，简短地址
    private TextView mEndAddressTV;//终点，详细地址
    private LinearLayout mGoodsOwnerLlt;
    private LinearLayout mGoodsWeightLlt;
    private LinearLayout mGoodsBalanceWeightLlt;
    private LinearLayout mWorkLoadInfoLlt;
    private TextView mWorkLoadNoTV;//工单号
    private TextView mWorkLoadOrderNoTV;//客户订单
    private TextView mWorkLoadSpecsTV;//规格型号
    private TextView mGoodsNameTV;//商品名称
    private TextView mGoodsOwnerTV;//货主
    private TextView mGoodsWeightTV;//货物总数
    private TextView mGoodsBalanceWeightTV;//剩余量
    private RecyclerView mGateRecyclerView;
    private TextView mLoadDateTV;//装车时间
    private LinearLayout mRemarkLlt;
    private TextView mRemarkTV;
    private TextView mFuelChargeTipsTV;//加油金规则
    private TextView mVehicleNumberTV;
    private TextView mAppointWeightNameTV;
    private EditText mAppointWeightET;//预报吨位
    private TextView mAppointWeightUnitTV;
    private LinearLayout mAppointTimeLlt;
    private EditText mAppointTimeET;//预约装车时间
    private TextView mClientNameTV;//客户名称
    private EditText mSwingNumberET;//挂车车牌号
    private LinearLayout mSwingNumberLlt;
    private KeyboardView mKeyboardView;
    private KeyboardUtil keyboardUtil;
    private LinearLayout mIncomeAndOutFactoryCommitmentLetterLlt;
    private TextView mIncomeAndOutFactoryCommitmentLetterTextTV;
    private ImageView mIncomeAndOutFactoryCommitmentLetterIsReadIV;
    private RecyclerView mEntrustmentPriceRecyclerView;//费用明细

    private IZTAppointDetailsPresenter presenter;
    /**
     * Loaded order; null until showGoodsDetailView runs, which is why several click cases return
     * early while it is null.
     */
    private AppointInfo mInfo;
    /**
     * Latest server receive-check result; its code is sent as dispatchCheckResult when the order
     * is finally submitted.
     */
    private CheckReceiveTaskResult mCheckReceiveTaskResult;
    private DriverInfo curDriverInfo;
    private VehicleInfo curVehicleInfo;
    private List<VehicleInfo> vehicleInfoList = new ArrayList<>();//服务端获取的车辆列表
    private List<VehicleTypeInfo> vechicleTypeList = new ArrayList<>();
    private List<GateInfo> mGateList = new ArrayList<>();//进出厂门禁
    private SimpleGateAdapter mGateAdapter;
    private AppointVehicleAdapter vehicleAdapter;
    private EntrustmentPriceAdapter mEntrustmentPriceAdapter;
    private TextView tvCash;//现金
    private TextView tvFuelCard;//油卡

    /**
     * Index into vehicleInfoList of the vehicle ticked in the picker dialog; -1 means none is
     * ticked, and it is reset to -1 each time the list reloads.
     */
    private int vehiclePosition = -1;
    private String entrustmentFormId;
    private String mMainTaskId;
    private String mReceiveMode;
    private String mSourcePlatform;
    private String beginDate;
    /**
     * Built lazily on the first tap of the time field, because its allowed range depends on
     * mInfo's loading dates.
     */
    TimePickerViews pvTime;
    /**
     * Shared field reused by several one-button dialogs so the click listeners can dismiss the
     * dialog that is currently assigned.
     */
    OneButtonDialog dialog;
    //服务端获取驾驶员是否存在体验期 0：不存在；1：存在
    private boolean isTiYanQi = false;
    /**
     * Kept in a field so receiveEventBus can close it after a signing event.
     */
    private NormalButtonDialog dialogSignTransportFrameworkAgreement;

    private AlertDialogVehicleInfosDefect mVehicleInfosDefectDialog;
    private AlertDialogEntrustCollectionTwo alertDialogEntrustCollection;
    /**
     * Runs when the driver confirms the collection agreement dialog: if the commitment-letter
     * block is visible, the letter is signed first and submission happens in the signing-success
     * callback; otherwise the order is submitted right away.
     */
    private AlertDialogEntrustCollectionTwo.OnClickButtonListener alertDialogEntrustCollectionListener = new AlertDialogEntrustCollectionTwo.OnClickButtonListener() {
        @Override
        public void onConfirm() {
            if (mIncomeAndOutFactoryCommitmentLetterLlt.getVisibility() == View.VISIBLE) {//仓配接单，需先签署《进出厂门禁承诺书》
                presenter.driverSignIncomeAndOutFactoryCommitmentLetter();//司机签署进出厂门禁承诺书
            } else {
                requestConfirmOrder();

            }
        }
    };

    private AlertDialogAppointTips alertDialogAppointTips;
    /**
     * Same branching as the collection agreement listener: sign the commitment letter first when
     * its block is visible, otherwise submit the order.
     */
    private AlertDialogAppointTips.OnClickButtonListener alertDialogAppointTipsListener = new AlertDialogAppointTips.OnClickButtonListener() {
        @Override
        public void onConfirm() {
            if (mIncomeAndOutFactoryCommitmentLetterLlt.getVisibility() == View.VISIBLE) {//仓配接单，需先签署《进出厂门禁承诺书》
                presenter.driverSignIncomeAndOutFactoryCommitmentLetter();//司机签署进出厂门禁承诺书
            } else {
                requestConfirmOrder();

            }
        }
    };
    private String mTransportAgreementHtmlData;//运输协议的html格式原文

    /**
     * Random id created in onResume and reused in onPause so the enter and leave tracking events
     * share one mark.
     */
    private String enterPageMark;//页面读数埋点

    /**
     * Views must exist before initData, because the presenter's callbacks write straight into
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zt_appoint_details);
        TrackUtil.log(TAG, "抢单明细ZTAppointDetailsActivity-onCreate");
        initView();
        initData();
    }

    /**
     * Binds the views and listeners; the gate list and vehicle adapters wrap the same list objects
     * that later callbacks fill, so those callbacks only need to refresh the adapters.
     */
    private void initView() {
        findViewById(R.id.rlayout_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title_content)).setText("抢单明细");
        findViewById(R.id.activity_zt_appoint_details__confirm).setOnClickListener(this);
        mOrderIdTV = (TextView) findViewById(R.id.activity_zt_appoint_details__order_id);
        mPriceLlt = (LinearLayout) findViewById(R.id.activity_zt_appoint_details__price__llt);
        mUnitPriceTV = (TextView) findViewById(R.id.activity_zt_appoint_details__price__unit_price);
        mChargeUnitTV = (TextView) findViewById(R.id.activity_zt_appoint_details__charge_unit);
        mServiceAmountLlt = (LinearLayout) findViewById(R.id.activity_zt_appoint_details__service_amount__llt);
        mServiceAmountPriceTV = (TextView) findViewById(R.id.activity_zt_appoint_details__service_amount__price);
        mStartShortAddressTV = (TextView) findViewById(R.id.layout_load_place_and_unload_place__load_place__short_address);
        mStartAddressTV = (TextView) findViewById(R.id.layout_load_place_and_unload_place__load_place__address);
        mEndShortAddressTV = (TextView) findViewById(R.id.layout_load_place_and_unload_place__unload_place__short_address);
        mEndAddressTV = (TextView) findViewById(R.id.layout_load_place_and_unload_place__unload_place__address);
        mGoodsOwnerLlt = (LinearLayout) findViewById(R.id.activity_zt_appoint_details__goods__goods_owner__llt);
        mGoodsWeightLlt = (LinearLayout) findViewById(R.id.activity_zt_appoint_details__goods__goods_weight__llt);
        mGoodsBalanceWeightLlt = (LinearLayout) findViewById(R.id.activity_zt_appoint_details__goods__goods_balance_weight__llt);
        mWorkLoadInfoLlt = (LinearLayout) findViewById(R.id.activity_zt_appoint_details__work_load_info__llt);
        mWorkLoadNoTV = (TextView) findViewById(R.id.activity_zt_appoint_details__work_load_info__work_load_no);
        mWorkLoadOrderNoTV = (TextView) findViewById(R.id.activity_zt_appoint_details__work_load_info__order_no);
        mWorkLoadSpecsTV = (TextView) findViewById(R.id.activity_zt_appoint_details__work_load_info__specs);
        findViewById(R.id.activity_zt_appoint_details__work_load_info__more).setOnClickListener(this);
        mGoodsNameTV = (TextView) findViewById(R.id.activity_zt_appoint_details__goods__goods_name);
        mGoodsOwnerTV = (TextView) findViewById(R.id.activity_zt_appoint_details__goods__goods_owner);
        mGoodsWeightTV = (TextView) findViewById(R.id.activity_zt_appoint_details__goods__goods_weight);
        mGoodsBalanceWeightTV = (TextView) findViewById(R.id.activity_zt_appoint_details__goods__goods_balance_weight);
        mClientNameTV = (TextView) findViewById(R.id.activity_zt_appoint_details__goods__client_name);
        findViewById(R.id.activity_zt_appoint_details__goods__call_client).setOnClickListener(this);
        mLoadDateTV = (TextView) findViewById(R.id.activity_zt_appoint_details__goods__load_date);
        mGateRecyclerView = (RecyclerView) findViewById(R.id.activity_zt_appoint_details__gates_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mGateRecyclerView.setLayoutManager(manager);
        mGateAdapter = new SimpleGateAdapter(mGateList);
        mGateRecyclerView.setAdapter(mGateAdapter);
        mRemarkLlt = (LinearLayout) findViewById(R.id.activity_zt_appoint_details__remark__llt);
        mRemarkTV = (TextView) findViewById(R.id.activity_zt_appoint_details__remark);
        mFuelChargeTipsTV = (TextView) findViewById(R.id.activity_zt_appoint_details__fuel_charge_tips);
        mVehicleNumberTV = (TextView) findViewById(R.id.activity_zt_appoint_details__car__vehicle_number);
        findViewById(R.id.activity_zt_appoint_details__car__change_vehicle_number).setOnClickListener(this);
        mAppointWeightNameTV = (TextView) findViewById(R.id.activity_zt_appoint_details__appoint_weight__name);
        mAppointWeightET = (EditText) findViewById(R.id.activity_zt_appoint_details__appoint_weight);
        mAppointWeightUnitTV = (TextView) findViewById(R.id.activity_zt_appoint_details__appoint_weight__unit);
        mAppointTimeLlt = (LinearLayout) findViewById(R.id.activity_zt_appoint_details__appoint_time__llt);
        mAppointTimeET = (EditText) findViewById(R.id.activity_zt_appoint_details__appoint_time);
        mAppointTimeET.setOnClickListener(this);
        vehicleAdapter = new AppointVehicleAdapter(vehicleInfoList);
        mKeyboardView = (KeyboardView) findViewById(R.id.activity_zt_appoint_details__keyboard_view);
        mSwingNumberLlt = (LinearLayout) findViewById(R.id.activity_zt_appoint_details__swing_number__llt);
        mSwingNumberET = (EditText) findViewById(R.id.activity_zt_appoint_details__swing_number);
        // Swaps in the custom plate keyboard for the trailer plate field: the helper is created on
        // first touch and rebound on later touches, and the system input method is hidden each
        // time.
        mSwingNumberET.setOnTouchListener((v, event) -> {
            if (keyboardUtil == null) {
                keyboardUtil = new KeyboardUtil(this, mSwingNumberET, mKeyboardView);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
            } else {
                keyboardUtil.setEditText(mSwingNumberET);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
            }
            // Returning false lets the EditText still handle the touch itself, for example focus
            // and cursor placement.
            return false;
        });
        mIncomeAndOutFactoryCommitmentLetterLlt = (LinearLayout) findViewById(R.id.activity_zt_appoint_details__income_and_out_factory_commitment_letter__llt);
        mIncomeAndOutFactoryCommitmentLetterTextTV = (TextView) findViewById(R.id.activity_zt_appoint_details__income_and_out_factory_commitment_letter__text);
        setAgreementContent(mIncomeAndOutFactoryCommitmentLetterTextTV);
        mIncomeAndOutFactoryCommitmentLetterIsReadIV = (ImageView) findViewById(R.id.activity_zt_appoint_details__income_and_out_factory_commitment_letter__is_read);
        mIncomeAndOutFactoryCommitmentLetterIsReadIV.setOnClickListener(this);

        mEntrustmentPriceRecyclerView = (RecyclerView) findViewById(R.id.activity_zt_appoint_details__recycler_view);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(RecyclerView.VERTICAL);
        mEntrustmentPriceRecyclerView.setLayoutManager(manager1);

        tvCash = (TextView) findViewById(R.id.activity_zt_appoint_details__appoint_cash);
        tvFuelCard = (TextView) findViewById(R.id.activity_zt_appoint_details__appoint_fuel_card);

        // Every edit of the forecast weight, including programmatic setText calls after a vehicle
        // is chosen, asks the presenter for a new revenue estimate.
        mAppointWeightET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                LogUtil.log(TAG, "文本改变中：" + s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                LogUtil.log(TAG, "文本改变前：" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.log(TAG, "文本改变后：" + s.toString().trim());
                //尚未加载货源或车辆时无法预估收入
                if (mInfo == null || curVehicleInfo == null) {
                    return;
                }
                // The estimate uses the order, the carrier task id (may be null), the current
                // vehicle and the trimmed weight text; the answer arrives in
                // showAppointRevenueView.
                presenter.findEstimatedRevenue(mInfo.getEntrustmentFormDTO().getEntrustmentFormId(), mMainTaskId, curVehicleInfo.getTenantVehicleId(), s.toString().trim());
            }
        });
    }

    /**
     * The dialogs and presenter are created before the intent is read, because the detail and
     * driver requests started here call back into this view.
     */
    private void initData() {
        alertDialogAppointTips = new AlertDialogAppointTips(ZTAppointDetailsActivity.this);
        alertDialogAppointTips.setListener(alertDialogAppointTipsListener);
        alertDialogEntrustCollection = new AlertDialogEntrustCollectionTwo(this);
        alertDialogEntrustCollection.setListener(alertDialogEntrustCollectionListener);
        presenter = new ZTAppointDetailsPresenterImpl(this);
        // When this extra is absent, requestConfirmOrder falls back to the receiving mode "2".
        mReceiveMode = getIntent().getStringExtra("receiving_mode");
        entrustmentFormId = getIntent().getStringExtra(ENTRUSTMENTFORM_ID);
        mMainTaskId = getIntent().getStringExtra(MAIN_TASK_ID);
        mSourcePlatform = getIntent().getStringExtra("sourcePlatform");
        // A form id takes precedence; a main task id alone loads the order through the task. With
        // neither, no order is loaded and mInfo stays null.
        if (!TextUtils.isEmpty(entrustmentFormId)) {
            presenter.findGoodsDetail(entrustmentFormId);
        } else if (!TextUtils.isEmpty(mMainTaskId)) {
            presenter.findGoodsDetailByTaskId(mMainTaskId);
        }
        // Driver info is requested independently of the order; checkAndSubmitConfirm refuses to
        // continue until it has arrived.
        presenter.getDriverInfo();
    }

    @Override
    public void onClick(View v) {
        // Any click first closes the custom plate keyboard if it is open.
        if (keyboardUtil != null && keyboardUtil.isShow()) {
            keyboardUtil.hideKeyboard();
        }

        switch (v.getId()) {
            case R.id.rlayout_back://返回键
                finish();
                break;
            case R.id.activity_zt_appoint_details__confirm:
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                if (mInfo == null) {
                    return;
                }
                // Starts the take-order chain by asking which of agreement types 5 and 8 are
                // signed; the result arrives in showSignAgreementView.
                presenter.requestIsSignAgreement(5, 8);
                break;
            case R.id.activity_zt_appoint_details__appoint_time:
                if (mInfo == null) {
                    return;
                }
                // The picker is created only once, so its date range reflects the order loaded
                // when the field was first tapped.
                if (pvTime == null) {
                    initTimePicker();
                }
                pvTime.show(v);
                break;
            case R.id.activity_zt_appoint_details__goods__call_client://拨打电话
                if (mInfo == null) {
                    return;
                }
                showCallPhoneDialog(mInfo.getEntrustmentFormDTO().getLoadingPhone());
                break;
            case R.id.activity_zt_appoint_details__car__change_vehicle_number:
                // The list is filled by getVehicleListSuccess; before that, or when the server
                // returns none, only a toast appears.
                if (vehicleInfoList == null || vehicleInfoList.size() == 0) {
                    ToastUtils.showShortToast("暂无可选择的车辆");
                } else {
                    showVehicleDialog("选择车辆");
                }
                break;
            case R.id.activity_zt_appoint_details__income_and_out_factory_commitment_letter__is_read:
                //勾选已阅读进出厂门禁承诺书
                mIncomeAndOutFactoryCommitmentLetterIsReadIV.setSelected(!mIncomeAndOutFactoryCommitmentLetterIsReadIV.isSelected());
                break;
            // The card shows only the first work-load entry; this opens a dialog with the full
            // list.
            case R.id.activity_zt_appoint_details__work_load_info__more:
                showWorkLoadInfoDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the page from the loaded order and then starts vehicle loading. A null order or one
     * without an entrustment form is ignored, leaving mInfo unchanged.
     */
    @Override
    public void showGoodsDetailView(AppointInfo info) {
        if (info == null || info.getEntrustmentFormDTO() == null) {
            return;
        }
        mInfo = info;
        setOrderIdView(info);
        setPriceView(info);
        setServiceAmountView(info);
        mStartShortAddressTV.setText(TextUtils.isEmpty(mInfo.getEntrustmentFormDTO().getLoadingPlaceName()) ? "-" : mInfo.getEntrustmentFormDTO().getLoadingPlaceName());
        mStartAddressTV.setText(
                (TextUtils.isEmpty(mInfo.getEntrustmentFormDTO().getLoadingCityName()) ? "" : mInfo.getEntrustmentFormDTO().getLoadingCityName())
                        + (TextUtils.isEmpty(mInfo.getEntrustmentFormDTO().getLoadingDistName()) ? "" : mInfo.getEntrustmentFormDTO().getLoadingDistName())
                        + (TextUtils.isEmpty(mInfo.getEntrustmentFormDTO().getLoadingDetailAdr()) ? "" : mInfo.getEntrustmentFormDTO().getLoadingDetailAdr()));
        mEndShortAddressTV.setText(TextUtils.isEmpty(mInfo.getEntrustmentFormDTO().getUnloadingPlaceName()) ? "-" : mInfo.getEntrustmentFormDTO().getUnloadingPlaceName());
        mEndAddressTV.setText(
                (TextUtils.isEmpty(mInfo.getEntrustmentFormDTO().getUnloadingCityName()) ? "" : mInfo.getEntrustmentFormDTO().getUnloadingCityName())
                        + (TextUtils.isEmpty(mInfo.getEntrustmentFormDTO().getUnloadingDistName()) ? "" : mInfo.getEntrustmentFormDTO().getUnloadingDistName())
                        + (TextUtils.isEmpty(mInfo.getEntrustmentFormDTO().getUnloadingDetailAdr()) ? "" : mInfo.getEntrustmentFormDTO().getUnloadingDetailAdr()));

        // A hot-delivery flag of 1 appends a hot-delivery marker to the goods name.
        if (mInfo.getEntrustmentFormDTO().getWheHotDelivery() == 1) {
            mGoodsNameTV.setText(mInfo.getEntrustmentFormDTO().getGoodsItemName() + "（热送）");
        } else {
            mGoodsNameTV.setText(mInfo.getEntrustmentFormDTO().getGoodsItemName());
        }

        setGoodsOwnerView(info);
        setWeightAndBalanceView(info);
        setIntoGateAndOutGateView(info);
        setWorkLoadInfoView(info);
        mClientNameTV.setText(mInfo.getEntrustmentFormDTO().getLoadingContact());
        // Without an end time the loading time is one formatted value; with one it is shown as a
        // start-to-end range.
        if (TextUtils.isEmpty(mInfo.getEntrustmentFormDTO().getLoadingDateEndTime())) {//装车时间，固定时间，无区间
            mLoadDateTV.setText(DateUtils.SwitchCreateTime(mInfo.getEntrustmentFormDTO().getLoadingDate()));
        } else {//装车时间，有区间
            mLoadDateTV.setText(DateUtils.SwitchCreateTime2(mInfo.getEntrustmentFormDTO().getLoadingDate()) + "至" + DateUtils.SwitchCreateTime2(mInfo.getEntrustmentFormDTO().getLoadingDateEndTime()));
        }
        setRemarkView(info);
        //加油金规则
        if (!TextUtils.isEmpty(info.getEntrustmentFormDTO().getFuelChargeTip())) {
            mFuelChargeTipsTV.setVisibility(View.VISIBLE);
            mFuelChargeTipsTV.setText(info.getEntrustmentFormDTO().getFuelChargeTip());
        }
        setAppointLoadDateView(info);
        // For trailer orders, a tractor vehicle already chosen pre-fills its trailer plate;
        // showVehicleInfo and the vehicle picker do the same later.
        if (info.getEntrustmentFormDTO().getIsSwing() != null && info.getEntrustmentFormDTO().getIsSwing() == 1) {
            mSwingNumberLlt.setVisibility(View.VISIBLE);
            if (curVehicleInfo != null && TextUtils.equals(curVehicleInfo.getWhetherTractor(), "1")) {
                mSwingNumberET.setText(curVehicleInfo.getTrailerNo());
            }
        }
        setAppointWeightView(info);
        // The commitment-letter block appears only for carrier-task orders with the bill-of-lading
        // sync flag set to 1; its visibility later decides whether the letter must be ticked and
        // signed before submission.
        if (!TextUtils.isEmpty(mMainTaskId) && info.getEntrustmentFormDTO().getWheElecBillOfLadingSync() == 1) {
            //仓配接单，接单前需先签署《进出厂门禁承诺书》
            mIncomeAndOutFactoryCommitmentLetterLlt.setVisibility(View.VISIBLE);
        } else {
            mIncomeAndOutFactoryCommitmentLetterLlt.setVisibility(View.GONE);
        }
        // The default vehicle and the vehicle list are requested only after mInfo is set, because
        // showVehicleInfo and the list filter read the order's bizType.
        presenter.getDefaultVehicle();
        // bizType 1 loads the list with argument 0, every other bizType with 1;
        // setDefaultVehicleSuccess repeats this choice.
        if (info.getEntrustmentFormDTO().getBizType() == 1) {
            presenter.findVehicleList(0);
        } else {
            presenter.findVehicleList(1);
        }
    }

    /**
     * 价格
     */
    private void setPriceView(AppointInfo info) {
        //费用明细
        if (info.getEntrustmentFormDTO().getEntrustmentPriceList() != null && info.getEntrustmentFormDTO().getEntrustmentPriceList().size() != 0) {
            // A non-empty price list replaces the single unit price with an itemised list;
            // otherwise the unit price row is shown, using the carrier driver price for carrier
            // tasks and the transaction price for the rest. The charge unit text is set only in
            // the last case.
            mPriceLlt.setVisibility(View.GONE);
            mEntrustmentPriceRecyclerView.setVisibility(View.VISIBLE);
            mEntrustmentPriceAdapter = new EntrustmentPriceAdapter(info.getEntrustmentFormDTO().getEntrustmentPriceList());
            mEntrustmentPriceRecyclerView.setAdapter(mEntrustmentPriceAdapter);

        } else {
            mPriceLlt.setVisibility(View.VISIBLE);
            mEntrustmentPriceRecyclerView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mMainTaskId)) {//合伙人接单
                mUnitPriceTV.setText("" + info.getEntrustmentFormDTO().getCarrierDriverPrice());//司机单价
            } else if (info.getEntrustmentFormDTO().getBizType() == 5) {
                //生产单
                mUnitPriceTV.setText("" + info.getEntrustmentFormDTO().getTransactionPrice());//司机单价
            } else {
                mUnitPriceTV.setText("" + info.getEntrustmentFormDTO().getTransactionPrice());//司机单价
                setChargeUnitView(info);

            }
        }

    }

    /**
     * Shows the server's reason and closes the page when the driver dismisses the dialog.
     */
    @Override
    public void canNotReceiveOrderView(String msg) {
        dialog = new OneButtonDialog(this);
        dialog.setButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setMessage(msg);
        dialog.show();
    }

    /**
     * Like canNotReceiveOrderView, but also posts HomeIndexEvent(1) after closing so the home
     * screen can switch tabs.
     */
    @Override
    public void canNotReceiveOrderViewToGoodHallFragment(String msg) {
        dialog = new OneButtonDialog(this);
        dialog.setButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                EventBus.getDefault().post(new HomeIndexEvent(1));
            }
        });
        dialog.setMessage(msg);
        dialog.show();
    }

    @Override
    public void showDriverInfo(DriverInfo info) {
        curDriverInfo = info;
    }

    /**
     * Applies the default vehicle from the presenter; a null value keeps the current choice.
     */
    @Override
    public void showVehicleInfo(VehicleInfo info) {
        if (info == null) {
            return;
        }
        // For bizType 2 and 3, only a vehicle with vehicleBizType 1 and vehicleStatus 3 is
        // accepted; any other default is ignored, so curVehicleInfo may stay null and the driver
        // must pick one from the list.
        if (mInfo.getEntrustmentFormDTO().getBizType() == 2 || mInfo.getEntrustmentFormDTO().getBizType() == 3) {//仓配采、销只接受空闲且审核通过的车辆
            if (info.getVehicleBizType() == 1 && info.getVehicleStatus() == 3) {
                curVehicleInfo = info;
                mVehicleNumberTV.setText(info.getVehicleNo());
                // curVehicleInfo is assigned before this setText on purpose: the text watcher
                // fires during setText and needs a vehicle to request the revenue estimate.
                mAppointWeightET.setText("" + info.getVehicleLoad());
                if (mInfo.getEntrustmentFormDTO().getIsSwing() != null && mInfo.getEntrustmentFormDTO().getIsSwing() == 1 && TextUtils.equals(curVehicleInfo.getWhetherTractor(), "1")) {
                    mSwingNumberET.setText(curVehicleInfo.getTrailerNo());
                }
            }
        } else {
            curVehicleInfo = info;
            mVehicleNumberTV.setText(info.getVehicleNo());
            mAppointWeightET.setText("" + info.getVehicleLoad());
        }

    }

    /**
     * Shows the estimate as total freight and fuel charge, each followed by the yuan sign.
     */
    @Override
    public void showAppointRevenueView(AppointRevenue info) {
        tvCash.setText(info.getTotalFreight() + "元");
        tvFuelCard.setText(info.getFuelCharge() + "元");

    }

    /**
     * Alternative success path after submission: it reads mWaybillInfo, which only
     * appointSuccessView assigns, so it relies on that callback having run first.
     */
    @Override
    public void getMeasureConfigInfo(boolean isExist) {
        openAutoSign();
        ToastUtils.showShortToast("接单成功");
        finish();
        EventBus.getDefault().post(new AppointTakeOrderSuccessEvent());
        // Stores the measure-config flag in a static field of WayBillListAdapter, where list
        // screens read it.
        WayBillListAdapter.isMeasureConfig = isExist;
        // bizType 3 opens the sale waybill route; every other bizType opens WaybillDetailActivity.
        if (mInfo.getEntrustmentFormDTO().getBizType() == 3) {
            ARouter.getInstance().build("/bsul/driver/waybill/tai_ban_waybill_detail_sale_activity")
                    .withString("selectTab", "")
                    .withString("taskId", mWaybillInfo.getTaskId())
                    .navigation(ZTAppointDetailsActivity.this);//销售
        } else {
            Intent intent = new Intent(ZTAppointDetailsActivity.this, WaybillDetailActivity.class);
            intent.putExtra("vehicleNum", mWaybillInfo.getVehicleNo());
            intent.putExtra("taskId", mWaybillInfo.getTaskId());
            startActivity(intent);
        }

    }

    /**
     * Shows a submission failure in a single-button alert; the message is indented with the
     * space_two string.
     */
    @Override
    public void showTakeOrderFailView(String msg) {
        final AlertDialogOneButton dialog = new AlertDialogOneButton(ZTAppointDetailsActivity.this);
        dialog.setTitle("报错提醒");
        dialog.setMessage(getString(R.string.space_two) + msg);
        dialog.setButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * Sends the driver to registration with the integer list [1, 2] under the
     * DriverInfoMustBeTipKey extra.
     */
    @Override
    public void showTakeOrderFailToSupplyInfoView(String msg) {//信息补充
        final AlertDialogOneButton dialog = new AlertDialogOneButton(ZTAppointDetailsActivity.this);
        dialog.setTitle("信息补充提示");
        dialog.setMessage(msg);
        dialog.setButton("去补充", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZTAppointDetailsActivity.this, DrRegisterActivity.class);
                ArrayList<Integer> list = new ArrayList<>();
                list.add(1);
                list.add(2);
                intent.putIntegerArrayListExtra("DriverInfoMustBeTipKey", list);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Balance limit dialog; the positive button opens the wallet withdrawal page in the in-app web
     * view.
     */
    @Override
    public void showDriverVehicleCountLimitView(String msg) {//车、司余额限制
        final NormalButtonDialog dialog = new NormalButtonDialog(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage(msg);
        dialog.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setButton("去提现", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(ZTAppointDetailsActivity.this, X5WebViewActivity.class);
                // The stored access token is appended as a query parameter prefixed by "Bearer"
                // and an encoded space (%20).
                intent.setData(Uri.parse(Config.H5.getWalletWithDraw(false) + "?token=Bearer%20" + PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.access_token")));
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Pre-dispatch time check: when the server time or the loading date is missing, the flow
     * continues straight to toConfirm.
     */
    @Override
    public void showGetServerTimeView(String time) {
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(mInfo.getEntrustmentFormDTO().getLoadingDate())) {
            toConfirm();
            return;
        }
        Calendar calender1 = Calendar.getInstance();
        Calendar calender2 = Calendar.getInstance();
        // The loading date and the server time are parsed with two different DateUtils patterns,
        // because the strings come from different sources.
        calender2.setTime(DateUtils.strToDate(mInfo.getEntrustmentFormDTO().getLoadingDate(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2));
        calender1.setTime(DateUtils.strToDate(time, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN));
        // A loading start later than server time means the order is taken early; for example
        // loading at 10:00 with server time 08:00 shows the early-take confirmation, while 08:00
        // versus 10:00 goes straight on.
        if (calender2.getTime().getTime() > calender1.getTime().getTime()) {//服务端时间小

            showPreDispatchDialog();//显示预接单提示框
        } else {
            toConfirm();//正常提交服务端

        }
    }

    /**
     * Handles the server receive check. A null result stops the flow silently.
     */
    @Override
    public void showCheckReceiveTaskView(CheckReceiveTaskResult result, String msg) {
        if (result == null) {
            return;
        }
        // Saved before branching so requestConfirmOrder can send the code even when the flow
        // continues.
        mCheckReceiveTaskResult = result;
        // Codes 0, VEHICLE_TRACE_PASS and VEHICLE_TRACE_PASS_LIMIT pass; everything else is
        // handled code by code below.
        if (!(result.getCode() == 0 || result.getCode() == ErrorCodes.CheckReceiveTaskCode.VEHICLE_TRACE_PASS || result.getCode() == ErrorCodes.CheckReceiveTaskCode.VEHICLE_TRACE_PASS_LIMIT)) {
            // Balance and maximum forecast weight failures show the message and stop.
            if (mCheckReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.CUSTOMER_BALANCE || mCheckReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.MAX_FORECAST_WEIGHT) {
                dialog = new OneButtonDialog(this);
                dialog.setButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setMessage(msg);
                dialog.show();
                return;
            }
            // These two codes hand over to Logic_Goods.showDownloadOtherApp instead of a message
            // dialog.
            if (mCheckReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.DOWNLOAD_APP_83 || mCheckReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.DOWNLOAD_APP_82_97) {
                Logic_Goods.showDownloadOtherApp(this, result);
                return;
            }
            dialog = new OneButtonDialog(this);
            // A failed vehicle trace shows the result's own message, not msg.
            if (mCheckReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.VEHICLE_TRACE_NOT_PASS) {
                dialog.setMessage(mCheckReceiveTaskResult.getMessage());
                dialog.setButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else if (result.getCode() == ErrorCodes.CheckReceiveTaskCode.VEHICLE_TRACE_PASS_NOT_LIMIT) {
                // VEHICLE_TRACE_PASS_NOT_LIMIT continues exactly like a passing code: a
                // pre-dispatch order first checks the server time, any other order goes to
                // toConfirm.
                if (mInfo.getEntrustmentFormDTO().getExtendDTO() != null && mInfo.getEntrustmentFormDTO().getExtendDTO().getWhePreDispatch() != null && mInfo.getEntrustmentFormDTO().getExtendDTO().getWhePreDispatch() == 1) {
                    //校验时间
                    presenter.getServerTime();
                } else {//正常提交服务端

                    toConfirm();

                }
            } else {
                dialog.setMessage(msg);
                dialog.setButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

        } else {

            // For passing codes, whePreDispatch == 1 routes through getServerTime and
            // showGetServerTimeView; a null extend DTO or flag counts as not pre-dispatch.
            if (mInfo.getEntrustmentFormDTO().getExtendDTO() != null && mInfo.getEntrustmentFormDTO().getExtendDTO().getWhePreDispatch() != null && mInfo.getEntrustmentFormDTO().getExtendDTO().getWhePreDispatch() == 1) {
                //校验时间
                presenter.getServerTime();
            } else {//正常提交服务端

                toConfirm();

            }

        }
    }

    /**
     * After the commitment letter is signed, the order is submitted.
     */
    @Override
    public void showDriverSignIncomeAndOutFactoryCommitmentLetterSuccess() {
        requestConfirmOrder();
    }

    /**
     * Uses the inherited customDialog; when it is null, nothing is shown.
     */
    @Override
    public void showProgressDialog(String msg) {
        if (customDialog != null) {
            customDialog.setText(msg);
            customDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (customDialog != null) {
            customDialog.dismiss();
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void cancle() {

    }

    /**
     * 订单号
     */
    private void setOrderIdView(AppointInfo info) {
        // The suffix tells the source: carrier task when a main task id is set, production for
        // bizType 5, platform otherwise.
        if (!TextUtils.isEmpty(mMainTaskId)) {
            mOrderIdTV.setText("委托单：" + info.getEntrustmentFormDTO().getEntrustmentFormNo() + "(承运商)");
        } else if (info.getEntrustmentFormDTO().getBizType() == 5) {//生产单
            mOrderIdTV.setText("委托单：" + info.getEntrustmentFormDTO().getEntrustmentFormNo() + "(生产)");
        } else {
            mOrderIdTV.setText("委托单：" + info.getEntrustmentFormDTO().getEntrustmentFormNo() + "(平台)");
        }
    }

    /**
     * 单位
     */
    private void setChargeUnitView(AppointInfo info) {
        // Maps the driver pricing mode to a unit text; modes without a case, such as 3, leave the
        // view's existing text.
        switch (info.getEntrustmentFormDTO().getDriverPricingMode()) {
            case 1:
                mChargeUnitTV.setText("元/吨");
                break;
            case 2:
                mChargeUnitTV.setText("元/台班");
                break;
            case 4:
                mChargeUnitTV.setText("元/车");
                break;
            case 5:
                mChargeUnitTV.setText("元/升");
                break;
            case 6:
                mChargeUnitTV.setText("元/车次");
                break;
            default:
                break;

        }
    }

    /**
     * 服务费用
     */
    private void setServiceAmountView(AppointInfo info) {
        // Service fees are shown only for carrier tasks whose partnerPayType is 2 and whose
        // service amount is present and non-zero.
        if (TextUtils.isEmpty(mMainTaskId)) {
            mServiceAmountLlt.setVisibility(View.GONE);
        } else if (info.getEntrustmentFormDTO().getPartnerPayType() == null || info.getEntrustmentFormDTO().getPartnerPayType() != 2) {

            mServiceAmountLlt.setVisibility(View.GONE);
        } else if (info.getEntrustmentFormDTO().getServiceAmount() == null || info.getEntrustmentFormDTO().getServiceAmount().doubleValue() == 0) {
            //没有服务费金额，或者金额等于0，就不显示服务费布局
            mServiceAmountLlt.setVisibility(View.GONE);
        } else {
            mServiceAmountLlt.setVisibility(View.VISIBLE);
            // Truncated to two decimals without rounding up, for example 12.349 becomes "12.34".
            mServiceAmountPriceTV.setText(info.getEntrustmentFormDTO().getServiceAmount().setScale(2, BigDecimal.ROUND_DOWN).toString());
        }
    }

    /**
     * 货主
     */
    private void setGoodsOwnerView(AppointInfo info) {
        // An empty owner hides the whole owner row.
        if (TextUtils.isEmpty(info.getEntrustmentFormDTO().getGoodsOwner())) {
            mGoodsOwnerLlt.setVisibility(View.GONE);
        } else {
            mGoodsOwnerLlt.setVisibility(View.VISIBLE);
            mGoodsOwnerTV.setText(info.getEntrustmentFormDTO().getGoodsOwner());
        }
    }

    /**
     * 货物总数，剩余量
     */
    private void setWeightAndBalanceView(AppointInfo info) {
        //货物总数，剩余量
        if (info.getEntrustmentFormDTO().getBizType() == 2 || info.getEntrustmentFormDTO().getBizType() == 3 || info.getEntrustmentFormDTO().getBizType() == 5) {
            // bizType 2, 3 and 5 hide both weight rows; bizType 1 fills them; any other bizType
            // leaves the layout defaults untouched.
            mGoodsWeightLlt.setVisibility(View.GONE);
            mGoodsBalanceWeightLlt.setVisibility(View.GONE);
        } else {
            // The remaining weight row is shown only for orders opened by form id; carrier tasks
            // hide it.
            if (info.getEntrustmentFormDTO().getBizType() == 1) {
                mGoodsWeightTV.setText("" + info.getEntrustmentFormDTO().getGoodsWeight());
                if (TextUtils.isEmpty(mMainTaskId)) {
                    // A negative remaining weight is shown as "0.0", for example -3.5 becomes
                    // "0.0".
                    if (info.getEntrustmentFormDTO().getRemainingGoodsWeight() < 0) {
                        mGoodsBalanceWeightTV.setText("0.0");
                    } else {
                        mGoodsBalanceWeightTV.setText("" + info.getEntrustmentFormDTO().getRemainingGoodsWeight());
                    }
                } else {
                    mGoodsBalanceWeightLlt.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * 进出厂门禁
     */
    private void setIntoGateAndOutGateView(AppointInfo info) {
        //进出厂门禁
        if (info.getEntrustmentFormDTO().getBizType() == 1) {
            // bizType 1 hides the gate list; other types append the order's gates to the list the
            // adapter already holds.
            mGateRecyclerView.setVisibility(View.GONE);
        } else {
            // mGateList is the same list the adapter was built with in initView, so adding to it
            // and notifying is enough to display the gates.
            if (info.getEntrustmentFormDTO().getEntrustmentFormGuardDTOList() != null) {
                mGateList.addAll(info.getEntrustmentFormDTO().getEntrustmentFormGuardDTOList());
                mGateAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 工单号
     */
    private void setWorkLoadInfoView(AppointInfo info) {
        //工单号
        if (info.getEntrustmentFormDTO().getEntrustmentDeliveryReleaseDTOList() != null && info.getEntrustmentFormDTO().getEntrustmentDeliveryReleaseDTOList().size() != 0) {
            // Only the first work-load entry is shown on the card; empty fields show "-".
            WorkLoadInfo releaseInfo = info.getEntrustmentFormDTO().getEntrustmentDeliveryReleaseDTOList().get(0);
            mWorkLoadInfoLlt.setVisibility(View.VISIBLE);
            mWorkLoadNoTV.setText(TextUtils.isEmpty(releaseInfo.getDeliveryReleaseNo()) ? "-" : releaseInfo.getDeliveryReleaseNo());
            mWorkLoadOrderNoTV.setText(TextUtils.isEmpty(releaseInfo.getOrderNoTime()) ? "-" : releaseInfo.getOrderNoTime());
            mWorkLoadSpecsTV.setText(TextUtils.isEmpty(releaseInfo.getSpcMark()) ? "-" : releaseInfo.getSpcMark());
        } else {
            mWorkLoadInfoLlt.setVisibility(View.GONE);
        }
    }

    /**
     * 备注
     */
    private void setRemarkView(AppointInfo info) {
        //备注
        if (TextUtils.isEmpty(info.getEntrustmentFormDTO().getMemo())) {
            // An empty memo hides the remark row.
            mRemarkLlt.setVisibility(View.GONE);
        } else {
            mRemarkLlt.setVisibility(View.VISIBLE);
            mRemarkTV.setText(info.getEntrustmentFormDTO().getMemo());
        }
    }

    /**
     * 预报时间
     */
    private void setAppointLoadDateView(AppointInfo info) {
        // bizType 5 has no forecast time, which is why requestConfirmOrder and
        // checkAndSubmitConfirm also skip it for that type.
        if (info.getEntrustmentFormDTO().getBizType() == 5) {
            //生产，无需预报时间
            mAppointTimeLlt.setVisibility(View.GONE);
        } else {
            setDefaultAppointLoadDate(info);
        }
    }

    /**
     * Pricing mode 5, shown as per litre by setChargeUnitView, relabels the forecast field and its
     * unit as litres; other modes keep the layout labels.
     */
    private void setAppointWeightView(AppointInfo info) {
        if (info.getEntrustmentFormDTO().getDriverPricingMode() == 5) {
            //预报升数
            mAppointWeightNameTV.setText("预报升数：");
            mAppointWeightUnitTV.setText("升");
        }
    }

    //默认预报时间取当前时间+1小时与装车日期中较晚者
    private void setDefaultAppointLoadDate(AppointInfo info) {
        // Takes the first 10 characters of the loading date string and parses them with
        // DateUtils.strToDate; that parsed value is the lower bound for the default time.
        Date date = DateUtils.strToDate(info.getEntrustmentFormDTO().getLoadingDate().substring(0, 10));
        Calendar loadCalendar = Calendar.getInstance();
        loadCalendar.setTime(date);

        Calendar appointCalendar = Calendar.getInstance();
        appointCalendar.setTime(appointCalendar.getTime());
        // Candidate default is now plus one hour.
        appointCalendar.add(Calendar.HOUR, 1);
        String appointDate;
        // The later value wins: if the loading bound is earlier than now plus one hour, the
        // default is now plus one hour; if it is later, the default is the loading bound itself.
        if (appointCalendar.after(loadCalendar)) {
            appointDate = DateUtils.DateToStringYYYY_MM_DD__HH_MM(appointCalendar.getTime());
        } else {
            appointDate = DateUtils.DateToStringYYYY_MM_DD__HH_MM(loadCalendar.getTime());
        }
        mAppointTimeET.setText(appointDate);
    }

    //初始化时间选择控件
    private void initTimePicker() {
        // The loading date has its "T" replaced by a space and is cut to 13 characters, so the
        // picker works in whole hours; for example "…T08:30" begins at hour 08.
        Date date = DateUtils.strToDate(mInfo.getEntrustmentFormDTO().getLoadingDate().replaceAll("T", " ").substring(0, 13), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_4);
        Calendar beginCalendar = Calendar.getInstance();
        beginCalendar.setTime(date);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(beginCalendar.getTime());

        // Without an end time the range runs two days from the loading start and every hour 0 to
        // 23 is offered.
        if (TextUtils.isEmpty(mInfo.getEntrustmentFormDTO().getLoadingDateEndTime())) {//装车时间，固定时间，无区间
            endCalendar.add(Calendar.DATE, 2);
            pvTime = getTimePickerBuilder(beginCalendar, endCalendar, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {  //选择的时间
                    beginDate = DateUtils.DateToStringYYYY_MM_DD__HH_MM(date);
                    mAppointTimeET.setText(beginDate);
                }
            }, 0, 23);
        } else {//装车时间，有区间
            // With an end time the range ends there, and the hour wheel is limited to the start
            // hour through the end hour; for example 08 to 17 offers only 08 through 17.
            endCalendar.setTime(DateUtils.strToDate(mInfo.getEntrustmentFormDTO().getLoadingDateEndTime().replaceAll("T", " ").substring(0, 13), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_4));

            pvTime = getTimePickerBuilder(beginCalendar, endCalendar, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {  //选择的时间
                    beginDate = DateUtils.DateToStringYYYY_MM_DD__HH_MM(date);
                    mAppointTimeET.setText(beginDate);
                }
            }, beginCalendar.get(Calendar.HOUR_OF_DAY), endCalendar.get(Calendar.HOUR_OF_DAY));
        }
        // The dialog window is restyled only when the picker actually runs as a dialog.
        Dialog dialog = pvTime.getDialog();
        if (dialog != null) {
            showDialogWindow(dialog, pvTime);
        }
    }

    /**
     * Pins the picker to the bottom of the screen at full width, with the library's slide
     * animation and a 0.3 dim behind it.
     */
    private void showDialogWindow(Dialog dialog, TimePickerViews pickerViews) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;

        pickerViews.getDialogContainerLayout().setLayoutParams(params);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            dialogWindow.setDimAmount(0.3f);
        }
    }

    /**
     * The type flags enable year, month, day and hour and disable minute and second, matching the
     * hour-level strings used in initTimePicker.
     */
    private TimePickerViews getTimePickerBuilder(Calendar beginCalendar, Calendar endCalendar, OnTimeSelectListener listener, int startHourOfDay, int endHourOfDay) {
        return new TimePickerBuilder(this, listener)
                .setType(new boolean[]{true, true, true, true, false, false})
                .isDialog(true)
                .setRangDate(beginCalendar, endCalendar)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setHours(startHourOfDay, endHourOfDay).isAlphaGradient(true).build();
    }

    //直接调用确认接单接口
    private void toConfirm() {
        // Carrier tasks with partnerPayType 2 skip the collection agreement; other carrier tasks
        // first fetch it, and showCarrierCollectionAgreementInfo shows it, whose confirm button
        // continues the flow.
        if (!TextUtils.isEmpty(mMainTaskId)) {//合伙人接单
            if (mInfo.getEntrustmentFormDTO().getPartnerPayType() != null && mInfo.getEntrustmentFormDTO().getPartnerPayType() == 2) {
                //平台外付费，不需要签署《揽货委托收款协议》
                confirmAndAppointOrder();
            } else {
                //签署《揽货委托收款协议》
                presenter.getCarrierCollectionAgreement(mMainTaskId);
            }
        } else {//仓配销、仓配采需提单前校验车辆信息是否已录入完成
            // For bizType 2 or 3 orders with bill-of-lading sync 1, the vehicle's data is checked
            // first and showCheckVehiclesInfoView continues; all other form orders go straight to
            // confirmAndAppointOrder.
            if ((mInfo.getEntrustmentFormDTO().getBizType() == 3 || mInfo.getEntrustmentFormDTO().getBizType() == 2) && mInfo.getEntrustmentFormDTO().getWheElecBillOfLadingSync() == 1) {
                List<Long> list = new ArrayList<>();
                list.add(Long.valueOf(curVehicleInfo.getTenantVehicleId()));
                presenter.getCheckVehicleMessage(list, curVehicleInfo.getVehicleNo());
            } else {
                confirmAndAppointOrder();
            }
        }
    }

    //提交接单
    private void requestConfirmOrder() {
        // Builds the submission from the current screen state; curVehicleInfo and curDriverInfo
        // must already be set, which checkAndSubmitConfirm ensures earlier in the chain.
        ReqGoodsReport report = new ReqGoodsReport();
        if (!TextUtils.isEmpty(mReceiveMode)) {
            report.setReceivingMode(mReceiveMode);
        } else {
            report.setReceivingMode("2");
        }
        report.setEntrustmentFormId(mInfo.getEntrustmentFormDTO().getEntrustmentFormId());
        if (!TextUtils.isEmpty(mMainTaskId)) {
            report.setMainTaskId(mMainTaskId);
        }
        report.setTenantVehicleId(curVehicleInfo.getTenantVehicleId());
        report.setVehicleNo(curVehicleInfo.getVehicleNo());
        report.setForecastWeight(mAppointWeightET.getText().toString().trim());
        report.setDriverName(curDriverInfo.getDriverName());
        // The forecast time is converted for the server only for types other than 5, which have no
        // time field.
        if (mInfo.getEntrustmentFormDTO().getBizType() != 5) {//生产，不传预报时间，其他都传
            report.setForecastLoadingTime(DateUtils.ResolveToServerTime4(mAppointTimeET.getText().toString()));
        }
        if (!TextUtils.isEmpty(mSwingNumberET.getText().toString())) {
            report.setSwingVehicleNo(mSwingNumberET.getText().toString());
        }
        // The check code is included only when a receive check has returned.
        if (mCheckReceiveTaskResult != null) {
            report.setDispatchCheckResult(mCheckReceiveTaskResult.getCode());
        }
        if (!TextUtils.isEmpty(mSourcePlatform)) {//分享来源平台
            report.setShareSourcePlatform(mSourcePlatform);
        }
        presenter.goodsReport(report);
    }

    /**
     * Replaces the picker's vehicles; a null list keeps the old ones.
     */
    @Override
    public void getVehicleListSuccess(List<VehicleInfo> list) {
        if (list == null) {
            return;
        }
        vehicleInfoList.clear();
        vehicleInfoList.addAll(list);
        // Resetting the index stops the picker's confirm button from using a position from the
        // previous list.
        vehiclePosition = -1;
        vehicleAdapter.setNewData(vehicleInfoList);
        presenter.findVehicleTypeList();

    }

    /**
     * Hands the type list to the vehicle adapter after each vehicle list load.
     */
    @Override
    public void getVehicleTypeListSuccess(List<VehicleTypeInfo> list) {
        vechicleTypeList.clear();
        vechicleTypeList.addAll(list);
        vehicleAdapter.setVehicleType(vechicleTypeList);
    }

    /**
     * After a vehicle is made the default, the list is reloaded with the same bizType rule as
     * showGoodsDetailView.
     */
    @Override
    public void setDefaultVehicleSuccess() {
        if (mInfo.getEntrustmentFormDTO().getBizType() == 1) {
            presenter.findVehicleList(0);
        } else {
            presenter.findVehicleList(1);
        }
    }

    /**
     * Waybill returned by the successful submission; getMeasureConfigInfo also reads it.
     */
    private AppointWaybillInfo mWaybillInfo;

    /**
     * Handles a successful submission: stores the waybill, posts a log event, turns on auto
     * sign-in, then opens the waybill page that matches the order's bizType and closes this page.
     */
    @Override
    public void appointSuccessView(AppointWaybillInfo info) {
        mWaybillInfo = info;
        EventBus.getDefault().post(new LogEvent("Grab", info.getTaskId(), "抢单列表", "司机接单手机ID", PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name"), curDriverInfo.getTenantDriverId(), Constants.DEVICE_ID));
        // Auto sign-in is switched on for every bizType; for bizTypes other than 1, 2, 3 and 5
        // nothing else happens and the page stays open.
        openAutoSign();
        if (mInfo.getEntrustmentFormDTO().getBizType() == 1) {
            ToastUtils.showShortToast("接单成功");
            finish();
            EventBus.getDefault().post(new AppointTakeOrderSuccessEvent());
            // bizType 1 picks between two waybill routes by taskFlowMode; 2 selects the new-flow
            // page.
            if (info.getTaskFlowMode() == 2) {
                ARouter.getInstance().build("/bsul/driver/waybill/tai_ban_waybill_detail_normal_activity_new_flow")
                        .withString("selectTab", "")
                        .withString("taskId", info.getTaskId())
                        .navigation(ZTAppointDetailsActivity.this);
            } else {
                ARouter.getInstance().build("/bsul/driver/waybill/tai_ban_waybill_detail_normal_activity")
                        .withString("selectTab", "")
                        .withString("taskId", info.getTaskId())
                        .navigation(ZTAppointDetailsActivity.this);
            }

        } else if (mInfo.getEntrustmentFormDTO().getBizType() == 5) {//生产

            Intent intent = new Intent(ZTAppointDetailsActivity.this, WaybillDetailActivity.class);
            intent.putExtra("vehicleNum", info.getVehicleNo());
            intent.putExtra("taskId", info.getTaskId());
            startActivity(intent);
            ToastUtils.showShortToast("接单成功");
            finish();
            EventBus.getDefault().post(new AppointTakeOrderSuccessEvent());
        } else if (mInfo.getEntrustmentFormDTO().getBizType() == 3) {//销售
            ARouter.getInstance().build("/bsul/driver/waybill/tai_ban_waybill_detail_sale_activity")
                    .withString("selectTab", "")
                    .withString("taskId", mWaybillInfo.getTaskId())
                    .navigation(ZTAppointDetailsActivity.this);

            ToastUtils.showShortToast("接单成功");
            finish();
            EventBus.getDefault().post(new AppointTakeOrderSuccessEvent());
        } else if (mInfo.getEntrustmentFormDTO().getBizType() == 2) {//采购
            ARouter.getInstance().build("/bsul/driver/waybill/tai_ban_waybill_detail_purch_activity")
                    .withString("selectTab", "")
                    .withString("taskId", mWaybillInfo.getTaskId())
                    .navigation(ZTAppointDetailsActivity.this);
            ToastUtils.showShortToast("接单成功");
            finish();
            EventBus.getDefault().post(new AppointTakeOrderSuccessEvent());
        }

    }

    /**
     * A result of 1 means the driver is in the trial period; any other value clears the flag.
     */
    @Override
    public void getDriverExistsExperiencePeriod(int result) {
        if (result == 1) {
            isTiYanQi = true;
        } else {
            isTiYanQi = false;
        }
    }

    /**
     * The dialog's confirm button continues through alertDialogEntrustCollectionListener.
     */
    @Override
    public void showCarrierCollectionAgreementInfo(CarrierCollectionAgreementInfo info) {
        alertDialogEntrustCollection.setData(info.getContent());
        alertDialogEntrustCollection.show();
    }

    /**
     * Continues a bizType 2 or 3 order after the vehicle data check.
     */
    @Override
    public void showCheckVehiclesInfoView(CheckVehiclesInfo info) {//仓配接单车辆信息校验完整
        // Code 4 continues the order; code 2 lists the incomplete vehicles; any other code stops
        // without a message.
        if (info.getCheckDriverVehicleCode() == 4) {//车辆信息校验ok
            confirmAndAppointOrder();
        } else {
            if (info.getCheckDriverVehicleCode() == 2) {//车辆信息不完善;车辆不存在;车辆过期
                // The dialog is created once and reused; later calls only refresh its vehicle
                // list.
                if (mVehicleInfosDefectDialog == null) {
                    mVehicleInfosDefectDialog = new AlertDialogVehicleInfosDefect(this);
                    mVehicleInfosDefectDialog.setListener(new AlertDialogVehicleInfosDefect.OnClickButtonListener() {
                        @Override
                        public void onConfirm() {//点击去完善车辆信息，跳转车辆管理页面
                            Intent intent = new Intent(ZTAppointDetailsActivity.this, MyCarActivityNew.class);
                            startActivity(intent);
                        }
                    });
                }
                mVehicleInfosDefectDialog.setData(info.getVehicleDTOList());
                mVehicleInfosDefectDialog.show();
            }
        }
    }

    /**
     * Called on the main thread when an agreement signing event is posted; only the transport
     * framework type resumes the take-order checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(SignAgreementEvent event) {
        if (event.getActivityType() == ActivityType.SignAgreementType.TransportFrameworkAgreement) {//签署协议
            // Closes the sign prompt if it is still showing, then re-runs the local checks.
            if (dialogSignTransportFrameworkAgreement.isShowing()) {
                dialogSignTransportFrameworkAgreement.dismiss();
            }
            checkAndSubmitConfirm();
        }
    }

    /**
     * Local checks before the server receive check; each failure shows one toast and stops, so
     * only the first problem found is reported.
     */
    private void checkAndSubmitConfirm() {
        if (curDriverInfo == null) {
            ToastUtils.showShortToast("请先完善司机信息");
            return;
        }
        if (curVehicleInfo == null) {
            ToastUtils.showShortToast("请先完善车辆信息");
            return;
        }
        // Statuses are tested only after both driver and vehicle are known to be non-null.
        if (!fitAppointCondition()) {
            ToastUtils.showShortToast("请完善司机或者车辆信息");
            return;
        }

        if (TextUtils.isEmpty(mAppointWeightET.getText().toString().trim())) {
            ToastUtils.showShortToast("请填写预报吨位");
            return;
        } else if (Config.environmentFlag_ZT == 2) {
            // Only when environmentFlag_ZT is 2 is the forecast weight capped by the vehicle's
            // rated load; for example a load of 31.0 rejects an entry of 32.
            if (Double.valueOf(mAppointWeightET.getText().toString().trim()) > curVehicleInfo.getVehicleLoad()) {
                ToastUtils.showShortToast("预报吨位不能超过车辆核定载质量，请确认");
                return;
            }
        }
        // Types other than 5 need a forecast time; the default from setDefaultAppointLoadDate
        // normally fills it.
        if (mInfo.getEntrustmentFormDTO().getBizType() != 5 && TextUtils.isEmpty(mAppointTimeET.getText().toString())) {//生产，不传预报时间，其他都传
            ToastUtils.showShortToast("请选择预报时间");
            return;
        }
        if (mInfo.getEntrustmentFormDTO().getIsSwing() != null && mInfo.getEntrustmentFormDTO().getIsSwing() == 1 && TextUtils.isEmpty(mSwingNumberET.getText().toString())) {
            ToastUtils.showShortToast("请输入挂车车牌号");
            return;
        }
        // Pricing mode 2, the per-shift unit in setChargeUnitView, is refused here with a toast.
        if (mInfo.getEntrustmentFormDTO().getDriverPricingMode() == 2) {//判断是否是台班
            ToastUtils.showShortToast("当前运单不应该在此app上作业，业务类型：台班");
            return;
        }
        // When the commitment-letter block is visible, the read checkbox must be ticked before the
        // server check is made.
        if (mIncomeAndOutFactoryCommitmentLetterLlt.getVisibility() == View.VISIBLE && !mIncomeAndOutFactoryCommitmentLetterIsReadIV.isSelected()) {
            //信息填完后，仓配接单，需要先承诺阅读再提交
            ToastUtils.showShortToast("请阅读并勾选《进出示例钢厂门禁承诺书》");
            return;
        }
        // Carrier tasks are checked by carrier task id, form orders by form id; the result arrives
        // in showCheckReceiveTaskView.
        ReqCheckReceiveTask param = new ReqCheckReceiveTask();
        param.setForecastWeight(new BigDecimal(mAppointWeightET.getText().toString()));
        if (!TextUtils.isEmpty(mMainTaskId)) {
            param.setCarrierTaskId(Long.valueOf(mMainTaskId));
        } else {
            param.setEntrustmentFormId(Long.valueOf(mInfo.getEntrustmentFormDTO().getEntrustmentFormId()));
        }
        param.setTenantVehicleId(Long.valueOf(curVehicleInfo.getTenantVehicleId()));
        presenter.checkReceiveTask(param);
    }

    /**
     * Final step before submission: pricing mode 2 asks for one more confirmation; then the
     * commitment letter is signed first when its block is visible, otherwise the order is
     * submitted directly.
     */
    private void confirmAndAppointOrder() {
        if (mInfo.getEntrustmentFormDTO().getDriverPricingMode() == 2) {
            final NormalButtonDialog d = new NormalButtonDialog(ZTAppointDetailsActivity.this);
            d.setMessage("是否确认接单");
            d.setButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                    if (mIncomeAndOutFactoryCommitmentLetterLlt.getVisibility() == View.VISIBLE) {//仓配接单，需先签署《进出厂门禁承诺书》
                        presenter.driverSignIncomeAndOutFactoryCommitmentLetter();//司机签署进出厂门禁承诺书
                    } else {
                        requestConfirmOrder();
                    }
                }
            });
            d.show();
        } else {
            if (mIncomeAndOutFactoryCommitmentLetterLlt.getVisibility() == View.VISIBLE) {//仓配接单，需先签署《进出厂门禁承诺书》
                presenter.driverSignIncomeAndOutFactoryCommitmentLetter();//司机签署进出厂门禁承诺书
            } else {
                requestConfirmOrder();
            }
        }
    }

    /**
     * 接单条件判定
     */
    private boolean fitAppointCondition() {

        // bizType 2 and 3 need vehicle status 3 and driver status 3.
        if (mInfo.getEntrustmentFormDTO().getBizType() == 2 || mInfo.getEntrustmentFormDTO().getBizType() == 3) {

            return (curVehicleInfo.getVehicleStatus() == 3 && curDriverInfo.getStatus() == 3);
        } else {
            // Both isTiYanQi branches test the same thing: vehicle status 2 or 3 together with
            // driver status 2 or 3; for example vehicle 2 with driver 3 passes, while vehicle 1
            // fails.
            if (isTiYanQi) {
                if ((curVehicleInfo.getVehicleStatus() == 3 || curVehicleInfo.getVehicleStatus() == 2) && (curDriverInfo.getStatus() == 3 || curDriverInfo.getStatus() == 2)) {
                    return true;
                }
            } else {
                return ((curVehicleInfo.getVehicleStatus() == 3 || curVehicleInfo.getVehicleStatus() == 2) && (curDriverInfo.getStatus() == 3 || curDriverInfo.getStatus() == 2));
            }
        }
        return false;
    }

    //开启自动签到服务
    private void openAutoSign() {

        // Posts a service event that switches the automatic sign-in service on.
        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoSign, ServiceEvent.On_Off.On));
    }

    /**
     * Turns the two agreement titles inside the text view's layout text into blue clickable links;
     * a title that is not found gets no span, and only its first occurrence is linked.
     */
    private void setAgreementContent(TextView textView) {
        String originText = textView.getText().toString();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(originText);
        String transportFrameworkAgreementTAG = "《运输协议》";
        String companyGoToExitTheFactoryCommitmentLetter = "《进出包钢门禁承诺书》";
        int indexOfCompanyGoToExitTheFactoryCommitmentLetter = originText.indexOf(companyGoToExitTheFactoryCommitmentLetter);
        int indexOfTransportFrameworkAgreementTAG = originText.indexOf(transportFrameworkAgreementTAG);
        // The commitment-letter link opens the web page whose address ChannelData provides.
        if (indexOfCompanyGoToExitTheFactoryCommitmentLetter >= 0) {
            ClickableSpan companyGoToExitTheFactoryCommitmentLetterSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/bsul/driver/web_activity")
                            .withInt("type", 0)
                            .withString("url", ChannelData.getBGIncomeAndOutFactoryCommitmentLetter())
                            .withString("title", "进出示例钢厂门禁承诺书")
                            .navigation(ZTAppointDetailsActivity.this);
                }
            };
            stringBuilder.setSpan(companyGoToExitTheFactoryCommitmentLetterSpan, indexOfCompanyGoToExitTheFactoryCommitmentLetter,
                    indexOfCompanyGoToExitTheFactoryCommitmentLetter + companyGoToExitTheFactoryCommitmentLetter.length(),
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_blue)),
                    indexOfCompanyGoToExitTheFactoryCommitmentLetter, indexOfCompanyGoToExitTheFactoryCommitmentLetter + companyGoToExitTheFactoryCommitmentLetter.length(),
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (indexOfTransportFrameworkAgreementTAG >= 0) {
            ClickableSpan transportFrameworkAgreementSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // The transport agreement preview is fetched once and cached in
                    // mTransportAgreementHtmlData by showContentPreviewView; later taps open the
                    // sign page from the cache.
                    if (TextUtils.isEmpty(mTransportAgreementHtmlData)) {
                        if (curVehicleInfo == null) {
                            ToastUtils.showShortToast("请先完善车辆信息");
                            return;
                        }
                        ReqTransportAgreementContent param = new ReqTransportAgreementContent();
                        param.setEntrustmentFormId(Long.valueOf(mInfo.getEntrustmentFormDTO().getEntrustmentFormId()));
                        param.setTenantVehicleId(Long.valueOf(curVehicleInfo.getTenantVehicleId()));
                        presenter.requestGetContentPreview(param);
                    } else {
                        ARouter.getInstance().build("/bsul/driver/agreement/sign_agreement_activity")
                                .withSerializable("activity_type", ActivityType.SignAgreementType.TransportAgreement)
                                .withString("html_data", mTransportAgreementHtmlData)
                                .navigation();
                    }
                }
            };
            stringBuilder.setSpan(transportFrameworkAgreementSpan, indexOfTransportFrameworkAgreementTAG,
                    indexOfTransportFrameworkAgreementTAG + transportFrameworkAgreementTAG.length(),
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_blue)),
                    indexOfTransportFrameworkAgreementTAG, indexOfTransportFrameworkAgreementTAG + transportFrameworkAgreementTAG.length(),
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(stringBuilder);
        // Without this movement method the ClickableSpans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Asks the driver to confirm before dialing the loading contact's number through
     * AppConfig.makeCall.
     */
    private void showCallPhoneDialog(String phone) {
        PublicDialogWithTwoButton addAuthDialog = new
                PublicDialogWithTwoButton(this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        addAuthDialog.setTitle("提示拨打");
        addAuthDialog.setContent(phone, getResources().getColor(R.color.common_blue));
        addAuthDialog.showLeftButton("取消", v -> addAuthDialog.dismiss(), getResources().getColor(R.color.font_grey_wheel));
        addAuthDialog.showRightButton("确认拨打", v -> {
            addAuthDialog.dismiss();
            AppConfig.makeCall(this, phone);
        }, getResources().getColor(R.color.font_grey_wheel));
        addAuthDialog.show();
    }

    /**
     * Shows the loading start time and lets the driver take the order early; confirm goes on to
     * toConfirm, cancel stops the flow.
     */
    private void showPreDispatchDialog() {
        final NormalButtonDialog dialog1 = new NormalButtonDialog(ZTAppointDetailsActivity.this);
        String beginTime = DateUtils.SwitchCreateTime2(mInfo.getEntrustmentFormDTO().getLoadingDate());
        dialog1.setMessage("装车开始时间" + beginTime + "，确定提前接单吗？", beginTime);
        dialog1.setButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                toConfirm();

            }
        });
        dialog1.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        dialog1.show();
    }

    /**
     * 车辆选择列表
     */
    private void showVehicleDialog(String title) {
        // Vehicle picker built on the shared vehicleAdapter; the item listener is set again on
        // each opening.
        PublicRecyclerviewDialogWithTwoButton addAuthDialog = new
                PublicRecyclerviewDialogWithTwoButton(this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        addAuthDialog.setTitle(title);
        RecyclerView xRecyclerView1 = addAuthDialog.getRecyclerView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        xRecyclerView1.setLayoutManager(manager);
        xRecyclerView1.setAdapter(vehicleAdapter);
        // A row tap ticks only that vehicle and remembers its position; the choice takes effect
        // only on the confirm button.
        vehicleAdapter.setOnRecyclerViewItemChildClickListener((BaseAdapter adapter, View view, int position) -> {
            switch (view.getId()) {
                case R.id.item_vehicle_list__llt://选择车辆
                    for (int i = 0; i < vehicleInfoList.size(); i++) {
                        vehicleInfoList.get(i).setCheck(false);
                    }
                    vehicleInfoList.get(position).setCheck(true);
                    vehiclePosition = position;
                    vehicleAdapter.notifyDataSetChanged();
                    break;
                case R.id.tv_car_status://默认车辆操作
                    String id = vehicleInfoList.get(position).getDriverVehicleId();
                    // Asks to make the vehicle the default only when it is not already the default
                    // ("1"); success reloads the list through setDefaultVehicleSuccess.
                    if (!vehicleInfoList.get(position).getWheDefault().equals("1")) {//未设置为默认
                        presenter.findVehicleSetDefault(id);
                    }
                    break;
                default:
                    break;
            }
        });


        addAuthDialog.showLeftButton("取消", v -> addAuthDialog.dismiss(), getResources().getColor(R.color.font_grey_wheel));
        addAuthDialog.showRightButton("确认", v -> {
                    // With nothing ticked the toast appears and the dialog stays open, because the
                    // return skips the dismiss.
                    if (vehiclePosition == -1) {
                        ToastUtils.showShortToast("请先选择车辆");
                        return;
                    } else {
                        curVehicleInfo = vehicleInfoList.get(vehiclePosition);
                        mAppointWeightET.setText("" + vehicleInfoList.get(vehiclePosition).getVehicleLoad());
                        mVehicleNumberTV.setText(curVehicleInfo.getVehicleNo());
                        // For trailer orders, a tractor fills in its trailer plate and any other
                        // vehicle clears the field.
                        if (mInfo.getEntrustmentFormDTO().getIsSwing() != null && mInfo.getEntrustmentFormDTO().getIsSwing() == 1) {
                            if (TextUtils.equals(curVehicleInfo.getWhetherTractor(), "1")) {
                                mSwingNumberET.setText(curVehicleInfo.getTrailerNo());
                            } else {
                                mSwingNumberET.setText("");
                            }
                        }
                    }

                    addAuthDialog.dismiss();
                }
                , getResources().getColor(R.color.white_general));
        addAuthDialog.show();
    }

    /**
     * Lists every work-load entry of the order.
     */
    private void showWorkLoadInfoDialog() {
        AlertDialogWorkLoadInfo dialog = new AlertDialogWorkLoadInfo(this, mInfo.getEntrustmentFormDTO().getEntrustmentDeliveryReleaseDTOList());
        dialog.show();
    }

    /**
     * On each touch-down while the trailer plate field has focus, the custom keyboard is hidden
     * when the touch falls outside both the field and the keyboard; the event is always passed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view != null && view.getId() == R.id.activity_zt_appoint_details__swing_number) {
                if (isShouldHideKeyboard(view, ev) && keyboardUtil != null) {
                    if (keyboardUtil.isShow()) {
                        keyboardUtil.hideKeyboard();
                    }

                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only for an EditText when the touch lies outside both its bounds and the
     * keyboard view's bounds; a view that is not an EditText returns false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] pos = {0, 0};
            v.getLocationInWindow(pos);
            int left = pos[0];
            int top = pos[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are tested with strict comparisons, so a touch exactly on an edge counts as
            // outside.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {// 点击EditText的事件，忽略它。
                return false;
            } else {//隐藏键盘时，需判断点击键盘区域不需要隐藏键盘
                pos = new int[]{0, 0};
                // Touches on the custom keyboard itself must not close it.
                mKeyboardView.getLocationInWindow(pos);
                left = pos[0];
                top = pos[1];
                bottom = top + mKeyboardView.getHeight();
                right = left + mKeyboardView.getWidth();
                if (event.getX() > left && event.getX() < right
                        && event.getY() > top && event.getY() < bottom) {

                    return false;
                } else {

                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Decides which agreements (5 framework transport, 8 invoicing, by the dialog texts) must be
     * signed before the take-order checks run; a null list stops silently.
     */
    @Override
    public void showSignAgreementView(List<SimpleSignedAgreementInfo> list) {
        if (list == null) {
            return;
        }
        List<Integer> tempList;
        boolean isAllSuccess = true;
        boolean isAllNotSign = true;
        tempList = new ArrayList<>();
        // An empty list means nothing is signed, so both types are requested.
        if (list.size() == 0) {
            tempList.add(5);
            tempList.add(8);
            showSignTransportFrameworkAgreementDialog("请先签署运输框架协议、代开票协议，\n签署成功后才可接单", tempList.toArray(new Integer[0]));
            return;
        }
        // Only types 5 and 8 count; when no entry has either type, isAllSuccess stays true and the
        // flow continues.
        for (SimpleSignedAgreementInfo info : list) {
            if (info.getAgreementType() == 5 || info.getAgreementType() == 8) {
                if (info.getSignResul() != 1) {
                    isAllSuccess = false;
                    break;
                }
            }
        }
        // Every relevant entry has result 1, so the local checks run.
        if (isAllSuccess) {
            checkAndSubmitConfirm();
            return;
        }
        // When every relevant entry has result 0, both agreements are requested together.
        for (SimpleSignedAgreementInfo info : list) {
            if (info.getAgreementType() == 5 || info.getAgreementType() == 8) {
                if (info.getSignResul() != 0) {
                    isAllNotSign = false;
                    break;
                }
            }
        }
        if (isAllNotSign) {
            tempList.add(5);
            tempList.add(8);
            showSignTransportFrameworkAgreementDialog("请先签署运输框架协议、代开票协议，\n签署成功后才可接单", tempList.toArray(new Integer[0]));
            return;
        }

        // Otherwise the first unsigned entry (result 0) decides; for example 5 signed with 1 and 8
        // unsigned with 0 prompts for type 8 only.
        for (SimpleSignedAgreementInfo info : list) {
            if (info.getAgreementType() == 5 && info.getSignResul() == 0) {
                tempList.add(info.getAgreementType());
                showSignTransportFrameworkAgreementDialog("请先签署运输框架协议，\n签署成功后才可接单", tempList.toArray(new Integer[0]));
                return;
            }
            if (info.getAgreementType() == 8 && info.getSignResul() == 0) {
                tempList.add(info.getAgreementType());
                showSignTransportFrameworkAgreementDialog("请先签署委托代开票协议，\n签署成功后才可接单", tempList.toArray(new Integer[0]));
                return;
            }
        }

        // An entry with result 4 gets the expired message for its type; any other mix of results
        // shows no dialog.
        for (SimpleSignedAgreementInfo info : list) {
            if (info.getAgreementType() == 5 && info.getSignResul() == 4) {
                showSignTransportFrameworkAgreementDialog("运输框架协议已到期，请重新签署，\n签署成功后才可接单", info.getAgreementType());
                return;
            }

            if (info.getAgreementType() == 8 && info.getSignResul() == 4) {
                showSignTransportFrameworkAgreementDialog("委托代开票协议已到期，请重新签署，\n签署成功后才可接单", info.getAgreementType());
                return;
            }

        }
    }

    /**
     * The chosen types are kept until the sign button, which asks the presenter for a signing URL;
     * showFlowSignView then opens it in the browser.
     */
    private void showSignTransportFrameworkAgreementDialog(String msg, Integer... type) {
        dialogSignTransportFrameworkAgreement = new NormalButtonDialog(this);
        dialogSignTransportFrameworkAgreement.setMessage(msg, R.color.black_dan, "", R.color.font_red, Gravity.CENTER);
        dialogSignTransportFrameworkAgreement.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSignTransportFrameworkAgreement.dismiss();
            }
        });
        dialogSignTransportFrameworkAgreement.setButton("签署协议", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSignTransportFrameworkAgreement.dismiss();
                presenter.requestGetFlowSignUrl(type);
            }
        });
        dialogSignTransportFrameworkAgreement.show();
    }

    /**
     * Caches the preview so later taps on the agreement link skip the request, then opens the sign
     * page.
     */
    @Override
    public void showContentPreviewView(String html) {
        mTransportAgreementHtmlData = html;
        ARouter.getInstance().build("/bsul/driver/agreement/sign_agreement_activity")
                .withSerializable("activity_type", ActivityType.SignAgreementType.TransportAgreement)
                .withString("html_data", mTransportAgreementHtmlData)
                .navigation();
    }

    /**
     * Opens the signing URL in an external browser; after signing, receiveEventBus resumes the
     * checks.
     */
    @Override
    public void showFlowSignView(FlowSignInfo info) {
        AppConfig.goToBrowser(this, info.getUrl());
    }

    /**
     * Sends a page-read event with type "1" on entering; the business id is the form id, which
     * stays null when the page was opened by task id.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TrackUtil.log("==track==", "进入抢单明细页面：onResume");
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId("page_read_time");

        trackInfo.setPageMark(this.getClass().getCanonicalName());
        trackInfo.setPageName("抢单明细");
        trackInfo.setBusinessType("order");
        trackInfo.setBusinessId(entrustmentFormId);
        trackInfo.setPageEventType("1");
        // A new mark is made on each resume, so each visit is one enter and leave pair.
        enterPageMark = UUID.randomUUID().toString();
        trackInfo.setEnterPageMark(enterPageMark);
        TrackUtil.track(this, trackInfo);
    }

    /**
     * Sends the matching leave event with type "0".
     */
    @Override
    protected void onPause() {
        super.onPause();
        TrackUtil.log("==track==", "退出抢单明细页面：onPause");
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId("page_read_time");

        trackInfo.setPageMark(this.getClass().getCanonicalName());
        trackInfo.setPageName("抢单明细");
        trackInfo.setBusinessType("order");
        trackInfo.setBusinessId(entrustmentFormId);
        trackInfo.setPageEventType("0");
        // Reuses the mark from onResume so both events can be paired.
        trackInfo.setEnterPageMark(enterPageMark);
        TrackUtil.track(this, trackInfo);
    }

}
