/*
 * Lets the driver withdraw balance through one of three swipeable pages (bank card at index 0,
 * Zhifubao at 1, Weixin at 2) with a matching tab bar. Tab taps and swipes both go through
 * refreshPos, which moves the pager and re-colours the tabs. The selected index is kept in a
 * static field, which onDestroy resets. The title bar's back area closes the screen, and its phone
 * area opens the dialer.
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
import com.brinevan.logistics.fragment.DriverBankCardFragment;
import com.brinevan.logistics.fragment.DriverWeixinFragment;
import com.brinevan.logistics.fragment.DriverZhifubaoFragment;

import java.util.ArrayList;

public class DriverDrawMoneyActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static, so it is shared by all instances and outlives each one. It starts at -1, meaning no
	 * tab has been selected yet, and onDestroy puts it back to -1.
	 */
	public static int mPosition = -1;
	private SupportFragmentAdapter MSupFraAdapter;
	
	private TextView tv_bankcard, tv_zhifubao, tv_weixin;
	
	private View line_1, line_2, line_3;
	
	private ViewPager mViewPager;
	
	private DriverBankCardFragment bankFragment;
	private DriverZhifubaoFragment zhifubaoFragment;
	private DriverWeixinFragment weixinFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_drawmoney);
		init();
	}


	private void init() {
		//初始化bar
		RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(this);
		TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		tv_title_content.setText("余额提现");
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
		// Added in this order, so adapter indices 0, 1 and 2 match the tab cases in onClick and
		// changeColor.
		bankFragment = new DriverBankCardFragment();
		zhifubaoFragment = new DriverZhifubaoFragment();
		weixinFragment = new DriverWeixinFragment();
		fragments.add(bankFragment);
		fragments.add(zhifubaoFragment);
		fragments.add(weixinFragment);
		MSupFraAdapter = new SupportFragmentAdapter(getSupportFragmentManager(),fragments);
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		mViewPager.setAdapter(MSupFraAdapter);
		// A limit of 2 keeps both neighbours of any page loaded, so with three pages all fragments
		// stay attached whichever tab is shown.
		mViewPager.setOffscreenPageLimit(2);
		// Swipes reuse refreshPos so the tab highlight follows the pager just as it does for taps.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				refreshPos(position);
			}
		});
	}

	/**
	 * Acts only when the position differs from the stored one. Example: tapping Weixin calls
	 * refreshPos(2), mPosition goes from -1 to 2, and the pager fires onPageSelected(2), whose
	 * nested call returns at once.
	 */
	public void refreshPos(int position) {
		if (mPosition != position) {
			// Must be stored before setCurrentItem so the synchronous onPageSelected callback sees
			// an equal value and does not repeat the update.
			mPosition = position;
			mViewPager.setCurrentItem(position);
			
			changeColor(position);
		}
	}
	
	/**
	 * Colours the chosen tab and shows only its underline, hiding the other two. Positions outside
	 * 0 to 2 leave the views unchanged.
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
			// ACTION_DIAL opens the dialer with the number entered but does not place the call
			// itself.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    startActivity(intent);
			break;
		}
	}


	@Override
	protected void onDestroy() {
		// Without this reset the static value would carry into the next instance, and a refreshPos
		// call for the same index would be skipped, leaving that tab unhighlighted.
		mPosition = -1;
		super.onDestroy();
	}
	
}
