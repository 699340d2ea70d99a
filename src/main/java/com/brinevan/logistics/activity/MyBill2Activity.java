/*
 * Shows the user's bills in three tabs, selected by queryType: "10" unbilled, "20" billable, "30"
 * confirmed. Each load builds a URL from the page, page size, stored type preference and
 * queryType, then runs a GetDataThread whose replies go through a per-request Handler into
 * mHandler. mHandler merges each page into that tab's list and pushes it into the one
 * TicketAdapter that all tabs share. Pull-to-refresh restarts at page 1, load-more steps mPage up
 * to the reply's page count, and tapping a row on tab "20" or "30" opens ParticularsActivity.
 * queryType, mPage and mData are shared by all these paths and change as they run.
 */
package com.brinevan.logistics.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.adapter.TicketAdapter;
import com.brinevan.logistics.data.GetMyAccInfoData;
import com.brinevan.logistics.data.GetMyAccInfoData.Account;
import com.brinevan.logistics.data.GetMyAccInfoData.CanBilling;
import com.brinevan.logistics.data.GetMyAccInfoData.HasBilling;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.XListView;
import com.brinevan.logistics.ui.XListView.IXListViewListener;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 我的账单
 * 
 */
public class MyBill2Activity extends BaseActivity implements OnClickListener,OnItemClickListener,IXListViewListener{

	//初始化控件
	private LinearLayout reconciliation,invoice,ticket;
	private RelativeLayout rlayout_back;
	/**
	 * bgt is the empty-list indicator: mHandler shows it when the current tab gets no rows, and
	 * showProgressDialog hides it whenever a load starts.
	 */
	private TextView reconciliation_text,invoice_text,ticket_text,bgt;
	private View reconciliation_bot,invoice_bot,ticket_bot;
	private XListView list;
	private ProgressBar mProgressBar;
	private TextView tv_title_content,tv_title_right;
	
	private TicketAdapter tadapter;
	/**
	 * queryType picks the tab ("10", "20" or "30"); mPage and mSize are kept as strings and parsed
	 * with Integer.parseInt whenever paging arithmetic is needed.
	 */
	private String url,queryType ="10",mPage = "1",mSize = "10";
	/**
	 * Holds the fetch in progress; CommonMethod sets it to null after every handled reply, and
	 * onRefresh starts a request only while it is null.
	 */
	private GetDataThread mThread;
	/**
	 * Numbers each LoadData call. Only messages from the thread started by the latest call reach mHandler.
	 */
	private int mRequestId = 0;
	/**
	 * Passed to each GetDataThread and replaced by the reply object on success; its page count
	 * decides whether onLoadMore may ask for another page.
	 */
	private GetMyAccInfoData mData = new GetMyAccInfoData();
	private ArrayList<Account> accountdata = new ArrayList<Account>();//未出账
	private ArrayList<CanBilling> canBillingdata = new ArrayList<CanBilling>();//可出账
	private ArrayList<HasBilling> hasBillingdata = new ArrayList<HasBilling>();//已确认
	/**
	 * Settlement clerk's mobile from the last successful reply; it stays empty until one arrives,
	 * and it is what the title button dials and what is passed to the details screen.
	 */
	private String jsyPhone = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill2);
		initView();
		
	}
	private void initView(){
		list = (XListView) findViewById(R.id.list);
		rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		reconciliation = (LinearLayout) findViewById(R.id.reconciliation);
		invoice = (LinearLayout) findViewById(R.id.invoice);
		ticket = (LinearLayout) findViewById(R.id.ticket);
		mProgressBar=(ProgressBar) findViewById(R.id.jindutiao);
		
		reconciliation_text = (TextView) findViewById(R.id.reconciliation_text);
		invoice_text = (TextView) findViewById(R.id.invoice_text);
		ticket_text = (TextView) findViewById(R.id.ticket_text);
		tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		tv_title_content.setText("我的账单");
		
		tv_title_right= (TextView) findViewById(R.id.tv_title_right);
		tv_title_right.setText("结算员");
		tv_title_right.setVisibility(View.VISIBLE);
		tv_title_right.setOnClickListener(this);
		
		reconciliation_bot = findViewById(R.id.reconciliation_bot);
		invoice_bot = findViewById(R.id.invoice_bot);
		ticket_bot = findViewById(R.id.ticket_bot);
		bgt = (TextView) findViewById(R.id.bgt);
		
		reconciliation.setOnClickListener(this);
		invoice.setOnClickListener(this);
		ticket.setOnClickListener(this);
		rlayout_back.setOnClickListener(this);
		
		tadapter = new TicketAdapter(MyBill2Activity.this, accountdata);
		list.setAdapter(tadapter);
		list.setXListViewListener(this);
		list.setOnItemClickListener(this);
		if (list != null) {
			list.hideFoot();
		}
		
		// The first load is tab "10", page 1, which matches the initial values of queryType and
		// mPage.
		url = Config.getInstance().getURL_getMyAccInfo(mPage,mSize,PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.type"),queryType);
		LoadData(url);
	}

	/**
	 * Finishing step for every message mHandler handles, success, failure or offline: it hides the
	 * spinner, interrupts and drops the thread, and ends the list's refresh and load-more states.
	 */
	private void CommonMethod() {
		dismissProgressDialog();
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
		onLoad();

	}
	
	private void LoadData(String url) {
		// The id goes up even when there is no network, so a thread still running from an earlier
		// call is also ignored after an offline attempt.
		final int requestId = ++mRequestId;
		if (Tools.isNetworkConnected(MyBill2Activity.this)) {
			// A new request always starts. A thread still running is interrupted and its
			// messages are ignored, so only the latest URL's result is applied.
			{
				if (mThread != null && mThread.isAlive()) {
					mThread.interrupt();
					mThread = null;
				}
				@SuppressLint("HandlerLeak")
				final Handler requestHandler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						if (requestId == mRequestId) {
							mHandler.handleMessage(msg);
						}
					}
				};
				mThread = new GetDataThread(MyBill2Activity.this, requestHandler, url, mData);
				mThread.start();
				showProgressDialog();
			}
		} else {
			// 网络未连接
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);

		}
	}
	
	/**
	 * 显示ProgressBar
	 */
	private void showProgressDialog() {
		// The empty indicator is hidden during loading so it does not show together with the
		// spinner.
		bgt.setVisibility(View.GONE);
		if (mProgressBar.getVisibility() == View.GONE)
			mProgressBar.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 关闭ProgressBar
	 */
	private void dismissProgressDialog() {
		if (mProgressBar.getVisibility() == View.VISIBLE)
			mProgressBar.setVisibility(View.GONE);
	}

	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// 未出账
		case R.id.reconciliation:
			queryType ="10";
			mPage = "1";
			// The adapter is cleared before the new tab loads so rows from the previous tab are
			// not shown under the new type.
			tadapter.resetData(null,queryType);
			reconciliation_text.setTextColor(getResources().getColor(R.color.bg_orange));
			invoice_text.setTextColor(getResources().getColor(R.color.title_color));
			ticket_text.setTextColor(getResources().getColor(R.color.title_color));
			reconciliation_bot.setBackgroundResource(R.color.bg_orange);
			invoice_bot.setBackgroundResource(R.color.bg_grey);
			ticket_bot.setBackgroundResource(R.color.bg_grey);
			url = Config.getInstance().getURL_getMyAccInfo(mPage,mSize,PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.type"),queryType);
		
			LoadData(url);
			break;
		// 可出账
		case R.id.invoice:
			queryType ="20";
			mPage = "1";
			tadapter.resetData(null,queryType);
			reconciliation_text.setTextColor(getResources().getColor(R.color.title_color));
			invoice_text.setTextColor(getResources().getColor(R.color.bg_orange));
			ticket_text.setTextColor(getResources().getColor(R.color.title_color));
			reconciliation_bot.setBackgroundResource(R.color.bg_grey);
			invoice_bot.setBackgroundResource(R.color.bg_orange);
			ticket_bot.setBackgroundResource(R.color.bg_grey);
			//动态地址
			url = Config.getInstance().getURL_getMyAccInfo(mPage,mSize,PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.type"),queryType);
			LoadData(url);
			break;
		// 已确认
		case R.id.ticket:
			queryType ="30";
			mPage = "1";
			tadapter.resetData(null,queryType);
			reconciliation_text.setTextColor(getResources().getColor(R.color.title_color));
			invoice_text.setTextColor(getResources().getColor(R.color.title_color));
			ticket_text.setTextColor(getResources().getColor(R.color.bg_orange));
			reconciliation_bot.setBackgroundResource(R.color.bg_grey);
			invoice_bot.setBackgroundResource(R.color.bg_grey);
			ticket_bot.setBackgroundResource(R.color.bg_orange);
			url = Config.getInstance().getURL_getMyAccInfo(mPage,mSize,PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.type"),queryType);
			LoadData(url);
			break;
		// 返回
		case R.id.rlayout_back:
			finish();
			break;
		case R.id.tv_title_right:
			// Dials the number from the last successful reply; before any reply it is the empty
			// string.
			Tools.makeCall(MyBill2Activity.this, jsyPhone);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int arg2, long arg3) {
		
		// Rows on the unbilled tab open nothing.
		if("10".equals(queryType)){
			return;
		}else{
			Intent intent = new Intent(MyBill2Activity.this, ParticularsActivity.class);
			if("20".equals(queryType)){
				// The click position is one higher than the index in canBillingdata, so one is
				// subtracted; request code 0 makes onActivityResult reload this tab.
				intent.putExtra("settleId", canBillingdata.get(arg2-1).getSettleId());
				intent.putExtra("type", "0");
				intent.putExtra("jsyPhone", jsyPhone);
				startActivityForResult(intent, 0);
			}
			if("30".equals(queryType)){
				intent.putExtra("settleId", hasBillingdata.get(arg2-1).getSettleId());
				intent.putExtra("type", "0");
				intent.putExtra("queryType",queryType);
				intent.putExtra("jsyPhone", jsyPhone);
				// Request code 1 is not handled by onActivityResult, so returning from a confirmed
				// bill never reloads.
				startActivityForResult(intent, 1);
			}
			
		}
		
		
	}
	
	
	/**
	 * 处理数据
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				CommonMethod();
				// The reply replaces mData, so the page count used by onLoadMore is the one from
				// the latest reply.
				mData=(GetMyAccInfoData) msg.obj;
				jsyPhone = mData.getSettleClerkMobile();
				if ("10".equals(queryType)) {
					ArrayList<Account> accounttranOrders = mData.getAccount();
					// An empty or null reply goes to the adapter as it is and shows the empty
					// indicator; accountdata keeps its earlier contents.
					if (accounttranOrders == null|| accounttranOrders.size() == 0) {
						tadapter.resetData(accounttranOrders,queryType);
						bgt.setVisibility(View.VISIBLE);
					} else {
						// Page "1" replaces the stored list and later pages add to it; for example
						// 10 rows from page 1 plus 4 from page 2 give 14 rows.
						if ("1".equals(mPage)) {
							accountdata = mData.getAccount();
						} else {
							accountdata.addAll(mData.getAccount());
						}
						if (accountdata.size() == 0) {
							bgt.setVisibility(View.VISIBLE);
						} else {
							bgt.setVisibility(View.GONE);
							Log.d("aaa", "拉取数据的 URL：");
						}
						tadapter.resetData(accountdata,queryType);
					}
				}
				// The three tab checks are separate ifs, but queryType holds one value at a time,
				// so only one branch runs.
				if ("20".equals(queryType)) {
					ArrayList<CanBilling> canBillingtranOrders = mData.getCanBilling();
					if (canBillingtranOrders == null|| canBillingtranOrders.size() == 0) {
						tadapter.resetData(canBillingtranOrders,queryType);
						bgt.setVisibility(View.VISIBLE);
					} else {
						if ("1".equals(mPage)) {
							canBillingdata = mData.getCanBilling();
						} else {
							canBillingdata.addAll(mData.getCanBilling());
						}
						if (canBillingdata.size() == 0) {
							bgt.setVisibility(View.VISIBLE);
						} else {
							bgt.setVisibility(View.GONE);
							Log.d("aaa", "拉取数据的 URL：");
						}
						tadapter.resetData(canBillingdata,queryType);
					}
				}
				if ("30".equals(queryType)) {
					ArrayList<HasBilling> hasBillingtranOrders = mData.getHasBilling();
					if (hasBillingtranOrders == null|| hasBillingtranOrders.size() == 0) {
						tadapter.resetData(hasBillingtranOrders,queryType);
						bgt.setVisibility(View.VISIBLE);
					} else {
						if ("1".equals(mPage)) {
							hasBillingdata = mData.getHasBilling();
						} else {
							hasBillingdata.addAll(mData.getHasBilling());
						}
						if (hasBillingdata.size() == 0) {
							bgt.setVisibility(View.VISIBLE);
						} else {
							bgt.setVisibility(View.GONE);
							Log.d("aaa", "拉取数据的 URL：");
						}
						tadapter.resetData(hasBillingdata,queryType);
					}
				}
				break;
				
			case ConstantsDef.HAND_GET_DATA_FAIL:
				CommonMethod();
				// A failed load-more steps the page back so the same page is asked for again.
				if (Integer.parseInt(mPage) > 1) {
					// For example "3" becomes "2" and the next load-more asks for page 3 again;
					// page "1" stays as it is.
					mPage = Integer.parseInt(mPage) - 1 + "";
				}
				String error = (String) msg.obj;
				Tools.showToast(MyBill2Activity.this, error);
				break;
				
			// 网络未连接
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				CommonMethod();
				Tools.showToast(MyBill2Activity.this, getResources().getString(R.string.net_not_connected));
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onRefresh() {
		if (Tools.isNetworkConnected(MyBill2Activity.this)) {
			// While a thread is still referenced, a refresh only drops that reference and starts
			// no request.
			if (mThread != null) {
				mThread = null;
			} else {
				// A refresh empties the current tab's list and shows it empty before asking for
				// page 1.
				mPage = "1";
				if("10".equals(queryType)){
					if (accountdata != null) {
						accountdata.clear();
						tadapter.resetData(accountdata,queryType);
					}
				}
				
				if("20".equals(queryType)){
					if (canBillingdata != null) {
						canBillingdata.clear();
						tadapter.resetData(canBillingdata,queryType);
					}
				}
				if("30".equals(queryType)){
					if (hasBillingdata != null) {
						hasBillingdata.clear();
						tadapter.resetData(hasBillingdata,queryType);
					}
				}
				
				String url = Config.getInstance().getURL_getMyAccInfo(mPage,mSize,PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.type"),queryType);
				LoadData(url);
			}
		} else {
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
			return;
		}
	}

	private void onLoad() {
		list.stopRefresh();
		list.stopLoadMore();
		// Stamps the list with the current time, to the minute, as the last refresh time.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINESE);
		list.setRefreshTime(simpleDateFormat.format(new Date()));
	}

	@Override
	public void onLoadMore() {
		if (Tools.isNetworkConnected(MyBill2Activity.this)) {
			// No page count yet means no reply has arrived, so load-more does nothing.
			if (TextUtils.isEmpty(mData.getPagenum())) {
				return;
			} else {
				// For example, if the page count is "3" and mPage is "3", the end is reached; if
				// mPage is "2" it becomes "3" and that page is loaded.
				if (Integer.parseInt(mPage) >= Integer.parseInt(mData.getPagenum())) {
					Tools.showToast(MyBill2Activity.this, "已到最后一页");
					onLoad();
					if (list != null) {
						list.hideFoot();
					}
				} else {
					mPage = Integer.parseInt(mPage) + 1 + "";
					String url = Config.getInstance().getURL_getMyAccInfo(mPage,mSize,PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.type"),queryType);
					LoadData(url);
					if (list != null) {
						list.hideFoot();
					}
				}
			}
		} else {
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A reload needs RESULT_OK and non-null result data; only request code 0, from the
		// billable tab, reloads page 1 of the current tab.
		if (resultCode == RESULT_OK) {
			if (data == null) {
				return;
			}
			switch (requestCode) {
			case 0:
				mPage = "1";
				url = Config.getInstance().getURL_getMyAccInfo(mPage,mSize,PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.type"),queryType);
				LoadData(url);
				break;
			default:
				break;
			}
		}
	}
}
