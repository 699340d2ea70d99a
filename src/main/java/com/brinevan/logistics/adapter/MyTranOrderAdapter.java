/*
 * Shows a list of waybill entries as rows that each hold a waybill number, start and end
 * addresses, a car number, goods, order and done times, and a status name. Tapping a row opens
 * CarDetailActivity with that entry's identifiers passed as intent extras. Rows reuse their
 * inflated views through a ViewHolder kept in the view's tag. The list reference is shared with
 * callers through the constructor, resetData and getData. A private helper toggles an insurance
 * popup that is built once and then kept.
 */
package com.brinevan.logistics.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.activity.CarDetailActivity;
import com.brinevan.logistics.data.MyTranOrderData;

import java.util.ArrayList;

public class MyTranOrderAdapter extends BaseAdapter
{
	private LayoutInflater mLInflater;
	/**
	 * May be null, in which case getCount reports zero rows.
	 */
	private ArrayList<MyTranOrderData.waybillList> mData;
	private Context mContext;

	/**
	 * Created lazily by showWindow and kept afterwards, so every later call toggles the same
	 * popup.
	 */
	private PopupWindow		statusPopup;
	
	public MyTranOrderAdapter(LayoutInflater inflater, ArrayList<MyTranOrderData.waybillList> data,Context context)
	{
		mLInflater = inflater;
		mData = data;
		mContext = context;
	}

	/**
	 * Stores the caller's list reference as it is, without copying it, and triggers a redraw.
	 */
	public void resetData(ArrayList<MyTranOrderData.waybillList> data)
	{
		mData = data;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return mData == null ? 0 : mData.size();
	}

	/**
	 * Returns the live list, so a caller that edits it must call notifyDataSetChanged itself
	 * before the rows reflect the change.
	 */
	public ArrayList<MyTranOrderData.waybillList> getData()
	{
		return mData;
	}

	@Override
	public Object getItem(int position)
	{
		return mData.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so an id names a slot in the list rather than a
		// particular waybill across resetData calls.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder vh;
		if (convertView == null)
		{
			vh = new ViewHolder();
			convertView = mLInflater.inflate(R.layout.activity_mywaybill_item, null);
			vh.relayout_view = (LinearLayout) convertView
					.findViewById(R.id.relayout_view);
			vh.tv_yunhuo_genzong = (TextView) convertView
					.findViewById(R.id.tv_yunhuo_genzong);
			vh.img_status = (ImageView) convertView.findViewById(R.id.img_status);
			vh.tv_status = (TextView) convertView.findViewById(R.id.tv_content);
			vh.tv_danhao = (TextView) convertView
					.findViewById(R.id.tv_content_danhao);
			vh.tv_startPoint = (TextView) convertView
					.findViewById(R.id.tv_content_startname);
			vh.tv_endPoint = (TextView) convertView
					.findViewById(R.id.tv_content_endname);
			vh.tv_yunhuo_time = (TextView) convertView
					.findViewById(R.id.tv_yunhuo_time);

			vh.tv_type = (TextView) convertView.findViewById(R.id.tv_type);

			vh.relayout_state = (RelativeLayout) convertView
					.findViewById(R.id.relayout_state);
			vh.tv_state = (TextView) convertView.findViewById(R.id.tv_state);

			vh.relayout_failure = (RelativeLayout) convertView
					.findViewById(R.id.relayout_failure);
			vh.tv_failure = (TextView) convertView.findViewById(R.id.tv_failure);

			vh.tv_yunshu_ing = (TextView) convertView.findViewById(R.id.tv_yunshuing);
			vh.lay_yunshu = (RelativeLayout) convertView
					.findViewById(R.id.relatlay_bottom_yunshuing);

			vh.lay_other = (RelativeLayout) convertView
					.findViewById(R.id.relatlay_bottom_time);

			vh.liner_title = (LinearLayout) convertView.findViewById(R.id.liner_title);
			vh.tv_content_pt = (TextView) convertView.findViewById(R.id.tv_content_pt);

			vh.rl_baodan = (RelativeLayout) convertView
					.findViewById(R.id.baodan_number);
			vh.tv_baodan_number = (TextView) convertView
					.findViewById(R.id.tv_baodan_number);
			vh.view_baodan = convertView.findViewById(R.id.view_baodan);
			vh.iv_yunneng = (ImageView) convertView.findViewById(R.id.iv_yunneng);

			vh.tv_goods_detail = (TextView) convertView
					.findViewById(R.id.tv_goods_detail);
			vh.rl_car = (RelativeLayout) convertView.findViewById(R.id.rl_car);
			
			
			
			vh.tv_order_time = (TextView) convertView
					.findViewById(R.id.tv_order_time);
			vh.tv_tracking = (TextView) convertView
					.findViewById(R.id.tv_tracking);
			
			
			
			// Storing the holder lets later recycled rows take the else branch and skip every
			// findViewById lookup.
			convertView.setTag(vh);
		}
		else
		{
			vh = (ViewHolder) convertView.getTag();
		}

		// Each bind refreshes only these eight fields. The holder's other views are never written
		// here, so they keep whatever the layout or an earlier bind left in them.
		vh.tv_danhao.setText(mData.get(position).getWaybillId());

		vh.tv_startPoint.setText(mData.get(position).getStartAddress());
		vh.tv_endPoint.setText(mData.get(position).getEndAddress());

		vh.tv_yunshu_ing.setText(mData.get(position).getCarNumber());
		vh.tv_goods_detail.setText(mData.get(position).getProductInfo());
		vh.tv_order_time.setText(mData.get(position).getOrderTime());
		vh.tv_yunhuo_time.setText(mData.get(position).getDoneDate());
		vh.tv_status.setText(mData.get(position).getStatusName());

		// Each bind attaches a new listener that replaces the one left from the row's previous
		// position. Because the listener captures the final position, a tap opens the entry the
		// row currently shows.
		vh.relayout_view.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The extra keys are plain strings and must match the keys the receiving activity
				// looks up. The wayBillId extra comes from getWayBillId, which is a different
				// getter from the getWaybillId used for the row text.
				Intent intent = new Intent(mContext, CarDetailActivity.class);
				intent.putExtra("loadingBillId",
						mData.get(position).getLoadingBillDId());
				intent.putExtra("tranOrderId",
						mData.get(position).getTranOrderId());
				intent.putExtra("carName", mData.get(position).getCarNumber());
				intent.putExtra("carId", mData.get(position).getDriverId());
				intent.putExtra("carStatus", mData.get(position).getCarStatus());
				intent.putExtra("wayBillId", mData.get(position).getWayBillId());
				
				mContext.startActivity(intent);
			}
		});

		return convertView;
	}

	public class ViewHolder
	{
		LinearLayout relayout_view;
		TextView tv_yunhuo_genzong;
		ImageView img_status;
		TextView tv_status;
		TextView tv_danhao;
		TextView tv_startPoint;
		TextView tv_endPoint;

		RelativeLayout relayout_failure;
		TextView tv_failure;

		RelativeLayout relayout_state;
		TextView tv_state;
		EditText et_text;
		TextView tv_yunhuo_time;
		TextView tv_type;

		TextView tv_yunshu_ing;
		RelativeLayout lay_yunshu;
		RelativeLayout lay_other;

		LinearLayout liner_title;
		TextView tv_content_pt;

		RelativeLayout rl_baodan;
		TextView tv_baodan_number;
		View view_baodan;

		ImageView iv_yunneng;

		TextView tv_goods_detail;
		TextView tv_order_time;

		RelativeLayout rl_car;
		TextView tv_tracking;
	}
	
	
	/**
	 * 
	 * 投保
	 * @param parent
	 */
	private void showWindow(View parent) {
		// Built once from dialog_insurance, with the popup spanning the full width and taking the
		// height of its content.
		if (statusPopup == null) {
			LayoutInflater layoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = layoutInflater.inflate(R.layout.dialog_insurance, null);
			statusPopup = new PopupWindow(layout, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// Every call flips visibility: a showing popup is dismissed, and a hidden one drops down
		// below parent.
		if (statusPopup.isShowing()) {
			statusPopup.dismiss();
		} else {
			statusPopup.showAsDropDown(parent);
			// Making the popup outside-touchable and giving it a non-null background drawable is
			// what lets a tap outside the popup dismiss it.
			statusPopup.setFocusable(true);
			statusPopup.setOutsideTouchable(true);
			statusPopup.setBackgroundDrawable(new BitmapDrawable());
		}
	}

}
