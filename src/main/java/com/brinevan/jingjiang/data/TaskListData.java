/*
 * Wraps the list of task entries (MyTaskData) as a BaseData subclass; the list is null until
 * setWorkList is called.
 */
package com.brinevan.jingjiang.data;

import com.brinevan.logistics.data.BaseData;

import java.util.List;

/**
 * 我的任务的集合
 */
public class TaskListData extends BaseData {
    // 任务单集合
    private List<MyTaskData> workList;

    public List<MyTaskData> getWorkList() {
        return workList;
    }

    public void setWorkList(List<MyTaskData> workList) {
        this.workList = workList;
    }

}
