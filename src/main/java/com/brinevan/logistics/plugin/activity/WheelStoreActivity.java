/*
 * Finds stores for a city and district and shows them in a list under an image header. onCreate
 * wires the views, opens a progress dialog and starts a single location request. The location
 * callback fills city, district, coordinates and start address, then calls getStore, whose
 * background thread reports to mHandler. mHandler replaces mData and refreshes Myadapter, which
 * reads every row from mData. The search box and the city picker (handled in onActivityResult)
 * change the query inputs and call getStore again, while scrolling fades the title background in
 * as the header leaves the screen.
 */
package com.brinevan.logistics.plugin.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.loopj.android.image.SmartImageView;
import com.brinevan.driversec.util.GetConfig;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.CityActivity;
import com.brinevan.logistics.baselibrary.R;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.plugin.data.StoreListData;
import com.brinevan.logistics.ui.AbsListViewScrollDetector;
import com.brinevan.logistics.ui.MyImageView;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.DataStatisticsConfig;
import com.brinevan.logistics.util.LocationUtils;
import com.brinevan.logistics.util.Tools;

import java.util.HashMap;

/**
 * 门店查询
 */

public class WheelStoreActivity extends BaseActivity implements View.OnClickListener {

	private ListView lv_serach;
	private ImageView iv_back;
	private TextView tv_now_city;
	private EditText et_serach_store;
	private ImageView iv_return_top;
	private MyImageView iv_header;
	private Myadapter adapter;
	private LinearLayout liner_select_city;
	private ImageView iv_title_bg;
	/**
	 * Measured pixel height of the list header, used as the scroll distance over which the title
	 * background fades from 0 to 1.
	 */
	private int height;
	private boolean hasMeasured;
	private float title_alpha = 0;
	private AMapLocationClient locationClient = null;
	/**
	 * Keyword sent with every store query; empty until the user submits a search, and kept for
	 * later reloads after a city change.
	 */
	private String serchCondition = "";		//根据输入的条件查询条件
	/**
	 * Backing data for the adapter and item clicks; replaced by the object that the handler
	 * receives on success.
	 */
	private StoreListData mData = new StoreListData();
	private String city = "";
	private String district = "";
	private String id_2 = "";//为了方便上传拨打电话的门店ID (大坑)
	//保存 出发地
	private String starNote = "";
	//目的地
	private String endNote = "";
	/**
	 * Latitude from the last located result; stays 0 if location never produced a city and
	 * district.
	 */
	private double lan = 0;
	private double lon = 0;
	private String startAddress = "";//当前位置的详细地址
	private GetDataThread mThread;
	private ProgressDialog mDialog;
	/**
	 * Set on the first location callback, including a null or failed one, so onResume stops
	 * restarting location after that.
	 */
	private boolean located;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wheel_store);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_now_city = (TextView) findViewById(R.id.tv_now_city);
		et_serach_store = (EditText) findViewById(R.id.et_wheel_store);
		lv_serach = (ListView) findViewById(R.id.lv_wheel_store);
		iv_title_bg = (ImageView) findViewById(R.id.iv_title_bg);
		iv_return_top = (ImageView)findViewById(R.id.iv_return_top);
		liner_select_city = (LinearLayout) findViewById(R.id.liner_select_city);
		iv_back.setOnClickListener(this);
		iv_return_top.setOnClickListener(this);
		liner_select_city.setOnClickListener(this);
		adapter = new Myadapter();
		View view = View.inflate(WheelStoreActivity.this, R.layout.wheel_store_header, null);
		iv_header = (MyImageView) view.findViewById(R.id.iv_header);
		// The header takes list position 0, so store rows start at position 1 in click callbacks.
		lv_serach.addHeaderView(view);
		iv_title_bg.setAlpha(title_alpha);
		lv_serach.setAdapter(adapter);
		lv_serach.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// Position 0 is the header and opens nothing; for rows, the store index is
				// position - 1, so tapping the first store gives position 1 and index 0.
				if(position != 0){
					
				
					Intent intent = new Intent(WheelStoreActivity.this, StoresDetailsActivity.class);
					// This keeps the last store opened from the list.
					id_2 = mData.getTyreStoreList().get(position - 1).getId();
					intent.putExtra("id",  id_2);
					intent.putExtra("imgUrl",  mData.getTyreStoreList().get(position - 1).getImgUrl());
					intent.putExtra("storeName",  mData.getTyreStoreList().get(position - 1).getStoreName());
					intent.putExtra("contactUser",  mData.getTyreStoreList().get(position - 1).getContactUser());
					intent.putExtra("contactMobile",  mData.getTyreStoreList().get(position - 1).getContactMobile());
					intent.putExtra("address",  mData.getTyreStoreList().get(position - 1).getAddress());
					intent.putExtra("brandName",  mData.getTyreStoreList().get(position - 1).getBrandName());
					intent.putExtra("storeType",  mData.getTyreStoreList().get(position - 1).getStoreType());
					intent.putExtra("lan", lan);
					intent.putExtra("lon", lon);
					intent.putExtra("city", city);
					intent.putExtra("start", startAddress);
					startActivity(intent);
				}
			}
		});
		ViewTreeObserver vto = iv_header.getViewTreeObserver();
		// Records the header height once, before the first draw; returning true lets drawing go
		// ahead.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (!hasMeasured) {
					height = iv_header.getMeasuredHeight();
					hasMeasured = true;
				}
				return true;
			}
		});
		// Returning false leaves every touch event to the list's own scrolling and click handling.
		lv_serach.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		lv_serach.setOnScrollListener(new AbsListViewScrollDetector() {

			@Override
			public void onScrollUp() {	}

			@Override
			public void onScrollDown() {}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				View firstview = view.getChildAt(0);
				// Once the header's row is no longer the first visible one, it has left the screen
				// and the title is fully opaque.
				if (view.getFirstVisiblePosition() != 0) {
					title_alpha = 1;
					iv_title_bg.setAlpha(title_alpha);	
				} else {
					if (firstview != null) {// 列表没布局完成会返回null
						Float top = (float) Math.abs(firstview.getTop());// 会出现负数，需要求绝对值
						// The height is read again on every scroll so it matches the current
						// layout; for a 400-pixel header with the first child at top -100, alpha
						// is 100 / 400 = 0.25.
						height = iv_header.getMeasuredHeight();
						if (top >= height) {
							title_alpha = 1;
							iv_title_bg.setAlpha(title_alpha);
						} else if (height != 0) {
							title_alpha = top / height;
							iv_title_bg.setAlpha(title_alpha);
						}
					}
				}
			}
		});
		
		et_serach_store.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Fires on the keyboard's search action or an Enter key event; event is null for
				// plain IME actions, so it is checked first.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					serchCondition = et_serach_store.getText().toString();
					InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
					if(imm.isActive()){
						// toggleSoftInput flips the keyboard state, which hides it here because it
						// is showing while the user types.
						imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
						        InputMethodManager.HIDE_NOT_ALWAYS);
					}
					// Uses the current city and district, so a search before location finishes
					// sends empty values.
					getStore(city, district);
					handled = true;
				}
				return handled;
			}
		});
		showProgressDialog("定位中...");
		initLocation();
		startLocation();
	}
	
	private void startLocation() {
		if (locationClient == null) {
			// When the client could not be built, the listener is called with null so the dialog
			// is closed and a failure toast is shown instead of leaving "定位中" open.
			locationListener.onLocationChanged(null);
			return;
		}
		locationClient.startLocation(); 
	}
	
	private void initLocation(){
		try {
			// On failure locationClient stays null, and every later use of it checks for null.
			locationClient = new AMapLocationClient(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		locationClient.setLocationOption(getDefaultOption());
		//设置定位监听
		locationClient.setLocationListener(locationListener);
	}
	
	/**
	 * 默认的定位参数
	 */
	private AMapLocationClientOption getDefaultOption(){
		AMapLocationClientOption mOption = new AMapLocationClientOption();
		mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
		mOption.setGpsFirst(false);//设置gps不优先
		mOption.setHttpTimeOut(30000);//设置网络请求超时时间
		// Interval is 2000 ms and the network timeout is 30000 ms (30 s); with single-shot mode
		// on, one result ends the request.
		mOption.setInterval(2000);//设置定位间隔
		mOption.setNeedAddress(true);//设置返回逆地理地址信息
		mOption.setOnceLocation(true);//设置单次定位
		return mOption;
	}
	
	//定位回调
		AMapLocationListener locationListener = new AMapLocationListener() {

			@Override
			public void onLocationChanged(AMapLocation loc) {
				located = true;
				if(loc != null){
					String result = LocationUtils.getLocationStrDistrict(loc, WheelStoreActivity.this);
					tv_now_city.setText(result);
					city = LocationUtils.getLocationStrCity(loc, WheelStoreActivity.this);
					district = LocationUtils.getLocationStrDistrict(loc, WheelStoreActivity.this);
					starNote = LocationUtils.getLocationStrAddress(loc, WheelStoreActivity.this);
					// Coordinates and start address are kept only when both city and district
					// resolved; otherwise the list loads for a fixed default city and district
					// with no coordinates.
					if(!city.equals("") && !district.equals("")){
						lon = loc.getLongitude();
						lan = loc.getLatitude();
						startAddress = loc.getAddress();
						// The location dialog is closed before getStore opens its own, because
						// showProgressDialog replaces mDialog and only the newest dialog can be
						// dismissed.
						dismissProgressDialog();
						getStore(city,district);
					}else{
						dismissProgressDialog();
						Tools.showToast(WheelStoreActivity.this, "定位失败...");
						city = "上海";
						district = "宝山区";
						tv_now_city.setText("宝山区");
						getStore(city,district);
					}
				}else{
					dismissProgressDialog();
					Tools.showToast(WheelStoreActivity.this, "定位失败...");
				}
			}
		};
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				mData = (StoreListData) msg.obj;
				// Location is stopped on every outcome of a request, since a store result means
				// the location step is finished.
				if (locationClient != null) locationClient.stopLocation();
				if(mData != null){
					// An empty or missing list only shows a toast; the adapter is still notified
					// so old rows are cleared.
					if(mData.getTyreStoreList() == null || mData.getTyreStoreList().size() == 0){
						Tools.showToast(WheelStoreActivity.this, "暂时没有门店信息哟...");
					}
					adapter.notifyDataSetChanged();
				}
				break;
				case ConstantsDef.HAND_GET_DATA_FAIL:
					dismissProgressDialog();
				// Failure and other codes dismiss the dialog and show msg.obj as text when
				// present.
				if (msg.obj != null) {
					Tools.showToast(WheelStoreActivity.this, msg.obj.toString());
				}
				
				if (locationClient != null) locationClient.stopLocation();
				break;

			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(WheelStoreActivity.this, msg.obj.toString());
				}
				if (locationClient != null) locationClient.stopLocation();
				break;
			}
		}

	};
	
	
	private void getStore(String city,String QuYu){
		if (Tools.isNetworkConnected(this)) {
			// A running request is interrupted so a slower, older response is less likely to
			// overwrite results for the newest city or keyword.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			// The URL combines city, district and the current search keyword; mData is handed to
			// the thread with the handler that receives its result.
			mThread = new GetDataThread(this, mHandler, GetConfig.getInstance()
					.getURL_getScoreList(city, QuYu, serchCondition), mData);
			showProgressDialog("请求中...");
			mThread.start();
		} else {
			// Offline, no request starts; a message carrying the not-connected text goes to
			// mHandler, which closes any dialog and toasts it.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = ConstantsDef.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_back) {
			finish();
		} else if (id == R.id.iv_return_top) {
			// Scrolls back to the header and resets the title to fully transparent to match the
			// top position.
			adapter.notifyDataSetChanged();
			lv_serach.setSelection(0);
			title_alpha = 0;
			iv_title_bg.setAlpha(title_alpha);	
		} else if (id == R.id.liner_select_city) {
			Intent intent = new Intent(this,CityActivity.class);
			// Request code 0 ties the picked city back to the requestCode 0 branches in
			// onActivityResult.
			intent.putExtra("falg", "1");
			startActivityForResult(intent, 0);
		}

	}
	
	private class Myadapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns 0 when the list is null or empty, so getView never reads a missing list.
			return ((mData.getTyreStoreList() != null) && (mData
					.getTyreStoreList().size() != 0)) ? mData.getTyreStoreList()
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Items are not exposed through the adapter; clicks read mData directly by position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View converView, ViewGroup parent) {
			ViewHolder holder;
			// Views are inflated once and then reused through the tagged ViewHolder, so every
			// field is reset on each bind, including the image.
			if (converView == null) {
				holder = new ViewHolder();
				converView = LayoutInflater.from(WheelStoreActivity.this)
						.inflate(R.layout.item_wheel_store, null);
				holder.iv_store_picture = (SmartImageView) converView
						.findViewById(R.id.iv_store_picture);
				holder.tv_store_name= (TextView) converView.findViewById(R.id.tv_store_name);
				holder.liner_call_store = (RelativeLayout) converView.findViewById(R.id.liner_call_store);
				holder.tv_store_phone_number= (TextView) converView.findViewById(R.id.tv_store_phone_number);
				holder.tv_store_person_name= (TextView) converView.findViewById(R.id.tv_store_person_name);
				holder.liner_store_address= (RelativeLayout) converView.findViewById(R.id.liner_store_address);
				holder.tv_store_address= (TextView) converView.findViewById(R.id.tv_store_address);
				holder.tv_wheel_safe= (TextView) converView.findViewById(R.id.tv_wheel_safe);
				converView.setTag(holder);
			} else {
				holder = (ViewHolder) converView.getTag();
			}
			String imageUrl = mData.getTyreStoreList().get(position).getImgUrl();
			// A missing or empty image URL shows the bundled default drawable, so a reused row
			// never keeps another store's picture.
			if(imageUrl != null && !"".equals(imageUrl)){
				holder.iv_store_picture.setImageUrl(imageUrl);
				holder.iv_store_picture.setScaleType(ImageView.ScaleType.FIT_XY);
			}else{
				holder.iv_store_picture.setImageResource(R.drawable.def_lt);
			}
			holder.tv_store_name.setText(mData.getTyreStoreList().get(position).getStoreName());
			holder.tv_store_phone_number.setText(mData.getTyreStoreList().get(position).getContactMobile());
			holder.tv_store_person_name.setText(mData.getTyreStoreList().get(position).getContactUser());
			holder.tv_store_address.setText(mData.getTyreStoreList().get(position).getAddress());
			holder.tv_wheel_safe.setText(mData.getTyreStoreList().get(position).getBrandName());
			// Listeners are set again on every bind so the captured position matches the row
			// currently shown in a recycled view.
			holder.liner_call_store.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Tools.makeCall(WheelStoreActivity.this,mData.getTyreStoreList().get(position).getContactMobile());
					// After dialing, the store id is sent as the JSON object {"storesId": id}
					// under the "callPhone" statistics event.
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("storesId", mData.getTyreStoreList().get(position).getId());
					Gson gson = new Gson();
					String parameter = gson.toJson(map);
					DataStatisticsConfig.request("callPhone", parameter, WheelStoreActivity.this);
				}
			});
			holder.liner_store_address.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Navigation gets the located address as the start and this store's address as
					// the destination, plus the current coordinates and city.
					endNote = mData.getTyreStoreList().get(position).getAddress();
					Intent intent = new Intent(WheelStoreActivity.this,NavigeLinesActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("chufadi", starNote);
					bundle.putString("mudi", endNote);
					intent.putExtra("lan", lan);
					intent.putExtra("lon", lon);
					intent.putExtra("city", city);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			return converView;
		}

	}

	/**
	 * Caches one row's child views so getView skips repeated findViewById lookups.
	 */
	class ViewHolder {
		SmartImageView iv_store_picture;
		TextView tv_store_name;
		RelativeLayout liner_call_store;
		TextView tv_store_phone_number;
		TextView tv_store_person_name;
		RelativeLayout liner_store_address;
		TextView tv_store_address;
		TextView tv_wheel_safe;
	}

	private void showProgressDialog(String title) {
		// Builds a new dialog each time; an earlier one still showing is no longer referenced by
		// mDialog.
		mDialog = Tools.createProgressDialog(this, title);
		mDialog.show();
	}

	private void dismissProgressDialog() {
		// Does nothing before any dialog has been created.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Location stops while the screen is not in front. It is restarted in onResume until the first result arrives.
		if (locationClient != null) locationClient.stopLocation();// 停止定位
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Skipped once located is true, so returning to this screen does not trigger a second
		// location run.
		if (!located && locationClient != null) {
			startLocation();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the location client when the screen is destroyed.
		if (locationClient != null) locationClient.onDestroy();// 销毁定位客户端。
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data); 
	    // Cancelled results or ones without data leave the city, district and list unchanged.
	    if (resultCode == RESULT_OK && data != null) {
	    	// A non-empty startdistrictId takes priority; the list is reloaded and the method
	    	// returns.
	    	if (requestCode == 0 || requestCode == 1) {
	    		String startdistricId = data.getStringExtra("startdistrictId");
	    		if (startdistricId != null && !"".equals(startdistricId)) {
	    			// The start* extras replace both city and district, and the header label shows
	    			// the district name.
	    			String startdistricName = data.getStringExtra("startdistrictName");
	    			String startCityName = data.getStringExtra("startCityName");
	    			city = startCityName;
    				district = startdistricName;
    				tv_now_city.setText(startdistricName);
    				getStore(city, district);
	    			
	    			 return;
	    		 }
	    	}
	    	// Without a start district id, the cityName and districtName extras are used instead,
	    	// and the list reloads below with the current keyword.
	    	if (requestCode == 0) {
		    	 String cityName = data.getStringExtra("cityName");
		    	 String districtName = data.getStringExtra("districtName");
		    	 city = cityName;
		    	 district = districtName;
		    	 tv_now_city.setText(districtName);
	    	 }
	    	 if (requestCode == 1) {
	    		 String cityName = data.getStringExtra("cityName");
	    		 String districtName = data.getStringExtra("districtName");
	    		 city = cityName;
	    	     district = districtName;
	    	     tv_now_city.setText(districtName);
	    	 }
	    	 getStore(city, district);
	     }
	}
}
