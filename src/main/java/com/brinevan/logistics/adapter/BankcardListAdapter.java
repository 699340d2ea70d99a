/*
 * Lists bank cards for a classic list view, reusing row views through a ViewHolder stored as each
 * row's tag. Each row shows the bank name, a masked account number, the cardholder and a checked
 * state. resetData swaps the backing list and refreshes the view.
 */
package com.brinevan.logistics.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.bankcard.BankCardInfo;

import java.util.List;

public class BankcardListAdapter extends android.widget.BaseAdapter {
	private Context mContext;
	private List<BankCardInfo> bankListData;

	public BankcardListAdapter(Context mContext, List<BankCardInfo> bankListData) {
		this.bankListData = bankListData;
		this.mContext = mContext;
	}
	/**
	 * Replaces the list reference rather than copying it; passing null makes getCount report zero.
	 */
	public void resetData(List<BankCardInfo> resultlistData) {
		
		bankListData = resultlistData;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		if (bankListData == null) {
			return 0;
		} else {
			return bankListData.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the card, so the card itself has to be read from the backing
		// list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A new row is inflated and its child views looked up once; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_bankcard_list,
					null);

			holder.iv_bank_icon = (SmartImageView) convertView
					.findViewById(R.id.iv_bank_icon);
			holder.tv_bank_name = (TextView) convertView
					.findViewById(R.id.tv_bank_name);
			holder.tv_bank_number = (TextView) convertView
					.findViewById(R.id.activity_bankcard_detail__bankcard_number);
			holder.tv_card_value = (TextView) convertView
					.findViewById(R.id.tv_card_value);
			holder.tv_cardholder = (TextView) convertView
					.findViewById(R.id.tv_cardholder);
			holder.iv_is_check = (ImageView) convertView
					.findViewById(R.id.iv_is_check);// 当前选中的
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}


		// Selected state is set in both branches so a recycled row does not keep a previous card's
		// check mark.
		if (bankListData.get(position).isCheck()) {
			holder.iv_is_check.setSelected(true);
		}else {
			holder.iv_is_check.setSelected(false);
		}

		holder.tv_bank_name.setText(bankListData.get(position).getBankName());
		//银行卡号后4位
		String bankAccount = bankListData.get(position).getBankAccount();
		// Accounts longer than four characters show only the last four after asterisks, e.g. a
		// 16-digit number ending 1234 shows ****1234; shorter or null values are shown unmasked.
		if(bankAccount != null && bankAccount.length() > 4){
			holder.tv_bank_number.setText("****" + bankAccount.substring(bankAccount.length()-4, bankAccount.length()));
		} else{
			holder.tv_bank_number.setText(bankAccount);
		}
		holder.tv_cardholder.setText(bankListData.get(position).getCardholderName());

		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches a row's child views so getView avoids repeated findViewById calls.
	 */
	static class ViewHolder {

		SmartImageView iv_bank_icon;
		TextView tv_bank_name;
		TextView tv_bank_number;
		TextView tv_card_value;
		TextView tv_cardholder;
		ImageView iv_is_check;

	}

}
