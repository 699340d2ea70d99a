/*
 * Lists the cars of a waybill, showing each car's number, a name and a status text that maps a
 * numeric string code to a string resource. The list comes from the constructor or from resetData,
 * which turns null into an empty list and triggers a redraw. Rows reuse their child views through
 * a ViewHolder stored in the view tag.
 */
package com.brinevan.logistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.activity.LogisticsSteel;
import com.brinevan.logistics.data.GetTranOrderInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 运单信息--车辆列表adapter
 */
public class WaybillCarsAdapter extends BaseAdapter {

    private static final String TAG = "WaybillCarsAdapter";
    private static final boolean DEBUG = LogisticsSteel.GLOBAL_DEBUG;

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * May be null if the constructor receives null, and getCount then reports no rows; resetData
     * never stores null.
     */
    private List<GetTranOrderInfoData.Cars> mData;


    public WaybillCarsAdapter(Context context, List<GetTranOrderInfoData.Cars> data) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public int getCount() {
        return null == mData ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the Cars object, and getItemId below does the
        // same.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The first call for a row inflates item_waybill_car and caches its three TextViews in the
        // tag; recycled views reuse them, and all three texts are set again on every call, so no
        // stale values survive.
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_waybill_car, null);
            holder.carTV = (TextView) convertView.findViewById(R.id.tv_car_detail);
            holder.nameTV = (TextView) convertView.findViewById(R.id.tv_car_user);
            holder.carStatus = (TextView) convertView.findViewById(R.id.tv_car_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position is below getCount, so the lookup stays in range while the list is unchanged
        // between notifyDataSetChanged and drawing.
        holder.carTV.setText(mData.get(position).getNumber());
        holder.nameTV.setText(mData.get(position).getName());

        // equals is called on the status, so a null status throws NullPointerException. A code
        // outside 0, 9, 10, 20, 30, 40, 50, 60 clears the text, so a recycled row does not keep
        // the previous car's status.
        if (mData.get(position).getCarStatus().equals("0")) {
            holder.carStatus.setText(R.string.waybill_status_1_1);
        } else if (mData.get(position).getCarStatus().equals("9")) {
            holder.carStatus.setText(R.string.waybill_status_2);
        } else if (mData.get(position).getCarStatus().equals("10")) {
            holder.carStatus.setText(R.string.waybill_status_2_1);
        } else if (mData.get(position).getCarStatus().equals("20")) {
            holder.carStatus.setText(R.string.waybill_status_3);
        } else if (mData.get(position).getCarStatus().equals("30")) {
            holder.carStatus.setText(R.string.waybill_status_4);
        } else if (mData.get(position).getCarStatus().equals("40")) {
            holder.carStatus.setText(R.string.waybill_status_5);
        } else if (mData.get(position).getCarStatus().equals("50")) {
            holder.carStatus.setText(R.string.waybill_status_6);
        } else if (mData.get(position).getCarStatus().equals("60")) {
            holder.carStatus.setText(R.string.waybill_status_7);
        } else {
            holder.carStatus.setText("");
        }
        return convertView;
    }

    /**
     * Null becomes a new empty list, so getCount and getView never meet null afterwards. The given
     * list is stored as is, so later changes to it appear after the next notifyDataSetChanged.
     */
    public void resetData(List<GetTranOrderInfoData.Cars> data) {
        if (null == data) {
            mData = new ArrayList<GetTranOrderInfoData.Cars>();
        } else {
            mData = data;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Holds the three TextViews of one row, found once per inflated view.
     */
    class ViewHolder {
        TextView carTV;
        TextView nameTV;
        TextView carStatus;
    }
}
