/*
 * Fetches a task list for the stored user's mobile number and shows it in an XListView whose rows
 * open TaskDetailActivity. A fetch starts when the fragment becomes visible to the user, when a
 * broadcast with the task-list refresh action arrives, or on pull-to-refresh. Each fetch runs on a
 * GetDataThread that reports back through mHandler. The handler stops the thread and the dialog,
 * swaps in the new mData and tells Myadapter to redraw, so mData is the state shared between
 * network results, rows and clicks. The broadcast receiver is registered while the view is built
 * and unregistered in onDestroy.
 */
package com.brinevan.jingjiang.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.jingjiang.activity.TaskDetailActivity;
import com.brinevan.jingjiang.data.TaskListData;
import com.brinevan.jingjiang.util.JjConfig;
import com.brinevan.logistics.activity.impl.user.DriverLoginActivity;
import com.brinevan.logistics.fragment.WithTitleFragment;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.XListView;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 
 * 我的任务列表
 * 
 **/
public class MyTaskFragment extends WithTitleFragment implements
		View.OnClickListener, XListView.IXListViewListener {

	private View view;
	
	/**
	 * Latest result, replaced whole on each successful fetch and read by the adapter and the click
	 * listener; null until the first success, which the adapter treats as an empty list.
	 */
	private TaskListData mData;
	
	private XListView lv_my_task;
	private Myadapter adapter;
	
	/**
	 * Created in init and dismissed at once so it starts hidden; shown again before each fetch.
	 */
	private ProgressDialog mDialog;
	
	/**
	 * The fetch in flight, or null once the handler has taken its result; loadData interrupts a
	 * running one before replacing it.
	 */
	private GetDataThread mThread;
	private RefreshBroadcastReceiver refreshBroadcastReceiver;
	
	/**
	 * Gets every fetch result: what picks the branch, and obj carries either the parsed
	 * TaskListData or a text to toast.
	 */
	@SuppressLint("HandlerLeak") 
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Returns early when detached, because every branch below calls getActivity() for a
			// toast, an intent or finish().
			if (getActivity() == null) {
				return;
			}
			
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				CommonMethod();
				// Assigned before notifyDataSetChanged so the adapter counts and binds the new
				// list.
				mData = (TaskListData) msg.obj;
				adapter.notifyDataSetChanged();
				onLoad();
				break;
				
			case ConstantsDef.HAND_GET_DATA_FAIL:
				CommonMethod();
				
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				
				onLoad();
				break;
			
			// Toasts the text, opens DriverLoginActivity and finishes the host; unlike the other
			// branches, onLoad is not called.
			case 1005:
				CommonMethod();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				Intent intent = new Intent(getActivity(), DriverLoginActivity.class);
				startActivity(intent);
				getActivity().finish();
				break;
				
			default:
				CommonMethod();
				
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				
				onLoad();
				break;
			}
			
		}
	};

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_my_task, null);
		init(view);
		return view;
	}

	private void init(View view) {
		// Dismissed right after creation so the screen opens without a visible dialog.
		mDialog = Tools.createProgressDialog(getActivity());
		mDialog.dismiss();
		
		RelativeLayout rlayout_back = (RelativeLayout) view.findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(this);
		
		TextView tv_title = (TextView)view.findViewById(R.id.tv_title_content);
		tv_title.setText("任务列表");
		
		refreshBroadcastReceiver = new RefreshBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.brinevan.location.refresh.task.list");
		// Registered against the activity, so onDestroy must unregister it with the same activity.
		getActivity().registerReceiver(refreshBroadcastReceiver, intentFilter);
		
		lv_my_task = (XListView) view.findViewById(R.id.lv_my_task);
		adapter = new Myadapter();
		lv_my_task.setAdapter(adapter);
		lv_my_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
				// The click position is shifted down by one before indexing the work list, so
				// position 1 opens the first task.
				intent.putExtra("workId", mData.getWorkList().get(position - 1).getWorkId());
				intent.putExtra("orderCustomer", mData.getWorkList().get(position - 1).getOrderCustomer());
				startActivity(intent);
			}
		});
		lv_my_task.setXListViewListener(this);
		// The load-more footer is hidden; onLoadMore fetches nothing either way.
		lv_my_task.hideFoot();
	}

	private void loadData() {
		if (Tools.isNetworkConnected(getActivity())) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			
			String userMobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.mobile");
			// A null or blank mobile value falls back to the stored driver user name for the URL.
			if (userMobile == null || "".equals(userMobile.trim())) {
				userMobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
			}
			
			mThread = new GetDataThread(getActivity(), mHandler, 
					JjConfig.getInstance().getURL_taskList(userMobile),
					new TaskListData());
			
			showProgressDialog();
			mThread.start();
			
		} else {
			// When offline, no thread or dialog is started; the not-connected constant becomes the
			// toast text in the handler.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * 显示ProgressDialog
	 */
	public void showProgressDialog() {
		if (mDialog != null) {
			mDialog.show();
		}
	}
	
	/**
	 * Called first in every handler branch so the dialog closes and the finished thread is dropped
	 * before the result is used.
	 */
	private void CommonMethod() {
		dismissProgressDialog();
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}
	
	/**
	 * 隐藏ProgressDialog
	 */
	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlayout_back:
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setTitle(TextView title) {
	}

	@Override
	protected void backOnclick() {
		getActivity().finish();
	}

	@Override
	protected boolean backIsShow() {
		return true;
	}

	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Loads only when the fragment turns visible, not when it is hidden.
		if (isVisibleToUser) {
			loadData();
		}
	}

	private class Myadapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Null-safe: a missing result or work list gives zero rows, so getView is never asked
			// to bind one.
			return mData == null || mData.getWorkList() == null ? 0 : mData.getWorkList().size();
		}

		@Override
		public Object getItem(int position) {
			return mData == null || mData.getWorkList() == null ? null : mData
					.getWorkList().get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; clicks are resolved by position instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder;
			// Recycled rows keep their ViewHolder in the tag, so the lookups run only for new
			// rows.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_my_task, null);
				holder.tv_goods = (TextView) convertView.findViewById(R.id.tv_goods);
				holder.tv_start_address = (TextView) convertView.findViewById(R.id.tv_start_address);
				holder.tv_end_address = (TextView) convertView.findViewById(R.id.tv_end_address);
				holder.tv_master = (TextView) convertView.findViewById(R.id.tv_master);
				holder.tv_product = (TextView) convertView.findViewById(R.id.tv_product);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.tv_master.setText(mData.getWorkList().get(position).getOrderCustomer());
			holder.tv_product.setText(mData.getWorkList().get(position).getProduct());
			holder.tv_start_address.setText(mData.getWorkList().get(position).getStartAddr());
			holder.tv_end_address.setText(mData.getWorkList().get(position).getEndAddr());
			holder.tv_goods.setText(mData.getWorkList().get(position).getGoodsInfo());
			
			return convertView;
		}
	}

	class ViewHolder {
		TextView tv_goods;
		TextView tv_start_address;
		TextView tv_end_address;
		TextView tv_master;
		TextView tv_product;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Undoes the registration made in init.
		getActivity().unregisterReceiver(refreshBroadcastReceiver);
	}
	
	class RefreshBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.brinevan.location.refresh.task.list".equals(action)) {
				loadData();
			}
		}
	}
	
	@Override
	public void onRefresh() {
		if (Tools.isNetworkConnected(getActivity())) {
			// With a thread still referenced, the reference is only cleared and no fetch starts; a
			// later refresh then finds it null and loads.
			if (mThread != null) {
				mThread = null;
			} else {
				loadData();
			}
		} else {
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}

	@Override
	public void onLoadMore() {
		// Only reports lack of network; while connected nothing happens.
		if (!Tools.isNetworkConnected(getActivity())) {
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}
	
	/**
	 * Ends both list indicators and stamps the refresh time as year-month-day hours:minutes.
	 */
	private void onLoad() {
		lv_my_task.stopRefresh();
		lv_my_task.stopLoadMore();
		lv_my_task.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE).format(new Date()));
	}
}
