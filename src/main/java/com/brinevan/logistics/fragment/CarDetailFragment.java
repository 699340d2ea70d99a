/*
 * Shows one transport order for the driver's car and lets the driver move it through its states.
 * loadData fetches the order on a GetDataThread, and mHandler fills the views from the reply,
 * calling updateView only when the order has a car. onClick either opens other screens with ids
 * taken from the host CarDetailActivity, or starts a status, return-bill or verification-code
 * request whose reply comes back on its own Handler and usually triggers a reload. All requests
 * share the mThread field. The host must be a CarDetailActivity, because the ids and the progress
 * dialog are read through casts to it.
 */
package com.brinevan.logistics.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.activity.CarDetailActivity;
import com.brinevan.logistics.activity.CarLocationActivity;
import com.brinevan.logistics.activity.FeiYongDetailsActivity;
import com.brinevan.logistics.activity.ImageListActivity;
import com.brinevan.logistics.activity.Insurance_DetailActivity;
import com.brinevan.logistics.activity.LiftingChargeActivity;
import com.brinevan.logistics.activity.LoadActivity;
import com.brinevan.logistics.activity.LogisticsSteel;
import com.brinevan.logistics.data.GetTranOrderInfoData;
import com.brinevan.logistics.data.ThInfoData;
import com.brinevan.logistics.data.ThInfoData.FeiYongData;
import com.brinevan.logistics.data.ThInfoData.ImageData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.GeneralDialogWarehourse;
import com.brinevan.logistics.ui.GeneralDialogWithImage;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.DataStatisticsConfig;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * <p>
 *  运单详情内容界面
 * </p>
 */
public class CarDetailFragment extends BaseFragment implements OnClickListener {

	private static final String TAG = "CarDetailFragment";
	private static final boolean DEBUG = LogisticsSteel.GLOBAL_DEBUG;
	/**
	 * Target of the submit and verify requests. mHandler reads the rating scores from mData, the
	 * order it has just loaded.
	 */
	public GetTranOrderInfoData mData_sec = new GetTranOrderInfoData();
	/**
	 * Shows the order's current status name, set only from a full load in mHandler;
	 * mHandler_submit copies this text into the order's first dynamic-content entry.
	 */
	private TextView waybillStatusTV;
	private TextView carNumberTV;
	private TextView carUserNameTV;
	private ImageView phoneIV;
	private TextView startPointTV;
	private TextView endPointTV;
	private TextView waybillIdTV;
	private ImageView photo1TV;
	private Button photodz;
	private TextView photo2TV;
	/**
	 * Action label, worded by updateView as "下一步:" plus the next step for car 0's status. Nothing
	 * here sets it back to VISIBLE, so once initView or updateView hides it, it stays hidden for
	 * this view.
	 */
	private TextView statusSubmit;
	private TextView tv_payment,tv_fandan;//支付提货费用
	/**
	 * Order from the last successful load. It starts as an empty instance passed to GetDataThread
	 * as the parse target, and mHandler replaces it with msg.obj. onClick and updateView read car
	 * 0 from its car list.
	 */
	private GetTranOrderInfoData mData = new GetTranOrderInfoData();
	private TextView tv_goods_name, tv_start_time, tv_end_time;
	private LinearLayout otherPriceLLayout;
	private TextView otherPriceTV;
	private LinearLayout noteLLayout;
	private TextView noteTV;
	private TextView receiveInfoTV;
	private TextView tv_car_weight,tv_all_weight,tv_net_weight;
	private EditText et_car_weight,et_all_weight,et_net_weight;
	
	
	private TextView tv_thtext;
	private LinearLayout  tv_thxinxi;
	/**
	 * Index of the car that updateView shows; onClick and the submit methods use a literal 0 for
	 * the same car.
	 */
	private static final int position = 0;
	public LinearLayout liner_comment_detail;
	public RatingBar rb_arrive_time, rb_arrive_quntity;
	public TextView tv_arrive_score, tv_quntity_score, tv_comment_content;
    
    /**
     * Set by the first successful load and never cleared, so getData loads only until one fetch
     * has succeeded.
     */
    private boolean flag = false;
    private ListView list;
	
    private TextView tv_transport_weight, tv_percent_weight,tv_transport_total_money,tv_transport_daofu,
    tv_feilv,tv_feilv_money,tv_really_money,tv_insurance_money,tv_insurance_detail,tv_detail;
	private LinearLayout liner_photo;
	
	private ImageView iv_location;//地图位置
	/**
	 * The single network thread for every request here; loadData and the three submit methods each
	 * interrupt it if it is still running before they start a new one.
	 */
	private GetDataThread mThread;
	
	private ImageView iv_start_warehourse,iv_end_warehourse,iv_change_car;
	
	private TextView tv_goods_detail,tv_upload_picture;
	//上传反单
	private TextView btn_upload_picture,tv_fandan_number;
	/**
	 * Return-bill quantity typed by the driver and sent by submitFandanStatus; when the order's
	 * statusNew is "50" it is hidden and tv_fandan_number shows the submitted value instead.
	 */
	private EditText et_fandan_number;
	private LinearLayout liner_upload_picture;
	private ScrollView scrollview;
	private LinearLayout liner_has_insurance;
	private TextView tv_has_not_insurance;
	private LinearLayout liner_notify,liner_new_weight,liner_new_add_weight;
	/** 承运商ID  */
	private String customerId;
	/**用户ID  */
	private String userId;
	/**
	 * Starts as the activity's car id and is replaced by the carId extra that LoadActivity returns
	 * under request code 200.
	 */
	private String carId;
	private String loadingBillId;
	/**
	 * Chooses the load URL: "0" fetches by tranOrderId alone, and any other value, null included,
	 * also passes loadingBillId.
	 */
	private String plan;
	private String tranOrderId;
	private String wayBillId;
	
	/**
	 * Weights returned by LoadActivity under request code 200; onActivityResult writes them into
	 * the three weight fields.
	 */
	private String carWeight;
	private String allWeight;
	private String netWeight;
	
	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the returned view is attached by the fragment framework,
		// not here.
		View v = inflater.inflate(R.layout.fragment_car_detail, null);
		
		// The ids are copied before initView(v) runs because that method ends with loadData, which
		// builds its URL from plan, tranOrderId and loadingBillId. A host other than
		// CarDetailActivity fails this cast with ClassCastException.
		carId = ((CarDetailActivity)getActivity()).carId;
		loadingBillId = ((CarDetailActivity) getActivity()).loadingBillId;
		plan = ((CarDetailActivity) getActivity()).plan;
		tranOrderId = ((CarDetailActivity)getActivity()).tranOrderId;
		wayBillId = ((CarDetailActivity) getActivity()).wayBillId;
		
		initView(v);
		return v;
	}

	/**
	 * Binds every view and click target, registers the finish receiver, attaches the weight
	 * watchers, and then starts the first load. The load comes last so that mHandler never writes
	 * into views that are not yet bound.
	 */
	private void initView(View v) {
		waybillStatusTV = (TextView) v.findViewById(R.id.tv_car_status);
		carNumberTV = (TextView) v.findViewById(R.id.tv_car_detail);
		carUserNameTV = (TextView) v.findViewById(R.id.tv_car_user);
		phoneIV = (ImageView) v.findViewById(R.id.iv_make_phone);
		startPointTV = (TextView) v.findViewById(R.id.tv_start_point);
		endPointTV = (TextView) v.findViewById(R.id.tv_end_point);
		waybillIdTV = (TextView) v.findViewById(R.id.tv_waybill_id);
		photo1TV = (ImageView) v.findViewById(R.id.tv_photo_1);
		photodz = (Button) v.findViewById(R.id.tv_photo_3);
		tv_detail = (TextView) v.findViewById(R.id.tv_detail);
		tv_detail.setOnClickListener(this);
		photo2TV = (TextView) v.findViewById(R.id.tv_photo_2);
		statusSubmit = (TextView) v.findViewById(R.id.tv_status_submit);
		tv_payment = (TextView)v.findViewById(R.id.tv_payment);
		tv_fandan = (TextView)v.findViewById(R.id.tv_fandan);
		tv_thtext = (TextView) v.findViewById(R.id.tv_thtext);
		tv_thxinxi = (LinearLayout) v.findViewById(R.id.layout_thxinxi);
		otherPriceLLayout = (LinearLayout) v.findViewById(R.id.llayout_other_price);
		otherPriceTV = (TextView) v.findViewById(R.id.tv_other_price);
		noteLLayout = (LinearLayout) v.findViewById(R.id.llayout_note);
		noteTV = (TextView) v.findViewById(R.id.tv_note);
		receiveInfoTV = (TextView) v.findViewById(R.id.tv_receive_info);
		tv_goods_name = (TextView) v.findViewById(R.id.tv_goods_name);
		tv_start_time = (TextView) v.findViewById(R.id.tv_start_time);
		tv_end_time = (TextView) v.findViewById(R.id.tv_end_time);
		liner_photo = (LinearLayout) v.findViewById(R.id.liner_photo);
		liner_photo.setOnClickListener(this);
		tv_transport_weight = (TextView) v.findViewById(R.id.tv_transport_weight);
		tv_percent_weight = (TextView) v.findViewById(R.id.tv_percent_weight);
		tv_transport_total_money = (TextView) v.findViewById(R.id.tv_transport_total_money);//总金额
		tv_feilv = (TextView) v.findViewById(R.id.tv_feilv);//费率
		tv_feilv_money = (TextView) v.findViewById(R.id.tv_feilv_money);//费率金额
		tv_really_money = (TextView) v.findViewById(R.id.tv_really_money);//实际支付
		tv_thtext.setText("请输入提货费用信息");
		iv_location = (ImageView) v.findViewById(R.id.iv_location);
		
		// Any broadcast with this action reloads the order; the receiver is registered on the host
		// activity and is unregistered in onDestroy.
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.brinevan.logistics.broadcast.detailFinish");
		getActivity().registerReceiver(finishReceiver, mFilter);
		photodz.setOnClickListener(this);
		iv_location.setOnClickListener(this);
		phoneIV.setOnClickListener(this);
		photo2TV.setOnClickListener(this);
		statusSubmit.setOnClickListener(this);
		tv_payment.setOnClickListener(this);
		tv_fandan.setOnClickListener(this);
		tv_thxinxi.setOnClickListener(this);
		iv_start_warehourse = (ImageView) v.findViewById(R.id.iv_start_warehourse);
		iv_end_warehourse = (ImageView) v.findViewById(R.id.iv_end_warehourse);
		iv_change_car = (ImageView) v.findViewById(R.id.iv_change_car);
		iv_start_warehourse.setOnClickListener(this);
		iv_end_warehourse.setOnClickListener(this);
		iv_change_car.setOnClickListener(this);
		
		tv_insurance_money = (TextView) v.findViewById(R.id.tv_insurance_money);
		tv_detail = (TextView) v.findViewById(R.id.tv_detail);
		tv_detail.setOnClickListener(this);
		tv_goods_detail = (TextView) v.findViewById(R.id.tv_goods_detail);
		liner_has_insurance = (LinearLayout) v.findViewById(R.id.liner_has_insurance);
		tv_has_not_insurance = (TextView) v.findViewById(R.id.tv_not_has_insurance);
		liner_notify = (LinearLayout) v.findViewById(R.id.liner_notify);
		
		tv_upload_picture = (TextView) v.findViewById(R.id.tv_upload_picture);
		
		btn_upload_picture = (TextView) v.findViewById(R.id.btn_upload_picture);
		btn_upload_picture.setOnClickListener(this);
		liner_upload_picture = (LinearLayout) v.findViewById(R.id.liner_upload_picture);
		
		et_fandan_number = (EditText) v.findViewById(R.id.et_fandan_number);
		scrollview  = (ScrollView) v.findViewById(R.id.scrollview);
		
		liner_comment_detail = (LinearLayout) v.findViewById(R.id.liner_comment_detail);
		rb_arrive_time = (RatingBar) v.findViewById(R.id.ratingbar_arrive_time);
		rb_arrive_quntity = (RatingBar) v.findViewById(R.id.ratingbar_arrive_quntity);
		tv_arrive_score = (TextView) v.findViewById(R.id.tv_arrive_time_score);
		tv_quntity_score = (TextView) v.findViewById(R.id.tv_quntity_score);
		tv_comment_content = (TextView) v.findViewById(R.id.tv_comment_content);

		tv_transport_daofu = (TextView) v.findViewById(R.id.tv_transport_daofu);
		// Carrier and driver ids read once from preferences; submitFandanStatus passes them in its
		// URL, whereas submitFdVerify reads the same keys again at call time.
		customerId =  PrefsUtils.getInstance().getValueFromKey(
				"com.brinevan.logistics.transId");
		userId =  PrefsUtils.getInstance().getValueFromKey(
				"com.brinevan.logistics.driveruserId");
		tv_fandan_number = (TextView) v.findViewById(R.id.tv_fandan_number);
		
		
		//不显示提货状态
		if(!((CarDetailActivity)getActivity()).showButton){
			// The host can suppress the action label completely, for example when the order is
			// only being viewed.
			statusSubmit.setVisibility(View.GONE);
		}
		
		//称重
		liner_new_weight = (LinearLayout) v.findViewById(R.id.liner_new_weight);
		liner_new_add_weight = (LinearLayout) v.findViewById(R.id.liner_new_add_weight);//提货状态新增称重
		tv_car_weight = (TextView) v.findViewById(R.id.tv_car_weight);
		tv_all_weight = (TextView) v.findViewById(R.id.tv_all_weight);
		tv_net_weight = (TextView) v.findViewById(R.id.tv_net_weight);
		et_car_weight = (EditText) v.findViewById(R.id.et_car_weight);
		et_all_weight = (EditText) v.findViewById(R.id.et_all_weight);
		et_net_weight = (EditText) v.findViewById(R.id.et_net_weight);
		// TYPE_NULL keeps the keyboard away, so net weight changes only through the two watchers
		// below or through onActivityResult.
		et_net_weight.setInputType(InputType.TYPE_NULL);
		
		// Recomputes net weight whenever gross weight changes.
		et_all_weight.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String editString = s.toString();
		            if(!"".equals(editString)){
		            	try{
		            	double carweight;
		            	if("".equals(et_car_weight.getText().toString())){
		            		carweight = 0D;
		            	}else{
		            		carweight = Double.parseDouble(et_car_weight.getText()
			            			.toString());
		            	}
		            	
		            	// Net = gross - tare, with an empty tare counted as 0. For example, gross
		            	// "40" and tare "15" give "25.0", because Double's text form keeps a
		            	// decimal. Nothing clamps the result: gross 10 with tare 15 gives "-5.0".
		            	// While either field does not parse as a double, such as a lone ".", net is
		            	// cleared.
		            	Double netweight = Double.parseDouble(et_all_weight.getText()
		            			.toString())- carweight;
		            	et_net_weight.setText(""+netweight);
		            	}catch(NumberFormatException e){
		            		et_net_weight.setText("");
		            	}
		            }else{
		            	et_net_weight.setText("");
		            }
					
			}
		});
		
		// Mirror of the gross watcher for the tare field. An empty gross field clears net whatever
		// the tare holds. With gross "40", editing tare from "15" to "1" gives net "39.0".
		et_car_weight.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String editString = s.toString();
				if (!"".equals(et_all_weight.getText().toString())) {
					try {
					double carweight;
					if ("".equals(editString)) {
						carweight = 0D;
					} else {
						carweight = Double.parseDouble(et_car_weight.getText()
								.toString());
					}

					double netweight = Double.parseDouble(et_all_weight
							.getText().toString()) - carweight;
					et_net_weight.setText(netweight+"");
					} catch (NumberFormatException e) {
						et_net_weight.setText("");
					}
				} else {
					et_net_weight.setText("");
				}
				
			}
		});
		
		// First fetch; the ids it needs were set in initView(LayoutInflater, ViewGroup, Bundle)
		// before this call.
		loadData();

	}

	
	/**
	 * Applies car 0's status to the action label and the upload and weight rows, fills the route,
	 * car and note texts, and copies car 0's name and mobile into the host activity. It indexes
	 * car 0 without a check, so callers must make sure the car list is not empty.
	 */
	private void updateView() {
		
		// Only these exact strings are recognised; any other status, like "0", "50" and "60",
		// hides the label. For example, "20" sets the label to "下一步:" plus waybill_status_5.
		if(mData.getCars().get(position).getCarStatus().equals("0")){
			statusSubmit.setVisibility(View.GONE);
		}else if(mData.getCars().get(position).getCarStatus().equals("9")){
			iv_change_car.setVisibility(View.VISIBLE);
			statusSubmit.setText("下一步:"+ getResources().getString(R.string.waybill_status_3));
		}else if(mData.getCars().get(position).getCarStatus().equals("10")){
			statusSubmit.setText("下一步:"+ getResources().getString(R.string.waybill_status_4));
		}else if(mData.getCars().get(position).getCarStatus().equals("20")){
			statusSubmit.setText("下一步:"+ getResources().getString(R.string.waybill_status_5));
		}else if(mData.getCars().get(position).getCarStatus().equals("30")){
			statusSubmit.setText("下一步:电子返单");
		}else if(mData.getCars().get(position).getCarStatus().equals("40")){
			// Status "40" opens the editable return-bill section and hides the read-only count;
			// the label text "完成" is set but hidden on the next line.
			btn_upload_picture.setVisibility(View.VISIBLE);
			liner_upload_picture.setVisibility(View.VISIBLE);
			et_fandan_number.setVisibility(View.VISIBLE);
			tv_fandan_number.setVisibility(View.GONE);
			statusSubmit.setText("完成");
			statusSubmit.setVisibility(View.GONE);
		}else if(mData.getCars().get(position).getCarStatus().equals("50")){
			statusSubmit.setVisibility(View.GONE);
		}else if(mData.getCars().get(position).getCarStatus().equals("60")){
			statusSubmit.setVisibility(View.GONE);
		}else{
			statusSubmit.setVisibility(View.GONE);
		}
		
		waybillIdTV.setText(mData.getWayBillId());
		//显示本次提货称重
		if("30".equals(mData.getCars().get(position).getCarStatus()) || "10".equals(mData.getCars().get(position).getCarStatus())){
			liner_new_add_weight.setVisibility(View.VISIBLE);
		}else{
			liner_new_add_weight.setVisibility(View.GONE);
		}
		carNumberTV.setText(mData.getCars().get(position).getNumber());
		carUserNameTV.setText(mData.getCars().get(position).getName());
		startPointTV.setText(mData.getStartAddress());
		endPointTV.setText(mData.getEndAddress());
		receiveInfoTV.setText(mData.getReceiveInfo());

		// The extra-price row is hidden only when the value is empty or exactly "0" as text;
		// "0.00" still shows, as "0.00 元".
		if (!TextUtils
				.isEmpty(mData.getCars().get(position).getAddOtherPrice())
				&& !"0".equals(mData.getCars().get(position)
						.getAddOtherPrice())) {
			otherPriceLLayout.setVisibility(View.VISIBLE);
			otherPriceTV.setText(mData.getCars().get(position).getAddOtherPrice() + " 元");
		} else {
			otherPriceLLayout.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(mData.getNote())) {
			noteLLayout.setVisibility(View.VISIBLE);
			noteTV.setText(mData.getNote());
		} else {
			noteLLayout.setVisibility(View.GONE);
		}

		updatePhotoView();
		((CarDetailActivity) getActivity()).carUserName = mData.getCars()
				.get(position).getName();
		((CarDetailActivity) getActivity()).carMobile = mData.getCars()
				.get(position).getMobile();
	}
	

	/**
	 * Each clickable view is dispatched by id; most branches only start another screen, while
	 * tv_status_submit, btn_upload_picture and tv_fandan start requests.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.tv_detail: // 保险详情
			Intent intent4 = new Intent(getActivity(),Insurance_DetailActivity.class);
			startActivity(intent4);
			break;
		case R.id.tv_payment:
			// The lifting-charge screen opens only when support is exactly "1", with request code
			// 1; onActivityResult reloads the order for any request code. The log line runs either
			// way.
			if("1".equals(mData.getHoistFeePay().getSupport())){
			Intent intent = new Intent(getActivity(),LiftingChargeActivity.class);
			intent.putExtra("weight", mData.getHoistFeePay().getWeight());
			intent.putExtra("busi_id", mData.getHoistFeePay().getBusi_id());
			intent.putExtra("rate", mData.getHoistFeePay().getRate());
			intent.putExtra("maxWeight", mData.getHoistFeePay().getMaxWeight());
			intent.putExtra("minWeight", mData.getHoistFeePay().getMinWeight());
			intent.putExtra("waybillId", wayBillId);
			startActivityForResult(intent, 1);
			}
			
			Log.d("aaa", mData.getHoistFeePay().getSupport());
			
			break;
		case R.id.liner_photo: {
			
			// The four status checks each record a statistics event named after the step. The
			// parameter is an empty map serialised by Gson, which is "{}".
			if("10".equals(mData.getCars().get(0).getCarStatus())){
				HashMap<String, String> map = new HashMap<String, String>();
				Gson gson = new GsonBuilder().enableComplexMapKeySerialization()  
	                    .create();  
	            String parameter = gson.toJson(map); 
				DataStatisticsConfig.request("Image_arriveWareHouse" , parameter, getActivity());
			}
			if("20".equals(mData.getCars().get(0).getCarStatus())){
				HashMap<String, String> map = new HashMap<String, String>();
				Gson gson = new GsonBuilder().enableComplexMapKeySerialization()  
	                    .create();  
	            String parameter = gson.toJson(map); 
				DataStatisticsConfig.request("Image_getGoods" , parameter, getActivity());
			}
			if("30".equals(mData.getCars().get(0).getCarStatus())){
				HashMap<String, String> map = new HashMap<String, String>();
				Gson gson = new GsonBuilder().enableComplexMapKeySerialization()  
	                    .create();  
	            String parameter = gson.toJson(map); 
				DataStatisticsConfig.request("Image_arrivePlace" , parameter, getActivity());
			}
			if("40".equals(mData.getCars().get(0).getCarStatus())){
				HashMap<String, String> map = new HashMap<String, String>();
				Gson gson = new GsonBuilder().enableComplexMapKeySerialization()  
	                    .create();  
	            String parameter = gson.toJson(map); 
				DataStatisticsConfig.request("Image_outGoods" , parameter, getActivity());
			}
			
			// At "40" or "50" this opens the return-bill image list rather than the load screen,
			// and returns early so that neither LoadActivity launch below runs.
			if ("40".equals(mData.getCars().get(0).getCarStatus()) || "50".equals(mData.getCars().get(0).getCarStatus())) {
				Intent intent2 = new Intent(getActivity(), ImageListActivity.class);
				intent2.putExtra("waybillId",
						mData.getWayBillId());
				intent2.putExtra("loadingBilldId",
						loadingBillId);
				intent2.putExtra("uploaded_file",
						"fd");
				// Index 0 holds the add-button placeholder, followed by one entry per uploaded
				// return-bill file with its id and path; two uploaded files give a list of three.
				ArrayList<ImageData> pathList = new ArrayList<ThInfoData.ImageData>();
				ImageData addData = new ImageData("添加图片"); // 添加按钮占位
				pathList.add(addData);
				intent2.putExtra("type", "返单");
				if(mData.getFdFileList() != null && mData.getFdFileList().size()>0){
					for(int i=0;i<mData.getFdFileList().size();i++){
						ImageData data = new ImageData();
						data.setFileId(mData.getFdFileList().get(i).getId());
						data.setFilepath(mData.getFdFileList().get(i).getFilepath());
						pathList.add(data);
					}
				}
				
				intent2.putExtra("ImageList", pathList);
				startActivity(intent2);
				return;
			}

			// At "30" the load screen is opened for result code 200 and tagged as unloading
			// complete, so the weights it returns reach the weight fields through
			// onActivityResult.
			if ("30".equals(mData.getCars().get(0).getCarStatus())) {
				Intent intent1 = new Intent(getActivity(), LoadActivity.class);
				intent1.putExtra("title", statusSubmit.getText());
				intent1.putExtra("loadingBillId", loadingBillId);
				intent1.putExtra("carstate", mData.getStatus());
				intent1.putExtra("isAdditional", "0");
				intent1.putExtra("carId", mData.getCars().get(0).getId());
				intent1.putExtra("orderId", mData.getId());
				// 卸货完毕时上传现场照片
				intent1.putExtra("specialtype", "卸货完成");
				startActivityForResult(intent1, 200);
				return;
			}
			// Any other status opens the load screen without waiting for a result, so no weights
			// come back on this path.
			Intent intent1 = new Intent(getActivity(), LoadActivity.class);
			intent1.putExtra("title", statusSubmit.getText());
			intent1.putExtra("loadingBillId", loadingBillId);
			intent1.putExtra("carstate", mData.getStatus());
			intent1.putExtra("isAdditional", "0");
			intent1.putExtra("carId", mData.getCars().get(0).getId());
			intent1.putExtra("orderId", mData.getId());
			startActivity(intent1);

			break;
		}
		// Same statistics as liner_photo, but only status "50" opens the image list; "40" falls
		// through to the plain load screen below.
		case R.id.tv_photo_1:
			
			if("10".equals(mData.getCars().get(0).getCarStatus())){
				HashMap<String, String> map = new HashMap<String, String>();
				Gson gson = new GsonBuilder().enableComplexMapKeySerialization()  
	                    .create();  
	            String parameter = gson.toJson(map); 
				DataStatisticsConfig.request("Image_arriveWareHouse" , parameter, getActivity());
			}
			if("20".equals(mData.getCars().get(0).getCarStatus())){
				HashMap<String, String> map = new HashMap<String, String>();
				Gson gson = new GsonBuilder().enableComplexMapKeySerialization()  
	                    .create();  
	            String parameter = gson.toJson(map); 
				DataStatisticsConfig.request("Image_getGoods" , parameter, getActivity());
			}
			if("30".equals(mData.getCars().get(0).getCarStatus())){
				HashMap<String, String> map = new HashMap<String, String>();
				Gson gson = new GsonBuilder().enableComplexMapKeySerialization()  
	                    .create();  
	            String parameter = gson.toJson(map); 
				DataStatisticsConfig.request("Image_arrivePlace" , parameter, getActivity());
			}
			if("40".equals(mData.getCars().get(0).getCarStatus())){
				HashMap<String, String> map = new HashMap<String, String>();
				Gson gson = new GsonBuilder().enableComplexMapKeySerialization()  
	                    .create();  
	            String parameter = gson.toJson(map); 
				DataStatisticsConfig.request("Image_outGoods" , parameter, getActivity());
			}
			if ("50".equals(mData.getCars().get(0).getCarStatus())) {
				Intent intent2 = new Intent(getActivity(), ImageListActivity.class);
				intent2.putExtra("waybillId",
						mData.getWayBillId());
				intent2.putExtra("loadingBilldId",
						loadingBillId);
				intent2.putExtra("uploaded_file",
						"fd");
				ArrayList<ImageData> pathList = new ArrayList<ThInfoData.ImageData>();
				ImageData addData = new ImageData("添加图片"); // 添加按钮占位
				pathList.add(addData);
				intent2.putExtra("type", "返单");
				if(mData.getFdFileList() != null && mData.getFdFileList().size()>0){
					for(int i=0;i<mData.getFdFileList().size();i++){
						ImageData data = new ImageData();
						data.setFileId(mData.getFdFileList().get(i).getId());
						data.setFilepath(mData.getFdFileList().get(i).getFilepath());
						pathList.add(data);
					}
				}
				
				intent2.putExtra("ImageList", pathList);
				startActivity(intent2);
				return;
			}
			Intent intent1 = new Intent(getActivity(), LoadActivity.class);
			intent1.putExtra("title", statusSubmit.getText());
			intent1.putExtra("loadingBillId", loadingBillId);
			intent1.putExtra("carstate", mData.getStatus());
			intent1.putExtra("isAdditional", "0");
			intent1.putExtra("carId", mData.getCars().get(0).getId());
			intent1.putExtra("orderId", mData.getId());
			startActivity(intent1);
			
			break;
			
			
		case R.id.iv_location:
			Intent i2 = new Intent(getActivity(), CarLocationActivity.class);
			i2.putExtra("tranOrderId", tranOrderId);
			i2.putExtra("loadingBillId",
					loadingBillId);
			i2.putExtra("ca", "0");
			startActivity(i2);
			break;

		// Passes type "1", so the dialog's confirm button does not dismiss it; only cancel or the
		// close control does.
		case R.id.iv_change_car:
			showDialog("友情提示", "更换车号 , 可能会影响正常业务进度 。 若已购买保险 , 需重新购买 , 确认更换 ? ", "1");
			break;
		case R.id.iv_make_phone:
			// Calls car 0's mobile, as loaded; the phone icon depends on the car list having been
			// fetched.
			Tools.makeCall(getActivity(), mData.getCars().get(0).getMobile());
			break;
		case R.id.layout_thxinxi: {//提货费用信息
            
			Intent intent2 = new Intent(getActivity(), FeiYongDetailsActivity.class);
			intent2.putExtra("waybillId", wayBillId);
			intent2.putExtra("loadingBilldId", loadingBillId);
			startActivity(intent2);
			
			break;
		}
		// Opens the load screen with title "other" and only the car and order ids, with no loading
		// bill and no status.
		case R.id.tv_photo_2:
			Intent intent2 = new Intent(getActivity(), LoadActivity.class);
			intent2.putExtra("title", "other");
			intent2.putExtra("carId", mData.getCars().get(0).getId());
			intent2.putExtra("orderId", mData.getId());
			startActivity(intent2);
			
			break;
		case R.id.tv_fandan:
			showVerifyCodeDailog();
			break;
		// Records a statistics event for the current status, then sends the matching request. "50"
		// goes to return-bill submission, "10" and "30" send the typed weights, and every other
		// status sends empty weights.
		case R.id.tv_status_submit:
			
			if("10".equals(mData.getCars().get(0).getCarStatus())){
				HashMap<String, String> map = new HashMap<String, String>();
				Gson gson = new GsonBuilder().enableComplexMapKeySerialization()  
	                    .create();  
	            String parameter = gson.toJson(map); 
				DataStatisticsConfig.request("button_arriveWareHouse" , parameter, getActivity());
			}
			if("20".equals(mData.getCars().get(0).getCarStatus())){
				HashMap<String, String> map = new HashMap<String, String>();
				Gson gson = new GsonBuilder().enableComplexMapKeySerialization()  
	                    .create();  
	            String parameter = gson.toJson(map); 
				DataStatisticsConfig.request("button_getGoods" , parameter, getActivity());
			}
			if("30".equals(mData.getCars().get(0).getCarStatus())){
				HashMap<String, String> map = new HashMap<String, String>();
				Gson gson = new GsonBuilder().enableComplexMapKeySerialization()  
	                    .create();  
	            String parameter = gson.toJson(map); 
				DataStatisticsConfig.request("button_arrivePlace" , parameter, getActivity());
			}
			if("40".equals(mData.getCars().get(0).getCarStatus())){
				HashMap<String, String> map = new HashMap<String, String>();
				Gson gson = new GsonBuilder().enableComplexMapKeySerialization()  
	                    .create();  
	            String parameter = gson.toJson(map); 
				DataStatisticsConfig.request("button_outGoods" , parameter, getActivity());
			}
			if("50".equals(mData.getCars().get(0).getCarStatus())){
				//上传反单点
				HashMap<String, String> map = new HashMap<String, String>();
				Gson gson = new GsonBuilder().enableComplexMapKeySerialization()  
	                    .create();  
	            String parameter = gson.toJson(map); 
				DataStatisticsConfig.request("button_upload_fandan" , parameter, getActivity());
				
				
				if(et_fandan_number.getText().toString().equals("") || et_fandan_number.getText().toString().length()<=0){
					
					showDialog("友情提示", "请完成电子返单上传及返单量的填写", "0");
				}
				submitFandanStatus();
				return;
			}
			if("30".equals(mData.getCars().get(0).getCarStatus()) || "10".equals(mData.getCars().get(0).getCarStatus())){
				String carweight = et_car_weight.getText().toString();
				String allweight = et_all_weight.getText().toString();
				String netweight = et_net_weight.getText().toString();
				
				// Weights are mandatory only when isLosing is exactly "1"; otherwise empty fields
				// are sent as empty strings.
				if("1".equals(mData.getIsLosing())){
					if("".equals(carweight) || "".equals(allweight) || "".equals(netweight)){
						Tools.showToast(getActivity(), "请输入重量！");
						return;
					}
				}
				
				submitStatus(carweight,allweight,netweight);
				return;
			}
			// Statuses other than "10", "30" and "50" move on without weights.
			submitStatus("","","");
			
			break;
			
			
		// Submits the return bill only with a non-empty quantity; otherwise it shows a type "0"
		// dialog, whose confirm button simply closes it.
		case R.id.btn_upload_picture:
			if(et_fandan_number.getText().toString().equals("") || et_fandan_number.getText().toString().length()<=0){
				showDialog("友情提示", "请完成电子返单上传及返单量的填写", "0");
			} else {
				submitFandanStatus();
			}
			break;
			
			
			
		case R.id.tv_photo_3:
			Intent i = new Intent(getActivity(), CarLocationActivity.class);
			i.putExtra("tranOrderId", tranOrderId);
			i.putExtra("loadingBillId",
					loadingBillId);
			i.putExtra("ca", "0");
			startActivity(i);
			break;
		// Shows the start warehouse's work times. The test reads as (start present) or (end
		// present), because && binds tighter than ||. So start "08:00" with end null shows "08:00"
		// on top and passes null for the bottom line, and placeholder text appears only when both
		// are empty or null.
		case R.id.iv_start_warehourse:
			final GeneralDialogWarehourse dialog = new GeneralDialogWarehourse(
					getActivity(), R.style.Theme_GeneralDialog);
			if (!"".equals(mData.getQdStartWorkTime()) && mData.getQdStartWorkTime()!=null 
					|| !"".equals(mData.getQdEndWorkTime()) && mData.getQdEndWorkTime()!=null) {
				dialog.setTopContent(mData.getQdStartWorkTime());
				dialog.setBottomContent(mData.getQdEndWorkTime());
			}else{
				dialog.setTopContent("暂无相关信息");
				dialog.setBottomContent("暂无相关信息");
			}
			
			dialog.dissmissDialog(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
			dialog.show();
			break;
		// Same rule for the destination warehouse's work times.
		case R.id.iv_end_warehourse:
			final GeneralDialogWarehourse dialog2 = new GeneralDialogWarehourse(
					getActivity(), R.style.Theme_GeneralDialog);
			
			if (!"".equals(mData.getZdStartWorkTime()) && mData.getZdStartWorkTime()!=null 
					|| !"".equals(mData.getZdEndWorkTime()) && mData.getZdEndWorkTime()!=null) {
				dialog2.setTopContent(mData.getZdStartWorkTime());
				dialog2.setBottomContent(mData.getZdEndWorkTime());
			}else{
				dialog2.setTopContent("暂无相关信息");
				dialog2.setBottomContent("暂无相关信息");
			}
			
			dialog2.dissmissDialog(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialog2.dismiss();
				}
			});
			dialog2.show();
			break;
		}

	}

	
	/**
	 * Asks for a numeric verification code in a bare Dialog, with no confirm button. The code is
	 * submitted as soon as the text length reaches exactly 6.
	 */
	private void showVerifyCodeDailog() {
		final EditText inputServer = new EditText(getActivity());
		final Dialog builder = new Dialog(getActivity());
		inputServer.setInputType(InputType.TYPE_CLASS_NUMBER);
		inputServer.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			// Hides the keyboard, sends the code and closes the dialog in one step. Only a length
			// of exactly six triggers this, so pasting seven digits at once submits nothing.
			@Override
			public void afterTextChanged(Editable arg0) {

				// 输满6位验证码后提交
				if (arg0.toString().length() == 6) {
					Log.d("devuser", "请求服务器核对");
					// 隐藏软键盘
					InputMethodManager imm = (InputMethodManager) getActivity()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(inputServer.getWindowToken(),
							0);
					submitFdVerify(arg0.toString());
					builder.dismiss();
				}
			}
		});

		builder.setTitle("请输入验证码");
		builder.setContentView(inputServer);
		builder.setCanceledOnTouchOutside(true);
		// Opens the keyboard when the dialog appears so the driver can type at once; the six-digit
		// handler hides it again.
		builder.setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface arg0) {
				// 开启软键盘
				InputMethodManager imm = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});

		builder.show();

	
	}
		
	/**
	 * Sends the code with the carrier and driver ids read from preferences at call time. The reply
	 * goes to mHandlerverifyCode, which reopens the dialog whenever the result is not success.
	 */
	private void submitFdVerify(String verifyCode){
		if (Tools.isNetworkConnected(getActivity())) {
			if (mThread != null && mThread.isAlive()) {
				mThread.interrupt();
				mThread = null;
			}

			PrefsUtils prefsUtils = PrefsUtils.getInstance();
			String url = Config.getInstance().getURL_submitFdVerify(
					prefsUtils.getValueFromKey("com.brinevan.logistics.transId"),
					prefsUtils.getValueFromKey("com.brinevan.logistics.driveruserId"),
					wayBillId, loadingBillId,verifyCode);
			mThread = new GetDataThread(getActivity(), mHandlerverifyCode, url,
					mData_sec);
			mThread.start();
			showProgressDialog();
		} else {
			// The offline notice is posted to mHandler, not to mHandlerverifyCode, so no code
			// dialog is reopened after it.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}
	
	
	/**
	 * Reports car 0's current status, not the next one, together with the loading bill, order id,
	 * car id and the three weight strings. The reply is parsed into mData_sec and handled by
	 * mHandler_submit.
	 */
	private void submitStatus(String carweught, String allweight, String netweight) {
		if (Tools.isNetworkConnected(getActivity())) {
			if (mThread != null && mThread.isAlive()) {
				mThread.interrupt();
				mThread = null;
			}
			String url = Config.getInstance().getURL_updateOrderTrace(
					loadingBillId, mData.getId(), mData.getCars().get(0).getId(),
					mData.getCars().get(0).getCarStatus(), carweught, allweight, netweight);
			mThread = new GetDataThread(getActivity(), mHandler_submit, url,
					mData_sec);
			mThread.start();
			showProgressDialog();
		} else {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}
	
	/**
	 *上传反单接口
	 */
	private void submitFandanStatus() {
		// Submits the return bill through getURL_submitThInfo with the carrier and driver ids, the
		// loaded waybill id, the loading bill, a fee list and the typed quantity. The reply goes
		// to mHandler_submit_fandan.
		if (Tools.isNetworkConnected(getActivity())) {
			if (mThread != null && mThread.isAlive()) {
				mThread.interrupt();
				mThread = null;
			}
			
			StringBuffer sBuffer = new StringBuffer();
			sBuffer.append("[");
			FeiYongData data = new FeiYongData();
			if("STORAGE_FEE".equals(data.getFeeType())){
				data.setFeeAmount("200");
			}else if("OVERTIME_FEE".equals(data.getFeeType())){//滞期费
				data.setFeeAmount("200");
			}
			sBuffer.append("{\"feeTypeName\":\""+"\",\"feeId\":\""+ "\",\"feeAmount\":\"" +"\",\"feeType\":\""+"\"},");
			sBuffer.replace(sBuffer.lastIndexOf(","),sBuffer.lastIndexOf(",")+1, "");
			sBuffer.append("]");
			
			
			
			try {
				URLEncoder.encode(sBuffer.toString(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			JSONArray json = new JSONArray();
			
			
			// The fee list in the URL is the text of a new empty JSONArray, "[]".
			String jsonstring = json.toString();
			
			
			// The waybill id comes from the loaded order here, whereas the fee-info screen and
			// submitFdVerify use the activity's wayBillId. The quantity is not checked by this
			// method, so callers decide whether empty is allowed.
			String url = Config.getInstance().getURL_submitThInfo(
					customerId,userId,mData.getWayBillId(),
					loadingBillId,jsonstring,et_fandan_number.getText().toString());
			
			
			
			mThread = new GetDataThread(getActivity(), mHandler_submit_fandan, url,
					mData_sec);
			mThread.start();
			showProgressDialog();
		} else {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}
	
	
	/**
	 * Reloads the order whenever another screen reports that a detail step has finished.
	 */
	private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.brinevan.logistics.broadcast.detailFinish")) {
				loadData();
			} 
		}
	};

	/**
	 * Interrupts a running fetch, shows the shared progress dialog, and starts a new fetch that
	 * parses into the current mData object. The reply always arrives through mHandler; when
	 * offline, mHandler gets the not-connected message instead.
	 */
	private void loadData() {
		if (Tools.isNetworkConnected(getActivity())) {

			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}

			showProgressDialog();
			// Plan "0" loads by transport order alone; any other value also passes the loading
			// bill.
			if ("0".equals(plan)) {
				mThread = new GetDataThread(getActivity(), mHandler, Config
						.getInstance().getURL_getTranOrderInfo(tranOrderId),
						mData);
			} else {
				mThread = new GetDataThread(getActivity(), mHandler, Config
						.getInstance().getURL_getTranOrderInfomy(
								loadingBillId, tranOrderId), mData);
			}
			mThread.start();
		} else {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}

	//修改提货状态
	private Handler mHandler_submit = new Handler() {

		// Status-change reply. On success it updates car 0's status at once from the reply,
		// refreshes the view, and broadcasts infoRefesh, while a full reload runs in the
		// background.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				Tools.showToast(getActivity(), "操作成功!");
				// loadData only starts the reload. Its reply is queued to mHandler on the same
				// main thread and replaces mData after this handler returns, so the copied status
				// below is a quick local update until then.
				loadData();
				mData_sec = (GetTranOrderInfoData) msg.obj;
				if(!(mData_sec.getCars() == null) && mData_sec.getCars().size()>0){
					// Copies only car 0's status from the reply into the loaded order, and skips
					// when the loaded order has no cars, since updateView indexes car 0.
					if(!(mData.getCars().size() <=0)){
						mData.getCars().get(0).setCarStatus(mData_sec.getCars().get(0).getCarStatus());
												
						updateView();
						
						if(!(mData.getDynamicContent() == null) && mData.getDynamicContent().size() >0 ){
							// updateView does not touch waybillStatusTV, so the text copied here
							// is the status name from the last full load.
							mData.getDynamicContent().get(0).setTextContent(waybillStatusTV.getText().toString());
						}
						Intent intent = new Intent();
						intent.setAction("com.brinevan.logistics.broadcast.infoRefesh");
						getActivity().sendBroadcast(intent);
					}
				
					
				}
				
				
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			}
		}
	};
	
	

	/**
	 * Verification reply: success reloads the order, and any failure shows the server's message
	 * and reopens the code dialog for another attempt.
	 */
	private Handler mHandlerverifyCode = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				Tools.showToast(getActivity(), "操作成功!");
				loadData();
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				showVerifyCodeDailog();
				break;
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				showVerifyCodeDailog();
				break;
			}
		}
	};
	
	//提交反单状态
	private Handler mHandler_submit_fandan = new Handler() {

		// Return-bill reply: success reloads the order and shows a notice dialog that either
		// button closes, while failures only show a toast.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				loadData();
				
				final GeneralDialogWithImage dialogTwo = new GeneralDialogWithImage(getActivity(), R.style.Theme_GeneralDialog);
				dialogTwo.setImage(R.drawable.icon_orange_notify);
				dialogTwo.setContent("友情提示");
				dialogTwo.setContentTwo("返单提交成功,验证成功后,该笔运单费用将会自动转到您的运钢账户哦");
				dialogTwo.showMiddleButton("确定", new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialogTwo.dismiss();
					}
				});
				dialogTwo.dissmissDialog(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialogTwo.dismiss();
					}
				});
				dialogTwo.show();
				loadData();
				
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			}
		}
	};
	
	/**
	 * Lets the host request a load; after the first successful fetch it does nothing, because flag
	 * is never reset.
	 */
	public void getData() {
		if (!flag) {
			loadData();
		}
	}

	/**
	 * Both progress helpers skip the call when the fragment is detached, since a reply can arrive
	 * after the activity is gone.
	 */
	private void showProgressDialog() {
		if (getActivity() != null) {
			((CarDetailActivity) getActivity()).showProgressDialog();
		}
	}

	private void dismissProgressDialog() {
		if (getActivity() != null) {
			((CarDetailActivity) getActivity()).dismissProgressDialog();
		}
	}

	/**
	 * Full-load reply. It replaces mData, fills the comment, fee-button, car, money and time
	 * views, saves car 0's id, and switches the return-bill section to read-only when statusNew is
	 * "50".
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
                // Marks that a load has succeeded, which makes getData skip later loads.
                flag = true;
				dismissProgressDialog();
				mData = (GetTranOrderInfoData) msg.obj;
				
				// The scores come from the freshly loaded mData.
				// "".equals(null) is false, so null scores enter the try block. There
				// Float.parseFloat throws, and the catch hides the comment section as for empty
				// scores.
				if (!"".equals(mData.getTimeScore()) && !"".equals(mData.getQualityScores())) {
					try{
						rb_arrive_time.setRating(Float.parseFloat(mData.getTimeScore()));
						tv_arrive_score.setText(mData.getTimeScore() + "分");
						rb_arrive_quntity.setRating(Float.parseFloat(mData.getQualityScores()));
						tv_quntity_score.setText(mData.getQualityScores() + "分");
						tv_comment_content.setText(mData.getScoreRemark());
						
						
					}catch(Exception e){
						liner_comment_detail.setVisibility(View.GONE);
						
					}
					
				} else {
					liner_comment_detail.setVisibility(View.GONE);
				}
				
				//判断是否显示 支付提货费用BUTTON
				if("0".equals(mData.getHoistFeePay().getSupport())){
					tv_payment.setVisibility(View.GONE);
				}else{
					tv_payment.setVisibility(View.VISIBLE);
				}
				
				// As for the payment button just above, only the exact text "0" hides a button; a
				// missing or null flag shows it.
				if("0".equals(mData.getFdShowFlag())){
					tv_fandan.setVisibility(View.GONE);
				}else{
					tv_fandan.setVisibility(View.VISIBLE);
				}
				//判断是否显示提货数据
				if("0".equals(mData.getThShowFlag())){
					tv_thxinxi.setVisibility(View.GONE);
				}else{
					tv_thxinxi.setVisibility(View.VISIBLE);
				}
				
				
				
				// updateView indexes car 0 and reads the activity, so it runs only when the list has an
				// entry and the fragment is still attached.
				if (mData.getCars() != null && mData.getCars().size() > 0 && getActivity() != null) {
					updateView();
				}
				
				// Unit suffixes are added to the raw texts; a weight of "32" shows as "32吨" and an
				// out price of "1500" as "1500元".
				tv_transport_weight.setText(mData.getWeight()+"吨");
				tv_percent_weight.setText(mData.getPertonPrice());
				tv_transport_total_money.setText(mData.getOutPrice()+"元");
				tv_feilv.setText(mData.getTaxRate());
				tv_feilv_money.setText(mData.getTaxPrice()+"元");
				tv_really_money.setText(mData.getTruePrice());//实付费用
				
				
				tv_goods_name.setText(mData.getProductTypeName());
				tv_start_time.setText(mData.getStartTimeNoYear());
				tv_end_time.setText(mData.getEndTimeNoYear());
				waybillStatusTV.setText(mData.getCarStatusNameNow());
				
				// Saves car 0's id under the carid preference key, but only when the list has a
				// non-null first entry.
				if(!(mData.getCars()==null) && mData.getCars().size()>0){
					if(!(mData.getCars().get(0) == null)){
						PrefsUtils.getInstance().setValue("com.brinevan.logistics.carid", mData.getCars().get(0).getId());
					}
				}
			
				//状态为50时只显示已提交的返单量
				 if("50".equals(mData.getStatusNew())){
					 // Runs after updateView, so statusNew "50" overrides the editable upload
					 // layout that car status "40" sets: the submitted quantity from
					 // resultNetWeight is shown as text, and the editor and button are hidden.
					 liner_upload_picture.setVisibility(View.VISIBLE);
					 btn_upload_picture.setVisibility(View.GONE);
					 tv_fandan_number.setVisibility(View.VISIBLE);
					 tv_fandan_number.setText(mData.getResultNetWeight());
					 et_fandan_number.setVisibility(View.GONE);
				 }
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				break;
			}
		}
	};

	private void updatePhotoView() {
	}

	/**
	 * Every returned request reloads the order, cancelled ones included.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		loadData();
		// Only the unloading screen, code 200, returns weights. Setting tare and then gross fires
		// both watchers, which compute net from the fields; setting net last makes the returned
		// net value win over that computed value.
		if (data != null && requestCode == 200) {
			Bundle bd = data.getExtras();
			carWeight = bd.getString("carWeight");
			carId = bd.getString("carId");
			allWeight = bd.getString("allWeight");
			netWeight = bd.getString("netWeight");
			et_car_weight.setText(carWeight);
			et_all_weight.setText(allWeight);
			et_net_weight.setText(netWeight);
		}
	}

	/**
	 * Undoes the receiver registration made in initView and interrupts a running fetch, so a late
	 * reply is less likely to reach a fragment that is gone.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(finishReceiver);
		if (mThread != null && mThread.isRunning()) {
			mThread.interrupt();
		}
	}
	
	
	/**
	 * Warning dialog with cancel and confirm buttons. Cancel and the close control always dismiss
	 * it, while confirm dismisses only when type is "0".
	 */
	private void showDialog(String content,String content2,final String type) {
		final GeneralDialogWithImage dialog = new GeneralDialogWithImage(
				getActivity(), R.style.Theme_GeneralDialog);
		dialog.setImage(R.drawable.icon_orange_notify);
		dialog.setContent(content);
		dialog.setContentTwo(content2);
		dialog.showBottom();
		dialog.showLeftButton("取消", new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.showRightButton("确认", new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if ("0".equals(type)) {
					dialog.dismiss();
				}
			}
		});
		dialog.dissmissDialog(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});
		dialog.show();
	}
	
	/**
	 * Reloads each time the page becomes visible to the user. The loadingBillId check skips calls
	 * made before initView(LayoutInflater, ViewGroup, Bundle) has copied the ids from the
	 * activity.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if(loadingBillId!=null && !"".equals(loadingBillId)){
				loadData();
			}
		}
	}
	
	
	/**
	 * Reloads on every resume once the ids are set. On first display this repeats the fetch that
	 * initView started, and loadData interrupts that fetch if it is still running.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(loadingBillId!=null && !"".equals(loadingBillId)){
			loadData();
		}
	}
	
}
