/*
 * Shows the driver's wallet balance and links to balance details, withdrawal and a service call.
 * Becoming visible after the view is built fetches wallet data from the TBMyWallet URL on a
 * GetDataThread, and mHandler writes the balance into the view. Withdrawal forwards isSign and
 * signUrl from the latest mData to the withdrawal screen and records a button event. The request
 * is skipped when the stored driver user id is empty.
 */
package com.brinevan.logistics.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.activity.DriverDrawMoneyActivity;
import com.brinevan.logistics.activity.NewRemainMoneyDetailActivity;
import com.brinevan.logistics.data.DriverMywalletData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.DataStatisticsConfig;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.util.HashMap;

/**
 * 司机我的钱包
 */
public class DriverMywalletFragement extends BaseFragment implements
		View.OnClickListener {
	private LinearLayout liner_back, liner_money_detail;
	private ImageView iv_call;
	private TextView tv_account_money, tv_out_money;
	private View view;
	private ProgressDialog mDialog;
	/**
	 * Only getMyMoney assigns it; dismissing the dialog leaves it untouched.
	 */
	private GetDataThread mThread;

	/**
	 * Replaced by each 1001 result that carries data. Until then, withdrawal reads isSign and signUrl from this
	 * empty instance.
	 */
	private DriverMywalletData mData = new DriverMywalletData();

	/**
	 * Set by init, so a visibility change before the view exists does not start a request.
	 */
	private boolean isFirst = false;

	@Override
	protected void startToFetchData(View view, final Bundle savedInstanceState) {

	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_driver_mywallet, null);
		init(view);
		return view;
	}

	// 数据赋值
	private void initdata(DriverMywalletData mdata) {

		// Shows the balance string exactly as returned.
		tv_account_money.setText(mdata.getBalance());
	}

	private void init(View view) {
		liner_back = (LinearLayout) view.findViewById(R.id.liner_back);
		liner_back.setVisibility(View.GONE);
		iv_call = (ImageView) view.findViewById(R.id.iv_call);
		tv_account_money = (TextView) view.findViewById(R.id.tv_account_money);
		tv_out_money = (TextView) view.findViewById(R.id.tv_out_money);
		liner_money_detail = (LinearLayout) view
				.findViewById(R.id.liner_money_detail);
		iv_call.setOnClickListener(this);
		tv_out_money.setOnClickListener(this);
		liner_money_detail.setOnClickListener(this);
		// initView itself never fetches; the first load waits for the next
		// setUserVisibleHint(true).
		isFirst = true;

	}

	private void getMyMoney() {

		if (Tools.isNetworkConnected(getActivity())) {
			// A running thread is interrupted but the field keeps it until the new thread replaces
			// it.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			// With an empty stored user id, neither the dialog nor a thread starts, and nothing is
			// shown.
			if (!"".equals(PrefsUtils.getInstance().getValueFromKey(
					"com.brinevan.logistics.driveruserId"))) {

				mThread = new GetDataThread(getActivity(), mHandler,
						Config.getInstance().TBMyWallet(), mData);
				showProgressDialog();
				mThread.start();
			}
		} else {
			// Offline, mHandler's failure and default branches toast msg.obj.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}

	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				DriverMywalletData data = (DriverMywalletData) msg.obj;
				// A null result keeps the previous mData and shows a no-data toast, so withdrawal
				// still uses older values.
				if (data == null) {
					Tools.showToast(getActivity(), "暂时没有数据哟...");
				} else {
					mData = data;
					initdata(mData);
				}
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.liner_back:
			getActivity().finish();
			break;
		case R.id.iv_call:

			Tools.makeCall(getActivity(),getResources().getString(R.string.service_tel));
			break;
		case R.id.liner_money_detail:
			Intent intent2 = new Intent(getActivity(),
					NewRemainMoneyDetailActivity.class);
			startActivity(intent2);
			break;
		case R.id.tv_out_money:// 提现
			Intent intent = new Intent(getActivity(),
					DriverDrawMoneyActivity.class);
			// Values come from the last non-null result, or from the empty initial instance if
			// none arrived.
			intent.putExtra("isSign", mData.getIsSign());
			intent.putExtra("signUrl", mData.getSignUrl());
			startActivity(intent);
			
			// An empty map makes Gson produce "{}", so the event carries no extra parameters.
			HashMap<String, String> map = new HashMap<String, String>();
			Gson gson = new Gson();
			String parameter = gson.toJson(map);
			DataStatisticsConfig.request("Button_TBwithDraw", parameter,getActivity());
			
			break;

		default:
			break;

		}
	}

	private void showProgressDialog() {
		// The dialog is created once and reused for later requests.
		if (mDialog == null) {
			mDialog = Tools.createProgressDialog(getActivity());
		}
		mDialog.show();
	}

	private void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each switch to visible after init refetches, keeping the balance current.
		if (isVisibleToUser && isFirst) {
			getMyMoney();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
