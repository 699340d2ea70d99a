/*
 * Shows a lifting fee computed as tonnage times a per-ton rate, lets the driver edit the tonnage,
 * and on confirmation submits the payment. setData reads the rate, weight, id and weight-limit
 * extras, and initview fills the views and keeps the amount in step with each edit. A confirmed
 * dialog builds the request URL and runs GetDataThread. Its result comes back through mHandler,
 * which closes the progress dialog and, on result code "1", finishes with RESULT_OK.
 */
package com.brinevan.logistics.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.HoistFeePayData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.TwoButtonDialog;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

import java.text.DecimalFormat;

/**
 * 吊费现结
 */
public class LiftingChargeActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout fanhui;
	private TextView tv_payment;
	private TextView lifting_charge, tv_title_content;
	private EditText lifting_charge_dun;
	private TextView lifting_charge_yuan;
	private DecimalFormat df2;
	private GetDataThread mThread;
	private ProgressDialog mDialog;
	private String url;
	/**
	 * Every string is an Intent extra, except liftingcharge: it starts as weight, is replaced by
	 * the trimmed field text after every edit, and is the tonnage sent in the pay request.
	 */
	private String rate, weight, busi_id, liftingcharge, waybillId, maxWeight, minWeight;
	/**
	 * Passed into GetDataThread and then replaced by the parsed HoistFeePayData the handler
	 * receives.
	 */
	private HoistFeePayData hdata = new HoistFeePayData();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liftingcharge);
		// setData must run first because initview parses weight and rate; a missing or non-numeric
		// extra makes parseDouble throw during creation.
		setData();
		initview();
	}
	
	
	private void finshBack(){
		Intent reData = new Intent();
		setResult(RESULT_OK, reData);
		finish();
	}
    /**
     * 数据
     */
	private void setData(){
		rate = getIntent().getStringExtra("rate");
		weight = getIntent().getStringExtra("weight");
		busi_id = getIntent().getStringExtra("busi_id");
		waybillId = getIntent().getStringExtra("waybillId");
		maxWeight = getIntent().getStringExtra("maxWeight");
		minWeight = getIntent().getStringExtra("minWeight");
	}

	/**
	 * 初始化View
	 */
	private void initview() {
		fanhui = (RelativeLayout) findViewById(R.id.rlayout_back);
		tv_payment = (TextView) findViewById(R.id.tv_payment);
		lifting_charge = (TextView) findViewById(R.id.lifting_charge);
		tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		lifting_charge_dun = (EditText) findViewById(R.id.lifting_charge_dun);
		lifting_charge_yuan = (TextView) findViewById(R.id.lifting_charge_yuan);
		mDialog = Tools.createProgressDialog(this);
		// The dialog is created hidden and shown only while a request is running.
		dismissProgressDialog();
		
		lifting_charge.setText(rate+"元/吨");
		lifting_charge_dun.setText(weight);
		df2 = new DecimalFormat("#0.00");
		liftingcharge = weight;
		// Initial amount: weight "2.5" at rate "40" gives 2.5 × 40 = 100, shown as "100.00元".
		lifting_charge_yuan.setText(df2.format(Double.parseDouble(weight) * Double.parseDouble(rate))+"元");
		Log.d("aaa", df2 + "元");
		lifting_charge_dun.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				Log.d("aaa", "1111111");
				liftingcharge = lifting_charge_dun.getText().toString().trim();
				
				try {
				// Empty text is checked first so that parseFloat never sees "". A value outside
				// [minWeight, maxWeight] only shows a toast and leaves the displayed amount
				// unchanged.
				if("".equals(liftingcharge)){
					
					Tools.showToast(LiftingChargeActivity.this, "您输入的吨数为空，请确认吨数!");
				}else if(Float.parseFloat(liftingcharge) > Float.parseFloat(maxWeight)){
					
					Tools.showToast(LiftingChargeActivity.this, "您输入的吨数已超过最大吨数，请重新输入!");
					
				}else if(Float.parseFloat(liftingcharge) < Float.parseFloat(minWeight)){
					
					Tools.showToast(LiftingChargeActivity.this, "您输入的吨数已小于最小吨数，请重新输入!");
					
				}else{
					
					// Only values inside the range update the amount; for example "3" at rate "40"
					// shows "120.00".
					lifting_charge_yuan.setText(df2.format(Double.parseDouble(lifting_charge_dun.getText().toString()) * Double.parseDouble(rate))+"");
				}
				} catch (NumberFormatException e) {
					// Partial text such as a lone "." is not a number yet; the amount keeps its last value.
				}
			}
		});
		tv_title_content.setText("吊费现结");
		fanhui.setOnClickListener(this);
		tv_payment.setOnClickListener(this);
	}

	/**
	 *  解析数据
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				hdata = (HoistFeePayData) msg.obj;
				Tools.showToast(LiftingChargeActivity.this, hdata.getErrorstr());
				// Any other result code leaves the screen open after showing the server's message,
				// so the driver can retry.
				if("1".equals(hdata.getResulCode()))
					finshBack();
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				if (msg.obj != null) {
					Tools.showToast(LiftingChargeActivity.this, msg.obj.toString());

				}
				break;
			default:
				if (msg.obj != null) {
					Tools.showToast(LiftingChargeActivity.this, msg.obj.toString());
				}
				break;
			}
		};
	};

	/**
	 * 加载数据
	 */
	private void loadData() {
		if (Tools.isNetworkConnected(this)) {
			// A request that is still running is interrupted before the next thread is started in
			// its place.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(this, mHandler, url, hdata);
			showProgressDialog();
			mThread.start();
		} else {
			// When offline, no thread is started; the not-connected text is posted to mHandler,
			// which shows it as a toast.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_payment:
			commonDialogTwoBtn(this, "", "确认支付", "取消", "确认");
			break;
		case R.id.rlayout_back:
			// Back closes the screen without setResult, unlike the successful-payment path.
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Returns without showing anything when content is null; the title may be empty.
	 */
	public void commonDialogTwoBtn(Context context, String title, String content, String nButtonName, String pButtonName) {
		if(content ==null)
			return;
		TwoButtonDialog.Builder alert = new TwoButtonDialog.Builder(context);
		alert.setTitle(title);
		alert.setMessage(content);
		alert.setPositiveButton(pButtonName, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Rejects empty, zero or negative tonnage, text that is not a number and anything
				// above maxWeight before sending.
				try {
				if ("".equals(lifting_charge_dun.getText().toString().trim())
						|| Double.parseDouble(lifting_charge_dun.getText().toString())<=0 
						|| Double.parseDouble(lifting_charge_dun.getText().toString())>Double.parseDouble(maxWeight)) {
					Tools.showToast(LiftingChargeActivity.this, "请输入正确的吨数！");
				} else {
					// The amount is computed again from liftingcharge at confirmation; for example
					// 3 tons at rate "40" sends "120.00" together with "3".
					url = Config.getInstance().getURL_hoistFeePay(df2.format(Double.parseDouble(liftingcharge) * Double.parseDouble(rate))+"", liftingcharge, busi_id, waybillId);
					loadData();
				}
				} catch (NumberFormatException e) {
					Tools.showToast(LiftingChargeActivity.this, "请输入正确的吨数！");
				}
				// The dialog is dismissed on every path, including rejected input.
				dialog.dismiss();
			}
		}).setNegativeButton(nButtonName, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alert.create().show();
	}
	public void showProgressDialog() {
		if (mDialog != null) {
			mDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

}
