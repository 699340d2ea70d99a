/*
 * Holds a list of grab plans. Each waybillList entry has a plan id, address, time, price, product,
 * total and remaining car counts, a remaining proportion and a result sign, all as strings. The
 * counts and the proportion are stored separately: no method computes leftProportion from leftCars
 * and allCars, so whoever fills an entry must set all three consistently.
 */
package com.brinevan.logistics.data;

import java.util.List;

/**
 * 抢单计划列表
 */
public class GrabOrderGobackData extends BaseData {
    private List<waybillList> waybillList;

    public List<waybillList> getWaybillList() {
        return waybillList;
    }

    public void setWaybillList(List<waybillList> waybillList) {
        this.waybillList = waybillList;
    }

    /**
     * waybillList names both this non-static inner class and the outer list field; each entry
     * needs an enclosing GrabOrderGobackData.
     */
    public class waybillList {
        private String planId;
        private String address;
        private String time;
        private String price;
        private String product;
        private String allCars;
        /**
         * leftCars and allCars are text, so they must be parsed before comparing. For example, "3"
         * against "10" must become 3 and 10, because string order puts "3" after "10".
         */
        private String leftCars;
        private String leftProportion;
        /**
         * resultSign is an uninterpreted string; nothing here maps it to states.
         */
        private String resultSign;

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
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

        public String getAllCars() {
            return allCars;
        }

        public void setAllCars(String allCars) {
            this.allCars = allCars;
        }

        public String getLeftCars() {
            return leftCars;
        }

        public void setLeftCars(String leftCars) {
            this.leftCars = leftCars;
        }

        public String getLeftProportion() {
            return leftProportion;
        }

        public void setLeftProportion(String leftProportion) {
            this.leftProportion = leftProportion;
        }

        public String getResultSign() {
            return resultSign;
        }

        public void setResultSign(String resultSign) {
            this.resultSign = resultSign;
        }
    }
}
