/*
 * Feeds a home-page list whose first row is a grid of function shortcuts and whose other rows show
 * appointment entries. Position 0 is a header built by the base class's getListLineView from the
 * paired image and name tables, while positions 1 and up map to the mData entry at position minus
 * one. getItemViewType keeps the two row kinds in separate recycling pools, so a header view is
 * only handed back for position 0. resetData swaps the list and redraws, and extraItemClick starts
 * an activity for the first two shortcut slots.
 */
package com.brinevan.logistics.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinevan.driversec.activity.GasStationActivity;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.activity.AppointmentActivity;
import com.brinevan.logistics.data.AppointmentData;
import com.brinevan.logistics.plugin.adapter.AbsPluginItemAdapter;
import com.brinevan.logistics.plugin.adapter.AbsPluginListLineAdapter;

import java.util.List;

/**
 * 首页ListView adapter
 * 
 */
public class HomePageAdapter extends AbsPluginListLineAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<AppointmentData.appointList> mData;
	/**
	 * Shortcut icons in display order: a local drawable first, then the first four shared plugin
	 * icons; the entry of names at the same index labels each icon.
	 */
	private Integer[] imageIds = {
			R.drawable.yunshuing,
			AbsPluginItemAdapter.IMAGE_IDS[0],
			AbsPluginItemAdapter.IMAGE_IDS[1],
			AbsPluginItemAdapter.IMAGE_IDS[2],
			AbsPluginItemAdapter.IMAGE_IDS[3]
			};
	/**
	 * Labels paired index by index with imageIds, so both arrays must keep the same length and
	 * order.
	 */
	private Integer[] names = {
			R.string.s0,
			AbsPluginItemAdapter.IMAGE_NAMES[0],
			AbsPluginItemAdapter.IMAGE_NAMES[1],
			AbsPluginItemAdapter.IMAGE_NAMES[2],
			AbsPluginItemAdapter.IMAGE_NAMES[3]
			};



	public HomePageAdapter(Context context, List<AppointmentData.appointList> mData) {
		super(context, AbsPluginItemAdapter.IMAGE_NAMES.length+1, 1);
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		this.mData = mData;
	}

	/**
	 * A null argument is ignored, so the list already shown stays on screen.
	 */
	public void resetData(List<AppointmentData.appointList> data) {
		if (data != null) {
			mData = data;
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Empties the current list in place, which also clears it for any caller holding the same list
	 * object, and leaves only the header row.
	 */
	public void cleanData() {
		mData.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// One row for the header plus at most five data rows: with 8 entries the count is 6, with
		// 3 entries it is 4, and with no list it is the header alone.
		return mData==null ? 1 : mData.size()>5 ? 6 : mData.size() + 1;
	}

	@Override
	public Object getItem(int i) {
		// Position 0 is the header and returns a placeholder 0; position 3, for example, returns
		// mData entry 2.
		return i == 0 ? Integer.valueOf(0) : mData.get(i-1);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public int getItemViewType(int position) {
		// Header rows are type 0 and data rows type 1, matching the two kinds reported by
		// getViewTypeCount.
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public void extraItemClick(int position, Intent intent) {
		// Slot 0 opens the appointment screen and slot 1 the gas station screen, replacing
		// whatever intent was passed in; any other slot starts the given intent unchanged when it
		// is not null.
		switch (position) {
		case 0:
			intent = new Intent(mContext, AppointmentActivity.class);
			break;
		case 1:
			intent = new Intent(mContext, GasStationActivity.class);
			break;
		default:
			break;
		}

		if (intent != null) {
			mContext.startActivity(intent);
		}
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
			// The header is built once per new view and returned right away; it has no holder and
			// takes no data binding.
			if (position == 0) {
				convertView = getListLineView(imageIds, names);
				return convertView;
			}
			holder = new ViewHolder();
			
			convertView = mLayoutInflater.inflate(R.layout.item_grabord_goback,null);

			holder.tv_address_describe = (TextView) convertView.findViewById(R.id.tv_address_describe);
			// 发布时间
			holder.tv_graborder_time = (TextView) convertView.findViewById(R.id.tv_graborder_time);
			// 市场价
			holder.tv_graborder_money = (TextView) convertView.findViewById(R.id.tv_graborder_money);
			// 货物名
			holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			// 货物重量
			holder.tv_goods_weight = (TextView) convertView.findViewById(R.id.tv_goods_weight);
			holder.tv_graborder = (TextView) convertView.findViewById(R.id.tv_graborder);
			// 剩余几台车
			holder.tv_goods_remain_number = (TextView) convertView.findViewById(R.id.tv_goods_remain_number);
			// 百分比
			holder.tv_progress = (TextView) convertView.findViewById(R.id.tv_progress);
			// 进度条
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
			// 回单标识
			holder.iv_backFlag = (ImageView) convertView.findViewById(R.id.iv_backFlag);


			holder.tv_appointment_address = (TextView) convertView.findViewById(R.id.tv_appointment_address);

			holder.tv_appointment_goods = (TextView) convertView.findViewById(R.id.tv_appoint_goods_name);

			holder.tv_appointment_weight = (TextView) convertView.findViewById(R.id.tv_appoint_weight);

			holder.tv_appointment_date = (TextView) convertView.findViewById(R.id.tv_appoint_date);

			holder.tv_appointment_money = (TextView) convertView.findViewById(R.id.tv_appoint_money);
			// 预约
			holder.tv_appointment = (TextView) convertView.findViewById(R.id.tv_appoint);
			// 距离预约多长时间
			holder.tv_appointment_time = (TextView) convertView.findViewById(R.id.tv_appoint_time);
			//预约布局
			holder.liner_appoint=(LinearLayout) convertView.findViewById(R.id.liner_appoint);
			//抢单布局
			holder.liner_graborder=(LinearLayout) convertView.findViewById(R.id.liner_graborder);
			//预约单号
			holder.tv_waybillId=(TextView) convertView.findViewById(R.id.tv_waybillId);
			
			convertView.setTag(holder);

		} else {
			// A recycled header view needs no rebinding because its content does not depend on
			// mData.
			if (position == 0) {
				return convertView;
			}
			holder = (ViewHolder) convertView.getTag();
		}

		// Both the grab-order and the appointment widget sets are filled from the same entry; the
		// type check below decides which set is visible.
		holder.tv_address_describe.setText(mData.get(position-1).getAddress());
		holder.tv_graborder_time.setText(mData.get(position-1).getOrderDate());//推迟什么时间发布的
		holder.tv_graborder_money.setText(mData.get(position-1).getPrice());
		holder.tv_goods_name.setText(mData.get(position-1).getProduct());
		holder.tv_waybillId.setText(mData.get(position-1).getAppointId());//预约单号
		holder.tv_goods_weight.setText(mData.get(position-1).getWeight() + "车");
		// The tag carries the entry's index in mData (position minus one), so click handlers can
		// find the entry from the view alone.
		holder.tv_graborder.setTag(position-1);
		holder.tv_goods_remain_number.setText(mData.get(position-1).getLassWeight() + "车");
		holder.tv_progress.setText(mData.get(position-1).getLassPercentage() + "%");
		// The percentage text may carry a percent sign: "45%" becomes "45" and sets the bar to 45,
		// while a null or empty value leaves the bar at its previous progress.
		String progress = mData.get(position-1).getLassPercentage();
		if (progress != null) {
			progress = progress.replace("%", "");
			if (!TextUtils.isEmpty(progress)) {
				int ps = Integer.parseInt(progress);
				holder.progressBar.setProgress(ps);
			}
		}
		holder.tv_appointment_address.setText(mData.get(position-1).getAddress());
		holder.tv_appointment_date.setText(mData.get(position-1).getOrderDate());
		holder.tv_appointment_money.setText(mData.get(position-1).getPrice());
		holder.tv_appointment_goods.setText(mData.get(position-1).getProduct());
		// Unlike the grab-order weight above, this weight is shown without the "车" suffix.
		holder.tv_appointment_weight.setText(mData.get(position-1).getWeight());
		holder.tv_appointment_time.setText(mData.get(position-1).getOrderDate());
		holder.tv_appointment.setTag(position-1);

		// Type "10" shows the appointment layout; any other type, including null, shows the
		// grab-order layout.
		if ("10".equals(mData.get(position-1).getType())) {
			holder.liner_appoint.setVisibility(View.VISIBLE);
			holder.liner_graborder.setVisibility(View.GONE);

		} else {	
			holder.liner_appoint.setVisibility(View.GONE);
			holder.liner_graborder.setVisibility(View.VISIBLE);
		}

		// The return flag image appears only when the result sign is exactly "1".
		if ("1".equals(mData.get(position-1).getResultSign())) {
			holder.iv_backFlag.setVisibility(View.VISIBLE);

		} else {
			holder.iv_backFlag.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ViewHolder {
		// 首页功能组件
		GridView gridview;
		TextView tv_address_describe, tv_graborder_time, tv_graborder_money,
				tv_goods_name, tv_goods_weight, tv_goods_remain_number,
				tv_progress;
		TextView tv_graborder,tv_waybillId;// 抢单
		ImageView iv_backFlag;
		ProgressBar progressBar;

		TextView tv_appointment_address, tv_appointment_date,
				tv_appointment_money, tv_appointment_goods,
				tv_appointment_weight, tv_appointment_time, tv_appointment;
		LinearLayout liner_appoint,liner_graborder;
	}

}
