/*
 * Shows wallet records in a pull-to-refresh list that loads more pages on demand, but fetches
 * nothing itself. Refresh and load-more gestures are forwarded one second later to an
 * OnRequestListener set through setListener, and the owner pushes results back through the
 * showExpend methods. mList is the list passed to ExpendAdapter: a first page replaces its
 * contents and later pages append to it. An empty or failed first page hides the list and shows
 * the nothing__llt placeholder. Tapping the placeholder brings the list back and starts a new
 * refresh.
 */
package com.brinevan.logistics.fragment.content.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.wallet.WalletRecord;
import com.brinevan.logistics.adapter.wallet.ExpendAdapter;
import com.brinevan.logistics.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ExpendFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener,
        View.OnClickListener {

    private View view;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private List<WalletRecord> mList = new ArrayList<>();
    private ExpendAdapter mAdapter;

    /**
     * Data source supplied by the owner; while it is null, gestures request nothing.
     */
    private OnRequestListener listener;
    /**
     * Placeholder shown instead of the list when the first page is empty or fails.
     */
    private LinearLayout mNothingLlt;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the fragment_income layout, so the view ids below carry the fragment_income__
        // prefix.
        view = inflater.inflate(R.layout.fragment_income, null);
        initView();
        initData();
        return view;
    }

    @Override
    protected void startToFetchData(View arg0, Bundle savedInstanceState) {

    }

    private void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_income__recycler_view);
        refresh = (SmartRefreshLayout) view.findViewById(R.id.fragment_income__refresh);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ExpendAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        mNothingLlt = (LinearLayout) view.findViewById(R.id.nothing__llt);
        mNothingLlt.setOnClickListener(this);
    }

    private void initData() {

    }

    public void autoRefresh() {
        refresh.autoRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The request is posted to run 1000 ms later on the layout's view, and only if a listener
        // is set by then.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRequestNextPage();
                }
            }
        }, 1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRequestFirstPage();
                }
            }
        }, 1000);
    }

    public void setListener(OnRequestListener listener) {
        this.listener = listener;
    }

    /**
     * The refresh or load-more state ends only when the owner answers with one of the showExpend
     * view or fail methods.
     */
    public interface OnRequestListener {
        void onRequestFirstPage();
        void onRequestNextPage();
    }

    public void showExpendFirstPageView(List<WalletRecord> wallets, boolean hasNextPage) {
        // A null or empty first page swaps in the placeholder, but the paging flags are still
        // updated so the footer state matches hasNextPage.
        if (wallets == null || wallets.size() == 0) {
            refresh.setVisibility(View.GONE);
            mNothingLlt.setVisibility(View.VISIBLE);
            refresh.setNoMoreData(!hasNextPage);
            refresh.finishRefresh();
            if (!hasNextPage) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            refresh.setVisibility(View.VISIBLE);
            mNothingLlt.setVisibility(View.GONE);
            // The list is cleared and then refilled, so a refresh replaces earlier pages instead
            // of adding to them.
            mList.clear();
            mList.addAll(wallets);
            mAdapter.setNewData(mList);
            refresh.setNoMoreData(!hasNextPage);
            refresh.finishRefresh();
            if (!hasNextPage) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * A failure ends the refresh and shows the same placeholder as an empty result, so tapping it
     * retries.
     */
    public void showExpendFirstPageFail() {
        refresh.finishRefresh();
        refresh.setVisibility(View.GONE);
        mNothingLlt.setVisibility(View.VISIBLE);
    }

    /**
     * Appends to the rows already shown; when hasNextPage is false, load-more is marked finished
     * with no more data.
     */
    public void showExpendNextPageView(List<WalletRecord> wallets, boolean hasNextPage) {
        mList.addAll(wallets);
        mAdapter.notifyDataSetChanged();
        if (hasNextPage) {
            refresh.finishLoadMore();
        } else {
            refresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void showExpendNextPageFail() {
        refresh.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nothing__llt:
                // The list is made visible again before autoRefresh, which then leads to onRefresh
                // and a first-page request.
                refresh.setVisibility(View.VISIBLE);
                mNothingLlt.setVisibility(View.GONE);
                refresh.autoRefresh();
                break;
        }
    }
}
