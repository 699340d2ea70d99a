/*
 * Shows the driver's bill: a summary of order counts and prices for this month, last month and all
 * time, plus a paged list of bill rows for the selected tab. onResume starts two requests through
 * loadData. The summary result goes to mHandler, which fills the header and tab labels via
 * processData. The list result goes to mHandler2, which fills the adapter via toListData.
 * currentPos (0 this month, 1 last month, 2 all) picks both the highlighted tab and which figures
 * setTextWithPos shows, while page and size drive paging for pull-to-refresh and load-more.
 */
package com.brinevan.logistics.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.adapter.MyBillAdapter;
import com.brinevan.logistics.data.MyBillData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.XListView;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 我的账单
 */
public class MyBillActivity extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener {

	private RelativeLayout ivLeft;
	private TextView tvTitle, tvTotalPrice, tvTotalNum, tvThis, tvLast,
			tvTotal, tvNum, tvPrice,tvNotSettledPrice;
	private LinearLayout lThis, lLast, lTotal;

	/**
	 * Selected tab: 0 this month, 1 last month, 2 all. It is kept across onResume, so the same tab
	 * is highlighted and requested again.
	 */
	private int currentPos = 0;

	/**
	 * Summary from the latest successful mHandler message; processPos reads it to swap the shown
	 * figures without a new request.
	 */
	private MyBillData mData = new MyBillData();
	/**
	 * Latest list page; onLoadMore reads its page count to decide whether another page exists.
	 */
	private MyBillData mData2 = new MyBillData();

	private MyBillAdapter mAdapter;
	private XListView mListView;

	/**
	 * 1-based page of the list request: page 1 replaces the adapter rows, higher pages append to
	 * them (see toListData).
	 */
	private int page = 1;
	private int size = 10;

	private GetDataThread mThread;

	/**
	 * Receives summary results from the network thread. Success replaces mData and redraws the
	 * header, failure does nothing, and any other code (such as the offline message from loadData)
	 * shows msg.obj as a toast.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				mData = (MyBillData) msg.obj;
				processData(mData);

				break;

			case ConstantsDef.HAND_GET_DATA_FAIL:
				break;
			default:
				if (msg.obj != null) {
					Tools.showToast(MyBillActivity.this, msg.obj.toString());
				}
				break;
			}
		}
	};

	/**
	 * 列表数据
	 */
	private Handler mHandler2 = new Handler() {

		// Same scheme as mHandler but for list pages, with success going to toListData.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:

				mData2 = (MyBillData) msg.obj;
				toListData(mData2);

				break;

			case ConstantsDef.HAND_GET_DATA_FAIL:
				break;
			default:
				if (msg.obj != null) {
					Tools.showToast(MyBillActivity.this, msg.obj.toString());
				}
				break;
			}
		}

	};

	/**
	 * Ends the refresh and load-more spinners and stamps the refresh time, then appends rows when
	 * page > 1 or replaces them otherwise; a null result changes nothing.
	 */
	private void toListData(MyBillData data) {
		if (data != null) {

			onLoad();

			if (page > 1) {
				mAdapter.addPageData(data);
			} else {
				mAdapter.resetData(data);
			}
		}
	}

	/**
	 * Fills the totals and the three tab labels, e.g. a this-month count of "3" gives "本月(3)",
	 * then shows the figures for the selected tab.
	 */
	private void processData(MyBillData data) {
		if (data != null) {
			setText(tvTotalNum, data.getTotalOrderNum());
			setText(tvTotalPrice, data.getTotalPrice());

			setText(tvThis, "本月(" + data.getThisOrderNum() + ")");
			setText(tvLast, "上月(" + data.getLastOrderNum() + ")");
			setText(tvTotal, "全部(" + data.getTotalOrderNum() + ")");

			setTextWithPos(currentPos, data);
		}
	}

	/**
	 * @param pos 0 本月，1 上月，2 全部
	 * @param data
	 */
	private void setTextWithPos(int pos, MyBillData data) {
		// Any pos other than 0, 1 or 2 leaves the three figures unchanged.
		if (data != null) {
			switch (pos) {
			case 0:
				setText(tvNum, data.getThisOrderNum());
				setText(tvPrice, data.getThisPrice());
				setText(tvNotSettledPrice, data.getThisNotSettledPrice());
				break;
			case 1:
				setText(tvNum, data.getLastOrderNum());
				setText(tvPrice, data.getLastPrice());
				setText(tvNotSettledPrice, data.getLastNotSettledPrice());
				break;
			case 2:
				setText(tvNum, data.getTotalOrderNum());
				setText(tvPrice, data.getTotalPrice());
				setText(tvNotSettledPrice, data.getTotalNotSettledPrice());
				break;

			default:
				break;
			}
		}
	}

	/**
	 * A null or empty string clears the view instead of leaving the previous value shown.
	 */
	private void setText(TextView tv, String str) {
		if (!TextUtils.isEmpty(str)) {
			tv.setText(str);
		} else {
			tv.setText("");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bill);

		// Both init methods need the layout set first, since they look views up with findViewById;
		// data loading waits for onResume, when these views exist.
		initHeader();
		initView();
	}

	private void initView() {
		tvTotalPrice = (TextView) findViewById(R.id.my_bill_totalprice);
		tvTotalNum = (TextView) findViewById(R.id.my_bill_totalnum);

		tvThis = (TextView) findViewById(R.id.my_bill_this);
		tvLast = (TextView) findViewById(R.id.my_bill_last);
		tvTotal = (TextView) findViewById(R.id.my_bill_total);

		tvNum = (TextView) findViewById(R.id.my_bill_num);
		tvPrice = (TextView) findViewById(R.id.my_bill_price);
		tvNotSettledPrice = (TextView) findViewById(R.id.my_bill_notsettled);

		lThis = (LinearLayout) findViewById(R.id.my_bill_this_layout);
		lThis.setOnClickListener(this);

		lLast = (LinearLayout) findViewById(R.id.my_bill_last_layout);
		lLast.setOnClickListener(this);

		lTotal = (LinearLayout) findViewById(R.id.my_bill_total_layout);
		lTotal.setOnClickListener(this);

		// listview
		mListView = (XListView) findViewById(R.id.my_bill_listview);
		mListView.setXListViewListener(this);
		// Load-more is enabled, but the footer starts hidden.
		mListView.setPullLoadEnable(true);
		mListView.hideFoot();
		// Starts with no rows; toListData fills the adapter after the first list response.
		mAdapter = new MyBillAdapter(this, null);
		mListView.setAdapter(mAdapter);

	}

	private void initHeader() {
		// 标题
		tvTitle = (TextView) findViewById(R.id.tv_title_content);
		tvTitle.setText(getResources().getString(R.string.bill_title));
		ivLeft = (RelativeLayout) findViewById(R.id.rlayout_back);
		ivLeft.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-highlights the remembered tab, then fetches the summary and the list for it.
		setPosColor(currentPos);

		String url = Config.getInstance().getURL_getMyAccInfo();
		// Both requests use the single mThread field, so if the summary thread is still running
		// when the list request starts, loadData interrupts it.
		loadData(url, mHandler, mData);

		final String url2 = Config.getInstance().getURL_getMyMonthAccInfo(
				currentPos, page, size);
		loadData(url2, mHandler2, mData2);
	}

	/**
	 * @param pos 选中的标签
	 */
	private void setPosColor(int pos) {
		// Every tab is reset to white with body text before one is highlighted; a pos outside 0–2
		// leaves none highlighted.
		lThis.setBackgroundColor(getResources().getColor(R.color.bg_white));
		lLast.setBackgroundColor(getResources().getColor(R.color.bg_white));
		lTotal.setBackgroundColor(getResources().getColor(R.color.bg_white));

		tvThis.setTextColor(getResources().getColor(R.color.font_body));
		tvLast.setTextColor(getResources().getColor(R.color.font_body));
		tvTotal.setTextColor(getResources().getColor(R.color.font_body));

		switch (pos) {
		case 0:
			lThis.setBackgroundColor(getResources().getColor(R.color.bg_blue));
			tvThis.setTextColor(getResources()
					.getColor(R.color.white_general));
			break;
		case 1:
			lLast.setBackgroundColor(getResources().getColor(R.color.bg_blue));
			tvLast.setTextColor(getResources()
					.getColor(R.color.white_general));

			break;
		case 2:
			lTotal.setBackgroundColor(getResources().getColor(R.color.bg_blue));
			tvTotal.setTextColor(getResources()
					.getColor(R.color.white_general));

			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_bill_this_layout:
			// currentPos is set before processPos so that later refresh and load-more requests ask
			// for the new tab.
			currentPos = 0;
			processPos(currentPos);

			break;
		case R.id.my_bill_last_layout:
			currentPos = 1;
			processPos(currentPos);

			break;
		case R.id.my_bill_total_layout:
			currentPos = 2;
			processPos(currentPos);

			break;
		case R.id.rlayout_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * @param pos
	 */
	private void processPos(int pos) {

		setPosColor(pos);

		// Uses the cached summary in mData; switching tabs sends no new summary request.
		setTextWithPos(pos, mData);

		// A new tab starts again at page 1, so toListData replaces the rows.
		page = 1;
		final String url = Config.getInstance().getURL_getMyMonthAccInfo(pos,
				page, size);
		loadData(url, mHandler2, mData2);

	}

	/**
	 * Offline, no thread starts and the given handler gets MSG_NET_NOT_CONNECTED, which falls into
	 * its default branch and is shown as a toast.
	 */
	private void loadData(String url, Handler handler, MyBillData data) {
		// 检查网络
		if (Tools.isNetworkConnected(this)) {

			// 启动网络访问线程
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(this, handler, url, mData);
			mThread.start();
		} else {
			// 如果网络不可用，则通知界面显示网络错误提示。
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onRefresh() {

		// Back to the first page so toListData replaces the rows instead of appending.
		this.page = 1;
		this.size = 10;

		final String url2 = Config.getInstance().getURL_getMyMonthAccInfo(
				currentPos, page, size);
		loadData(url2, mHandler2, mData2);
	}

	@Override
	public void onLoadMore() {

		// Does nothing until a list page with a page count has arrived.
		if (mData2 == null || mData2.getPagenum() == null) {
			return;
		}

		// E.g. with pagenum "3" and page 3, the spinner stops, a last-page toast shows and the
		// footer hides. A non-numeric page count makes Integer.parseInt throw
		// NumberFormatException.
		if (page >= Integer.parseInt(mData2.getPagenum())) {
			onLoad();
			Tools.showToast(this, "已到最后一页");

			if (mListView != null) {
				mListView.hideFoot();
			}

			return;
		}
		// Incremented before the URL is built so the request asks for the next page, and
		// toListData then appends because page > 1.
		page++;

		final String url2 = Config.getInstance().getURL_getMyMonthAccInfo(
				currentPos, page, size);
		loadData(url2, mHandler2, mData2);

		if (mListView != null) {
			mListView.hideFoot();
		}
	}

	/**
	 * Stops both list spinners and sets the refresh label to the current time as yyyy-MM-dd HH:mm.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINESE).format(new Date()));
	}
}
