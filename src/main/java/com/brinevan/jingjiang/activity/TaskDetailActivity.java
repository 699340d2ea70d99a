/*
 * Shows one task, identified by the workId and orderCustomer extras, as two swipeable pages: a
 * status page at index 0 and a detail page at index 1. Three header tabs restyle themselves and
 * move the ViewPager through refreshPos, and the middle tab also asks the detail fragment to
 * reload. When a child activity returns result code 1001, the status fragment reloads.
 */
package com.brinevan.jingjiang.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.jingjiang.fragment.TaskDetailFragment;
import com.brinevan.jingjiang.fragment.TaskStatusFragment;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.adapter.SupportFragmentAdapter;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;

public class TaskDetailActivity extends BaseActivity implements View.OnClickListener {
	private ViewPager mViewPager;
	private TextView leftTV;
	private TextView middleTV;
	private TextView rightTV;
	private TaskDetailFragment detailFragment;
	private TaskStatusFragment statusFragment;
	/** fragment当前在分页中的位置 */
	private int mPosition = -1;

	// 加载进度对话框
	private ProgressDialog mDialog;
	
	/**
	 * Read from the Intent extras in onCreate; null when an extra is absent.
	 */
	public String workId;
	public String orderCustomer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_detail);
		
		workId = getIntent().getStringExtra("workId");
		orderCustomer = getIntent().getStringExtra("orderCustomer");
		
		initView();
	}

	private void initView() {
		mDialog = Tools.createProgressDialog(this);
		// The dialog is created hidden; the public showProgressDialog can show it when needed.
		dismissProgressDialog();
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		TextView titleTV = (TextView) findViewById(R.id.tv_title_content);
		leftTV = (TextView) findViewById(R.id.tv_header_left);
		middleTV = (TextView) findViewById(R.id.tv_header_middle);
		rightTV = (TextView) findViewById(R.id.tv_header_right);

		titleTV.setText("当前任务");
		middleTV.setText("详情");
		leftTV.setText("作业进度");

		rlayout_back.setOnClickListener(this);
		leftTV.setOnClickListener(this);
		middleTV.setOnClickListener(this);
		rightTV.setOnClickListener(this);
		
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		detailFragment = new TaskDetailFragment();
		statusFragment = new TaskStatusFragment();
		// The add order fixes the page indexes: status is 0 and detail is 1, which matches
		// refreshPos(0) and refreshPos(1) in onClick.
		fragments.add(statusFragment);
		fragments.add(detailFragment);
		SupportFragmentAdapter MSupFraAdapter = new SupportFragmentAdapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(MSupFraAdapter);
		// With the limit equal to the page count, both pages are kept instead of being destroyed
		// when offscreen.
		mViewPager.setOffscreenPageLimit(fragments.size());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// The tapped tab turns blue with white text, and the other two turn white with blue text.
		case R.id.tv_header_left:
			leftTV.setBackgroundResource(R.drawable.button_blue);
			middleTV.setBackgroundResource(R.drawable.white_right);
			rightTV.setBackgroundResource(R.drawable.white_right);
			leftTV.setTextColor(getResources().getColor(R.color.bg_white));
			middleTV.setTextColor(getResources().getColor(R.color.blue_dan));
			rightTV.setTextColor(getResources().getColor(R.color.blue_dan));
			refreshPos(0);
			break;
		case R.id.tv_header_middle:
			leftTV.setBackgroundResource(R.drawable.white_left);
			middleTV.setBackgroundResource(R.drawable.button_blue);
			rightTV.setBackgroundResource(R.drawable.white_right);
			leftTV.setTextColor(getResources().getColor(R.color.blue_dan));
			middleTV.setTextColor(getResources().getColor(R.color.bg_white));
			rightTV.setTextColor(getResources().getColor(R.color.blue_dan));
			refreshPos(1);
			// The detail page reloads each time its tab is tapped, even when it is already
			// showing.
			detailFragment.getData();
			break;
		// The right tab only changes colours; it does not move to any page.
		case R.id.tv_header_right:
			leftTV.setBackgroundResource(R.drawable.white_left);
			middleTV.setBackgroundResource(R.drawable.white_right);
			rightTV.setBackgroundResource(R.drawable.button_blue);
			leftTV.setTextColor(getResources().getColor(R.color.blue_dan));
			middleTV.setTextColor(getResources().getColor(R.color.blue_dan));
			rightTV.setTextColor(getResources().getColor(R.color.bg_white));
			break;
		
		case R.id.rlayout_back:// 返回按钮
			finish();
			break;
		}
	}
	
	/**
	 * 刷新当前viewpage的位置
	 * 
	 * @param arg0
	 */
	public void refreshPos(int arg0) {
		// mPosition starts at -1, so the first call always moves the pager; later calls also move
		// it after a swipe, because the pager's own index is checked too.
		if (mPosition != arg0 || mViewPager.getCurrentItem() != arg0) {
			mPosition = arg0;
			mViewPager.setCurrentItem(arg0);
		}
	}

	/**
	 * 显示加载进度对话框
	 * 
	 */
	public void showProgressDialog() {
		if (mDialog != null) {
			mDialog.show();
		}
	}

	/**
	 * 隐藏加载进度对话框
	 */
	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissProgressDialog();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1001 is the code PackageSelectActivity sets after a successful submit; any other result
		// code leaves the status page as it is.
		if(resultCode == 1001){
			statusFragment.getData();
		}
	}

}
