/*
 * Bundles a task group's id and number with its list of sub waybill summaries.
 */
package com.brinevan.bsul.bean.taskgroup;

import java.io.Serializable;
import java.util.List;

public class SimpleTaskGroupInfo implements Serializable {

    private Long taskGroupId;
    private String taskGroupNo;

    /**
     * The whole object serializes only if the list assigned here is itself serializable, such as
     * an ArrayList; the getter returns that same list, not a copy.
     */
    private List<SimpleSubWaybillInfo> tasks;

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

    public List<SimpleSubWaybillInfo> getTasks() {
        return tasks;
    }

    public void setTasks(List<SimpleSubWaybillInfo> tasks) {
        this.tasks = tasks;
    }
}
