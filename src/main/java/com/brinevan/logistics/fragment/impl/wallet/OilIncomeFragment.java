/*
 * Shows fuel card income entries (DriverFuelCardIncomeInfo) as a paged, pull-to-refresh list. An
 * OilIncomeFragmentPresenterImpl created in initData loads pages and calls back the
 * IOilIncomeFragmentView methods. showFirstPageView replaces the contents of mList,
 * showNextPageView appends to it, and the fail methods only stop the refresh or load-more
 * indicator. Refresh and load-more gestures wait one second before asking the presenter for the
 * first or next page. An empty first page swaps the list for a placeholder, and tapping that
 * placeholder brings the list back and starts a refresh.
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
import com.brinevan.bsul.bean.oilandgas.DriverFuelCardIncomeInfo;
import com.brinevan.logistics.adapter.wallet.oil_manage.OilIncomeAdapter;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.wallet.IOilIncomeFragmentView;
import com.brinevan.logistics.presenter.fragment.wallet.IOilIncomeFragmentPresenter;
import com.brinevan.logistics.presenter.impl.fragment.wallet.OilIncomeFragmentPresenterImpl;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bsul/driver/wallet/oil_card_manage_activity/fragment_oil_income")
public class OilIncomeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener,
        View.OnClickListener, IOilIncomeFragmentView {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_oil_income, null);
        ARouter.getInstance().inject(this);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.fragment_oil_income__recycler_view);
        refresh = view.findViewById(R.id.fragment_oil_income__refresh);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter is given mList itself, so pages added to that same list appear once the
        // adapter is notified.
        mAdapter = new OilIncomeAdapter(mList);
        recyclerView.setAdapter(mAdapter);

        mNothingLlt = view.findViewById(R.id.nothing__llt);
        mNothingLlt.setOnClickListener(this);
    }

    private void initData() {
        presenter = new OilIncomeFragmentPresenterImpl(this);
        // The first page is requested as soon as the view is built; startToFetchData is left
        // empty.
        presenter.getFirstPage();
    }

    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }

    private IOilIncomeFragmentPresenter presenter;

    private View view;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private OilIncomeAdapter mAdapter;
    private List<DriverFuelCardIncomeInfo> mList = new ArrayList<>();

    private LinearLayout mNothingLlt;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Posted on the refresh layout's view, the request runs on the main thread about 1000 ms
        // after the gesture.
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
            // Restores the list and hides the placeholder, then calls autoRefresh(). That goes
            // through onRefresh, so the first page is requested after the one-second delay.
            refresh.setVisibility(View.VISIBLE);
            mNothingLlt.setVisibility(View.GONE);
            refresh.autoRefresh();
        }
    }

    @Override
    public void showFirstPageView(List<DriverFuelCardIncomeInfo> list, boolean haveMore) {
        // A null or empty first page hides the list and shows the placeholder. mList is not
        // cleared, so earlier rows stay in the adapter behind the hidden layout.
        if (list == null || list.size() == 0) {
            refresh.setVisibility(View.GONE);
            mNothingLlt.setVisibility(View.VISIBLE);
            // With haveMore false, the footer is put into its no-more-data state, so load-more
            // stops firing until a later first page passes haveMore true.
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
    public void showNextPageView(List<DriverFuelCardIncomeInfo> list, boolean haveMore) {
        // The presenter must pass a non-null list here, because it is appended without a check.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();

        // haveMore true ends the load so the user can pull again. False locks the footer until
        // setNoMoreData(false) runs for a later first page.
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
     * Failures only stop the indicator; rows already shown stay, and any message arrives through
     * onFail.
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
        // loadingDialog is inherited; when it is null, the request to show progress is ignored.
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
