/*
 * Binds grab-order waybills to list rows showing address, end time, price, product, total and
 * remaining weight in tons, and a progress bar of the remaining share. Construction stores the
 * list and one click listener, reads a type preference, makes sure the class-wide OrderNewDB
 * exists, and loads two animations. resetData replaces the list and records a logisticRegister
 * value, and cleanData empties the list. Each row's action view reports its position to
 * MyClickListener through the view tag.
 */
package com.brinevan.logistics.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.GetGrabOrderData;
import com.brinevan.logistics.db.OrderNewDB;
import com.brinevan.logistics.db.OrderNewData;
import com.brinevan.logistics.util.PrefsUtils;

import java.util.HashMap;
import java.util.List;

public class GetGrabOrderAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private String logisticRegister;
	private int lastposition = -1;
	private String mType = "0", muserid;
	private List<GetGrabOrderData.waybillList> mData;
	private MyClickListener mListener;
	public static HashMap<String, OrderNewData> map;
	private Animation push_in;
	private Animation push_out;

	public GetGrabOrderAdapter(Context context,
			List<GetGrabOrderData.waybillList> data, String type,
			String userid, MyClickListener listener) {
		this.mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		mData = data;
		mListener = listener;
		mType = PrefsUtils.getInstance().getValueFromKey(
				"com.brinevan.logistics.type");
		this.muserid = userid;
		// db is static, so only the first adapter constructed creates it, using that adapter's
		// context.
		if (db == null) {
			db = new OrderNewDB(mContext);
		}

		push_in = AnimationUtils.loadAnimation(context, R.anim.push_in);
		push_out = AnimationUtils.loadAnimation(context, R.anim.push_out);
	}

	/**
	 * The list and logisticRegister change only when data is non-null. A null list leaves both as
	 * they were and triggers no redraw.
	 */
	public void resetData(List<GetGrabOrderData.waybillList> data,
			String logisticRegister, String type) {
		if (data != null) {
			mData = data;
			this.logisticRegister = logisticRegister;
			notifyDataSetChanged();
		}
	}

	/**
	 * Clears the current list object in place, which may be the caller's list. mData must not be
	 * null.
	 */
	public void cleanData() {
		mData.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int i) {
		return mData.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its lookups are cached in the tag. Recycled rows reuse the
		// holder and have each field set again.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_graborder, null);
			holder = new ViewHolder();
			holder.tv_address_describe = (TextView) convertView
					.findViewById(R.id.tv_address_describe);
			holder.tv_graborder_time = (TextView) convertView
					.findViewById(R.id.tv_graborder_time);
			holder.tv_graborder_money = (TextView) convertView
					.findViewById(R.id.tv_graborder_money);
			holder.tv_goods_name = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			holder.tv_goods_weight = (TextView) convertView
					.findViewById(R.id.tv_goods_weight);
			holder.tv_graborder = (TextView) convertView
					.findViewById(R.id.tv_graborder);
			holder.tv_goods_remain_number = (TextView) convertView
					.findViewById(R.id.tv_goods_remain_number);
			holder.tv_progress = (TextView) convertView
					.findViewById(R.id.tv_progress);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progressBar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_address_describe.setText(mData.get(position).getAddress());
		holder.tv_graborder_time.setText(mData.get(position).getEndTime());
		holder.tv_graborder_money.setText(mData.get(position).getPrice());
		holder.tv_goods_name.setText(mData.get(position).getProduct());
		// Weights get the 吨 (ton) suffix, so "20" shows as "20吨".
		holder.tv_goods_weight.setText(mData.get(position).getAllWeight()
				+ "吨");
		// The position tag is how the single shared listener learns which row was tapped.
		holder.tv_graborder.setTag(position);
		holder.tv_graborder.setOnClickListener(mListener);
		holder.tv_goods_remain_number.setText(mData.get(position)
				.getLeftWeight() + "吨");
		holder.tv_progress.setText(mData.get(position).getLeftProportion()
				+ "%");
		// Here getLeftProportion must not be null, since replace is called on it directly. For
		// example, "60%" becomes "60", which sets the bar to 60. An empty value sets the bar
		// to 0, and other non-numeric text throws NumberFormatException.
		String progress = mData.get(position).getLeftProportion()
				.replace("%", "");
		if (!TextUtils.isEmpty(progress)) {
			int ps = Integer.parseInt(progress);
			holder.progressBar.setProgress(ps);
		} else {
			holder.progressBar.setProgress(0);
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_address_describe;
		TextView tv_graborder_time;
		TextView tv_graborder_money;
		TextView tv_goods_name;
		TextView tv_goods_weight;
		TextView tv_graborder;
		TextView tv_goods_remain_number;
		TextView tv_progress;
		ProgressBar progressBar;
	}

	/**
	 * Reads the row position from the Integer tag set in getView. A view without that tag fails on
	 * unboxing.
	 */
	public static abstract class MyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			myOnClick((Integer) v.getTag(), v);
		}

		public abstract void myOnClick(int position, View v);
	}

	/**
	 * Shared by all instances and created in the constructor when still null.
	 */
	public static OrderNewDB db;
}
