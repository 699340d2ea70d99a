/*
 * Shows the reward rules text fetched from the server. onCreate sets up the back header, builds
 * the rules URL from Config and starts a GetDataThread whose reply reaches mHandler. On success
 * the trimmed rules description fills tv_rules; otherwise a toast shows the not-connected text or
 * the message carried in msg.obj.
 */
package com.brinevan.logistics.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.PrizeRulesData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

//获奖规则
public class PrizeRulesActivity extends Activity implements View.OnClickListener{
	private GetDataThread mThread;
	private ProgressDialog mDialog;
	private String url;
	private TextView tv_rules;
	/**
	 * Passed as the request object to GetDataThread, then replaced by the PrizeRulesData delivered
	 * in the success message.
	 */
	private PrizeRulesData data=new PrizeRulesData();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prize_rules);
		init();
		url=Config.getInstance().TCRecommendationRules();
		loadgetCaptchaData(url);
	}

	private void init() {
		RelativeLayout mBack = (RelativeLayout) findViewById(R.id.rlayout_back);
		TextView tv = (TextView) findViewById(R.id.tv_title_content);
		tv.setText(getResources().getString(R.string.prize_rules));
		tv_rules = (TextView) findViewById(R.id.tv_rules);
		mBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlayout_back:
			finish();
			break;

		default:
			break;
		}
	}
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				Tools.showToast(PrizeRulesActivity.this, getResources().getString(R.string.net_not_connected));
				break;
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				
				data=(PrizeRulesData) msg.obj;
				// Leading and trailing whitespace is removed before display.
				tv_rules.setText(data.getRulesDesc().toString().trim());
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				// A failure message without an object shows nothing.
				if (msg.obj != null)
					Tools.showToast(PrizeRulesActivity.this, msg.obj.toString());
				break;
			default:
				if (msg.obj != null)
					Tools.showToast(PrizeRulesActivity.this, msg.obj.toString());
				break;
			}
		}
	};
	/**
	 * Interrupts a still-running request first so only the newest thread is kept in mThread;
	 * offline, no thread starts and the handler gets MSG_NET_NOT_CONNECTED instead.
	 */
	private void loadgetCaptchaData(String url) {
		if (Tools.isNetworkConnected(this)) {
			if ((mThread != null) && (mThread.isRunning()))
				mThread.interrupt();
			mThread = new GetDataThread(this, mHandler, url, data);
			mThread.start();
		} else {
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}
	private void CommonMethod() {
		// 接口为公用方法，用于关闭progressDialog
		dismissProgressDialog();
		if (mThread != null) {//避免多次调用
			mThread.interrupt();
			mThread = null;
		}
	}
	/**
	 * Both dialog calls do nothing while mDialog is null.
	 */
	public void dismissProgressDialog() {
		if (mDialog != null)
			mDialog.dismiss();
	}

	public void showProgressDialog() {
		if (mDialog != null)
			mDialog.show();
	}

}
