/*
 * Lists vehicles from a GetMyVehicleData object in item_mycardiaohuan rows, each showing the
 * vehicle's info name, number and status. Inflated rows are reused through a ViewHolder kept in
 * the view's tag, and resetData swaps the whole data object.
 */
package com.brinevan.logistics.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.GetMyVehicleData;

public class PlanDriverAdapter extends BaseAdapter
{
	private Context mContext;
	private GetMyVehicleData mData;

	public PlanDriverAdapter(Context mContext, GetMyVehicleData mData)
	{
		super();
		this.mContext = mContext;
		this.mData = mData;
	}

	public int getCount()
	{
		// The count is zero when either the data object or its vehicle list is null.
		return (mData == null || mData.getVehicle() == null) ? 0 : mData
				.getVehicle().size();
	}

	public Object getItem(int position)
	{
		return mData.getItem(position);
	}

	public long getItemId(int position)
	{
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder vh;
		Log.d("aaa", position + "");
		if (convertView == null)
		{
			vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_mycardiaohuan, null);

			vh.infoName = (TextView) convertView.findViewById(R.id.infoName);
			vh.number = (TextView) convertView.findViewById(R.id.number);
			vh.status = (TextView) convertView.findViewById(R.id.status);

			convertView.setTag(vh);
		}
		else
		{
			vh = (ViewHolder) convertView.getTag();
		}

		// The row is read through getItem, which delegates to GetMyVehicleData.getItem, and the
		// result is cast to vehicle. A null result leaves the recycled row's earlier text
		// unchanged.
		GetMyVehicleData.vehicle bean = (GetMyVehicleData.vehicle) getItem(position);

		if (bean != null)
		{
			vh.infoName.setText(bean.getInfoName());
			vh.number.setText(bean.getNumber());
			vh.status.setText(bean.getStatus());
		}

		return convertView;
	}

	public class ViewHolder
	{
		TextView infoName;
		TextView number;
		TextView status;
	}

	/**
	 * Replaces the whole data object and redraws, and passing null empties the list.
	 */
	public void resetData(GetMyVehicleData data)
	{
		mData = data;
		this.notifyDataSetChanged();
	}
}
