/*
 * Shows a list of banks fetched from the server and hands the one the user taps back to the
 * activity that started it. onCreate starts a GetDataThread that fills a BankListData and posts
 * the result to mHandler. On success the handler swaps in the new data, refreshes MyAdapter and
 * only then installs the item click listener. A tap puts the bank's name and id into the result
 * intent and finishes. mdata is shared by the handler, the adapter and the click listener, so all
 * three read the list from the last successful reply.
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

public class BankListActivity extends Activity {
	private ListView list;
	private BankListData mdata = new BankListData();
	private GetDataThread mThread;
	private ProgressDialog mDialog;
	private String url;
	private MyAdapter adapter;
	
	/**
	 * Created on the main thread with the activity, so its messages run there from the queue; a
	 * reply is therefore handled only after onCreate has set up list and adapter.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			// Every reply ends the wait, so the dialog shown by LoadData goes on failures too.
			dismissProgressDialog();
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_FAIL:
				if (msg.obj != null) {
					Tools.showToast(BankListActivity.this, msg
							.obj.toString());
				}
				break;
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				// Drops the finished worker, so a later LoadData call sees mThread as null and may
				// start a new one.
				CommonMethod();
				// The reply's object replaces mdata, so the adapter and the click listener read
				// the new list from here on.
				mdata = (BankListData) msg.obj;
				adapter.notifyDataSetChanged();
				// The listener is installed only once data has arrived, so a tap indexes a loaded
				// list; a later success just replaces the listener.
				itemClick();
				break;
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				// 网络没连接
				Tools.showToast(BankListActivity.this,
						getResources().getString(R.string.net_not_connected));
				break;
			default:
				if (msg.obj != null) {
					Tools.showToast(BankListActivity.this, msg
							.obj.toString());
				}
				break;
			}
		}

	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_list);
		
		url = Config.getInstance().bankList();
		LoadData(url);
		
		list = (ListView) findViewById(R.id.list);
		list.setDivider(null);
		adapter = new MyAdapter(this);
		list.setAdapter(adapter);
		
		init();
	}
	private void init(){
		((RelativeLayout) findViewById(R.id.rlayout_phone))
		.setVisibility(View.GONE);
		TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		tv_title_content.setText("选择绑卡银行");
		final RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				BankListActivity.this.finish();
				
			}
		});
	}
	private void itemClick(){
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println("----------------------------我进来啦！！！！");
				Intent intent = new Intent();
				// position indexes straight into the bank list because the adapter shows its
				// entries in order, one row each; the caller reads bankName and id from the result
				// intent.
				intent.putExtra("bankName", mdata.getBankList().get(position).getBankName().toString());
				intent.putExtra("id", mdata.getBankList().get(position).getId().toString());
				BankListActivity.this.setResult(RESULT_OK, intent);
				BankListActivity.this.finish();
				
			}
		});
	}

	private void LoadData(String url) {
		if (Tools.isNetworkConnected(BankListActivity.this)) {
			// Starts a worker only when none is running; a thread that is no longer running but
			// still alive is interrupted and dropped first. While one runs, a repeat call does
			// nothing.
			if (mThread == null || !mThread.isRunning()) {
				if (mThread != null && mThread.isAlive()) {
					mThread.interrupt();
					mThread = null;
				}
				mThread = new GetDataThread(BankListActivity.this, mHandler,
						url, mdata);
				mThread.start();
				showProgressDialog();
			}
		} else {
			// Offline, no thread starts and the handler shows the not-connected toast instead.
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}

	}

	private void CommonMethod() {
		// 取消进度框
		dismissProgressDialog();
		// 停止线程
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}

	/**
	 * 隐藏进度框
	 */
	public void dismissProgressDialog() {
		if (mDialog != null)
			mDialog.dismiss();
	}

	/**
	 * 显示进度框
	 */
	public void showProgressDialog() {
		// The dialog is built on first use and reused for later loads.
		if (mDialog == null)
			mDialog = Tools.createProgressDialog(this);
		mDialog.show();
	}
	
	
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater = null;

		private MyAdapter(Context context) {
			// 根据context上下文加载布局
			this.mInflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {

			// A null bank list counts as empty, so the list shows no rows before the first
			// successful reply.
			return mdata.getBankList()==null?0:mdata.getBankList().size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the bank; the click listener reads banks from mdata
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			
			// Rows are recycled: a new view gets a ViewHolder stored as its tag, and a reused one
			// gives its holder back, so findViewById runs once per row view.
			if (convertView == null) {

				holder = new ViewHolder();
				// 根据自定义的Item布局加载布局
				convertView = mInflater.inflate(R.layout.bank_list, null);
				holder.iv_bank_icon = (SmartImageView) convertView
						.findViewById(R.id.iv_bank_icon);
				holder.tv_bank_name = (TextView) convertView
						.findViewById(R.id.tv_bank_name);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// The icon URL is the bank's image path appended to Config.PIC_DOMAIN.
			holder.iv_bank_icon.setImageUrl(Config.PIC_DOMAIN+mdata.getBankList().get(position).getBankImg());
			holder.tv_bank_name.setText(mdata.getBankList().get(position).getBankName().toString().trim());
			
			return convertView;
		}

		
	}
	

	static class ViewHolder {
		public SmartImageView iv_bank_icon;
		public TextView tv_bank_name;

	}
}
