/*
 * Shows a three-page detail screen: a pager holding recharge-record, wait-to-add-oil and consumed
 * fragments, switched by three header buttons. onCreate injects the "flag" extra before building
 * the pages, because the consumed fragment is created through ARouter with that flag. Each button
 * tap restyles the buttons and calls refreshPos. refreshPos also opens the screen on the consumed
 * page, and mPosition remembers the last index it was asked for.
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
import com.brinevan.logistics.fragment.impl.oilandgas.RechargeRecordFragment;
import com.brinevan.logistics.fragment.impl.oilandgas.WaitAddOilFragment;

import java.util.ArrayList;

@Deprecated
@Route(path = "/bsul/driver/car_service/add_oil_detail_activity")
public class AddOilDetailActivity extends ParentActivity implements View.OnClickListener{
    private RechargeRecordFragment mRechargeRecordFragment;
    private WaitAddOilFragment mWaitAddOilFragment;

    private TextView mRechargeRecordBtn;
    private TextView mWaitAddOilBtn;
    private TextView mConsumedBtn;
    private ViewPager mViewPager;
    private SupportFragmentAdapter mSupFraAdapter;

    /**
     * -1 matches no page index, so the first refreshPos call always goes through.
     */
    private int mPosition = -1;

    // Filled from the "flag" extra by the generated ARouter injector
    String mFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_oil_detail);
        // Must run before initData, which hands mFlag to the consumed fragment; in the other order
        // that fragment would get the field's default null.
        ARouter.getInstance().inject(this);
        initView();
        initData();
    }

    @Override
    public void goToNextActivity() {

    }

    private void initView(){
        initTitle("","明细",null);
        mRechargeRecordBtn = findViewById(R.id.activity_add_oil_detail__recharge_record);
        mRechargeRecordBtn.setOnClickListener(this);
        mWaitAddOilBtn = findViewById(R.id.activity_add_oil_detail__wait_add_oil);
        mWaitAddOilBtn.setOnClickListener(this);
        mConsumedBtn = findViewById(R.id.activity_add_oil_detail__consumed);
        mConsumedBtn.setOnClickListener(this);
        mViewPager = findViewById(R.id.activity_add_oil_detail__view_pager);
    }

    private void initData(){
        mRechargeRecordFragment = new RechargeRecordFragment();
        mWaitAddOilFragment = new WaitAddOilFragment();
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(0,mRechargeRecordFragment);
        list.add(1,mWaitAddOilFragment);
        // The consumed page is looked up by route path and cast to Fragment, carrying the injected
        // flag on to it.
        list.add(2, (Fragment) ARouter.getInstance().build("/bsul/driver/car_service/add_oil_detail_activity/fragment_consumed").withString("flag", mFlag)
                .navigation());
        mSupFraAdapter = new SupportFragmentAdapter(getSupportFragmentManager(),list);
        mViewPager.setAdapter(mSupFraAdapter);
        // With three pages, a limit of 3 keeps every page attached, so switching tabs does not
        // tear down and rebuild their views.
        mViewPager.setOffscreenPageLimit(3);

        // Opens on the consumed page, index 2.
        refreshPos(2);
    }

    @Override
    public void onClick(View view) {
        // Each branch clears all three buttons first, then highlights the tapped one, then moves
        // the pager to the matching index 0, 1 or 2. Highlighting before the reset would be undone
        // by it.
        switch (view.getId()){
            case R.id.activity_add_oil_detail__recharge_record:
                resetBtn();
                clickRechargeRecord();
                refreshPos(0);
                break;
            case R.id.activity_add_oil_detail__wait_add_oil:
                resetBtn();
                clickWaitAddOil();
                refreshPos(1);
                break;
            case R.id.activity_add_oil_detail__consumed:
                resetBtn();
                clickConsumed();
                refreshPos(2);
                break;
        }
    }

    private void resetBtn(){
        mRechargeRecordBtn.setBackgroundResource(R.color.transparent_bsul);
        mRechargeRecordBtn.setTextColor(getColor(R.color.black_dan));
        mWaitAddOilBtn.setBackgroundResource(R.color.transparent_bsul);
        mWaitAddOilBtn.setTextColor(getColor(R.color.black_dan));
        mConsumedBtn.setBackgroundResource(R.color.transparent_bsul);
        mConsumedBtn.setTextColor(getColor(R.color.black_dan));
    }

    private void clickRechargeRecord(){
        mRechargeRecordBtn.setBackgroundResource(R.drawable.shape_jb_button_blue_tl_bl_r_2);
        mRechargeRecordBtn.setTextColor(getColor(com.yyydjk.library.R.color.white));
    }

    private void clickWaitAddOil(){
        mWaitAddOilBtn.setBackgroundResource(R.drawable.shape_jb_blue);
        mWaitAddOilBtn.setTextColor(getColor(com.yyydjk.library.R.color.white));
    }

    private void clickConsumed(){
        mConsumedBtn.setBackgroundResource(R.drawable.shape_jb_button_blue_tr_br_r_2);
        mConsumedBtn.setTextColor(getColor(com.yyydjk.library.R.color.white));
    }

    public void refreshPos(int pos){
        // Skips only when the index equals the last one requested and the pager is absent or
        // already shows it. For example, with mPosition 2, a swipe to page 0 and then a tap on the
        // consumed button, currentItem 0 differs from 2, so the pager moves back.
        if (mPosition == pos && (null == mViewPager || mViewPager.getCurrentItem() == pos)){
            return;
        }else{
            // The index is stored even when mViewPager is still null. A later call with the same
            // index then moves the pager only if it is not already on that page.
            mPosition = pos;
            if(null != mViewPager) {
                mViewPager.setCurrentItem(mPosition);
            }
        }
    }
}
