/*
 * Shows the driver's bank cards in a list and lets the user unbind a card or replace its details.
 * Each network request runs on a GetDataThread held in the single mThread slot, and starting a new
 * request interrupts the old one. Results come back through one of three Handlers: mHandler for
 * the card list, mHandler1 for unbinding and mHandler2 for changing. A successful unbind or change
 * sends the refresh broadcast, which this fragment's own receiver turns into a new loadData call.
 * Tapping a row stores cardId, which freeData and changeData both read; changeData also needs id
 * from BankListActivity and the edit dialog's fields.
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
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.activity.BankListActivity;
import com.brinevan.logistics.activity.DriverAddBankcardActivity;
import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.data.DriverMessageThreeData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.DividerEditText;
import com.brinevan.logistics.ui.GeneralDialogWithImage;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

public class DriverMessageBankCardFragment extends BaseFragment implements
		OnClickListener {
	/**
	 * Target object the list request fills and the adapter reads; mHandler replaces it with the
	 * parsed result on success.
	 */
	private DriverMessageThreeData mData = new DriverMessageThreeData();
	private BaseData baseData = new BaseData();
	private ListView list;
	/**
	 * Request URLs for the list, unbind and change calls respectively, kept as fields only between
	 * building and starting the thread.
	 */
	private String url, url1, url2;
	private ProgressBar mProgressBar;
	/**
	 * One slot shared by all three requests, so a list reload started by the refresh broadcast
	 * cancels any unbind or change still in flight.
	 */
	private GetDataThread mThread;
	private MyAdapter adapter;
	private RelativeLayout layout_add_card;
	private RefreshBroadcastReceiver refreshBroadcastReceiver;
	/**
	 * Bank id returned by BankListActivity; it stays null until a bank is picked, and the save
	 * button refuses to proceed while it is null.
	 */
	private String id;
	private PrefsUtils prefsUtils;
	private TextView et_deposit_bank;
	private GeneralDialogWithImage dialogBank;
	private LinearLayout layout_deposit_bank;
	private String bankName;
	private DividerEditText et_bank_cardId;
	private GeneralDialogWithImage dialogBank1;

	private EditText et_subbranch_bank;
	private Button bt_change, bt_free, bt_give_up;
	/**
	 * Id of the card last tapped in the list, read later by the unbind and change requests.
	 */
	private String cardId;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Results can arrive after the fragment has detached, when getActivity() is null and
			// the toast or broadcast calls below would fail.
			if (getActivity() == null) return;
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				mData = (DriverMessageThreeData) msg.obj;
				// A null card list hides the ListView entirely; getCount also treats null as zero
				// rows.
				if (mData.getCardsList() == null) {
					list.setVisibility(View.GONE);
				} else {
					list.setVisibility(View.VISIBLE);
				}
				adapter.notifyDataSetChanged();
				
				// The list's height is fixed to the sum of its rows, so it must be recomputed
				// after every data change or new rows would be clipped.
				setListViewHeightBasedOnChildren(list);
				break;

			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();

				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;

			default:
				dismissProgressDialog();

				// The offline message posted by loadData carries MSG_NET_NOT_CONNECTED with the
				// offline text in obj, and that text is shown by whichever branch matches its
				// code.
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			}
		};
	};

	/**
	 * Handles the unbind result; the parsed reply lands in baseData but only success or failure is
	 * used.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler1 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (getActivity() == null) return;
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();

				baseData = (BaseData) msg.obj;

				adapter.notifyDataSetChanged();
				// Picked up by RefreshBroadcastReceiver, which reloads the card list so the
				// unbound card disappears.
				getActivity().sendBroadcast(
						new Intent(
								"com.brinevan.logistics.broadcast.refresh"));
				Tools.showToast(getActivity(), "解除银行卡成功！");
				break;

			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();

				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;

			default:
				dismissProgressDialog();

				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			}
		};
	};

	/**
	 * Handles the result of changing card details, mirroring mHandler1 with a different success
	 * toast.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler2 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (getActivity() == null) return;
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();

				baseData = (BaseData) msg.obj;

				adapter.notifyDataSetChanged();
				getActivity().sendBroadcast(
						new Intent(
								"com.brinevan.logistics.broadcast.refresh"));
				Tools.showToast(getActivity(), "跟换银行卡成功！");
				break;

			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();

				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;

			default:
				dismissProgressDialog();

				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			}
		};
	};

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_message_bankcard, null);

		layout_add_card = (RelativeLayout) v.findViewById(R.id.layout_add_card);
		layout_add_card.setOnClickListener(this);

		mProgressBar = (ProgressBar) v.findViewById(R.id.progressbar);

		list = (ListView) v.findViewById(R.id.list);
		list.setDivider(null);
		adapter = new MyAdapter(getActivity());
		list.setAdapter(adapter);
		// The request is asynchronous, so the list is still empty when the height below is
		// computed; mHandler recomputes it when data arrives.
		loadData();
		
		// 生产动态高度ListView
		setListViewHeightBasedOnChildren(list);
		refreshBroadcastReceiver = new RefreshBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction("com.brinevan.logistics.broadcast.refresh");
		// Registered on the activity and removed in onDestroy; the pair must stay balanced or
		// unregisterReceiver throws.
		getActivity().registerReceiver(refreshBroadcastReceiver, intentFilter);

		return v;
	}

	/**
	 * 跟换银行卡信息弹窗
	 */
	private void dialogbankcardchange() {
		// Builds a bottom-anchored, screen-wide sheet offering change, unbind or cancel for the
		// card stored in cardId.
		dialogBank1 = new GeneralDialogWithImage(getActivity(),
				R.style.Theme_ActivityDialog);
		dialogBank1.SetContentView(R.layout.driver_change_bankcard_dialog);
		bt_change = (Button) dialogBank1.findViewById(R.id.bt_change);
		bt_free = (Button) dialogBank1.findViewById(R.id.bt_free);
		bt_give_up = (Button) dialogBank1.findViewById(R.id.bt_give_up);
		dialogBank1.show();
		dialogBank1.getWindow().setGravity(Gravity.BOTTOM);
		WindowManager windowManager = getActivity().getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = dialogBank1.getWindow().getAttributes();
		// Stretching the window to the display width makes the dialog span the full screen bottom.
		lp.width = display.getWidth();
		dialogBank1.getWindow().setAttributes(lp);

		bt_give_up.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogBank1.dismiss();
			}
		});

		bt_free.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// cardId was set by the row click that opened this dialog, so it names the tapped
				// card.
				freeData();
				dialogBank1.dismiss();
			}
		});

		bt_change.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the edit dialog; its save button runs changeData with the same cardId.
				dialogbankcard();
				dialogBank1.dismiss();
			}
		});

	}

	/**
	 * Sends the unbind request for cardId, with the result delivered to mHandler1.
	 */
	private void freeData() {
		if (Tools.isNetworkConnected(getActivity())) {
			// Both isRunning and isAlive are checked; either one being true interrupts the old
			// thread before the slot is reused.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
				mThread = null;
			}
			if (mThread != null && mThread.isAlive()) {
				mThread.interrupt();
				mThread = null;
			}

			url1 = Config.getInstance().TBRelieveBankCardBinding(cardId);

			mThread = new GetDataThread(getActivity(), mHandler1, url1,
					baseData);
			showProgressDialog();
			mThread.start();
		} else {
			// When offline, no thread starts and the offline message goes through the same
			// handler, which shows it as a toast.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler1.sendMessage(msg);
		}

	}

	private void changeData() {
		if (Tools.isNetworkConnected(getActivity())) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
				mThread = null;
			}
			if (mThread != null && mThread.isAlive()) {
				mThread.interrupt();
				mThread = null;
			}

			// Card number spaces are stripped, so a display value like "6222 0212 3456" is sent as
			// "622202123456"; the holder name comes from the same preference key the edit dialog
			// shows.
			url2 = Config.getInstance().editMyBankCard(
					PrefsUtils.getInstance().getValueFromKey(
							"com.brinevan.driver.name.save"), id,
					et_subbranch_bank.getText().toString(), et_bank_cardId
							.getText().toString().replaceAll(" ", ""), "",
					cardId,
					"20");

			mThread = new GetDataThread(getActivity(), mHandler2, url2,
					baseData);
			showProgressDialog();
			mThread.start();
		} else {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler2.sendMessage(msg);
		}
	}

	// 补录银行信息
	private void dialogbankcard() {
		// Edit dialog for new card details; bt_give_up is reassigned here to this dialog's cancel
		// button.
		dialogBank = new GeneralDialogWithImage(getActivity(),
				R.style.Theme_ActivityDialog);
		dialogBank.SetContentView(R.layout.activity_bankcard_dialog);
		bt_give_up = (Button) dialogBank.findViewById(R.id.bt_give_up);
		Button bt_save = (Button) dialogBank.findViewById(R.id.bt_save);
		et_deposit_bank = (TextView) dialogBank
				.findViewById(R.id.et_deposit_bank);

		prefsUtils = PrefsUtils.getInstance();

		TextView et_cardholder = (TextView) dialogBank
				.findViewById(R.id.et_cardholder);

		layout_deposit_bank = (LinearLayout) dialogBank
				.findViewById(R.id.layout_deposit_bank);
		dialogBank.show();

		// Prefills the cardholder with the saved driver name, the same value changeData sends.
		et_cardholder.setText(PrefsUtils.getInstance().getValueFromKey(
				"com.brinevan.driver.name.save"));

		dialogBank.getWindow().setGravity(Gravity.BOTTOM);
		WindowManager windowManager = getActivity().getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = dialogBank.getWindow().getAttributes();
		lp.width = display.getWidth();
		dialogBank.getWindow().setAttributes(lp);

		bt_give_up.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogBank.dismiss();
			}
		});

		layout_deposit_bank.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(),
						BankListActivity.class);
				// Result comes back in onActivityResult, which fills et_deposit_bank and id.
				startActivityForResult(intent, 0);
			}
		});

		et_subbranch_bank = (EditText) dialogBank
				.findViewById(R.id.et_subbranch_bank);

		et_bank_cardId = (DividerEditText) dialogBank
				.findViewById(R.id.et_bank_cardId);

		bt_save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A bank must be picked and the sub-branch and card number must be non-empty before saving.
				if (id != null && !"".equals(et_subbranch_bank.getText().toString())
						&& !"".equals(et_bank_cardId.getText().toString())) {
					changeData();
					dialogBank.dismiss();
				} else {

					Tools.showToast(getActivity(), "请完善您的银行卡信息！");
				}

			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, not requestCode; et_deposit_bank must already be assigned by
		// dialogbankcard, which opens BankListActivity.
		if (resultCode == getActivity().RESULT_OK) {
			bankName = data.getStringExtra("bankName");
			id = data.getStringExtra("id");
			et_deposit_bank.setText(bankName);
		}
	}

	/**
	 * Binds each card in mData to a row and opens the change/unbind sheet on tap.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater = null;

		private MyAdapter(Context context) {
			// 根据context上下文加载布局
			mInflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {
			return mData.getCardsList() == null ? 0 : mData.getCardsList()
					.size();

		}

		/**
		 * 
		 * 如果缓存convertView为空，则需要创建View
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = mInflater.inflate(R.layout.item_message_bankcard,
						null);
				holder.iv_bank_icon = (SmartImageView) convertView
						.findViewById(R.id.iv_bank_icon);
				holder.tv_bank_name = (TextView) convertView
						.findViewById(R.id.tv_bank_name);
				holder.tv_card_value = (TextView) convertView
						.findViewById(R.id.tv_card_value);
				holder.card_endNum = (TextView) convertView
						.findViewById(R.id.card_endNum);
				holder.tv_cardholder = (TextView) convertView
						.findViewById(R.id.tv_cardholder);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Icon URL is the picture domain joined to the card's image path with a slash.
			holder.iv_bank_icon.setImageUrl(Config.PIC_DOMAIN
					+ "/"
					+ mData.getCardsList()
							.get(position).getImgSrc());
			holder.tv_bank_name.setText(mData.getCardsList()
					.get(position).getBankName().toString().trim());
			holder.tv_card_value.setText(mData.getCardsList()
					.get(position).getCardType().toString().trim());

			// Only the last four digits are shown: length 16 "6222021234567890" gives
			// substring(12, 16) = "7890"; a number of four digits or fewer is shown whole.
			int i = mData.getCardsList().get(position)
					.getCardNum().length();

			if (i > 4) {

				String num = mData
						.getCardsList().get(position)
						.getCardNum().substring(i - 4, i);
				holder.card_endNum.setText(num);

			} else {

				holder.card_endNum.setText(mData.getCardsList()
						.get(position).getCardNum());
			}

			holder.tv_cardholder.setText(mData.getCardsList().get(position)
					.getUserName());

			// 给ListView注册一个item点击事件
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogbankcardchange();
					System.out
							.println("----------------------------解除绑定！！！！");
					
					//获得此时点击的卡号ID
					cardId = mData.getCardsList()
							.get(position).getCardId().toString();
				}
			});

			return convertView;
		}

		/**
		 * Returns the position itself rather than a card object; no shown caller relies on the
		 * item value.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}

	static class ViewHolder {
		public SmartImageView iv_bank_icon;
		public TextView tv_bank_name;
		public TextView tv_card_value;
		public TextView card_endNum;
		public TextView tv_cardholder;
	}

	/**
	 * Fetches the card list into mData; called at view creation and on every refresh broadcast.
	 */
	private void loadData() {

		if (Tools.isNetworkConnected(getActivity())) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
				mThread = null;
			}
			if (mThread != null && mThread.isAlive()) {
				mThread.interrupt();
				mThread = null;
			}
			url = Config.getInstance().TBAccountManagement();
			mThread = new GetDataThread(getActivity(), mHandler, url, mData);
			showProgressDialog();
			mThread.start();
		} else {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}

	private void showProgressDialog() {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Every handler branch calls this, so the thread slot is cleared as soon as any result
	 * arrives.
	 */
	private void dismissProgressDialog() {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.GONE);
		}
		if (mThread != null && mThread.isAlive()) {
			mThread.interrupt();
			mThread = null;
		}
	}

	// 动态获取ListView.LayoutParams()
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Three rows of 120px with a 2px divider give 360 + 2 × 2 = 364; with zero rows the
		// divider term is multiplied by -1.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符的高度
		// params.height设置ListView完全显示需要的高度
		listView.setLayoutParams(params);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the receiver registered in initView before the fragment goes away.
		getActivity().unregisterReceiver(refreshBroadcastReceiver);
		if (mThread != null && mThread.isRunning()) {
			mThread.interrupt();

		}
	}

	/**
	 * Reloads the card list whenever the refresh action arrives, including the broadcasts sent
	 * after a successful unbind or change.
	 */
	class RefreshBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.brinevan.logistics.broadcast.refresh"
					.equals(action)) {
				loadData();
			}
		}

	}

	/**
	 * Intentionally empty; loading starts from initView instead.
	 */
	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the add-card screen; new cards appear after a later reload of the list.
		case R.id.layout_add_card:
			Intent intent = new Intent(getActivity(),
					DriverAddBankcardActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
