/*
 * Groups the goods, vehicle and default bank card objects of one appointment into a single holder;
 * each part is null until its setter runs, and the getters return the stored objects themselves,
 * so changes made through them show up here.
 */
package com.brinevan.bsul.bean.appoint;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.goods.GoodsInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;

/**
 * Desc 预约信息，车辆信息，银行卡信息... 委托单信息
 */
public class AppointInfo {

    /**
     * 委托单信息
     */
    private GoodsInfo entrustmentFormDTO;
    /**
     * 车辆信息
     */
    private VehicleInfo driverVehicleDTO;
    /**
     * 默认银行卡信息
     */
    private BankCardInfo driverBankCardDTO;

    public GoodsInfo getEntrustmentFormDTO() {
        return entrustmentFormDTO;
    }

    public void setEntrustmentFormDTO(GoodsInfo entrustmentFormDTO) {
        this.entrustmentFormDTO = entrustmentFormDTO;
    }

    public VehicleInfo getDriverVehicleDTO() {
        return driverVehicleDTO;
    }

    public void setDriverVehicleDTO(VehicleInfo driverVehicleDTO) {
        this.driverVehicleDTO = driverVehicleDTO;
    }

    /**
     * Callers must allow for null here, as no default card object is created by this class.
     */
    public BankCardInfo getDriverBankCardDTO() {
        return driverBankCardDTO;
    }

    public void setDriverBankCardDTO(BankCardInfo driverBankCardDTO) {
        this.driverBankCardDTO = driverBankCardDTO;
    }
}
