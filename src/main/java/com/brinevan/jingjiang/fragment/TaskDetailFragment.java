/*
 * Shows the details of one task, identified by the workId and orderCustomer fields read from the
 * host TaskDetailActivity. A call to getData starts a GetDataThread for the task-detail URL, and
 * its result arrives in mHandler, which fills the labels. The progress dialog belongs to the host
 * activity, so this fragment only asks it to show or hide.
 */
package com.brinevan.jingjiang.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.jingjiang.activity.TaskDetailActivity;
import com.brinevan.jingjiang.data.MyTaskData;
import com.brinevan.jingjiang.util.JjConfig;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

public class TaskDetailFragment extends BaseFragment implements View.OnClickListener {
	
	/**
	 * Copied from the host in initView and used to build the detail URL.
	 */
	private String workId;
	private String orderCustomer;
	
	private MyTaskData mData;
	
	private TextView tv_car_number;//车牌号
	private TextView tv_huozhu;//货主
	private TextView tv_pingzhong;//品种
	private TextView tv_start_address;//始发点
	private TextView tv_end_address;//终到点
	private TextView tv_huowu;//货物
	private TextView tv_ydth;//预达提货
	private TextView tv_yqsd;//要求送达
	private TextView tv_thbz;//提货备注
	private TextView tv_dqjd;//当前进度
	
	private GetDataThread mThread;
	
	/**
	 * getData loads only while this is false.
	 */
	private boolean flag = false;
	/**
	 * Success fills the labels from the parsed MyTaskData; failure and every other code dismiss
	 * the dialog and toast any text in obj.
	 */
	@SuppressLint("HandlerLeak") 
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				
				mData = (MyTaskData) msg.obj;
				tv_car_number.setText(mData.getVehicleNum());
				// The owner label takes the value passed in by the host activity, not a field of
				// the response.
				tv_huozhu.setText(orderCustomer);
				tv_pingzhong.setText(mData.getProduct());
				tv_start_address.setText(mData.getStartAddr());
				tv_end_address.setText(mData.getEndAddr());
				tv_huowu.setText(mData.getGoodsInfo());
				tv_ydth.setText(mData.getStartTime());
				tv_yqsd.setText(mData.getEndTime());
				tv_thbz.setText(mData.getRemark());
				// The progress label is always cleared rather than filled from the response.
				tv_dqjd.setText("");
				
				break;
				
			case ConstantsDef.HAND_GET_DATA_FAIL:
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
	protected void startToFetchData(View view, Bundle savedInstanceState) {
	}
	
	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The host must be a TaskDetailActivity, or these casts throw.
		workId = ((TaskDetailActivity)getActivity()).workId;
		orderCustomer = ((TaskDetailActivity)getActivity()).orderCustomer;
		View v = inflater.inflate(R.layout.fragment_task_detail, null);
		// Calls the private overload that binds the label fields; none of them is filled until a
		// fetch succeeds.
		initView(v);
		return v;
	}
	
	private void initView(View v) {
		tv_car_number = (TextView) v.findViewById(R.id.tv_car_number);
		tv_huozhu = (TextView) v.findViewById(R.id.tv_huozhu);
		tv_pingzhong = (TextView) v.findViewById(R.id.tv_pingzhong);
		tv_start_address = (TextView) v.findViewById(R.id.tv_start_address);
		tv_end_address = (TextView) v.findViewById(R.id.tv_end_address);
		tv_huowu = (TextView) v.findViewById(R.id.tv_huowu);
		tv_ydth = (TextView) v.findViewById(R.id.tv_ydth);
		tv_yqsd = (TextView) v.findViewById(R.id.tv_yqsd);
		tv_thbz = (TextView) v.findViewById(R.id.tv_thbz);
		tv_dqjd = (TextView) v.findViewById(R.id.tv_dqjd);
	}

	@Override
	public void onClick(View v) {
	}
	
	public void getData() {
		if (!flag) {
			loadData();
		}
	}
	
	private void loadData() {
		if (Tools.isNetworkConnected(getActivity())) {
			// A still-running earlier fetch is interrupted before a new one replaces it.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			
			showProgressDialog();
			
			String userMobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.mobile");
			// A null or blank mobile value falls back to the stored driver user name.
			if (userMobile == null || "".equals(userMobile.trim())) {
				userMobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
			}
			
			mThread = new GetDataThread(getActivity(), mHandler, 
					JjConfig.getInstance().getURL_taskDetail(userMobile, workId),
					new MyTaskData());
			
			mThread.start();
		} else {
			// When offline, no thread starts; the handler's default branch dismisses the dialog
			// and toasts the not-connected text.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}
	
	private void showProgressDialog() {
		// Skipped when detached, since the dialog lives in the host activity.
		if (getActivity() != null) {
			((TaskDetailActivity)getActivity()).showProgressDialog();
		}
	}
	
	private void dismissProgressDialog() {
		if (getActivity() != null) {
			((TaskDetailActivity)getActivity()).dismissProgressDialog();
		}
	}
}
