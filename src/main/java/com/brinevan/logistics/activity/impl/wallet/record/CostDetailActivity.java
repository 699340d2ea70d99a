/*
 * Shows the cost records of one cost type over a date range, together with a total that the caller
 * passes in, in a pull-to-refresh list. ARouter injection in onCreate supplies costType, the dates
 * and the total. costType then picks the screen title and the adapter mode. onRequest posts the
 * first load 2000 ms later, and each pull posts the same call after 1000 ms. Results land in
 * showCostDetailsView or onFail. Tapping a row's item_cost__llt opens the apportioned-waybill
 * screen for that row's thirdCostFlowId with the same dates.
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
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.wallet.record.CommissionInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.wallet.record.ICostDetailView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.wallet.record.CostAdapter;
import com.brinevan.logistics.presenter.impl.wallet.record.CostDetailPresenterImpl;
import com.brinevan.logistics.presenter.wallet.record.ICostDetailPresenter;
import com.brinevan.logistics.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用明细
 */
@Route(path = "/bsul/driver/wallet/cost_detail_activity")
public class CostDetailActivity extends RequestParentActivity implements OnRefreshListener, View.OnClickListener, BaseAdapter.OnRecyclerViewItemChildClickListener, ICostDetailView {
    private SmartRefreshLayout refresh;
    private RecyclerView recyclerView;
    private CostAdapter mAdapter;
    /**
     * Handed to CostAdapter once and refilled in place. onItemChildClick indexes it by adapter
     * position, so both must hold the same rows.
     */
    private List<CommissionInfo> mList = new ArrayList<>();
    private ICostDetailPresenter presenter;
    /**
     * Main-looper handler that carries only the delayed first request, so onDestroy can cancel it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LinearLayout mNothingLlt;

    private TextView mTotalFeesTV;

    // filled by CostDetailActivity$$ARouter$$Autowired
    int costType;

    String mStartDate;

    String mEndDate;

    String mTotalCost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ARouter.getInstance().inject(this);

        // Runs after inject, so it sees the real cost type. If the two calls were swapped,
        // costType would still be 0 and no title would be set.
        setCostDetailTitle(costType);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_cost_detail;
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected void beforeOnCreate() {
        presenter = new CostDetailPresenterImpl(this);
    }

    @Override
    protected void onRequest() {
        // The first request waits 2000 ms and goes through mHandler, which lets onDestroy drop it
        // if the screen closes first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getListDriverCostDetails(mStartDate, mEndDate, costType);
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Removing with a null token clears everything queued on mHandler before the parent tears
        // down.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void initView() {
        mTotalFeesTV = findViewById(R.id.activity_cost_detail__total_fees);

        recyclerView = findViewById(R.id.activity_cost_detail__recycler_view);

        refresh = findViewById(R.id.activity_cost_detail__refresh);
        refresh.setOnRefreshListener(this);
        refresh.setNoMoreData(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new CostAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        // The adapter reads the injected cost type here, once, when the list is built.
        mAdapter.setConstType(costType);
        recyclerView.setAdapter(mAdapter);

        mNothingLlt = findViewById(R.id.nothing__llt);

        mNothingLlt.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Shows the total passed by the caller, not a sum of the loaded rows, so the figure does
        // not change on refresh.
        mTotalFeesTV.setText(mTotalCost);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Goes through the layout view's queue rather than mHandler, so onDestroy's removal does
        // not cancel this 1000 ms callback.
        refreshLayout.getLayout().postDelayed(new Runnable() {

            @Override
            public void run() {
                presenter.getListDriverCostDetails(mStartDate, mEndDate, costType);
            }
        }, 1000L);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // autoRefresh replays the pull gesture, so after the placeholder is tapped, onRefresh
        // issues the request again.
        if (id == R.id.nothing__llt) {
            refresh.setVisibility(View.VISIBLE);
            mNothingLlt.setVisibility(View.GONE);

            refresh.autoRefresh();
        }
    }

    /**
     * Cost types 5, 6, 7, 8, 9 and 12 each set their own title. Any other value, for example 10 or
     * the default 0 when no extra arrived, leaves the title unchanged.
     */
    private void setCostDetailTitle(int costType) {
        switch (costType) {
            case 5:
                setCustomTitle("油金详情");
                break;
            case 6:
                setCustomTitle("电费详情");
                break;
            case 7:
                setCustomTitle("用料详情");
                break;
            case 8:
                setCustomTitle("检修详情");
                break;
            case 9:
                setCustomTitle("固定成本详情");
                break;
            case 12:
                setCustomTitle("增补项详情");
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        // Drops a tap that AppUtils judges too close to the previous one, so a double tap cannot
        // open the next screen twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        // The route path matches CostDivideWaybillActivity. Its startDate, endDate and
        // thirdCostFlowId keys are the ones that screen injects. The id comes from mList at the
        // tapped position.
        if (id == R.id.item_cost__llt) {
            ARouter.getInstance()
                    .build("/bsul/driver/wallet/oil_card_manage_activity/cost_divide_waybill_activity")
                    .withString("startDate", mStartDate)
                    .withString("endDate", mEndDate)
                    .withString("thirdCostFlowId", mList.get(position).getThirdCostFlowId())
                    .navigation();
        }
    }

    @Override
    public void showCostDetailsView(List<CommissionInfo> commissionInfos) {
        whenRequestSuccess();
        // A null or empty result shows the placeholder and keeps mList as it was, so earlier rows
        // remain in the adapter underneath.
        if (commissionInfos == null || commissionInfos.size() == 0) {
            refresh.setVisibility(View.GONE);
            mNothingLlt.setVisibility(View.VISIBLE);
        } else {
            mList.clear();
            mList.addAll(commissionInfos);
            mAdapter.setNewData(mList);
        }
        // Called on both branches, so a refresh started by a pull or by autoRefresh finishes
        // either way.
        refresh.finishRefresh();
    }

    @Override
    public void onFail(String message) {
        whenRequestFail(message);
        // The view may not be built yet if the first load fails.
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
