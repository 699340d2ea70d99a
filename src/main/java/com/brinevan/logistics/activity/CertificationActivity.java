/*
 * Shows certification contact details fetched from the network and offers dial shortcuts. onCreate
 * builds the request URL from Config and starts a GetDataThread, which fills a CertifivationData
 * and posts it to mHandler. For every message, the handler first closes the progress dialog and
 * interrupts and drops the thread. It then fills three text views on success or shows a toast.
 * Clicks on the phone text or the phone row open the dialer with a number from resources, and back
 * finishes the activity.
 */
package com.brinevan.logistics.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.CertifivationData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

public class CertificationActivity extends BaseActivity implements View.OnClickListener{
	private ProgressDialog mDialog;
	private GetDataThread mThread;
	/**
	 * Given to GetDataThread as the object to fill; replaced by the object posted with
	 * HAND_GET_DATA_SUCCESS.
	 */
	private CertifivationData cerdata=new CertifivationData();
	private String url;
	private TextView tv_address;
	private TextView tv_phoneNum;
	private TextView tv_qqnum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certification);
		
		// The request starts before init, but mHandler runs on the main thread only after onCreate
		// returns, so the text views are found by then.
		url = Config.getInstance().getUserInfo("com.brinevan.logistics.transId");
		loadgetCaptchaData(url);
		init();
		
	}

	private void init() {
		RelativeLayout mBack =(RelativeLayout)findViewById(R.id.rlayout_back);
		TextView tv=(TextView)findViewById(R.id.tv_title_content);
		tv.setText(getResources().getString(R.string.user_certification));
		RelativeLayout rlayout_phone=(RelativeLayout)findViewById(R.id.rlayout_phone);
		mBack.setOnClickListener(this);
		rlayout_phone.setOnClickListener(this);
		tv_address=(TextView)findViewById(R.id.tv_address);
		tv_phoneNum=(TextView)findViewById(R.id.tv_phoneNum);
		tv_qqnum=(TextView)findViewById(R.id.tv_qqnum);
		tv_phoneNum.setOnClickListener(this);
		
	}

	/**
	 * 发出网络请求 function
	 * 
	 * @param url
	 */
	private void loadgetCaptchaData(String url) {
		if (Tools.isNetworkConnected(this)) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			// The dialog is shown only when a request actually starts.
			showProgressDialog();
			mThread = new GetDataThread(this, mHandler, url, cerdata);
			mThread.start();

		} else {
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}

	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.tv_phoneNum:// 拨打电话			
			// Dials the company_tel resource, not the text shown in the view.
			Intent intent1 = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + getResources().getString(R.string.company_tel)));
			intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent1);
			break;
		case R.id.rlayout_back:
			finish();
			break;
		case R.id.rlayout_phone:// 拨打电话
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + getResources().getString(R.string.service_tel)));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Runs for every message, so the dialog closes and the thread is released whatever the
			// outcome.
			CommonMethod();
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				cerdata=(CertifivationData)msg.obj;
				tv_address.setText(cerdata.getCertifiedContact().toString().trim());
				tv_phoneNum.setText(cerdata.getContactPhone().toString().trim());
				tv_qqnum.setText(cerdata.getContactQQ().toString().trim());
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				if (msg.obj != null) {
					Tools.showToast(CertificationActivity.this,msg.obj.toString());
				}
				break;

			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				Tools.showToast(CertificationActivity.this,
						getResources().getString(R.string.net_not_connected));
				break;
			default:
				// Codes not handled above show the posted text, if there is any.
				if (msg.obj != null) {
					Tools.showToast(CertificationActivity.this,msg.obj.toString());
				}
				break;
			}

		}
	};
	
	private void CommonMethod() {
		dismissProgressDialog();
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}
	
	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
	
	public void showProgressDialog() {
		// Creates the dialog once and shows it on every call.
		if (mDialog == null) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.show();
	}
}
