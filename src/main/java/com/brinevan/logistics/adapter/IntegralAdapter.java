/*
 * Supplies an expandable list in which each group is an entry of IntegralData.getData() and its
 * children are that entry's getScoreDetailed() records. Group rows show the waybill details, start
 * and end points and waybill score, and child rows show an assessment type with its points.
 * Divider views are shown or hidden by position, so the first child, the last child and the last
 * group get different separators. renovate replaces the data and redraws, and a null IntegralData
 * reports zero groups.
 */
package com.brinevan.logistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.IntegralData;

/**
 * 积分
 * 
 * 
 */
public class IntegralAdapter extends BaseExpandableListAdapter {
	private Context context;
	private IntegralData integralData;
	public IntegralAdapter(Context context, IntegralData integralData){
		this.context = context;
		this.integralData = integralData;
	}
	
	/**
	 * Accepts null, which makes the list report no groups and no children.
	 */
	public void renovate(IntegralData integralData){
		this.integralData = integralData;
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Looks the child up by group index, then child index; a null IntegralData yields null
		// instead of an exception.
		return integralData == null ? null : integralData.getData().get(groupPosition).getScoreDetailed().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Rows are inflated once and then reused through the IntegralSon holder kept in the view's
	 * tag; the divider visibility is set on every bind because a recycled row may have belonged to
	 * another position.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		IntegralSon integralSon;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_integralson, null);
			integralSon = new IntegralSon();
			integralSon.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
			integralSon.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			integralSon.v_fg = convertView.findViewById(R.id.v_fg);
			integralSon.v_fgtop = convertView.findViewById(R.id.v_fgtop);
			convertView.setTag(integralSon);
		}else{
			integralSon = (IntegralSon) convertView.getTag();
		}
		// The bottom divider is hidden on a group's last child: with 3 children, child 2 gives 2+1
		// >= 3 and hides it, while children 0 and 1 show it.
		if(childPosition+1 >= integralData.getData().get(groupPosition).getScoreDetailed().size()){
			integralSon.v_fg.setVisibility(View.GONE);
		}else{
			integralSon.v_fg.setVisibility(View.VISIBLE);
		}
		// Only the first child of each group shows the top divider, separating the children from
		// the group row above them.
		if(childPosition == 0){
			integralSon.v_fgtop.setVisibility(View.VISIBLE);
		}else{
			integralSon.v_fgtop.setVisibility(View.GONE);
		}
		
		integralSon.tv_describe.setText(integralData.getData().get(groupPosition).getScoreDetailed().get(childPosition).getAssessmentType());
		integralSon.tv_price.setText(integralData.getData().get(groupPosition).getScoreDetailed().get(childPosition).getAssessmentPoint());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Both counts fall back to 0 when no data is set, so the list requests no rows while
		// integralData is null.
		return integralData == null ? 0 : integralData.getData().get(groupPosition).getScoreDetailed().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return integralData == null ? null : integralData.getData().get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return integralData == null ? 0 : integralData.getData().size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		IntegralFather integralFather;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_integralfather, null);
			integralFather = new IntegralFather();
			integralFather.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			integralFather.tv_endaddress = (TextView) convertView.findViewById(R.id.tv_endaddress);
			integralFather.tv_startaddress = (TextView) convertView.findViewById(R.id.tv_startaddress);
			integralFather.tv_totalPoints = (TextView) convertView.findViewById(R.id.tv_totalPoints);
			integralFather.fgd = convertView.findViewById(R.id.v_fgd);
			convertView.setTag(integralFather);
		}else{
			integralFather = (IntegralFather) convertView.getTag();
		}
		
		integralFather.tv_content.setText(integralData.getData().get(groupPosition).getWaybillDetails());
		integralFather.tv_endaddress.setText(integralData.getData().get(groupPosition).getEndingPoint());
		integralFather.tv_startaddress.setText(integralData.getData().get(groupPosition).getStartingPoint());
		integralFather.tv_totalPoints.setText(integralData.getData().get(groupPosition).getWaybillScore());
		// The group divider is shown only under the last group: with 4 groups, only group 3
		// satisfies 3+1 >= 4.
		if(groupPosition+1 >= integralData.getData().size()){
			integralFather.fgd.setVisibility(View.VISIBLE);
		}else{
			integralFather.fgd.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are reported as unstable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Holds a group row's views, stored as the row's tag when it is first inflated.
	 */
	public class IntegralFather {
		private TextView tv_content;
		private TextView tv_endaddress;
		private TextView tv_startaddress;
		private TextView tv_totalPoints;
		private View fgd;
	}

	/**
	 * Holds a child row's views; v_fg is the bottom divider and v_fgtop the top one, both toggled
	 * in getChildView.
	 */
	public class IntegralSon {
		private TextView tv_describe;
		private TextView tv_price;
		private View v_fg,v_fgtop;
	}
}
