package com.brinevan.bsul.bean.user.electric;

/**
 * 充电桩
 */
public class PowerPileInfo {
    private String chargingPileId;
    private String chargingPileName;
    private String chargingPileNo;

    public String getChargingPileId() {
        return chargingPileId;
    }

    public void setChargingPileId(String chargingPileId) {
        this.chargingPileId = chargingPileId;
    }

    public String getChargingPileName() {
        return chargingPileName;
    }

    public void setChargingPileName(String chargingPileName) {
        this.chargingPileName = chargingPileName;
    }

    public String getChargingPileNo() {
        return chargingPileNo;
    }

    public void setChargingPileNo(String chargingPileNo) {
        this.chargingPileNo = chargingPileNo;
    }
}
