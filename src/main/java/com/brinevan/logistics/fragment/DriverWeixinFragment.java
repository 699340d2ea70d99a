/*
 * Runs a withdrawal form. It loads the driver's account number and withdrawable balance, lets the
 * user request a verification code, and then submits the account, amount and code as one request.
 * Each of the three requests runs on a GetDataThread held in the single mThread field, so starting
 * one interrupts whatever request that field still holds. Each reply comes back on its own
 * Handler. The account reply either fills the form or, when the account or balance is missing,
 * opens a dialog offering to add an account. A 60-second TimeCount and the text watcher together
 * decide when the code and submit buttons are enabled.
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
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

/**
 * Serves as the click listener for the three tappable views and as the text watcher for the amount
 * and code fields, so both roles feed the same button-state logic.
 */
public class DriverWeixinFragment extends BaseFragment implements
		OnClickListener, TextWatcher {

	private ProgressBar mProgressBar;
	private Button bt_yzm;
	private TimeCount time;
	private Button bt_affrm;
	private String url;
	private TextView tv_show_money;
	private SimpleClearEditText et_money;
	private EditText et_yzm;
	private SimpleClearEditText set_zhanghao;
	private GeneralDialogWithImage dialog;
	private RelativeLayout layout_click_balance;
	private GetDataThread mThread;
	/**
	 * Becomes true after the first successful account reply and is never reset here;
	 * setUserVisibleHint uses it to skip reloading until initView's own load has succeeded.
	 */
	private boolean flagData = false;
	/**
	 * Passed to each account GetDataThread and then replaced by the object the reply carries; the
	 * balance click reads it.
	 */
	private DriveDrawMoneyData mData = new DriveDrawMoneyData();
	private GetCaptchaData capdata = new GetCaptchaData();
	private BaseData baseData = new BaseData();

	/**
	 * Handles account-info replies. On success it fills the form, or shows the add-account dialog
	 * when the reply object is null. The dialog is then closed again unless
	 * DriverDrawMoneyActivity.mPosition is 2, so it stays open only in that case.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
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
				if (DriverDrawMoneyActivity.mPosition != 2) {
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
			// Also receives the MSG_NET_NOT_CONNECTED message from loadData, whose obj is toasted
			// after the bar is hidden.
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			}
			super.handleMessage(msg);

		};
	};
	/**
	 * Handles captcha replies. It never touches the progress bar, since loadgetCaptchaData does
	 * not show it, and on success it only keeps the reply in capdata.
	 */
	private Handler mHandler1 = new Handler() {
		public void handleMessage(Message msg) {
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
			// sendEmptyMessage(MSG_NET_NOT_CONNECTED) carries no obj, so this case supplies its own network message
			// instead of using msg.obj.
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				Tools.showToast(getActivity(),
						getResources().getString(R.string.net_not_connected));
				break;
			default:
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			}
			super.handleMessage(msg);

		}
	};

	/**
	 * Handles withdrawal replies. Success only hides the bar and keeps the reply in baseData, with
	 * no message to the user; failures and the offline message from afrreData are toasted.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler2 = new Handler() {
		public void handleMessage(Message msg) {
			if (getActivity() == null) return;
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				baseData = (BaseData) msg.obj;
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			}
			super.handleMessage(msg);

		};
	};

	/**
	 * Fills the account field and balance line only when both values are present; for example, a
	 * balance of " 12.50 " shows 可提现余额为12.50元 after trim. If either value is null, the add-account
	 * dialog opens instead.
	 */
	private void setOrderData() {
		if (mData.getwNumber() != null
				&& mData.getCanGetMoney() != null) {

			set_zhanghao.setText(mData.getwNumber().toString());
			tv_show_money.setText("可提现余额为"
					+ mData.getCanGetMoney().toString().trim() + "元");
		} else {
			dialog.show();
		}
	}

	/**
	 * Left empty: the first load starts from initView and later ones from setUserVisibleHint.
	 */
	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {

	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_driver_weixin, null);
		mProgressBar = (ProgressBar) v.findViewById(R.id.progressbar);
		// Counts down 60000 ms in 1000 ms steps, so the code button shows the whole seconds left
		// for one minute.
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
		// Starts the account request before dialog exists. This works because the reply is queued
		// to mHandler on the main thread and is handled only after initView returns and the dialog
		// is built.
		loadData();
		dialog = new GeneralDialogWithImage(getActivity(),
				R.style.Theme_GeneralDialog);
		dialog.setContentTwo("很抱歉，您还没有添加微信帐号，不能提现呢");
		dialog.setContent("友情提示");
		dialog.showBottom();
		dialog.setImage(R.drawable.dialogmax);
		dialog.showLeftButton("取消", new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Opens account management with the extra weixin set to "1", then finishes the host
		// activity.
		dialog.showRightButton("去添加", new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						DriverAccountManageActivity.class);
				intent.putExtra("weixin", "1");
				startActivity(intent);
				dialog.dismiss();
				getActivity().finish();
			}
		});
		dialog.dissmissDialog(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_click_balance:// 点击全部
			// Fills the amount with the whole balance; setText fires onTextChanged, which
			// re-evaluates the submit button.
			if (mData != null && mData.getCanGetMoney() != null) {
				et_money.setText(mData.getCanGetMoney().toString().trim());
			}
			break;
		case R.id.bt_affrm:// 提交

			afrreData();

			break;
		case R.id.bt_yzm:// 验证码
			// The countdown starts before the request, so the code button stays locked for a
			// minute even if the request fails or there is no network.
			time.start();
			url = Config.getInstance().getURL_getCaptcha(
					PrefsUtils.getInstance().getValueFromKey(
							"com.brinevan.logistics.driverusername"), "70");
			loadgetCaptchaData(url);
			break;
		}

	}

	/**
	 * 初始化数据
	 */
	private void loadData() {
		// Any earlier thread still flagged running or still alive is interrupted and dropped
		// first, because mThread is shared with the captcha and withdrawal requests.
		if (Tools.isNetworkConnected(getActivity())) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
				mThread = null;
			}
			if (mThread != null && mThread.isAlive()) {
				mThread.interrupt();
				mThread = null;
			}
			String url = Config.getInstance().TBGetBankAccount();
			mThread = new GetDataThread(getActivity(), mHandler, url, mData);
			showProgressDialog();
			mThread.start();
		} else {
			// When offline, the message goes through mHandler's default case, which toasts
			// Constants.NET_NOT_CONNECTED.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * 获取验证码数据
	 */
	protected void loadgetCaptchaData(String url) {
		if (Tools.isNetworkConnected(getActivity())) {
			// Unlike the other two loaders, this one interrupts only a thread flagged running and
			// shows no progress bar; the old reference is simply overwritten.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(getActivity(), mHandler1, url, capdata);
			mThread.start();
		} else {
			mHandler1.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}

	/**
	 * 提现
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

			// Only the account number is trimmed; the amount and code are sent exactly as typed.
			String url = Config.getInstance().TBGetMoney("30",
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

	/******************************** 取验证码 *********************************/
	/**
	 * 定义一个倒计时的内部类
	 */

	private class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * True from the first tick until onFinish; onTextChanged reads it so that typing cannot
		 * re-enable the code button mid-countdown.
		 */
		public Boolean isOpen = false;

		@Override
		public void onFinish() {// 计时完毕时触发
			bt_yzm.setBackgroundResource(R.drawable.driver_shape_yanzm);
			bt_yzm.setTextColor(getResources().getColor(
					R.color.font_driver_blue));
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
			// Whole seconds left; for example, 42300 ms shows 42秒后重新获取.
			bt_yzm.setText(millisUntilFinished / 1000 + "秒后重新获取");
			isOpen = true;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Both branches restore the blue style, and only the enabled state follows the countdown;
		// the next onTick repaints the button grey.
		if (!time.isOpen) {
			bt_yzm.setBackgroundResource(R.drawable.driver_shape_yanzm);
			bt_yzm.setTextColor(getResources().getColor(
					R.color.font_driver_blue));
			bt_yzm.setEnabled(true);
		} else {
			bt_yzm.setBackgroundResource(R.drawable.driver_shape_yanzm);
			bt_yzm.setTextColor(getResources().getColor(
					R.color.font_driver_blue));
			bt_yzm.setEnabled(false);
		}

		// Submit is enabled only when both the amount and the code are non-empty; the account
		// field is not checked.
		if (!"".equals(et_money.getText().toString())
				&& !"".equals(et_yzm.getText().toString())) {
			bt_affrm.setEnabled(true);
			bt_affrm.setBackgroundResource(R.drawable.button_shape_color);

		} else {
			bt_affrm.setEnabled(false);
			bt_affrm.setBackgroundResource(R.drawable.shape_6);

		}
	}

	public void dissmiss() {
		dialog.dismiss();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onDestroy() {
		// Cancels the countdown so onTick and onFinish no longer update the button after the
		// fragment is destroyed.
		time.cancel();
		// Releases the running request; a reply that still comes after the fragment is gone is
		// dropped by the handlers.
		dismissProgressDialog();
		super.onDestroy();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Reloads the account data each time the page becomes visible, but only after the first
		// load has succeeded.
		if (isVisibleToUser && flagData) {
			loadData();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	private void showProgressDialog() {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	private void dismissProgressDialog() {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.GONE);
		}
		// Hiding the bar also interrupts and drops any still-alive request thread held in mThread,
		// whichever request it belongs to.
		if (mThread != null && mThread.isAlive()) {
			mThread.interrupt();
			mThread = null;
		}
	}

}
