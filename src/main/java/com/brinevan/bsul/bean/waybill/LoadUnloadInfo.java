/*
 * Holds two distances as primitive doubles, each 0.0 until set; the unit is not fixed here.
 */
package com.brinevan.bsul.bean.waybill;

public class LoadUnloadInfo {
    /**
     * 偏差距离
     */
    private double distance;

    /**
     * 到点距离
     */
    private double dpDistance;

    /**
     * Returns the raw double with no rounding.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDpDistance() {
        return dpDistance;
    }

    public void setDpDistance(double dpDistance) {
        this.dpDistance = dpDistance;
    }
}
