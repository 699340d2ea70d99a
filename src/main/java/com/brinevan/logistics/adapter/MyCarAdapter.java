/*
 * Lists the user's vehicles from MyCarData, showing each vehicle's info label, number, name and
 * mobile with either a status check box or a delete button. Each row stores its position as the
 * tag of both controls: the check box reports clicks through the optional ClickListener, and the
 * delete button through the MyClickListener given to the constructor. The holder and the check box
 * listener are created once per inflated row, while tags, the delete listener and all content are
 * set again on every bind.
 */
package com.brinevan.logistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.MyCarData;

/**
 * 我的车辆adapter
 * 
 */
public class MyCarAdapter extends BaseAdapter {

	private Context mContext;
	private MyCarData mData;
	private ClickListener mClickListener;
	private MyClickListener mListener;
	
	public MyCarAdapter(Context context, MyCarData data, MyClickListener listener) {
		mContext = context;
		mData = data;
		mListener=listener;
	}
	
	@Override
	public int getCount() {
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
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_mycar, null);
			
			holder.tvInfo = (TextView) convertView
					.findViewById(R.id.my_car_info);
			holder.tvNumber = (TextView) convertView
					.findViewById(R.id.my_car_number);
			holder.tvName = (TextView) convertView.findViewById(R.id.my_car_name);
			holder.tvMobile = (TextView) convertView.findViewById(R.id.my_car_mobile);
			holder.ivStatus = (CheckBox) convertView.findViewById(R.id.my_car_status);
			holder.cardelete = (TextView) convertView.findViewById(R.id.my_car_delete);
			// Installed once per inflated view, it reads the position from the tag set on each
			// bind below; a click while no ClickListener is set is ignored.
			holder.ivStatus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mClickListener != null) {
						// the row position is kept in the tag, since recycled views show other rows
						mClickListener.onClick((Integer) v.getTag(), ((CheckBox) v)
								.isChecked());
					}
				}
			});

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.ivStatus.setTag(position);
		// The same MyClickListener instance serves every row and tells rows apart by the position
		// tag set next.
		holder.cardelete.setOnClickListener(mListener);
		holder.cardelete.setTag(position);
		MyCarData.MyCarBean bean = (MyCarData.MyCarBean) getItem(position);
		if (bean != null) {
			
			// Info codes "10", "20" and "30" all show the name text; any other code leaves tvInfo
			// with its previous text.
			if("10".equals(bean.getInfo())){
				
				holder.tvInfo.setText(bean.getInfoName());
			}
			if("30".equals(bean.getInfo())){
				
				holder.tvInfo.setText(bean.getInfoName());
				
			}
           if("20".equals(bean.getInfo())){
				
				holder.tvInfo.setText(bean.getInfoName());
				
			}
			
			holder.tvNumber.setText(bean.getNumber());
			holder.tvName.setText(bean.getName());
			holder.tvMobile.setText(bean.getMobile());
			// Status "0" shows the delete button in place of the check box; any other value,
			// including null, shows the check box.
			if("0".equals(bean.getSHSTATUS())){
				holder.cardelete.setVisibility(View.VISIBLE);
				holder.ivStatus.setVisibility(View.GONE);
			}else{
				holder.ivStatus.setVisibility(View.VISIBLE);
				holder.cardelete.setVisibility(View.GONE);
			}

			// The box is checked when getCheckStatus is false and unchecked when it is true.
			if (bean.getCheckStatus()) {
				holder.ivStatus.setChecked(false);

			} else {
				holder.ivStatus.setChecked(true);
			}

		}
	
		return convertView;
	}
	
	public void resetData(MyCarData mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}
	
	private static class ViewHolder {
		TextView tvInfo, tvNumber, tvName, tvMobile;
		CheckBox ivStatus;
		TextView cardelete;
	}

	/**
	 * Receives the row position and the check box state right after a click.
	 */
	public interface ClickListener {
		void onClick(int position, boolean flag);
	}

	public ClickListener getmClickListener() {
		return mClickListener;
	}

	public void setmClickListener(ClickListener mClickListener) {
		this.mClickListener = mClickListener;
	}
	
	/**
	 * Turns a click into myOnClick with the row position, so the clicked view's tag must be an
	 * Integer position, as getView sets for the delete button.
	 */
	public static abstract class MyClickListener implements View.OnClickListener {
		public abstract void myOnClick(int position, View v);

		@Override
		public void onClick(View v) {
			myOnClick((Integer) v.getTag(), v);
		}
	}
}
