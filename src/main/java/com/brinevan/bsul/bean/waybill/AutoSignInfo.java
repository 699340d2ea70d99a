/*
 * Carries the check-in settings and state for one task as plain fields with accessors, with no
 * logic tying the fields together.
 */
package com.brinevan.bsul.bean.waybill;

/**
 * Describe : 自动签到
 */
public class AutoSignInfo {
    /**
     * 签到状态 2已签到
     */
    private String checkinStatus;
    /**
     * 开启签到 true
     */
    private boolean enableCheckin;
    /**
     * 间隔-1不限制
     */
    private Long interval;
    /**
     * 空 true重车 false空车
     */
    private Boolean isLoad;
    /**
     * 任务id
     */
    private Long taskId;
    /**
     * 任务类型
     */
    private Integer taskType;

    public String getCheckinStatus() {
        return checkinStatus;
    }

    public void setCheckinStatus(String checkinStatus) {
        this.checkinStatus = checkinStatus;
    }

    /**
     * enableCheckin is a primitive, so an instance where it was never set reports false.
     */
    public boolean isEnableCheckin() {
        return enableCheckin;
    }

    public void setEnableCheckin(boolean enableCheckin) {
        this.enableCheckin = enableCheckin;
    }

    /**
     * Returns the boxed interval, which can be null as well as a number; unboxing a null into a
     * long throws a NullPointerException.
     */
    public Long getInterval() {
        return interval;
    }

    public void setInterval(Long interval) {
        this.interval = interval;
    }

    /**
     * By JavaBeans naming these accessors expose the property as load rather than isLoad, and the
     * Boolean can be null as well as true or false.
     */
    public Boolean getLoad() {
        return isLoad;
    }

    public void setLoad(Boolean load) {
        isLoad = load;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Integer getTaskType() {
        return taskType;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }
}
