/*
 * Holds the appointment-status filter for a factory-entry list; the primitive int reads 0 when
 * never set.
 */
package com.brinevan.bsul.bean.request;

public class ReqIntoFactoryList {
    private int appointmentStatus;

    public int getAppointmentStatus() {
        return appointmentStatus;
    }

    public void setAppointmentStatus(int appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }
}
