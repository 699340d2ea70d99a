/*
 * Draws a vehicle's route on an AMap 2D map for the order and car IDs taken from the host
 * CarDetailActivity. Loading starts from outside through getData, which fetches only until one
 * success has set flag. The fetch runs on a GetDataThread and replies through mHandler. On
 * success, update parses the GPS track into mLatLngs, draws it as a red polyline, adds start and
 * end markers, and centers the camera on the last track point or else the start. Lifecycle calls
 * are forwarded to the MapView, and the progress dialog is delegated to the host.
 */
package com.brinevan.logistics.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.activity.CarDetailActivity;
import com.brinevan.logistics.activity.LogisticsSteel;
import com.brinevan.logistics.data.GetCarLineData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class CarLineFragment extends BaseFragment implements AMap.OnMapLoadedListener,View.OnClickListener {

	private static final String TAG = "CarLineFragment";
	private static final boolean DEBUG = LogisticsSteel.GLOBAL_DEBUG;

	private AMap aMap;
	private MapView mapView;
	private GetCarLineData mData = new GetCarLineData();
	private LatLng latLngStart = null;
	private LatLng latLngEnd = null;
	/**
	 * Set only on a successful reply; after that getData never fetches again.
	 */
	private boolean flag = false;
	private GetDataThread mThread;
	/**
	 * Filled by update and read by the location button, which recenters on the same point update
	 * chose.
	 */
	private List<LatLng> mLatLngs = new ArrayList<LatLng>();
	private ImageView locationIV;
	private String tranOrderId;
	private String carId;
	
	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_car_line, null);
		mapView = (MapView) v.findViewById(R.id.map);
		locationIV = (ImageView) v.findViewById(R.id.iv_location);
		// The MapView must get onCreate with the saved state before getMap in init is used.
		mapView.onCreate(savedInstanceState);
		// The host must be CarDetailActivity, or these casts throw ClassCastException.
		tranOrderId = ((CarDetailActivity) getActivity()).tranOrderId;
		carId = ((CarDetailActivity) getActivity()).carId;
		locationIV.setOnClickListener(this);
		init();
		return v;
	}

	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {
		
	}
	
	private void init() {
		if (aMap == null) {
			aMap = mapView.getMap();
		}
	}

	/**
	 * 在地图上画线
	 */
	private void setUpMap() {
		// Zoom 4 applies while the line is added; moveLocation then recenters at zoom 12.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(4));
		aMap.addPolyline((new PolylineOptions()).addAll(mLatLngs).color(Color.RED));
	}

	// 添加起点和终点覆盖物
	private void setUpMapPoint() {
		// The listener is registered, but onMapLoaded does nothing.
		aMap.setOnMapLoadedListener(this);
		addMarkersToMap();// 往地图上添加marker
	}
	
	/**
	 * 在地图上添加marker, 两个点
	 */
	private void addMarkersToMap() {
		Bitmap satrtBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.start_point);
		Bitmap endBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.end_point);

		// 绘制起点
		drawMarkers(latLngStart, "", satrtBitmap);

		// 绘制终点
		drawMarkers(latLngEnd, "", endBitmap);
	}

	/**
	 * 绘制marker
	 * 
	 * @param latLng
	 * @param title
	 * @param bitmap
	 */
	public void drawMarkers(LatLng latLng, String title, Bitmap bitmap) {
		aMap.addMarker(new MarkerOptions().position(latLng)
				.title(title).icon(BitmapDescriptorFactory.fromBitmap(bitmap))
				.draggable(true));
	}

	@Override
	public void onMapLoaded() {

	}
	
	private void loadData() {
		if (Tools.isNetworkConnected(getActivity())) {
			// The old thread is interrupted but not waited for; the new one replaces the
			// reference.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			showProgressDialog();
			mThread = new GetDataThread(getActivity(), mHandler,
					Config.getInstance().getURL_getCarLine(carId, tranOrderId),
					mData);
			mThread.start();
		} else {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			// flag is set before parsing, so even a reply with unparsable coordinates stops later
			// fetches.
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				flag = true;
				dismissProgressDialog();
				mData = (GetCarLineData) msg.obj;
				update();
				break;

			// In debug builds only, builds a straight 100-step test track from start to end.
			// Latitude steps by (31.393643 − 31.193343)/100 = 0.002003, so the first point is
			// 31.391640. Because i runs from 1 to p, the start itself is not in the list and the
			// last point equals the end. Otherwise a failure only shows its message.
			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();

				if(msg.obj != null){
					Tools.showToast(getActivity(), msg.obj.toString());
				}
				//测试用
				if (DEBUG) {
				double sla = 31.393643;
				double slo = 121.454561;
				double ela = 31.193343;
				double elo = 121.244561;
				int p = 100;
				mData = new GetCarLineData();
				mData.setStartLatitude(String.valueOf(sla));
				mData.setStartLongitude(String.valueOf(slo));
				List<GetCarLineData.Cargps> cargps = new ArrayList<GetCarLineData.Cargps>();
				for (int i=1; i<=p; i++) {
					double tla = sla - (sla-ela)/p*i;
					double tlo = slo - (slo-elo)/p*i;
					GetCarLineData.Cargps gps = mData.new Cargps();
					gps.setLatitude(String.valueOf(tla));
					gps.setLongitude(String.valueOf(tlo));
					cargps.add(gps);
				}
				mData.setCargps(cargps);
				mData.setEndLatitude(String.valueOf(ela));
				mData.setEndLongitude(String.valueOf(elo));
				
				update();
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
		
		/**
		 * 在地图上画线, 定位
		 */
		private void update() {
			// The map and mLatLngs are cleared first, so only this reply's track and markers are
			// drawn. If a coordinate fails to parse, the remaining points are skipped and no line is
			// drawn, but points added before it stay in the list.
			aMap.clear();
			mLatLngs.clear();
			try {
				for (GetCarLineData.Cargps gps : mData.getCargps()) {
					LatLng latLng = new LatLng (Double.parseDouble(gps.getLatitude()), Double.parseDouble(gps.getLongitude()));
					mLatLngs.add(latLng);
				}
				if (DEBUG) {
					Log.d(TAG , mLatLngs.size() + "");
				}
				if (mLatLngs.size() != 0) {
					setUpMap();
				}
			} catch (NumberFormatException e) {

			}
			
			try {
				latLngStart = new LatLng(Double.parseDouble(mData.getStartLatitude()),
						Double.parseDouble(mData.getStartLongitude()));
				latLngEnd = new LatLng (Double.parseDouble(mData.getEndLatitude()),
						Double.parseDouble(mData.getEndLongitude()));
				// Markers are added only if all four coordinates parse; if the end fails,
				// latLngStart already holds the new start but no markers are drawn.
				setUpMapPoint();
			} catch (NumberFormatException e){
				
			}
			
			//定位
			if (mLatLngs.size() != 0) {
				// The last track point is the camera target; with the debug track of 100 points it
				// is the end, 31.193343, 121.244561. With no track the start is used, and
				// moveLocation ignores null.
				moveLocation(mLatLngs.get(mLatLngs.size()-1));
			} else {
				moveLocation(latLngStart);
			}
			
		}
	};
	
	private void moveLocation(LatLng latLng) {
		if (latLng != null) {
			// Center first, then zoom 12, so the zoom applies around the new center.
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
			aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Stops a fetch still running so it does not report to a destroyed fragment.
		if (mThread != null && mThread.isRunning()) {
			mThread.interrupt();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_location:
			if (latLngStart == null && mLatLngs == null) {return;}
			// Uses the same target rule as update: the last track point, else the start.
			if (mLatLngs.size() != 0) {
				moveLocation(mLatLngs.get(mLatLngs.size()-1));
			} else {
				moveLocation(latLngStart);
			}
			break;

		default:
			break;
		}		
	}
	
	private void showProgressDialog(){
		// getActivity is null after detach; then the progress call is skipped.
		if (getActivity() != null) {
			
			((CarDetailActivity)getActivity()).showProgressDialog();		
		}
	}
	private void dismissProgressDialog(){
		if (getActivity() != null) {
			((CarDetailActivity)getActivity()).dismissProgressDialog();
		}
	}

	/**
	 * Public trigger for the host; once a load has succeeded, calls do nothing.
	 */
	public void getData() {
		//尚未加载成功时加载数据
		if (!flag) {
			loadData();
		}
		
	}
}
