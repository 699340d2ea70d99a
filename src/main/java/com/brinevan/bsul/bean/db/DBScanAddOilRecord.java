/*
 * Serializable record of a fuel scan, keyed by station id, with the scan time held as a long.
 */
package com.brinevan.bsul.bean.db;

import java.io.Serializable;

/**
 * 扫码加油记录（按油站号）
 */
public class DBScanAddOilRecord implements Serializable {
    private String stationId;
    /**
     * A primitive long, so an unset time reads 0.
     */
    private long scanTime;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public long getScanTime() {
        return scanTime;
    }

    public void setScanTime(long scanTime) {
        this.scanTime = scanTime;
    }
}
