/*
 * Shows a paged, pull-to-refresh list of repair orders for one tenant driver and data type, both
 * taken from routed arguments. On creation it injects those arguments and wires the refresh layout
 * and RecyclerView to mList. It then creates the presenter, registers on EventBus and requests the
 * first page. The presenter answers through the view callbacks, which replace or extend mList and
 * end the refresh or load-more state. A RefreshRepairOrderEvent with the same data type reloads
 * the first page, and tapping an order opens the order-placing or the detail screen depending on
 * its status.
 */
package com.brinevan.logistics.fragment.impl.oilandgas;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.oilandgas.RepairOrder;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.oilandgas.RepairStatusAdapter;
import com.brinevan.logistics.event.oilandgas.RefreshRepairOrderEvent;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.oilandgas.IRepairStatusFragmentView;
import com.brinevan.logistics.presenter.fragment.oilandgas.IRepairStatusFragmentPresenter;
import com.brinevan.logistics.presenter.impl.fragment.oilandgas.RepairStatusFragmentPresenterImpl;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Description : 维修状态 fragment
 *
 */

@Route(path = "/bsul/driver/car_service/repair_history_activity/fragment_repair_status")
public class RepairStatusFragment extends BaseFragment
        implements IRepairStatusFragmentView, OnRefreshListener, OnLoadMoreListener,
        BaseAdapter.OnRecyclerViewItemChildClickListener {

    private View view;

    private RecyclerView mRecyclerView;

    private SmartRefreshLayout mRefresh;

    private RepairStatusAdapter mAdapter;

    /**
     * This one list instance backs the adapter and the position lookup in goToOrderDetailActivity,
     * so the page callbacks change it in place.
     */
    private List<RepairOrder> mList = new ArrayList<>();

    /**
     * This value is sent with every page request and compared with the data type of each incoming
     * RefreshRepairOrderEvent.
     */
    int mDataType;

    /**
     * Every request parses this with Long.valueOf, so it must hold a decimal long; null or
     * non-numeric text throws NumberFormatException.
     */
    String mTenantDriverId;

    private IRepairStatusFragmentPresenter presenter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_repair_status,  null);
        // This must run before initData, which reads mDataType and mTenantDriverId.
        ARouter.getInstance().inject(this);

        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.fragment_repair_status__recycler_view);
        mRefresh = (SmartRefreshLayout) view.findViewById(R.id.fragment_repair_status__refresh);

        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new RepairStatusAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        presenter = new RepairStatusFragmentPresenterImpl(this);
        // Paired with the unregister in onDestroy. A sticky event held by the bus is delivered
        // during register, so the presenter must be assigned first.
        EventBus.getDefault().register(this);
        presenter.findFirstPage(mDataType, Long.valueOf(mTenantDriverId));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The request runs on the layout's handler one second later. The load-more footer stays
        // active until showNextPageView or showNextPageFail finishes it.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.findNextPage(mDataType, Long.valueOf(mTenantDriverId));
            }
        }, 1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.findFirstPage(mDataType, Long.valueOf(mTenantDriverId));
            }
        }, 1000);
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View childView, int position) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Only the cancel view and the row container open a screen; clicks on other child views
        // are ignored.
        int childId = childView.getId();
        //根据订单状态，跳转到下单或详情页面
        if (childId == R.id.item_repair_status__cancel
            || childId == R.id.item_repair_status__llt) {
            goToOrderDetailActivity(position);
        }
    }

    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showProgressDialog(String msg) {

    }

    @Override
    public void showFirstPageView(List<RepairOrder> data, boolean hasMore) {
        // Clearing and refilling keeps the same list instance. setNoMoreData(!hasMore) resets the
        // footer after a pull-to-refresh, and when hasMore is false the footer is also marked as
        // having no more data.
        mList.clear();
        mList.addAll(data);
        if (mAdapter != null) {
            mAdapter.setNewData(mList);
        }
        if (mRefresh != null) {
            mRefresh.setNoMoreData(!hasMore);
            mRefresh.finishRefresh();
            if (!hasMore) {
                mRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showNextPageView(List<RepairOrder> data, boolean hasMore) {
        // New rows are appended after the existing ones, so a page of 10 arriving after 20 rows
        // fills positions 20–29.
        mList.addAll(data);
        mAdapter.notifyDataSetChanged();

        // When hasMore is true, finishLoadMore ends the footer animation and paging stays enabled.
        // When it is false, the layout is marked as having no more data.
        if (hasMore) {
            if (mRefresh != null) {
                mRefresh.finishLoadMore();
            }
        } else {
            if (mRefresh != null) {
                mRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showNextPageFail() {
        if (mRefresh != null) {
            mRefresh.finishLoadMore();
        }
    }

    @Override
    public void showFirstPageFail() {
        if (mRefresh != null) {
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBus(RefreshRepairOrderEvent event) {
        // A mismatched data type is ignored, so only the fragment whose mDataType equals the
        // event's value reloads. The sticky event is not removed here, so it stays on the bus and
        // also reaches a matching fragment that registers later.
        int dataType = event.getDataType();
        if (dataType == mDataType) {
            presenter.findFirstPage(mDataType, Long.valueOf(mTenantDriverId));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this call the bus would keep this destroyed fragment and go on delivering events
        // to it.
        EventBus.getDefault().unregister(this);
    }

    private void goToOrderDetailActivity(int position) {
        // The adapter position indexes mList directly, so mList and the adapter rows must stay in
        // step.
        RepairOrder repairOrder = mList.get(position);

        // Statuses "10", "20", "30", "60" and "70" open the order-placing screen. Any other
        // status, including null (TextUtils.equals returns false), opens the detail screen.
        if (TextUtils.equals("10", repairOrder.getStatus()) ||
            TextUtils.equals("20", repairOrder.getStatus()) ||
            TextUtils.equals("60", repairOrder.getStatus()) ||
            TextUtils.equals("70", repairOrder.getStatus()) ||
            TextUtils.equals("30", repairOrder.getStatus())) {
            //这些状态的订单进入下单页面
            Bundle bundle = new Bundle();
            // Both target screens receive the order under the key "repair_order" inside the extra
            // named "bundle".
            bundle.putSerializable("repair_order", repairOrder);
            ARouter.getInstance()
                .build("/bsul/driver/car_service/repair_place_order_activity")
                .withBundle("bundle", bundle)
                .navigation(this.getContext());
        } else {
            //其他所有的订单都查看详情
            Bundle bundle = new Bundle();
            bundle.putSerializable("repair_order", repairOrder);
            ARouter.getInstance()
                .build("/bsul/driver/car_service/repair_order_detail_activity")
                .withBundle("bundle", bundle)
                .navigation(this.getContext());
        }
    }
}
