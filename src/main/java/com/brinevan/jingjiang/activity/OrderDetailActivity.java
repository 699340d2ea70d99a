/*
 * Shows a booking's details taken from the launching intent and lets the user confirm receiving
 * it. Tapping the confirm text runs ReceiveOrder, which calls the confirm-receipt URL on a
 * GetDataThread that reports to mReceiveHandler on the main thread. On success a refresh broadcast
 * is sent, a toast is shown and the screen closes; on failure the reason is toasted and the screen
 * stays open. The progress dialog is created in initView and is shown only while the request runs.
 */
package com.brinevan.jingjiang.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.jingjiang.util.JjConfig;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_sure_receive;
	private TextView tv_goods;
	private TextView tv_srartaddress;
	private TextView tv_endaddress;
	private TextView tv_car_number;
	private TextView tv_product;
	private TextView tv_start_time;
	private TextView tv_end_time;
	private TextView tv_remark;
	/**
	 * Identifies the booking for the confirm request; it is read from the intent extra of the same
	 * name.
	 */
	private String appointVehicleId;
	private RelativeLayout fanhui;
	private TextView titlename;

	 /**
	  * This activity's own progress dialog; showProgressDialog and dismissProgressDialog below use
	  * it and do nothing while it is null.
	  */
	 private ProgressDialog mDialog;

	 private GetDataThread mOrderThread;

	@SuppressLint("HandlerLeak")
	private Handler mReceiveHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every result first hides the progress dialog, whatever its code.
			CommonMethod();
			switch (msg.what) {
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				Tools.showToast(OrderDetailActivity.this,
						getResources().getString(R.string.net_not_connected));
				break;
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				// Sends a broadcast with this action so that registered receivers learn the
				// booking was accepted before this screen closes.
				sendBroadcast(new Intent("com.brinevan.logistics.broadcast.refresh"));
				Tools.showToast(OrderDetailActivity.this, "接单成功");
				finish();
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				if (msg.obj != null)
					Tools.showToast(OrderDetailActivity.this, msg.obj.toString());
				break;
			default:
				if (msg.obj != null)
					Tools.showToast(OrderDetailActivity.this, msg.obj.toString());
				break;
			}

		};
	};
	private GetDataThread mThread;

	private void CommonMethod() {
		dismissProgressDialog();
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		initView();
	}

	private void initView() {
		titlename = (TextView) findViewById(R.id.tv_title_content);
		 titlename.setText("预约详情");
		fanhui = (RelativeLayout) findViewById(R.id.rlayout_back);
		fanhui.setOnClickListener(this);
		mDialog = Tools.createProgressDialog(this);
		// Created and then dismissed at once, so the dialog exists but stays hidden until a
		// request starts.
		dismissProgressDialog();
		tv_goods = (TextView) findViewById(R.id.tv_goods);
		tv_srartaddress = (TextView) findViewById(R.id.tv_start_address);
		tv_endaddress = (TextView) findViewById(R.id.tv_end_address);
		tv_car_number = (TextView) findViewById(R.id.tv_car_number);
		tv_product = (TextView) findViewById(R.id.tv_product);
		tv_start_time = (TextView) findViewById(R.id.tv_start_time);
		tv_end_time = (TextView) findViewById(R.id.tv_time);
		tv_remark = (TextView) findViewById(R.id.tv_remark);
		
		// getStringExtra returns null when an extra is missing. setText then shows an empty field,
		// and a null id is passed as is to the confirm URL builder.
		appointVehicleId = getIntent().getStringExtra("appointVehicleId");
		tv_sure_receive = (TextView) findViewById(R.id.tv_sure_receive);
		tv_sure_receive.setOnClickListener(this);

		tv_goods.setText(getIntent().getStringExtra("goodsInfo"));
		tv_product.setText(getIntent().getStringExtra("product"));
		tv_srartaddress.setText(getIntent().getStringExtra("startAddr"));
		tv_endaddress.setText(getIntent().getStringExtra("endAddr"));
		tv_car_number.setText(getIntent().getStringExtra("vehicleNum"));
		tv_start_time.setText(getIntent().getStringExtra("startTime"));
		tv_end_time.setText(getIntent().getStringExtra("endTime"));
		tv_remark.setText(getIntent().getStringExtra("remark"));
	}

	protected void ReceiveOrder() {
		if (Tools.isNetworkConnected(this)) {
			// A confirm request still running from an earlier tap is interrupted before the new
			// request starts.
			if (mOrderThread != null && mOrderThread.isRunning()) {
				mOrderThread.interrupt();
			}
			String url = JjConfig.getInstance().getURL_confirmReceipt(appointVehicleId);
			mOrderThread = new GetDataThread(this, mReceiveHandler, url, new BaseData());
			showProgressDialog();
			mOrderThread.start();
		} else {
			// No thread is started offline; the handler hides the dialog and shows the no-network
			// toast from resources.
			mReceiveHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rlayout_back:
			finish();
			break;
		case R.id.tv_sure_receive:
			ReceiveOrder();
			break;
		default:
			break;
		}
	}

	public void showProgressDialog() {
		if (mDialog != null)
			mDialog.show();
	}

	public void dismissProgressDialog() {
		if (mDialog != null)
			mDialog.dismiss();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissing here stops the dialog from staying shown after the activity is destroyed.
		dismissProgressDialog();
	}
}
