/*
 * Holds one fuel-card wallet entry for a driver and vehicle: the wallet, driver and vehicle ids,
 * the plate number, a fund type code, a BigDecimal balance, a vehicle fuel code, and a select
 * flag. Getters and setters pass values straight through with no checks. Unlike the oil and gas
 * option classes, this class does not extend ISelectOption, so select is only an ordinary bean
 * property.
 */
package com.brinevan.bsul.bean.oilandgas;

import java.math.BigDecimal;

public class DriverFuelCardInfo {
    private Long driverWalletId;
    //司机Id
    private Long tenantDriverId;
    //车辆Id
    private Long tenantVehicleId;
    //车牌号
    private String vehicleNo;
    //资金账号类型
    private Integer fundType;
    //余额
    private BigDecimal balance;
    //车辆燃料
    private Integer vehicleFuel;

    private boolean select;

    public Long getDriverWalletId() {
        return driverWalletId;
    }

    public void setDriverWalletId(Long driverWalletId) {
        this.driverWalletId = driverWalletId;
    }

    public Long getTenantDriverId() {
        return tenantDriverId;
    }

    public void setTenantDriverId(Long tenantDriverId) {
        this.tenantDriverId = tenantDriverId;
    }

    public Long getTenantVehicleId() {
        return tenantVehicleId;
    }

    public void setTenantVehicleId(Long tenantVehicleId) {
        this.tenantVehicleId = tenantVehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public Integer getFundType() {
        return fundType;
    }

    public void setFundType(Integer fundType) {
        this.fundType = fundType;
    }

    /**
     * The balance is a BigDecimal and is null until set, so callers should check for null before
     * doing arithmetic on it.
     */
    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    /**
     * The vehicle fuel code is a boxed Integer that this class does not translate into a name.
     */
    public Integer getVehicleFuel() {
        return vehicleFuel;
    }

    public void setVehicleFuel(Integer vehicleFuel) {
        this.vehicleFuel = vehicleFuel;
    }

    /**
     * A primitive boolean, so every new instance starts unselected (false).
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
