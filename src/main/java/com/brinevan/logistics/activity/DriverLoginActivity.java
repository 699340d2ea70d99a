/*
 * A driver login screen: the driver enters a phone number, types the code shown in a server image,
 * asks the server to send a code, and logs in with that code. onCreate first fetches image-captcha
 * data into authdata. Its image path and uuId feed both the image view and the later code request.
 * Each of the three requests runs on a GetDataThread and reports back through its own Handler. All
 * three share the single mThread field. A TimeCount countdown locks the request button for 60
 * seconds. A successful login writes the returned user fields to PrefsUtils, sends two broadcasts
 * and finishes.
 */
package com.brinevan.logistics.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.AuthImageData;
import com.brinevan.logistics.data.DriverLoginData;
import com.brinevan.logistics.data.GetCaptchaData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

/**
 * 登录界面
 */
public class DriverLoginActivity extends BaseActivity implements
		View.OnClickListener, TextWatcher {
	private RelativeLayout rlayout_back;
	private TextView tv_title_content;
	private RelativeLayout rlayout_phone;
	private Button bt_yzm;
	private EditText et_account;
	private EditText et_authyanzm;
	private EditText et_yanzm;
	private Button bt_login;
	private ImageView iv_is_read;
	/**
	 * Only one request thread is tracked at a time; starting the image or code request interrupts
	 * whatever is running here, and CommonMethod clears it after a login reply.
	 */
	private GetDataThread mThread;
	private ProgressDialog mDialog;
	private TimeCount time;
	private String userName;
	private String password;
	private String url;
	private String authurl;
	private PrefsUtils prefsUtils;
	private LinearLayout liner_is_read;
	private SmartImageView iv_authyzm;
	/**
	 * Replaced by the reply object when the code request succeeds.
	 */
	private GetCaptchaData capdata = new GetCaptchaData();
	private DriverLoginData mdata = new DriverLoginData();
	/**
	 * Its uuId and image path are read both when reloading the image and when building the code
	 * request, so the typed image code is sent with the uuId of the image it was read from.
	 */
	private AuthImageData authdata = new AuthImageData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_login);
		authurl = Config.getInstance().getAuthImage();
		// Called before init, yet safe: the reply is posted to a Handler on the main thread, so it
		// is handled only after onCreate returns and iv_authyzm has been found.
		loadgetAuthImageData(authurl);
		init();
	}

	private void init() {
		// 60000 ms total with 1000 ms ticks; each tick shows whole seconds left, e.g. 45500 ms
		// remaining shows 45.
		time = new TimeCount(60000L, 1000L);
		rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(this);
		tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		tv_title_content.setText("登录");
		rlayout_phone = (RelativeLayout) findViewById(R.id.rlayout_phone);
		iv_authyzm = (SmartImageView) findViewById(R.id.iv_authyzm);
		iv_authyzm.setOnClickListener(this);
		et_authyanzm = (EditText) findViewById(R.id.et_authyanzm);
		rlayout_phone.setOnClickListener(this);
		prefsUtils = PrefsUtils.getInstance();
		et_account = (EditText) findViewById(R.id.et_account);
		et_yanzm = (EditText) findViewById(R.id.et_yanzm);
		bt_yzm = (Button) findViewById(R.id.bt_yzm);
		bt_login = (Button) findViewById(R.id.bt_login);
		iv_is_read = (ImageView) findViewById(R.id.iv_is_read);
		iv_is_read.setOnClickListener(this);
		// Starts checked; loginBiz refuses to log in while it is unchecked.
		iv_is_read.setSelected(true);
		liner_is_read = (LinearLayout) findViewById(R.id.liner_is_read);
		liner_is_read.setOnClickListener(this); // 运输协议

		// Only the account and image-code fields drive the request button; the typed server code
		// is checked by loginBiz instead.
		et_account.addTextChangedListener(this);
		et_authyanzm.addTextChangedListener(this);
		bt_yzm.setOnClickListener(this);
		bt_login.setOnClickListener(this);
		SpannableString ss = new SpannableString(
				"请输入手机号码");
		SpannableString s1 = new SpannableString(
				"请输入验证码");
		SpannableString s2 = new SpannableString(
				"请输入图片中的验证码");
		// One span, sized 15 in dip units, is shared by all three hints so hint text has that size
		// regardless of the field's own text size.
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		s1.setSpan(ass, 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		s2.setSpan(ass, 0, s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		et_account.setHintTextColor(Color.parseColor("#a0a0a0"));
		// Wrapping in SpannedString keeps the size span on the hint.
		et_account.setHint(new SpannedString(ss));
		et_yanzm.setHintTextColor(Color.parseColor("#a0a0a0"));
		et_yanzm.setHint(new SpannedString(s1));
		et_authyanzm.setHintTextColor(Color.parseColor("#a0a0a0"));
		et_authyanzm.setHint(new SpannedString(s2));
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rlayout_back:
			finish();
			break;
		case R.id.rlayout_phone:
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call.
			intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:4000000000"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.bt_yzm:
			Log.i("login", "验证码");
			// The countdown starts before the request is sent. mHandler case HAND_GET_DATA_FAIL cancels it and
			// restores the button if the server rejects the request.
			time.start();
			// Built from the trimmed phone number, a fixed argument "90", the untrimmed image code
			// and the current image's uuId.
			url = Config.getInstance().getURL_getCaptcha(
					et_account.getText().toString().trim(), "90",
					et_authyanzm.getText().toString(), authdata.getUuId());
			loadgetCaptchaData(url);
			break;
		case R.id.iv_is_read:
			if (iv_is_read.isSelected()) {
				iv_is_read.setSelected(false);
			} else {
				iv_is_read.setSelected(true);
			}
			break;
		// 点击图片刷新验证码
		case R.id.iv_authyzm:
			// Appending the current time makes each URL unique, so a fresh image is fetched for
			// the same uuId instead of a cached one.
			iv_authyzm
					.setImageUrl(Config.DOMAIN + "/" + authdata.getImageURL()
							+ "?uuId=" + authdata.getUuId() + "&time="
							+ System.currentTimeMillis());
			break;
		case R.id.bt_login:
			loginBiz();
			break;
		case R.id.liner_is_read:
			intent = new Intent(DriverLoginActivity.this, WebviewActivity.class);
			intent.putExtra("url_text",
					Config.Read_DOMAIN + "/driver_carrie_contract.jsp");
			intent.putExtra("type", "2");
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	protected void loadgetCaptchaData(String url) {
		// Without a network, mHandler gets MSG_NET_NOT_CONNECTED and only shows a toast.
		if (Tools.isNetworkConnected(this)) {
			if ((mThread != null) && (mThread.isRunning())) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(this, mHandler, url, capdata);
			mThread.start();
		} else {
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}

	protected void loadgetAuthImageData(String authurl) {
		if (Tools.isNetworkConnected(this)) {
			if ((mThread != null) && (mThread.isRunning())) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(this, mAuthHandler, authurl, authdata);
			mThread.start();
			// Only this request shows the progress dialog; mAuthHandler dismisses it on every
			// reply.
			showProgressDialog();
		} else {
			mAuthHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The button is left alone while the countdown runs, so typing cannot re-enable it
		// mid-countdown. et_account and et_authyanzm are watched.
		if (!time.isOpen) {
			// The button is enabled only when the image code is non-empty and the trimmed account
			// passes Tools.checkIsPhoneNumber; e.g. a valid number with an empty image code leaves
			// it greyed and disabled.
			if (!"".equals(et_authyanzm.getText().toString())
					&& Tools.checkIsPhoneNumber(et_account.getText().toString()
							.trim())) {
				bt_yzm.setBackgroundResource(R.drawable.driver_shape_yanzm);
				bt_yzm.setTextColor(getResources().getColor(
						R.color.font_driver_blue));
				bt_yzm.setEnabled(true);
			} else {
				bt_yzm.setBackgroundResource(R.drawable.shape_6);
				bt_yzm.setTextColor(getResources().getColor(
						R.color.font_body));
				bt_yzm.setEnabled(false);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	private void loginBiz() {
		userName = et_account.getText().toString().trim();
		password = et_yanzm.getText().toString().trim();
		// Saved before the checks below, so they are written even when a check stops the login.
		prefsUtils.setValue("com.brinevan.logistics.driverusername", userName);
		prefsUtils.setValue("com.brinevan.logistics.driverphone", userName);

		// Checks run in order (empty account, empty code, unchecked agreement); the first failure
		// shows its message and nothing is sent.
		if (TextUtils.isEmpty(userName)) {
			Tools.commonDialogOneBtn(this, "",
					"你输入的为非法账号，请核对！",
					"确定");
		} else if ("".equals(password)) {
			Tools.commonDialogOneBtn(this, "",
					"验证码不能为空！",
					"确定");
		} else if (!iv_is_read.isSelected()) {
			Tools.showToast(this,
					"请阅读并勾选示例网货物运输协议");
		} else {
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// The device id is sent with the login as the machine code.
			String machineCode = telephonyManager.getDeviceId();
			String url = Config.getInstance().TBLogin(userName, password,
					machineCode);
			if (Tools.isNetworkConnected(this)) {
				if ((mThread != null) && (mThread.isRunning())) {
					// A running request makes the tap a no-op, so repeated taps cannot start
					// parallel logins.
					return;
				} else {
					// A thread no longer running but still alive is interrupted and dropped before
					// the new login thread replaces it.
					if ((mThread != null && (mThread.isAlive()))) {
						mThread.interrupt();
						mThread = null;
					}
					mThread = new GetDataThread(this, mHandler1, url, mdata);
					mThread.start();
					showProgressDialog();
				}
			} else {
				mHandler1.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
			}
		}
	}

	private class TimeCount extends CountDownTimer {
		/**
		 * Read by onTextChanged and reset by both onFinish and the code-request failure path.
		 */
		public Boolean isOpen = false;// 是否正在倒计时的标志

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public void onFinish() {
			bt_yzm.setBackgroundResource(R.drawable.driver_shape_yanzm);
			bt_yzm.setTextColor(getResources().getColor(
					R.color.font_driver_blue));
			bt_yzm.setText("获取验证码");
			// Uses setClickable, not setEnabled, so the enabled state set by the text watcher is
			// left as it was.
			bt_yzm.setClickable(true);
			isOpen = false;
		}

		public void onTick(long millisUntilFinished) {
			bt_yzm.setClickable(false);
			bt_yzm.setBackgroundResource(R.drawable.shape_2_lh);
			bt_yzm.setTextColor(getResources().getColor(R.color.deep_grey));
			bt_yzm.setText(millisUntilFinished / 1000
					+ "秒后重新获取");
			isOpen = true;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mAuthHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Dismissed before the switch so every outcome, including failures, closes the dialog.
			dismissProgressDialog();
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				// Replaces authdata, so later refreshes and code requests use this reply's uuId.
				authdata = (AuthImageData) msg.obj;
				iv_authyzm.setImageUrl(Config.DOMAIN + "/"
						+ authdata.getImageURL() + "?uuId="
						+ authdata.getUuId() + "&time="
						+ System.currentTimeMillis());
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				if (null != msg.obj)
					Tools.showToast(DriverLoginActivity.this, msg.obj.toString());
				break;
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				Tools.showToast(
						DriverLoginActivity.this,
						getResources().getString(
								R.string.net_not_connected));
				break;
			default:
				if (null != msg.obj)
					Tools.showToast(DriverLoginActivity.this, msg.obj.toString());
				break;
			}
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				capdata = (GetCaptchaData) msg.obj;
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				// On failure the image is reloaded and the countdown is cancelled with isOpen
				// cleared by hand, since cancel does not call onFinish; the button is then
				// restyled as onFinish would.
				iv_authyzm
						.setImageUrl(Config.DOMAIN + "/"
								+ authdata.getImageURL() + "?uuId="
								+ authdata.getUuId() + "&time="
								+ System.currentTimeMillis());
				time.cancel();
				time.isOpen = false;
				bt_yzm.setBackgroundResource(R.drawable.driver_shape_yanzm);
				bt_yzm.setTextColor(getResources().getColor(
						R.color.font_driver_blue));
				bt_yzm.setText("获取验证码");
				bt_yzm.setClickable(true);

				if (null != msg.obj)
					Tools.showToast(DriverLoginActivity.this, msg.obj.toString());
				break;
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				Tools.showToast(
						DriverLoginActivity.this,
						getResources().getString(
								R.string.net_not_connected));
				break;
			default:
				if (null != msg.obj)
					Tools.showToast(DriverLoginActivity.this, msg.obj.toString());
				break;
			}
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler mHandler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs for every message, so the dialog closes and mThread is cleared whatever the
			// outcome, letting the next loginBiz start a new thread.
			CommonMethod();
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				mdata = (DriverLoginData) msg.obj;
				// If the reply object is null nothing is saved, but the screen still finishes
				// below.
				if (mdata != null) {
					String transId = mdata.getTransId();
					String userId = mdata.getUserId();
					String userName = mdata.getUserName();
					String token = mdata.getToken();
					String vehicle = mdata.getVehicle();
					// Read untrimmed from the field, unlike the trimmed value saved in loginBiz,
					// and overwrites it.
					String userPhone = et_account.getText().toString();
					prefsUtils.setValue("com.brinevan.logistics.driverphone",
							userPhone);
					prefsUtils.setValue("com.brinevan.logistics.isLogin", true);

					prefsUtils.setValue(
							"com.brinevan.driver.name.save", userName);
					prefsUtils.setValue(
							"com.brinevan.logistics.driveruserId", userId);
					prefsUtils.setValue(
							"com.brinevan.logistics.drivevechile", vehicle);
					// The same transId is stored under both the memberId and transId keys.
					prefsUtils.setValue("com.brinevan.logistics.memberId",
							transId);
					prefsUtils.setValue("com.brinevan.logistics.transId",
							transId);
					prefsUtils.setValue("com.brinevan.logistics.trans_name",
							mdata.getTransName());
					prefsUtils.setValue("com.brinevan.logistics.vehicle", mdata
							.getVehicle());
					prefsUtils.setValue("com.brinevan.logistics.token", token);
					Tools.showToast(DriverLoginActivity.this,
							"登录成功!");
					Intent intent = new Intent();
					intent.setAction("com.brinevan.logistics.broadcast.refresh");
					sendBroadcast(intent);
					// The same Intent is reused; only its action changes between the two
					// broadcasts.
					intent.setAction("com.brinevan.logistics.stationlist.broadcast");
					sendBroadcast(intent);
				}
				finish();
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				if (null != msg.obj)
					Tools.showToast(DriverLoginActivity.this, msg.obj.toString());
				break;
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				Tools.showToast(
						DriverLoginActivity.this,
						getResources().getString(
								R.string.net_not_connected));
				break;
			default:
				if (null != msg.obj)
					Tools.showToast(DriverLoginActivity.this, msg.obj.toString());
				break;
			}
		}
	};

	/**
	 * 请求返回后关闭进度框并释放请求线程.
	 */
	private void CommonMethod() {
		dismissProgressDialog();
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks from touching this activity's views after it is
		// destroyed.
		time.cancel();
		super.onDestroy();
	}

	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	public void showProgressDialog() {
		// Created once and reused for each later request.
		if (mDialog == null) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.show();
	}

}
