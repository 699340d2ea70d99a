/*
 * Shows waybill lists under four header tabs, loads each tab from a URL built by Config with the
 * tab code in mTag, and opens a detail screen when a row is tapped. LoadData and LoadDataTwo start
 * a GetDataThread only when no load is running. The result comes back as a Message to mHandler for
 * tabs "10", "20" and "30", which fill mTranOrders for MyTranOrderAdapter, or to mHandlertwo for
 * tab "40", which fills mwaybillList for MyAdapter. Each handler first calls CommonMethod to hide
 * the progress bar and drop the thread so the next load can start. A broadcast and every onResume
 * reload the current tab, and a one-second Timer keeps redrawing mList until onDestroy cancels it.
 */
package com.brinevan.logistics.activity;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.brinevan.logistics.adapter.MyTranOrderAdapter;
import com.brinevan.logistics.data.MyTranOrderData;
import com.brinevan.logistics.data.MyTranOrderData.waybillList;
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
 * Acts as the click listener for mList rows, the four header tabs, the title area and the left
 * icon; list_comment rows get their own anonymous listener.
 */
public class MyWayBillActivity extends BaseActivity  implements OnItemClickListener ,OnClickListener {
	private static final String TAG = "MyTranOrderFragment";
	/**
	 * When false, the exceptions caught in both handlers are dropped without any log line.
	 */
	private static final boolean DEBUG = LogisticsSteel.GLOBAL_DEBUG;

	private LinearLayout mFatherTransport;

	private TextView mTransport;
	private TextView mPlan;
	private TextView mFinish;

	private View view_four;
	private ImageView iv_backB, iv_left;
	private TextView tv_title_content;
	private RelativeLayout rl_back;
	private TextView vehicleCount;
	/**
	 * Replaced by the MyTranOrderData object each successful response carries, and passed to every
	 * new GetDataThread.
	 */
	private MyTranOrderData mData = new MyTranOrderData();
	/**
	 * After a page-1 result this field points at the response's own list rather than a copy, so
	 * clearing it also clears that list.
	 */
	private ArrayList<waybillList> mTranOrders = new ArrayList<MyTranOrderData.waybillList>(); //列表适配器数据源  
	/**
	 * Read by MyAdapter and by list_comment clicks; mHandlertwo swaps it for the new list on each
	 * tab-40 result.
	 */
	private ArrayList<waybillList> mwaybillList = new ArrayList<MyTranOrderData.waybillList>(); // 获取数据是的数据源

	private  String transportFlag; // 运单类型标记
	private  String transportStatus; // 运单状态
	private  String custOrderTime; // 客户下单时间
	private  String qualityScores; // 订单质量服务评分
	private  String noVehicleCount; //  未指车辆数
	private  String sureCount; //	待确认运单数
	private  String sureOrderTime;
	private  String timeScore; // 到货时间评分
	private  String scoreRemark; //  评分备注
	private TextView  tv_first_top , tv_three_number;


	private  ListView mList;
	private  ListView list_comment;
	private View mView;
	private MyTranOrderAdapter mAdapter;
	private MyAdapter adapter;
	private GetDataThread mThread;
	private ProgressBar mProgressBar;
	private ImageView mImgTu;
	private TextView mTVFont;

	/**
	 * "1" makes the next mHandler result replace mTranOrders, while any other value appends to it;
	 * getData, onResume and the broadcast reset it to "1".
	 */
	private String mPage = "1";
	private String mSize = "10";
	String url = "";
	/**
	 * Current tab code, sent in every list URL: "10", "20" and "30" use mList, "40" uses
	 * list_comment. It starts at "10", so the first load fills the first tab.
	 */
	public String mTag = "10";

	private String type = "";

	private View view_one,view_two,view_three ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_waybill);
		// fragment_waybill is shared with the main 运单 tab: this screen shows the layout's old part
		findViewById(R.id.fragment_waybill__main).setVisibility(View.GONE);
		findViewById(R.id.fragment_waybill__old).setVisibility(View.VISIBLE);
		initView();
	}
	private void initView() {

		iv_backB = (ImageView) findViewById(R.id.iv_title_left);
		iv_backB.setBackgroundResource(R.drawable.service);
		
		// Sizes the title icon to DisplayUtil.dip2px(this, 20) pixels in both width and height,
		// giving a square icon.
		RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) iv_backB.getLayoutParams();
		int width = DisplayUtil.dip2px(this, 20);
		linearParams.height = width;
		linearParams.width = width;
		iv_backB.setLayoutParams(linearParams);

		vehicleCount = (TextView) findViewById(R.id.whitepagergrid_point_tv);

		Button tv_activity = (Button) findViewById(R.id.tv_title_right);
		tv_activity.setText("抽奖");
		// The right title button is hidden on this screen.
		tv_activity.setVisibility(View.GONE);

		iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_left.setOnClickListener(this);
		iv_left.setVisibility(View.VISIBLE);

		tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		tv_title_content.setText("我的运单");

		rl_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		rl_back.setOnClickListener(this);

		view_four = findViewById(R.id.view_four);
		tv_header_right_right = (TextView) findViewById(R.id.tv_header_right_right);
		tv_header_right_right.setOnClickListener(this);
		
		mView = findViewById(R.id.nodata_view);
		mImgTu = (ImageView) findViewById(R.id.img_view);
		mTVFont = (TextView) findViewById(R.id.tv_view);

		view_one = findViewById(R.id.view_one);
		view_two = findViewById(R.id.view_two);
		view_three = findViewById(R.id.view_three);
		
		tv_first_top = (TextView) findViewById(R.id.first_top_number);
		tv_three_number = (TextView) findViewById(R.id.three_top_number);

		mList = (ListView) findViewById(R.id.list);
		list_comment = (ListView) findViewById(R.id.list_comment);
		mPlan =  (TextView) findViewById(R.id.tv_header_left);
		mTransport = (TextView) findViewById(R.id.tv_header_middle);
		mFatherTransport = (LinearLayout) findViewById(R.id.mid_item_line);
		mFinish = (TextView) findViewById(R.id.tv_header_right);
		mPlan.setOnClickListener(this);
		mFatherTransport.setOnClickListener(this);
		mFinish.setOnClickListener(this);

		adapter = new MyAdapter();
		list_comment.setAdapter(adapter);

		mAdapter = new MyTranOrderAdapter(getLayoutInflater(), mTranOrders, this);
		mList.setAdapter(mAdapter);

		mProgressBar = (ProgressBar) findViewById(R.id.jindutiao);
		// Starts the bar hidden; showProgressDialog only changes it when it is GONE.
		dismissProgressDialog();

		mList.setOnItemClickListener(this);
		list_comment.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads mwaybillList at click time, because MyAdapter.getItem returns null; this
				// way taps always match the latest tab-40 result.
				ArrayList<waybillList> data = mwaybillList;
				Intent intent;
				// An empty list makes the tap do nothing.
				if(data.size()!=0){
					if(("4").equals(mTag)){
						try {
							Date d;
							// Timeout rule for transportFlag "1": deadline = custOrderTime +
							// orderTimeOutSecond when status is "10", else + carTimeOutSecond.
							// E.g. ordered at 10:00:00 with "600" gives 10:10:00, so a tap at
							// 10:12 returns without opening anything.
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							if(("1").equals(data.get(position).getTransportFlag())){
								d = sdf.parse(data.get(position).getCustOrderTime());
								Calendar c = Calendar.getInstance();
								c.setTime(d);
								//判断是否超时
								if(("10").equals(data.get(position).getTransportStatus())){
									c.add(Calendar.SECOND, Integer.parseInt(data.get(position).getOrderTimeOutSecond()));
								}else{
									c.add(Calendar.SECOND, Integer.parseInt(data.get(position).getCarTimeOutSecond()));
								}
								if((c.getTimeInMillis()<Calendar.getInstance().getTimeInMillis())){//超时 不能跳转
									return;
								}
							}
						} catch (ParseException e) {
							// A custOrderTime that does not parse only prints the trace, and
							// navigation still goes ahead.
							e.printStackTrace();
						}
						intent = new Intent(MyWayBillActivity.this,
								WaybillDetailHasEntruckActivity.class);
						intent.putExtra("loadingBillId", data
								.get(position).getLoadingBillId());
						
							// Flag "1" with status "10" sends wayBillId as tranOrderId with
							// orderType "1"; every other row sends getId() with orderType "2".
							if(("1").equals(data.get(position).getTransportFlag())
									&& ("10").equals(data.get(position).getTransportStatus())){
								intent.putExtra("tranOrderId", data
										.get(position).getWayBillId());
								intent.putExtra("orderType", "1");
							}else{
								intent.putExtra("orderType", "2");
								intent.putExtra("tranOrderId", data
										.get(position).getId());
							}
						
						intent.putExtra("status", data.get(position).getStatus());
						intent.putExtra("wayBillId", data.get(position).getWayBillId());
						intent.putExtra("transportStatus", data.get(position).getTransportStatus());
						intent.putExtra("transportFlag", data.get(position).getTransportFlag());
						intent.putExtra("timeScore", data.get(position).getTimeScore());
						intent.putExtra("qualityScores", data.get(position).getQualityScores());
						intent.putExtra("scoreRemark", data.get(position).getScoreRemark());
						intent.putExtra("mTag",mTag);
						startActivity(intent);
					}else{
						// Outside tag "4", the row opens CarDetailActivity with its loading bill,
						// car and driver fields.
						intent = new Intent(MyWayBillActivity.this,CarDetailActivity.class);
						intent.putExtra("loadingBillId", data.get(position)
								.getLoadingBillDId());
						intent.putExtra("tranOrderId", data.get(position)
								.getTranOrderId());
						intent.putExtra("carName",data.get(position).getCarNumber());
						intent.putExtra("carId",data.get(position).getDriverId());
						intent.putExtra("carStatus",data.get(position).getCarStatus());
						intent.putExtra("wayBillId", data.get(position)
								.getWayBillId());
						startActivity(intent);

					}
				}
			}
		});
		// The first load passes "" as the first URL argument, while every later load passes "0".
		url = Config.getInstance().getURL_MyTranOrder("", mTag);
		LoadData(url);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.brinevan.logistics.mytranorder.broadcast");
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerReceiver(mBroadcast, intentFilter);
		// First tick after one second, then one every second.
		timer.schedule(task, 1000, 1000);
	}
	private BroadcastReceiver mBroadcast = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					"com.brinevan.logistics.mytranorder.broadcast")) {
				// Resets to page 1 and empties the list before reloading, so the response replaces
				// rather than appends.
				mPage = "1";
				if (mTranOrders != null) {
					mTranOrders.clear();
				}
				String url = Config.getInstance().getURL_MyTranOrder("0",mTag);
				LoadData(url);
			}
		}
	};

	/**
	 * Created on the UI thread with the activity, so notifyDataSetChanged runs on the main thread
	 * even though the TimerTask runs on the Timer's own thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mAdapter.notifyDataSetChanged();
			super.handleMessage(msg);
		}
	};
	public TimerTask task = new TimerTask() {
		public void run() {
			// execute the task
			Message message = new Message();
			message.what = 1;
			// Only posts a message; the redraw of mList happens in handler.
			handler.sendMessage(message);
		}
	};
	public Timer timer = new Timer();


	/**
	 * Starts a background fetch whose result goes to mHandler; with no network it posts
	 * MSG_NET_NOT_CONNECTED instead, which shows a toast.
	 */
	private void LoadData(final String url) {
		if (Tools.isNetworkConnected(this)) {
			// While the current thread reports running, the call is dropped, e.g. a broadcast
			// arriving mid-load starts nothing new.
			if (mThread == null || !mThread.isRunning()) {
				// A thread that no longer reports running but is still alive is interrupted before
				// it is replaced.
				if (mThread != null && mThread.isAlive()) {
					mThread.interrupt();
					mThread = null;
				}
				mThread = new GetDataThread(this, mHandler, url, mData);
				mThread.start();
				showProgressDialog();
			}
		} else {
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}

	/**
	 * Same flow as LoadData, but the result goes to mHandlertwo so it fills the tab-40 list.
	 */
	private void LoadDataTwo(final String url) {
		if (Tools.isNetworkConnected(this)) {
			if (mThread == null || !mThread.isRunning()) {
				if (mThread != null && mThread.isAlive()) {
					mThread.interrupt();
					mThread = null;
				}
				mThread = new GetDataThread(this, mHandlertwo, url, mData);
				mThread.start();
				showProgressDialog();
			}
		} else {
			// The no-network case posts to mHandler, whose toast is the same one mHandlertwo would
			// show.
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				// CommonMethod must run first so that mThread is null and the next tab click or
				// reload is not blocked.
				CommonMethod();
				try {
					if (null != msg.obj) {
						mData = (MyTranOrderData) msg.obj;
						mData.toString();
						ArrayList<MyTranOrderData.waybillList> mTranOrderList = mData
								.getTranOrders();
						//给运单状态
						if (null!=mData.getVehicleCount() && 
								!"0".equals(mData.getVehicleCount()) &&
								!"".equals(mData.getVehicleCount().trim())) {
							// Reached only when the count is non-null, not "0" and not blank after
							// trim; "3" shows the badge, while null, "0", "" or " " hide it. The
							// next two badges follow the same rule.
							vehicleCount.setText(mData.getVehicleCount());
							vehicleCount.setVisibility(View.VISIBLE);
						}else{
							vehicleCount.setText("");
							vehicleCount.setVisibility(View.GONE);
						}
						if (null!=mData.getNoVehicleCount() && 
								!"0".equals(mData.getNoVehicleCount()) &&
								!"".equals(mData.getNoVehicleCount().trim())) {
							tv_first_top.setText(mData.getNoVehicleCount());
							tv_first_top.setVisibility(View.VISIBLE);
						}else{
							tv_first_top.setText("");
							tv_first_top.setVisibility(View.GONE);
						}
						if (null!=mData.getSureCount() && 
								!"0".equals(mData.getSureCount()) &&
								!"".equals(mData.getSureCount().trim())) {
							tv_three_number.setText(mData.getSureCount());
							tv_three_number.setVisibility(View.VISIBLE);
						}else{
							tv_three_number.setText("");
							tv_three_number.setVisibility(View.GONE);
						}
						if (mTranOrderList != null
								&& mTranOrderList.size() != 0) {
							// A non-empty result hides the "no data" view before the rows are set.
							mView.setVisibility(View.GONE);
							mData = (MyTranOrderData) msg.obj;
							// Page "1" takes the response list as-is; any other page adds it after
							// the existing rows.
							if ("1".equals(mPage)) {
								mTranOrders = mData.getTranOrders();
							} else {
								mTranOrders.addAll(mData.getTranOrders());
							}
							mAdapter.resetData(mTranOrders);
						} else {
							// An empty or missing list shows the waybill image and no_yundan_page
							// text and clears the adapter.
							mView.setVisibility(View.VISIBLE);

							mImgTu.setBackgroundResource(R.drawable.yundan);
							mTVFont.setText(getResources().getString(R.string.no_yundan_page));
							mAdapter.resetData(null);
						}
					}

				} catch (Exception e) {
					// Any exception, such as a failed cast of msg.obj, is caught here, so the
					// screen keeps its previous rows.
					if (DEBUG)
						Log.v(TAG, e.toString());
				}
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				CommonMethod();
				// On failure, msg.obj carries the message text, which is shown as a toast.
				String message = (String) msg.obj;
				Tools.showToast(MyWayBillActivity.this, message);

				break;
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				CommonMethod();
				Tools.showToast(
						MyWayBillActivity.this,
						getResources().getString(
								R.string.net_not_connected));
				break;
			default:
				break;
			}
		}
	};
	@SuppressLint("HandlerLeak")
	private Handler mHandlertwo = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				CommonMethod();
				try {
					if (null != msg.obj) {
						mData = (MyTranOrderData) msg.obj;
						// Only the list and badges change; unlike mHandler, an empty tab-40 result
						// shows no "no data" view.
						mwaybillList = mData.getTranOrders();
						MyWayBillActivity.this.adapter.notifyDataSetChanged();
						//给运单状态
						if (null!=mData.getVehicleCount() && 
								!"0".equals(mData.getVehicleCount()) &&
								!"".equals(mData.getVehicleCount().trim())) {
							vehicleCount.setText(mData.getVehicleCount());
							vehicleCount.setVisibility(View.VISIBLE);
						}else{
							vehicleCount.setText("");
							vehicleCount.setVisibility(View.GONE);
						}
						if (null!=mData.getNoVehicleCount() && 
								!"0".equals(mData.getNoVehicleCount()) &&
								!"".equals(mData.getNoVehicleCount().trim())) {
							tv_first_top.setText(mData.getNoVehicleCount());
							tv_first_top.setVisibility(View.VISIBLE);
						}else{
							tv_first_top.setText("");
							tv_first_top.setVisibility(View.GONE);
						}
						if (null!=mData.getSureCount() && 
								!"0".equals(mData.getSureCount()) &&
								!"".equals(mData.getSureCount().trim())) {
							tv_three_number.setText(mData.getSureCount());
							tv_three_number.setVisibility(View.VISIBLE);
						}else{
							tv_three_number.setText("");
							tv_three_number.setVisibility(View.GONE);
						}
					}

				} catch (Exception e) {
					if (DEBUG)
						Log.v(TAG, e.toString());
				}
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				CommonMethod();
				String message = (String) msg.obj;
				Tools.showToast(MyWayBillActivity.this, message);

				break;
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				CommonMethod();
				Tools.showToast(MyWayBillActivity.this,getResources().getString(R.string.net_not_connected));
				break;
			default:
				break;
			}
		}
	};
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads rows from the adapter instead of mTranOrders, so it matches exactly what mList
		// displays.
		ArrayList<waybillList> data = mAdapter.getData();
		// mList has no header view, so the row at position shows data.get(position). mTag is never
		// "4" here: that branch comes from MyTranOrderFragment, whose XListView has a header.
		if (position >= 0 && data.size() != 0) {
			if( ("4").equals(mTag)){
				Date d;
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					if(("1").equals(data.get(position-1).getTransportFlag())){

						d = sdf.parse(data.get(position-1).getCustOrderTime());
						Calendar c = Calendar.getInstance();
						c.setTime(d);
						//判断是否超时
						if(("10").equals(data.get(position-1).getTransportStatus())){
							c.add(Calendar.SECOND, Integer.parseInt(data.get(position-1).getOrderTimeOutSecond()));
						}else{
							c.add(Calendar.SECOND, Integer.parseInt(data.get(position-1).getCarTimeOutSecond()));
						}
						if((c.getTimeInMillis()<Calendar.getInstance().getTimeInMillis())){//超时 不能跳转
							return;
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				

				Intent intent = new Intent(this,
						WaybillDetailHasEntruckActivity.class);
				intent.putExtra("loadingBillId", data
						.get(position - 1).getLoadingBillId());
				
					if(("1").equals(data.get(position-1).getTransportFlag())
							&& ("10").equals(data.get(position-1).getTransportStatus())){
						intent.putExtra("tranOrderId", data.get(position -1)
								.getWayBillId());
						intent.putExtra("orderType", "1");
					}else{
						intent.putExtra("tranOrderId", data.get(position-1)
								.getId());
						intent.putExtra("orderType", "2");
					}
				intent.putExtra("status", data.get(position-1).getStatus());
				intent.putExtra("wayBillId", data.get(position -1).getWayBillId());
				intent.putExtra("transportStatus", data.get(position -1).getTransportStatus());
				intent.putExtra("transportFlag", data.get(position -1).getTransportFlag());
				intent.putExtra("timeScore", data.get(position -1).getTimeScore());
				intent.putExtra("qualityScores", data.get(position -1).getQualityScores());
				intent.putExtra("scoreRemark", data.get(position -1).getScoreRemark());
				intent.putExtra("mTag",mTag);
				startActivity(intent);

			}else{
				// Tabs "10", "20" and "30" open CarDetailActivity for the row at position.
				Intent intent = new Intent(this, CarDetailActivity.class);
				intent.putExtra("loadingBillId", data.get(position)
						.getLoadingBillDId());
				intent.putExtra("tranOrderId", data.get(position)
						.getTranOrderId());
				intent.putExtra("carName",data.get(position).getCarNumber());
				intent.putExtra("carId",data.get(position).getDriverId());
				intent.putExtra("carStatus",data.get(position).getCarStatus());
				intent.putExtra("wayBillId", data.get(position)
						.getWayBillId());
				startActivity(intent);
			}
		}
	}

	private TextView tv_header_right_right;
	/**
	 * Hides the progress bar and interrupts and drops mThread; this is what lets the running-load
	 * guards in LoadData and onClick pass again.
	 */
	private void CommonMethod() {
		dismissProgressDialog();
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}
	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.tv_header_left:
			// Ignored while a load runs or when this tab is already selected, so a double tap
			// triggers one fetch.
			if( (mThread != null && mThread.isRunning()) ||  ("10").equals(mTag)) break;	
			mTag = "10";
			// The selected tab text gets blue_dan and the others transparent, and the matching
			// view_one to view_four underline is the only one shown.
			mPlan.setTextColor(getResources().getColor(R.color.blue_dan));
			mTransport.setTextColor(getResources().getColor(R.color.transparent));
			mFinish.setTextColor(getResources().getColor(R.color.transparent));
			tv_header_right_right.setTextColor(getResources().getColor(R.color.transparent));
			
			view_one.setVisibility(View.VISIBLE);
			view_two.setVisibility(View.GONE);
			view_three.setVisibility(View.GONE);
			view_four.setVisibility(View.GONE);
			mList.setVisibility(View.VISIBLE);
			list_comment.setVisibility(View.GONE);
			// Reloads page 1 of the new tab into mList.
			getData();
			break;
		case R.id.tv_header_right:
			if( (mThread != null && mThread.isRunning()) ||  ("30").equals(mTag)) break;	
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
			if( (mThread != null && mThread.isRunning()) ||  ("20").equals(mTag)) break;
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
		case R.id.rlayout_back:
			// The service icon area dials the service_tel string resource.
			Tools.makeCall(MyWayBillActivity.this, getResources().getString(R.string.service_tel));
			break;
		case R.id.tv_title_right:

			i = new Intent(MyWayBillActivity.this,
					ActivityActivity.class);
			startActivity(i);
			break;
		case R.id.tv_header_right_right:
			if( (mThread != null && mThread.isRunning()) ||  ("40").equals(mTag)) break;		
			mTag = "40";
			// Tab "40" hides both mList and the "no data" view and shows list_comment instead.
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
			
			// The new adapter still reads the old mwaybillList, so the previous rows stay until
			// mHandlertwo replaces the list.
			adapter = new MyAdapter();
			list_comment.setAdapter(adapter);
			String url = Config.getInstance().getURL_MyTranOrder("0", mTag);
			LoadDataTwo(url);
			break;
		case R.id.iv_left:
			finish();
			break;
		default:
			break;
		}

	}
	/**
	 * Starts page 1 of the current tab; mHandler then replaces mTranOrders.
	 */
	private void getData() {
		mPage = "1";
		String url = Config.getInstance().getURL_MyTranOrder("0",mTag);
		LoadData(url);
	}


	/**
	 * Only acts when the bar is GONE; an INVISIBLE bar is left unchanged.
	 */
	private void showProgressDialog() {
		if (mProgressBar.getVisibility() == View.GONE) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only acts when the bar is VISIBLE.
	 */
	private void dismissProgressDialog() {
		if (mProgressBar.getVisibility() == View.VISIBLE)
			mProgressBar.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tag "4" brings back the first tab's highlight and underline; the null checks guard
		// against views that were never found.
		if((("4").equals(mTag))){
			if(mPlan!=null&&mTransport!=null&&mFinish!=null){
				mPlan.setTextColor(getResources().getColor(R.color.blue_dan));
				mTransport.setTextColor(getResources().getColor(R.color.transparent));
				mFinish.setTextColor(getResources().getColor(R.color.transparent));
				
				view_one.setVisibility(View.VISIBLE);
				view_two.setVisibility(View.GONE);
				view_three.setVisibility(View.GONE);
			}
		}
		// Tab "40" refreshes only the score list and returns, so mList stays hidden.
		if (("40").equals(mTag)) {
			url = Config.getInstance().getURL_MyTranOrder("0", mTag);
			LoadDataTwo(url);
			return;
		}
		// On the first resume, initView's load may still report running, and in that case this
		// LoadData call starts nothing.
		mList.setVisibility(View.VISIBLE);
		if (mTranOrders != null) {
			// Clears the rows immediately so stale entries are not shown while the reload runs.
			mTranOrders.clear();
			mAdapter.resetData(mTranOrders);
		}
		mPage = "1";
		url = Config.getInstance().getURL_MyTranOrder("0", mTag);
		LoadData(url);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the registerReceiver call in initView.
		unregisterReceiver(mBroadcast);
		// Stops the one-second redraw messages.
		timer.cancel();
	}
	private class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return MyWayBillActivity.this.mwaybillList != null? MyWayBillActivity.this.mwaybillList.size() :0;
		}

		@Override
		public Object getItem(int position) {
			// No item or id is exposed; list_comment clicks read mwaybillList directly.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View converView, ViewGroup parent) {
			ViewHolder holder ;
			// Inflates and caches views on first use; recycled rows reuse the holder stored in the
			// tag.
			if (converView == null) {
				holder = new ViewHolder();
				converView = LayoutInflater.from(MyWayBillActivity.this).inflate(R.layout.item_has_comment, null);
				holder.tv_waybill_id = (TextView) converView.findViewById(R.id.tv_waybill_id);
				holder.ratingbar_arrive = (RatingBar) converView.findViewById(R.id.ratingbar_arrive);
				holder.ratingbar_transport = (RatingBar) converView.findViewById(R.id.ratingbar_transport);
				holder.tv_arrive_score = (TextView) converView.findViewById(R.id.tv_arrive_score);
				holder.tv_transport_score = (TextView) converView.findViewById(R.id.tv_transport_score);
				holder.tv_comment_content = (TextView) converView.findViewById(R.id.tv_comment_content);

				converView.setTag(holder);
			}else{
				holder = (ViewHolder)converView.getTag();
			}
			holder.tv_waybill_id.setText(MyWayBillActivity.this.mwaybillList.get(position).getWaybillId());
			String arrive_score = MyWayBillActivity.this.mwaybillList.get(position).getTimeScore(); // 到货时间评分
			String quntity_score = MyWayBillActivity.this.mwaybillList.get(position).getQualityScores(); // 质量评分
			// The result of this call is not used.
			MyWayBillActivity.this.mwaybillList.get(position).getWaybillId();

			// Float.parseFloat needs each score to be a numeric string; a null or non-numeric
			// score throws here.
			holder.ratingbar_arrive.setRating( Float.parseFloat(arrive_score) );
			holder.ratingbar_transport.setRating(Float.parseFloat(quntity_score) );
			// The labels show the raw score string plus "分": "4.5" shows "4.5分", while the bar
			// above gets 4.5f.
			holder.tv_arrive_score.setText(new StringBuilder(String.valueOf(MyWayBillActivity.this.mwaybillList.get(position).getTimeScore())).append("分").toString());
			holder.tv_transport_score.setText(new StringBuilder(String.valueOf(MyWayBillActivity.this.mwaybillList.get(position).getQualityScores())).append("分").toString());
			holder.tv_comment_content.setText(MyWayBillActivity.this.mwaybillList.get(position).getRemark());

			return converView;
		}
		
	}
	/**
	 * Holds one row's views so getView avoids repeating findViewById on recycled rows.
	 */
	class ViewHolder{
		TextView tv_arrive_score, tv_transport_score , tv_waybill_id , tv_comment_content;
		RatingBar ratingbar_arrive ,ratingbar_transport ;
		
	}
	

}
