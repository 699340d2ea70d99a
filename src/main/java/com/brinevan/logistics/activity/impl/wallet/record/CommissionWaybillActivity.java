/*
 * Shows a pull-to-refresh list of CommissionInfo records for one cost type and date range, which
 * are read from the Intent by ARouter injection in onCreate. onRequest posts the first load 2000
 * ms later. Each pull posts the same presenter call 1000 ms later. showCommissionWaybillDetails
 * and onFail are the view callbacks that take the outcome. mList is handed to the adapter once and
 * refilled in place on success. An empty result swaps the list for a placeholder, and tapping the
 * placeholder brings the list back and starts a refresh.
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
import com.brinevan.logistics.activity.ivew.wallet.record.ICommissionWaybillView;
import com.brinevan.logistics.adapter.wallet.record.CommissionWaybillAdapter;
import com.brinevan.logistics.presenter.impl.wallet.record.CommissionWaybillPresenterImpl;
import com.brinevan.logistics.presenter.wallet.record.ICommissionWaybillPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分摊运单列表
 */
@Route(path = "/bsul/driver/wallet/oil_card_manage_activity/commission_waybill_activity")
public class CommissionWaybillActivity extends RequestParentActivity implements OnRefreshListener, View.OnClickListener, ICommissionWaybillView {
    private SmartRefreshLayout refresh;
    private RecyclerView recyclerView;
    private CommissionWaybillAdapter mAdapter;
    /**
     * This field is cleared and refilled rather than reassigned, so it keeps pointing at the list
     * the adapter was built with in initView.
     */
    private List<CommissionInfo> mList = new ArrayList<>();
    private ICommissionWaybillPresenter presenter;
    /**
     * Bound to the main looper, so the delayed first request runs on the UI thread. onDestroy
     * empties its queue.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    // filled by CommissionWaybillActivity$$ARouter$$Autowired
    int mCostType;
    String mStartDate;
    String mEndDate;
    private LinearLayout mNothingLlt;

    @Override
    protected void beforeOnCreate() {
        presenter = new CommissionWaybillPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets mCostType, mStartDate and mEndDate from the Intent. Without extras they stay 0,
        // null and null, and those values then go to the presenter and the adapter.
        ARouter.getInstance().inject(this);
        setCustomTitle("分摊运单");
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_commission_waybill;
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected void onRequest() {
        // Deferring the first request through mHandler lets onDestroy drop it if the screen closes
        // within the 2000 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getListDriverIncomeCostDetails(mStartDate, mEndDate, mCostType);
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on mHandler, including the
        // queued first request. This runs before super.onDestroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.activity_commission_waybill__recycler_view);

        refresh = findViewById(R.id.activity_commission_waybill__refresh);
        refresh.setOnRefreshListener(this);
        refresh.setNoMoreData(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new CommissionWaybillAdapter(mList);
        // The adapter gets the injected cost type once, when it is created. A later change to
        // mCostType does not reach it.
        mAdapter.setCostType(mCostType);
        recyclerView.setAdapter(mAdapter);

        mNothingLlt = findViewById(R.id.nothing__llt);

        mNothingLlt.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // This callback is posted on the refresh layout's view rather than on mHandler, so the
        // removal in onDestroy does not cover it.
        refreshLayout.getLayout().postDelayed(new Runnable() {

            @Override
            public void run() {
                presenter.getListDriverIncomeCostDetails(mStartDate, mEndDate, mCostType);
            }
        }, 1000L);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the placeholder is wired to this listener. autoRefresh replays the pull, which
        // reaches onRefresh and repeats the request after 1000 ms.
        if (id == R.id.nothing__llt) {
            refresh.setVisibility(View.VISIBLE);
            mNothingLlt.setVisibility(View.GONE);

            refresh.autoRefresh();

        }
    }

    @Override
    public void showCommissionWaybillDetails(List<CommissionInfo> commissionInfos) {
        whenRequestSuccess();
        // A null or empty result hides the list but leaves mList as it was. Rows from an earlier
        // success therefore stay in the adapter behind the placeholder.
        if (commissionInfos == null || commissionInfos.size() == 0) {
            refresh.setVisibility(View.GONE);
            mNothingLlt.setVisibility(View.VISIBLE);
        } else {
            mList.clear();
            mList.addAll(commissionInfos);
            mAdapter.setNewData(mList);
        }
        // Runs on both branches, so the spinner started by a pull or by autoRefresh stops either
        // way.
        refresh.finishRefresh();
    }

    @Override
    public void onFail(String message) {
        whenRequestFail(message);
        // refresh is null until initView has run, so a failure before then only reports the
        // message.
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
