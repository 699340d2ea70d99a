/*
 * Shows a driver's waybills under four tabs, with each tab's status code held in mTag: "10"
 * (plan), "20" (in transit), "30" (finished) and "40" (comments). Tab clicks, becoming visible,
 * onResume and a local broadcast all reset the page and call LoadData or LoadDataTwo. These start
 * a GetDataThread whose result goes either to mHandler, which fills mList through
 * MyTranOrderAdapter, or to mHandlertwo, which fills list_comment through MyAdapter. A new fetch
 * starts only when no earlier thread is still running, and each handler message releases that
 * thread through CommonMethod. A one-second Timer posts to handler to redraw mList, and onDestroy
 * cancels it and unregisters the receiver that initView registers.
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
import android.util.Log;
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.activity.ActivityActivity;
import com.brinevan.logistics.activity.CarDetailActivity;
import com.brinevan.logistics.activity.LogisticsSteel;
import com.brinevan.logistics.activity.WaybillDetailHasEntruckActivity;
import com.brinevan.logistics.adapter.MyTranOrderAdapter;
import com.brinevan.logistics.data.MyTranOrderData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.DisplayUtil;
import com.brinevan.logistics.util.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the click listener for the tab headers and the title buttons, and as the item listener
 * for mList; list_comment gets its own anonymous item listener.
 */
public class MyWayBillFragment extends BaseFragment implements AdapterView.OnItemClickListener,
			View.OnClickListener {
		private static final String TAG = "MyTranOrderFragment";
		private static final boolean DEBUG = LogisticsSteel.GLOBAL_DEBUG;

		
		private MyAdapter adapter;
		private MyTranOrderAdapter mAdapter;
		/**我的运单*/
		private MyTranOrderData mData = new MyTranOrderData();
		/**
		 * Rows behind mAdapter. mHandler swaps this reference for the response list on page "1"
		 * and appends to it on later pages, then hands it to the adapter through resetData.
		 */
		private ArrayList<MyTranOrderData.waybillList> mTranOrders = new ArrayList<MyTranOrderData.waybillList>();
		/**
		 * Rows behind MyAdapter and the list_comment click handler. mHandlertwo replaces the whole
		 * list on each successful response.
		 */
		private ArrayList<MyTranOrderData.waybillList> mwaybillList = new ArrayList<MyTranOrderData.waybillList>();
		
		private LinearLayout mFatherTransport;

		private ListView mList,list_comment;
		private ProgressBar mProgressBar;//进度条
		
		private TextView mPlan,tv_title_content,tv_header_right_right,tv_three_number,tv_first_top;//计划运单
		private TextView mTransport;//运输中
		private TextView mFinish;//完成运单
		private View mView;
		private ImageView mImgTu;
		private TextView vehicleCount,mTVFont;//运单数量
		
		private RelativeLayout rl_back;//返回
		private View view_one,view_two,view_three,view_four,view;
		private ImageView iv_backB,iv_left;
		
		String url = "";
		private GetDataThread mThread;
		/**
		 * Status code passed to getURL_MyTranOrder, which also tells which tab is selected. The
		 * click handlers compare it with "4", a value that none of the tab cases assign.
		 */
		public String mTag = "10";		
	    
		private String type = "";
		
		private String noVehicleCount,sureCount,timeScore,qualityScores,scoreRemark,transportFlag;//评论后的返回结果	
		private String custOrderTime;//转化为时间的字符串
		private String transportStatus;
		/**
		 * Page number kept as a string. Every fresh load resets it to "1", which tells mHandler to
		 * replace the rows rather than append them.
		 */
		private String mPage = "1", mSize = "10";
		
		/**
		 * Stays false until initView has run once. It keeps the timer from being scheduled a
		 * second time (Timer.schedule rejects a task that is already scheduled) and keeps
		 * setUserVisibleHint from loading before the views exist.
		 */
		private boolean isFirst = false;
		@Override
		protected View initView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Inflates the tab layout and hands it to the private overload, which looks up every
			// view and wires the listeners.
			view = inflater.inflate(R.layout.fragment_waybill, null);
			initView(view);	
			return view;
		}
		
		private void initView(View view) {
			iv_backB = (ImageView) view.findViewById(R.id.iv_title_left);
			iv_backB.setBackgroundResource(R.drawable.service);
			// Resizes the left title icon to a 20dp square, converted to pixels for the current
			// screen.
			RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) iv_backB
					.getLayoutParams();
			int width = DisplayUtil.dip2px(getActivity(), 20.0F);
			linearParams.height = width;
			linearParams.width = width;
			iv_backB.setLayoutParams(linearParams);
			vehicleCount = (TextView) view.findViewById(R.id.whitepagergrid_point_tv);
			Button tv_activity = (Button) view
					.findViewById(R.id.tv_title_right);
			tv_activity.setText("抽奖");
			tv_activity.setVisibility(View.GONE);
			
			iv_left = (ImageView) view.findViewById(R.id.iv_left);
			iv_left.setOnClickListener(this);
			iv_left.setVisibility(View.GONE);
			
			tv_title_content = (TextView)view.findViewById(R.id.tv_title_content);
			tv_title_content.setText("我的运单");
			
			rl_back = (RelativeLayout)view.findViewById(R.id.rlayout_back);
			rl_back.setOnClickListener(this);
			rl_back.setVisibility(View.GONE);
			
			view_four = view.findViewById(R.id.view_four);
			
			tv_header_right_right = (TextView)view.findViewById(R.id.tv_header_right_right);
			tv_header_right_right.setOnClickListener(this);
			
			
		
			mView = view.findViewById(R.id.nodata_view);
			mImgTu = (ImageView) view.findViewById(R.id.img_view);
			mTVFont = (TextView) view.findViewById(R.id.tv_view);
			
			view_one = view.findViewById(R.id.view_one);
			view_two = view.findViewById(R.id.view_two);
			view_three = view.findViewById(R.id.view_three);
			tv_first_top = (TextView) view.findViewById(R.id.first_top_number);
			tv_three_number = (TextView)view.findViewById(R.id.three_top_number);
			mList = (ListView) view.findViewById(R.id.list);
			list_comment = (ListView)view.findViewById(R.id.list_comment);

			mPlan = (TextView) view.findViewById(R.id.tv_header_left);
			mTransport = (TextView) view.findViewById(R.id.tv_header_middle);
			mFatherTransport = (LinearLayout) view
					.findViewById(R.id.mid_item_line);
			mFinish = (TextView) view.findViewById(R.id.tv_header_right);
			mPlan.setOnClickListener(this);
			mFatherTransport.setOnClickListener(this);
			mFinish.setOnClickListener(this);
			
			// The comments list gets a MyAdapter that reads mwaybillList directly, so it shows the
			// new rows only after mwaybillList is reassigned and notifyDataSetChanged is called.
			adapter = new MyAdapter();
			list_comment.setAdapter(adapter);

			// mAdapter starts out holding the mTranOrders list that exists at this point; later
			// lists reach it only through resetData.
			mAdapter = new MyTranOrderAdapter(getActivity()
					.getLayoutInflater(), mTranOrders,
					getActivity());
			
			mList.setAdapter(mAdapter);
			mProgressBar = (ProgressBar) view.findViewById(R.id.jindutiao);
			// Starts with the bar hidden, so the first showProgressDialog, which acts only on
			// GONE, can show it.
			dismissProgressDialog();

			mList.setOnItemClickListener(this);
			
			// Handles clicks in the comments list, indexing mwaybillList by position with no
			// offset.
			list_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					ArrayList<MyTranOrderData.waybillList> data = mwaybillList;
					if (data.size() != 0) {
						// For tag "4" with transportFlag "1", the row is refused once its deadline
						// has passed. The deadline is custOrderTime plus orderTimeOutSecond when
						// transportStatus is "10", and plus carTimeOutSecond otherwise. For
						// example, with orderTimeOutSecond "600", a click more than ten minutes
						// after custOrderTime returns without opening anything.
						if ("4".equals(mTag)) {
							try {
								if("1".equals(data.get(position).getTransportFlag()))
								{
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									java.util.Date d = sdf.parse(data.get(position).getCustOrderTime());
									Calendar c = Calendar.getInstance(); 
									c.setTime(d);
									if("10".equals(data.get(position).getTransportStatus()))
									{
										c.add(Calendar.SECOND, Integer.parseInt(data.get(position).getOrderTimeOutSecond()));//运单订单生效时间 
									}else
									{
										c.add(Calendar.SECOND, Integer.parseInt(data.get(position).getCarTimeOutSecond()));//运单订单生效时间 
									}							
									long l = c.getTimeInMillis();
									if(l<Calendar.getInstance().getTimeInMillis()) {
							            //订单已超时
							            return;
							        }
								}
							} catch (ParseException e) {
								e.printStackTrace();				
							}	
							Intent intent = new Intent(getActivity(),
									WaybillDetailHasEntruckActivity.class);
							intent.putExtra("loadingBillId", data.get(position).getLoadingBillId());
							// A row with flag "1" and status "10" is sent with its waybill id as
							// tranOrderId and orderType "1". Every other row sends its own id with
							// orderType "2".
							if("1".equals(data.get(position).getTransportFlag()) && "10".equals(data.get(position).getTransportStatus()))
							{
								intent.putExtra("tranOrderId", data.get(position).getWayBillId());
								intent.putExtra("orderType", "1");
							}else
							{
								intent.putExtra("orderType", "2");
								intent.putExtra("tranOrderId", data.get(position).getId());
							}
							intent.putExtra("status", data.get(position).getStatus());
							intent.putExtra("wayBillId",data.get(position).getWayBillId());
							intent.putExtra("transportStatus",data.get(position).getTransportStatus());
							intent.putExtra("transportFlag",data.get(position).getTransportFlag());
							intent.putExtra("timeScore",data.get(position).getTimeScore());
							intent.putExtra("qualityScores",data.get(position).getQualityScores());
							intent.putExtra("scoreRemark",data.get(position).getScoreRemark());
							intent.putExtra("mTag", mTag);
							startActivity(intent);
						
						} else {
							// Any tag other than "4" opens the vehicle detail screen, keyed by the
							// loading-bill id, the transport order id and the driver id.
							dismissProgressDialog();
							
							Intent intent = new Intent(getActivity(),
									CarDetailActivity.class);
							
							intent.putExtra("loadingBillId", data.get(position).getLoadingBillDId());
							intent.putExtra("tranOrderId", data.get(position).getTranOrderId());
							intent.putExtra("carName", data.get(position).getCarNumber());
							intent.putExtra("carId", data.get(position).getDriverId());
							intent.putExtra("carStatus", data.get(position).getCarStatus());
							intent.putExtra("wayBillId",data.get(position).getWayBillId());
							startActivity(intent);
						}
					} 

				}
			});
					
			
			
			
			// 过滤不需要的广播，再利用逻辑去做操作
			IntentFilter intentFilter = new IntentFilter();
			// The receiver is registered on the host activity, and onDestroy unregisters it.
			intentFilter.addAction("com.brinevan.logistics.mytranorder.broadcast");
			getActivity().registerReceiver(mBroadcast, intentFilter);
			
			// The first tick comes after one second, then one every second, each posting to
			// handler. The task is scheduled only on the first initView.
			if (!isFirst) {
				timer.schedule(task, 1000L, 1000L);
			}
			isFirst = true;
			
		}

		/** 广播接收器*/
		private BroadcastReceiver mBroadcast = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// On the refresh broadcast, the page returns to "1", the current rows are cleared
				// and the selected tab is reloaded from the server.
				if (intent.getAction().equals("com.brinevan.logistics.mytranorder.broadcast")) {
					mPage = "1";					
					if (mTranOrders != null) {
						mTranOrders.clear();
					}					
					
					String url = Config.getInstance().getURL_MyTranOrder("0", mTag);
					LoadData(url);
				}
			}
		};
		
		/**
		 * 加载数据
		 * */
		private void LoadData(String url) {
			// Fetches with the current tag's handler: mHandlertwo for tag "40" and mHandler for
			// the rest.
			if(Tools.isNetworkConnected(getActivity()))
			{
				// A request that arrives while mThread is still running is dropped without notice.
				// A finished thread that is still alive is interrupted and replaced.
				if (mThread == null || !mThread.isRunning()) {
					if (mThread != null && mThread.isAlive()) {
						mThread.interrupt();
						mThread = null;
					}
					mThread = new GetDataThread(getActivity(),
							"40".equals(mTag) ? mHandlertwo : mHandler, url, mData);
					mThread.start();
					showProgressDialog();
				}
			}else
			{
				// When offline, the no-network message always goes to mHandler, which shows the
				// toast and hides the progress bar.
				mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
			}		
		}
		
		/**
		 * 加载数据
		 * */
		private void LoadDataTwo(String url) {
			if(Tools.isNetworkConnected(getActivity()))
			{
				if (mThread == null || !mThread.isRunning()) {
					if (mThread != null && mThread.isAlive()) {
						mThread.interrupt();
						mThread = null;
					}
					mThread = new GetDataThread(getActivity(),
							mHandlertwo, url, mData);
					mThread.start();
					showProgressDialog();
				}
			}else
			{
				mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
			}
			
		}
		/**
		 * 计划运单
		 * 运输中
		 * 完成单
		 * */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Rows come from the adapter's own list. The "4" branch reads the entry at position -
			// 1, while the other branch reads the entry at position.
			ArrayList<MyTranOrderData.waybillList> data = mAdapter.getData();
			if (position >= 0 && data.size() != 0) {
				if ("4".equals(mTag)) {
					try {
						if("1".equals(data.get(position - 1).getTransportFlag()))
						{
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							Date d = sdf.parse(data.get(position - 1).getCustOrderTime());
							Calendar c = Calendar.getInstance(); 
							c.setTime(d);
							if("10".equals(data.get(position - 1).getTransportStatus()))
							{
								c.add(Calendar.SECOND, Integer.parseInt(data.get(position - 1).getOrderTimeOutSecond()));//运单订单生效时间 
							}else
							{
								c.add(Calendar.SECOND, Integer.parseInt(data.get(position - 1).getCarTimeOutSecond()));//运单订单生效时间 
							}							
							long l = c.getTimeInMillis();
							if(l<Calendar.getInstance().getTimeInMillis()) {
					            //订单已超时
					            return;
					        }
						}
					} catch (ParseException e) {
						e.printStackTrace();				
					}	
					Intent intent = new Intent(getActivity(),
							WaybillDetailHasEntruckActivity.class);
					intent.putExtra("loadingBillId", data.get(position - 1).getLoadingBillId());
					if("1".equals(data.get(position - 1).getTransportFlag()) && "10".equals(data.get(position - 1).getTransportStatus()))
					{
						intent.putExtra("tranOrderId", data.get(position - 1).getWayBillId());
						intent.putExtra("orderType", "1");
					}else
					{
						intent.putExtra("orderType", "2");
						intent.putExtra("tranOrderId", data.get(position - 1).getId());
					}
					
					intent.putExtra("status", data.get(position - 1).getStatus());
					intent.putExtra("wayBillId",data.get(position - 1).getWayBillId());
					intent.putExtra("transportStatus",data.get(position - 1).getTransportStatus());
					intent.putExtra("transportFlag",data.get(position - 1).getTransportFlag());
					intent.putExtra("timeScore",data.get(position - 1).getTimeScore());
					intent.putExtra("qualityScores",data.get(position - 1).getQualityScores());
					intent.putExtra("scoreRemark",data.get(position - 1).getScoreRemark());
					intent.putExtra("mTag", mTag);
					startActivity(intent);
				
				} else {
					dismissProgressDialog();
					
					Intent intent = new Intent(getActivity(),
							CarDetailActivity.class);
					
					intent.putExtra("loadingBillId", data.get(position).getLoadingBillDId());
					intent.putExtra("tranOrderId", data.get(position).getTranOrderId());
					intent.putExtra("carName", data.get(position).getCarNumber());
					intent.putExtra("carId", data.get(position).getDriverId());
					intent.putExtra("carStatus", data.get(position).getCarStatus());
					intent.putExtra("wayBillId",data.get(position).getWayBillId());
					startActivity(intent);
				}
			}

		}
		
		/**
		 * Runs first for every handler message, whether failure, success or offline. It hides the
		 * bar and drops the thread reference, so the next LoadData check sees no running thread.
		 */
		private void CommonMethod() {

			dismissProgressDialog();

			if (mThread != null) {
				mThread.interrupt();
				mThread = null;
			}
		}

		@Override
		public void setUserVisibleHint(boolean isVisibleToUser) {
			// Fires when a pager shows or hides this page. Before initView has run, isFirst is
			// false and nothing loads. Here the first URL argument is "", where every other caller
			// passes "0".
			super.setUserVisibleHint(isVisibleToUser);
			if (isVisibleToUser) {
				if (isFirst) {					
					url = Config.getInstance().getURL_MyTranOrder("", mTag);
					LoadData(url);
				}
			} 
				
		}
		
		@Override
		public void onClick(View v) {
			// Each tab case returns early when a fetch is running or the tab is already selected,
			// so repeated taps neither refetch nor switch tabs in the middle of a request.
			switch (v.getId()) {
			case R.id.tv_header_left:
				if (mThread != null && mThread.isRunning()
						|| "10".equals(mTag)) {
					break;
				}
				mTag = "10";
				mPlan.setTextColor(getResources().getColor(R.color.blue_dan));
				mTransport.setTextColor(getResources().getColor(
						R.color.transparent));
				mFinish.setTextColor(getResources().getColor(R.color.transparent));
				tv_header_right_right.setTextColor(getResources().getColor(R.color.transparent));
				view_one.setVisibility(View.VISIBLE);
				view_two.setVisibility(View.GONE);
				view_three.setVisibility(View.GONE);
				// Only view_N under the selected tab stays visible, and the selected label turns
				// blue_dan while the others take the unselected (dark grey) colour.
				view_four.setVisibility(View.GONE);

				mList.setVisibility(View.VISIBLE);
				list_comment.setVisibility(View.GONE);
				// Reloads the newly selected tab from page "1".
				getData();
				
				
				
				
				break;
			case R.id.tv_header_right:
				if (mThread != null && mThread.isRunning()
						|| "30".equals(mTag)) {
					break;
				}
				mTag = "30";
				mPlan.setTextColor(getResources().getColor(R.color.transparent));
				mTransport.setTextColor(getResources().getColor(R.color.transparent));
				mFinish.setTextColor(getResources().getColor(R.color.blue_dan));
				tv_header_right_right.setTextColor(getResources().getColor(R.color.transparent));
				view_one.setVisibility(View.GONE);
				view_two.setVisibility(View.GONE);
				view_three.setVisibility(View.VISIBLE);
				view_four.setVisibility(View.GONE);
								
				mList.setVisibility(View.VISIBLE);
				list_comment.setVisibility(View.GONE);
				getData();
				break;
		
			case R.id.mid_item_line:
				if (mThread != null && mThread.isRunning()
						|| "20".equals(mTag)) {
					break;
				}
				mTag = "20";
				mPlan.setTextColor(getResources().getColor(R.color.transparent));
				mTransport.setTextColor(getResources().getColor(R.color.blue_dan));
				mFinish.setTextColor(getResources().getColor(R.color.transparent));
				tv_header_right_right.setTextColor(getResources().getColor(R.color.transparent));
				view_one.setVisibility(View.GONE);
				view_two.setVisibility(View.VISIBLE);
				view_three.setVisibility(View.GONE);
				view_four.setVisibility(View.GONE);
				
				mList.setVisibility(View.VISIBLE);
				list_comment.setVisibility(View.GONE);				
				getData();
				break;
			case R.id.tv_title_right:
				Intent i = new Intent(getActivity(),ActivityActivity.class);
				startActivity(i);
				break;
			case R.id.tv_header_right_right:
				if (mThread != null && mThread.isRunning()
						|| "40".equals(mTag)) {
					break;
				}
				mTag = "40";
				// The comments tab hides the no-data view and mList and shows list_comment in
				// their place, which the other tabs reverse.
				mView.setVisibility(View.GONE);
				mList.setVisibility(View.GONE);
				list_comment.setVisibility(View.VISIBLE);
				mPlan.setTextColor(getResources().getColor(R.color.transparent));
				mTransport.setTextColor(getResources().getColor(R.color.transparent));
				mFinish.setTextColor(getResources().getColor(R.color.transparent));
				tv_header_right_right.setTextColor(getResources().getColor(R.color.blue_dan));
				view_one.setVisibility(View.GONE);
				view_two.setVisibility(View.GONE);
				view_three.setVisibility(View.GONE);
				view_four.setVisibility(View.VISIBLE);
				
				// Rebuilds the comments adapter each time the tab opens before fetching with
				// LoadDataTwo.
				adapter = new MyAdapter();
				list_comment.setAdapter(adapter);	
				
				String url = Config.getInstance().getURL_MyTranOrder("0", mTag);
				LoadDataTwo(url);
				
				break;
			case R.id.iv_left:
				getActivity().finish();
			// The iv_left case has no break and falls through to default, which only breaks.
			default:
				break;
			}

		}
		
		/**
		 * 计划运单
		 * 运输中
		 * 完成单
		 * 获取数据
		 * */
		private void getData() {
			
			// Resetting the page makes mHandler replace mTranOrders instead of appending to it.
			mPage = "1";
			String url = Config.getInstance().getURL_MyTranOrder("0", mTag);
			LoadData(url);
		}

		@Override
		protected void startToFetchData(View view, Bundle savedInstanceState) {
		}

		
		private void showProgressDialog() {

			// Acts only when the bar is GONE; hideProgress acts only when it is VISIBLE, so an
			// INVISIBLE bar is left alone by both.
			if (mProgressBar.getVisibility() == View.GONE) {
				mProgressBar.setVisibility(View.VISIBLE);
			}
		}

		private void dismissProgressDialog() {

			if (mProgressBar.getVisibility() == View.VISIBLE) {
				mProgressBar.setVisibility(View.GONE);
			}
		}
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			// Stops the one-second ticks and balances the receiver registration made in initView.
			timer.cancel();
			getActivity().unregisterReceiver(mBroadcast);
		}

		@Override
		public void onResume() {
			super.onResume();
			
			// Under tag "4", restores the plan tab's highlight and underline.
			if ("4".equals(mTag) && mPlan !=null && mTransport != null && mFinish != null) {
				mPlan.setTextColor(getResources().getColor(R.color.blue_dan));
				mTransport.setTextColor(getResources().getColor(R.color.transparent));
				mFinish.setTextColor(getResources().getColor(R.color.transparent));
				view_one.setVisibility(View.VISIBLE);
				view_two.setVisibility(View.GONE);
				view_three.setVisibility(View.GONE);
			}	
			// Empties the visible rows before the reload, so old rows are not shown while the
			// request runs.
			if (mTranOrders != null){
				mTranOrders.clear();
				mAdapter.resetData(mTranOrders);
			}					
			mPage = "1";					
			url = Config.getInstance().getURL_MyTranOrder("0", mTag);
			LoadData(url);	
			
		}
		
		
		/**
		 * Every timer message redraws mAdapter's rows, whatever the message holds. It runs on the
		 * looper of the thread that built the fragment.
		 */
		Handler handler = new Handler() {

			@Override
			public void handleMessage(android.os.Message msg) {
				mAdapter.notifyDataSetChanged();
				super.handleMessage(msg);
			}
		};
		/**
		 * Runs on the Timer's own thread, so it posts a message rather than touching the adapter
		 * directly.
		 */
		public TimerTask task = new TimerTask() {
			@Override
			public void run() {

				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}

		};
		public Timer timer = new Timer();
		/**我的运单*/
		@SuppressLint("HandlerLeak")
		private Handler mHandler = new Handler() {

			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// On failure, msg.obj is taken to be a String and shown as a toast.
				case ConstantsDef.HAND_GET_DATA_FAIL:
					CommonMethod();
					String obj = (String) msg.obj;
					Tools.showToast(getActivity(), obj);
					break;
				case ConstantsDef.HAND_GET_DATA_SUCCESS:
					CommonMethod();
					try {
						if (msg.obj != null) {
							// The parsed response replaces mData, which is also the object passed
							// to the next GetDataThread.
							mData = (MyTranOrderData) msg.obj;
							mData.toString();
							ArrayList<MyTranOrderData.waybillList> tranOrders = mData
									.getTranOrders();
							// The three badges follow one rule. A count such as "3" is shown,
							// while null, "0" or a blank such as "  " clears the text and hides
							// the badge.
							if(mData.getVehicleCount() != null && !"0".equals(mData.getVehicleCount()) && !"".equals(mData.getVehicleCount().trim()))
							{
								vehicleCount.setText(mData.getVehicleCount());
								vehicleCount.setVisibility(View.VISIBLE);
							}else
							{
								vehicleCount.setText("");
								vehicleCount.setVisibility(View.GONE);
							}		
							
							if(mData.getNoVehicleCount() != null && !"0".equals(mData.getNoVehicleCount()) && !"".equals(mData.getNoVehicleCount().trim()))
							{
								tv_first_top.setText(mData.getNoVehicleCount());
								tv_first_top.setVisibility(View.VISIBLE);
							}else
							{
								tv_first_top.setText("");
								tv_first_top.setVisibility(View.GONE);
							}	
							
							// A null, "0" or blank count hides this badge, and any other count
							// shows it.
							if(mData.getSureCount() != null && !"0".equals(mData.getSureCount()) && !"".equals(mData.getSureCount().trim()))
							{
								tv_three_number.setText(mData.getSureCount());
								tv_three_number.setVisibility(View.VISIBLE);
							}else
							{
								tv_three_number.setText("");
								tv_three_number.setVisibility(View.GONE);
							}	
							
							// An empty or missing list shows the no-waybill placeholder and resets
							// the adapter with null.
							if (tranOrders == null || tranOrders.size() == 0) {
								mView.setVisibility(View.VISIBLE);
								mImgTu.setBackgroundResource(R.drawable.yundan);
								mTVFont.setText(getResources().getString(R.string.no_yundan_page));
								mAdapter.resetData(null);
								
							}else {
								mView.setVisibility(View.GONE);
							
								// 重置数据
								mData = (MyTranOrderData) msg.obj;
								// Page "1" adopts the response list itself; any other page appends
								// the response rows to the current ones.
								if("1".equals(mPage)) {
									
									mTranOrders = mData.getTranOrders();
								}else {									
									
									mTranOrders.addAll(mData.getTranOrders());								
								}
								mAdapter.resetData(mTranOrders);
								// Leaves the switch here; the outer break does the same for the
								// empty-list path.
								break;
							}
						}
						
					} catch (Exception e) {
						if (DEBUG) {
							Log.v(TAG, e.toString());
						}
					}
					break;

				case ConstantsDef.MSG_NET_NOT_CONNECTED:
					CommonMethod();
					Tools.showToast(getActivity(), getResources().getString(R.string.net_not_connected));
					break;
				default:
					break;
				}

			}
		};
		
		/**我的评论*/
		@SuppressLint("HandlerLeak")
		private Handler mHandlertwo = new Handler() {

			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case ConstantsDef.HAND_GET_DATA_FAIL:
					CommonMethod();
					String obj = (String) msg.obj;
					Tools.showToast(getActivity(), obj);
					break;
				case ConstantsDef.HAND_GET_DATA_SUCCESS:
					CommonMethod();
					try {
						if (msg.obj != null) {
							mData = (MyTranOrderData) msg.obj;							
							// Comment results replace mwaybillList and refresh list_comment.
							// Unlike mHandler, an empty result shows no placeholder.
							mwaybillList = mData.getTranOrders();
							adapter.notifyDataSetChanged();
							if(mData.getVehicleCount() != null && !"0".equals(mData.getVehicleCount()) && !"".equals(mData.getVehicleCount().trim()))
							{
								vehicleCount.setText(mData.getVehicleCount());
								vehicleCount.setVisibility(View.VISIBLE);
							}else
							{
								vehicleCount.setText("");
								vehicleCount.setVisibility(View.GONE);
							}		
							
							if(mData.getNoVehicleCount() != null && !"0".equals(mData.getNoVehicleCount()) && !"".equals(mData.getNoVehicleCount().trim()))
							{
								tv_first_top.setText(mData.getNoVehicleCount());
								tv_first_top.setVisibility(View.VISIBLE);
							}else
							{
								tv_first_top.setText("");
								tv_first_top.setVisibility(View.GONE);
							}	
							
							if(mData.getSureCount() != null && !"0".equals(mData.getSureCount()) && !"".equals(mData.getSureCount().trim()))
							{
								tv_three_number.setText(mData.getSureCount());
								tv_three_number.setVisibility(View.VISIBLE);
							}else
							{
								tv_three_number.setText("");
								tv_three_number.setVisibility(View.GONE);
							}
						}
						
					} catch (Exception e) {
						if (DEBUG) {
							Log.v(TAG, e.toString());
						}
					}
					break;

				case ConstantsDef.MSG_NET_NOT_CONNECTED:
					CommonMethod();
					Tools.showToast(getActivity(), getResources().getString(R.string.net_not_connected));
					break;
				default:
					break;
				}

			}
		};

		private class MyAdapter extends BaseAdapter {

			@Override
			public int getCount() {
				
				// A null list counts as zero rows.
				return mwaybillList != null ? mwaybillList.size() : 0;
			}

			@Override
			public Object getItem(int arg0) {
				
				// getItem and getItemId return fixed values; the click handler reads mwaybillList
				// by position instead.
				return null;
			}

			@Override
			public long getItemId(int arg0) {
				
				return 0;
			}

			@Override
			public View getView(final int position, View converView, ViewGroup arg2) {
				ViewHolder holder;
				
				// A recycled row reuses the ViewHolder stored in its tag, so findViewById runs
				// only for newly inflated rows.
				if (converView == null) {
					holder = new ViewHolder();
					converView = LayoutInflater.from(getActivity()).inflate(R.layout.item_has_comment, null);
					holder.tv_waybill_id = (TextView) converView.findViewById(R.id.tv_waybill_id);
					holder.ratingbar_arrive = (RatingBar) converView.findViewById(R.id.ratingbar_arrive);
					holder.ratingbar_transport = (RatingBar) converView.findViewById(R.id.ratingbar_transport);
					holder.tv_arrive_score = (TextView) converView.findViewById(R.id.tv_arrive_score);
					holder.tv_transport_score = (TextView) converView.findViewById(R.id.tv_transport_score);
					holder.tv_comment_content = (TextView) converView.findViewById(R.id.tv_comment_content);
					converView.setTag(holder);

				} else {
					holder = (ViewHolder) converView.getTag();
				}
				
				holder.tv_waybill_id.setText(mwaybillList.get(position).getWaybillId());
				
				final String arrive_score = mwaybillList.get(position).getTimeScore();
				
				final String quntity_score = mwaybillList.get(position).getQualityScores();
				
				mwaybillList.get(position).getWaybillId();
				
				// Scores arrive as strings and are parsed to set the stars; "4.5" gives a rating
				// of 4.5. A null or non-numeric score makes parseFloat throw while the row is
				// being drawn.
				holder.ratingbar_arrive.setRating(Float.parseFloat(arrive_score));//根据不同的评分，显示星星个数
				holder.ratingbar_transport.setRating(Float.parseFloat(quntity_score));//根据不同的评分，显示星星个数
				
				// Shows the raw score string with the "分" suffix, so "4.5" appears as "4.5分".
				holder.tv_arrive_score.setText(mwaybillList.get(position).getTimeScore() + "分");
				holder.tv_transport_score.setText(mwaybillList.get(position).getQualityScores() + "分");
				holder.tv_comment_content.setText(mwaybillList.get(position).getRemark());
				
				return converView;
			}
		}
		
		/**
		 * Caches the views of one comment row so that getView can fill them without another
		 * lookup.
		 */
		class ViewHolder {
			TextView tv_waybill_id;
			RatingBar ratingbar_arrive;
			RatingBar ratingbar_transport;
			TextView tv_arrive_score;
			TextView tv_transport_score;
			TextView tv_comment_content;
		}
}
