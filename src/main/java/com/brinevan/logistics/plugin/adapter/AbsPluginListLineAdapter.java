/*
 * Base for list adapters whose rows each hold a grid of plugin icons. getListLineView inflates a
 * row, sets up its GridView with the column count and offset given at construction, and attaches
 * an AbsPluginItemAdapter that also serves as the click listener. Clicks reach the subclass
 * through extraItemClick, and the remaining BaseAdapter methods are left to subclasses.
 */
package com.brinevan.logistics.plugin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.brinevan.logistics.baselibrary.R;

public abstract class AbsPluginListLineAdapter extends BaseAdapter {

    protected Context mContext;

    protected LayoutInflater mLayoutInflater;
    // 一行几列
    private int numColumns = 5;

    /**
     * Passed to each row's item adapter as its offset; the default of 0 makes every cell map
     * straight to an activity.
     */
    private int moveNum = 0;

    public AbsPluginListLineAdapter(Context context) {
		this.mContext = context;
		this.mLayoutInflater = LayoutInflater.from(mContext);
    }
    
    public AbsPluginListLineAdapter(Context context,int moveNum) {
		this.mContext = context;
		this.mLayoutInflater = LayoutInflater.from(mContext);
		this.moveNum = moveNum;
    }

    public AbsPluginListLineAdapter(Context context, int numColumns, int moveNum) {
		this.mContext = context;
		this.mLayoutInflater = LayoutInflater.from(mContext);
		this.numColumns = numColumns;
		this.moveNum = moveNum;
    }

    protected View getListLineView(Integer[] imageIds, Integer[] names) {
		// A fresh row view is inflated on every call; nothing here reuses an earlier one.
		View convertView = LayoutInflater.from(mContext).inflate(R.layout.plugin_list_line_item, null);
		GridView gridview = (GridView) convertView.findViewById(R.id.gridview);
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridview.setVerticalScrollBarEnabled(false);
		gridview.setHorizontalScrollBarEnabled(false);
		gridview.setNumColumns(numColumns);
		// The anonymous adapter only forwards clicks, so extraItemClick gets the raw grid position
		// and the Intent chosen by the offset logic.
		AbsPluginItemAdapter mydapter = new AbsPluginItemAdapter(mContext, imageIds, names,moveNum) {
		    @Override
		    public void itemClick(int position, Intent intent) {
			extraItemClick(position, intent);
		    }
		};
		gridview.setAdapter(mydapter);
		gridview.setOnItemClickListener(mydapter);
		// The GridView is stored as the row's tag so callers can reach it without another lookup.
		convertView.setTag(gridview);
		return convertView;
    }

    /**
     * 子类拓展一些点击事件
     * 
     * @param position
     * @param intent
     */
    public abstract void extraItemClick(int position, Intent intent);

}
