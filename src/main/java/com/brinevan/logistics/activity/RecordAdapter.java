/*
 * Adapts a list of LocationData records to recorditem rows, each showing the record's describe
 * text as its title and a summary built from its comma-separated content. getView reuses row views
 * through a ViewHolder kept in the view tag, splits the content into point count, distance,
 * duration in seconds, plate and order number, and writes the duration as days, hours, minutes and
 * seconds, dropping some zero parts.
 */
package com.brinevan.logistics.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.db.BatchLocationDB;
import com.brinevan.logistics.db.LocationData;

import java.util.List;

public class RecordAdapter extends BaseAdapter {
	private Context mContext;
	private List<LocationData> mRecordList;

	/**
	 * Keeps the caller's list reference, so changes to that list show after notifyDataSetChanged.
	 */
	public RecordAdapter(Context context, List<LocationData> record) {
		mContext = context;
		mRecordList = record;
	}

	@Override
	public int getCount() {
		return mRecordList.size();
	}

	@Override
	public Object getItem(int position) {
		return mRecordList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// New rows are inflated once and their TextViews cached in the tag; recycled rows reuse
		// them.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.recorditem, null);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.record = (TextView) convertView.findViewById(R.id.record);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		LocationData data = mRecordList.get(position);
		holder.date.setText(data.getDescribe());

		String Content = data.getContent();
		// Content must hold at least five comma-separated fields with a whole number in the third,
		// or indexing or parseLong throws.
		String[] str = Content.split(",");

		long times = Long.parseLong(str[2]);

		// E.g. 90061 gives 1天1小时1分钟1秒.
		long minutes = (times / 60) % 60;
		long hours = (times / 60 / 60) % 24;
		long days = (times / 60 / 60 / 24);
		long seconds = (times % 60);

		String date = "";
		// Zero parts are dropped only in some branches: 120 gives "2分钟", 125 gives "2分5秒", 3600
		// gives "1小时", 0 gives "0分钟", but 86460 gives "1天0小时1分钟" because the day branch keeps
		// hours once minutes are set.
		if (days == 0) {
			if (hours == 0) {
				if (seconds == 0) {
					date = minutes + "分钟";
				} else {
					if (minutes == 0) {
						date = seconds + "秒";
					} else {
						date = minutes + "分" + seconds + "秒";
					}
				}
			} else {
				if (seconds == 0) {
					if (minutes == 0) {
						date = hours + "小时";
					} else {
						date = hours + "小时" + minutes + "分钟";
					}
				} else {
					date = hours + "小时" + minutes + "分钟" + seconds + "秒";
				}
			}
		} else {
			if (seconds == 0) {
				if (minutes == 0) {
					if (hours == 0) {
						date = days + "天";
					} else {
						date = days + "天" + hours + "小时";
					}
				} else {
					date = days + "天" + hours + "小时" + minutes + "分钟";
				}
			} else {
				date = days + "天" + hours + "小时" + minutes + "分钟" + seconds + "秒";
			}
		}

		BatchLocationDB mBatchLocationDB = new BatchLocationDB(mContext,data.getDescribe());
		mBatchLocationDB.getOptMsg();
		
		// The third field is shown as the formatted date, the others as raw text.
		holder.record.setText("定位点：" + str[0] + "个，距离：" + str[1] + "米，时间："
				+ date + ",车牌号：" + str[3] + ",订单号:"+str[4]);

		return convertView;
	}

	private class ViewHolder {
		TextView date, record;
	}
}
