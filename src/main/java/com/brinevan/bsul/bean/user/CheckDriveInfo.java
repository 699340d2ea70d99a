/*
 * Carries one int, checkDriverVehicleCode, which reads 0 until its setter stores another value.
 */
package com.brinevan.bsul.bean.user;

public class CheckDriveInfo {
    private int checkDriverVehicleCode;

    public int getCheckDriverVehicleCode() {
        return checkDriverVehicleCode;
    }

    public void setCheckDriverVehicleCode(int checkDriverVehicleCode) {
        this.checkDriverVehicleCode = checkDriverVehicleCode;
    }
}
