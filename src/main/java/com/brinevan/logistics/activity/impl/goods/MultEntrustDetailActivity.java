/*
 * Shows the detail of one combined order and lets a driver pick a vehicle, forecast weight and
 * time, then accept the order through a chain of presenter calls and callbacks. The task id comes
 * from the launching intent, and onRequest fetches the detail. Once the detail arrives, driver,
 * default-vehicle and vehicle-list requests follow. Confirming runs local checks and then a
 * receive-task check, whose result picks either an error dialog or the next step. That step may be
 * a collection-agreement dialog, a revenue-estimate dialog and a commitment-letter signature,
 * before the take-order request. Fields such as mInfo, curDriverInfo, curVehicleInfo and
 * mCheckReceiveTaskResult carry state between these asynchronous steps, so each later step depends
 * on the earlier callbacks having filled them.
 */
package com.brinevan.logistics.activity.impl.goods;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.appoint.AppointRevenue;
import com.brinevan.bsul.bean.appoint.CarrierCollectionAgreementInfo;
import com.brinevan.bsul.bean.goods.CheckReceiveTaskResult;
import com.brinevan.bsul.bean.goods.GoodsInfo;
import com.brinevan.bsul.bean.goods.OrderGroupInfo;
import com.brinevan.bsul.bean.request.goods.ReqCheckReceiveTask;
import com.brinevan.bsul.bean.request.goods.ReqTakeGroupOrder;
import com.brinevan.bsul.bean.response.ResTakeGroupOrder;
import com.brinevan.bsul.bean.user.CheckVehiclesInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleTypeInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.bsul.network.ErrorCodes;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.impl.user.MyCarActivityNew;
import com.brinevan.logistics.activity.impl.user.register.DrRegisterActivity;
import com.brinevan.logistics.activity.ivew.goods.IMultEntrustDetailView;
import com.brinevan.logistics.adapter.AppointVehicleAdapter;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.goods.MultEntrustAdapter;
import com.brinevan.logistics.business_logic.goods.Logic_Goods;
import com.brinevan.logistics.custom.dialog.AlertDialogAppointTips;
import com.brinevan.logistics.custom.dialog.AlertDialogEntrustCollectionTwo;
import com.brinevan.logistics.custom.dialog.AlertDialogOneButton;
import com.brinevan.logistics.custom.dialog.AlertDialogVehicleInfosDefect;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.custom.dialog.TimePickerDialog;
import com.brinevan.logistics.event.AppointTakeOrderSuccessEvent;
import com.brinevan.logistics.event.HomeIndexEvent;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.presenter.goods.IMultEntrustDetailPresenter;
import com.brinevan.logistics.presenter.impl.goods.MultEntrustDetailPresenterImpl;
import com.brinevan.logistics.ui.PublicDialogWithTwoButton;
import com.brinevan.logistics.ui.PublicRecyclerviewDialogWithTwoButton;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.webviewlib.view.X5WebViewActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * View for the combined-order acceptance screen, reached by router path. It acts as the
 * presenter's view callback target, handles its own button clicks, and handles child clicks from
 * the goods list adapter.
 */
@Route(path = "/bsul/driver/entrust/mult_entrust_detail_activity")
public class MultEntrustDetailActivity extends RequestParentActivity implements IMultEntrustDetailView, View.OnClickListener, BaseAdapter.OnRecyclerViewItemChildClickListener{
    private static final String TAG = "MultEntrustDetailActivity";

    private IMultEntrustDetailPresenter presenter;

    /**
     * Null until showMultEntrustDetailView runs. Confirm, the vehicle callbacks and toConfirm all
     * read it, so they only work after the detail has loaded.
     */
    private OrderGroupInfo mInfo; // 组合单信息
    /**
     * Read from the "main_task_id" extra with a default of 0, which onRequest treats as missing.
     */
    private Long mMainTaskId; // 主任务单ID
    /**
     * Forwarded as the receiving mode of the take-order request; "2" is sent when this is empty.
     */
    private String mReceiveMode; // 接收模式

    /**
     * Stays null until the presenter delivers driver info, and checkAndSubmitConfirm refuses to
     * continue while it is null.
     */
    private DriverInfo curDriverInfo;
    /**
     * Filled either by the default-vehicle callback (only for status 3) or by confirming a choice
     * in the vehicle dialog; the ids and plate sent to the server come from here.
     */
    private VehicleInfo curVehicleInfo;

    private TextView mEntrustGroupNoTV; // 组合单号

    private LinearLayout mGateLlt;
    private TextView mIntoGateTV; // 进门
    private TextView mOutGateTV; // 出门

    private MultEntrustAdapter mAdapter; // 配载Adapter
    private RecyclerView recyclerView;
    /**
     * The same list instance is held by mAdapter, so it is refilled in place and the adapter is
     * then told about the new data.
     */
    private List<GoodsInfo> mList = new ArrayList<>(); // 配载列表

    private EditText mAppointWeightET; // 预报吨位

    private TextView mVehicleNumberTV; // 车牌号
    private TextView mAppointTimeTV; // 预报时间

    private TimePickerDialog timePickerDialog;

    private LinearLayout mIncomeAndOutFactoryCommitmentLetterLlt;
    private TextView mIncomeAndOutFactoryCommitmentLetterTextTV;
    private ImageView mIncomeAndOutFactoryCommitmentLetterIsReadIV;

    // 选择车辆
    private AppointVehicleAdapter vehicleAdapter;
    /**
     * Shared with vehicleAdapter in the same way, and indexed by vehiclePosition when the dialog
     * is confirmed.
     */
    private List<VehicleInfo> vehicleList = new ArrayList<>();
    /**
     * Requested only while empty, so the type list is fetched at most once per successful load.
     */
    private List<VehicleTypeInfo> vechicleTypeList = new ArrayList<>();
    /**
     * Index into vehicleList of the ticked row; -1 means no choice since the list was last
     * replaced.
     */
    private int vehiclePosition = -1;

    private AlertDialogVehicleInfosDefect mVehicleInfosDefectDialog;
    private AlertDialogAppointTips alertDialogAppointTips;
    private AlertDialogEntrustCollectionTwo alertDialogEntrustCollection;

    /**
     * Kept from the last receive-task check so its code can be sent as the dispatch check result
     * when the order is taken.
     */
    private CheckReceiveTaskResult mCheckReceiveTaskResult;

    @Override
    protected void beforeOnCreate() {
        // A missing extra yields 0, which stops the detail request in onRequest.
        mMainTaskId = getIntent().getLongExtra("main_task_id", 0);
        mReceiveMode = getIntent().getStringExtra("receiving_mode");
        setCustomTitle("接单明细");

        presenter = new MultEntrustDetailPresenterImpl(this);
    }

    @Override
    protected void afterOnCreate() {

    }
    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void onRequest() {
        if (Config.environmentFlag_ZT == 2) {
            LogUtil.e(TAG, ">>>>>> receive_mode : " + mReceiveMode + ", mMainTaskId : " + mMainTaskId);
        }
        // Without an id, the dialog's button finishes the activity and no detail request is sent.
        if (mMainTaskId == 0) {
            showOneButtonDialog("未获取到组合单id");
            return;
        }

        if (mMainTaskId != 0) {
            presenter.requestMultEntrustDetail(mMainTaskId);
        }
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_mult_entrust_detail;
    }

    @Override
    protected void initView() {
        mEntrustGroupNoTV = findViewById(R.id.activity_mult_entrust_detail__entrust_group_no);

        mGateLlt = findViewById(R.id.activity_mult_entrust_detail__gate__llt);
        mIntoGateTV = findViewById(R.id.activity_mult_entrust_detail__into_gate);
        mOutGateTV = findViewById(R.id.activity_mult_entrust_detail__out_gate);

        recyclerView = findViewById(R.id.activity_mult_entrust_detail__recycler_view);
        recyclerView.setFocusable(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter wraps mList itself, which is why setMultEntrustDetailView clears and refills
        // mList rather than replacing it.
        mAdapter = new MultEntrustAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);

        mAppointWeightET = findViewById(R.id.activity_mult_entrust_detail__appoint_weight);

        mVehicleNumberTV = findViewById(R.id.activity_mult_entrust_detail__car__vehicle_number);
        findViewById(R.id.activity_mult_entrust_detail__car__change_vehicle_number).setOnClickListener(this);

        mAppointTimeTV = findViewById(R.id.activity_mult_entrust_detail__appoint_time);
        mAppointTimeTV.setOnClickListener(this);

        findViewById(R.id.activity_mult_entrust_detail__confirm).setOnClickListener(this);

        mIncomeAndOutFactoryCommitmentLetterLlt = findViewById(R.id.activity_mult_entrust_detail__income_and_out_factory_commitment_letter__llt);
        mIncomeAndOutFactoryCommitmentLetterTextTV = findViewById(R.id.activity_mult_entrust_detail__income_and_out_factory_commitment_letter__text);
        mIncomeAndOutFactoryCommitmentLetterIsReadIV = findViewById(R.id.activity_mult_entrust_detail__income_and_out_factory_commitment_letter__is_read);
        mIncomeAndOutFactoryCommitmentLetterIsReadIV.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        vehicleAdapter = new AppointVehicleAdapter(vehicleList);
        // Rewrites the text already present in the letter text view, so that view must have been
        // looked up before this runs.
        setAgreementContent(mIncomeAndOutFactoryCommitmentLetterTextTV);
        alertDialogAppointTips = new AlertDialogAppointTips(this);
        alertDialogAppointTips.setListener(alertDialogAppointTipsListener);
        alertDialogEntrustCollection = new AlertDialogEntrustCollectionTwo(this);
        alertDialogEntrustCollection.setListener(alertDialogEntrustCollectionListener);
    }

    @Override
    public void onClick(View view) {
        // Taps that AppUtils.isFastDoubleClick reports as too quick are dropped, so a double tap
        // cannot start two confirm chains.
        if(AppUtils.isFastDoubleClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.activity_mult_entrust_detail__car__change_vehicle_number: // 修改车牌
                if (vehicleList == null || vehicleList.size() == 0) {
                    ToastUtils.showShortToast("暂无可选择的车辆");
                } else {
                    showVehicleDialog("选择车辆");
                }
                break;
            case R.id.activity_mult_entrust_detail__confirm: // 确认接单
                // Confirm is ignored until the detail has arrived.
                if (mInfo == null) return;
                checkAndSubmitConfirm();
                break;
            case R.id.activity_mult_entrust_detail__appoint_time: // 选择预约时间
                showAppointTimeDialog();
                break;
            case R.id.activity_mult_entrust_detail__income_and_out_factory_commitment_letter__is_read:
                // The selected state works as the tick mark; checkAndSubmitConfirm reads it back
                // with isSelected.
                mIncomeAndOutFactoryCommitmentLetterIsReadIV.setSelected(!mIncomeAndOutFactoryCommitmentLetterIsReadIV.isSelected());
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        if(AppUtils.isFastDoubleClick()){
            return;
        }
        if (view.getId() == R.id.item_mult_entrust__goods__call_client) { // 拨打客户电话
            // The position indexes mList, which is the adapter's own list.
            showCallPhoneDialog(mList.get(position).getLoadingPhone());
        }
    }

    @Override
    public void showMultEntrustDetailError(String msg) {
        whenRequestFail(msg);
    }

    /** 处理失败信息 */
    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showMultEntrustDetailView(OrderGroupInfo info) {
        mInfo = info;
        whenRequestSuccess();
        setMultEntrustDetailView(mInfo);
        presenter.requestDriverInfo();
        presenter.requestDefaultVehicle();
        presenter.requestVehicleList(mInfo.getBizType());
    }

    @Override
    public void showDriverInfoView(DriverInfo info) {
        curDriverInfo = info;
    }

    @Override
    public void showVehicleInfoView(VehicleInfo info) {
        // A default vehicle is ignored unless it is present and has status 3, which leaves
        // curVehicleInfo null and blocks confirm.
        if (info == null) return;

        if (info.getVehicleStatus() != 3) return;

        curVehicleInfo = info;

        // For bizType 2 or 3, the plate and weight are filled only when vehicleBizType is 1, yet
        // curVehicleInfo is set in every case. For example, with bizType 2 and vehicleBizType 0,
        // the vehicle is kept but the weight field stays empty, so confirm stops at the weight
        // check.
        if(mInfo.getBizType() == 2 || mInfo.getBizType() == 3){
            if (info.getVehicleBizType() == 1) {
                mVehicleNumberTV.setText(info.getVehicleNo());
                mAppointWeightET.setText(info.getVehicleLoad() + "");
            }
        }else {
            mVehicleNumberTV.setText(info.getVehicleNo());
            mAppointWeightET.setText(info.getVehicleLoad() + "");
        }
    }

    @Override
    public void showVehicleListView(List<VehicleInfo> datas) {
        if (datas == null) return;

        // Positions from the old list no longer apply, so the selection is reset to -1 along with
        // the data.
        vehicleList.clear();
        vehicleList.addAll(datas);
        vehiclePosition = -1;
        vehicleAdapter.setNewData(vehicleList);
        // 请求车辆类型列表
        if (vechicleTypeList.size() == 0) {
            presenter.requestVehicleTypeList();
        }
    }

    @Override
    public void showVehicleTypeListView(List<VehicleTypeInfo> datas) {
        vechicleTypeList.clear();
        vechicleTypeList.addAll(datas);
        vehicleAdapter.setVehicleType(vechicleTypeList);
    }

    @Override
    public void showSetDefaultVehicleSuccess() {
        // After a new default is set, the list is reloaded with 0 for bizType 1 and 1 for any
        // other bizType. This differs from the first load, which passes the bizType itself.
        // Reloading also resets vehiclePosition.
        if(mInfo.getBizType() == 1){
            presenter.requestVehicleList(0);
        }else{
            presenter.requestVehicleList(1);
        }
    }

    @Override
    public void showCarrierCollectionAgreementView(CarrierCollectionAgreementInfo data) {
        // The dialog's confirm continues in alertDialogEntrustCollectionListener.
        alertDialogEntrustCollection.setData(data.getContent());
        alertDialogEntrustCollection.show();
    }

    @Override
    public void showCheckVehiclesMessageView(CheckVehiclesInfo data) {
        // Code 4 goes on to the revenue estimate, and code 2 lists the vehicles in a dialog that
        // leads to the vehicle page. Any other code leaves the flow stopped here.
        if (data.getCheckDriverVehicleCode() == 4) {
            confirmAndAppointOrder();
        } else if (data.getCheckDriverVehicleCode() == 2) {
            // Built once on first need and then reused, with fresh vehicle data set before each
            // show.
            if (mVehicleInfosDefectDialog == null) {
                mVehicleInfosDefectDialog = new AlertDialogVehicleInfosDefect(this);
                mVehicleInfosDefectDialog.setListener(new AlertDialogVehicleInfosDefect.OnClickButtonListener() {
                    @Override
                    public void onConfirm() {
                        // 跳转到我的车辆页面
                        Intent intent = new Intent(thisActivity, MyCarActivityNew.class);
                        startActivity(intent);
                    }
                });
            }
            mVehicleInfosDefectDialog.setData(data.getVehicleDTOList());
            mVehicleInfosDefectDialog.show();
        }
    }

    @Override
    public void showDriverSignIncomeAndOutFactoryCommitmentLetterSuccess() {
        // The letter has been signed, so the flow moves on to the take-order request.
        requestConfirmOrder();
    }

    @Override
    public void showAppointRevenueView(AppointRevenue data) {
        // Confirming this dialog continues in alertDialogAppointTipsListener.
        alertDialogAppointTips.setData(data);
        alertDialogAppointTips.show();
    }

    @Override
    public void showTakeGroupOrderSuccess(ResTakeGroupOrder data) {
        // After success, the screen closes and the AutoSign service is switched on through
        // EventBus. The app then opens the waybill detail for the returned taskGroupId, and other
        // listeners receive AppointTakeOrderSuccessEvent.
        ToastUtils.showShortToast("接单成功");
        finish();
        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoSign, ServiceEvent.On_Off.On));

        ARouter.getInstance().build("/bsul/driver/waybill/mult_waybill_detail_activity").withLong("taskGroupId", data.getTaskGroupId()).navigation(thisActivity);
        EventBus.getDefault().post(new AppointTakeOrderSuccessEvent());
    }

    @Override
    public void showTakeOrderFailView(String msg) {
        AlertDialogOneButton dialog = new AlertDialogOneButton(this);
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
    public void showTakeOrderFailToSupplyInfoView(String msg) {
        AlertDialogOneButton dialog = new AlertDialogOneButton(this);
        dialog.setTitle("信息补充提示");
        dialog.setMessage(msg);
        dialog.setButton("去补充", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(thisActivity, DrRegisterActivity.class);

                ArrayList<Integer> mustFillInList = new ArrayList<>();
                mustFillInList.add(1);
                mustFillInList.add(2);
                intent.putIntegerArrayListExtra("DriverInfoMustBeTipKey", mustFillInList);

                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showDriverVehicleCountLimitView(String msg) {
        NormalButtonDialog dialog = new NormalButtonDialog(this);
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

                Intent intent = new Intent(thisActivity, X5WebViewActivity.class);
                // The stored access token is appended as a query parameter with a "Bearer "
                // prefix, where the space is written as %20.
                String token = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.access_token");
                intent.setData(Uri.parse(Config.H5.getWalletWithDraw(false) + "?token=Bearer%20" + token));
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    public void canNotReceiveOrderView(String msg) {
        final OneButtonDialog dialog = new OneButtonDialog(this);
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

    @Override
    public void canNotReceiveOrderViewToGoodHallFragment(String msg) {
        final OneButtonDialog dialog = new OneButtonDialog(this);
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
    public void showCheckReceiveTaskView(CheckReceiveTaskResult result, String defaultErrorTips) {
        // A null result ends the confirm flow with no dialog.
        if (result == null) return;

        // Stored before the branches so that a later requestConfirmOrder can send this code.
        mCheckReceiveTaskResult = result;
        // Code 0 and the two trace-pass codes continue at once. VEHICLE_TRACE_PASS_NOT_LIMIT
        // continues only after its dialog is dismissed. Every other code stops the flow with a
        // dialog or with the download prompt.
        if (result.getCode() == 0 || result.getCode() == ErrorCodes.CheckReceiveTaskCode.VEHICLE_TRACE_PASS || result.getCode() == ErrorCodes.CheckReceiveTaskCode.VEHICLE_TRACE_PASS_LIMIT) {
            // 确认接单
            toConfirm();
        } else {
            final OneButtonDialog dialog = new OneButtonDialog(this);
            // 弹出错误提示框
            if (result.getCode() == ErrorCodes.CheckReceiveTaskCode.CUSTOMER_BALANCE || result.getCode() == ErrorCodes.CheckReceiveTaskCode.MAX_FORECAST_WEIGHT) {
                dialog.setButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setMessage(defaultErrorTips);
                dialog.show();
            } else if (result.getCode() == ErrorCodes.CheckReceiveTaskCode.DOWNLOAD_APP_83 || result.getCode() == ErrorCodes.CheckReceiveTaskCode.DOWNLOAD_APP_82_97) {
                // Download-app codes are handled by Logic_Goods, which receives the whole result.
                Logic_Goods.showDownloadOtherApp(this, result);
            } else if (result.getCode() == ErrorCodes.CheckReceiveTaskCode.VEHICLE_TRACE_NOT_PASS) {
                dialog.setMessage(result.getMessage());
                dialog.setButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else if (result.getCode() == ErrorCodes.CheckReceiveTaskCode.VEHICLE_TRACE_PASS_NOT_LIMIT) { // 提示后继续确认接单
                dialog.setMessage(result.getMessage());
                dialog.setButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        toConfirm();
                    }
                });
                dialog.show();
            } else { // 其他错误信息，弹框
                dialog.setButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setMessage(defaultErrorTips);
                dialog.show();
            }
        }
    }

    /** 显示加载框 */
    @Override
    public void showProgressDialog(String msg) {
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /** 设置组合接单详情 */
    private void setMultEntrustDetailView(OrderGroupInfo data) {
        mEntrustGroupNoTV.setText("组合订单号：" + data.getEntrustmentFormGroupNo());

        // 设置隐藏默认键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Only the first guard entry is shown, and the gate row is hidden when the list is null or
        // empty.
        if (data.getEntrustmentFormGuards() == null || data.getEntrustmentFormGuards().size() == 0) {
            mGateLlt.setVisibility(View.GONE);
        } else {
            mGateLlt.setVisibility(View.VISIBLE);
            mIntoGateTV.setText(data.getEntrustmentFormGuards().get(0).getEntranceGuardName());
            mOutGateTV.setText(data.getEntrustmentFormGuards().get(0).getOutGateGuardName());
        }
        mList.clear();
        mList.addAll(data.getEntrustmentForms());
        mAdapter.setMainTaskId(mMainTaskId);
        mAdapter.setNewData(mList);

        // 门禁承诺书
        if (mMainTaskId != null && mInfo.getWheElecBillOfLadingSync() == 1) {
            mIncomeAndOutFactoryCommitmentLetterLlt.setVisibility(View.VISIBLE);
        } else {
            mIncomeAndOutFactoryCommitmentLetterLlt.setVisibility(View.GONE);
        }
    }

    /** 校验预约接单，并提交校验请求 */
    private void checkAndSubmitConfirm() {
        // Checks run in order and stop at the first failure: driver, vehicle, status, weight,
        // time, then the letter tick.
        if (curDriverInfo == null) {
            ToastUtils.showShortToast("请先完善司机信息");
            return;
        }
        if (curVehicleInfo == null) {
            ToastUtils.showShortToast("请先完善车辆信息");
            return;
        }
        if (!fitAppointCondition()) {
            ToastUtils.showShortToast("请完善司机或者车辆信息");
            return;
        }
        if (TextUtils.isEmpty(mAppointWeightET.getText().toString().trim())) {
            ToastUtils.showShortToast("请填写预报吨位");
            return;
        }
        if (TextUtils.isEmpty(mAppointTimeTV.getText().toString())) {
            ToastUtils.showShortToast("请选择预报时间");
            return;
        }

        // The tick is required only while the letter row is visible.
        if (mIncomeAndOutFactoryCommitmentLetterLlt.getVisibility() == View.VISIBLE && !mIncomeAndOutFactoryCommitmentLetterIsReadIV.isSelected()) {
            ToastUtils.showShortToast("请阅读并勾选《进出示例钢厂门禁承诺书》");
            return;
        }

        ReqCheckReceiveTask req = new ReqCheckReceiveTask();
        // The weight is sent as a BigDecimal parsed from the field text; the later take-order
        // request sends the same text as a Double.
        req.setForecastWeight(new BigDecimal(mAppointWeightET.getText().toString()));
        if (mMainTaskId != null) { req.setCarrierTaskGroupId(mMainTaskId); }
        req.setTenantVehicleId(Long.valueOf(curVehicleInfo.getTenantVehicleId()));

        // The answer arrives in showCheckReceiveTaskView, which decides whether the flow goes on.
        presenter.requestCheckReceiveTask(req);
    }

    /** 判断司机及车辆条件是否满足预约 */
    private boolean fitAppointCondition() {
        // Both the vehicle status and the driver status must equal 3; either null field would fail
        // here, which is why the null checks come first.
        return curVehicleInfo.getVehicleStatus() == 3 && curDriverInfo.getStatus() == 3;
    }

    /**
     * When the letter row is visible, the letter is signed first. Its success callback,
     * showDriverSignIncomeAndOutFactoryCommitmentLetterSuccess, then sends the order. Otherwise
     * the order is sent at once.
     */
    private AlertDialogAppointTips.OnClickButtonListener alertDialogAppointTipsListener = new AlertDialogAppointTips.OnClickButtonListener() {
        @Override
        public void onConfirm() {
            if (mIncomeAndOutFactoryCommitmentLetterLlt.getVisibility() == View.VISIBLE) {
                presenter.requestDriverSignIncomeAndOutFactoryCommitmentLetter();
            } else {
                requestConfirmOrder();
            }
        }
    };

    /**
     * Follows the same letter-then-order path as the revenue dialog, so both confirm dialogs end
     * in requestConfirmOrder.
     */
    private AlertDialogEntrustCollectionTwo.OnClickButtonListener alertDialogEntrustCollectionListener = new AlertDialogEntrustCollectionTwo.OnClickButtonListener() {
        @Override
        public void onConfirm() {
            if (mIncomeAndOutFactoryCommitmentLetterLlt.getVisibility() == View.VISIBLE) {
                presenter.requestDriverSignIncomeAndOutFactoryCommitmentLetter();
            } else {
                requestConfirmOrder();
            }
        }
    };

    /**
     * Turns the first occurrence of the letter title in the view's existing text into a blue
     * clickable link. If the title is not found, the text is set back unchanged. For example, a
     * title found at index 4 is 11 characters long, so both spans cover 4 to 15.
     */
    private void setAgreementContent(TextView textView) {
        String orgContent = textView.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(orgContent);
        { // 门禁承诺书链接
            String key = "《进出包钢门禁承诺书》";
            int start = orgContent.indexOf(key);

            if (start >= 0) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The letter URL comes from ChannelData and opens in the routed web page
                        // with type 0.
                        String term = ChannelData.getBGIncomeAndOutFactoryCommitmentLetter();
                        ARouter.getInstance().build("/bsul/driver/web_activity").withInt("type", 0).withString("url", term).withString("title", "进出示例钢厂门禁承诺书").navigation(thisActivity);
                    }
                };
                spannableStringBuilder.setSpan(clickableSpan, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_blue)), start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        textView.setText(spannableStringBuilder);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the link shows
        // but does nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** 验证完成，确认接单 */
    private void toConfirm(){
        if (mMainTaskId != null) {
            // A partnerPayType of 2 skips the collection agreement and goes straight to the
            // revenue estimate. A null or any other value asks for the agreement first.
            if (mInfo.getPartnerPayType() != null && mInfo.getPartnerPayType() == 2) {
                confirmAndAppointOrder();
            } else {
                presenter.requestCarrierCollectionAgreement();
            }
        }else{
            if(mInfo.getBizType() != 3 && mInfo.getBizType() != 2){
                confirmAndAppointOrder();
            }else{
                if(mInfo.getWheElecBillOfLadingSync() == 1){ // 校验车辆信息
                    List<Long> vehicleIdList = new ArrayList<>();
                    vehicleIdList.add(Long.valueOf(curVehicleInfo.getTenantVehicleId()));
                    presenter.requestCheckVehicleMessage(vehicleIdList, curVehicleInfo.getVehicleNo());
                }else{
                    confirmAndAppointOrder();
                }
            }
        }
    }

    /** 直接预约接单 */
    private void confirmAndAppointOrder() {
        // Sends the trimmed weight; the estimate comes back in showAppointRevenueView.
        presenter.requestEstimatedRevenue(mMainTaskId, mAppointWeightET.getText().toString().trim());
    }

    /** 接单请求 */
    private void requestConfirmOrder() {
        // Reads curDriverInfo, curVehicleInfo and mInfo without null checks. It relies on reaching
        // this point only through the confirm chain, whose first step verified them.
        ReqTakeGroupOrder request = new ReqTakeGroupOrder();
        request.setDriverName(curDriverInfo.getDriverName());
        request.setEntrustmentFormGroupId(mInfo.getEntrustmentFormGroupId());

        // Orders with bizType 5 send no forecast loading time. For all others, the picked time
        // text is converted with DateUtils.ResolveToServerTime.
        if(mInfo.getBizType() != 5){
            request.setForecastLoadingTime(DateUtils.ResolveToServerTime(mAppointTimeTV.getText().toString())); // 预约接单时间
        }

        request.setForecastWeight(Double.valueOf(mAppointWeightET.getText().toString().trim())); // 预报吨位
        if (mMainTaskId != null) {
            request.setMainTaskId(mMainTaskId); // 主任务ID
        }
        // 接单模式，默认为"2"
        if (!TextUtils.isEmpty(mReceiveMode)) {
            request.setReceivingMode(mReceiveMode);
        } else {
            request.setReceivingMode("2");
        }
        request.setTenantDriverId(Long.valueOf(curDriverInfo.getTenantDriverId())); // 司机ID
        request.setTenantVehicleId(Long.valueOf(curVehicleInfo.getTenantVehicleId())); // 车辆ID
        request.setVehicleNo(curVehicleInfo.getVehicleNo()); // 车牌号

        // Not set when no receive-task check has returned yet.
        if (mCheckReceiveTaskResult != null) request.setDispatchCheckResult(mCheckReceiveTaskResult.getCode());

        presenter.requestTakeGroupOrder(request);
    }

    /** 显示提示信息 */
    private void showOneButtonDialog(String message){
        final OneButtonDialog dialog =new OneButtonDialog(this);
        dialog.setButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setMessage(message);
        dialog.show();
    }

    /** 显示拨打电话弹框 */
    private void showCallPhoneDialog(String phone){
        PublicDialogWithTwoButton dialog =new PublicDialogWithTwoButton(this,com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialog.setTitle("提示拨打");
        dialog.setContent(phone,getResources().getColor(R.color.common_blue));
        dialog.showLeftButton("取消",v -> dialog.dismiss(),getResources().getColor(R.color.font_grey_wheel));
        dialog.showRightButton("确认拨打",v -> {
            dialog.dismiss();
            AppConfig.makeCall(thisActivity,phone);
        },getResources().getColor(R.color.font_grey_wheel));
        dialog.show();
    }

    /** 显示时间选择器 */
    private void showAppointTimeDialog() {
        // Allows times from the moment of opening up to three months and five hours later. Because
        // the picker is built only once, later openings reuse the range fixed at first use.
        Date currentDate = Calendar.getInstance().getTime();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 3);
        endDate.add(Calendar.HOUR_OF_DAY, 5);

        if (timePickerDialog == null) {
            timePickerDialog = new TimePickerDialog(thisActivity, TimePickerDialog.TimePickerDialogMode.AppointTime, currentDate, endDate.getTime(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    mAppointTimeTV.setText(DateUtils.DateToStringYYYY_MM_DD__HH_MM(date)); // 预约接单时间
                }
            });
        }
        timePickerDialog.show();
    }

    /** 显示车辆信息选择框 */
    private void showVehicleDialog(String title){
        // A new dialog is built on each call but reuses vehicleAdapter, so its child-click
        // listener is replaced every time.
        PublicRecyclerviewDialogWithTwoButton dialog = new PublicRecyclerviewDialogWithTwoButton(thisActivity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialog.setTitle(title);
        RecyclerView recyclerView = dialog.getRecyclerView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(vehicleAdapter);
        vehicleAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                switch(view.getId()){
                    case R.id.item_vehicle_list__llt: //  整个条目
                        // Single choice: all check flags are cleared before the tapped row is set,
                        // and vehiclePosition records it for the confirm button.
                        for(int i = 0; i < vehicleList.size(); i++){
                            vehicleList.get(i).setCheck(false);
                        }
                        vehicleList.get(position).setCheck(true);
                        vehiclePosition = position;
                        vehicleAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_car_status: //  默认车辆
                        String carId = vehicleList.get(position).getDriverVehicleId();
                        // A default is requested only when wheDefault is not "1". Success reloads
                        // the list through showSetDefaultVehicleSuccess, which clears any pending
                        // choice.
                        if(!vehicleList.get(position).getWheDefault().equals("1")){ // 判断是否已经设置默认车辆
                            presenter.requestVehicleSetDefault(carId);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.showLeftButton("取消", new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        },getResources().getColor(R.color.font_grey_wheel));
        dialog.showRightButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no vehicle has been picked since the list was last loaded. Confirming replaces
                // curVehicleInfo and overwrites the weight field with the vehicle load, discarding
                // any weight the driver typed.
                if(vehiclePosition == -1){
                    ToastUtils.showShortToast("请先选择车辆");
                }else{
                    curVehicleInfo = vehicleList.get(vehiclePosition);
                    mAppointWeightET.setText(vehicleList.get(vehiclePosition).getVehicleLoad()+"");
                    mVehicleNumberTV.setText(curVehicleInfo.getVehicleNo());
                    dialog.dismiss();
                }
            }
        },getResources().getColor(R.color.white_general));
        dialog.show();
    }
}
