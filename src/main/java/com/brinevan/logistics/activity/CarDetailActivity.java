/*
 * Shows a dispatch order for one vehicle as paged fragments switched by a three-tab header.
 * onCreate reads the order and vehicle ids from the intent, fetches the order info with a
 * GetDataThread and builds the pager. The handler stores the fetched GetTranOrderInfoData and
 * passes it to the detail fragment, and the phone button dials the mobile number from that data.
 * Tab taps restyle the header, move the pager and ask the matching fragment to reload. The public
 * fields expose the intent values and showButton to other code.
 */
package com.brinevan.logistics.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.adapter.SupportFragmentAdapter;
import com.brinevan.logistics.data.GetTranOrderInfoData;
import com.brinevan.logistics.fragment.CarDetailFragment;
import com.brinevan.logistics.fragment.CarLineFragment;
import com.brinevan.logistics.fragment.CarStatusFragment;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;

/**
 * 调度详情
 * 
 */

public class CarDetailActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "CarDetailActivity";
	private static final boolean DEBUG = LogisticsSteel.GLOBAL_DEBUG;
	
	private ViewPager mViewPager;
	private TextView leftTV, middleTV, rightTV, titleTV;
	private SupportFragmentAdapter MSupFraAdapter;
	private int mPosition = -1;

	private CarDetailFragment detailFragment;
	private CarStatusFragment statusFragment;
	private CarLineFragment lineFragment;

	private RelativeLayout rlayout_back, rlayout_phone;
	public String tranOrderId;
	public String wayBillId;
	public String carId;
	public String carName;
	public String loadingBillId;
	public String carMobile;
	public String plan = "1";
	public String carUserName;
	private ProgressDialog mDialog;
	private GetDataThread mThread;
	private GetTranOrderInfoData mData = new GetTranOrderInfoData();
	
	private ImageView phone;
	public boolean showButton = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_detail);
	
		// Each id defaults to an empty string when the extra is missing or empty, so the URLs
		// built later never see null.
		tranOrderId = getIntent().getStringExtra("tranOrderId");
		if (tranOrderId == null||TextUtils.isEmpty(tranOrderId))
			tranOrderId = "";
		
		wayBillId = getIntent().getStringExtra("wayBillId");
		if (wayBillId == null||TextUtils.isEmpty(wayBillId))
			wayBillId = "";
		
		carId = getIntent().getStringExtra("carId");
		if (carId == null||TextUtils.isEmpty(carId))
			carId = "";
		
		carName = getIntent().getStringExtra("carName");
		if (carName == null||TextUtils.isEmpty(carName))
			carName = "";
		
		loadingBillId = getIntent().getStringExtra("loadingBillId");
		if (loadingBillId == null||TextUtils.isEmpty(loadingBillId))
			loadingBillId = "";
		
		// A missing plan becomes "", which loadData treats like any value other than "0".
		plan = getIntent().getStringExtra("plan");
		if (plan == null||TextUtils.isEmpty(plan))
			plan = "";
		
		String carStatus = getIntent().getStringExtra("carStatus");
		try{
			// A status of 40 or more hides the buttons: "45" sets false and "30" keeps true. A
			// missing or non-numeric status throws, the exception is ignored, and showButton stays
			// true.
			if(Integer.parseInt(carStatus)>= Integer.parseInt("40")){
				showButton  = false;
			}
		}catch(Exception e){
			
		}

		loadData();
		initView();
		
	}
	
	private void loadData(){
		if (Tools.isNetworkConnected(CarDetailActivity.this)) {
			// A running fetch is interrupted before a new one replaces it.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			showProgressDialog();
			// Plan "0" fetches by order id alone; every other plan also sends the loading bill id.
			if ("0".equals(plan)) {
				mThread = new GetDataThread(CarDetailActivity.this, mHandler,Config.getInstance().getURL_getTranOrderInfo(tranOrderId), mData);
			} else {
				mThread = new GetDataThread(CarDetailActivity.this, mHandler,Config.getInstance().getURL_getTranOrderInfomy(loadingBillId, tranOrderId), mData);
			}

			mThread.start();
		} else {
			// Offline, the not-connected text goes to the handler's default branch, which shows it
			// as a toast.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
		
	}
	private void initView() {
		mDialog = Tools.createProgressDialog(CarDetailActivity.this);
		dismissProgressDialog();
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		titleTV = (TextView) findViewById(R.id.tv_title_content);
		rlayout_phone = (RelativeLayout) findViewById(R.id.rlayout_phone);
		((TextView) findViewById(R.id.wenzi_title_left)).setText("调度");
		leftTV = (TextView) findViewById(R.id.tv_header_left);
		middleTV = (TextView) findViewById(R.id.tv_header_middle);
		rightTV = (TextView) findViewById(R.id.tv_header_right);
		
		titleTV.setText(carName);

		rlayout_back.setOnClickListener(this);
		rlayout_phone.setOnClickListener(this);
		leftTV.setOnClickListener(this);
		middleTV.setOnClickListener(this);
		rightTV.setOnClickListener(this);

		ArrayList<Fragment> fragments = new ArrayList<Fragment>();

		detailFragment = new CarDetailFragment();
		statusFragment = new CarStatusFragment();
		lineFragment = new CarLineFragment();

		fragments.add(detailFragment);
		fragments.add(statusFragment);

		MSupFraAdapter = new SupportFragmentAdapter(
				getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(MSupFraAdapter);

		// A limit above the page count keeps every page alive, so switching tabs doesn't rebuild
		// fragments.
		mViewPager.setOffscreenPageLimit(3);

		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//左侧textview 调度（明细）
		case R.id.tv_header_left:
			// The chosen tab gets the blue background and white text, and the other two get white
			// backgrounds and blue text; the other tab cases follow the same pattern.
			leftTV.setBackgroundResource(R.drawable.button_blue);
			middleTV.setBackgroundResource(R.drawable.white_right);
			rightTV.setBackgroundResource(R.drawable.white_right);
			leftTV.setTextColor(getResources().getColor(R.color.bg_white));
			middleTV.setTextColor(getResources().getColor(R.color.blue_dan));
			rightTV.setTextColor(getResources().getColor(R.color.blue_dan));
			refreshPos(0);
			detailFragment.getData();
			break;
		//中间textiview 状态明细
		case R.id.tv_header_middle:
			leftTV.setBackgroundResource(R.drawable.white_left);
			middleTV.setBackgroundResource(R.drawable.button_blue);
			rightTV.setBackgroundResource(R.drawable.white_right);
			leftTV.setTextColor(getResources().getColor(R.color.blue_dan));
			middleTV.setTextColor(getResources().getColor(R.color.bg_white));
			rightTV.setTextColor(getResources().getColor(R.color.blue_dan));
			refreshPos(1);
			statusFragment.getData();
			break;
		//右侧textview 线路
		case R.id.tv_header_right:
			leftTV.setBackgroundResource(R.drawable.white_left);
			middleTV.setBackgroundResource(R.drawable.white_right);
			rightTV.setBackgroundResource(R.drawable.button_blue);
			leftTV.setTextColor(getResources().getColor(R.color.blue_dan));
			middleTV.setTextColor(getResources().getColor(R.color.blue_dan));
			rightTV.setTextColor(getResources().getColor(R.color.bg_white));
			refreshPos(2);
			lineFragment.getData();
			break;
		case R.id.rlayout_back:// 关闭
			finish();
			break;
		case R.id.rlayout_phone:// 打电话
			// Until a reply arrives, mData is the empty object the field was created with.
			Tools.makeCall(CarDetailActivity.this, mData.getDdMobile());
			break;

		default:
			break;
		}

	}
	
	

	public void refreshPos(int position) {
		// Also compares the pager's current page, because a swipe changes it without updating
		// mPosition: with mPosition 0 after a swipe to page 1, tapping the left tab still moves
		// back to page 0.
		if (mPosition != position || mViewPager.getCurrentItem() != position) {
			mPosition = position;
			mViewPager.setCurrentItem(position);
		}
	}
	
	public void showProgressDialog() {
		if (mDialog != null)
			mDialog.show();
	}

	public void dismissProgressDialog() {
		if (mDialog != null)
			mDialog.dismiss();
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {

			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				// Only the detail fragment receives the fetched data here.
				mData = (GetTranOrderInfoData) msg.obj;
				detailFragment.mData_sec = mData;
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(CarDetailActivity.this, msg.obj.toString());
				}
				break;
			// This branch also handles the not-connected message, whose text is in obj.
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(CarDetailActivity.this, msg.obj.toString());
				}
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a dialog that is still showing when the activity is destroyed.
		dismissProgressDialog();
		
	}
	

}
