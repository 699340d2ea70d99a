/*
 * Shows fuel card flow entries (DriverFuelCardFlowInfo) as a paged list with pull-to-refresh and
 * load-more. initData creates an OilRecordFragmentPresenterImpl with this fragment as its view,
 * and the presenter answers through the IOilRecordFragmentView callbacks. A first page overwrites
 * the contents of mList, a next page is appended to it, and a failure only ends the running
 * indicator. Both gestures wait one second before calling the presenter. When the first page is
 * empty, a placeholder takes the list's place; a tap on it shows the list again and refreshes.
 */
package com.brinevan.logistics.fragment.impl.wallet;

import com.alibaba.android.arouter.facade.annotation.Route;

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
import com.brinevan.bsul.bean.oilandgas.DriverFuelCardFlowInfo;
import com.brinevan.logistics.adapter.wallet.oil_manage.OilRecordAdapter;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.wallet.IOilRecordFragmentView;
import com.brinevan.logistics.presenter.fragment.wallet.IOilRecordFragmentPresenter;
import com.brinevan.logistics.presenter.impl.fragment.wallet.OilRecordFragmentPresenterImpl;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 油卡记录
 */
@Route(path = "/bsul/driver/wallet/oil_card_manage_activity/fragment_oil_record")
public class OilRecordFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener,
        View.OnClickListener, IOilRecordFragmentView {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_oil_record, null);
        ARouter.getInstance().inject(this);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.fragment_oil_record__recycler_view);
        refresh = view.findViewById(R.id.fragment_oil_record__refresh);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // mList is handed to the adapter as is, so the same instance is filled and the adapter
        // notified instead of building a new list.
        mAdapter = new OilRecordAdapter(mList);
        recyclerView.setAdapter(mAdapter);

        mNothingLlt = view.findViewById(R.id.nothing__llt);
        mNothingLlt.setOnClickListener(this);
    }

    private void initData() {
        presenter = new OilRecordFragmentPresenterImpl(this);
        // Loading starts right after the views are wired, not in the empty startToFetchData.
        presenter.getFirstPage();
    }

    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }

    private IOilRecordFragmentPresenter presenter;

    private View view;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private OilRecordAdapter mAdapter;
    private List<DriverFuelCardFlowInfo> mList = new ArrayList<>();

    private LinearLayout mNothingLlt;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The fetch is posted to the refresh layout's view, so it runs on the main thread roughly
        // 1000 ms after the user pulls.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getNextPage();
            }
        }, 1000);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getFirstPage();
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nothing__llt) {
            // Brings the list back and hides the placeholder before autoRefresh(). autoRefresh()
            // goes through onRefresh, so getFirstPage follows one second later.
            refresh.setVisibility(View.VISIBLE);
            mNothingLlt.setVisibility(View.GONE);
            refresh.autoRefresh();
        }
    }

    @Override
    public void showFirstPageView(List<DriverFuelCardFlowInfo> list, boolean haveMore) {
        // An empty or null first page shows the placeholder instead of the list. The old rows in
        // mList are left in place, hidden with the layout.
        if (list == null || list.size() == 0) {
            refresh.setVisibility(View.GONE);
            mNothingLlt.setVisibility(View.VISIBLE);
            // For example, haveMore false puts the footer into no-more-data, and load-more is not
            // offered until a later first page resets it with haveMore true.
            refresh.setNoMoreData(!haveMore);
            refresh.finishRefresh();
            if (!haveMore) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            mList.clear();
            mList.addAll(list);

            if (mAdapter != null) {
                mAdapter.setNewData(mList);
            }

            if (refresh != null) {
                refresh.setNoMoreData(!haveMore);
                refresh.finishRefresh();
                if (!haveMore) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public void showNextPageView(List<DriverFuelCardFlowInfo> list, boolean haveMore) {
        // Appended without a null check, so the presenter has to deliver a non-null list for next
        // pages.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();

        // More pages left: end the load and allow another pull. None left: the footer stays in
        // no-more-data until the next first page.
        if (haveMore) {
            if (refresh != null) {
                refresh.finishLoadMore();
            }
        } else {
            if (refresh != null) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * On failure only the refresh or load-more indicator stops; the shown rows remain, and text
     * for the user comes through onFail.
     */
    @Override
    public void showFirstPageFail() {
        refresh.finishRefresh();
    }

    @Override
    public void showNextPageFail() {
        refresh.finishLoadMore();
    }

    @Override
    public void onFail(String uiMsg) {
        ToastUtils.showShortToast(uiMsg);
    }

    @Override
    public void showProgressDialog(String message) {
        // The inherited loadingDialog may be null, in which case no progress is shown.
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.setText(message);
        loadingDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        loadingDialog.dismiss();
    }

}
