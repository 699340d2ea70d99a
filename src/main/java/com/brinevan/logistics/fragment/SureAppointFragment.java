/*
 * Shows the user's appointments in a list and lets the user confirm one. A load runs on
 * GetDataThread with the code "30" and reports back to mHandler, which swaps in the new
 * MyAppointmentData and refreshes Myadapter. A confirm runs through sureAppoint and mSureHandler,
 * which reload the list afterwards. Both kinds of request share mThread. A load starts when the
 * view is built, each time the page becomes visible, and from getData until one load has
 * succeeded. The host activity must be a MyAppointActivity, which owns the progress dialog.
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

public class SureAppointFragment extends BaseFragment implements View.OnClickListener{
	public MyAppointmentData mData_sec = new MyAppointmentData();
	private ListView lv_my_appoint;
	/**
	 * List the adapter reads from. It starts empty and is replaced by msg.obj on each successful
	 * load; a null result makes getCount report zero rows.
	 */
	private MyAppointmentData mData = new MyAppointmentData();
	private static final int position = 0;
	/**
	 * One request thread for both list loads and confirm calls, kept so a newer request or
	 * onDestroy can interrupt one still running.
	 */
	private GetDataThread mThread;
	/**
	 * Becomes true after the first successful load, even an empty one.
	 */
	private boolean flag = false;
	private Myadapter adapter;
	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {
		
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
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
			// Only the newest request is kept in mThread; an older one still running is
			// interrupted first.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			showProgressDialog();
			// mData is handed to the thread as its target, but the handler takes the result from
			// msg.obj; the unconfirmed page passes "20" here instead.
			mThread = new GetDataThread(getActivity(), mHandler, Config.getInstance().myAppoint("30"), mData);
			mThread.start();
		} else {
			// Offline, no thread starts; the not-connected text is posted to the same handler so
			// it reaches the user the same way a result would.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}
	private void showProgressDialog(){
		// The cast needs the host to be a MyAppointActivity; with no activity attached the dialog
		// is skipped.
		if (getActivity() != null) {
			((MyAppointActivity)getActivity()).showProgressDialog();

		}
	}
	private void dismissProgressDialog(){
		if (getActivity() != null) {
			((MyAppointActivity)getActivity()).dismissProgressDialog();
		}
	}
	 /**
	  * Built with the no-argument constructor, so it runs on the thread that created the fragment,
	  * and the list and toasts are updated there after GetDataThread posts.
	  */
	 private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case ConstantsDef.HAND_GET_DATA_SUCCESS:
					flag = true;
					dismissProgressDialog();
					mData = (MyAppointmentData) msg.obj;
					// A null result, a null list or zero items all give the same no-data toast.
					if (mData == null || mData.getAppointList() == null || mData.getAppointList().size() == 0) {
						Tools.showToast(getActivity(), "暂时没有获取到数据");
					}
					// Refreshes even when empty so rows from an earlier load are cleared.
					adapter.notifyDataSetChanged();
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
	 
	/**
	 * Sends the confirm request for one row's two ids; the reply goes to mSureHandler, not
	 * mHandler.
	 */
	private void sureAppoint(String appointOrderId,String appointId ) {
	  
		if (Tools.isNetworkConnected(getActivity())) {
				if (mThread != null && mThread.isRunning()) {
					mThread.interrupt();
				}
				showProgressDialog();
				// A plain BaseData is enough because mSureHandler reads only its result string.
				mThread = new GetDataThread(getActivity(), mSureHandler, Config.getInstance().sureAppoint(appointOrderId, appointId), new BaseData());
				mThread.start();
		} else {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mSureHandler.sendMessage(msg);
		}
	}
	
	
	class ViewHolder{
		TextView tv_waybillId, tv_content_startname, tv_content_endname,
		tv_productTypeName,tv_weight,tv_appoint_money,tv_startTime,tv_appoint_weight,tv_remark,tv_status,tv_sure_appoint;
	}
	
	private class Myadapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Row count follows mData: a list of 3 appointments gives 3 rows, and a null mData or
			// null list gives 0.
			return (mData != null && mData.getAppointList() != null) ?mData.getAppointList().size():0;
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
		public View getView(final int position,View converView, ViewGroup arg2) {
			ViewHolder holder;
			// A null convertView means a new row, so its views are looked up once and kept in a
			// holder on its tag.
			if(converView==null){
				holder = new ViewHolder();
				converView = LayoutInflater.from(getActivity()).inflate(R.layout.item_my_appoint,null);
				holder.tv_waybillId = (TextView) converView.findViewById(R.id.tv_waybillId);
				holder.tv_content_startname = (TextView) converView.findViewById(R.id.tv_content_startname);
				holder.tv_content_endname=(TextView) converView.findViewById(R.id.tv_content_endname);
				holder.tv_productTypeName=(TextView) converView.findViewById(R.id.tv_productTypeName);
				holder.tv_weight=(TextView) converView.findViewById(R.id.tv_weight);
				holder.tv_appoint_money=(TextView) converView.findViewById(R.id.tv_price);
				holder.tv_startTime=(TextView) converView.findViewById(R.id.tv_startTime);
				holder.tv_appoint_weight=(TextView) converView.findViewById(R.id.tv_appoint_weight);
				holder.tv_remark=(TextView) converView.findViewById(R.id.tv_remark);
				holder.tv_status=(TextView)converView.findViewById(R.id.tv_status);
				holder.tv_sure_appoint=(TextView)converView.findViewById(R.id.tv_sure_appoint);
				converView.setTag(holder);
			}else{
				holder =(ViewHolder)converView.getTag();
			}
			holder.tv_waybillId.setText(mData.getAppointList().get(position).getAppointId());
			holder.tv_content_startname.setText(mData.getAppointList().get(position).getStartAddr());
			holder.tv_content_endname.setText(mData.getAppointList().get(position).getEndAddr());
			holder.tv_productTypeName.setText(mData.getAppointList().get(position).getProduct());
			holder.tv_weight.setText(mData.getAppointList().get(position).getWeight());
			holder.tv_appoint_money.setText(mData.getAppointList().get(position).getPrice());
			if ("20".equals(mData.getAppointList().get(position).getStatus())) {
				holder.tv_status.setText("待确认");
				holder.tv_sure_appoint.setVisibility(View.GONE);
			}else{
				holder.tv_status.setText("已确认");
				holder.tv_sure_appoint.setVisibility(View.VISIBLE);
			}
			// Set on every bind because a recycled row may now show a different position.
			holder.tv_sure_appoint.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// The ids are read at click time from whatever list mData holds then at this
					// position.
					final String appointOrderId = mData.getAppointList().get(position).getAppointOrderId();
					final String appointId = mData.getAppointList().get(position).getAppointId();
					final GeneralDialogWithButton dialog = new GeneralDialogWithButton(getActivity(),R.style.Theme_GeneralDialog);
					dialog.setContent("是否确认预约");
					dialog.showLeftButton("否", new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
						}
					});
					// Only the right-hand answer sends the request; the left one just closes the
					// dialog.
					dialog.showRightButton("是", new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							sureAppoint(appointOrderId,appointId);
							dialog.dismiss();
						}
					});
					dialog.invisible();
					dialog.show();
				}
			});
			holder.tv_startTime.setText(mData.getAppointList().get(position).getOrderDate());
			holder.tv_appoint_weight.setText(mData.getAppointList().get(position).getAppointWeight());
			holder.tv_remark.setText(mData.getAppointList().get(position).getOtherFeeInfo());
			return converView;
		}
		
	}
	
	public void getData() {
		if (!flag) {
			loadData();
		}
	}
	
	@Override
	public void onClick(View arg0) {
		
	}
	
	public void onDestroy(){
		super.onDestroy();
		if(mThread!=null&&mThread.isRunning()){
			mThread.interrupt();
		}
	}
	
	private Handler mSureHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				BaseData data = (BaseData) msg.obj;
				// The toast needs a reply whose result is "true", but the reload below sits
				// outside that if and runs after any successful reply.
				if(data!=null&&data.getResult().equals("true"))
				Tools.showToast(getActivity(), "确认成功");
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
@Override
public void setUserVisibleHint(boolean isVisibleToUser) {
	super.setUserVisibleHint(isVisibleToUser);
	if (isVisibleToUser) {
		loadData();
	}
}
}
