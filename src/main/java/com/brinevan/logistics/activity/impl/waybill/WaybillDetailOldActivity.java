/*
 * Shows one waybill, picked by the "taskId" intent extra, and lets the driver move it through its
 * stages while photos, weights and vehicle positions are uploaded. onCreate builds the views, then
 * asks the presenter for the detail. showWaybiiDetailView fills the header and, unless the status
 * is -1, requests the tracking steps; when those arrive in showWaybiiStatusView, they decide which
 * single set of action buttons is shown. Clicks open dialogs, pickers or location lookups that end
 * in presenter calls, and most success callbacks ask for the detail again so the screen redraws
 * from the server state. mData, mList and mTaskId are shared by nearly every method, and the
 * action handlers read mData directly, so they rely on a detail having been loaded. While the
 * status is 2 or 3, a main-thread handler uploads the position every two minutes until onDestroy.
 */
package com.brinevan.logistics.activity.impl.waybill;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerViews;
import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.request.ReqIntoFactorySign;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.waybill.HotSendInfo;
import com.brinevan.bsul.bean.waybill.TaskStatusList;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.bean.waybill.WeightNoteInfo;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.waybill.IWaybillDetailView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.TrackingPointV2Adapter;
import com.brinevan.logistics.business_logic.waybill.Logic_Waybill;
import com.brinevan.logistics.custom.dialog.AlertDialogAppointGate;
import com.brinevan.logistics.custom.dialog.AlertDialogContinueDispatch;
import com.brinevan.logistics.custom.dialog.AlertDialogHotSend;
import com.brinevan.logistics.custom.dialog.AlertDialogLoadOrUnloadInfo;
import com.brinevan.logistics.custom.dialog.AlertDialogSign;
import com.brinevan.logistics.custom.dialog.AlertIntoFactoryAppoint;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.event.OutGateCodeEvent;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.event.WaybillEvent;
import com.brinevan.logistics.event.waybill.AutoCheckInEvent;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.impl.waybill.WaybillDetailPresenterImpl;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailPresenter;
import com.brinevan.logistics.ui.GeneralDialogPhoto;
import com.brinevan.logistics.ui.PublicDialogWithTwoButton;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.MathUtils;
import com.brinevan.logistics.util.PermissionUtils;
import com.brinevan.logistics.util.PicUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;
import com.brinevan.logistics.util.UploadHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the fixed buttons, as the view the presenter reports back to, and
 * as the child-click listener for rows of the tracking-step list.
 */
public class WaybillDetailOldActivity extends ParentActivity implements View.OnClickListener, IWaybillDetailView, BaseAdapter.OnRecyclerViewItemChildClickListener {
    /**
     * The six request codes pair a picture source (gallery or camera) with the dialog slot its
     * result fills: weighing voucher, hot-send photo or tai-ban photo. openPhoto turns kinds 2/1,
     * 22/11 and 222/111 into these codes, and onActivityResult switches on them to decide which
     * dialog receives the compressed image path.
     */
    private static final int IMAGE_REQUEST_CODE = 100;
    private static final int CAMERA_REQUEST_CODE = 101;
    private static final int HOT_SEND_IMAGE_REQUEST_CODE = 1000;
    private static final int HOT_SEND_CAMERA_REQUEST_CODE = 1001;
    private static final int TAI_BAN_IMAGE_REQUEST_CODE = 10000;
    private static final int TAI_BAN_CAMERA_REQUEST_CODE = 10001;
    private SmartRefreshLayout mRefresh;
    private TextView mWaybillIdTV;
    private TextView mStartPointTV, mEndPointTV;
    private TextView mGoodsNameTV;
    private TextView mStartTimeTV, mStartTimeTextTV;

    private AutoOrderInfo mAutoOrderInfo;// 用来复制自动接单里面的数据

    private TextView mEndTimeTV;
    private TextView mDriverNameTV;
    private TextView mVehicleNumberTV;
    private LinearLayout mEnterFactoryDateLlt;
    private TextView mEnterFactoryDateTV;
    private LinearLayout mOutFactoryDateLlt;
    private TextView mOutFactoryDateTV;
    private TextView mTransportUnitPriceTV;
    private TextView mOutGateCodeTV;
    private LinearLayout mGoodsOwnerLlt;
    private TextView mGoodsOwnerTV;
    private Button mAppointIntoFactoryBtn;
    private Button mReappointIntoFactoryBtn;
    private LinearLayout mStartTimeLlt;
    private LinearLayout mUnloadTimeLlt;
    private LinearLayout mTransportUnitPriceLlt;
    private LinearLayout mOutGateCodeLlt;
    private LinearLayout mIntoGateLlt;
    private TextView mIntoGateTV;
    private LinearLayout mOutGateLlt;
    private TextView mOutGateTV;

    private LinearLayout mReviewLlt;
    private LinearLayout mSettlementLoadAndUnloadPointLlt;
    private TextView mSettlementLoadPointNameTV;
    private TextView mSettlementUnloadPointNameTV;

    private LinearLayout mTrackingPointLlt;
    private RecyclerView mRecyclerView;
    private TrackingPointV2Adapter mAdapter;
    private LinearLayout mExpenseCostInfoLlt;

    private FrameLayout mChangeStatusButtonFlt;
    private TextView mCancelShowBtn;
    private TextView mCancelBtn; // 取消运单
    private TextView mArriveLoadBtn; // 到达装货点
    private TextView mLoadFinishBtn; // 装货完成
    private TextView mArriveUnloadBtn;//到达卸货点
    private TextView mUnloadFinishBtn;// 卸货完成
    private TextView mSignBtn; //签到
    private TextView mApplyOutGateCodeBtn; //申请出门证
    private TextView mReapplyOutGateCodeBtn;
    private TextView mOutGateCodeDetailBtn;// 出门证码详情
    private TextView mReappointBtn; // 重新预约
    private TextView mAppointEnterFactoryBtn; //预约进厂
    private TextView mUploadPoundsBtn; // 补传磅单
    private TextView mUploadHotSendBtn; // 上传热送
    private TextView mCheckUnloadingWeightTextTV;
    private TextView mCheckUnloadingWeightTV;
    private TextView mDeductionTV;
    private TextView mCompensationTV;
    private TextView mExpensesPayableTV;


    /**
     * Read once from the intent. Every presenter request for this screen is keyed by it, while the
     * ARouter navigations and the tracking request made from the detail use the task id inside
     * mData instead.
     */
    private String mTaskId;

    private WayDetailInfo mData; // 运单详情数据

    /**
     * Holds the tracking steps. It starts as the empty list the adapter was built with and is
     * replaced whole in showWaybiiStatusView. The button logic scans it for step codes 101, 102
     * and 103, so button choices are only as current as the last step response.
     */
    private List<TaskStatusList> mList = new ArrayList<>();

    private AlertDialogLoadOrUnloadInfo alertDialogLoadOrUnloadInfo;
    /**
     * The load/unload dialog reports four actions. Photo picks reuse showUploadDialog with type 1
     * (voucher) or type 3 (tai-ban). A finish without a picture goes straight to the presenter. A
     * confirm passes the dialog's type string and the entered values on to uploadLoadOrUnloadInfo,
     * which dispatches on that string.
     */
    private AlertDialogLoadOrUnloadInfo.OnClickListener alertDialogLoadOrUnloadInfoListener = new AlertDialogLoadOrUnloadInfo.OnClickListener() {
        @Override
        public void onUploadPhoto() {
            showUploadDialog(1);
        }

        @Override
        public void onUploadTaiBanPhoto() {
            showUploadDialog(3);

        }

        @Override
        public void onLoadFinishNoPic() {
            // This is the same presenter call that loadFinish makes directly for bizType 5
            // waybills whose loading bill flag is not 1. The current task status is passed along
            // with the fixed 2.
            presenter.findWaybillFinishLoadNoPic(mTaskId, 2, mData.getTaskStatus());

        }

        @Override
        public void onConfirmLoadOrUnloadFinish(String type, String selectedImagePath, String emptyWeight, String allyWeight, String netWeight, String taiBanNumber, String taiBaiImagePath) {
            uploadLoadOrUnloadInfo(type, selectedImagePath, emptyWeight, allyWeight, netWeight, taiBanNumber, taiBaiImagePath);
        }
    };

    /**
     * Created on first use in showAlertIntoFactoryAppoint and then reused, so the listener set
     * there is attached only once.
     */
    private AlertIntoFactoryAppoint alertIntoFactoryAppoint;

    /**
     * Taken from the intent and passed unchanged in the WaybillEvent posted after a successful
     * cancellation.
     */
    private String selectTab;

    private IWaybillDetailPresenter presenter;

    /**
     * Coarse and fine location. Both the arrival flow and the sign-in flow check these before they
     * ask LocationManager for a position, and each stops with a toast when the check fails.
     */
    protected String[] needPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private GeneralDialogPhoto uploadPhotoDialog;
    private AlertDialogSign alertDialogSign;

    private AlertDialogHotSend alertDialogHotSend;
    /**
     * onComfirm uploads the chosen images first. Only in the success callback does it send the
     * wait time, the reason, the local image list and the list the upload returned, and only then
     * does it close the dialog. On failure the dialog stays open with its content, so the driver
     * can submit again.
     */
    private AlertDialogHotSend.OnClickDialogListener alertDialogHotSendListener = new AlertDialogHotSend.OnClickDialogListener() {
        @Override
        public void onUploadImage() {

            showUploadDialog(2);

        }

        @Override
        public void onSeeImage(String imagePath) {
            AppConfig.goToPhotoActivity(WaybillDetailOldActivity.this, imagePath);

        }

        @Override
        public void onComfirm(int waitUnloadTime, String reason, List<String> images) {
            UploadHelper.uploadImage(UploadHelper.ImageType.WayBill, images, new UploadHelper.OnArrayCallBack() {
                @Override
                public void onSuccess(List<String> images, List<String> body) {
                    // Both lists go to the presenter: the paths that were uploaded and the body
                    // the upload helper returned for them.
                    presenter.uploadHotSendInfo(mTaskId, waitUnloadTime, reason, images, body);
                    alertDialogHotSend.dismiss();
                }
                @Override
                public void onFail() {
                    ToastUtils.showShortToast("上传失败，请再试一下");
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData starts the presenter request whose
        // callbacks write into the views found here.
        setContentView(R.layout.activity_waybill_detail_old);
        initView();
        initData();
        // Prints the activity instance only when Config.environmentFlag_ZT equals 2; otherwise
        // nothing is logged.
        if (Config.environmentFlag_ZT == 2)
            System.out.println(">>>>>>>>>> 当前运单页面：" + this.toString());
    }

    private void initView() {
        findViewById(R.id.layout_start_to_end__line).setVisibility(View.INVISIBLE);
        mRefresh = (SmartRefreshLayout) findViewById(R.id.activity_waybill_detail_old__refresh);
        // Only pull-to-refresh is used, so load-more is switched off. The listener waits 200 ms
        // before it reloads the detail, and the spinner is ended in showWaybiiDetailView or
        // onFail.
        mRefresh.setOnRefreshListener(mRefreshOnRefreshListener);
        mRefresh.setEnableLoadMore(false);

        mReviewLlt = (LinearLayout) findViewById(R.id.activity_waybill_detail_old__review__llt);

        mWaybillIdTV = (TextView) findViewById(R.id.activity_waybill_detail_old__waybill_id);

        findViewById(R.id.activity_waybill_detail_old__call).setOnClickListener(this);

        mStartPointTV = (TextView) findViewById(R.id.tv_start_point);
        mEndPointTV = (TextView) findViewById(R.id.tv_end_point);

        mGoodsNameTV = (TextView) findViewById(R.id.activity_waybill_detail_old__goods_name);

        mStartTimeTV = (TextView) findViewById(R.id.activity_waybill_detail_old__start_time);
        mStartTimeTextTV = (TextView) findViewById(R.id.activity_waybill_detail_old__start_time_);
        mEndTimeTV = (TextView) findViewById(R.id.activity_waybill_detail_old__end_time);

        mDriverNameTV = (TextView) findViewById(R.id.activity_waybill_detail_old__driver_name);
        mVehicleNumberTV = (TextView) findViewById(R.id.activity_waybill_detail_old__vehicle_number);
        mEnterFactoryDateTV = (TextView) findViewById(R.id.activity_waybill_detail_old__enter_factory_date);
        mOutFactoryDateTV = (TextView) findViewById(R.id.activity_waybill_detail_old__out_factory_date);
        mTransportUnitPriceTV = (TextView) findViewById(R.id.activity_waybill_detail_old__transport_unit_price);

        mOutGateCodeTV = (TextView) findViewById(R.id.activity_waybill_detail_old__out_gate_code);

        mGoodsOwnerLlt = (LinearLayout) findViewById(R.id.activity_waybill_detail_old__goods_owner__llt);
        mGoodsOwnerTV = (TextView) findViewById(R.id.activity_waybill_detail_old__goods_owner);

        mAppointIntoFactoryBtn = (Button) findViewById(R.id.activity_waybill_detail_old__appoint_into_factory);
        mAppointIntoFactoryBtn.setOnClickListener(this);

        mReappointIntoFactoryBtn = (Button) findViewById(R.id.activity_waybill_detail_old__reappoint_into_factory);
        mReappointIntoFactoryBtn.setOnClickListener(this);

        mStartTimeLlt = (LinearLayout) findViewById(R.id.activity_waybill_detail_old__start_time__llt);

        mUnloadTimeLlt = (LinearLayout) findViewById(R.id.activity_waybill_detail_old__unload_time__llt);

        mTransportUnitPriceLlt = (LinearLayout) findViewById(R.id.activity_waybill_detail_old__transport_unit_price__llt);

        mOutGateCodeLlt = (LinearLayout) findViewById(R.id.activity_waybill_detail_old__out_gate_code__llt);

        mEnterFactoryDateLlt = (LinearLayout) findViewById(R.id.activity_waybill_detail_old__enter_factory_date__llt);
        mOutFactoryDateLlt = (LinearLayout) findViewById(R.id.activity_waybill_detail_old__out_factory_date__llt);

        mIntoGateLlt = (LinearLayout) findViewById(R.id.activity_waybill_detail_old__into_gate__llt);
        mIntoGateTV = (TextView) findViewById(R.id.activity_waybill_detail_old__into_gate);

        mOutGateLlt = (LinearLayout) findViewById(R.id.activity_waybill_detail_old__out_gate__llt);
        mOutGateTV = (TextView) findViewById(R.id.activity_waybill_detail_old__out_gate);

        mSettlementLoadAndUnloadPointLlt = (LinearLayout) findViewById(R.id.activity_waybill_detail_old__settlement_load_and_unload_point__llt);
        mSettlementLoadPointNameTV = (TextView) findViewById(R.id.layout_settlement_load_and_unload_point__load_point__name);
        mSettlementUnloadPointNameTV = (TextView) findViewById(R.id.layout_settlement_load_and_unload_point__unload_point__name);

        mTrackingPointLlt = (LinearLayout) findViewById(R.id.activity_waybill_detail_old__tracking_point__llt);
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_waybill_detail_old__tracking_point_recycler_view);
        // Nested scrolling is turned off so the tracking list moves with the outer page instead of
        // scrolling by itself.
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with the same list object as mList. showWaybiiStatusView later gives
        // it the new list through setNewData, keeping click positions and adapter rows aligned.
        mAdapter = new TrackingPointV2Adapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        mExpenseCostInfoLlt = (LinearLayout) findViewById(R.id.activity_waybill_detail_old__expense_cost_info__llt);

        mChangeStatusButtonFlt = (FrameLayout) findViewById(R.id.activity_waybill_detail_old__button__flt);

        // This view gets no click listener. setShowCancelShowView only shows it, for status -1,
        // and hides it otherwise.
        mCancelShowBtn = (TextView) findViewById(R.id.activity_waybill_detail_old__cancel_show);

        mCancelBtn = (TextView) findViewById(R.id.activity_waybill_detail_old__cancel);
        mCancelBtn.setOnClickListener(this);

        mArriveLoadBtn = (TextView) findViewById(R.id.activity_waybill_detail_old__arrive_load);
        mArriveLoadBtn.setOnClickListener(this);

        mLoadFinishBtn = (TextView) findViewById(R.id.activity_waybill_detail_old__load_finish);
        mLoadFinishBtn.setOnClickListener(this);

        mArriveUnloadBtn = (TextView) findViewById(R.id.activity_waybill_detail_old__arrive_unload);
        mArriveUnloadBtn.setOnClickListener(this);

        mUnloadFinishBtn = (TextView) findViewById(R.id.activity_waybill_detail_old__unload_finish);
        mUnloadFinishBtn.setOnClickListener(this);

        mSignBtn = (TextView) findViewById(R.id.activity_waybill_detail_old__sign);
        mSignBtn.setOnClickListener(this);

        mApplyOutGateCodeBtn = (TextView) findViewById(R.id.activity_waybill_detail_old__apply_out_gate_code);
        mApplyOutGateCodeBtn.setOnClickListener(this);

        mReapplyOutGateCodeBtn = (TextView) findViewById(R.id.activity_waybill_detail_old__reapply_out_gate_code);
        mReapplyOutGateCodeBtn.setOnClickListener(this);

        mOutGateCodeDetailBtn = (TextView) findViewById(R.id.activity_waybill_detail_old__out_gate_code_detail);
        mOutGateCodeDetailBtn.setOnClickListener(this);

        mReappointBtn = (TextView) findViewById(R.id.activity_waybill_detail_old__reappoint);
        mReappointBtn.setOnClickListener(this);

        mAppointEnterFactoryBtn = (TextView) findViewById(R.id.activity_waybill_detail_old__appoint_enter_factory);
        mAppointEnterFactoryBtn.setOnClickListener(this);

        mUploadPoundsBtn = (TextView) findViewById(R.id.activity_waybill_detail_old__unload_pounds);
        mUploadPoundsBtn.setOnClickListener(this);

        mUploadHotSendBtn = (TextView) findViewById(R.id.activity_waybill_detail_old__unload_hot_send);
        mUploadHotSendBtn.setOnClickListener(this);

        mCheckUnloadingWeightTextTV = (TextView) findViewById(R.id.activity_waybill_detail_old__check_unloading_weight_text);
        mCheckUnloadingWeightTV = (TextView) findViewById(R.id.activity_waybill_detail_old__check_unloading_weight);
        mDeductionTV = (TextView) findViewById(R.id.activity_waybill_detail_old__deduction);
        mCompensationTV = (TextView) findViewById(R.id.activity_waybill_detail_old__compensation);
        mExpensesPayableTV = (TextView) findViewById(R.id.activity_waybill_detail_old__expenses_payable);
    }

    private void initData() {
        // The "vehicleNum" extra becomes the title text, and the second text is passed to
        // ParentActivity as the title's extra label.
        initTitle(getIntent(), getIntent().getStringExtra("vehicleNum"), "轨迹");
        selectTab = getIntent().getStringExtra("selectTab");
        mTaskId = getIntent().getStringExtra("taskId");

        // Both reusable dialogs are created once per activity and get their listeners here. Later
        // calls only refill them with setData before show.
        alertDialogLoadOrUnloadInfo = new AlertDialogLoadOrUnloadInfo(this);
        alertDialogLoadOrUnloadInfo.setListener(alertDialogLoadOrUnloadInfoListener);

        alertDialogHotSend = new AlertDialogHotSend(this);

        alertDialogHotSend.setListener(alertDialogHotSendListener);

        // This is the first detail request. Every result returns through the IWaybillDetailView
        // methods below, which in turn may start the tracking and auto-order requests.
        presenter = new WaybillDetailPresenterImpl(this);
        presenter.findWaybillDetail(mTaskId);

        // Registration enables the two subscribers at the bottom. Because the OutGateCodeEvent
        // subscriber is sticky, an OutGateCodeEvent that was posted earlier is delivered right at
        // registration and causes one more detail reload.
        EventBus.getDefault().register(this);
    }

    @Override
    public void goToNextActivity() {
        // AppUtils.isFastDoubleClick drops a repeated tap, so one tap opens only one
        // RouteActivity.
        if (AppUtils.isFastDoubleClick())
            return;

        Intent intent = new Intent(this, RouteActivity.class);
        // The whole loaded detail object goes to the route screen as the "wayDetailInfo" extra.
        intent.putExtra("wayDetailInfo", mData);
        startActivity(intent);
    }

    @Override
    public void showWaybiiDetailView(WayDetailInfo data) {
        // A null result is ignored: mData and all views keep what the previous load set.
        if (data == null)
            return;
        mData = data;

        setWaybillIdView(data);
        // City, district and street are joined with no separator; with city "A", district "B" and
        // detail "C" the view shows "ABC". The unloading line below is built the same way.
        mStartPointTV.setText(data.getLoadingCityName() + data.getLoadingDistName() + data.getLoadingDetailAdr());
        mEndPointTV.setText(data.getUnloadingCityName() + data.getUnloadingDistName() + data.getUnloadingDetailAdr());

        // A hot-delivery flag of 1 adds a bracketed suffix to the goods name. Further down, the
        // same flag also fetches the hot-send reason list for the hot-send dialog.
        if (data.getWheHotDelivery() == 1) {
            mGoodsNameTV.setText(data.getGoodsItemName() + "（热送）");
        } else {
            mGoodsNameTV.setText(data.getGoodsItemName());
        }
        setGoodsOwnerView(data);
        setStartTimeView(data);
        setEndTimeView(data);

        setIntoAndOutGateView(data);
        // Logic_Waybill fills or hides the factory in/out date rows from the detail.
        Logic_Waybill.setIntoAndOutGateDate(data, mEnterFactoryDateLlt, mEnterFactoryDateTV, mOutFactoryDateLlt, mOutFactoryDateTV);

        setAppointIntoFactoryView(data);
        Logic_Waybill.setSettlementLoadAndUnloadPointView(data, mSettlementLoadAndUnloadPointLlt, mSettlementLoadPointNameTV, mSettlementUnloadPointNameTV);
        mDriverNameTV.setText(data.getDriverName());
        mVehicleNumberTV.setText(data.getVehicleNo());

        setTransUnitPriceView(data);
        setOutGateCodeView(data);
        // Besides setting visibility, this step asks for the tracking steps unless the status is
        // -1. The action buttons are set only when that reply reaches showWaybiiStatusView, not
        // here.
        setWaybillStatusView(data);
        // The adapter also gets the detail, so the tracking rows can be drawn with waybill-level
        // fields as well as their own step data.
        mAdapter.setWayDetailInfo(mData);
        // Starts or stops the periodic position upload to match the task status that just loaded.
        openOrCloseUploadRoute(data);
        // The reasons go into alertDialogHotSend through showHotSendReasonView before the driver
        // opens that dialog.
        if (mData.getWheHotDelivery() == 1)
            presenter.getHotSendReason();

        // Receiving mode 4 (the auto-accept mode, per the comment in showUploadUnloadSuccessView)
        // loads the driver's auto-order settings. showUploadUnloadSuccessView reads these to
        // decide whether to offer continued dispatch.
        if (mData.getReceivingMode() == 4) {
            presenter.getAutoOrderInfo(mData.getTenantDriverId());
        }

        // The spinner is stopped only when a pull-to-refresh started this load. A load from any
        // other path leaves the refresh state alone.
        if (mRefresh.getState() == RefreshState.Refreshing) {
            mRefresh.finishRefresh();
        }
    }

    private void setIntoAndOutGateView(WayDetailInfo data) {
    }

    @Override
    public void showWeightNoteAIDCView(WeightNoteInfo info) {

    }


    @Override
    public void showWaybiiStatusView(List<TaskStatusList> data) {
        // mList is replaced rather than copied into, so onItemChildClick positions index the same
        // list the adapter draws.
        mList = data;
        mAdapter.setNewData(mList);
        mAdapter.notifyDataSetChanged();
        // Buttons are rebuilt here because several cases depend on step codes in the list that
        // just arrived. This reads mData, which is present because the step request is made from
        // the detail callback.
        setWaybillButtonView(mData);
        setUpdateOutCodeView();

    }

    @Override
    public void showCancelWaybillSuccess() {
        // The screen closes first, then a WaybillEvent carrying the originating tab is posted for
        // subscribers elsewhere.
        finish();
        EventBus.getDefault().post(new WaybillEvent(selectTab));
    }

    @Override
    public void arriveLoadOrUnloadPlace(int taskStatus, String longitude, String latitude) {

        // Only statuses 1 and 3 open a confirmation; any other status does nothing. After "yes",
        // the arrival call and a trace point at the given coordinates go out. The trace is flagged
        // 1 at the loading point and 2 at the unloading point.
        if (1 == taskStatus) {
            Tools.commonDialogTwoBtn(this, "温馨提示", "是否确定到达装点", "是", (dialog, which) -> {
                dialog.dismiss();
                presenter.findWaybillArriveLoadPlace(mTaskId);

                // This trace shares the request type with the periodic upload; the flag is what
                // marks it as an arrival point.
                ReqTraceInfo data = new ReqTraceInfo();
                data.setAmapLatitude(latitude);
                data.setAmapLongitude(longitude);
                data.setVehicleNo(mData.getVehicleNo());
                data.setFlag(1);
                presenter.uploadVehicleTrace(data);
            }, "否", (dialog, which) -> dialog.dismiss());
        } else if (3 == taskStatus) {
            Tools.commonDialogTwoBtn(this, "温馨提示", "是否确定到达卸点", "是", (dialog, which) -> {
                dialog.dismiss();

                presenter.findWaybillArriveUnloadPlace(mTaskId);

                ReqTraceInfo data = new ReqTraceInfo();
                data.setAmapLatitude(latitude);
                data.setAmapLongitude(longitude);
                data.setVehicleNo(mData.getVehicleNo());
                data.setFlag(2);
                presenter.uploadVehicleTrace(data);
            }, "否", (dialog, which) -> dialog.dismiss());
        }
    }

    OneButtonDialog failDialog;

    @Override
    public void arriveLoadOrUnloadPlaceFail(String msg) {
        // The failure dialog is created once. Its button only dismisses it, and the message is
        // chosen again on every call.
        if (failDialog == null) {
            failDialog = new OneButtonDialog(this);
            failDialog.setButton("", view -> {
                failDialog.dismiss();
            });
        }
        // Status 1 gets the loading-point distance message; every other status gets the
        // unloading-point one.
        if (mData.getTaskStatus() == 1) {
            failDialog.setMessage("当前位置距离装点过远，请到达装点附近再签到！");
        } else {
            failDialog.setMessage("当前位置距离卸点过远，请到达卸点附近再签到！");
        }
        failDialog.show();
    }

    /**
     * Failures from any presenter request land here. The spinner is stopped as well, so a failed
     * pull-to-refresh does not keep spinning.
     */
    @Override
    public void onFail(String failMsg) {
        ToastUtils.showShortToast(failMsg);
        if (mRefresh.getState() == RefreshState.Refreshing) {
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void showProgressDialog(String message) {
        // customDialog comes from ParentActivity. It is reused for every progress message,
        // including the "uploading" text shown in uploadLoadOrUnloadInfo.
        customDialog.setText(message);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    @Override
    public void showAbnormalWaybillView() {

    }

    @Override
    public void showNonAbnormalWaybillView() {

    }

    @Override
    public void showApplyMeasureSuccess() {

    }

    @Override
    public void showUploadAbnormalWaybillInfoSuccess() {

    }

    @Override
    public void updateWaybiiDetailStatusSuccess() {
        // After a status change, both the detail and the step list are fetched again. Together
        // these redraw the fields and the buttons for the new status.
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
    public void showSignSuccessView() {
        ToastUtils.showShortToast("签到成功");

        // Sign-in, appointment and out-gate reapply successes reload only the detail. The step
        // list follows through setShowTrackingPointView unless the status is -1.
        presenter.findWaybillDetail(mTaskId);
    }

    @Override
    public void appointTimeIntoFactorySuccess() {
        ToastUtils.showShortToast("预约成功");
        presenter.findWaybillDetail(mTaskId);
    }

    @Override
    public void reapplyOutGateCodeSuccessView() {
        ToastUtils.showShortToast("重新提交成功");
        presenter.findWaybillDetail(mTaskId);
    }

    @Override
    public void showHotSendReasonView(DicListInfo data) {
        // The reason dictionary is passed to the reusable hot-send dialog, so later openings show
        // the loaded reasons.
        alertDialogHotSend.setReason(data);
    }

    @Override
    public void uploadHotSendInfoSuccess() {
        ToastUtils.showShortToast("上传热送成功");
        presenter.findWaybillDetail(mTaskId);
    }

    @Override
    public void showNetWeightOverRunView(String messageStr) {
        // A new one-button dialog is built for each over-limit message; its button only closes it.
        final OneButtonDialog dialog = new OneButtonDialog(this);
        dialog.setMessage(messageStr, R.color.common_blue);
        dialog.setButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showAutoOrderStatus(AutoOrderInfo autoOrderInfo) {
        mAutoOrderInfo = autoOrderInfo;
    }

    @Override
    public void showUploadUnloadSuccessView() {
        // In auto-accept mode with automatic dispatch status 1, the driver chooses to pause or
        // continue. unloadFinish and uploadPounds post AutoDispatch Off when their dialog opens,
        // so "continue" turns it back On here. "Pause" keeps it off and saves status 2.
        if (mData.getReceivingMode() == 4) { //自动接单模式
            if (mAutoOrderInfo != null && mAutoOrderInfo.getAutomaticDispatchStatus() == 1) {
                AlertDialogContinueDispatch dialog = new AlertDialogContinueDispatch(this);
                // A fuel value of "4" adds the mileage input; any other value, or null, hides it.
                dialog.setShowRange(TextUtils.equals("4", mAutoOrderInfo.getVehicleFuel())); //如果车辆燃料为电 显示里程充电输入框
                dialog.setListener(new AlertDialogContinueDispatch.OnClickButtonListener() {
                    @Override
                    public void onPause() {
                        // The change is made on the cached mAutoOrderInfo object and saved through
                        // the presenter.
                        mAutoOrderInfo.setAutomaticDispatchStatus(2); // 暂停接单
                        presenter.setAutoOrder(mAutoOrderInfo);
                        dialog.dismiss();
                    }

                    @Override
                    public void onContinue(String mileage) {
                        // Dispatch is switched back on first. The remaining mileage is parsed and
                        // saved only when the field is not empty, so an empty entry keeps the
                        // stored value.
                        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.On));
                        if (!TextUtils.isEmpty(mileage)) {// 充电里程 不为空 设置充电里程
                            mAutoOrderInfo.setSurplusRechargeMileage(Double.valueOf(mileage));
                            presenter.setAutoOrder(mAutoOrderInfo);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
        // The reload runs whether or not the dispatch dialog was shown; the dialog does not wait
        // for it.
        presenter.findWaybillDetail(mTaskId);
        presenter.findWaybillTrackingStatus(mTaskId);
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        // Taps closer together than AppUtils.isFastDoubleClick allows are dropped, so one tap
        // opens one dialog.
        if (AppUtils.isFastDoubleClick())
            return;

        switch (view.getId()) {
            case R.id.item_tracking_point__re_upload:
                // The step code chooses the reupload dialog type: step 3 opens "3", step 5 opens
                // "4", step 102 opens "7". uploadLoadOrUnloadInfo sends "3" with flag "1" and both
                // "4" and "7" with flag "0". Any other step code ignores the tap.
                if (mList.get(position).getStepCode() == 3) {
                    alertDialogLoadOrUnloadInfo.setData("3", mData);
                    alertDialogLoadOrUnloadInfo.setInfoType(mData);

                    alertDialogLoadOrUnloadInfo.show();
                } else if (mList.get(position).getStepCode() == 5) {
                    alertDialogLoadOrUnloadInfo.setData("4", mData);
                    alertDialogLoadOrUnloadInfo.setInfoType(mData);

                    alertDialogLoadOrUnloadInfo.show();
                } else if (mList.get(position).getStepCode() == 102) {
                    alertDialogLoadOrUnloadInfo.setData("7", mData);
                    alertDialogLoadOrUnloadInfo.setInfoType(mData);

                    alertDialogLoadOrUnloadInfo.show();
                }
                break;
            case R.id.item_tracking_point__photo:
                // The photo viewer opens only when the row has a non-empty photo URL.
                if (!TextUtils.isEmpty(mList.get(position).getPhotoUrl())) {
                    AppConfig.goToPhotoActivity(WaybillDetailOldActivity.this, mList.get(position).getPhotoUrl());
                }
                break;
            case R.id.item_tracking_point__supply_upload:
                // Type "5" supplements loading data afterwards and ends in
                // findWaybillCompleteInfo.
                alertDialogLoadOrUnloadInfo.setData("5", mData);
                alertDialogLoadOrUnloadInfo.setInfoType(mData);
                alertDialogLoadOrUnloadInfo.show();
                break;
            case R.id.item_tracking_point__out_gate_code_content:
                goToOutGateCodeDetailActivity();
                break;
            case R.id.item_tracking_point__hot_send__all_photo:
            case R.id.item_tracking_point__hot_send__photo:
                // Both the single photo and the "all photos" view open the full set of up to five
                // hot-send photos for that row.
                goToHotSendPhoto(position);
                break;
            case R.id.item_tracking_point__hot_send__reupload:
                // The dialog is prefilled from the row: the unload time as text, joined with an
                // empty string, and the recorded reason.
                alertDialogHotSend.setData(mList.get(position).getHeadInfoDTO().getUnLoadTime() + "", mList.get(position).getHeadInfoDTO().getHeadReason());
                alertDialogHotSend.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isFastDoubleClick())
            return;

        switch (view.getId()) {
            case R.id.activity_waybill_detail_old__call:
                if (mData == null) return;
                // Status 2 or below, including -1, dials the loading point; higher statuses dial
                // the unloading point. For example, status 3 calls the unloading phone.
                if (mData.getTaskStatus() <= 2) { // 装点
                    showCallPhoneDialog(mData.getLoadingPhone());
                } else { // 卸点
                    showCallPhoneDialog(mData.getUnloadingPhone());
                }
                break;
            case R.id.activity_waybill_detail_old__cancel:
                showCancelDialog();
                break;
            case R.id.activity_waybill_detail_old__arrive_load:
            // Both arrival buttons run the same location flow. The current task status then picks
            // the loading or unloading place id.
            case R.id.activity_waybill_detail_old__arrive_unload:
                signLoadOrUnloadPlace(mData.getTaskStatus());
                break;
            case R.id.activity_waybill_detail_old__load_finish:
                loadFinish();
                break;
            case R.id.activity_waybill_detail_old__unload_finish:
                unloadFinish();
                break;
            case R.id.activity_waybill_detail_old__sign:
                doSign();
                break;
            case R.id.activity_waybill_detail_old__into_gate:
            case R.id.activity_waybill_detail_old__out_gate:
                showAlertDialogAppointGate();
                break;
            // All four appointment buttons, in the header and in the bottom bar, open the same
            // dialog, and it sends a new appointment time.
            case R.id.activity_waybill_detail_old__appoint_into_factory:
            case R.id.activity_waybill_detail_old__reappoint_into_factory:
            case R.id.activity_waybill_detail_old__appoint_enter_factory:
            case R.id.activity_waybill_detail_old__reappoint:
                showAlertIntoFactoryAppoint();
                break;
            case R.id.activity_waybill_detail_old__apply_out_gate_code:
                goToApplyOutGateCodeActivity();
                break;
            case R.id.activity_waybill_detail_old__reapply_out_gate_code:
                goToReapplyOutGateCode();
                break;
            case R.id.activity_waybill_detail_old__out_gate_code:
            case R.id.activity_waybill_detail_old__out_gate_code_detail:
                // The header code text gets its click listener only in setUpdateOutCodeView, once
                // an out-gate code value exists.
                goToOutGateCodeDetailActivity();
                break;
            case R.id.activity_waybill_detail_old__unload_pounds:
                uploadPounds();
                break;
            case R.id.activity_waybill_detail_old__unload_hot_send:
                // A new hot-send entry starts with empty fields, unlike the row reupload, which
                // prefills the last values.
                alertDialogHotSend.setData("", "");
                alertDialogHotSend.show();
                break;
            default:
                break;
        }
    }

    private void setWaybillIdView(WayDetailInfo data) {
        Logic_Waybill.setWaybillIdView(data, mWaybillIdTV);
    }


    private void setGoodsOwnerView(WayDetailInfo data) {
        // The owner row is hidden when the value is null or empty and shown with the value
        // otherwise.
        if (TextUtils.isEmpty(data.getGoodsOwner())) {
            mGoodsOwnerLlt.setVisibility(View.GONE);
        } else {
            mGoodsOwnerLlt.setVisibility(View.VISIBLE);
            mGoodsOwnerTV.setText(data.getGoodsOwner());
        }
    }

    private void setStartTimeView(WayDetailInfo data) {
        // bizType 5 hides the start-time row. Below status 3 the row shows the forecast loading
        // time with its label; from status 3 on it shows the actual loading time.
        if (data.getBizType() == 5) {
            mStartTimeLlt.setVisibility(View.GONE);
        } else {
            mStartTimeLlt.setVisibility(View.VISIBLE);
            if (data.getTaskStatus() < 3) {
                mStartTimeTextTV.setText(R.string.plan_load_time_);
                // An empty or null time is shown as it is. Only a non-empty value goes through
                // DateUtils.SwitchCreateTime.
                mStartTimeTV.setText(TextUtils.isEmpty(data.getForecastLoadingTime()) ? data.getForecastLoadingTime() : DateUtils.SwitchCreateTime(data.getForecastLoadingTime()));
            } else {
                mStartTimeTextTV.setText(R.string.load_time_);
                mStartTimeTV.setText(TextUtils.isEmpty(data.getLoadingTime()) ? data.getLoadingTime() : DateUtils.SwitchCreateTime(data.getLoadingTime()));
            }

        }

    }

    private void setEndTimeView(WayDetailInfo data) {
        if (data.getBizType() == 5) {
            mUnloadTimeLlt.setVisibility(View.GONE);
        } else {
            // The unload time row appears only from status 5 on, and never for bizType 5.
            if (data.getTaskStatus() >= 5) {
                mUnloadTimeLlt.setVisibility(View.VISIBLE);
                mEndTimeTV.setText(TextUtils.isEmpty(data.getUnloadingTime()) ? data.getUnloadingTime() : DateUtils.SwitchCreateTime(data.getUnloadingTime()));
            } else {
                mUnloadTimeLlt.setVisibility(View.GONE);
            }
        }
    }

    private void setAppointIntoFactoryView(WayDetailInfo data) {
        // bizTypes 5, 3 and 2 each have their own rule for the two header appointment buttons. Any
        // other type leaves those buttons as they already are.
        if (data.getBizType() == 5) {
            Logic_Waybill.setBGProductAppointIntoFactoryView(data, mAppointIntoFactoryBtn, mReappointIntoFactoryBtn);
        } else if (data.getBizType() == 3) {
            Logic_Waybill.setBGSaleAppointIntoFactoryView(data, mAppointIntoFactoryBtn, mReappointIntoFactoryBtn);
        } else if (data.getBizType() == 2) {
            Logic_Waybill.setBGPurchAppointIntoFactoryView(data, mAppointIntoFactoryBtn, mReappointIntoFactoryBtn);
        }
    }

    private void setTransUnitPriceView(WayDetailInfo data) {
        // The unit price row is used only for bizType 5. The suffix comes from the driver pricing
        // mode: price 35 in mode 1 shows "35元/吨", and in mode 3 or an unknown mode it shows just
        // "35".
        if (data.getBizType() != 5) {
            mTransportUnitPriceLlt.setVisibility(View.GONE);
        } else {
            mTransportUnitPriceLlt.setVisibility(View.VISIBLE);
            String unit = "";
            switch (data.getDriverPricingMode()) {
                case 1://1-单价计费
                    unit = "元/吨";
                    break;
                case 2: // 2-台班计费
                    unit = "元/台班";
                    break;
                // Placing default before cases 4 and 6 does not change matching, because Java
                // compares all case labels first. Only mode 3 and unlisted modes fall to the
                // shared break.
                case 3:
                default:
                    break;
                case 4:// 4-包车计费
                    unit = "元/车";
                    break;
                case 6: // 6-车次计费
                    unit = "元/车次";
                    break;
            }
            // The price is joined to the unit as text, so the price getter's own string form
            // decides the digits shown.
            mTransportUnitPriceTV.setText(data.getTransactionPrice() + unit);
        }
    }

    private void setOutGateCodeView(WayDetailInfo data) {
        // The code row shows only for bizType 5 with electronic access 1. Its placeholder text is
        // replaced by setUpdateOutCodeView once the steps arrive.
        if (data.getBizType() == 5 && 1 == data.getWhetherElecAccess()) {
            mOutGateCodeLlt.setVisibility(View.VISIBLE);
            mOutGateCodeTV.setText("待申请");
        } else {
            mOutGateCodeLlt.setVisibility(View.GONE);
        }
    }

    private void setWaybillStatusView(WayDetailInfo data) {
        // Each helper sets one area from the task status. The tracking helper also starts the step
        // request that later drives the buttons.
        setShowCancelShowView(data);
        setShowReviewView(data);
        setShowTrackingPointView(data);
        setShowCancelAndNextButtonLltView(data);

        setShowExpenseCostInfoView(data);
    }

    private void openOrCloseUploadRoute(WayDetailInfo data) {
        if (data.getTaskStatus() == 2 ||
                data.getTaskStatus() == 3) {
            // Traces are uploaded only while the task status is 2 or 3. A reload replaces the
            // pending post, so one loop runs; any other status removes it and stops the loop.
            handler.removeCallbacks(uploadRunnable);
            handler.post(uploadRunnable);
        } else {
            // Any status other than 2 or 3 cancels the pending upload, so leaving those states
            // stops the two-minute loop.
            handler.removeCallbacks(uploadRunnable);
        }
    }

    private void setShowCancelShowView(WayDetailInfo data) {
        // Status -1 is the only one that shows the cancelled marker; setShowTrackingPointView
        // hides the step list for the same status.
        if (data.getTaskStatus() == -1) {
            mCancelShowBtn.setVisibility(View.VISIBLE);
        } else {
            mCancelShowBtn.setVisibility(View.GONE);
        }
    }

    private void setShowReviewView(WayDetailInfo data) {
        // The review block shows only at status 5.
        if (data.getTaskStatus() == 5) {

            mReviewLlt.setVisibility(View.VISIBLE);
        } else {
            mReviewLlt.setVisibility(View.GONE);
        }
    }

    private void setShowTrackingPointView(WayDetailInfo data) {
        if (data.getTaskStatus() == -1) {
            mTrackingPointLlt.setVisibility(View.GONE);
        } else {
            mTrackingPointLlt.setVisibility(View.VISIBLE);
            // The id comes from the loaded detail, not from mTaskId. Its reply, in
            // showWaybiiStatusView, is what sets the buttons.
            presenter.findWaybillTrackingStatus(data.getTaskId());
        }

    }

    private void setWaybillButtonView(WayDetailInfo data) {
        // Every action button is hidden first, so buttons from an earlier status never stay. Only
        // statuses 1 to 4 then show any, and status 2 shows just the load-finish button.
        invisableAllWaybillButton();
        switch (data.getTaskStatus()) {
            case 1:
                setArriveLoadBtnView();
                break;
            case 2:
                mLoadFinishBtn.setVisibility(View.VISIBLE);
                break;
            case 3:
                setArriveUnloadBtnView();
                break;
            case 4:
                setUnloadFinishBtnView(data);
                break;
            default:
                break;
        }
    }


    private void setUpdateOutCodeView() {
        // Only step 101 matters here, and only for bizType 5. If several 101 steps exist, the last
        // one decides the text.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getStepCode() == 101) {
                if (TextUtils.isEmpty(mList.get(i).getStepExtrValue())) {
                    // With no code value: step status "-1" gives the failure text, any other
                    // non-empty status except "1" gives the in-progress text, and an empty status
                    // or "1" gives the to-apply text.
                    if (!TextUtils.isEmpty(mList.get(i).getStepStatus()) && Integer.valueOf(mList.get(i).getStepStatus()) != 1) {
                        if (Integer.valueOf(mList.get(i).getStepStatus()) == -1) {
                            if (mData.getBizType() == 5)
                                mOutGateCodeTV.setText("申请失败");
                        } else {
                            if (mData.getBizType() == 5)
                                mOutGateCodeTV.setText("申请中");
                        }
                    } else {
                        if (mData.getBizType() == 5)
                            mOutGateCodeTV.setText("待申请");
                    }

                } else {
                    if (mData.getBizType() == 5) {
                        // Once a code exists, it is shown with a view label, and the text becomes
                        // clickable so onClick can open the code detail.
                        mOutGateCodeTV.setText(mList.get(i).getStepExtrValue() + "        查看");
                        mOutGateCodeTV.setOnClickListener(this);
                    }
                }
            }
        }
    }

    private void invisableAllWaybillButton() {
        // The cancelled marker is not in this list; setShowCancelShowView controls it separately.
        mCancelBtn.setVisibility(View.GONE);
        mArriveLoadBtn.setVisibility(View.GONE);
        mLoadFinishBtn.setVisibility(View.GONE);
        mArriveUnloadBtn.setVisibility(View.GONE);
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

    private void setArriveLoadBtnView() {
        // Without electronic bill sync (0), or for any bizType other than 3, the driver sees
        // cancel and arrive-at-loading. Only bizType 3 with sync goes through the appointment
        // chain below, and that chain reads only the first appointment.
        if (mData.getWheElecBillOfLadingSync() == 0) {
            mCancelBtn.setVisibility(View.VISIBLE);
            mArriveLoadBtn.setVisibility(View.VISIBLE);
        } else {
            if (mData.getBizType() != 3) {
                mCancelBtn.setVisibility(View.VISIBLE);
                mArriveLoadBtn.setVisibility(View.VISIBLE);
            } else {
                // No appointment, or a first appointment with an empty date, offers a first
                // appointment together with cancel.
                if (mData.getAppointmentDTOList() == null || mData.getAppointmentDTOList().size() == 0) {
                    mCancelBtn.setVisibility(View.VISIBLE);
                    mAppointEnterFactoryBtn.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(mData.getAppointmentDTOList().get(0).getAppointmentDate())) {
                    mCancelBtn.setVisibility(View.VISIBLE);
                    mAppointEnterFactoryBtn.setVisibility(View.VISIBLE);
                } else if (mData.getAppointmentDTOList() == null || mData.getAppointmentDTOList().size() == 0) {
                    mCancelBtn.setVisibility(View.VISIBLE);
                    mReappointBtn.setVisibility(View.VISIBLE);
                } else if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 5) {
                    mCancelBtn.setVisibility(View.VISIBLE);
                    mReappointBtn.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(mData.getAppointmentDTOList().get(0).getBatchStat())) {
                    if (TextUtils.equals(mData.getAppointmentDTOList().get(0).getBatchStat(), "02")) {
                        mCancelBtn.setVisibility(View.VISIBLE);
                    } else if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() != 1) {
                        if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 2) {
                            mArriveLoadBtn.setVisibility(View.VISIBLE);
                        } else if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 3 || mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 4) {
                            mArriveLoadBtn.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 0) {
                    // With an empty batch state, appointment status 0 asks for sign-in, and every
                    // other status goes straight to arrive-at-loading.
                    mCancelBtn.setVisibility(View.VISIBLE);
                    mSignBtn.setVisibility(View.VISIBLE);
                } else {
                    mArriveLoadBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setArriveUnloadBtnView() {
        // bizTypes 3 and 5 with electronic access 1 need the out-gate code flow before the arrival
        // button can appear. Without electronic access they get the arrival button directly.
        if (mData.getBizType() == 3 || mData.getBizType() == 5) {
            if (1 == mData.getWhetherElecAccess()) {
                int status = 0;//0-出闸后弹出按钮 1-申请出门证 2-重新申请出门证 3-查看出厂证码
                // The last step 101 sets status. A code value gives 0, an empty or "1" step status
                // gives 1, "-1" gives 2, and any other step status gives 3. With no step 101,
                // status stays 0. For example, step status "-1" with no code shows the reapply
                // button.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getStepCode() == 101) {
                        if (TextUtils.isEmpty(mList.get(i).getStepExtrValue())) {
                            if (!TextUtils.isEmpty(mList.get(i).getStepStatus()) && Integer.valueOf(mList.get(i).getStepStatus()) != 1) {
                                if (Integer.valueOf(mList.get(i).getStepStatus()) == -1) {
                                    status = 2;
                                } else {
                                    status = 3;
                                }
                            } else {
                                status = 1;
                            }
                        } else {
                            status = 0;
                        }
                    }
                }
                // Each status maps to exactly one button, following the mapping in the comment on
                // the status variable above.
                switch (status) {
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
                    default:
                        break;
                }
            } else {
                mArriveUnloadBtn.setVisibility(View.VISIBLE);
            }
        } else {
            // Other bizTypes follow the appointment chain only when electronic bill sync is on,
            // and they read only the first appointment.
            if (mData.getWheElecBillOfLadingSync() == 0) {
                mArriveUnloadBtn.setVisibility(View.VISIBLE);
            } else {
                // A missing appointment, or one without a date, offers the appointment button;
                // appointment status 5 offers the reappointment button.
                if (mData.getAppointmentDTOList() == null || mData.getAppointmentDTOList().size() == 0) {
                    mAppointEnterFactoryBtn.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(mData.getAppointmentDTOList().get(0).getAppointmentDate())) {
                    mAppointEnterFactoryBtn.setVisibility(View.VISIBLE);
                } else if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 5) {
                    mReappointBtn.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(mData.getAppointmentDTOList().get(0).getBatchStat())) {
                    if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 0) {
                        mSignBtn.setVisibility(View.VISIBLE);
                    } else {
                        mArriveUnloadBtn.setVisibility(View.VISIBLE);
                    }
                } else if (!TextUtils.isEmpty(mData.getAppointmentDTOList().get(0).getBatchStat()) &&
                        !TextUtils.equals(mData.getAppointmentDTOList().get(0).getBatchStat(), "02")) {
                    // With a batch state that is not "02", appointment statuses 1 to 4 all show
                    // arrive-at-unloading. Other statuses, and batch state "02", show nothing.
                    if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 1) {
                        mArriveUnloadBtn.setVisibility(View.VISIBLE);
                    } else if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 2) {
                        mArriveUnloadBtn.setVisibility(View.VISIBLE);
                    } else if (mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 3 || mData.getAppointmentDTOList().get(0).getAppointmentStatus() == 4) {
                        mArriveUnloadBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private void setUnloadFinishBtnView(WayDetailInfo data) {
        // Non-hot bizType 5 waybills finish unloading directly. Hot-delivery ones must first
        // complete step 102 (pounds) and then step 103 (hot send), and each unfinished step shows
        // its own upload button.
        if (data.getBizType() == 5) {
            if (data.getWheHotDelivery() == 0) {// 0 - 非热送
                mUnloadFinishBtn.setVisibility(View.VISIBLE);
            } else {
                // The first step 102 whose status is empty or not "1" shows the pounds button and
                // ends the method, so the hot-send check is never reached while pounds are
                // pending.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getStepCode() == 102) {
                        if (TextUtils.isEmpty(mList.get(i).getStepStatus()) || Integer.valueOf(mList.get(i).getStepStatus()) != 1) {
                            mUploadPoundsBtn.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                }
                // When both steps are done, or missing from the list, no button is shown at status
                // 4.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getStepCode() == 103) {
                        if (TextUtils.isEmpty(mList.get(i).getStepStatus()) || Integer.valueOf(mList.get(i).getStepStatus()) != 1) {
                            mUploadHotSendBtn.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                }
            }
        } else {
            mUnloadFinishBtn.setVisibility(View.VISIBLE);
            // The same test, a loading photo plus a non-zero loading weight, is also checked again
            // in unloadFinish when a pricing mode is 1.
            if (!TextUtils.isEmpty(data.getLoadingPhotoUrl()) && data.getLoadingActualWeight() != 0) {
                // 已上传装车信息时，卸车完成按钮可以点击
                mUnloadFinishBtn.setEnabled(true);
                mUnloadFinishBtn.setClickable(true);
            }
        }
    }

    private void setShowCancelAndNextButtonLltView(WayDetailInfo data) {
        // The bottom button bar is visible only for statuses 1 to 4, the same statuses for which
        // setWaybillButtonView shows buttons.
        if (data.getTaskStatus() >= 1 && data.getTaskStatus() <= 4) {
            mChangeStatusButtonFlt.setVisibility(View.VISIBLE);
        } else {
            mChangeStatusButtonFlt.setVisibility(View.GONE);
        }
    }

    private void setShowExpenseCostInfoView(WayDetailInfo data) {
        // The cost block appears from status 6 on. The weight label and value depend on the driver
        // pricing mode, while the deduction, compensation and payable lines are the same in all
        // three branches.
        if (data.getTaskStatus() < 6) {
            mExpenseCostInfoLlt.setVisibility(View.GONE);
        } else {
            mExpenseCostInfoLlt.setVisibility(View.VISIBLE);
            // Pricing mode 2 shows the number of shifts where the other modes show a weight.
            if (data.getDriverPricingMode() == 2) {
                mCheckUnloadingWeightTextTV.setText("核算台班：");
                mCheckUnloadingWeightTV.setText(data.getNumberOfShifts() + "个");

                mDeductionTV.setText(MathUtils.toTwoPoint(data.getOtherDeduction() + data.getTaskFuelCharge() + data.getLossDeduction()) + "元");
                mCompensationTV.setText(MathUtils.toTwoPoint(data.getCompensation()) + "元");
                mExpensesPayableTV.setText(MathUtils.toTwoPoint(data.getExpensesPayable()) + "元");
            } else if (data.getDriverPricingMode() == 4 || data.getDriverPricingMode() == 6) {
                mCheckUnloadingWeightTextTV.setText("核算重量：");
                mCheckUnloadingWeightTV.setText(data.getCheckUnloadingWeight() + "吨");

                mDeductionTV.setText(MathUtils.toTwoPoint(data.getOtherDeduction() + data.getTaskFuelCharge() + data.getLossDeduction()) + "元");
                mCompensationTV.setText(MathUtils.toTwoPoint(data.getCompensation()) + "元");
                mExpensesPayableTV.setText(MathUtils.toTwoPoint(data.getExpensesPayable()) + "元");
            } else {
                // With check standard 1 the loading weight is shown, with 2 the unloading weight,
                // and with 4 the smaller of the two: 30.5 and 30.2 show "30.2吨". Any other
                // standard leaves the weight text unchanged.
                if (data.getCheckStandard() == 1) {
                    mCheckUnloadingWeightTV.setText(data.getCheckLoadingWeight() + "吨");
                } else if (data.getCheckStandard() == 2) {
                    mCheckUnloadingWeightTV.setText(data.getCheckUnloadingWeight() + "吨");
                } else if (data.getCheckStandard() == 4) {
                    mCheckUnloadingWeightTV.setText((data.getCheckLoadingWeight() < data.getCheckUnloadingWeight() ? data.getCheckLoadingWeight() : data.getCheckUnloadingWeight()) + "吨");
                }

                // The deduction shown is other deduction plus fuel charge plus loss deduction, for
                // example 10 + 5.5 + 2 = 17.5, passed through MathUtils.toTwoPoint.
                mDeductionTV.setText(MathUtils.toTwoPoint(data.getOtherDeduction() + data.getTaskFuelCharge() + data.getLossDeduction()) + "元");
                mCompensationTV.setText(MathUtils.toTwoPoint(data.getCompensation()) + "元");
                mExpensesPayableTV.setText(MathUtils.toTwoPoint(data.getExpensesPayable()) + "元");
            }
        }
    }

    private void loadFinish() {
        // bizType 5 with a loading bill opens dialog type "1-1", and without one it finishes
        // loading with no picture. All other types open type "1". Types "1" and "1-1" both end in
        // findWaybillFinishLoad.
        if (mData.getBizType() == 5) {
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

    private void unloadFinish() {
        // When either pricing mode is 1 and the loading photo or loading weight is missing,
        // unloading is blocked with a toast. For example, customer mode 1 with weight 0 stops
        // here. bizType 5 applies this only when its loading-bill flag is 1.
        if (mData.getBizType() != 5) {
            if ((mData.getCustomerPricingMode() == 1 || mData.getDriverPricingMode() == 1) && (TextUtils.isEmpty(mData.getLoadingPhotoUrl()) || mData.getLoadingActualWeight() == 0)) {
                ToastUtils.showShortToast("请先补充上传装车信息");
                return;
            }
        } else {
            if (mData.getWheLoadingBill() == 1) {
                if ((mData.getCustomerPricingMode() == 1 || mData.getDriverPricingMode() == 1) && (TextUtils.isEmpty(mData.getLoadingPhotoUrl()) || mData.getLoadingActualWeight() == 0)) {
                    ToastUtils.showShortToast("请先补充上传装车信息");
                    return;
                }
            }
        }

        // Type "2" ends in findWaybillFinishUnload, the same call that uploadPounds' type "6"
        // reaches.
        alertDialogLoadOrUnloadInfo.setData("2", mData);
        alertDialogLoadOrUnloadInfo.setInfoType(mData);

        alertDialogLoadOrUnloadInfo.show();

        // Auto dispatch is turned off when the dialog opens, not when the upload succeeds.
        // showUploadUnloadSuccessView can turn it back on.
        if (mData.getReceivingMode() == 4) { //自动接单模式
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.Off));
        }
    }

    private void showCancelDialog() {
        // Only "yes" sends the cancel request; its success arrives in showCancelWaybillSuccess,
        // which closes the screen.
        Tools.commonDialogTwoBtn(this, "温馨提示", "是否确定取消运单", "是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.findWaybillCancel(mTaskId);
            }
        }, "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }


    private void showAlertDialogAppointGate() {
        // A new dialog is built on every tap, showing the guard list, the appointment list and the
        // failure reason from the current detail.
        AlertDialogAppointGate alertDialogAppointGate = new AlertDialogAppointGate(this);
        alertDialogAppointGate.setData(mData.getEntrustmentFormGuardDTOList(), mData.getAppointmentDTOList(), mData.getAscFailReason());
        alertDialogAppointGate.show();
    }

    private void showAlertIntoFactoryAppoint() {
        // The dialog and its listener are created once. The time picker is built only when the
        // driver first opens time selection.
        if (alertIntoFactoryAppoint == null) {
            alertIntoFactoryAppoint = new AlertIntoFactoryAppoint(this);
            alertIntoFactoryAppoint.setListener(new AlertIntoFactoryAppoint.OnClickSelectTimeListener() {
                @Override
                public void onSelectTime(View view) {
                    // The picker is anchored to the tapped view each time it is shown.
                    if (pvTime == null) {
                        initTimePicker();
                    }
                    pvTime.show(view);
                }

                @Override
                public void onConfirm(String appointTime) {
                    // ":00" is appended to the chosen text before it is sent, giving the request a
                    // seconds field the picker does not have.
                    String time = appointTime + ":00";
                    presenter.appointTimeIntoFactory(mTaskId, time);
                }
            });
        }
        alertIntoFactoryAppoint.show();
    }

    private TimePickerViews pvTime;

    private void initTimePicker() { // 初始化时间选择器

        // Both calendars are set one month ahead of now.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        startDate.add(Calendar.MONTH, 1);
        endDate.setTime(startDate.getTime());

        // The picker allows hours 0 through 23 and calls back with the date the driver picks.
        pvTime = getTimePickerBuilder(startDate, endDate, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The pick is formatted and placed into the appointment dialog, whose confirm then
                // sends it through onConfirm.
                alertIntoFactoryAppoint.setData(DateUtils.DateToStringYYYY_MM_DD__HH_MM(date));
            }
        }, 0, 23);

        // Dialog-mode pickers provide a Dialog. When there is one, it is restyled to sit at the
        // bottom of the screen.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            showDialogWindow(mDialog, pvTime);
        }
    }

    private void showDialogWindow(Dialog mDialog, TimePickerViews pvTime) {
        // The picker content spans the full width with no side margins and is held at the bottom
        // of its container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        //自定义边距
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvTime.getDialogContainerLayout().setLayoutParams(params);

        // The window gets the library's slide animation, bottom gravity and a 0.3 dim behind it.
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            dialogWindow.setDimAmount(0.3f);
        }
    }

    private TimePickerViews getTimePickerBuilder(Calendar startCalendar, Calendar endCalendar, OnTimeSelectListener timeSelectListener, int startHour, int endHour) {
        // The columns show year, month, day, hour and minute, without seconds, in a dialog with
        // five visible rows, double line spacing and faded edge items.
        return new TimePickerBuilder(this, timeSelectListener)
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)//是否显示为对话框样式
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setHours(startHour, endHour)
                .isAlphaGradient(true)
                .build();
    }

    private void signLoadOrUnloadPlace(int taskStatus) {
        // Without both location permissions the flow stops after a toast, before any location
        // request.
        if (!PermissionUtils.CheckPermissions(this, needPermissions)) {
            ToastUtils.showShortToast("需要开启定位权限");
            return;
        }

        // A new LocationManager is made for each tap. The fence check receives the place id and
        // the coordinates as strings, longitude first.
        LocationManager locationManager = new LocationManager(this);
        locationManager.getLocation(new LocationManager.OnLocationCallBack() {
            @Override
            public void onLocation(double latitude, double longitude) {
                // Status 1 checks against the loading place and status 3 against the unloading
                // place. Any other status gets a location but sends nothing.
                if (1 == taskStatus) {
                    presenter.checkFenceRadius(taskStatus, mData.getLoadingPlaceId(), longitude + "", latitude + "");
                } else if (3 == taskStatus) {
                    presenter.checkFenceRadius(taskStatus, mData.getUnloadingPlaceId(), longitude + "", latitude + "");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // A failed location lookup shows its error message, with one button that cancels
                // and one that opens the system location-source settings.
                PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(WaybillDetailOldActivity.this, R.style.Theme_GeneralDialog);
                dialog.setContent(errorMsg, getResources().getColor(R.color.common_blue));
                dialog.showLeftButton("取消",
                        view -> dialog.dismiss(), getResources().getColor(R.color.font_grey_wheel));
                dialog.showRightButton("去打开", view -> {
                    dialog.dismiss();
                    // This is the system action for the location-source settings screen.
                    Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    WaybillDetailOldActivity.this.startActivity(intent);
                }, getResources().getColor(R.color.common_blue));
                dialog.show();
            }
        });
    }

    private void doSign() {
        // The sign-in dialog is created once. Each confirm repeats the permission check and gets a
        // new location.
        if (alertDialogSign == null) {
            alertDialogSign = new AlertDialogSign(this);
            alertDialogSign.setListener(new AlertDialogSign.OnClickButtonListener() {
                @Override
                public void onConfirm() {
                    if (!PermissionUtils.CheckPermissions(WaybillDetailOldActivity.this, needPermissions)) {
                        ToastUtils.showShortToast("需要开启定位权限");
                        return;
                    }
                    LocationManager locationManager = new LocationManager(WaybillDetailOldActivity.this);
                    locationManager.getLocation(new LocationManager.OnLocationCallBack() {
                        @Override
                        public void onLocation(double latitude, double longitude) {
                            // Unlike the fence check, sign-in sends the coordinates as numbers
                            // together with the task id. Success arrives in showSignSuccessView.
                            ReqIntoFactorySign data = new ReqIntoFactorySign();
                            data.setOrderId(mTaskId);
                            data.setLng(longitude);
                            data.setLat(latitude);
                            presenter.doSign(data);
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(WaybillDetailOldActivity.this, R.style.Theme_GeneralDialog);
                            dialog.setContent(errorMsg, getResources().getColor(R.color.common_blue));
                            dialog.showLeftButton("取消",
                                    view -> dialog.dismiss(), getResources().getColor(R.color.font_grey_wheel));
                            dialog.showRightButton("去打开", view -> {
                                dialog.dismiss();
                                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                WaybillDetailOldActivity.this.startActivity(intent);
                            }, getResources().getColor(R.color.common_blue));
                            dialog.show();
                        }
                    });
                }
            });
        }
        alertDialogSign.show();
    }

    private void goToApplyOutGateCodeActivity() {
        // Hot-delivery waybills route by ARouter path with the "task_id" extra. Others open
        // ApplyOutGateCodeActivity with the "taskId" extra. The reapply and detail helpers below
        // choose between the two paths the same way.
        if (mData.getWheHotDelivery() == 1) {
            ARouter.getInstance().build("/bsul/driver/waybill/out_gate_code_for_melt_activity").withString("task_id", mData.getTaskId()).navigation();
        } else {
            Intent intent = new Intent(WaybillDetailOldActivity.this, ApplyOutGateCodeActivity.class);
            intent.putExtra("taskId", mTaskId);
            startActivity(intent);
        }
    }

    private void goToReapplyOutGateCode() {
        // For a non-hot waybill, reapplying is a direct presenter request with no screen change;
        // its success reloads the detail.
        if (mData.getWheHotDelivery() == 1) {
            ARouter.getInstance().
                    build("/bsul/driver/waybill/out_gate_code_for_melt_activity").
                    withString("task_id", mData.getTaskId()).
                    navigation();
        } else {
            presenter.reapplyOutGateCode(mTaskId);
        }
    }

    private void goToOutGateCodeDetailActivity() {
        // For a non-hot waybill, OutGateCodeDetailActivity gets the "taskId" extra; hot-delivery
        // ones use the same ARouter path as applying.
        if (mData.getWheHotDelivery() == 1) {
            ARouter.getInstance().build("/bsul/driver/waybill/out_gate_code_for_melt_activity").withString("task_id", mData.getTaskId()).navigation();
        } else {
            Intent intent = new Intent(WaybillDetailOldActivity.this, OutGateCodeDetailActivity.class);
            intent.putExtra("taskId", mTaskId);
            startActivity(intent);
        }
    }

    private void uploadPounds() {
        // Type "6" is sent through findWaybillFinishUnload, like type "2". Auto-accept mode turns
        // dispatch off in the same way as unloadFinish.
        alertDialogLoadOrUnloadInfo.setData("6", mData);
        alertDialogLoadOrUnloadInfo.setInfoType(mData);
        alertDialogLoadOrUnloadInfo.show();
        if (mData.getReceivingMode() == 4) { //自动接单模式
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.Off));
        }
    }

    private void goToHotSendPhoto(int position) {
        // A row without hot-send info opens nothing.
        HotSendInfo info = mList.get(position).getHeadInfoDTO();
        if (info == null)
            return;
        // Only non-empty URLs are kept, in slot order. With slots 1 and 3 filled, the viewer gets
        // a list of two.
        ArrayList<String> photos = new ArrayList<>();
        if (!TextUtils.isEmpty(info.getHeadPhotoUrl()))
            photos.add(info.getHeadPhotoUrl());
        if (!TextUtils.isEmpty(info.getHeadPhotoUrl2()))
            photos.add(info.getHeadPhotoUrl2());
        if (!TextUtils.isEmpty(info.getHeadPhotoUrl3()))
            photos.add(info.getHeadPhotoUrl3());
        if (!TextUtils.isEmpty(info.getHeadPhotoUrl4()))
            photos.add(info.getHeadPhotoUrl4());
        if (!TextUtils.isEmpty(info.getHeadPhotoUrl5()))
            photos.add(info.getHeadPhotoUrl5());

        AppConfig.goToPhotoActivity(WaybillDetailOldActivity.this, photos);
    }

    private void uploadLoadOrUnloadInfo(final String type, final String selectedImagePath, final String emptyWeight, final String allyWeight, final String netWeight, final String taiBanNumber, final String taiBaiImagePath) {
        // The progress dialog covers the whole upload and is hidden on the UI thread before the
        // presenter call is made.
        showProgressDialog("上传中");
        // The single-path UploadHelper.uploadImage returns its result directly, so it runs on a
        // new thread. The presenter call is then posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both result fields are cleared first, so a submission without a given photo
                // never sends URLs left over from the previous submission.
                pingZhengPhoto = null;
                taiBanPhoto = null;
                if (!TextUtils.isEmpty(selectedImagePath))
                    pingZhengPhoto = UploadHelper.uploadImage(UploadHelper.ImageType.WayBill, selectedImagePath);

                if (!TextUtils.isEmpty(taiBaiImagePath))
                    taiBanPhoto = UploadHelper.uploadImage(UploadHelper.ImageType.WayBill, taiBaiImagePath);

                // Views and the presenter are touched only inside runOnUiThread, never on the
                // worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        String pingZhengUrlWebp = null;
                        String pingZhengUrlGzip = null;
                        // A null result leaves both URLs null, and the presenter request below is
                        // still sent with them.
                        if (pingZhengPhoto != null) {
                            pingZhengUrlWebp = pingZhengPhoto[1];
                            pingZhengUrlGzip = pingZhengPhoto[0];
                        }

                        String taiBanUrlWebp = null;
                        String taiBanUrlGzip = null;
                        if (taiBanPhoto != null) {
                            taiBanUrlWebp = taiBanPhoto[1];
                            taiBanUrlGzip = taiBanPhoto[0];
                        }

                        // The dialog type picks the request: "1"/"1-1" finish loading, "2"/"6"
                        // finish unloading, "3" reuploads with "1", "4"/"7" reupload with "0", and
                        // "5" supplements loading info. Any other type sends nothing after the
                        // progress dialog closes.
                        if (TextUtils.equals("1", type) || TextUtils.equals("1-1", type)) {
                            presenter.findWaybillFinishLoad(mTaskId, 1, emptyWeight, allyWeight, netWeight, pingZhengUrlWebp, pingZhengUrlGzip);
                        } else if (TextUtils.equals("2", type) || TextUtils.equals("6", type)) {
                            presenter.findWaybillFinishUnload(mTaskId, taiBanNumber, emptyWeight, allyWeight, netWeight, pingZhengUrlWebp, pingZhengUrlGzip, taiBanUrlWebp, taiBanUrlGzip);
                        } else if (TextUtils.equals("3", type)) {
                            // reUploadWeighingList takes the voucher URLs gzip first but the
                            // tai-ban URLs webp first, unlike findWaybillFinishUnload, which takes
                            // webp first for both. Keep each call's order when editing.
                            presenter.reUploadWeighingList(mTaskId, taiBanNumber, "1", netWeight, emptyWeight, allyWeight, pingZhengUrlGzip, pingZhengUrlWebp, taiBanUrlWebp, taiBanUrlGzip);
                        } else if (TextUtils.equals("4", type) || TextUtils.equals("7", type)) {
                            presenter.reUploadWeighingList(mTaskId, taiBanNumber, "0", netWeight, emptyWeight, allyWeight, pingZhengUrlGzip, pingZhengUrlWebp, taiBanUrlWebp, taiBanUrlGzip);
                        } else if (TextUtils.equals("5", type)) {
                            presenter.findWaybillCompleteInfo(mTaskId, 1, emptyWeight, allyWeight, netWeight, pingZhengUrlWebp, pingZhengUrlGzip);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The worker thread in uploadLoadOrUnloadInfo writes these, and the UI runnable it posts reads
     * them. Index 0 is read as the gzip URL and index 1 as the webp URL. Each submission clears
     * them first and assigns them only when a path is given.
     */
    String pingZhengPhoto[] = null;
    String taiBanPhoto[] = null;

    private void showUploadDialog(final int type) {
        // A new chooser dialog is built on every call. Type 1 is the voucher, 2 the hot-send photo
        // and 3 the tai-ban photo.
        uploadPhotoDialog = new GeneralDialogPhoto(WaybillDetailOldActivity.this, R.style.Theme_GeneralDialog);
        uploadPhotoDialog.show();
        uploadPhotoDialog.showFirstButton("手机相册",
                view -> {
                    String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    if (PermissionUtils.CheckPermissions(WaybillDetailOldActivity.this, permission)) {
                        // The gallery kind is 2, 22 or 222 for types 1, 2 and 3; any other type
                        // falls back to 2. When the storage permission check fails, the chooser
                        // stays open and no picker starts.
                        int requestType = 2;
                        if (type == 1)
                            requestType = 2;
                        else if (type == 2)
                            requestType = 22;
                        else if (type == 3)
                            requestType = 222;
                        openPhoto(requestType);
                        uploadPhotoDialog.dismiss();
                    }
                });
        uploadPhotoDialog.showSecondButton("相机拍照",
                view -> {
                    String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                    if (PermissionUtils.CheckPermissions(WaybillDetailOldActivity.this, permission)) {
                        // The camera also needs the camera permission. The kinds 1, 11 and 111
                        // follow the same type mapping, and any other type falls back to 1.
                        int requestType = 1;
                        if (type == 1)
                            requestType = 1;
                        else if (type == 2)
                            requestType = 11;
                        else if (type == 3)
                            requestType = 111;
                        openPhoto(requestType);
                        uploadPhotoDialog.dismiss();
                    }
                });
        uploadPhotoDialog.showThreeButton("取消",
                view -> {
                    uploadPhotoDialog.dismiss();
                });
    }

    // 打开相机或相册
    private void openPhoto(int kind) {
        // The camera writes straight into the file kept in photo, so onActivityResult reads that
        // file rather than the returned intent.
        if (1 == kind || 11 == kind || 111 == kind) { // 相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 指定照片存储位置
            photo = FileUtils.getImageCacheFile();
            // The parent folders are created so the camera app can write the file.
            photo.getParentFile().mkdirs();
            Uri imageUri;
            if (Build.VERSION.SDK_INT > 23 && this.getApplicationInfo().targetSdkVersion > 23) {
                imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", photo);
            } else {
                imageUri = Uri.fromFile(photo);
            }

            // EXTRA_OUTPUT tells the capture app to store the full-size image at this URI.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            int r = 0;
            if (kind == 1)
                r = CAMERA_REQUEST_CODE;
            else if (kind == 11)
                r = HOT_SEND_CAMERA_REQUEST_CODE;
            else if (kind == 111)
                r = TAI_BAN_CAMERA_REQUEST_CODE;
            startActivityForResult(intent, r);
        } else if (2 == kind || 22 == kind || 222 == kind) { // 相册
            // ACTION_PICK on external image storage lets the driver choose an existing picture,
            // which comes back as a content URI in the result intent.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

            int r = 0;
            if (kind == 2)
                r = IMAGE_REQUEST_CODE;
            else if (kind == 22)
                r = HOT_SEND_IMAGE_REQUEST_CODE;
            else if (kind == 222)
                r = TAI_BAN_IMAGE_REQUEST_CODE;
            startActivityForResult(intent, r);
        }
    }

    File photo;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by request code alone. Camera codes compress the photo file in place
        // at quality 80, and gallery codes copy the picked image compressed into a new cache file.
        // Either way, the path goes to the slot that matches the code.
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:// 报称凭证 相机
            case HOT_SEND_CAMERA_REQUEST_CODE: // 热送 相机
            case TAI_BAN_CAMERA_REQUEST_CODE:// 台班相机

                try {
                    // Source and target are the same path, so the compressed image replaces the
                    // captured one in the cache file.
                    String photoPath = PicUtils.compressImage(photo.getPath(), photo.getPath(), 80);
                    if (requestCode == CAMERA_REQUEST_CODE) {
                        alertDialogLoadOrUnloadInfo.setUploadPhoto(photoPath);
                    } else if (requestCode == HOT_SEND_CAMERA_REQUEST_CODE) {
                        alertDialogHotSend.setPhoto(photoPath);
                    } else if (requestCode == TAI_BAN_CAMERA_REQUEST_CODE) {
                        alertDialogLoadOrUnloadInfo.setTaiBanImagePath(photoPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case IMAGE_REQUEST_CODE: // 报称凭证 相册

            case HOT_SEND_IMAGE_REQUEST_CODE: // 热送 相册
            case TAI_BAN_IMAGE_REQUEST_CODE:// 台班照片 相册图

                // A gallery result without an intent, for example when the picker was left without
                // choosing, changes nothing.
                if (data == null) {
                    return;
                }
                // 获取图片路径
                String path = PicUtils.getPath(data.getData(), this);
                // PicUtils.getPath turns the returned content URI into a file path before
                // compression.
                try {
                    // The compressed copy goes to a cache file, so the picked file itself stays.
                    File target = FileUtils.getImageCacheFile(this);
                    target.getParentFile().mkdirs();
                    // Quality 80 is the same setting the camera branch uses.
                    String photoPath = PicUtils.compressImage(path, target.getPath(), 80);
                    if (requestCode == IMAGE_REQUEST_CODE) {
                        alertDialogLoadOrUnloadInfo.setUploadPhoto(photoPath);
                    } else if (requestCode == HOT_SEND_IMAGE_REQUEST_CODE) {
                        alertDialogHotSend.setPhoto(photoPath);
                    } else if (requestCode == TAI_BAN_IMAGE_REQUEST_CODE) {
                        alertDialogLoadOrUnloadInfo.setTaiBanImagePath(photoPath);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void showCallPhoneDialog(final String phoneNum) {
        // The number is shown for confirmation, and only "confirm" calls AppConfig.makeCall with
        // it.
        final PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(this, R.style.Theme_GeneralDialog);
        dialog.setTitle("提示拨打");
        dialog.setContent(phoneNum, getResources().getColor(R.color.common_blue));
        dialog.showLeftButton("取消",
                view -> dialog.dismiss(), getResources().getColor(R.color.font_grey_wheel));
        dialog.showRightButton("确认拨打",
                view -> {
                    dialog.dismiss();
                    AppConfig.makeCall(this, phoneNum);
                }, getResources().getColor(R.color.font_grey_wheel));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops the position loop; without that, the main-thread
        // handler would keep rescheduling it after the screen is gone. Unregistering stops both
        // event subscribers.
        super.onDestroy();
        handler.removeCallbacks(uploadRunnable);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery also hands over an OutGateCodeEvent posted before this screen registered, so
     * returning from the out-gate screens reloads the detail.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(OutGateCodeEvent event) { //接收到消息 重新获取运单详情
        presenter.findWaybillDetail(mTaskId);
    }

    /**
     * Only events posted while this screen is registered arrive here. Each one shows a toast and
     * reloads the detail.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(AutoCheckInEvent event) { //接收到消息 重新获取运单详情
        ToastUtils.showShortToast("自动签到成功");
        presenter.findWaybillDetail(mTaskId);
    }


    /**
     * Bound to the main looper, so every upload run and its reschedule happen on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());  //上传位置的handler
    /**
     * 2 × 60 × 1000 = 120000 ms, which is two minutes between upload runs.
     */
    private int delayTime = 2 * 60 * 1000;
    /**
     * Each run asks for a position and uploads it without an arrival flag, unlike the arrival
     * traces, which use 1 or 2.
     */
    Runnable uploadRunnable = new Runnable() { //上传车辆轨迹
        @Override
        public void run() {
            LocationManager locationManager = new LocationManager(WaybillDetailOldActivity.this);
            locationManager.getLocation(new LocationManager.OnLocationCallBack() {
                @Override
                public void onLocation(double latitude, double longitude) {
                    ReqTraceInfo data = new ReqTraceInfo();
                    data.setAmapLatitude(latitude + "");
                    data.setAmapLongitude(longitude + "");
                    data.setVehicleNo(mData.getVehicleNo());

                    presenter.uploadVehicleTrace(data);
                }

                @Override
                public void onFail(String errorMsg) {
                    System.err.println(">>>>>>> upload route error : " + errorMsg);
                }
            });
            // The next run is scheduled right away, before the location callback fires and
            // whatever its outcome. The loop therefore continues until removeCallbacks in
            // openOrCloseUploadRoute or onDestroy.
            handler.postDelayed(this, delayTime);
        }
    };

    /**
     * The reload waits 200 ms on the refresh layout. The spinner is stopped by
     * showWaybiiDetailView or onFail when that request returns.
     */
    OnRefreshListener mRefreshOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout layout) {
            layout.getLayout().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.findWaybillDetail(mTaskId);
                }
            }, 200);
        }
    };
}
