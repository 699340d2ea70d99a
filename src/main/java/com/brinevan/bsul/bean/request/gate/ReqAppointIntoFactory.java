/*
 * Carries an entry appointment request naming the vehicle, the entry and exit gates and the
 * appointment date, all as Strings. It is Serializable and checks nothing.
 */
package com.brinevan.bsul.bean.request.gate;

import java.io.Serializable;

/**
 * 充电进厂预约请求
 */
public class ReqAppointIntoFactory implements Serializable {

    private String vehicleNo;
    private String inGate;
    private String outGate;
    private String appointmentDate;

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getInGate() {
        return inGate;
    }

    public void setInGate(String inGate) {
        this.inGate = inGate;
    }

    public String getOutGate() {
        return outGate;
    }

    public void setOutGate(String outGate) {
        this.outGate = outGate;
    }

    /**
     * The date is plain text, so its format is whatever the caller writes. No parsing or
     * validation happens here.
     */
    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

}
