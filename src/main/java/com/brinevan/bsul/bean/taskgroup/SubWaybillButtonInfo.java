/*
 * Groups one sub-waybill's task id and number with the list of buttons to show for it.
 */
package com.brinevan.bsul.bean.taskgroup;

import java.io.Serializable;
import java.util.List;

/**
 * 子运单按钮信息
 */
public class SubWaybillButtonInfo implements Serializable {

    private Long taskId;
    private String taskNo;
    /**
     * The button list is stored by reference and stays null until set. Its MultWaybillButton
     * elements must be Serializable for this object to serialize.
     */
    private List<MultWaybillButton> taskBtnList;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public List<MultWaybillButton> getTaskBtnList() {
        return taskBtnList;
    }

    public void setTaskBtnList(List<MultWaybillButton> taskBtnList) {
        this.taskBtnList = taskBtnList;
    }

}
