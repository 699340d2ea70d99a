/*
 * Shows the details of one grab order and lets the driver confirm taking it. init reads the
 * "grabOrderId" extra and loads the order info through mHandler1, which stores it in data and
 * fills the text views. Confirming in the dialog sends the waybill request built from the
 * "waybillId" extra through mHandler. On success that handler toasts, closes the screen and
 * broadcasts a refresh intent. Both requests share mThread and the progress dialog, and
 * CommonMethod clears them when any result arrives.
 */
package com.brinevan.logistics.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.DriverOrderData;
import com.brinevan.logistics.data.GrabOrderInfoData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.GeneralDialogWithButton;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.DataStatisticsConfig;
import com.brinevan.logistics.util.Tools;

import java.util.HashMap;

/**
 * 司机 - 订单详情
 */
public class DriverOrderDetails extends Activity implements View.OnClickListener {

	/**
	 * Shared by the info request and the grab request; starting either one interrupts the other if
	 * it is still running.
	 */
	private GetDataThread mThread;

	private ProgressDialog mDialog;

	private TextView tv_quantity, tv_pertonPrice, tv_outPrice, tv_taxRate,
			tv_taxPrice, tv_truePrice, tv_waybillId, tv_content_startname,
			tv_content_endname, tv_productTypeName, tv_startTime, tv_endTime,
			tv_remark;

	private String url1;

	/**
	 * Target for the grab request; the handler replaces it with the response but nothing else
	 * reads it.
	 */
	private DriverOrderData mdata = new DriverOrderData();

	/**
	 * Holds the order info shown on screen; the info request is given this object and mHandler1
	 * replaces it with the parsed result.
	 */
	private GrabOrderInfoData data = new GrabOrderInfoData();

	private Button bt_agree;

	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_details);

		init();

	}

	private void init() {

		RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(this);

		TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		tv_title_content.setText("抢单详情");

		RelativeLayout rlayout_phone = (RelativeLayout) findViewById(R.id.rlayout_phone);
		rlayout_phone.setOnClickListener(this);

		// The request starts before the text views below are looked up. This is safe because the
		// result reaches mHandler1 only through the main-thread queue, after init has returned.
		url1 = Config.getInstance().TBGrabOrderInfo(
				getIntent().getStringExtra("grabOrderId").toString().trim());
		driverOrederData(url1);

		bt_agree = (Button) findViewById(R.id.bt_agree);
		bt_agree.setOnClickListener(this);
		tv_quantity = (TextView) findViewById(R.id.tv_quantity);
		tv_pertonPrice = (TextView) findViewById(R.id.tv_pertonPrice);
		tv_outPrice = (TextView) findViewById(R.id.tv_outPrice);
		tv_taxRate = (TextView) findViewById(R.id.tv_taxRate);
		tv_taxPrice = (TextView) findViewById(R.id.tv_taxPrice);
		tv_truePrice = (TextView) findViewById(R.id.tv_truePrice);
		tv_waybillId = (TextView) findViewById(R.id.tv_waybillId);
		tv_content_startname = (TextView) findViewById(R.id.tv_content_startname);
		tv_content_endname = (TextView) findViewById(R.id.tv_content_endname);
		tv_productTypeName = (TextView) findViewById(R.id.tv_productTypeName);
		tv_startTime = (TextView) findViewById(R.id.tv_startTime);
		tv_endTime = (TextView) findViewById(R.id.tv_endTime);
		tv_remark = (TextView) findViewById(R.id.tv_remark);
	}

	/**
	 * Each field is converted with toString(), and money fields get the "元" suffix appended after
	 * conversion, e.g. an out price of 120 displays as "120元".
	 */
	private void waybillData() {
		tv_quantity.setText(data.getQuantity().toString());
		tv_pertonPrice.setText(data.getPertonPrice().toString());
		tv_outPrice.setText(data.getOutPrice().toString() + "元");
		tv_taxRate.setText(data.getTaxRate().toString());
		tv_taxPrice.setText(data.getTaxPrice().toString() + "元");
		tv_truePrice.setText(data.getTruePrice().toString());
		tv_waybillId.setText(data.getWaybillId().toString());
		tv_content_startname.setText(data.getStartAddress()
				.toString());
		tv_content_endname.setText(data.getEndAddress().toString());
		tv_productTypeName.setText(data.getProductTypeName().toString());
		tv_startTime.setText(data.getStartTime().toString());
		tv_endTime.setText(data.getEndTime().toString());
		tv_remark.setText(data.getRemark().toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_agree:
			HashMap<String,String> map=new HashMap<String,String>();
			Gson gson = new Gson();
			String parameter=gson.toJson(map);
			DataStatisticsConfig.request("button_grabOrder_details",parameter, this);
			// The grab request is not sent here; it is sent only if the user presses the
			// right-hand confirm button in the dialog.
			commonDialogTwoBtn(this, "温馨提示", "您确定抢单吗？", "取消", "确认");
			break;
		case R.id.rlayout_back:
			finish();
			break;
		case R.id.rlayout_phone:
			Intent i = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:4000000000"));
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);

			break;
		default:
			break;
		}
	}

	/**
	 * Handles the grab (confirm) request. On success finish() only schedules closing, so the
	 * refresh broadcast on the next line is still sent and lets other screens reload their order
	 * lists.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				CommonMethod();

				mdata = (DriverOrderData) msg.obj;
				Tools.showToast(DriverOrderDetails.this, "抢单成功！");
				finish();
				sendBroadcast(new Intent("com.brinevan.logistics.broadcast.refresh"));
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				CommonMethod();
				if (msg.obj != null) {
					Tools.showToast(DriverOrderDetails.this, msg.obj.toString());
				}
				break;
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				CommonMethod();
				Tools.showToast(DriverOrderDetails.this, getResources()
						.getString(R.string.net_not_connected));
				break;
			default:
				CommonMethod();
				if (msg.obj != null) {
					Tools.showToast(DriverOrderDetails.this, msg.obj.toString());
				}
				break;
			}
		}
	};

	/**
	 * Sends the grab request to mHandler. The dialog is shown after start(), but the result is
	 * handled on the main thread after this method returns, so show always comes before dismiss.
	 */
	protected void loadgetCaptchaData(String url) {
		if (Tools.isNetworkConnected(this)) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(this, mHandler, url, mdata);
			mThread.start();

			showProgressDialog();
		} else {
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}

	/**
	 * Handles the order-info request started in init and fills the screen only on success;
	 * failures leave the views with their layout defaults.
	 */
	private Handler mHandler1 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				CommonMethod();
				data = ((GrabOrderInfoData) msg.obj);
				waybillData();
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				CommonMethod();
				if (msg.obj != null) {
					Tools.showToast(DriverOrderDetails.this, msg.obj.toString());
				}
				break;
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				CommonMethod();
				Tools.showToast(DriverOrderDetails.this, getResources()
						.getString(R.string.net_not_connected));
				break;
			default:
				CommonMethod();
				if (msg.obj != null) {
					Tools.showToast(DriverOrderDetails.this, msg.obj.toString());
				}
				break;
			}
		}
	};

	/**
	 * Same pattern as loadgetCaptchaData, but reports to mHandler1 and fills data instead of
	 * mdata.
	 */
	protected void driverOrederData(String url1) {
		if (Tools.isNetworkConnected(this)) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(this, mHandler1, url1, data);
			mThread.start();
			showProgressDialog();
		} else {
			mHandler1.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}

	/**
	 * Nothing is shown when content is null. The left button only closes the dialog. The right
	 * button builds the grab URL from the "waybillId" extra, starts the request, closes the dialog
	 * and logs a statistics event with an empty parameter map.
	 */
	public void commonDialogTwoBtn(Context context, String title,
			String content, String nButtonName, String pButtonName) {
		if (content != null) {
			final GeneralDialogWithButton dialog = new GeneralDialogWithButton(
					this, R.style.Theme_GeneralDialog);
			dialog.setContent(content);
			dialog.showLeftButton(nButtonName,
					new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
			dialog.showRightButton(pButtonName,
					new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							url = Config.getInstance().TBGetWaybill(
									getIntent().getStringExtra("waybillId")
											.toString().trim());
							loadgetCaptchaData(url);

							dialog.dismiss();
							HashMap<String,String> map=new HashMap<String,String>();
							Gson gson = new Gson();
							String parameter=gson.toJson(map);
							DataStatisticsConfig.request("Button_TBaffirm",parameter, DriverOrderDetails.this);
						}
					});
			dialog.invisible();
			dialog.show();
		}
	}

	/**
	 * Called first in every handler branch: hides the spinner and drops the thread reference, so
	 * the next request starts a fresh GetDataThread.
	 */
	private void CommonMethod() {
		dismissProgressDialog();
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}

	public void dismissProgressDialog() {
		if (null != mDialog) {
			mDialog.dismiss();
		}
	}

	public void showProgressDialog() {
		if (null == mDialog) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.show();
	}

}
