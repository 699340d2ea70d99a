/*
 * Shows the repair entry screen: a one-row list whose repair button, like the title's history
 * button, opens a repair route only once driver info with a tenant driver id has arrived. onCreate
 * builds the list, then asks the presenter for the driver info. showDriverInfo stores that info in
 * mDriverInfo, which both buttons check when tapped. Refresh and load-more are switched off, and
 * their handlers do nothing.
 */
package com.brinevan.logistics.activity.impl.oilandgas;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.oilandgas.IRepairAddressView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.oilandgas.RepairAddressAdapter;
import com.brinevan.logistics.presenter.impl.oilandgas.RepairAddressPresenterImpl;
import com.brinevan.logistics.presenter.oilandgas.IRepairAddressPresenter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修首页
 */
@Route(path = "/bsul/driver/car_service/repair_address_activity")
public class RepairAddressActivity extends ParentActivity implements IRepairAddressView, OnRefreshListener,
OnLoadMoreListener, BaseAdapter.OnRecyclerViewItemChildClickListener{
    private RecyclerView mRecyclerView;
    private RepairAddressAdapter mAdapter;
    /**
     * Holds one empty-string entry, added in initView, so the adapter has exactly one row to draw.
     */
    private List<String> mList = new ArrayList<>();
    private SmartRefreshLayout mRefresh;

    private IRepairAddressPresenter presenter;
    private DriverInfo mDriverInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_address);
        ARouter.getInstance().inject(this);
        initView();
        initData();
    }

    private void initView(){
        initTitle("","维修","维修历史");
        mRecyclerView = (RecyclerView)findViewById(R.id.activity_repair_address__recycler_view);
        mRefresh = (SmartRefreshLayout)findViewById(R.id.activity_repair_address__refresh);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Added before the adapter is built, so the list starts with its single row.
        mList.add("");
        mAdapter = new RepairAddressAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // With both gestures disabled, pulling the list does not trigger onRefresh or onLoadMore.
        mRefresh.setEnableRefresh(false);
        mRefresh.setEnableLoadMore(false);
    }

    private void initData(){
        presenter = new RepairAddressPresenterImpl(this);
        // The reply arrives through showDriverInfo or onFail; until then mDriverInfo stays null,
        // and both buttons show the toast.
        presenter.getDriverInfo();
    }



    /**
     * 右上按钮点击响应
     */
    @Override
    public void goToNextActivity() {
        //维修历史
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Requires a non-empty tenant driver id. Drivers without one, or a tap before the driver
        // info arrives, get the toast instead.
        if (null != mDriverInfo && !TextUtils.isEmpty(mDriverInfo.getTenantDriverId())){
            // navigation(this) starts the history screen with this activity as its context,
            // passing only the tenant driver id.
            ARouter.getInstance().build("/bsul/driver/car_service/repair_history_activity")
                    .withString("tenant_driver_id",mDriverInfo.getTenantDriverId())
                    .navigation(this);
        }else{
            ToastUtils.showShortToast("抱歉，该功能仅针对示例企业用户开放。");
        }
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        // Only the repair child view reacts; other child clicks fall through, and unlike the title
        // button this path has no fast-double-click guard.
        switch (view.getId()){
            case R.id.item_repair_address__repair:
                //立即维修
                goToRepairPlaceOrderActivity();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The posted runnables are empty, and with both gestures disabled these handlers have
        // nothing to finish.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        },1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        },1000);
    }

    @Override
    public void showDriverInfo(DriverInfo driverInfo) {
        // Stored exactly as given; both buttons check it again at tap time.
        mDriverInfo = driverInfo;
    }

    @Override
    public void onFail(String erroMsg) {
        // After a failed fetch, mDriverInfo keeps its previous value, so the buttons keep showing
        // the toast if it was never set.
        ToastUtils.showShortToast(erroMsg);
    }

    @Override
    public void showProgressDialog(String str){
        customDialog.setText(str);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog(){
        customDialog.dismiss();
    }

    private void goToRepairPlaceOrderActivity(){
        // Uses the same tenant id check as the history button; the order route also receives the
        // driver's name.
        if (null != mDriverInfo && !TextUtils.isEmpty(mDriverInfo.getTenantDriverId())){
            ARouter.getInstance().build("/bsul/driver/car_service/repair_place_order_activity")
                    .withString("tenant_driver_id",mDriverInfo.getTenantDriverId())
                    .withString("driver_name",mDriverInfo.getDriverName())
                    .navigation(this);
        }else{
            ToastUtils.showShortToast("抱歉，该功能仅针对示例企业用户开放。");
        }
    }
}
