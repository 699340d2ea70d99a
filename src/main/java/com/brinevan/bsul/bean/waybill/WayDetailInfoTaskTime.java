/*
 * Pairs a step code with the time that step happened. The time stays a String, and an unset
 * timeType reads 0, which matches no commented step.
 */
package com.brinevan.bsul.bean.waybill;

import java.io.Serializable;

/**
 * 运单节点时间
 */
public class WayDetailInfoTaskTime implements Serializable {

    private int timeType;  // 2到达装货 3装货完成 4到达卸货 5卸货完成
    private String stepTime;

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getStepTime() {
        return stepTime;
    }

    public void setStepTime(String stepTime) {
        this.stepTime = stepTime;
    }

}
