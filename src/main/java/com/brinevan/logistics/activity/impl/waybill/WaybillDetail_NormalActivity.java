/*
 * Shows one waybill task and moves it through status values 0 to 4. Button clicks become presenter
 * calls, and presenter callbacks become screen updates. A detail query by mTaskId reaches
 * showWaybillDetailView, which fills the screen and starts the tracking-status query. That query's
 * result, in showWaybillStatusView, decides which action buttons appear. Most successful actions
 * reload both detail and tracking status, so the screen is rebuilt from server data. The fields
 * mData, mList and mAddress and the reused dialogs are shared by the click handlers, the location
 * callbacks and the photo flow, while EventBus events refresh or close the page.
 */
package com.brinevan.logistics.activity.impl.waybill;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.waybill.IWaybillDetailNormalView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.TrackingPointV2Adapter;
import com.brinevan.logistics.business_logic.waybill.Logic_Mot_Waybill;
import com.brinevan.logistics.business_logic.waybill.Logic_Waybill;
import com.brinevan.logistics.business_logic.waybill.Logic_Waybill_ExpenseCostInfo;
import com.brinevan.logistics.custom.dialog.AlertDialogContinueDispatch;
import com.brinevan.logistics.custom.dialog.AlertDialogEntrustCollectionTwo;
import com.brinevan.logistics.custom.dialog.AlertDialogLoadOrUnloadInfo;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogArriveLoadOrUnloadPlaceTips;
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
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * WaybillDetail_NormalActivity
 *
 */
@Route(path = "/bsul/driver/waybill/tai_ban_waybill_detail_normal_activity")
public class WaybillDetail_NormalActivity extends ParentActivity implements View.OnClickListener,
        IWaybillDetailNormalView, BaseAdapter.OnRecyclerViewItemChildClickListener {
    /**
     * Filled from the "taskId" extra by the injector in onCreate. Every task query here uses it,
     * and the arrival flow parses it with Long.valueOf, so it must be a decimal number.
     */
    @Autowired(name = "taskId")
    String mTaskId;
    //权限数组
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Passed unchanged inside each WaybillEvent this page posts when it is left or closed.
     */
    @Autowired(name = "selectTab")
    String selectTab; // 选中的tab
    private SmartRefreshLayout mRefresh;
    private LinearLayout mReviewLlt; // 评星布局
    private TextView mWaybillIdTV;
    private TextView mStartShortAddressTV;
    private TextView mStartAddressTV;
    private TextView mEndShortAddressTV;
    private TextView mEndAddressTV;
    private Button naviBtn;
    private TextView mGoodsNameTV;
    private TextView mStartTimeTV;
    private TextView mStartTimeTextTV;
    private TextView mEndTimeTV;
    private TextView mDriverNameTV;
    private TextView mVehicleNumberTV;
    private LinearLayout mGoodsOwnerLlt;
    private TextView mGoodsOwnerTV;
    private LinearLayout mStartTimeLlt;
    private LinearLayout mUnloadTimeLlt;
    /**
     * The latest detail from the presenter. It is null until showWaybillDetailView first runs, and
     * most handlers read it without a null check, so they need the detail to have loaded.
     */
    private WayDetailInfo mData;
    private TextView mCancelShowBtn;

    private LinearLayout mTrackingPointLlt;
    private RecyclerView mRecyclerView;
    private TrackingPointV2Adapter mAdapter;
    /**
     * The tracking nodes shown by mAdapter. showWaybillStatusView replaces this reference. The
     * button rules look up steps 13 and 14 in it, and item clicks index it by adapter position.
     */
    private List<TaskStatusList> mList = new ArrayList<TaskStatusList>();

    private LinearLayout mChangeStatusButtonLlt;
    private TextView mButtonMsgTV; //提示语
    private TextView mCancelBtn;
    private TextView mTakeOrderBtn;
    private TextView mArriveLoadBtn;
    private TextView mUploadLoadWorkPhotoBtn;
    private TextView mLoadFinishBtn;
    private TextView mArriveUnloadBtn;
    private TextView mUploadUnloadWorkPhotoBtn;
    private TextView mUnloadFinishBtn;
    private TextView mLoadOrUnloadWarnText; //卸货时间提醒
    private ImageView mLoadOrUnloadWarnImg;
    private Button mChargeAndSwapPowerBtn;
    private Button mSeeChargeAndSwapPowerBtn;

    /**
     * Created in initData. That happens before EventBus registration, because event handlers call
     * it.
     */
    private IWaybillDetailNormalPresenter presenter;
    private AlertDialogLoadOrUnloadInfo alertDialogLoadOrUnloadInfo; // 装卸货信息弹框
    private AlertDialogOverTimeUnload alertDialogOverTimeUnload; // 卸货超时弹框
    private AlertDialogEntrustCollectionTwo alertDialogEntrustCollection;
    private AlertDialogUploadWorkPhoto alertDialogUploadLoadWorkPhoto;
    private AlertDialogUploadWorkPhoto alertDialogUploadUnloadWorkPhoto;
    private TakePhotoDialog takePhotoDialog;
    private Logic_Waybill_ExpenseCostInfo logicWaybillExpenseCostInfo;

    //点击的装卸货按钮操作步骤
    //默认-1
    private int mClickWaybillStatusStepCode = -1;

    /**
     * The last location from getAddress. The pound-bill photo flow needs it for the watermark and
     * will not open the camera while it is null.
     */
    private LocationInfo mAddress; //当前地址信息

    //下拉刷新，延迟后重新查询运单详情
    OnRefreshListener mRefreshOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Waits 200 ms before reloading the detail. The spinner is stopped later, in
            // showWaybillDetailView or onFail.
            refreshLayout.getLayout().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.findWaybillDetail(mTaskId);
                }
            }, 200L);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_waybill_detail_normal);
        LogUtil.log("==ganglian-waybill==", "WaybillDetail_NormalActivity--onCreate");
        // Injection must come before initData, which queries the presenter with mTaskId. Without
        // it mTaskId would still be null.
        ARouter.getInstance().inject(this);

        initView();
        initData();
        // This print runs only when Config.environmentFlag_ZT equals 2. The same check gates the
        // other debug logs in this class.
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>>> 当前运单页面：" + toString());
        }
    }

    private void initView() {
        mRefresh = findViewById(R.id.activity_waybill_detail_normal__refresh);
        mRefresh.setOnRefreshListener(mRefreshOnRefreshListener);
        mRefresh.setEnableLoadMore(false);
        mReviewLlt = (LinearLayout) findViewById(R.id.activity_waybill_detail_normal__review__llt);
        mWaybillIdTV = (TextView) findViewById(R.id.activity_waybill_detail_normal__waybill_id);
        findViewById(R.id.activity_waybill_detail_normal__call).setOnClickListener(this);
        mStartShortAddressTV = findViewById(R.id.layout_load_place_and_unload_place__load_place__short_address);
        mStartAddressTV = (TextView) findViewById(R.id.layout_load_place_and_unload_place__load_place__address);
        mEndShortAddressTV = findViewById(R.id.layout_load_place_and_unload_place__unload_place__short_address);
        mEndAddressTV = (TextView) findViewById(R.id.layout_load_place_and_unload_place__unload_place__address);
        naviBtn = (Button) findViewById(R.id.activity_waybill_detail_normal__navi_btn);
        naviBtn.setOnClickListener(this);
        mGoodsNameTV = (TextView) findViewById(R.id.activity_waybill_detail_normal__goods_name);
        mStartTimeTV = (TextView) findViewById(R.id.activity_waybill_detail_normal__start_time);
        mStartTimeTextTV = (TextView) findViewById(R.id.activity_waybill_detail_normal__start_time_);
        mEndTimeTV = (TextView) findViewById(R.id.activity_waybill_detail_normal__end_time);
        mDriverNameTV = (TextView) findViewById(R.id.activity_waybill_detail_normal__driver_name);
        mVehicleNumberTV = (TextView) findViewById(R.id.activity_waybill_detail_normal__vehicle_number);
        mGoodsOwnerLlt = (LinearLayout) findViewById(R.id.activity_waybill_detail_normal__goods_owner__llt);
        mGoodsOwnerTV = (TextView) findViewById(R.id.activity_waybill_detail_normal__goods_owner);
        mStartTimeLlt = (LinearLayout) findViewById(R.id.activity_waybill_detail_normal__start_time__llt);
        mUnloadTimeLlt = (LinearLayout) findViewById(R.id.activity_waybill_detail_normal__unload_time__llt);
        mChargeAndSwapPowerBtn = (Button) findViewById(R.id.activity_waybill_detail_normal__charge_and_swap_power);
        mChargeAndSwapPowerBtn.setOnClickListener(this);
        mSeeChargeAndSwapPowerBtn = (Button) findViewById(R.id.activity_waybill_detail_normal__see_charge_and_swap_power);
        mSeeChargeAndSwapPowerBtn.setOnClickListener(this);

        mTrackingPointLlt = (LinearLayout) findViewById(R.id.activity_waybill_detail_normal__tracking_point__llt);
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_waybill_detail_normal__tracking_point_recycler_view);
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with the empty mList. showWaybillStatusView later supplies the server
        // list through setNewData.
        mAdapter = new TrackingPointV2Adapter(mList);

        // Child clicks inside tracking items come back to onItemChildClick.
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        mChangeStatusButtonLlt = (LinearLayout) findViewById(R.id.activity_waybill_detail_normal__button__llt);
        mButtonMsgTV = (TextView) findViewById(R.id.activity_waybill_detail_normal__button__msg);
        mCancelShowBtn = (TextView) findViewById(R.id.activity_waybill_detail_normal__cancel_show);
        mCancelBtn = (TextView) findViewById(R.id.activity_waybill_detail_normal__cancel);
        mCancelBtn.setOnClickListener(this);
        mTakeOrderBtn = (TextView) findViewById(R.id.activity_waybill_detail_normal__take_order);
        mTakeOrderBtn.setOnClickListener(this);
        mArriveLoadBtn = findViewById(R.id.activity_waybill_detail_normal__arrive_load);
        mArriveLoadBtn.setOnClickListener(this);
        mLoadFinishBtn = (TextView) findViewById(R.id.activity_waybill_detail_normal__load_finish);
        mLoadFinishBtn.setOnClickListener(this);
        mArriveUnloadBtn = (TextView) findViewById(R.id.activity_waybill_detail_normal__arrive_unload);
        mArriveUnloadBtn.setOnClickListener(this);
        mUnloadFinishBtn = (TextView) findViewById(R.id.activity_waybill_detail_normal__unload_finish);
        mUnloadFinishBtn.setOnClickListener(this);
        mUploadLoadWorkPhotoBtn = (TextView) findViewById(R.id.activity_waybill_detail_normal__upload_load_work_photo);
        mUploadLoadWorkPhotoBtn.setOnClickListener(this);
        mUploadUnloadWorkPhotoBtn = (TextView) findViewById(R.id.activity_waybill_detail_normal__upload_unload_work_photo);
        mUploadUnloadWorkPhotoBtn.setOnClickListener(this);

        mLoadOrUnloadWarnText = (TextView) findViewById(R.id.activity_waybill_detail_normal__load_or_unload_warm__text);
        findViewById(R.id.activity_waybill_detail_normal__load_or_unload_warm__llt).setOnClickListener(this);
        mLoadOrUnloadWarnImg = (ImageView) findViewById(R.id.activity_waybill_detail_normal__load_or_unload_warm__img);

        logicWaybillExpenseCostInfo = new Logic_Waybill_ExpenseCostInfo(WaybillDetail_NormalActivity.this);

    }

    private void initData() {
        // The title first uses the "vehicleNum" extra so it is filled before the detail arrives.
        // showWaybillDetailView later sets it again from the loaded vehicle number.
        initTitle(getIntent(), getIntent().getStringExtra("vehicleNum"), "轨迹");

        alertDialogLoadOrUnloadInfo = new AlertDialogLoadOrUnloadInfo(this);
        alertDialogLoadOrUnloadInfo.setListener(alertDialogLoadOrUnloadInfoListener);
        alertDialogEntrustCollection = new AlertDialogEntrustCollectionTwo(this);
        alertDialogEntrustCollection.setListener(alertDialogEntrustCollectionListener);
        // The presenter must exist before registration, because a sticky OutGateCodeEvent can be
        // delivered during register and its handler calls the presenter. The registration is
        // undone in onDestroy.
        presenter = new WaybillDetailNormalPresenterImpl<>(this);
        presenter.findWaybillDetail(mTaskId);

        EventBus.getDefault().register(this);
    }

    @Override
    public void backPrefixActivity() {
        super.backPrefixActivity();
        // Posted after the parent's back handling, so listeners receive selectTab when the page is
        // left from the title bar.
        EventBus.getDefault().post(new WaybillEvent(selectTab));
    }

    @Override
    public void goToNextActivity() {
        // Guarded against double taps. RouteActivity gets the whole mData object, which is null if
        // the detail has not loaded yet.
        if (AppUtils.isFastDoubleClick())
            return;
        Intent intent = new Intent(this, RouteActivity.class);
        intent.putExtra("wayDetailInfo", mData);
        startActivity(intent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key, on release, posts the same WaybillEvent as backPrefixActivity and
            // finishes; any other key gets default handling.
            case KeyEvent.KEYCODE_BACK:
                EventBus.getDefault().post(new WaybillEvent(selectTab));
                finish();
                return false;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Runs on every detail reload and ignores a null detail, leaving the old screen. It stores the
     * detail and fills the header, addresses, times and status views. It then starts the follow-up
     * queries: auto-order info, the face-verification check, vehicle info (fetched once) and
     * charge records after a location fix.
     */
    @Override
    public void showWaybillDetailView(WayDetailInfo wayDetailInfo) {
        if (wayDetailInfo == null) {
            return;
        }
        mData = wayDetailInfo;
        initTitle("", mData.getVehicleNo(), "轨迹");
        setWaybillIdView(mData);
        // An empty place name shows "-". The full address joins city, district and detail,
        // dropping empty parts: city "X", district null and detail "Y" give "XY".
        mStartShortAddressTV.setText(TextUtils.isEmpty(mData.getLoadingPlaceName()) ? "-" : mData.getLoadingPlaceName());
        mStartAddressTV.setText((TextUtils.isEmpty(mData.getLoadingCityName()) ? "" : mData.getLoadingCityName()) +
                (TextUtils.isEmpty(mData.getLoadingDistName()) ? "" : mData.getLoadingDistName()) +
                (TextUtils.isEmpty(mData.getLoadingDetailAdr()) ? "" : mData.getLoadingDetailAdr()));
        mEndShortAddressTV.setText(TextUtils.isEmpty(mData.getUnloadingPlaceName()) ? "-" : mData.getUnloadingPlaceName());
        mEndAddressTV.setText((TextUtils.isEmpty(mData.getUnloadingCityName()) ? "" : mData.getUnloadingCityName()) +
                (TextUtils.isEmpty(mData.getUnloadingDistName()) ? "" : mData.getUnloadingDistName()) +
                (TextUtils.isEmpty(mData.getUnloadingDetailAdr()) ? "" : mData.getUnloadingDetailAdr()));
        //导航按钮
        Logic_Waybill.setNaviButtonView(this, mData, naviBtn, null);

        mGoodsNameTV.setText(mData.getGoodsItemName());
        setGoodsOwnerView(mData);
        setStartTimeView(mData);
        setEndTimeView(mData);
        mDriverNameTV.setText(mData.getDriverName());
        mVehicleNumberTV.setText(mData.getVehicleNo());

        setWaybillStatusView(mData);
        mAdapter.setWayDetailInfo(mData);

        // Only receiving mode 4 loads auto-order info. showUploadUnloadSuccessView reads it later
        // to offer continued dispatch.
        if (mData.getReceivingMode() == 4) {
            presenter.getAutoOrderInfo(mData.getTenantDriverId());
        }

        // Stops the pull-to-refresh spinner when this reload came from a pull.
        if (mRefresh.getState() == RefreshState.Refreshing) {
            mRefresh.finishRefresh();
        }
        //查询是否需要人脸验证
        presenter.checkDriverFaceVerify(mData.getTaskId());


        // Vehicle info is requested only while none is cached. showVehicleInfoView stores it and
        // passes it to the load/unload dialog.
        if (mCurVehicleInfo == null) {
            presenter.getVehicleInfo(mData.getVehicleNo());
        }

        //查询运单的充换电信息
        showProgressDialog("");
        // The charge-record query needs coordinates, so it waits for a location fix. On failure
        // the progress dialog closes and no query is sent.
        LocationManager locationManager = new LocationManager(this);
        locationManager.getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo locationInfo) {
                hideProgressDialog();
                presenter.queryChargeElectric(mData.getTaskNo(), locationInfo.getLongitude(), locationInfo.getLatitude());
            }

            @Override
            public void onFail(String errMsg) {
                hideProgressDialog();
            }
        });

    }

    /**
     * Removes the first node whose step code is 0; the loop stops after one removal. It then gives
     * the list to the adapter and rebuilds the buttons.
     */
    @Override
    public void showWaybillStatusView(List<TaskStatusList> list) {
        mList = list;
        //去掉stepCode为0的节点
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getStepCode() == 0) {
                // Removing inside the index loop is harmless here because the loop exits right
                // after.
                mList.remove(i);
                break;
            }
        }
        mAdapter.setNewData(mList);
        mAdapter.notifyDataSetChanged();

        // Buttons depend on both mData and mList, so they are set here, after the tracking nodes
        // arrive, and not in showWaybillDetailView.
        setWaybillButtonView(mData);
    }

    @Override
    public void showCancelWaybillSuccess() {
        // Closes the page and posts selectTab, as the back paths do.
        finish();
        EventBus.getDefault().post(new WaybillEvent(selectTab));
    }

    @Override
    public void showConfirmTakeOrderSuccess() {
        // After the order is accepted, detail and tracking are reloaded and the AutoSign service
        // event is switched on.
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoSign, ServiceEvent.On_Off.On));
    }

    @Override
    public void showCarrierCollectionAgreementInfo(CarrierCollectionAgreementInfo carrierCollectionAgreementInfo) {
        // The take-order button leads here through getCarrierCollectionAgreement. Confirming this
        // dialog calls confirmTakeOrder through alertDialogEntrustCollectionListener.
        alertDialogEntrustCollection.setData(carrierCollectionAgreementInfo.getContent());
        alertDialogEntrustCollection.show();
    }

    @Override
    public void arriveLoadOrUnloadPlace(int taskStatus, String placeId, LocationInfo locationInfo) {
        // Opens the same confirmation as the branch in signLoadOrUnloadPlace that skips the fence
        // check.
        showArriveLoadOrUnloadDialog(taskStatus, placeId, locationInfo);
    }

    @Override
    public void arriveLoadOrUnloadPlaceFail(String meters) {
        // The remaining distance arrives as text, and a non-numeric value only shows a
        // parameter-error toast. Task status 1 uses the loading-point wording and any other status
        // the unloading wording: "350" with status 3 reads as 350 m from the unloading point.
        if (!StringUtils.isNumValue(meters)) {
            ToastUtils.showShortToast("参数错误：" + meters);
            return;
        }

        final AlertDialogArriveLoadOrUnloadPlaceTips alertDialog = new AlertDialogArriveLoadOrUnloadPlaceTips(this);
        alertDialog.setButton("", v -> alertDialog.dismiss());
        if (mData.getTaskStatus() == 1) {
            alertDialog.setMessage("当前位置距离装点还有", meters + "米", "请到达装点附近再签到！");
        } else {
            alertDialog.setMessage("当前位置距离卸点还有", meters + "米", "请到达卸点附近再签到！");
        }
        alertDialog.show();
    }

    @Override
    public void updateWaybiiDetailStatusSuccess() {
        // Reloads both detail and tracking status from the server, like most success callbacks
        // here.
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
    public void showNetWeightOverRunView(String msg) {
        final OneButtonDialog oneButtonDialog = new OneButtonDialog(this);
        oneButtonDialog.setMessage(msg, R.color.common_blue);
        oneButtonDialog.setButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneButtonDialog.dismiss();
            }
        });
        oneButtonDialog.show();
    }

    /**
     * Set by showAutoOrderStatus. It stays null until the presenter answers the query that only
     * receiving mode 4 starts.
     */
    private AutoOrderInfo mAutoOrderInfo;

    @Override
    public void showAutoOrderStatus(AutoOrderInfo autoOrderInfo) {
        this.mAutoOrderInfo = autoOrderInfo;
    }

    @Override
    public void showUploadUnloadSuccessView() {
        // After unloading succeeds for receiving mode 4 with dispatch status 1, this asks whether
        // to keep dispatching. If mAutoOrderInfo is still null, no dialog is shown. The reloads
        // below run in every case.
        if (mData.getReceivingMode() == 4) {
            if (null != mAutoOrderInfo) {
                if (mAutoOrderInfo.getAutomaticDispatchStatus() == 1) {
                    AlertDialogContinueDispatch alertDialogContinueDispatch = new AlertDialogContinueDispatch(this);
                    //判断是否加油品种vehicleFuel 为4是电动车，有充电里程
                    alertDialogContinueDispatch.setShowRange(TextUtils.equals("4", mAutoOrderInfo.getVehicleFuel()));
                    alertDialogContinueDispatch.setListener(new AlertDialogContinueDispatch.OnClickButtonListener() {
                        @Override
                        public void onPause() {
                            //暂停连续接单
                            mAutoOrderInfo.setAutomaticDispatchStatus(2);
                            // Pause writes dispatch status 2 back through setAutoOrder.
                            presenter.setAutoOrder(mAutoOrderInfo);
                            alertDialogContinueDispatch.dismiss();
                        }

                        @Override
                        public void onContinue(String mileage) {
                            //开启心跳
                            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.On));

                            //继续连续接单
                            if (!TextUtils.isEmpty(mileage)) {
                                // Continue always posts AutoDispatch On, but the order info is
                                // saved only when mileage text was entered: "120" stores 120.0.
                                // Double.valueOf throws on non-numeric text, so the dialog must
                                // supply a number.
                                mAutoOrderInfo.setSurplusRechargeMileage(Double.valueOf(mileage));
                                presenter.setAutoOrder(mAutoOrderInfo);
                            }
                            alertDialogContinueDispatch.dismiss();
                        }
                    });

                    alertDialogContinueDispatch.show();
                }
            }
        }

        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
        // These reloads run at once and do not wait for the dialog. The task-point message query
        // passes 5 here and 3 after loading.
        presenter.queryTaskPointMessage(mData.getTaskId(), 5);
    }


    @Override
    public void showAbnormalWaybillView() {
        // Built once and reused. Its photo button opens the camera as Waybill_Other, and the photo
        // URL comes back to it in showTakePhotoDialog's callback.
        if (null == alertDialogOverTimeUnload) {
            alertDialogOverTimeUnload = new AlertDialogOverTimeUnload(this);
            alertDialogOverTimeUnload.setListener(new AlertDialogOverTimeUnload.OnClickButtonListener() {
                @Override
                public void onUploadPhoto() {
                    showTakePhotoDialog(TakePhotoDialog.PhotoType.Waybill_Other);
                }

                @Override
                public void onConfirm(final String causeId, final String textInfo) {
                    // Confirm sends the chosen cause id and text for this task.
                    presenter.uploadAbnormalWaybillInfo(mTaskId, causeId, textInfo);
                }
            });
        }
        alertDialogOverTimeUnload.show();
    }

    @Override
    public void showNonAbnormalWaybillView() {
        // Both this and showUploadAbnormalWaybillInfoSuccess continue the unload flow with the
        // charge-application check by task number.
        presenter.unloadCheckApplyChargeElectric(mData.getTaskNo());
    }

    @Override
    public void showUploadAbnormalWaybillInfoSuccess() {
        ToastUtils.showLongToast("上传成功");
        presenter.unloadCheckApplyChargeElectric(mData.getTaskNo());
    }

    @Override
    public void showCheckDriverFaceVerifyView(Boolean driverFaceVerify) {
        // A null or false answer needs no verification.
        if (null != driverFaceVerify) {
            if (driverFaceVerify) {
                //调用人脸验证方法，调用阿里云接口
                try {
                    // The meta info is fetched through FunctionUtils.exec and used to request a
                    // certify id. Any exception is only printed, and then no certify id is
                    // requested.
                    String metaInfo = (String) FunctionUtils.exec(FunctionKey.FACE_VERIFY.FACE_VERIFY[0], "getMetaInfos", WaybillDetail_NormalActivity.this);
                    presenter.getCertifyId(mData.getTenantDriverId(), metaInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showGetCertifyIdView(GetCertifyIdResult getCertifyId) {
        // Continues only with a non-null result holding a non-empty certify id.
        if (getCertifyId == null) {
            return;
        }
        if (TextUtils.isEmpty(getCertifyId.getCertifyId())) {
            return;
        }
        //调用阿里云人脸验证
        try {
            // The request and, below, the raw response are uploaded to the log under the same tag.
            LogManager.getInstance().uploadLog("ali_face_verify", "verify request |" + JsonUtil.objectToString(getCertifyId));
            FunctionUtils.exec(new FunctionCallBack() {
                @Override
                public void onResult(Object... objects) {
                    LogManager.getInstance().uploadLog("ali_face_verify", "verify response |" + JsonUtil.objectToString(objects));
                    if (Config.environmentFlag_ZT == 2) {
                        System.out.println(">>>>>>> 阿里云金融级活体人脸识别——活体验证 " + JsonUtil.objectToString(objects[0]));
                    }
                    // The first callback value must be an Integer, or this cast fails inside the
                    // callback.
                    int ret = (int) objects[0];
                    // Results 1000 or 2006 request the face-match result. Codes 1003, 1001, 2002
                    // and 2003 each pass their own message to showOneDialogAndFinishActivity, and
                    // any other code passes a generic one.
                    if (1000 == ret || 2006 == ret) {
                        // 通过认证
                        presenter.getFaceMatchResult(mData.getTaskId(), getCertifyId.getCertifyId(), mData.getTenantDriverId());
                    } else if (1003 == ret) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_NormalActivity.this, "取消人脸验证，您将无法对运单进行任何操作");
                    } else if (1001 == ret) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_NormalActivity.this, "系统错误");
                    } else if (2002 == ret) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_NormalActivity.this, "网络错误");
                    } else if (2003 == ret) {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_NormalActivity.this, "时间错误");
                    } else {
                        Logic_Waybill.showOneDialogAndFinishActivity(WaybillDetail_NormalActivity.this, "未知错误");
                    }

                }
            }, FunctionKey.FACE_VERIFY.FACE_VERIFY[0], "verify", WaybillDetail_NormalActivity.this, getCertifyId.getCertifyId());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showGetFaceMatchResultView(FaceVerifyResult faceVerifyResult) {
        // Only a non-null result whose getResult() is true counts as success. A null result sends
        // an unknown-error text to the same helper.
        if (faceVerifyResult != null && faceVerifyResult.getResult()) {
            ToastUtils.showShortToast("人脸识别认证成功");
        } else {
            Logic_Waybill.showOneDialogAndFinishActivity(this, faceVerifyResult == null ? "未知错误" : faceVerifyResult.getMsg());
        }
    }

    @Override
    public void showWhiteResultView(int type, CheckWhiteResult whiteResult) {
        // Only writes a debug log, and only when the check returned true and the flag is 2.
        if (whiteResult != null && whiteResult.isResult()) {
            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog(">>>>> mot 查询运单: " + mData.getTaskNo() + "的装卸点信息");
            }
        }
    }

    @Override
    public void showFinishLoadView() {
        // Navigation checks after loading are left to Logic_Waybill. The task-point message is
        // then queried with argument 3.
        Logic_Waybill.finishLoadAndCheckGoToNavi(this, mData, presenter);
        presenter.queryTaskPointMessage(mData.getTaskId(), 3);
    }

    @Override
    public void showArriveLoadPlaceSuccessView() {
        // The sign-in log event carries the task, the stored user name, the driver id and the
        // device id. checkSendMOT with type 1 then decides whether MOT data must be sent.
        EventBus.getDefault().post(new LogEvent("doSign", mData.getTaskId(), "司机装点签到列表", "装点签到手机ID", PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name"), mData.getTenantDriverId(), Constants.DEVICE_ID));
        presenter.checkSendMOT(mData.getTaskId(), 1);

        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    @Override
    public void showArriveUnloadPlaceSuccessView() {
        // Mirrors the loading sign-in, but the MOT check uses type 2.
        EventBus.getDefault().post(new LogEvent("doSign", mData.getTaskId(), "司机卸点签到列表", "卸点签到手机ID", PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name"), mData.getTenantDriverId(), Constants.DEVICE_ID));
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
        //关闭导航界面对话框
        EventBus.getDefault().post(new CloseNaviEvent());
        presenter.checkSendMOT(mData.getTaskId(), 2);
    }

    /**
     * The type passed to checkSendMOT (1 after loading sign-in, 2 after unloading) reaches
     * Logic_Mot_Waybill here together with the delivery places found.
     */
    @Override
    public void showDeliveryPlaceView(int type, CheckSendMOTResult checkSendMOTResul, List<PlaceInfo> deliveryPlace) {
        //发送mot
        Logic_Mot_Waybill.uploadAndSupplyUploadMOT(this, presenter, type, mData, checkSendMOTResul, deliveryPlace);
    }

    @Override
    public void showMOTUnloadedTaskListView(List<UnloadedTaskList> unloadedTaskList) {
        //发送mot
        Logic_Mot_Waybill.supplyUploadMOT(this, presenter, unloadedTaskList);
    }

    /**
     * 查询失败
     *
     * @param msg 错误消息
     */
    @Override
    public void onFail(String msg) {
        // Any failed request also ends a running pull-to-refresh before showing the message.
        if (mRefresh.getState() == RefreshState.Refreshing) {
            mRefresh.finishRefresh();
        }
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showUploadVehicleTraceView(final UploadRoutResult result, int type) {
        // Type 1 matches the loading-arrival trace upload and type 2 the unloading one. Type 1
        // adds a background route upload unless the server's upload flag is 0; type 2 removes it.
        if (type == 1) {
            if (result.getUploadFlag() == 0) {
                if (Config.environmentFlag_ZT == 2) {
                    FileUtils.writeLog("社会物流，运单：" + mData.getTaskNo() + "不需要上传轨迹");
                }
                return;
            }
            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog("社会物流，运单：" + mData.getTaskNo() + "开启后台上传轨迹");
            }
            // The add request carries the task id, vehicle number, server interval and current
            // time. The delete request below needs only the task id.
            DB_WaybillRoute dbWaybillRoute = new DB_WaybillRoute();
            dbWaybillRoute.setTaskId(mData.getTaskId());
            dbWaybillRoute.setVehicleNo(mData.getVehicleNo());
            dbWaybillRoute.setInterval(result.getInterval());
            dbWaybillRoute.setPreTime(System.currentTimeMillis());
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadRoute, ServiceEvent.OperationType.Add, dbWaybillRoute));
        } else if (type == 2) {
            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog("社会物流，运单：" + mData.getTaskNo() + "关闭后台上传轨迹");
            }
            DB_WaybillRoute dbWaybillRoute = new DB_WaybillRoute();
            dbWaybillRoute.setTaskId(mData.getTaskId());
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadRoute, ServiceEvent.OperationType.Delete, dbWaybillRoute));
        }
    }

    @Override
    public void showQueryTaskFeeView(List<WaybillFeeInfo> waybillFeeInfoList) {
        // The fee query only runs from status 6 (see setShowExpenseCostInfoView).
        // Logic_Waybill_ExpenseCostInfo renders the result.
        logicWaybillExpenseCostInfo.setExpenseCostInfoView(mData, waybillFeeInfoList);
    }

    @Override
    public void showVehicleAndPlaceView(VehicleInfo vehicleInfo, PlaceInfo placeInfo, String source) {
        // Both location permissions are required. If either is missing nothing happens and no
        // message is shown.
        if (AppConfig.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ARouter.getInstance()
                    .build("/bsul/driver/waybill/custom_amap_navi_activity")
                    .withString("source", source)
                    .withString("task_id", mTaskId)
                    .withString("task_no", mData.getTaskNo())
                    .withString("driver_name", mData.getDriverName())
                    .withSerializable("vehicle_info", vehicleInfo)
                    .withSerializable("unload_place_info", placeInfo)
                    .navigation(this);
        }
    }


    /**
     * Cached so showWaybillDetailView asks for vehicle info only while this is null.
     */
    private VehicleInfo mCurVehicleInfo; //车辆信息

    @Override
    public void showWeightNoteAIDCView(WeightNoteInfo weightNoteInfo) {
        // Puts the recognition result for a pound-bill photo into the load/unload dialog.
        alertDialogLoadOrUnloadInfo.setWeightNoteData(weightNoteInfo);
    }

    @Override
    public void showVehicleInfoView(VehicleInfo vehicleInfo) {
        mCurVehicleInfo = vehicleInfo;
        alertDialogLoadOrUnloadInfo.setVehicleInfo(mCurVehicleInfo);
    }

    @Override
    public void showCheckVehicleNoView(int type, Integer checkNum, String msg) {
        // Type 1 comes from the vehicle check sent for task status 2 and type 2 from status 4. The
        // tips go to the matching work-photo dialog, which must already exist.
        if (type == 1) {
            alertDialogUploadLoadWorkPhoto.setTips(checkNum, msg);
        } else if (type == 2) {
            alertDialogUploadUnloadWorkPhoto.setTips(checkNum, msg);
        }
    }

    @Override
    public void showUploadLoadingOperationPhotoSuccess() {
        ToastUtils.showShortToast("上传装车作业照成功");
        // Closes the loading work-photo dialog and reloads. The unloading version below does the
        // same with its own dialog.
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
     * 是否需要发送mot
     */
    @Override
    public void showCheckSendMOTView(CheckSendMOTResult checkSendMOTResult, final int type) {
        // Only needSend 1 continues. Both place ids are strings parsed with Long.valueOf, so both
        // must be numeric.
        if (checkSendMOTResult.getNeedSend() == 1) {
            presenter.getDeliveryPlace(type, checkSendMOTResult, Long.valueOf(mData.getLoadingPlaceId()), Long.valueOf(mData.getUnloadingPlaceId()));
        }
    }

    @Override
    public void showNoApplyChargeElectricView() {
        // The unload flow reaches the dialog from two points: here, when no charge application
        // exists, and in showCancelAppTaskView, after one is cancelled.
        unloadFinish();
    }

    @Override
    public void showChargingElectricView(String msg) {
        // While a charge is in progress only this message shows, and the unload dialog does not
        // open.
        final OneButtonDialog oneButtonDialog = new OneButtonDialog(this);
        oneButtonDialog.setMessage(msg);
        oneButtonDialog.setButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneButtonDialog.dismiss();
            }
        });
        oneButtonDialog.show();
    }

    @Override
    public void showExistApplyChargeElectricView(String msg) {
        final NormalButtonDialog normalButtonDialog = new NormalButtonDialog(this);
        normalButtonDialog.setMessage(msg);
        normalButtonDialog.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalButtonDialog.dismiss();
            }
        });
        normalButtonDialog.setButton("确定取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalButtonDialog.dismiss();
                // Cancelling the existing application calls cancelAppTask, whose success callback
                // goes on to unloadFinish. Choosing cancel instead stops the unload flow.
                presenter.cancelAppTask(mData.getTaskNo());
            }
        });
        normalButtonDialog.show();
    }

    @Override
    public void showChargeElectricView(ChargeElectricRecordInfo chargeElectricRecordInfo) {
        // The charge-and-swap button state comes from Logic_Waybill, using the record queried
        // after the location fix in showWaybillDetailView.
        Logic_Waybill.setChargeAndSwapPowerBtn(mData, chargeElectricRecordInfo, mChargeAndSwapPowerBtn);
    }

    @Override
    public void showCancelAppTaskView() {
        ToastUtils.showShortToast("取消成功");
        unloadFinish();
    }

    @Override
    public void showTaskPointMessageView(TaskPointMessageInfo taskPointMessageInfo) {
        Logic_Waybill.setShowTaskPointMessageView(this, presenter, mData, taskPointMessageInfo);
    }

    @Override
    public void showProgressDialog(String msg) {
        // customDialog comes from ParentActivity. Presenter callbacks and the location flows here
        // share this one progress dialog.
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /**
     * RecyclerView 的item的子View点击事件
     */
    @Override
    public void onItemChildClick(BaseAdapter baseAdapter, View view, int i) {
        // Taps are guarded against double clicks. Position i indexes mList, the same list the
        // adapter shows.
        if (AppUtils.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.item_tracking_point__change_unload:
                // The unloading place id is parsed with Long.valueOf. A
                // ChangeUnloadingPlaceSuccessEvent reloads the detail here.
                ARouter.getInstance()
                        .build("/bsul/driver/waybill/select_place_activity")
                        .withLong("subProtocolId", mData.getSubProtocolId())
                        .withLong("placeId", Long.valueOf(mData.getUnloadingPlaceId()))
                        .withString("task_id", mTaskId)
                        .navigation(this);

                break;
            case R.id.item_tracking_point__photo:
                String s = mList.get(i).getPhotoUrl();
                if (!TextUtils.isEmpty(s)) {
                    AppConfig.goToPhotoActivity(this, mList.get(i).getPhotoUrl());
                }
                break;
            case R.id.item_tracking_point__re_upload:
                // Location is requested before the dialog opens so a later pound-bill photo can
                // use mAddress. The fix arrives asynchronously.
                getAddress();

                // Step codes map to dialog flags: 3 to "3", 5 to "4" and 102 to "7", and any other
                // step opens nothing. The step code is kept for the recognition request sent after
                // the photo.
                if (mList.get(i).getStepCode() == 3) {//装货补充照片
                    mClickWaybillStatusStepCode = mList.get(i).getStepCode();
                    alertDialogLoadOrUnloadInfo.setData("3", mData);
                    alertDialogLoadOrUnloadInfo.setInfoType(mData);
                    alertDialogLoadOrUnloadInfo.show();
                } else if (mList.get(i).getStepCode() == 5) {//卸货补充照片
                    mClickWaybillStatusStepCode = mList.get(i).getStepCode();
                    alertDialogLoadOrUnloadInfo.setData("4", mData);
                    alertDialogLoadOrUnloadInfo.setInfoType(mData);
                    alertDialogLoadOrUnloadInfo.show();
                } else if (mList.get(i).getStepCode() == 102) {
                    mClickWaybillStatusStepCode = mList.get(i).getStepCode();
                    alertDialogLoadOrUnloadInfo.setData("7", mData);
                    alertDialogLoadOrUnloadInfo.setInfoType(mData);
                    alertDialogLoadOrUnloadInfo.show();
                }


                break;
            case R.id.item_tracking_point__supply_upload:
                getAddress();
                // Supply upload always uses flag "5", whatever the node's step code.
                mClickWaybillStatusStepCode = mList.get(i).getStepCode();
                alertDialogLoadOrUnloadInfo.setData("5", mData);
                alertDialogLoadOrUnloadInfo.setInfoType(mData);
                alertDialogLoadOrUnloadInfo.show();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.activity_waybill_detail_normal__call:
                if (mData == null) {
                    return;
                }
                // Status 2 or below calls the loading contact, higher statuses the unloading one.
                // Status 3 uses getUnloadingPhone, and status -1 falls in the first branch.
                if (mData.getTaskStatus() <= 2) {
                    showCallPhoneDialog(mData.getLoadingPhone());
                } else {
                    showCallPhoneDialog(mData.getUnloadingPhone());
                }
                break;
            case R.id.activity_waybill_detail_normal__navi_btn:
                Logic_Waybill.clickNavi(this, mData, presenter);
                break;
            case R.id.activity_waybill_detail_normal__cancel:
                Logic_Waybill.clickCancelButton(this, presenter, mData);
                break;
            case R.id.activity_waybill_detail_normal__take_order:
                // Taking the order first fetches the agreement. The actual confirmation happens
                // from showCarrierCollectionAgreementInfo's dialog.
                presenter.getCarrierCollectionAgreement(mData.getTaskId());
                break;
            case R.id.activity_waybill_detail_normal__load_finish:
                loadFinish();
                break;
            case R.id.activity_waybill_detail_normal__unload_finish:
                // Starts the unload flow with an abnormal-waybill check; see
                // showAbnormalWaybillView and showNonAbnormalWaybillView.
                presenter.getAbnormalWaybill(mTaskId);
                break;
            case R.id.activity_waybill_detail_normal__load_or_unload_warm__llt:
                // The image's selected state acts as the flag, switching the warning text between
                // one line and up to 20.
                if (mLoadOrUnloadWarnImg.isSelected()) {
                    mLoadOrUnloadWarnImg.setSelected(false);
                    mLoadOrUnloadWarnText.setMaxLines(1);
                } else {
                    mLoadOrUnloadWarnImg.setSelected(true);
                    mLoadOrUnloadWarnText.setMaxLines(20);
                }
                break;
            case R.id.activity_waybill_detail_normal__upload_load_work_photo:
                //上传装车作业照
                showUploadLoadWorkPhotoDialog();
                break;
            case R.id.activity_waybill_detail_normal__upload_unload_work_photo:
                //上传卸车作业照
                showUploadUnloadWorkPhotoDialog();
                break;
            // Both arrival buttons share one handler. The current task status (1 or 3) picks the
            // loading or unloading place.
            case R.id.activity_waybill_detail_normal__arrive_load:
            case R.id.activity_waybill_detail_normal__arrive_unload:
                //到达装卸货地签到
                signLoadOrUnloadPlace(mData.getTaskStatus());
                break;
            case R.id.activity_waybill_detail_normal__charge_and_swap_power:
            case R.id.activity_waybill_detail_normal__see_charge_and_swap_power:
                //充换电
                goToAppointElectricActivity();
                break;
            default:
                break;
        }
    }

    /**
     * 运单编号
     *
     * @param data
     */
    private void setWaybillIdView(WayDetailInfo data) {
        Logic_Waybill.setWaybillIdView(data, mWaybillIdTV);
    }

    /**
     * 货主 如果没有则不显示
     *
     * @param data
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
     * 起运时间
     */
    private void setStartTimeView(WayDetailInfo data) {
        mStartTimeLlt.setVisibility(View.VISIBLE);
        // Before status 3 this shows the planned loading time, and from 3 the actual one. An empty
        // value is shown unchanged; others are formatted by DateUtils.SwitchCreateTime.
        if (data.getTaskStatus() < 3) {
            mStartTimeTextTV.setText(R.string.plan_load_time_);
            mStartTimeTV.setText(TextUtils.isEmpty(data.getForecastLoadingTime()) ? data.getForecastLoadingTime() : DateUtils.SwitchCreateTime(data.getForecastLoadingTime()));
        } else {
            mStartTimeTextTV.setText(R.string.load_time_);
            mStartTimeTV.setText(TextUtils.isEmpty(data.getLoadingTime()) ? data.getLoadingTime() : DateUtils.SwitchCreateTime(data.getLoadingTime()));
        }
    }

    /**
     * 卸货时间
     */
    private void setEndTimeView(WayDetailInfo data) {
        // The unloading-time row appears only from status 5, with the same empty-value rule.
        if (data.getTaskStatus() >= 5) {
            mUnloadTimeLlt.setVisibility(View.VISIBLE);
            mEndTimeTV.setText(TextUtils.isEmpty(data.getUnloadingTime()) ? data.getUnloadingTime() : DateUtils.SwitchCreateTime(data.getUnloadingTime()));
        } else {
            mUnloadTimeLlt.setVisibility(View.GONE);
        }
    }

    /**
     * 各个运单状态显示
     *
     * @param data
     */
    private void setWaybillStatusView(WayDetailInfo data) {
        // Each part keys off the task status. The tracking part also starts the tracking query,
        // which leads to the button refresh.
        setShowCancelShowView(data);
        setShowReviewView(data);
        setShowTrackingPointView(data);
        setShowCancelAndNextButtonLltView(data);
        setShowExpenseCostInfoView(data);
    }


    /**
     * 已取消
     *
     * @param data
     */
    private void setShowCancelShowView(WayDetailInfo data) {
        mCancelShowBtn.setVisibility(data.getTaskStatus() == -1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示五星级服务评价
     *
     * @param data
     */
    private void setShowReviewView(WayDetailInfo data) {
        if (data.getTaskStatus() == 5) {
            mReviewLlt.setVisibility(View.VISIBLE);
        } else {
            mReviewLlt.setVisibility(View.GONE);
        }
    }

    private void setShowTrackingPointView(WayDetailInfo data) {
        // For status -1 the tracking list is hidden and no tracking query is sent, so
        // showWaybillStatusView and the button refresh do not run.
        if (data.getTaskStatus() == -1) {
            mTrackingPointLlt.setVisibility(View.GONE);
        } else {
            mTrackingPointLlt.setVisibility(View.VISIBLE);
            presenter.findWaybillTrackingStatus(data.getTaskId());
        }
    }

    /**
     * 显示操作按钮
     */
    private void setWaybillButtonView(WayDetailInfo data) {

        // All buttons are hidden first so no button from an earlier status stays visible. Statuses
        // outside 0–4 end with none shown.
        invisableAllWaybillButton();
        switch (data.getTaskStatus()) {
            case 0://待接单
                mCancelBtn.setVisibility(View.VISIBLE);
                mTakeOrderBtn.setVisibility(View.VISIBLE);
                break;
            case 1://待到装货地(去装货)
                setArriveLoadBtnView(data);
                break;
            case 2://待装货
                setLoadFinishBtnView(data);
                break;
            case 3://待到卸货地(去卸货)
                setArriveUnloadBtnView(data);
                break;
            case 4://待卸货
                setUnloadFinishBtnView(data);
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
    }

    /**
     * 待到装货地(去装货)
     *
     * @param data
     */
    private void setArriveLoadBtnView(WayDetailInfo data) {
        mCancelBtn.setVisibility(View.VISIBLE);
        mArriveLoadBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 待装货
     *
     * @param data
     */
    private void setLoadFinishBtnView(WayDetailInfo data) {
        // Cancel appears only for client biz type 2 when the receiving mode is not 4.
        if (data.getClientBizType() == 2) {
            if (data.getReceivingMode() != 4) {
                mCancelBtn.setVisibility(View.VISIBLE);
            }
        }
        // A step-13 node with no step time means the loading work photo is still due, so that
        // button and a hint replace the finish button. With no step-13 node, or a timed one, the
        // finish button shows.
        TaskStatusList taskStatusList = Logic_Waybill.getTaskStatus(mList, 13);
        if (null != taskStatusList && TextUtils.isEmpty(taskStatusList.getStepTime())) {
            mUploadLoadWorkPhotoBtn.setVisibility(View.VISIBLE);
            mButtonMsgTV.setVisibility(View.VISIBLE);
            mButtonMsgTV.setText("（请在装点范围内上传装车作业照）");
        } else {
            mLoadFinishBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 待到卸货地(去卸货)
     *
     * @param data
     */
    private void setArriveUnloadBtnView(WayDetailInfo data) {
        mArriveUnloadBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 待卸货
     *
     * @param data
     */
    private void setUnloadFinishBtnView(WayDetailInfo data) {
        // Same rule for unloading with step 14: an untimed node shows the upload button and hint,
        // otherwise the finish button.
        TaskStatusList taskStatusList = Logic_Waybill.getTaskStatus(mList, 14);
        if (null != taskStatusList && TextUtils.isEmpty(taskStatusList.getStepTime())) {
            mUploadUnloadWorkPhotoBtn.setVisibility(View.VISIBLE);
            mButtonMsgTV.setVisibility(View.VISIBLE);
            mButtonMsgTV.setText("（请在卸点范围内上传装车作业照）");
        } else {
            mUnloadFinishBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 上下按钮都显示
     *
     * @param data
     */
    private void setShowCancelAndNextButtonLltView(WayDetailInfo data) {
        // The button container shows only for status 0 through 4, so -1 and 5 hide it.
        if (data.getTaskStatus() >= 0 && data.getTaskStatus() <= 4) {
            mChangeStatusButtonLlt.setVisibility(View.VISIBLE);
        } else {
            mChangeStatusButtonLlt.setVisibility(View.GONE);
        }
    }

    /**
     * 显示费用信息
     */
    private void setShowExpenseCostInfoView(WayDetailInfo data) {
        // Below status 6 the fee section is hidden; from 6 on, fees are queried and shown through
        // showQueryTaskFeeView.
        if (data.getTaskStatus() < 6) {
            logicWaybillExpenseCostInfo.invisibleExpenseConstInfoView();
        } else {
            presenter.queryTaskFee(mTaskId);
        }
    }

    /**
     * 装货完成 弹出窗
     */
    private void loadFinish() {
        //获取当前地址信息
        getAddress();
        // Biz type 5 with wheLoadingBill 1 opens the dialog with "1-1", and biz type 5 otherwise
        // finishes loading without a picture. Any other biz type opens "1". The location request
        // just before runs asynchronously.
        if (mData.getBizType() == 5) {
            //需要装货单据时，弹出上传磅单
            if (mData.getWheLoadingBill() == 1) {
                alertDialogLoadOrUnloadInfo.setData("1-1", mData);
                alertDialogLoadOrUnloadInfo.setInfoType(mData);
                alertDialogLoadOrUnloadInfo.show();
            } else {
                presenter.findWaybillFinishLoadNoPic(mTaskId, 2, mData.getTaskStatus());
            }
        } else {
            alertDialogLoadOrUnloadInfo.setData("1", mData);
            alertDialogLoadOrUnloadInfo.setInfoType(mData);
            alertDialogLoadOrUnloadInfo.show();
        }
    }

    /**
     * 卸货完成弹出窗
     */
    private void unloadFinish() {
        // For biz types other than 5 priced with customer or driver pricing mode 1, a loading
        // photo and a non-zero loading weight must already exist. Biz type 1, driver mode 1 and
        // weight 0 only shows the toast.
        if (mData.getBizType() != 5 && ((mData.getCustomerPricingMode() == 1) || (mData.getDriverPricingMode() == 1))) {
            if (TextUtils.isEmpty(mData.getLoadingPhotoUrl()) || mData.getLoadingActualWeight() == 0) {
                ToastUtils.showShortToast("请先补充上传装车信息");
                return;
            }
        }
        getAddress();
        alertDialogLoadOrUnloadInfo.setData("2", mData);
        alertDialogLoadOrUnloadInfo.setInfoType(mData);
        alertDialogLoadOrUnloadInfo.show();
        //暂停连续接单
        if (mData.getReceivingMode() == 4) {
            // Receiving mode 4 switches auto-dispatch off when the dialog opens, before unloading
            // is confirmed.
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.Off));
        }
    }

    /**
     * 获取当前地址信息
     */
    private void getAddress() {

        // Without permission mAddress is left as it was. A failed fix sets it to null, so the
        // pound-bill flow fetches a location again.
        if (!PermissionUtils.CheckPermissions(WaybillDetail_NormalActivity.this, needPermissions)) {
            ToastUtils.showShortToast("需要开启定位权限");
        } else {
            showProgressDialog("");
            LocationManager locationManager = new LocationManager(this);
            locationManager.getLocationInfoThree(new LocationManager.LocationCallBack() {

                @Override
                public void getLocationInfo(LocationInfo locationInfo) {
                    hideProgressDialog();
                    mAddress = locationInfo;
                }

                @Override
                public void onFail(String errMsg) {
                    hideProgressDialog();
                    ToastUtils.showShortToast(errMsg);
                    mAddress = null;
                }
            });
        }
    }

    /**
     * 到达装卸货地签到
     */
    private void signLoadOrUnloadPlace(final int taskStatus) {
        // Signing in needs both location permissions and a fresh location fix.
        if (!PermissionUtils.CheckPermissions(WaybillDetail_NormalActivity.this, needPermissions)) {
            ToastUtils.showShortToast("需要开启定位权限");
            return;
        }
        showProgressDialog("");
        LocationManager locationManager = new LocationManager(this);
        locationManager.getLocation(new LocationManager.LocationCallBack() {

            @Override
            public void getLocationInfo(final LocationInfo locationInfo) {
                hideProgressDialog();
                // Checked for null first because the field is an Integer. Value 1 skips the fence
                // check and goes straight to the confirmation.
                if (mData.getWheLessThanCarload() != null && mData.getWheLessThanCarload() == 1) {
                    if (taskStatus == 1) {
                        showArriveLoadOrUnloadDialog(taskStatus, mData.getLoadingPlaceId(), locationInfo);
                    } else if (taskStatus == 3) {
                        showArriveLoadOrUnloadDialog(taskStatus, mData.getUnloadingPlaceId(), locationInfo);
                    }
                    return;
                }
                // 判断是否在装货或卸货地的签到范围内
                if (taskStatus == 1) {
                    // Otherwise the place's fence radius is checked with this location. Statuses
                    // other than 1 and 3 do nothing.
                    presenter.checkFenceRadius(taskStatus, mData.getLoadingPlaceId(), locationInfo);
                } else if (taskStatus == 3) {
                    presenter.checkFenceRadius(taskStatus, mData.getUnloadingPlaceId(), locationInfo);
                }
            }

            @Override
            public void onFail(String errMsg) {
                hideProgressDialog();

                // On failure the dialog offers the system location settings.
                PublicDialogWithTwoButton publicDialogWithTwoButton = new PublicDialogWithTwoButton(WaybillDetail_NormalActivity.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                publicDialogWithTwoButton.setContent(errMsg, getResources().getColor(R.color.common_blue));
                publicDialogWithTwoButton.showLeftButton("取消", v -> publicDialogWithTwoButton.dismiss(), getResources().getColor(R.color.font_grey_wheel));
                publicDialogWithTwoButton.showRightButton("去打开", v -> {
                    publicDialogWithTwoButton.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }, getResources().getColor(R.color.common_blue));

                publicDialogWithTwoButton.show();
            }
        });
    }


    /**
     * 运单上传装卸货信息
     */
    private void uploadLoadOrUnloadInfo(String flag, final String imageUrl, final String imagePath, final String carWeight, final String ocrCarWeight, final String allWeight, final String ocrAllWeight, final String netWeight, final String ocrNetWeight, final String taiBanNumber, final String taiBanImageUrl, final String taiBanImagePath) {
        // Dispatches on the flag. "1" or "1-1" finish loading and "2" or "6" finish unloading. "3"
        // re-uploads loading with "1", "4" or "7" re-upload unloading with "0", and "5" completes
        // info. An unknown flag does nothing.
        if (TextUtils.equals("1", flag) || TextUtils.equals("1-1", flag)) {
            /**完成装货*/
            presenter.findWaybillFinishLoad(mTaskId, 1, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, imageUrl, imagePath, null, null, null);
        } else if (TextUtils.equals("2", flag) || TextUtils.equals("6", flag)) {
            /**完成卸货*/
            presenter.findWaybillFinishUnload(mTaskId, taiBanNumber, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, imageUrl, imagePath, taiBanImageUrl, taiBanImagePath, null, null, null);
        } else if (TextUtils.equals("3", flag)) {
            /**补充上传装货*/
            presenter.reUploadWeighingList(mTaskId, taiBanNumber, 1 + "", netWeight, ocrNetWeight, carWeight, ocrCarWeight, allWeight, ocrAllWeight, imagePath, imageUrl, taiBanImageUrl, taiBanImagePath, null, null, null, null);
        } else if (TextUtils.equals("4", flag) || TextUtils.equals("7", flag)) {
            /**补充上传卸货*/
            presenter.reUploadWeighingList(mTaskId, taiBanNumber, 0 + "", netWeight, ocrNetWeight, carWeight, ocrCarWeight, allWeight, ocrAllWeight, imagePath, imageUrl, taiBanImageUrl, taiBanImagePath, null, null, null, null);
        } else if (TextUtils.equals("5", flag)) {
            /**补充上传装卸货信息*/
            presenter.findWaybillCompleteInfo(mTaskId, 1, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, imageUrl, imagePath, null, null, null);
        }
    }

    /**
     * Routes the load/unload dialog's buttons: photo buttons open the camera with the matching
     * type, and confirmation goes to uploadLoadOrUnloadInfo.
     */
    private AlertDialogLoadOrUnloadInfo.OnClickListener alertDialogLoadOrUnloadInfoListener = new AlertDialogLoadOrUnloadInfo.OnClickListener() {
        @Override
        public void onUploadPhoto() {
            //去上传拍照
            showTakePhotoDialog(TakePhotoDialog.PhotoType.Waybill_PoundBill);
        }

        @Override
        public void onUploadTaiBanPhoto() {
            //去上传拍照
            showTakePhotoDialog(TakePhotoDialog.PhotoType.Waybill_TaiBan);
        }

        @Override
        public void onLoadFinishNoPic() {
            presenter.findWaybillFinishLoadNoPic(mTaskId, 2, mData.getTaskStatus());
        }

        @Override
        public void onConfirmLoadOrUnloadFinish(final String flag, final String imageUrl, final String imagePath, final String carWeight, final String ocrCarWeight, final String allWeight, final String ocrAllWeight, final String netWeight, final String ocrNetWeight, final String taiBanNumber, final String taiBanImageUrl, final String taiBanImagePath) {
            uploadLoadOrUnloadInfo(flag, imageUrl, imagePath, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, taiBanNumber, taiBanImageUrl, taiBanImagePath);
        }
    };

    private AlertDialogEntrustCollectionTwo.OnClickButtonListener alertDialogEntrustCollectionListener = new AlertDialogEntrustCollectionTwo.OnClickButtonListener() {
        @Override
        public void onConfirm() {
            presenter.confirmTakeOrder(mData.getTaskId());
        }
    };

    /**
     * 显示拍照dialog
     *
     * @param photoType
     */
    private void showTakePhotoDialog(TakePhotoDialog.PhotoType photoType) {
        // One TakePhotoDialog is reused. Its callback is replaced on each call so results are
        // routed by the current photoType.
        if (null == takePhotoDialog) {
            takePhotoDialog = new TakePhotoDialog(this);
        }
        takePhotoDialog.setCallBack(new TakePhotoDialog.CallBack() {
            @Override
            public void resultImage(final String filePath, final String url) {
                // Results are moved to the UI thread before any dialog is touched.
                WaybillDetail_NormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TakePhotoDialog.PhotoType.Waybill_Other == photoType) {
                            alertDialogOverTimeUnload.setUploadPhoto(url);
                        } else if (TakePhotoDialog.PhotoType.Waybill_TaiBan == photoType) {
                            alertDialogLoadOrUnloadInfo.setUploadTaiBanPhoto(url, filePath);
                        } else if (TakePhotoDialog.PhotoType.Waybill_PoundBill == photoType) {
                            alertDialogLoadOrUnloadInfo.setUploadPhoto(url, filePath);
                            //  直接上传AIDC识别
                            Logic_Waybill.requestWeightNoteAIDC(mData, presenter, url, mClickWaybillStatusStepCode);
                            // The step code is used once and reset to -1, so a pound-bill photo
                            // opened from loadFinish or unloadFinish sends -1.
                            mClickWaybillStatusStepCode = -1;
                        } else if (TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO == photoType) {
                            //上传作业照，车牌比对
                            if (mData.getTaskStatus() == 2) {
                                // Task status 2 updates the loading work-photo dialog and checks
                                // with type 1; status 4 uses the unloading dialog and type 2.
                                alertDialogUploadLoadWorkPhoto.setUploadPhoto(url, filePath);
                                presenter.checkVehicleNo(1, mData.getTaskId(), mData.getVehicleNo(), url);
                            } else if (mData.getTaskStatus() == 4) {
                                alertDialogUploadUnloadWorkPhoto.setUploadPhoto(url, filePath);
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
        if (TakePhotoDialog.PhotoType.Waybill_PoundBill == photoType) {
            //需要获取到地址信息才可以执行
            if (mAddress == null) {
                // With no stored location this starts a fetch and returns without opening the
                // camera, so the driver must try again after the fix.
                getAddress();
                return;
            }
            takePhotoDialog.addFeature(TakePhotoDialog.FeatureType.WaterMark, mData.getDriverName(), mData.getVehicleNo(),
                    DateUtils.DateToStringForPattern(new Date(),
                            DateUtils.DATE_TO_STRING_DETAIAL_PATTERN), mAddress.getAddress(), mAddress.getLongitude() + "," + mAddress.getLatitude());
        } else if (TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO == photoType) {
            // Work photos take their watermark location from the matching work-photo dialog. With
            // none, the address and coordinates are empty.
            LocationInfo locationInfo = null;
            if (mData.getTaskStatus() == 2) {
                locationInfo = alertDialogUploadLoadWorkPhoto.getLocationInfo();
            } else if (mData.getTaskStatus() == 4) {
                locationInfo = alertDialogUploadUnloadWorkPhoto.getLocationInfo();
            }
            if (locationInfo == null) {
                takePhotoDialog.addFeature(TakePhotoDialog.FeatureType.WaterMark, mData.getDriverName(), mData.getVehicleNo(),
                        DateUtils.DateToStringForPattern(new Date(),
                                DateUtils.DATE_TO_STRING_DETAIAL_PATTERN), "", "");

            } else {
                takePhotoDialog.addFeature(TakePhotoDialog.FeatureType.WaterMark, mData.getDriverName(), mData.getVehicleNo(),
                        DateUtils.DateToStringForPattern(new Date(),
                                DateUtils.DATE_TO_STRING_DETAIAL_PATTERN), locationInfo.getAddress(), locationInfo.getLongitude() + "," + locationInfo.getLatitude());
            }
        }
        // Camera and gallery results come back through onActivityResult.
        takePhotoDialog.show(photoType);
    }

    @Override
    public void getServerTimeSuccess(String serverTime) {
    }

    /**
     * 弹出拨打电话的弹出框
     */
    private void showCallPhoneDialog(final String number) {
        PublicDialogWithTwoButton publicDialogWithTwoButton = new PublicDialogWithTwoButton(this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        publicDialogWithTwoButton.setTitle("提示拨打");
        // Confirming passes the shown number to AppConfig.makeCall.
        publicDialogWithTwoButton.setContent(number, getResources().getColor(R.color.common_blue));
        publicDialogWithTwoButton.showLeftButton("取消", v -> publicDialogWithTwoButton.dismiss(), getResources().getColor(R.color.font_grey_wheel));
        publicDialogWithTwoButton.showRightButton("确认拨打", v -> {
            publicDialogWithTwoButton.dismiss();
            AppConfig.makeCall(this, number);
        }, getResources().getColor(R.color.font_grey_wheel));
        publicDialogWithTwoButton.show();
    }

    @Override
    public void closeAlert() {
        LogUtil.log("==ganglian-waybill==", "老流程，实现个空方法即可");
    }

    @Override
    public void getLoadUnloadDistanceSuccess(int type, LoadUnloadInfo loadUnloadInfo) {

    }


    /**
     * Because the subscription is sticky, a gate-code event posted before registration is
     * delivered during register in initData and reloads the detail.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(OutGateCodeEvent event) {
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * Posted only after registration, it shows a toast and reloads the detail.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(CancelWaybilSuccessEvent event) {
        //刷新运单
        EventBus.getDefault().post(new WaybillEvent(selectTab));
        // Posts selectTab first, then closes.
        finish();
    }

    /**
     * 显示到达装卸货地签到窗
     */
    private void showArriveLoadOrUnloadDialog(final int taskStatus, final String placeId, final LocationInfo locationInfo) {
        // "Yes" at loading sends the arrival without a place id and a trace point with flag 0 and
        // type 1. At unloading it passes the place id and type 2. mTaskId must parse as a long.
        if (taskStatus == 1) {
            Tools.commonDialogTwoBtn(WaybillDetail_NormalActivity.this, "温馨提示", "是否确定到达装点", "是", (dialog, which) -> {
                dialog.dismiss();
                presenter.findWaybillArriveLoadPlace(mTaskId, locationInfo);

                ReqTraceInfo traceInfo = new ReqTraceInfo();
                traceInfo.setBizId(Long.valueOf(mTaskId));
                traceInfo.setVehicleNo(mData.getVehicleNo());
                traceInfo.setAmapLatitude(String.valueOf(locationInfo.getLatitude()));
                traceInfo.setAmapLongitude(String.valueOf(locationInfo.getLongitude()));
                traceInfo.setSpeed(String.valueOf(locationInfo.getSpeed()));
                traceInfo.setAngle(String.valueOf(locationInfo.getBearing()));
                traceInfo.setFlag(0);
                presenter.uploadVehicleTrace(traceInfo, 1);
            }, "否", (dialog, which) -> dialog.dismiss());
        } else if (taskStatus == 3) {
            // 是否确定到达卸点
            Tools.commonDialogTwoBtn(WaybillDetail_NormalActivity.this, "温馨提示", "是否确定到达卸点", "是", (dialog, which) -> {
                dialog.dismiss();
                presenter.findWaybillArriveUnloadPlace(mTaskId, placeId, locationInfo);

                ReqTraceInfo traceInfo = new ReqTraceInfo();
                traceInfo.setBizId(Long.valueOf(mTaskId));
                traceInfo.setVehicleNo(mData.getVehicleNo());
                traceInfo.setAmapLatitude(String.valueOf(locationInfo.getLatitude()));
                traceInfo.setAmapLongitude(String.valueOf(locationInfo.getLongitude()));
                traceInfo.setSpeed(String.valueOf(locationInfo.getSpeed()));
                traceInfo.setAngle(String.valueOf(locationInfo.getBearing()));
                traceInfo.setFlag(0);
                presenter.uploadVehicleTrace(traceInfo, 2);
            }, "否", (dialog, which) -> dialog.dismiss());
        }
    }

    /**
     * 上传装车作业照
     */
    private void showUploadLoadWorkPhotoDialog() {
        // Built once, but its listener is replaced on every call. The photo button stores a fresh
        // location in the dialog before opening the camera as WORKING_VEHICLE_NO.
        if (null == alertDialogUploadLoadWorkPhoto) {
            alertDialogUploadLoadWorkPhoto = new AlertDialogUploadWorkPhoto(this);
            alertDialogUploadLoadWorkPhoto.setTitle(true);
        }
        alertDialogUploadLoadWorkPhoto.setListener(new AlertDialogUploadWorkPhoto.OnClickListener() {
            @Override
            public void onUploadPhoto() {
                if (!PermissionUtils.CheckPermissions(WaybillDetail_NormalActivity.this, needPermissions)) {
                    ToastUtils.showShortToast("需要开启定位权限");
                    return;
                }
                showProgressDialog("");
                LocationManager locationManager = new LocationManager(WaybillDetail_NormalActivity.this);
                locationManager.getLocationInfoThree(new LocationManager.LocationCallBack() {
                    @Override
                    public void getLocationInfo(LocationInfo locationInfo) {
                        hideProgressDialog();
                        alertDialogUploadLoadWorkPhoto.setLocationInfo(locationInfo);
                        showTakePhotoDialog(TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        hideProgressDialog();
                        ToastUtils.showShortToast(errMsg);
                    }
                });

            }

            // Uploads with the loading place id and the location the dialog holds.
            @Override
            public void onConfirm(String url, String filePath) {
                //上传作业照
                presenter.uploadLoadingOperationPhoto(mData.getTaskId(), url, filePath, mData.getLoadingPlaceId(), alertDialogUploadLoadWorkPhoto.getLocationInfo());
            }
        });
        alertDialogUploadLoadWorkPhoto.show();
    }

    /**
     * 上传卸车作业照
     */
    private void showUploadUnloadWorkPhotoDialog() {
        // The unloading version, whose listener is set only when the dialog is built. Confirm uses
        // the unloading place id.
        if (null == alertDialogUploadUnloadWorkPhoto) {
            alertDialogUploadUnloadWorkPhoto = new AlertDialogUploadWorkPhoto(this);
            alertDialogUploadUnloadWorkPhoto.setTitle(false);
            alertDialogUploadUnloadWorkPhoto.setListener(new AlertDialogUploadWorkPhoto.OnClickListener() {
                @Override
                public void onUploadPhoto() {
                    if (!PermissionUtils.CheckPermissions(WaybillDetail_NormalActivity.this, needPermissions)) {
                        ToastUtils.showShortToast("需要开启定位权限");
                        return;
                    }
                    showProgressDialog("");
                    LocationManager locationManager = new LocationManager(WaybillDetail_NormalActivity.this);
                    locationManager.getLocationInfoThree(new LocationManager.LocationCallBack() {
                        @Override
                        public void getLocationInfo(LocationInfo locationInfo) {
                            hideProgressDialog();
                            alertDialogUploadUnloadWorkPhoto.setLocationInfo(locationInfo);
                            showTakePhotoDialog(TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO);
                        }

                        @Override
                        public void onFail(String errMsg) {
                            hideProgressDialog();
                            ToastUtils.showShortToast(errMsg);
                        }
                    });

                }

                @Override
                public void onConfirm(String url, final String filePath) {
                    //上传作业照
                    presenter.uploadUnloadingOperationPhoto(mData.getTaskId(), url, filePath, mData.getUnloadingPlaceId(), alertDialogUploadUnloadWorkPhoto.getLocationInfo());
                }
            });
        }
        alertDialogUploadUnloadWorkPhoto.show();
    }

    /**
     * 用户在此对充换电进行预约或查看
     */
    private void goToAppointElectricActivity() {
        // The appointment page receives the whole detail object.
        ARouter.getInstance()
                .build("/bsul/driver/electric/appoint_electric_activity")
                .withSerializable("wayDetailInfo", mData)
                .navigation(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Photo results are handled only once the photo dialog exists.
        if (null != takePhotoDialog) {
            takePhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }


}
