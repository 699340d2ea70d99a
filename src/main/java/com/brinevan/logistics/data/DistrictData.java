/*
 * Holds one district's id and name as strings beside BaseData's outcome fields, with no other
 * behaviour.
 */
package com.brinevan.logistics.data;

/**
 * 区县（一项）
 */
public class DistrictData extends BaseData {
    /**
     * The id is a String, so comparisons must use equals, not ==.
     */
    private String districtId;
    private String districtName;

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
