/*
 * Shows a driver's quote list that pulls data through a presenter and pages it with a
 * pull-to-refresh layout. A refresh or auto-refresh waits 500 ms and then asks the presenter for
 * the first page with the shared request object. Load-more asks for the next page the same way.
 * The presenter answers through the show/fail callbacks, which rewrite or extend the list the
 * adapter displays and end the spinner. A bid-success event reloads the list, and tapping an
 * item's bid button opens the bid detail screen by route.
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
import com.brinevan.bsul.bean.goods.QuoteInfo;
import com.brinevan.bsul.bean.request.goods.ReqQuote;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.goods.QuoteAdapter;
import com.brinevan.logistics.business_logic.goods.Logic_Goods_RealNameVerify;
import com.brinevan.logistics.event.MainEvent;
import com.brinevan.logistics.event.goods.BidSuccessEvent;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.goods.IQuoteFragmentView;
import com.brinevan.logistics.presenter.fragment.goods.IQuoteFragmentPresenter;
import com.brinevan.logistics.presenter.impl.fragment.goods.QuoteFragmentPresenterImpl;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报价列表界面
 */
public class BidOrderFragment extends BaseFragment implements IQuoteFragmentView,
        OnRefreshListener, OnLoadMoreListener, BaseAdapter.OnRecyclerViewItemChildClickListener {

    private View view;      // Fragment的布局
    private Logic_Goods_RealNameVerify logicGoodsRealNameVerify;    // 实名认证的控制类

    private RecyclerView recyclerView;      // 报价列表
    private SmartRefreshLayout refresh;     // 刷新控件
    private QuoteAdapter mAdapter;          // 数据适配器
    /**
     * The adapter is built on this same list object, so the callbacks change it in place and never
     * replace the reference.
     */
    private List<QuoteInfo> mList = new ArrayList<>();     // 列表数据
    private IQuoteFragmentPresenter presenter;  // 接口P层
    /**
     * Built once and reused for every first-page and next-page query; callers change filters
     * through getReq() before refreshing.
     */
    private ReqQuote req;                       // 请求参数

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_quote, null);
        // Views and the adapter must exist before initData registers for events, because
        // receiveEventBus uses refresh right away.
        initView();
        initData();
        return view;
    }

    /**
     * Left empty; loading starts only from onRefresh, onLoadMore, autoRefresh or a bid-success
     * event.
     */
    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {
    }

    /**
     * 初始化界面
     */
    private void initView() {
        recyclerView = view.findViewById(R.id.fragment_quote__recycler_view);
        refresh = view.findViewById(R.id.fragment_quote__refresh);

        refresh.setOnRefreshListener(this); //刷新监听
        refresh.setOnLoadMoreListener(this); //加载到底监听

        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new QuoteAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);

        logicGoodsRealNameVerify = new Logic_Goods_RealNameVerify(view);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        presenter = new QuoteFragmentPresenterImpl(this);
        req = new ReqQuote();
        EventBus.getDefault().register(this);
    }

    /**
     * 获取查询参数
     */
    public ReqQuote getReq() {
        return req;
    }

    /**
     * 自动刷新
     */
    public void autoRefresh(){
        // Queries the presenter directly after 500 ms without starting the refresh animation;
        // refresh must already be inflated.
        refresh.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.queryFirstPage(req);
            }
        }, 500);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The result comes back through showNextPageView or showNextPageFail, which end the
        // load-more state.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.queryNextPage(req);
            }
        }, 500);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.queryFirstPage(req);
            }
        }, 500);
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        // Drops a tap that follows another one too quickly, so one click does not open the detail
        // screen twice.
        if (AppUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.item_quote__go_to_bid:         // 查看详情
                goToBidActivity(position);
                break;
        }
    }

    @Override
    public void onFail(String info) {
        ToastUtils.showShortToast(info);
    }

    @Override
    public void showFirstPageView(List<QuoteInfo> list, boolean hasNextPage) {
        // Replaces the contents rather than the list, so a first page always discards earlier
        // pages.
        mList.clear();
        mList.addAll(list);
        if (mAdapter != null) mAdapter.setNewData(mList);
        if (refresh != null) {
            // For example, when hasNextPage is false the footer switches to its no-more-data
            // state, so pulling up no longer calls onLoadMore until a later first page sets it
            // back.
            refresh.setNoMoreData(!hasNextPage);
            refresh.finishRefresh();
            if (!hasNextPage) refresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showFirstPageFail() {
        if (refresh != null) refresh.finishRefresh();
    }

    @Override
    public void showNextPageView(List<QuoteInfo> list, boolean hasNextPage) {
        // Appends the page to the end, so positions of rows already shown stay valid for
        // goToBidActivity.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        if (hasNextPage) {
            if (refresh != null) refresh.finishLoadMore();
        } else {
            if (refresh != null) refresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showNextPageFail() {
        // Only stops the spinner and keeps the loaded rows, so pulling up again retries the same
        // next page.
        if (refresh != null) refresh.finishLoadMore();
    }

    @Override
    public void showRealNameVerifyView(DriverInfo driverInfo, VehicleInfo vehicleInfo) {
        logicGoodsRealNameVerify.setRealNameVerifyView(driverInfo, vehicleInfo);
    }

    @Override
    public void showProgressDialog(String msg) {
        // msg is not used; whoever handles MainEvent shows the progress indicator.
        EventBus.getDefault().post(new MainEvent(MainEvent.Action.ShowProgress));
    }

    @Override
    public void hideProgressDialog() {
        EventBus.getDefault().post(new MainEvent(MainEvent.Action.HideProgress));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(BidSuccessEvent event) {
        // Starts the layout's own refresh animation, which calls onRefresh and reloads the first
        // page; delivered on the main thread.
        refresh.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so events arrive from view creation until the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 跳转至投标详情界面
     */
    private void goToBidActivity(int position) {
        // position indexes mList, the list the adapter shows; editStatus "0" and the bid order id
        // are passed as route extras.
        ARouter.getInstance().build("/bsul/driver/entrust/bid_details_activity")
                .withString("editStatus", "0")
                .withSerializable("bidOrderId", mList.get(position).getBidOrderId())
                .navigation(getContext());
    }
}
