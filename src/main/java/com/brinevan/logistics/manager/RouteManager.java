/*
 * Plans and draws driving routes on an AMap map for given coordinates, or joins recorded trace
 * points directly without a search. setaMap must supply the map first. Only the setDriveRouteNew
 * variants guard against a missing map. Each search method installs its own listener on the shared
 * mRouteSearch and starts an asynchronous drive query. When the result arrives, the callback
 * clears the map, takes the first returned path and draws it through a new DriveRouteOverLay. A
 * failure shows a toast instead.
 */
package com.brinevan.logistics.manager;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckRouteRestult;
import com.amap.api.services.route.WalkRouteResult;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.waybill.TracePointInfo;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 计算线路并显示
 *
 */
public class RouteManager {
	private static final int DELAY_INSTANCE = 0x2;
	private static final int DELAY_TIME = 10*60*1000;
	/**
	 * Null until setaMap is called. Every search callback clears this map before drawing, so only
	 * the latest route stays visible.
	 */
	AMap aMap;
	private Context mContext;
	TruckRouteOverLay truckRouteOverLay = null;
	/**
	 * Reassigned on each route call, and again inside the search callback once a path is
	 * available.
	 */
	DriveRouteOverLay driveRouteOverLay = null;
	/**
	 * Kept as a field only as the loop counter for drawDriveRoute. After a 5-point trace it holds
	 * 4. For an empty or single-point list the loop never runs and it stays 0.
	 */
	int index = 0 ;
	/**
	 * Holds the most recent successful drive result that had at least one path. Failed searches
	 * leave it unchanged.
	 */
	DriveRouteResult mDriveRouteResult;
	TruckRouteRestult mTruckRouteRestult;
	/**
	 * Shared by every search method, so each call replaces the listener set by the previous one.
	 */
	RouteSearch mRouteSearch;
	RouteSearch mUnknowSearch;


	private List<LatLonPoint> moveList;

	/**
	 * If RouteSearch construction throws AMapException, the exception is only printed and the
	 * search field it was building stays null.
	 */
	public RouteManager(Context mContext) {
		this.mContext = mContext;
		try {
			mRouteSearch = new RouteSearch(mContext);
			mUnknowSearch = new RouteSearch(mContext);
		} catch (AMapException e) {
			e.printStackTrace();
		}
		moveList = new ArrayList<LatLonPoint>();
	}

	
	/**
	 * 依次连接轨迹点
	 */
	public void setDriveRouteNew(List<TracePointInfo> pointList,double fromLat,double fromLng,double toLat,double toLng){
		// Cleared before the map check, so the list is emptied even when nothing is drawn.
		moveList.clear();
		if (aMap == null) {
			System.err.println(">>>>>>> aMap is null");
			return;
		}
		// Draws the trace locally and never calls the route search service.
		drawDriveRoute(pointList,fromLat,fromLng,toLat,toLng);
	}



	/**
	 * Asks the service for a default-mode drive route between two points, with no waypoints or
	 * avoid areas. The first returned path is then drawn between the start and target positions
	 * reported in the result.
	 */
	public void setDriveRouteNew(double fromLat,double fromLng,double toLat,double toLng){
		moveList.clear();
		if (aMap == null) {
			System.err.println(">>>>>>> aMap is null");
			return;
		}

		LatLonPoint mStartPoint = new LatLonPoint(fromLat,fromLng);
		LatLonPoint mEndPoint = new LatLonPoint(toLat,toLng);
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
		RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
				RouteSearch.DrivingDefault, null,
				null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
		// Registered before the query starts, so the callback for this query uses this drawing
		// logic.
		mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
			@Override
			public void onRideRouteSearched(RideRouteResult result, int rCode) {
			}

			@Override
			public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
				// The map is cleared before the result code is checked, so a failed search still
				// leaves an empty map.
				aMap.clear();
				if (rCode == AMapException.CODE_AMAP_SUCCESS) {
					if (result != null && result.getPaths() != null) {
						// An empty path list shows the no-result toast and draws nothing.
						// Only the first path is drawn.
						if (result.getPaths().size() > 0) {
							mDriveRouteResult = result;
							final DrivePath drivePath = mDriveRouteResult
									.getPaths().get(0);
							driveRouteOverLay = new DriveRouteOverLay(
									aMap,
									mDriveRouteResult.getStartPos(),
									mDriveRouteResult.getTargetPos());
							driveRouteOverLay.setDrivePath(drivePath);
							driveRouteOverLay.setNodeIconVisibility(true);
							driveRouteOverLay.zoomToSpan();
							driveRouteOverLay.addToMap();
						} else {
							ToastUtils.showShortToast(R.string.no_result);
						}
					} else {
						ToastUtils.showShortToast(R.string.no_result);
					}
				} else {
					// On failure the raw result code itself is passed to the toast helper.
					ToastUtils.showShortToast(rCode);
				}
			}

			@Override
			public void onBusRouteSearched(BusRouteResult result, int rCode) {
			}

			@Override
			public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
			}
		});
		// Returns at once. The route is drawn later, when onDriveRouteSearched runs.
		mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
	}

	/**
	 * Same search as setDriveRouteNew, but draws the first path as a gray polyline anchored at the
	 * requested coordinates.
	 */
	public void setDriveRouteNewV2(double fromLat,double fromLng,double toLat,double toLng){
		moveList.clear();
		if (aMap == null) {
			System.err.println(">>>>>>> aMap is null");
			return;
		}

		final LatLonPoint mStartPoint = new LatLonPoint(fromLat,fromLng);
		final LatLonPoint mEndPoint = new LatLonPoint(toLat,toLng);
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
		RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
				RouteSearch.DrivingDefault, null,
				null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
		mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
			@Override
			public void onRideRouteSearched(RideRouteResult result, int rCode) {
			}

			@Override
			public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
				aMap.clear();
				if (rCode == AMapException.CODE_AMAP_SUCCESS) {
					if (result != null && result.getPaths() != null) {
						if (result.getPaths().size() > 0) {
							mDriveRouteResult = result;
							final DrivePath drivePath = mDriveRouteResult
									.getPaths().get(0);
							// Unlike setDriveRouteNew, the overlay uses the requested start and
							// end points rather than those in the result, and the path is drawn in
							// gray through addPolylineOption instead of setDrivePath.
							driveRouteOverLay = new DriveRouteOverLay(
									aMap,
									mStartPoint,mEndPoint);
							driveRouteOverLay.setNodeIconVisibility(true);
							driveRouteOverLay.zoomToSpan();
							driveRouteOverLay.addPolylineOption(drivePath,Color.GRAY);
							driveRouteOverLay.addToMap();
						} else {
							ToastUtils.showShortToast(R.string.no_result);
						}
					} else {
						ToastUtils.showShortToast(R.string.no_result);
					}
				} else {
					ToastUtils.showShortToast(rCode);
				}
			}

			@Override
			public void onBusRouteSearched(BusRouteResult result, int rCode) {
			}

			@Override
			public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
			}
		});
		mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
	}

	/**
	 * @param passResId 途经点的图标图标
	 */
	public void setDriveRoute(double fromLat,double fromLng,double passLat,double passLng,
							  double toLat,double toLng,int startResId,int passResId,int endResId){
		final LatLonPoint mStartPoint = new LatLonPoint(fromLat,fromLng);//起点
		final LatLonPoint mPassPoint = new LatLonPoint(passLat, passLng);
		final LatLonPoint mEndPoint = new LatLonPoint(toLat,toLng);//终点

		// A provisional overlay is built and zoomed before the search. The callback later discards
		// it and builds a new one on the cleared map.
		driveRouteOverLay = new DriveRouteOverLay(aMap, mStartPoint, mPassPoint, mEndPoint);
		driveRouteOverLay.setNodeIconVisibility(true);
		driveRouteOverLay.zoomToSpan();


		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);

		List<LatLonPoint> passPoint = new ArrayList<LatLonPoint>();
		// The waypoint list always has exactly one entry, so the planned route passes through this
		// single point.
		passPoint.add(mPassPoint);


		RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, passPoint, null, "");
	    // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路

		mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
			@Override
			public void onRideRouteSearched(RideRouteResult result, int rCode) {
			}

			@Override
			public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
				aMap.clear();
				if (rCode == AMapException.CODE_AMAP_SUCCESS) {
					if (result != null && result.getPaths() != null) {
						if (result.getPaths().size() > 0) {
							mDriveRouteResult = result;
							final DrivePath drivePath = mDriveRouteResult
									.getPaths().get(0);
							// Start and target come from the result, but the waypoint is the
							// caller's own point, because the result only reports the two ends.
							driveRouteOverLay = new DriveRouteOverLay(
									aMap,
									mDriveRouteResult.getStartPos(),
									mPassPoint,
									mDriveRouteResult.getTargetPos());
							driveRouteOverLay.setDrivePath(drivePath);
							driveRouteOverLay.setNodeIconVisibility(true);
							driveRouteOverLay.zoomToSpan();
							// Places the three endpoint markers using the caller's drawable
							// resource ids.
							driveRouteOverLay.addToMapForThreePoint(startResId,passResId,endResId);
						} else {
							ToastUtils.showShortToast(R.string.no_result);
						}
					} else {
						ToastUtils.showShortToast(R.string.no_result);
					}
				} else {
					ToastUtils.showShortToast(rCode);
				}
			}

			@Override
			public void onBusRouteSearched(BusRouteResult result, int rCode) {
			}

			@Override
			public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
			}
		});
		mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询


	}

	/**
	 * @param showPoints 额外显示在地图上的标记点
	 */
	public void setDriveRoute(final MapPoint startPoint, final MapPoint passPoint, final MapPoint endPoint,
							  final List<MapPoint> showPoints){
		// Each MapPoint argument must be non-null, since getPoint is called on them right away.
		driveRouteOverLay = new DriveRouteOverLay(aMap, startPoint.getPoint(), passPoint.getPoint(), endPoint.getPoint());
		driveRouteOverLay.setNodeIconVisibility(true);
		driveRouteOverLay.zoomToSpan();


		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint.getPoint(), endPoint.getPoint());

		List<LatLonPoint> passPoints = new ArrayList<LatLonPoint>();
		passPoints.add(passPoint.getPoint());


		RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, passPoints, null, "");
	    // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路

		mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
			@Override
			public void onRideRouteSearched(RideRouteResult result, int rCode) {
			}

			@Override
			public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
				aMap.clear();
				if (rCode == AMapException.CODE_AMAP_SUCCESS) {
					if (result != null && result.getPaths() != null) {
						if (result.getPaths().size() > 0) {
							mDriveRouteResult = result;
							final DrivePath drivePath = mDriveRouteResult
									.getPaths().get(0);
							driveRouteOverLay = new DriveRouteOverLay(
									aMap,
									mDriveRouteResult.getStartPos(),
									passPoint.getPoint(),
									mDriveRouteResult.getTargetPos());
							driveRouteOverLay.setDrivePath(drivePath);
							driveRouteOverLay.setNodeIconVisibility(true);
							driveRouteOverLay.zoomToSpan();
							// Extra markers go onto the overlay before addToMapForThreePoint. An
							// empty showPoints list adds none.
							for (int i = 0; i < showPoints.size(); i++) {
								MapPoint showPoint = showPoints.get(i);
								// The title is read directly from the field. It is null for points
								// built with the three-argument constructor.
								driveRouteOverLay.addMarker(showPoint.toLatLng(), showPoint.title, showPoint.resId);
							}
							driveRouteOverLay.addToMapForThreePoint(startPoint.getResId(),passPoint.getResId(),endPoint.getResId());
						} else {
							ToastUtils.showShortToast(R.string.no_result);
						}
					} else {
						ToastUtils.showShortToast(R.string.no_result);
					}
				} else {
					ToastUtils.showShortToast(rCode);
				}
			}

			@Override
			public void onBusRouteSearched(BusRouteResult result, int rCode) {
			}

			@Override
			public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
			}
		});
		mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
	}


	/**
	 * Pairs a coordinate with a drawable resource id and an optional marker title, for use by the
	 * MapPoint overload of setDriveRoute.
	 */
	public static class MapPoint {
		private LatLonPoint point;
		private int resId;
		private String title;


		/**
		 * The title stays null for points built with this constructor.
		 */
		public MapPoint(double latitude, double longitude, int resId) {
			this.point = new LatLonPoint(latitude, longitude);
			this.resId = resId;
		}

		public MapPoint(double latitude, double longitude, String title, int resId) {
			this.point = new LatLonPoint(latitude, longitude);
			this.title = title;
			this.resId = resId;
		}

		public LatLonPoint getPoint() {
			return point;
		}

		public int getResId() {
			return resId;
		}

		/**
		 * Makes a new map-layer LatLng from the stored search-layer LatLonPoint, with latitude and
		 * longitude in the same order.
		 */
		public LatLng toLatLng() {
			return new LatLng(point.getLatitude(), point.getLongitude());
		}

	}

	/**
	 * @功能描述: 画路线
	 * 方法名称:drawDriveRoute 返回类型 :void
	 */
	private void drawDriveRoute(List<TracePointInfo> pointList,double fromLat,double fromLng,double toLat,double toLng) {
		final LatLonPoint mStartPoint = new LatLonPoint(fromLat,fromLng);//起点

		final LatLonPoint mEndPoint = new LatLonPoint(toLat,toLng);//终点

		// The overlay is anchored at the caller's start and end coordinates, not at the first and
		// last trace points.
		driveRouteOverLay = new DriveRouteOverLay(aMap, mStartPoint, mEndPoint);
		driveRouteOverLay.setNodeIconVisibility(true);
		driveRouteOverLay.zoomToSpan();

		// The bound is size()-1 because each step reads point index+1. An empty list gives a bound
		// of -1, so no segment is drawn.
		for ( index = 0; index < pointList.size()-1; index++) {
			LatLonPoint p1 =  new LatLonPoint(pointList.get(index).getAmapLat(), pointList.get(index).getAmapLng());
			LatLonPoint p2= new LatLonPoint(pointList.get(index+1).getAmapLat(), pointList.get(index+1).getAmapLng());
			driveRouteOverLay.addPolylineOption(p1,p2,Color.GREEN);
		}

		
		// Segments are added to the map only here, after all pairs have been queued on the
		// overlay.
		driveRouteOverLay.addToMap();
	}


	public void setDriveRoute(List<TracePointInfo> list) {
	}


	private void setArriveUnloadRoute(List<TracePointInfo> pointList) {
	}

	private void setDriveArriveUnloadRoute(List<TracePointInfo> pointList) {
	}

	private void setDriveUnArriveUnloadRoute(List<TracePointInfo> pointList) {
	}

	private void setUnArriveUnloadRoute(List<TracePointInfo> pointList) {
	}


	/**
	 * Must run before any route method, because every search callback and every overlay uses the
	 * map obtained here.
	 */
	public void setaMap(MapView mapView) {
		this.aMap = mapView.getMap();
	}

	
	public void setRoute(List<TracePointInfo> list) {
		
		
	}






}
