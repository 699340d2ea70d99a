/*
 * Shows the driver's waybill list in three tabs chosen by mTag. Pages are fetched on a
 * GetDataThread from URLs built by Config. LoadData starts the thread and shows the progress bar.
 * Results come back through mHandler, which stops the loading UI through CommonMethod, updates the
 * three badge counters, and either replaces or appends to mTranOrders depending on mPage.
 * Pull-to-refresh, tab clicks, becoming visible and a refresh broadcast all restart from page one,
 * while load-more advances mPage up to the server's page count. A Timer asks a second handler to
 * redraw the list once a second until onDestroy.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.brinevan.logistics.ui.XListView;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.DisplayUtil;
import com.brinevan.logistics.util.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类描述：我的运单页面
 */
public class MyTranOrderFragment extends WithTitleFragment implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener, View.OnClickListener {
	private static final String TAG = "MyTranOrderFragment";
	private static final boolean DEBUG = LogisticsSteel.GLOBAL_DEBUG;

	/* 声明布局控件 */
	private View mView; // 没有数据时显示页面
	private ImageView mImgTu, iv_backB; // 没有数据时图标
	private TextView mTVFont, vehicleCount;// 没有数据时字

	private XListView mList; // 运单列表
	private TextView mPlan; // 导航栏计划运单
	private TextView mTransport; // 导航栏在途运单
	private LinearLayout mFatherTransport; // 导航栏在途运单
	private TextView mFinish; // 导航栏已完成运单
	private View view_one, view_two, view_three;
	private TextView tv_first_top, tv_three_number;// 导航栏上面的数字
	private ProgressBar mProgressBar; // 进度条
	private String noVehicleCount;
	private String sureCount, custOrderTime, sureOrderTime, timeScore,
			qualityScores, scoreRemark;

	private String transportStatus;// 运单状态
	private String transportFlag;


	private GetDataThread mThread; // 获取数据线程
	/**
	 * Handed to each GetDataThread and replaced by the object it returns; onLoadMore reads its
	 * page count.
	 */
	private MyTranOrderData mData = new MyTranOrderData(); // 存放解析json数据
	private ArrayList<MyTranOrderData.waybillList> mTranOrders = new ArrayList<MyTranOrderData.waybillList>(); // 存放必要数据
	private MyTranOrderAdapter mAdapter; // adapter

	/**
	 * Current page as a string; the first page is requested with "0" in the URL while this holds
	 * "1", and the success handler replaces rather than appends only when it is "1".
	 */
	private String mPage = "1"; // 获取数据页数
	private String mSize = "10"; // 每页数据条数
	String url = "";// url地址
	/**
	 * Tab selector passed to the URL and used to choose the detail screen: "4" plan, "5" in
	 * transit, "9" finished, as set in onClick.
	 */
	public String mTag = "4";
	private String type = "";

	/** 收到刷新广播时从第一页重新加载 */
	private BroadcastReceiver mBroadcast = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Any refresh broadcast resets to page one of the current tab and empties the shown
			// rows before reloading.
			if (intent.getAction().equals("com.brinevan.logistics.mytranorder.broadcast")) {

				mPage = "1";
				if (mTranOrders != null) {
					mTranOrders.clear();
				}
				String url = Config.getInstance().getURL_MyTranOrder(
						"0", mTag);

				LoadData(url);
			}
		}
	};

	/**
	 * Handles the timer's messages on the main thread; it ignores msg.what and only asks the
	 * adapter to redraw, which the Timer's own background thread cannot do.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			mAdapter.notifyDataSetChanged();
			super.handleMessage(msg);
		}
	};

	/**
	 * Scheduled in initView; it only posts message 1 so that the redraw runs on the handler's
	 * thread.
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

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {

			case ConstantsDef.HAND_GET_DATA_FAIL:
				// 逻辑出错
				CommonMethod();
				String error = (String) msg.obj;
				Tools.showToast(getActivity(), error);
				break;

			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				// 逻辑正确
				CommonMethod();
				try {
					if (msg.obj != null) {
						mData = (MyTranOrderData) msg.obj;
						ArrayList<MyTranOrderData.waybillList> list = mData.getTranOrders();
						// Each badge is shown only for a non-null, non-blank value other than "0":
						// "3" shows 3, while "0", "" or "  " hides the badge and empties its text.
						if (mData.getVehicleCount() != null
								&& !"0".equals(mData.getVehicleCount())
								&& !"".equals(mData.getVehicleCount().trim())) {
							vehicleCount.setText(mData.getVehicleCount());
							vehicleCount.setVisibility(View.VISIBLE);
						} else {
							vehicleCount.setText("");
							vehicleCount.setVisibility(View.GONE);
						}
						if (mData.getNoVehicleCount() != null
								&& !"0".equals(mData.getNoVehicleCount())
								&& !"".equals(mData.getNoVehicleCount().trim())) {
							tv_first_top.setText(mData.getNoVehicleCount());
							tv_first_top.setVisibility(View.VISIBLE);
						} else {
							tv_first_top.setText("");
							tv_first_top.setVisibility(View.GONE);
						}
						if (mData.getSureCount() != null
								&& !"0".equals(mData.getSureCount())
								&& !"".equals(mData.getSureCount().trim())) {
							tv_three_number.setText(mData.getSureCount());
							tv_three_number.setVisibility(View.VISIBLE);
						} else {
							tv_three_number.setText("");
							tv_three_number.setVisibility(View.GONE);
						}
						// A missing or empty list shows the no-data picture and text and hands
						// null to the adapter.
						if (list == null || list.size() == 0) {
							// 给没有数据时设置页面，加载，控件各赋不同的值

							mView.setVisibility(View.VISIBLE);
							mImgTu.setBackgroundResource(R.drawable.yundan);
							mTVFont.setText(getResources().getString(
									R.string.no_yundan_page));
							mAdapter.resetData(null);

						} else {
							mView.setVisibility(View.GONE);
							mData = (MyTranOrderData) msg.obj;
							// Page one takes the parsed list itself as mTranOrders; later pages
							// append to it, e.g. two pages of 10 give 20 rows passed to the
							// adapter.
							if ("1".equals(mPage)) {
								mTranOrders = mData.getTranOrders();
							} else {
								mTranOrders.addAll(mData.getTranOrders());
							}
							mAdapter.resetData(mTranOrders);
						}
					}
				} catch (Exception e) {
					// Any failure while reading the result is swallowed and logged only in debug
					// builds, leaving whatever had already been updated.
					if (DEBUG)
						// 解析json出错
						Log.v(TAG, e.toString());
				}
				break;

			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				// 网络连接错误
				CommonMethod();
				Tools.showToast(getActivity(), getResources().getString(
						R.string.net_not_connected));
				break;

			default:
				break;

			}
		}

	};

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// 加载布局
		View v = inflater.inflate(R.layout.fragment_waybill, null);
		iv_backB = (ImageView) v.findViewById(R.id.iv_title_left);
		iv_backB.setBackgroundResource(R.drawable.service);
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) iv_backB
				.getLayoutParams(); // 取控件当前的布局参数
		// Forces the left title icon to 20 dp square, converted to pixels for this screen's
		// density.
		linearParams.height= DisplayUtil.dip2px(getActivity(), 20);// 控件的高强制设成20
		linearParams.width= DisplayUtil.dip2px(getActivity(), 20);// 控件的宽强制设成20
				iv_backB.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件

		vehicleCount = (TextView) v.findViewById(R.id.whitepagergrid_point_tv);
		//抽奖活动
		Button title_right = (Button) v
				.findViewById(R.id.tv_title_right);
		title_right.setText("抽奖");
		// The lottery button is wired to ActivityActivity through onClick but starts hidden.
		title_right.setVisibility(View.GONE);
		title_right.setOnClickListener(this);
		// 获取没有数据时要显示的页面
		mView = v.findViewById(R.id.nodata_view);
		mImgTu = (ImageView) v.findViewById(R.id.img_view); // 图标
		mTVFont = (TextView) v.findViewById(R.id.tv_view); // 字
		view_one = v.findViewById(R.id.view_one);
		view_two = v.findViewById(R.id.view_two);
		view_three = v.findViewById(R.id.view_three);

		tv_first_top = (TextView) v.findViewById(R.id.first_top_number);
		tv_three_number = (TextView) v.findViewById(R.id.three_top_number);
		// 获取导航控件
		mList = (XListView) v.findViewById(R.id.list);
		mPlan = (TextView) v.findViewById(R.id.tv_header_left);
		mTransport = (TextView) v.findViewById(R.id.tv_header_middle);
		mFatherTransport = (LinearLayout) v.findViewById(R.id.mid_item_line);
		mFinish = (TextView) v.findViewById(R.id.tv_header_right);

		mPlan.setOnClickListener(this);
		mFatherTransport.setOnClickListener(this);
		mFinish.setOnClickListener(this);

		// Built over the current mTranOrders list; the success handler later replaces that
		// reference and passes the new list through resetData.
		mAdapter = new MyTranOrderAdapter(getActivity().getLayoutInflater(),
				mTranOrders, getActivity());

		mList.setAdapter(mAdapter);

		mProgressBar = (ProgressBar) v.findViewById(R.id.jindutiao);
		// 用这个来表示获取数据时的等待效果
		dismissProgressDialog();
		// 下拉刷新的监听
		mList.setXListViewListener(this);
		// 点击每条记录的监听
		mList.setOnItemClickListener(this);
		// 隐藏底部加载更多
		if (mList != null) {
			mList.hideFoot();
		}

		// First load for the default plan tab; the page argument is "0" while mPage stays "1".
		url = Config.getInstance().getURL_MyTranOrder("0", mTag);

		LoadData(url);
		IntentFilter intentFilter = new IntentFilter();

		intentFilter.addAction("com.brinevan.logistics.mytranorder.broadcast");
		// Registered on the host activity and unregistered in onDestroy; senders must use this
		// same action string.
		getActivity().registerReceiver(mBroadcast, intentFilter);

		// Redraws start after one second and repeat every second until onDestroy cancels the
		// timer.
		timer.schedule(task, 1000, 1000);// 1s后执行task,之后每1s再次执行
		iv_chezhu_tire = (ImageView) v.findViewById(R.id.iv_chezhu_tire);
		iv_chezhu_tire.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		return v;
	}

	private ImageView iv_chezhu_tire;

	/**
	 * Starts a fetch only when no thread is running, so a request made during a load is dropped,
	 * not queued. A thread that is still alive but no longer reports running is interrupted and
	 * replaced. Without a network, the no-network message goes through mHandler so the same
	 * cleanup and toast apply.
	 */
	private void LoadData(String url) {

		if (Tools.isNetworkConnected(getActivity())) {
			if (mThread == null || !mThread.isRunning()) {
				if (mThread != null && mThread.isAlive()) {
					mThread.interrupt();
					mThread = null;
				}

				mThread = new GetDataThread(getActivity(), mHandler, url, mData);
				mThread.start();
				showProgressDialog();
			}
		} else {
			// 如果没有网络啊
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}

	}

	/**
	 * 方法描述：设置中间标题栏
	 */
	@Override
	public void setTitle(TextView title) {
		title.setText("我的运单");
	}

	/**
	 * 方法描述：设置左部按钮的点击事件
	 */
	@Override
	protected void backOnclick() {
		// The left title button dials the service number from resources instead of going back.
		Tools.makeCall(getActivity(),getActivity().getResources().getString(R.string.service_tel));
	}

	/**
	 * 方法描述：设置左部按钮是否展示
	 */
	@Override
	protected boolean backIsShow() {
		return true;
	}

	/**
	 * 方法描述：下拉刷新
	 */
	@Override
	public void onRefresh() {

		// While a thread reference is still held, a pull only clears that reference and does not
		// reload; otherwise it empties the rows, resets to page one and loads again.
		if (Tools.isNetworkConnected(getActivity())) {
			if (mThread != null) {
				mThread = null;
			} else {
				// 重头获取数据
				mPage = "1";
				if (mTranOrders != null) {
					mTranOrders.clear();
					mAdapter.resetData(mTranOrders);
				}

				String url = Config.getInstance()
						.getURL_MyTranOrder("0", mTag);

				LoadData(url);
			}
		} else {
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}

	/**
	 * 方法描述：上拉加载更多
	 */
	@Override
	public void onLoadMore() {

		if (Tools.isNetworkConnected(getActivity())) {
			// Nothing happens until a response has supplied a page count. Example: with pagenum
			// "3", mPage "1" becomes "2" and page "2" is requested; once mPage is "3" the
			// last-page toast shows instead.
			if (!TextUtils.isEmpty(mData.getPagenum())) {
				// 当页数大于等于总页数时，则不能再加载更多了
				if (Integer.parseInt(mPage) >= Integer.parseInt(mData
						.getPagenum())) {
					Tools.showToast(getActivity(), "已到最后一页");
					onLoad();
					if (mList != null) {
						mList.hideFoot();
					}
				} else {
					// 页数+1向服务器获取更多数据
					mPage = String.valueOf((Integer.parseInt(mPage) + 1));
					String url = Config.getInstance()
							.getURL_MyTranOrder(mPage, mTag);

					LoadData(url);
					if (mList != null) {
						mList.hideFoot();
					}
				}
			}
		} else {
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}

	/**
	 * 方法描述：Item点击事件 方法说明：索引为0不予处理
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		ArrayList<MyTranOrderData.waybillList> maps = mAdapter.getData();

		// Position 0 is ignored and each row is read at position - 1, so list positions are one
		// ahead of the adapter data.
		if ((position - 1) >= 0 && maps.size() != 0) {

			// Plan tab rows open the waybill detail; rows of the other tabs open the car detail
			// screen.
			if ("4".equals(mTag)) {
				
				try {
					// 已超时的运单不进入详情
					if("1".equals(maps.get(position - 1).getTransportFlag())
							){
						SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						Date d=sdf.parse(maps.get(position - 1).getCustOrderTime());
						Calendar c=Calendar.getInstance();
						c.setTime(d);
						if ("10".equals(maps.get(position - 1).getTransportStatus())) {
							c.add(Calendar.SECOND, Integer.parseInt(maps.get(position - 1).getOrderTimeOutSecond()));
						} else {
							c.add(Calendar.SECOND, Integer.parseInt(maps.get(position - 1).getCarTimeOutSecond()));
						}
						
						if(c.getTimeInMillis()<Calendar.getInstance().getTimeInMillis()){
							return;
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

				// 传递数据
				Intent intent = new Intent(getActivity(),
						WaybillDetailHasEntruckActivity.class);
				intent.putExtra(
						"loadingBillId",
						maps.get(position - 1).getLoadingBillId());
				// Flag "1" with status "10" sends the waybill id as tranOrderId with orderType
				// "1"; any other row sends its own id with orderType "2".
				if (("1").equals(maps.get(position - 1).getTransportFlag())
						&& "10".equals(maps.get(position - 1).getTransportStatus())) {
					intent.putExtra(
							"tranOrderId",
							maps.get(position - 1).getWayBillId());
					intent.putExtra("orderType", "1");

				} else {
					intent.putExtra("orderType", "2");
					intent.putExtra(
							"tranOrderId",
							maps.get(position - 1).getId());
				}
				intent.putExtra(
						"status", maps.get(position - 1).getStatus());
				intent.putExtra(
						"wayBillId",
						maps.get(position - 1).getWayBillId());
				intent.putExtra(
						"transportStatus",
						maps.get(position - 1).getTransportStatus());
				intent.putExtra(
						"transportFlag",
						maps.get(position - 1).getTransportFlag());
				intent.putExtra(
						"timeScore",
						maps.get(position - 1).getTimeScore());
				intent.putExtra(
						"qualityScores",
						maps.get(position - 1).getQualityScores());
				intent.putExtra(
						"scoreRemark",
						maps.get(position - 1).getScoreRemark());
				intent.putExtra("mTag", mTag);
				startActivity(intent);
			} else {
				// Only this branch hides the progress bar before leaving.
				dismissProgressDialog();

				Intent intent = new Intent(getActivity(),
						CarDetailActivity.class);
				intent.putExtra(
						"loadingBillId",
						maps.get(position - 1).getLoadingBillId());
				intent.putExtra("tranOrderId", maps.get(position - 1).getId());
				intent.putExtra("carName", maps.get(position - 1).getCars());
				intent.putExtra("carId", maps.get(position - 1).getDriverId());
				intent.putExtra("carStatus", maps
						.get(position - 1).getCarStatus());
				intent.putExtra("wayBillId", maps
						.get(position - 1).getWayBillId());

				startActivity(intent);
			}
		}
	}

	/**
	 * 方法描述：无论网络是否成功连接后处理
	 */
	private void CommonMethod() {

		dismissProgressDialog();

		// Interrupting and clearing mThread here is what lets LoadData and the tab clicks start a
		// new fetch afterwards.
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}

		onLoad();
	}

	/**
	 * 方法描述：停止刷新动作
	 */
	private void onLoad() {
		// Stops both the pull and load-more animations and stamps the header with the current time
		// to the minute.
		mList.stopRefresh();
		mList.stopLoadMore();
		mList.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINESE).format(new Date()));
	}

	/** 当点击出计划、在途、以完成文字时触动的方法 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_header_left:
			// 点击计划时
			if (null != mThread && mThread.isRunning()) {
				// 正在获取数据时不处理
			} else if ("4".equals(mTag)) {
				// 与当前状态相同时，不再请求数据

			} else {
				mTag = "4";
				mPlan.setTextColor(getResources().getColor(R.color.blue_dan));
				mTransport.setTextColor(getResources().getColor(
						R.color.transparent));
				mFinish.setTextColor(getResources().getColor(
						R.color.transparent));
				view_one.setVisibility(View.VISIBLE);
				view_two.setVisibility(View.GONE);
				view_three.setVisibility(View.GONE);
				getData();
			}
			break;
		case R.id.tv_header_right:
			// 点击已完成时
			if (null != mThread && mThread.isRunning()) {
				// 正在获取数据时不处理
			} else if ("9".equals(mTag)) {
				// 与当前状态相同时，不再请求数据

			} else {
				mTag = "9";
				mPlan.setTextColor(getResources().getColor(R.color.transparent));
				mTransport.setTextColor(getResources().getColor(
						R.color.transparent));
				mFinish.setTextColor(getResources().getColor(R.color.blue_dan));
				view_one.setVisibility(View.GONE);
				view_two.setVisibility(View.GONE);
				view_three.setVisibility(View.VISIBLE);
				getData();
			}

			break;
		case R.id.mid_item_line:

			// 点击在途记录时
			if (null != mThread && mThread.isRunning()) {
				// 正在获取数据时不处理
			} else if ("5".equals(mTag)) {
				// 与当前状态相同时，不再请求数据

			} else {
				mTag = "5";
				mPlan.setTextColor(getResources().getColor(R.color.transparent));
				mTransport.setTextColor(getResources()
						.getColor(R.color.blue_dan));
				mFinish.setTextColor(getResources().getColor(
						R.color.transparent));
				view_one.setVisibility(View.GONE);
				view_two.setVisibility(View.VISIBLE);
				view_three.setVisibility(View.GONE);
				getData();
			}
			break;
		case R.id.tv_title_right:
			//点击抽奖活动
			Intent i =new Intent(getActivity(),ActivityActivity.class);
			startActivity(i);
			break;
		default:
			break;

		}
	}

	private void getData() {
		// Rows are not cleared here; the success handler replaces them because mPage is "1".
		mPage = "1";
		String url = Config.getInstance().getURL_MyTranOrder("0", mTag);
		LoadData(url);
	}

	/**
	 * 方法描述：显示进度条
	 */
	private void showProgressDialog() {
		// Changes visibility only from the opposite state, so repeated calls change nothing.
		if (mProgressBar.getVisibility() == View.GONE) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 方法描述：关闭进度条
	 */
	private void dismissProgressDialog() {
		if (mProgressBar.getVisibility() == View.VISIBLE) {
			mProgressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering, cancelling the timer and dropping queued redraw messages stop these
		// callbacks from reaching the destroyed fragment.
		getActivity().unregisterReceiver(mBroadcast);
		timer.cancel();
		handler.removeMessages(1);
	}

	/**
	 * 方法描述：可见时重新加载第一页数据
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		super.setUserVisibleHint(isVisibleToUser);

		// mAdapter is null until initView has run, so becoming visible before the view exists does
		// nothing. After that, each time the page becomes visible it empties the rows and reloads
		// page one of the current tab. Only the plan tab's highlight is restored here.
		if (isVisibleToUser && mAdapter != null) {
			// 控件已初始化时恢复计划运单的导航样式
			if ("4".equals(mTag) && mPlan != null
					&& mTransport != null && mFinish != null) {
				mPlan.setTextColor(getResources().getColor(R.color.blue_dan));
				mTransport.setTextColor(getResources().getColor(
						R.color.transparent));
				mFinish.setTextColor(getResources().getColor(
						R.color.transparent));
				view_one.setVisibility(View.VISIBLE);
				view_two.setVisibility(View.GONE);
				view_three.setVisibility(View.GONE);
			}

			if (mTranOrders != null) {
				mTranOrders.clear();
				mAdapter.resetData(mTranOrders);
			}
			mPage = "1";
			url = Config.getInstance().getURL_MyTranOrder("0", mTag);
			LoadData(url);
		}
	}

	/**
	 * Left empty; loading starts from initView and the refresh, tab and visibility paths instead.
	 */
	@Override
	protected void startToFetchData(View rootView, Bundle savedInstanceState) {

	}
}
