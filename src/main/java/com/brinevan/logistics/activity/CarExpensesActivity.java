/*
 * Shows a paged list of vehicle cost entries with a total amount, fetched on a background
 * GetDataThread whose results reach mHandler on the main thread. loadData requests the current
 * mPage, and the handler stores the response in mData, shows the total and either replaces the
 * adapter's list for page 1 or appends a later page. Pull-to-refresh goes back to page 1,
 * load-more advances mPage until the server's page count, and a failed request steps mPage back.
 * Tapping a row opens that entry's pictures, and onResume reloads from page 1 each time the screen
 * comes to the foreground.
 */
package com.brinevan.logistics.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.CarExpensesData;
import com.brinevan.logistics.data.ThInfoData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.XListView;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 车辆费用列表
 */
public class CarExpensesActivity  extends Activity implements View.OnClickListener, XListView.IXListViewListener{
	
	/**返回按钮*/
	private LinearLayout liner_back;
	/**记账按钮*/
	private LinearLayout liner_money_detail;
	
	/**
	 * Pull-down refresh and load-more gestures on this list call onRefresh and onLoadMore.
	 */
	private XListView lv_money_list;
	/**费用总额*/
	private TextView tv_account_money;
	
	private Myadapter adapter;
	
	/**
	 * Starts as an empty object so onLoadMore can read its page count before any response. It is
	 * passed to GetDataThread as the object to fill and is replaced by each successful response.
	 */
	private CarExpensesData mData=new CarExpensesData(); // 查询成功后返回的数据
	/**线程*/
	private GetDataThread mThread;
	/**
	 * Page number and size are kept as strings for the request and parsed with Integer.parseInt
	 * wherever they are compared; the size stays 10.
	 */
	private String mPage = "1";
	private String mSize = "10";
	/**
	 * Cost entries of the latest response; toListData tests it for null before appending a later
	 * page.
	 */
	private ArrayList<CarExpensesData.costList> accountdata = new ArrayList<CarExpensesData.costList>();
	/**等待对话框*/
	private ProgressDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_expense);
		init();
		// onResume runs right after onCreate and calls loadData again, so this first request is
		// interrupted if still running and replaced by another request for page 1.
		loadData();
	}

	private void init() {
		mDialog = Tools.createProgressDialog(this);
		liner_back = (LinearLayout) findViewById(R.id.liner_back);
		liner_money_detail = (LinearLayout) findViewById(R.id.liner_money_detail);
		lv_money_list= (XListView) findViewById(R.id.lv_money_list);
		liner_back.setOnClickListener(this);
		tv_account_money=(TextView) findViewById(R.id.tv_account_money);
		liner_money_detail.setOnClickListener(this);
		lv_money_list.setXListViewListener(this);// 监听下拉，上拉
		// The adapter starts with no data, so getCount returns 0 until the first response arrives.
		adapter=new Myadapter(null);
		lv_money_list.setAdapter(adapter);
		lv_money_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Reads the adapter's own data because its getItem always returns null.
				CarExpensesData mData = adapter.mData;
				// The position is shifted by one, so list position 1 maps to cost entry 0.
				if(mData.getCostList().get(arg2-1).getCostPicList()!=null && mData.getCostList().get(arg2-1).getCostPicList().size()!=0){
				Intent intent=new Intent(CarExpensesActivity.this, ImageListActivity.class);
				ArrayList<ThInfoData.ImageData> pathList = new ArrayList<>();
				// The image list always begins with a placeholder entry built from a label,
				// followed by one entry per picture carrying its small path as filepath and its
				// large path.
				pathList.add(new ThInfoData.ImageData("添加图片"));
				if(mData.getCostList().get(arg2-1).getCostPicList()!=null && mData.getCostList().get(arg2-1).getCostPicList().size()>0){
					for(int i=0;i<mData.getCostList().get(arg2-1).getCostPicList().size();i++){
						ThInfoData.ImageData data = new ThInfoData.ImageData();
						data.setFilepath(mData.getCostList().get(arg2-1).getCostPicList().get(i).getMinPicPath());
						data.setMaxPicPath(mData.getCostList().get(arg2-1).getCostPicList().get(i).getMaxPicPath());
						pathList.add(data);
					}
				}
				intent.putExtra("ImageList", pathList);
				intent.putExtra("type", "新增图片");
				intent.putExtra("isshow","1");
				startActivity(intent);
				}else{
					Tools.showToast(CarExpensesActivity.this, "该费用暂无图片");
				}
			}
		});
		if (lv_money_list != null) {
			lv_money_list.hideFoot();
		}
		
	}

	private void loadData() {
		if (Tools.isNetworkConnected(this)){
			// Keeps one request at a time: a still-running earlier thread is interrupted before
			// the new one starts.
			if(mThread != null && mThread.isRunning()){
				mThread.interrupt();
			}
			showProgressDialog();
			mThread = new GetDataThread(this, mHandler, Config.getInstance().getCarExpense(mPage,mSize), mData);
			mThread.start();
			
		}else{// 无网络时提示
			// Without network no thread starts; the message goes through the same handler so the
			// dialog, the refresh indicators and the toast are handled in one place.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
			
		}
	}
	/**
	 *  显示等待对话框
	 */
	public void showProgressDialog() {
		if (mDialog != null) {
			mDialog.show();
		}
	}
	
	private Handler mHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				CommonMethod();
				mData = (CarExpensesData) msg.obj;
				accountdata = mData.getCostList();
				toListData(mData);
				DecimalFormat df = new DecimalFormat("0.00");
				// The total is formatted with two decimals, so an amount of 12.5 shows as "12.50".
				String moneyStr = df.format(new BigDecimal(mData.getAllAmount()));
				tv_account_money.setText(moneyStr+"");
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				CommonMethod();
				onLoad();
				// Undoes the increment made by onLoadMore, so a failed load of page 3 leaves mPage
				// at 2 and the next load-more asks for page 3 again.
				if (Integer.parseInt(mPage) > 1) {
					mPage = (Integer.parseInt(mPage) - 1) + "";
				}
				if (msg.obj != null) {
					Tools.showToast(CarExpensesActivity.this,
							msg.obj.toString());
				}
				break;
			default:
				CommonMethod();
				onLoad();
				// A no-network message keeps mPage, since onLoadMore and onRefresh send it without
				// changing the page.
				if (msg.what != ConstantsDef.MSG_NET_NOT_CONNECTED && Integer.parseInt(mPage) > 1) {
					mPage = (Integer.parseInt(mPage) - 1) + "";
				}
				if (msg.obj != null) {
					Tools.showToast(CarExpensesActivity.this,
							msg.obj.toString());
				}
				break;
			}
		}
		
	};
	/**
	 * Runs when a request ends and on destroy: hides the dialog and clears mThread so loadData and
	 * onRefresh see no request in flight.
	 */
	private void CommonMethod() {
		dismissProgressDialog();
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}
	protected void toListData(CarExpensesData mData) {
		onLoad();
		// Page 1 always replaces the adapter's data; a later page is appended to the adapter's
		// list only when the response carried a cost list.
		if (accountdata != null || Integer.parseInt(mPage) <= 1) {
			if (Integer.parseInt(mPage) > 1) {
				adapter.addPageData(mData);

			} else {
				adapter.resetData(mData);
			}
		}
		
	}
	
	/**
	 *  关闭等待对话框
	 */
	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.liner_back:
			finish();
			break;
		case R.id.liner_money_detail:
			Intent intent=new Intent(CarExpensesActivity.this, KeepAccountsActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onRefresh() {
		if (Tools.isNetworkConnected(this)){
			// While a request is in flight, a pull-down only clears the thread reference and
			// starts nothing; the pending response still stops the refresh indicator through
			// onLoad.
			if (mThread != null) {
				mThread = null;
			} else {
				// With no request in flight, the list is emptied and redrawn at once, then page 1
				// is requested.
				mPage = "1";
				if (accountdata != null) {
					accountdata.clear();
					adapter.resetData(mData);
				}
				loadData();
			}
		}else{
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}
	/**
	 * 停止刷新
	 */
	private void onLoad() {
		// Stops both the pull-down and the load-more indicators, whichever was active, and stamps
		// the header with the current time as "yyyy-MM-dd HH:mm".
		lv_money_list.stopRefresh();
		lv_money_list.stopLoadMore();
		lv_money_list.setRefreshTime(new SimpleDateFormat(
				"yyyy-MM-dd HH:mm", Locale.CHINESE).format(new Date()));
	}


	@Override
	public void onLoadMore() {
		if (Tools.isNetworkConnected(this)){
			// When the page count is empty nothing is loaded, and the load-more footer is
			// stopped.
			if (!TextUtils.isEmpty(mData.getPagenum())) {
				// Example: with a page count of "3", mPage "3" ends here with the last-page toast,
				// while mPage "1" becomes "2" and that page is requested.
				if (Integer.parseInt(mPage) >= Integer.parseInt(mData
						.getPagenum())) {
					Tools.showToast(CarExpensesActivity.this, "已到最后一页");
					onLoad();
					if (lv_money_list != null) {
						lv_money_list.hideFoot();
					}
					return;
				} else {
					mPage = (Integer.parseInt(mPage) + 1) + "";
					loadData();
					if (lv_money_list != null) {
						lv_money_list.hideFoot();
					}
				}

			} else {
				onLoad();
			}
		}else{
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}
	/**
	 * Keeps its own reference to the response data: resetData swaps that reference and addPageData
	 * appends a later page's entries to its cost list.
	 */
	private class Myadapter extends BaseAdapter {
		private CarExpensesData mData;

		public Myadapter(CarExpensesData data) {
			mData = data;
		}

		public void resetData(CarExpensesData data) {
			mData = data;
			CarExpensesActivity.this.adapter.notifyDataSetChanged();
		}

		public void addPageData(CarExpensesData data) {
			ArrayList<CarExpensesData.costList> mpageData = data
					.getCostList();
			if (mpageData != null) {
				mData.getCostList().addAll(mpageData);
				CarExpensesActivity.this.adapter.notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			if (mData != null && mData.getCostList() != null) {
				return mData.getCostList().size();
			}
			return 0;
		}
		@Override
		public Object getItem(int arg0) {
			// Rows are read by position from mData, not through getItem or getItemId.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View converView, ViewGroup arg2) {
			ViewHolder holder;
			// Each inflated row stores its ViewHolder in the tag, so the four TextViews are looked
			// up only once per view and reused when the row is recycled.
			if (converView == null) {
				holder = new ViewHolder();
				converView = LayoutInflater.from(CarExpensesActivity.this)
						.inflate(R.layout.item_car_expense, null);
				holder.tv_content_money_type = (TextView) converView
						.findViewById(R.id.tv_content_money_type);
				holder.tv_content_time = (TextView) converView
						.findViewById(R.id.tv_content_time);
				holder.tv_content_money_number = (TextView) converView
						.findViewById(R.id.tv_content_money_number);
				holder.tv_money_remark=(TextView) converView.findViewById(R.id.tv_money_remark);
				converView.setTag(holder);
			} else {
				holder = (ViewHolder) converView.getTag();
			}
			holder.tv_content_money_type.setText(mData.getCostList().get(position).getCostName());
			holder.tv_content_time.setText(mData.getCostList().get(position).getCostTime());
			holder.tv_content_money_number.setText(mData.getCostList().get(position).getCostMoney());
		// Both branches set visibility because a recycled row may still show an earlier entry's
		// remark; a null or empty remark hides the line.
		if(mData.getCostList().get(position).getRemark()!=null && !"".equals(mData.getCostList().get(position).getRemark())){
			holder.tv_money_remark.setVisibility(View.VISIBLE);
			holder.tv_money_remark.setText(mData.getCostList().get(position).getRemark());
		}else{
			holder.tv_money_remark.setVisibility(View.GONE);
		}
			
			return converView;
		}

	}
	 class ViewHolder {
		TextView tv_content_money_type;
		TextView tv_content_time;
		TextView tv_content_money_number;
		TextView tv_money_remark;
	}
	 
	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the foreground reloads from page 1, replacing any pages appended by
		// load-more.
		mPage = "1";
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CommonMethod();
		// Drops responses already queued for the handler, so they are not applied to the views and
		// dialog of a destroyed activity.
		mHandler.removeCallbacksAndMessages(null);
	}
}
