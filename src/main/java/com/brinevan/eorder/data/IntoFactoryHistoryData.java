/*
 * Holds a list of gate entry and exit records on top of BaseData, each record a plain set of
 * string fields with a getter and a setter. The list is reached only through its own getter and
 * setter, and its elements are instances of the nested enterOutRecordList class.
 */
package com.brinevan.eorder.data;

import com.brinevan.logistics.data.BaseData;

import java.util.ArrayList;

public class IntoFactoryHistoryData extends BaseData {
    /**
     * The field and the nested class share the name enterOutRecordList; Java keeps them apart, and
     * in a type position the name means the class. The field stays null until the setter is
     * called.
     */
    private ArrayList<enterOutRecordList> enterOutRecordList;

    /**
     * Returns the stored list itself, so a caller that changes it changes this object's records.
     */
    public ArrayList<enterOutRecordList> getEnterOutRecordList() {
        return enterOutRecordList;
    }

    /**
     * Stores the given list reference as it is; passing null clears it.
     */
    public void setEnterOutRecordList(
            ArrayList<enterOutRecordList> enterOutRecordList) {
        this.enterOutRecordList = enterOutRecordList;
    }

    /**
     * A non-static inner class: each record keeps a reference to an enclosing
     * IntoFactoryHistoryData, so creating one with new needs an outer instance. Every field,
     * including the times and the queue number, is a String.
     */
    public class enterOutRecordList {
        private String eBillId; //运单号
        private String orderId;  //订单号
        private String zxType;  //装卸类型
        private String contacts;  //联系人
        private String gateId;  //门岗ID
        private String gateName; //门岗名称
        private String vehicleNum; //车牌号
        private String productName; //货物描述
        /**
         * Start and end share this one string; nothing in this class splits it.
         */
        private String startEndDate; //开始结束时间
        private String status;   //状态
        private String statusName; //状态名称
        private String queueNo;  //队列号
        private String callTime; //叫号时间
        private String nowTime;  //当前时间

        /**
         * The accessor pair is named geteBillId and seteBillId, keeping the field's lower-case e.
         */
        public String geteBillId() {
            return eBillId;
        }

        public void seteBillId(String eBillId) {
            this.eBillId = eBillId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getZxType() {
            return zxType;
        }

        public void setZxType(String zxType) {
            this.zxType = zxType;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getGateId() {
            return gateId;
        }

        public void setGateId(String gateId) {
            this.gateId = gateId;
        }

        public String getGateName() {
            return gateName;
        }

        public void setGateName(String gateName) {
            this.gateName = gateName;
        }

        public String getVehicleNum() {
            return vehicleNum;
        }

        public void setVehicleNum(String vehicleNum) {
            this.vehicleNum = vehicleNum;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getStartEndDate() {
            return startEndDate;
        }

        public void setStartEndDate(String startEndDate) {
            this.startEndDate = startEndDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getQueueNo() {
            return queueNo;
        }

        public void setQueueNo(String queueNo) {
            this.queueNo = queueNo;
        }

        public String getCallTime() {
            return callTime;
        }

        public void setCallTime(String callTime) {
            this.callTime = callTime;
        }

        public String getNowTime() {
            return nowTime;
        }

        public void setNowTime(String nowTime) {
            this.nowTime = nowTime;
        }
    }
}
