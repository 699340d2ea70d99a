/*
 * Holds a voucher string and a list of NearStationData entries, with plain getters and setters
 * that do no checks.
 */
package com.brinevan.logistics.plugin.data;

import com.brinevan.logistics.data.BaseData;

import java.util.ArrayList;

/**
 * 附近加油站列表（含加油券）
 */
public class HomeMaintenanceData extends BaseData
{
    private String oilVoucher;
    /**
     * Stays null until setStationList runs, so callers must test for null before iterating.
     */
    private ArrayList<NearStationData> stationList;

    public String getOilVoucher()
    {
        return oilVoucher;
    }

    public void setOilVoucher(String oilVoucher)
    {
        this.oilVoucher = oilVoucher;
    }

    public ArrayList<NearStationData> getStationList()
    {
        return stationList;
    }

    public void setStationList(ArrayList<NearStationData> stationList)
    {
        this.stationList = stationList;
    }
}
