/*
 * Holds a list of appointment plan entries. Each entry is a set of text fields with getters and
 * setters and no logic.
 */
package com.brinevan.logistics.data;

import java.util.List;

/**
 * 预约计划列表
 */
public class AppointmentData extends BaseData {
    /**
     * The field and its element type share the name appointList.
     */
    private List<appointList> appointList;

    public List<appointList> getAppointList() {
        return appointList;
    }

    public void setAppointList(List<appointList> appointList) {
        this.appointList = appointList;
    }

    /**
     * An inner (non-static) class, so code that creates an element directly needs an enclosing
     * AppointmentData instance, as in outer.new appointList().
     */
    public class appointList {
        /**
         * Every value, including price, weight and date, is kept as a string. Callers parse them
         * and must handle null or non-numeric text.
         */
        private String appointId;
        private String orderId;
        private String address;
        private String orderDate;
        private String price;
        private String product;
        private String weight;
        private String lassWeight;
        private String lassPercentage;
        private String type;
        private String resultSign;

        public String getAppointId() {
            return appointId;
        }

        public void setAppointId(String appointId) {
            this.appointId = appointId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getLassWeight() {
            return lassWeight;
        }

        public void setLassWeight(String lassWeight) {
            this.lassWeight = lassWeight;
        }

        public String getLassPercentage() {
            return lassPercentage;
        }

        public void setLassPercentage(String lassPercentage) {
            this.lassPercentage = lassPercentage;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getResultSign() {
            return resultSign;
        }

        public void setResultSign(String resultSign) {
            this.resultSign = resultSign;
        }
    }
}
