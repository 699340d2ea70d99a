/*
 * Shows one task group, a multi-part waybill whose tasks are listed as rows, and drives the
 * driver's workflow on it. onRequest asks the presenter for the group detail, then for its button
 * list, and the two replies together render the header, the list and which action buttons are
 * visible. Taps open dialogs that gather location, photos or weights and pass them to the
 * presenter, and most success callbacks call requestRefreshWaybill, whose reply re-renders through
 * showRefreshWaybillView. The shared state is mInfo and mList, kept in the same task order so that
 * one adapter position indexes both. Each exit path posts a WaybillEvent carrying selectTab, when
 * one was given, before finishing.
 */
package com.brinevan.logistics.activity.impl.waybill;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerViews;
import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.db.DB_MultWaybillRoute;
import com.brinevan.bsul.bean.request.ReqIntoFactorySign;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.taskgroup.MultWaybillButton;
import com.brinevan.bsul.bean.taskgroup.MultWaybillButtonInfo;
import com.brinevan.bsul.bean.taskgroup.MultWaybill_SubWaybillGroup;
import com.brinevan.bsul.bean.taskgroup.SubWaybillButtonInfo;
import com.brinevan.bsul.bean.taskgroup.SubWaybillInfo;
import com.brinevan.bsul.bean.taskgroup.TaskGroupDetail;
import com.brinevan.bsul.bean.user.member.TaskPointMessageInfo;
import com.brinevan.bsul.bean.waybill.UploadRoutResult;
import com.brinevan.bsul.bean.waybill.WeightNoteInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.waybill.IMultWaybillDetailView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.waybill.MultWaybillAdapter;
import com.brinevan.logistics.business_logic.waybill.Logic_Mult_Waybill;
import com.brinevan.logistics.custom.dialog.AlertDialogAppointGate;
import com.brinevan.logistics.custom.dialog.AlertDialogSign;
import com.brinevan.logistics.custom.dialog.AlertIntoFactoryAppoint;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogArriveLoadOrUnloadPlaceTips;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogOverTimeUnload;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogTaskGroupLoadOrUnloadInfo;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogUploadWorkPhoto;
import com.brinevan.logistics.event.OutGateCodeEvent;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.event.WaybillEvent;
import com.brinevan.logistics.event.waybill.CancelWaybilSuccessEvent;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.impl.waybill.MultWaybillDetailPresenterImpl;
import com.brinevan.logistics.presenter.waybill.IMultWaybillDetailPresenter;
import com.brinevan.logistics.ui.PublicDialogWithTwoButton;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.PermissionUtils;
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
 * Acts as the presenter's view, handles clicks on the header and footer buttons, and handles
 * clicks on the buttons inside each row of the list; the route path is how ARouter callers open
 * it.
 */
@Route(path = "/bsul/driver/waybill/mult_waybill_detail_activity")
public class MultWaybillDetailActivity extends RequestParentActivity implements IMultWaybillDetailView, View.OnClickListener, BaseAdapter.OnRecyclerViewItemChildClickListener {
    //===========Presenter==========
    private IMultWaybillDetailPresenter presenter;
    //===========Extra==============
    @Autowired
    String selectTab;

    /**
     * Read from the "taskGroupId" intent extra in beforeOnCreate, with -1 when the extra is
     * absent, and sent with every detail, button and refresh request.
     */
    Long mTaskGroupId;

    //===========Parameter==========
    protected String[] needPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Replaced by each detail or refresh reply. Group-level actions index getTasks().get(0), which
     * relies on the rule that both reply handlers finish the screen when the task list is null or
     * empty.
     */
    private TaskGroupDetail mInfo;
    /**
     * Built in setWaybillDetailView with one group per task, in the order of mInfo.getTasks(). The
     * adapter was constructed with this same list, so it is cleared and refilled in place and
     * never reassigned.
     */
    private List<MultWaybill_SubWaybillGroup> mList = new ArrayList<>();
    /**
     * Filled asynchronously by getAddress and printed as the address watermark on pound-bill
     * photos; set to empty text when the location lookup fails.
     */
    private String mAddress;

    //===========Dialog=============
    private AlertDialogTaskGroupLoadOrUnloadInfo alertDialogLoadOrUnloadInfo;
    /**
     * Created and given its listener only once, in doSign, then reused on every tap.
     */
    private AlertDialogSign alertDialogSign;
    /**
     * Two instances of one dialog class: setTitle(true) marks the load one and setTitle(false) the
     * unload one. Vehicle-check tips and photo results reach them by type 1/2 or by task status
     * 2/4.
     */
    private AlertDialogUploadWorkPhoto alertDialogUploadLoadWorkPhoto, alertDialogUploadUnloadWorkPhoto;
    /**
     * Created lazily in showAbnormalWaybillView; its listener is replaced on every show so that it
     * captures the current row position.
     */
    private AlertDialogOverTimeUnload alertDialogOverTimeUnload;
    private AlertIntoFactoryAppoint alertIntoFactoryAppoint;
    /**
     * Built on the first time-field tap in the appointment dialog and reused after that.
     */
    private TimePickerViews pvTime;//入厂预约时间选择

    /**
     * Shared by every photo flow. setCallBack and addFeature are called again on each
     * showTakePhotoDialog call, and camera results are forwarded to it from onActivityResult.
     */
    private TakePhotoDialog takePhotoDialog;

    private RecyclerView recyclerView;

    //===========Component==========
    private MultWaybillAdapter mAdapter;
    private SmartRefreshLayout mRefresh;
    private TextView mTaskGroupNoTV;
    private LinearLayout mGateLlt;
    private TextView mIntoGateTV;
    private TextView mOutGateTV;
    private Button mChangeAppointBtn;
    private Button mReappointIntoFactoryBtn;
    private Button mAppointEnterFactoryBtn;
    private LinearLayout mCancelLlt;
    private LinearLayout mDoSignLlt;
    private LinearLayout mAddWorkLoadNoLlt;
    private LinearLayout mApplyOutGateCodeLlt;
    private Button mApplyOutGateCodeBtn;
    private LinearLayout mApplyingOutGateCodeLlt;
    private LinearLayout mReapplyOutGateCodeLlt;
    private LinearLayout mOutGateCodeDetailLlt;

    /**
     * Returns true, and the initial load reports its outcome through whenRequestSuccess in
     * showWaybillButtonListView or through whenRequestFail in showErrMsgView.
     */
    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void beforeOnCreate() {
        // Injection has to run first so that selectTab is set before any exit path reads it;
        // registering here is matched by the unregister in onDestroy.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        mTaskGroupId = getIntent().getLongExtra("taskGroupId", -1);

        // The presenter exists before onRequest or any view callback can use it.
        presenter = new MultWaybillDetailPresenterImpl(this);
        // Initial title; setWaybillDetailView replaces it with the first task's vehicle number.
        setCustomTitle("车牌号");

        // Created eagerly rather than lazily, because loadFinish, unloadFinish,
        // showWeightNoteAIDCView and the pound-bill photo result all use it without a null check.
        alertDialogLoadOrUnloadInfo = new AlertDialogTaskGroupLoadOrUnloadInfo(this);
    }

    @Override
    protected void afterOnCreate() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar is read after super.onCreate, and its navigation listener is replaced so
        // that the back arrow takes the same exit path as the back key.
        super.onCreate(savedInstanceState);
        LogUtil.log("==ganglian-waybill==", "MultWaybillDetailActivity--onCreate");

        //界面点击返回,将结果返回至主运单主界面(以便相关数值进行刷新操作.)
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(selectTab)) {
                    EventBus.getDefault().post(new WaybillEvent(selectTab));
                }
                // Finishes the screen whether or not an event was posted.
                finish();
            }
        });
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_mult_waybill_detail;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onRequest() {
        // Starts the two-step initial load: the detail reply arrives in showWaybillDetailView,
        // which then asks for the buttons; failures arrive in showErrMsgView.
        presenter.requestWaybillDetail(mTaskGroupId);
    }

    @Override
    protected void initView() {
        mRefresh = (SmartRefreshLayout) findViewById(R.id.activity_mult_waybill_detail__refresh);
        // A pull gesture ends in mRefreshOnRefreshListener, which requests a refresh after a short
        // delay.
        mRefresh.setOnRefreshListener(mRefreshOnRefreshListener);
        mTaskGroupNoTV = (TextView) findViewById(R.id.activity_mult_waybill_detail__task_group_no);
        mGateLlt = (LinearLayout) findViewById(R.id.activity_mult_waybill_detail__gate__llt);
        mIntoGateTV = (TextView) findViewById(R.id.activity_mult_waybill_detail__into_gate);
        mOutGateTV = (TextView) findViewById(R.id.activity_mult_waybill_detail__out_gate);
        mChangeAppointBtn = (Button) findViewById(R.id.activity_mult_waybill_detail__change_appoint);
        mChangeAppointBtn.setOnClickListener(this);
        mReappointIntoFactoryBtn = (Button) findViewById(R.id.activity_mult_waybill_detail__reappoint_into_factory);
        mReappointIntoFactoryBtn.setOnClickListener(this);
        mAppointEnterFactoryBtn = (Button) findViewById(R.id.activity_mult_waybill_detail__appoint_enter_factory);
        mAppointEnterFactoryBtn.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.activity_mult_waybill_detail__recycler_view);
        // Keeps the list from taking focus.
        recyclerView.setFocusable(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter is bound to mList itself, so later setNewData(mList) calls refresh from the
        // same list object.
        mAdapter = new MultWaybillAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);

        mCancelLlt = (LinearLayout) findViewById(R.id.activity_mult_waybill_detail__cancel__llt);
        // The parent layout is stored for show and hide, while the click listener goes on the
        // inner button; the same pattern applies to the footer rows that follow.
        findViewById(R.id.activity_mult_waybill_detail__cancel).setOnClickListener(this);
        mDoSignLlt = (LinearLayout) findViewById(R.id.activity_mult_waybill_detail__do_sign__llt);
        findViewById(R.id.activity_mult_waybill_detail__do_sign).setOnClickListener(this);
        mAddWorkLoadNoLlt = (LinearLayout) findViewById(R.id.activity_mult_waybill_detail__add_work_load_no__llt);
        findViewById(R.id.activity_mult_waybill_detail__add_work_load_no).setOnClickListener(this);
        mApplyOutGateCodeLlt = (LinearLayout) findViewById(R.id.activity_mult_waybill_detail__apply_out_gate_code__llt);
        mApplyOutGateCodeBtn = (Button) findViewById(R.id.activity_mult_waybill_detail__apply_out_gate_code);
        mApplyOutGateCodeBtn.setOnClickListener(this);
        mApplyingOutGateCodeLlt = (LinearLayout) findViewById(R.id.activity_mult_waybill_detail__applying_out_gate_code__llt);
        mReapplyOutGateCodeLlt = (LinearLayout) findViewById(R.id.activity_mult_waybill_detail__reapply_out_gate_code__llt);
        findViewById(R.id.activity_mult_waybill_detail__reapply_out_gate_code).setOnClickListener(this);
        mOutGateCodeDetailLlt = (LinearLayout) findViewById(R.id.activity_mult_waybill_detail__out_gate_code_detail__llt);
        // Here the container itself takes the click, so the whole detail row opens the out-gate
        // code screen.
        mOutGateCodeDetailLlt.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the custom text menu item is handled, and it shows a toast; every other id falls
        // through to the parent class.
        int menuId = item.getItemId();//获取item的id

        switch (menuId) {
            case R.id.menu_custom_text__action_next://查看轨迹
                ToastUtils.showShortToast("查看轨迹");
                break;
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Drops a tap that follows the previous one too closely, so one press cannot fire two
        // requests or open two screens.
        if (AppUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.activity_mult_waybill_detail__do_sign://签到进厂
                //弹出签到提醒
                doSign();
                break;
            case R.id.activity_mult_waybill_detail__add_work_load_no://增加装车作业单号
                //跳转到装车作业单号详情页面
                ARouter.getInstance().build("/bsul/driver/waybill/apply_out_gate_code_activity")
                        .withString("taskId", String.valueOf(mInfo.getTasks().get(0).getTaskId())).navigation(MultWaybillDetailActivity.this);
                break;
            case R.id.activity_mult_waybill_detail__apply_out_gate_code://申请出门证
                // The reply arrives in a success callback that shows a toast and refreshes the
                // page.
                presenter.requestApplyElecCard(mInfo.getTasks().get(0).getTaskId());
                break;
            case R.id.activity_mult_waybill_detail__cancel://取消订单
                // Cancelling first asks for the point message with step -1;
                // showTaskPointMessageView then chooses between a yes/no prompt and the plain
                // confirmation dialog.
                presenter.queryTaskPointMessage(mList.get(0).getSubWaybillInfo().getTaskId() + "", -1);
                break;
            case R.id.activity_mult_waybill_detail__change_appoint://变更预约(跳转到变更预约界面)
                ARouter.getInstance().build("/bsul/driver/auto_dispatch/change_appoint_activity")
                        .withSerializable("taskGroupDetail", mInfo)
                        .navigation();
                break;
            case R.id.activity_mult_waybill_detail__reappoint_into_factory://修改入厂预约
            case R.id.activity_mult_waybill_detail__appoint_enter_factory://预约入厂
                //弹出预约界面
                showAlertIntoFactoryAppoint();
                break;
            case R.id.activity_mult_waybill_detail__into_gate://进出厂信息
            case R.id.activity_mult_waybill_detail__out_gate://进出厂信息
                // Opens the read-only gate dialog built from the current mInfo.
                showAlertDialogAppointGate();
                break;
            case R.id.activity_mult_waybill_detail__reapply_out_gate_code://重新申请出厂码
                // Resubmits with the first task's id; the success callback shows a toast and
                // refreshes.
                presenter.requestReapplyOutGateCode(mInfo.getTasks().get(0).getTaskId());
                break;
            case R.id.activity_mult_waybill_detail__out_gate_code_detail__llt://出厂码详情
                Intent intentOutGateCodeDetailActivity = new Intent(MultWaybillDetailActivity.this, OutGateCodeDetailActivity.class);
                // Passes the task id as a String, matching the other screens this file opens by
                // task id.
                intentOutGateCodeDetailActivity.putExtra("taskId", String.valueOf(mInfo.getTasks().get(0).getTaskId()));
                startActivity(intentOutGateCodeDetailActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        // Row buttons use the same rapid-tap guard as the page buttons.
        if (AppUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.item_mult_waybill__arrive_load://到达装货点
                // The second argument is the task-status code that the arrival flow passes
                // through: 1 leads to the load-point dialogs and 3 to the unload-point dialogs.
                arriveLoadOrUnloadPlace(position, 1);
                break;
            case R.id.item_mult_waybill__load_work_photo://装货作业照
                // The adapter position is also the index into mList and mInfo.getTasks(), because
                // both hold the tasks in the same order.
                showUploadLoadWorkPhotoDialog(position);
                break;
            case R.id.item_mult_waybill__finish_load://完成装货
                loadFinish(position);
                break;
            case R.id.item_mult_waybill__arrive_unload://到达卸货点
                arriveLoadOrUnloadPlace(position, 3);
                break;
            case R.id.item_mult_waybill__unload_work_photo://卸货作业照
                showUploadUnloadWorkPhotoDialog(position);
                break;
            case R.id.item_mult_waybill__finish_unload://完成卸货
                // Finishing an unload first asks whether the waybill is abnormal. The reply,
                // carrying the same position, goes to showNonAbnormalWaybillView, which opens the
                // weight dialog, or to showAbnormalWaybillView, which collects a reason first.
                presenter.getAbnormalWaybill(mInfo.getTasks().get(position).getTaskId(), position);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(String errMsg) {
        ToastUtils.showShortToast(errMsg);
    }

    @Override
    public void showCancelWaybillSuccess() {
        // Leaves the screen with the same tab event used by the other exit paths.
        if (!TextUtils.isEmpty(selectTab))
            EventBus.getDefault().post(new WaybillEvent(selectTab));
        finish();
    }

    @Override
    public void showWaybillDetailView(TaskGroupDetail result) {
        mInfo = result;
        // A group with no tasks left has nothing to show, so the screen closes; this also keeps
        // every later get(0) call valid.
        if (mInfo.getTasks() == null || mInfo.getTasks().size() < 1) {
            if (!TextUtils.isEmpty(selectTab))
                EventBus.getDefault().post(new WaybillEvent(selectTab));
            finish();
        } else {
            //获取Button状态
            presenter.requestWaybillButtonList(mTaskGroupId);
        }
    }

    @Override
    public void showWaybillButtonListView(MultWaybillButtonInfo result) {
        // Marks the initial request as successful before rendering, so the parent class can switch
        // from its loading state to the content.
        whenRequestSuccess();
        // The detail is rendered before the buttons, because setWaybillButtonListView attaches
        // each row's buttons to groups that setWaybillDetailView has just rebuilt.
        setWaybillDetailView(mInfo);
        setWaybillButtonListView(result);
    }

    @Override
    public void showRefreshWaybillView(TaskGroupDetail info, MultWaybillButtonInfo result) {
        // Stops the pull spinner only if a pull started this refresh; refreshes started by action
        // callbacks arrive with the layout in another state.
        if (mRefresh.getState() == RefreshState.Refreshing)
            mRefresh.finishRefresh();

        mInfo = info;
        if (mInfo.getTasks() == null || mInfo.getTasks().size() < 1) {
            if (!TextUtils.isEmpty(selectTab))
                EventBus.getDefault().post(new WaybillEvent(selectTab));
            finish();
        } else {
            // Same order as the initial load: rows first, then buttons attached to them.
            setWaybillDetailView(mInfo);
            setWaybillButtonListView(result);
        }
    }

    @Override
    public void showErrMsgView(String errMsg) {
        // Only the initial load fails through here; refresh failures go to showRefreshWaybillFail
        // and leave the current content on screen.
        whenRequestFail(errMsg);
    }

    @Override
    public void showRefreshWaybillFail(String errMsg) {
        if (mRefresh.getState() == RefreshState.Refreshing)
            mRefresh.finishRefresh();

        // A failed refresh only shows the message and keeps the content already displayed.
        ToastUtils.showShortToast(errMsg);
    }

    @Override
    public void showApplyElecCardSuccess() {
        ToastUtils.showShortToast("申请已提交");
        // Shows a toast and refreshes, like showApplyElecCardSuccessView below.
        presenter.requestRefreshWaybill(mTaskGroupId);
    }

    @Override
    public void showArriveLoadOrUnloadPlaceView(int taskStatus, SubWaybillInfo subWaybill, LocationInfo locationInfo) {
        // Reached when the presenter's fence check passes, and leads to the same yes/no dialog
        // used for part-load tasks.
        showArriveLoadOrUnloadDialog(taskStatus, subWaybill, locationInfo);
    }

    @Override
    public void arriveLoadOrUnloadPlaceFail(int taskStatus, String distance) {
        // The distance must be numeric to fit the metres message; anything else is shown raw after
        // a parameter-error prefix.
        if (!StringUtils.isNumValue(distance)) {
            ToastUtils.showShortToast("参数错误：" + distance);
            return;
        }

        AlertDialogArriveLoadOrUnloadPlaceTips failDialog = new AlertDialogArriveLoadOrUnloadPlaceTips(this);
        // The button text is empty and the tap only closes the dialog.
        failDialog.setButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                failDialog.dismiss();
            }
        });

        // Status 1 gets the load-point wording, and any other status the unload-point wording.
        if (taskStatus == 1) {
            failDialog.setMessage("当前位置距离装点还有", distance + "米", "请到达装点附近再签到！");
        } else {
            failDialog.setMessage("当前位置距离卸点还有", distance + "米", "请到达卸点附近再签到！");
        }
        failDialog.show();
    }

    @Override
    public void showArriveLoadSuccessView() {
        // Arrival at the load point changes row buttons, so the page reloads.
        presenter.requestRefreshWaybill(mTaskGroupId);
    }

    @Override
    public void showArriveUnloadSuccessView() {
        presenter.requestRefreshWaybill(mTaskGroupId);
    }

    @Override
    public void showNetWeightOverRunView(String message) {
        OneButtonDialog dialog = new OneButtonDialog(this);
        // Shows the server's overrun message in blue with a single confirm button that only closes
        // the dialog.
        dialog.setMessage(message, R.color.common_blue);
        dialog.setButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showFinishLoadSuccessView(Long taskId) {
        // The page refreshes, and the point message is queried with step 3, which
        // showTaskPointMessageView turns into at most a toast.
        presenter.requestRefreshWaybill(mTaskGroupId);
        //调用校验接口
        presenter.queryTaskPointMessage(taskId + "", 3);
    }

    @Override
    public void showFinishUnloadSuccessView(Long taskId) {
        // Same as the load case, with step 5 for an unload.
        presenter.requestRefreshWaybill(mTaskGroupId);
        //调用校验接口
        presenter.queryTaskPointMessage(taskId + "", 5);
    }

    @Override
    public void showNonAbnormalWaybillView(int position) {
        // A normal waybill goes straight to the unload weight dialog.
        unloadFinish(position);
    }

    @Override
    public void showAbnormalWaybillView(int position) {
        if (alertDialogOverTimeUnload == null)
            alertDialogOverTimeUnload = new AlertDialogOverTimeUnload(this);

        // Set on every call so that the upload and confirm actions use the row that was tapped.
        alertDialogOverTimeUnload.setListener(new AlertDialogOverTimeUnload.OnClickButtonListener() {
            @Override
            public void onUploadPhoto() {
                // The photo returns through the Waybill_Other branch of showTakePhotoDialog, which
                // hands the server URL back to this dialog.
                showTakePhotoDialog(TakePhotoDialog.PhotoType.Waybill_Other, position);
            }

            @Override
            public void onConfirm(String abnormalReason, String imageUrl) {
                // After this upload succeeds, showUploadAbnormalWaybillInfoSuccessView continues
                // to the normal unload dialog for the same position.
                presenter.uploadAbnormalWaybillInfo(mInfo.getTasks().get(position).getTaskId(),
                        position, abnormalReason, imageUrl);
            }
        });
        alertDialogOverTimeUnload.show();
    }

    @Override
    public void showAppointTimeIntoFactorySuccessView() {
        ToastUtils.showShortToast("预约成功");
        // The appointment changes the gate buttons, so the page reloads.
        presenter.requestRefreshWaybill(mTaskGroupId);
    }

    @Override
    public void showDoSignSuccessView() {
        ToastUtils.showShortToast("签到成功");
        // Signing in changes which footer buttons the server returns, so the page reloads.
        presenter.requestRefreshWaybill(mTaskGroupId);
    }

    @Override
    public void showApplyElecCardSuccessView() {
        ToastUtils.showShortToast("申请已提交");
        presenter.requestRefreshWaybill(mTaskGroupId);
    }

    @Override
    public void showReapplyOutGateCodeSuccessView() {
        ToastUtils.showShortToast("重新提交成功");
        presenter.requestRefreshWaybill(mTaskGroupId);
    }

    @Override
    public void showWeightNoteAIDCView(WeightNoteInfo result) {
        // Fills the load/unload dialog with the values recognised from the pound-bill photo; the
        // request is sent from showTakePhotoDialog.
        alertDialogLoadOrUnloadInfo.setWeightNoteData(result);
    }

    @Override
    public void showUploadAbnormalWaybillInfoSuccessView(int position) {
        ToastUtils.showLongToast("上传成功");
        // The abnormal reason is stored, so the flow continues to the same unload dialog a normal
        // waybill would see.
        unloadFinish(position);
    }

    @Override
    public void showUploadVehicleTraceView(UploadRoutResult result, int stratEndFlag, SubWaybillInfo subWaybill) {
        // The flag comes from showArriveLoadOrUnloadDialog: 1 when arriving at the load point, 2
        // when arriving at the unload point. On 1, an uploadFlag of 0 means no background trace,
        // and any other value posts an Add event with the route settings; on 2, a Delete event
        // keyed only by task id is posted.
        if (stratEndFlag == 1) {
            if (result.getUploadFlag() == 0) {
                // File logging happens only when Config.environmentFlag_ZT equals 2.
                if (Config.environmentFlag_ZT == 2)
                    FileUtils.writeLog("组合运单，运单：" + subWaybill.getTaskNo() + "不需要上传轨迹");
            } else {
                if (Config.environmentFlag_ZT == 2)
                    FileUtils.writeLog("组合运单，运单：" + subWaybill.getTaskNo() + "开启后台上传轨迹");

                // The route record carries the task id, vehicle number, server-given interval and
                // start time that the background uploader receives in the Add event.
                DB_MultWaybillRoute route = new DB_MultWaybillRoute();
                route.setTaskId(String.valueOf(subWaybill.getTaskId()));
                route.setVehicleNo(subWaybill.getVehicleNo());
                route.setInterval(result.getInterval());
                // Wall-clock milliseconds at the moment tracing is turned on.
                route.setPreTime(System.currentTimeMillis());
                EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadMultRoute, ServiceEvent.OperationType.Add, route));
            }
        } else if (stratEndFlag == 2) {
            if (Config.environmentFlag_ZT == 2)
                FileUtils.writeLog("组合运单，运单：" + subWaybill.getTaskNo() + "关闭后台上传轨迹");
            // Only the task id is set, because it is the key that the Delete operation needs.
            DB_MultWaybillRoute route = new DB_MultWaybillRoute();
            route.setTaskId(String.valueOf(subWaybill.getTaskId()));
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadMultRoute, ServiceEvent.OperationType.Delete, route));
        }
    }

    @Override
    public void showCheckVehicleNoView(int type, Integer errCode, String errMsg) {
        // Type 1 is the load photo dialog and type 2 the unload one, matching the first argument
        // that showTakePhotoDialog passes to checkVehicleNo.
        if (type == 1) {
            alertDialogUploadLoadWorkPhoto.setTips(errCode, errMsg);
        } else if (type == 2) {
            alertDialogUploadUnloadWorkPhoto.setTips(errCode, errMsg);
        }
    }

    @Override
    public void showUploadLoadingOperationPhotoSuccess() {
        ToastUtils.showShortToast("上传装车作业照成功");
        // Dismissed first, then cleared, so the reused dialog opens empty next time.
        alertDialogUploadLoadWorkPhoto.dismiss();
        alertDialogUploadLoadWorkPhoto.clear();
        presenter.requestRefreshWaybill(mTaskGroupId);
    }

    @Override
    public void showUploadUnloadingOperationPhotoSuccess() {
        ToastUtils.showShortToast("上传卸车作业照成功");
        // Same dismiss-then-clear order for the unload instance.
        alertDialogUploadUnloadWorkPhoto.dismiss();
        alertDialogUploadUnloadWorkPhoto.clear();
        presenter.requestRefreshWaybill(mTaskGroupId);
    }

    @Override
    public void showTaskPointMessageView(TaskPointMessageInfo info) {
        // Steps 3 and 5 come after finishing a load or an unload, and -1 comes from the cancel
        // button. A -1 reply with isShow false falls through to the plain cancel confirmation, as
        // does any other step.
        if (info.getOperateStep() == 3 || info.getOperateStep() == 5) {
            //弹出success提示，操作不变
            if (info.isShow()) {
                ToastUtils.showShortToast(info.getContent());
            }
        } else if (info.getOperateStep() == -1 && info.isShow()) {
            //弹出提示，确定后进入取消原因界面去取消订单
            NormalButtonDialog dialog = new NormalButtonDialog(this);
            dialog.setMessage(info.getContent());
            dialog.setCancelButton("否", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setButton("是", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    //跳转
                    ARouter.getInstance().build("/bsul/driver/waybill/waybill_cancel_activity")
                            .withString("taskId", mList.get(0).getSubWaybillInfo().getTaskId() + "")
                            .withString("selectTab", selectTab).navigation(MultWaybillDetailActivity.this);
                }
            });
            dialog.show();
        } else {
            //弹出取消确认界面
            showCancelDialog();
        }
    }

    @Override
    public void showProgressDialog(String message) {
        // customDialog belongs to the parent class; callers here show it with empty text while
        // waiting for a location.
        customDialog.setText(message);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key-up, with the same tab event and finish as the toolbar arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(selectTab))
                EventBus.getDefault().post(new WaybillEvent(selectTab));
            finish();
            return false;//不再执行系统默认操作
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in beforeOnCreate so that no event reaches a finished screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the photo dialog if one exists, since it is the only part
        // of this screen that starts activities for a result.
        if (takePhotoDialog != null) {
            takePhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * An out-gate code change posted from another screen reloads this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void receiveEventBus(OutGateCodeEvent event) {
        presenter.requestRefreshWaybill(mTaskGroupId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void receiveEventBus(CancelWaybilSuccessEvent event) {
        if (!TextUtils.isEmpty(selectTab))
            EventBus.getDefault().post(new WaybillEvent(selectTab));
        finish();
    }

    //=============================Fun==========================================
    OnRefreshListener mRefreshOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(final RefreshLayout refreshlayout) {
            // The refresh request waits 200 ms, and its reply in showRefreshWaybillView stops the
            // spinner.
            refreshlayout.getLayout().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.requestRefreshWaybill(mTaskGroupId);
                }
            }, 200);
        }
    };

    private void setWaybillDetailView(TaskGroupDetail info) {
        // The title becomes the first task's vehicle number, as the whole group is shown under one
        // vehicle.
        setCustomTitle(info.getTasks().get(0).getVehicleNo());
        mTaskGroupNoTV.setText("主运单号：" + info.getTaskGroupNo());
        // Gate information display is handed off, with this activity passed in as the last
        // argument.
        Logic_Mult_Waybill.setBGSaleGateView(info, mGateLlt, mIntoGateTV, mOutGateTV, this);

        // Rebuilding the groups drops the button info attached before, so setWaybillButtonListView
        // has to run again after each call.
        mList.clear();
        MultWaybill_SubWaybillGroup group;
        for (SubWaybillInfo subWaybillInfo : info.getTasks()) {
            group = new MultWaybill_SubWaybillGroup();
            group.setSubWaybillInfo(subWaybillInfo);
            mList.add(group);
        }
        mAdapter.setNewData(mList);
    }

    /**
     * Everything is hidden first, then the gate and operate lists switch on only the buttons they
     * name, so a button absent from the reply stays hidden.
     */
    private void setWaybillButtonListView(MultWaybillButtonInfo info) {
        resetWaybillButton();
        setGateButtonView(info.getGuardBtnList());
        setMultWaybillButtonView(info.getOperateBtnList());

        // Each row's buttons are attached by matching task ids; a button entry whose id matches no
        // row is ignored. When the list is null or empty the adapter is not refreshed again here,
        // and the rows keep the data set just above.
        if (info.getChildTaskBtnList() != null && info.getChildTaskBtnList().size() != 0) {
            for (SubWaybillButtonInfo buttonInfo : info.getChildTaskBtnList()) {
                for (int i = 0; i < mList.size(); i++) {
                    // The ids are compared as long values, not as Long objects; a null task id on
                    // either side throws when unboxed.
                    if (buttonInfo.getTaskId().longValue() == mList.get(i).getSubWaybillInfo().getTaskId().longValue()) {
                        mList.get(i).setSubWaybillButtonInfo(buttonInfo);
                        break;//跳出内部循环,继续外部循环
                    }
                }
            }
            mAdapter.setNewData(mList);
        }
    }

    /**
     * Hides every header and footer button row before the new button lists are applied.
     */
    private void resetWaybillButton() {
        mReappointIntoFactoryBtn.setVisibility(View.GONE);
        mChangeAppointBtn.setVisibility(View.GONE);
        mAppointEnterFactoryBtn.setVisibility(View.GONE);

        mCancelLlt.setVisibility(View.GONE);
        mDoSignLlt.setVisibility(View.GONE);
        mAddWorkLoadNoLlt.setVisibility(View.GONE);
        mApplyOutGateCodeLlt.setVisibility(View.GONE);
        mApplyingOutGateCodeLlt.setVisibility(View.GONE);
        mReapplyOutGateCodeLlt.setVisibility(View.GONE);
        mOutGateCodeDetailLlt.setVisibility(View.GONE);
    }


    /**
     * Reappoint and appoint-enter-factory show only when AVAILABLE. Change-appoint shows as blue
     * and clickable when AVAILABLE, as grey and not clickable when UNAVAILABLE, and stays hidden
     * for any other status.
     */
    private void setGateButtonView(List<MultWaybillButton> guardBtnList) {
        if (guardBtnList == null || guardBtnList.size() == 0)
            return;
        for (MultWaybillButton button : guardBtnList) {
            if (button.getBtnType() == MultWaybillButton.Type.REAPPOINT && button.getBtnStatus() == MultWaybillButton.Status.AVAILABLE) {
                //重新预约
                mReappointIntoFactoryBtn.setVisibility(View.VISIBLE);
            } else if (button.getBtnType() == MultWaybillButton.Type.CHANGE_APPOINT) {
                if (button.getBtnStatus() == MultWaybillButton.Status.AVAILABLE) {
                    //changeAppointBtn
                    mChangeAppointBtn.setVisibility(View.VISIBLE);
                    mChangeAppointBtn.setBackgroundResource(R.drawable.shape_bg_blue_23a1f0_r_5);
                    mChangeAppointBtn.setTextColor(mChangeAppointBtn.getResources().getColor(com.yyydjk.library.R.color.white));
                    mChangeAppointBtn.setClickable(true);
                } else if (button.getBtnStatus() == MultWaybillButton.Status.UNAVAILABLE) {
                    //changeAppointBtn
                    mChangeAppointBtn.setVisibility(View.VISIBLE);
                    mChangeAppointBtn.setBackgroundResource(R.drawable.shape_bg_grey_b8b8b8_r_5);
                    mChangeAppointBtn.setTextColor(mChangeAppointBtn.getResources().getColor(com.yyydjk.library.R.color.white));
                    mChangeAppointBtn.setClickable(false);
                }
            } else if (button.getBtnType() == MultWaybillButton.Type.APPOINT_ENTER_FACTORY && button.getBtnStatus() == MultWaybillButton.Status.AVAILABLE) {
                mAppointEnterFactoryBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Most types show only when AVAILABLE. Apply-out-gate-code also shows when UNAVAILABLE, with a
     * lighter blue and no click, and applying-progress shows for any status except INVISIBLE.
     */
    private void setMultWaybillButtonView(List<MultWaybillButton> operateBtnList) {
        if (operateBtnList == null || operateBtnList.size() == 0)
            return;
        for (MultWaybillButton button : operateBtnList) {
            if (button.getBtnType() == MultWaybillButton.Type.CANCEL_WAYBILL && button.getBtnStatus() == MultWaybillButton.Status.AVAILABLE) {
                //取消订单
                mCancelLlt.setVisibility(View.VISIBLE);
            } else if (button.getBtnType() == MultWaybillButton.Type.DO_SIGN && button.getBtnStatus() == MultWaybillButton.Status.AVAILABLE) {
                //签到进厂
                mDoSignLlt.setVisibility(View.VISIBLE);
            } else if (button.getBtnType() == MultWaybillButton.Type.ADD_WORK_LOAD_NO && button.getBtnStatus() == MultWaybillButton.Status.AVAILABLE) {
                //增加装车作业单号
                mAddWorkLoadNoLlt.setVisibility(View.VISIBLE);
            } else if (button.getBtnType() == MultWaybillButton.Type.APPLY_ELEC_CODE) {
                if (button.getBtnStatus() == MultWaybillButton.Status.AVAILABLE) {
                    //正常的申请出厂码
                    mApplyOutGateCodeLlt.setVisibility(View.VISIBLE);
                    mApplyOutGateCodeBtn.setBackgroundResource(R.drawable.shape_bg_blue_23a1f0_r_5);
                    mApplyOutGateCodeBtn.setClickable(true);
                } else if (button.getBtnStatus() == MultWaybillButton.Status.UNAVAILABLE) {
                    //申请出厂码status==0的背景色
                    mApplyOutGateCodeLlt.setVisibility(View.VISIBLE);
                    mApplyOutGateCodeBtn.setBackgroundResource(R.drawable.shape_bg_blue_6ec1f5_r_5);
                    mApplyOutGateCodeBtn.setClickable(false);
                }
            } else if (button.getBtnType() == MultWaybillButton.Type.APPLYING_ELEC_CODE && button.getBtnStatus() != MultWaybillButton.Status.INVISIBLE) {
                //申请进度
                mApplyingOutGateCodeLlt.setVisibility(View.VISIBLE);
            } else if (button.getBtnType() == MultWaybillButton.Type.REAPPLY_ELEC_CODE && button.getBtnStatus() == MultWaybillButton.Status.AVAILABLE) {
                //重新申请
                mReapplyOutGateCodeLlt.setVisibility(View.VISIBLE);
            } else if (button.getBtnType() == MultWaybillButton.Type.ELEC_CODE_DETAIL && button.getBtnStatus() == MultWaybillButton.Status.AVAILABLE) {
                //出厂码详情
                mOutGateCodeDetailLlt.setVisibility(View.VISIBLE);
            }
        }
    }


    private void arriveLoadOrUnloadPlace(int position, int taskStatus) {
        // Without location permission nothing is requested; the driver only gets a toast.
        if (!PermissionUtils.CheckPermissions(this, needPermissions)) {
            ToastUtils.showShortToast("需要开启定位权限");
            return;
        }

        showProgressDialog("");
        LocationManager manager = new LocationManager(this);
        manager.getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo info) {
                hideProgressDialog();
                // The Integer is null-checked before comparison. When it equals 1, the fence check
                // is skipped and the confirm dialog opens at once. Otherwise checkFenceRadius
                // replies through showArriveLoadOrUnloadPlaceView or arriveLoadOrUnloadPlaceFail,
                // and a status other than 1 or 3 does nothing.
                if (mList.get(position).getSubWaybillInfo().getWheLessThanCarload() != null && mList.get(position).getSubWaybillInfo().getWheLessThanCarload() == 1) {
                    if (taskStatus == 1) {
                        showArriveLoadOrUnloadDialog(taskStatus, mList.get(position).getSubWaybillInfo(), info);
                    } else if (taskStatus == 3) {
                        showArriveLoadOrUnloadDialog(taskStatus, mList.get(position).getSubWaybillInfo(), info);
                    }
                } else {
                    if (taskStatus == 1) {
                        presenter.checkFenceRadius(taskStatus, mList.get(position).getSubWaybillInfo(), info);
                    } else if (taskStatus == 3) {
                        presenter.checkFenceRadius(taskStatus, mList.get(position).getSubWaybillInfo(), info);
                    }
                }
            }

            @Override
            public void onFail(String errorMsg) {
                hideProgressDialog();

                // A failed location lookup offers to open the system location settings, or to
                // dismiss.
                PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(MultWaybillDetailActivity.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                dialog.setContent(errorMsg, getResources().getColor(R.color.common_blue));
                dialog.showLeftButton("取消", v -> dialog.dismiss(), getResources().getColor(R.color.font_grey_wheel));
                dialog.showRightButton("去打开", v -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }, getResources().getColor(R.color.common_blue));

                dialog.show();
            }
        });
    }

    private void loadFinish(int position) {
        // Starts the address lookup now, so mAddress is usually set by the time the pound-bill
        // photo is watermarked; if it is not, the watermark gets empty text.
        getAddress();
        // "1-1" is the confirm type the dialog returns to the listener below, where it selects the
        // finish-load request.
        alertDialogLoadOrUnloadInfo.setData("1-1", mList.get(position).getSubWaybillInfo());
        alertDialogLoadOrUnloadInfo.setListener(new AlertDialogTaskGroupLoadOrUnloadInfo.OnClickListener() {
            @Override
            public void onUploadPhoto() {
                showTakePhotoDialog(TakePhotoDialog.PhotoType.Waybill_PoundBill, position);
            }

            @Override
            public void onConfirmLoadOrUnloadFinish(Long taskId, String confirmType, String poundBillPicUrl, String poundBillPicSource, String carWeight, String ocrCarWeight, String allWeight, String ocrAllWeight, String netWeight, String ocrNetWeight) {
                // The confirm type decides the request: "1-1" finishes a load, sending 1 as the
                // second argument, and "2" finishes an unload; any other value sends nothing.
                if (TextUtils.equals("1-1", confirmType)) {
                    presenter.requestWaybillFinishLoad(taskId, 1, carWeight, ocrCarWeight, allWeight,
                            ocrAllWeight, netWeight, ocrNetWeight, poundBillPicUrl, poundBillPicSource);
                } else if (TextUtils.equals("2", confirmType)) {
                    presenter.requestWaybillFinishUnload(taskId, carWeight, ocrCarWeight, allWeight,
                            ocrAllWeight, netWeight, ocrNetWeight, poundBillPicUrl, poundBillPicSource);
                }
            }
        });
        // The dialog's layout type is derived from the sub-waybill after setData and the listener
        // are in place, just before it is shown.
        alertDialogLoadOrUnloadInfo.setInfoType(mList.get(position).getSubWaybillInfo());
        alertDialogLoadOrUnloadInfo.show();
    }

    private void unloadFinish(int position) {
        getAddress();
        // "2" makes the shared dialog send the finish-unload request on confirm.
        alertDialogLoadOrUnloadInfo.setData("2", mList.get(position).getSubWaybillInfo());
        alertDialogLoadOrUnloadInfo.setListener(new AlertDialogTaskGroupLoadOrUnloadInfo.OnClickListener() {
            @Override
            public void onUploadPhoto() {
                showTakePhotoDialog(TakePhotoDialog.PhotoType.Waybill_PoundBill, position);
            }

            @Override
            public void onConfirmLoadOrUnloadFinish(Long taskId, String confirmType, String poundBillPicUrl, String poundBillPicSource, String carWeight, String ocrCarWeight, String allWeight, String ocrAllWeight, String netWeight, String ocrNetWeight) {
                if (TextUtils.equals("1-1", confirmType)) {
                    presenter.requestWaybillFinishLoad(taskId, 1, carWeight, ocrCarWeight, allWeight,
                            ocrAllWeight, netWeight, ocrNetWeight, poundBillPicUrl, poundBillPicSource);
                } else if (TextUtils.equals("2", confirmType)) {
                    presenter.requestWaybillFinishUnload(taskId, carWeight, ocrCarWeight, allWeight,
                            ocrAllWeight, netWeight, ocrNetWeight, poundBillPicUrl, poundBillPicSource);
                }
            }
        });
        alertDialogLoadOrUnloadInfo.setInfoType(mList.get(position).getSubWaybillInfo());
        alertDialogLoadOrUnloadInfo.show();
    }

    private void showCancelDialog() {
        // Confirming opens the cancel-reason screen for the first row's task; the actual cancel
        // result comes back as a CancelWaybilSuccessEvent.
        Tools.commonDialogTwoBtn(this, "温馨提示", "是否确定取消运单",
                "是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ARouter.getInstance().build("/bsul/driver/waybill/waybill_cancel_activity")
                                .withString("taskId", mList.get(0).getSubWaybillInfo().getTaskId() + "")
                                .withString("selectTab", selectTab).navigation(MultWaybillDetailActivity.this);
                        dialog.dismiss();
                    }
                }, "否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    private void doSign() {
        // The dialog and its listener are built once, since the sign-in always uses the first task
        // and needs no row position.
        if (alertDialogSign == null) {
            alertDialogSign = new AlertDialogSign(this);
            alertDialogSign.setListener(new AlertDialogSign.OnClickButtonListener() {
                @Override
                public void onConfirm() {
                    if (!PermissionUtils.CheckPermissions(MultWaybillDetailActivity.this, needPermissions)) {
                        ToastUtils.showShortToast("需要开启定位权限");
                        return;
                    }

                    LocationManager manager = new LocationManager(MultWaybillDetailActivity.this);
                    manager.getLocation(new LocationManager.OnLocationCallBack() {
                        @Override
                        public void onLocation(double lat, double lng) {
                            ReqIntoFactorySign sign = new ReqIntoFactorySign();
                            // The order id is the first task's id, with the current coordinates
                            // attached.
                            sign.setOrderId(String.valueOf(mInfo.getTasks().get(0).getTaskId()));
                            sign.setLng(lng);
                            sign.setLat(lat);
                            //请求签到接口
                            presenter.requestDoSign(sign);
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(MultWaybillDetailActivity.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                            dialog.setContent(errorMsg, getResources().getColor(R.color.common_blue));
                            dialog.showLeftButton("取消", v -> dialog.dismiss(), getResources().getColor(R.color.font_grey_wheel));
                            dialog.showRightButton("去打开", v -> {
                                dialog.dismiss();

                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }, getResources().getColor(R.color.common_blue));

                            dialog.show();
                        }
                    });
                }
            });
        }
        alertDialogSign.show();
    }

    /**
     * 弹出装车前作业照界面
     */
    private void showUploadLoadWorkPhotoDialog(final int position) {
        // Built once with the load title; the listener is replaced on every call so that it uses
        // the tapped position.
        if (alertDialogUploadLoadWorkPhoto == null) {
            alertDialogUploadLoadWorkPhoto = new AlertDialogUploadWorkPhoto(this);
            alertDialogUploadLoadWorkPhoto.setTitle(true);
        }
        alertDialogUploadLoadWorkPhoto.setListener(new AlertDialogUploadWorkPhoto.OnClickListener() {
            @Override
            public void onUploadPhoto() {
                // thisActivity is inherited from the parent class.
                if (!PermissionUtils.CheckPermissions(thisActivity, needPermissions)) {
                    ToastUtils.showShortToast("需要开启定位权限");
                    return;
                }

                showProgressDialog("");
                LocationManager manager = new LocationManager(thisActivity);
                // The location is stored on the dialog before the camera opens, because
                // showTakePhotoDialog reads it back from the dialog to watermark the photo.
                manager.getLocationInfoThree(new LocationManager.LocationCallBack() {
                    @Override
                    public void getLocationInfo(LocationInfo info) {
                        hideProgressDialog();
                        alertDialogUploadLoadWorkPhoto.setLocationInfo(info);
                        showTakePhotoDialog(TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO, position);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        hideProgressDialog();
                        ToastUtils.showShortToast(errorMsg);
                    }
                });
            }

            @Override
            public void onConfirm(String photoUrl, String photoPath) {
                MultWaybill_SubWaybillGroup object = mList.get(position);
                // Sends the row's task id, the photo, the load place id and the stored location.
                presenter.uploadLoadingOperationPhoto(object.getSubWaybillInfo().getTaskId() + "", photoUrl, photoPath,
                        String.valueOf(object.getSubWaybillInfo().getLoadingPlaceId()), alertDialogUploadLoadWorkPhoto.getLocationInfo());
            }
        });
        alertDialogUploadLoadWorkPhoto.show();
    }

    private void showUploadUnloadWorkPhotoDialog(final int position) {
        // Same as the load variant, with setTitle(false) and the unload place id.
        if (alertDialogUploadUnloadWorkPhoto == null) {
            alertDialogUploadUnloadWorkPhoto = new AlertDialogUploadWorkPhoto(this);
            alertDialogUploadUnloadWorkPhoto.setTitle(false);
        }
        alertDialogUploadUnloadWorkPhoto.setListener(new AlertDialogUploadWorkPhoto.OnClickListener() {
            @Override
            public void onUploadPhoto() {
                if (!PermissionUtils.CheckPermissions(thisActivity, needPermissions)) {
                    ToastUtils.showShortToast("需要开启定位权限");
                    return;
                }

                showProgressDialog("");
                LocationManager manager = new LocationManager(thisActivity);
                manager.getLocationInfoThree(new LocationManager.LocationCallBack() {
                    @Override
                    public void getLocationInfo(LocationInfo info) {
                        hideProgressDialog();
                        alertDialogUploadUnloadWorkPhoto.setLocationInfo(info);
                        showTakePhotoDialog(TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO, position);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        hideProgressDialog();
                        ToastUtils.showShortToast(errorMsg);
                    }
                });
            }

            @Override
            public void onConfirm(String photoUrl, String photoPath) {
                MultWaybill_SubWaybillGroup object = mList.get(position);
                // Uses the unloading place id where the load variant uses the loading place id.
                presenter.uploadUnloadingOperationPhoto(object.getSubWaybillInfo().getTaskId() + "", photoUrl, photoPath,
                        String.valueOf(object.getSubWaybillInfo().getUnloadingPlaceId()), alertDialogUploadUnloadWorkPhoto.getLocationInfo());
            }
        });
        alertDialogUploadUnloadWorkPhoto.show();

    }

    /**
     * 获取当前地址信息,用于磅单照片水印
     */
    private void getAddress() {
        // The result lands asynchronously in mAddress, and a failure stores empty text instead.
        LocationManager manager = new LocationManager(this);
        manager.getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo info) {
                mAddress = info.getAddress();
            }

            @Override
            public void onFail(String errorMsg) {
                mAddress = "";
            }
        });
    }

    /**
     * 弹出预约详情界面
     */
    private void showAlertDialogAppointGate() {
        AlertDialogAppointGate gate = new AlertDialogAppointGate(this);
        // Builds the dialog fresh each time from the guard list, appointment list and failure
        // reason in mInfo.
        gate.setData(mInfo.getEntrustmentFormGuardDTOList(), mInfo.getAppointmentDTOList(), mInfo.getAscFailReason());
        gate.show();
    }

    /**
     * 弹出入厂预约界面,调用过于频繁时提示稍后再试.
     */
    private void showAlertIntoFactoryAppoint() {
        // A separate, longer throttle than isFastDoubleClick; the toast includes the seconds left
        // before the next attempt is allowed.
        if (AppUtils.isFastDoubleClick3()) {
            ToastUtils.showShortToast("您的预约太频繁，请过" + AppUtils.getBalanceTimeClick3() + "秒再试");
            return;
        }

        // Built once; the picker it opens is built on first use in onSelectTime.
        if (alertIntoFactoryAppoint == null) {
            alertIntoFactoryAppoint = new AlertIntoFactoryAppoint(this);
            alertIntoFactoryAppoint.setListener(new AlertIntoFactoryAppoint.OnClickSelectTimeListener() {
                @Override
                public void onSelectTime(View view) {
                    if (pvTime == null)
                        initTimePicker();

                    pvTime.show(view);
                }

                @Override
                public void onConfirm(String appointTime) {
                    // The picker yields minutes only, so ":00" is appended: "HH:mm" becomes
                    // "HH:mm:00" before the request.
                    String curDateTime = appointTime + ":00";//补充秒
                    presenter.requestAppointTimeIntoFactory(
                            mInfo.getTasks().get(0).getTaskId(), curDateTime);
                }
            });
        }

        alertIntoFactoryAppoint.show();
    }

    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, 1);
        endDate.setTime(startDate.getTime());

        // A picked date is formatted to minutes and written back into the appointment dialog;
        // hours 0 through 23 are passed to the picker.
        pvTime = getTimePickerBuilder(startDate, endDate, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                alertIntoFactoryAppoint.setData(DateUtils.DateToStringYYYY_MM_DD__HH_MM(date));
            }
        }, 0, 23);

        // In dialog mode the picker has its own Dialog, which is restyled here; without one the
        // picker keeps its default placement.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            showDialogWindow(mDialog, pvTime);
        }
    }

    private void showDialogWindow(Dialog dialog, TimePickerViews pvTime) {
        // A full-width container anchored to the bottom, with no side margins.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvTime.getDialogContainerLayout().setLayoutParams(params);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            // The bottom slide animation, bottom gravity and a light dim of 0.3 apply only when
            // the dialog has a window.
            dialogWindow.setDimAmount(0.3f);
        }
    }

    /**
     * 预约日期选择器
     */
    private TimePickerViews getTimePickerBuilder(Calendar startDate, Calendar endDate, OnTimeSelectListener listener, int minHour, int maxHour) {
        // The flags show year, month, day, hour and minute and hide seconds, which is why
        // onConfirm appends ":00".
        return new TimePickerBuilder(this, listener).setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)//是否显示为对话框样式
                .setItemVisibleCount(5)//显示的项数
                .setLineSpacingMultiplier(2.0f)//选项间的距离
                .setHours(minHour, maxHour)
                .isAlphaGradient(true).build();
    }

    /**
     * The callback is replaced on every call, and subWaybill is captured from mList now, so a
     * result belongs to the row that opened the camera.
     */
    private void showTakePhotoDialog(TakePhotoDialog.PhotoType type, int position) {
        if (takePhotoDialog == null)
            takePhotoDialog = new TakePhotoDialog(this);

        final SubWaybillInfo subWaybill = mList.get(position).getSubWaybillInfo();
        takePhotoDialog.setCallBack(new TakePhotoDialog.CallBack() {
            @Override
            public void resultImage(final String imageLocalPath, final String imageServerUrl) {
                // The result is moved onto the UI thread before any dialog is touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type == TakePhotoDialog.PhotoType.Waybill_Other) {
                            alertDialogOverTimeUnload.setUploadPhoto(imageServerUrl);
                        } else if (type == TakePhotoDialog.PhotoType.Waybill_PoundBill) {
                            alertDialogLoadOrUnloadInfo.setUploadPhoto(imageServerUrl, imageLocalPath);

                            //调用ai识别接口
                            if (subWaybill.getWheBgWeigh() != 1) {
                                // Maps task status to the recognition load flag: status 2 gives 1,
                                // status 4 gives 0, and anything else gives -1. Recognition runs
                                // only when getWheBgWeigh() is not 1.
                                int loadStatus = -1;
                                if (subWaybill.getTaskStatus() == 2) {
                                    loadStatus = 1;
                                } else if (subWaybill.getTaskStatus() == 4) {
                                    loadStatus = 0;
                                }

                                presenter.requestWeightNoteAIDC(subWaybill.getTaskId(), imageServerUrl, loadStatus);
                            }
                        } else if (type == TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO) {
                            MultWaybill_SubWaybillGroup object = mList.get(position);
                            // Status 2 targets the load dialog and vehicle check type 1, status 4
                            // the unload dialog and type 2; any other status leaves the photo
                            // unused.
                            if (object.getSubWaybillInfo().getTaskStatus() == 2) {
                                alertDialogUploadLoadWorkPhoto.setUploadPhoto(imageServerUrl, imageLocalPath);
                                //调用验证车辆接口
                                presenter.checkVehicleNo(1, String.valueOf(object.getSubWaybillInfo().getTaskId()), object.getSubWaybillInfo().getVehicleNo(), imageServerUrl);
                            } else if (object.getSubWaybillInfo().getTaskStatus() == 4) {
                                alertDialogUploadUnloadWorkPhoto.setUploadPhoto(imageServerUrl, imageLocalPath);
                                //调用验证车辆接口
                                presenter.checkVehicleNo(2, String.valueOf(object.getSubWaybillInfo().getTaskId()), object.getSubWaybillInfo().getVehicleNo(), imageServerUrl);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFail() {

            }
        });

        // The pound-bill watermark uses the first task's vehicle number and mAddress. The
        // work-photo watermark uses this row's vehicle number and the location stored on the
        // matching dialog.
        if (type == TakePhotoDialog.PhotoType.Waybill_PoundBill) {
            takePhotoDialog.addFeature(
                    TakePhotoDialog.FeatureType.WaterMark,
                    subWaybill.getDriverName(),
                    mInfo.getTasks().get(0).getVehicleNo(),
                    DateUtils.DateToStringForPattern(new Date(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN),
                    !TextUtils.isEmpty(mAddress) ? mAddress : "");
        } else if (type == TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO) {
            LocationInfo locationInfo = null;
            // The same status mapping as in the callback picks which dialog's stored location to
            // use.
            if (subWaybill.getTaskStatus() == 2) {
                locationInfo = alertDialogUploadLoadWorkPhoto.getLocationInfo();
            } else if (subWaybill.getTaskStatus() == 4) {
                locationInfo = alertDialogUploadUnloadWorkPhoto.getLocationInfo();
            }

            // Without a stored location, the address and coordinate fields of the watermark are
            // left empty.
            if (locationInfo == null) {
                takePhotoDialog.addFeature(
                        TakePhotoDialog.FeatureType.WaterMark,
                        subWaybill.getDriverName(),
                        subWaybill.getVehicleNo(),
                        DateUtils.DateToStringForPattern(new Date(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN),
                        "", "");
            } else {
                // Coordinates are written as longitude, then latitude, separated by a comma.
                takePhotoDialog.addFeature(
                        TakePhotoDialog.FeatureType.WaterMark,
                        subWaybill.getDriverName(),
                        subWaybill.getVehicleNo(),
                        DateUtils.DateToStringForPattern(new Date(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN),
                        locationInfo.getAddress(),
                        locationInfo.getLongitude() + "," + locationInfo.getLatitude());
            }

        }

        // The type decides which capture the dialog presents.
        takePhotoDialog.show(type);
    }

    /**
     * Status 1 asks about the load point and 3 about the unload point; any other value shows
     * nothing. "Yes" sends the arrival request together with a trace point of flag 0; the trace
     * reply, with start flag 1 or end flag 2, reaches showUploadVehicleTraceView.
     */
    private void showArriveLoadOrUnloadDialog(int taskStatus,
                                              SubWaybillInfo subWaybill, LocationInfo locationInfo) {
        if (taskStatus == 1) {
            Tools.commonDialogTwoBtn(MultWaybillDetailActivity.this, "温馨提示", "是否确定到达装点",
                    "是", (dialog, which) -> {
                        dialog.dismiss();
                        // The load arrival sends only the task id and the location, while the
                        // unload arrival below also sends the unloading place id.
                        presenter.requestWaybillArriveLoadPlace(subWaybill.getTaskId(), locationInfo);
                        ReqTraceInfo traceInfo = new ReqTraceInfo();
                        traceInfo.setBizId(subWaybill.getTaskId());
                        traceInfo.setVehicleNo(subWaybill.getVehicleNo());
                        traceInfo.setAmapLatitude(String.valueOf(locationInfo.getLatitude()));
                        traceInfo.setAmapLongitude(String.valueOf(locationInfo.getLongitude()));
                        traceInfo.setSpeed(String.valueOf(locationInfo.getSpeed()));
                        traceInfo.setAngle(String.valueOf(locationInfo.getBearing()));
                        traceInfo.setFlag(0);
                        // Flag 1 here asks showUploadVehicleTraceView to start background tracing
                        // for this task.
                        presenter.uploadVehicleTrace(traceInfo, 1, subWaybill);
                    }, "否", (dialog, which) -> {
                        dialog.dismiss();
                    });
        } else if (taskStatus == 3) {
            Tools.commonDialogTwoBtn(MultWaybillDetailActivity.this, "温馨提示", "是否确定到达卸点",
                    "是", (dialog, which) -> {
                        dialog.dismiss();
                        presenter.requestWaybillArriveUnloadPlace(subWaybill.getTaskId(), subWaybill.getUnloadingPlaceId(), locationInfo);
                        ReqTraceInfo traceInfo = new ReqTraceInfo();
                        traceInfo.setBizId(subWaybill.getTaskId());
                        traceInfo.setVehicleNo(subWaybill.getVehicleNo());
                        traceInfo.setAmapLatitude(String.valueOf(locationInfo.getLatitude()));
                        traceInfo.setAmapLongitude(String.valueOf(locationInfo.getLongitude()));
                        traceInfo.setSpeed(String.valueOf(locationInfo.getSpeed()));
                        traceInfo.setAngle(String.valueOf(locationInfo.getBearing()));
                        traceInfo.setFlag(0);
                        // Flag 2 here asks showUploadVehicleTraceView to stop background tracing
                        // for this task.
                        presenter.uploadVehicleTrace(traceInfo, 2, subWaybill);
                    }, "否", (dialog, which) -> {
                        dialog.dismiss();
                    });
        }
    }
}
