/*
 * A row of the waybill table whose values are set only through the one constructor; there are no
 * setters.
 */
package com.brinevan.logistics.db;

/**
 * 中储运单表（MOTWaybillTable）的一行
 */
public class MOTWaybillData {
    /**
     * id is stored but has no getter, so outside code can read only the other four values.
     */
    private int id;
    private String waybillNum;
    private String serialNum;
    private String startDistrictAreaId;
    private String endDistrictAreaId;

    /**
     * Argument order matters: both area ids are strings, so swapping start and end compiles
     * without error.
     */
    public MOTWaybillData(int id, String waybillNum, String serialNum, String startDistrictAreaId, String endDistrictAreaId) {
        this.id = id;
        this.waybillNum = waybillNum;
        this.serialNum = serialNum;
        this.startDistrictAreaId = startDistrictAreaId;
        this.endDistrictAreaId = endDistrictAreaId;
    }

    public String getWaybillNum() {
        return waybillNum;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public String getStartDistrictAreaId() {
        return startDistrictAreaId;
    }

    public String getEndDistrictAreaId() {
        return endDistrictAreaId;
    }
}
