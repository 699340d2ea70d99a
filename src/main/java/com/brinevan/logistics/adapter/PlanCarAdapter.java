/*
 * Lists cars for planning and keeps a per-car selection flag that starts from each car's isCheck
 * value and is toggled by tapping a row. Each row shows a size label from the info code, a
 * selectable badge, load and length with their units, the driver's name and phone, and a status
 * label. A row's check image is shown only when the flag is set and the car counts as selectable.
 * A car with isChange "0" cannot be toggled and only triggers a toast. Callers read the resulting
 * flags back through getData.
 */
package com.brinevan.logistics.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.PlanCarData;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;

public class PlanCarAdapter extends BaseAdapter
{
	private LayoutInflater mLInflater;
	private ArrayList<PlanCarData.Cars> mData;
	

	/**
	 * Each car's flag is seeded from isCheck before the first draw, so the check images start from
	 * server state.
	 */
	public PlanCarAdapter(LayoutInflater inflater , ArrayList<PlanCarData.Cars> data)
	{
		mLInflater = inflater;
		mData = data;
		if(mData!=null){
			setData(mData);
		}
	}
	
	public void reSetData(ArrayList<PlanCarData.Cars> data){
		mData = data;
		if(mData!=null){
			setData(mData);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * A flag becomes true only where isCheck is exactly "1", and null or any other value gives
	 * false; for example, isCheck values "1", "0" and null give true, false and false. The loop
	 * counts from the argument but reads mData, so both callers pass mData itself.
	 */
	public void setData(ArrayList<PlanCarData.Cars> Data){
		int num = Data.size();
		for (int i = 0; i < num; i++) {
			if("1".equals(mData.get(i).getIsCheck())){
				mData.get(i).setFlag(true);
			}else{
				mData.get(i).setFlag(false);
			}
		}
	}

	public ArrayList<PlanCarData.Cars> getData()
	{
		return mData;
	}

	public int getCount()
	{
		return mData == null ? 0 : mData.size();
	}

	public Object getItem(int position)
	{
		return mData.get( position );
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(final int position , View convertView , ViewGroup parent)
	{
		ViewHolder vh;
		
		if (convertView == null)
		{
			vh = new ViewHolder();
			convertView = mLInflater.inflate( R.layout.activity_plancar_item , null );
			
			vh.TV_lanban = (TextView) convertView.findViewById( R.id.lanban );
			vh.TV_CarName = (TextView) convertView.findViewById( R.id.car_number );
			vh.isSelectable = (TextView) convertView.findViewById( R.id.isSelectable );
			vh.TV_zaiZhong = (TextView) convertView.findViewById( R.id.car_load );
			vh.TV_carlength = (TextView) convertView.findViewById( R.id.car_length );
			vh.TV_name = (TextView) convertView.findViewById( R.id.tv_name );
			vh.TV_phone = (TextView) convertView.findViewById( R.id.tv_phone );
			vh.mImg = (ImageView) convertView.findViewById( R.id.img_view );
			vh.mLayout = (LinearLayout) convertView.findViewById( R.id.all_layout );
			// The tag is set before TV_stutas is looked up. This works because the holder object
			// itself is stored, and its field is filled right afterwards.
			convertView.setTag( vh );
			
			vh.TV_stutas = (TextView) convertView.findViewById(R.id.tv_stutas);
			
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		
		
		// Any exception raised while binding is caught and ignored, so the row keeps whatever was
		// set before the failure, and a listener from an earlier bind may stay attached.
		try{

			 // Only "10" and "30" set the label. Any other value clears it.
			 if("10".equals(mData.get(position).getInfo())){
			   vh.TV_lanban.setText("大型");	
			 }
			 
			 if(!"10".equals(mData.get(position).getInfo()) && !"30".equals(mData.get(position).getInfo())){
				   vh.TV_lanban.setText("");
			 }
			 if("30".equals(mData.get(position).getInfo())){
				   vh.TV_lanban.setText("小型");	
				 }
			
			 
				// Only "0" marks a car as not selectable; null or any other value shows the green
				// 可选 badge.
				if("0".equals(mData.get(position).getIsSelectable())){
						 vh.isSelectable.setBackgroundResource(R.drawable.anniu6);
						 vh.isSelectable.setTextColor(convertView.getResources().getColor(R.color.bg_orange));
						 vh.isSelectable.setText("不可选");
				 }else{
						 vh.isSelectable.setBackgroundResource(R.drawable.anniu8);
						 vh.isSelectable.setTextColor(convertView.getResources().getColor(R.color.bk_green));
						 vh.isSelectable.setText("可选");
				 }
			 
			 vh.TV_CarName.setText(mData.get(position).getNumber());
			 // The value is concatenated straight into the text, so a null load or length appears
			 // as "null" followed by the unit.
			 vh.TV_zaiZhong.setText(mData.get(position).getLoad()+"吨");
			 vh.TV_carlength.setText(mData.get(position).getLength()+"米");
			 vh.TV_name.setText(mData.get(position).getName());
			 vh.TV_phone.setText(mData.get(position).getMobile());
			 
			 // Status "20" and status "10" get fixed labels. Any other code is shown raw in
			 // parentheses, so "30" becomes "(30)".
			 if("20".equals(mData.get(position).getStatus())){
				 vh.TV_stutas.setText("(空闲)");
			 }else if("10".equals(mData.get(position).getStatus())){
				 vh.TV_stutas.setText("(忙碌)");
			 }else{
				 vh.TV_stutas.setText("("+mData.get(position).getStatus()+")");
			 }
			 
			 // The checked image needs the flag and an isSelectable value of "1" or null, so a
			 // flagged car whose isSelectable is "0" still looks unchecked.
			 if (mData.get(position).getFlag()&&("1".equals(mData.get(position).getIsSelectable())||mData.get(position).getIsSelectable()==null)) {
					vh.mImg.setBackgroundResource(R.drawable.select_up);
				} else {
					vh.mImg.setBackgroundResource(R.drawable.select_down);
				}
			 
			 
			 
			vh.mLayout.setOnClickListener(new View.OnClickListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					// isChange "0" blocks any change and shows only a toast. Every other value,
					// including null, falls through to the toggle.
					if("0".equals(mData.get(position).getIsChange())){
						Tools.showToast(mLInflater.getContext(), mLInflater.getContext().getResources().getString(R.string.cars_cannot_plan));
					}else{
						// A car that is not selectable is always reset to false, so tapping it can
						// never check it, while a selectable car flips its flag. For example, flag
						// false with isSelectable null becomes true, and tapping again makes it
						// false.
						if (mData.get(position).getFlag()||!("1".equals(mData.get(position).getIsSelectable())||mData.get(position).getIsSelectable()==null)) {
							mData.get(position).setFlag(false);
						} else {
							mData.get(position).setFlag(true);
						}
						// Redrawing the whole list makes the check image reflect the updated flag.
						notifyDataSetChanged();
					}
				}
			});
		 
		 }catch(Exception e){}
		
		 
		return convertView;
	}
	
	public  class ViewHolder
	{
		//车牌号
		TextView TV_CarName;
		//车长
		TextView TV_carlength;
		//载重
		TextView TV_zaiZhong;
		//司机姓名
		TextView TV_name;
		//手机号码
		TextView  TV_phone;
		//是否可选
		TextView isSelectable;
		//车型 大型或者小型
		TextView TV_lanban;
		//状态 空闲或者忙碌
		TextView TV_stutas;
		
		ImageView mImg;

		LinearLayout mLayout;
	}
	
}
