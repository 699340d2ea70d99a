/*
 * Shows repair orders in two tabs, pending and repaired, held in a ViewPager. Each tab is a
 * fragment fetched by ARouter path, with data_type 1 or 2 and the driver id. onCreate must inject
 * before initData, because the fragments are built with mTenantDriverId. Tapping a tab restyles
 * both labels, moves the pager and posts RefreshRepairOrderEvent with that tab's data type. A
 * sticky RefreshRepairOrderListEvent, such as the one posted by RepairOrderDetailActivity after a
 * check, becomes a RefreshRepairOrderEvent for the page shown. The activity stays registered on
 * the default EventBus from initView until onDestroy.
 */
package com.brinevan.logistics.activity.impl.oilandgas;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.adapter.SupportFragmentAdapter;
import com.brinevan.logistics.event.oilandgas.RefreshRepairOrderEvent;
import com.brinevan.logistics.event.oilandgas.RefreshRepairOrderListEvent;
import com.brinevan.logistics.util.AppUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 维修历史
 */
@Route(path = "/bsul/driver/car_service/repair_history_activity")
public class RepairHistoryActivity extends ParentActivity implements View.OnClickListener {

    private TextView mWaitRepairTV;
    private TextView mRepairedTV;
    private ViewPager mViewPager;

    //当前位置
    private int mPosition = 0;
    //适配器
    private SupportFragmentAdapter mSupFraAdapter;
    //用户id
    String mTenantDriverId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_repair_history);

        // Must run before initData so mTenantDriverId holds the intent value when both fragments
        // receive it.
        ARouter.getInstance().inject(this);
        initView();
        initData();
    }

    //初始化视图
    private void initView() {

        initTitle("", "维修历史", null);


        this.mWaitRepairTV = (TextView) findViewById(R.id.activity_repair_history__wait_repair);
        mWaitRepairTV.setOnClickListener(this);
        this.mRepairedTV = (TextView) findViewById(R.id.activity_repair_history__repaired);
        mRepairedTV.setOnClickListener(this);

        this.mViewPager = (ViewPager) findViewById(R.id.activity_repair_history__view_pager);


        // Because the subscriber is sticky, registering can deliver an earlier
        // RefreshRepairOrderListEvent at once, so mViewPager must already be assigned above.
        EventBus.getDefault().register(this);
    }

    private void initData() {

        ArrayList<android.support.v4.app.Fragment> fras = new ArrayList<>();
        // Page index 0 gets data_type 1 and index 1 gets data_type 2; receiveEventBus and onClick
        // rely on this same index-to-type mapping.
        fras.add(0, (Fragment) ARouter.getInstance().build("/bsul/driver/car_service/repair_history_activity/fragment_repair_status").withInt("data_type", 1).withString("tenant_driver_id", mTenantDriverId).navigation(this));
        fras.add(1, (Fragment) ARouter.getInstance().build("/bsul/driver/car_service/repair_history_activity/fragment_repair_status").withInt("data_type", 2).withString("tenant_driver_id", mTenantDriverId).navigation(this));

        mSupFraAdapter = new SupportFragmentAdapter(getSupportFragmentManager(), fras);
        this.mViewPager.setAdapter(mSupFraAdapter);
        // With only two pages, a limit of 2 keeps both fragments retained whichever page is
        // current.
        this.mViewPager.setOffscreenPageLimit(2);

        // mPosition starts at 0 and the new pager shows page 0, so this call returns at the first
        // check without moving anything.
        refreshPos(0);
    }

    @Override
    public void onClick(View view) {

        // Drops taps that AppUtils treats as a rapid repeat, so one tap does not post two refresh
        // events.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            //点击待维修
            case R.id.activity_repair_history__wait_repair: {
                // resetTab must come first; the call after it then highlights only the tapped
                // label.
                resetTab();
                clickWaitRepair();
                refreshPos(0);
                // Type 1 matches the data_type given to the page-0 fragment.
                EventBus.getDefault().post(new RefreshRepairOrderEvent(1));
                break;
            }
            //点击已维修
            case R.id.activity_repair_history__repaired: {
                resetTab();
                clicRepaired();
                refreshPos(1);
                // Type 2 matches the data_type given to the page-1 fragment.
                EventBus.getDefault().post(new RefreshRepairOrderEvent(2));
                break;
            }
        }
    }

    private void resetTab() {
        mWaitRepairTV.setBackgroundResource(R.color.transparent_bsul);
        mWaitRepairTV.setTextColor(getResources().getColor(R.color.black_dan));
        mRepairedTV.setBackgroundResource(R.color.transparent_bsul);
        mRepairedTV.setTextColor(getResources().getColor(R.color.black_dan));
    }

    private void clickWaitRepair() {
        mWaitRepairTV.setBackgroundResource(R.drawable.shape_jb_button_blue_tl_bl_r_2);
        mWaitRepairTV.setTextColor(getResources().getColor(com.yyydjk.library.R.color.white));
    }

    private void clicRepaired() {
        mRepairedTV.setBackgroundResource(R.drawable.shape_jb_button_blue_tr_br_r_2);
        mRepairedTV.setTextColor(getResources().getColor(com.yyydjk.library.R.color.white));
    }


    /**
     * 跳转到对应的位置
     */
    public void refreshPos(int position) {
        // The position is recorded even when the pager is null. A later call with that same
        // position moves the pager only if it shows another page.
        if (mPosition == position && (mViewPager == null || mViewPager.getCurrentItem() == position)) return;
        this.mPosition = position;
        // Example: mPosition is 0 and the pager shows page 1; refreshPos(0) passes the first check
        // because the current item differs, then moves the pager to 0.
        if (mViewPager == null) return;
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void goToNextActivity() {

    }


    //接收到分发到事件
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBus(RefreshRepairOrderListEvent event) {

        // Page 0 maps to type 1 and page 1 to type 2; any other index posts nothing.
        if (mViewPager.getCurrentItem() == 0) {
            EventBus.getDefault().post(new RefreshRepairOrderEvent(1));
        } else if (mViewPager.getCurrentItem() == 1) {
            EventBus.getDefault().post(new RefreshRepairOrderEvent(2));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
