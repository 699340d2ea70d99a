/*
 * Drives a withdrawal screen. When its view is built, it fetches the user's withdrawal account and
 * withdrawable balance. It then lets the user request a verification code and submit a withdrawal
 * with account, amount and code. Each request runs on a GetDataThread that replies to one of three
 * handlers on the fragment: mHandler for account data, mHandler1 for the code, and mHandler2 for
 * the submission. All three share the single mThread field, so starting a request interrupts an
 * earlier one that mThread still reports as running. A text watcher on the amount and code fields,
 * together with a 60-second TimeCount, keeps the two buttons' enabled states in step with the
 * input.
 */
package com.brinevan.logistics.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.activity.DriverAccountManageActivity;
import com.brinevan.logistics.activity.DriverDrawMoneyActivity;
import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.data.DriveDrawMoneyData;
import com.brinevan.logistics.data.GetCaptchaData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.GeneralDialogWithImage;
import com.brinevan.logistics.ui.SimpleClearEditText;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.DataStatisticsConfig;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.util.HashMap;

/**
 * @describe：支付宝提现
 */
public class DriverZhifubaoFragment extends BaseFragment implements
		OnClickListener, TextWatcher {
	private ProgressBar mProgressBar;
	private SimpleClearEditText set_zhanghao;// 账户
	private SimpleClearEditText et_money;
	private EditText et_yzm;
	private Button bt_yzm, bt_affrm;
	private TextView tv_show_money;// 可提现余额
	private RelativeLayout layout_click_balance;
	private String url;
	private TimeCount time;
	/**
	 * Set after the first successful account reply; until then setUserVisibleHint does not
	 * refetch.
	 */
	private boolean flagData = false;
	private GetDataThread mThread;
	/**
	 * Replaced by the object in each successful account reply. It may become null when that reply
	 * carries no object, which is why onClick checks it before reading the balance.
	 */
	private DriveDrawMoneyData mData = new DriveDrawMoneyData();
	private GetCaptchaData capdata = new GetCaptchaData();;
	private BaseData baseData = new BaseData();
	/**
	 * Prompt saying no account has been added yet. It is built in initView and shown whenever the
	 * account reply lacks the account number or balance.
	 */
	private GeneralDialogWithImage dialog;

	/**
	 * Handles the account fetch. Success shows the prompt when the reply is null or incomplete,
	 * then hides it again unless DriverDrawMoneyActivity.mPosition is 1, so the prompt only stays
	 * up in that case. Any success, complete or not, sets flagData.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A reply can arrive after the fragment has left its activity; getActivity() is then
			// null and the message is dropped before any view or toast is touched.
			if (getActivity() == null) return;
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				mData = (DriveDrawMoneyData) msg.obj;
				if (mData == null) {
					dialog.show();
				} else {
					setOrderData();
				}
				if (DriverDrawMoneyActivity.mPosition != 1) {
					dissmiss();
				}
				flagData = true;
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			// No-network and unknown codes share the failure handling; loadData puts
			// Constants.NET_NOT_CONNECTED in obj so the toast has text.
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			}
		}
	};

	private Handler mHandler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (getActivity() == null) return;
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				capdata = (GetCaptchaData) msg.obj;
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			// loadgetCaptchaData sends this case with no obj, so the text comes from a string
			// resource rather than msg.obj.
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				Tools.showToast(getActivity(), getResources().getString(
						R.string.net_not_connected));
				break;
			default:
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			}
		}
	};

	/**
	 * Handles the withdrawal submission. Success stores the reply, hides the progress bar and logs
	 * the Button_ZhiFuBaoDrawSucceed statistics event; no other screen change follows here.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (getActivity() == null) return;
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				baseData = (BaseData) msg.obj;
				HashMap<String, String> map = new HashMap<String, String>();
				Gson gson = new Gson();
				// An empty HashMap serialises to "{}", so the event carries no parameters.
				String parameter = gson.toJson(map);
				DataStatisticsConfig.request(
						"Button_ZhiFuBaoDrawSucceed",
						parameter, getActivity());
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			}
		}
	};

	/**
	 * <p>
	 * 方法名称:setOrderData
	 * <p>
	 * 功能说明:为界面填充数据
	 * <p>
	 * 
	 */
	private void setOrderData() {
		// Either missing field counts as no account: the prompt is shown and both fields keep
		// their old text. Example: an account number with a null balance still shows the prompt.
		if (mData.getzNumber() == null || mData.getCanGetMoney() == null) {
			dialog.show();
		} else {
			set_zhanghao.setText(mData.getzNumber().toString());
			// The balance is trimmed before display, so a balance of 150.00 reads 可提现余额为150.00元.
			tv_show_money.setText("可提现余额为"
					+ mData.getCanGetMoney().toString().trim() + "元");
		}
	}

	/**
	 * Left empty; the first fetch starts from initView through loadData.
	 */
	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {

	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_driver_zhifubao, null);
		mProgressBar = (ProgressBar) v.findViewById(R.id.progressbar);
		// 60000 ms in total with 1000 ms ticks gives a 60-second lock on the code button after
		// each tap.
		time = new TimeCount(60000, 1000);
		tv_show_money = (TextView) v.findViewById(R.id.tv_show_money);
		set_zhanghao = (SimpleClearEditText) v.findViewById(R.id.set_zhanghao);
		layout_click_balance = (RelativeLayout) v
				.findViewById(R.id.layout_click_balance);
		et_money = (SimpleClearEditText) v.findViewById(R.id.et_money);
		et_yzm = (EditText) v.findViewById(R.id.et_yzm);
		bt_yzm = (Button) v.findViewById(R.id.bt_yzm);
		bt_yzm.setOnClickListener(this);
		bt_affrm = (Button) v.findViewById(R.id.bt_affrm);
		bt_affrm.setOnClickListener(this);
		et_money.addTextChangedListener(this);
		et_yzm.addTextChangedListener(this);
		layout_click_balance.setOnClickListener(this);
		loadData();

		dialog = new GeneralDialogWithImage(getActivity(), R.style.Theme_GeneralDialog);

		dialog.setContentTwo("很抱歉，您还没有添加支付宝帐号，不能提现呢");

		dialog.setContent("友情提示");
		dialog.showBottom();
		dialog.setImage(R.drawable.dialogmax);

		dialog.showLeftButton("取消", new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		// Opens DriverAccountManageActivity with extra zhifubao set to 1, then finishes the host
		// activity.
		dialog.showRightButton("去添加", new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(),
						DriverAccountManageActivity.class);
				intent.putExtra("zhifubao", "1");
				startActivity(intent);
				dialog.dismiss();
				getActivity().finish();
			}

		});

		dialog.dissmissDialog(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}

		});
		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_click_balance:// 点击账户余额
			// Copies the balance into the amount field; setText fires the text watcher, which
			// re-evaluates the confirm button.
			if (mData != null && mData.getCanGetMoney() != null) {
				et_money.setText(mData.getCanGetMoney().toString().trim());
			}
			break;
		case R.id.bt_affrm:
			HashMap<String, String> map = new HashMap<String, String>();
			Gson gson = new Gson();
			String parameter = gson.toJson(map);
			// The event is logged on every tap, before the request is sent and whether or not it
			// later succeeds.
			DataStatisticsConfig.request(
					"Button_TBensureDrawMoney", parameter,
					getActivity());
			afrreData();
			break;
		case R.id.bt_yzm:// 获取验证码
			// The countdown starts before the request and regardless of network state, so the
			// button locks for 60 seconds even when no code is requested.
			time.start();
			// Built from the username stored under com.brinevan.logistics.driverusername and the
			// type value 70.
			url = Config.getInstance().getURL_getCaptcha(
					PrefsUtils.getInstance().getValueFromKey(
							"com.brinevan.logistics.driverusername"), "70");
			loadgetCaptchaData(url);
			break;
		default:
			break;
		}
	}

	/**
	 * @describe 获取提现账户信息
	 */
	private void loadData() {
		if (Tools.isNetworkConnected(getActivity())) {
			// A thread that reports isRunning or is still alive is interrupted and dropped before
			// the new fetch replaces it.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
				mThread = null;
			}
			if (mThread != null && mThread.isAlive()) {
				mThread.interrupt();
				mThread = null;
			}
			// 提现信息
			String url = Config.getInstance().TBGetBankAccount();
			mThread = new GetDataThread(getActivity(), mHandler, url, mData);
			showProgressDialog();
			mThread.start();
		} else {
			// Without a network the failure goes through mHandler like a reply, so the progress
			// bar and toast are handled in one place.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * @describe 获取验证码
	 * @param url
	 *            接口url
	 */
	protected void loadgetCaptchaData(String url) {
		if (Tools.isNetworkConnected(getActivity())) {
			// Only a running thread is interrupted here. The reference is replaced either way, and
			// no progress bar is shown for this request.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			// 获取验证码路径
			mThread = new GetDataThread(getActivity(), mHandler1, url, capdata);
			mThread.start();
		} else {
			mHandler1.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}

	/**
	 * <p>
	 * 方法名称:afrreData
	 * <p>
	 * 功能说明:申请提现数据
	 * <p>
	 * 
	 */
	private void afrreData() {
		if (Tools.isNetworkConnected(getActivity())) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
				mThread = null;
			}
			if (mThread != null && mThread.isAlive()) {
				mThread.interrupt();
				mThread = null;
			}
			// 提现信息
			String mType = "20";
			String url = Config.getInstance().TBGetMoney(mType,
					set_zhanghao.getText().toString().trim(),
					et_money.getText().toString(), et_yzm.getText().toString());
			mThread = new GetDataThread(getActivity(), mHandler2, url, baseData);
			showProgressDialog();
			mThread.start();
		} else {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler2.sendMessage(msg);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// While the countdown runs, isOpen is true and the code button stays disabled, so typing
		// never re-enables it early; onFinish clears isOpen.
		if (time.isOpen != true) {
			bt_yzm.setBackgroundResource(R.drawable.driver_shape_yanzm);
			bt_yzm.setTextColor(getResources().getColor(R.color.font_driver_blue));
			bt_yzm.setEnabled(true);
		} else {
			bt_yzm.setBackgroundResource(R.drawable.driver_shape_yanzm);
			bt_yzm.setTextColor(getResources().getColor(
					R.color.font_driver_blue));
			bt_yzm.setEnabled(false);
		}
		// Fires for both the amount and code fields. Confirm is enabled only when both are
		// non-empty; amount 100 with an empty code leaves it disabled on the shape_6 background.
		if ("".equals(et_money.getText().toString())
				|| "".equals(et_yzm.getText().toString())) {
			bt_affrm.setEnabled(false);
			bt_affrm.setBackgroundResource(R.drawable.shape_6);
			 
		} else {
			bt_affrm.setEnabled(true);
			 
			bt_affrm.setBackgroundResource(R.drawable.button_shape_color);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * Locks the code button during the countdown, relabels it each tick, and restores its label,
	 * colours and enabled state when time runs out.
	 */
	private class TimeCount extends CountDownTimer {
		public Boolean isOpen = false;

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			bt_yzm.setBackgroundResource(R.drawable.driver_shape_yanzm);
			bt_yzm.setTextColor(getResources().getColor(R.color.font_driver_blue));
			bt_yzm.setText("获取验证码");
			bt_yzm.setClickable(true);
			bt_yzm.setEnabled(true);
			isOpen = false;
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			bt_yzm.setClickable(false);
			bt_yzm.setBackgroundResource(R.drawable.shape_2_lh);
			bt_yzm.setTextColor(getResources().getColor(R.color.deep_grey));
			// Integer division floors the remaining time: 59500 ms shows 59秒后重新获取.
			bt_yzm.setText(millisUntilFinished / 1000 + "秒后重新获取");
			isOpen = true;
		}
	}

	/**
	 * Called from mHandler to hide the prompt.
	 */
	public void dissmiss() {
		dialog.dismiss();
	}

	@Override
	public void onDestroy() {
		// Stops the countdown so onTick and onFinish no longer update bt_yzm after destruction.
		time.cancel();
		// Releases the running request; a reply that still comes after the fragment is gone is
		// dropped by the handlers.
		dismissProgressDialog();
		super.onDestroy();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Refetches each time the page becomes visible again, but only after a first successful
		// fetch; the initial one comes from initView.
		if (isVisibleToUser && flagData == true) {
			loadData();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * <p>
	 * 方法名称:showProgressDialog
	 * <p>
	 * 功能说明:显示ProgressBar
	 * <p>
	 * 
	 */
	private void showProgressDialog() {
		if (mProgressBar != null)
			mProgressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * <p>
	 * 方法名称:dismissProgressDialog
	 * <p>
	 * 功能说明:取消ProgressBar
	 * <p>
	 * 
	 */
	private void dismissProgressDialog() {
		if (mProgressBar != null)
			mProgressBar.setVisibility(View.GONE);

		// Ends whatever thread mThread holds at this moment. After overlapping requests, that may
		// be a newer request than the one whose reply led here.
		if (mThread != null && mThread.isAlive()) {
			mThread.interrupt();
			mThread = null;
		}
	}
}
