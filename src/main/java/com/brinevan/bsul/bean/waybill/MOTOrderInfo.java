/*
 * Builds and stores one transport order record with its route endpoints, driver, vehicle and
 * reporting timing, and converts it back to a ShippingNoteInfo. Each constructor takes a different
 * source: a shipping note, a waybill detail with two places, or a CheckSendMOTResult, either alone
 * or paired with a note, and fills identity and route fields from whichever source it is given.
 * The constructors that take a note stamp preTime with the current time and copy the note's
 * interval, while the others leave both at 0. toShippingNoteInfo reverses the mapping and uses
 * jobNo as the note number.
 */
package com.brinevan.bsul.bean.waybill;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.brinevan.bsul.bean.PlaceInfo;

import xiaofei.library.datastorage.annotation.ClassId;
import xiaofei.library.datastorage.annotation.ObjectId;

/**
 * The storage annotations group instances under the fixed class id "Order" and mark taskNo as each
 * instance's object id, so two orders with the same taskNo share one id.
 */
@ClassId("Order")
public class MOTOrderInfo {
    /**
     * 运单ID
     */
    @ObjectId
    private String taskNo;

    /**
     * 始发地行政区划代码
     */
    private int loadingDistCode;

    /**
     * 装货地纬度
     */
    private double loadingLat;

    /**
     * 装货地经度
     */
    private double loadingLon;

    /**
     * 装货地地名
     */
    private String loadingPlaceName;

    /**
     * 目的地行政区划代码
     */
    private int unloadingDistCode;

    /**
     * 卸货地纬度
     */
    private double unloadingLat;

    /**
     * 卸货地经度
     */
    private double unloadingLon;

    /**
     * 卸货地地名
     */
    private String unloadingPlaceName;

    /**
     * 车辆司机姓名
     */
    private String driverName;

    /**
     * 车牌
     */
    private String vehicleNo;

    /**
     * 上报时间间隔
     */
    private long interval;

    /**
     * 上次上报时间
     */
    private long preTime;

    /**
     * Boxed, so it stays null when a constructor does not set it, as with the shipping-note-only
     * and no-argument constructors.
     */
    private Long taskId;

    /**
     * Holds the shipping note number in the constructors that pair a note with other data;
     * toShippingNoteInfo writes it back as the note number.
     */
    private String jobNo;

    /**
     * Leaves numbers at 0 and references at null; fields are then set through the setters.
     */
    public MOTOrderInfo() {
    }

    /**
     * Copies the whole route, driver, vehicle and interval from the shipping note and puts the
     * note number into taskNo, leaving taskId and jobNo null.
     */
    public MOTOrderInfo(ShippingNoteInfo shippingNoteInfo) {
        taskNo = shippingNoteInfo.getShippingNoteNumber();
        // Integer.valueOf parses the subdivision code text and throws NumberFormatException for
        // null or non-numeric text; leading zeros are lost, so "012345" becomes 12345 and later
        // converts back as "12345".
        loadingDistCode = Integer.valueOf(shippingNoteInfo.getStartCountrySubdivisionCode());
        loadingLat = shippingNoteInfo.getStartLatitude();
        loadingLon = shippingNoteInfo.getStartLongitude();
        loadingPlaceName = shippingNoteInfo.getStartLocationText();
        unloadingDistCode = Integer.valueOf(shippingNoteInfo.getEndCountrySubdivisionCode());
        unloadingLat = shippingNoteInfo.getEndLatitude();
        unloadingLon = shippingNoteInfo.getEndLongitude();
        unloadingPlaceName = shippingNoteInfo.getEndLocationText();
        driverName = shippingNoteInfo.getDriverName();
        vehicleNo = shippingNoteInfo.getVehicleNumber();
        interval = shippingNoteInfo.getInterval();
        // preTime is the construction time in epoch milliseconds.
        preTime = System.currentTimeMillis();
    }

    /**
     * Takes the task identity, place names, district codes, driver and vehicle from the waybill
     * detail, but the coordinates from the dp latitude and longitude of the two PlaceInfo objects;
     * jobNo stays null.
     */
    public MOTOrderInfo(WayDetailInfo wayDetailInfo, PlaceInfo loadingPlace, PlaceInfo unloadingPlace) {
        taskId = Long.valueOf(wayDetailInfo.getTaskId());
        taskNo = wayDetailInfo.getTaskNo();
        loadingDistCode = wayDetailInfo.getLoadingDistCode();
        loadingLat = loadingPlace.getDpLatitude();
        loadingLon = loadingPlace.getDpLongitude();
        loadingPlaceName = wayDetailInfo.getLoadingPlaceName();
        unloadingDistCode = wayDetailInfo.getUnloadingDistCode();
        unloadingLat = unloadingPlace.getDpLatitude();
        unloadingLon = unloadingPlace.getDpLongitude();
        unloadingPlaceName = wayDetailInfo.getUnloadingPlaceName();
        driverName = wayDetailInfo.getDriverName();
        vehicleNo = wayDetailInfo.getVehicleNo();
        // No shipping note supplies timing here, so interval and preTime start at 0.
        interval = 0;
        preTime = 0;
    }

    /**
     * 通过发车确认信息和签收回单码得到车货匹配
     *
     * @param shippingNoteInfo
     * @param wayDetailInfo
     */
    public MOTOrderInfo(ShippingNoteInfo shippingNoteInfo, WayDetailInfo wayDetailInfo) {
        // The task identity, driver and vehicle come from the waybill detail, while the route and
        // timing come from the note, whose number is kept as jobNo rather than taskNo.
        taskId = Long.valueOf(wayDetailInfo.getTaskId());
        taskNo = wayDetailInfo.getTaskNo();
        jobNo = shippingNoteInfo.getShippingNoteNumber();
        // Parsed as in the note-only constructor, with the same exception on non-numeric codes.
        loadingDistCode = Integer.valueOf(shippingNoteInfo.getStartCountrySubdivisionCode());
        loadingLat = shippingNoteInfo.getStartLatitude();
        loadingLon = shippingNoteInfo.getStartLongitude();
        loadingPlaceName = shippingNoteInfo.getStartLocationText();
        unloadingDistCode = Integer.valueOf(shippingNoteInfo.getEndCountrySubdivisionCode());
        unloadingLat = shippingNoteInfo.getEndLatitude();
        unloadingLon = shippingNoteInfo.getEndLongitude();
        unloadingPlaceName = shippingNoteInfo.getEndLocationText();
        driverName = wayDetailInfo.getDriverName();
        vehicleNo = wayDetailInfo.getVehicleNo();
        interval = shippingNoteInfo.getInterval();
        preTime = System.currentTimeMillis();
    }


    /**
     * 通过磅单和签收回单码得到车货匹配
     *
     * @param shippingNoteInfo
     * @param checkSendMOTResult
     */
    public MOTOrderInfo(ShippingNoteInfo shippingNoteInfo, CheckSendMOTResult checkSendMOTResult) {
        // Same split as the waybill-detail pairing, with the CheckSendMOTResult supplying the task
        // id, task number, driver and vehicle.
        taskId = checkSendMOTResult.getTaskId();
        taskNo = checkSendMOTResult.getTaskNo();
        jobNo = shippingNoteInfo.getShippingNoteNumber();
        loadingDistCode = Integer.valueOf(shippingNoteInfo.getStartCountrySubdivisionCode());
        loadingLat = shippingNoteInfo.getStartLatitude();
        loadingLon = shippingNoteInfo.getStartLongitude();
        loadingPlaceName = shippingNoteInfo.getStartLocationText();
        unloadingDistCode = Integer.valueOf(shippingNoteInfo.getEndCountrySubdivisionCode());
        unloadingLat = shippingNoteInfo.getEndLatitude();
        unloadingLon = shippingNoteInfo.getEndLongitude();
        unloadingPlaceName = shippingNoteInfo.getEndLocationText();
        driverName = checkSendMOTResult.getDriverName();
        vehicleNo = checkSendMOTResult.getVehicleNo();
        interval = shippingNoteInfo.getInterval();
        preTime = System.currentTimeMillis();
    }

    /**
     * Copies every field from the check result, jobNo included; only the loading district code
     * goes through Integer.valueOf, while the unloading code is assigned directly.
     */
    public MOTOrderInfo(CheckSendMOTResult checkSendMOTResult) {
        taskId = checkSendMOTResult.getTaskId();
        taskNo = checkSendMOTResult.getTaskNo();
        jobNo = checkSendMOTResult.getJobNo();
        loadingDistCode = Integer.valueOf(checkSendMOTResult.getLoadingDistCode());
        loadingLat = checkSendMOTResult.getLoadingLat();
        loadingLon = checkSendMOTResult.getLoadingLon();
        loadingPlaceName = checkSendMOTResult.getLoadingPlaceName();
        unloadingDistCode = checkSendMOTResult.getUnloadingDistCode();
        unloadingLat = checkSendMOTResult.getUnloadingLat();
        unloadingLon = checkSendMOTResult.getUnloadingLon();
        unloadingPlaceName = checkSendMOTResult.getUnloadingPlaceName();
        driverName = checkSendMOTResult.getDriverName();
        vehicleNo = checkSendMOTResult.getVehicleNo();
        // As in the waybill-detail constructor, interval and preTime start at 0.
        interval = 0;
        preTime = 0;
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

    /**
     * preTime is 0 from the detail-based and result-only constructors and epoch milliseconds from
     * those that take a note; after construction it changes only through setPreTime.
     */
    public long getPreTime() {
        return preTime;
    }

    public void setPreTime(long preTime) {
        this.preTime = preTime;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    /**
     * Builds a new ShippingNoteInfo from the stored fields; taskId, taskNo and preTime are not
     * carried over.
     */
    public ShippingNoteInfo toShippingNoteInfo() {
        ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
        // The note number comes from jobNo, so a note passed through a note-pairing constructor
        // comes back with the same number.
        shippingNoteInfo.setShippingNoteNumber(jobNo);
        // The serial number is always the fixed text "0000".
        shippingNoteInfo.setSerialNumber("0000");
        // District codes go back to text with String.valueOf, so 320100 becomes "320100", and an
        // unset code gives "0".
        shippingNoteInfo.setStartCountrySubdivisionCode(String.valueOf(loadingDistCode));
        shippingNoteInfo.setStartLatitude(loadingLat);
        shippingNoteInfo.setStartLongitude(loadingLon);
        shippingNoteInfo.setStartLocationText(loadingPlaceName);
        shippingNoteInfo.setEndCountrySubdivisionCode(String.valueOf(unloadingDistCode));
        shippingNoteInfo.setEndLatitude(unloadingLat);
        shippingNoteInfo.setEndLongitude(unloadingLon);
        shippingNoteInfo.setEndLocationText(unloadingPlaceName);
        shippingNoteInfo.setDriverName(driverName);
        shippingNoteInfo.setVehicleNumber(vehicleNo);
        shippingNoteInfo.setInterval(interval);
        return shippingNoteInfo;
    }
}
