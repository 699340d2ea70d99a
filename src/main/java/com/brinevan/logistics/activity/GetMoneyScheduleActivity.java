/*
 * Shows the progress of one withdrawal, picked by the "id" intent extra. onCreate binds the views
 * first, then getMyMoneySchedule starts a GetDataThread whose outcome comes back on mHandler. On
 * success the reply replaces mData, and initdata fills in the bank logo, amount and fee and
 * attaches a new Myadapter. The adapter reads mData's setbacks list directly and draws one
 * timeline row per step. Without a network connection no thread starts; the handler is sent a
 * not-connected message instead and shows it as a toast.
 */
package com.brinevan.logistics.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.MyWalletScheduleData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

public class GetMoneyScheduleActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_title;
	private TextView tv_title_right;
	private ImageView iv_left;
	private TextView tv_sure;
	private TextView tv_title_content;
	private RelativeLayout rlayout_back;

	private SmartImageView siv_bank_logo;

	private TextView tv_money_numberr;
	private TextView tv_poundage_money;

	private ImageView iv_checkbox;
	private TextView tv_describe_one;
	private TextView tv_describe_time_one;

	private ImageView iv_checkbox_two;
	private TextView tv_describe_two;
	private TextView tv_describe_time_two;
	
	private ListView lv_list;
	
	/**
	 * Starts as an empty instance before any reply arrives; the handler later replaces it with the
	 * reply object, which may be null.
	 */
	private MyWalletScheduleData mData = new MyWalletScheduleData();
	
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_get_money_schedule);
		initview();
		// Must be read before getMyMoneySchedule, which builds the request URL from it; a missing
		// extra leaves it null.
		id = getIntent().getStringExtra("id");
		getMyMoneySchedule();

	}

	/**
	 * Fills the summary from a non-null reply, adding a 元 suffix to both amounts. A fresh
	 * Myadapter is set on every successful load, so the list stays empty until the first reply
	 * arrives.
	 */
	private void initdata(MyWalletScheduleData mdata){
		
		siv_bank_logo.setImageUrl(mdata.getBankImg());
		tv_money_numberr.setText(mdata.getGetAmount() + "元");
		tv_poundage_money.setText(mdata.getCounterFee() + "元");
		
		adapter = new Myadapter();
		lv_list.setAdapter(adapter);
	
	 
	}
	/**
	 * Only one fetch is kept: a later call interrupts the previous thread if it is still running.
	 */
	private GetDataThread mThread;

	/**
	 * 获取提现进度
	 */
	private void getMyMoneySchedule() {
		if (Tools.isNetworkConnected(this)) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			// The request URL carries the withdrawal id; the current mData is handed to the thread
			// together with the handler that receives its result.
			mThread = new GetDataThread(this, mHandler, Config.getInstance()
					.getURL_getMyWalletSchedule("", id), mData);
			showProgressDialog();
			mThread.start();
		} else {
			// The offline case goes through the same handler, so every outcome shares one
			// dismiss-and-toast path; dismissProgressDialog does nothing when no dialog exists
			// yet.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}

	private ProgressDialog mDialog;
	/**
	 * The dialog is created on first use and reused by later loads.
	 */
	private void showProgressDialog() {
		if (null == mDialog) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.show();

	}

	private void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * Created on the main thread, so handleMessage runs there and may touch views. Every branch
	 * dismisses the dialog first; the failure, offline and unknown branches toast msg.obj only
	 * when it is present.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:// 更新成功
				dismissProgressDialog();
				mData = (MyWalletScheduleData) msg.obj;
				// A null reply leaves mData null, and the adapter's getCount then yields zero.
				if (mData == null) {
					Tools.showToast(GetMoneyScheduleActivity.this, "暂时没有数据哟...");
				} else {
					initdata(mData);
				}
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:// 错误
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(GetMoneyScheduleActivity.this, msg.obj
							.toString());
				}
				break;
			case ConstantsDef.MSG_NET_NOT_CONNECTED:// 网络连接错误
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(GetMoneyScheduleActivity.this, msg.obj
							.toString());
				}
				break;

			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(GetMoneyScheduleActivity.this, msg.obj
							.toString());
				}
				break;
			}
		}

	};

	private void initview() {
		rlayout_back = ((RelativeLayout) findViewById(R.id.rlayout_back));
		rlayout_back.setOnClickListener(this);

		tv_title = (TextView) findViewById(R.id.tv_title);
		// Only the back arrow and the centred title stay visible in the title bar.
		tv_title.setVisibility(View.GONE);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		tv_title_right.setVisibility(View.GONE);

		iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_left.setVisibility(View.VISIBLE);

		iv_left.setOnClickListener(this);

		tv_sure = (TextView) findViewById(R.id.tv_sure);
		tv_sure.setOnClickListener(this);

		tv_title_content = (TextView) findViewById(R.id.tv_title_content);

		tv_title_content.setText("提现进度");
		
		siv_bank_logo = (SmartImageView) findViewById(R.id.siv_bank_logo);
		tv_money_numberr = (TextView) findViewById(R.id.tv_money_numberr);
		tv_poundage_money = (TextView) findViewById(R.id.tv_poundage_money);

		iv_checkbox = (ImageView) findViewById(R.id.iv_checkbox);
		tv_describe_one = (TextView) findViewById(R.id.tv_describe_one);
		tv_describe_time_one = (TextView) findViewById(R.id.tv_describe_time_one);

		iv_checkbox_two = (ImageView) findViewById(R.id.iv_checkbox_two);
		tv_describe_two = (TextView) findViewById(R.id.tv_describe_two);
		tv_describe_time_two = (TextView) findViewById(R.id.tv_describe_time_two);
		
		lv_list = (ListView) findViewById(R.id.lv_list);
	}

	/**
	 * 监听事件处理
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.tv_sure:// 确定
			finish();
			break;

		// Tapping this layout dials the number stored in the service_tel string resource; only
		// tv_sure and iv_left close the screen.
		case R.id.rlayout_back:// 拨打客服电话
			String phone = getResources().getString(R.string.service_tel);
			Tools.makeCall(this, phone);
			break;
		case R.id.iv_left:// 返回键
			finish();
			break;
		default:
			break;
		}

	}
	
	/**
	 * 提现进度列表适配器
	 */
	private Myadapter adapter ;
	/**
	 * Reads mData at draw time, so after the handler swaps mData the rows follow the new object.
	 * getItem and getItemId return fixed placeholders, and getView never looks rows up through
	 * them.
	 */
	private class Myadapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Zero when there is no reply or the step list is empty; otherwise one row per step.
			int conut = 0;
			if(mData != null && mData.getSetbacksList().size() > 0){
				conut = mData.getSetbacksList().size();
			}
			return conut;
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
		public View getView(int position, View converView, ViewGroup group) {
			ViewHolder holder;
			// Rows are inflated once and their child views cached in a ViewHolder tag. Recycled
			// rows are reused, so each visibility and colour below is set in both branches.
			if (converView == null) {
				holder = new ViewHolder();

				converView = LayoutInflater.from(GetMoneyScheduleActivity.this)
						.inflate(R.layout.item_money_schedule, null);
				holder.view_line_top = converView.findViewById(R.id.view_line_top);
				holder.iv_checkbox = (ImageView) converView
						.findViewById(R.id.iv_checkbox);
				holder.view_line = converView.findViewById(R.id.view_line);
				holder.tv_describe_one = (TextView) converView
						.findViewById(R.id.tv_describe_one);
				holder.tv_describe_time_one = (TextView) converView
						.findViewById(R.id.tv_describe_time_one);

				converView.setTag(holder);
			} else {
				holder = (ViewHolder) converView.getTag();

			}

			// The first step has no connector above it and is the only row whose time is visible.
			// With three steps, row 0 shows its time and hides the top line; rows 1 and 2 show the
			// top line and hide the time.
			if(position == 0){
				holder.view_line_top.setVisibility(View.GONE);
				holder.tv_describe_time_one.setVisibility(View.VISIBLE);
			}else{
				holder.view_line_top.setVisibility(View.VISIBLE);
				holder.tv_describe_time_one.setVisibility(View.GONE);
			}

			
			// The last step has no connector below it; INVISIBLE keeps the line's space in the
			// layout. In the three-step example, only row 2 hides view_line.
			if(position == mData.getSetbacksList().size()-1){
				holder.view_line.setVisibility(View.INVISIBLE);
			}else{
				holder.view_line.setVisibility(View.VISIBLE);
			}
			
			// 状态为"10"时显示灰色，其余显示蓝色
			if("10".equals(mData.getSetbacksList().get(position).getStatus())){
				holder.iv_checkbox.setBackgroundResource(R.drawable.icon_gray_checkbox);
				holder.view_line.setBackgroundResource(R.color.line_color);
				holder.view_line_top.setBackgroundResource(R.color.line_color);
				holder.tv_describe_one.setTextColor(getResources().getColor(R.color.black));
			}else{
				holder.iv_checkbox.setBackgroundResource(R.drawable.icon_blue_checkbox);
				holder.view_line.setBackgroundResource(R.color.blue_dan);
				holder.view_line_top.setBackgroundResource(R.color.blue_dan);
				holder.tv_describe_one.setTextColor(getResources().getColor(R.color.blue_dan));
			}
			
			// Description and time come from the same step as the colour choice; the time is set
			// even on rows where it is hidden.
			holder.tv_describe_one.setText(mData.getSetbacksList().get(position).getStatusDesc());
			holder.tv_describe_time_one.setText(mData.getSetbacksList().get(position).getTime());

			return converView;
		}
		
	}

	/**
	 * Per-row cache of the views found when the row was inflated.
	 */
	class ViewHolder {
		ImageView iv_checkbox;
		TextView tv_describe_one;
		TextView tv_describe_time_one;
		
		View view_line;
		View view_line_top;
	}
}
