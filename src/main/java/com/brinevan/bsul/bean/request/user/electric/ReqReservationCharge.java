/*
 * Carries the parameters of a charging reservation: order, driver and route identifiers, the
 * current position, the remaining range and the driver's preferred time. Every field is a wrapper
 * type or a string, so any of them may be null, and the setters store values without validation.
 */
package com.brinevan.bsul.bean.request.user.electric;

/**
 * 预约充电传参
 */
public class ReqReservationCharge {
    //    飞榜单号
    private Long entrustmentFormId;
//    司机手机号
    private String loginName;

    //纬度
    private Double latitude;

    //经度
    private Double longitude;

    //	路线计划id
    private Long taskId;
//	贸易商司机id
    private Long tenantDriverId;
//	平台类型 0：个人 1:平台
    private Integer type;
//	车辆当前续航里程
    private Double vehicleRangeLeft;
//	是否运输任务冲电
    private Integer whetherTask;

//    司机意向预约补能时间，HH:mm ，例如"08:30"
    private String driverAppointmentTime;

    public Long getEntrustmentFormId() {
        return entrustmentFormId;
    }

    public void setEntrustmentFormId(Long entrustmentFormId) {
        this.entrustmentFormId = entrustmentFormId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * Latitude and longitude are separate Double fields and are never checked for range or for
     * being set together.
     */
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Long getTenantDriverId() {
        return tenantDriverId;
    }

    public void setTenantDriverId(Long tenantDriverId) {
        this.tenantDriverId = tenantDriverId;
    }

    /**
     * The type and whetherTask values are Integer codes rather than enums or booleans, so any
     * integer can be stored.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Double getVehicleRangeLeft() {
        return vehicleRangeLeft;
    }

    public void setVehicleRangeLeft(Double vehicleRangeLeft) {
        this.vehicleRangeLeft = vehicleRangeLeft;
    }

    public Integer getWhetherTask() {
        return whetherTask;
    }

    public void setWhetherTask(Integer whetherTask) {
        this.whetherTask = whetherTask;
    }

    /**
     * The time is kept as the raw string, and the HH:mm form is not parsed or checked here.
     */
    public String getDriverAppointmentTime() {
        return driverAppointmentTime;
    }

    public void setDriverAppointmentTime(String driverAppointmentTime) {
        this.driverAppointmentTime = driverAppointmentTime;
    }
}
