/*
 * Adapts a list of cities, districts or product types to a three-column GridView. mType decides
 * which class each element is cast to and which name it shows. getCount pads the cell count up to
 * a full row, and getView leaves the padding cells blank. The selected position is only stored and
 * read back for callers; getView does not use it.
 */
package com.brinevan.logistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.brinevan.logistics.baselibrary.R;
import com.brinevan.logistics.data.CityData;
import com.brinevan.logistics.data.DistrictData;
import com.brinevan.logistics.data.TypeData;

import java.util.List;

public class HotAndDisAdapter extends android.widget.BaseAdapter {

	private Context mContext;
	private int mGridColumns;
	private GridView gv;
	/**
	 * Elements must match mType: CityData for 0, DistrictData for 1 and TypeData.ProductType for
	 * 2. Otherwise the casts in getView fail.
	 */
	private List<?> mDatas;
	/**
	 * -1 means no cell is selected.
	 */
	private int selectedPosition ;
	private int mType;

	public HotAndDisAdapter(Context mContext, List<?> mData, int type, final GridView gv) {
		this.mContext = mContext;
		mGridColumns = 3;
		this.mDatas = mData;
		this.mType = type;
		this.gv = gv;
		selectedPosition = -1;
	}

	/**
	 * This constructor fixes the type at 0, so its list must hold CityData.
	 */
	public HotAndDisAdapter(Context context, List<?> productTypeList, GridView gv) {
		this.mContext = context;
		mGridColumns = 3;
		this.mDatas = productTypeList;
		this.mType = 0;
		this.gv = gv;
		selectedPosition = -1;
	}

	public GridView getGv(){
		return gv;
	}
	
	@Override
	public int getCount() {
		// Rounds up to a multiple of three: 7 items give 7 + (3 − 1) = 9 cells, 6 give 6, and 0
		// give 0.
		return mDatas.size() % mGridColumns == 0 ? mDatas.size(): mDatas.size() + (mGridColumns - mDatas.size() % mGridColumns); 
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the list element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void setSeclection(int position) { 
        selectedPosition = position; 
    } 

    public int getSeclection() { 
        return selectedPosition; 
    }

	@Override
	public View getView(final int position, final View converView, ViewGroup parent) {

		ViewHolder viewHolder;
		View view;
		if (converView == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate( R.layout.grid_item_1, null);

			viewHolder.tv = (TextView) view.findViewById(R.id.city_name);
			view.setTag(viewHolder);
		} else {
			view = converView;
			viewHolder = (ViewHolder) view.getTag();
		}
		// Positions past the real data are padding cells, and they are blanked so a recycled view
		// shows no old name.
		if (position < mDatas.size()) {
			final int p = position;
			if(mType == 0){
				viewHolder.tv.setText(((CityData) mDatas.get(p)).getDistrict().getCityName());
			}
			if(1 == mType){
				viewHolder.tv.setText(((DistrictData) mDatas.get(p)).getDistrictName());
			}
			if(2 == mType){
				viewHolder.tv.setText(((TypeData.ProductType)mDatas.get(p)).getProductTypeName());
			}
		} else {
			viewHolder.tv.setText("");
		}

		return view;
	}

	private class ViewHolder {
		TextView tv;
	}
}
