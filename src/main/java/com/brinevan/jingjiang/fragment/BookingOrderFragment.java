/*
 * Shows the reservation list in a pull-to-refresh list and opens a detail screen for a chosen
 * entry. loadData shows a progress dialog and starts a GetDataThread for the reservation URL,
 * passing mData and mHandler. mHandler's messages end the request through CommonMethod and then
 * either replace mData, toggle the empty hint and redraw the adapter, or show a toast, or send the
 * user to login. Loads start whenever the fragment becomes visible, on pull-to-refresh and on the
 * refresh broadcast. The adapter reads mData when drawing and when tapped, so mData is the state
 * they all share.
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
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.jingjiang.activity.OrderDetailActivity;
import com.brinevan.jingjiang.data.ReceiveOrderData;
import com.brinevan.jingjiang.util.JjConfig;
import com.brinevan.logistics.activity.impl.user.DriverLoginActivity;
import com.brinevan.logistics.fragment.WithTitleFragment;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.XListView;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BookingOrderFragment extends WithTitleFragment implements
		View.OnClickListener, XListView.IXListViewListener {
	private View view;

	private GetDataThread mThread;

	private ProgressDialog mDialog;
	/**
	 * Reassigned on every successful response and never left null, because a null payload becomes
	 * an empty ReceiveOrderData.
	 */
	private ReceiveOrderData mData = new ReceiveOrderData();

	private XListView lv_money_list;

	private Myadapter adapter;

	private RefreshBroadcastReceiver refreshBroadcastReceiver;
	private TextView tv_no_list;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each branch calls CommonMethod (1005 only while attached to an activity), all but
			// 1005 also call onLoad, and only success replaces mData; a message with a null obj
			// shows no toast.
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				CommonMethod();
				mData = msg.obj != null ? (ReceiveOrderData) msg.obj : new ReceiveOrderData();
				// The empty hint is hidden when the new list has entries and shown otherwise; the
				// adapter is always notified.
				if(mData.getReservationList()!=null&&mData.getReservationList().size()!=0){
					tv_no_list.setVisibility(View.GONE);
				} else {
					tv_no_list.setVisibility(View.VISIBLE);
				}
				adapter.notifyDataSetChanged();
				onLoad();
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				CommonMethod();
				onLoad();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			case 1005:
				// Skips everything when detached, since showing the toast, starting the login
				// screen and finishing all need an activity.
				if (getActivity() == null) {
					break;
				}
				// 登录失效,返回登录页
				CommonMethod();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				// This branch skips onLoad; the host activity is finished after login is started.
				Intent intent = new Intent(getActivity(),
						DriverLoginActivity.class);
				startActivity(intent);
				getActivity().finish();
				break;
			default:
				CommonMethod();
				onLoad();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			}
		}
	};

	
	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_receive_order, null);
		init(view);
		return view;
	
	}

	private void init(View view) {
		// The dialog is created hidden here and is shown only by showProgressDialog when a load
		// starts.
		mDialog = Tools.createProgressDialog(getActivity());
		mDialog.dismiss();
		RelativeLayout rlayout_back = (RelativeLayout) view
				.findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(this);
		TextView tv_title_content = (TextView) view
				.findViewById(R.id.tv_title_content);
		tv_title_content.setText("预约清单");
		lv_money_list = (XListView) view.findViewById(R.id.lv_money_list);
		lv_money_list.setXListViewListener(this);
		adapter = new Myadapter();
		lv_money_list.setAdapter(adapter);
		// Unregisters a receiver left by an earlier init call on this fragment instance, so a
		// recreated view does not leave two receivers that both reload on one broadcast.
		if (refreshBroadcastReceiver != null) {
			getActivity().unregisterReceiver(refreshBroadcastReceiver);
		}
		refreshBroadcastReceiver = new RefreshBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		// Same action string as the check in RefreshBroadcastReceiver; registered on the host
		// activity, replacing any earlier one, and removed in onDestroy.
		intentFilter.addAction("com.brinevan.logistics.broadcast.refresh");
		getActivity().registerReceiver(refreshBroadcastReceiver, intentFilter);
		tv_no_list = (TextView) view.findViewById(R.id.tv_no_list);
		// Hides the list's load-more footer.
		if (lv_money_list != null) {
			lv_money_list.hideFoot();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Reloads on every switch to visible, not only the first time.
		if (isVisibleToUser) {
			loadData();

		}
	}

	private void loadData() {
		if (Tools.isNetworkConnected(getActivity())) {
			// A request still running is interrupted before mThread is replaced, so at most one
			// thread is tracked at a time.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(getActivity(), mHandler,
					JjConfig.getInstance().getURL_reservationList(), mData);
			showProgressDialog();
			mThread.start();
		} else {
			// When offline, no thread is started and no dialog is shown; the message carries the
			// not-connected text as obj for the handler to toast.
			Message msg = Message.obtain();
			msg.what = 0x04;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}

	public void showProgressDialog() {
		if (mDialog != null) {
			mDialog.show();
		}
	}

	/**
	 * Shared end-of-request step that hides the dialog and interrupts and drops the thread, so a
	 * later onRefresh sees mThread as null and starts a new load.
	 */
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
	public void onRefresh() {
		// While a request is still tracked, a pull only clears mThread instead of starting
		// another, and the next pull then calls loadData.
		if (Tools.isNetworkConnected(getActivity())) {
			if (mThread != null) {
				mThread = null;
			} else {
				loadData();
			}
		} else {
			// Unlike the message from loadData, this offline message has no obj, so no toast is
			// shown.
			mHandler.sendEmptyMessage(0x04);
		}
	}

	/**
	 * Stops both indicators and stamps the refresh time at minute precision in yyyy-MM-dd HH:mm
	 * form.
	 */
	private void onLoad() {
		lv_money_list.stopRefresh();
		lv_money_list.stopLoadMore();
		lv_money_list.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINESE).format(new Date()));
	}

	@Override
	public void onLoadMore() {
		if (Tools.isNetworkConnected(getActivity())) {

		} else {
			mHandler.sendEmptyMessage(0x04);
		}
	}

	private class Myadapter extends BaseAdapter {

		@Override
		public int getCount() {

			// A null list counts as zero rows, so getView only runs for indexes below the list's
			// size.
			return mData.getReservationList() != null ? mData.getReservationList().size()
					: 0;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View converView, ViewGroup arg2) {
			ViewHolder myviewHolder;
			// Rows are reused: a new row inflates the layout and caches its six views in a
			// ViewHolder tag, while a recycled row reads them back from that tag.
			if (converView == null) {
				myviewHolder = new ViewHolder();
				converView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_booking_order, null);
				myviewHolder.tv_goods = (TextView) converView
						.findViewById(R.id.tv_goods);
				myviewHolder.tv_start_address = (TextView) converView
						.findViewById(R.id.tv_start_address);
				myviewHolder.tv_end_address = (TextView) converView
						.findViewById(R.id.tv_end_address);
				myviewHolder.tv_receive_order = (TextView) converView
						.findViewById(R.id.tv_receive_order);
				myviewHolder.tv_contain = (TextView) converView
						.findViewById(R.id.tv_contain);
				myviewHolder.tv_product = (TextView) converView
						.findViewById(R.id.tv_product);
				converView.setTag(myviewHolder);
			} else {
				myviewHolder = (ViewHolder) converView.getTag();
			}
			myviewHolder.tv_goods.setText(mData.getReservationList()
					.get(position).getOrderCustomer());
			myviewHolder.tv_product.setText(mData.getReservationList()
					.get(position).getProduct());
			myviewHolder.tv_start_address.setText(mData.getReservationList()
					.get(position).getStartAddr());
			myviewHolder.tv_end_address.setText(mData.getReservationList()
					.get(position).getEndAddr());
			myviewHolder.tv_contain.setText(mData.getReservationList()
					.get(position).getGoodsInfo());
			// A new listener is set on every bind, and it reads mData when tapped, so it uses the
			// entry at this position in whatever list is current at tap time.
			myviewHolder.tv_receive_order
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(getActivity(),OrderDetailActivity.class);
							// Passes nine fields of the entry to OrderDetailActivity as extras
							// under these keys.
							intent.putExtra("appointVehicleId", mData.getReservationList().get(position).getAppointVehicleId());
							intent.putExtra("product", mData.getReservationList().get(position).getProduct());
							intent.putExtra("startAddr", mData.getReservationList().get(position).getStartAddr());
							intent.putExtra("endAddr", mData.getReservationList().get(position).getEndAddr());
							intent.putExtra("goodsInfo", mData.getReservationList().get(position).getGoodsInfo());
							intent.putExtra("startTime", mData.getReservationList().get(position).getStartTime());
							intent.putExtra("endTime", mData.getReservationList().get(position).getEndTime());
							intent.putExtra("remark", mData.getReservationList().get(position).getRemark());
							intent.putExtra("vehicleNum", mData.getReservationList().get(position).getVehicleNum());
							startActivity(intent);
						}
					});
			return converView;
		}

	}

	class ViewHolder {
		TextView tv_goods;//订货商
		TextView tv_start_address;//起始地点
		TextView tv_end_address;	//目的地
		TextView tv_receive_order;
		TextView tv_contain;	//装载信息
		TextView tv_product;	//货名
	}

	class RefreshBroadcastReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Reloads when the action registered in init arrives; any other action is ignored.
			if ("com.brinevan.logistics.broadcast.refresh".equals(action)) {
				loadData();
			}
		}
	}

	@Override
	public void setTitle(TextView title) {
		
	}

	@Override
	protected void backOnclick() {
		// Same result as tapping rlayout_back in onClick: the host activity closes.
		getActivity().finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the receiver that init registered on the same activity.
		getActivity().unregisterReceiver(refreshBroadcastReceiver);
	}

	@Override
	protected boolean backIsShow() {
		return true;
	}

	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
