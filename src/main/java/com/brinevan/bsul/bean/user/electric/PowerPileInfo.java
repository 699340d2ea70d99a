/*
 * Represents one charging pile as a selectable option. Beyond its id, name and number, it
 * overrides getName from IOption so that the option's name is the pile name.
 */
package com.brinevan.bsul.bean.user.electric;

import com.brinevan.bsul.bean.IOption;

/**
 * 充电桩
 */
public class PowerPileInfo extends IOption {
    private String chargingPileId;
    private String chargingPileName;
    /**
     * The pile number is stored apart from the id; the code does not tie the two together.
     */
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

    /** 下拉选择中显示的名称 */
    @Override
    public String getName() {
        // Returns the same field as getChargingPileName, so the two calls always agree. The option
        // name is null while no pile name is set.
        return chargingPileName;
    }
}
