/*
 * Sends a driver's plate number, name and phone for a car insurance check and reports the reply.
 * init prefills the three fields from stored preferences. The submit button validates them in
 * order, and carInsurance then runs a GetDataThread on a URL from GetConfig, which answers through
 * mHandler1. On the main thread the handler first calls CommonMethod to close the progress dialog
 * and drop the thread, then shows a toast or a one-button dialog. mThread and mDialog are shared
 * by the request path, the handler and onDestroy.
 */
package com.brinevan.logistics.plugin.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.driversec.util.GetConfig;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.baselibrary.R;
import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

/**
 * @ClassName: CarInsuranceActivity
 * @Describe: 测车险
 */
public class CarInsuranceActivity extends BaseActivity implements View.OnClickListener {
	private PrefsUtils prefsUtils;
	private EditText et_car_number;
	private EditText et_name;
	private EditText et_phone_number;
	private Button bt_car_insurance;
	private String url;
	/**
	 * Holds the last successful reply; it is replaced on each HAND_GET_DATA_SUCCESS message.
	 */
	private BaseData mData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_insurance);
		init();
	}

	/**
	 * Shows the back icon and the customer-service area in the title bar and hides the right title
	 * button, then binds the form.
	 */
	private void init() {
		LinearLayout liner_right = (LinearLayout) findViewById(R.id.liner_right);//客服电话
		ImageView iv_left = (ImageView) findViewById(R.id.iv_left);
		liner_right.setOnClickListener(this);
		iv_left.setOnClickListener(this);
		liner_right.setVisibility(View.VISIBLE);
		iv_left.setVisibility(View.VISIBLE);
		Button tv_title_right = (Button) findViewById(R.id.tv_title_right);
		tv_title_right.setVisibility(View.GONE);
		((TextView)findViewById(R.id.tv_title_content)).setText("测车险");

		prefsUtils = PrefsUtils.getInstance();
		et_car_number = (EditText) findViewById(R.id.et_car_number);
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone_number = (EditText) findViewById(R.id.et_phone_number);
		bt_car_insurance = (Button) findViewById(R.id.bt_car_insurance);
		bt_car_insurance.setOnClickListener(this);
		// Each field starts with the value saved under its preference key, so a returning driver
		// can usually submit straight away.
		et_car_number.setText(prefsUtils.getValueFromKey("com.brinevan.logistics.vehicle"));
		et_name.setText(prefsUtils.getValueFromKey("com.brinevan.driver.name.save"));
		et_phone_number.setText(prefsUtils.getValueFromKey("com.brinevan.logistics.driverphone"));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_left) {
			finish();
		} else if (id == R.id.liner_right) {
			// ACTION_DIAL only opens the dialer with the number filled in; the user still has to
			// press call.
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:4000000000"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else if (id == R.id.bt_car_insurance) {
			String vehicleNumber = et_car_number.getText().toString();//车牌号
			String driverName = et_name.getText().toString();//名字
			String driverPhone = et_phone_number.getText().toString();//电话
			// Checks run in field order and only the first empty field is reported: with the name
			// and phone both empty, only the name toast appears. A field holding just a space is
			// not empty and passes.
			if ("".equals(vehicleNumber)) {
				Tools.showToast(this, "请输入车牌号");
			} else if ("".equals(driverName)) {
				Tools.showToast(this, "请输入姓名");
			} else if ("".equals(driverPhone)) {
				Tools.showToast(this, "请输入手机号");
			}else {
				carInsurance(vehicleNumber, driverName,driverPhone);
			}
		}
	}


	private void carInsurance(String vehicleNumber, String driverName, String driverPhone) {
		// The URL is built from the three raw field values exactly as typed.
		String url = GetConfig.getInstance().getcarInsurance(vehicleNumber,driverName,driverPhone);
		if (Tools.isNetworkConnected(this)) {
			// A request still in flight makes a second tap do nothing. A thread that is alive but
			// no longer running is interrupted and discarded before a new one is made.
			if (null != mThread && mThread.isRunning()) {
				return;
			}
			if (null != mThread && mThread.isAlive()) {
				mThread.interrupt();
				mThread = null;
			}
			mThread = new GetDataThread(this, mHandler1, url, new BaseData());
			mThread.start();
			showProgressDialog();
		} else {
			// Going through the handler means the offline path also runs CommonMethod before the
			// toast.
			mHandler1.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}
	/**
	 * Every message goes through CommonMethod before the switch, so the progress dialog is closed
	 * whatever the outcome.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A reply that comes after the screen is gone is dropped; onDestroy already cleaned up.
			if (isDestroyed()) {
				return;
			}
			CommonMethod();
			switch (msg.what) {
				case ConstantsDef.MSG_NET_NOT_CONNECTED:
					Tools.showToast(CarInsuranceActivity.this, getResources().getString(R.string.net_not_connected));
					break;
				case ConstantsDef.HAND_GET_DATA_SUCCESS:
					mData = (BaseData) msg.obj;
					String result = mData.getResult();
					// Only a "true" result gets a reply on screen: the server's error text is
					// shown as the dialog body, and its button closes this screen. Any other
					// result shows nothing.
					if ("true".equals(result)) {
						String error = mData.getErrorstr();
						Tools.commonDialogOneBtnNew(CarInsuranceActivity.this, "温馨提示", error, "我知道了",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										finish();
										dialog.dismiss();
									}
								});
					}
					break;
				case ConstantsDef.HAND_GET_DATA_FAIL:
					if (msg.obj != null) {
						Tools.showToast(CarInsuranceActivity.this, msg.obj.toString());
					}
					break;
				default:
					if (msg.obj != null) {
						Tools.showToast(CarInsuranceActivity.this, msg.obj.toString());
					}
					break;
			}
		}
	};

	/**
	 * Dismisses the dialog, interrupts the thread and nulls it, so the next submit's guard in
	 * carInsurance finds no thread and starts a fresh one.
	 */
	private void CommonMethod() {
		dismissProgressDialog();
		if (null != mThread) {
			mThread.interrupt();
			mThread = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops any request that is still in flight when the screen closes.
		CommonMethod();
		super.onDestroy();
	}

	private ProgressDialog mDialog;

	private GetDataThread mThread;
	public void dismissProgressDialog() {
		if (null != mDialog) {
			mDialog.dismiss();
		}
	}

	/**
	 * The dialog is created once on first use and reused by later submits.
	 */
	public void showProgressDialog() {
		if (null == mDialog) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.show();
	}

}
