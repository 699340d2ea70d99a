/*
 * Carries three identifiers for a group: the task group id, the task group number and the
 * entrustment form group id. Each is a nullable wrapper left null unless its setter is called.
 */
package com.brinevan.bsul.bean.response;

public class ResTakeGroupOrder {

    private Long taskGroupId;
    private String taskGroupNo;
    private Long entrustmentFormGroupId;

    public Long getTaskGroupId() {
        return taskGroupId;
    }

    public void setTaskGroupId(Long taskGroupId) {
        this.taskGroupId = taskGroupId;
    }

    public String getTaskGroupNo() {
        return taskGroupNo;
    }

    public void setTaskGroupNo(String taskGroupNo) {
        this.taskGroupNo = taskGroupNo;
    }

    public Long getEntrustmentFormGroupId() {
        return entrustmentFormGroupId;
    }

    public void setEntrustmentFormGroupId(Long entrustmentFormGroupId) {
        this.entrustmentFormGroupId = entrustmentFormGroupId;
    }
}
