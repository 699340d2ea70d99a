/*
 * Shows the driver's points for one month: a header with the total, average and rank, and an
 * expandable list of entries fetched a page at a time. onCreate, the month arrows and the pull-up
 * load each build a query URL from page, size and scoreDate and pass it to loadData. loadData
 * starts a GetDataThread, whose reply reaches mHandler on the main thread. mHandler either
 * replaces integralData (page 1) or appends to it, then refreshes the adapter and header; on
 * failure it steps page back by one. initView must run before the first URL is built because it
 * sets scoreDate.
 */
package com.brinevan.logistics.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.adapter.IntegralAdapter;
import com.brinevan.logistics.data.IntegralData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.PullToRefreshLayout;
import com.brinevan.logistics.ui.PullableExpandableListView;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @ClassName: BrineVanIntegralActivity
 * @Description: 运钢积分界面
 */
public class BrineVanIntegralActivity extends BaseActivity implements
		View.OnClickListener {
	private IntegralData integralData;
	private GetDataThread mThread;
	private TextView tv_zf;
	private TextView tv_pjf;
	private TextView tv_pm;
	private TextView tv_benyue;
	private TextView tv_guize;
	private RelativeLayout ivLeft;
	private ProgressBar mProgressBar;
	private String url;
	private PullableExpandableListView listview;
	private IntegralAdapter integralAdapter;
	private Date scoreDate;
	/**
	 * Page number and page size are kept as strings and passed straight into the query URL; page
	 * restarts at "1" whenever the month changes and is advanced by onLoadMore.
	 */
	private String page = "1";
	private String size = "10";
	private TextView tv_left;
	private TextView tv_right;
	private PullToRefreshLayout pullToRefreshLayout;

	// 获取积分
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		// Runs for every reply of the fetch thread and for the no-network message; the spinner is
		// hidden and the month label redrawn before the outcome is examined, whatever it is.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			dismissProgressDialog();
			// 头部显示本月还是非本月
			SimpleDateFormat sdfs = new SimpleDateFormat("yyyyMM");
			String time11 = sdfs.format(scoreDate);
			String time22 = sdfs.format(new Date());
			// Both strings are fixed-width yyyyMM digits, so string order matches date order;
			// equality means scoreDate lies in the current month.
			int result = time11.compareTo(time22);
			if (result == 0) {
				tv_benyue.setText("本月");
			} else {
				SimpleDateFormat month = new SimpleDateFormat("MM");
				String mString = month.format(scoreDate);
				SimpleDateFormat year = new SimpleDateFormat("yyyy");
				String yString = year.format(scoreDate);
				// Strips the leading zero of months 01 to 09, so 03 becomes 3; month 10 has its
				// zero at index 1 and is left as is.
				if (mString.indexOf("0") == 0) {
					mString = mString.replace("0", "");
				}
				tv_benyue.setText(yString + "年" + mString + "月");
			}
			
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				// The refresh layout is finished only while it is LOADING; success passes SUCCEED,
				// every other outcome passes FAIL.
				if (pullToRefreshLayout.state == PullToRefreshLayout.LOADING) {
					pullToRefreshLayout
							.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
				// Page 1 replaces the whole data set (first load or a new month); later pages
				// append their entries to the list already held, so the adapter shows the pages
				// joined in request order.
				if (page.equals("1")) {
					integralData = (IntegralData) msg.obj;
				} else {
					IntegralData iData = (IntegralData) msg.obj;
					if (iData.getData() != null && iData.getData().size() > 0) {
						for (int i = 0; i < iData.getData().size(); i++) {
							integralData.getData().add(iData.getData().get(i));
						}
					}
				}
				integralAdapter.renovate(integralData);
				tv_pjf.setText(integralData.getAverageScore());
				tv_pm.setText(integralData.getRanking());
				tv_zf.setText(integralData.getTotalScore());

				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				// Undoes the increment made by onLoadMore so the same page is requested next time;
				// for example a failed page 3 sets page back to 2. Page 1 is never lowered.
				if (!page.equals("1")) {
					page = (Integer.parseInt(page) - 1) + "";
				}
				if (pullToRefreshLayout.state == PullToRefreshLayout.LOADING) {
					pullToRefreshLayout
							.refreshFinish(PullToRefreshLayout.FAIL);
				}
				if (msg.obj != null) {
					Tools.showToast(BrineVanIntegralActivity.this,
							msg.obj.toString());
				}
				break;
			// Also catches MSG_NET_NOT_CONNECTED from loadData; that message is sent empty, so obj
			// is null and no toast appears.
			default:
				if (!page.equals("1")) {
					page = (Integer.parseInt(page) - 1) + "";
				}
				if (pullToRefreshLayout.state == PullToRefreshLayout.LOADING) {
					pullToRefreshLayout
							.refreshFinish(PullToRefreshLayout.FAIL);
				}
				if (msg.obj != null) {
					Tools.showToast(BrineVanIntegralActivity.this,
							msg.obj.toString());
				}
				break;
			}

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral);
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		pullToRefreshLayout
				.setOnRefreshListener(new MyListener());
		initView(); // 初始化视图
		// scoreDate was set to now in initView, so the first request is for page 1 of the current
		// month.
		url = Config.getInstance().getURL_queryMyAssessmentPoint(page, size, scoreDate);
		showProgressDialog();
		loadData(url);
	}

	public void initView() {
		mProgressBar = (ProgressBar) findViewById(R.id.jindutiao);
		TextView title = (TextView) findViewById(R.id.tv_title_content);
		title.setText("运钢积分");
		ivLeft = (RelativeLayout) findViewById(R.id.rlayout_back);
		tv_zf = (TextView) findViewById(R.id.tv_zfnumber);
		tv_pjf = (TextView) findViewById(R.id.tv_pjnumber);
		tv_pm = (TextView) findViewById(R.id.tv_pmnumber);
		tv_benyue = (TextView) findViewById(R.id.tv_benyue);
		tv_guize = (TextView) findViewById(R.id.tv_guize);
		tv_left = (TextView) findViewById(R.id.tv_left);
		tv_right = (TextView) findViewById(R.id.tv_right);
		listview = (PullableExpandableListView) findViewById(R.id.my_integral_listview);
		listview.setGroupIndicator(null); // listview去箭头
		listview.setDivider(null); // listview去线
		integralAdapter = new IntegralAdapter(BrineVanIntegralActivity.this,
				integralData);
		listview.setAdapter(integralAdapter);
		scoreDate = new Date();
		integralData = new IntegralData();

		ivLeft.setOnClickListener(this);
		tv_benyue.setOnClickListener(this);
		tv_guize.setOnClickListener(this);
		tv_left.setOnClickListener(this);
		tv_right.setOnClickListener(this);

	}

	/**
	 * @Title: loadData
	 * @Description: 加载数据
	 * @param url
	 * @return void
	 */
	protected void loadData(String url) {
		// Any running fetch is interrupted before a new one starts, so the latest month or page is
		// the one requested; each thread gets the shared mHandler and integralData.
		if (Tools.isNetworkConnected(this)) {
			// 判断上一个线程是否销毁
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(BrineVanIntegralActivity.this, mHandler,
					url, integralData);
			mThread.start();
		} else {
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlayout_back:
			finish();
			break;
		case R.id.tv_guize:
			Intent intent = new Intent(BrineVanIntegralActivity.this,
					IntegralGuizeActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_left:// 月份左移
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(scoreDate);
			// There is no lower bound going back; each step resets page to "1" so the handler
			// replaces the data rather than appending.
			calendar.add(Calendar.MONTH, -1);
			scoreDate = calendar.getTime();
			page = "1";
			url = Config.getInstance().getURL_queryMyAssessmentPoint(page, size, scoreDate);
			showProgressDialog();
			loadData(url);
			break;
		case R.id.tv_right:// 月份右移
			Calendar calendar1 = Calendar.getInstance();
			calendar1.setTime(scoreDate);
			calendar1.add(Calendar.MONTH, 1);
			// 判断获取的月份是否是比现在的月份晚
			SimpleDateFormat sdfsxmTime = new SimpleDateFormat("yyyyMM");
			// For example, when scoreDate is already in the current month, adding one gives next
			// month, the compare is positive and the click does nothing.
			String time1 = sdfsxmTime.format(calendar1.getTime());
			String time2 = sdfsxmTime.format(new Date());
			int result = time1.compareTo(time2);
			// 不比现在晚
			if (result <= 0) {
				scoreDate = calendar1.getTime();
				page = "1";
				url =Config.getInstance().getURL_queryMyAssessmentPoint(page, size, scoreDate);
				showProgressDialog();
				loadData(url);
			}
			break;
		default:
			break;
		}
	}

	/*
	 * 展示ProgressBar
	 */
	private void showProgressDialog() {
		// Only switches between GONE and VISIBLE; a bar set to INVISIBLE is left unchanged.
		if (mProgressBar.getVisibility() == View.GONE) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	/*
	 * 隐藏ProgressBar
	 */
	private void dismissProgressDialog() {
		if (mProgressBar.getVisibility() == View.VISIBLE) {
			mProgressBar.setVisibility(View.GONE);
		}
	}

	public class MyListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {// 下拉刷新
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {// 上拉加载
			// Advances the page and fetches without showing the spinner; if the request fails,
			// mHandler rolls page back to its previous value.
			page = (Integer.parseInt(page) + 1) + "";
			url = Config.getInstance().getURL_queryMyAssessmentPoint(page, size, scoreDate);
			loadData(url);
		}
	}

}
