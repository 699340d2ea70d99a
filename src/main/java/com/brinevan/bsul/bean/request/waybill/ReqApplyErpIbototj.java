/*
 * Pairs a task id with a list of number strings for that task. The list is kept by reference, is
 * null until set, and its String elements serialize without further work.
 */
package com.brinevan.bsul.bean.request.waybill;

import java.io.Serializable;
import java.util.List;

/**
 * 按炉号申请出门证
 */
public class ReqApplyErpIbototj implements Serializable {

    private Long taskId;
    private List<String> loadnoList;  // 炉号

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public List<String> getLoadnoList() {
        return loadnoList;
    }

    public void setLoadnoList(List<String> loadnoList) {
        this.loadnoList = loadnoList;
    }

}
