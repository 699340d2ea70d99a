/*
 * Carries the answer to whether a task must be reported, along with the task, vehicle, driver and
 * both endpoints that report needs. needSend is a primitive int, so an absent flag reads 0, not
 * the 1 marked as yes. Each endpoint pairs an int district code with a double latitude, a double
 * longitude and a place name; because these are primitives, missing coordinates read 0.0 instead
 * of null. taskId is a boxed Long and may be null.
 */
package com.brinevan.bsul.bean.waybill;

import java.io.Serializable;

/**
 * 运单是否需要上报部平台（checkSendMOT），字段同 MOTOrderInfo
 */
public class CheckSendMOTResult implements Serializable {

    private int needSend;  // 是否需要上报部平台 1是
    private Long taskId;
    private String taskNo;
    /**
     * Kept separate from taskNo; the two numbers are independent strings in this bean.
     */
    private String jobNo;  // 上报运单号
    private String vehicleNo;
    private String driverName;
    private int loadingDistCode;  // 始发地行政区划代码
    /**
     * Latitude and longitude are stored as received with no range check, and 0.0 cannot be told
     * apart from an unset value.
     */
    private double loadingLat;
    private double loadingLon;
    private String loadingPlaceName;
    private int unloadingDistCode;  // 目的地行政区划代码
    /**
     * Uses the same layout as the loading side: code, latitude, longitude and place name, here for
     * the destination.
     */
    private double unloadingLat;
    private double unloadingLon;
    private String unloadingPlaceName;

    public int getNeedSend() {
        return needSend;
    }

    public void setNeedSend(int needSend) {
        this.needSend = needSend;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public int getLoadingDistCode() {
        return loadingDistCode;
    }

    public void setLoadingDistCode(int loadingDistCode) {
        this.loadingDistCode = loadingDistCode;
    }

    public double getLoadingLat() {
        return loadingLat;
    }

    public void setLoadingLat(double loadingLat) {
        this.loadingLat = loadingLat;
    }

    public double getLoadingLon() {
        return loadingLon;
    }

    public void setLoadingLon(double loadingLon) {
        this.loadingLon = loadingLon;
    }

    public String getLoadingPlaceName() {
        return loadingPlaceName;
    }

    public void setLoadingPlaceName(String loadingPlaceName) {
        this.loadingPlaceName = loadingPlaceName;
    }

    public int getUnloadingDistCode() {
        return unloadingDistCode;
    }

    public void setUnloadingDistCode(int unloadingDistCode) {
        this.unloadingDistCode = unloadingDistCode;
    }

    public double getUnloadingLat() {
        return unloadingLat;
    }

    public void setUnloadingLat(double unloadingLat) {
        this.unloadingLat = unloadingLat;
    }

    public double getUnloadingLon() {
        return unloadingLon;
    }

    public void setUnloadingLon(double unloadingLon) {
        this.unloadingLon = unloadingLon;
    }

    public String getUnloadingPlaceName() {
        return unloadingPlaceName;
    }

    public void setUnloadingPlaceName(String unloadingPlaceName) {
        this.unloadingPlaceName = unloadingPlaceName;
    }

}
