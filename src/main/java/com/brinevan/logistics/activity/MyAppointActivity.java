/*
 * Shows the driver's appointments on two pager pages, unconfirmed and confirmed, chosen with
 * header tabs that restyle themselves and ask the chosen fragment for its data. On creation, a
 * GetDataThread fetches appointments with status "20" and reports back through mHandler. The
 * handler closes the progress dialog and passes a successful result to the unconfirmed fragment,
 * while failures and a missing network end as a toast. onDestroy interrupts the fetch and drops
 * pending messages.
 */
package com.brinevan.logistics.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.adapter.SupportFragmentAdapter;
import com.brinevan.logistics.data.MyAppointmentData;
import com.brinevan.logistics.fragment.SureAppointFragment;
import com.brinevan.logistics.fragment.UnSureAppointFragment;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;

public class MyAppointActivity extends BaseActivity implements View.OnClickListener{
	
	private SupportFragmentAdapter MSupFraAdapter;
	
	private ViewPager mViewPager;
	
	private int mPosition=-1;
	
	private TextView leftTV,middleTV, titleTV;
	
	private RelativeLayout rlayout_back, rlayout_phone;
	
	private GetDataThread mThread;
	
	private MyAppointmentData mData=new MyAppointmentData();
	
	private UnSureAppointFragment unsureFragment;
	
	private SureAppointFragment sureFragment;
	
	public boolean showButton=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_point);
		// loadData runs before initView, so mDialog is still null and showProgressDialog shows
		// nothing on this first load.
		loadData("20");
		initView();
	
	}
	
	private void loadData(String status) {
		if(Tools.isNetworkConnected(this)){
			// Only one fetch is kept: a running thread is interrupted before the new one replaces
			// it.
			if(mThread!=null&&mThread.isRunning()){
				mThread.interrupt();
			}
			showProgressDialog();
			mThread = new GetDataThread(this, mHandler,
					Config.getInstance().myAppoint(status), mData);
			mThread.start();
		}else{
			// Offline, no thread starts; the same handler gets a message carrying the
			// not-connected text, so it is reported like fetch results.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}		
	}
	private ProgressDialog mDialog;
	private void initView() {
		mDialog = Tools.createProgressDialog(this);
		dismissProgressDialog();
		
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		titleTV = (TextView) findViewById(R.id.tv_title_content);
		rlayout_phone = (RelativeLayout) findViewById(R.id.rlayout_phone);
		
		(( TextView) findViewById(R.id.wenzi_title_left)).setText("调度");		
		leftTV  = (TextView) findViewById(R.id.tv_header_left);
		middleTV = (TextView) findViewById(R.id.tv_header_middle);

		titleTV.setText("我的预约");
		
		rlayout_back.setOnClickListener(this);
		rlayout_phone.setOnClickListener(this);
		leftTV.setOnClickListener(this);
		middleTV.setOnClickListener(this);
		
		
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		unsureFragment=new UnSureAppointFragment();
		sureFragment=new SureAppointFragment();
		fragments.add(unsureFragment);
		fragments.add(sureFragment);
		MSupFraAdapter = new SupportFragmentAdapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(MSupFraAdapter);
		// A limit of 3 exceeds the two pages, so both fragment pages stay created whichever tab is
		// shown.
		mViewPager.setOffscreenPageLimit(3);

		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_header_left://未确认
			
			
			leftTV.setBackgroundResource(R.drawable.button_blue);
			middleTV.setBackgroundResource(R.drawable.white_right);
			leftTV.setTextColor(getResources().getColor(R.color.bg_white));
			middleTV.setTextColor(getResources().getColor(R.color.blue_dan));
			refreshPos(0);
			// The fragment loads its own list on each tap, separate from the activity's first
			// fetch.
			unsureFragment.getData();
			break;
		case R.id.tv_header_middle://已确认
			leftTV.setBackgroundResource(R.drawable.white_left);
			middleTV.setBackgroundResource(R.drawable.button_blue);
			leftTV.setTextColor(getResources().getColor(R.color.blue_dan));
			middleTV.setTextColor(getResources().getColor(R.color.bg_white));
			refreshPos(1);
			sureFragment.getData();
			break;
		case R.id.rlayout_back://返回
			finish();
			break;
		default:
			break;
		}		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissProgressDialog();
		if(mThread!=null&&mThread.isRunning()){
			mThread.interrupt();
		}
		// Removing all queued messages keeps a late result from reaching the fragments after the
		// activity is gone.
		mHandler.removeCallbacksAndMessages(null);
	};
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Messages are handled on the main thread, after onCreate has finished, so
			// unsureFragment already exists here; only that fragment receives the result.
			case ConstantsDef.HAND_GET_DATA_SUCCESS://我的预约成功
				dismissProgressDialog();				
				mData = (MyAppointmentData) msg.obj;
				unsureFragment.mData_sec=mData;
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL://失败
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(MyAppointActivity.this, msg.obj + "");
				}
				break;
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(MyAppointActivity.this, msg.obj + "");
				}
				break;
			}
		};
	};
	
	public void refreshPos(int position){
		// Skips the pager call only when both the stored index and the current page already equal
		// position; mPosition starts at -1.
		if(mPosition!=position||mViewPager.getCurrentItem()!=position){
			mPosition=position;
			mViewPager.setCurrentItem(position);
		}
	}
	
	public void showProgressDialog() {
		// Both helpers ignore a null dialog, which is the case until initView creates it.
		if (mDialog != null) {
			mDialog.show();
		}
	}
	
	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
}
