/*
 * Shows a vehicle's delivery progress as a vertical timeline of steps, each with a point, a
 * connecting line, a time and sometimes a photo. A fetch starts from getData, the broadcast
 * receiver or onActivityResult, all of which call loadData; it runs a GetDataThread whose result
 * reaches mHandler and, on success, replaces mData and calls updateView, which finishes with
 * changeHeight. The host activity must be a CarDetailActivity, because the ids, car name, phone
 * number and progress dialog are all read from it by cast. initView must run before any update,
 * since it binds every view field that updateView, the list builders and onClick read. The
 * broadcast receiver is registered when the view is built and unregistered in onDestroy.
 */
package com.brinevan.logistics.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.activity.CarDetailActivity;
import com.brinevan.logistics.activity.ImageListActivity;
import com.brinevan.logistics.activity.LoadActivity;
import com.brinevan.logistics.activity.LogisticsSteel;
import com.brinevan.logistics.activity.PhotoActivity;
import com.brinevan.logistics.data.GetCarStatusData;
import com.brinevan.logistics.data.ThInfoData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.RoundCornerImageView;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.DisplayUtil;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the click listener itself, so one onClick serves every photo view and the phone icon,
 * choosing the action by view id.
 */
public class CarStatusFragment extends BaseFragment implements View.OnClickListener{
	private static final String TAG = "CarStatusFragment";
	private static final boolean DEBUG = LogisticsSteel.GLOBAL_DEBUG;
	
	/**
	 * Passed only as the request code to startActivityForResult; onActivityResult ignores both
	 * codes, so this value selects nothing.
	 */
	private static final int RESULT_OK = 0;
	
	private View layout1, layout2, layout3, layout4, layout5, layout6, layout7,layout8;
	private LinearLayout layout_time_3, layout_time_4, layout_time_5,
			layout_time_6, layout_time_7, layout_time_8;
	private RelativeLayout la7;
	private ImageView line2, line3, line4, line5,
			line6,line7, line8;
	private SmartImageView img3, img4, img5, img6, img7,vimg3, vimg4, vimg5, vimg6, vimg7;
	private RoundCornerImageView img8, iv_photo_8_1;
	private SmartImageView  vimg8;
	
	private ImageView pointIV1, pointIV2, pointIV3, pointIV4, pointIV5, pointIV6,
			pointIV7, pointIV8, evaluateIV;
	private TextView statusTV1, statusTV2, statusTV3, statusTV4, statusTV5,
			statusTV6, statusTV7, statusTV8, evaluateTV;
	private TextView timeD1, timeH1, timeD2, timeH2, timeD3, timeH3, timeD4,
			timeH4, timeD5, timeH5, timeD6, timeH6, timeD7, timeH7, timeD8,
			timeH8;
	
	/**
	 * updateView refills these lists from this instance's views before use.
	 */
	private List<View> mViews;
	private List<ImageView> mImageViews;
	/**
	 * Created eagerly and refilled by initIVList with the lines of steps 2 to 6 and step 8; line7
	 * is not in it.
	 */
	private List<ImageView> mImageLineViews=new ArrayList<ImageView>();
	private List<TextView> mTextViews;
	
	private int[] i;
	/**
	 * Number of timeline steps that setIVColor walks; each list built by the init*List methods
	 * holds seven entries for steps 1 to 6 and step 8, so list index 6 is step 8.
	 */
	private static final int COUNT = 7;
	private TextView carDetail,carUser;
	private TextView ordersuccer;
	private TextView orderNum;
	private TextView tv_total_number;
	private String tranOrderId;
	private String loadingBillId;
	private String carId;
	
	/**
	 * Starts empty and is handed to GetDataThread; on success it is replaced by the object in the
	 * success message.
	 */
	private GetCarStatusData mData = new GetCarStatusData();
	
	Integer in = null;
	private GetDataThread mThread;
	
	private boolean flag = false;
	
	/**
	 * Created without a Looper, so it runs on the thread that builds the fragment. Success stores
	 * the fetched data and refreshes the screen. The failure branch and the default branch, which
	 * also gets MSG_NET_NOT_CONNECTED from loadData, only close the dialog and toast msg.obj when
	 * it is present.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				flag = true;
				dismissProgressDialog();
				mData = (GetCarStatusData) msg.obj;
				// A result can arrive after the fragment has left its activity, and updateView
				// casts getActivity() and reads its resources, so it is skipped then.
				if (getActivity() != null)
					updateView();
				break;

			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				if (msg.obj != null)
					Tools.showToast(getActivity(), msg.obj.toString());
				break;
			default:
				dismissProgressDialog();
				if (msg.obj != null)
					Tools.showToast(getActivity(), msg.obj.toString());
				break;
			}
		};
	};
	
	/**
	 * Reads the ids from the host before binding the views, because initView(View) writes the
	 * order number from wayBillId.
	 */
	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_car_status, null);
		tranOrderId = ((CarDetailActivity) getActivity()).tranOrderId;
		loadingBillId = ((CarDetailActivity) getActivity()).loadingBillId;
		carId = ((CarDetailActivity) getActivity()).carId;
		initView(v);
		return v;
	}
	/**
	 * Left empty. Data is fetched only when getData, the broadcast or onActivityResult calls
	 * loadData.
	 */
	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {
		
	}
	/**
	 * Binds every field by id. updateView and onClick rely on this having run, since they
	 * dereference these fields without checks.
	 */
	private void initView(View v) {
		layout1 = v.findViewById(R.id.layout_1);
		layout2 = v.findViewById(R.id.layout_2);
		layout3 = v.findViewById(R.id.layout_3);
		layout4 = v.findViewById(R.id.layout_4);
		layout5 = v.findViewById(R.id.layout_5);
		layout6 = v.findViewById(R.id.layout_6);
		layout7 = v.findViewById(R.id.layout_7);
		layout8 = v.findViewById(R.id.layout_8);
		la7=(RelativeLayout) v.findViewById(R.id.la7);

		pointIV1 = (ImageView) v.findViewById(R.id.iv_point_1);
		pointIV2 = (ImageView) v.findViewById(R.id.iv_point_2);
		pointIV3 = (ImageView) v.findViewById(R.id.iv_point_3);
		pointIV4 = (ImageView) v.findViewById(R.id.iv_point_4);
		pointIV5 = (ImageView) v.findViewById(R.id.iv_point_5);
		pointIV6 = (ImageView) v.findViewById(R.id.iv_point_6);
		pointIV7 = (ImageView) v.findViewById(R.id.iv_point_7);
		pointIV8 = (ImageView) v.findViewById(R.id.iv_point_8);

		line2 = (ImageView) v.findViewById(R.id.line_2);
		line3 = (ImageView) v.findViewById(R.id.line_3);
		line4 = (ImageView) v.findViewById(R.id.line_4);
		line5 = (ImageView) v.findViewById(R.id.line_5);
		line6 = (ImageView) v.findViewById(R.id.line_6);
		line7 = (ImageView) v.findViewById(R.id.line_7_0);
		line8 = (ImageView) v.findViewById(R.id.line_8);
		


		statusTV1 = (TextView) v.findViewById(R.id.tv_status_1);
		statusTV2 = (TextView) v.findViewById(R.id.tv_status_2);
		statusTV3 = (TextView) v.findViewById(R.id.tv_status_3);
		statusTV4 = (TextView) v.findViewById(R.id.tv_status_4);
		statusTV5 = (TextView) v.findViewById(R.id.tv_status_5);
		statusTV6 = (TextView) v.findViewById(R.id.tv_status_6);
		statusTV7 = (TextView) v.findViewById(R.id.tv_status_7);
		statusTV8 = (TextView) v.findViewById(R.id.tv_status_8);
		tv_total_number = (TextView) v.findViewById(R.id.tv_total_number);

		evaluateTV = (TextView) v.findViewById(R.id.tv_evaluate);
		evaluateIV = (ImageView) v.findViewById(R.id.iv_evaluate);

		timeD1 = (TextView) v.findViewById(R.id.tv_time_1_d);
		timeH1 = (TextView) v.findViewById(R.id.tv_time_1_h);
		timeD2 = (TextView) v.findViewById(R.id.tv_time_2_d);
		timeH2 = (TextView) v.findViewById(R.id.tv_time_2_h);
		timeD3 = (TextView) v.findViewById(R.id.tv_time_3_d);
		timeH3 = (TextView) v.findViewById(R.id.tv_time_3_h);
		timeD4 = (TextView) v.findViewById(R.id.tv_time_4_d);
		timeH4 = (TextView) v.findViewById(R.id.tv_time_4_h);
		timeD5 = (TextView) v.findViewById(R.id.tv_time_5_d);
		timeH5 = (TextView) v.findViewById(R.id.tv_time_5_h);
		timeD6 = (TextView) v.findViewById(R.id.tv_time_6_d);
		timeH6 = (TextView) v.findViewById(R.id.tv_time_6_h);
		timeD7 = (TextView) v.findViewById(R.id.tv_time_7_d);
		timeH7 = (TextView) v.findViewById(R.id.tv_time_7_h);
		timeD8 = (TextView) v.findViewById(R.id.tv_time_8_d);
		timeH8 = (TextView) v.findViewById(R.id.tv_time_8_h);

		img3 = (SmartImageView) v.findViewById(R.id.iv_photo_3);
		img4 = (SmartImageView) v.findViewById(R.id.iv_photo_4);
		img5 = (SmartImageView) v.findViewById(R.id.iv_photo_5);
		img6 = (SmartImageView) v.findViewById(R.id.iv_photo_6);
		img7 = (SmartImageView) v.findViewById(R.id.iv_photo_7_0);
		img8 = (RoundCornerImageView) v.findViewById(R.id.iv_photo_8);
		iv_photo_8_1= (RoundCornerImageView) v.findViewById(R.id.iv_photo_8_1);
		vimg3 = (SmartImageView) v.findViewById(R.id.v_photo_3);
		vimg4 = (SmartImageView) v.findViewById(R.id.v_photo_4);
		vimg5 = (SmartImageView) v.findViewById(R.id.v_photo_5);
		vimg6 = (SmartImageView) v.findViewById(R.id.v_photo_6);
		vimg7 = (SmartImageView) v.findViewById(R.id.v_photo_7_0);
		vimg8 = (SmartImageView) v.findViewById(R.id.v_photo_8);
		// The v-photo views start hidden. setSmartImageView receives them but changes only the
		// visibility of the img view it is given.
		vimg3.setVisibility(View.GONE);
		vimg4.setVisibility(View.GONE);
		vimg5.setVisibility(View.GONE);
		vimg6.setVisibility(View.GONE);
		vimg7.setVisibility(View.GONE);
		vimg8.setVisibility(View.GONE);
		// The field is declared further down. Its value labels the order and is sent as the
		// waybillId extra to ImageListActivity.
		wayBillId=((CarDetailActivity) getActivity()).wayBillId;
		ordersuccer=(TextView) v.findViewById(R.id.ordersuccer);
		orderNum=(TextView) v.findViewById(R.id.orderNum);
		orderNum.setText("订单编号:"+wayBillId);
		
		layout_time_3 = (LinearLayout) v.findViewById(R.id.layout_time_3);
		layout_time_4 = (LinearLayout) v.findViewById(R.id.layout_time_4);
		layout_time_5 = (LinearLayout) v.findViewById(R.id.layout_time_5);
		layout_time_6 = (LinearLayout) v.findViewById(R.id.layout_time_6);
		layout_time_7 = (LinearLayout) v.findViewById(R.id.layout_time_7);
		layout_time_8 = (LinearLayout) v.findViewById(R.id.layout_time_8);
		
		img3.setOnClickListener(this);
		img4.setOnClickListener(this);
		img5.setOnClickListener(this);
		img6.setOnClickListener(this);
		img7.setOnClickListener(this);
		img8.setOnClickListener(this);
		iv_photo_8_1.setOnClickListener(this);
		
		vimg3.setOnClickListener(this);
		vimg4.setOnClickListener(this);
		vimg5.setOnClickListener(this);
		vimg6.setOnClickListener(this);
		vimg7.setOnClickListener(this);
		vimg8.setOnClickListener(this);

		carDetail=(TextView) v.findViewById(R.id.tv_car_detail);
		carUser=(TextView) v.findViewById(R.id.tv_car_user);
		ImageView makePhone=(ImageView) v.findViewById(R.id.iv_make_phone);
		makePhone.setOnClickListener(this);
		// Each call registers finishReceiver on the host activity, and onDestroy unregisters it. A
		// matching broadcast triggers loadData.
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.brinevan.logistics.carstatus.broadcast");
		getActivity().registerReceiver(finishReceiver, mFilter);
	}
	/**
	 * Maps the status code to how many timeline points are lit: "0"→1, "9"→2, "10"→3, "20"→4,
	 * "30"→5, "40"→6, "50"→7. For example, "30" lights points 1 to 5 and sets the stage label. An
	 * unknown code leaves the points and label as they were, but the photos, times and line
	 * heights below are refreshed for every status.
	 */
	private void updateView() {
		String status = mData.getCurrStatus();
		// The three lists are rebuilt before setIVColor reads them, so they always match the views
		// bound in initView.
		initIVList();
		initTVList();
		initViewList();

		if ("0".equals(status)) {
			setIVColor(1);
			setTVColor(1);
			setVisiable(1);
			ordersuccer.setText("待运输");
		} else if ("9".equals(status)) {
			setIVColor(2);
			setTVColor(2);
			setVisiable(2);
			setSmartImageView(2, img3,vimg3, mData.getArriveCkImg());
			ordersuccer.setText("待装车");
		} else if ("10".equals(status)) {
			setIVColor(3);
			setTVColor(3);
			setVisiable(3);
			ordersuccer.setText("到达仓库");
		} else if ("20".equals(status)) {
			setIVColor(4);
			setTVColor(4);
			setVisiable(4);
			ordersuccer.setText("提货完成");
		} else if ("30".equals(status)) {
			setIVColor(5);
			setTVColor(5);
			setVisiable(5);
			ordersuccer.setText("到达卸货点");
		} else if ("40".equals(status)) {
			setIVColor(6);
			setTVColor(6);
			setVisiable(6);
			ordersuccer.setText("卸货完成");
			// TextUtils.isEmpty already covers both null and "". Step 7's line turns orange only
			// when an unload photo exists at status "40".
			if (!TextUtils.isEmpty(mData.getWaitUnloadImg()) && !"".equals(mData.getWaitUnloadImg())) {
				line7.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_orange));
			}
		} else if ("50".equals(status)) {
			setIVColor(7);
			setTVColor(7);
			setVisiable(7);
			ordersuccer.setText("电子返单");
		}
		// The photos of steps 3 to 6 are refreshed whatever the status, so at status "9" img3 is
		// set twice with the same URL.
		setSmartImageView(2, img3,vimg3, mData.getArriveCkImg());
		setSmartImageView(3, img4,vimg4, mData.getLoadImg());
		setSmartImageView(4, img5,vimg5, mData.getTransitImg());
		setSmartImageView(5, img6,vimg6 ,mData.getWaitUnloadImg());
		tv_total_number.setText("共"+mData.getFdFileList().size()+"张");
		// The return file list must not be null here, because size() is called directly. With one
		// file img8 is set and iv_photo_8_1 is hidden. With two or
		// more, the last file goes to img8 and the one before it to iv_photo_8_1. For example,
		// with 5 files they are indices 4 and 3.
		if (mData.getFdFileList().size()==1) {
			setSmartImageView(6, img8,vimg8, mData.getFdFileList().get(0).getFilepath());
			// Passing "" makes setSmartImageView hide iv_photo_8_1, so a single file shows one
			// thumbnail.
			setSmartImageView(7, iv_photo_8_1,vimg8, "");
		}else if(mData.getFdFileList().size() >= 2){
			int i = mData.getFdFileList().size() - 1;
			int j = mData.getFdFileList().size() - 2;
			setSmartImageView(6, img8,vimg8, mData.getFdFileList().get(i).getFilepath());
			setSmartImageView(7, iv_photo_8_1,vimg8, mData.getFdFileList().get(j).getFilepath());
		}else{
			setSmartImageView(6, img8,vimg8, "");
			setSmartImageView(7, iv_photo_8_1,vimg8, "");
		}

		// splitTime needs a non-null string. A value with exactly one space such as "A B" gives
		// day "A" and hour "B"; any other shape gives two blanks.
		String time1[] = splitTime(mData.getOrderTime());
		timeD1.setText(time1[0]);
		timeH1.setText(time1[1]);

		String time2[] = splitTime(mData.getWaitLoadTime());
		timeD2.setText(time2[0]);
		timeH2.setText(time2[1]);

		String time3[] = splitTime(mData.getArriveCkTime());
		timeD3.setText(time3[0]);
		timeH3.setText(time3[1]);

		String time4[] = splitTime(mData.getLoadTime());
		timeD4.setText(time4[0]);
		timeH4.setText(time4[1]);

		String time5[] = splitTime(mData.getTransitTime());
		timeD5.setText(time5[0]);
		timeH5.setText(time5[1]);

		String time6[] = splitTime(mData.getWaitUnloadTime());
		timeD6.setText(time6[0]);
		timeH6.setText(time6[1]);

		// The step-8 time is written only when present, so otherwise the two text views keep their
		// current text.
		if (!TextUtils.isEmpty(mData.getFdTime()) && !"".equals(mData.getFdTime())) {
			String time8[] = splitTime(mData.getFdTime());
			timeD8.setText(time8[0]);
			timeH8.setText(time8[1]);
		}
		// The car name and user come from the host activity, not from the fetched data.
		carDetail.setText(((CarDetailActivity) getActivity()).carName);
		carUser.setText(((CarDetailActivity) getActivity()).carUserName);
		// Runs last so the line heights follow the photo and time values of the data just shown.
		changeHeight();
	}

	/**
	 * Makes a new list on every call, so the size check always passes and the list is refilled.
	 * Index i holds the point of step i+1 for i 0 to 5, and index 6 holds step 8.
	 */
	private void initIVList() {
		mImageViews = new ArrayList<ImageView>();
		if (mImageViews.size() != COUNT) {
			mImageViews.clear();
			mImageViews.add(pointIV1);
			mImageViews.add(pointIV2);
			mImageViews.add(pointIV3);
			mImageViews.add(pointIV4);
			mImageViews.add(pointIV5);
			mImageViews.add(pointIV6);
			mImageViews.add(pointIV8);
			mImageLineViews.clear();
			mImageLineViews.add(line2);
			mImageLineViews.add(line3);
			mImageLineViews.add(line4);
			mImageLineViews.add(line5);
			mImageLineViews.add(line6);
			mImageLineViews.add(line8);
		}
	}

	/**
	 * Same order as the point list. onClick reads indices 2 to 6 for LoadActivity titles, so a
	 * v-photo tap before the first successful update would dereference a null list.
	 */
	private void initTVList() {
		mTextViews = new ArrayList<TextView>();
		if (mTextViews.size() != COUNT) {
			mTextViews.clear();
			mTextViews.add(statusTV1);
			mTextViews.add(statusTV2);
			mTextViews.add(statusTV3);
			mTextViews.add(statusTV4);
			mTextViews.add(statusTV5);
			mTextViews.add(statusTV6);
			mTextViews.add(statusTV8);
		}
	}

	/**
	 * Same step order as the other two lists: layouts 1 to 6, then layout 8.
	 */
	private void initViewList() {
		mViews = new ArrayList<View>();
		if (mViews.size() != COUNT) {
			mViews.clear();
			mViews.add(layout1);
			mViews.add(layout2);
			mViews.add(layout3);
			mViews.add(layout4);
			mViews.add(layout5);
			mViews.add(layout6);
			mViews.add(layout8);
		}
	}

	/**
	 * Points 1 to status get the orange drawable and the rest gray. For example, setIVColor(3)
	 * makes indices 0 to 2 orange and 3 to 6 gray. Any value of 7 or more lights all seven.
	 */
	private void setIVColor(int status) {
		for (int i = 1; i <= COUNT; i++) {
			if (i <= status)
				mImageViews.get(i - 1).setImageResource(R.drawable.orange_point);
			else
				mImageViews.get(i - 1).setImageResource(R.drawable.gray_point);
		}
	}

	private void setTVColor(int status) {
		for (int i = 1; i <= COUNT; i++) {
		}
	}
	private void setVisiable(int status) {
	}

	/**
	 * Changes only img. A non-empty url shows it and loads Config.PIC_DOMAIN + url, so url is a
	 * path relative to that domain. A null or empty url hides it, and a hidden view cannot be
	 * tapped.
	 */
	private void setSmartImageView(int index, SmartImageView img, SmartImageView vimg,String url) {
		if(DEBUG)Log.d(TAG, "setSmartImageView="+url);
		if (!TextUtils.isEmpty(url) && !"".equals(url)) {
			img.setVisibility(View.VISIBLE);
			img.setImageUrl(Config.PIC_DOMAIN + url);
		} else {
			img.setVisibility(View.GONE);
		}
	}


	/**
	 * For steps 3 to 6, the line height depends on photo and time. Photo with time non-empty gives
	 * 125 with the time row shown. Photo with time "" gives 110 with the time row hidden. No photo
	 * with time not "" gives 55 with the time row shown. No photo with time "" changes nothing. A
	 * null time counts as present, because "".equals(null) is false.
	 */
	private void changeHeight(){
		new DisplayUtil();
		int mHeight=DisplayUtil.dip2px(getActivity(), 125);
		int mTime=DisplayUtil.dip2px(getActivity(), 55);
		int mMid=DisplayUtil.dip2px(getActivity(), 110);
		//第3项
		if((!TextUtils.isEmpty(mData.getArriveCkImg()) && !"".equals(mData.getArriveCkImg())) || "".equals(mData.getArriveCkTime())){
			if(!"".equals(mData.getArriveCkImg()) && !TextUtils.isEmpty(mData.getArriveCkImg()) && !"".equals(mData.getArriveCkTime())){
				layout_time_3.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams relaParams=(RelativeLayout.LayoutParams) line3.getLayoutParams();
				relaParams.height = mHeight;
				line3.setLayoutParams(relaParams);
			}else if(!"".equals(mData.getArriveCkImg()) && !TextUtils.isEmpty(mData.getArriveCkImg()) && "".equals(mData.getArriveCkTime())){
				layout_time_3.setVisibility(View.GONE);
				RelativeLayout.LayoutParams relaParams=(RelativeLayout.LayoutParams) line3.getLayoutParams();
				relaParams.height = mMid;
				line3.setLayoutParams(relaParams);
			}
		}else{
			layout_time_3.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams relaParams=(RelativeLayout.LayoutParams) line3.getLayoutParams();
			relaParams.height = mTime;
			line3.setLayoutParams(relaParams);
		}
		
		//第4项
		if((!TextUtils.isEmpty(mData.getLoadImg()) && !"".equals(mData.getLoadImg())) || "".equals(mData.getLoadTime())){
			if(!"".equals(mData.getLoadImg()) && !TextUtils.isEmpty(mData.getLoadImg()) && !"".equals(mData.getLoadTime())){
				layout_time_4.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams relaParams=(RelativeLayout.LayoutParams) line4.getLayoutParams();
				relaParams.height = mHeight;
				line4.setLayoutParams(relaParams);
			}else if(!"".equals(mData.getLoadImg()) && !TextUtils.isEmpty(mData.getLoadImg()) && "".equals(mData.getLoadTime())){
				layout_time_4.setVisibility(View.GONE);
				RelativeLayout.LayoutParams relaParams=(RelativeLayout.LayoutParams) line4.getLayoutParams();
				relaParams.height = mMid;
				line4.setLayoutParams(relaParams);
			}
		}else{
			layout_time_4.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams relaParams=(RelativeLayout.LayoutParams) line4.getLayoutParams();
			relaParams.height = mTime;
			line4.setLayoutParams(relaParams);
		}
		
		//第5项
		if((!TextUtils.isEmpty(mData.getTransitImg()) && !"".equals(mData.getTransitImg())) || "".equals(mData.getTransitTime())){
			if(!"".equals(mData.getTransitImg()) && !TextUtils.isEmpty(mData.getTransitImg()) && !"".equals(mData.getTransitTime())){
				layout_time_5.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams relaParams=(RelativeLayout.LayoutParams) line5.getLayoutParams();
				relaParams.height = mHeight;
				line5.setLayoutParams(relaParams);
			}else if(!"".equals(mData.getTransitImg()) && !TextUtils.isEmpty(mData.getTransitImg()) && "".equals(mData.getTransitTime())){
				layout_time_5.setVisibility(View.GONE);
				RelativeLayout.LayoutParams relaParams=(RelativeLayout.LayoutParams) line5.getLayoutParams();
				relaParams.height = mMid;
				line5.setLayoutParams(relaParams);
			}
		}else{
			layout_time_5.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams relaParams=(RelativeLayout.LayoutParams) line5.getLayoutParams();
			relaParams.height = mTime;
			line5.setLayoutParams(relaParams);
		}
		
		//第6项
		if((!TextUtils.isEmpty(mData.getWaitUnloadImg()) && !"".equals(mData.getWaitUnloadImg())) || "".equals(mData.getWaitUnloadTime())){
			if(!"".equals(mData.getWaitUnloadImg()) && !TextUtils.isEmpty(mData.getWaitUnloadImg()) && !"".equals(mData.getWaitUnloadTime())){
				layout_time_6.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams relaParams=(RelativeLayout.LayoutParams) line6.getLayoutParams();
				relaParams.height = mHeight;
				line6.setLayoutParams(relaParams);
			}else if(!"".equals(mData.getWaitUnloadImg()) && !TextUtils.isEmpty(mData.getWaitUnloadImg()) && "".equals(mData.getWaitUnloadTime())){
				layout_time_6.setVisibility(View.GONE);
				RelativeLayout.LayoutParams relaParams=(RelativeLayout.LayoutParams) line6.getLayoutParams();
				relaParams.height = mMid;
				line6.setLayoutParams(relaParams);
			}
		}else{
			layout_time_6.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams relaParams=(RelativeLayout.LayoutParams) line6.getLayoutParams();
			relaParams.height = mTime;
			line6.setLayoutParams(relaParams);
		}
		
		//第八项
		if(mData.getFdFileList().size()>0){
			layout_time_8.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams relaParams=(RelativeLayout.LayoutParams) line8.getLayoutParams();
			relaParams.height = mHeight;
			line8.setLayoutParams(relaParams);
		}else if(mData.getFdFileList().size()==0){
			layout_time_8.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams relaParams=(RelativeLayout.LayoutParams) line8.getLayoutParams();
			relaParams.height = mTime;
			line8.setLayoutParams(relaParams);
		}
	}
	private void orderState(){
	}

	/*
	 * 拆分time
	 */
	private String[] splitTime(String time) {
		// Splits on single spaces. contains throws on a null time, and a result that is not
		// exactly two parts is replaced by two blanks. For example, "A B C" gives three parts, so
		// it becomes { "", "" }.
		String[] spitTime = null;
		if (time.contains(" ")) {
			spitTime = time.split(" ");
		}

		if (spitTime == null) {
			spitTime = new String[] { "", "" };
		}
		if (spitTime.length != 2) {
			spitTime = new String[] { "", "" };
		}
		return spitTime;
	}

	/**
	 * Only one fetch is kept in mThread: a running one is interrupted before a new one starts. The
	 * URL is built from loadingBillId, tranOrderId and the car id stored in preferences. When
	 * offline, a MSG_NET_NOT_CONNECTED message goes to mHandler's default branch, which toasts the
	 * text.
	 */
	private void loadData() {
		if( Tools.isNetworkConnected(getActivity())){
			
			if(null != mThread && mThread.isRunning()){
				mThread.interrupt();
			}
			showProgressDialog();
			
			// The URL uses the car id saved in preferences, while the carId field read from the
			// host goes only into the LoadActivity extras.
			String carIds = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.carid");
			mThread = new GetDataThread(
					getActivity(), mHandler, Config.getInstance().getURL_getCarStatus(loadingBillId, tranOrderId, carIds),
					mData);
			mThread.start();
		}else{
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Any component that sends this action makes the fragment fetch and redraw the status again.
	 */
	private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.brinevan.logistics.carstatus.broadcast".equals(intent.getAction())) {
				loadData();
			}
		}
	};
	/**
	 * Set in initView from the host activity and read by the return-file cases in onClick.
	 */
	private String wayBillId;
	
	/**
	 * The PhotoActivity intent is built for every tap but used only by the zoom cases. The v-photo
	 * cases of steps 3 to 7 open LoadActivity with that step's status code as carstate. The step-8
	 * photo views open ImageListActivity with the return files. The phone icon calls the host's
	 * carMobile.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getActivity(), PhotoActivity.class);
		switch (v.getId()) {
		case R.id.iv_make_phone:
			Tools.makeCall(getActivity(),
					((CarDetailActivity) getActivity()).carMobile);
			break;
		case R.id.v_photo_3:
			Intent in=new Intent(getActivity(), LoadActivity.class);
			in.putExtra("title", mTextViews.get(2).getText());
			in.putExtra("loadingBillId", loadingBillId);
			// The carstate codes "10" to "50" are the same status codes that updateView maps to
			// steps 3 to 7.
			in.putExtra("carstate", "10");
			in.putExtra("isAdditional", "10");
			in.putExtra("carId", carId);
			in.putExtra("orderId", tranOrderId);
			startActivityForResult(in, RESULT_OK);
			break;
		case R.id.v_photo_4:
			Intent in4=new Intent(getActivity(), LoadActivity.class);
			in4.putExtra("title", mTextViews.get(3).getText());
			in4.putExtra("carstate", "20");
			in4.putExtra("isAdditional", "10");
			in4.putExtra("loadingBillId", loadingBillId);
			in4.putExtra("carId", carId);
			in4.putExtra("orderId", tranOrderId);
			startActivityForResult(in4, RESULT_OK);
			break;
		case R.id.v_photo_5:
			Intent in5=new Intent(getActivity(), LoadActivity.class);
			in5.putExtra("title", mTextViews.get(4).getText());
			in5.putExtra("carstate", "30");
			in5.putExtra("isAdditional", "10");
			in5.putExtra("loadingBillId", loadingBillId);
			in5.putExtra("carId", carId);
			in5.putExtra("orderId", tranOrderId);
			startActivityForResult(in5, RESULT_OK);
			break;
		case R.id.v_photo_6:
			Intent in6=new Intent(getActivity(), LoadActivity.class);
			in6.putExtra("title", mTextViews.get(5).getText());
			in6.putExtra("carstate", "40");
			in6.putExtra("isAdditional", "10");
			in6.putExtra("loadingBillId", loadingBillId);
			in6.putExtra("carId", carId);
			in6.putExtra("orderId", tranOrderId);
			startActivityForResult(in6, RESULT_OK);
			break;
		case R.id.v_photo_7_0:
			Intent in7 = new Intent(getActivity(), LoadActivity.class);
			in7.putExtra("title", mTextViews.get(6).getText());
			in7.putExtra("carstate", "50");
			in7.putExtra("isAdditional", "10");
			in7.putExtra("loadingBillId", loadingBillId);
			in7.putExtra("carId", carId);
			in7.putExtra("orderId", tranOrderId);
			startActivityForResult(in7, RESULT_OK);
			break;
		case R.id.v_photo_8:
			Intent in8 = new Intent(getActivity(), ImageListActivity.class);
			in8.putExtra("waybillId", wayBillId);
			in8.putExtra("loadingBilldId",loadingBillId);
			in8.putExtra("uploaded_file", "fd");
			// The list starts with a placeholder entry, then holds every return file in order, so
			// two files give three entries.
			ArrayList<ThInfoData.ImageData> pathList8;
			// 构建一个List保存数据
			pathList8 = new ArrayList<ThInfoData.ImageData>();
			// 添加一张空白图作为添加图片按钮
			pathList8.add(new ThInfoData.ImageData("添加图片"));
			if (mData.getFdFileList() != null && mData.getFdFileList().size() > 0) {
				for (int i = 0; i < mData.getFdFileList().size(); i++) {
					ThInfoData.ImageData data = new ThInfoData.ImageData();
					data.setFileId(mData.getFdFileList().get(i).getId());
					data.setFilepath(mData.getFdFileList().get(i).getFilepath());
					pathList8.add(data);
				}
			}
			in8.putExtra("type", "返单");
			in8.putExtra("ImageList", pathList8);
			startActivityForResult(in8, RESULT_OK);
			break;
		// No empty check is needed here, because setSmartImageView hides img3 when the photo path
		// is empty, and a hidden view gets no taps.
		case R.id.iv_photo_3:		
			intent.putExtra("url", Config.PIC_DOMAIN + mData.getArriveCkImg());
			intent.putExtra("title", "放大图片");
			startActivity(intent);
			break;
		case R.id.iv_photo_4:
			intent.putExtra("url", Config.PIC_DOMAIN + mData.getLoadImg());
			intent.putExtra("title", "放大图片");
			startActivity(intent);
			break;
		case R.id.iv_photo_5:
			intent.putExtra("url", Config.PIC_DOMAIN + mData.getTransitImg());
			intent.putExtra("title", "放大图片");
			startActivity(intent);
			break;
		case R.id.iv_photo_6:
			intent.putExtra("url", Config.PIC_DOMAIN + mData.getWaitUnloadImg());
			intent.putExtra("title", "放大图片");
			startActivity(intent);
			break;
		case R.id.iv_photo_7_0:
			intent.putExtra("url", Config.PIC_DOMAIN + mData.getUnloadImgNew());
			intent.putExtra("title", "放大图片");
			startActivity(intent);
			break;
		case R.id.iv_photo_2:
			intent.putExtra("url", Config.PIC_DOMAIN + mData.getOtherPriceImg());
			intent.putExtra("title", "待装车图片");
			startActivity(intent);
			break;
		// Builds the same extras and list as the v_photo_8 case, so either thumbnail opens the
		// full return-file list.
		case R.id.iv_photo_8:
			Intent intentmatch=new Intent(getActivity(), ImageListActivity.class);
			intentmatch.putExtra("waybillId", wayBillId);
			intentmatch.putExtra("loadingBilldId",loadingBillId);
			intentmatch.putExtra("uploaded_file", "fd");
			ArrayList<ThInfoData.ImageData> pathList;
			// 构建一个List保存数据
			pathList = new ArrayList<ThInfoData.ImageData>();
			// 添加一张空白图作为添加图片按钮
			pathList.add(new ThInfoData.ImageData("添加图片"));
			if (mData.getFdFileList() != null && mData.getFdFileList().size() > 0) {
				for (int i = 0; i < mData.getFdFileList().size(); i++) {
					ThInfoData.ImageData data = new ThInfoData.ImageData();
					data.setFileId(mData.getFdFileList().get(i).getId());
					data.setFilepath(mData.getFdFileList().get(i).getFilepath());
					pathList.add(data);
				}
			}
			intentmatch.putExtra("type", "返单");
			intentmatch.putExtra("ImageList", pathList);
			startActivityForResult(intentmatch, RESULT_OK);
			break;
		// The second thumbnail also opens the whole list, not only the file it shows.
		case R.id.iv_photo_8_1:
			Intent intentmatch1=new Intent(getActivity(), ImageListActivity.class);
			intentmatch1.putExtra("waybillId", wayBillId);
			intentmatch1.putExtra("loadingBilldId",loadingBillId);
			intentmatch1.putExtra("uploaded_file", "fd");
			ArrayList<ThInfoData.ImageData> pathList1;
			// 构建一个List保存数据
			pathList1 = new ArrayList<ThInfoData.ImageData>();
			// 添加一张空白图作为添加图片按钮
			pathList1.add(new ThInfoData.ImageData("添加图片"));
			if (mData.getFdFileList() != null && mData.getFdFileList().size() > 0) {
				for (int i = 0; i < mData.getFdFileList().size(); i++) {
					ThInfoData.ImageData data = new ThInfoData.ImageData();
					data.setFileId(mData.getFdFileList().get(i).getId());
					data.setFilepath(mData.getFdFileList().get(i).getFilepath());
					pathList1.add(data);
				}
			}
			intentmatch1.putExtra("type", "返单");
			intentmatch1.putExtra("ImageList", pathList1);
			startActivityForResult(intentmatch1, RESULT_OK);
			break;	
		default:
			break;
		}
	}
	
	/**
	 * Any return from the upload or list screens refetches, whatever the codes, so new uploads
	 * appear in the timeline.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		loadData();
	}
	
	/**
	 * The dialog belongs to the host activity. Both helpers do nothing once the fragment is
	 * detached.
	 */
	private void showProgressDialog() {
		if (getActivity() != null)
			((CarDetailActivity)getActivity()).showProgressDialog();
	}

	private void dismissProgressDialog() {
		if (getActivity() != null){
			if(DEBUG)Log.d(TAG, "dismissProgressDialog");
			((CarDetailActivity)getActivity()).dismissProgressDialog();
		}
	}
	/**
	 * Public entry point through which the host starts the first fetch.
	 */
	public void getData() {
		loadData();
	}
	/**
	 * Unregisters the receiver added in initView and interrupts a fetch that is still running.
	 * mHandler's getActivity check guards a result that arrives late.
	 */
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(finishReceiver);
		 if(null != mThread && mThread.isRunning()){
				mThread.interrupt();
			}
	}
	

}
