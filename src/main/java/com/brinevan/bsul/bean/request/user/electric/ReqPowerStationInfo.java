/*
 * Carries a single power station name through one getter and setter pair.
 */
package com.brinevan.bsul.bean.request.user.electric;

public class ReqPowerStationInfo {
    private String powerStationName;

    public String getPowerStationName() {
        return powerStationName;
    }

    public void setPowerStationName(String powerStationName) {
        this.powerStationName = powerStationName;
    }
}
