/*
 * Binds return-trip waybill records to list rows, showing address, time, price, product, total and
 * remaining vehicle counts, and a progress bar. The constructor stores the list and one click
 * listener, reads a type value from PrefsUtils, makes sure the class-wide OrderNewDB exists, and
 * loads two animations. resetData and cleanData replace or empty the list and redraw. A tap on a
 * row's action view reaches MyClickListener with that row's position taken from the view tag.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.GrabOrderGobackData;
import com.brinevan.logistics.db.OrderNewDB;
import com.brinevan.logistics.db.OrderNewData;
import com.brinevan.logistics.util.PrefsUtils;

import java.util.HashMap;
import java.util.List;

public class GetGrabGobankAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private String logisticRegister;
	private int lastposition = -1;
	private String mType = "0", muserid;
	private List<GrabOrderGobackData.waybillList> mData;
	private MyClickListener mListener;
	public static HashMap<String, OrderNewData> map;
	private Animation push_in;
	private Animation push_out;

	public GetGrabGobankAdapter(Context context,
			List<GrabOrderGobackData.waybillList> data, String type,
			String userid, MyClickListener listener) {
		this.mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		mData = data;
		mListener = listener;
		mType = PrefsUtils.getInstance().getValueFromKey(
				"com.brinevan.logistics.type");
		this.muserid = userid;
		// db is static and shared by all instances. Only the first constructor call creates it,
		// using that call's context.
		if (db == null) {
			db = new OrderNewDB(mContext);
		}

		push_in = AnimationUtils.loadAnimation(context, R.anim.push_in);
		push_out = AnimationUtils.loadAnimation(context, R.anim.push_out);
	}

	/**
	 * A null list is ignored. Otherwise it replaces the current list by reference and the widget
	 * redraws.
	 */
	public void resetData(List<GrabOrderGobackData.waybillList> data, String type) {
		if (data != null) {
			mData = data;
			notifyDataSetChanged();
		}
	}

	/**
	 * Empties the current list object in place, which may be the caller's list. mData must be
	 * non-null.
	 */
	public void cleanData() {
		mData.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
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
		// A new row is inflated and its lookups are cached in a ViewHolder tag. Recycled rows
		// reuse the holder, so each field below is written again for every position.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_grabord_goback,
					null);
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
			holder.iv_backFlag = (ImageView)convertView.findViewById(R.id.iv_backFlag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_address_describe.setText(mData.get(position).getAddress());
		holder.tv_graborder_time.setText(mData.get(position).getTime());
		holder.tv_graborder_money.setText(mData.get(position).getPrice());
		holder.tv_goods_name.setText(mData.get(position).getProduct());
		// Counts get the 车 suffix: all cars "5" and left cars "2" show as "5车" and "2车".
		holder.tv_goods_weight.setText(mData.get(position).getAllCars() + "车");
		// The position tag lets the one shared listener report which row was tapped.
		holder.tv_graborder.setTag(position);
		holder.tv_graborder.setOnClickListener(mListener);
		holder.tv_goods_remain_number.setText(mData.get(position)
				.getLeftCars() + "车");
		holder.tv_progress.setText(mData.get(position).getLeftProportion()
				+ "%");
		// The percentage may arrive with or without a trailing percent sign: "30%" and "30" both
		// give 30. An empty value leaves the bar at 0. Other non-numeric text throws
		// NumberFormatException.
		String progress = mData.get(position).getLeftProportion();
		// The bar is reset first, so a recycled row does not keep the previous row's value when
		// the percentage is null or empty.
		holder.progressBar.setProgress(0);
		if (progress != null) {
			progress = progress.replace("%", "");
			if (!TextUtils.isEmpty(progress)) {
				int ps = Integer.parseInt(progress);
				holder.progressBar.setProgress(ps);
			}
		}
		// The flag image shows only for resultSign exactly "1". Both branches set visibility
		// because rows are recycled.
		if ("1".equals(mData.get(position).getResultSign())) {
			holder.iv_backFlag.setVisibility(View.VISIBLE);
		}else {
			holder.iv_backFlag.setVisibility(View.GONE);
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
		ImageView iv_backFlag;
	}

	/**
	 * Converts a click into a row position using the Integer tag set in getView. A view without
	 * that tag fails on unboxing.
	 */
	public static abstract class MyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			myOnClick((Integer) v.getTag(), v);
		}

		public abstract void myOnClick(int position, View v);
	}

	/**
	 * Shared by all instances of this class and created by the first constructor call.
	 */
	public static OrderNewDB db;
}
