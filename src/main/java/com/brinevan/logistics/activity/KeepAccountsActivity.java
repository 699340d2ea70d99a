/*
 * Records one expense entry. On start, cost types are fetched in the background into typeData and
 * shown in a grid. The user picks a type, enters an amount and a remark, and can attach images
 * through ImageListActivity. Saving builds one URL from those inputs. It sends that URL through
 * UpLoadThread together with the collected image paths, or through GetDataThread when there are
 * none. Both report to mHandler, which clears the dialog and threads and then shows the outcome.
 */
package com.brinevan.logistics.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.CostTypeData;
import com.brinevan.logistics.data.KeepAccountsData;
import com.brinevan.logistics.data.ThInfoData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.net.UpLoadThread;
import com.brinevan.logistics.ui.RoundCornerImageView;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;

public class KeepAccountsActivity extends Activity implements
		View.OnClickListener {

	private EditText et_type;
	private EditText et_money;
	private LinearLayout liner_arrow;
	private TextView tv_save;
	private PopupWindow statusPopup;
	/**
	 * Receives the parsed save response. It is passed to GetDataThread and replaced by the object
	 * carried in an image-upload success message.
	 */
	private KeepAccountsData mData = new KeepAccountsData();
	/**
	 * Starts empty so the adapter count is 0 until typeHandler swaps in the loaded list.
	 */
	private CostTypeData typeData = new CostTypeData();
	private Myadapter adapter;
	private GridView gv_type;
	private EditText et_remark;
	private RoundCornerImageView iv_first_img;
	private RoundCornerImageView iv_second_img;
	private ArrayList<ThInfoData.ImageData> imArrayList;
	private ArrayList<String> imgAddList;
	private TextView tv_total_number;
	private LinearLayout liner_take_photo;
	/**
	 * Accumulates every image path returned from ImageListActivity. Its size decides which save
	 * path onClick takes.
	 */
	private ArrayList<String> mImgAddList;
	private UpLoadThread mUpThread;
	private GetDataThread mThread;
	private GetDataThread mGetDataThread;
	private ProgressDialog mDialog;
	private String url;
	/**
	 * Index of the grid item the user last picked. It is -1 until then, so getView highlights no
	 * item.
	 */
	private int position = -1;
	
	private String costId = ""; //费用类型id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keep_accounts);
		init();
	}

	private void init() {
		// Created once and dismissed here so it stays hidden until showProgressDialog is called.
		mDialog = Tools.createProgressDialog(KeepAccountsActivity.this);
		mDialog.dismiss();

		RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(this);
		TextView tv_title = (TextView) findViewById(R.id.tv_title_content);
		tv_title.setText("记账");
		et_type = (EditText) findViewById(R.id.et_type);
		et_money = (EditText) findViewById(R.id.et_money);
		liner_arrow = (LinearLayout) findViewById(R.id.liner_arrow);
		liner_arrow.setOnClickListener(this);
		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_save.setOnClickListener(this);
		// The type field is not focused by touch. Its text comes only from a grid pick, which also
		// sets costId.
		et_type.setFocusableInTouchMode(false);
		gv_type = (GridView) findViewById(R.id.gv_type);
		et_remark = (EditText) findViewById(R.id.et_remark);
		iv_first_img = (RoundCornerImageView) findViewById(R.id.iv_first_img);
		iv_second_img = (RoundCornerImageView) findViewById(R.id.iv_second_img);
		tv_total_number = (TextView) findViewById(R.id.tv_total_number);
		liner_take_photo = (LinearLayout) findViewById(R.id.liner_take_photo);
		liner_take_photo.setOnClickListener(this);
		adapter = new Myadapter();
		imArrayList = new ArrayList<ThInfoData.ImageData>();
		imgAddList = new ArrayList<String>();
		mImgAddList = new ArrayList<String>();
		// The fetch runs on a background thread and reports to typeHandler, so attaching the
		// adapter afterwards is fine. The grid shows nothing until the data arrives.
		loadData();
		gv_type.setAdapter(adapter);
		gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Stored so getView can mark this row as selected when notifyDataSetChanged
				// redraws the grid.
				KeepAccountsActivity.this.position = position;
				et_type.setText(typeData.getCostType().get(position)
						.getCostName());
				costId = typeData.getCostType().get(position).getCostId();
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlayout_back:
			finish();
			break;

		case R.id.tv_save:
			// Only the type text and the amount are required. The remark may be empty, and images
			// are optional.
			String type = et_type.getText().toString().trim();
			String money = et_money.getText().toString().trim();
			if ("".equals(type)) {
				Tools.showToast(KeepAccountsActivity.this, "请选择费用类型");
				break;
			}
			if ("".equals(money)) {
				Tools.showToast(KeepAccountsActivity.this, "请输入金额");
				break;
			}
			String remarkText = et_remark.getText().toString();
			// Only spaces are encoded before the remark goes into the URL. Other characters pass
			// through unchanged. For example, "fuel stop" becomes "fuel%20stop".
			String remark = remarkText.replaceAll(" ", "%20");
			if (mImgAddList != null && mImgAddList.size() > 0) {
				if (Tools.isNetworkConnected(KeepAccountsActivity.this)) {
					// A still-alive earlier upload is stopped and dropped, so only one upload
					// reports to mHandler.
					if (mUpThread != null && mUpThread.isAlive()) {
						mUpThread.interrupt();
						mUpThread = null;
					}
					url = Config.getInstance().saveAccountsPic(money, type,costId,remark);
					mUpThread = new UpLoadThread(mImgAddList, url, mHandler);
					mUpThread.start();
					showProgressDialog();
				} else {
					mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
				}
			} else {
				SaveAccounts(type, money, remark);
			}
			break;
		case R.id.liner_take_photo:
			Intent intent = new Intent(KeepAccountsActivity.this,
					ImageListActivity.class);
			// The list sent to ImageListActivity starts with one placeholder entry, followed by
			// one entry per already collected path. With two saved images, it holds three items.
			ArrayList<ThInfoData.ImageData> pathList = new ArrayList<ThInfoData.ImageData>();
			pathList.add(new ThInfoData.ImageData("添加图片"));
			if (mImgAddList != null && mImgAddList.size() > 0) {
				for (int i = 0; i < mImgAddList.size(); i++) {
					ThInfoData.ImageData data = new ThInfoData.ImageData();
					data.setFilepath(mImgAddList.get(i));
					pathList.add(data);
				}
			}
			intent.putExtra("ImageList", pathList);
			intent.putExtra("special", "1");
			intent.putExtra("type", "新增图片");
			// Request code 200 is not checked on return. onActivityResult handles any result that
			// carries an Intent.
			startActivityForResult(intent, 200);
			break;
		default:
			break;
		}
	}

	private void loadData() {
		if (Tools.isNetworkConnected(KeepAccountsActivity.this)) {
			// Stops a previous cost-type fetch before a new one replaces mThread.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			showProgressDialog();
			mThread = new GetDataThread(KeepAccountsActivity.this, typeHandler,
					Config.getInstance().getCostType(), typeData);
			mThread.start();
		} else {
			// Offline, the message goes to mHandler, whose MSG_NET_NOT_CONNECTED branch shows a
			// resource string and ignores msg.obj.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}

	
	/**
	 * Receives only cost-type fetch results. Every branch dismisses the dialog, and failures show
	 * msg.obj as a toast when it is present.
	 */
	private Handler typeHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				// The adapter reads typeData on each call, so replacing the reference and
				// notifying is enough to redraw the grid.
				typeData = (CostTypeData) msg.obj;
				adapter.notifyDataSetChanged();
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(KeepAccountsActivity.this, msg.obj.toString());
				}
				break;
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(KeepAccountsActivity.this, msg.obj.toString());
				}
				break;
			}
			
		};
	};
	/**
	 * Receives save results from both save threads and the offline signal. Each branch first calls
	 * CommonMethod so the dialog closes and both threads are released.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.UPLOAD_IMG_SUCCESS:
				CommonMethod();
				// An image-upload success carries the parsed response object, which replaces
				// mData. A plain save success (HAND_GET_DATA_SUCCESS) leaves mData as filled in by
				// GetDataThread.
				mData = (KeepAccountsData) msg.obj;
				Tools.commonDialogOneBtn(KeepAccountsActivity.this, "提示",
						"保存成功！", "我知道了", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Pressing the dialog button closes the screen, so after a success
								// the user cannot save the same entry twice from here.
								finish();
							}
						});
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				CommonMethod();
				Tools.commonDialogOneBtn(KeepAccountsActivity.this, "提示",
						"保存失败！" + (String) msg.obj, "我知道了");
				break;
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				CommonMethod();
				Tools.commonDialogOneBtn(KeepAccountsActivity.this, "提示",
						"保存成功！", "我知道了", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						});
				break;
			case ConstantsDef.UPLOAD_IMG_FAIL:
				CommonMethod();
				Tools.commonDialogOneBtn(KeepAccountsActivity.this, "提示",
						"上传失败！" + (String) msg.obj, "我知道了");
				break;

			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				CommonMethod();
				Tools.showToast(KeepAccountsActivity.this, getResources()
						.getString(R.string.net_not_connected));
				break;
			}
		};
	};

	/**
	 * Interrupts and clears both save threads so the null checks in onClick and SaveAccounts see
	 * no earlier request.
	 */
	private void CommonMethod() {
		dismissProgressDialog();
		if (mUpThread != null) {
			mUpThread.interrupt();
			mUpThread = null;
		}
		if (mGetDataThread != null) {
			mGetDataThread.interrupt();
			mGetDataThread = null;
		}
	}

	private void SaveAccounts(String type, String money, String remark) {
		if (Tools.isNetworkConnected(KeepAccountsActivity.this)) {
			// A new save starts only when no request is running. A thread that reports not running
			// but is still alive is interrupted and replaced.
			if (mGetDataThread == null || !mGetDataThread.isRunning()) {
				if (mGetDataThread != null && mGetDataThread.isAlive()) {
					mGetDataThread.interrupt();
					mGetDataThread = null;
				}
				// Uses the same URL builder as the image upload. Here the request is sent without
				// images, and the response is parsed into mData.
				String url = Config.getInstance().saveAccountsPic(money, type,costId,remark);
				mGetDataThread = new GetDataThread(KeepAccountsActivity.this,
						mHandler, url, mData);
				showProgressDialog();
				mGetDataThread.start();
			}
		} else {
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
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

	/**
	 * Builds the drop-down list of cost types on first use, then toggles it open or closed below
	 * parent. The focus, outside-touch and background settings are applied after every toggle.
	 */
	private void showWindow(View parent, CostTypeData data) {

		if (statusPopup == null) {
			LayoutInflater layoutInflater = (LayoutInflater) this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			View view = layoutInflater.inflate(R.layout.list_keep_accoounts,null);
			ListView lv_costs = (ListView) view.findViewById(R.id.lv_cost_type);

			// Replaces the shared adapter field with the list's own adapter. After this, later
			// notifyDataSetChanged calls refresh this list.
			adapter = new Myadapter();

			lv_costs.setAdapter(adapter);
			statusPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lv_costs.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					et_type.setText(typeData.getCostType().get(position)
							.getCostName());
					costId = typeData.getCostType().get(position).getCostId();
					// Picking a row flips that item's selected flag and fills the type and costId,
					// just like a grid pick.
					if(typeData.getCostType().get(position).isSelected()) {
						typeData.getCostType().get(position).setSelected(false);
					}else {
						typeData.getCostType().get(position).setSelected(true);
					}
					statusPopup.dismiss();
				}
			});
		}
		if (statusPopup.isShowing()) {
			statusPopup.dismiss();
		} else {
			statusPopup.showAsDropDown(parent);
		}
		statusPopup.setFocusable(true);
		statusPopup.setOutsideTouchable(true);
		statusPopup.setBackgroundDrawable(new BitmapDrawable());

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a returned Intent is handled. Its newly added paths are appended rather than
		// replacing the list, so repeated visits accumulate.
		if (data != null) {
			imArrayList = (ArrayList<ThInfoData.ImageData>) data
					.getSerializableExtra("ImageListAll");
			imgAddList = (ArrayList<String>) data
					.getSerializableExtra("ImageListAdd");
			mImgAddList.addAll(imgAddList);
			// At most two thumbnails are shown, while the counter reports the full total. For
			// example, with one image on the first return and two more on the second, the size is
			// 3, both previews are visible, and the counter shows 3.
			if (mImgAddList.size() >= 1) {
				Drawable drawable = new BitmapDrawable(mImgAddList.get(0));
				iv_first_img.setVisibility(View.VISIBLE);
				iv_first_img.setImageDrawable(drawable);
			}
			if (mImgAddList.size() >= 2) {
				Drawable drawable = new BitmapDrawable(mImgAddList.get(1));
				iv_first_img.setVisibility(View.VISIBLE);
				iv_second_img.setVisibility(View.VISIBLE);
				iv_second_img.setImageDrawable(drawable);
			}
			tv_total_number.setText("共"+mImgAddList.size()+"张图片");
		}
	}
	
	/**
	 * Caches a row's views in its tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView tv_cost_type;
		ImageView iv_type;

	}
	private class Myadapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns 0 while the data or its list is null, so getView is never asked for a row
			// before the data loads.
			return typeData != null && typeData.getCostType() != null ? typeData
					.getCostType().size()
					: 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns no item and no id. Click handlers read typeData by position instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View converView, ViewGroup parent) {
			ViewHolder holder;
			if (converView == null) {
				holder = new ViewHolder();
				converView = LayoutInflater.from(KeepAccountsActivity.this)
						.inflate(R.layout.popub_window_keep_accoounts, null);
				holder.tv_cost_type = (TextView) converView
						.findViewById(R.id.tv_money_oil);
				holder.iv_type = (ImageView) converView
						.findViewById(R.id.iv_type_money);
				converView.setTag(holder);
			} else {
				holder = (ViewHolder) converView.getTag();
			}
			holder.tv_cost_type.setText(typeData.getCostType().get(position)
					.getCostName());
			// Marks only the row matching the activity's chosen position. Every other row is
			// cleared, because recycled rows may still carry an old selected state.
			if (position == KeepAccountsActivity.this.position) {
				holder.iv_type.setSelected(true);
			} else {
				holder.iv_type.setSelected(false);
			}
			return converView;
		}

	}
}
