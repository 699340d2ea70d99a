/*
 * Wraps the map library's driving route overlay so callers can supply their own line colour, line
 * width and start, end and driving icons. Colour and width live in public fields that callers
 * assign directly. The three icons are built from drawable resource ids by the setters and handed
 * back by the protected getters, which give null until the matching setter has run.
 */
package com.brinevan.logistics.ui;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

/**
 * 驾车路线图层类，保存路线的颜色、宽度以及起点、终点、行驶图标。
 */
public class MyDrivingRouteOverlay extends DrivingRouteOverlay {

	/**
	 * Not set by the constructor, so it stays 0.0f and color stays 0 until a caller assigns them;
	 * the two protected getters return them unchanged.
	 */
	public float lineWidth;
	public int color;

	private BitmapDescriptor startBitmapDescriptor;
	private BitmapDescriptor endBitmapDescriptor;
	private BitmapDescriptor drivingBitmapDescriptor;

	/**
	 * Each call builds a new descriptor from the drawable resource id and replaces any earlier
	 * one; the end and driving setters follow the same pattern.
	 */
	public void setStartBitmapDescriptor(int drawable) {
		startBitmapDescriptor = BitmapDescriptorFactory.fromResource(drawable);
	}

	public void setEndBitmapDescriptor(int drawable) {
		endBitmapDescriptor = BitmapDescriptorFactory.fromResource(drawable);
	}

	public void setDrivingBitmapDescriptor(int drawable) {
		drivingBitmapDescriptor = BitmapDescriptorFactory.fromResource(drawable);
	}

	/**
	 * 返回车行进体驾车覆盖物颜色，用其他颜色代替可重写此方法
	 * 
	 * @return 车行进体驾车覆盖物颜色
	 */
	protected int getDriveColor() {
		return color;
	}

	/**
	 * 返回车行进体驾车覆盖物宽度，用其他宽度代替可重写此方法
	 * 
	 * @return 车行进体驾车覆盖物宽度
	 */
	protected float getBuslineWidth() {
		return lineWidth;
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            地图activity
	 * @param amap
	 *            地图对象
	 * @param drivePath
	 *            驾车路线result
	 * @param startPoint
	 *            路线起点
	 * @param endPoint
	 *            路线终点
	 */
	public MyDrivingRouteOverlay(Context context, AMap amap,
			DrivePath drivePath, LatLonPoint startPoint, LatLonPoint endPoint) {
		// Only forwards to the superclass; colour, width and icons are all supplied afterwards
		// through the fields and setters.
		super(context, amap, drivePath, startPoint, endPoint);
	}

	/**
	 * 获取自定义结束图标
	 * 
	 * @return 自定义结束标志的图标，未设置时为null
	 */
	protected BitmapDescriptor getEndBitmapDescriptor() {
		// Same as returning the field directly: null when setEndBitmapDescriptor has never been
		// called.
		if (endBitmapDescriptor != null) {
			return endBitmapDescriptor;
		}
		return null;
	}

	/**
	 * 获取自定义起点图标
	 * 
	 * @return 自定义起始标志的图标，未设置时为null
	 */
	protected BitmapDescriptor getStartBitmapDescriptor() {
		// Null until setStartBitmapDescriptor has run.
		if (startBitmapDescriptor != null) {
			return startBitmapDescriptor;
		}
		return null;
	}

	/**
	 * 方向转向icon
	 * 
	 * @return 方向转向icon，未设置时为null
	 */
	protected BitmapDescriptor getDriveBitmapDescriptor() {
		// Null until setDrivingBitmapDescriptor has run.
		if (drivingBitmapDescriptor != null) {
			return drivingBitmapDescriptor;
		}

		return null;
	}

}
