/*
 * Carries a task id, plate number and flow mode code for dispatching one vehicle, with plain
 * accessors.
 */
package com.brinevan.bsul.bean.appoint;

public class AppointWaybillInfo {

    /**
     * 出车申请单ID
     */
    private String taskId;
    /**
     * 派车车牌号
     */
    private String vehicleNo;
    /**
     * 货物流程类型:  2.配送（先装车后卸货）  3.点对点（先卸货后装车）
     */
    private Integer taskFlowMode;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public Integer getTaskFlowMode() {
        return taskFlowMode;
    }

    /**
     * Any Integer, including null or a code other than 2 or 3, is stored unchecked, so readers
     * must handle those cases.
     */
    public void setTaskFlowMode(Integer taskFlowMode) {
        this.taskFlowMode = taskFlowMode;
    }
}
