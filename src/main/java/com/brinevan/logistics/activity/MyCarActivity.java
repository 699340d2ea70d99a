/*
 * Lists the vehicles tied to the current driver and lets one be made the default. getMyCarList
 * fetches the list into mData through mThread and mHandler, and the inner Myadapter reads mData
 * directly to draw rows. A row's status button calls changeCar, whose result arrives on
 * mchangeHandler. The intent extra type changes the flow: with "1" the screen acts as a picker and
 * returns the chosen vehicle number with result code 200, otherwise a successful change reloads
 * the list. The list is fetched in onCreate and again in each onResume, and one progress dialog is
 * shared by both requests.
 */
package com.brinevan.logistics.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.CarData;
import com.brinevan.logistics.data.ChangeCarData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

/**
 * 我的车辆
 */
public class MyCarActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout rlayout_back;
	private TextView tv_title_content;
	private TextView tv_title_right;

	private ListView lv_driver;
	/**
	 * Intent extra read in initview; "1" makes the screen return a chosen vehicle instead of
	 * staying open.
	 */
	private String type;

	private Myadapter adapter;
	private ProgressDialog mDialog;
	/**
	 * Vehicle number of the row last tapped; it is set in the row click listener and read when the
	 * change result arrives.
	 */
	private String vehiclenum;

	// 车辆列表
	private GetDataThread mThread;
	/**
	 * Read directly by Myadapter, so replacing it and calling notifyDataSetChanged is what updates
	 * the list.
	 */
	private CarData mData = new CarData();

	// 默认设置改变的车辆
	private GetDataThread mchangeThread;
	private ChangeCarData mchangeData = new ChangeCarData();

	/**
	 * Success replaces mData, turning a null result into an empty CarData so getCount can still
	 * read it; failure and other codes toast msg.obj. Every branch dismisses the dialog.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				// 成功
				dismissProgressDialog();
				mData = (CarData) msg.obj;
				if (mData == null) {
					mData = new CarData();
				}

				// Myadapter reads mData directly, so it must be replaced before
				// notifyDataSetChanged. A null or empty list also shows a toast.
				if (mData.getVehicleList() == null
						|| mData.getVehicleList().size() == 0) {
					Tools.showToast(MyCarActivity.this, "您暂时还没有车辆哟...");
				}
				adapter.notifyDataSetChanged();
				break;

			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(MyCarActivity.this, msg.obj.toString());
				}
				break;
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(MyCarActivity.this, msg.obj.toString());
				}

				break;
			}
		}
	};

	/**
	 * Success with isDefault "10" counts as set: picker mode returns vehiclenum with result 200
	 * and finishes, otherwise it toasts and reloads the list. Any other isDefault value toasts
	 * failure.
	 */
	private Handler mchangeHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				// 成功
				dismissProgressDialog();
				mchangeData = (ChangeCarData) msg.obj;

				if (mchangeData != null) {
					if ("10".equals(mchangeData.getIsDefault())) {
						if ("1".equals(type)) {
							Intent intent = new Intent();
							intent.putExtra("vehiclenum", vehiclenum);
							setResult(200, intent);
							finish();
						} else {
							Tools.showToast(MyCarActivity.this, "设置成功");
							getMyCarList();
						}
						// Runs after finish() too, since finish does not end this method, so the
						// chosen number is stored in prefs in both modes.
						PrefsUtils
								.getInstance()
								.setValue("com.brinevan.logistics.drivevechile",
										vehiclenum);

					} else {
						Tools.showToast(MyCarActivity.this, "设置失败");
					}

				}
				break;

			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(MyCarActivity.this, msg.obj.toString());
				}
				break;
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(MyCarActivity.this, msg.obj.toString());
				}

				break;
			}
		}
	};

	/**
	 * onCreate loads the list and onResume loads it again; on first start the second call
	 * interrupts the first thread if it is still running.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_driver_my_car);
		initview();
		getMyCarList();
	}

	/**
	 * 当前司机名下车辆
	 */
	private void getMyCarList() {
		// 检查网络
		if (Tools.isNetworkConnected(this)) {

			// 启动网络访问线程
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			final String url = Config.getInstance().getURL_getMyCarList();
			mThread = new GetDataThread(this, mHandler, url, mData);
			showProgressDialog();
			mThread.start();
		} else {
			// 如果网络不可用，则通知界面显示网络错误提示。
			Message msg = Message.obtain();
			// Offline, the message lands in mHandler's default branch, which dismisses any dialog
			// and shows the text as a toast.
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}

	private void initview() {

		rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(this);
		rlayout_back.setVisibility(View.VISIBLE);
		// Read before any row is drawn, because getView and the click listener branch on it.
		type = getIntent().getStringExtra("type");

		tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		tv_title_content.setText("我的车辆");
		// The view is cast to Button but kept in a TextView field; only its text, visibility and
		// click listener are used.
		tv_title_right = (Button) findViewById(R.id.tv_title_right);
		tv_title_right.setText("新增");
		tv_title_right.setVisibility(View.VISIBLE);
		tv_title_right.setOnClickListener(this);

		lv_driver = (ListView) findViewById(R.id.lv_driver_car);

		adapter = new Myadapter();
		lv_driver.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlayout_back:
			finish();
			break;

		case R.id.tv_title_right:
			Intent intent = new Intent(this, AddNewCarActivity.class);
			// Opens the add screen with type "2"; the list is fetched again in onResume on return.
			intent.putExtra("type", "2");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 改变默认车辆
	 */
	private void changeCar(String relationId, String driverId) {
		// 检查网络
		if (Tools.isNetworkConnected(this)) {

			// 启动网络访问线程
			if (mchangeThread != null && mchangeThread.isRunning()) {
				mchangeThread.interrupt();
			}
			// relationId and driverId come from the tapped row in mData.
			final String url = Config.getInstance().getURL_getchangeCar(
					relationId, driverId);
			mchangeThread = new GetDataThread(this, mchangeHandler, url,
					mchangeData);
			showProgressDialog();
			mchangeThread.start();
		} else {
			// 如果网络不可用，则通知界面显示网络错误提示。
			Message msg = Message.obtain();
			// The offline notice goes to mHandler, whose default branch dismisses the dialog and
			// toasts.
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		getMyCarList();
	}

	/**
	 * 车辆列表的适配器
	 * 
	 */
	private class Myadapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Zero rows while the vehicle list is null.
			return mData.getVehicleList() != null ? mData.getVehicleList()
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId are not used here; rows read mData by position instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View converView, ViewGroup parent) {
			ViewHolder holder;

			if (converView == null) {
				holder = new ViewHolder();
				converView = LayoutInflater.from(MyCarActivity.this).inflate(
						R.layout.item_driver_my_car, null);
				holder.tv_car_number = (TextView) converView
						.findViewById(R.id.tv_car_number);
				holder.tv_car_status = (TextView) converView
						.findViewById(R.id.tv_car_status);

				converView.setTag(holder);
			} else {
				holder = (ViewHolder) converView.getTag();
			}

			// Each bind reads the row straight from mData by position.
			holder.tv_car_number.setText(mData.getVehicleList().get(position)
					.getVehicleNum());
			// Status "10" marks the current vehicle: a gray "当前车辆" label that is clickable only in
			// picker mode. Other statuses show a blue "设为默认" button that is always clickable.
			if ("10".equals(mData.getVehicleList().get(position).getStatus())) {
				holder.tv_car_status.setText("当前车辆");
				holder.tv_car_status.setTextColor(getResources().getColor(
						R.color.black_dan));
				holder.tv_car_status.setBackground(getResources().getDrawable(
						R.drawable.button_gray));
				if ("1".equals(type)) {
					holder.tv_car_status.setFocusable(true);
					holder.tv_car_status.setClickable(true);
				} else {
					holder.tv_car_status.setFocusable(false);
					holder.tv_car_status.setClickable(false);
				}
			} else {

				holder.tv_car_status.setText("设为默认");
				holder.tv_car_status.setFocusable(true);
				holder.tv_car_status.setClickable(true);
				holder.tv_car_status.setTextColor(getResources().getColor(
						R.color.white_general));
				holder.tv_car_status.setBackground(getResources().getDrawable(
						R.drawable.button_blue));
			}

			// A new listener is set on every bind so it captures this row's position even when the
			// view is recycled.
			holder.tv_car_status.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Stored before branching, so both the picker return and mchangeHandler use
					// this row's number.
					vehiclenum = mData.getVehicleList().get(position)
							.getVehicleNum();
					if ("10".equals(mData.getVehicleList().get(position)
							.getStatus())) {
						if ("1".equals(type)) {
							Intent intent = new Intent();
							intent.putExtra("vehiclenum", vehiclenum);
							setResult(200, intent);
							finish();
						}

					} else {
						String relationId = mData.getVehicleList()
								.get(position).getRelationId();
						String driverId = mData.getVehicleList().get(position)
								.getDriverId();
						changeCar(relationId, driverId);
					}
				}
			});
			return converView;
		}
	}

	/**
	 * Cached on each row view through setTag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView tv_car_number;
		TextView tv_car_status;
	}

	/**
	 * Created once on first use and reused for every later request.
	 */
	private void showProgressDialog() {
		if (mDialog == null) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.show();
	}

	/**
	 * Does nothing if no dialog has been created yet.
	 */
	private void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
}
