/*
 * Holds one int status code for a driver/vehicle check, set and read through a plain getter and
 * setter.
 */
package com.brinevan.bsul.bean.user.driver;

public class CheckDriveInfo {

    /**
     * -1代表没操作，0代下发成功但未接采到数据，1代表上传成功，2代表上传失败手动重新上传
     */
    private int checkDriverVehicleCode;
    /**
     * Returns 0 until the setter is called, because an int field defaults to 0, not the -1 listed
     * for no action.
     */
    public int getCheckDriverVehicleCode() {
        return checkDriverVehicleCode;
    }

    public void setCheckDriverVehicleCode(int checkDriverVehicleCode) {
        this.checkDriverVehicleCode = checkDriverVehicleCode;
    }
}
