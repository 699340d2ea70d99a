/*
 * Shows a car-insurance form with plate number, name and phone fields, prefilled from saved
 * preferences, and hands validated input to the subclass through saveInsurance. The class also
 * holds a request path: carInsurance starts a GetDataThread that reports to mHandler1, and that
 * handler closes the progress dialog, drops the thread and then shows either the result dialog or
 * a toast. showProgressDialog and dismissProgressDialog share one lazily created dialog.
 */
package com.brinevan.logistics.plugin.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.driversec.util.GetConfig;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.baselibrary.R;
import com.brinevan.logistics.custom.CarInsuranceDialog;
import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

/**
 * Subclasses supply saveInsurance; this class listens for clicks on the back icon, the right title
 * area and the submit button.
 */
public abstract class AbsCarInsuranceActivity extends BaseActivity implements View.OnClickListener
{


	private EditText et_car_number;
	private EditText et_name;
	private EditText et_phone_number;
	private Button bt_car_insurance;

	/**
	 * Holds at most one request thread at a time; CommonMethod sets it back to null once a result
	 * message arrives.
	 */
	private GetDataThread mThread;

	/**
	 * Created on the first showProgressDialog call and reused after that.
	 */
	private ProgressDialog mDialog;

	private String url;

	private PrefsUtils prefsUtils;

	/**
	 * Holds the most recent response delivered with HAND_GET_DATA_SUCCESS.
	 */
	private BaseData mData;

	private CarInsuranceDialog carInsuranceDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_insurance);
		init();
		// Built once here and shown only when a request reports result "true".
		carInsuranceDialog = new CarInsuranceDialog(this);
	}

	private void init()
	{
		LinearLayout liner_right = (LinearLayout) findViewById(R.id.liner_right);
		ImageView iv_left = (ImageView) findViewById(R.id.iv_left);
		liner_right.setOnClickListener(this);
		iv_left.setOnClickListener(this);
		liner_right.setVisibility(View.VISIBLE);
		iv_left.setVisibility(View.VISIBLE);
		Button tv_title_right = (Button) findViewById(R.id.tv_title_right);
		tv_title_right.setVisibility(View.GONE);
		TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		tv_title_content.setText("测车险");
		prefsUtils = PrefsUtils.getInstance();

		et_car_number = (EditText) findViewById(R.id.et_car_number);
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone_number = (EditText) findViewById(R.id.et_phone_number);
		bt_car_insurance = (Button) findViewById(R.id.bt_car_insurance);
		bt_car_insurance.setOnClickListener(this);

		// Prefills the three fields from stored preference values so the user does not have to
		// type them again.
		et_car_number.setText(prefsUtils
				.getValueFromKey("com.brinevan.logistics.vehicle"));
		et_name.setText(prefsUtils
				.getValueFromKey("com.brinevan.logistics.nick_name"));
		et_phone_number.setText(prefsUtils
				.getValueFromKey("com.brinevan.logistics.driverphone"));
	}

	// 处理车险请求的结果
	@SuppressLint("HandlerLeak")
	private Handler mHandler1 = new Handler()
	{
		// Each message first runs CommonMethod, so the progress dialog closes and the thread is
		// released whatever the outcome.
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			CommonMethod();
			switch (msg.what)
			{
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				mData = (BaseData) msg.obj;
				// A success message shows the dialog only when the result string equals "true";
				// any other result gives no visible feedback.
				if ("true".equals(mData.getResult()))
				{
					mData.getErrorstr();
					carInsuranceDialog.show();
				}
				break;
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				Tools.showToast(AbsCarInsuranceActivity.this, getResources()
						.getString(R.string.net_not_connected));
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				if (msg.obj != null)
				{
					Tools.showToast(AbsCarInsuranceActivity.this, msg.obj.toString());
				}
				break;
			// Message codes not handled above still show the text of msg.obj when one is attached.
			default:
				if (msg.obj != null)
				{
					Tools.showToast(AbsCarInsuranceActivity.this, msg.obj.toString());
				}
				break;

			}
		}
	};

	/**
	 * onClick passes phone, name and plate number, in that order.
	 */
	public abstract void saveInsurance(String first, String second, String third);
	
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.iv_left)
		{
			finish();
		}
		else if (id != R.id.liner_right && id == R.id.bt_car_insurance)
		{
			String number = et_car_number.getText().toString();
			String name = et_name.getText().toString();
			String phone = et_phone_number.getText().toString();

			// Fields are checked in the order plate, name, phone, and the first empty one stops
			// with its own toast. A value of only spaces passes, because the check compares with
			// "" exactly.
			if ("".equals(number))
			{
				Tools.showToast(AbsCarInsuranceActivity.this, "请输入车牌号");
				return;
			}
			if ("".equals(name))
			{
				Tools.showToast(AbsCarInsuranceActivity.this, "请输入姓名");
				return;
			}
			if ("".equals(phone))
			{
				Tools.showToast(AbsCarInsuranceActivity.this, "请输入手机号");
				return;
			}
			saveInsurance(phone, name, number);
		}
	}

	private void carInsurance(String number, String name, String phone)
	{
		// The URL is built before the connectivity check, so it is built even when the network is
		// down.
		String requestUrl = GetConfig.getInstance().getcarInsurance(number, name, phone);
		if (Tools.isNetworkConnected(AbsCarInsuranceActivity.this))
		{
			// A thread that is still running means a request is already in flight, so a second tap
			// does nothing.
			if ((mThread != null) && (mThread.isRunning()))
			{// 说明已经在请求网络了、
				return;
			}
			else
			{
				// A thread that is alive but no longer running is interrupted and replaced by a
				// new one.
				if ((mThread != null) && (mThread.isAlive()))
				{
					mThread.interrupt();
					mThread = null;
				}

				mThread = new GetDataThread(AbsCarInsuranceActivity.this, mHandler1,
						requestUrl, new BaseData());
				mThread.start();
				// The dialog opens after the thread starts and is closed by the handler through
				// CommonMethod.
				this.showProgressDialog();
			}
		}
		else
		{
			// Without a network connection the code goes through the same handler, which shows the
			// not-connected toast and also runs CommonMethod.
			mHandler1.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}

	private void CommonMethod()
	{
		this.dismissProgressDialog();
		if (this.mThread != null)
		{
			this.mThread.interrupt();
			this.mThread = null;
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

	}
	/**
	 * 关闭进度的dialog
	 */
	public void dismissProgressDialog()
	{
		if (mDialog != null)
		{
			mDialog.dismiss();

		}

	}

	/**
	 * 显示进度的dialog，没有时先创建
	 */
	public void showProgressDialog()
	{
		// Creates the dialog on first use, so later calls show the same instance again.
		if (mDialog == null)
		{
			mDialog = Tools.createProgressDialog(this);
		}

		mDialog.show();
	}
}
