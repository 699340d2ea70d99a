/*
 * Builds a request body that holds a vehicle number, a driver name and a list of shipping notes of
 * the location library type. Three constructors fill it. One takes all three values as given. One
 * builds a single note from a waybill detail plus start and end places. One takes the vehicle, the
 * driver and a single note from an order object. Getters and setters then read or replace each
 * field.
 */
package com.brinevan.bsul.bean.request.service;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.brinevan.bsul.bean.PlaceInfo;
import com.brinevan.bsul.bean.waybill.MOTOrderInfo;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class IntoAgrs {
    private String vehicleNo;
    private String driverName;
    private List<ShippingNoteInfo> shippingNoteInfo;

    public IntoAgrs(String vehicleNo, String driverName, List<ShippingNoteInfo> shippingNoteInfo) {
        this.vehicleNo = vehicleNo;
        this.driverName = driverName;
        this.shippingNoteInfo = shippingNoteInfo;
    }

    /**
     * Only the shipping note list is set here, so vehicleNo and driverName stay null until their
     * setters are called.
     */
    public IntoAgrs(WayDetailInfo wayDetailInfo, PlaceInfo startInfo, PlaceInfo endInfo) {
        ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
        shippingNoteInfo.setShippingNoteNumber(wayDetailInfo.getTaskNo());
        // Every note built by this constructor gets the same fixed serial string "0000".
        shippingNoteInfo.setSerialNumber("0000");
// 发货地起点设置
        shippingNoteInfo.setStartCountrySubdivisionCode(String.valueOf(wayDetailInfo.getLoadingDistCode())); // 设置起点代码
        shippingNoteInfo.setStartLatitude(startInfo.getDpLatitude()); // 设置起点纬度
        shippingNoteInfo.setStartLongitude(startInfo.getDpLongitude()); // 设置起点经度
        // The location text is the province, city, district and detailed address joined with no
        // separator, and a null part appears in it as the word null.
        shippingNoteInfo.setStartLocationText(wayDetailInfo.getLoadingProvName() + wayDetailInfo.getLoadingCityName()
                + wayDetailInfo.getLoadingDistName() + wayDetailInfo.getLoadingDetailAdr()); // 设置起点位置文本
// 收货地终点设置
        shippingNoteInfo.setEndCountrySubdivisionCode(String.valueOf(wayDetailInfo.getUnloadingDistCode())); // 设置终点代码
        shippingNoteInfo.setEndLatitude(endInfo.getDpLatitude()); // 设置终点纬度
        shippingNoteInfo.setEndLongitude(endInfo.getDpLongitude()); // 设置终点经度
        shippingNoteInfo.setEndLocationText(wayDetailInfo.getUnloadingProvName() + wayDetailInfo.getUnloadingCityName()
                + wayDetailInfo.getUnloadingDistName() + wayDetailInfo.getUnloadingDetailAdr()); // 设置终点位置文本
        this.shippingNoteInfo = new ArrayList<>();
        this.shippingNoteInfo.add(shippingNoteInfo);
    }

    /**
     * The order object supplies the note through its own conversion method, so the new list holds
     * exactly one entry.
     */
    public IntoAgrs(MOTOrderInfo motOrderInfo) {
        this.vehicleNo = motOrderInfo.getVehicleNo();
        this.driverName = motOrderInfo.getDriverName();
        shippingNoteInfo = new ArrayList<>();
        shippingNoteInfo.add(motOrderInfo.toShippingNoteInfo());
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

    public List<ShippingNoteInfo> getShippingNoteInfo() {
        // Returns the stored list itself, so changes a caller makes to it also change this object.
        return shippingNoteInfo;
    }

    public void setShippingNoteInfo(List<ShippingNoteInfo> shippingNoteInfo) {
        this.shippingNoteInfo = shippingNoteInfo;
    }
}
