/*
 * Draws a driving route on an AMap map and animates a car icon along it. A route comes either from
 * a DrivePath set with setDrivePath, or from segments queued in mMovePolylineOptionsList by the
 * addPolylineOption methods. addToMap and addToMapForThreePoint turn the path into one not-started
 * line running from the start point through every step's points to the end point. When any segment
 * is already queued, they leave that line empty and draw the queued segments instead. The car
 * marker is wrapped in a MovingPointOverlay in the constructor; addMoveForStart and addMoveForList
 * give it a point list and start its smooth move.
 */
package com.brinevan.logistics.manager;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.util.AMapUtil;

import java.util.ArrayList;
import java.util.List;

public class DriveRouteOverLay extends RouteOverLay {

	/**
	 * Route set by setDrivePath; read only while no segments are queued.
	 */
	private DrivePath drivePath;
	protected Marker driveMarker;
	/**
	 * Segments are drawn before the path line and joined into the car's track by addMoveForList.
	 * Nothing here empties the list, so once it holds a segment the DrivePath is no longer drawn.
	 */
	private List<PolylineOptions> mMovePolylineOptionsList = new ArrayList<>();
	/**
	 * Rebuilt on every add-to-map call, so repeated calls do not append points to an old line.
	 */
	private PolylineOptions mNotStartPolylineOptions;
	MovingPointOverlay smoothMarker;
	private Marker moveMarker;

	public DriveRouteOverLay(AMap amap, LatLonPoint start, LatLonPoint end) {
		mAMap = amap;
		startPoint = AMapUtil.convertToLatLng(start);
		endPoint = AMapUtil.convertToLatLng(end);
		// The field has no initializer, so on a new object this branch always runs. It adds the
		// car marker anchored at its centre and wraps it for smooth movement.
		if (smoothMarker ==null){
			moveMarker = mAMap.addMarker(new MarkerOptions()
					.icon(BitmapDescriptorFactory.fromResource(R.mipmap.test_icon_car))
					.anchor(0.5f,0.5f));
			smoothMarker = new MovingPointOverlay(mAMap,moveMarker);
		}
	}

	/**
	 * Also converts and stores a middle point; the car marker is set up as in the two-point
	 * constructor.
	 */
	public DriveRouteOverLay(AMap amap, LatLonPoint start, LatLonPoint middle,LatLonPoint end) {
		mAMap = amap;
		startPoint = AMapUtil.convertToLatLng(start);
		middlePoint = AMapUtil.convertToLatLng(middle);
		endPoint = AMapUtil.convertToLatLng(end);
		if (smoothMarker ==null){
			moveMarker = mAMap.addMarker(new MarkerOptions()
					.icon(BitmapDescriptorFactory.fromResource(R.mipmap.test_icon_car))
					.anchor(0.5f,0.5f));
			smoothMarker = new MovingPointOverlay(mAMap,moveMarker);
		}
	}

	public void setDrivePath(DrivePath drivePath) {
		this.drivePath = drivePath;
	}

	/**
	 * 添加驾车路线添加到地图上显示。
	 */
	public void addToMap() {
		// The line is reset before the null check, so even a call that returns early discards the
		// previous line.
		initPolylineOptions();
		if (mAMap == null) {
			return;
		}
		// Example: a path with steps holding points [a,b] and [c] gives the line start,a,b,c,end,
		// and station markers at a and c. Every step needs at least one point, since get(0) is
		// read.
		if (mMovePolylineOptionsList.size()==0){
			if (drivePath == null) {
				return;
			}

			List<DriveStep> driveSteps = drivePath.getSteps();

			mNotStartPolylineOptions.add(startPoint);

			for (DriveStep step : driveSteps) {
				List<LatLonPoint> latLonPoints = step.getPolyline();
				addDrivingStationMarkers(step,
						convertToLatLng(latLonPoints.get(0)));
				for (LatLonPoint latlonpoint : latLonPoints) {
					mNotStartPolylineOptions.add(convertToLatLng(latlonpoint));
				}
			}

			mNotStartPolylineOptions.add(endPoint);
		}

		// Old markers are removed and nulled before new ones are added, so calling this again
		// leaves no duplicates on the map.
		if (startMarker != null) {
			startMarker.remove();
			startMarker = null;
		}
		if (endMarker != null) {
			endMarker.remove();
			endMarker = null;
		}
		if (driveMarker != null) {
			driveMarker.remove();
			driveMarker = null;
		}

		addStartAndEndMarker();

		showPolyline();
	}

	/**
	 * Same flow as addToMap, but also clears the middle marker and passes the three colors to the
	 * start, middle and end marker setup.
	 */
	public void addToMapForThreePoint(int startColor,int middleColor,int endColor) {
		initPolylineOptions();
		if (mAMap == null) {
			return;
		}
		if (mMovePolylineOptionsList.size()==0){
			if (drivePath == null) {
				return;
			}
			List<DriveStep> driveSteps = drivePath.getSteps();

			mNotStartPolylineOptions.add(startPoint);

			for (DriveStep step : driveSteps) {
				List<LatLonPoint> latLonPoints = step.getPolyline();
				addDrivingStationMarkers(step,
						convertToLatLng(latLonPoints.get(0)));
				for (LatLonPoint latlonpoint : latLonPoints) {
					mNotStartPolylineOptions.add(convertToLatLng(latlonpoint));
				}
			}

			mNotStartPolylineOptions.add(endPoint);
		}

		if (startMarker != null) {
			startMarker.remove();
			startMarker = null;
		}
		if (middleMarker != null) {
			middleMarker.remove();
			middleMarker = null;
		}
		if (endMarker != null) {
			endMarker.remove();
			endMarker = null;
		}
		if (driveMarker != null) {
			driveMarker.remove();
			driveMarker = null;
		}
		addStartAndMiddleAndEndMarker(startColor,middleColor,endColor);

		showPolyline();
	}

	/**
	 * Queues a straight two-point segment in the moving-route color. It is drawn only by a later
	 * add-to-map call or by showStepPolylineToMap.
	 */
	public void addPolylineOption(LatLonPoint start, LatLonPoint end){
		PolylineOptions polylineOptions = new PolylineOptions();
		polylineOptions.color(getMoveRouteColor()).width(getRouteWidth());
		polylineOptions.add(convertToLatLng(start), convertToLatLng(end));
		mMovePolylineOptionsList.add(polylineOptions);
	}

	public void addPolylineOption(LatLonPoint start, LatLonPoint end,int routeColor){
		PolylineOptions polylineOptions = new PolylineOptions();
		// Only Color.GRAY and Color.GREEN are mapped, to the overlay's gray and green route
		// colors.
		if (routeColor == Color.GRAY){
			polylineOptions.color(getGrayRouteColor()).width(getRouteWidth());
		} else if (routeColor == Color.GREEN){
			polylineOptions.color(getGreenRouteColor()).width(getRouteWidth());
		}
		polylineOptions.add(convertToLatLng(start), convertToLatLng(end));
		mMovePolylineOptionsList.add(polylineOptions);
	}

	/**
	 * Queues a two-point segment in the unknown-route color.
	 */
	public void addUnkownPolylineOption(LatLonPoint start, LatLonPoint end){
		PolylineOptions polylineOptions = new PolylineOptions();
		polylineOptions.color(getUnkownRouteColor()).width(getRouteWidth());
		polylineOptions.add(convertToLatLng(start), convertToLatLng(end));
		mMovePolylineOptionsList.add(polylineOptions);
	}

	/**
	 * Queues all of a path's step points as one segment, in the unknown-route color when isUnkown
	 * is true and otherwise in the not-started color. Unlike addToMap, it adds no start or end
	 * point and no station markers.
	 */
	public void addPolylineOption(DrivePath path,boolean isUnkown){
		PolylineOptions polylineOptions = new PolylineOptions();
		if (isUnkown){
			polylineOptions.color(getUnkownRouteColor()).width(getRouteWidth());
		} else {
			polylineOptions.color(getNotStartRouteColor()).width(getRouteWidth());
		}
		List<DriveStep> driveSteps = path.getSteps();
		for (DriveStep step : driveSteps) {
			List<LatLonPoint> latLonPoints = step.getPolyline();
			for (LatLonPoint latlonpoint : latLonPoints) {
				polylineOptions.add(convertToLatLng(latlonpoint));
			}
		}
		mMovePolylineOptionsList.add(polylineOptions);
	}

	public void addPolylineOption(DrivePath path,int routeColor){
		PolylineOptions polylineOptions = new PolylineOptions();
		// Here Color.GRAY picks the moving-route color, and any other value picks the not-started
		// color.
		if (routeColor == Color.GRAY){
			polylineOptions.color(getMoveRouteColor()).width(getRouteWidth());
		} else {
			polylineOptions.color(getNotStartRouteColor()).width(getRouteWidth());
		}
		List<DriveStep> driveSteps = path.getSteps();
		for (DriveStep step : driveSteps) {
			List<LatLonPoint> latLonPoints = step.getPolyline();
			for (LatLonPoint latlonpoint : latLonPoints) {
				polylineOptions.add(convertToLatLng(latlonpoint));
			}
		}
		mMovePolylineOptionsList.add(polylineOptions);
	}

	private void initPolylineOptions() {
		mNotStartPolylineOptions = null;
		mNotStartPolylineOptions = new PolylineOptions();
		mNotStartPolylineOptions.color(getNotStartRouteColor()).width(getRouteWidth());
	}

	/**
	 * Copies latitude and longitude in that order; a null point throws.
	 */
	public LatLng convertToLatLng(LatLonPoint latLonPoint) {
		return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
	}

	/**
	 * 在地图上添加驾车站点图标并显示。
	 */
	private void addDrivingStationMarkers(DriveStep driveStep, LatLng latlng) {
		// The title shows the step's action and road on two lines, and the snippet shows its
		// instruction. Visibility follows nodeIconVisible.
		addStationMarker(new MarkerOptions()
				.position(latlng)
				.title("方向:" + driveStep.getAction() + "\n道路:"
						+ driveStep.getRoad()).snippet(driveStep.getInstruction())
				.visible(nodeIconVisible).anchor(0.5f, 0.5f)
				.icon(getDriveBitmapDescriptor()));
	}

	private void showPolyline(){
		// Queued segments are drawn first, in queue order, and the path line last.
		for (int i = 0;i < mMovePolylineOptionsList.size();i++){
			addPolyLine(mMovePolylineOptionsList.get(i));
		}
		addPolyLine(mNotStartPolylineOptions);
	}

	public void addMoveForStart(){
		List<LatLng> latLngLis = new ArrayList<>();
		// A one-point list, so the car is placed at the start point.
		latLngLis.add(startPoint);
		smoothMarker.setPoints(latLngLis);
		startMove();
	}

	public void addMoveForList(boolean isAddEnd){
		List<LatLng> latLngLis = new ArrayList<>();
		for (int i = 0;i < mMovePolylineOptionsList.size();i++){
			// Example: with three queued segments and isAddEnd false, the track is the points of
			// the first two; with true, it is all three. Where consecutive segments share an end
			// point, that point appears twice.
			if (i!=mMovePolylineOptionsList.size()-1||isAddEnd){//判断是否添加end点的markerList
				latLngLis.addAll(mMovePolylineOptionsList.get(i).getPoints());
			}
		}
		smoothMarker.setPoints(latLngLis);
		startMove();
	}

	private void startMove(){
		if(smoothMarker==null){
			return;
		}
		if (moveMarker==null){
			return;
		}
		// The whole point list is covered in a total duration of 40, whatever its length. The
		// car's info window is shown before the move starts.
		smoothMarker.setTotalDuration(40);
		moveMarker.showInfoWindow();
		smoothMarker.startSmoothMove();
	}

	public void showStepPolylineToMap(){
		// Draws only the most recently queued segment; the queue must not be empty, or get throws.
		addPolyLine(mMovePolylineOptionsList.get(mMovePolylineOptionsList.size()-1));
	}

}
