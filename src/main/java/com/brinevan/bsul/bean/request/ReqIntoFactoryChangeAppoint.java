/*
 * Carries a request to move one task's factory-entry appointment: the task id, and the new date
 * kept as an unparsed String.
 */
package com.brinevan.bsul.bean.request;

public class ReqIntoFactoryChangeAppoint {
    private Long taskId;
    private String appointmentDate;

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }
}
