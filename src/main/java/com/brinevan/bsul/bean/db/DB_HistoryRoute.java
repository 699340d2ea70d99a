/*
 * A track point that failed to upload, saved to local storage under the class id HistoryRoute so
 * it can be resent later. Each point carries its waybill id, vehicle number, coordinates,
 * direction, speed, fix time and a flag.
 */
package com.brinevan.bsul.bean.db;

import java.io.Serializable;
import xiaofei.library.datastorage.annotation.ClassId;
import xiaofei.library.datastorage.annotation.ObjectId;

/**
 * 上传失败的轨迹点，存储后由 UploadHistoryRouteManager 批量补传
 */
@ClassId("HistoryRoute")
public class DB_HistoryRoute implements Serializable {

    @ObjectId
    private String id;  // 对象键
    /**
     * Boxed waybill id; it is null if never set.
     */
    private Long bizId;  // 运单ID
    private String vehicleNo;
    /**
     * Coordinates, angle, speed and fix time are all kept as strings, so storing them involves no
     * numeric conversion or rounding.
     */
    private String amapLatitude;
    private String amapLongitude;
    private String agl;  // 方向
    private String spd;  // 速度
    private String gtm;  // 定位时间
    /**
     * The meaning of this int flag is not defined in this class; it reads 0 when unset.
     */
    private int flag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getBizId() {
        return bizId;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getAmapLatitude() {
        return amapLatitude;
    }

    public void setAmapLatitude(String amapLatitude) {
        this.amapLatitude = amapLatitude;
    }

    public String getAmapLongitude() {
        return amapLongitude;
    }

    public void setAmapLongitude(String amapLongitude) {
        this.amapLongitude = amapLongitude;
    }

    public String getAgl() {
        return agl;
    }

    public void setAgl(String agl) {
        this.agl = agl;
    }

    public String getSpd() {
        return spd;
    }

    public void setSpd(String spd) {
        this.spd = spd;
    }

    public String getGtm() {
        return gtm;
    }

    public void setGtm(String gtm) {
        this.gtm = gtm;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

}
