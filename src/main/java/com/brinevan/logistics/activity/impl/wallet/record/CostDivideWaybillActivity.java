/*
 * Lists the waybills that one cost flow is apportioned to, in a pull-to-refresh list. The cost
 * flow and its date range arrive as startDate, endDate and thirdCostFlowId, which ARouter injects
 * from the route that CostDetailActivity builds. onRequest posts the first presenter call 2000 ms
 * later, and each pull repeats it after 1000 ms. showDivideWaybillsView and onFail handle the
 * outcome. An empty result swaps the list for a placeholder whose tap restarts the refresh.
 */
package com.brinevan.logistics.activity.impl.wallet.record;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.wallet.record.CommissionInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.wallet.record.ICostDivideWaybillView;
import com.brinevan.logistics.adapter.wallet.record.CostDivideWaybillAdapter;
import com.brinevan.logistics.presenter.impl.wallet.record.CostDivideWaybillPresenterImpl;
import com.brinevan.logistics.presenter.wallet.record.ICostDivideWaybillPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用-》分摊运单
 */
@Route(path = "/bsul/driver/wallet/oil_card_manage_activity/cost_divide_waybill_activity")
public class CostDivideWaybillActivity extends RequestParentActivity implements OnRefreshListener, View.OnClickListener, ICostDivideWaybillView {
    private SmartRefreshLayout refresh;
    private RecyclerView recyclerView;
    private CostDivideWaybillAdapter mAdapter;
    /**
     * Given to CostDivideWaybillAdapter once, then cleared and refilled in place on each non-empty
     * result.
     */
    private List<CommissionInfo> mList = new ArrayList<>();
    private ICostDivideWaybillPresenter presenter;
    /**
     * Main-looper handler that carries only the delayed first request, so onDestroy can cancel it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    // filled by CostDivideWaybillActivity$$ARouter$$Autowired
    String mStartDate;
    String mEndDate;
    String thirdCostFlowId;

    private LinearLayout mNothingLlt;

    @Override
    protected void beforeOnCreate() {
        presenter = new CostDivideWaybillPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the two dates and thirdCostFlowId, which both presenter calls below pass through
        // unchanged. Each stays null if its extra is missing.
        ARouter.getInstance().inject(this);
        setCustomTitle("分摊运单");
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_cost_divide_waybill;
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected void onRequest() {
        // Posting through mHandler with a 2000 ms delay keeps the first call cancellable by
        // onDestroy.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getListDriverCostApportionedTasks(mStartDate, mEndDate, thirdCostFlowId);
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback on mHandler, including the first request if
        // it has not run yet.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.activity_cost_divide_waybill__recycler_view);

        refresh = findViewById(R.id.activity_cost_divide_waybill__refresh);
        refresh.setOnRefreshListener(this);
        refresh.setNoMoreData(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Unlike the other two record screens, this adapter takes no cost type. Its rows depend
        // only on the data.
        mAdapter = new CostDivideWaybillAdapter(mList);
        recyclerView.setAdapter(mAdapter);

        mNothingLlt = findViewById(R.id.nothing__llt);

        mNothingLlt.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Posted on the refresh layout's view rather than mHandler, so this 1000 ms callback is
        // outside what onDestroy removes.
        refreshLayout.getLayout().postDelayed(new Runnable() {

            @Override
            public void run() {
                presenter.getListDriverCostApportionedTasks(mStartDate, mEndDate, thirdCostFlowId);
            }
        }, 1000L);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Brings the list back and calls autoRefresh, which triggers onRefresh and repeats the
        // request.
        if (id == R.id.nothing__llt) {
            refresh.setVisibility(View.VISIBLE);
            mNothingLlt.setVisibility(View.GONE);

            refresh.autoRefresh();
        }
    }

    @Override
    public void showDivideWaybillsView(List<CommissionInfo> commissionInfos) {
        whenRequestSuccess();
        // Null and empty results are treated the same way. mList is not cleared, so rows from an
        // earlier load stay in the adapter while the placeholder covers them.
        if (commissionInfos == null || commissionInfos.size() == 0) {
            refresh.setVisibility(View.GONE);
            mNothingLlt.setVisibility(View.VISIBLE);
        } else {
            mList.clear();
            mList.addAll(commissionInfos);
            mAdapter.setNewData(mList);
        }
        // Reached on both branches, so any running refresh animation is finished once the result
        // is handled.
        refresh.finishRefresh();
    }

    @Override
    public void onFail(String message) {
        whenRequestFail(message);
        // Views may not exist yet if the first request fails before they are built.
        if (refresh != null) {
            refresh.finishRefresh();
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }
}
