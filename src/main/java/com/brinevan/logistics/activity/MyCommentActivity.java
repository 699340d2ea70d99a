/*
 * Shows the user's rating summary and a list of individual ratings, optionally filtered by a
 * label. onCreate builds the views and then calls getComment with an empty label, which starts a
 * GetDataThread that reports back to mHandler. On success, mHandler swaps in the returned
 * CommentData, fills the score texts and rating bars, and refreshes the label and score lists that
 * both adapters read. Tapping a label fetches again with that label's id, while tapping the "all"
 * row fetches with an empty label. mDestroyed, together with onDestroy's cleanup, keeps late
 * thread results from touching the screen after teardown.
 */
package com.brinevan.logistics.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.CommentData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;

/**
 * 我的评价
 */
public class MyCommentActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private TextView tvRight;
	private TextView tvTitle;
	private RelativeLayout mBack;
	private TextView tv_comment_comapre, tv_comment_score, tv_comment_arrive_time, tv_commnet_arrive_quntity,
			tv_comment_number;
	private RatingBar rb_arrive_time, rb_arrive_quntity;
	private ListView lv_comment;
	private ProgressDialog mDialog;
	private GetDataThread mThread;
	/**
	 * Set at the start of onDestroy; the handler checks it first and drops any message that
	 * arrives afterwards.
	 */
	private boolean mDestroyed;
	String url;
	private CommentData mData = new CommentData();
	/**
	 * Shared with Gv_Adapter and Myadapter, and reassigned on each successful response; null until
	 * the first success, which both adapters treat as zero rows.
	 */
	private ArrayList<CommentData.labelList> labellist;
	private ArrayList<CommentData.scoreList> scorelist;
	private GridView gv_label;
	private LinearLayout liner_all_comment;
	private Myadapter adapter;
	private Gv_Adapter gv_adapter;
	private ImageView iv_select_comment, iv_left;
	private String[] mNames = new String[] { "好评3", "中评4", "差评4", "态度好5", "准时3",
			"安全4", "负责6", "服务好6", "服务好7" };
	/**
	 * The empty string means no label filter and is passed as-is into the URL builder.
	 */
	private String labelType = "";

	/**
	 * Every branch except success and failure, including MSG_NET_NOT_CONNECTED, falls into
	 * default, which also closes the progress dialog before toasting obj.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (mDestroyed) {
				return;
			}
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				// 请求数据成功
				dismissProgressDialog();
				System.out.println(msg.obj + "88888888888888888888888");
				// A null obj keeps the screen unchanged apart from the toast, but both adapters
				// are still notified and keep showing the previous lists.
				mData = (CommentData) msg.obj;
				if (mData == null) {
					Tools.showToast(MyCommentActivity.this, "暂时没有评分数据哟...");
				} else {
					initdata(mData);
				}
				adapter.notifyDataSetChanged();
				gv_adapter.notifyDataSetChanged();
				break;

			case ConstantsDef.HAND_GET_DATA_FAIL:
				// 请求失败
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(MyCommentActivity.this, msg.obj.toString());
				}
				break;
			default:
				// 请求失败
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(MyCommentActivity.this, msg.obj.toString());
				}
				break;
			}
		}
	};

	/**
	 * Reads the mData field rather than the parameter; the only caller passes mData, so they are
	 * the same object. An empty score string is shown as "0", and any other string is shown as
	 * received.
	 */
	private void initdata(CommentData mdata) {
		if (mData.getComprehensiveScore().equals("")) {
			tv_comment_score.setText("0");
		} else {
			if (mData.getComprehensiveScore().length() == 1) {
				tv_comment_score.setText(mData.getComprehensiveScore());
			}
			else {
				tv_comment_score.setText(mData.getComprehensiveScore());
			}
		}
		tv_comment_comapre.setText(mData.getMoreOther());
		if (mData.getTimeScore().equals("")) {
			tv_comment_arrive_time.setText("0");
		} else {
			if(mData.getTimeScore().length() == 1){
				tv_comment_arrive_time.setText(mData.getTimeScore());
			}else{
				tv_comment_arrive_time.setText(mData.getTimeScore());
			}
		}

		if (mData.getQualityScores().equals("")) {
			tv_commnet_arrive_quntity.setText("0");
		} else {
			if(mData.getQualityScores().length() == 1){
				tv_commnet_arrive_quntity.setText(mData.getQualityScores());
			}else{
				tv_commnet_arrive_quntity.setText(mData.getQualityScores());
			}
		}
		tv_comment_number.setText(mData.getAllRatedCount());
		// 空分数按0处理
		rb_arrive_time.setRating(mData.getTimeScore().equals("") ? 0
				: Float.parseFloat(mData.getTimeScore()));
		rb_arrive_quntity.setRating(mData.getQualityScores().equals("") ? 0
				: Float.parseFloat(mData.getQualityScores()));
		labellist = mData.getLabelList();
		scorelist = mData.getScoreList();
		// 评价标签
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 20;
		lp.rightMargin = 20;
		lp.topMargin = 20;
		lp.bottomMargin = 0;
		// Tags each generated label view with its index as a string. The click handler parses the
		// tag back and looks up that index in mData's current list, e.g. tag "2" selects the third
		// label's id.
		for (int i = 0; i < labellist.size(); i++) {
			TextView view = new TextView(this);
			view.setPadding(20, 5, 20, 5);
			view.setText(labellist.get(i).getLabelDesc()
					+ labellist.get(i).getLabelCount());
			view.setTextColor(Color.parseColor("#feb443"));
			view.setTag("" + i);
			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_comment));
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// A label tap clears the "all" indicator before the filtered fetch starts.
					if (iv_select_comment.isSelected()) {
						iv_select_comment.setSelected(false);
					}
					String i = (String) arg0.getTag();
					labelType = mData.getLabelList().get(Integer.parseInt(i))
							.getLabelId();
					getComment(labelType);

				}
			});

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_comment);
		initHeader();
		initview();
		getComment(labelType);
	}

	/**
	 * The flag is set first, then the worker is interrupted, queued messages are removed, and the
	 * dialog is closed before the superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		mDestroyed = true;
		if (mThread != null && mThread.isRunning()) {
			mThread.interrupt();
		}
		mThread = null;
		mHandler.removeCallbacksAndMessages(null);
		dismissProgressDialog();
		super.onDestroy();
	}

	/**
	 * Interrupts a still-running previous request before starting a new one, so repeated taps do
	 * not leave two threads posting results. When offline, no thread starts and the not-connected
	 * message carries Constants.NET_NOT_CONNECTED as obj, which the handler's default branch shows
	 * as a toast.
	 */
	private void getComment(String labelType) {

		if (Tools.isNetworkConnected(this)) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			// 获取我的评分
			mThread = new GetDataThread(MyCommentActivity.this, mHandler,
					Config.getInstance().getURL_getMyComment("", labelType),
					mData);
			showProgressDialog();
			mThread.start();
		} else {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}

	}

	private void initHeader() {
		tvRight = (TextView) findViewById(R.id.tv_title_right);
		tvRight.setVisibility(View.GONE);
		tvRight.setOnClickListener(this);

		tvTitle = (TextView) findViewById(R.id.tv_title_content);
		tvTitle.setText(getResources().getString(R.string.user_tv_33));
		mBack = (RelativeLayout) findViewById(R.id.rlayout_back);
		iv_left = (ImageView) findViewById(R.id.iv_title_left);
		iv_left.setOnClickListener(this);
	}

	private void initview() {
		tv_comment_score = (TextView) findViewById(R.id.tv_comment_score);
		tv_comment_comapre = (TextView) findViewById(R.id.tv_compare);
		rb_arrive_time = (RatingBar) findViewById(R.id.ratingbar_comment_arrive_time);
		rb_arrive_quntity = (RatingBar) findViewById(R.id.ratingbar_comment_arrive_quntity);
		tv_comment_arrive_time = (TextView) findViewById(R.id.tv_comment_arrive_time);
		tv_commnet_arrive_quntity = (TextView) findViewById(R.id.tv_comment_quntity_score);
		lv_comment = (ListView) findViewById(R.id.lv_comment);
		tv_comment_number = (TextView) findViewById(R.id.tv_comment_number);
		gv_label = (GridView) findViewById(R.id.gv_label);
		liner_all_comment = (LinearLayout) findViewById(R.id.liner_all_comment);
		iv_select_comment = (ImageView) findViewById(R.id.iv_select_comment);
		liner_all_comment.setOnClickListener(this);
		// Starts selected because the first fetch in onCreate is unfiltered.
		iv_select_comment.setSelected(true);
		adapter = new Myadapter();
		gv_adapter = new Gv_Adapter();
		lv_comment.setAdapter(adapter);
		gv_label.setAdapter(gv_adapter);
		gv_label.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (iv_select_comment.isSelected()) {
					iv_select_comment.setSelected(false);
				}
				// Grid positions match labellist from the last response, read at tap time.
				labelType = labellist.get(position).getLabelId();
				getComment(labelType);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both branches do the same thing: reselect the indicator and refetch with no label
		// filter.
		case R.id.liner_all_comment:// 全部评论
			if (iv_select_comment.isSelected()) {
				iv_select_comment.setSelected(true);
				getComment("");
			} else {
				iv_select_comment.setSelected(true);
				getComment("");
			}
			break;
		case R.id.iv_title_left:
			finish();
			break;
		}
	}

	// 标签列表适配器
	private class Gv_Adapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns 0 while labellist is null or empty, so getView is only asked for positions
			// inside the current list.
			return (labellist != null && labellist.size() > 0) ? labellist
					.size() : 0;

		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Gv_Holer holder;
			if (convertView == null) {
				holder = new Gv_Holer();
				convertView = LayoutInflater.from(MyCommentActivity.this)
						.inflate(R.layout.label_textview, null);
				holder.tv_label = (TextView) convertView
						.findViewById(R.id.tv_label);
				convertView.setTag(holder);

			} else {
				holder = (Gv_Holer) convertView.getTag();
			}
			// Each cell shows the label description immediately followed by its count.
			holder.tv_label.setText(labellist.get(position).getLabelDesc()
					+ labellist.get(position).getLabelCount());
			return convertView;
		}

	}

	class Gv_Holer {
		TextView tv_label;
	}

	private class Myadapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns 0 while scorelist is null, which keeps getView from reading scorelist before
			// the first successful response.
			return (scorelist != null && scorelist.size() > 0) ? scorelist
					.size() : 0;

		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(MyCommentActivity.this)
						.inflate(R.layout.item_comment, null);
				holder.tv_person_phone = (TextView) convertView
						.findViewById(R.id.tv_person_phone);
				holder.tv_comment_time = (TextView) convertView
						.findViewById(R.id.tv_comment_time);
				holder.tv_comment_detail_time = (TextView) convertView
						.findViewById(R.id.tv_comment_detail_time);
				holder.rb_comment = (RatingBar) convertView
						.findViewById(R.id.ratingbar_comment);
				holder.tv_comment_detail_score = (TextView) convertView
						.findViewById(R.id.tv_comment_detail_score);
				holder.tv_comment_content = (TextView) convertView
						.findViewById(R.id.tv_comment_detail_content);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_person_phone.setText(scorelist.get(position)
					.getUserName());
			holder.tv_comment_time.setText(scorelist.get(position)
					.getScoreDate());
			holder.tv_comment_content.setText(scorelist.get(position)
					.getRemark());
			String  mark= scorelist.get(position).getMark();
			// An empty mark gives 0 stars, and any other value is parsed as a float. Because
			// length() is never negative, the first branch always runs and shows the raw mark
			// text.
			float startnum="".equals(mark) ? 0 : Float.parseFloat(mark);
			if(mark.length()>=0){
				holder.tv_comment_detail_score.setText(scorelist.get(position).getMark());
			}
			else if("".equals(mark)){
				holder.tv_comment_detail_score.setText(scorelist.get(position).getMark());
			}
			else{
				holder.tv_comment_detail_score.setText(scorelist.get(position).getMark());
			}
			
			holder.rb_comment.setRating(startnum);
			return convertView;
		}

	}

	class ViewHolder {
		TextView tv_person_phone;
		TextView tv_comment_time;
		TextView tv_comment_detail_time;
		RatingBar rb_comment;
		TextView tv_comment_detail_score;
		TextView tv_comment_content;
	}

	/**
	 * Creates the dialog once and reuses that same instance for every later request.
	 */
	private void showProgressDialog() {
		if (mDialog == null) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.show();
	}

	/**
	 * Does nothing if no request has ever shown the dialog.
	 */
	private void dismissProgressDialog() {

		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

}
