/*
 * Shows a list of banks fetched from the server and returns the tapped bank's name and id to the
 * caller as the activity result. onCreate starts a background GetDataThread that posts its outcome
 * to mHandler. On success the handler swaps in the new BankListData, refreshes the adapter and
 * enables item taps. A progress dialog covers the request and is dismissed on success or failure.
 */
package com.brinevan.logistics.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.BankListData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

public class DriverBankListActivity extends Activity {

	/**
	 * Starts as an empty object so the adapter can count zero rows before data arrives. It is
	 * passed to the thread, and on success it is replaced by the object the thread sends back.
	 */
	private BankListData mdata = new BankListData();
	private GetDataThread mThread;
	private String url;
	/**
	 * Created on the main thread, so every case here runs on the UI thread after onCreate has
	 * finished and list and adapter are set.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS: // 请求成功
				CommonMethod();
				// The reference must be swapped before notifyDataSetChanged so that getCount and
				// getView read the new list.
				mdata = (BankListData) msg.obj;
				adapter.notifyDataSetChanged();
				// Item taps are wired only after a successful load, so tapping before then does
				// nothing and there are never rows without data behind them.
				itemClick();
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL: // 请求失败
				// Clears the dialog and thread, and shows the server's message only when one was
				// sent.
				CommonMethod();
				if (msg.obj != null) {
					Tools.showToast(DriverBankListActivity.this, msg.obj.toString());
				}
				break;
			case ConstantsDef.MSG_NET_NOT_CONNECTED: // 网络未连接
				// No dialog was shown in this path, so only a toast is needed.
				Tools.showToast(DriverBankListActivity.this, getResources().getString(R.string.net_not_connected));
				break;

			default:
				if (msg.obj != null) {
					Tools.showToast(DriverBankListActivity.this, msg.obj.toString());
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_banklist);
		url = Config.getInstance().bankList();
		// Runs before list and adapter are assigned. This works because results come back through
		// mHandler, which cannot deliver until onCreate returns.
		LoadData(url);
		list = (ListView) findViewById(R.id.list);
		list.setDivider(null);
		adapter = new MyAdapter(DriverBankListActivity.this);
		list.setAdapter(adapter);
		init();
	}

	private void init() {
		TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		tv_title_content.setText("选择绑卡银行");
		RelativeLayout rlayout_phone = (RelativeLayout) findViewById(R.id.rlayout_phone);
		// The shared title bar's phone area is hidden on this screen; only back is active.
		rlayout_phone.setVisibility(View.GONE);

		RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaving this way sets no result, so the caller gets the default cancelled code
				// and no bank extras.
				finish();
			}
		});
	}
	
	private void itemClick()
	{
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				System.out.println("----------------------------银行列表！！！！");
				Intent intent = new Intent();
				// arg2 is the row position, which matches the index in getBankList because getView
				// fills rows by that same index.
				intent.putExtra("bankName", mdata.getBankList().get(arg2).getBankName().toString());
				intent.putExtra("id", mdata.getBankList().get(arg2).getId().toString());
				// The caller reads "bankName" and "id" from this intent when resultCode is
				// RESULT_OK.
				setResult(RESULT_OK, intent);  
				finish();
			}
		});
	}
	
	/**
	 * Starts a fetch only when none is running. A thread that is still alive but no longer running
	 * is interrupted and replaced first. Without a network it queues the not-connected message and
	 * starts no thread.
	 */
	private void LoadData(String url) {
		if (Tools.isNetworkConnected(DriverBankListActivity.this)) {
			if ((mThread == null) || !mThread.isRunning()) {
				if ((mThread != null) && mThread.isAlive()) {
					mThread.interrupt();
					mThread = null;
				}
				mThread = new GetDataThread(DriverBankListActivity.this, mHandler, url, mdata);
				mThread.start();
				showProgressDialog();
			}
		} else {
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}
	
	/**
	 * Shared cleanup for success and failure. It hides the progress dialog and interrupts and
	 * drops the thread, so the next LoadData can start a fresh one.
	 */
	private void CommonMethod() {
		dismissProgressDialog();
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}
	
	// 加载的样式
	private ProgressDialog mDialog;
	private ListView list;
	private MyAdapter adapter;

	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * Builds the dialog lazily once and then reuses it, so repeated loads do not stack dialogs.
	 */
	public void showProgressDialog() {
		if (mDialog == null) {
			mDialog = Tools.createProgressDialog(DriverBankListActivity.this);
		}
		mDialog.show();
	}

	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater = null;

		private MyAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null bank list counts as empty, so the list shows no rows before data arrives.
			return mdata.getBankList() == null ? 0 : mdata.getBankList().size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the bank entry; callers read from mdata by index
			// instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a row only when there is no recycled view, and keeps its child views in a
			// ViewHolder tag to skip findViewById on reuse.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_driver_banklist, null);
				holder.iv_bank_icon = (SmartImageView) convertView.findViewById(R.id.iv_bank_icon);
				holder.tv_bank_name = (TextView) convertView.findViewById(R.id.tv_bank_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The image URL is the configured picture domain followed by the bank's relative image
			// path.
			holder.iv_bank_icon.setImageUrl(Config.PIC_DOMAIN + mdata.getBankList().get(position).getBankImg());
			holder.tv_bank_name.setText(mdata.getBankList().get(position).getBankName().toString().trim());
			return convertView;
		}

	}

	static class ViewHolder {
		public SmartImageView iv_bank_icon;
		public TextView tv_bank_name;
	}
}
