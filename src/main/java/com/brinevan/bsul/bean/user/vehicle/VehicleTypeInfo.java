/*
 * Holds one vehicle-type dictionary entry as a plain bean: a code, a value and a display label,
 * each a String that is null until its setter runs and is never validated here.
 */
package com.brinevan.bsul.bean.user.vehicle;

/**
 * 车辆类型（字典值）
 */
public class VehicleTypeInfo {

    /**
     * 字典码
     */
    private String dicCode;

    /**
     * 字典值
     */
    private String dicValue;

    /**
     * 标题
     */
    private String valueLabel;

    public String getDicCode() {
        return dicCode;
    }

    public void setDicCode(String dicCode) {
        this.dicCode = dicCode;
    }

    public String getDicValue() {
        return dicValue;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }

    public String getValueLabel() {
        return valueLabel;
    }

    public void setValueLabel(String valueLabel) {
        this.valueLabel = valueLabel;
    }
}
