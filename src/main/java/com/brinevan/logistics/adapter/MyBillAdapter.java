/*
 * Binds bill records from a MyBillData object to item_bill rows, one record per position, with
 * alternating row backgrounds. Counting and item lookup are delegated to MyBillData, and resetData
 * or addPageData change the data and redraw the list. Empty fields are skipped when binding, so
 * their text views keep whatever they already held.
 */
package com.brinevan.logistics.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.MyBillData;

import java.util.ArrayList;

/**
 * 我的账单adapter
 * 
 */
public class MyBillAdapter extends BaseAdapter {

	private Context mContext;
	private MyBillData mData;

	public MyBillAdapter(Context context, MyBillData data) {
		mContext = context;
		mData = data;
	}
	
	@Override
	public int getCount() {
		// With no data set the list is empty, so getItem is not reached while mData is null.
		return mData == null ? 0 : mData.getCount();
	}

	@Override
	public Object getItem(int position) {
		return mData.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bill,null);
			
			holder.tvId = (TextView) convertView.findViewById(R.id.bill_id);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.bill_price);
			holder.tvTime = (TextView) convertView.findViewById(R.id.bill_time);
			holder.tvStatus = (TextView) convertView.findViewById(R.id.bill_status);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.bill_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The cast relies on MyBillData.getItem returning MyBillBean records.
		MyBillData.MyBillBean bean = (MyBillData.MyBillBean) getItem(position);
		// Even positions get the white background; odd positions are reset to transparent.
		if(position%2 == 0){
			holder.layout.setBackgroundColor(mContext.getResources().getColor(R.color.bg_white));
		} else {
			holder.layout.setBackgroundColor(Color.TRANSPARENT);
		}
		setText(bean.getOrderId(), holder.tvId);
		holder.tvId.setTextColor(mContext.getResources().getColor(R.color.tv_color));
		setText(bean.getPrice(), holder.tvPrice);
		holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.tv_color));
		setText(bean.getCreateTime(), holder.tvTime);
		setText(bean.getStatus(),holder.tvStatus);
		
		
		
		return convertView;
	}
	
	/**
	 * Skips null or empty strings, leaving the TextView's current text in place; on a recycled row
	 * that text came from an earlier position.
	 */
	private void setText(String str, TextView tv) {
		if (!TextUtils.isEmpty(str)) {
			tv.setText(str);
		}
	}
	
	/**
	 * Replaces the whole data set, for example on a refresh; passing null empties the list.
	 */
	public void resetData(MyBillData mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}
	
	/**
	 * Appends the next page's records to the current MyBillData; a page whose records list is null
	 * changes nothing, and mData must already be set.
	 */
	public void addPageData(MyBillData data) {
		ArrayList<MyBillData.MyBillBean> moreData = data.getAccInfo();
		if (moreData != null) {
			mData.addMoreToList(moreData);
			notifyDataSetChanged();
		}
	}

	private static class ViewHolder {
		TextView tvId, tvPrice, tvTime, tvStatus;
		LinearLayout layout;
	}
}
