/*
 * Shows the driver's fuel-card balance above two pages, income and records, which sit in a
 * ViewPager and are switched by two tab TextViews. It plugs into the hooks of
 * RequestParentActivity: beforeOnCreate builds the presenter, and onRequest asks it for the
 * balance. The presenter replies through showFuelCardBalanceView or onFail, which hand control
 * back to the base class through whenRequestSuccess or whenRequestFail. The pages are fragments
 * looked up by ARouter path, and mPosition remembers the last page index passed to refreshPos.
 */
package com.brinevan.logistics.activity.impl.wallet.oil_manage;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.lemon.activity.title.style.ITitleStyle;
import cn.lemon.activity.title.style.TitleStyleFloat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.wallet.BalanceInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.wallet.oil_manage.IOilCardManageView;
import com.brinevan.logistics.adapter.SupportFragmentAdapter;
import com.brinevan.logistics.presenter.impl.wallet.oil_manage.OilCardManagePresenterImpl;
import com.brinevan.logistics.presenter.wallet.oil_manage.IOilCardManagePresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Registered under this path so ARouter can open it. Both fragment paths in initData extend it.
 */
@Route(path = "/bsul/driver/wallet/oil_card_manage_activity")
public class OilCardManageActivity extends RequestParentActivity implements
        View.OnClickListener, IOilCardManageView {
    private TextView mOilIncomeTV, mOilRecordTV;
    private TextView mFuelBalanceTV;
    private ViewPager mViewPager;
    private SupportFragmentAdapter mSupFraAdapter;
    /**
     * -1 means no page has been chosen yet, so the first refreshPos(0) in initData is never
     * skipped.
     */
    private int mPosition = -1;
    private IOilCardManagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setCustomTitle("油金管理");
        // The toolbar starts transparent. onFail swaps in a blue background, and a successful
        // balance load makes it transparent again.
        getToolbar().setBackgroundResource(R.color.transparent_bsul);
    }


    @Override
    protected void initView() {
        mOilIncomeTV = (TextView) findViewById(R.id.activity_oil_card_manage__oil_income);
        mOilIncomeTV.setOnClickListener(this);
        mOilRecordTV = (TextView) findViewById(R.id.activity_oil_card_manage__oil_record);
        mOilRecordTV.setOnClickListener(this);
        mFuelBalanceTV = (TextView) findViewById(R.id.activity_oil_card_manage__fuel_balance);

        // The income tab starts selected, matching refreshPos(0) in initData.
        mOilIncomeTV.setSelected(true);
        mOilRecordTV.setSelected(false);

        mViewPager = (ViewPager) findViewById(R.id.activity_oil_card_manage__view_pager);
    }

    @Override
    protected void initData() {
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        // List order fixes the page index: 0 is income and 1 is records, the same indices onClick
        // passes to refreshPos.
        fragmentList.add(0, (Fragment) ARouter.getInstance().build("/bsul/driver/wallet/oil_card_manage_activity/fragment_oil_income").navigation());
        fragmentList.add(1, (Fragment) ARouter.getInstance().build("/bsul/driver/wallet/oil_card_manage_activity/fragment_oil_record").navigation());
        mSupFraAdapter = new SupportFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mSupFraAdapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either fragment.
        mViewPager.setOffscreenPageLimit(2);
        refreshPos(0);
    }

    @Override
    protected void beforeOnCreate() {
        presenter =  new OilCardManagePresenterImpl(this);
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected ITitleStyle titleStyle() {
        return new TitleStyleFloat();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_oil_card_manage;
    }

    @Override
    protected void onRequest() {
        presenter.getFuelCardBalance();
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_oil_card_manage__oil_income://油费收入
                mOilIncomeTV.setSelected(true);
                mOilRecordTV.setSelected(false);
                refreshPos(0);
                break;
            case R.id.activity_oil_card_manage__oil_record://油费记录
                mOilIncomeTV.setSelected(false);
                mOilRecordTV.setSelected(true);
                refreshPos(1);
                break;
            default:
                break;
        }
    }

    /**
     * mPosition is updated even without a ViewPager. A repeat call for the same index is then
     * skipped unless the pager shows another page.
     */
    public void refreshPos(int p) {
        // For example, mPosition is 0 but a swipe left the pager on page 1. Tapping income calls
        // refreshPos(0), the second test fails, and the pager moves back to 0. Swipes change
        // neither mPosition nor the tab selection.
        if (mPosition == p && (mViewPager == null || mViewPager.getCurrentItem() == p)) {
            return;
        }
        mPosition = p;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(p);
        }
    }

    @Override
    public void showFuelCardBalanceView(BalanceInfo balanceInfo) {
        whenRequestSuccess();
        getToolbar().setBackgroundResource(R.color.transparent_bsul);
        // Zero prints as "0.00". Other values use two fixed decimals, so 12.5 shows "12.50" and
        // 3.456 shows "3.46".
        if(balanceInfo.getBalance() == 0.0) {
            mFuelBalanceTV.setText("0.00");
        }else {
            mFuelBalanceTV.setText(new DecimalFormat("0.00").format(balanceInfo.getBalance()));
        }
    }

    @Override
    public void onFail(String msg) {
        getToolbar().setBackgroundResource(R.drawable.bg_blue_tracking);
        whenRequestFail(msg);
    }

    /**
     * Progress callbacks are ignored, so nothing is shown while the balance loads.
     */
    @Override
    public void showProgressDialog(String msg) {

    }

    @Override
    public void hideProgressDialog() {

    }
}
