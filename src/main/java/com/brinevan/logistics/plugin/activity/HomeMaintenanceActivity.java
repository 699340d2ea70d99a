/*
 * Lists nearby repair stations. onCreate builds the header and the list, then creates a one-shot
 * AMap location client and starts it. The location callback stores the coordinates and address, or
 * fallbacks, and always calls getMaintenceList, which runs a GetDataThread that answers through
 * mHandler. On success the handler swaps mData and refreshes Myadapter, which reads every row
 * straight from mData. Rows open navigation or a maintenance screen, and the header button starts
 * a QR scan whose result onActivityResult hands to smjy for routing.
 */
package com.brinevan.logistics.plugin.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.brinevan.driversec.util.GetConfig;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.baselibrary.R;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.plugin.data.HomeMaintenanceData;
import com.brinevan.logistics.ui.GeneralDialogWithImage;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.LocationUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;
import com.zxing.activity.CaptureActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 *
 * @className:HomeMaintenanceActivity
 * @describe:附近维修站
 *
 */

public class HomeMaintenanceActivity extends BaseActivity implements View.OnClickListener{
	private TextView tvRight;
	private TextView tvTitle;
	private ImageView iv_left;
	/**
	 * Shared by the request, the handler and every adapter call. The handler replaces it with the
	 * object the thread returns.
	 */
	private HomeMaintenanceData mData = new HomeMaintenanceData();
	private Myadapter adapter;
	private ListView lv_gas_station;
	/**
	 * lan holds latitude and lon longitude, as set by the location callback. If location fails
	 * they stay 0, and the request is sent with "0.0" for both.
	 */
	private double lan = 0;
	private double lon = 0;
	/**
	 * starNote is the current address, passed to navigation as the start point. endNote is set to
	 * a station's address when its row is tapped.
	 */
	private String starNote = "";
	private String endNote = "";
	private String city = "";
	private String district = "";
	/**
	 * Stays null when construction fails in initLocation; startLocation then feeds the listener a
	 * null location.
	 */
	private AMapLocationClient locationClient = null;
	private Button btn_right;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gas_station);
		initHeader();
		initview();
	}

	/**
	 * Turns the coordinates into text with String.valueOf, for example 31.25 gives "31.25", and
	 * hands the current mData to the thread. A thread that is still running is interrupted before
	 * it is replaced. When offline, the not-connected text goes to mHandler, which shows msg.obj
	 * as a toast for every code except success.
	 */
	private void getMaintenceList() {
		if (Tools.isNetworkConnected(this)) {
			if (null != mThread && mThread.isRunning()) {
				mThread.interrupt();
			}
			String mlan = String.valueOf(lan);
			String mlon = String.valueOf(lon);

			mThread = new GetDataThread(this, mHandler, GetConfig.getInstance().getMaintenceList(mlan, mlon), mData);
			showProgressDialog();
			mThread.start();
		} else {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = ConstantsDef.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}
	 /**
	  * Hides the right title text and turns the add_car_exchange button into the scan-to-repair
	  * entry.
	  */
	 private void initHeader(){
			tvRight=(TextView) findViewById(R.id.tv_title_right);
			tvRight.setVisibility(View.GONE);
			tvRight.setOnClickListener(this);
			tvTitle = (TextView) findViewById(R.id.tv_title_content);
			tvTitle.setText("附近维修站");
			
			btn_right = (Button)findViewById(R.id.add_car_exchange);
			btn_right.setVisibility(View.VISIBLE);
			btn_right.setText("扫码维修");
			btn_right.setOnClickListener(this);
			
			iv_left = (ImageView) findViewById(R.id.iv_title_left);
			iv_left.setOnClickListener(this);
		
	 }

	 /**
	  * The adapter is attached before any data exists. getCount returns 0 while mData or its
	  * station list is null, so the list starts empty.
	  */
	 private void initview() {
		 lv_gas_station =(ListView) findViewById(R.id.lv_gas_station);
		 adapter = new Myadapter();
		 lv_gas_station.setAdapter(adapter);
		 initLocation();
		 startLocation();
		}
	
	/**
	 * Without a client the listener is called directly with null. That takes its failure branch,
	 * which still sends the station request.
	 */
	private void startLocation(){
        //启动定位
        if (locationClient == null) {
            locationListener.onLocationChanged(null);
            return;
        }
        locationClient.startLocation();
    }

	@Override
	protected void onDestroy() {
		// Stops and destroys the client and clears the field, so no more location callbacks reach
		// this screen.
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
			locationClient = null;
		}
		super.onDestroy();
	}
	
	private void initLocation(){
        //初始化client
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            // Leaves locationClient null, which startLocation checks for.
            return;
        }
        //设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }
	
	private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//不优先使用gps
        mOption.setHttpTimeOut(30000);//网络请求超时时间30秒
        mOption.setInterval(2000);//定位间隔2秒
        // The listener reads city, district and address from each fix, so the option that returns
        // the address is needed.
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(true);//单次定位
        return mOption;
    }
	
	AMapLocationListener locationListener = new AMapLocationListener() {
		
		@Override
		public void onLocationChanged(AMapLocation loc) {
			// A fix counts only when city and district are both non-empty; only then are lan and
			// lon stored. Otherwise a toast appears and city and district get fixed fallback names
			// while the coordinates keep their old values. A null fix leaves city, district and
			// starNote unchanged.
			if(loc!=null){
				city = LocationUtils.getLocationStrCity(loc, HomeMaintenanceActivity.this);
				district =  LocationUtils.getLocationStrDistrict(loc, HomeMaintenanceActivity.this); 
				starNote = LocationUtils.getLocationStrAddress(loc, HomeMaintenanceActivity.this);
				if(!city.equals("")&&!district.equals("")){
					lon=loc.getLongitude();
					lan=loc.getLatitude();
					dismissProgressDialog();
				}else{
					dismissProgressDialog();
					Tools.showToast(HomeMaintenanceActivity.this, "定位失败...");
					city = "上海";
					district = "宝山区";
				} 
			}else{
				dismissProgressDialog();
				Tools.showToast(HomeMaintenanceActivity.this, "定位失败...");
			}
			
			// Runs on every path, so each location result triggers exactly one station request.
			getMaintenceList();
		}
	};
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_title_left) {
			finish();
		} else if (id == R.id.add_car_exchange) {
			//扫码维修
			if(!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")){
				Toast.makeText(HomeMaintenanceActivity.this, "请先登录...!", Toast.LENGTH_LONG).show();
			}else{
				Intent openCameraIntent = new Intent(HomeMaintenanceActivity.this,
						CaptureActivity.class);
				openCameraIntent.putExtra("kind", "one");
				openCameraIntent.putExtra("ewm", "yes");
				startActivityForResult(openCameraIntent, 1000);
			}
		}
	}
	
	/**
	 * Shows a prompt with two buttons and a close control. Only the right button with type "0"
	 * does more than dismiss: it shows a login toast and finishes this screen. The dialog is shown
	 * only if it is not already showing.
	 */
	private void showDialog(String content,String left,String right,final String type) {
		final GeneralDialogWithImage dialog = new GeneralDialogWithImage(
				HomeMaintenanceActivity.this, R.style.Theme_GeneralDialog);
		dialog.setContentTwo(content);
		dialog.setContent("友情提示");
				dialog.showBottom();
				dialog.setImage(R.drawable.dialogmax);
				dialog.showLeftButton(left, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.showRightButton(right, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if("0".equals(type)){
							Toast.makeText(HomeMaintenanceActivity.this, "请先登录...!", Toast.LENGTH_LONG).show();
							finish();
						}
						dialog.dismiss();
					}
				});
				dialog.dissmissDialog(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				if(!dialog.isShowing()){
					dialog.show();
					
				}
	}
	
	/**
	 * Every branch dismisses the progress dialog first. On success mData is replaced by msg.obj;
	 * when that is non-null the adapter is told to redraw from the new list.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				System.out.println(msg.obj+"88888888888888888888888");
				mData = (HomeMaintenanceData) msg.obj;
				if(mData==null){
					Tools.showToast(HomeMaintenanceActivity.this, "暂无数据...");
				}else{
					adapter.notifyDataSetChanged();
				}
				break;
				
			case ConstantsDef.HAND_GET_DATA_FAIL:	
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(HomeMaintenanceActivity.this,
							msg.obj.toString());
				}
				break; 
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(HomeMaintenanceActivity.this,
							msg.obj.toString());
				}
				break;
			}
		}
	};
	
	private void showProgressDialog() {
		if (mDialog == null) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.show();
	}

	private void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
	private GetDataThread mThread;
	private ProgressDialog mDialog;
	
	private class Myadapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Guards both a null mData and a null station list, so the list shows zero rows in
			// either case.
			return mData!=null&&mData.getStationList()!=null?mData.getStationList()
					.size():0;
		}

		@Override
		public Object getItem(int which) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View converView, ViewGroup arg2) {

			ViewHolder holder;
			// A new row inflates item_maintenance and caches its views in a ViewHolder set as the
			// tag. A recycled row reuses the holder, so everything set below has to be reset for
			// each position.
			if (converView == null) {
				holder = new ViewHolder();
				converView = LayoutInflater.from(HomeMaintenanceActivity.this)
						.inflate(R.layout.item_maintenance, null);
				holder.iv_store_picture = (ImageView)converView.findViewById(R.id.iv_store_picture);
				holder.tv_store_phone_number = (TextView)converView.findViewById(R.id.tv_store_phone_number);
				holder.tv_store_person_name = (TextView)converView.findViewById(R.id.tv_store_person_name);
				holder.tv_store_address = (TextView)converView.findViewById(R.id.tv_store_address);
				holder.liner_call_store = (RelativeLayout)converView.findViewById(R.id.liner_call_store);
				holder.liner_store_address =  (RelativeLayout)converView.findViewById(R.id.liner_store_address);
				holder.tv_store_induction = (TextView)converView.findViewById(R.id.tv_store_induction);
				holder.tv_store_name = (TextView)converView.findViewById(R.id.tv_store_name);
				holder.tv_distance = (TextView)converView.findViewById(R.id.tv_distance);
				holder.tv_maintenance = (TextView)converView.findViewById(R.id.tv_maintenance);
				converView.setTag(holder);
			} else {
				holder = (ViewHolder) converView.getTag();
			}
			// Distance text from the server is formatted to two decimals: "3.14159" shows as
			// "距您3.14km". A null or empty value shows "--".
			String distanceString = "--";
			DecimalFormat decimalFormat=new DecimalFormat("0.00");
			String dis = mData.getStationList().get(position).getDistance();
			if(dis!=null&&!"".equals(dis)){
				double distance = Double.parseDouble(dis);
				distanceString = decimalFormat.format(distance);
			}
			holder.tv_store_address.setText(mData.getStationList().get(position).getOilsStationAddr());
			holder.tv_distance.setText("距您"+distanceString+"km");

			// endNote is read from mData when the row is tapped, not when the row is bound, and is
			// sent with the current start address, coordinates and city.
			holder.liner_store_address.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(HomeMaintenanceActivity.this, NavigeLinesActivity.class);
					Bundle bundle = new Bundle();
					endNote = mData.getStationList().get(position).getOilsStationAddr();
					bundle.putString("chufadi", starNote);
					bundle.putString("mudi", endNote);
					intent.putExtra("lan", lan);
					intent.putExtra("lon", lon);
					intent.putExtra("city", city);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			String ret = mData.getStationList().get(position).getRet4();
			// Both branches are needed because rows are recycled: a row that once showed the
			// button must hide it again when ret4 is not "1".
			if("1".equals(ret)){
			    holder.tv_maintenance.setVisibility(View.VISIBLE);
            }else{
                holder.tv_maintenance.setVisibility(View.GONE);
            }
			holder.tv_maintenance.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A user who is not logged in gets the type "0" prompt. Otherwise
					// MaintenanceActivity opens with this station's fields, type "1" and the
					// list-level oil voucher.
					if(!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")){
						showDialog("登录后才能加油", "取消", "去登录", "0");
					}else{
						Intent intent = new Intent(HomeMaintenanceActivity.this, MaintenanceActivity.class);
						intent.putExtra("address",mData.getStationList().get(position).getOilsStationAddr());
						intent.putExtra("goodsId",mData.getStationList().get(position).getGoodsId());
						intent.putExtra("oilName",mData.getStationList().get(position).getOilsStationName());
						intent.putExtra("providerName",mData.getStationList().get(position).getProviderName());
						intent.putExtra("type","1");
						intent.putExtra("oilVoucher",mData.getOilVoucher());
						startActivity(intent);
					}
				}
			});
			holder.tv_store_name.setText(mData.getStationList().get(position).getOilsStationName());

			return converView;
		}
	}

	/**
	 * Caches one row's child views so getView can skip findViewById for recycled rows.
	 */
	class ViewHolder{
		ImageView iv_store_picture;
		TextView tv_store_phone_number;
		TextView tv_store_person_name;
		TextView tv_store_address;
		RelativeLayout liner_call_store;
		RelativeLayout liner_store_address;
		TextView tv_store_induction;
		TextView tv_store_name;
		TextView tv_distance;
		TextView tv_maintenance;

	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for the scan request code is handled. The first string in the
		// "result" list is taken as the scanned text.
		if (resultCode == RESULT_OK && requestCode == 1000) {
			Bundle extras = data.getExtras();
			ArrayList<String> resultAll = extras.getStringArrayList("result");
			if (resultAll != null && resultAll.size() > 0) {
				String res = resultAll.get(0);
				System.err.println("-----"+res);
				smjy(res);// 扫描结果
			}
		}
	}

	/**
	 * The scanned text is split on "@": "wx@123" opens MaintenanceActivity and "jy@123" opens
	 * AddOilActivity, each with station "123", and both finish this screen. split drops trailing
	 * empty parts, so "wx@" gives one part and the error toast. Parts after the second are
	 * ignored.
	 */
	private void smjy(String res) {
		String[] ss = res.split("@");
		if(ss.length<2){
			Toast.makeText(HomeMaintenanceActivity.this,
					"错误的二维码...!", Toast.LENGTH_LONG).show();
		}else{
			String kind = ss[0];
			if("jy".equals(kind)){
				Intent intent = new Intent(HomeMaintenanceActivity.this, AddOilActivity.class);
				intent.putExtra("station", ss[1]);
				startActivity(intent);
				finish();
			}else if("wx".equals(kind)){
				Intent intent = new Intent(HomeMaintenanceActivity.this, MaintenanceActivity.class);
				intent.putExtra("station", ss[1]);
				startActivity(intent);
				finish();
			}
			else{
				Toast.makeText(HomeMaintenanceActivity.this,
						"非维修二维码...!", Toast.LENGTH_LONG).show();
			}
		}
	}
}
