/*
 * Holds one task count in a package-private int, which reads 0 until set.
 */
package com.brinevan.bsul.bean.waybill;

/**
 * 个人中心任务数
 */
public class DriverTaskNumInfo {
    /**
     * 待签到数目
     */
    int task0Num;

    public int getTask0Num() {
        return task0Num;
    }

    public void setTask0Num(int task0Num) {
        this.task0Num = task0Num;
    }
}
