/*
 * Binds a list of appointment records to rows of one shared layout for a list widget. The
 * constructor stores the list and a single click listener, makes sure the class-wide OrderNewDB
 * exists, and loads two animations. resetData and cleanData replace or empty the list and trigger
 * a redraw. getView fills both the grab-order section and the appointment section of each row from
 * the same record, then shows one of them according to the record type. Taps on either action view
 * reach MyClickListener, which turns the view's tag back into the row position.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.AppointmentData;
import com.brinevan.logistics.db.OrderNewDB;
import com.brinevan.logistics.db.OrderNewData;

import java.util.HashMap;
import java.util.List;

public class AppointmentAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<AppointmentData.appointList> mData;
	private MyClickListener mListener;
	public static HashMap<String, OrderNewData> map;
	private Animation push_in;
	private Animation push_out;

	public AppointmentAdapter(Context context, List<AppointmentData.appointList> data,
			MyClickListener listener) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		mData = data;
		mListener = listener;
		// db is static, so only the first adapter constructed creates it, using that adapter's
		// context. Later adapters reuse the same instance.
		if (db == null) {
			db = new OrderNewDB(mContext);
		}

		push_in = AnimationUtils.loadAnimation(context, R.anim.push_in);
		push_out = AnimationUtils.loadAnimation(context, R.anim.push_out);
	}

	/**
	 * A null list is ignored and the current rows stay. Otherwise the given list is adopted by
	 * reference, so later changes the caller makes to it show on the next redraw.
	 */
	public void resetData(List<AppointmentData.appointList> data) {
		if (data != null) {
			mData = data;
			notifyDataSetChanged();
		}
	}

	/**
	 * Clears the list object in place, which may be the caller's own list passed in earlier. mData
	 * must not be null here.
	 */
	public void cleanData() {
		mData.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the widget never calls getView.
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
		// The first time, a row is inflated and its child lookups are cached in a ViewHolder
		// stored as the view tag. A recycled row reuses that holder. Recycled rows keep earlier
		// values, so every field below is set again for each position.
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
			holder.iv_backFlag = (ImageView) convertView
					.findViewById(R.id.iv_backFlag);
			holder.tv_appointment_address=(TextView)convertView.findViewById(R.id.tv_appointment_address);
			holder.tv_appointment_goods=(TextView)convertView.findViewById(R.id.tv_appoint_goods_name);
			holder.tv_appointment_weight=(TextView)convertView.findViewById(R.id.tv_appoint_weight);
			holder.tv_appointment_date=(TextView)convertView.findViewById(R.id.tv_appoint_date);
			holder.tv_appointment_money=(TextView)convertView.findViewById(R.id.tv_appoint_money);
			holder.tv_appointment=(TextView)convertView.findViewById(R.id.tv_appoint);
			holder.tv_appointment_time=(TextView)convertView.findViewById(R.id.tv_appoint_time);
			holder.liner_appoint=(LinearLayout)convertView.findViewById(R.id.liner_appoint);
			holder.liner_graborder=(LinearLayout)convertView.findViewById(R.id.liner_graborder);
			holder.tv_waybillId=(TextView)convertView.findViewById(R.id.tv_waybillId);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_address_describe.setText(mData.get(position).getAddress());
		holder.tv_graborder_time.setText(mData.get(position).getOrderDate());
		holder.tv_graborder_money.setText(mData.get(position).getPrice());
		holder.tv_goods_name.setText(mData.get(position).getProduct());
		holder.tv_waybillId.setText(mData.get(position).getAppointId());
		// The weight gets the 车 suffix, so "3" shows as "3车". The appointment section below shows
		// the bare weight.
		holder.tv_goods_weight.setText(mData.get(position).getWeight() + "车");
		// The position is stored as the tag because the same listener object is set on every row
		// and can only tell rows apart this way.
		holder.tv_graborder.setTag(position);
		holder.tv_graborder.setOnClickListener(mListener);
		holder.tv_goods_remain_number.setText(mData.get(position)
				.getLassWeight() + "车");
		holder.tv_progress.setText(mData.get(position).getLassPercentage()
				+ "%");
		// The bar value is the percentage with any % removed, so "45%" and "45" both give 45. An
		// empty value leaves the bar as it is. Text other than digits throws
		// NumberFormatException.
		String progress = mData.get(position).getLassPercentage();
		if (progress != null) {
			progress = progress.replace("%", "");
			if (!TextUtils.isEmpty(progress)) {
				int ps = Integer.parseInt(progress);
				holder.progressBar.setProgress(ps);
			}
		}
		// The appointment section is filled even when it ends up hidden, so the type check below
		// only decides visibility.
		holder.tv_appointment_address.setText(mData.get(position).getAddress());
		holder.tv_appointment_date.setText(mData.get(position).getOrderDate());
		holder.tv_appointment_money.setText(mData.get(position).getPrice());
		holder.tv_appointment_goods.setText(mData.get(position).getProduct());
		holder.tv_appointment_weight.setText(mData.get(position).getWeight());
		holder.tv_appointment_time.setText(mData.get(position).getOrderDate());
		holder.tv_appointment.setTag(position);
		holder.tv_appointment.setOnClickListener(mListener);
		// type "10" shows the appointment layout, anything else the grab-order layout
		if("10".equals(mData.get(position).getType())){
		holder.liner_appoint.setVisibility(View.VISIBLE);
		holder.liner_graborder.setVisibility(View.GONE);
		}else {
			holder.liner_appoint.setVisibility(View.GONE);
			holder.liner_graborder.setVisibility(View.VISIBLE);
		}
		// The flag image shows only when resultSign is exactly "1". Null or any other value hides
		// it, and both branches set visibility because the row may be recycled.
		if ("1".equals(mData.get(position).getResultSign())) {
					holder.iv_backFlag.setVisibility(View.VISIBLE);
		} else {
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
		LinearLayout liner_appoint;
		LinearLayout liner_graborder;
		TextView tv_appointment_address;
		TextView tv_appointment_goods;
		TextView tv_appointment_weight;
		TextView tv_appointment_date;
		TextView tv_appointment_money;
		TextView tv_appointment_time;
		TextView tv_appointment;
		TextView tv_waybillId;
	}

	/**
	 * Reads the row position from the Integer tag that getView sets. A view attached without such
	 * a tag fails on unboxing.
	 */
	public static abstract class MyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			myOnClick((Integer) v.getTag(), v);
		}

		public abstract void myOnClick(int position, View v);
	}

	/**
	 * Shared by all instances of this class and created in the constructor when still null.
	 */
	public static OrderNewDB db;
}
