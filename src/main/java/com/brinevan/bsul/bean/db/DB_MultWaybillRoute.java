/*
 * Record persisted through the datastorage library under the class id MultOrderRoute, identified
 * by taskId and carrying a vehicle number plus two long values.
 */
package com.brinevan.bsul.bean.db;

import xiaofei.library.datastorage.annotation.ClassId;
import xiaofei.library.datastorage.annotation.ObjectId;

@ClassId("MultOrderRoute")
public class DB_MultWaybillRoute {

    @ObjectId
    private String taskId;
    private String vehicleNo;
    /**
     * No unit is fixed here, and interval and preTime both read 0 until set.
     */
    private long interval;
    private long preTime;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public long getPreTime() {
        return preTime;
    }

    public void setPreTime(long preTime) {
        this.preTime = preTime;
    }
}
