/*
 * Shows a revenue ranking list loaded from the TCRevenueCharts URL. onCreate creates an empty
 * IncomelistData, starts the fetch through LoadData, and binds MyAdapter, which reads mdata's list
 * at draw time. The fetch runs on a GetDataThread that reports to mHandler. On success mdata is
 * replaced and the list redrawn. For every outcome except the offline one, CommonMethod closes the
 * dialog and drops the thread. Tapping the title's right text scrolls the list to the user's own
 * place, taken from the "rank" extra.
 */
package com.brinevan.logistics.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.platformtools.Log;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.IncomelistData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

public class IncomeListActivity extends Activity implements View.OnClickListener {
	private TextView title_right;
	private ListView list;
	private ProgressDialog mDialog;
	private MyAdapter adapter;
	private IncomelistData mdata;
	private String url;
	private GetDataThread mThread;
	private String myranking;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_income_list);
		// Must exist before init, because LoadData hands it to the thread and the adapter's
		// getCount reads it.
		mdata = new IncomelistData();
		list = (ListView) findViewById(R.id.list);
		init();
		// Setting the adapter after the fetch starts is still in time: replies are handled on the
		// main thread, and only after onCreate returns.
		adapter = new MyAdapter(this);
		list.setAdapter(adapter);
	}

	private void init() {
		url = Config.getInstance().TCRevenueCharts();
		LoadData(url);
		RelativeLayout mBack = (RelativeLayout) findViewById(R.id.rlayout_back);
		TextView tv = (TextView) findViewById(R.id.tv_title_content);
		tv.setText(this.getResources().getString(R.string.paihangbang));
		title_right = (TextView) findViewById(R.id.tv_title_right);
		myranking = getIntent().getStringExtra("rank");
		mBack.setOnClickListener(this);
		title_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlayout_back:
			finish();
			break;
		case R.id.tv_title_right:
			// Posted to the list's queue, so it runs after the current click has been handled. The
			// first visible child's top offset is kept, and the rank, counted from 1, becomes a
			// zero-based position: rank "7" selects row 6 at that offset. The extra must be a
			// decimal integer string, because parseInt throws on anything else.
			list.post(new Runnable() {

				@Override
				public void run() {
					list.requestFocusFromTouch();
					View v = list.getChildAt(0);
					int i = 0;
					if (v != null) {
						i = v.getTop(); // 获得第一项显示的位置（相对列表）
					}
					list.setSelectionFromTop(
							Integer.parseInt(IncomeListActivity.this.myranking)
									- 1, i);

				}
			});
			break;
		}

	}

	/**
	 * 连接网络
	 * 
	 * @param url
	 */
	private void LoadData(String url) {
		if (Tools.isNetworkConnected(this)) {
			// A new thread starts only when none is running, so a call during a load does nothing.
			// If the old thread is no longer running but still alive, it is interrupted and
			// dropped first.
			if (mThread == null || !mThread.isRunning()) {
				if (mThread != null && mThread.isAlive()) {
					mThread.interrupt();
					mThread = null;
				}
				mThread = new GetDataThread(this, mHandler, url, mdata);
				mThread.start();

				showProgressDialog();
			}
		} else {

			// Offline, no thread starts and no dialog is shown; the handler only toasts the
			// net_not_connected string.
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}

	}

	/**
	 * Created on the main thread, so replies are handled there. The offline branch neither
	 * dismisses the dialog nor clears the thread.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				CommonMethod();
				// The reply replaces mdata before the redraw, so the adapter reads the new object
				// from here on.
				mdata = (IncomelistData) msg.obj;
				adapter.notifyDataSetChanged();
				break;

			case ConstantsDef.HAND_GET_DATA_FAIL:// 错误
				CommonMethod();
				if (msg.obj != null) {
					Tools.showToast(IncomeListActivity.this, msg.obj.toString());
				}
				break;

			case ConstantsDef.MSG_NET_NOT_CONNECTED:// 网络问题
				Tools.showToast(
						IncomeListActivity.this,
						IncomeListActivity.this.getResources().getString(
								R.string.net_not_connected));
				break;
			default:
				CommonMethod();
				if (msg.obj != null) {
					Tools.showToast(IncomeListActivity.this, msg.obj.toString());
				}
				break;
			}
		}
	};

	/**
	 * 公共的方法
	 */
	private void CommonMethod() {
		// Shared cleanup after a reply: it closes the dialog and interrupts and forgets the
		// thread, so a later LoadData can start a new one.
		dismissProgressDialog();
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}

	/**
	 * 关闭加载进度框
	 */
	public void dismissProgressDialog() {
		if (null != mDialog) {
			mDialog.dismiss();
		}
	}

	/**
	 * 显示加载圈
	 */
	public void showProgressDialog() {
		// Created on first use and reused afterwards.
		if (null == mDialog) {
			mDialog = Tools.createProgressDialog(this);
		}
		if (null != mDialog) {
			mDialog.show();
		}
	}

	@Override
	protected void onDestroy() {
		// The loading dialog goes with the screen; a reply still on its way only dismisses it again.
		CommonMethod();
		super.onDestroy();
	}

	// 适配器
	public class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater = null;

		private MyAdapter(Context context) {
			// 根据context上下文加载布局
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Zero when the list is absent; otherwise one row per ranking entry.
			return mdata.getRevenueChartsLit() == null ? 0 : mdata
					.getRevenueChartsLit().size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId both return the position itself.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {

				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.list_income_item, null);
				holder.tv_list_minci = (TextView) convertView
						.findViewById(R.id.tv_list_minci);
				holder.tv_list_userID = (TextView) convertView
						.findViewById(R.id.tv_list_userID);
				holder.tv_list_zongyunliang = (TextView) convertView
						.findViewById(R.id.tv_list_zongyunliang);
				holder.tv_list_zongshouyi = (TextView) convertView
						.findViewById(R.id.tv_list_zongshouyi);
				// The layout's own text colours are saved at inflation, before any row can turn
				// them red.
				holder.userIDColors = holder.tv_list_userID.getTextColors();
				holder.zongyunliangColors = holder.tv_list_zongyunliang.getTextColors();
				holder.zongshouyiColors = holder.tv_list_zongshouyi.getTextColors();

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_list_minci.setText(mdata.getRevenueChartsLit()
					.get(position).getRank());
			holder.tv_list_userID.setText(mdata.getRevenueChartsLit()
					.get(position).getUserName());
			holder.tv_list_zongyunliang.setText(mdata.getRevenueChartsLit()
					.get(position).getSumWeight());
			
			// The fourth column shows the entry's getExpiryDate value.
			holder.tv_list_zongshouyi.setText(mdata.getRevenueChartsLit()
					.get(position).getExpiryDate());

			// The first five rows each get their own badge shape, shape_color1 to shape_color5,
			// with white text. Every later row shares shape_color6 with black text; for example,
			// position 5, the sixth row, is black.
			if(position == 0){
				holder.tv_list_minci.setBackgroundResource(R.drawable.shape_color1);
				holder.tv_list_minci.setTextColor(Color.WHITE);
			}else if(position == 1){
				holder.tv_list_minci.setBackgroundResource(R.drawable.shape_color2);
				holder.tv_list_minci.setTextColor(Color.WHITE);
			}else if(position == 2){
				holder.tv_list_minci.setBackgroundResource(R.drawable.shape_color3);
				holder.tv_list_minci.setTextColor(Color.WHITE);
			}else if(position == 3){
				holder.tv_list_minci.setBackgroundResource(R.drawable.shape_color4);
				holder.tv_list_minci.setTextColor(Color.WHITE);
			}else if(position == 4){
				holder.tv_list_minci.setBackgroundResource(R.drawable.shape_color5);
				holder.tv_list_minci.setTextColor(Color.WHITE);
			}else{
				holder.tv_list_minci.setBackgroundResource(R.drawable.shape_color6);
				holder.tv_list_minci.setTextColor(Color.BLACK);
			}
			// Rows whose isSelf is "1" turn red. All other rows restore the saved colours, because
			// a recycled view may still be red from an earlier self row.
			if ("1".equals(mdata.getRevenueChartsLit().get(position).getIsSelf())) {
				holder.tv_list_userID.setTextColor(Color.RED);
				holder.tv_list_zongyunliang.setTextColor(Color.RED);
				holder.tv_list_zongshouyi.setTextColor(Color.RED);
				} else {
					holder.tv_list_userID.setTextColor(holder.userIDColors);
					holder.tv_list_zongyunliang.setTextColor(holder.zongyunliangColors);
					holder.tv_list_zongshouyi.setTextColor(holder.zongshouyiColors);
					Log.i("flag", "为0不操作");
					}
			return convertView;
		}
	}

	/**
	 * Per-row cache of views plus the text colours they had when inflated; being static, it holds
	 * no reference to the activity.
	 */
	static class ViewHolder {
		public TextView tv_list_minci;
		public TextView tv_list_userID;
		public TextView tv_list_zongyunliang;
		public TextView tv_list_zongshouyi;
		public ColorStateList userIDColors;
		public ColorStateList zongyunliangColors;
		public ColorStateList zongshouyiColors;
	}

}
