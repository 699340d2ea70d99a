/*
 * Lists a driver's wallet income records with pull-to-refresh and load-more paging, while the host
 * does the fetching. A refresh or load-more gesture waits one second and then calls
 * OnRequestListener. The host answers through the showIncome methods, which fill the list or show
 * the empty placeholder and end the refresh layout's loading states. mList is the one list shared
 * with the adapter, so it is only changed in place. Tapping an item opens its waybill detail by
 * task id, and tapping the empty placeholder starts a fresh refresh.
 */
package com.brinevan.logistics.fragment.content.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.brinevan.bsul.bean.wallet.WalletRecord;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.wallet.IncomeAdapter;
import com.brinevan.logistics.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包收入
 */
public class IncomeFragment extends BaseFragment implements OnRefreshListener,
        OnLoadMoreListener, View.OnClickListener, BaseAdapter.OnRecyclerViewItemChildClickListener{

    private View view;
    private RecyclerView recyclerView;
    private IncomeAdapter mAdapter;
    private SmartRefreshLayout refresh;
    /**
     * Given to the adapter at construction and only changed in place, so its indices match the
     * adapter positions used in onItemChildClick.
     */
    private List<WalletRecord> mList = new ArrayList<>();
    private OnRequestListener listener;
    private LinearLayout mNothingLlt;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_income, null);
        initView();
        initData();

        return view;
    }

    @Override
    protected void startToFetchData(View contentView, Bundle savedInstanceState) {

    }

    private void initView() {
        recyclerView = view.findViewById(R.id.fragment_income__recycler_view);
        refresh = view.findViewById(R.id.fragment_income__refresh);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new IncomeAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
        mNothingLlt = view.findViewById(R.id.nothing__llt);
        mNothingLlt.setOnClickListener(this);
    }

    private void initData() {

    }

    /**
     * 用于切换fragment后自动刷新数据的场景
     */
    public void autoRefresh() {
        // Takes the same path as a pull, so the first page is requested after the one-second
        // delay.
        refresh.autoRefresh();
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // The request is posted one second later on the layout's view; if no listener is set by
        // then, nothing is requested.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != listener){
                    listener.onRequestNextPage();
                }
            }
        }, 1000);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != listener){
                    listener.onRequestFirstPage();
                }
            }
        }, 1000);
    }

    public void setListener(OnRequestListener listener) {
        this.listener = listener;
    }

    public interface OnRequestListener {
        void onRequestFirstPage();
        void onRequestNextPage();
    }

    /**
     * 显示收入首页数据
     * @param list
     * @param hasMore
     */
    public void showIncomeFirstPageView(List<WalletRecord> list, boolean hasMore){
        // An empty or null first page hides the list and shows the placeholder, but leaves mList
        // and the adapter's rows as they were.
        if (null == list || 0 == list.size()){
            refresh.setVisibility(View.GONE);
            mNothingLlt.setVisibility(View.VISIBLE);
            // When hasMore is false, setNoMoreData and finishLoadMoreWithNoMoreData stop the
            // footer from offering more pages; finishRefresh ends the pull indicator in both
            // branches.
            refresh.setNoMoreData(!hasMore);
            refresh.finishRefresh();
            if (!hasMore){
                refresh.finishLoadMoreWithNoMoreData();
            }
        }else {
            refresh.setVisibility(View.VISIBLE);
            mNothingLlt.setVisibility(View.GONE);
            // Replacing the contents in place keeps mList the same list the adapter holds.
            mList.clear();
            mList.addAll(list);
            if (null != mAdapter) {
                mAdapter.setNewData(mList);
            }
            refresh.setNoMoreData(!hasMore);
            refresh.finishRefresh();
            if (!hasMore){
                refresh.finishLoadMoreWithNoMoreData();
            }
        }

    }

    /**
     * 收入首页加载失败
     */
    public void showIncomeFirstPageFail(){
        // A failed first page ends the pull indicator and shows the placeholder, which can be
        // tapped to try again.
        refresh.finishRefresh();
        refresh.setVisibility(View.GONE);
        mNothingLlt.setVisibility(View.VISIBLE);
    }

    /**
     * 显示收入下一页数据
     * @param list
     * @param hasMore
     */
    public void showIncomeNextPageView(List<WalletRecord> list, boolean hasMore) {
        // Appends to the shared list and redraws all rows; hasMore decides whether the footer can
        // load again.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        if (hasMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 收入下一页加载失败
     */
    public void showIncomeNextPageFail(){
        // A failed next page only ends the loading footer; loaded rows stay, and another load-more
        // can be tried.
        refresh.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.nothing__llt:
                // The list is made visible again before autoRefresh, which shows the pull
                // indicator and leads to onRefresh.
                refresh.setVisibility(View.VISIBLE);
                mNothingLlt.setVisibility(View.GONE);
                refresh.autoRefresh();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.item_income__llt:
                // position indexes mList directly, which holds because the adapter was built on
                // that same list.
                ARouter.getInstance().build("/bsul/driver/wallet/oil_card_manage_activity/income_waybill_detail_activity")
                        .withString("taskId", mList.get(position).getTaskId()).navigation(getContext());
                break;
        }
    }
}
