/*
 * Wraps the login device check as one Boolean, newDevice; it is null until set, so unboxing it
 * without a check throws.
 */
package com.brinevan.bsul.bean.user;

/**
 * 校验多端登录信息
 */
public class VerifyMobileInfo {

    /**
     * 是否新设备:true:是:false:否
     */

    private Boolean newDevice;

    public Boolean getNewDevice() {
        return newDevice;
    }

    public void setNewDevice(Boolean newDevice) {
        this.newDevice = newDevice;
    }
}
