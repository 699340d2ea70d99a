/*
 * Shows the driver's wallet balance and links to the balance detail, withdrawal and service-call
 * actions. getMyMoney starts a GetDataThread for the wallet URL, and its result comes back as a
 * Message to mHandler on the main thread. mHandler closes the progress dialog and, on success,
 * replaces mData and writes the balance. The withdrawal screen gets its signing extras from
 * whatever mData holds at click time.
 */
package com.brinevan.logistics.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.DriverMywalletData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.activity.impl.wallet.DriverDrawMoneyActivity;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.DataStatisticsConfig;
import com.brinevan.logistics.util.Tools;

import java.util.HashMap;

/**
 * A request runs from both onCreate and onResume, so the balance is reloaded every time the screen
 * returns to the front.
 */
public class DriverMywalletActivity extends Activity implements View.OnClickListener {

	private LinearLayout liner_back , liner_money_detail;
	private TextView tv_account_money, tv_out_money;
	private ImageView iv_call;
	private GetDataThread mThread;
	private ProgressDialog mDialog;
	/**
	 * Starts as an empty object so the withdrawal click can read its getters before any response
	 * arrives; GetDataThread also receives it as the target type.
	 */
	private DriverMywalletData mData = new DriverMywalletData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_mywallet);

		init();
		
		getMyMoney();
	}
	
	private void initdata(DriverMywalletData mdata) {
		tv_account_money.setText(mdata.getBalance());
	}

	private void init() {
		liner_back = (LinearLayout) findViewById(R.id.liner_back);
		iv_call = (ImageView) findViewById(R.id.iv_call);
		tv_account_money = (TextView) findViewById(R.id.tv_account_money);
		tv_out_money = (TextView) findViewById(R.id.tv_out_money);
		liner_money_detail = (LinearLayout) findViewById(R.id.liner_money_detail);
		
		liner_back.setOnClickListener(this);
		iv_call.setOnClickListener(this);
		tv_out_money.setOnClickListener(this);
		liner_money_detail.setOnClickListener(this);
	}
	
	/**
	 * At most one request is kept: on first launch onResume follows onCreate, so the second call
	 * interrupts the first thread if it is still running. When offline, no dialog is shown and the
	 * message falls to the handler's default branch, which toasts msg.obj.
	 */
	private void getMyMoney(){
		if(Tools.isNetworkConnected(this)){
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(this, mHandler,
					Config.getInstance().TBMyWallet(), mData);
			showProgressDialog();
			mThread.start();
		}else{
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Every branch dismisses the dialog first, so a failure or an offline message never leaves the
	 * spinner up.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();

				// A null result keeps the previous mData and shows a "no data yet" toast instead of
				// updating the balance.
				DriverMywalletData data = (DriverMywalletData) msg.obj;
				if (data == null) {
					Tools.showToast(DriverMywalletActivity.this,
							"暂时没有数据哟...");
				} else {
					mData = data;
					initdata(mData);
				}
				break;

			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(DriverMywalletActivity.this,
							msg.obj.toString());
				}
				break;

			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(DriverMywalletActivity.this,
							msg.obj.toString());
				}
				break;
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.liner_back:
			finish();
			break;
		case R.id.iv_call:
			Tools.makeCall(this ,getResources().getString(R.string.service_tel));
			break;
		case R.id.liner_money_detail:
			Intent intent2 =new Intent(this, NewRemainMoneyDetailActivity.class) ;
			startActivity(intent2);
			break;
		case R.id.tv_out_money:
			Intent intent=new Intent(this, DriverDrawMoneyActivity.class) ;
			// The sign flag and URL come from the last successful load, or from the empty initial
			// mData if none has arrived yet.
			intent.putExtra("isSign", mData.getIsSign());
			intent.putExtra("signUrl", mData.getSignUrl());
			startActivity(intent);
			// The statistics call gets an empty map, which Gson writes as "{}".
			HashMap<String,String> map=new HashMap<String,String>();
			Gson gson = new Gson();
			String parameter=gson.toJson(map);
			DataStatisticsConfig.request("Button_TBwithDraw",parameter, this);
			break;
		}
	}
	
	/**
	 * Reuses one dialog per activity, so repeated loads show the same spinner rather than stacking
	 * new ones.
	 */
	private void showProgressDialog() {
		if (mDialog == null) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.show();
	}

	private void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		getMyMoney();
	}
}
