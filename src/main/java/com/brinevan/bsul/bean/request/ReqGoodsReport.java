/*
 * Carries a driver's order report: the tractor plate used for swing-trailer release checks, the
 * driver, trailer id and plate, expected arrival times at the loading and unloading factories,
 * estimated tonnage, the main task and entrustment form it belongs to, the loading mode, payee
 * account, dispatch check result and source platform. Every field except dispatchCheckResult is a
 * String, and each is set and read through accessors with no conversion or checks.
 */
package com.brinevan.bsul.bean.request;

public class ReqGoodsReport {
    private String swingVehicleNo;// 甩挂车牌车头(用于司机报单页面电子验放客户验放车辆判断)
    private String driverName;// 司机姓名
    private String tenantVehicleId;// 挂车id
    private String forecastUnloadingTime;// 预计到达卸货工厂时间
    private String forecastLoadingTime;// 预计到达装货工厂时间
    private String vehicleNo;// 车牌号
    /**
     * No numeric check happens here, so "31.5", an empty string or any other text all pass through
     * unchanged; whoever parses it must handle input that is not a number.
     */
    private String forecastWeight;// 预估吨数
    private String mainTaskId;// 主任务编号
    private String entrustmentFormId;// 委托单号
    /**
     * Kept as text, so the loading-mode codes in the existing comment are compared as the strings
     * "1" to "4", not as numbers.
     */
    private String receivingMode;// 装车方式：1代表平车，2定梁集装箱，3皮带集装箱，4骨架集装箱
    private String payeeBankId;// 收款账号
    /**
     * Boxed Integer, so it may be null; unboxing without a null check throws NullPointerException.
     */
    private Integer dispatchCheckResult;// 调度核对结果
    private String shareSourcePlatform;// 运单来源平台

    public String getEntrustmentFormId() {
        return entrustmentFormId;
    }

    public void setEntrustmentFormId(String entrustmentFormId) {
        this.entrustmentFormId = entrustmentFormId;
    }

    public String getMainTaskId() {
        return mainTaskId;
    }

    public void setMainTaskId(String mainTaskId) {
        this.mainTaskId = mainTaskId;
    }

    public String getTenantVehicleId() {
        return tenantVehicleId;
    }

    public void setTenantVehicleId(String tenantVehicleId) {
        this.tenantVehicleId = tenantVehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getPayeeBankId() {
        return payeeBankId;
    }

    public void setPayeeBankId(String payeeBankId) {
        this.payeeBankId = payeeBankId;
    }

    public String getForecastWeight() {
        return forecastWeight;
    }

    public void setForecastWeight(String forecastWeight) {
        this.forecastWeight = forecastWeight;
    }

    public String getForecastUnloadingTime() {
        return forecastUnloadingTime;
    }

    public void setForecastUnloadingTime(String forecastUnloadingTime) {
        this.forecastUnloadingTime = forecastUnloadingTime;
    }

    public String getForecastLoadingTime() {
        return forecastLoadingTime;
    }

    public void setForecastLoadingTime(String forecastLoadingTime) {
        this.forecastLoadingTime = forecastLoadingTime;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getReceivingMode() {
        return receivingMode;
    }

    public void setReceivingMode(String receivingMode) {
        this.receivingMode = receivingMode;
    }

    public String getSwingVehicleNo() {
        return swingVehicleNo;
    }

    public void setSwingVehicleNo(String swingVehicleNo) {
        this.swingVehicleNo = swingVehicleNo;
    }

    public Integer getDispatchCheckResult() {
        return dispatchCheckResult;
    }

    public void setDispatchCheckResult(Integer dispatchCheckResult) {
        this.dispatchCheckResult = dispatchCheckResult;
    }

    public String getShareSourcePlatform() {
        return shareSourcePlatform;
    }

    public void setShareSourcePlatform(String shareSourcePlatform) {
        this.shareSourcePlatform = shareSourcePlatform;
    }
}
