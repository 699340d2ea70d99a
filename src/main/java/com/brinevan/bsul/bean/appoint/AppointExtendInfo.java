/*
 * Stores four nullable Integer counts for a task order, read and written through plain accessors
 * with no checks or derived values; nothing here keeps remainVehicleQty, dispatchedVehicleQty and
 * finishedVehicleQty consistent with each other.
 */
package com.brinevan.bsul.bean.appoint;

public class AppointExtendInfo {
    /**
     * 任务单派车量
     */
    private Integer dispatchedVehicleQty;


    /**
     * 任务单剩余车量
     */
    private Integer remainVehicleQty;

    /**
     * Integer like the other fields, so it is null when the source leaves it out, and unboxing it
     * into an int then throws NullPointerException.
     */
    private Integer whePreDispatch;

    /**
     * 任务单已完成派车量
     */
    private Integer finishedVehicleQty;


    public Integer getWhePreDispatch() {
        return whePreDispatch;
    }

    public void setWhePreDispatch(Integer whePreDispatch) {
        this.whePreDispatch = whePreDispatch;
    }

    public Integer getRemainVehicleQty() {
        return remainVehicleQty;
    }

    public void setRemainVehicleQty(Integer remainVehicleQty) {
        this.remainVehicleQty = remainVehicleQty;
    }

    public Integer getDispatchedVehicleQty() {
        return dispatchedVehicleQty;
    }

    public void setDispatchedVehicleQty(Integer dispatchedVehicleQty) {
        this.dispatchedVehicleQty = dispatchedVehicleQty;
    }

    public Integer getFinishedVehicleQty() {
        return finishedVehicleQty;
    }

    public void setFinishedVehicleQty(Integer finishedVehicleQty) {
        this.finishedVehicleQty = finishedVehicleQty;
    }
}
