/*
 * Lists insurance records for waybills in two tabs, chosen by the tag string mTag ("20" or "10"),
 * which GetConfig turns into the list URL. LoadData starts a GetDataThread that gets mHandler and
 * mData. The thread reports back through messages on mHandler: each result hides the progress bar
 * and drops mThread, and a success also replaces mData and refreshes the adapter. MyAdapter reads
 * every row straight from mData and shows or hides row sections by mTag. Reloads come from
 * onCreate, every onResume, a tab click that changes the tag, and the insurance broadcast.
 */
package com.brinevan.logistics.plugin.activity;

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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.util.GetConfig;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.baselibrary.R;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.plugin.data.InsuranceData;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;

public class MyInsuranceActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	
	/**
	 * Handed to each new GetDataThread and then replaced by the object a success message carries;
	 * the adapter's count and rows all come from this field.
	 */
	private InsuranceData mData = new InsuranceData();//保险列表
	private ArrayList<InsuranceData.waybillList> mInsurance = new ArrayList<InsuranceData.waybillList>();
	private LinearLayout mFatherTransport;//获取我的承运父节点
	private TextView mPlan;//获取头部我的保险节点
	private TextView mTransport;//获取我的承运节点
	private ListView mList;
	private ImageView iv_left;
	
	private TextView tv_title_content;
	private View view_one,view_two;
	private RelativeLayout rl_back;
	/**
	 * Holds the URL last built in initView or onResume; the broadcast receiver and getData build
	 * their own local URL instead.
	 */
	String url = "";
	
	private GetDataThread mThread;
	private ProgressBar mProgressBar;
	
	private MyAdapter adapter;
	/**
	 * "20" belongs to the 我的保险 header and "10" to the 我的承运 line; the value goes into the list URL
	 * and also decides which sections getView shows.
	 */
	private  String mTag = "20";//用来区分我的承运和我的计划
	private ImageView iv_backB;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance);
		initView();
	}
	
	private void initView(){
		iv_left=(ImageView) findViewById(R.id.iv_left);
		Button login_register = (Button)findViewById(R.id.tv_title_right);
		login_register.setVisibility(View.GONE);
		iv_left.setOnClickListener(this);
		iv_left.setVisibility(View.VISIBLE);
		
		tv_title_content = (TextView)findViewById(R.id.tv_title_content);
		tv_title_content.setText("我的保险");
		view_one = findViewById(R.id.view_one);
		view_two = findViewById(R.id.view_two);
		
		rl_back = (RelativeLayout)findViewById(R.id.rlayout_back);
		rl_back.setOnClickListener(this);
		
		mList =(ListView) findViewById(R.id.list);
		mPlan = (TextView)findViewById(R.id.tv_header_left);
		mTransport = (TextView)findViewById(R.id.tv_header_middle);
		mFatherTransport = (LinearLayout)findViewById(R.id.mid_item_line);
		mPlan.setOnClickListener(this);
		mFatherTransport.setOnClickListener(this);
		adapter = new MyAdapter();
		mList.setAdapter(adapter);
		mProgressBar = (ProgressBar) findViewById(R.id.jindutiao);
		// dismissProgressDialog only acts when the bar is VISIBLE, and showProgressDialog only
		// when it is GONE, so this leaves the bar hidden until a fetch starts.
		dismissProgressDialog();
		
		mList.setOnItemClickListener(this);
		// onResume follows onCreate, so a first open calls LoadData twice; the second call starts
		// no thread while mThread.isRunning() is still true.
		url = GetConfig.getInstance().getInsuranceList(mTag);
		LoadData(url);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.brinevan.logistics.myinsurance.broadcast");
		// Registered here and unregistered in onDestroy, so the receiver lasts as long as the
		// activity.
		registerReceiver(mBroadcast, filter);
		
	}
	
	/**
	 * With no network, posts MSG_NET_NOT_CONNECTED so mHandler shows a toast. With network, a
	 * thread starts only when none exists or the current one is not running; a request made while
	 * one runs is dropped, not queued.
	 */
	private void LoadData(String url) {
		if(Tools.isNetworkConnected(this)){
			if(mThread == null || !mThread.isRunning()){
				// A thread that reports not running can still be alive, so it is interrupted and
				// discarded before the new one takes the field.
				if(mThread != null  && mThread.isAlive()){
					mThread.interrupt();
					mThread = null;
				}
				mThread = new GetDataThread(this,mHandler,url,mData);
				mThread.start();
				// The bar is shown only when a thread was really started, which pairs it with the
				// dismiss in CommonMethod.
				showProgressDialog();
			}
		}else{
			// 4: network not connected
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}
	
	

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}
	
	/**
	 * Shared end step for every handler result: hides the progress bar and clears mThread, so the
	 * null check in the next LoadData passes.
	 */
	private void CommonMethod(){
		dismissProgressDialog();
		if(mThread != null){
			mThread.interrupt();
			mThread = null;
		}
	}
	private BroadcastReceiver mBroadcast = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context arg0, Intent intent) {
			if (intent.getAction().equals("com.brinevan.logistics.myinsurance.broadcast")) {
				if(mInsurance != null){
					mInsurance.clear();
				}
				// Builds the URL from the current mTag, so a broadcast refreshes whichever tab is
				// showing.
				String url = GetConfig.getInstance().getInsuranceList(mTag);
				LoadData(url);
			}
		}
	};
	
	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * views; LoadData passes it to GetDataThread, which posts its results here.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				CommonMethod();
				Tools.showToast(MyInsuranceActivity.this, getResources().getString(R.string.net_not_connected));
				break;
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				CommonMethod();
				// The old mData is not filled in but replaced by msg.obj; notifyDataSetChanged
				// then makes getCount and getView read the new list.
				mData = (InsuranceData)msg.obj;
				adapter.notifyDataSetChanged();
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				CommonMethod();
				// On failure msg.obj carries the error text, which is shown as it is.
				String error = (String)msg.obj;
				Tools.showToast(MyInsuranceActivity.this, error);
				break;
			}
		}
	};
	
	/**
	 * Handles the same three message codes as mHandler, but on success it only ends loading and
	 * leaves mData and the list as they are.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandlertwo = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				CommonMethod();
				Tools.showToast(MyInsuranceActivity.this, getResources().getString(R.string.net_not_connected));
				break;
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				CommonMethod();
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				CommonMethod();
				String error = (String)msg.obj;
				Tools.showToast(MyInsuranceActivity.this, error);
				break;
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_left) {
			finish();
		} else if (id == R.id.tv_header_left) {
			//我的保险
			if(mThread == null || !mThread.isRunning()){
				// Switching happens only while no fetch runs and only when the tag really changes,
				// so tapping the tab already shown does not reload.
				if(!"20".equals(mTag)){
					mTag = "20";
					mPlan.setTextColor(getResources().getColor(R.color.blue_dan));
					mTransport.setTextColor(getResources().getColor(R.color.transparent));
					mList.setVisibility(View.VISIBLE);
					view_one.setVisibility(View.VISIBLE);
					view_two.setVisibility(View.GONE);
					// Redraws the current rows with the new tag's section visibility before the
					// fetch; the old rows stay until the new list arrives.
					adapter.notifyDataSetChanged();
					getData();
				}
			}
		} else if (id == R.id.mid_item_line) {
				//我的承运
				if(mThread == null || !mThread.isRunning()){
					// Mirror of the 我的保险 branch for tag "10", with the colours and underline views
					// swapped.
					if(!"10".equals(mTag)){
						mTag = "10";
						mPlan.setTextColor(getResources().getColor(R.color.transparent));
						mTransport.setTextColor(getResources().getColor(R.color.blue_dan));
						mList.setVisibility(View.VISIBLE);
						view_one.setVisibility(View.GONE);
						view_two.setVisibility(View.VISIBLE);
						adapter.notifyDataSetChanged();
						getData();
					}
				}
		}
		
	}
	
	/**
	 * Uses the mTag that onClick has just set.
	 */
	private void getData() {
		String url = GetConfig.getInstance().getInsuranceList(mTag);
		LoadData(url);
	}

	private class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Returns 0 when mData or its list is null, so no rows are drawn for a missing list.
			if(mData != null && mData.getWaybillList() != null){
				return mData.getWaybillList().size(); 
			}
			return 0;
		}

		@Override
		public Object getItem(int arg0) {
			// getView reads rows straight from mData by position, so this and getItemId give fixed
			// values.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View converView, ViewGroup arg2) {
			ViewHolder holder = null;
			// A new row inflates item_insurance and keeps its subviews in a ViewHolder stored as
			// the view's tag; a recycled row gets that holder back from the tag.
			if(converView == null){
				holder = new ViewHolder();
				converView = LayoutInflater.from(MyInsuranceActivity.this).inflate(R.layout.item_insurance, null);
				holder.tv_waybillId = (TextView)converView.findViewById(R.id.tv_waybillId);
				holder.tv_start_address = (TextView)converView.findViewById(R.id.tv_content_startname);
				holder.tv_end_address = (TextView)converView.findViewById(R.id.tv_content_endname);
				holder.liner_right = (LinearLayout)converView.findViewById(R.id.liner_right);
				holder.tv_status = (TextView)converView.findViewById(R.id.tv_status);
				holder.tv_insurance_money = (TextView)converView.findViewById(R.id.tv_insurance_money);
				holder.tv_insurance = (TextView)converView.findViewById(R.id.tv_insurance);
				holder.tv_car_number = (TextView)converView.findViewById(R.id.tv_car_number);
				holder.tv_goods_detail = (TextView)converView.findViewById(R.id.tv_goods_detail);
				holder.tv_waybill_date = (TextView)converView.findViewById(R.id.tv_waybill_date);
				holder.tv_start_time = (TextView)converView.findViewById(R.id.tv_startTime);
				holder.tv_money = (TextView)converView.findViewById(R.id.tv_money);
				
				holder.liner_money = (LinearLayout)converView.findViewById(R.id.liner_money);
				holder.liner_insurance_money = (LinearLayout)converView.findViewById(R.id.liner_insurance_money);
				holder.tv_insurance_status = (TextView)converView.findViewById(R.id.tv_insurance_status);
				holder.liner_insurance_status = (LinearLayout)converView.findViewById(R.id.liner_insurance_status);
				converView.setTag(holder);
				
			}else{
				holder = (ViewHolder) converView.getTag();
			}

			// Recycled rows keep their last visibility, so both branches set every section. Tag
			// "10" shows only the tv_insurance button; any other tag shows the right block and the
			// money, insurance-money and status sections.
			if("10".equals(mTag)){
				holder.tv_insurance.setVisibility(View.VISIBLE);
				holder.liner_right.setVisibility(View.GONE);
				holder.liner_money.setVisibility(View.GONE);
				holder.liner_insurance_money.setVisibility(View.GONE);
				holder.liner_insurance_status.setVisibility(View.GONE);
			}else{
				holder.tv_insurance.setVisibility(View.GONE);
				holder.liner_right.setVisibility(View.VISIBLE);
				holder.liner_money.setVisibility(View.VISIBLE);
				holder.liner_insurance_money.setVisibility(View.VISIBLE);
				holder.liner_insurance_status.setVisibility(View.VISIBLE);
			}
			// A new listener is set on each bind and captures this row's position. It reads mData
			// only when clicked, so it uses the list current at that moment. It passes the
			// list-level cid plus the row's addresses and ids to InsuranceDetailActivity.
			holder.tv_insurance.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(MyInsuranceActivity.this,InsuranceDetailActivity.class);
					String cid = mData.getCid();
					intent.putExtra("cid", cid);
					intent.putExtra("startAddress", mData.getWaybillList().get(position).getStartAddress());
					intent.putExtra("endAddress", mData.getWaybillList().get(position).getEndAddress());
					intent.putExtra("waybillId", mData.getWaybillList().get(position).getWaybillId());
					intent.putExtra("loadingBillDId", mData.getWaybillList().get(position).getLoadingBillDId());
					startActivity(intent);
				}
			});
			holder.tv_waybillId.setText(mData.getWaybillList().get(position).getWaybillId());
			holder.tv_start_address.setText(mData.getWaybillList().get(position).getStartAddress());
			holder.tv_end_address.setText(mData.getWaybillList().get(position).getEndAddress());
			holder.tv_car_number.setText(mData.getWaybillList().get(position).getCarNumber());
			holder.tv_goods_detail.setText(mData.getWaybillList().get(position).getProductInfo());
			holder.tv_waybill_date.setText(mData.getWaybillList().get(position).getOrderTime());
			holder.tv_start_time.setText(mData.getWaybillList().get(position).getWaybillId());
			holder.tv_money.setText(mData.getWaybillList().get(position).getInvoiceAmount());

			holder.tv_insurance_money.setText(mData.getWaybillList().get(position).getAmount());
			
			return converView;
		}
		
	}
	
	/**
	 * Caches one row's subviews so a recycled row skips findViewById.
	 */
	class ViewHolder{
		TextView tv_waybillId;
		TextView tv_start_address;
		TextView tv_end_address;
		LinearLayout liner_right;
		TextView tv_status;
		TextView tv_insurance_money;
		TextView tv_insurance;
		TextView tv_car_number;
		TextView tv_goods_detail;
		TextView tv_waybill_date;
		TextView tv_start_time;
		TextView tv_money;
		
		LinearLayout liner_money;
		LinearLayout liner_insurance_money;
		TextView tv_insurance_status;
		LinearLayout liner_insurance_status;
	}
	
	/**
	 * Called only after a thread starts; the GONE check leaves a bar that is already visible
	 * alone.
	 */
	private void showProgressDialog() {
		if (mProgressBar.getVisibility() == View.GONE) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	private void dismissProgressDialog() {
		if (mProgressBar.getVisibility() == View.VISIBLE) {
			mProgressBar.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Unregisters the receiver that initView registered.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mBroadcast);
	}
	
	/**
	 * Reloads each time the activity comes back to the front, for example after
	 * InsuranceDetailActivity closes. It resets the header colours only for tag "20"; for "10" the
	 * colours set in onClick stay.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if("20".equals(mTag)){
			if(mPlan!=null && mTransport!=null){
				mPlan.setTextColor(getResources().getColor(R.color.blue_dan));
				mTransport.setTextColor(getResources().getColor(R.color.transparent));
			}
		} 
		url = GetConfig.getInstance().getInsuranceList(mTag);
		LoadData(url);
	}
	
}
