/*
 * Carries a factory check-in request: the order and task it belongs to, the device position and a
 * status string. It is Serializable and only stores values.
 */
package com.brinevan.bsul.bean.request;

import java.io.Serializable;

/**
 * 进厂签到请求
 */
public class ReqIntoFactorySign implements Serializable {

    private String orderId;
    private Long taskId;
    private double lat;
    private double lng;
    private String status;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    /**
     * lat and lng are primitive doubles, so an unset position is sent as 0.0. That cannot be told
     * apart from a real zero coordinate.
     */
    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
