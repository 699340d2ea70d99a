/*
 * Shows the user's appointments fetched with the code "20" and lets the user cancel a pending one.
 * A load runs on GetDataThread and reports to mHandler, which stores the result in both mData and
 * mData_sec and refreshes Myadapter. The adapter draws from mData_sec, not mData. A cancel runs
 * through cancleAppoint and mCancleHandler, which reload the list after a reply. Loads and cancels
 * share mThread. A load starts when the view is built, on each visibility, and from getData until
 * one has succeeded.
 */
package com.brinevan.logistics.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.activity.MyAppointActivity;
import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.data.MyAppointmentData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.GeneralDialogWithButton;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

public class UnSureAppointFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * The list the adapter reads. It is public and is reassigned to each successful load's result,
	 * so it may become null.
	 */
	public MyAppointmentData mData_sec = new MyAppointmentData();
	private Myadapter adapter;
	private ListView lv_my_appoint;
	private MyAppointmentData mData = new MyAppointmentData();
	/**
	 * Shared by list loads and cancel calls; a newer request interrupts one still running.
	 */
	private GetDataThread mThread;
	/**
	 * Becomes true after the first successful load, even an empty one; getData checks it.
	 */
	private boolean flag = false;
	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {

	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_my_appoint, null);
		initView(v);
		return v;
	}

	private void initView(View v) {
		lv_my_appoint = (ListView) v.findViewById(R.id.lv_my_appoint);
		adapter = new Myadapter();
		lv_my_appoint.setAdapter(adapter);
		loadData();
	}

	private void loadData() {
		if (Tools.isNetworkConnected(getActivity())) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			showProgressDialog();
			// The code "20" selects this page's list; the confirmed page passes "30".
			mThread = new GetDataThread(getActivity(), mHandler, Config.getInstance().myAppoint("20"), mData);
			mThread.start();
		} else {
			// Offline, the not-connected text is posted to mHandler instead of starting a thread.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}
	/**
	 * Sends the cancel request for one row's two ids; the reply goes to mCancleHandler.
	 */
	private void cancleAppoint(String appointOrderId,String appointId ) {
		  
		if (Tools.isNetworkConnected(getActivity())) {
				if (mThread != null && mThread.isRunning()) {
					mThread.interrupt();
				}
				showProgressDialog();
				// A plain BaseData is enough because mCancleHandler reads only its result string.
				mThread = new GetDataThread(getActivity(), mCancleHandler, Config.getInstance().cancleAppoint(appointOrderId, appointId), new BaseData());
				mThread.start();
		} else {
			Message msg = Message.obtain();
			msg.what =ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mCancleHandler.sendMessage(msg);
		}
	}
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				flag = true;
				dismissProgressDialog();
				mData = (MyAppointmentData) msg.obj;
				// Both fields now point at the same object, so mData_sec follows every successful
				// load.
				mData_sec = mData;
				// A null result, a null list or zero items all give one no-data toast.
				if (mData == null || mData.getAppointList() == null || mData.getAppointList().size() == 0) {
					Tools.showToast(getActivity(), "暂时没有获取到数据");
				}
				// Refreshes even when empty so rows from an earlier load disappear.
				adapter.notifyDataSetChanged();
				break;
			// Failure and other codes only close the dialog and show msg.obj when present; the
			// previous list stays.
			case ConstantsDef.HAND_GET_DATA_FAIL: 
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			}			
		} 
	};
	private Handler mCancleHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				BaseData data = (BaseData) msg.obj;
				// The success toast needs a reply whose result is "true", yet the reload below
				// runs after any successful reply.
				if(data!=null&&data.getResult().equals("true"))
				Tools.showToast(getActivity(), "取消成功");
				loadData();
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL: 
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			}			
		} 
};

	private void showProgressDialog() {
		// The cast needs the host to be a MyAppointActivity; without an attached activity nothing
		// happens.
		if (getActivity() != null) {
			((MyAppointActivity) getActivity()).showProgressDialog();
		}
	}

	@Override
	public void onClick(View arg0) {

	}

	private void dismissProgressDialog() {
		if (getActivity() != null) {
			((MyAppointActivity) getActivity()).dismissProgressDialog();
		}
	}

	private class Myadapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Row count follows mData_sec: 4 appointments give 4 rows, and a null object or list
			// gives 0.
			return (mData_sec != null && mData_sec.getAppointList() != null) ? mData_sec.getAppointList().size() : 0;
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
			ViewHolder holder;
			// A new row gets its views looked up once and stored in a holder on its tag; recycled
			// rows reuse that holder.
			if (converView == null) {
				holder = new ViewHolder();
				converView = LayoutInflater.from(getActivity()).inflate(R.layout.item_my_appoint, null);
				holder.tv_waybillId = (TextView) converView.findViewById(R.id.tv_waybillId);
				holder.tv_content_startname = (TextView) converView.findViewById(R.id.tv_content_startname);
				holder.tv_content_endname = (TextView) converView.findViewById(R.id.tv_content_endname);
				holder.tv_productTypeName = (TextView) converView.findViewById(R.id.tv_productTypeName);
				holder.tv_weight = (TextView) converView.findViewById(R.id.tv_weight);
				holder.tv_appoint_money = (TextView) converView.findViewById(R.id.tv_price);
				holder.tv_startTime = (TextView) converView.findViewById(R.id.tv_startTime);
				holder.tv_appoint_weight = (TextView) converView.findViewById(R.id.tv_appoint_weight);
				holder.tv_remark = (TextView) converView.findViewById(R.id.tv_remark);
				holder.tv_status = (TextView) converView.findViewById(R.id.tv_status);
				holder.tv_cancle_appoint = (TextView) converView.findViewById(R.id.tv_cancle_appoint);
				converView.setTag(holder);
			} else {
				holder = (ViewHolder) converView.getTag();
			}
			holder.tv_waybillId.setText(mData_sec.getAppointList().get(position).getAppointId());
			holder.tv_content_startname.setText(mData_sec.getAppointList().get(position).getStartAddr());
			holder.tv_content_endname.setText(mData_sec.getAppointList().get(position).getEndAddr());
			holder.tv_productTypeName.setText(mData_sec.getAppointList().get(position).getProduct());
			holder.tv_weight.setText(mData_sec.getAppointList().get(position).getWeight());
			holder.tv_appoint_money.setText(mData_sec.getAppointList().get(position).getPrice());
			
			
			
			// Rebound on every bind because a recycled row may now show another position; the ids
			// are read at click time from mData_sec.
			holder.tv_cancle_appoint.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					final String appointOrderId = mData_sec.getAppointList().get(position).getAppointOrderId();
					final String appointId = mData_sec.getAppointList().get(position).getAppointId();
					final GeneralDialogWithButton dialog = new GeneralDialogWithButton(getActivity(),R.style.Theme_GeneralDialog);
					// Warns that cancelling blocks booking this order again today; only the
					// right-hand answer sends the request.
					dialog.setContent("如果取消该订单，今天则无法再次预约此订单");
					dialog.showLeftButton("取消", new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
						}
					});
					dialog.showRightButton("确定", new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							cancleAppoint(appointOrderId,appointId);
							dialog.dismiss();
						}
					});
					dialog.invisible();
					dialog.show();
				}
			});
			// Status "20" marks a pending row and is the only case that shows the cancel button.
			if ("20".equals(mData_sec.getAppointList().get(position).getStatus())) {
				holder.tv_status.setText("待确认");
				holder.tv_cancle_appoint.setVisibility(View.VISIBLE);
			} else {
				holder.tv_status.setText("已确认");
				holder.tv_cancle_appoint.setVisibility(View.GONE);
			}
			holder.tv_startTime.setText(mData_sec.getAppointList().get(position).getOrderDate());
			holder.tv_appoint_weight.setText(mData_sec.getAppointList().get(position).getAppointWeight());
			holder.tv_remark.setText(mData_sec.getAppointList().get(position).getOtherFeeInfo());
			return converView;
		}

	}

	class ViewHolder {
		TextView tv_waybillId, tv_content_startname, tv_content_endname, tv_productTypeName, tv_weight,
				tv_appoint_money, tv_startTime, tv_appoint_weight, tv_remark, tv_status,tv_cancle_appoint;
	}

	/**
	 * Loads only until one load has succeeded; later calls do nothing.
	 */
	public void getData() {
		if (!flag) {
			loadData();
		}
	}

	public void onDestroy() {
		super.onDestroy();
		if (mThread != null && mThread.isRunning()) {
			// Stops a request still running when the fragment is destroyed.
			mThread.interrupt();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Each time the page becomes visible the list is requested again, regardless of flag.
			loadData();
		}
	}
}
