/*
 * Shows a five-step progress timeline for one work task and lets the driver move the task forward.
 * When the view is built, loadData runs a GetDataThread that fetches the task schedule; mHandler
 * stores the result in mData, and updateView then colours the steps, fills in their times and
 * thumbnails and shows the single action button for the current step. The arrive-at-station button
 * posts a tracking update through submitData and sumitHandler. The other buttons and the image
 * strip open other activities. Any activity result reloads the schedule. Loads and submits share
 * mThread, and a running one is interrupted when a new request starts.
 */
package com.brinevan.jingjiang.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brinevan.driversec.activity.R;
import com.brinevan.jingjiang.activity.JjCameraOnlyActivity;
import com.brinevan.jingjiang.activity.PackageSelectActivity;
import com.brinevan.jingjiang.activity.TaskDetailActivity;
import com.brinevan.jingjiang.data.MyTaskStatusData;
import com.brinevan.jingjiang.util.JjConfig;
import com.brinevan.logistics.activity.ImageListActivity;
import com.brinevan.logistics.activity.PhotoActivity;
import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.data.ThInfoData;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.RoundCornerImageView;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class TaskStatusFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Number of timeline steps. It bounds the colour loops and is the size of the point and
	 * status-label lists.
	 */
	private static final int COUNT = 5; 

	private RoundCornerImageView iv_photo_2,iv_photo_3,iv_photo_4,iv_photo_5;
	private ImageView pointIV1,pointIV2,pointIV3,pointIV4,pointIV5;
	private ImageView line1,line2,line3,line4,line5;  
	private TextView statusTV1,statusTV2,statusTV3,statusTV4,statusTV5;
	private TextView timeTV1,timeTV2,timeTV3,timeTV4,timeTV5;
	private TextView clickTV2,clickTV3,clickTV4,clickTV5;
	private TextView tv_total_number,orderNum,ordersuccer;
	private LinearLayout liner_take_photo;
	/**
	 * The five step points in order. updateView builds this list through initIVList before
	 * anything indexes it.
	 */
	private List<ImageView> mImageViews; 
	private List<ImageView> mImageLineViews = new ArrayList<ImageView>();
	private List<TextView> mTextViews;
	/**
	 * The four step action buttons. The one at index i is visible only when the timeline is at
	 * step i+1.
	 */
	private List<TextView> mClickViews = new ArrayList<TextView>();

	/**
	 * Latest schedule from the server. It stays null until the first successful load, which is why
	 * the click handlers check it.
	 */
	private MyTaskStatusData mData;

	private String workId;
	private ProgressDialog mDialog;
	/**
	 * The one request thread shared by loadData and submitData, so starting either one interrupts
	 * the other if it is still running.
	 */
	private GetDataThread mThread;

	/**
	 * Left empty on purpose, because the first fetch is started at the end of initView(View).
	 */
	@Override
	protected void startToFetchData(View convertView, Bundle savedInstanceState) {
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The host must be a TaskDetailActivity, or this cast fails. workId is read before
		// inflating because initView(View) shows it and loadData sends it.
		workId = ((TaskDetailActivity) getActivity()).workId;
		View v = inflater.inflate(R.layout.fragment_task_status, null);
		initView(v);
		return v;
	}

	private void initView(View v) {
		mDialog = Tools.createProgressDialog(getActivity());
		// Makes sure the new dialog starts hidden. loadData at the end of initView shows it again.
		dismissProgressDialog();
		
		orderNum = (TextView) v.findViewById(R.id.orderNum);
		orderNum.setText("任务号："+workId);
		
		ordersuccer = (TextView) v.findViewById(R.id.ordersuccer);
		tv_total_number = (TextView) v.findViewById(R.id.tv_total_number);
		
		//点
		pointIV1 = (ImageView) v.findViewById(R.id.iv_point_1);
		pointIV2 = (ImageView) v.findViewById(R.id.iv_point_2);
		pointIV3 = (ImageView) v.findViewById(R.id.iv_point_3);
		pointIV4 = (ImageView) v.findViewById(R.id.iv_point_4);
		pointIV5 = (ImageView) v.findViewById(R.id.iv_point_5);
		//竖线
		line1 = (ImageView) v.findViewById(R.id.line_1);
		line2 = (ImageView) v.findViewById(R.id.line_2);
		line3 = (ImageView) v.findViewById(R.id.line_3);
		line4 = (ImageView) v.findViewById(R.id.line_4);
		line5 = (ImageView) v.findViewById(R.id.line_5);
		//状态
		statusTV1 = (TextView) v.findViewById(R.id.tv_status_1);
		statusTV2 = (TextView) v.findViewById(R.id.tv_status_2);
		statusTV3 = (TextView) v.findViewById(R.id.tv_status_3);
		statusTV4 = (TextView) v.findViewById(R.id.tv_status_4);
		statusTV5 = (TextView) v.findViewById(R.id.tv_status_5);
		//时间
		timeTV1 = (TextView) v.findViewById(R.id.tv_time_1);
		timeTV2 = (TextView) v.findViewById(R.id.tv_time_2);
		timeTV3 = (TextView) v.findViewById(R.id.tv_time_3);
		timeTV4 = (TextView) v.findViewById(R.id.tv_time_4);
		timeTV5 = (TextView) v.findViewById(R.id.tv_time_5);
		//点击
		clickTV2 = (TextView) v.findViewById(R.id.tv_dzd);
		clickTV3 = (TextView) v.findViewById(R.id.tv_thwc);
		clickTV4 = (TextView) v.findViewById(R.id.tv_dxd);
		clickTV5 = (TextView) v.findViewById(R.id.tv_qs);
		clickTV2.setOnClickListener(this);
		clickTV3.setOnClickListener(this);
		clickTV4.setOnClickListener(this);
		clickTV5.setOnClickListener(this);
		
		//查看图
		iv_photo_3 = (RoundCornerImageView) v.findViewById(R.id.iv_photo_3);
		iv_photo_4 = (RoundCornerImageView) v.findViewById(R.id.iv_photo_4);
		iv_photo_5 = (RoundCornerImageView) v.findViewById(R.id.iv_photo_5);
		iv_photo_2 = (RoundCornerImageView)v.findViewById(R.id.iv_photo_2);
		iv_photo_2.setOnClickListener(this);
		iv_photo_3.setOnClickListener(this);
		iv_photo_4.setOnClickListener(this);
		iv_photo_5.setOnClickListener(this);
		
		// Tapping this strip opens the list of load images for step 2.
		liner_take_photo = (LinearLayout) v.findViewById(R.id.liner_take_photo);
		liner_take_photo.setOnClickListener(this);
		// Starts the first schedule fetch. The result reaches updateView through mHandler.
		loadData();
	}

	@Override
	public void onClick(View v) {
		// Button taps either start a request or launch an activity. Every launch that uses
		// startActivityForResult leads to a reload in onActivityResult.
		switch(v.getId()){
			case R.id.liner_take_photo:{
				// Before the first successful load there are no images to list, so the tap is
				// ignored.
				if (mData == null) {
					break;
				}
				Intent imageListIntent = new Intent(getActivity(),ImageListActivity.class);
	
				ArrayList<ThInfoData.ImageData> imagePathList = new ArrayList<ThInfoData.ImageData>();
				// The list always starts with an entry built from the text "添加图片", placed ahead of
				// the real images. For example, two load images give a list of three entries.
				imagePathList.add(new ThInfoData.ImageData("添加图片"));
				
				if(mData.getLoadImgList() != null && mData.getLoadImgList().size() >0){
					for(int i=0; i<mData.getLoadImgList().size();i++){
						ThInfoData.ImageData data = new ThInfoData.ImageData();
						data.setFilepath(mData.getLoadImgList().get(i).getImgPath());
						data.setMaxPicPath(mData.getLoadImgList().get(i).getImgPath());
						imagePathList.add(data);
					}
					
				}
				imageListIntent.putExtra("ImageList", imagePathList);

				imageListIntent.putExtra("type","任务进度");
				imageListIntent.putExtra("workId", workId);
				// Both image-list launches list the load images and send tracktype "10" with
				// traceId10.
				imageListIntent.putExtra("tracktype", "10");
				imageListIntent.putExtra("traceId", mData.getTraceId10());

				// The request code is not checked on return. Any result simply reloads the
				// schedule.
				startActivityForResult(imageListIntent,200);
				break;
			}
			// Opens the image list only when the newest load image has a path. A null or empty
			// list does nothing and shows no toast, unlike the step 3 to 5 thumbnails.
			case R.id.iv_photo_2:{
				List<MyTaskStatusData.ImageInforData> imgs = mData == null ? null : mData.getLoadImgList();
				if(imgs != null){
					if(imgs.size() > 0){
						MyTaskStatusData.ImageInforData img = imgs.get(imgs.size() - 1);
						String url = img.getImgPath();
						if(TextUtils.isEmpty(url) || "".equals(url)){
							Tools.showToast(getActivity(), "没有图片");
						}else{
							Intent imageListIntent = new Intent(getActivity(),ImageListActivity.class);
							ArrayList<ThInfoData.ImageData> imagePathList = new ArrayList<ThInfoData.ImageData>();
							imagePathList.add(new ThInfoData.ImageData("添加图片"));
							
							if(mData.getLoadImgList() != null && mData.getLoadImgList().size() >0){
								for(int i=0; i<mData.getLoadImgList().size();i++){
									ThInfoData.ImageData data = new ThInfoData.ImageData();
									data.setFilepath(mData.getLoadImgList().get(i).getImgPath());
									data.setMaxPicPath(mData.getLoadImgList().get(i).getImgPath());
									// Only this list sets fileFrom "1". The list built
									// for liner_take_photo leaves it unset.
									data.setFileFrom("1");
									imagePathList.add(data);
								}
							}
							imageListIntent.putExtra("ImageList", imagePathList);

							imageListIntent.putExtra("type","任务进度");
							imageListIntent.putExtra("workId", workId);
							imageListIntent.putExtra("tracktype", "10");
							imageListIntent.putExtra("traceId", mData.getTraceId10());

							startActivityForResult(imageListIntent,200);
						}
					}
				}
			
				
				break;
			}
			// Shows the newest pickup-complete image full screen. A missing list, an empty list or
			// a blank path each show the "没有图片" toast instead.
			case R.id.iv_photo_3:{
				List<MyTaskStatusData.ImageInforData> imgs = mData == null ? null : mData.getTakeImgList();
				if(imgs != null){
					if(imgs.size() > 0){
						MyTaskStatusData.ImageInforData img = imgs.get(imgs.size() - 1);
						String url = img.getImgPath();
						if(TextUtils.isEmpty(url) || "".equals(url)){
							Tools.showToast(getActivity(), "没有图片");
						}else{
							Intent photoIntent = new Intent(getActivity(), PhotoActivity.class);
							// The stored path is relative, so the picture domain is added in front
							// of it.
							photoIntent.putExtra("url", JjConfig.JJ_PIC_DOMAIN+url);
							photoIntent.putExtra("title", "提货完成图片");
							startActivity(photoIntent);
						}
					}else{

						Tools.showToast(getActivity(), "没有图片");
					}
				}else{
					Tools.showToast(getActivity(), "没有图片");
					
				}
				break;
			}
			case R.id.iv_photo_4:{
				List<MyTaskStatusData.ImageInforData> imgs = mData == null ? null : mData.getUnloadImgList();
				if(imgs != null){
					if(imgs.size() > 0){
						MyTaskStatusData.ImageInforData img = imgs.get(imgs.size() - 1);
						String url = img.getImgPath();
						if(TextUtils.isEmpty(url) || "".equals(url)){
							Tools.showToast(getActivity(), "没有图片");
						}else{
							Intent photoIntent = new Intent(getActivity(), PhotoActivity.class);
							photoIntent.putExtra("url", JjConfig.JJ_PIC_DOMAIN+url);
							photoIntent.putExtra("title", "到达卸货点图片");
							startActivity(photoIntent);
						}
					}else{
						Tools.showToast(getActivity(), "没有图片");
					}
				}else{
					Tools.showToast(getActivity(), "没有图片");
				}
				break;
			}
			case R.id.iv_photo_5:{
				List<MyTaskStatusData.ImageInforData> imgs = mData == null ? null : mData.getSignImgList();
				if(imgs != null){
					if(imgs.size() > 0){
						MyTaskStatusData.ImageInforData img = imgs.get(imgs.size() - 1);
						String url = img.getImgPath();
						if(TextUtils.isEmpty(url) || "".equals(url)){
							Tools.showToast(getActivity(), "没有图片");
						}else{
							Intent photoIntent = new Intent(getActivity(), PhotoActivity.class);
							photoIntent.putExtra("url", JjConfig.JJ_PIC_DOMAIN+url);
							photoIntent.putExtra("title", "签收图片");
							startActivity(photoIntent);
						}
					}else{
						Tools.showToast(getActivity(), "没有图片");
					}
				}else{
					Tools.showToast(getActivity(), "没有图片");
				}
				break;
			}
			case R.id.tv_dzd: //点击到站
				// Starts a tracking update for the workId with track type "10". The reply is
				// handled by sumitHandler.
				submitData();
				break;
			case R.id.tv_thwc:{
				//提货完成
				Intent packageSelectIntent = new Intent(getActivity(),PackageSelectActivity.class);
				packageSelectIntent.putExtra("workId", workId);
				// Opens package selection for this task with request code 100. The returned data
				// is not read, and the schedule is reloaded.
				startActivityForResult(packageSelectIntent,100);
				break;
			}
			case R.id.tv_dxd:{
				//到达卸货点
				Intent cameraIntent = new Intent(getActivity(),JjCameraOnlyActivity.class);//dxd
				cameraIntent.putExtra("type","dxd");
				cameraIntent.putExtra("workId", workId);
				// Opens the camera screen in "dxd" mode with request code 200.
				startActivityForResult(cameraIntent, 200);
				break;
			}
			case R.id.tv_qs:{
				//签收按钮
				Intent cameraIntent = new Intent(getActivity(),JjCameraOnlyActivity.class);//qs
				cameraIntent.putExtra("type","qs");
				cameraIntent.putExtra("workId", workId);
				// Opens the camera screen in "qs" mode with request code 300.
				startActivityForResult(cameraIntent, 300);
				break;
			}
		}
	}

	/**
	 * 点击到站
	 */
	private void submitData() {
		// Sends the tracking update only when a network is connected. Otherwise it reports the
		// offline state through mHandler.
		if (Tools.isNetworkConnected(getActivity())) {
			if (mThread != null && mThread.isRunning())
				mThread.interrupt();
			showProgressDialog();
			// Uses the stored user mobile if it is set and not blank. Otherwise it falls back to
			// the stored driver username.
			String mobile = PrefsUtils.getInstance().getValueFromKey(
					"com.brinevan.logistics.user.mobile");
			if(mobile == null || "".equals(mobile.trim())){
				 mobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
			}
			// Results go to sumitHandler, not mHandler, so a successful submit shows a
			// confirmation dialog and does not redraw the timeline directly.
			mThread = new GetDataThread(getActivity(), sumitHandler,
					JjConfig.getInstance().getURL_WorkTracking(mobile, workId,"10"),
					new BaseData());
			mThread.start();
		} else {
			// The offline message goes to mHandler. Its default branch closes the dialog and shows
			// Constants.NET_NOT_CONNECTED as a toast.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Public entry point for reloading the schedule. sumitHandler's dialog buttons call it after a
	 * submit.
	 */
	public void getData(){
		loadData();
	}

	/**
	 * Builds the request user id the same way as submitData, then fetches the schedule into a new
	 * MyTaskStatusData.
	 */
	private void loadData() {
		if (Tools.isNetworkConnected(getActivity())) {
			if (mThread != null && mThread.isRunning())
				mThread.interrupt();
			showProgressDialog();
			String mobile = PrefsUtils.getInstance().getValueFromKey(
					"com.brinevan.logistics.user.mobile");
			if(mobile == null || "".equals(mobile.trim())){
				 mobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
			}
			// On success, mHandler gets the parsed MyTaskStatusData as msg.obj.
			mThread = new GetDataThread(getActivity(), mHandler,
					JjConfig.getInstance().getURL_taskSchedule(mobile, workId),
					new MyTaskStatusData());
			mThread.start();
		} else {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Maps the status code to a step: "9"→1, "10"→2, "20"→3, "30"→4, "40"→5. It then fills the
	 * times and thumbnails of every step up to that one. Any other code changes only the status
	 * name text. mData must be set before this is called.
	 */
	private void updateView(){
		ordersuccer.setText(mData.getNewStatusName());
		String status = mData.getNewStatus();
		initIVList();//赋值图片
		initTVList();//赋值文字
		// Example: status "9" colours step 1, shows only the order time and makes the first action
		// button (arrive at station) visible.
		if("9".equals(status)){
			setIVColor(1);
			setTVColor(1);
			timeTV1.setText(mData.getGetOrderTime());
			setClickVisiable(1);
		}else if("10".equals(status)){//到装货站
			setIVColor(2);
			setTVColor(2);
			timeTV1.setText(mData.getGetOrderTime());
			timeTV2.setText(mData.getLoadTime());
			liner_take_photo.setVisibility(View.VISIBLE);
			setClickVisiable(2);
			
			// The photo count appears only when load images exist. For example, three images give
			// "共3张照片".
			if(mData.getLoadImgList() != null && mData.getLoadImgList().size() >0){
				tv_total_number.setVisibility(View.VISIBLE);
				tv_total_number.setText("共"+mData.getLoadImgList().size()+"张照片");
			}
			
			setSmartImageView(iv_photo_2, mData.getLoadImgList());
		}else if("20".equals(status)){//提货完成
			setIVColor(3);
			setTVColor(3);
			liner_take_photo.setVisibility(View.VISIBLE);
			timeTV1.setText(mData.getGetOrderTime());
			timeTV2.setText(mData.getLoadTime());
			timeTV3.setText(mData.getTakeTime());
			setClickVisiable(3);
			if(mData.getLoadImgList() != null && mData.getLoadImgList().size() >0){
				tv_total_number.setVisibility(View.VISIBLE);
				tv_total_number.setText("共"+mData.getLoadImgList().size()+"张照片");
			}
			
			setSmartImageView(iv_photo_2, mData.getLoadImgList());
			setSmartImageView(iv_photo_3, mData.getTakeImgList());
			
		}else if("30".equals(status)){//到达卸货点
			setIVColor(4);
			setTVColor(4);
			liner_take_photo.setVisibility(View.VISIBLE);
			timeTV1.setText(mData.getGetOrderTime());
			timeTV2.setText(mData.getLoadTime());
			timeTV3.setText(mData.getTakeTime());
			timeTV4.setText(mData.getUnloadTime());
			if(mData.getLoadImgList() != null && mData.getLoadImgList().size() >0){
				tv_total_number.setVisibility(View.VISIBLE);
				tv_total_number.setText("共"+mData.getLoadImgList().size()+"张照片");
			}
			setClickVisiable(4);
			
			setSmartImageView(iv_photo_2, mData.getLoadImgList());
			setSmartImageView(iv_photo_3, mData.getTakeImgList());
			setSmartImageView(iv_photo_4, mData.getUnloadImgList());
			
		}else if("40".equals(status)){//签收
			// At step 5, setClickVisiable(5) matches no index in the four-button list, so every
			// action button is hidden.
			setIVColor(5);
			liner_take_photo.setVisibility(View.VISIBLE);
			setTVColor(5);
			timeTV1.setText(mData.getGetOrderTime());
			timeTV2.setText(mData.getLoadTime());
			timeTV3.setText(mData.getTakeTime());
			timeTV4.setText(mData.getUnloadTime());
			timeTV5.setText(mData.getSignTime());
			
			if(mData.getLoadImgList() != null && mData.getLoadImgList().size() >0){
				tv_total_number.setVisibility(View.VISIBLE);
				tv_total_number.setText("共"+mData.getLoadImgList().size()+"张照片");
			}
			setClickVisiable(5);
			setSmartImageView(iv_photo_2, mData.getLoadImgList());
			setSmartImageView(iv_photo_3, mData.getTakeImgList());
			setSmartImageView(iv_photo_4, mData.getUnloadImgList());
			setSmartImageView(iv_photo_5, mData.getSignImgList());
		}
	}
	
	/**
	 * Loads the newest image in the list into the view. A null list, an empty list or a blank path
	 * leaves the view's current image as it is.
	 */
	private void setSmartImageView(SmartImageView view,List<MyTaskStatusData.ImageInforData> imgs){
		if(imgs != null){
			if(imgs.size() > 0){
				MyTaskStatusData.ImageInforData img = imgs.get(imgs.size() - 1);
				String url = img.getImgPath();
				if(!(TextUtils.isEmpty(url) || "".equals(url))){
					view.setImageUrl(JjConfig.JJ_PIC_DOMAIN+url);
				}
			}
		}
	}
	
	/**
	 * Example: status 3 gives points 1 to 3 orange_point and points 4 and 5 gray_point.
	 */
	private void setIVColor(int status){
		for(int i=1; i<=COUNT; i++){
			if(i<=status){
				mImageViews.get(i-1).setImageResource(R.drawable.orange_point);
			}else{
				mImageViews.get(i-1).setImageResource(R.drawable.gray_point);
			}
			
		}
	}
	
	/**
	 * Works like setIVColor: labels up to the given step use common_blue and the rest use
	 * font_body.
	 */
	private void setTVColor(int status){
		for(int i=1; i<=COUNT; i++){
			if(i<=status){
				mTextViews.get(i-1).setTextColor(getActivity().getResources().getColor(R.color.common_blue));
			}else{
				mTextViews.get(i-1).setTextColor(getActivity().getResources().getColor(R.color.font_body));
			}
		}
	}
	
	/**
	 * Example: status 2 shows mClickViews index 1 (tv_thwc) and hides the other three buttons.
	 */
	private void setClickVisiable(int status){
		for(int i=0; i<mClickViews.size(); i++){
			if(i == status - 1){
				mClickViews.get(i).setVisibility(View.VISIBLE);
			}else{
				mClickViews.get(i).setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * 点,线
	 */
	private void initIVList() {
		// A new list is created on each call, so the size check always passes and the five points
		// and five lines are added again in order.
		mImageViews = new ArrayList<ImageView>();
		if (mImageViews.size() != COUNT) {
			mImageViews.clear();
			mImageViews.add(pointIV1);
			mImageViews.add(pointIV2);
			mImageViews.add(pointIV3);
			mImageViews.add(pointIV4);
			mImageViews.add(pointIV5);
			
			mImageLineViews.clear();
			mImageLineViews.add(line1);
			mImageLineViews.add(line2);
			mImageLineViews.add(line3);
			mImageLineViews.add(line4);
			mImageLineViews.add(line5);
		}
	}
	
	/**
	 *状态
	 */
	private void initTVList() {
		// Rebuilt on each call in the same way. mClickViews is cleared first, so it holds the four
		// buttons exactly once.
		mTextViews = new ArrayList<TextView>();
		if (mTextViews.size() != COUNT) {
			mTextViews.clear();
			mTextViews.add(statusTV1);
			mTextViews.add(statusTV2);
			mTextViews.add(statusTV3);
			mTextViews.add(statusTV4);
			mTextViews.add(statusTV5);
			
			mClickViews.clear();
			mClickViews.add(clickTV2);
			mClickViews.add(clickTV3);
			mClickViews.add(clickTV4);
			mClickViews.add(clickTV5);
		}
	}
	
	/**
	 * Guarded because mDialog is only created in initView(View).
	 */
	public void showProgressDialog() {
		if (mDialog != null) {
			mDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case ConstantsDef.HAND_GET_DATA_SUCCESS:
					dismissProgressDialog();
				
					// mData is replaced before updateView, because updateView and the click
					// handlers read it.
					mData = (MyTaskStatusData) msg.obj;
					updateView();

					break;
	
				case ConstantsDef.HAND_GET_DATA_FAIL:
					dismissProgressDialog();
					if(msg.obj != null){
						Tools.showToast(getActivity(), msg.obj.toString());
					}
					break;
				// Covers any other code, such as the offline message. msg.obj is shown as a toast
				// when present.
				default:
					dismissProgressDialog();
					if(msg.obj != null){
						Tools.showToast(getActivity(), msg.obj.toString());
					}
					break;
				}
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler sumitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
			case ConstantsDef.UPLOAD_IMG_SUCCESS:
				dismissProgressDialog();
				// HAND_GET_DATA_SUCCESS and UPLOAD_IMG_SUCCESS share this branch. Pressing the
				// button reloads the schedule so the timeline shows the new status.
				Tools.commonDialogOneBtn(getActivity(), "提示",
						"执行成功！", "我知道了",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								getData();
								arg0.dismiss();
							}
						});
				break;
			case ConstantsDef.UPLOAD_IMG_FAIL:
				dismissProgressDialog();
				
				// msg.obj is cast to String and added to the failure text.
				Tools.commonDialogOneBtn(getActivity(), "提示",
						"执行失败！"+(String )msg.obj, "我知道了",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								getData();
								arg0.dismiss();
							}
						});
				
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				if(msg.obj != null){
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;

			default:
				dismissProgressDialog();
				if(msg.obj != null){
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			}

		}
	};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		
		loadData();
		
	}
}
