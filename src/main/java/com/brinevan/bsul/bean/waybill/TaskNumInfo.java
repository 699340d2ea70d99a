/*
 * Holds one count of goods awaiting confirmation, a boxed Integer that is null until set.
 */
package com.brinevan.bsul.bean.waybill;

public class TaskNumInfo {
    //待确认货数量
    private Integer taskNumUnConfirmed;

    public Integer getTaskNumUnConfirmed() {
        return taskNumUnConfirmed;
    }

    public void setTaskNumUnConfirmed(Integer taskNumUnConfirmed) {
        this.taskNumUnConfirmed = taskNumUnConfirmed;
    }
}
