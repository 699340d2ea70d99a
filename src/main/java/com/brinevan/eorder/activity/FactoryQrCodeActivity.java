/*
 * Shows a driver's QR code in a WebView, with the driver name and car number taken from the
 * launching intent. init loads the QR page from the intent's codeUrl and reads the user, vehicle
 * and customer fields from PrefsUtils. Two other fetch paths exist. getQrCode runs a GetDataThread
 * whose results reach mHandler on the main thread. getQrCodeInfo posts through PostConfig, and
 * oilInforCallback receives the reply on an OkHttp thread. Both paths share mData and the single
 * lazily built progress dialog, and on success load PostConfig.OIL_PIC_URL plus the returned code
 * URL.
 */
package com.brinevan.eorder.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brinevan.driversec.activity.R;
import com.brinevan.driversec.util.PostConfig;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.plugin.data.QrCodeData;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FactoryQrCodeActivity extends Activity implements
		View.OnClickListener {
	private ProgressDialog mDialog;
	private WebView iv_qrcode;
	private TextView tv_driver_name;
	private TextView tv_car_number;
	private LinearLayout liner_search_station;

	private QrCodeData mData = new QrCodeData();
	private GetDataThread mThread;
	private String userName;
	private String userId;
	private String userMobile;
	private String carNumber;
	private String customerId;
	private String customerName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_qrcode);
		init();
	}

	private void init() {
		RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(this);
		TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		tv_title_content.setText("我的二维码");
		userName = PrefsUtils.getInstance().getValueFromKey("com.brinevan.driver.name.save");
		userId = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driveruserId");
		userMobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.mobile");
		carNumber = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.vehicle");
		customerId = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.transId");
		customerName = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.trans_name");
		iv_qrcode = (WebView) this.findViewById(R.id.iv_qrcode);
		tv_driver_name = (TextView) findViewById(R.id.tv_driver_name);
		tv_car_number = (TextView) findViewById(R.id.tv_car_number);
		// A blank or missing name or mobile falls back to the driverusername preference.
		if(userName==null || "".equals(userName.trim())){
			userName = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
		}
		if(userMobile==null || "".equals(userMobile.trim())){
			userMobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
		}
		String vechile = getIntent().getStringExtra("carNumber");
		String driver = getIntent().getStringExtra("driverName");
		tv_driver_name.setText(driver);
		tv_car_number.setText(vechile);
		// The search-station row from the shared layout is hidden on this screen.
		liner_search_station = (LinearLayout) findViewById(R.id.liner_search_station);
		liner_search_station.setVisibility(View.GONE);
		String codeUrl = getIntent().getStringExtra("codeUrl");
		iv_qrcode.loadUrl(codeUrl);
	}

	private void getQrCode() {
		if (Tools.isNetworkConnected(FactoryQrCodeActivity.this)) {
			// A running fetch is interrupted so that only the newest thread reports to mHandler.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			showProgressDialog();
			String status = getIntent().getStringExtra("status");
			String orderId = getIntent().getStringExtra("orderId");
			mThread = new GetDataThread(FactoryQrCodeActivity.this, mHandler,
					Config.getInstance().getQrCodeInfo(status, orderId), mData);
			mThread.start();
		} else {
			// Offline, a message is still sent so that mHandler's default branch shows its text as
			// a toast.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * get oil QRcode
	 */
	private void getQrCodeInfo() {
		if (Tools.isNetworkConnected(this)) {
			showProgressDialog();
			// The request carries the six preference values read in init; its result arrives in
			// oilInforCallback.
			PostConfig.requestQrcode(userId, userName, userMobile, carNumber, customerId, customerName, oilInforCallback,this);
		} else {
			Tools.showToast(FactoryQrCodeActivity.this, getResources()
					.getString(R.string.net_not_connected));
		}
	}

	/**
	 * OkHttp calls these methods off the main thread, so every view change and toast is posted
	 * with runOnUiThread.
	 */
	private okhttp3.Callback oilInforCallback = new okhttp3.Callback() {
		@Override
		public void onResponse(Call arg0, Response response) throws IOException {
			dismissProgressDialog();
			// The body can be read only once, so it is kept in responseBody for the error check
			// below.
			final String responseBody = response.body().string();
			Log.i("test", "oilInforCallback ... onResponse() response="
					+ responseBody);
			Gson gson = new Gson();
			try {
				mData = gson.fromJson(responseBody, QrCodeData.class);
				// Only a result of exactly "true" loads the image; any other value shows the
				// server's error string.
				if("true".equals(mData.getResult())){
					runOnUiThread(new Runnable() {
						public void run() {
							iv_qrcode.loadUrl(PostConfig.OIL_PIC_URL
								+ mData.getCodeUrl());
						}
					});
				}else{
					runOnUiThread(new Runnable() {
						public void run() {
							Tools.showToast(FactoryQrCodeActivity.this,mData.getErrorstr());
						}
					});
				}
			} catch (Exception e) {
				// A body that is not valid JSON but is a 404 error page gets a server-not-found
				// toast; other parse failures only print the stack trace.
				if (responseBody.contains("HTTP Status 404")) {
					runOnUiThread(new Runnable() {
						public void run() {
							Tools.showToast(FactoryQrCodeActivity.this, "找不到服务器!");
						}
					});
				} else {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onFailure(Call arg0, IOException e) {
			dismissProgressDialog();
			// 请求失败
			runOnUiThread(new Runnable() {
				public void run() {
					Tools.showToast(FactoryQrCodeActivity.this, "当前网络状态差，请检查网络！");
				}
			});
		}
	};

	/**
	 * Built during activity construction, so it uses the main thread's looper and its code may
	 * touch views.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				// On success, GetDataThread's payload replaces mData before the page loads.
				mData = (QrCodeData) msg.obj;
				if (mData != null) {
					iv_qrcode.loadUrl(PostConfig.OIL_PIC_URL
							+ mData.getCodeUrl());
				}
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				// Failure and unknown messages are handled the same way: close the dialog and show
				// the message text if there is any.
				if (msg.obj != null) {
					Tools.showToast(FactoryQrCodeActivity.this,
							msg.obj.toString());
				}
				break;
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(FactoryQrCodeActivity.this,
							msg.obj.toString());
				}
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rlayout_back) {
			finish();
		}
	}

	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	public void showProgressDialog() {
		// One dialog is created on first use and reused for every later request.
		if (mDialog == null) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.show();
	}
}
