/*
 * Shows the vehicle's position, read from the application object, as a draggable marker on an AMap
 * map, plus a 1000 m circle when a fence point is stored. A "rim" code from the launching intent
 * or from the SelectPicPopupWindow result is mapped to a POI category. doSearchQuery then searches
 * that category within 2000 m of lp asynchronously, and onPoiSearched draws the hits as an
 * overlay. While the activity is resumed, mHandler moves the marker and lp to the app's current
 * position every 10 seconds.
 */
package com.brinevan.logistics.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.util.Tools;

import java.util.List;

public class LocationDriveActivity extends BaseActivity implements
AMap.OnMapLoadedListener, View.OnClickListener, AMap.OnMarkerDragListener,
AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AdapterView.OnItemSelectedListener, PoiSearch.OnPoiSearchListener
{
	private AMap aMap;
	private SupportMapFragment mapView;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points to this instance, so
	 * destroying an older instance never clears a newer one's reference.
	 */
	static LocationDriveActivity activity;
	
	private Marker marker;

	private LogisticsSteel app;
	private String carNumber;
	private final int SCROLL_WHAT = 0;
	private ProgressDialog mDialog;

	private PoiSearch poiSearch;
	private PoiResult poiResult; // poi返回的结果
	private int currentPage = 0;// 当前页面，从0开始计数
	/**
	 * Kept so that onPoiSearched can recognise and ignore results that belong to an earlier query.
	 */
	private PoiSearch.Query query;// Poi查询条件类
	/**
	 * Centre of the POI search; it is null until setUpMap runs, and doSearchQuery skips the search
	 * while it is null.
	 */
	private LatLonPoint lp = null;
	
	/**
	 * Indexed by spinner position in onItemSelected, so positions must stay within 0 to 2.
	 */
	private String[] itemDeep = new String[] { "加油站", "餐饮", "酒店" };
	private String deepType = "";
	private int searchType = 0; // 搜索周边类型
	private PoiOverlay poiOverlay;// poi图层
	private List<PoiItem> poiItems;// poi数据
	/**
	 * "0" means no category is chosen; any other value starts a search from onCreate and
	 * onActivityResult.
	 */
	private String type = "0";
	
	private ImageView locationIV;
	private Marker detailMarker;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poiaroundsearch_activity);
		activity = this;
		carNumber = getIntent().getStringExtra("number");
		mapView = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map));
		mapView.onCreate(savedInstanceState);
		init();

		locationIV = (ImageView) findViewById(R.id.iv_location);
		locationIV.setOnClickListener(this);
		TextView rimButton = (TextView)findViewById(R.id.rimButton);
		rimButton.setOnClickListener(this);
		// Codes "1" to "6" pick a category. An unknown code keeps deepType as it was ("" in a new
		// activity), yet type becomes non-"0", so a search still runs with that category.
		if (getIntent().getStringExtra("rim") != null){
			type = getIntent().getStringExtra("rim");

			switch (type) {
			case "1":
				deepType = "餐饮";
				break;
			case "2":
				deepType = "停车场";
				break;
			case "3":
				deepType = "汽车维修";
				break;
			case "4":
				deepType = "加油站";
				break;
			case "5":
				deepType = "住宿";
				break;
			case "6":
				deepType = "银行";
				break;
			default:
				break;
			}
		}
		CheckBox ckh = (CheckBox)findViewById(R.id.traffic);
		ckh.setOnClickListener(this);
		if(!"0".equals(type))
			doSearchQuery();
	}

	
	private void init() {
		// The null check makes the map setup run only once, even if init is called again.
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
		}
	}

	private void setUpMap() {
		aMap.setOnMapLoadedListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
		
		app = (LogisticsSteel) getApplication();
		// The same app coordinates centre the camera and set lp, so an early search uses the
		// position shown at startup.
		LatLng latLng = new LatLng(app.getLatitude(), app.getLongitude()); 
		lp = new LatLonPoint(app.getLatitude(), app.getLongitude());
		float zoom = 16;
		CameraUpdate update = CameraUpdateFactory
				.newLatLngZoom(latLng, zoom);
		aMap.moveCamera(update);
		// Kept in a field so the refresh loop in mHandler can move it and update its snippet.
		marker = aMap.addMarker(new MarkerOptions()
				.position(latLng)
				.title(carNumber)
				.snippet(app.getAdd())
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.location_marker))
				.draggable(true));
		marker.showInfoWindow();
		
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.setMyLocationEnabled(true);
		
		if (app.dzwl_used) {
			LatLng point = new LatLng(app.dzwl_latitude, app.dzwl_longitude);
			CircleOptions options = new CircleOptions();
			// The 1000 m radius matches the fence radius LocationService passes to
			// addGeoFenceAlert.
			options.center(point).radius(1000).fillColor(Color.argb(180, 224, 171, 10))
					.strokeColor(Color.RED);
			aMap.addCircle(options);
		}
	}
		

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// Starts the 10-second refresh loop; each run reschedules itself, and onPause removes the
		// pending message so the loop stops while hidden.
		mHandler.sendEmptyMessageDelayed(SCROLL_WHAT, 10000);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		mHandler.removeMessages(SCROLL_WHAT);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
			
		}
		if (activity == this) {
			activity = null;
		}
	}


	/**
	 * 开始搜索
	 */
	protected void doSearchQuery() {
		showProgressDialog();
		aMap.setOnMapClickListener(null);// 进行poi搜索时清除掉地图点击事件
		// Each new search starts again from page 0 with up to 100 results.
		currentPage = 0;
		query = new PoiSearch.Query("", deepType, "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
		query.setPageSize(100);// 设置每页最多返回多少条poiitem

		query.setPageNum(currentPage);// 设置查第一页
		// 设置搜索类型
		switch (searchType) {
		case 0:
			query.setLimitDiscount(false);
			query.setLimitGroupbuy(false);
			break;
		case 1:
			query.setLimitGroupbuy(true);
			query.setLimitDiscount(false);
			break;
		case 2:
			query.setLimitGroupbuy(false);
			query.setLimitDiscount(true);
			break;
		case 3:
			query.setLimitGroupbuy(true);
			query.setLimitDiscount(true);
			break;
		}
		if (lp != null) {
			try {
				poiSearch = new PoiSearch(this, query);
			} catch (AMapException e) {
				// If PoiSearch cannot be built, the dialog is closed and a generic error is shown
				// before returning.
				dismissProgressDialog();
				Toast.makeText(this, R.string.error_other, Toast.LENGTH_SHORT).show();
				return;
			}
			poiSearch.setOnPoiSearchListener(this);

			// 设置搜索区域为以lp点为圆心，其周围2000米范围
			poiSearch.setBound(new PoiSearch.SearchBound(lp, 2000, true));
			poiSearch.searchPOIAsyn();// 异步搜索
		}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_location:
			// Recentres on the current app position and moves lp there, so the next search is
			// around the vehicle. The camera animates over 1000 ms, while the zoom to 15 is
			// applied at once.
			LatLng latLng = new LatLng(app.getLatitude(), app.getLongitude());
			lp = new LatLonPoint(app.getLatitude(), app.getLongitude());
			if( poiOverlay != null){
				poiOverlay.removeFromMap();
			}
			
			aMap.animateCamera(
					CameraUpdateFactory.changeLatLng(latLng), 1000,
					null);
			aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
			 break;
		case R.id.traffic:
			boolean selected = ((CheckBox)v).isChecked();
			aMap.setTrafficEnabled(selected);
			break;
		case R.id.rimButton:
			if( poiOverlay != null){
				poiOverlay.removeFromMap();
			}
			// Clearing the choice here means a cancelled picker leaves type at "0", so
			// onActivityResult runs no search.
			deepType = "";
			type = "0";
			Intent intent = new Intent(this, SelectPicPopupWindow.class);
			intent.putExtra("tu", "0");
			startActivityForResult(intent, 0);
			break;			 
		default:
			break;
		}
	}
	
	/**
	 * 对marker标注点点击响应事件
	 */
	@Override
	public boolean onMarkerClick(final Marker marker) {
		return false;
	}


	/**
	 * 监听点击infowindow窗口事件回调
	 */
	@Override
	public void onInfoWindowClick(Marker marker) {
	}

	
	/**
	 * 监听拖动marker时事件回调
	 */
	@Override
	public void onMarkerDrag(Marker marker) {
	}

	/**
	 * 监听拖动marker结束事件回调
	 */
	@Override
	public void onMarkerDragEnd(Marker marker) {
	}

	/**
	 * 监听开始拖动marker事件回调
	 */
	@Override
	public void onMarkerDragStart(Marker marker) {
	}

	/**
	 * 监听amap地图加载成功事件回调
	 */
	@Override
	public void onMapLoaded() {

	}
	
	/**
	 * 获取marker弹出信息
	 */
	@Override
	public View getInfoWindow(Marker arg0) {
		return null;
	}
	/**
	 * 获取marker弹出信息
	 */
	@Override
	public View getInfoContents(Marker marker) {

		return null;
	}
	
	private void showProgressDialog() {
		// The first call only builds the dialog through Tools.createProgressDialog; later calls
		// show the stored one.
		if (mDialog != null) {
			mDialog.show();
		} else {
			mDialog = Tools.createProgressDialog(this);
		}
	}

	private void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	private void stopLocation() {
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail result, int rCode) {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
	      //通过requestCode来识别是哪个界面的数据   
		if(requestCode == 0 && resultCode == RESULT_OK && data != null){
			if (data.getExtras().getString("rim") != null){
				type = data.getExtras().getString("rim");
				switch (type) {
				case "1":
					deepType = "餐饮";
					break;
				case "2":
					deepType = "停车场";
					break;
				case "3":
					deepType = "汽车维修";
					break;
				case "4":
					deepType = "加油站";
					break;
				case "5":
					deepType = "住宿";
					break;
				case "6":
					deepType = "银行";
					break;
				default:
					break;
				}
			}
		}
		// This runs whatever the result code is; after rimButton it fires only if a new code was
		// returned.
		if(!"0".equals(type))
			doSearchQuery();
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		dismissProgressDialog();// 隐藏对话框
		// The previous overlay is removed before checking the result, so a failed or stale search
		// leaves the map without POI markers.
		if (poiOverlay != null) {
			poiOverlay.removeFromMap();
		}

		// 0 is the success path; 27 and 32 get their own network and key messages, and any other
		// code is appended to the generic error text.
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				// Results of a superseded query are dropped without a message.
				if (result.getQuery().equals(query)) {// 是否是同一条
					poiResult = result;
					poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					List<SuggestionCity> suggestionCities = poiResult
							.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有一些搜索城市

					if (poiItems != null && poiItems.size() > 0) {
						poiOverlay = new PoiOverlay(aMap, poiItems);
						poiOverlay.addToMap();
						// Moves the camera so that all returned POIs fit on screen.
						poiOverlay.zoomToSpan();
						
					} else if (suggestionCities != null
							&& suggestionCities.size() > 0) {
						Toast.makeText(this, R.string.no_result, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this, R.string.no_result, Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				Toast.makeText(this, R.string.no_result, Toast.LENGTH_SHORT).show();
			}
		} else if (rCode == 27) {
			Toast.makeText(this, R.string.error_network, Toast.LENGTH_SHORT).show();
		} else if (rCode == 32) {
			Toast.makeText(this, R.string.error_key, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, getString(R.string.error_other) + rCode, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0, 1 or 2 selects the matching entry of itemDeep.
		deepType = itemDeep[position];
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		deepType = "加油站";
	
	}
	// 定时刷新车辆位置标注信息
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SCROLL_WHAT:
				// When the marker or map is missing, nothing is rescheduled, so the loop ends
				// until the next onResume.
				if (marker != null && aMap != null) {
					LatLng latLng = new LatLng(app.getLatitude(),app.getLongitude());
					marker.setPosition(latLng);
					marker.setSnippet(app.getAdd());//车辆地址 
					marker.showInfoWindow();
					lp = new LatLonPoint(app.getLatitude(), app.getLongitude());
					mHandler.sendEmptyMessageDelayed(SCROLL_WHAT, 10000);
				}
				break;
			}
		}

	};
	
}
