/*
 * Holds a driver's registration record as returned by the server: the lookup method, the review
 * status and remarks, the data source, and the driver's and vehicle's identifying details. Every
 * field is filled from the response and read back; nothing here validates or derives values.
 */
package com.brinevan.bsul.bean.other;

/**
 * 司机疫情防控登记信息
 */
public class DriverEpacInfo {

    // 查询方式：getDriverEpacInfo（正常请求）/ getDriverLCEpacInfo 等，由服务端返回
    private String method;

    // 状态 0：已失效 1：待审核 2：审核通过 3：审核退回 4：已驳回，null：未登记
    private Integer status;

    // 审核退回原因
    private String approveRemarks;

    // 数据来源
    private String dataSource;

    // 司机姓名
    private String driverName;

    // 身份证号
    private String idCardNo;

    // 司机手机号
    private String driverMobile;

    // 车牌颜色
    private Integer vehicleNoColor;

    // 车牌号
    private String vehicleNo;

    /**
     * Echoes the server-reported method string. It is not checked against any fixed set here.
     */
    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * Returns the boxed status. Because null has its own meaning, compare with equals or check for
     * null first; unboxing or switching on null throws NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getApproveRemarks() {
        return approveRemarks;
    }

    public void setApproveRemarks(String approveRemarks) {
        this.approveRemarks = approveRemarks;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    /**
     * The plate colour is also boxed, so an absent value is null rather than 0.
     */
    public Integer getVehicleNoColor() {
        return vehicleNoColor;
    }

    public void setVehicleNoColor(Integer vehicleNoColor) {
        this.vehicleNoColor = vehicleNoColor;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
