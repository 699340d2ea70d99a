/*
 * A fee details screen for one waybill and loading bill. It loads the fee entries, the return-slip
 * weight and two image lists over the network and shows them in three editable fields and two
 * photo counters. The user can edit the amounts and open an image list screen for either photo
 * group, then submit. onStart calls loadData, which runs a GetDataThread whose results reach
 * mHandler. submitStatus writes the field values back into mData, serializes them as a JSON array
 * into the submit URL, and lets mHandler_submit close the screen on success. mThread is shared by
 * both requests, so starting one interrupts the other if it is still running.
 */
package com.brinevan.logistics.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.ThInfoData;
import com.brinevan.logistics.data.ThInfoData.ImageData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.ClearEditText;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class FeiYongDetailsActivity extends Activity implements OnClickListener {
	/**
	 * Holds the one background request in flight; loadData and submitStatus each interrupt a live
	 * one before replacing it.
	 */
	private GetDataThread mThread;
	private ProgressDialog mDialog;
	/**
	 * Replaced by the object delivered in each successful load message; submitStatus reads its fee
	 * entries as the base for the submitted JSON.
	 */
	private ThInfoData mData;
	/**
	 * Passed to the submit thread as its result holder and overwritten with the success message's
	 * object.
	 */
	private ThInfoData mData_sec;
	private TextView tv_fandan_qc, tv_feiyong_qc, tv_fandan_imgadd,
			tv_feiyong_imgadd, tv_title_content,tv_fandan_imgnumber,tv_feiyong_imgnumber;
	private TextView tv_feiyong_id, tv_feiyong_submit;
	private ImageView iv_title_left;
	private LinearLayout backLayout;

	/**
	 * Stays 0 until the first successful load has filled the three input fields, then becomes 1 so
	 * that later reloads from onStart only refresh the photo counters and keep the user's edits.
	 */
	private int falg;
	private ClearEditText tv_chuku_number, tv_jiaban_number,tv_fandanliang_number;
	private RelativeLayout fandan, feiyong;
	private String waybillId,loadingBilldId,customerId,userId;
	private PrefsUtils prefsUtils;

	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	public void showProgressDialog() {
		if (mDialog != null) {
			mDialog.show();
		}
	}

	/**
	 * The customer and user ids come from preferences and the bill ids come from the launching
	 * intent; all four must be set before initView, which shows waybillId, and before onStart
	 * builds the request URLs.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feiyong);
		prefsUtils = PrefsUtils.getInstance();
		customerId = prefsUtils.getValueFromKey("com.brinevan.logistics.transId");
		userId = prefsUtils.getValueFromKey("com.brinevan.logistics.driveruserId");
		Intent intent = getIntent();
		waybillId = intent.getStringExtra("waybillId");
		loadingBilldId = intent.getStringExtra("loadingBilldId");
		mData = new ThInfoData();
		mData_sec = new ThInfoData();
		initView();
	}

	/**
	 * Runs on every return to the foreground, for example after ImageListActivity closes, so the
	 * photo counts reflect images added there.
	 */
	protected void onStart() {
		super.onStart();
		loadData();
	}

	/**
	 * Besides finding views, this creates the progress dialog that loadData and submitStatus show,
	 * and installs the suffix-toggling focus listeners.
	 */
	private void initView() {
		mDialog = Tools.createProgressDialog(this);
		tv_fandan_qc = (TextView) findViewById(R.id.tv_fandan_qc);
		tv_feiyong_qc = (TextView) findViewById(R.id.tv_feiyong_qc);
		tv_feiyong_id = (TextView) findViewById(R.id.tv_feiyong_id);
		tv_feiyong_submit = (TextView) findViewById(R.id.tv_feiyong_submit);
		tv_feiyong_imgadd = (TextView) findViewById(R.id.tv_feiyong_imgadd);
		tv_feiyong_imgnumber = (TextView) findViewById(R.id.tv_feiyong_imgnumber);
		tv_fandan_imgadd = (TextView) findViewById(R.id.tv_fandan_imgadd);
		tv_fandan_imgnumber = (TextView) findViewById(R.id.tv_fandan_imgnumber);
		fandan = (RelativeLayout) findViewById(R.id.tv_fandan_img);
		feiyong = (RelativeLayout) findViewById(R.id.tv_feiyong_img);
		backLayout = (LinearLayout) findViewById(R.id.back);
		tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		iv_title_left = (ImageView) findViewById(R.id.iv_title_left);

		tv_chuku_number = (ClearEditText) findViewById(R.id.tv_chuku_number);
		tv_jiaban_number = (ClearEditText) findViewById(R.id.tv_jiaban_number);
		tv_fandanliang_number = (ClearEditText) findViewById(R.id.tv_fandanliang_number);

		// On focus the 元 suffix is stripped so the user edits the bare number, and the text moves
		// left; on blur it moves right and 元 is appended again. For example, "120元" becomes "120"
		// when focused and returns to "120元" on blur, while an empty field stays empty.
		tv_chuku_number.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1) {
					tv_chuku_number
							.setClearIconVisible(tv_chuku_number.getText()
									.length() > 0 || tv_chuku_number.getText().length()==0 ? true
									: false);
					tv_chuku_number.setGravity(Gravity.LEFT);
					if (tv_chuku_number.getText().toString().contains("元")) {
						String num = tv_chuku_number.getText().toString()
								.replace("元", "");
						tv_chuku_number.setText(num);
					} else {
						tv_chuku_number.setText(tv_chuku_number.getText()
								.toString());
					}
				} else {
					tv_chuku_number.setClearIconVisible(false);
					tv_chuku_number.setGravity(Gravity.RIGHT);
					if (tv_chuku_number.getText().length() > 0) {
						// Text that already holds 元 is left as is on blur, so the suffix is not
						// doubled.
						if (tv_chuku_number.getText().toString().contains("元")) {
							tv_chuku_number.setText(tv_chuku_number.getText()
									.toString());
						} else {
							tv_chuku_number.setText(tv_chuku_number.getText()
									.toString() + "元");
						}
					}
				}
			}
		});
		
		// Same focus handling as the storage field, for the overtime amount in 元.
		tv_jiaban_number.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1) {
					tv_jiaban_number.setClearIconVisible(tv_jiaban_number.getText().length() > 0 || tv_jiaban_number.getText().length()==0? true : false);
					tv_jiaban_number.setGravity(Gravity.LEFT);
					if (tv_jiaban_number.getText().toString().contains("元")) {
						String num = tv_jiaban_number.getText().toString().replace("元", "");
						tv_jiaban_number.setText(num);
					} else {
						tv_jiaban_number.setText(tv_jiaban_number.getText().toString());
					}
				} else {
					tv_jiaban_number.setClearIconVisible(false);
					tv_jiaban_number.setGravity(Gravity.RIGHT);
					if (tv_jiaban_number.getText().toString().length() > 0) {
						tv_jiaban_number.setText(tv_jiaban_number.getText().toString()+ "元");
						
					}
				}
			}
		});
		
		
		
		// Same focus handling for the return-slip weight, using the 吨 suffix instead of 元.
		tv_fandanliang_number.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1) {
					tv_fandanliang_number.setClearIconVisible(tv_fandanliang_number.getText().length() > 0 || tv_fandanliang_number.getText().length()==0 ? true : false);
					tv_fandanliang_number.setGravity(Gravity.LEFT);
					if (tv_fandanliang_number.getText().toString().contains("吨")) {
						String num = tv_fandanliang_number.getText().toString().replace("吨", "");
						tv_fandanliang_number.setText(num);
					} else {
						tv_fandanliang_number.setText(tv_fandanliang_number.getText().toString());
					}
				} else {
					tv_fandanliang_number.setClearIconVisible(false);
					tv_fandanliang_number.setGravity(Gravity.RIGHT);
					if (tv_fandanliang_number.getText().length() > 0) {
						tv_fandanliang_number.setText(tv_fandanliang_number.getText().toString()+"吨");
						
					}
				}
			}
		});
		

		tv_fandan_qc.setText(Html.fromHtml("<u>点击清除内容重新输入</u>"));
		tv_feiyong_qc.setText(Html.fromHtml("<u>点击清除内容重新输入</u>"));

		tv_fandan_imgadd.setText("添加照片:");
		tv_feiyong_imgadd.setText("添加照片:");
		// Gives the fresh mData empty image lists so the counters below can show "(0)" before the
		// first load arrives.
		if (mData.getFdImageList()==null) {
			mData.setFdImageList(new ArrayList<ThInfoData.ImageData>());
		}
		if (mData.getFeeImageList()==null) {
			mData.setFeeImageList(new ArrayList<ThInfoData.ImageData>());
		}
		tv_fandan_imgnumber.setText("("+ mData.getFdImageList().size()+")");
		tv_feiyong_imgnumber.setText("("+mData.getFeeImageList().size()+")");
		
		tv_title_content.setText("费用详情");
		tv_feiyong_id.setText(waybillId);
		tv_fandan_qc.setOnClickListener(this);
		tv_feiyong_qc.setOnClickListener(this);
		tv_feiyong_submit.setOnClickListener(this);
		iv_title_left.setOnClickListener(this);
		fandan.setOnClickListener(this);
		feiyong.setOnClickListener(this);
		backLayout.setOnClickListener(this);

	}

	/**
	 * The soft keyboard is hidden for all three inputs before any action, so whichever field holds
	 * focus loses its keyboard.
	 */
	public void onClick(View arg0) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(tv_chuku_number.getWindowToken(), 0); //强制隐藏键盘
		imm.hideSoftInputFromWindow(tv_fandanliang_number.getWindowToken(), 0); //强制隐藏键盘
		imm.hideSoftInputFromWindow(tv_jiaban_number.getWindowToken(), 0); //强制隐藏键盘
		switch (arg0.getId()) {
		// The list sent to ImageListActivity starts with a placeholder ImageData built from a
		// fixed label, followed by the current fee images, so three stored images give a list of
		// four. "uploaded_file" is "fee" here and "fd" in the return-slip branch.
		case R.id.tv_feiyong_img:
			Intent intent1 = new Intent(FeiYongDetailsActivity.this,
					ImageListActivity.class);
			intent1.putExtra("waybillId", waybillId);
			intent1.putExtra("loadingBilldId", loadingBilldId);
			intent1.putExtra("uploaded_file", "fee");
			intent1.putExtra("type", "费用");
			ArrayList<ImageData> pathList1 = new ArrayList<ImageData>();
			pathList1.add(new ImageData("添加图片"));
			if (mData.getFeeImageList() != null
					&& mData.getFeeImageList().size() > 0) {
				for (int i = 0; i < mData.getFeeImageList().size(); i++) {
					pathList1.add(mData.getFeeImageList().get(i));
				}
			}
			intent1.putExtra("ImageList", pathList1);
			startActivity(intent1);
			break;
		case R.id.tv_fandan_img:
			Intent intent = new Intent(FeiYongDetailsActivity.this,
					ImageListActivity.class);
			intent.putExtra("waybillId", waybillId);
			intent.putExtra("loadingBilldId", loadingBilldId);
			intent.putExtra("uploaded_file", "fd");
			ArrayList<ImageData> pathList = new ArrayList<ImageData>();
			pathList.add(new ImageData("添加图片"));
			if (mData.getFdImageList() != null
					&& mData.getFdImageList().size() > 0) {
				for (int i = 0; i < mData.getFdImageList().size(); i++) {
					pathList.add(mData.getFdImageList().get(i));
				}
			}
			intent.putExtra("type", "返单");
			intent.putExtra("ImageList", pathList);
			startActivity(intent);
			break;
		case R.id.iv_title_left:
			finish();
			break;
		// Clears only the weight field, while the fee branch below clears both amount fields.
		case R.id.tv_fandan_qc:
			tv_fandanliang_number.setText("");
			break;
		case R.id.tv_feiyong_qc:
			tv_chuku_number.setText("");
			tv_jiaban_number.setText("");
			break;
		// An encoding failure from submitStatus is only printed, so no request is sent and no
		// dialog is shown.
		case R.id.tv_feiyong_submit:
			try {
				submitStatus();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}

	}
	
	
	/**
	 * Receives the submit thread's result. On success it shows a toast and finishes the activity;
	 * any other message dismisses the dialog and shows msg.obj as a toast when one is present.
	 */
	private Handler mHandler_submit = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS: {
				dismissProgressDialog();
				Tools.showToast(FeiYongDetailsActivity.this, "操作成功!");
				mData_sec=(ThInfoData) msg.obj;
				FeiYongDetailsActivity.this.finish();
				break;
			}
			case ConstantsDef.HAND_GET_DATA_FAIL: {
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(FeiYongDetailsActivity.this, msg.obj.toString());
				}
				break;
			}
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(FeiYongDetailsActivity.this, msg.obj.toString());
				}
				break;
			}
		}
	};
	
	
	/**
	 * Entries of type STORAGE_FEE and OVERTIME_FEE take their feeAmount from the matching field
	 * with 元 removed, so "120元" is sent as "120". Entries of other types keep the loaded amount.
	 * Each entry is written as an object with feeTypeName, feeId, feeAmount and feeType string
	 * fields.
	 */
	private void submitStatus() throws UnsupportedEncodingException {
		if (Tools.isNetworkConnected(FeiYongDetailsActivity.this)) {
			// Stops a load or submit still running, so its handler does not report a stale result.
			if (mThread != null && mThread.isAlive()) {
				mThread.interrupt();
				mThread = null;
			}
			
			StringBuffer sBuffer=new StringBuffer();
			sBuffer.append("[");
				for (int i = 0; i < mData.getData().size(); i++) {
					if (mData.getData().get(i).getFeeType().equals("STORAGE_FEE")) {
						String num = tv_chuku_number.getText().toString().replace("元", "");
						mData.getData().get(i).setFeeAmount(num);
					}else if(mData.getData().get(i).getFeeType().equals("OVERTIME_FEE")){
						String num = tv_jiaban_number.getText().toString().replace("元", "");
						mData.getData().get(i).setFeeAmount(num);
					}
					// A comma follows every object, and the one after the last object is removed
					// below.
					sBuffer.append("{\"feeTypeName\":\""+mData.getData().get(i).getFeeTypeName()+"\",\"feeId\":\""+mData.getData().get(i).getFeeId()+"\",\"feeAmount\":\""+mData.getData().get(i).getFeeAmount()+"\",\"feeType\":\""+mData.getData().get(i).getFeeType()+"\"},");
				}
			// drop the trailing comma after the last entry, if any
			int lastComma = sBuffer.lastIndexOf(",");
			// Only the comma after the final "}" is removed, so two entries give "[{...},{...}]".
			// With no entries the buffer is just "[" and has no comma, which yields "[]".
			if (lastComma >= 0) {
				sBuffer.replace(lastComma, lastComma+1, "");
			}
			sBuffer.append("]");
			 // The JSON array is URL-encoded as UTF-8 because it travels inside the request URL
			 // built by Config.
			 String data_submit = URLEncoder.encode(sBuffer.toString(), "UTF-8");
			// The weight is sent without its 吨 suffix, so "3.5吨" becomes "3.5".
			String lo_number = tv_fandanliang_number.getText().toString().replace("吨", "");
			
			
			String url = Config.getInstance().getURL_submitThInfo(customerId,userId, waybillId, loadingBilldId, data_submit,lo_number);
			 mThread = new GetDataThread(this, mHandler_submit, url,mData_sec);
			mThread.start();
			
			// The dialog stays up until mHandler_submit dismisses it for any message it receives.
			showProgressDialog();

		} else {
			// Without a network the message goes to mHandler, whose default branch dismisses the
			// dialog and shows the not-connected text.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
		
	}
	

	/**
	 * Interrupts a running request, shows the dialog, and starts a thread that delivers the parsed
	 * result to mHandler; offline it posts the not-connected message instead.
	 */
	private void loadData() {
		if (Tools.isNetworkConnected(this)) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			showProgressDialog();
			mThread = new GetDataThread(this, mHandler, Config.getInstance().getURL_getThInfo(customerId,userId, waybillId, loadingBilldId), mData);
			mThread.start();
		} else {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}

	}

	/**
	 * Receives load results on the main thread. Success replaces mData with the delivered object,
	 * fills the fields only on the first load, and refreshes both counters on every load.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS: {
				dismissProgressDialog();
				// After this assignment the fee entries, weight and image lists used by onClick
				// and submitStatus all come from the latest response.
				mData=(ThInfoData) msg.obj;
				if (falg==0) {
					for (int i = 0; i < mData.getData().size(); i++) {
						if (mData.getData().get(i).getFeeType().equals("STORAGE_FEE")) {
							// An amount equal to "0" leaves its field untouched, and any other
							// value is shown with 元 appended, so "0" shows nothing and "80" shows
							// "80元".
							if (!mData.getData().get(i).getFeeAmount().equals("0")) {
								tv_chuku_number.setText(mData.getData().get(i).getFeeAmount()+"元");
							}
						}else if (mData.getData().get(i).getFeeType().equals("OVERTIME_FEE")) {
							if (!mData.getData().get(i).getFeeAmount().equals("0")) {
								tv_jiaban_number.setText(mData.getData().get(i).getFeeAmount()+"元");
							}
						}
					}
					// The weight follows the same rule with the 吨 suffix.
					if (!mData.getFdWeight().equals("0")) {
						tv_fandanliang_number.setText(mData.getFdWeight()+"吨");
					}
					falg=1;
				}
				// Runs on every successful load whatever falg is, so images added in
				// ImageListActivity show up when this screen starts again.
				tv_fandan_imgnumber.setText("("+mData.getFdImageList().size()+")");
				tv_feiyong_imgnumber.setText("("+mData.getFeeImageList().size()+")");
				break;
			}
			case ConstantsDef.HAND_GET_DATA_FAIL: {
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(FeiYongDetailsActivity.this, msg.obj.toString());
				}
				break;
			}
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(FeiYongDetailsActivity.this, msg.obj.toString());
				}
				break;
			}
		}
	};

}
