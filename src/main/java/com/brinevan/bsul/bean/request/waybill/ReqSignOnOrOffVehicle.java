/*
 * Holds one task's shift and unloading data for a sign-on-or-off request: a shift photo, three
 * unloading weights, an unloading photo and the unloading place id. Every field is a nullable
 * wrapper type, so a value that was never set reads back as null rather than zero. Nothing here
 * validates the values or relates them to each other.
 */
package com.brinevan.bsul.bean.request.waybill;

public class ReqSignOnOrOffVehicle {

    private Long taskId;
    //    车上驾驶员数量
    private Double numberOfShiftsDriver;
    private String shiftPhotoUrl;
    private String shiftPhotoName;
    //    空车重量
    private Double unloadingEmptyWeight;
    //    毛重
    private Double unloadingGrossWeight;
    //    实际吨数
    private Double unloadingActualWeight;
    private String unloadingPhotoUrl;
    private String unloadingPhotoName;
    private Long unloadingPlaceId;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    /**
     * Stored as a Double, so a whole driver count such as 2 reads back as 2.0; callers that need
     * an integer must convert it themselves.
     */
    public Double getNumberOfShiftsDriver() {
        return numberOfShiftsDriver;
    }

    public void setNumberOfShiftsDriver(Double numberOfShiftsDriver) {
        this.numberOfShiftsDriver = numberOfShiftsDriver;
    }

    public String getShiftPhotoUrl() {
        return shiftPhotoUrl;
    }

    public void setShiftPhotoUrl(String shiftPhotoUrl) {
        this.shiftPhotoUrl = shiftPhotoUrl;
    }

    public Double getUnloadingEmptyWeight() {
        return unloadingEmptyWeight;
    }

    public void setUnloadingEmptyWeight(Double unloadingEmptyWeight) {
        this.unloadingEmptyWeight = unloadingEmptyWeight;
    }

    public Double getUnloadingGrossWeight() {
        return unloadingGrossWeight;
    }

    public void setUnloadingGrossWeight(Double unloadingGrossWeight) {
        this.unloadingGrossWeight = unloadingGrossWeight;
    }

    /**
     * The empty, gross and actual weights are stored independently; nothing here derives the
     * actual weight from the other two or checks that they agree, so any such rule must be applied
     * by the caller.
     */
    public Double getUnloadingActualWeight() {
        return unloadingActualWeight;
    }

    public void setUnloadingActualWeight(Double unloadingActualWeight) {
        this.unloadingActualWeight = unloadingActualWeight;
    }

    public String getUnloadingPhotoUrl() {
        return unloadingPhotoUrl;
    }

    public void setUnloadingPhotoUrl(String unloadingPhotoUrl) {
        this.unloadingPhotoUrl = unloadingPhotoUrl;
    }

    public String getShiftPhotoName() {
        return shiftPhotoName;
    }

    public void setShiftPhotoName(String shiftPhotoName) {
        this.shiftPhotoName = shiftPhotoName;
    }

    public String getUnloadingPhotoName() {
        return unloadingPhotoName;
    }

    public void setUnloadingPhotoName(String unloadingPhotoName) {
        this.unloadingPhotoName = unloadingPhotoName;
    }

    public Long getUnloadingPlaceId() {
        return unloadingPlaceId;
    }

    public void setUnloadingPlaceId(Long unloadingPlaceId) {
        this.unloadingPlaceId = unloadingPlaceId;
    }
}
