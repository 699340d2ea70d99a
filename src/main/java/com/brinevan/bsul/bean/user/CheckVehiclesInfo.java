/*
 * Extends CheckDriveInfo with a list of VehicleInfo entries for certified vehicles; the setter
 * stores the given list reference with no copying or null check.
 */
package com.brinevan.bsul.bean.user;

import com.brinevan.bsul.bean.user.driver.CheckDriveInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;

import java.util.List;

/**
 *
 * 三证认证车辆信息
 */

public class CheckVehiclesInfo extends CheckDriveInfo{


    /**
     * 认证车辆列表
     */
    private List<VehicleInfo> vehicleDTOList;

    public List<VehicleInfo> getVehicleDTOList() {
        return vehicleDTOList;
    }

    public void setVehicleDTOList(List<VehicleInfo> vehicleDTOList) {
        this.vehicleDTOList = vehicleDTOList;
    }
}
