/*
 * Shows the driver's bank cards in a list and opens BankCardDetailActivity with a card's
 * driverBankId when a row is tapped. initView builds the list and adapter and registers a receiver
 * for the bank card refresh broadcast. It then creates the presenter and asks it for the cards.
 * getBankcardListSuccess swaps the new list into both the fragment and the adapter. The receiver
 * repeats that load on each refresh broadcast and is unregistered in onDestroy.
 */
package com.brinevan.logistics.fragment.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.user.DriverInfo;
import com.brinevan.logistics.activity.impl.bankcard.BankCardDetailActivity;
import com.brinevan.logistics.activity.ivew.bankcard.IMyBankcardListView;
import com.brinevan.logistics.custom.LoadingDialog;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.presenter.bankcard.MyBankcardSavePresenter;
import com.brinevan.logistics.presenter.impl.fragment.bankcard.MyBankcardSavePresenterImpl;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;
import java.util.List;

/*
 * @Description:消息页面
 */
public class DriverMessageBankCardFragment extends BaseFragment implements
		View.OnClickListener, IMyBankcardListView {

	private ListView list;
	private MyAdapter adapter;
	private RelativeLayout layout_add_card;
	private RefreshBroadcastReceiver refreshBroadcastReceiver;
	/**
	 * Starts empty and is handed to the adapter in initView; each successful load replaces it
	 * rather than appending to it.
	 */
	private List<BankCardInfo> bankListData = new ArrayList<>();

	private MyBankcardSavePresenter presenter;

	public DriverMessageBankCardFragment() {
		
	}
	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message_bankcard, null);
		layout_add_card = (RelativeLayout) view
				.findViewById(R.id.layout_add_card);
		layout_add_card.setOnClickListener(this);
		list = (ListView) view.findViewById(R.id.list);
		list.setDivider(null);
		adapter = new MyAdapter(bankListData);
		list.setAdapter(adapter);
		refreshBroadcastReceiver = new RefreshBroadcastReceiver();
		IntentFilter intentFilters = new IntentFilter();
		intentFilters.addAction("com.brinevan.logistics.broadcast.bankcard.refresh");
		// Registered on the activity, so onDestroy must unregister it from that same activity.
		getActivity().registerReceiver(refreshBroadcastReceiver,
				intentFilters);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 跳转到银行卡详情页面
				Intent mIntent = new Intent(getActivity(),
						BankCardDetailActivity.class);
				// Reads the fragment's list, which getBankcardListSuccess keeps the same as the
				// adapter's, so the position matches the tapped row.
				mIntent.putExtra("driverBankId", bankListData.get(position).getDriverBankId());
				startActivity(mIntent);
			}
		});
		// The presenter must exist before loadData, which calls it directly; its results come back
		// through the IMyBankcardListView callbacks below.
		presenter = new MyBankcardSavePresenterImpl(this);
		loadData();
		return view;
	}

	
	/**
	 * Left empty; the first load already starts in initView.
	 */
	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {
		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// No view ids are handled, so a click on layout_add_card does nothing.
		switch (v.getId()) {
		default:
			break;
		}
	}

	private void loadData() {
		presenter.findMyBankcardList();
	}
	
	@Override
	public void getBankcardListSuccess(List<BankCardInfo> bankCardList) {
		list.setVisibility(View.VISIBLE);
		// The field and the adapter are pointed at the same new list, so the item click handler
		// and getView index one list.
		this.bankListData = bankCardList;
		adapter.resetData(bankListData);
		// Shows the number of cards loaded as text, for example "3".
		Tools.showToastNew(getActivity(),""+bankListData.size());
	}

	@Override
	public void getBankcardListFail(String msg) {
		Tools.showToastNew(getActivity(),msg);
	}

	@Override
	public void getDriverInfoSuccess(DriverInfo driverInfo) {
		
	}

	@Override
	public void getDriverInfoFail(String msg) {
		
	}

	@Override
	public void showBindOtherCard(ConfigInfo configInfo) {
		
	}

	@Override
	public void showBindOtherCardFail() {
		
	}

	@Override
	public void showProgressDialog(String text) {
		// The dialog is created on first use and reused afterwards; setText runs before show so a
		// reused dialog displays the new text.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(getActivity());
		}
		loadingDialog.setText(text);
		loadingDialog.show();
	}

	@Override
	public void hideProgressDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	public class MyAdapter extends BaseAdapter {

		private List<BankCardInfo> bankListData;

		public MyAdapter(List<BankCardInfo> bankListData) {
			this.bankListData = bankListData;
		}

		/**
		 * Swaps in a whole new list and redraws; getCount calls size() on it, so the list passed
		 * in must not be null.
		 */
		public void resetData(List<BankCardInfo> bankListData) {
			this.bankListData = bankListData;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return bankListData.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the BankCardInfo; code that needs the card reads
			// bankListData.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(getActivity(),
						R.layout.item_message_bankcard, null);
				viewHolder.iv_bank_icon = (SmartImageView) convertView
						.findViewById(R.id.iv_bank_icon);
				viewHolder.tv_bank_name = (TextView) convertView
						.findViewById(R.id.tv_bank_name);
				viewHolder.tv_card_value = (TextView) convertView.findViewById(R.id.tv_bankcard_number);
				viewHolder.card_endNum = (TextView) convertView.findViewById(R.id.card_endNum);
				viewHolder.tv_cardholder = (TextView) convertView
						.findViewById(R.id.tv_cardholder);
				convertView.setTag(viewHolder);
			}

			// Read from the tag for both new and recycled rows, so a recycled row skips the
			// findViewById lookups.
			viewHolder = (ViewHolder) convertView.getTag();
			// Every row, new or recycled, gets a fresh listener. It opens the detail page of this
			// row's card, by its driverBankId.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 跳转到银行卡详情页面
					Intent mIntent = new Intent(getActivity(),
							BankCardDetailActivity.class);
					mIntent.putExtra("driverBankId", bankListData.get(position).getDriverBankId());
					startActivity(mIntent);
				}
			});
			viewHolder.tv_bank_name.setText(bankListData.get(position).getBankName());

			String bankAccount = bankListData.get(position).getBankAccount();
			// Masks all but the last four characters, e.g. "6222001234" becomes "****1234". A null
			// account, or one of four characters or fewer, clears the field.
			if (bankAccount != null && bankAccount.length() > 4) {
              viewHolder.tv_card_value.setText("****" + bankAccount.substring(
                      bankAccount.length() - 4, bankAccount.length()));
            } else {
              viewHolder.tv_card_value.setText("");
            }
			viewHolder.tv_cardholder.setText(bankListData.get(position).getCardholderName());
			return convertView;
		}
	}

	/**
	 * Sets a ListView's height to the summed heights of all its rows plus the dividers between
	 * them, so every row fits without scrolling. Each row is built and measured unconstrained;
	 * three 100px rows with 2px dividers give 300 + 2×2 = 304. Does nothing when the list has no
	 * adapter.
	 */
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
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	static class ViewHolder {
		public SmartImageView iv_bank_icon;
		public TextView tv_bank_name;
		public TextView tv_cardholder;
		public TextView tv_card_value;
		public TextView card_endNum;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Skips unregistering when initView never ran, because then no receiver was created.
		if (refreshBroadcastReceiver != null) {
			getActivity().unregisterReceiver(refreshBroadcastReceiver);
		}
	}
	
	class RefreshBroadcastReceiver extends BroadcastReceiver {
		public RefreshBroadcastReceiver() {
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the refresh action reloads; the filter registers no other action, so this check
			// is a second guard.
			if ("com.brinevan.logistics.broadcast.bankcard.refresh".equals(intent.getAction())) {
				loadData();
			}
		}
	}
}
