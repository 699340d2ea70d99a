/*
 * Gathers the home page state in one object: prompt and password flags, a nested BlackInfo for
 * blacklist status, several tip texts, warning switches, the default vehicle id and the vehicle
 * type. Every field is a wrapper or reference type, so any value left unset stays null rather than
 * falling back to false or 0. No getter derives anything; whetherToPrompt and
 * certificateUnusualWarning, for example, are separate switches that this class never combines.
 */
package com.brinevan.bsul.bean.home;

/**
 * 首页信息
 */
public class HomeInfo {

    /**
     * 是否提醒
     */
    private Boolean resetPassword;

    /**
     * 是否司机或车辆黑名单人员
     */
    private BlackInfo blackList;

    /**
     * 是否提醒(若False则不弹窗)
     */
    private Boolean whetherToPrompt;

    /**
     * 司机消费积分过期时间的提示内容
     */
    private String driverIntegralTip;

    /**
     * 特殊作业证件不可见提醒开关0：不需要提醒 1：需要提醒
     */
    private Integer certificateUnusualWarning;

    /**
     * 特殊作业证件不可见提醒内容
     */
    private String certificateUnusualWarningTip;

    /**
     * 司机现金收支提示
     */
    private String driverCashTip;

    /**
     * 默认车辆ID
     */
    private Long driverVehicleId;

    /**
     * 车辆业务类型 1：天天拉链 2：普通配载
     */
    private Integer vehicleBizType;

    /**
     * 是否附带设备
     * 0：否 1：是（附带设备）
     */
    private Integer ynAttachmentLease;

    /**
     * 竞价待确认订单确认倒计时提示信息
     */
    private String bidOrderConfirmTip;

    /**
     * May be null when no blacklist data was set, so reading getDriverBlack through it needs a
     * null check first.
     */
    public BlackInfo getBlackList() {
        return blackList;
    }

    public void setBlackList(BlackInfo blackList) {
        this.blackList = blackList;
    }

    /**
     * A Boolean, so using it directly in an if statement throws NullPointerException when it is
     * null, while Boolean.TRUE.equals(value) treats null as false.
     */
    public Boolean getWhetherToPrompt() {
        return whetherToPrompt;
    }

    public void setWhetherToPrompt(Boolean whetherToPrompt) {
        this.whetherToPrompt = whetherToPrompt;
    }

    public Boolean getResetPassword() {
        return resetPassword;
    }

    public void setResetPassword(Boolean resetPassword) {
        this.resetPassword = resetPassword;
    }

    public String getDriverIntegralTip() {
        return driverIntegralTip;
    }

    public void setDriverIntegralTip(String driverIntegralTip) {
        this.driverIntegralTip = driverIntegralTip;
    }

    /**
     * Only 0 and 1 are described, but any Integer is accepted and stored, null included.
     */
    public Integer getCertificateUnusualWarning() {
        return certificateUnusualWarning;
    }

    public void setCertificateUnusualWarning(Integer certificateUnusualWarning) {
        this.certificateUnusualWarning = certificateUnusualWarning;
    }

    public String getCertificateUnusualWarningTip() {
        return certificateUnusualWarningTip;
    }

    public void setCertificateUnusualWarningTip(String certificateUnusualWarningTip) {
        this.certificateUnusualWarningTip = certificateUnusualWarningTip;
    }

    public Long getDriverVehicleId() {
        return driverVehicleId;
    }

    public void setDriverVehicleId(Long driverVehicleId) {
        this.driverVehicleId = driverVehicleId;
    }

    /**
     * Values other than 1 and 2 are stored unchanged; nothing here maps or rejects them.
     */
    public Integer getVehicleBizType() {
        return vehicleBizType;
    }

    public void setVehicleBizType(Integer vehicleBizType) {
        this.vehicleBizType = vehicleBizType;
    }

    public String getDriverCashTip() {
        return driverCashTip;
    }

    public void setDriverCashTip(String driverCashTip) {
        this.driverCashTip = driverCashTip;
    }

    public Integer getYnAttachmentLease() {
        return ynAttachmentLease;
    }

    public void setYnAttachmentLease(Integer ynAttachmentLease) {
        this.ynAttachmentLease = ynAttachmentLease;
    }

    public String getBidOrderConfirmTip() {
        return bidOrderConfirmTip;
    }

    public void setBidOrderConfirmTip(String bidOrderConfirmTip) {
        this.bidOrderConfirmTip = bidOrderConfirmTip;
    }
}
