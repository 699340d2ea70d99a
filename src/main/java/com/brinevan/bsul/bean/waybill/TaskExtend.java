/*
 * Serializable holder for the longitude and latitude recorded when an order was taken. Both are
 * boxed Double, null until set and set independently, so a reader may find one present and the
 * other null.
 */
package com.brinevan.bsul.bean.waybill;

import java.io.Serializable;

public class TaskExtend implements Serializable {

    /**接单经度*/
    private Double takeorderLongitude;

    /**接单纬度*/
    private Double takeorderLatitude;

    public Double getTakeorderLongitude() {
        return this.takeorderLongitude;
    }

    public void setTakeorderLongitude(Double takeorderLongitude) {
        this.takeorderLongitude = takeorderLongitude;
    }

    public Double getTakeorderLatitude() {
        return this.takeorderLatitude;
    }

    public void setTakeorderLatitude(Double takeorderLatitude) {
        this.takeorderLatitude = takeorderLatitude;
    }

}
