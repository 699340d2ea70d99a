/*
 * Shows one status tab's waybill list and drives its paging through a presenter. A pull-to-refresh
 * turns the "selectTab" argument into a ReqWaybillList filter and hands it to getData, which keeps
 * it in req and asks the presenter for the first page. The presenter answers through the
 * IWayBillView callbacks, which refill or extend the shared mList that the adapter displays.
 * Load-more reuses the last stored req, so the next pages follow the same filter. Taps on item
 * children open detail, appeal or cancel screens, or confirm start of work through the presenter;
 * initView must run first because it creates the views and the presenter that every other path
 * uses.
 */
package com.brinevan.logistics.fragment.content;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.request.ReqWaybillList;
import com.brinevan.bsul.bean.waybill.WayBillInfo;
import com.brinevan.bsul.bean.waybill.WayBillListInfo;
import com.brinevan.logistics.activity.impl.waybill.WaybillDetailActivity;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.WayBillListAdapter;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.event.WaybillEvent;
import com.brinevan.logistics.event.fragment.RefreshTaskNumEvent;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.IWayBillView;
import com.brinevan.logistics.presenter.fragment.IWaybillPresenter;
import com.brinevan.logistics.presenter.impl.fragment.WaybillFragmentPresenterImpl;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment is its own view for the presenter and its own listener for refresh, load-more, the
 * empty-view click and adapter child clicks, so every callback lands back in this class and shares
 * its fields.
 */
public class AllWayBillFragment extends BaseFragment implements IWayBillView, View.OnClickListener, OnRefreshListener, OnLoadMoreListener, BaseAdapter.OnRecyclerViewItemChildClickListener {
    private View view;
    private SmartRefreshLayout refresh;
    private WayBillListAdapter mAdapter;
    private IWaybillPresenter presenter;
    private RecyclerView mRecyclerView;
    /**
     * Holds the filter last passed to getData; onLoadMore pages with it, and it stays null until a
     * refresh or an outside call has run getData.
     */
    private ReqWaybillList req;
    /**
     * This same instance is given to the adapter, and results change it in place; click handlers
     * index it by adapter position, so it has to match what the adapter shows.
     */
    private List<WayBillInfo> mList = new ArrayList<>();
    /**
     * Read once from the arguments, compared with the tab codes below in onRefresh, and passed on
     * to every screen opened from a row.
     */
    private String selectTab;
    private LinearLayout mNothingLlt;

    /**
     * Tab codes compared with selectTab; each one picks a different filter in onRefresh.
     */
    public static final String ALL = "10";
    public static final String WORKING = "20";
    public static final String PREWAYBILL = "00";
    public static final String TO_BE_CONFIRMED = "40";
    public static final String FINISHED = "60";
    public static final String CANCELED = "70";
    public static final String ABNORMAL = "80";

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the layout's root layout_ attributes are not applied, and the caller
        // of initView attaches the returned view.
        view = inflater.inflate(R.layout.fragment_allwaybill, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // getArguments() must be set and hold "selectTab"; with no arguments this line throws a
        // NullPointerException.
        selectTab = getArguments().getString("selectTab");
        refresh = view.findViewById(R.id.fragment_allwaybill__refresh);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        mRecyclerView = view.findViewById(R.id.fragment_allwaybill__recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        //设置列表方向为垂直
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new WayBillListAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);

        // 空列表按钮
        mNothingLlt = view.findViewById(R.id.nothing__llt);
        // The empty view starts hidden and doubles as a retry button through onClick.
        mNothingLlt.setVisibility(View.GONE);
        mNothingLlt.setOnClickListener(this);

        // Created last and bound to this fragment; LoadData checks for it, so a load started
        // before this point only ends the refresh.
        presenter = new WaybillFragmentPresenterImpl(this);
    }

    /**
     * Loads only when the presenter exists and the stored login flag is true: it asks for the
     * first page and for two config values, which come back through getMeasureConfigInfo and
     * getPurchMeasureConfigInfo. Otherwise it only ends the refresh, so the spinner never waits
     * for a request that was not sent.
     */
    private void LoadData(ReqWaybillList req) {
        if (presenter != null && PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
            presenter.findWaybillListFirstPage(req);
            presenter.getMeasureConfig();
            presenter.getPurchMeasureConfig();
        } else if (refresh != null) {
            refresh.finishRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry from the empty view: it shows the list again, drops the old rows, and
            // autoRefresh runs onRefresh, which rebuilds the filter for the tab.
            case R.id.nothing__llt:
                refresh.setVisibility(View.VISIBLE);
                mNothingLlt.setVisibility(View.GONE);
                mList.clear();
                mAdapter.notifyDataSetChanged();
                refresh.autoRefresh();
                break;
        }
    }

    /**
     * Resets visibility and stores req before loading, so later load-more calls page the same
     * filter.
     */
    public void getData(ReqWaybillList req) {
        if (refresh != null) {
            refresh.setVisibility(View.VISIBLE);
        }
        if (mNothingLlt != null) {
            mNothingLlt.setVisibility(View.GONE);
        }
        this.req = req;
        LoadData(req);
    }

    @Override
    public void waybiiListSuccess(WayBillListInfo info, boolean hasMore) {
        // A null result, a null record list and an empty list are all treated alike: the list is
        // hidden and the empty view shown, while the footer state still follows hasMore and the
        // spinner is stopped.
        if (info == null ||info.getRecords() == null || info.getRecords().size() == 0) {
            refresh.setVisibility(View.GONE);
            mNothingLlt.setVisibility(View.VISIBLE);
            refresh.setNoMoreData(!hasMore);
            refresh.finishRefresh();
            if (!hasMore) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            refresh.setVisibility(View.VISIBLE);
            mNothingLlt.setVisibility(View.GONE);
            // Replaces the contents of the same list object, because the adapter and the click
            // handlers keep a reference to mList.
            mList.clear();
            mList.addAll(info.getRecords());
            mAdapter.setNewData(mList);
            // For example, hasMore false sets no-more-data to true, so the footer shows the end
            // and further pulls no longer load.
            refresh.setNoMoreData(!hasMore);
            refresh.finishRefresh();
            if (!hasMore) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void waybillListFail(String msg) {
        // Ends the refresh, then shows the empty view, which the user can tap to retry.
        refresh.finishRefresh();
        ToastUtils.showShortToast(msg);
        refresh.setVisibility(View.GONE);
        mNothingLlt.setVisibility(View.VISIBLE);
    }

    @Override
    public void waybillNextSuccess(WayBillListInfo info, boolean hasMore) {
        // Adds the next page to the end of the list; this path expects info and its record list to
        // be non-null, since addAll on null throws.
        mList.addAll(info.getRecords());
        mAdapter.notifyDataSetChanged();
        // With hasMore true the footer can be pulled again; with false it switches to the
        // no-more-data state.
        if (hasMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void waybillListNextFail(String msg) {
        // Only ends the footer animation; the rows already loaded and req stay as they were, so
        // another pull retries the same page request.
        refresh.finishLoadMore();
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void waybillError(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void getMeasureConfigInfo(boolean isMeasureConfig) {
        // The flag is static on the adapter class, so it applies to every WayBillListAdapter
        // instance; the redraw makes the rows use it.
        WayBillListAdapter.isMeasureConfig = isMeasureConfig;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPurchMeasureConfigInfo(boolean isPurchMeasureConfig) {
        WayBillListAdapter.isPurchMeasureConfig = isPurchMeasureConfig;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCancelWaybillSuccess() {
        ToastUtils.showShortToast("取消运单成功");
        // autoRefresh starts onRefresh, which reloads the list with the tab's filter after the
        // cancel.
        refresh.autoRefresh();
    }

    @Override
    public void showConfirmTakeOrderSuccess() {
        // Only posts WaybillEvent(1) for subscribers; this method does not reload the list itself.
        EventBus.getDefault().post(new WaybillEvent(1));
    }

    @Override
    public void showProgressDialog(String msg) {
        // loadingDialog comes from BaseFragment; the message is set before the dialog is shown.
        if (loadingDialog != null) {
            loadingDialog.setText(msg);
            loadingDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // Waits 1000 ms, then asks for the next page with req as getData stored it.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.findWaybillListNextPage(req);
            }
        }, 1000);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // After a 1000 ms delay it builds a new request for the tab and passes it to getData,
        // which stores it in req. For example, tab "20" gives a status list of 0 to 4, and tab
        // "40" gives 5 and 6.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.equals(selectTab, ALL)) {
                    // 全部
                    req = new ReqWaybillList();
                    getData(req);
                } else if (TextUtils.equals(selectTab, WORKING)) {
                    // 作业中
                    req = new ReqWaybillList();
                    ArrayList<Integer> taskStatuses = new ArrayList<>();
                    taskStatuses.add(0);
                    taskStatuses.add(1);
                    taskStatuses.add(2);
                    taskStatuses.add(3);
                    taskStatuses.add(4);
                    req.setTaskStatusList(taskStatuses);
                    getData(req);
                } else if (TextUtils.equals(selectTab, PREWAYBILL)) {
                    // 待开工
                    req = new ReqWaybillList();
                    ArrayList<Integer> taskStatuses = new ArrayList<>();
                    taskStatuses.add(0);
                    req.setTaskStatusList(taskStatuses);
                    getData(req);
                    // Only this tab also posts RefreshTaskNumEvent after starting the load.
                    EventBus.getDefault().post(new RefreshTaskNumEvent());
                } else if (TextUtils.equals(selectTab, TO_BE_CONFIRMED)) {
                    // 待确认
                    req = new ReqWaybillList();
                    ArrayList<Integer> taskStatuses = new ArrayList<>();
                    taskStatuses.add(5);
                    taskStatuses.add(6);
                    req.setTaskStatusList(taskStatuses);
                    getData(req);
                } else if (TextUtils.equals(selectTab, FINISHED)) {
                    // 已完成
                    req = new ReqWaybillList();
                    ArrayList<Integer> taskStatuses = new ArrayList<>();
                    taskStatuses.add(7);
                    taskStatuses.add(8);
                    taskStatuses.add(9);
                    taskStatuses.add(10);
                    req.setTaskStatusList(taskStatuses);
                    getData(req);
                } else if (TextUtils.equals(selectTab, CANCELED)) {
                    // 已取消
                    req = new ReqWaybillList();
                    // This tab sets a single status of -1 instead of a status list.
                    req.setTaskStatus(-1);
                    getData(req);
                } else if (TextUtils.equals(selectTab, ABNORMAL)) {
                    // 异常
                    req = new ReqWaybillList();
                    // This tab sets only the error-query flag to 1 and no status filter.
                    req.setWhetherErrorTaskQuery(1);
                    getData(req);
                } else {
                    // An unknown tab code is shown as a toast and no request is sent.
                    Tools.showToastNew(getActivity(), selectTab);
                }
            }
        }, 1000);
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        // Ignores a tap that AppUtils.isFastDoubleClick reports as a quick repeat, so one row does
        // not open two screens or dialogs.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_mywaybill__to_appeal:
                // The appeal screen gets the whole WayBillInfo as a Serializable extra, not just
                // its taskId.
                ARouter.getInstance()
                        .build("/bsul/driver/abnormal/abnormal_list_activity")
                        .withString("selectTab", selectTab)
                        .withSerializable("waybill_info", mList.get(position))
                        .navigation(getContext());
                break;
            case R.id.item_mywaybill__cancel:
                showCancelDialog(position);
                break;
            case R.id.item_mywaybill__start_work:
                showWaitWorkDialog(position, true);
                break;
            case R.id.item_mywaybill__task_group__start_work:
                showWaitWorkDialog(position, false);
                break;
            case R.id.item_mywaybill__llt:
                // 跳转到【运单详情】
                goToWaybillDetailActivity(position);
                break;
            case R.id.item_mywaybill__task_group__llt:
                // 跳转到【多运单列表】
                gotoMultWaybillActivity(position);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到运单详情，按 bizType 区分目标页面
     */
    private void goToWaybillDetailActivity(int position) {
        // Stops when taskStatus is null or 0, toasts and stops when driverPricingMode is 2, and
        // otherwise picks the target by bizType: 1, 5, 3 or 2. Any other bizType opens nothing.
        WayBillInfo waybillInfo = mList.get(position);
        // taskStatus is a boxed value, so this null check has to come before the == 0 test, or
        // unboxing would throw.
        if (waybillInfo.getTaskStatus() == null) return;
        if (waybillInfo.getTaskStatus() == 0) {
            // 待开工，不能点击
            return;
        }
        if (waybillInfo.getDriverPricingMode() == 2) {
            ToastUtils.showShortToast("当前运单不应该在此app上作业，业务类型：台班");
            return;
        }
        if (waybillInfo.getBizType() == 1) {
            LogUtil.log("==ganglian-运单列表", "跳转到运单详情：流程标识（1旧2新）：" + waybillInfo.getTaskFlowMode());
            // A taskFlowMode of 2 takes the new-flow route; any other value takes the old-flow
            // route.
            if (waybillInfo.getTaskFlowMode() == 2) {
                // 新流程
                ARouter.getInstance()
                        .build("/bsul/driver/waybill/tai_ban_waybill_detail_normal_activity_new_flow")
                        .withString("selectTab", selectTab)
                        .withString("taskId", waybillInfo.getTaskId())
                        .navigation(getContext());
            } else {
                // 旧流程
                ARouter.getInstance()
                        .build("/bsul/driver/waybill/tai_ban_waybill_detail_normal_activity")
                        .withString("selectTab", selectTab)
                        .withString("taskId", waybillInfo.getTaskId())
                        .navigation(getContext());
            }
        } else if (waybillInfo.getBizType() == 5) {
            // bizType 5 starts WaybillDetailActivity with a plain Intent and also passes the
            // vehicle number as "vehicleNum".
            Intent intent = new Intent(getActivity(), WaybillDetailActivity.class);
            intent.putExtra("selectTab", selectTab);
            intent.putExtra("vehicleNum", waybillInfo.getVehicleNo());
            intent.putExtra("taskId", waybillInfo.getTaskId());
            startActivity(intent);
        } else if (waybillInfo.getBizType() == 3) {
            ARouter.getInstance()
                    .build("/bsul/driver/waybill/tai_ban_waybill_detail_sale_activity")
                    .withString("selectTab", selectTab)
                    .withString("taskId", waybillInfo.getTaskId())
                    .navigation(getContext());
        } else if (waybillInfo.getBizType() == 2) {
            ARouter.getInstance()
                    .build("/bsul/driver/waybill/tai_ban_waybill_detail_purch_activity")
                    .withString("selectTab", selectTab)
                    .withString("taskId", waybillInfo.getTaskId())
                    .navigation(getContext());
        }
    }

    /**
     * Opens the task group's waybill list after the same taskStatus checks as the detail page,
     * without the pricing-mode or bizType checks, and passes the group id as a long.
     */
    private void gotoMultWaybillActivity(int position) {
        WayBillInfo waybillInfo = mList.get(position);
        if (waybillInfo.getTaskStatus() == null) return;
        if (waybillInfo.getTaskStatus() == 0) {
            // 待开工，不能点击
            return;
        }
        // 进入多运单列表
        ARouter.getInstance()
                .build("/bsul/driver/waybill/mult_waybill_detail_activity")
                .withString("selectTab", selectTab)
                .withLong("taskGroupId", mList.get(position).getTaskGroup().getTaskGroupId())
                .navigation(getContext());
    }

    /**
     * Cancelling happens on the cancel screen; "是" only opens it with the row's taskId, and the
     * row is looked up in mList when the button is pressed.
     */
    private void showCancelDialog(final int postition) {
        Tools.commonDialogTwoBtn(getActivity(), "温馨提示", "是否确定取消运单",
                "是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ARouter.getInstance()
                                .build("/bsul/driver/waybill/waybill_cancel_activity")
                                .withString("taskId", mList.get(postition).getTaskId())
                                .withString("selectTab", selectTab)
                                .navigation(getContext());
                    }
                }, "否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 显示是否确认开工对话框
     */
    private void showWaitWorkDialog(final int position, final boolean isNormalOrder) {
        // "确定" calls the presenter with the row's taskId when isNormalOrder is true, and with its
        // task group id otherwise; the row is read from mList when the button is pressed, not when
        // the dialog opens.
        final NormalButtonDialog dialog = new NormalButtonDialog(getActivity());
        dialog.setMessage("确定开始作业吗？");
        dialog.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isNormalOrder) {
                    // 普通订单
                    presenter.confirmTakeOrder(mList.get(position).getTaskId());
                } else {
                    // 组合订单
                    presenter.confirmTakeGroupOrder(mList.get(position).getTaskGroup().getTaskGroupId());
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }
}
