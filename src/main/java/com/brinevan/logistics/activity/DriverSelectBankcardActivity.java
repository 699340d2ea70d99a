/*
 * Lets the driver pick one of their bank cards and returns it to the calling screen. onCreate
 * starts a GetDataThread for the card list, and mHandler stores the parsed
 * DriverSelectBankCardData in mdata and refreshes MyAdapter. The adapter reads mdata directly each
 * time it builds a row. The item-click listener is attached only after a successful load, and a
 * tap puts the chosen card's fields in the result intent and closes with RESULT_OK.
 */
package com.brinevan.logistics.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.DriverSelectBankCardData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

/**
 * 司机选择银行卡界面
 */
public class DriverSelectBankcardActivity extends Activity {

	private GetDataThread mThread;

	private ProgressDialog mDialog;

	private String url;

	private ListView list;

	private MyAdapter adapter;

	/**
	 * Starts empty so getCount sees a null card list and reports zero rows until the response
	 * replaces this object.
	 */
	private DriverSelectBankCardData mdata = new DriverSelectBankCardData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_select_bankcrad);

		url = Config.getInstance().TBGetCardsList();
		// The request starts before the list and adapter exist. This works because the result is
		// delivered through mHandler on the main thread, after onCreate has finished.
		LoadData(url);

		list = (ListView) findViewById(R.id.list);
		adapter = new MyAdapter(this);
		list.setAdapter(adapter);

		init();
	}

	private void init() {

		RelativeLayout rlayout_phone = (RelativeLayout) findViewById(R.id.rlayout_phone);
		rlayout_phone.setVisibility(View.GONE);

		TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		tv_title_content.setText("选择银行卡");

		RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	/**
	 * Called on each successful load; setting the listener again replaces the previous one. Until
	 * then, taps on the list do nothing.
	 */
	private void itemClick(){
		list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				System.out.println("----------------------------我进来啦！！！！");
				Intent intent =new Intent() ;
				// Each extra is read from the card at the tapped position in the current mdata.
				// The caller receives bankName, id, cardType, cardNumDesc and imgSrc as strings.
				intent.putExtra("bankName", mdata.getCardsList().get(position).getBankName().toString());
				intent.putExtra("id", mdata.getCardsList().get(position).getCardId().toString());
				intent.putExtra("cardType", mdata.getCardsList().get(position).getCardType().toString());
				intent.putExtra("cardNumDesc", mdata.getCardsList().get(position).getCardNumDesc().toString());
				intent.putExtra("imgSrc", mdata.getCardsList().get(position).getImgSrc().toString());
				setResult(RESULT_OK, intent);
				finish();
			}
			
		});
	}

	/**
	 * Caches a row's views in its tag so recycled rows skip the findViewById lookups.
	 */
	static class ViewHolder {
		public SmartImageView icon_bank;
		public TextView tv_bank_name;
		public TextView tv_tail_number;
		public TextView tv_card_type;
		public TextView tv_isSelect;
	}
	

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Replaces mdata before notifyDataSetChanged, so the adapter rebuilds its rows from
			// the new card list.
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				CommonMethod();

				mdata = (DriverSelectBankCardData) msg.obj;

				adapter.notifyDataSetChanged();
				
				itemClick();

				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				CommonMethod();
				if (msg.obj != null) {
					Tools.showToast(DriverSelectBankcardActivity.this, msg.obj.toString());
				}
				break;
			// Nothing to dismiss here: LoadData sends this message only when offline, before any
			// dialog is shown.
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				Tools.showToast(DriverSelectBankcardActivity.this, getResources()
						.getString(R.string.net_not_connected));
				break;
			default:
				if (msg.obj != null) {
					Tools.showToast(DriverSelectBankcardActivity.this, msg.obj.toString());
				}
				break;
			}
		}
	};

	/**
	 * A new request starts only when no thread exists or the current one reports not running. A
	 * thread that is alive but no longer running is interrupted and dropped first. While a request
	 * is running, the call does nothing.
	 */
	private void LoadData(String url) {

		if (Tools.isNetworkConnected(this)) {
			if ((mThread == null || !mThread.isRunning())) {
				if (null != mThread && mThread.isAlive()) {
					mThread.interrupt();
					mThread = null;
				}
				mThread = new GetDataThread(this, mHandler, url, mdata);
				mThread.start();
				showProgressDialog();
			}
		} else {
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}

	/**
	 * Hides the spinner and clears mThread, so the not-running check in LoadData lets the next
	 * load through.
	 */
	private void CommonMethod() {
		dismissProgressDialog();
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}

	public void dismissProgressDialog() {
		if (null != mDialog) {
			mDialog.dismiss();
		}
	}

	public void showProgressDialog() {
		if (null == mDialog) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.show();
	}

	public class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater = null;

		private MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		/**
		 * Zero when the card list is null, which keeps the list empty before the first response.
		 */
		@Override
		public int getCount() {
			return mdata.getCardsList() == null ? 0 : mdata.getCardsList()
					.size();
		}

		/**
		 * Returns the position itself rather than a card; rows read the card from mdata in
		 * getView.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.item_driver_select_bankcard, null);
				holder.icon_bank = (SmartImageView) convertView
						.findViewById(R.id.icon_bank);
				holder.tv_bank_name = (TextView) convertView
						.findViewById(R.id.tv_bank_name);
				holder.tv_tail_number = (TextView) convertView
						.findViewById(R.id.tv_tail_number);
				holder.tv_card_type = (TextView) convertView
						.findViewById(R.id.tv_card_type);
				holder.tv_isSelect = (TextView) convertView
						.findViewById(R.id.tv_isSelect);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The image URL is Config.PIC_DOMAIN with the card's relative imgSrc appended
			// directly, with no separator added.
			holder.icon_bank.setImageUrl(Config.PIC_DOMAIN
					+ mdata.getCardsList().get(position).getImgSrc());
			holder.tv_bank_name.setText(mdata.getCardsList().get(position)
					.getBankName().toString().trim());
			holder.tv_tail_number.setText(mdata.getCardsList().get(position)
					.getCardNumDesc()
					);
			holder.tv_card_type.setText(mdata.getCardsList().get(position)
					.getCardType());
			// Only the first card gets the check mark. The other rows are set to empty text
			// explicitly, so a recycled row that had the mark does not keep it.
			if (position == 0) {
				holder.tv_isSelect.setText("√");
			} else {
				holder.tv_isSelect.setText("");
			}

			return convertView;
		}

	}
}
