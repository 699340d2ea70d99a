/*
 * Wraps one TaskInfo, fixed at construction with no setter, so a success notice for automatic
 * dispatch can hand that task to its readers.
 */
package com.brinevan.logistics.event;

import com.brinevan.bsul.bean.service.TaskInfo;

public class AutoDispatchSuccessEvent {

    private TaskInfo taskInfo;

    public AutoDispatchSuccessEvent(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }
}
