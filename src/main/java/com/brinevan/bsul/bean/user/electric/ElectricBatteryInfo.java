/*
 * Holds one battery reading: SOC and current charge in kilowatt-hours as nullable Doubles, plus an
 * int status, each behind a plain getter and setter.
 */
package com.brinevan.bsul.bean.user.electric;

public class ElectricBatteryInfo {

    /**
     * SOC
     */
    private Double batterySoc;
    /**
     * 当前电池电量，单位（千瓦时）
     */
    private Double currentQuantity;
    /**
     * 状态信息
     */
    private int status;

    /**
     * Null when no SOC has been set, so unboxing the result to double without a check throws
     * NullPointerException.
     */
    public Double getBatterySoc() {
        return batterySoc;
    }

    public void setBatterySoc(Double batterySoc) {
        this.batterySoc = batterySoc;
    }

    public Double getCurrentQuantity() {
        return currentQuantity;
    }

    public void setCurrentQuantity(Double currentQuantity) {
        this.currentQuantity = currentQuantity;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
