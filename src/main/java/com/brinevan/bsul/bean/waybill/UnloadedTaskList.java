/*
 * Despite the plural name, holds a single task: its id, number, jobNo and a guide code that tells
 * the client what to do next with it.
 */
package com.brinevan.bsul.bean.waybill;

import java.io.Serializable;

/**
 * 已卸货待结束上报的运单（sendMOTGuide）
 */
public class UnloadedTaskList implements Serializable {

    private Long taskId;
    private String taskNo;
    private String jobNo;
    /**
     * Primitive int, so an absent guide reads 0, which matches neither commented action.
     */
    private int guide;  // 2 本地删除，3 结束上报

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public int getGuide() {
        return guide;
    }

    public void setGuide(int guide) {
        this.guide = guide;
    }

}
