/*
 * Holds one transport task's route: identifying fields, a loading point and an unloading point,
 * and an ordered list of trace points. The loading and unloading points are each described by a
 * name, an alias, an address, coordinates, a fence radius and a time. It is a plain mutable bean
 * with no logic: every getter returns the stored field and every setter overwrites it. All fields
 * are boxed or reference types, so any of them may be null when the source left it unset, and
 * callers must check before unboxing.
 */
package com.brinevan.bsul.bean.waybill;

import java.util.List;

public class WaybillRouteInfo {
    private Long taskId;
    private String taskNo;
    private String vehicleNum;
    /**
     * The status is kept as a raw Integer code; this class gives its values no meaning or range.
     */
    private Integer taskStatus;

    /**
     * Longitude and latitude are separate Doubles and nothing ties them together, so a reader may
     * get a point with only one of them set.
     */
    private String loadingDpName;
    private String loadingDpAlias;
    private String loadingDpAddress;
    private Double loadingDpLongitude;
    private Double loadingDpLatitude;
    /**
     * The radius is stored as given, with no unit or range check here.
     */
    private Integer loadingFenceRadiusEntry;
    /**
     * The time is a String that is neither parsed nor validated here, so its format is whatever
     * the producer used.
     */
    private String loadingTime;

    /**
     * These fields mirror the loading fields one for one; keep both groups in step when adding a
     * field.
     */
    private String unloadingDpName;
    private String unloadingDpAlias;
    private String unloadingDpAddress;
    private Double unloadingDpLongitude;
    private Double unloadingDpLatitude;
    private Integer unloadingFenceRadiusEntry;
    private String unloadingTime;

    private List<TracePointInfo> traces;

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

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getLoadingDpName() {
        return loadingDpName;
    }

    public void setLoadingDpName(String loadingDpName) {
        this.loadingDpName = loadingDpName;
    }

    public String getLoadingDpAlias() {
        return loadingDpAlias;
    }

    public void setLoadingDpAlias(String loadingDpAlias) {
        this.loadingDpAlias = loadingDpAlias;
    }

    public String getLoadingDpAddress() {
        return loadingDpAddress;
    }

    public void setLoadingDpAddress(String loadingDpAddress) {
        this.loadingDpAddress = loadingDpAddress;
    }

    public Double getLoadingDpLongitude() {
        return loadingDpLongitude;
    }

    public void setLoadingDpLongitude(Double loadingDpLongitude) {
        this.loadingDpLongitude = loadingDpLongitude;
    }

    public Double getLoadingDpLatitude() {
        return loadingDpLatitude;
    }

    public void setLoadingDpLatitude(Double loadingDpLatitude) {
        this.loadingDpLatitude = loadingDpLatitude;
    }

    public Integer getLoadingFenceRadiusEntry() {
        return loadingFenceRadiusEntry;
    }

    public void setLoadingFenceRadiusEntry(Integer loadingFenceRadiusEntry) {
        this.loadingFenceRadiusEntry = loadingFenceRadiusEntry;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getUnloadingDpName() {
        return unloadingDpName;
    }

    public void setUnloadingDpName(String unloadingDpName) {
        this.unloadingDpName = unloadingDpName;
    }

    public String getUnloadingDpAlias() {
        return unloadingDpAlias;
    }

    public void setUnloadingDpAlias(String unloadingDpAlias) {
        this.unloadingDpAlias = unloadingDpAlias;
    }

    public String getUnloadingDpAddress() {
        return unloadingDpAddress;
    }

    public void setUnloadingDpAddress(String unloadingDpAddress) {
        this.unloadingDpAddress = unloadingDpAddress;
    }

    public Double getUnloadingDpLongitude() {
        return unloadingDpLongitude;
    }

    public void setUnloadingDpLongitude(Double unloadingDpLongitude) {
        this.unloadingDpLongitude = unloadingDpLongitude;
    }

    public Double getUnloadingDpLatitude() {
        return unloadingDpLatitude;
    }

    public void setUnloadingDpLatitude(Double unloadingDpLatitude) {
        this.unloadingDpLatitude = unloadingDpLatitude;
    }

    public Integer getUnloadingFenceRadiusEntry() {
        return unloadingFenceRadiusEntry;
    }

    public void setUnloadingFenceRadiusEntry(Integer unloadingFenceRadiusEntry) {
        this.unloadingFenceRadiusEntry = unloadingFenceRadiusEntry;
    }

    public String getUnloadingTime() {
        return unloadingTime;
    }

    public void setUnloadingTime(String unloadingTime) {
        this.unloadingTime = unloadingTime;
    }

    public List<TracePointInfo> getTraces() {
        return traces;
    }

    /**
     * The list is stored by reference, not copied, so later changes to the caller's list show
     * through getTraces, and changes made through getTraces show in the caller's list.
     */
    public void setTraces(List<TracePointInfo> traces) {
        this.traces = traces;
    }
}
