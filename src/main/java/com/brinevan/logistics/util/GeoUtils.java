/*
 * Great-circle distance in kilometres by the haversine formula on a sphere of radius 6378.137 km,
 * with degree inputs converted to radians by rad.
 */
package com.brinevan.logistics.util;

public class GeoUtils {
	private static double EARTH_RADIUS = 6378.137;

	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}

	/**
	 * 计算两点之间距离
	 * 
	 * @param lat1
	 * @param lng1
	 * @param lat2
	 * @param lng2
	 * @return 千米
	 */
	public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
		double radLat1 = rad(lat1);
		double radLat2 = rad(lat2);
		double a = radLat1 - radLat2;
		double b = rad(lng1) - rad(lng2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		// Rounds to four decimals, a 0.1 m resolution, e.g. 1.234567 km becomes 1.2346.
		s = Math.round(s * 10000) / 10000.0;
		return s;
	}

}
