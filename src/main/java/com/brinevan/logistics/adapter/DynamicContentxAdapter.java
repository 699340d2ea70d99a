/*
 * Lists dynamic-content entries as title and text pairs, one row per entry, with the text color
 * taken from each entry.
 */
package com.brinevan.logistics.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.GetTranOrderInfoData;

import java.util.ArrayList;

public class DynamicContentxAdapter extends BaseAdapter {
	private ArrayList<GetTranOrderInfoData.DynamicContent> mdlist;
	private LayoutInflater mLayoutInflater;

	public DynamicContentxAdapter(Context context,ArrayList<GetTranOrderInfoData.DynamicContent> dlist) {
		mdlist=dlist;
		mLayoutInflater = LayoutInflater.from(context);
	}
	
	/**
	 * A null list is ignored. Otherwise the list replaces the current one by reference and the
	 * view redraws.
	 */
	public void resetData(ArrayList<GetTranOrderInfoData.DynamicContent> dlist) {
		if (dlist != null) {
			mdlist=dlist;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mdlist == null ? 0 : mdlist.size();
	}

	@Override
	public GetTranOrderInfoData.DynamicContent getItem(int position) {
		return mdlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_dynamiccontent, null);
			holder=new ViewHolder();
			holder.textTitle=(TextView)convertView.findViewById(R.id.textTitle);
			holder.textContent=(TextView)convertView.findViewById(R.id.textContent);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder)convertView.getTag();
		}
		// A full-width colon is appended to each title, so "Status" shows as "Status：".
		holder.textTitle.setText(mdlist.get(position).getTextTitle()+"：");
		holder.textContent.setText(mdlist.get(position).getTextContent());
		
		// The color string goes to Color.parseColor, so it must be a form that method accepts,
		// such as "#RRGGBB". Null or unrecognized text throws and the row fails to draw.
		int color=Color.parseColor(mdlist.get(position).getTextColor());
		holder.textContent.setTextColor(color);
		return convertView;
	}
	public class ViewHolder{
		TextView textTitle;
		TextView textContent;
	}
	
}
