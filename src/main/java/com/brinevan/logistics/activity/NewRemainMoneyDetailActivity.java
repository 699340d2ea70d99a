/*
 * Fetches the balance history once on creation and shows it as an expandable list, with one group
 * per month and that month's transactions as children. getRemainMoneyDetail starts a GetDataThread
 * whose reply reaches mHandler. On success, a new MyAdapter that reads the mData field is
 * installed and every group is expanded. Tapping a child row titled "提现" opens
 * GetMoneyScheduleActivity with that row's id.
 */
package com.brinevan.logistics.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.ReaminMoneyData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;

/**
 * @Description:余额明细
 * 
 */
public class NewRemainMoneyDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tv_title_right, tv_title, tv_title_content;
	private RelativeLayout rlayout_back;
	private ExpandableListView list;
	private MyAdapter adapter;
	private GetDataThread mThread;
	private ProgressDialog mDialog;
	private ImageView iv_left;
	/**
	 * MyAdapter reads this field directly, so each new reply needs a fresh adapter.
	 */
	private ReaminMoneyData mData = new ReaminMoneyData();
	private ArrayList<ReaminMoneyData.mouthList> monthlist = new ArrayList<ReaminMoneyData.mouthList>();
	/**
	 * Scratch reference that getChildrenCount and getChildView overwrite with the list of
	 * whichever group they were last asked about; click listeners read it at tap time.
	 */
	private ArrayList<ReaminMoneyData.detailsList> detaillist = new ArrayList<ReaminMoneyData.detailsList>();

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				mData = (ReaminMoneyData) msg.obj;
				if (mData != null) {
					// A fresh adapter is built on each success because the old one offers no way
					// to take new data.
					adapter = new MyAdapter();
					list.setAdapter(adapter);
					// The count is read before any expansion, while every group of the fresh
					// adapter is collapsed, so it equals the number of months. Expanding groups
					// raises list.getCount(), hence the cached bound.
					int groupCount = list.getCount();
					for (int i = 0; i < groupCount; i++) {
						list.expandGroup(i);
					}
				} else {
					// A null reply only shows a no-data toast and leaves whatever list is shown.
					Tools.showToast(NewRemainMoneyDetailActivity.this, "暂时没有数据哟...");
				}
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				if (null != msg.obj) {
					Tools.showToast(NewRemainMoneyDetailActivity.this,
							msg.obj.toString());
				}
				break;
			default:
				dismissProgressDialog();
				if (null != msg.obj) {
					Tools.showToast(NewRemainMoneyDetailActivity.this,
							msg.obj.toString());
				}
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.activity_remain_money_detail_new);
		init();
		getRemainMoneyDetail();

	}

	private void init() {

		rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(this);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setVisibility(View.GONE);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		tv_title_right.setVisibility(View.GONE);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);

		tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		tv_title_content.setText("余额明细");

		list = (ExpandableListView) findViewById(R.id.list_money);
		// Removing the default group arrow and the dividers leaves the month header layouts to
		// carry the visuals.
		list.setGroupIndicator(null);
		list.setDivider(null);
		// Toggles the group itself and returns true, so the default handling does not toggle it a
		// second time; expanding passes false to skip the animation.
		list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@SuppressLint("NewApi")
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				GroupViewHolder tag = (GroupViewHolder) v.getTag();
				if (parent.isGroupExpanded(groupPosition)) {
					parent.collapseGroup(groupPosition);
				} else {
					parent.expandGroup(groupPosition, false);
				}
				return true;
			}
		});
	}

	/**
	 * Requests the full history, passing an empty argument to the URL builder. A running request
	 * is interrupted first, so one thread is kept.
	 */
	private void getRemainMoneyDetail() {

		if (Tools.isNetworkConnected(this)) {

			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(this, mHandler, Config.getInstance()
					.getURL_getRemainMoneyDetail(""), mData);

			showProgressDialog();
			mThread.start();

		} else {

			// With no network, the no-connection text goes to mHandler, which hides any dialog and
			// shows it as a toast.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sure:
			finish();
			break;
		// On this screen the back layout dials the service number from resources; iv_left is what
		// closes the activity.
		case R.id.rlayout_back:
			Tools.makeCall(NewRemainMoneyDetailActivity.this,
					getResources().getString(R.string.service_tel));
			break;
		case R.id.iv_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 显示进度框
	 */
	private void showProgressDialog() {

		// The dialog is created on first use and reused afterwards.
		if (mDialog == null) {

			mDialog = Tools.createProgressDialog(this);
		}

		mDialog.show();
	}

	/**
	 * 隐藏进度框
	 */
	private void dismissProgressDialog() {

		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/*
	 * 余额明细adapter
	 */
	private class MyAdapter extends BaseExpandableListAdapter {

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return mData.getMouthList().get(groupPosition).getDetailsList()
					.get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Months with a null or empty detail list get zero children. The month list itself is
			// only indexed once getGroupCount has found it non-empty.
			detaillist = mData.getMouthList().get(groupPosition)
					.getDetailsList();
			return detaillist != null && detaillist.size() > 0 ? detaillist
					.size() : 0;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup arg4) {
			ChildViewHolder holder = null;
			if (null == convertView) {
				holder = new ChildViewHolder();
				convertView = LayoutInflater.from(
						NewRemainMoneyDetailActivity.this).inflate(
						R.layout.activity_remain_money_content, null);
				holder.tv_content_money_type = (TextView) convertView
						.findViewById(R.id.tv_content_money_type);
				holder.tv_content_waybillid = (TextView) convertView
						.findViewById(R.id.tv_content_waybillid);
				holder.tv_content_money_number = (TextView) convertView
						.findViewById(R.id.tv_content_money_number);
				holder.tv_content_time = (TextView) convertView
						.findViewById(R.id.tv_content_time);
				holder.tv_content_fuhao = (TextView) convertView
						.findViewById(R.id.tv_content_fuhao);
				holder.tv_content_daofu = (TextView) convertView
						.findViewById(R.id.tv_content_daofu);
				holder.tv_content_describe = (TextView) convertView
						.findViewById(R.id.tv_content_describe);
				holder.tv_id = (TextView) convertView.findViewById(R.id.tv_id);
				holder.iv = (ImageView) convertView.findViewById(R.id.iv);
				convertView.setTag(holder);
			} else {

				holder = (ChildViewHolder) convertView.getTag();
			}

			detaillist = mData.getMouthList().get(groupPosition)
					.getDetailsList();
			holder.tv_content_money_type.setText(detaillist.get(childPosition).getTitle());// 第一行“类型”
			holder.tv_content_waybillid.setText(detaillist.get(childPosition).getDescribe());// 第二行提现id或运单号
			holder.tv_content_money_number.setText(detaillist.get(childPosition).getAmount());
			holder.tv_content_time.setText(detaillist.get(childPosition).getTime());
			holder.tv_id.setText(detaillist.get(childPosition).getId());// 提现id传下页
			// 判断第二行展示不
			if ("".equals(
					detaillist.get(childPosition).getDescribe())
					|| detaillist.get(childPosition).getDescribe() == null) {
				holder.tv_content_waybillid.setVisibility(View.GONE);
			} else {
				holder.tv_content_waybillid.setVisibility(View.VISIBLE);
			}

			// Type "10" is shown as income, a red "+"; every other type is shown as an outgoing
			// amount, a green "-".
			if ("10".equals(detaillist.get(childPosition).getType())) {
				holder.tv_content_fuhao.setText("+");
				holder.tv_content_fuhao.setTextColor(getResources().getColor(
						R.color.font_red_two));
			} else {
				holder.tv_content_fuhao.setText("-");
				holder.tv_content_fuhao.setTextColor(getResources().getColor(
						R.color.bg_green));
			}
			// The title is read back from the view so the icon and the click behaviour follow the
			// text actually shown.
			final String text = holder.tv_content_money_type.getText()
					.toString();
			if ("提现".equals(text)) {
				holder.iv.setVisibility(View.VISIBLE);
			} else {
				holder.iv.setVisibility(View.GONE);
			}
			// The id is captured from tv_id at bind time, so a tap opens the schedule for the row
			// it was bound to, even after detaillist has moved on.
			final String id = holder.tv_id.getText().toString();
			// Rebound on every bind because rows are recycled; only rows titled "提现" react to a
			// tap.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					int size = detaillist != null ? detaillist.size() : 0;
					System.out.println(size + "66666666666666666");
					if ("提现".equals(text)) {
						Intent intent = new Intent(
								NewRemainMoneyDetailActivity.this,
								GetMoneyScheduleActivity.class);
						intent.putExtra("id", id);
						startActivity(intent);
					}

				}
			});

			return convertView;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return mData.getMouthList().get(groupPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public int getGroupCount() {
			// A null or empty month list gives zero groups, so the other callbacks are never asked
			// about any position.
			return mData.getMouthList() != null
					&& mData.getMouthList().size() > 0 ? mData.getMouthList()
					.size() : 0;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean arg1, View convertView,
				ViewGroup arg3) {
			GroupViewHolder holder = null;
			if (null == convertView) {
				holder = new GroupViewHolder();
				convertView = LayoutInflater.from(
						NewRemainMoneyDetailActivity.this).inflate(
						R.layout.activity_remain_money_title, null);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(holder);
			} else {
				holder = (GroupViewHolder) convertView.getTag();
			}
			// The group header shows the month's description text.
			holder.title.setText(mData.getMouthList().get(groupPosition)
					.getMouthDesc());
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	class GroupViewHolder {
		TextView title;

	}

	class ChildViewHolder {
		TextView tv_content_money_type, tv_content_waybillid,
				tv_content_money_number, tv_content_time, tv_content_fuhao,
				tv_id;
		TextView tv_content_describe, tv_content_daofu;
		ImageView iv;

	}

}
