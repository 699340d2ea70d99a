/*
 * Shows the driver's factory-entry task list and lets the driver sign in to a task, open its QR
 * code page or open a web entry form. Network work runs on a `GetDataThread`, which posts results
 * to one of two main-thread handlers. `mHandler` receives the list load, and `mSignHandler`
 * receives sign-in replies and reloads the list on success. A single `mThread` slot is shared by
 * both request kinds, so starting either one interrupts whichever is still running. Rows whose
 * task has been called get a one-second `Timer` each; these are tracked in `rowTimers` and
 * cancelled in `onDestroy`.
 */
package com.brinevan.eorder.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.eorder.data.IntoFactoryData;
import com.brinevan.logistics.activity.WebviewActivity;
import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.XListView;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the click listener for the back, history and input views, and as the pull-to-refresh
 * listener of the `XListView`.
 */
public class IntoFactoryActivity extends Activity implements View.OnClickListener, XListView.IXListViewListener {
	private XListView lv_money_list;
	/**
	 * The same object is handed to `GetDataThread` to be filled and is then replaced by the
	 * handler with `msg.obj`, so after the first load it no longer refers to the adapter's initial
	 * instance.
	 */
	private IntoFactoryData mData = new IntoFactoryData();
	private Myadapter adapter;
	/**
	 * Holds the current list or sign request; `CommonMethod` sets it back to null once a reply is
	 * handled, and `onRefresh` only starts a new load while it is null.
	 */
	private GetDataThread mThread;
	private ProgressDialog mDialog;
	private LinearLayout liner_back;
	private TextView tv_history;
	private LinearLayout liner_input;
	/**
	 * `userName` and `mobile` stay empty until `init` reads them from preferences; both are put
	 * into the web form URL.
	 */
	private String userName = "";
	private String mobile = "";
	private String vehicleNumber = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_into_factory);
		init();
		// `onResume` also calls `loadData` right after this, so the first launch starts two loads,
		// and the second interrupts the first if it is still running.
		loadData();
	}

	private void init() {
		// The dialog must exist before `loadData` runs, since `showProgressDialog` only shows a
		// non-null dialog.
		mDialog = Tools.createProgressDialog(this);
		liner_back = (LinearLayout) findViewById(R.id.liner_back);
		lv_money_list = (XListView) findViewById(R.id.lv_money_list);
		liner_back.setOnClickListener(this);
		tv_history = (TextView) findViewById(R.id.tv_history);
		tv_history.setOnClickListener(this);
		lv_money_list.setXListViewListener(this);
		// The adapter starts with the empty `mData`, so `getCount` returns 0 until the first
		// successful load.
		adapter = new Myadapter(mData);
		liner_input = (LinearLayout) findViewById(R.id.liner_input);
		liner_input.setOnClickListener(this);
		userName = PrefsUtils.getInstance().getValueFromKey("com.brinevan.driver.name.save");
		mobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone");
		lv_money_list.setAdapter(adapter);
		vehicleNumber = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.drivevechile");
		Log.i("test", "testHttpPost ... onResponse() response=" +vehicleNumber);
		lv_money_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
		if (lv_money_list != null) {
			lv_money_list.hideFoot();
		}

	}

	/**
	 * Created on the main thread during field initialisation, so its messages run on the UI thread
	 * and may touch views directly.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				// Dismisses the dialog and clears `mThread` before handling the reply, which lets
				// a later pull-to-refresh start a new load.
				CommonMethod();
				onLoad();
				// If the reply holds no tasks, the adapter keeps whatever rows it already had;
				// only the input view's visibility changes.
				mData = (IntoFactoryData) msg.obj;
				if (mData != null && mData.getSignTaskList() != null
						&& mData.getSignTaskList().size() > 0) {
					adapter.resetData(mData);
					// The top input view shows only when there are no tasks; otherwise each last
					// row offers the same action through its own bottom input view.
					liner_input.setVisibility(View.GONE);
				} else {
					liner_input.setVisibility(View.VISIBLE);
				}
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				CommonMethod();
				onLoad();

				if (msg.obj != null) {
					Tools.showToast(IntoFactoryActivity.this, msg.obj.toString());
				}
				break;
			// Also receives `MSG_NET_NOT_CONNECTED` from `loadData` (toast shown) and from
			// `onRefresh` (sent empty, so `obj` is null and no toast appears).
			default:
				CommonMethod();
				onLoad();

				if (msg.obj != null) {
					Tools.showToast(IntoFactoryActivity.this, msg.obj.toString());
				}
				break;
			}
		}
	};

	/**
	 * Handles the reply to `RequestSign`; `msg.obj` is the `BaseData` that the thread filled.
	 */
	private Handler mSignHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				CommonMethod();
				BaseData mBaseData = (BaseData) msg.obj;

				// Success is signalled by the result string `"true"`; any other value shows the
				// server's error string instead.
				if ("true".equals(mBaseData.getResult())) {
					Tools.showToast(IntoFactoryActivity.this, "签到成功");
					// Reloads so the signed task is redrawn with its new status.
					loadData();
				} else {
					Tools.showToast(IntoFactoryActivity.this, mBaseData.getErrorstr());
				}

				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				CommonMethod();
				onLoad();

				if (msg.obj != null) {
					Tools.showToast(IntoFactoryActivity.this, msg.obj.toString());
				}
				break;
			default:
				CommonMethod();
				onLoad();

				if (msg.obj != null) {
					Tools.showToast(IntoFactoryActivity.this, msg.obj.toString());
				}
				break;
			}
		}
	};

	private Timer timer1;
	private TimerTask timerTask;
	/**
	 * Every row timer started by `getView`, kept so that `onDestroy` can cancel timers that no
	 * single field still refers to.
	 */
	private final List<Timer> rowTimers = new ArrayList<Timer>();

	// Refreshes the given view every second with the time elapsed since start
	public void startClick(final String start, final TextView view) {
		// Each call overwrites `timer1`, so `getView` copies it into the holder and `rowTimers`
		// immediately after calling this.
		timer1 = new Timer();
		timerTask = new TimerTask() {
			final int cnt = 0;

			@Override
			public void run() {
				// The timer fires on its own background thread, so the text update is posted to
				// the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Recomputed from the wall clock on every tick, so the display stays
						// correct even if ticks are delayed.
						String time = getTimeDifference(start, "");
						view.setText(time);
					}
				});
			}
		};
		timer1.schedule(timerTask, 0, 1000);
	}

	/**
	 * Splits a second count into zero-padded hours, minutes and seconds, e.g. 3725 gives 1 h, 2
	 * min, 5 s → "01:02:05".
	 */
	private String getStringTime(int cnt) {
		int hour = cnt / 3600;
		int min = cnt % 3600 / 60;
		int second = cnt % 60;
		return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
	}

	/**
	 * Cancels only the most recently started row timer; the others are cancelled through
	 * `rowTimers`.
	 */
	public void stopClick1() {
		if (timerTask != null) {
			timerTask.cancel();
			timer1.cancel();
		}
	}

	/**
	 * Starts the list request against the factory list URL, with its result sent to `mHandler`;
	 * when offline it posts the not-connected message, which lands in the handler's default
	 * branch.
	 */
	private void loadData() {
		if (Tools.isNetworkConnected(this)) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			showProgressDialog();
			mThread = new GetDataThread(this, mHandler, Config.getInstance()
					.getFactoryList(), mData);
			mThread.start();
		} else {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Follows the same pattern as `loadData` but reports to `mSignHandler`; `status` and `orderId`
	 * come from the tapped row.
	 */
	private void RequestSign(String status, String orderId) {
		if (Tools.isNetworkConnected(this)) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			showProgressDialog();
			// Reads the vehicle number fresh from preferences instead of using the field set in
			// `init`.
			String vehicleNumber = PrefsUtils.getInstance().getValueFromKey(
					"com.brinevan.logistics.drivevechile");
			mThread = new GetDataThread(this, mSignHandler, Config.getInstance()
					.RequestEnterOut(status, orderId, vehicleNumber),
					new BaseData());
			mThread.start();
		} else {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mSignHandler.sendMessage(msg);
		}
	}

	public void showProgressDialog() {
		if (mDialog != null) {
			mDialog.show();
		}
	}

	/**
	 * Shared cleanup called at the start of every handler branch, so the dialog always closes
	 * whatever the reply was.
	 */
	private void CommonMethod() {
		dismissProgressDialog();
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}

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
		case R.id.tv_history:
			Intent intent = new Intent(this, IntoFactoryHistoryActivity.class);
			startActivity(intent);
			break;
		// Builds the same URL as a row's bottom input view, passing the driver's name and mobile
		// as query parameters, with the `"type"` extra set to `"3"`.
		case R.id.liner_input:
			Intent webIntent = new Intent(this, WebviewActivity.class);
			webIntent.putExtra("url_text", Config.FACTORY_DOMAIN + "/"
					+ "billEntryAdd_h5.htm?" + "&driverName="
					+ userName + "&driverMobile=" + mobile);
			webIntent.putExtra("type", "3");
			startActivity(webIntent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		if (Tools.isNetworkConnected(this)) {
			if (mThread != null) {
				mThread = null;
			} else {
				loadData();
			}
		} else {
			// Sent without an `obj`, so the default branch stops the refresh indicator but shows
			// no toast.
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Stops both list indicators and stamps the refresh label with the current time at minute
	 * precision.
	 */
	private void onLoad() {
		lv_money_list.stopRefresh();
		lv_money_list.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINESE);
		Date date = new Date();
		lv_money_list.setRefreshTime(format.format(date));
	}

	/**
	 * Keeps its own `mData` reference, separate from the activity field; only `resetData` changes
	 * what the rows display.
	 */
	private class Myadapter extends BaseAdapter {
		private IntoFactoryData mData;

		public Myadapter(IntoFactoryData mData) {
			super();
			this.mData = mData;
		}

		public void resetData(IntoFactoryData data) {
			this.mData = data;
			// The outer `adapter` field is this same instance, so this notifies the list to rebind
			// the visible rows.
			adapter.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			if (mData != null && mData.getSignTaskList() != null) {
				return mData.getSignTaskList().size();
			} else
				return 0;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View converView, ViewGroup arg2) {
			ViewHolder holder = null;
			// A recycled row view brings back its `ViewHolder` through the tag; only new views are
			// inflated and looked up.
			if (converView == null) {
				holder = new ViewHolder();
				converView = LayoutInflater.from(IntoFactoryActivity.this)
						.inflate(R.layout.item_into_factory, null);
				holder.tv_waybillid = (TextView) converView
						.findViewById(R.id.tv_waybillId);
				holder.tv_status = (TextView) converView
						.findViewById(R.id.tv_status);
				holder.tv_place_name = (TextView) converView
						.findViewById(R.id.tv_palce_name);
				holder.tv_contacts_name = (TextView) converView
						.findViewById(R.id.tv_contacts_name);
				holder.tv_mengang = (TextView) converView
						.findViewById(R.id.tv_mengang);
				holder.tv_car_number = (TextView) converView
						.findViewById(R.id.tv_car_number);
				holder.tv_goods_detail = (TextView) converView
						.findViewById(R.id.tv_goods_detail);
				holder.tv_date = (TextView) converView.findViewById(R.id.tv_date);
				holder.tv_sign = (TextView) converView.findViewById(R.id.tv_sign);
				holder.liner_bottom = (LinearLayout) converView
						.findViewById(R.id.liner_bottom);
				holder.liner_time = (LinearLayout) converView
						.findViewById(R.id.liner_time);
				holder.liner_finished = (LinearLayout) converView
						.findViewById(R.id.liner_finished);
				holder.liner_qrcode = (LinearLayout) converView
						.findViewById(R.id.liner_qrcode);
				holder.tv_qrcode = (TextView) converView
						.findViewById(R.id.tv_qrcode);
				holder.tv_wait_number = (TextView) converView
						.findViewById(R.id.tv_wait_number);
				holder.tv_wait_time = (TextView) converView
						.findViewById(R.id.tv_wait_time);
				holder.tv_left_name = (TextView) converView
						.findViewById(R.id.tv_left_name);

				holder.tv_queue_number = (TextView) converView
						.findViewById(R.id.tv_queue_number);
				holder.tv_driver_number = (TextView) converView
						.findViewById(R.id.tv_driver_phone);
				holder.liner_queue = (LinearLayout) converView
						.findViewById(R.id.liner_queue);
				holder.liner_input_bottom = (LinearLayout) converView.findViewById(R.id.liner_input_bottom);
				converView.setTag(holder);
			} else {
				holder = (ViewHolder) converView.getTag();
			}
			holder.tv_waybillid.setText(mData.getSignTaskList().get(position)
					.getEbillId());
			holder.tv_status.setText(mData.getSignTaskList().get(position)
					.getStatusName());
			holder.tv_wait_number.setText(mData.getSignTaskList().get(position)
					.getFrontNum());
			// A `zxType` of `"10"` selects the first of the two label texts; any other value,
			// including null, selects the second.
			if ("10".equals(mData.getSignTaskList().get(position).getZxType())) {
				holder.tv_left_name.setText("装       点 ：");
			} else {
				holder.tv_left_name.setText("卸       点 ：");
			}
			holder.tv_place_name.setText(mData.getSignTaskList().get(position)
					.getPortName());
			holder.tv_contacts_name.setText(mData.getSignTaskList()
					.get(position).getContacts());
			holder.tv_mengang.setText(mData.getSignTaskList().get(position)
					.getGateName());
			holder.tv_car_number.setText(mData.getSignTaskList().get(position)
					.getVehicleNum());
			holder.tv_goods_detail.setText(mData.getSignTaskList().get(position)
					.getProductName());
			holder.tv_date.setText(mData.getSignTaskList().get(position)
					.getStartDate());
			// Every row shows the driver phone stored in preferences, not a value from the task.
			holder.tv_driver_number.setText(PrefsUtils.getInstance()
					.getValueFromKey("com.brinevan.logistics.driverphone"));
			// Joins the queue member and position with a dash, e.g. 5 and 2 → "5-2".
			holder.tv_queue_number.setText(mData.getSignTaskList()
					.get(position).getQueueMember()
					+ "-"
					+ mData.getSignTaskList().get(position).getQueuePosition());
			String mName = mData.getSignTaskList().get(position)
					.getStatusName();
			final String status = mData.getSignTaskList().get(position)
					.getStatus();
			// Only the last row shows its bottom input view; the view is always reset because it
			// may have been recycled from the last position.
			if (position == mData.getSignTaskList().size() - 1) {
				holder.liner_input_bottom.setVisibility(View.VISIBLE);
			} else {
				holder.liner_input_bottom.setVisibility(View.GONE);
			}
			holder.liner_input_bottom.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent webIntent = new Intent(IntoFactoryActivity.this, WebviewActivity.class);
					webIntent.putExtra("url_text", Config.FACTORY_DOMAIN + "/"
							+ "billEntryAdd_h5.htm?" + "&driverName="
							+ userName + "&driverMobile=" + mobile);
					webIntent.putExtra("type", "3");
					startActivity(webIntent);					
				}
			});
			
			// A recycled view may still carry the timer of the row it showed before; cancelling it
			// stops that timer from writing into this view's `tv_wait_time`.
			if (holder.timer != null) {
				holder.timer.cancel();
				rowTimers.remove(holder.timer);
				holder.timer = null;
			}
			// The status code selects the status text and which sections are visible, and each
			// branch sets every section it uses so recycled views do not keep stale visibility.
			// Any code other than `"00"`, `"10"`, `"20"` and `"30"` falls into the last branch.
			if ("00".equals(status)) {
				holder.tv_status.setText("待签到");
				holder.liner_bottom.setVisibility(View.GONE);
				holder.liner_time.setVisibility(View.GONE);
				holder.liner_finished.setVisibility(View.GONE);
				holder.liner_qrcode.setVisibility(View.GONE);
				holder.tv_sign.setVisibility(View.VISIBLE);
				holder.liner_queue.setVisibility(View.GONE);
			} else if ("10".equals(status)) {
				holder.tv_status.setText("已签到");
				holder.tv_sign.setVisibility(View.GONE);
				holder.liner_bottom.setVisibility(View.VISIBLE);
				holder.liner_time.setVisibility(View.GONE);
				holder.liner_finished.setVisibility(View.GONE);
				holder.liner_queue.setVisibility(View.VISIBLE);
				holder.liner_qrcode.setVisibility(View.VISIBLE);
				// `getFrontNum` was already set above, so this repeats the same value.
				holder.tv_wait_number.setText(mData.getSignTaskList()
						.get(position).getFrontNum());
			} else if ("20".equals(status)) {
				holder.liner_time.setVisibility(View.VISIBLE);
				// The call time must parse with `"yyyy-MM-dd HH:mm"`; otherwise
				// `getTimeDifference` returns an empty string on every tick.
				String start = mData.getSignTaskList().get(position).getCallTime();
				String current = mData.getSignTaskList().get(position)
						.getNowTime();
				// Each bind of a row with status `"20"` starts a fresh timer, which is why the
				// previous one is cancelled first.
				startClick(start, holder.tv_wait_time);
				holder.timer = timer1;
				rowTimers.add(timer1);
				holder.tv_status.setText("已叫号");
				holder.liner_queue.setVisibility(View.VISIBLE);
				holder.tv_sign.setVisibility(View.GONE);
				holder.liner_bottom.setVisibility(View.GONE);
				holder.liner_finished.setVisibility(View.GONE);
				holder.liner_qrcode.setVisibility(View.VISIBLE);
			} else if ("30".equals(status)) {
				holder.liner_finished.setVisibility(View.VISIBLE);
				holder.liner_time.setVisibility(View.GONE);
				holder.liner_bottom.setVisibility(View.GONE);
				holder.liner_qrcode.setVisibility(View.VISIBLE);
				holder.tv_status.setText("已进厂");
				holder.liner_queue.setVisibility(View.VISIBLE);
				holder.tv_sign.setVisibility(View.GONE);
			} else {
				holder.liner_finished.setVisibility(View.GONE);
				holder.liner_queue.setVisibility(View.VISIBLE);
				holder.liner_time.setVisibility(View.GONE);
				holder.liner_bottom.setVisibility(View.GONE);
				holder.liner_qrcode.setVisibility(View.GONE);
				holder.tv_sign.setVisibility(View.GONE);
				holder.tv_status.setText("已出厂");
			}
			// Listeners are rebound on every bind to capture the current position; `mData` is read
			// at click time, so the values sent are those the adapter holds when tapped.
			holder.tv_qrcode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(IntoFactoryActivity.this,
							FactoryQrCodeActivity.class);
					intent.putExtra("orderId", mData
							.getSignTaskList().get(position).getOrderId());
					intent.putExtra("status", mData
							.getSignTaskList().get(position).getStatus());
					intent.putExtra("codeUrl", mData
							.getSignTaskList().get(position).getCodeUrl());
					intent.putExtra("carNumber",
							mData.getSignTaskList().get(position)
									.getVehicleNum());
					intent.putExtra("driverName",
							mData.getSignTaskList().get(position)
									.getDriverName());
					startActivity(intent);
				}
			});
			// Sends the status captured at bind time together with the order id; the reply goes to
			// `mSignHandler`.
			holder.tv_sign.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String orderId = mData.getSignTaskList().get(position)
							.getOrderId();
					RequestSign(status, orderId);
				}
			});
			return converView;
		}
	}

	/**
	 * Caches the row's views; `timer` holds that row's running clock, or null when none is
	 * running.
	 */
	class ViewHolder {
		TextView tv_waybillid, tv_status, tv_place_name, tv_contacts_name,
				tv_mengang, tv_car_number, tv_goods_detail, tv_date, tv_sign;
		LinearLayout liner_bottom, liner_time;
		LinearLayout liner_finished;
		TextView tv_qrcode;
		LinearLayout liner_qrcode;
		TextView tv_wait_number, tv_wait_time;
		TextView tv_queue_number, tv_left_name, tv_driver_number;
		LinearLayout liner_queue;
		LinearLayout liner_input_bottom;
		Timer timer;
	}

	// Elapsed time from starTime until now as HH:mm:ss; endTime is not used
	public String getTimeDifference(String starTime, String endTime) {
		String timeString = "";
		// Minute precision means the seconds shown come only from the current clock. `parse` reads
		// from the start of the text, so a trailing seconds field in the input is ignored.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date d1 = dateFormat.parse(starTime);

			Date d2 = new Date(System.currentTimeMillis());
			long diff = d2.getTime() - d1.getTime();

			// Only `s` from this day/hour/minute chain reaches the output; the hours and minutes
			// shown are recomputed below as totals.
			long days = diff / (1000 * 60 * 60 * 24);
			long hours = (diff / (1000 * 60 * 60) - (days * 24));
			long minutes = ((diff / (1000 * 60)) - days * 24 * 60 - (hours * 60));
			long s = ((diff / 1000) - days * 24 * 60 * 60 - (hours * 60 * 60) - (minutes * 60));
			long ms = (diff - days * 24 * 60 * 60 * 1000 - (hours * 60 * 60 * 1000) - (minutes * 60 * 1000) - (s * 1000));
			long hour = diff / (1000 * 60 * 60);
			
			String hours1=String.valueOf(hour);
			long minutes1 = ((diff /(1000*60))-hour*60);
			String m=null;
			String h=null;
			String se=null;
			// Pads each part to two digits; hours of 100 or more print with all their digits.
			if(minutes1==0){
				m = "00";
			}else if(minutes1<10){
				m = "0"+minutes1;
			}else{
				m=String.valueOf(minutes1);
			}
			
			if(hour==0){
				h="00";
			}else if(hour<10){
				h="0"+hour;
			}else{
				h=String.valueOf(hour);
			}
			
			
			if(s==0){
				se="00";
			}else if(s<10){
				se="0"+s;
			}else{
				se= String.valueOf(s);
			}
			
			timeString = h +":"+ m + ":"+ se;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeString;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the last timer through `stopClick1`, then all recorded row timers, so no tick
		// touches views after destruction.
		stopClick1();
		for (Timer t : rowTimers) {
			t.cancel();
		}
		rowTimers.clear();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to this screen, such as coming back from the QR code or web form
		// screens.
		loadData();
	}

}
