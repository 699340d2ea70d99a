/*
 * Hosts the two main tabs in a ViewPager with a custom bottom tab bar: booking orders at index 0
 * and tasks at index 1. A tab click goes through refreshPos, which moves the pager and recolours
 * the bar; a swipe reaches changeColor through the page-change listener. Both paths write the
 * static mPosition. refreshPos checks that value, so selecting the current tab again does nothing.
 */
package com.brinevan.jingjiang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.jingjiang.fragment.BookingOrderFragment;
import com.brinevan.jingjiang.fragment.MyTaskFragment;
import com.brinevan.logistics.activity.BaseActivity;

import java.util.ArrayList;

public class MainJjActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by all instances and outlives this one. -1 means nothing is selected
     * yet, so the first refreshPos in each activity instance always applies.
     */
    public static int mPosition = -1;
    private ViewPager mViewPager;
    // 待抢单
    private ImageView mImg1;
    // 我的
    private ImageView mImg2;
    // 待抢单
    private TextView mTv1;
    // 我的
    private TextView mTv2;
    /**
     * The order in this list fixes each tab's index: BookingOrderFragment is 0 and MyTaskFragment
     * is 1, matching the refreshPos calls in onClick.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_jj);
        initView();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager_jj);

        mImg1 = (ImageView) findViewById(R.id.img_yuyue);
        mImg2 = (ImageView) findViewById(R.id.img_task);
        mTv1 = (TextView) findViewById(R.id.tv_yuyue);
        mTv2 = (TextView) findViewById(R.id.tv_task);

        LinearLayout Linear1 = (LinearLayout) findViewById(R.id.linear_yuyue);
        LinearLayout Linear2 = (LinearLayout) findViewById(R.id.linear_task);
        Linear1.setOnClickListener(this);
        Linear2.setOnClickListener(this);

        BookingOrderFragment mFragOrder = new BookingOrderFragment();
        MyTaskFragment mFragTask = new MyTaskFragment();

        fragments = new ArrayList<Fragment>();
        fragments.add(mFragOrder);
        fragments.add(mFragTask);

        MyFragmentAdapter myFraAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(myFraAdapter);
        // A limit of 2 is more than the one neighbour each page has, so both fragments stay
        // created while the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Recording the swiped-to page first means a later tap on that same tab does not
                // redo the switch.
                mPosition = position;
                changeColor(position);
            }
        });
        mPosition = -1;
        refreshPos(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_task:// 我的
                refreshPos(1);
                break;
            case R.id.linear_yuyue:// 待抢单
                refreshPos(0);
                break;
        }
    }

    /**
     * Public, so other classes can switch tabs. Only 0 and 1 are valid: getItem indexes the list
     * directly, and changeColor recognises no other value.
     */
    public void refreshPos(int position) {// 更新位置
        if (mPosition != position) {
            mPosition = position;
            mViewPager.setCurrentItem(position);
            // Also called directly, because setCurrentItem raises no page-selected callback when
            // the pager is already on that page, as happens on the first call with 0.
            changeColor(position);
        }
    }

    private void changeColor(int position) {

        // Exactly one icon and label get the selected drawable and the blue font colour; any other
        // position leaves the bar unchanged.
        switch (position) {
            case 0:
                mImg1.setBackgroundResource(R.drawable.qiangdanselect);
                mTv1.setTextColor(getResources().getColor(R.color.font_new_bule));
                mImg2.setBackgroundResource(R.drawable.myunselect);
                mTv2.setTextColor(getResources().getColor(R.color.font_body_one));
                break;
            case 1:
                mImg1.setBackgroundResource(R.drawable.qiangdanunselect);
                mTv1.setTextColor(getResources().getColor(R.color.font_body_one));
                mImg2.setBackgroundResource(R.drawable.myselect);
                mTv2.setTextColor(getResources().getColor(R.color.font_new_bule));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serves pages straight from the outer fragments list, so the list must be filled before the
     * adapter is set, as initView does.
     */
    public class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int index) {
            return fragments.get(index);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
