/*
 * Holds a dispatched task's summary: task number, loading and unloading place names, transport
 * price, estimated arrival time at loading, and a tip. It is Serializable and only stores values.
 */
package com.brinevan.bsul.bean.service;

import java.io.Serializable;

/**
 * 自动派单任务
 */
public class TaskInfo implements Serializable {

    private String taskNo;
    private String loadingPlaceName;
    private String unLoadingPlaceName;
    /**
     * transPrice is a boxed Double and may be null, so check it before unboxing into a double.
     */
    private Double transPrice;
    /**
     * The estimated arrival time is kept as text and is not parsed here, so its format is whatever
     * the sender used.
     */
    private String estimatedArriveLoadingTime;
    private String tip;

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getLoadingPlaceName() {
        return loadingPlaceName;
    }

    public void setLoadingPlaceName(String loadingPlaceName) {
        this.loadingPlaceName = loadingPlaceName;
    }

    public String getUnLoadingPlaceName() {
        return unLoadingPlaceName;
    }

    public void setUnLoadingPlaceName(String unLoadingPlaceName) {
        this.unLoadingPlaceName = unLoadingPlaceName;
    }

    public Double getTransPrice() {
        return transPrice;
    }

    public void setTransPrice(Double transPrice) {
        this.transPrice = transPrice;
    }

    public String getEstimatedArriveLoadingTime() {
        return estimatedArriveLoadingTime;
    }

    public void setEstimatedArriveLoadingTime(String estimatedArriveLoadingTime) {
        this.estimatedArriveLoadingTime = estimatedArriveLoadingTime;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

}
