/*
 * Shows the driver's deduction records in a paged list with pull-to-refresh and load-more. A pull
 * or a load-more waits one second, then asks the presenter for the first or next page. The view
 * callbacks below then replace or extend mList, which the adapter shares, and close the refresh or
 * load-more state. Tapping a row opens the detail screen with that row's record.
 */
package com.brinevan.logistics.activity.impl.user.integral;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.user.integral.IntegralRecord;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.user.integral.IIntegralRecordListView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.user.integral.IntegralRecordAdapter;
import com.brinevan.logistics.presenter.impl.user.integral.IntegralRecordListPresenterImpl;
import com.brinevan.logistics.presenter.user.integral.IIntegralRecordListPresenter;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 积分记录列表
 */
@Route(path = "/bsul/driver/user_info/integral/integral_record_list_activity")
public class IntegralRecordListActivity extends RequestParentActivity
        implements IIntegralRecordListView, OnRefreshListener, OnLoadMoreListener,
        BaseAdapter.OnRecyclerViewItemChildClickListener {

    private IIntegralRecordListPresenter presenter;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    /**
     * The adapter holds this same list instance, so its positions index straight into it;
     * first-page results clear and refill it rather than replacing the reference.
     */
    private List<IntegralRecord> mList = new ArrayList<>();
    private IntegralRecordAdapter mAdapter;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_integral_record_list;
    }

    @Override
    protected void beforeOnCreate() {
        // The presenter is built with this activity as its view, before ARouter injection runs.
        presenter = new IntegralRecordListPresenterImpl(this);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onRequest() {
        whenRequestSuccess();

        // autoRefresh starts the refresh animation and fires onRefresh, which loads the first
        // page; refresh is assigned in initView, so initView must have run by now.
        refresh.autoRefresh();
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.activity_integral_record_list__recycler_view);
        refresh = findViewById(R.id.activity_integral_record_list__refresh);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new IntegralRecordAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        setCustomTitle("积分记录列表");
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // The next-page request is delayed one second and is posted on the layout's view, so it
        // runs on the UI thread.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getDriverIntegralListNextPage();
            }
        }, 1000);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getDriverIntegralListFirstPage();
            }
        }, 1000);
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_integral_record__llt:
                // Passes the tapped record under "integral_record", the key the detail screen
                // reads.
                ARouter.getInstance().build("/bsul/driver/user_info/integral/integral_record_detail_activity").withSerializable("integral_record",
                        mList.get(position)).navigation(this);
                break;
        }
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showShortToast(error);
    }

    @Override
    public void showIntegralRecordsFirstPageFail() {
        if (refresh != null) {
            refresh.finishRefresh();
            // A failed first load hides the whole list; only a later successful first page shows
            // it again.
            refresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void showIntegralRecordsNextPageFail() {
        if (refresh != null) {
            // The loaded rows stay, so pulling up again calls getDriverIntegralListNextPage once
            // more.
            refresh.finishLoadMore();
        }
    }

    @Override
    public void showIntegralRecordsFirstPageView(List<IntegralRecord> integralRecordList, boolean hasMore) {
        mList.clear();
        mList.addAll(integralRecordList);

        if (mAdapter != null) {
            // setNewData receives the same list that was refilled above.
            mAdapter.setNewData(mList);
        }
        if (refresh != null) {
            refresh.setVisibility(View.VISIBLE);
            // This is set from hasMore on every first page, so a refresh that finds more rows
            // turns load-more back on after an earlier end; with none left, the footer shows the
            // no-more-data state.
            refresh.setNoMoreData(!hasMore);
            refresh.finishRefresh();
            if (!hasMore) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showIntegralRecordsNextPageView(List<IntegralRecord> integralRecordList, boolean hasMore) {
        mList.addAll(integralRecordList);
        // Appended rows appear through a full rebind of the adapter.
        mAdapter.notifyDataSetChanged();
        // hasMore decides whether load-more stays open or is closed as having no more data.
        if (hasMore) {
            if ((refresh != null)) {
                refresh.finishLoadMore();
            }
        } else {
            if (refresh != null) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showProgressDialog(String text) {
        // customDialog is inherited; its text is set before it is shown.
        customDialog.setText(text);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();

    }
}
