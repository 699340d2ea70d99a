/*
 * A plain holder for one read new-order record, with the id, order id, user id and time all stored
 * as strings and no checks applied.
 */
package com.brinevan.logistics.db;
/**
 * 一条已读的新订单记录（OrderNewDB 的一行）：订单号、用户、时间
 */
public class OrderNewData {
    private String id;
    private String orderid;
    private String userid;
    /**
     * The time is stored as a string, so comparing records by time needs a parse; string order
     * matches time order only for fixed-width formats.
     */
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
