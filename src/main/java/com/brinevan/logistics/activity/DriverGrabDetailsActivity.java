/*
 * Loads one plan's details and lets the driver grab it. On create, a GetDataThread fetches the
 * details into a DriverGrabDetailsData, and mHandler1 fills the views; a second block of result
 * fields appears only when the resultSign extra is "1". Grabbing needs the agreement box ticked, a
 * confirm dialog and GPS switched on. Then a second request goes through mHandler, which on
 * success shows a toast, finishes and broadcasts a refresh. Both requests share mThread and
 * mDialog, so starting one interrupts the other if it is still running, and CommonMethod hides the
 * dialog and drops the thread when a reply is handled.
 */
package com.brinevan.logistics.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.data.DriverGrabDetailsData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.GeneralDialogWithButton;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.DataStatisticsConfig;
import com.brinevan.logistics.util.IsOpenGPS;
import com.brinevan.logistics.util.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 抢单详情
 * @ClassName DriverGrabDetailsActivity
 */
public class DriverGrabDetailsActivity extends Activity implements OnClickListener {
	/**
	 * Single worker shared by the details and grab requests; each new request replaces it, and
	 * CommonMethod sets it back to null.
	 */
	private GetDataThread mThread;
	private ProgressDialog mDialog;
	/**
	 * Handed to GetDataThread for the details request, then replaced by the object carried in the
	 * success message.
	 */
	private DriverGrabDetailsData data = new DriverGrabDetailsData();
	/**
	 * Handed to GetDataThread for the grab request and replaced by the success reply in mHandler.
	 */
	private BaseData mdata = new BaseData();
	/**
	 * url1 is the details address and url the grab address; both are built from the same planId
	 * extra.
	 */
	private String url1,url;
	private ImageView iv_is_read,iv_go;
	private TextView tv_read,tv_waybillId,tv_content_startname,tv_content_endname,tv_productTypeName,tv_pertonPrice,
	tv_outPrice,tv_startTime,tv_endTime,tv_remark,tv_waybillId_1,tv_content_startname_1,tv_content_endname_1,
	tv_productTypeName_1,tv_pertonPrice_1,tv_outPrice_1,tv_remark_1;
	private Button bt_agree;
	private LinearLayout layout2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_grab_details);
		init();
	}

	private void init() {
		RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(this);
		TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		tv_title_content.setText("抢单详情");
		RelativeLayout rlayout_phone = (RelativeLayout) findViewById(R.id.rlayout_phone);//头部右侧图标
		rlayout_phone.setVisibility(View.GONE);
		// getStringExtra returns null when the planId extra is absent, and the toString call would
		// then throw. The request starts before the views below are looked up. A reply posted to
		// mHandler1 runs on the main looper only after onCreate returns, so the fields are set by
		// then.
		url1 = Config.getInstance().getGrabDetail(getIntent().getStringExtra("planId").toString().trim());
		driverOrederData(url1);
		tv_waybillId=(TextView) findViewById(R.id.tv_waybillId);
		tv_content_startname=(TextView) findViewById(R.id.tv_content_startname);
		tv_content_endname=(TextView) findViewById(R.id.tv_content_endname);
		tv_productTypeName=(TextView) findViewById(R.id.tv_productTypeName);
		tv_pertonPrice=(TextView) findViewById(R.id.tv_pertonPrice);
		tv_outPrice=(TextView) findViewById(R.id.tv_outPrice);
		tv_startTime=(TextView) findViewById(R.id.tv_startTime);
		tv_endTime=(TextView) findViewById(R.id.tv_endTime);
		tv_remark=(TextView) findViewById(R.id.tv_remark);
		iv_go=(ImageView) findViewById(R.id.iv_go);
		layout2=(LinearLayout) findViewById(R.id.layout2);
		tv_waybillId_1=(TextView) findViewById(R.id.tv_waybillId_1);
		tv_content_startname_1=(TextView) findViewById(R.id.tv_content_startname_1);
		tv_content_endname_1=(TextView) findViewById(R.id.tv_content_endname_1);
		tv_productTypeName_1=(TextView) findViewById(R.id.tv_productTypeName_1);
		tv_pertonPrice_1=(TextView) findViewById(R.id.tv_pertonPrice_1);
		tv_outPrice_1=(TextView) findViewById(R.id.tv_outPrice_1);
		tv_remark_1=(TextView) findViewById(R.id.tv_remark_1);
		bt_agree = (Button) findViewById(R.id.bt_agree);
		bt_agree.setOnClickListener(this);
		iv_is_read = (ImageView) findViewById(R.id.iv_is_read);
		tv_read = (TextView) findViewById(R.id.tv_read);
		// The agreement box starts ticked, so the grab button works without the user touching it.
		iv_is_read.setSelected(true);
		iv_is_read.setOnClickListener(this);
		tv_read.setOnClickListener(this);
	}

	private void waybillData(){
		tv_waybillId.setText(data.getPlanId());
		tv_content_startname.setText(data.getStartAddress());
		tv_content_endname.setText(data.getEndAddress());
		tv_productTypeName.setText(data.getProductTypeName());
		tv_pertonPrice.setText(data.getPertonPrice());
		tv_startTime.setText(data.getStartTime());
		tv_endTime.setText(data.getEndTime());
		tv_outPrice.setText(data.getAllCars()+"车");
		tv_remark.setText(data.getRemark());
		// The second block shows only when the launching Intent carries resultSign "1". Calling
		// equals on the literal means a missing extra simply hides the block instead of throwing.
		if(("1").equals(getIntent().getStringExtra("resultSign"))){
			layout2.setVisibility(View.VISIBLE);
			iv_go.setVisibility(View.VISIBLE);
			tv_waybillId_1.setText(data.getResultPlanId());
			tv_content_startname_1.setText(data.getResultStartAddress());
			tv_content_endname_1.setText(data.getResultEndAddress());
			tv_productTypeName_1.setText(data.getResultProductTypeName());
			tv_pertonPrice_1.setText(data.getResultPertonPrice());
			tv_outPrice_1.setText(data.getResultAllCars()+"车");
			tv_remark_1.setText(data.getResultRemark());
		}else{
			layout2.setVisibility(View.GONE);
			iv_go.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlayout_back:
			finish();
			break;

		case R.id.bt_agree:
			// An empty map serialises to "{}", so this statistics event carries no fields; it is
			// sent on every tap, before the agreement check.
			Map<String, String> map = new HashMap<String, String>();
			Gson gson = new Gson();
			String parameter = gson.toJson(map);
			DataStatisticsConfig.request("button_grabOrder_details", parameter,
					this); 
			// The confirm dialog only opens when the box is ticked; otherwise a toast asks the
			// driver to read and tick the carrier agreement.
			if (iv_is_read.isSelected()) {
				commonDialogTwoBtn(DriverGrabDetailsActivity.this,"温馨提示", "您确定抢单吗？","取消","确认");
			} else {
				Tools.showToast(DriverGrabDetailsActivity.this,"请先阅读并勾选承运商协议");
				break;
			}
			break;
		case R.id.iv_is_read:
			// Each tap flips the selected state that the grab button checks.
			if (iv_is_read.isSelected()) {
				iv_is_read.setSelected(false);
			} else {
				iv_is_read.setSelected(true);
			}
			break;
		case R.id.tv_read:
			// Opens the carrier agreement page in WebviewActivity; the tick box is not changed by
			// reading it.
			Intent intent = new Intent(DriverGrabDetailsActivity.this, WebviewActivity.class);
			intent.putExtra("url_text",
					Config.getInstance().Read_DOMAIN+"/bg_carrie_contract.jsp");
			intent.putExtra("type", "1");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	/**
	 * 网络请求
	 */
	protected void driverOrederData(String url) {
		// When offline, no thread starts; MSG_NET_NOT_CONNECTED is posted to mHandler1 so the
		// toast follows the same path as a network reply. A still-running earlier request is
		// interrupted before mThread is replaced.
		if (Tools.isNetworkConnected(this)) {
			if (mThread != null && mThread.isRunning()) {
				// 取消上一次的任务
				mThread.interrupt();
			}
			mThread = new GetDataThread(this, mHandler1, url, data);
			mThread.start();
			showProgressDialog();
		} else {
			mHandler1.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}
	/**
	 * Sends the grab request; it matches the details method except that replies go to mHandler and
	 * parse into mdata.
	 */
	protected void loadgetCaptchaData(String url) {
		if (Tools.isNetworkConnected(this)) {
			if (mThread != null && mThread.isRunning()) {
				// 取消上一次的任务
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
	 * Handles details replies. CommonMethod runs first for every message, so the progress dialog
	 * closes whatever the outcome. Unknown codes are treated like failures.
	 */
	private Handler mHandler1 = new Handler() {
		@SuppressWarnings("rawtypes")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			CommonMethod();
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:// 请求成功
				// GetDataThread was given data as the parse target, so the success object is cast
				// back to DriverGrabDetailsData before the views are filled.
				data = (DriverGrabDetailsData) msg.obj;
				waybillData();
				break;
			case ConstantsDef.MSG_NET_NOT_CONNECTED:// 网络异常
				Tools.showToast(DriverGrabDetailsActivity.this, getResources().getString(R.string.net_not_connected));
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				if (msg.obj != null) {// 数据请求错误时，msg.obj中存放错误信息
					Tools.showToast(DriverGrabDetailsActivity.this,
							msg.obj.toString());
				}
				break;
			default:
				if (msg.obj != null) {// 数据请求错误时，msg.obj中存放错误信息
					Tools.showToast(DriverGrabDetailsActivity.this,
							msg.obj.toString());
				}
				break;
			}
		}
	};
	/**
	 * Handles grab replies; each branch calls CommonMethod itself, so the dialog closes and the
	 * thread reference clears on every path.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("rawtypes")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:// 请求成功
				CommonMethod();
				mdata = (BaseData) msg.obj;
				Tools.showToast(DriverGrabDetailsActivity.this, "抢单成功！");
				// finish only schedules the close, so this Activity can still send the refresh
				// broadcast on the next line.
				finish();
				sendBroadcast(new Intent("com.brinevan.logistics.broadcast.refresh"));
				break;
			case ConstantsDef.MSG_NET_NOT_CONNECTED:// 网络异常
				CommonMethod();
				Tools.showToast(DriverGrabDetailsActivity.this, getResources().getString(R.string.net_not_connected));
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				CommonMethod();
				if (msg.obj != null) {// 数据请求错误时，msg.obj中存放错误信息
					Tools.showToast(DriverGrabDetailsActivity.this,
							msg.obj.toString());
				}
				break;
			default:
				CommonMethod();
				if (msg.obj != null) {// 数据请求错误时，msg.obj中存放错误信息
					Tools.showToast(DriverGrabDetailsActivity.this,
							msg.obj.toString());
				}
				break;
			}
		}
	};
	
	public void commonDialogTwoBtn(Context context, String title,
			String content, String nButtonName, String pButtonName) {
			// A null content shows no dialog at all, so the grab request is never sent.
			if (content == null) {
				return;
			}
			final GeneralDialogWithButton dialog = new GeneralDialogWithButton(this,
					R.style.Theme_GeneralDialog);
			dialog.setContent(content);
				dialog.showLeftButton(nButtonName, new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				dialog.showRightButton(pButtonName, new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						//如果未开启GPS
						if (!IsOpenGPS.isOPen(DriverGrabDetailsActivity.this)) {
							Tools.showToast(DriverGrabDetailsActivity.this,"只有开启GPS才能抢单，请开启<准确度高>GPS定位模式");
							IsOpenGPS.toOpenGPS(DriverGrabDetailsActivity.this);
						}else{
							url = Config.getInstance().getSingleGrab(getIntent().getStringExtra("planId").toString().trim());
							loadgetCaptchaData(url);
						}
						dialog.dismiss();
						Map<String, String> map1 = new HashMap<String, String>();// 统计
						Gson gson1 = new Gson();
						String parameter1 = gson1.toJson(map1);
						DataStatisticsConfig.request("Button_TBaffirm", parameter1,
								DriverGrabDetailsActivity.this);
					}
				});
				dialog.invisible();
				dialog.show();	
	}
	
	/**
	 * 公共方法
	 */
	private void CommonMethod() {
		// Stops and forgets the worker, so the next request starts from a null mThread and never
		// interrupts a finished one.
		dismissProgressDialog();
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}

	/**
	 * 隐藏进度框
	 */
	public void dismissProgressDialog() {
		// Does nothing when no request has ever shown the dialog.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * 显示进度框
	 */
	public void showProgressDialog() {
		// The dialog is created once and reused, so both requests show the same instance.
		if (mDialog == null) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.show();
	}

}
