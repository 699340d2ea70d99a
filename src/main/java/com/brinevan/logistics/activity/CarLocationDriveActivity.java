/*
 * Shows a car's position on an AMap 2D map and runs nearby POI searches around it. The map is
 * centred on a location held by the application object, and mHandler moves the marker back to that
 * location every 10 seconds while the activity is resumed. loadData runs a GetDataThread for the
 * car list and posts the reply to mHandler1, which puts the car names into the spinner and redraws
 * the map through setUpMap. doSearchQuery searches within 2000 metres of lp for the category in
 * deepType, and onPoiSearched draws the results. The next button pages through them with
 * nextSearch. init must run before any search, because the search code uses aMap.
 */
package com.brinevan.logistics.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Circle;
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
import com.brinevan.logistics.data.MyCarData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

import java.util.HashMap;
import java.util.List;

public class CarLocationDriveActivity extends BaseActivity implements
		AMap.OnMapLoadedListener, View.OnClickListener, AMap.OnMarkerDragListener,
		AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
		AMap.InfoWindowAdapter, AdapterView.OnItemSelectedListener, PoiSearch.OnPoiSearchListener {
	private ImageView locationIV;
	private SupportMapFragment mapView;
	private AMap aMap;
	/**
	 * Static reference to the running instance; set in onCreate and cleared in onDestroy only
	 * while it still points at that instance.
	 */
	static CarLocationDriveActivity activity;

	private LogisticsSteel app;
	private Marker marker;
	private Circle circle;
	private String carNumber;
	private GetDataThread mThread;
	/**
	 * Filled by the GetDataThread request; replaced by the object posted with
	 * HAND_GET_DATA_SUCCESS.
	 */
	private MyCarData mData = new MyCarData();

	/**
	 * What-code of the self-repeating marker refresh on mHandler; onResume queues it and onPause
	 * removes it.
	 */
	private final int SCROLL_WHAT = 0;

	private PoiResult poiResult; // poi返回的结果
	private int currentPage = 0;// 当前页面，从0开始计数
	private PoiSearch.Query query;// Poi查询条件类
	private PoiSearch poiSearch;// POI搜索
	private Marker detailMarker;// 显示Marker的详情
	private List<PoiItem> poiItems;// poi数据
	/**
	 * Spinner entries: one item at first, then replaced by the car names once the car list
	 * arrives; onItemSelected copies the chosen entry into deepType.
	 */
	private String[] itemDeep = { "\u81ea\u5df1" };
	private Button nextButton;// 下一页
	private Spinner selectDeep;
	/**
	 * Passed as the type argument of the POI query; set from the "rim" extra or from the spinner
	 * selection.
	 */
	private String deepType = "";
	/**
	 * Chooses the group-buy and discount limits in doSearchQuery; 0 leaves both off.
	 */
	private int searchType = 0; // 搜索类型
	private PoiOverlay poiOverlay;// poi图层
	private ArrayAdapter<String> adapter;
	/**
	 * Centre of the POI search, refreshed from the application location by setUpMap and by each
	 * marker refresh; doSearchQuery starts no search while it is null.
	 */
	private LatLonPoint lp = null;// 中心点
	private ProgressDialog mDialog;

	private HashMap<String, Marker> markerMap = new HashMap<String, Marker>();

	private boolean isFirst = true;

	/**
	 * Value of the "rim" extra; "0" means no search on start, and any other value starts one at
	 * the end of onCreate.
	 */
	private String type = "0";

	private double latitude, longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_car_line1);
		activity = this;
		carNumber = getIntent().getStringExtra("number");

		CheckBox ckh=(CheckBox)findViewById(R.id.traffic1);
		ckh.setOnClickListener(this);

		// The car-list request starts before the map is set up, but its reply reaches mHandler1 on
		// the main thread only after onCreate returns, so aMap exists when the handler calls
		// setUpMap.
		String url = Config.getInstance().getURL_getMyCar("0");
		loadData(url);

		mapView = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map));
		mapView.onCreate(savedInstanceState);
		// The first call only creates the dialog through Tools.createProgressDialog; later calls
		// show the stored one.
		showProgressDialog();

		init();

		locationIV = (ImageView) findViewById(R.id.iv_location);
		locationIV.setOnClickListener(this);

		Button searchButton = (Button) findViewById(R.id.searchButton);
		searchButton.setOnClickListener(this);

		TextView rimButton = (TextView) findViewById(R.id.rimButton);
		rimButton.setOnClickListener(this);

		TextView rimButton1 = (TextView) findViewById(R.id.rimButton1);
		rimButton1.setOnClickListener(this);

		nextButton = (Button) findViewById(R.id.nextButton);
		nextButton.setOnClickListener(this);
		// Paging stays off until a search returns items.
		nextButton.setClickable(false);

		// Values "1" to "6" each select a category string; any other value leaves deepType empty
		// while type still differs from "0", so a search still runs.
		if (getIntent().getStringExtra("rim") != null) {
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
		if (!"0".equals(type)) {
			// lp was set by setUpMap inside init above, so the search is centred on the current
			// application location.
			doSearchQuery();

		}

	}

	private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
		aMap.moveCamera(update);// 地图移动
	}

	/**
	 * 发出网络请求 function
	 */
	private void loadData(String url) {
		if (Tools.isNetworkConnected(this)) {
			// A request still running is interrupted before the new thread is started and given
			// mHandler1.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(this, mHandler1, url, mData);
			mThread.start();

		} else {
			// Without a network the handler gets MSG_NET_NOT_CONNECTED, which only dismisses the
			// progress dialog.
			mHandler1.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}

	/**
	 * 初始化AMap对象
	 */
	private void init() {
		// The null check means the map is fetched and set up once, however often init is called.
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
		}
	}

	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {

		// The adapter is rebuilt on every call, so the spinner always shows the current itemDeep;
		// mHandler1 relies on this after it replaces itemDeep.
		selectDeep = (Spinner) findViewById(R.id.spinnerdeep);

		adapter = new ArrayAdapter<String>(CarLocationDriveActivity.this,
				android.R.layout.simple_spinner_item, itemDeep);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		selectDeep.setAdapter(adapter);
		selectDeep.setOnItemSelectedListener(this);

		aMap.setOnMapLoadedListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);

		app = (LogisticsSteel) getApplication();
		LatLng latLng = new LatLng(app.getLatitude(), app.getLongitude());
		lp = new LatLonPoint(app.getLatitude(), app.getLongitude());
		// Zoom level 16, centred on the location stored in the application object.
		float zoom = 16;
		CameraUpdate upd = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
		aMap.moveCamera(upd);// 地图移动

		// Each call removes the marker and circle the last call drew, so only the latest are on the
		// map.
		if (marker != null) {
			marker.remove();
		}
		marker = aMap.addMarker(new MarkerOptions()
				.position(latLng)
				.title(carNumber)
				.snippet(app.getAdd())
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.location_marker)).draggable(true));
		marker.showInfoWindow();// 设置默认显示一个infowinfow

		// 设置“我的位置”按钮
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

		if (circle != null) {
			circle.remove();
		}
		// When app.dzwl_used is set, draws a 1000-metre circle around app.dzwl_latitude and
		// app.dzwl_longitude.
		if (app.dzwl_used) {
			LatLng latLng2 = new LatLng(app.dzwl_latitude, app.dzwl_longitude);
			CircleOptions circleOptions = new CircleOptions();
			circleOptions.center(latLng2).radius(1000).fillColor(Color.argb(180, 224, 171, 10))
					.strokeColor(Color.RED);
			circle = aMap.addCircle(circleOptions);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// Starts the 10-second refresh loop; each handled message queues the next one.
		mHandler.sendEmptyMessageDelayed(SCROLL_WHAT, 10000);

	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Removing the pending message stops the loop while paused; onResume starts it again.
		mHandler.removeMessages(SCROLL_WHAT);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mapView!=null) {
			mapView.onDestroy();
		}
		// The static field is cleared only if it still refers to this instance, so a newer
		// instance's reference survives.
		if (activity == this) {
			activity = null;
		}
		
	}

	/**
	 * 开始进行poi搜索
	 */
	protected void doSearchQuery() {
		showProgressDialog();
		aMap.setOnMapClickListener(null);// 进行poi搜索时清除掉地图点击事件
		// Each new search restarts at page 0 with a fresh query object; onPoiSearched compares
		// replies against that object to drop results of earlier searches.
		currentPage = 0;
		query = new PoiSearch.Query("", deepType, "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
		query.setPageSize(100);// 设置每页最多返回多少条poiitem
		query.setPageNum(currentPage);// 设置查第一页

		// 1 limits results to group-buy POIs, 2 to discount POIs, 3 to both; other values set
		// neither limit.
		switch (searchType) {
		case 0:
			query.setLimitDiscount(false);// 是否限定只返回有团购信息或者折扣信息的POI
			query.setLimitGroupbuy(false);// 是否限定只返回有团购信息的POI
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
		default:
			break;
		}

		if (lp != null) {
			try {
				poiSearch = new PoiSearch(this, query);
			} catch (AMapException e) {
				// When PoiSearch cannot be built, no callback will follow, so the dialog is closed
				// and a toast is shown here.
				dismissProgressDialog();
				Toast.makeText(this, R.string.error_other, Toast.LENGTH_SHORT).show();
				return;
			}
			poiSearch.setOnPoiSearchListener(this);
			poiSearch.setBound(new PoiSearch.SearchBound(lp, 2000, true));// 设置搜索区域为以lp点为圆心，其周围2000米范围
			poiSearch.searchPOIAsyn();// 异步搜索
		}
	}

	/**
	 * 下一页
	 */
	public void nextSearch() {
		if (query != null && poiSearch != null && poiResult != null) {
			// With 3 pages, for example, currentPage goes 0 to 1 to 2; at 2 the test 3 - 1 > 2
			// fails and the no-more-results toast appears.
			if (poiResult.getPageCount() - 1 > currentPage) {
				currentPage++;
				query.setPageNum(currentPage);// 设置查后一页
				poiSearch.searchPOIAsyn();
			} else {
				Toast.makeText(this, R.string.no_result2,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 独立事件处理 function
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchButton:
			doSearchQuery();
			break;
		case R.id.rimButton:

			// The extra marker placed here is not kept in marker, so setUpMap and the refresh loop
			// neither move nor remove it.
			latitude = 31.336404;
			longitude = 121.494526;
			LatLng latLng = new LatLng(latitude, longitude);

			aMap.addMarker(new MarkerOptions()
					.position(latLng)
					.title(carNumber)
					.snippet(app.getAdd())
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.location_marker)).draggable(true));

			changeCamera(CameraUpdateFactory.changeLatLng(latLng),
					null);

			break;
		case R.id.rimButton1:
			// Re-centres on the application location and redraws the main marker and the circle.
			setUpMap();
			break;
		case R.id.nextButton:
			// 下一页
			nextSearch();
			break;
		case R.id.traffic1:
			// The traffic layer follows the checkbox state.
			aMap.setTrafficEnabled(((CheckBox)v).isChecked());
			break;
		default:
			break;
		}
	}

	@Override
	public void onMapLoaded() {

	}

	/**
	 * 浮动窗口
	 */
	@Override
	public View getInfoContents(Marker marker) {
		// Returning null here and from getInfoWindow leaves the map's default info window in use.
		return null;
	}

	@Override
	public void onMarkerDrag(Marker marker) {

	}

	@Override
	public void onMarkerDragEnd(Marker marker) {

	}

	@Override
	public void onMarkerDragStart(Marker marker) {

	}

	@Override
	public boolean onMarkerClick(Marker arg0) {
		// Returning false leaves the map's default marker-click behaviour in place.
		return false;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {

	}

	private void showProgressDialog() {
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
	public View getInfoWindow(Marker arg0) {
		return null;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		if (parent == selectDeep) {
			// The chosen entry becomes the POI category for the next search; paging is turned off
			// because the shown results belong to the old query.
			deepType = itemDeep[position];
		}
		nextButton.setClickable(false);

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		nextButton.setClickable(false);

	}
	@Override
	public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {

	}

	/**
	 * POI信息查询回调方法
	 */
	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		dismissProgressDialog();// 隐藏对话框
		// The old overlay is removed before rCode is checked, so even a failed search clears
		// earlier results.
		if (poiOverlay != null) {
			poiOverlay.removeFromMap();
		}
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				// Replies for a query that a later doSearchQuery has replaced are ignored.
				if (result.getQuery().equals(query)) {// 是否是同一条
					poiResult = result;
					poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有一些搜索建议，
					if (poiItems != null && poiItems.size() > 0) {

						// Draws this page's POIs, zooms to fit them and turns on paging.
						poiOverlay = new PoiOverlay(aMap, poiItems);
						poiOverlay.addToMap();
						poiOverlay.zoomToSpan();

						nextButton.setClickable(true);
					} else if (suggestionCities != null && suggestionCities.size() > 0) {
						Toast.makeText(CarLocationDriveActivity.this, R.string.no_result,
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(CarLocationDriveActivity.this, R.string.no_result,
								Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				Toast.makeText(CarLocationDriveActivity.this, R.string.no_result,
						Toast.LENGTH_SHORT).show();
			}
		} else if (rCode == 27) {
			Toast.makeText(CarLocationDriveActivity.this, R.string.error_network,
					Toast.LENGTH_SHORT).show();
		} else if (rCode == 32) {
			Toast.makeText(CarLocationDriveActivity.this, R.string.error_key,
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(CarLocationDriveActivity.this,
					getString(R.string.error_other) + rCode, Toast.LENGTH_SHORT)
					.show();
		}

	}

	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SCROLL_WHAT:

				// The loop goes on only while both marker and aMap exist; otherwise it stops until
				// onResume queues another message.
				if (marker != null) {
					if (aMap != null) {
						LatLng latLng = new LatLng(app.getLatitude(), app.getLongitude());
						// lp follows the refreshed location, so the next search is centred on it.
						lp = new LatLonPoint(app.getLatitude(), app.getLongitude());
						marker.setPosition(latLng);
						marker.setSnippet(app.getAdd());
						marker.showInfoWindow();
						mHandler.sendEmptyMessageDelayed(SCROLL_WHAT, 10000);
					}

				}

				break;

			default:
				break;
			}
		};
	};

	/**
	 * handler function
	 */
	private Handler mHandler1 = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:

				mData = (MyCarData) msg.obj;

				// Names are taken in index order from getCars, up to getCount entries.
				String[] names = new String[mData.getCount()];
				for (int i = 0; i < mData.getCount(); i++) {
					names[i] = mData.getCars().get(i).getName();
				}

				itemDeep = names;
				// Rebuilds the spinner with the new names and also redraws the marker and the
				// circle.
				setUpMap();

				dismissProgressDialog();
				break;
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				dismissProgressDialog();
				break;
			default:
				break;
			}
		};
	};
}
