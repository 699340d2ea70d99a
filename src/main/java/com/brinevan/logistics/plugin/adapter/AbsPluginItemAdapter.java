/*
 * Supplies a grid of icon-and-label cells, one per image resource, and turns a cell click into an
 * Intent for a fixed activity chosen by the cell's offset. Images and labels come from the static
 * default arrays or from caller arrays paired by index, and getView binds both through a cached
 * ViewHolder. On click, positions below mMoveMum reach the abstract itemClick with a null Intent.
 * Later positions are shifted by mMoveMum, mapped to an activity and then passed on, and the
 * subclass decides what to do with the Intent.
 */
package com.brinevan.logistics.plugin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brinevan.logistics.baselibrary.R;
import com.brinevan.logistics.plugin.activity.CarInsuranceActivity;
import com.brinevan.logistics.plugin.activity.DefGasStationActivity;
import com.brinevan.logistics.plugin.activity.HomeMaintenanceActivity;
import com.brinevan.logistics.plugin.activity.MyInsuranceActivity;
import com.brinevan.logistics.plugin.activity.WheelStoreActivity;
import com.brinevan.logistics.util.DataStatisticsConfig;

import java.util.HashMap;

/**
 * 插件第一个页面公用展示
 */
public abstract class AbsPluginItemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Default icons; index i pairs with IMAGE_NAMES[i], so both arrays must keep the same length
     * and order.
     */
    public static final Integer[] IMAGE_IDS = { R.drawable.user_icon_1, R.drawable.tire_icon, R.drawable.user_icon_6,
	    R.drawable.icon_car_insurance, };

    public static final Integer[] IMAGE_NAMES = { R.string.s1, R.string.s2, R.string.s3, R.string.s4 };

    private Integer[] mImageIds = null;

    private Integer[] name = null;

    private Context mContext;

    private int mGridColumns;

    /**
     * Read and written only through setSeclection and getSeclection; getView does not read it, so
     * changing it alters no cell.
     */
    private int selectedPosition = -1;// 选中的位置
    // 偏移位置
    private int mMoveMum = 0;

    /**
     * 默认图片
     * 
     * @param c
     */
    public AbsPluginItemAdapter(Context c) {
	mContext = c;
	mImageIds = IMAGE_IDS;
	name = IMAGE_NAMES;
	// mGridColumns equals the image count, and getCount relies on that.
	mGridColumns = mImageIds.length;
    }

    /**
     * 自传图片
     * 
     * @param c
     */
    public AbsPluginItemAdapter(Context c, Integer[] imageIds, Integer[] name) {
	mContext = c;
	mImageIds = imageIds;
	this.name = name;
	mGridColumns = mImageIds.length;
    }

    /**
     * 自传图片
     * 
     * @param c
     */
    public AbsPluginItemAdapter(Context c, Integer[] imageIds, Integer[] name, int moveNum) {
	mContext = c;
	mImageIds = imageIds;
	this.name = name;
	mGridColumns = mImageIds.length;
	// Cells before moveNum are extra entries with no built-in Intent; see onItemClick.
	mMoveMum = moveNum;
    }

    @Override
    public int getCount() {
	int addCount = 0;
	// Because mGridColumns equals the image count, the remainder is zero and the count is just the
	// number of images, e.g. 4 images give 4 cells.
	if (mImageIds.length % mGridColumns == 0) {
	    addCount = mImageIds.length;
	} else {
	    addCount = mImageIds.length + (mGridColumns - mImageIds.length % mGridColumns);
	}
	return addCount;
    }

    @Override
    public Object getItem(int position) {
	return position;
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    /**
     * 设置选中的position
     */
    public void setSeclection(int position) {
	this.selectedPosition = position;
    }

    /**
     * 获取选中的position
     */
    public int getSeclection() {
	return this.selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

	ViewHolder holder;

	if (convertView == null) {

	    holder = new ViewHolder();

	    convertView = LayoutInflater.from(mContext).inflate(R.layout.plugin_grid_item, null);

	    holder.iv = (ImageView) convertView.findViewById(R.id.main_grid_item_iv);
	    holder.tv = (TextView) convertView.findViewById(R.id.main_grid_item_tv);
	    holder.unread_msg_number = (TextView) convertView.findViewById(R.id.unread_msg_number);
	    holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    convertView.setTag(holder);
	} else {
	    holder = (ViewHolder) convertView.getTag();
	}
	// The badge is hidden on every bind, including recycled views, so a reused cell never keeps a
	// badge.
	holder.unread_msg_number.setVisibility(View.GONE);
	holder.iv.setImageResource(mImageIds[position]);
	// name needs at least as many entries as mImageIds, since the same position indexes both.
	holder.tv.setText(name[position]);

	return convertView;
    }

    /**
     * 传递点击事件
     */
    public abstract void itemClick(int position, Intent intent);

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	// Example with mMoveMum 2: positions 0 and 1 get a null Intent, and position 3 gives offset 1,
	// which logs JumpFromSuspensionBox and opens WheelStoreActivity; offsets above 4 leave intent
	// null.
	if (position < mMoveMum) {
	    itemClick(position, null);
	} else {
	    Intent intent = null;
	    switch (position - mMoveMum) {
	    case 0:
		intent = new Intent(mContext, DefGasStationActivity.class);
		break;
	    case 1:
		HashMap<String, String> map = new HashMap<String, String>();
		Gson gson = new Gson();
		// An empty map serializes to "{}", so the statistics event carries no parameters.
		String parameter = gson.toJson(map);
		DataStatisticsConfig.request("JumpFromSuspensionBox", parameter, mContext);
		intent = new Intent(mContext, WheelStoreActivity.class);
		break;
	    case 2:
		intent = new Intent(mContext, HomeMaintenanceActivity.class);
		break;
	    case 3:
		intent = new Intent(mContext, CarInsuranceActivity.class);
		break;
	    case 4:
		intent = new Intent(mContext, MyInsuranceActivity.class);
		break;
	    default:
		break;
	    }
	    // The unshifted position is passed on, not the offset.
	    itemClick(position, intent);
	}
    }

    /**
     * Kept in the convertView tag so recycled cells skip findViewById.
     */
    private class ViewHolder {
	ImageView iv;
	TextView tv, unread_msg_number;
    }
}
