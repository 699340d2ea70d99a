/*
 * Shows a paged list of orders waiting to be taken, with pull-to-refresh and load-more, and leaves
 * all fetching to a presenter that reports back through the view methods. Refresh and load-more
 * gestures post a page request to the presenter after a 500 ms delay. The presenter answers with
 * showFirstPageView, showNextPageView or their fail counterparts, which rewrite or extend mList
 * and close the refresh or footer indicator. A failed first page swaps the list for an empty-state
 * panel, and tapping that panel clears the data and refreshes again. The fragment registers with
 * EventBus when its view is built and unregisters in onDestroy, and a WaitTakeOrderEvent triggers
 * a refresh.
 */
package com.brinevan.logistics.fragment.content.waybill;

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
import com.brinevan.bsul.bean.goods.WaitTakeOrderInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.waybill.WaitTakeOrderAdapter;
import com.brinevan.logistics.event.MainEvent;
import com.brinevan.logistics.event.waybill.WaitTakeOrderEvent;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.waybill.IWaitTakeOrderFragmentView;
import com.brinevan.logistics.presenter.fragment.waybill.IWaitTakeOrderFragmentPresenter;
import com.brinevan.logistics.presenter.impl.fragment.waybill.WaitTakeOrderFragmentPresenterImpl;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitTakeOrderFragment extends BaseFragment implements IWaitTakeOrderFragmentView, View.OnClickListener, OnRefreshListener, OnLoadMoreListener, BaseAdapter.OnRecyclerViewItemChildClickListener {
    private View view;
    private SmartRefreshLayout refresh;
    private RecyclerView recyclerView;
    private IWaitTakeOrderFragmentPresenter presenter;
    /**
     * Backing rows for the adapter: it is handed to the adapter at construction, and every later
     * change is made in place here and then announced to the adapter.
     */
    private List<WaitTakeOrderInfo> mList = new ArrayList<>();
    private WaitTakeOrderAdapter mAdapter;
    private LinearLayout mNothingLlt;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A registration failure is only printed, so the view is still inflated and returned.
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        view = inflater.inflate(R.layout.fragment_wait_take_order, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.fragment_wait_take_order__recycler_view);
        refresh = view.findViewById(R.id.fragment_wait_take_order__refresh);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        mNothingLlt = view.findViewById(R.id.nothing__llt);
        mNothingLlt.setVisibility(View.GONE);
        mNothingLlt.setOnClickListener(this);

        // Rows stack vertically, in the same order as mList, which is what lets a click position
        // index straight into mList.
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new WaitTakeOrderAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);

        // The presenter is created last, after the refresh layout and adapter exist, because its
        // callbacks write to both.
        presenter = new WaitTakeOrderFragmentPresenterImpl(this);
    }

    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {
    }

    /**
     * Lets outside code start a refresh; the layout then calls onRefresh, which requests the first
     * page.
     */
    public void autoRefresh() {
        refresh.autoRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The request is posted on the layout's own view 500 ms later, so the footer animation is
        // visible before the next page is asked for.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.requestNextPage();
            }
        }, 500);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Same 500 ms delay as load-more, but it restarts from the first page.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.requestFirstPage();
            }
        }, 500);
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isFastDoubleClick())
            return;
        // Only the empty-state panel is handled here.
        switch (view.getId()) {
            case R.id.nothing__llt:
                // Shows the list again and empties it before autoRefresh, so stale rows are not
                // visible while the first page reloads.
                refresh.setVisibility(View.VISIBLE);
                mNothingLlt.setVisibility(View.GONE);
                mList.clear();
                mAdapter.notifyDataSetChanged();
                refresh.autoRefresh();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.item_wait_take_order__confirm_take:
                // Opens the detail screen by route path and passes the row's two ids; position
                // must still match mList, so mList must not change between binding and the click.
                ARouter.getInstance()
                        .build("/bsul/driver/waybill/wait_take_order_detail_activity")
                        .withLong("bidOrderId", mList.get(position).getBidOrderId())
                        .withLong("bidOrderQuoteId", mList.get(position).getBidOrderQuoteId())
                        .navigation(getContext());
                break;
        }
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showFirstPageFail() {
        if (refresh != null) {
            // The same null check on refresh guards each view callback.
            refresh.finishRefresh();
        }
        // The swap happens only while the panel is hidden, so repeated failures do not redo it.
        if (mNothingLlt.getVisibility() == View.GONE) {
            refresh.setVisibility(View.GONE);
            mNothingLlt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNextPageFail() {
        if (refresh != null) {
            refresh.finishLoadMore();
        }
    }

    @Override
    public void showFirstPageView(List<WaitTakeOrderInfo> list, boolean hasMore) {
        // A successful first page hides the empty panel, even when the page is empty.
        if (mNothingLlt.getVisibility() == View.VISIBLE) {
            refresh.setVisibility(View.VISIBLE);
            mNothingLlt.setVisibility(View.GONE);
        }
        // The first page replaces all rows, so a refresh never keeps rows from earlier pages.
        mList.clear();
        mList.addAll(list);
        if (mAdapter != null) {
            mAdapter.setNewData(mList);
        }
        if (refresh != null) {
            // setNoMoreData clears or sets the footer's end state each time; for example, with
            // hasMore false the footer is marked finished and load-more stops firing.
            refresh.setNoMoreData(!hasMore);
            refresh.finishRefresh();
            if (!hasMore) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showNextPageView(List<WaitTakeOrderInfo> list, boolean hasMore) {
        // Later pages are appended after the existing rows, and the footer closes normally or in
        // its no-more state depending on hasMore.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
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
    public void showProgressDialog(String hint) {
        // The hint is ignored; the host screen is asked, through a MainEvent, to show its own
        // progress indicator.
        EventBus.getDefault().post(new MainEvent(MainEvent.Action.ShowProgress));
    }

    @Override
    public void hideProgressDialog() {
        EventBus.getDefault().post(new MainEvent(MainEvent.Action.HideProgress));
    }

    /**
     * Delivered on the main thread, so autoRefresh can touch the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(WaitTakeOrderEvent event) {
        if (refresh != null) {
            refresh.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
