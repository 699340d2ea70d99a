/*
 * Returns the outcome of setting a default vehicle, with isDefault kept as text rather than a
 * boolean.
 */
package com.brinevan.logistics.data;

/**
 * 设置默认车辆的结果
 */
public class ChangeCarData extends BaseData {
    private String isDefault;

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
