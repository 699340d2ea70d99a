/*
 * Shows the driver's payout accounts as three swipeable pages (bank card at index 0, Zhifubao at
 * 1, Weixin at 2) under a tab bar. Swipes and tab taps both go through refreshPos, which moves the
 * pager, re-colours the tabs and, on reaching page 2, sends a broadcast. The starting page can be
 * chosen through intent extras. The title bar's back area closes the screen, and its phone area
 * opens the dialer.
 */
package com.brinevan.logistics.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.adapter.SupportFragmentAdapter;
import com.brinevan.logistics.fragment.content.DriverMessageBankCardFragment;
import com.brinevan.logistics.fragment.DriverMessageWeixinFragment;
import com.brinevan.logistics.fragment.DriverMessageZhifubaoFragment;

import java.util.ArrayList;

/**
 * 微信、银行卡、支付宝的管理
 */
public class DriverAccountManageActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Built in init from the three fragments in a fixed order, so adapter index equals page index.
	 */
	private SupportFragmentAdapter MSupFraAdapter;
	
	private TextView tv_bankcard, tv_zhifubao, tv_weixin;
	
	private View line_1, line_2, line_3;
	
	private ViewPager mViewPager;
	
	/** 
	 * 0代表银行卡列表，1代表支付宝，2代表微信
	 */
	private int mPosition = -1;
	/**
	 * Created once in init. The list order below is what binds each fragment to its tab index.
	 */
	private DriverMessageBankCardFragment  bankFragment;

	private DriverMessageZhifubaoFragment zhifubaoFragment;

	private DriverMessageWeixinFragment weixinFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_account_manage);
		init();
	}

	private void init() {
		//初始化bar
		RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(this);
		TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		tv_title_content.setText("帐户管理");
		RelativeLayout rlayout_phone = (RelativeLayout) findViewById(R.id.rlayout_phone);
		rlayout_phone.setOnClickListener(this);
		
		tv_bankcard = (TextView) findViewById(R.id.tv_bankcard);
		tv_zhifubao = (TextView) findViewById(R.id.tv_zhifubao);
		tv_weixin = (TextView) findViewById(R.id.tv_weixin);
		
		tv_bankcard.setOnClickListener(this);
		tv_zhifubao.setOnClickListener(this);
		tv_weixin.setOnClickListener(this);
		
		line_1 = findViewById(R.id.line_1);
		line_2 = findViewById(R.id.line_2);
		line_3 = findViewById(R.id.line_3);
		
		//初始化Viewpager
		ArrayList<android.support.v4.app.Fragment> fragments = new ArrayList<android.support.v4.app.Fragment>();
		// The add order fixes the page indices that onClick, the mPosition comment and changeColor
		// all assume: bank card 0, Zhifubao 1, Weixin 2.
		bankFragment = new DriverMessageBankCardFragment();
		zhifubaoFragment = new DriverMessageZhifubaoFragment();
		weixinFragment = new DriverMessageWeixinFragment();
		fragments.add(bankFragment);
		fragments.add(zhifubaoFragment);
		fragments.add(weixinFragment);
		MSupFraAdapter = new SupportFragmentAdapter(getSupportFragmentManager(),fragments);
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		mViewPager.setAdapter(MSupFraAdapter);
		// Swiping to a page routes through refreshPos like a tap does, so the tab highlight
		// follows the pager either way.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				refreshPos(position);
			}
		});
		// With three pages, a limit of 3 keeps every fragment attached, so switching tabs does not
		// recreate any page.
		mViewPager.setOffscreenPageLimit(3);
		// An extra equal to "1" picks the opening page; a missing extra or any other value leaves
		// the pager at page 0. If both extras are "1", the weixin check runs second and page 2
		// wins.
		if("1".equals(getIntent().getStringExtra("zhifubao"))){
			refreshPos(1);
		}
		if("1".equals(getIntent().getStringExtra("weixin"))){
			refreshPos(2);
		}
	}

	/**
	 * Does nothing when the position is already the current one. Since mPosition starts at -1, the
	 * first call always applies. Example: tapping Zhifubao calls refreshPos(1), so mPosition goes
	 * from -1 to 1, the pager moves, the listener calls refreshPos(1) again, which returns at
	 * once, and then changeColor(1) runs.
	 */
	public void refreshPos(int position) {
		if (mPosition != position) {
			// Must be set before setCurrentItem. The pager fires onPageSelected synchronously, and
			// the guard above needs to see the new value to stop that nested call from repeating
			// the work.
			mPosition = position;
			mViewPager.setCurrentItem(position);
			
			// Because of the guard, the broadcast goes out only when the page actually changes to
			// 2, not on repeated taps of an already selected Weixin tab.
			if (position == 2) { // 如果跳转到微信页，就发一条广播
				Intent intnet = new Intent("com.brinevan.logistics.mycapacity.broadcast");
				sendBroadcast(intnet);
			}
			
			changeColor(position);
		}
	}
	
	/**
	 * Highlights the selected tab's text and shows only its underline, hiding the other two.
	 * Positions outside 0 to 2 change nothing.
	 */
	private void changeColor(int position) {
		switch (position) {
		case 0:
			tv_bankcard.setTextColor(getResources().getColor(R.color.font_new_bule));
			tv_zhifubao.setTextColor(getResources().getColor(R.color.transparent));
			tv_weixin.setTextColor(getResources().getColor(R.color.transparent));
			line_1.setVisibility(View.VISIBLE);
			line_2.setVisibility(View.INVISIBLE);
			line_3.setVisibility(View.INVISIBLE);
			break;

		case 1:
			tv_zhifubao.setTextColor(getResources().getColor(R.color.font_new_bule));
			tv_bankcard.setTextColor(getResources().getColor(R.color.transparent));
			tv_weixin.setTextColor(getResources().getColor(R.color.transparent));
			line_1.setVisibility(View.INVISIBLE);
			line_2.setVisibility(View.VISIBLE);
			line_3.setVisibility(View.INVISIBLE);
			break;

		case 2:
			tv_weixin.setTextColor(getResources().getColor(R.color.font_new_bule));
			tv_bankcard.setTextColor(getResources().getColor(R.color.transparent));
			tv_zhifubao.setTextColor(getResources().getColor(R.color.transparent));
			line_1.setVisibility(View.INVISIBLE);
			line_2.setVisibility(View.INVISIBLE);
			line_3.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_bankcard:
			refreshPos(0);
			break;
		case R.id.tv_zhifubao:
			refreshPos(1);
			break;
		case R.id.tv_weixin:
			refreshPos(2);
			break;
		case R.id.rlayout_back:
			finish();
			break;
		case R.id.rlayout_phone:
			// ACTION_DIAL only opens the dialer with the number filled in; the user still has to
			// place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    startActivity(intent);
			break;
		}
	}
}
