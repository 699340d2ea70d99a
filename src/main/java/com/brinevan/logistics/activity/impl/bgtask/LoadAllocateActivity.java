/*
 * Screen that pages through loading-allocation entries for the group task passed in the intent,
 * lets the user pick entries with an appointed weight, and sends the picked ones to the take-task
 * screen. The presenter fetches a first page on start and on each search, and further pages when
 * the list is scrolled to its end. It answers through the show methods, which drop entries with no
 * weight left and fill mList for the adapter. Selection state sits in mSelectList. EventBus events
 * recompute the total and button state, remove a selection, or close the screen once a task has
 * been taken.
 */
package com.brinevan.logistics.activity.impl.bgtask;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.brinevan.bsul.bean.bgtask.BgTaskInfo;
import com.brinevan.bsul.bean.bgtask.LoadAllocateInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.bgtask.ILoadAllocateView;
import com.brinevan.logistics.adapter.bgtask.WaitLoadAllocateAdapter;
import com.brinevan.logistics.event.bgtask.DeleteLoadAllocateInfoEvent;
import com.brinevan.logistics.event.bgtask.RefreshWaitLoadAllocateEvent;
import com.brinevan.logistics.event.bgtask.TakeTaskSuccessEvent;
import com.brinevan.logistics.presenter.bgtask.ILoadAllocatePresenter;
import com.brinevan.logistics.presenter.impl.bgtask.LoadAllocatePresenterImpl;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/bsul/driver/bg_task/load_allocate_activity")
public class LoadAllocateActivity extends RequestParentActivity implements View.OnClickListener,
        OnLoadMoreListener, ILoadAllocateView {

    private SmartRefreshLayout refresh;
    private ILoadAllocatePresenter presenter;

    /**
     * Entries currently displayed. First-page results replace its contents and next-page results
     * are appended to it.
     */
    private List<LoadAllocateInfo> mList = new ArrayList<>();
    /**
     * Entries the user has picked. This list object is handed to the adapter, and its appointed
     * weights drive the total and the confirm button.
     */
    private List<LoadAllocateInfo> mSelectList = new ArrayList<>();
    private WaitLoadAllocateAdapter mAdapter;

    private BgTaskInfo mInfo;
    /**
     * Search keyword sent with every page request. It is null until the first search, then the
     * trimmed text of the search box, which may be empty.
     */
    private String mOrderNoTime;

    private EditText mSearchKeywordET;
    private RecyclerView mRecyclerView;
    private TextView mTotalAppointWeightTV;
    private Button mConfirmBtn;

    @Override
    protected void beforeOnCreate() {
        // Registered before the layout exists, so events can arrive at any time until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        setCustomTitle("装车分配");
        mInfo = (BgTaskInfo) getIntent().getSerializableExtra("bg_task_info");
        presenter = new LoadAllocatePresenterImpl(this);
    }

    @Override
    protected void afterOnCreate() {
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_load_allocate;
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void onRequest() {
        // Without the group task there is no id to query, so the request is reported as failed and
        // nothing is fetched.
        if (mInfo == null) {
            whenRequestFail("未获取到组合委托id");
            return;
        }
        presenter.requestLoadAllocateListFirstPage(mInfo.getEntrustmentFormGroupId(), mOrderNoTime);
    }

    @Override
    protected void initView() {
        mSearchKeywordET = findViewById(R.id.activity_load_allocate__search_keyword);
        findViewById(R.id.activity_load_allocate__search).setOnClickListener(this);

        refresh = findViewById(R.id.activity_load_allocate__refresh);
        refresh.setOnLoadMoreListener(this);

        mRecyclerView = findViewById(R.id.activity_load_allocate__recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new WaitLoadAllocateAdapter(mList);
        // Must run before setAdapter so the adapter already has the selection list when it first
        // binds rows.
        mAdapter.setSelectList(mSelectList);
        mRecyclerView.setAdapter(mAdapter);

        mTotalAppointWeightTV = findViewById(R.id.activity_load_allocate__total_appoint_weight);
        mConfirmBtn = findViewById(R.id.activity_load_allocate__confirm);
        mConfirmBtn.setOnClickListener(this);
        // Starts the total at 0.00 with the confirm button disabled, because nothing is selected
        // yet.
        setTotalAppointWeightAndConfirmButtonView();
    }

    @Override
    protected void initData() {
        mRecyclerView.requestFocus();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are ignored, which stops a double navigation or a double search
        // request.
        if (AppUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.activity_load_allocate__confirm:
                toConfirm();
                break;
            case R.id.activity_load_allocate__search:
                toSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Waits one second before asking for the next page, using the keyword currently in effect.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.requestLoadAllocateListNextPage(mInfo.getEntrustmentFormGroupId(),
                        mOrderNoTime);
            }
        }, 1000);
    }

    /**
     * 搜索
     */
    private void toSearch() {
        hideInput();
        // A new search restarts at the first page. Any later load-more continues with the same
        // keyword.
        mOrderNoTime = mSearchKeywordET.getText().toString().trim();
        presenter.requestLoadAllocateListFirstPage(mInfo.getEntrustmentFormGroupId(), mOrderNoTime);
    }

    /**
     * 确认
     */
    private void toConfirm() {
        // Selected entries without an appointed weight are not sent. The button stays disabled
        // while the total is zero.
        List<LoadAllocateInfo> list = new ArrayList<>();
        for (LoadAllocateInfo info : mSelectList) {
            if (info.getbAppointWeight() != null) {
                list.add(info);
            }
        }
        // ArrayList is Serializable, so the cast holds. Both extras are read by the take-task
        // route under these keys.
        ARouter.getInstance().build("/bsul/driver/bg_task/take_task_activity")
                .withSerializable("bg_task_info", mInfo)
                .withSerializable("load_allocate_list", (Serializable) list)
                .navigation();
    }

    @Override
    public void showErrMsgView(String error) {
        whenRequestFail(error);
    }

    @Override
    public void showLoadAllocateFirstPageView(List<LoadAllocateInfo> list, boolean hasMore) {
        // A null refresh means initView has not yet assigned the views, so this first response is
        // reported as a successful request. Later calls update the views that already exist.
        if (refresh == null) {
            whenRequestSuccess();
        }

        // The list is cleared rather than replaced because the adapter was built on this same
        // instance.
        mList.clear();
        List<LoadAllocateInfo> tempList = new ArrayList<>();
        // 过滤数据  是否已分配完的  《= 计划送货重量 - 已预约重量   （计划送货重量-已预约重量，如果结果是0或者负数，那么不会appoint列表叶不会展示这个货源号！）
        for (LoadAllocateInfo info : list) {
            // Keeps an entry only while plandeliwet minus forecastWeight is positive. For example,
            // 30 minus 12.5 gives 17.5 and the entry is kept. 30 minus 30 gives 0 and the entry is
            // dropped.
            if (info.getPlandeliwet().subtract(info.getForecastWeight()).doubleValue() > 0) {
                tempList.add(info);
            }
        }
        mList.addAll(tempList);
        mAdapter.setNewData(mList);

        if (refresh != null) {
            refresh.setVisibility(View.VISIBLE);
            // Marks whether more pages exist, so the footer stops offering load-more once the last
            // page has been shown.
            refresh.setNoMoreData(!hasMore);
            refresh.finishRefresh();
            if (!hasMore) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showLoadAllocateNextPageView(List<LoadAllocateInfo> list, boolean hasMore) {
        List<LoadAllocateInfo> tempList = new ArrayList<>();
        for (LoadAllocateInfo info : list) {
            // Applies the same remaining-weight filter as the first page, so appended pages follow
            // the same rule.
            if (info.getPlandeliwet().subtract(info.getForecastWeight()).doubleValue() > 0) {
                tempList.add(info);
            }
        }
        mList.addAll(tempList);
        mAdapter.setNewData(mList);

        if (hasMore) {
            if (refresh != null) {
                refresh.finishLoadMore();
            }
        } else {
            if (refresh != null) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showLoadAllocateNextPageFail(String msg) {
        ToastUtils.showShortToast(msg);
        if (refresh != null) {
            // Ends the loading state without marking no more data, so the user can pull again to
            // retry.
            refresh.finishLoadMore();
        }
    }

    @Override
    public void showProgressDialog(String text) {
        customDialog.setText(text);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void receiveEventBus(RefreshWaitLoadAllocateEvent event) {
        // Posted after an appointed weight changes, so the total and the button state are
        // recomputed and the keyboard is closed.
        setTotalAppointWeightAndConfirmButtonView();
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void receiveEventBus(DeleteLoadAllocateInfoEvent event) {
        // Entries are matched by delivery release id. Only the first match is removed, and the
        // loop stops right after the removal so the index stays valid.
        for (int i = 0; i < mSelectList.size(); i++) {
            if (TextUtils.equals(mSelectList.get(i).getEntrustmentGroupDeliveryReleaseId(),
                    event.getLoadAllocateInfo().getEntrustmentGroupDeliveryReleaseId())) {
                mSelectList.remove(i);
                break;
            }
        }
        for (LoadAllocateInfo info : mList) {
            if (TextUtils.equals(info.getEntrustmentGroupDeliveryReleaseId(),
                    event.getLoadAllocateInfo().getEntrustmentGroupDeliveryReleaseId())) {
                // Clearing the weight on the displayed entry as well keeps the list row in step
                // with the deselection.
                info.setbAppointWeight(null);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
        setTotalAppointWeightAndConfirmButtonView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void receiveEventBus(TakeTaskSuccessEvent event) {
        // Once the task has been taken, this screen is no longer needed and closes.
        finish();
    }

    /**
     * 计算合计预约重量
     * 是否可以点击确认按钮
     */
    private void setTotalAppointWeightAndConfirmButtonView() {
        // Sums only the selected entries that carry a weight. Entries without one add nothing.
        BigDecimal bigDecimal = new BigDecimal(0);
        for (LoadAllocateInfo info : mSelectList) {
            if (info.getbAppointWeight() != null) {
                bigDecimal = bigDecimal.add(info.getbAppointWeight());
            }
        }
        // Shows two decimals and truncates the rest. For example, 12.345 plus 3 gives 15.345,
        // which is shown as 15.34.
        mTotalAppointWeightTV.setText(bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).toString());

        // A zero total, including an empty selection, shows the lighter background and blocks
        // clicks. Any other total enables the button.
        if (bigDecimal.doubleValue() == 0d) {
            mConfirmBtn.setBackgroundResource(R.drawable.shape_bg_blue_6ec1f5_r_5);
            mConfirmBtn.setClickable(false);
        } else {
            mConfirmBtn.setBackgroundResource(R.drawable.shape_bg_blue_23a1f0_r_5);
            mConfirmBtn.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in beforeOnCreate, so a destroyed activity gets no further
        // events.
        EventBus.getDefault().unregister(this);
    }

}
