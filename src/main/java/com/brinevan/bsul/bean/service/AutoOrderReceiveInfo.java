/*
 * Holds the reply to an auto-dispatch heartbeat: whether the heartbeat runs, a status code, the
 * interval to the next call, a tip, and the task as JSON text.
 */
package com.brinevan.bsul.bean.service;

import java.io.Serializable;

/**
 * 自动接单心跳结果
 */
public class AutoOrderReceiveInfo implements Serializable {

    private Boolean enabled;  // 是否启用心跳
    private int status;  // 10 自动派单成功
    /**
     * Interval is in milliseconds per its note, so 30000 means 30 seconds. It is boxed and may be
     * null.
     */
    private Long interval;  // 心跳间隔（毫秒）
    private String tip;
    /**
     * task stays a raw string here, and the caller must parse it.
     */
    private String task;  // 任务信息 JSON

    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getInterval() {
        return interval;
    }

    public void setInterval(Long interval) {
        this.interval = interval;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

}
