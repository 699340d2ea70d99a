/*
 * Screen that shows the driver's task. On load the presenter fetches the current task, and
 * showDriverTaskView either fills the taken-task panel or switches to the waiting-task panel,
 * fetching the waiting task and both gate lists. Accepting a waiting task runs in order:
 * confirmOrder checks the chosen in-gate, out-gate, appointment time and waiting task, then asks
 * the presenter for a vehicle trace check. showCheckVehicleTraceView decides from the result code
 * whether to call toConfirm, and toConfirm sends the accept request. Selections live in fields
 * shared by the popups, the time picker and these request builders, and the screen closes when a
 * take-task success event arrives over EventBus.
 */
package com.brinevan.logistics.activity.impl.bgtask;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.bgtask.BgTaskInfo;
import com.brinevan.bsul.bean.bgtask.BgWaitTaskInfo;
import com.brinevan.bsul.bean.gate.SimpleGateInfo;
import com.brinevan.bsul.bean.goods.CheckReceiveTaskResult;
import com.brinevan.bsul.bean.request.bgtask.ReqConfirmTask;
import com.brinevan.bsul.bean.request.goods.ReqCheckVehicleTrace;
import com.brinevan.bsul.network.ErrorCodes;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.bgtask.IMyBgTaskView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.gate.SimpleGateAdapter;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.custom.dialog.TimePickerDialog;
import com.brinevan.logistics.event.bgtask.TakeTaskSuccessEvent;
import com.brinevan.logistics.presenter.bgtask.IMyBgTaskPresenter;
import com.brinevan.logistics.presenter.impl.bgtask.MyBgTaskPresenterImpl;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.DensityUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的任务
 */
@Route(path = "/bsul/driver/bg_task/my_bg_task_activity")
public class MyBgTaskActivity extends RequestParentActivity implements View.OnClickListener, IMyBgTaskView {

    /**
     * Created in beforeOnCreate; every request on this screen goes through it, and results come
     * back through the IMyBgTaskView callbacks below.
     */
    private IMyBgTaskPresenter presenter;
    private LinearLayout mWaitTaskLlt;
    private LinearLayout mAlreadyTaskLlt;

    private TextView mWaitTaskTaskNoTV;
    private TextView mWaitTaskPlanWeightTV;
    private TextView mWaitTaskRemainWeightTV;
    private TextView mWaitTaskPlanTrainNumberTV;
    private TextView mWaitTaskRemainTrainNumberTV;
    private TextView mWaitTaskGoodsItemNameTV;
    private TextView mWaitTaskRemarkTV;
    private TextView mWaitTaskAllocateTimeTV;
    private TextView mWaitTaskDispatchEndTimeTV;
    private TextView mWaitTaskIntoGateTV;
    private TextView mWaitTaskOutGateTV;
    private TextView mWaitTaskAppointIntoFactoryTimeTV;

    private TextView mAlreadyTaskTaskNoTV;
    private TextView mAlreadyTaskPlanWeightTV;
    private TextView mAlreadyTaskRemainWeightTV;
    private TextView mAlreadyTaskPlanTrainNumberTV;
    private TextView mAlreadyTaskRemainTrainNumberTV;
    private TextView mAlreadyTaskGoodsItemNameTV;
    private TextView mAlreadyTaskRemarkTV;
    private TextView mAlreadyTaskAllocateTimeTV;
    private TextView mAlreadyTaskDispatchEndTimeTV;

    /**
     * Waiting task last shown; confirmOrder refuses to go on while it is null, and toConfirm reads
     * its ids.
     */
    private BgWaitTaskInfo mBgWaitTaskInfo;
    /**
     * Taken task last shown, handed on to the load allocate screen.
     */
    private BgTaskInfo mBgTaskInfo;


    private TimePickerDialog timePickerDialog;
    /**
     * Full date chosen in the time picker; the label shows it only to the minute, while toConfirm
     * formats this value for the request.
     */
    private Date mCurSelectDate;

    /**
     * Gates picked from the popups; confirmOrder requires both to be non-null before the check
     * starts, which is what lets toConfirm call getPointName on them.
     */
    SimpleGateInfo curIntoGate, curOutGate;

    /**
     * Start empty so the adapters have lists to bind; showQueryWarePointBoxView replaces them with
     * the fetched lists, and the popup click handlers index these fields by position.
     */
    List<SimpleGateInfo> mIntoGateList = new ArrayList<>(), mOutGateList = new ArrayList<>();

    private SimpleGateAdapter mIntoGateAdapter, mOutGateAdapter;

    /**
     * Most recently created gate popup, dismissed by the item click handlers.
     */
    private PopupWindow statusPopup;
    /**
     * Result of the last trace check; its code is sent with the accept request.
     */
    private CheckReceiveTaskResult mCheckReceiveTaskResult;

    @Override
    protected void beforeOnCreate() {
        // Registration here pairs with the unregister in onDestroy; without it receiveEventBus
        // would never run.
        EventBus.getDefault().register(this);
        setCustomTitle("我的任务");
        presenter = new MyBgTaskPresenterImpl(this);
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_my_bg_task;
    }

    @Override
    protected void onRequest() {
        // Loads the current task; the answer arrives in showDriverTaskView or showErrMsgView.
        presenter.requestDriverTask();
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void initView() {

        mWaitTaskLlt = findViewById(R.id.activity_my_bg_task__wait_task__llt);
        mWaitTaskTaskNoTV = findViewById(R.id.activity_my_bg_task__wait_task__task_no);
        mWaitTaskPlanWeightTV = findViewById(R.id.activity_my_bg_task__wait_task__plan_weight);
        mWaitTaskRemainWeightTV = findViewById(R.id.activity_my_bg_task__wait_task__remain_weight);
        mWaitTaskPlanTrainNumberTV = findViewById(R.id.activity_my_bg_task__wait_task__plan_train_number);
        mWaitTaskRemainTrainNumberTV = findViewById(R.id.activity_my_bg_task__wait_task__remain_train_number);
        mWaitTaskGoodsItemNameTV = findViewById(R.id.activity_my_bg_task__wait_task__goods_item_name);
        mWaitTaskRemarkTV = findViewById(R.id.activity_my_bg_task__wait_task__remark);
        mWaitTaskAllocateTimeTV = findViewById(R.id.activity_my_bg_task__wait_task__allocate_time);
        mWaitTaskDispatchEndTimeTV = findViewById(R.id.activity_my_bg_task__wait_task__dispatch_end_time);
        mWaitTaskIntoGateTV = findViewById(R.id.activity_my_bg_task__wait_task__into_gate);
        mWaitTaskIntoGateTV.setOnClickListener(this);
        mWaitTaskOutGateTV = findViewById(R.id.activity_my_bg_task__wait_task__out_gate);
        mWaitTaskOutGateTV.setOnClickListener(this);
        mWaitTaskAppointIntoFactoryTimeTV = findViewById(R.id.activity_my_bg_task__wait_task__appoint_into_factory_time);
        mWaitTaskAppointIntoFactoryTimeTV.setOnClickListener(this);
        findViewById(R.id.activity_my_bg_task__wait_task__confirm).setOnClickListener(this);

        mAlreadyTaskLlt = findViewById(R.id.activity_my_bg_task__already_task__llt);
        mAlreadyTaskTaskNoTV = findViewById(R.id.activity_my_bg_task__already_task__task_no);
        mAlreadyTaskPlanWeightTV = findViewById(R.id.activity_my_bg_task__already_task__plan_weight);
        mAlreadyTaskRemainWeightTV = findViewById(R.id.activity_my_bg_task__already_task__remain_weight);
        mAlreadyTaskPlanTrainNumberTV = findViewById(R.id.activity_my_bg_task__already_task__plan_train_number);
        mAlreadyTaskRemainTrainNumberTV = findViewById(R.id.activity_my_bg_task__already_task__remain_train_number);
        mAlreadyTaskGoodsItemNameTV = findViewById(R.id.activity_my_bg_task__already_task__goods_item_name);
        mAlreadyTaskRemarkTV = findViewById(R.id.activity_my_bg_task__already_task__remark);
        mAlreadyTaskAllocateTimeTV = findViewById(R.id.activity_my_bg_task__already_task__allocate_time);
        mAlreadyTaskDispatchEndTimeTV = findViewById(R.id.activity_my_bg_task__already_task__dispatch_end_time);
        findViewById(R.id.activity_my_bg_task__already_task__load_allocate).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Each adapter is bound to its empty starting list until the gate query returns.
        mIntoGateAdapter = new SimpleGateAdapter(mIntoGateList);
        mOutGateAdapter = new SimpleGateAdapter(mOutGateList);
    }

    @Override
    public void onClick(View v) {
        // Drops a tap that follows the previous one too quickly, so a double tap on confirm does
        // not start two checks.
        if (AppUtils.isFastDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.activity_my_bg_task__already_task__load_allocate:
                // Only reachable from the taken-task panel, which is shown only after
                // setDriverTaskView has stored mBgTaskInfo.
                ARouter.getInstance().build("/bsul/driver/bg_task/load_allocate_activity").withSerializable("bg_task_info", mBgTaskInfo).navigation();
                break;
            case R.id.activity_my_bg_task__wait_task__appoint_into_factory_time:
                showAppointIntoFactoryTimeDialog();
                break;
            case R.id.activity_my_bg_task__wait_task__confirm:
                confirmOrder();
                break;
            case R.id.activity_my_bg_task__wait_task__into_gate:
                showWindow(v, PopWindowType.IntoGate);
                break;
            case R.id.activity_my_bg_task__wait_task__out_gate:
                showWindow(v, PopWindowType.OutGate);
                break;
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showErrMsgView(String errMsg) {
        whenRequestFail(errMsg);
    }

    @Override
    public void showDriverTaskView(BgTaskInfo bgTaskInfo) {
        whenRequestSuccess();
        // A null task means the driver has not taken one yet, so the waiting-task panel is shown
        // and filled.
        if (bgTaskInfo == null) {
            mWaitTaskLlt.setVisibility(View.VISIBLE);
            mAlreadyTaskLlt.setVisibility(View.GONE);
            presenter.requestWaitTask();
            // Gate lists are fetched only while still empty; type 1 is the in-gate list and type 2
            // the out-gate list, matching showQueryWarePointBoxView.
            if (mIntoGateList.size() == 0)
                presenter.queryWarePointBox(1);
            if (mOutGateList.size() == 0)
                presenter.queryWarePointBox(2);
        } else {
            setDriverTaskView(bgTaskInfo);
        }
    }

    @Override
    public void refreshDriverTaskView(BgTaskInfo bgTaskInfo) {
        // Unlike showDriverTaskView, a null task on refresh is reported as no task instead of
        // opening the waiting-task panel.
        if (bgTaskInfo == null) {
            whenRequestFail("暂无任务");
        } else {
            setDriverTaskView(bgTaskInfo);
        }
    }

    @Override
    public void showCheckVehicleTraceView(CheckReceiveTaskResult checkReceiveTaskResult, String errMsg) {
        // A null result is ignored: no dialog is shown and nothing is accepted.
        if (checkReceiveTaskResult == null)
            return;

        // Kept so toConfirm can send this code with the accept request.
        this.mCheckReceiveTaskResult = checkReceiveTaskResult;
        // Code 0 and both plain pass codes accept at once without any dialog.
        if (checkReceiveTaskResult.getCode() == 0 || checkReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.VEHICLE_TRACE_PASS || checkReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.VEHICLE_TRACE_PASS_LIMIT) {
            toConfirm();
        } else if (checkReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.VEHICLE_TRACE_NOT_PASS) {
            OneButtonDialog dialog = new OneButtonDialog(this);
            dialog.setMessage(checkReceiveTaskResult.getMessage());
            dialog.setButton("知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (checkReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.VEHICLE_TRACE_PASS_NOT_LIMIT) {

            OneButtonDialog dialog = new OneButtonDialog(this);
            dialog.setMessage(checkReceiveTaskResult.getMessage());
            dialog.setButton("知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    toConfirm();
                }
            });
            dialog.show();

        } else {
            OneButtonDialog dialog = new OneButtonDialog(this);
            dialog.setMessage(errMsg);
            dialog.setButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void showWaitTaskView(BgWaitTaskInfo bgWaitTaskInfo) {
        // A null waiting task is reported as a request failure with the no-waiting-task text.
        if (bgWaitTaskInfo == null) {
            whenRequestFail("暂无待接任务");
        } else {
            mBgWaitTaskInfo = bgWaitTaskInfo;
            mWaitTaskTaskNoTV.setText(bgWaitTaskInfo.getEntrustmentFormGroupNo());
            // Weights are cut, not rounded, to two decimals: 12.349 shows as 12.34; a null value
            // shows a dash.
            mWaitTaskPlanWeightTV.setText(bgWaitTaskInfo.getPlanWeight() == null ? "-" : bgWaitTaskInfo.getPlanWeight().setScale(2, BigDecimal.ROUND_DOWN).toString());
            mWaitTaskRemainWeightTV.setText(bgWaitTaskInfo.getRemainingWeight() == null ? "-" : bgWaitTaskInfo.getRemainingWeight().setScale(2, BigDecimal.ROUND_DOWN).toString());
            mWaitTaskPlanTrainNumberTV.setText(bgWaitTaskInfo.getPlanTrainNumber() == null ? "-" : bgWaitTaskInfo.getPlanTrainNumber().toString());
            mWaitTaskRemainTrainNumberTV.setText(bgWaitTaskInfo.getRemainingTrainNumber() == null ? "-" : bgWaitTaskInfo.getRemainingTrainNumber().toString());
            mWaitTaskGoodsItemNameTV.setText(bgWaitTaskInfo.getGoodsItemNames());
            mWaitTaskRemarkTV.setText(bgWaitTaskInfo.getRemark());
            // A missing dispatch end time shows a dash; otherwise the date is formatted with the
            // detail pattern.
            mWaitTaskDispatchEndTimeTV.setText(bgWaitTaskInfo.getDispatchEndTime() != null ? DateUtils.DateToStringForPattern(bgWaitTaskInfo.getDispatchEndTime(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN) : "-");
        }
    }

    @Override
    public void showQueryWarePointBoxView(int type, List<SimpleGateInfo> gateInfoList) {
        // The type picks which list and adapter to replace; a null list keeps the old one, and any
        // other type is ignored.
        if (type == 1) {
            if (gateInfoList == null)
                return;

            // The field is swapped to the same list handed to the adapter, so a clicked position
            // indexes the row that was shown.
            this.mIntoGateList = gateInfoList;
            mIntoGateAdapter.setNewData(mIntoGateList);
        } else if (type == 2) {
            if (gateInfoList == null)
                return;

            this.mOutGateList = gateInfoList;
            mOutGateAdapter.setNewData(mOutGateList);
        }
    }

    @Override
    public void showConfirmTaskSuccessView() {
        ToastUtils.showShortToast("接单成功");
        // After acceptance the presenter reloads the page.
        presenter.refreshPage();
    }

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
     * Runs on the main thread, so finish is called on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(TakeTaskSuccessEvent event) {
        finish();
    }

    /**
     * Checks run in a fixed order and stop at the first missing input with a toast: in-gate,
     * out-gate, appointment time text, then waiting task.
     */
    private void confirmOrder() {
        if (curIntoGate == null) {
            ToastUtils.showShortToast("请选择进门门岗");
            return;
        }
        if (curOutGate == null) {
            ToastUtils.showShortToast("请选择出门门岗");
            return;
        }
        // Tests the label, which onTimeSelect fills at the same moment it sets mCurSelectDate.
        if (TextUtils.isEmpty(mWaitTaskAppointIntoFactoryTimeTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择预约进厂时间");
            return;
        }
        if (mBgWaitTaskInfo == null) {
            ToastUtils.showShortToast("未找到任务，无法接单");
            return;
        }
        ReqCheckVehicleTrace reqCheckVehicleTrace = new ReqCheckVehicleTrace();

        // The partner task id is set only when the waiting task has one.
        if (mBgWaitTaskInfo.getPartnerTaskId() != null)
            reqCheckVehicleTrace.setPartnerTaskId(mBgWaitTaskInfo.getPartnerTaskId());

        reqCheckVehicleTrace.setEntrustmentFormGroupId(mBgWaitTaskInfo.getEntrustmentFormGroupId());
        // Starts only the trace check; acceptance happens later from showCheckVehicleTraceView.
        presenter.checkVehicleTrace(reqCheckVehicleTrace);
    }

    /**
     * Stores the task and swaps panels so only the taken-task panel shows, then fills it with the
     * same dash and two-decimal rules as the waiting panel.
     */
    private void setDriverTaskView(BgTaskInfo bgTaskInfo) {
        this.mBgTaskInfo = bgTaskInfo;
        mWaitTaskLlt.setVisibility(View.GONE);
        mAlreadyTaskLlt.setVisibility(View.VISIBLE);
        mAlreadyTaskTaskNoTV.setText(bgTaskInfo.getEntrustmentFormGroupNo());
        mAlreadyTaskPlanWeightTV.setText(bgTaskInfo.getPlanWeight() == null ? "-" : bgTaskInfo.getPlanWeight().setScale(2, BigDecimal.ROUND_DOWN).toString());
        mAlreadyTaskRemainWeightTV.setText(bgTaskInfo.getRemainingWeight() == null ? "-" : bgTaskInfo.getRemainingWeight().setScale(2, BigDecimal.ROUND_DOWN).toString());
        mAlreadyTaskPlanTrainNumberTV.setText(bgTaskInfo.getPlanTrainNumber() == null ? "-" : bgTaskInfo.getPlanTrainNumber().toString());
        mAlreadyTaskRemainTrainNumberTV.setText(bgTaskInfo.getRemainingTrainNumber() == null ? "-" : bgTaskInfo.getRemainingTrainNumber().toString());
        mAlreadyTaskGoodsItemNameTV.setText(bgTaskInfo.getGoodsItemNames());
        mAlreadyTaskRemarkTV.setText(bgTaskInfo.getRemark());
        // The allocate time shown is the task's create time, or a dash when missing.
        mAlreadyTaskAllocateTimeTV.setText(bgTaskInfo.getCreateTime() == null ? "-" : DateUtils.DateToStringForPattern(bgTaskInfo.getCreateTime(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN));
        mAlreadyTaskDispatchEndTimeTV.setText(bgTaskInfo.getDispatchEndTime() != null ? DateUtils.DateToStringForPattern(bgTaskInfo.getDispatchEndTime(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN) : "-");
    }

    /**
     * Relies on confirmOrder having ensured that the waiting task and both gates were non-null
     * before the check that leads here.
     */
    private void toConfirm() {
        ReqConfirmTask reqConfirmTask = new ReqConfirmTask();
        if (mBgWaitTaskInfo.getPartnerTaskId() != null)
            reqConfirmTask.setPartnerTaskId(mBgWaitTaskInfo.getPartnerTaskId());

        reqConfirmTask.setEntrustmentFormGroupId(mBgWaitTaskInfo.getEntrustmentFormGroupId());
        // Gates are sent by point name, the same text shown on the labels.
        reqConfirmTask.setInGate(curIntoGate.getPointName());
        reqConfirmTask.setOutGate(curOutGate.getPointName());
        reqConfirmTask.setEnterOutDate(DateUtils.DateToStringForPattern(mCurSelectDate, DateUtils.YYYY_MM_DD_T_HH_MM_SS_SSS_));

        // Adds the code of the trace check that led here, such as the pass-not-limit code when
        // accepting after its dialog.
        if (mCheckReceiveTaskResult != null)
            reqConfirmTask.setDispatchCheckResult(mCheckReceiveTaskResult.getCode());

        presenter.requestConfirmTask(reqConfirmTask);
    }

    /**
     * Builds a new popup on each tap, holding a list bound to the shared adapter of the chosen
     * gate type.
     */
    private void showWindow(View parent, PopWindowType type) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.list_select_list, null);

        RecyclerView listView = view.findViewById(R.id.lv_car_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        if (type == PopWindowType.IntoGate) {
            listView.setAdapter(mIntoGateAdapter);
            // The listener is set again on each open; picking a row stores the gate, shows its
            // name on the in-gate label and closes the popup.
            mIntoGateAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                    curIntoGate = mIntoGateList.get(position);
                    mWaitTaskIntoGateTV.setText(curIntoGate.getPointName());
                    statusPopup.dismiss();
                }
            });
        } else if (type == PopWindowType.OutGate) {
            listView.setAdapter(mOutGateAdapter);
            mOutGateAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                    // Same as the in-gate case, but fills curOutGate and the out-gate label.
                    curOutGate = mOutGateList.get(position);
                    mWaitTaskOutGateTV.setText(curOutGate.getPointName());
                    statusPopup.dismiss();
                }
            });
        }
        // The list height is fixed at 220 dp, converted to pixels for the device density.
        listView.getLayoutParams().height = DensityUtils.dp2px(this, 220);

        statusPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (statusPopup.isShowing()) {
            statusPopup.dismiss();
            return;
        }
        // 使其聚集
        statusPopup.setFocusable(true);
        // 设置允许在外点击消失
        statusPopup.setOutsideTouchable(true);

        // 设置背景
        statusPopup.setBackgroundDrawable(new BitmapDrawable());
        // 设置位置
        statusPopup.showAsDropDown(parent);
    }

    private void showAppointIntoFactoryTimeDialog() {
        // The picker is built once and reused, so later opens keep the same listener and update
        // the same fields.
        if (timePickerDialog == null) {
            timePickerDialog = new TimePickerDialog(this, TimePickerDialog.TimePickerDialogMode.AppointTime, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    mCurSelectDate = date;
                    // The label keeps only year to minute, while mCurSelectDate holds the full
                    // date.
                    mWaitTaskAppointIntoFactoryTimeTV.setText(DateUtils.DateToStringYYYY_MM_DD__HH_MM(date));
                }
            });
        }

        timePickerDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in beforeOnCreate so the destroyed screen gets no further
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tells showWindow which list, adapter and label a popup works on.
     */
    public enum PopWindowType {
        IntoGate, OutGate
    }
}
