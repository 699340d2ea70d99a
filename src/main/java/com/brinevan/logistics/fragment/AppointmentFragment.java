/*
 * Shows a list of appointments fetched from the appointment-list URL, reloading on every resume,
 * whenever the fragment becomes visible after its view exists, and on the refresh broadcast. Each
 * load runs a GetDataThread that replies through mHandler; on success the handler replaces mData,
 * and updateList pushes its list into the adapter and toggles the no-data layout. Tapping a row or
 * the adapter's row button runs the same checks. Rows of type "20" need the stored login flag plus
 * "1" in mData's info-complete and permission fields before DriverGrabDetailsActivity opens. Other
 * rows need only login and open AppointDetailsActivity. A missing condition opens showDialog,
 * whose right button leads to login or identification.
 */
package com.brinevan.logistics.fragment;

import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.activity.ActivityActivity;
import com.brinevan.logistics.activity.AppointDetailsActivity;
import com.brinevan.logistics.activity.DriverGrabDetailsActivity;
import com.brinevan.logistics.activity.DriverLoginActivity;
import com.brinevan.logistics.activity.WriteIdentificationActivity;
import com.brinevan.logistics.adapter.AppointmentAdapter;
import com.brinevan.logistics.data.AppointmentData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.GeneralDialogWithImage;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.DataStatisticsConfig;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppointmentFragment extends WithTitleFragment 
                                 implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	/**
	 * Replaced by the object the handler receives on success; its info-complete and permission
	 * flags gate taps on every "20" row alike, since they belong to the whole reply and not to one
	 * row.
	 */
	private AppointmentData mData = new AppointmentData();
	private ProgressBar mProgressBar;
	private GetDataThread mThread;
	private ListView mList;
	private AppointmentAdapter mAdapter;
	/**
	 * Backs both the adapter and the position lookups in the click paths; updateList reassigns it
	 * from mData and hands the same reference to the adapter, so a clicked position indexes the
	 * list on screen.
	 */
	private List<AppointmentData.appointList> datas = new ArrayList<AppointmentData.appointList>();
	private PopupWindow statusPopup;
	private LinearLayout liner_right;
	public String mType = "2";
	private View v;
	private View lt_nodata;
	private boolean isFirst = false;//视图已初始化后才在可见时加载
	private RefreshBroadcastReceiver refreshBroadcastReceiver;
	private ImageView iv_nodata;
	private TextView tv_nodata;
	
	@Override
	public void setTitle(TextView title) {
		title.setText(getActivity()
				.getResources()
				.getString(R.string.appointment_title));
	}

	@Override
	protected void backOnclick() {
		
	}

	@Override
	protected boolean backIsShow() {
		return true;
	}

	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {
		
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_graborder, null);
		Button tv_activity = (Button)v.findViewById(R.id.tv_title_right);
		tv_activity.setVisibility(View.GONE);
		ImageView iv_left = (ImageView)v.findViewById(R.id.iv_left);
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		
		mProgressBar = (ProgressBar)v.findViewById(R.id.progressbar);
				
		// Besides hiding the bar, this interrupts and drops a fetch thread still alive from an
		// earlier view.
		dismissProgressDialog();
		
		// The null check keeps a re-created view from registering a second receiver instance.
		if (refreshBroadcastReceiver == null) {
		refreshBroadcastReceiver = new RefreshBroadcastReceiver();
	    IntentFilter intentFilter = new IntentFilter();
	    intentFilter.addAction("com.brinevan.logistics.broadcast.refresh");
	    // Registered on the first initView only and unregistered in onDestroy; the two calls must
	    // stay paired.
	    getActivity().registerReceiver(refreshBroadcastReceiver, intentFilter);
		}
	    
		lt_nodata = v.findViewById(R.id.layout_nodata);
		lt_nodata.setVisibility(View.GONE);
		// From here on setUserVisibleHint may load, because the progress bar, list and adapter now
		// exist.
		isFirst = true;
		iv_nodata = (ImageView) v.findViewById(R.id.img_view);
		iv_nodata.setBackgroundResource(R.drawable.qiangdan);
 		tv_nodata = (TextView)v.findViewById(R.id.tv_view);
 		tv_nodata.setText(getResources().getString(R.string.no_qiangdan_page));
		 
		liner_right = (LinearLayout)v.findViewById(R.id.liner_right);
		liner_right.setVisibility(View.GONE);
		mList = (ListView)v.findViewById(R.id.listview);
		initPopub();
		
		// mListener routes the adapter's per-row button into the same login and permission checks
		// as onItemClick.
		mAdapter  = new AppointmentAdapter(getActivity(),datas,mListener);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(this);
		mList.setDividerHeight(0);
		mList.setVerticalScrollBarEnabled(false);
		
		return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
			// Loads on every resume, so returning from a details or login screen refreshes the
			// list.
			System.out.println("resume load ....");
			String URL = Config.getInstance().getAppointList();
			loadData(URL);
		}
	
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// This hint can arrive before initView; isFirst keeps loadData from running before the
		// views it updates exist.
		if (isVisibleToUser && isFirst) {
				System.out.println("setUserVisibleHint load ...."+isFirst);
				String URL = Config.getInstance().getAppointList();
				loadData(URL);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * 重新加载数据
	 */
	private void loadData(String url) {
		// Offline, the not-connected text is posted through mHandler, so it reaches the user
		// through the same handler as thread replies.
		if (!Tools.isNetworkConnected(getActivity())) {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		} else {
			// Any previous fetch is interrupted and dropped before a new one starts, so only the
			// newest thread is referenced; the second check also covers a thread that is alive but
			// not reporting running.
			if(mThread != null && mThread.isRunning()){
				mThread.interrupt();
				mThread =null;
			}
			if (mThread != null && mThread.isAlive()) {
				mThread.interrupt();
				mThread = null;
			}
			// The thread is given mData and the handler; its result arrives as msg.obj.
			mThread = new GetDataThread(getActivity(), mHandler,url,mData);
			showProgressDialog();
			mThread.start();
		}
	}

	@SuppressLint("HandlerLeak") 
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			// msg.obj is cast to AppointmentData, so the thread must deliver that type with this
			// code.
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				mData = (AppointmentData) msg.obj;
				updateList();
				break;

			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				if(msg.obj != null){
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			// Code 1005 starts the same list load again; loadData shows the progress bar itself,
			// so no dismissal is needed here.
			case 1005:
				System.out.println("HAND_TOCKEN_TIMEOUT load ....");

				String URL = Config.getInstance().getAppointList();
				loadData(URL);
				break;
			// Any other code, including the offline message from loadData, hides progress and
			// shows msg.obj as a toast when present.
			default:
				dismissProgressDialog();
				if(msg.obj != null){
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			}
		}
	};
	private void updateList() {
		datas = mData.getAppointList();
		
		// A non-empty list hides the no-data layout; a null or empty list shows it.
		if (null != datas && datas.size() != 0 || null == lt_nodata) {
			lt_nodata.setVisibility(View.GONE);
		} else {
			lt_nodata.setVisibility(View.VISIBLE);
		}
		mAdapter.resetData(datas);
	}
	
	//广播状态更新
	class RefreshBroadcastReceiver extends BroadcastReceiver{ 
		@Override
		public void onReceive(Context context, Intent intent) { 
				String action = intent.getAction();
				// Only the refresh action reloads; any other action delivered here is ignored.
				if("com.brinevan.logistics.broadcast.refresh".equals(action)){
					String URL = Config.getInstance().getAppointList();
					loadData(URL);
				}
			}   
		}

	 public void dissmiss(){
		 // statusPopup is created in initView through initPopub, so before that it is still null.
		 if (statusPopup != null) {
			 statusPopup.dismiss();
		 }
	 }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_right:
			statusPopup.dismiss();
			Intent i = new Intent(getActivity(), ActivityActivity.class);
			startActivity(i);
			break;
		// The back arrow closes the host activity; backOnclick does nothing.
		case R.id.iv_left:
			getActivity().finish();
			
			break;
		default:
			break;
		}
		
	}
	
	private AppointmentAdapter.MyClickListener mListener = new AppointmentAdapter.MyClickListener() {

		@Override
		public void myOnClick(int position, View v) {
			// The map stays empty, so the statistics event is sent with the JSON "{}".
			HashMap<String, String> map = new HashMap<String, String>();

			Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
			String parameter = gson.toJson(map);
			
			DataStatisticsConfig.request("button_grabOrder", 
			        parameter, getActivity());
			// position comes from the adapter and indexes datas, which holds the same list the
			// adapter shows.
			if("20".equals(datas.get(position).getType())){
				if (PrefsUtils.getInstance().getBoolVFromKey(
						"com.brinevan.logistics.isLogin")) {
					// 需要完善信息
					if (!"1".equals(mData.getInfoIsFull())) {
						showDialog("补全认证信息才能抢单哦", "取消", "去补全", "1");
						return;
					}
					if(!"1".equals(mData.getIsSuccess())){
						Tools.showToast(getActivity(), "您还没有抢单权限哟");
						return;
					}
					
					Intent intent = new Intent(getActivity(),DriverGrabDetailsActivity.class);
					intent.putExtra("planId", datas.get(position).getAppointId());
					intent.putExtra("resultSign", datas.get(position).getResultSign());
					startActivity(intent);
				} else {
					showDialog("登录后才能抢单哦", "取消", "去登录", "0");
				}
				
			}else{
				if (PrefsUtils.getInstance().getBoolVFromKey(
						"com.brinevan.logistics.isLogin")) {
					Intent intent = new Intent(getActivity(),AppointDetailsActivity.class);
					intent.putExtra("appointId", datas.get(position).getAppointId());
					startActivity(intent);
				} else {
					showDialog("登录后才能预报哦", "取消", "去登录", "0");
				}
			}
		}
	};
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// For example, a logged-in user tapping a "20" row with info-complete "0" gets the
		// completion dialog (type "1"); with info-complete "1" but permission "0" only a toast
		// appears. Any other type, including null, takes the details branch.
		if("20".equals(datas.get(position).getType())){
			if (PrefsUtils.getInstance().getBoolVFromKey(
					"com.brinevan.logistics.isLogin")) {
				// 需要完善信息
				if (!"1".equals(mData.getInfoIsFull())) {
					showDialog("补全认证信息才能抢单哦", "取消", "去补全", "1");
					return;
				}
				if(!"1".equals(mData.getIsSuccess())){
					Tools.showToast(getActivity(), "您还没有抢单权限哟");
					return;
				}
				Intent intent = new Intent(getActivity(),DriverGrabDetailsActivity.class);
				intent.putExtra("planId", datas.get(position).getAppointId());
				intent.putExtra("resultSign", datas.get(position).getResultSign());
				startActivity(intent);
			} else {
				showDialog("登录后才能抢单哦", "取消", "去登录", "0");
			}
			
		}else{
			if (PrefsUtils.getInstance().getBoolVFromKey(
					"com.brinevan.logistics.isLogin")) {
				Intent intent = new Intent(getActivity(),AppointDetailsActivity.class);
				intent.putExtra("appointId", datas.get(position).getAppointId());
				startActivity(intent);
			} else {
				showDialog("登录后才能预报哦", "取消", "去登录", "0");
			}
		}
	}
	
	/**
	 * type "0" sends the right button to DriverLoginActivity; any other value sends it to
	 * WriteIdentificationActivity.
	 */
	private void showDialog(String content ,String left,String right,final String type) {
		final GeneralDialogWithImage dialog = new GeneralDialogWithImage(getActivity(), R.style.Theme_GeneralDialog);
		dialog.setContentTwo(content);
		dialog.setContent("友情提示");
		dialog.showBottom();
		dialog.setImage(R.drawable.dialogmax);
		dialog.showLeftButton(left, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				dialog.dismiss();
			}
		});
		dialog.showRightButton(right, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if("0".equals(type)){
					Intent intent = new Intent(getActivity(),DriverLoginActivity.class);
					startActivity(intent);
				}else{
					Intent intent = new Intent(getActivity(),WriteIdentificationActivity.class);
					startActivity(intent);
				}
				dialog.dismiss();
			}
		});
		dialog.dissmissDialog(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// The isShowing check avoids calling show twice on this dialog.
		if(!dialog.isShowing()){
			dialog.show();
		}

	}
	private void showProgressDialog(){
		if (mProgressBar!=null) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}
	private void dismissProgressDialog(){
		if (mProgressBar!=null) {
			mProgressBar.setVisibility(View.GONE);
		}
		// Called from the handler on success too, so a delivering thread that has not yet finished
		// is interrupted there.
		if (mThread != null && mThread.isAlive()) {
			mThread.interrupt();
			mThread = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initView.
		getActivity().unregisterReceiver(refreshBroadcastReceiver);
	}
	
	
	/**
	 * Builds a content-sized popup from dialog_insurance; it is never shown, only dismissed by
	 * dissmiss and onClick.
	 */
	private void initPopub(){
		//初始化弹出popup
    	LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 引入窗口配置文件
		View view = inflater.inflate(R.layout.dialog_insurance, null);
		// 创建PopupWindow对象
		statusPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	
}
