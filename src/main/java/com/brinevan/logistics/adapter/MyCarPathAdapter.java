/*
 * Binds a list of path strings into rows of the item_mycarpath layout and writes each string into
 * both of the row's text views. A separate MyCarPathData object backs getItem and can be swapped
 * through resetData. Inflated rows are reused through a ViewHolder stored as the view's tag. A
 * click-listener interface and an abstract View.OnClickListener, which turns the clicked view's
 * Integer tag into a position, are declared alongside.
 */
package com.brinevan.logistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.MyCarPathData;

import java.util.ArrayList;

public class MyCarPathAdapter extends BaseAdapter {

	private Context mContext;
	private MyCarPathData mData = new MyCarPathData();
	private ClickListener mClickListener;
	private ArrayList<String> paths = new ArrayList<String>();

	public MyCarPathAdapter(Context context, ArrayList<String> data) {
		mContext = context;
		paths = data;
	}

	public int getCount() {
		return 0;
	}

	public Object getItem(int position) {
		return mData.getItem(position);
	}

	/**
	 * Replaces only the object that getItem reads and asks attached views to redraw; the paths
	 * list that getView reads is left unchanged.
	 */
	public void resetData(MyCarPathData data) {
		mData = data;
		this.notifyDataSetChanged();
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;

		// 如果是第一次加载可用的布局文件
		if (convertView == null) {

			vh = new ViewHolder();
			// 获取布局文件的视图
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_mycarpath, null);
			vh.qipath = (TextView) convertView
					.findViewById(R.id.mycar_qipath);
			vh.zhongpath = (TextView) convertView
					.findViewById(R.id.mycar_zhongpath);

			convertView.setTag(vh);
		} else {
			System.out.println("-----------------:" + position);

		}

		// Both branches read the holder back from the tag, so the tag set when the row was first
		// inflated is what lets recycled rows skip the lookups.
		vh = (ViewHolder) convertView.getTag();
		// A null entry leaves the recycled row's earlier text in place, and a position past the
		// end of paths throws IndexOutOfBoundsException.
		if (paths.get(position) != null) {
			vh.qipath.setText(paths.get(position));
			vh.zhongpath.setText(paths.get(position));
		}
		return convertView;
	}

	private static class ViewHolder {
		TextView qipath;
		TextView zhongpath;
	}

	public interface ClickListener {
		public void onClick(int position, boolean isChecked);
	}

	public ClickListener getmClickListener() {
		return mClickListener;
	}

	public void setmClickListener(ClickListener mClickListener) {
		this.mClickListener = mClickListener;
	}

	public static abstract class MyClickListener implements View.OnClickListener {

		/**
		 * The clicked view's tag must hold an Integer: any other type throws ClassCastException,
		 * and a null tag throws NullPointerException on unboxing.
		 */
		public void onClick(View v) {
			myOnClick((Integer) v.getTag(), v);
		}

		public abstract void myOnClick(int position, View v);
	}

}
