/*
 * Shows a list of strings as rows of the item_path layout, putting each string into both text
 * views of its row. The view holder created when a row is first inflated is stored as the view's
 * tag and read back on every bind, so recycled rows skip the view lookups.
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

import java.util.ArrayList;

public class GetOnePathAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater = null;
	ArrayList<String> list = new ArrayList<String>();

	public GetOnePathAdapter(Context context, ArrayList<String> list) {
		this.context = context;
		this.list = list;
		// The inflater is fetched once here and reused by every getView call that has to build a
		// new row.
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_path, null);
			holder = new ViewHolder();
			holder.path1 = (TextView) convertView
					.findViewById(R.id.tv_chang_path1);
			holder.path2 = (TextView) convertView
					.findViewById(R.id.tv_chang_path2);

			holder.box1 = (CheckBox) convertView
					.findViewById(R.id.checkBoxPath1);
			holder.box2 = (CheckBox) convertView
					.findViewById(R.id.checkBoxPath2);

			// getView reads the holder back from this tag for both fresh and recycled rows, so the
			// tag must be set before the binding below.
			convertView.setTag(holder);
		} else {
			System.out.println("-----------------:" + position);
		}
		String sll = list.get(position);
		holder = (ViewHolder) convertView.getTag();
		// Both labels get the same entry, and the check boxes kept in the holder are not set here.
		holder.path1.setText(sll);
		holder.path2.setText(sll);
		return convertView;

	}

	class ViewHolder {
		TextView path1;
		TextView path2;
		CheckBox box1;
		CheckBox box2;

	}

}
