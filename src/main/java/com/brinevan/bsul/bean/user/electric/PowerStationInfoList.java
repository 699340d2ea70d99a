/*
 * Wraps a list of PowerStationInfo entries in one records field; the getter returns the held list,
 * which is null until set.
 */
package com.brinevan.bsul.bean.user.electric;

import com.brinevan.bsul.bean.waybill.PowerStationInfo;

import java.util.List;

public class PowerStationInfoList {

    private List<PowerStationInfo> records;

    public List<PowerStationInfo> getRecords() {
        return records;
    }

    public void setRecords(List<PowerStationInfo> records) {
        this.records = records;
    }
}
