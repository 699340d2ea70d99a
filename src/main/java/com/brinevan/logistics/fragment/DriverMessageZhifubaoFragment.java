/*
 * Edits the driver's Alipay account. Building the view fetches the account record from the
 * TBAccountManagement URL on a GetDataThread, and mHandler copies its zNumber into the input
 * field. The confirm button sends the typed text through TBUpdateZWAccounts on a new thread, and
 * mHandler1 reports the outcome as a toast. Both requests share mThread, and going offline posts a
 * not-connected message straight to the matching handler instead of starting a thread.
 */
package com.brinevan.logistics.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.data.DriverMessageThreeData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.SimpleClearEditText;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

/**
 * App 设置修改支付宝账号界面
 */
public class DriverMessageZhifubaoFragment extends BaseFragment {

	private String url, url1;
	/**
	 * The one request thread at a time; a new read or update interrupts and drops the previous
	 * one.
	 */
	private GetDataThread mThread;
	private SimpleClearEditText et_zhifubao;
	private ProgressBar mProgressBar;
	private Button bt_affirm;
	/**
	 * Handed to GetDataThread for the read and replaced by whatever object a success message
	 * carries, possibly null.
	 */
	private DriverMessageThreeData mData = new DriverMessageThreeData();
	private BaseData baseData = new BaseData();

	/**
	 * Turns true only in mHandler's success branch, enabling reloads from setUserVisibleHint.
	 */
	private boolean flagData = false;

	@Override
	protected void startToFetchData(View view, final Bundle savedInstanceState) {

	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_message_zhifubao, null);
		mProgressBar = (ProgressBar) v.findViewById(R.id.progressbar);
		et_zhifubao= (SimpleClearEditText)v.findViewById(R.id.et_zhifubao);
		bt_affirm=(Button)v.findViewById(R.id.bt_affirm);
		loadData();

		bt_affirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a completely empty field is refused; whitespace-only input is sent.
				if("".equals(et_zhifubao.getText().toString())){
					Tools.showToast(getActivity(),"请输入支付宝账号");
				}else{
					changeData();
				}
			 }
		});
		return v;
	}
	private void loadData() {
		if (Tools.isNetworkConnected(getActivity())) {
			// isRunning and isAlive are checked separately, so a thread that reports either state
			// is interrupted before the field is reused.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
				mThread = null;
			}
			if (mThread != null && mThread.isAlive()) {
				mThread.interrupt();
				mThread = null;
			}
			url = Config.getInstance().TBAccountManagement();
			mThread = new GetDataThread(getActivity(), mHandler, url, mData);
			showProgressDialog();
			mThread.start();
		} else {
			// No thread and no progress bar offline; mHandler's failure and default branches both
			// toast msg.obj.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}
	private void changeData() {
		if (Tools.isNetworkConnected(getActivity())) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
				mThread = null;
			}
			if (mThread != null && mThread.isAlive()) {
				mThread.interrupt();
				mThread = null;
			}
			// The typed text is passed unchanged to TBUpdateZWAccounts.
			url1 = Config.getInstance().TBUpdateZWAccounts(
					et_zhifubao.getText().toString());
			mThread = new GetDataThread(getActivity(), mHandler1, url1, baseData);
			showProgressDialog();
			mThread.start();
		} else {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler1.sendMessage(msg);
		}
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Runs before the superclass call; switching to visible reloads only after the first read
		// has succeeded.
		if(isVisibleToUser&&flagData){
			loadData();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				// A null result still replaces mData, and the input field keeps its text.
				mData = (DriverMessageThreeData) msg.obj;
				if (mData == null
						|| mData == null) {
				} else {
					if (mData != null
							&& (mData.getzNumber() != null)) {
						et_zhifubao.setText(mData.getzNumber().toString());
					}

				}
// Set even when the returned data was null.
flagData=true;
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
		};
	};
	@SuppressLint("HandlerLeak")
	private Handler mHandler1 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case ConstantsDef.HAND_GET_DATA_SUCCESS:
					dismissProgressDialog();
				// The reply is kept but unused; success is inferred from the message code alone.
				baseData = (BaseData) msg.obj;
						Tools.showToast(getActivity(), "支付宝账号更改成功！");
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
		};
	};

	private void showProgressDialog() {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * Every handler branch calls this, so a finished request also interrupts and clears any
	 * still-alive mThread.
	 */
	private void dismissProgressDialog() {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.GONE);
		}
		if (mThread != null && mThread.isAlive()) {
			mThread.interrupt();
			mThread = null;
		}
	}

}
