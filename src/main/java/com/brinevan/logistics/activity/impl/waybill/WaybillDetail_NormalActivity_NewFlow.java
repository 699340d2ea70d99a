/*
 * Shows one waybill's details and walks the driver through its loading and unloading steps. The
 * presenter answers each request by calling back one of the show… methods here, and most of them
 * update the latest detail in mData and then request the detail and tracking status again. Signing
 * in at a place runs through location, a fence-radius check, an optional server-time and distance
 * check, the pound-bill dialog and the upload branch chosen by a flag string. Unloading adds an
 * abnormal-waybill check and a charge-or-swap-power check before the unload dialog opens. Several
 * asynchronous location requests share one progress dialog, and EventBus events from elsewhere
 * trigger reloads or close the page.
 */
package com.brinevan.logistics.activity.impl.waybill;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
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
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.service.CheckWhiteResult;
import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.bsul.bean.user.member.TaskPointMessageInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.waybill.CheckSendMOTResult;
import com.brinevan.bsul.bean.waybill.DB_WaybillRoute;
import com.brinevan.bsul.bean.waybill.LoadUnloadInfo;
import com.brinevan.bsul.bean.waybill.TaskStatusList;
import com.brinevan.bsul.bean.waybill.UnloadedTaskList;
import com.brinevan.bsul.bean.waybill.UploadRoutResult;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.bean.waybill.WaybillFeeInfo;
import com.brinevan.bsul.bean.waybill.WeightNoteInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.waybill.IWaybillDetailNormalView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.TrackingPointV3Adapter;
import com.brinevan.logistics.business_logic.waybill.Logic_Mot_Waybill;
import com.brinevan.logistics.business_logic.waybill.Logic_Waybill;
import com.brinevan.logistics.business_logic.waybill.Logic_Waybill_ExpenseCostInfo;
import com.brinevan.logistics.custom.dialog.AlertDialogContinueDispatch;
import com.brinevan.logistics.custom.dialog.AlertDialogEntrustCollectionTwo;
import com.brinevan.logistics.custom.dialog.AlertDialogKefu;
import com.brinevan.logistics.custom.dialog.AlertDialogLoadOrUnloadInfoNewFlow;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogOverTimeUnload;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogUploadWorkPhoto;
import com.brinevan.logistics.event.LogEvent;
import com.brinevan.logistics.event.OutGateCodeEvent;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.event.WaybillEvent;
import com.brinevan.logistics.event.waybill.AutoCheckInEvent;
import com.brinevan.logistics.event.waybill.CancelWaybilSuccessEvent;
import com.brinevan.logistics.event.waybill.ChangeUnloadingPlaceSuccessEvent;
import com.brinevan.logistics.event.waybill.CloseNaviEvent;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.manager.LogManager;
import com.brinevan.logistics.presenter.impl.waybill.WaybillDetailNormalPresenterImpl;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailNormalPresenter;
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
import com.brinevan.logistics.util.TimeBetweenUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter opens this screen by the route path below; mTaskId and selectTab come in as extras from
 * that navigation.
 */
@Route(path = "/bsul/driver/waybill/tai_ban_waybill_detail_normal_activity_new_flow")
public class WaybillDetail_NormalActivity_NewFlow extends ParentActivity implements View.OnClickListener,
        IWaybillDetailNormalView, BaseAdapter.OnRecyclerViewItemChildClickListener {
    /**
     * Log tag used by every LogUtil.log call on this screen, so the screen's trace can be filtered
     * by it.
     */
    public static final String TAG = "==ganglian-waybill_新作业流程==";

    private TextView transactionPrice;
    private TextView tvOrderTime;
    private TextView loadOrUnloadTips;
    private LinearLayout mReviewLlt;
    private TextView mWaybillIdTV;
    private TextView mStartShortAddressTV;
    private TextView mStartAddressTV;
    private TextView mEndShortAddressTV;
    private TextView mEndAddressTV;
    private Button naviBtn;
    private TextView mGoodsNameTV;
    private LinearLayout mGoodsOwnerLlt;
    private TextView mGoodsOwnerTV;
    private LinearLayout mStartTimeLlt;
    private TextView mStartTimeTextTV;
    private TextView mStartTimeTV;
    private LinearLayout mUnloadTimeLlt;
    private TextView mEndTimeTV;
    private TextView mDriverNameTV;
    private TextView mVehicleNumberTV;
    private Button mChargeAndSwapPowerBtn;
    private Button mSeeChargeAndSwapPowerBtn;
    private LinearLayout mTrackingPointLlt;
    private RecyclerView mRecyclerView;

    private TrackingPointV3Adapter mAdapter;
    private LinearLayout mChangeStatusButtonLlt;
    private TextView mButtonMsgTV;
    private TextView mCancelShowBtn;
    private TextView mLoadOrUnloadWarnText;
    private ImageView mLoadOrUnloadWarnImg;
    private TextView mCancelBtn;
    private TextView mTakeOrderBtn;
    private TextView mArriveLoadBtn;
    private TextView mUploadLoadWorkPhotoBtn;
    private TextView mLoadFinishBtn;
    private TextView mArriveUnloadBtn;
    private TextView mUploadUnloadWorkPhotoBtn;
    private TextView mUnloadFinishBtn;
    private TextView mLoadBtn;
    private TextView mUnloadBtn;
    private SmartRefreshLayout mRefresh;

    /**
     * Presenter for every server call; it reports back through the IWaybillDetailNormalView
     * methods of this class. It is created in initData, so nothing may use it before onCreate has
     * run.
     */
    private IWaybillDetailNormalPresenter presenter;
    /**
     * One dialog serves every pound-bill mode (load, unload, re-upload, supply); setData picks the
     * mode before each show and its confirm callback routes through uploadLoadOrUnloadInfo.
     */
    private AlertDialogLoadOrUnloadInfoNewFlow alertDialogLoadOrUnloadInfo;
    private AlertDialogEntrustCollectionTwo alertDialogEntrustCollection;
    private AlertDialogOverTimeUnload alertDialogOverTimeUnload;
    /**
     * Created lazily on first use of its button; showCheckVehicleNoView and the photo callback use
     * it, and they are only reached after that dialog has been opened.
     */
    private AlertDialogUploadWorkPhoto alertDialogUploadLoadWorkPhoto;
    private AlertDialogUploadWorkPhoto alertDialogUploadUnloadWorkPhoto;
    private TakePhotoDialog takePhotoDialog;
    /**
     * Auto-order settings, loaded only when receivingMode is 4; showUploadUnloadSuccessView reads
     * it to decide whether to offer continued dispatch.
     */
    private AutoOrderInfo mAutoOrderInfo;
    /**
     * Latest waybill detail. It stays null until the first showWaybillDetailView, and almost every
     * handler dereferences it.
     */
    private WayDetailInfo mData;
    private Logic_Waybill_ExpenseCostInfo logicWaybillExpenseCostInfo;
    /**
     * Vehicle info is requested only while this is null, so it is fetched once per screen instance
     * and then handed to the pound-bill dialog.
     */
    private VehicleInfo mCurVehicleInfo;


    /**
     * Filled by ARouter.inject in onCreate; every reload and upload call uses this id.
     */
    @Autowired
    String mTaskId;
    /**
     * Filtered step list shared with mAdapter; the positions given to onItemChildClick index into
     * this list, so it must be the same list the adapter shows.
     */
    private List<TaskStatusList> mList = new ArrayList<>();
    /**
     * Step code of the row whose re-upload or supply button was tapped. It is passed along with
     * the pound-bill photo for recognition and then set back to -1.
     */
    private int mClickWaybillStatusStepCode = -1;
    /**
     * Tab to return to; it is posted in a WaybillEvent whenever this screen is left.
     */
    @Autowired
    String selectTab;

    private String loadOrUnloadTipsStr = "";
    /**
     * Outcome of the latest fence check: arriveLoadOrUnloadPlace sets it true,
     * arriveLoadOrUnloadPlaceFail sets it false. loadFinish and unloadFinish pass it to the
     * pound-bill dialog.
     */
    private boolean inFenceRadius = false;

    /**
     * Last location from getAddress, used for the pound-bill photo watermark. It is null before
     * the first fix and after a failed one.
     */
    private LocationInfo mAddress;

    /**
     * Both location permissions must be granted before any location request here; each caller
     * checks them and shows a toast instead of asking.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Order matters: the layout must be set before initView finds views, and inject must fill
     * mTaskId before initData asks the presenter for the detail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill_detail_normal_new_flow);
        LogUtil.log(TAG, "WaybillDetail_NormalActivity--onCreate");
        ARouter.getInstance().inject(this);
        initView();
        initData();
        // Prints this instance only when the environment flag equals 2.
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>>> 当前运单页面：" + toString());
        }
    }

    /**
     * Binds views and click listeners. It builds no data, so the adapter starts on the empty mList
     * until showWaybillStatusView supplies steps.
     */
    private void initView() {

        mRefresh = findViewById(R.id.activity_waybill_detail_normal__refresh);
        mRefresh.setOnRefreshListener(mRefreshOnRefreshListener);
        // Only pull-to-refresh is used; refreshing reloads the detail through
        // mRefreshOnRefreshListener.
        mRefresh.setEnableLoadMore(false);
        mReviewLlt = findViewById(R.id.activity_waybill_detail_normal__review__llt);
        mWaybillIdTV = findViewById(R.id.activity_waybill_detail_normal__waybill_id);
        //呼叫调度按钮
        findViewById(R.id.activity_waybill_detail_normal__call).setOnClickListener(this);
        mStartShortAddressTV = findViewById(R.id.layout_load_place_and_unload_place__load_place__short_address);
        mStartAddressTV = findViewById(R.id.layout_load_place_and_unload_place__load_place__address);
        mEndShortAddressTV = findViewById(R.id.layout_load_place_and_unload_place__unload_place__short_address);
        mEndAddressTV = findViewById(R.id.layout_load_place_and_unload_place__unload_place__address);
        //导航按钮
        naviBtn = findViewById(R.id.activity_waybill_detail_normal__navi_btn);
        naviBtn.setOnClickListener(this);
        mGoodsNameTV = findViewById(R.id.activity_waybill_detail_normal__goods_name);
        mStartTimeTV = findViewById(R.id.activity_waybill_detail_normal__start_time);
        mStartTimeTextTV = findViewById(R.id.activity_waybill_detail_normal__start_time_);
        mEndTimeTV = findViewById(R.id.activity_waybill_detail_normal__end_time);
        mDriverNameTV = findViewById(R.id.activity_waybill_detail_normal__driver_name);
        mVehicleNumberTV = findViewById(R.id.activity_waybill_detail_normal__vehicle_number);
        mGoodsOwnerLlt = findViewById(R.id.activity_waybill_detail_normal__goods_owner__llt);
        mGoodsOwnerTV = findViewById(R.id.activity_waybill_detail_normal__goods_owner);
        mStartTimeLlt = findViewById(R.id.activity_waybill_detail_normal__start_time__llt);
        mUnloadTimeLlt = findViewById(R.id.activity_waybill_detail_normal__unload_time__llt);
        mChargeAndSwapPowerBtn = findViewById(R.id.activity_waybill_detail_normal__charge_and_swap_power);
        mChargeAndSwapPowerBtn.setOnClickListener(this);
        mSeeChargeAndSwapPowerBtn = findViewById(R.id.activity_waybill_detail_normal__see_charge_and_swap_power);
        mSeeChargeAndSwapPowerBtn.setOnClickListener(this);
        mTrackingPointLlt = findViewById(R.id.activity_waybill_detail_normal__tracking_point__llt);
        // 新作业流程
        mRecyclerView = findViewById(R.id.activity_waybill_detail_normal__tracking_point_recycler_view);
        // Scrolling is turned off so the list scrolls with the outer page instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter first gets the empty list; showWaybillStatusView later replaces it with
        // setNewData.
        mAdapter = new TrackingPointV3Adapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        mChangeStatusButtonLlt = findViewById(R.id.activity_waybill_detail_normal__button__llt);
        mButtonMsgTV = findViewById(R.id.activity_waybill_detail_normal__button__msg);
        mCancelShowBtn = findViewById(R.id.activity_waybill_detail_normal__cancel_show);
        mCancelBtn = findViewById(R.id.activity_waybill_detail_normal__cancel);
        mCancelBtn.setOnClickListener(this);
        mTakeOrderBtn = findViewById(R.id.activity_waybill_detail_normal__take_order);
        mTakeOrderBtn.setOnClickListener(this);
        mArriveLoadBtn = findViewById(R.id.activity_waybill_detail_normal__arrive_load);
        mArriveLoadBtn.setOnClickListener(this);
        mLoadFinishBtn = findViewById(R.id.activity_waybill_detail_normal__load_finish);
        mLoadFinishBtn.setOnClickListener(this);
        mArriveUnloadBtn = findViewById(R.id.activity_waybill_detail_normal__arrive_unload);
        mArriveUnloadBtn.setOnClickListener(this);
        mUnloadFinishBtn = findViewById(R.id.activity_waybill_detail_normal__unload_finish);
        mUnloadFinishBtn.setOnClickListener(this);
        //我的装货按钮
        mLoadBtn = findViewById(R.id.activity_waybill_detail_normal__load);
        mLoadBtn.setOnClickListener(this);
        //我的卸货按钮
        mUnloadBtn = findViewById(R.id.activity_waybill_detail_normal__Unload);
        mUnloadBtn.setOnClickListener(this);

        //上传作业照(装车)
        mUploadLoadWorkPhotoBtn = findViewById(R.id.activity_waybill_detail_normal__upload_load_work_photo);
        mUploadLoadWorkPhotoBtn.setOnClickListener(this);
        //上传作业照(卸车)
        mUploadUnloadWorkPhotoBtn = findViewById(R.id.activity_waybill_detail_normal__upload_unload_work_photo);
        mUploadUnloadWorkPhotoBtn.setOnClickListener(this);

        mLoadOrUnloadWarnText = findViewById(R.id.activity_waybill_detail_normal__load_or_unload_warm__text);
        findViewById(R.id.activity_waybill_detail_normal__load_or_unload_warm__llt).setOnClickListener(this);
        mLoadOrUnloadWarnImg = findViewById(R.id.activity_waybill_detail_normal__load_or_unload_warm__img);
        logicWaybillExpenseCostInfo = new Logic_Waybill_ExpenseCostInfo(this);

        //装卸货tips文字
        loadOrUnloadTips = findViewById(R.id.activity_waybill_detail_normal__tips);
        //实际成交价
        transactionPrice = findViewById(R.id.activity_waybill_detail_normal__price);
        tvOrderTime = findViewById(R.id.activity_waybill_detail_normal__ordr_time);

    }

    /**
     * Builds the dialogs and the presenter, then requests the detail. EventBus registration comes
     * after the presenter exists because a sticky OutGateCodeEvent is delivered at registration
     * and its handler calls the presenter.
     */
    private void initData() {
        // The title first shows the vehicle number from the intent; showWaybillDetailView replaces
        // it with the number from the loaded detail.
        initTitle(getIntent(),getIntent().getStringExtra("vehicleNum"),"轨迹");
        alertDialogLoadOrUnloadInfo = new AlertDialogLoadOrUnloadInfoNewFlow(this);
        alertDialogLoadOrUnloadInfo.setListener(alertDialogLoadOrUnloadInfoListener);
        alertDialogEntrustCollection = new AlertDialogEntrustCollectionTwo(this);
        alertDialogEntrustCollection.setListener(alertDialogEntrustCollectionListener);
        presenter = new WaybillDetailNormalPresenterImpl(this);
        presenter.findWaybillDetail(mTaskId);

        EventBus.getDefault().register(this);

        initAlertDialogKefu();

    }

    //拨打客服电话
    AlertDialogKefu alertDialogKefu;

    /**
     * The customer-service dialog has two actions: confirm opens the online customer-service page
     * in the web activity with type 1, and telKefu offers to dial the fixed service number.
     * getLoadUnloadDistanceSuccess fills in distances before showing it.
     */
    private void initAlertDialogKefu() {
        alertDialogKefu = new AlertDialogKefu(this);
        alertDialogKefu.setListener(new AlertDialogKefu.OnClickButtonListener() {
            @Override
            public void onConfirm() {
                ARouter.getInstance().build("/bsul/driver/web_activity")
                        .withInt("type", 1)
                        .withString("url", ChannelData.getOnlineCustomerServiceUrl())
                        .navigation(WaybillDetail_NormalActivity_NewFlow.this);
            }

            @Override
            public void telKefu() {
                showCallPhoneDialog(Constants.CUSTOMER_SERVICE_TELEPHONE);
            }
        });
    }

    /**
     * Leaving through the title bar posts the selected tab, the same as the hardware back key in
     * onKeyUp.
     */
    @Override
    public void backPrefixActivity() {
        super.backPrefixActivity();
        EventBus.getDefault().post(new WaybillEvent(selectTab));
    }

    /**
     * Opens the track screen with the current detail as an extra; a quick second tap is ignored.
     */
    @Override
    public void goToNextActivity() {
        if (AppUtils.isFastDoubleClick()) return;
        LogUtil.log(TAG, "点击了右上角轨迹按钮");
        Intent intent = new Intent(this, RouteActivity.class);
        intent.putExtra("wayDetailInfo", mData);
        startActivity(intent);
    }

    /**
     * Back is handled on key-up: it posts the tab event, finishes, and returns false so no default
     * back handling runs.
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
     * Entry point for a fresh detail. It fills the static fields, then setWaybillStatusView
     * requests the tracking steps, whose answer builds the action buttons. It also starts face
     * verification, a one-time vehicle lookup and a location-based charge query. A null detail is
     * ignored and mData keeps its old value.
     */
    @Override
    public void showWaybillDetailView(WayDetailInfo data) {
        if (data == null) return;
        LogUtil.log(TAG, "获取运单详情成功，运单状态：" + data.getTaskStatus()+"，首次上传榜单是否在围栏半径内（1是0否）：" + data.getFinishLoadInFense());
        mData = data;
        // From status 4 on, a CloseNaviEvent is posted.
        if (mData.getTaskStatus() >= 4) {
            EventBus.getDefault().post(new CloseNaviEvent());
        }
        initTitle("", data.getVehicleNo(), "轨迹");
        setWaybillIdView(data);
        mStartShortAddressTV.setText(TextUtils.isEmpty(mData.getLoadingPlaceName()) ? "-" : mData.getLoadingPlaceName());
        // Joins city, district and detail address and treats empty parts as blank. For example,
        // city "A", empty district and detail "B" give "AB", while an empty place name shows "-".
        mStartAddressTV.setText((TextUtils.isEmpty(mData.getLoadingCityName()) ? "" : mData.getLoadingCityName())
                + (TextUtils.isEmpty(mData.getLoadingDistName()) ? "" : mData.getLoadingDistName())
                + (TextUtils.isEmpty(mData.getLoadingDetailAdr()) ? "" : mData.getLoadingDetailAdr()));
        mEndShortAddressTV.setText(TextUtils.isEmpty(mData.getUnloadingPlaceName()) ? "-" : mData.getUnloadingPlaceName());
        mEndAddressTV.setText((TextUtils.isEmpty(mData.getUnloadingCityName()) ? "" : mData.getUnloadingCityName())
                + (TextUtils.isEmpty(mData.getUnloadingDistName()) ? "" : mData.getUnloadingDistName())
                + (TextUtils.isEmpty(mData.getUnloadingDetailAdr()) ? "" : mData.getUnloadingDetailAdr()));
        Logic_Waybill.setNaviButtonView(WaybillDetail_NormalActivity_NewFlow.this, data, naviBtn, null);
        mGoodsNameTV.setText(data.getGoodsItemName());
        setGoodsOwnerView(data);
        setStartTimeView(data);
        setEndTimeView(data);
        mDriverNameTV.setText(data.getDriverName());
        mVehicleNumberTV.setText(data.getVehicleNo());
        setWaybillStatusView(data);
        mAdapter.setWayDetailInfo(data);

        setTransactionPrice(data);
        tvOrderTime.setText(TextUtils.isEmpty(mData.getTaskCreateTime()) ? "" : DateUtils.SwitchCreateTime(mData.getTaskCreateTime()));
        //获取当前的自动接单开关状态
        if (mData.getReceivingMode() == 4) {
            presenter.getAutoOrderInfo(mData.getTenantDriverId());
        }

        // Stops the pull-to-refresh spinner when this load came from a pull; onFail does the same
        // on errors.
        if (mRefresh.getState() == RefreshState.Refreshing) {
            mRefresh.finishRefresh();
        }

        //查询司机人脸认证状态
        presenter.checkDriverFaceVerify(mData.getTaskId());

        //查询车辆信息
        if (null == mCurVehicleInfo) {
            presenter.getVehicleInfo(mData.getVehicleNo());
        }

        //查询充换电记录接口
        showProgressDialog("");
        new LocationManager(this).getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo info) {
                hideProgressDialog();
                presenter.queryChargeElectric(mData.getTaskNo(), info.getLongitude(), info.getLatitude());
            }

            @Override
            public void onFail(String message) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Keeps only the load step (code 3) and unload step (code 5) and renames them to the Chinese
     * labels for load and unload. For example, codes [0,1,3,4,5] become [3,5]. The step objects
     * are changed in place. The buttons are then rebuilt from mData, so this assumes the detail
     * arrived first.
     */
    @Override
    public void showWaybillStatusView(List<TaskStatusList> list) {
        //过滤掉已接单状态
        mList = list;
        // Removes only the first entry with step code 0, then stops.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getStepCode() == 0) {
                mList.remove(i);
                break;
            }
        }

        List<TaskStatusList> newList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getStepCode() == 3) {
                mList.get(i).setStepName("装货");
                newList.add(mList.get(i));
            }
            if (mList.get(i).getStepCode() == 5) {
                mList.get(i).setStepName("卸货");
                newList.add(mList.get(i));
            }
        }
        mList = newList;

        mAdapter.setNewData(mList);
        mAdapter.notifyDataSetChanged();
        setWaybillButtonView(mData);
    }

    /**
     * After a cancel succeeds the page closes and the list tab is posted.
     */
    @Override
    public void showCancelWaybillSuccess() {
        finish();
        EventBus.getDefault().post(new WaybillEvent(selectTab));
    }

    /**
     * Taking the order reloads both detail and steps and switches the AutoSign heartbeat service
     * on.
     */
    @Override
    public void showConfirmTakeOrderSuccess() {
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoSign, ServiceEvent.On_Off.On));
    }

    /**
     * Second step of taking an order: the take-order button fetches this agreement, and confirming
     * the dialog calls confirmTakeOrder.
     */
    @Override
    public void showCarrierCollectionAgreementInfo(CarrierCollectionAgreementInfo info) {
        alertDialogEntrustCollection.setData(info.getContent());
        alertDialogEntrustCollection.show();
    }

    /**
     * Answer to checkFenceRadius when the driver is inside the fence; type is the task status that
     * signLoadOrUnloadPlace sent. Types 1 and 3 report arrival at the load or unload place. Types
     * 2 and 4 go straight to the success path that opens the pound-bill dialog or runs the unload
     * checks.
     */
    @Override
    public void arriveLoadOrUnloadPlace(int type, String unloadingPlaceId, LocationInfo info) {
        inFenceRadius = true;
        LogUtil.log(TAG,"围栏半径内");
        if (type == 1) {
            // 1 装货前 2已装货 3卸货前 4已卸货
            showArriveLoadOrUnloadDialog(type, unloadingPlaceId, info);
        } else if (type == 2) {
            // 1 装货前 2已装货 3卸货前 4已卸货
            showArriveLoadPlaceSuccessView();
        } else if (type == 3) {
            // 1 装货前 2已装货 3卸货前 4已卸货
            showArriveLoadOrUnloadDialog(type, unloadingPlaceId, info);
        } else if (type == 4) {
            // 1 装货前 2已装货 3卸货前 4已卸货
            showArriveUnloadPlaceSuccessView();
        }
    }

    /**
     * Answer to checkFenceRadius when the driver is outside the fence. A non-numeric distance only
     * shows a toast. For statuses 1 to 4 the server time decides what happens next; other statuses
     * do nothing.
     */
    @Override
    public void arriveLoadOrUnloadPlaceFail(String distance) {
        inFenceRadius = false;
        LogUtil.log(TAG,"围栏半径外");
        if (!StringUtils.isNumValue(distance)) {
            ToastUtils.showShortToast("参数错误：" + distance);
            return;
        }
        if (mData.getTaskStatus() == 1 || mData.getTaskStatus() == 2) {
            presenter.getServerTime();
        } else if (mData.getTaskStatus() == 3 || mData.getTaskStatus() == 4) {
            presenter.getServerTime();
        }
    }

    /**
     * If the server time falls inside the window TimeBetweenUtils.isBetween checks, the driver is
     * shown the distance to the place through the customer-service dialog. Otherwise the flow goes
     * on as if sign-in had succeeded, by status: 1 or 2 for the load side, 3 or 4 for the unload
     * side.
     */
    @Override
    public void getServerTimeSuccess(String date) {
        LogUtil.log(TAG, "获取服务器时间成功：" + date);
        // The date string must match DATE_TO_STRING_DETAIAL_PATTERN for strToDate to parse it.
        if (TimeBetweenUtils.isBetween(DateUtils.strToDate(date, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN))) {
            getLoadUnloadDistance();
        } else {
            if (mData.getTaskStatus() == 1 || mData.getTaskStatus() == 2) {
                showArriveLoadPlaceSuccessView();
            } else if (mData.getTaskStatus() == 3 || mData.getTaskStatus() == 4) {
                showArriveUnloadPlaceSuccessView();
            }
        }
    }

    /**
     * Gets the current position and asks the presenter for the distance to the load place (status
     * 1 or 2) or the unload place (status 3 or 4). The answer arrives in
     * getLoadUnloadDistanceSuccess. On location failure a dialog offers to open the system
     * location settings.
     */
    public void getLoadUnloadDistance() {
        if (!PermissionUtils.CheckPermissions(this, needPermissions)) {
            ToastUtils.showShortToast("需要开启定位权限");
            return;
        }

        showProgressDialog("");
        new LocationManager(this).getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo info) {
                hideProgressDialog();
                if (mData.getTaskStatus() == 1 || mData.getTaskStatus() == 2) {
                    presenter.getLoadUnloadDistance(mData.getTaskStatus(), mData.getLoadingPlaceId(), info);
                } else if (mData.getTaskStatus() == 3 || mData.getTaskStatus() == 4) {
                    presenter.getLoadUnloadDistance(mData.getTaskStatus(), mData.getUnloadingPlaceId(), info);
                }
            }

            @Override
            public void onFail(String message) {
                hideProgressDialog();
                PublicDialogWithTwoButton _dialog = new PublicDialogWithTwoButton(com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                _dialog.setContent(message, com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow.this.getResources().getColor(R.color.common_blue));
                _dialog.showLeftButton("取消", v -> {
                    _dialog.dismiss();
                }, com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow.this.getResources().getColor(R.color.font_grey_wheel));
                _dialog.showRightButton("去打开", v -> {
                    _dialog.dismiss();
                    //进入手机的定位设置界面
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow.this.startActivity(intent);
                }, com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow.this.getResources().getColor(R.color.common_blue));
                _dialog.show();
            }
        });
    }

    /**
     * Types 1 and 2 pass true to mark the load side, and 3 and 4 pass false for the unload side.
     * The dialog is shown for any type, even when neither branch set its distances.
     */
    @Override
    public void getLoadUnloadDistanceSuccess(int type, LoadUnloadInfo info) {
        if (type == 1 || type == 2) {
            alertDialogKefu.setParam(info.getDistance(), info.getDpDistance(), true);
        } else if (type == 3 || type == 4) {
            alertDialogKefu.setParam(info.getDistance(), info.getDpDistance(), false);
        }
        alertDialogKefu.show();
    }

    /**
     * A status change on the server invalidates both the detail and the step list, so both are
     * requested again.
     */
    @Override
    public void updateWaybiiDetailStatusSuccess() {
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    @Override
    public void reUploadSuccess() {
        ToastUtils.showShortToast("上传成功");
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    @Override
    public void showNetWeightOverRunView(String message) {
        OneButtonDialog _dialog = new OneButtonDialog(this);
        _dialog.setMessage(message, R.color.common_blue);
        _dialog.setButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _dialog.dismiss();
            }
        });
        _dialog.show();
    }

    @Override
    public void showAutoOrderStatus(AutoOrderInfo info) {
        mAutoOrderInfo = info;
    }

    /**
     * Runs after an unload upload succeeds. If the waybill uses receivingMode 4 and automatic
     * dispatch is on (status 1), it asks whether to keep dispatching. The range input is shown
     * when the vehicle fuel code is "4". Pausing sets the dispatch status to 2 and saves it.
     * Continuing turns the AutoDispatch service back on and saves any mileage entered.
     */
    @Override
    public void showUploadUnloadSuccessView() {
        //如果是自动派单状态时
        if (mData.getReceivingMode() == 4
                && mAutoOrderInfo != null && mAutoOrderInfo.getAutomaticDispatchStatus() == 1) {

            AlertDialogContinueDispatch dialog = new AlertDialogContinueDispatch(this);
            dialog.setShowRange(TextUtils.equals("4", mAutoOrderInfo.getVehicleFuel()));
            dialog.setListener(new AlertDialogContinueDispatch.OnClickButtonListener() {
                @Override
                public void onPause() {
                    mAutoOrderInfo.setAutomaticDispatchStatus(2);
                    presenter.setAutoOrder(mAutoOrderInfo);
                    dialog.dismiss();
                }

                @Override
                public void onContinue(String mileage) {
                    EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.On));
                    if (!TextUtils.isEmpty(mileage)) {
                        // Double.valueOf throws on non-numeric text, so the dialog must return a
                        // number or an empty string.
                        mAutoOrderInfo.setSurplusRechargeMileage(Double.valueOf(mileage));
                        presenter.setAutoOrder(mAutoOrderInfo);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }


        // These reloads run whether or not the dialog was shown; code 5 requests the photos of the
        // unload step.
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
        //查询所有作业照片
        presenter.queryTaskPointMessage(mData.getTaskId(), 5);
    }

    /**
     * Shown when the abnormal-waybill check flags this trip. The dialog is created once and
     * reused. Its photo button takes a Waybill_Other photo that showTakePhotoDialog writes back
     * into it. Confirming uploads the reason and image, and success continues in
     * showUploadAbnormalWaybillInfoSuccess.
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
     * A normal waybill goes straight to the charge-and-swap check that comes before unloading; the
     * abnormal path reaches the same check after its upload succeeds.
     */
    @Override
    public void showNonAbnormalWaybillView() {
        presenter.unloadCheckApplyChargeElectric(mData.getTaskNo());
    }

    @Override
    public void showUploadAbnormalWaybillInfoSuccess() {
        ToastUtils.showLongToast("上传成功");
        presenter.unloadCheckApplyChargeElectric(mData.getTaskNo());
    }

    /**
     * When the server says verification is needed, the metadata string is obtained by calling
     * getMetaInfos through FunctionUtils on the face-verify function key. Any exception is printed
     * and swallowed, so the page stays usable without verification.
     */
    @Override
    public void showCheckDriverFaceVerifyView(Boolean result) {
        if (null != result && result) {
            //反射
            try {
                presenter.getCertifyId(mData.getTenantDriverId(),
                        (String) FunctionUtils.exec(FunctionKey.FACE_VERIFY.FACE_VERIFY[0], "getMetaInfos", this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the face check with the certify id from the server; a null result or empty id stops
     * here. The callback's first value is the result code. 1000 and 2006 pass the check on to the
     * backend match. 1003 (cancelled), 1001, 2002, 2003 and any other code each show a message
     * dialog that closes the page.
     */
    @Override
    public void showGetCertifyIdView(GetCertifyIdResult data) {
        if (null == data) return;
        if (TextUtils.isEmpty(data.getCertifyId())) return;
        //反射
        try {
            LogManager.getInstance().uploadLog("ali_face_verify", "verify request |"+ JsonUtil.objectToString(data));
            FunctionUtils.exec(new FunctionCallBack() {
                @Override
                public void onResult(Object... objects) {
                    LogManager.getInstance().uploadLog("ali_face_verify","verify response |"+ JsonUtil.objectToString(objects));
                    if (Config.environmentFlag_ZT == 2) {
                        System.out.println(">>>>>>> 阿里云金融级活体人脸识别——活体验证 " + JsonUtil.objectToString(objects[0]));
                    }
                    // objects[0] is cast straight to int, so the callback must hand back an
                    // Integer in that slot.
                    int resultCode = (int) objects[0];
                    // 认证结果代码，4位错误码， 1000和2006是成功
                    if (1000 == resultCode || 2006 == resultCode) {
                        //调用后端认证验证一致性接口
                        presenter.getFaceMatchResult(mData.getTaskId(), data.getCertifyId(), mData.getTenantDriverId());
                    } else if (1003 == resultCode) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_NormalActivity_NewFlow.this,"取消人脸验证，您将无法对运单进行任何操作");
                    } else if (1001 == resultCode) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_NormalActivity_NewFlow.this,"系统错误");
                    } else if (2002 == resultCode) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_NormalActivity_NewFlow.this,"网络错误");
                    } else if (2003 == resultCode) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_NormalActivity_NewFlow.this,"时间错误");
                    } else {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_NormalActivity_NewFlow.this,"未知错误");
                    }
                }
            }, FunctionKey.FACE_VERIFY.FACE_VERIFY[0], "verify", this, data.getCertifyId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed or missing match closes the page with the server message, or an unknown-error text
     * when data is null.
     */
    @Override
    public void showGetFaceMatchResultView(FaceVerifyResult data) {
        if (null != data && data.getResult()) {
            ToastUtils.showShortToast("人脸识别认证成功");
        } else {
            Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_NormalActivity_NewFlow.this,null == data ? "未知错误" : data.getMsg());
        }
    }

    /**
     * Has no effect on the screen; it only writes a log line when the result is true and the
     * environment flag is 2.
     */
    @Override
    public void showWhiteResultView(int type, CheckWhiteResult data) {
        if (data != null) {
            if (data.isResult()) {
                if (Config.environmentFlag_ZT == 2) {
                    FileUtils.writeLog(">>>>> mot 查询运单: " + mData.getTaskNo() + "的装卸点信息");
                }
            }
        }
    }

    /**
     * After load completion, the shared navigation helper runs and the photos of the load step
     * (code 3) are requested.
     */
    @Override
    public void showFinishLoadView() {
        Logic_Waybill.finishLoadAndCheckGoToNavi(this, mData, presenter);
        //查询所有作业照片
        presenter.queryTaskPointMessage(mData.getTaskId(), 3);
    }

    /**
     * Load sign-in succeeded. A sign-in log event is posted, then the MOT check of type 1 runs,
     * both views reload, and the pound-bill dialog opens. loadFinish reads mData before the reload
     * returns.
     */
    @Override
    public void showArriveLoadPlaceSuccessView() {
        //日志收集
        EventBus.getDefault().post(new LogEvent("doSign",
                mData.getTaskId(),
                "司机装点签到列表",
                "装点签到手机ID",
                PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name"),
                mData.getTenantDriverId(),
                Constants.DEVICE_ID));
        presenter.checkSendMOT(mData.getTaskId(), 1);
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
        loadFinish();
    }

    /**
     * Unload sign-in succeeded. After the log event and reloads, the abnormal-waybill check starts
     * the chain through showAbnormalWaybillView or showNonAbnormalWaybillView, the charge-and-swap
     * check and finally unloadFinish.
     */
    @Override
    public void showArriveUnloadPlaceSuccessView() {
        //日志收集
        EventBus.getDefault().post(new LogEvent("doSign",
                mData.getTaskId(),
                "司机卸点签到列表",
                "卸点签到手机ID",
                PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name"),
                mData.getTenantDriverId(),
                Constants.DEVICE_ID));
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
        presenter.checkSendMOT(mData.getTaskId(), 2);
        //查询异常运单
        presenter.getAbnormalWaybill(mTaskId);
    }

    /**
     * The MOT upload itself is done by Logic_Mot_Waybill with the places fetched in
     * showCheckSendMOTView.
     */
    @Override
    public void showDeliveryPlaceView(int type, CheckSendMOTResult result, List<PlaceInfo> data) {
        Logic_Mot_Waybill.uploadAndSupplyUploadMOT(this, presenter, type, mData, result, data);
    }

    @Override
    public void showMOTUnloadedTaskListView(List<UnloadedTaskList> data) {
        Logic_Mot_Waybill.supplyUploadMOT(this, presenter, data);
    }

    /**
     * Every failed request lands here, so the refresh spinner is stopped here as well as on
     * success.
     */
    @Override
    public void onFail(String message) {
        if (mRefresh.getState() == RefreshState.Refreshing) {
            mRefresh.finishRefresh();
        }
        ToastUtils.showShortToast(message);
    }

    /**
     * Answer to uploadVehicleTrace. Type 1 (sent on the load side) starts background route upload
     * unless uploadFlag is 0. It adds a route record with the server's interval and the current
     * time as its start. Type 2 (sent on the unload side) posts a Delete carrying only the task
     * id.
     */
    @Override
    public void showUploadVehicleTraceView(UploadRoutResult upDisPlanInfo, int type) {
        if (type == 1) {
            if (0 == upDisPlanInfo.getUploadFlag()) {
                if (Config.environmentFlag_ZT == 2) {
                    FileUtils.writeLog("社会物流，运单：" + mData.getTaskNo() + "不需要上传轨迹");
                }
            } else {
                if (Config.environmentFlag_ZT == 2) {
                    FileUtils.writeLog("社会物流，运单：" + mData.getTaskNo() + "开启后台上传轨迹");
                }
                DB_WaybillRoute route = new DB_WaybillRoute();
                route.setTaskId(mData.getTaskId());
                route.setVehicleNo(mData.getVehicleNo());
                route.setInterval(upDisPlanInfo.getInterval());
                route.setPreTime(System.currentTimeMillis());

                EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadRoute
                        , ServiceEvent.OperationType.Add
                        , route));
            }
        } else if (type == 2) {
            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog("社会物流，运单：" + mData.getTaskNo() + "关闭后台上传轨迹");
            }
            DB_WaybillRoute route = new DB_WaybillRoute();
            route.setTaskId(mData.getTaskId());

            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadRoute
                    , ServiceEvent.OperationType.Delete
                    , route));
        }

    }

    @Override
    public void showQueryTaskFeeView(List<WaybillFeeInfo> data) {
        // Fees are only requested from status 6 on, by setShowExpenseCostInfoView.
        logicWaybillExpenseCostInfo.setExpenseCostInfoView(mData, data);
    }

    /**
     * Opens the map navigation screen with vehicle and unload place; without the location
     * permissions nothing happens and no message is shown.
     */
    @Override
    public void showVehicleAndPlaceView(VehicleInfo vehicle, PlaceInfo place, String source) {
        if (AppConfig.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ARouter.getInstance().build("/bsul/driver/waybill/custom_amap_navi_activity")
                    .withString("source", source)
                    .withString("task_id", mTaskId)
                    .withString("task_no", mData.getTaskNo())
                    .withString("driver_name", mData.getDriverName())
                    .withSerializable("vehicle_info", vehicle)
                    .withSerializable("unload_place_info", place)
                    .navigation(this);
        }
    }

    @Override
    public void showWeightNoteAIDCView(WeightNoteInfo data) {
        // The recognised weights from the pound-bill photo are put into the open pound-bill
        // dialog.
        alertDialogLoadOrUnloadInfo.setWeightNoteData(data);
    }

    @Override
    public void showVehicleInfoView(VehicleInfo data) {
        mCurVehicleInfo = data;
        alertDialogLoadOrUnloadInfo.setVehicleInfo(mCurVehicleInfo);
    }

    /**
     * Vehicle-number check on a work photo: type 1 goes to the load dialog, type 2 to the unload
     * dialog. Both dialogs exist by then, because the check is only sent from a photo taken inside
     * one of them.
     */
    @Override
    public void showCheckVehicleNoView(int type, Integer result, String remark) {
        if (type == 1) {
            //装车
            alertDialogUploadLoadWorkPhoto.setTips(result, remark);
        } else if (type == 2) {
            alertDialogUploadUnloadWorkPhoto.setTips(result, remark);
        }
    }

    /**
     * Closing the dialog and reloading lets the step list show the new work photo.
     */
    @Override
    public void showUploadLoadingOperationPhotoSuccess() {
        ToastUtils.showShortToast("上传装车作业照成功");
        alertDialogUploadLoadWorkPhoto.dismiss();
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    @Override
    public void showUploadUnloadingOperationPhotoSuccess() {
        ToastUtils.showShortToast("上传卸车作业照成功");
        alertDialogUploadUnloadWorkPhoto.dismiss();
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    /**
     * Only a needSend of 1 goes on to fetch the delivery places. Long.valueOf throws if either
     * place id is null or non-numeric.
     */
    @Override
    public void showCheckSendMOTView(CheckSendMOTResult result, int type) {
        if (result.getNeedSend() == 1) {
            presenter.getDeliveryPlace(type, result, Long.valueOf(mData.getLoadingPlaceId()), Long.valueOf(mData.getUnloadingPlaceId()));
        }
    }

    /**
     * No charge-or-swap booking is pending, so unloading goes ahead.
     */
    @Override
    public void showNoApplyChargeElectricView() {
        //正常卸货
        unloadFinish();
    }

    /**
     * A charge or swap is under way; the driver can only read the message, and unloading does not
     * start.
     */
    @Override
    public void showChargingElectricView(String msg) {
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

    /**
     * A booking exists; cancelling it through cancelAppTask leads to showCancelAppTaskView, which
     * then starts unloading.
     */
    @Override
    public void showExistApplyChargeElectricView(String msg) {
        NormalButtonDialog dialog = new NormalButtonDialog(this);
        dialog.setMessage(msg);
        dialog.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setButton("确定取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消预约充换电接口
                dialog.dismiss();
                presenter.cancelAppTask(mData.getTaskNo());
            }
        });
        dialog.show();
    }

    @Override
    public void showChargeElectricView(ChargeElectricRecordInfo info) {
        Logic_Waybill.setChargeAndSwapPowerBtn(mData, info, mChargeAndSwapPowerBtn);
    }

    /**
     * After the booking is cancelled the unload flow goes on as in showNoApplyChargeElectricView.
     */
    @Override
    public void showCancelAppTaskView() {
        ToastUtils.showShortToast("取消成功");
        unloadFinish();
    }

    @Override
    public void showTaskPointMessageView(TaskPointMessageInfo info) {
        //展示任务点作业信息图片
        Logic_Waybill.setShowTaskPointMessageView(WaybillDetail_NormalActivity_NewFlow.this, presenter, mData, info);
    }

    /**
     * customDialog is shared by every location request here; each callback hides it whether the
     * fix succeeds or fails.
     */
    @Override
    public void showProgressDialog(String msg) {
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /**
     * position indexes the filtered mList. Re-upload starts getAddress so the photo watermark can
     * have a location. Step 3 opens the dialog in mode "3" with the load fence flag, and step 5 in
     * mode "4" with the unload fence flag. Step 102 would open mode "7". Supply upload uses mode
     * "5". The mode chooses the upload branch in uploadLoadOrUnloadInfo.
     */
    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.item_tracking_point__photo:
                if (!TextUtils.isEmpty(mList.get(position).getPhotoUrl())) {
                    AppConfig.goToPhotoActivity(this, mList.get(position).getPhotoUrl());
                }
                break;
            case R.id.item_tracking_point__re_upload:
                LogUtil.log(TAG, "点击重新上传");
                getAddress();
                if (mList.get(position).getStepCode() == 3) {
                    mClickWaybillStatusStepCode = mList.get(position).getStepCode();
                    alertDialogLoadOrUnloadInfo.setInFenceRadius(mData.getFinishLoadInFense() == 1);
                    alertDialogLoadOrUnloadInfo.setData("3", mData);
                    alertDialogLoadOrUnloadInfo.setInfoType(mData);
                    alertDialogLoadOrUnloadInfo.show();
                } else if (mList.get(position).getStepCode() == 5) {
                    mClickWaybillStatusStepCode = mList.get(position).getStepCode();
                    alertDialogLoadOrUnloadInfo.setInFenceRadius(mData.getFinishUnloadInFense() == 1);
                    alertDialogLoadOrUnloadInfo.setData("4", mData);
                    alertDialogLoadOrUnloadInfo.setInfoType(mData);
                    alertDialogLoadOrUnloadInfo.show();
                } else if (mList.get(position).getStepCode() == 102) {
                    mClickWaybillStatusStepCode = mList.get(position).getStepCode();
                    alertDialogLoadOrUnloadInfo.setInFenceRadius(mData.getFinishLoadInFense() == 1);
                    alertDialogLoadOrUnloadInfo.setData("7", mData);//补充上传装单
                    alertDialogLoadOrUnloadInfo.setInfoType(mData);
                    alertDialogLoadOrUnloadInfo.show();
                }
                break;

            case R.id.item_tracking_point__supply_upload:
                getAddress();
                mClickWaybillStatusStepCode = mList.get(position).getStepCode();
                alertDialogLoadOrUnloadInfo.setData("5", mData);//补充装货
                alertDialogLoadOrUnloadInfo.setInfoType(mData);
                alertDialogLoadOrUnloadInfo.show();
                break;

            // The place picker reports back through ChangeUnloadingPlaceSuccessEvent, which
            // reloads the detail.
            case R.id.item_tracking_point__change_unload:
                //变更卸货地
                ARouter.getInstance().build("/bsul/driver/waybill/select_place_activity")
                        .withLong("subProtocolId", mData.getSubProtocolId())
                        .withLong("placeId", Long.valueOf(mData.getUnloadingPlaceId()))
                        .withString("task_id", mTaskId)
                        .navigation(this);
                break;
        }
    }

    /**
     * Quick double taps are dropped. Only the call button checks for a missing detail; the others
     * assume mData is already loaded.
     */
    @Override
    public void onClick(View view) {
        if (AppUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.activity_waybill_detail_normal__call:
                //呼叫调度
                if (null == mData) return;
                // Statuses up to 2 are still on the load side, so the loading contact is called;
                // later statuses call the unloading contact.
                if (mData.getTaskStatus() <= 2) {
                    showCallPhoneDialog(mData.getLoadingPhone());
                } else {
                    showCallPhoneDialog(mData.getUnloadingPhone());
                }
                break;
            case R.id.activity_waybill_detail_normal__navi_btn:
                Logic_Waybill.clickNavi(this, mData, presenter);
                break;

            case R.id.activity_waybill_detail_normal__take_order:
                // Take-order first shows the collection agreement; the order is only confirmed
                // from that dialog.
                presenter.getCarrierCollectionAgreement(mData.getTaskId());
                break;
            case R.id.activity_waybill_detail_normal__cancel:
                Logic_Waybill.clickCancelButton(this, presenter, mData);
                break;
            case R.id.activity_waybill_detail_normal__upload_load_work_photo:
                //上传装车作业照
                showUploadLoadWorkPhotoDialog();
                break;
            case R.id.activity_waybill_detail_normal__load:
                //我的装货
                LogUtil.log(TAG,"点击装货，运单状态："+mData.getTaskStatus());
                // Load is allowed only at status 1 or 2 and unload only at 3 or 4. Other statuses
                // show a toast instead of starting the fence check.
                if (mData.getTaskStatus() == 1 || mData.getTaskStatus() == 2){
                    signLoadOrUnloadPlace(mData.getTaskStatus());
                }else {
                    ToastUtils.showShortToast("运单状态非待提货/提货中，不能装货");
                }
                break;
            case R.id.activity_waybill_detail_normal__Unload:
                //我的卸货
                LogUtil.log(TAG,"点击卸货，运单状态："+mData.getTaskStatus());
                if (mData.getTaskStatus() == 3 || mData.getTaskStatus() == 4){
                    signLoadOrUnloadPlace(mData.getTaskStatus());
                }else {
                    ToastUtils.showShortToast("运单状态非运输中/卸货中，不能卸货");
                }
                break;
            case R.id.activity_waybill_detail_normal__upload_unload_work_photo:
                //上传卸车作业照
                showUploadUnloadWorkPhotoDialog();
                break;

            case R.id.activity_waybill_detail_normal__load_or_unload_warm__llt:
                // The image's selected state doubles as the expanded flag: expanded shows up to 20
                // lines, collapsed shows 1.
                if (mLoadOrUnloadWarnImg.isSelected()) {
                    mLoadOrUnloadWarnImg.setSelected(false);
                    mLoadOrUnloadWarnText.setMaxLines(1);
                } else {
                    mLoadOrUnloadWarnImg.setSelected(true);
                    mLoadOrUnloadWarnText.setMaxLines(20);
                }
                break;
            case R.id.activity_waybill_detail_normal__charge_and_swap_power:
            case R.id.activity_waybill_detail_normal__see_charge_and_swap_power:
                //跳转充换电界面
                goToAppointElectricActivity();
                break;
        }
    }

    private void setWaybillIdView(WayDetailInfo data) {
        Logic_Waybill.setWaybillIdView(data, mWaybillIdTV);
    }

    /**
     * The owner row is hidden when no owner is set.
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
     * Below status 3 the planned load time is shown, and from 3 on the actual load time. An empty
     * or null value is shown unchanged and only non-empty values are reformatted.
     */
    private void setStartTimeView(WayDetailInfo data) {
        mStartTimeLlt.setVisibility(View.VISIBLE);
        if (data.getTaskStatus() < 3) {
            // 小于3时显示计划装货时间
            mStartTimeTextTV.setText(R.string.plan_load_time_);
            mStartTimeTV.setText(TextUtils.isEmpty(data.getForecastLoadingTime()) ? data.getForecastLoadingTime() : DateUtils.SwitchCreateTime(data.getForecastLoadingTime()));
        } else {
            mStartTimeTextTV.setText(R.string.load_time_);
            mStartTimeTV.setText(TextUtils.isEmpty(data.getLoadingTime()) ? data.getLoadingTime() : DateUtils.SwitchCreateTime(data.getLoadingTime()));
        }
    }

    /**
     * The unload-time row appears from status 5 on.
     */
    private void setEndTimeView(WayDetailInfo data) {
        if (data.getTaskStatus() >= 5) {
            // 大于等于5时显示卸货时间
            mUnloadTimeLlt.setVisibility(View.VISIBLE);
            mEndTimeTV.setText(TextUtils.isEmpty(data.getUnloadingTime()) ? data.getUnloadingTime() : DateUtils.SwitchCreateTime(data.getUnloadingTime()));
        } else {
            mUnloadTimeLlt.setVisibility(View.GONE);
        }
    }

    /**
     * setShowTrackingPointView also sends the tracking-status request, whose answer builds the
     * action buttons.
     */
    private void setWaybillStatusView(WayDetailInfo data) {
        setShowCancelShowView(data);
        setShowReviewView(data);
        setShowTrackingPointView(data);
        setShowCancelAndNextButtonLltView(data);
        setShowExpenseCostInfoView(data);
        setShowLoadOrUnloadTips(data);
    }

    private void setShowCancelShowView(WayDetailInfo data) {
        // Status -1 shows the cancelled label and, in setShowTrackingPointView, hides the step
        // list.
        mCancelShowBtn.setVisibility(data.getTaskStatus() == -1 ? View.VISIBLE : View.GONE);
    }

    private void setShowReviewView(WayDetailInfo data) {
        if (data.getTaskStatus() == 5){
            mReviewLlt.setVisibility(View.VISIBLE);
        }else {
            mReviewLlt.setVisibility(View.GONE);
        }

    }

    private void setShowTrackingPointView(WayDetailInfo data) {
        if (data.getTaskStatus() == -1) {
            mTrackingPointLlt.setVisibility(View.GONE);
        } else {
            mTrackingPointLlt.setVisibility(View.VISIBLE);
            presenter.findWaybillTrackingStatus(data.getTaskId());
        }
    }

    /**
     * Hides the buttons and then shows the set for the status. 0: cancel and take order. 1: cancel
     * and load. 2: load, plus cancel when clientBizType is 2 and receivingMode is not 4. 3 and 4:
     * unload. Any other status shows none of these.
     */
    private void setWaybillButtonView(WayDetailInfo data) {
        invisableAllWaybillButton();
        switch (data.getTaskStatus()) {
            case 0:
                //显示取消与接单按钮
                mCancelBtn.setVisibility(View.VISIBLE);
                mTakeOrderBtn.setVisibility(View.VISIBLE);
                break;
            case 1:
                //待提货
                setArriveLoadBtnView(data);
                break;
            case 2:
                //提货中
                setLoadFinishBtnView(data);
                break;
            case 3:
                //运输中
                setArriveUnloadBtnView(data);
                break;
            case 4:
                //卸货中
                setUnloadFinishBtnView(data);
                break;
            default:
                break;
        }
    }

    private void invisableAllWaybillButton() {
        mButtonMsgTV.setVisibility(View.INVISIBLE);
        mCancelBtn.setVisibility(View.GONE);
        mTakeOrderBtn.setVisibility(View.GONE);
        mArriveLoadBtn.setVisibility(View.GONE);
        mUploadLoadWorkPhotoBtn.setVisibility(View.GONE);
        mLoadFinishBtn.setVisibility(View.GONE);
        mArriveUnloadBtn.setVisibility(View.GONE);
        mUploadUnloadWorkPhotoBtn.setVisibility(View.GONE);
        mUnloadFinishBtn.setVisibility(View.GONE);
        mLoadBtn.setVisibility(View.GONE);
    }

    private void setUnloadFinishBtnView(WayDetailInfo data) {
        mUnloadBtn.setVisibility(View.VISIBLE);
    }

    private void setArriveUnloadBtnView(WayDetailInfo data) {
        mUnloadBtn.setVisibility(View.VISIBLE);
    }

    private void setLoadFinishBtnView(WayDetailInfo data) {
        if (data.getClientBizType() == 2 && data.getReceivingMode() != 4) {
            mCancelBtn.setVisibility(View.VISIBLE);
        }
        mLoadBtn.setVisibility(View.VISIBLE);
    }

    private void setArriveLoadBtnView(WayDetailInfo data) {
        mCancelBtn.setVisibility(View.VISIBLE);
        mLoadBtn.setVisibility(View.VISIBLE);
    }

    /**
     * The button bar is shown only for statuses 0 to 4, the range handled by setWaybillButtonView.
     */
    private void setShowCancelAndNextButtonLltView(WayDetailInfo data) {
        if (data.getTaskStatus() >= 0 && data.getTaskStatus() <= 4) {
            mChangeStatusButtonLlt.setVisibility(View.VISIBLE);
        } else {
            mChangeStatusButtonLlt.setVisibility(View.GONE);
        }
    }

    /**
     * Fees exist only from status 6; below that the fee block is hidden and no request is sent.
     */
    private void setShowExpenseCostInfoView(WayDetailInfo data) {
        if (data.getTaskStatus() < 6) {
            logicWaybillExpenseCostInfo.invisibleExpenseConstInfoView();
            return;
        }
        presenter.queryTaskFee(mTaskId);
    }

    /**
     * The fence radius is divided by 1000 and shown in kilometres with at most two decimals. For
     * example, 1500 gives "1.5", 2000 gives "2" and 1234 gives "1.23". Statuses 1–2 use the load
     * radius and 3–4 the unload radius; other statuses leave the tip as it was.
     */
    private void setShowLoadOrUnloadTips(WayDetailInfo data) {
        if (data == null) return;
        DecimalFormat df = new DecimalFormat("#.##");
        if (data.getTaskStatus() == 1 || data.getTaskStatus() == 2) {
            loadOrUnloadTipsStr = "请在装货地 <font color='#ff0000'>" + df.format(data.getLoadingFenceRadiusEntry() / 1000.0) + "公里</font> 内操作装货";
            loadOrUnloadTips.setVisibility(View.VISIBLE);
            loadOrUnloadTips.setText(Html.fromHtml(loadOrUnloadTipsStr));
        } else if (data.getTaskStatus() == 3 || data.getTaskStatus() == 4) {
            loadOrUnloadTipsStr = "请在卸货地 <font color='#ff0000'>" + df.format(data.getUnloadingFenceRadiusEntry() / 1000.0) + "公里</font> 内操作卸货";
            loadOrUnloadTips.setVisibility(View.VISIBLE);
            loadOrUnloadTips.setText(Html.fromHtml(loadOrUnloadTipsStr));
        }
    }

    /**
     * Opens the pound-bill dialog in mode "1" with the latest fence result. getAddress runs at the
     * same time so the photo watermark has a location. bizType 5 shows a toast instead, saying it
     * is handled outside this app.
     */
    private void loadFinish() {
        LogUtil.log(TAG, "弹出上传磅单弹窗");
        getAddress();
        if (mData.getBizType() == 5) {
            ToastUtils.showShortToast("生产物流为华晟业务，不在此APP处理");
        } else {
            alertDialogLoadOrUnloadInfo.setInFenceRadius(inFenceRadius);
            alertDialogLoadOrUnloadInfo.setData("1", mData);
            alertDialogLoadOrUnloadInfo.setInfoType(mData);
            alertDialogLoadOrUnloadInfo.show();
        }
    }

    /**
     * The pound-bill dialog opens in mode "2". A load weight of exactly 0.0 counts as missing.
     * Opening it with receivingMode 4 also stops the auto-dispatch service.
     */
    private void unloadFinish() {
        if (mData.getBizType() != 5
                && (mData.getCustomerPricingMode() == 1 || mData.getDriverPricingMode() == 1)
                && (TextUtils.isEmpty(mData.getLoadingPhotoUrl()) || mData.getLoadingActualWeight() == 0.0)) {
            //bizType非5、计费模式为1，且缺少装车照片或装车重量时，需先补充上传装车信息
            ToastUtils.showShortToast("请先补充上传装车信息");
        } else {
            getAddress();
            alertDialogLoadOrUnloadInfo.setInFenceRadius(inFenceRadius);
            alertDialogLoadOrUnloadInfo.setData("2", mData);
            alertDialogLoadOrUnloadInfo.setInfoType(mData);
            alertDialogLoadOrUnloadInfo.show();
            if (mData.getReceivingMode()== 4) {
                //停止自动派单服务
                EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch,ServiceEvent.On_Off.Off));
            }
        }
    }

    /**
     * Fills mAddress asynchronously; the caller returns before the fix arrives. If the fix is not
     * in yet when the pound-bill photo button is pressed, showTakePhotoDialog asks again and
     * returns, so the driver has to tap again.
     */
    private void getAddress() {
        if (!PermissionUtils.CheckPermissions(this, needPermissions)) {
            ToastUtils.showShortToast("需要开启定位权限");
            return;
        }
        showProgressDialog("");
        LocationManager mLocationApplication = new LocationManager(this);
        mLocationApplication.getLocationInfoThree(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo info) {
                hideProgressDialog();
                mAddress = info;
            }

            @Override
            public void onFail(String msg) {
                hideProgressDialog();
                ToastUtils.showShortToast(msg);
                mAddress = null;
            }
        });
    }

    /**
     * Gets the position and sends the fence check for the load place (status 1 or 2) or the unload
     * place (status 3 or 4). Less-than-carload waybills (flag 1) stop with a toast after the fix.
     * The answer comes back in arriveLoadOrUnloadPlace or arriveLoadOrUnloadPlaceFail.
     */
    private void signLoadOrUnloadPlace(int taskStatus) {
        if (!PermissionUtils.CheckPermissions(this, needPermissions)) {
            ToastUtils.showShortToast("需要开启定位权限");
            return;
        }
        showProgressDialog("");
        LocationManager mLocationApplication = new LocationManager(this);
        mLocationApplication.getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo info) {
                hideProgressDialog();
                if (null != mData.getWheLessThanCarload() && 1 == mData.getWheLessThanCarload()) {
                    ToastUtils.showShortToast("零担业务为华晟业务，不在此APP处理");
                    return;
                }
                if (taskStatus == 1 || taskStatus == 2) {
                    presenter.checkFenceRadius(taskStatus, mData.getLoadingPlaceId(), info);
                } else if (taskStatus == 3 || taskStatus == 4) {
                    presenter.checkFenceRadius(taskStatus, mData.getUnloadingPlaceId(), info);
                }
            }

            @Override
            public void onFail(String message) {
                hideProgressDialog();
                PublicDialogWithTwoButton _dialog = new PublicDialogWithTwoButton(com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                _dialog.setContent(message, com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow.this.getResources().getColor(R.color.common_blue));
                _dialog.showLeftButton("取消", v -> {
                    _dialog.dismiss();
                }, com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow.this.getResources().getColor(R.color.font_grey_wheel));
                _dialog.showRightButton("去打开", v -> {
                    _dialog.dismiss();
                    //进入手机的定位设置界面
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow.this.startActivity(intent);
                }, com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow.this.getResources().getColor(R.color.common_blue));
                _dialog.show();
            }
        });
    }

    /**
     * Routes the dialog's confirm by mode. "1" and "1-1" finish loading; "2" and "6" finish
     * unloading. "3" re-uploads with "1"; "4" and "7" re-upload with "0". "5" sends the
     * supplementary load info. Unknown flags do nothing.
     */
    private void uploadLoadOrUnloadInfo(String flag, String imageUrl, String imagePath,
                                        String carWeight, String ocrCarWeight, String allWeight,
                                        String ocrAllWeight, String netWeight, String ocrNetWeight, String taiBanNumber,
                                        String taiBanImageUrl, String taiBanImagePath, Double longitude, Double latitude, String loadingTime, String unloadingTime) {
        LogUtil.log(TAG, "准备调用上传装卸货信息，type：" + flag);
        if (TextUtils.equals("1", flag) || TextUtils.equals("1-1", flag)) {
            presenter.findWaybillFinishLoad(mTaskId, 1, carWeight, ocrCarWeight,
                    allWeight, ocrAllWeight, netWeight, ocrNetWeight,
                    imageUrl, imagePath, longitude, latitude, loadingTime);
            // The trace upload and MOT check run right after the finish request, without waiting
            // for it. uploadTrace reads the status as it is at submission, so a load finish starts
            // route upload and an unload finish stops it.
            uploadTrace(mData.getTaskStatus());
            presenter.checkSendMOT(mData.getTaskId(), 1);
        } else if (TextUtils.equals("2", flag) || TextUtils.equals("6", flag)) {
            presenter.findWaybillFinishUnload(mTaskId, taiBanNumber, carWeight, ocrCarWeight,
                    allWeight, ocrAllWeight, netWeight, ocrNetWeight,
                    imageUrl, imagePath, taiBanImageUrl, taiBanImagePath, longitude, latitude,unloadingTime);
            uploadTrace(mData.getTaskStatus());
            presenter.checkSendMOT(mData.getTaskId(), 2);
        } else if (TextUtils.equals("3", flag)) {
            presenter.reUploadWeighingList(mTaskId, taiBanNumber, "1", netWeight, ocrNetWeight,
                    carWeight, ocrCarWeight, allWeight, ocrAllWeight,
                    imagePath, imageUrl, taiBanImageUrl, taiBanImagePath, longitude, latitude,loadingTime, unloadingTime);
        } else if (TextUtils.equals("4", flag) || TextUtils.equals("7", flag)) {
            //运单补充上传装单（注：补单与上传装单接口一样，但是判断字段补单传的是0，上传装单传的是1）
            presenter.reUploadWeighingList(mTaskId, taiBanNumber, "0", netWeight, ocrNetWeight,
                    carWeight, ocrCarWeight, allWeight, ocrAllWeight,
                    imagePath, imageUrl, taiBanImageUrl, taiBanImagePath, longitude, latitude,loadingTime, unloadingTime);
        } else if (TextUtils.equals("5", flag)) {
            presenter.findWaybillCompleteInfo(mTaskId, 1,
                    carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight,
                    imageUrl, imagePath, longitude, latitude, loadingTime);
        }
    }


    /**
     * A single photo dialog is reused, and its callback is replaced on each call, so the latest
     * type decides where the result goes. Results are applied on the UI thread because they touch
     * dialogs. Pound-bill and work photos get a watermark with driver, vehicle, time and place,
     * while other types get none.
     */
    private void showTakePhotoDialog(TakePhotoDialog.PhotoType type) {
        if (takePhotoDialog == null) {
            takePhotoDialog = new TakePhotoDialog(this);
        }
        takePhotoDialog.setCallBack(new TakePhotoDialog.CallBack() {
            @Override
            public void resultImage(String imgPath, String okUrl) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type == TakePhotoDialog.PhotoType.Waybill_Other) {
                            alertDialogOverTimeUnload.setUploadPhoto(okUrl);
                        } else if (type == TakePhotoDialog.PhotoType.Waybill_TaiBan) {

                        } else if (type == TakePhotoDialog.PhotoType.Waybill_PoundBill) {
                            // The step code saved in onItemChildClick goes with the photo for
                            // weight recognition and is then reset. A photo from the plain load or
                            // unload dialog therefore sends -1.
                            alertDialogLoadOrUnloadInfo.setUploadPhoto(okUrl, imgPath);
                            Logic_Waybill.requestWeightNoteAIDC(mData, presenter, okUrl, mClickWaybillStatusStepCode);
                            mClickWaybillStatusStepCode = -1;
                        } else if (type == TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO) {
                            // Work photos are routed by status: 2 goes to the load dialog with
                            // check type 1, 4 to the unload dialog with check type 2. Other
                            // statuses drop the photo.
                            if (mData.getTaskStatus() == 2) {
                                alertDialogUploadLoadWorkPhoto.setUploadPhoto(okUrl, imgPath);
                                presenter.checkVehicleNo(1, mData.getTaskId(), mData.getVehicleNo(), okUrl);
                            } else if (mData.getTaskStatus() == 4) {
                                alertDialogUploadUnloadWorkPhoto.setUploadPhoto(okUrl, imgPath);
                                presenter.checkVehicleNo(2, mData.getTaskId(), mData.getVehicleNo(), okUrl);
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
            // A pound-bill photo needs a location for its watermark; without one, this only asks
            // for a fix and does not open the camera.
            if (null == mAddress) {
                getAddress();
                return;
            }
            takePhotoDialog.addFeature(TakePhotoDialog.FeatureType.WaterMark,
                    mData.getDriverName(),
                    mData.getVehicleNo(),
                    DateUtils.DateToStringForPattern(new Date(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN),
                    mAddress.getAddress(),
                    mAddress.getLongitude() + "," + mAddress.getLatitude());
        } else if (type == TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO) {
            LocationInfo workingLocation = null;
            if (mData.getTaskStatus() == 2) {
                workingLocation = alertDialogUploadLoadWorkPhoto.getLocationInfo();
            } else if (mData.getTaskStatus() == 4) {
                workingLocation = alertDialogUploadUnloadWorkPhoto.getLocationInfo();
            }

            // A work photo without a stored location still gets driver, vehicle and time, with
            // blank address and coordinates.
            if (null == workingLocation) {
                takePhotoDialog.addFeature(TakePhotoDialog.FeatureType.WaterMark,
                        mData.getDriverName(),
                        mData.getVehicleNo(),
                        DateUtils.DateToStringForPattern(new Date(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN),
                        "",
                        "");
            } else {
                takePhotoDialog.addFeature(TakePhotoDialog.FeatureType.WaterMark,
                        mData.getDriverName(),
                        mData.getVehicleNo(),
                        DateUtils.DateToStringForPattern(new Date(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN),
                        workingLocation.getAddress(),
                        workingLocation.getLongitude() + "," + workingLocation.getLatitude());
            }
        }
        takePhotoDialog.show(type);
    }

    /**
     * Asks before dialing the number shown; both buttons dismiss the dialog first.
     */
    private void showCallPhoneDialog(final String phoneNum) {
        PublicDialogWithTwoButton _dialog = new PublicDialogWithTwoButton(this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        _dialog.setTitle("提示拨打");
        _dialog.setContent(phoneNum, getResources().getColor(R.color.common_blue));
        _dialog.showLeftButton("取消", v -> _dialog.dismiss(), getResources().getColor(R.color.font_grey_wheel));
        _dialog.showRightButton("确认拨打", v -> {
            _dialog.dismiss();
            AppConfig.makeCall(WaybillDetail_NormalActivity_NewFlow.this, phoneNum);
        }, getResources().getColor(R.color.font_grey_wheel));
        _dialog.show();

    }

    /**
     * Callbacks of the pound-bill dialog: photo buttons open the camera for the pound bill or the
     * tai-ban slip, no-photo load finish calls the presenter directly, and confirm passes every
     * field to uploadLoadOrUnloadInfo.
     */
    private AlertDialogLoadOrUnloadInfoNewFlow.OnClickListener alertDialogLoadOrUnloadInfoListener = new AlertDialogLoadOrUnloadInfoNewFlow.OnClickListener() {
        @Override
        public void onUploadPhoto() {
            showTakePhotoDialog(TakePhotoDialog.PhotoType.Waybill_PoundBill);
        }

        @Override
        public void onUploadTaiBanPhoto() {
            //跳转上传太板弹窗
            showTakePhotoDialog(TakePhotoDialog.PhotoType.Waybill_TaiBan);
        }

        @Override
        public void onLoadFinishNoPic() {
            //装车完成，不传磅单
            presenter.findWaybillFinishLoadNoPic(mTaskId, 2, mData.getTaskStatus());
        }

        @Override
        public void onConfirmLoadOrUnloadFinish(String flag,
                                                String imageUrl,
                                                String imagePath,
                                                String carWeight,
                                                String ocrCarWeight,
                                                String allWeight,
                                                String ocrAllWeight,
                                                String netWeight,
                                                String ocrNetWeight,
                                                String taiBanNumber,
                                                String taiBanImageUrl,
                                                String taiBanImagePath,
                                                Double longitude,
                                                Double latitude,
                                                String loadingTime,
                                                String unloadingTime) {
            uploadLoadOrUnloadInfo(flag, imageUrl, imagePath, carWeight,
                    ocrCarWeight, allWeight, ocrAllWeight, netWeight,
                    ocrNetWeight,
                    taiBanNumber,
                    taiBanImageUrl,
                    taiBanImagePath, longitude,latitude, loadingTime,unloadingTime);
        }

    };

    private AlertDialogEntrustCollectionTwo.OnClickButtonListener alertDialogEntrustCollectionListener = new AlertDialogEntrustCollectionTwo.OnClickButtonListener() {
        @Override
        public void onConfirm() {
            // Confirming the agreement takes the order; success arrives in
            // showConfirmTakeOrderSuccess.
            presenter.confirmTakeOrder(mData.getTaskId());
        }
    };

    OnRefreshListener mRefreshOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Reloads after 200 ms; the spinner is stopped in showWaybillDetailView or onFail.
            refreshLayout.getLayout().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.findWaybillDetail(mTaskId);
                }
            }, 200);
        }
    };

    /**
     * Sticky, so an OutGateCodeEvent posted before this screen registered is still delivered at
     * registration and triggers a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(OutGateCodeEvent event) {
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * An automatic check-in elsewhere shows a toast and reloads the detail.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(AutoCheckInEvent event) {
        ToastUtils.showShortToast("自动签到成功");
        presenter.findWaybillDetail(mTaskId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(ChangeUnloadingPlaceSuccessEvent event) {
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * A cancel done elsewhere closes this page the same way a local cancel does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(CancelWaybilSuccessEvent event) {
        EventBus.getDefault().post(new WaybillEvent(selectTab));
        finish();
    }

    /**
     * Reports arrival. Type 1 calls the load-arrival endpoint and uploads a trace with 1, which
     * can start route upload. Type 3 calls the unload-arrival endpoint with the unload place id
     * and uploads a trace with 2, which stops it. Other types do nothing. Long.valueOf(mTaskId)
     * requires a numeric task id.
     */
    private void showArriveLoadOrUnloadDialog(int type, String ids, LocationInfo info) {
        if (type == 1) {
            presenter.findWaybillArriveLoadPlace(mTaskId, info);
            ReqTraceInfo reqTraceInfo = new ReqTraceInfo();
            reqTraceInfo.setBizId(Long.valueOf(mTaskId));
            reqTraceInfo.setVehicleNo(mData.getVehicleNo());
            reqTraceInfo.setAmapLatitude(String.valueOf(info.getLatitude()));
            reqTraceInfo.setAmapLongitude(String.valueOf(info.getLongitude()));
            reqTraceInfo.setSpeed(String.valueOf(info.getSpeed()));
            reqTraceInfo.setAngle(String.valueOf(info.getBearing()));
            reqTraceInfo.setFlag(0);
            presenter.uploadVehicleTrace(reqTraceInfo, 1);
        } else if (type == 3) {
            presenter.findWaybillArriveUnloadPlace(mTaskId, ids, info);
            ReqTraceInfo reqTraceInfo = new ReqTraceInfo();
            reqTraceInfo.setBizId(Long.valueOf(mTaskId));
            reqTraceInfo.setVehicleNo(mData.getVehicleNo());
            reqTraceInfo.setAmapLatitude(String.valueOf(info.getLatitude()));
            reqTraceInfo.setAmapLongitude(String.valueOf(info.getLongitude()));
            reqTraceInfo.setSpeed(String.valueOf(info.getSpeed()));
            reqTraceInfo.setAngle(String.valueOf(info.getBearing()));
            reqTraceInfo.setFlag(0);
            presenter.uploadVehicleTrace(reqTraceInfo, 2);
        }
    }

    /**
     * The load work-photo dialog is created once with the load title, and its listener is set on
     * every show. Its photo button gets a location first and stores it in the dialog, then opens
     * the camera. Confirm uploads with the loading place and that stored location.
     */
    private void showUploadLoadWorkPhotoDialog() {
        if (alertDialogUploadLoadWorkPhoto == null) {
            alertDialogUploadLoadWorkPhoto = new AlertDialogUploadWorkPhoto(this);
            alertDialogUploadLoadWorkPhoto.setTitle(true);
        }
        alertDialogUploadLoadWorkPhoto.setListener(new AlertDialogUploadWorkPhoto.OnClickListener() {
            @Override
            public void onUploadPhoto() {
                if (!PermissionUtils.CheckPermissions(com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow.this, needPermissions)) {
                    ToastUtils.showShortToast("需要开启定位权限");
                    return;
                }

                showProgressDialog("");
                new LocationManager(com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow.this).getLocationInfoThree(new LocationManager.LocationCallBack() {
                    @Override
                    public void getLocationInfo(LocationInfo info) {
                        hideProgressDialog();
                        alertDialogUploadLoadWorkPhoto.setLocationInfo(info);
                        showTakePhotoDialog(TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO);
                    }

                    @Override
                    public void onFail(String msg) {
                        hideProgressDialog();
                        ToastUtils.showShortToast(msg);
                    }
                });
            }

            @Override
            public void onConfirm(String okUrl, String imgPath) {
                presenter.uploadLoadingOperationPhoto(mData.getTaskId(), okUrl, imgPath, mData.getLoadingPlaceId(),
                        alertDialogUploadLoadWorkPhoto.getLocationInfo());
            }
        });
        alertDialogUploadLoadWorkPhoto.show();
    }

    /**
     * Same flow for the unload side, but the listener is attached only when the dialog is first
     * created.
     */
    private void showUploadUnloadWorkPhotoDialog() {
        if (alertDialogUploadUnloadWorkPhoto == null) {
            alertDialogUploadUnloadWorkPhoto = new AlertDialogUploadWorkPhoto(this);
            alertDialogUploadUnloadWorkPhoto.setTitle(false);
            alertDialogUploadUnloadWorkPhoto.setListener(new AlertDialogUploadWorkPhoto.OnClickListener() {
                @Override
                public void onUploadPhoto() {
                    if (!PermissionUtils.CheckPermissions(com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow.this, needPermissions)) {
                        ToastUtils.showShortToast("需要开启定位权限");
                        return;
                    }

                    showProgressDialog("");
                    new LocationManager(com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow.this).getLocationInfoThree(new LocationManager.LocationCallBack() {
                        @Override
                        public void getLocationInfo(LocationInfo info) {
                            hideProgressDialog();
                            alertDialogUploadUnloadWorkPhoto.setLocationInfo(info);
                            showTakePhotoDialog(TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO);
                        }

                        @Override
                        public void onFail(String msg) {
                            hideProgressDialog();
                            ToastUtils.showShortToast(msg);
                        }
                    });
                }

                @Override
                public void onConfirm(String okUrl, String imgPath) {
                    presenter.uploadUnloadingOperationPhoto(mData.getTaskId(), okUrl, imgPath, mData.getUnloadingPlaceId(),
                            alertDialogUploadUnloadWorkPhoto.getLocationInfo());
                }
            });
        }
        alertDialogUploadUnloadWorkPhoto.show();
    }

    /**
     * The charge-or-swap booking screen gets the whole current detail.
     */
    private void goToAppointElectricActivity() {
        //跳转预约充电界面
        ARouter.getInstance().build("/bsul/driver/electric/appoint_electric_activity")
                .withSerializable("wayDetailInfo", mData).navigation(this);
    }

    /**
     * Passes camera and gallery results on to the photo dialog, which turns them into the
     * resultImage callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.takePhotoDialog != null) {
            this.takePhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so events are no longer sent to this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.log(TAG, "onResume");
    }

    /**
     * Returning to this page from another screen reloads both the detail and the steps, since
     * actions there can change them.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.log(TAG, "onRestart");
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    /**
     * Closes the pound-bill dialog when asked to; it is created in initData, so it is only null
     * before that.
     */
    @Override
    public void closeAlert() {
        if (alertDialogLoadOrUnloadInfo != null)
            alertDialogLoadOrUnloadInfo.close();
    }

    /**
     * Executor types 3 and 4 show the carrier-driver price and type 1 the transaction price, each
     * followed by "元/" and the driver unit. For example, 120 with unit U shows "120元/U". Other
     * types keep the old text.
     */
    private void setTransactionPrice(WayDetailInfo data) {
        if (data.getExecutorType() == 3 || data.getExecutorType() == 4) {
            transactionPrice.setText(mData.getCarrierDriverPrice() + "元/" + mData.getDriverUnit());
        } else if (data.getExecutorType() == 1) {
            transactionPrice.setText(mData.getTaskTransactionPrice() + "元/" + mData.getDriverUnit());
        }
    }

    //上传轨迹相关
    private void uploadTrace(int flag) {
        // flag is the task status at submission. 1 or 2 uploads a trace with type 1 and 3 or 4
        // with type 2, and showUploadVehicleTraceView then starts or stops background route
        // upload. On location failure a dialog offers the system location settings.
        if (!PermissionUtils.CheckPermissions(this, needPermissions)) {
            ToastUtils.showShortToast("需要开启定位权限");
            return;
        }
        showProgressDialog("");
        LocationManager mApplication = new LocationManager(this);
        mApplication.getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo info) {
                hideProgressDialog();
                if (flag == 1 || flag == 2) {
                    ReqTraceInfo reqTraceInfo = new ReqTraceInfo();
                    reqTraceInfo.setBizId(Long.valueOf(mTaskId));
                    reqTraceInfo.setVehicleNo(mData.getVehicleNo());
                    reqTraceInfo.setAmapLatitude(String.valueOf(info.getLatitude()));
                    reqTraceInfo.setAmapLongitude(String.valueOf(info.getLongitude()));
                    reqTraceInfo.setSpeed(String.valueOf(info.getSpeed()));
                    reqTraceInfo.setAngle(String.valueOf(info.getBearing()));
                    reqTraceInfo.setFlag(0);
                    presenter.uploadVehicleTrace(reqTraceInfo, 1);
                } else if (flag == 3 || flag == 4) {
                    ReqTraceInfo reqTraceInfo = new ReqTraceInfo();
                    reqTraceInfo.setBizId(Long.valueOf(mTaskId));
                    reqTraceInfo.setVehicleNo(mData.getVehicleNo());
                    reqTraceInfo.setAmapLatitude(String.valueOf(info.getLatitude()));
                    reqTraceInfo.setAmapLongitude(String.valueOf(info.getLongitude()));
                    reqTraceInfo.setSpeed(String.valueOf(info.getSpeed()));
                    reqTraceInfo.setAngle(String.valueOf(info.getBearing()));
                    reqTraceInfo.setFlag(0);
                    presenter.uploadVehicleTrace(reqTraceInfo, 2);
                }
            }

            @Override
            public void onFail(String message) {
                hideProgressDialog();
                PublicDialogWithTwoButton _dialog = new PublicDialogWithTwoButton(com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                _dialog.setContent(message, com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow.this.getResources().getColor(R.color.common_blue));
                _dialog.showLeftButton("取消", v -> {
                    _dialog.dismiss();
                }, com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow.this.getResources().getColor(R.color.font_grey_wheel));
                _dialog.showRightButton("去打开", v -> {
                    _dialog.dismiss();
                    //进入手机的定位设置界面
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow.this.startActivity(intent);
                }, com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow.this.getResources().getColor(R.color.common_blue));
                _dialog.show();
            }
        });
    }
}
