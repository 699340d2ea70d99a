/*
 * Lists quote records for a single quote status, read from the fragment's "status" argument, in a
 * pull-to-refresh list that loads more pages on demand. Refresh and load-more gestures pass the
 * shared ReqQuoteRecord to a QuoteRecordFragmentPresenterImpl, which is built with this fragment
 * as its view. The IQuoteRecordFragmentView callbacks then replace or extend mList and end the
 * refresh or load-more state. Both private init methods run while the view is inflated, and the
 * presenter exists only after initData, so gestures depend on that step. Row taps use ARouter to
 * open the bid details route for the record's bid order id.
 */
package com.brinevan.logistics.fragment.content.good;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.goods.QuoteRecord;
import com.brinevan.bsul.bean.request.goods.ReqQuoteRecord;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.goods.QuoteRecordAdapter;
import com.brinevan.logistics.event.MainEvent;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.goods.IQuoteRecordFragmentView;
import com.brinevan.logistics.presenter.fragment.goods.IQuoteRecordFragmentPresenter;
import com.brinevan.logistics.presenter.impl.fragment.goods.QuoteRecordFragmentPresenterImpl;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuoteRecordFragment extends BaseFragment implements IQuoteRecordFragmentView,
        OnRefreshListener, OnLoadMoreListener, BaseAdapter.OnRecyclerViewItemChildClickListener {

    /**
     * Status codes that goToQuoteRecordActivity compares against QuoteRecord.getQuoteStatus and
     * getBidOrderStatus.
     */
    public final static int QUOTING = 1;
    public final static int NOTDEAL = 2;
    public final static int DEALED = 3;

    private View view;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    /**
     * Backing list passed to the adapter: a first page replaces its contents and each later page
     * appends to it.
     */
    private List<QuoteRecord> mList = new ArrayList<>();
    private QuoteRecordAdapter mAdapter;
    private IQuoteRecordFragmentPresenter presenter;
    private int mStatus;

    /**
     * One request object is reused for every page query; it carries the one-element status list
     * built in initData and is exposed through getReq.
     */
    private ReqQuoteRecord req;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_quote_record, null);
        initView();
        initData();
        return view;
    }

    @Override
    protected void startToFetchData(View arg0, Bundle savedInstanceState) {

    }

    private void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_quote_record__recycler_view);
        refresh = (SmartRefreshLayout) view.findViewById(R.id.fragment_quote_record__refresh);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new QuoteRecordAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // Needs the fragment to have arguments, because getArguments() returns null otherwise; a
        // missing "status" key reads as 0, which gives a status list of [0].
        mStatus = getArguments().getInt("status");
        presenter = new QuoteRecordFragmentPresenterImpl(this);
        req = new ReqQuoteRecord();
        // Arrays.asList(mStatus) boxes the int into a one-element list, so status 2 gives [2];
        // copying it into an ArrayList makes the list resizable.
        req.setQuoteStatusList(new ArrayList<>(Arrays.asList(mStatus)));
    }

    /**
     * Starts the refresh header from code, which leads to onRefresh and a first-page query.
     */
    public void autoRefresh() {
        refresh.autoRefresh();
    }

    /**
     * Returns the live request object, so any change a caller makes applies to the next page
     * query.
     */
    public ReqQuoteRecord getReq() {
        return req;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The query is posted to the layout's view and runs 500 ms later on the main thread, not
        // inside the callback itself.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.queryNextPageQuoteRecordList(req);
            }
        }, 500);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.queryFirstPageQuoteRecordList(req);
            }
        }, 500);
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        // Taps that AppUtils.isFastDoubleClick reports as repeated are dropped before any
        // navigation.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // A tap on the whole row and a tap on its change-quote control lead to the same
            // navigation.
            case R.id.item_quote_record__llt:
            case R.id.item_quote_record__change_quote:
                goToQuoteRecordActivity(position);
                break;
        }
    }

    @Override
    public void showFirstPageQuoteRecordFail() {
        // The null check skips the call when initView has not yet assigned refresh.
        if (refresh != null) {
            refresh.finishRefresh();
        }
    }

    @Override
    public void showNextPageQuoteRecordFail() {
        if (refresh != null) {
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showFirstPageQuoteRecordView(List<QuoteRecord> records, boolean hasNextPage) {
        // The list is replaced rather than appended to, so a refresh drops any pages loaded
        // earlier.
        mList.clear();
        mList.addAll(records);
        if (mAdapter != null) {
            mAdapter.setNewData(mList);
        }
        if (refresh != null) {
            // With no next page, load-more is finished and marked as having no more data;
            // otherwise load-more stays enabled.
            refresh.setNoMoreData(!hasNextPage);
            refresh.finishRefresh();
            if (!hasNextPage) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showNextPageQuoteRecordView(List<QuoteRecord> records, boolean hasNextPage) {
        mList.addAll(records);
        mAdapter.notifyDataSetChanged();
        // hasNextPage decides between a normal load-more finish and one that marks no more data.
        if (hasNextPage) {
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
    public void showProgressDialog(String msg) {
        // Progress display is handed to subscribers of MainEvent on the default EventBus rather
        // than shown by a dialog this fragment owns.
        EventBus.getDefault().post(new MainEvent(MainEvent.Action.ShowProgress));
    }

    @Override
    public void hideProgressDialog() {
        EventBus.getDefault().post(new MainEvent(MainEvent.Action.HideProgress));
    }

    /**
     * Picks editStatus from the record's two states. Quote status QUOTING with bid order status
     * DEALED gives "1" (for example quoteStatus 1 with bidOrderStatus 3). QUOTING with any other
     * bid order status gives "2", and so does quote status NOTDEAL or DEALED. Any other quote
     * status opens nothing. Every branch uses the same route and the record's bidOrderId.
     */
    private void goToQuoteRecordActivity(int position) {
        if (mList.get(position).getQuoteStatus() == QUOTING) {
            if (mList.get(position).getBidOrderStatus() == DEALED) {
                ARouter.getInstance().build("/bsul/driver/entrust/bid_details_activity")
                        .withString("editStatus", "1")
                        .withSerializable("bidOrderId", mList.get(position).getBidOrderId())
                        .navigation(getContext());
            } else {
                ARouter.getInstance().build("/bsul/driver/entrust/bid_details_activity")
                        .withString("editStatus", "2")
                        .withSerializable("bidOrderId", mList.get(position).getBidOrderId())
                        .navigation(getContext());
            }
        } else if (mList.get(position).getQuoteStatus() == NOTDEAL || mList.get(position).getQuoteStatus() == DEALED) {
            ARouter.getInstance().build("/bsul/driver/entrust/bid_details_activity")
                    .withString("editStatus", "2")
                    .withSerializable("bidOrderId", mList.get(position).getBidOrderId())
                    .navigation(getContext());
        }
    }
}
