/*
 * Carries one page of the user's waybills: a page number, three counts and the list of waybill
 * rows for that page. The counts sit beside the list rather than being derived from it, so they
 * need not match its size. Each row is a waybillList holding ids, vehicle and status fields, time
 * values, addresses, product info and scores. All of these are strings with plain getters and
 * setters and no validation.
 */
package com.brinevan.logistics.data;

import java.util.ArrayList;

/**
 * 我的运单（分页）
 */
public class MyTranOrderData extends BaseData {
    /**
     * Page number as received, a string; nothing here converts it or checks it against the row
     * count.
     */
    private String pagenum;
    /**
     * The vehicle count, the no-vehicle count and the confirmed count are independent strings;
     * none of them is computed from tranOrders.
     */
    private String vehicleCount;
    private String noVehicleCount;
    private String sureCount;
    /**
     * Declared as ArrayList rather than List, so the setter argument must be an ArrayList or a
     * subclass of it.
     */
    private ArrayList<waybillList> tranOrders;

    public String getPagenum() {
        return pagenum;
    }

    public void setPagenum(String pagenum) {
        this.pagenum = pagenum;
    }

    public String getVehicleCount() {
        return vehicleCount;
    }

    public void setVehicleCount(String vehicleCount) {
        this.vehicleCount = vehicleCount;
    }

    public String getNoVehicleCount() {
        return noVehicleCount;
    }

    public void setNoVehicleCount(String noVehicleCount) {
        this.noVehicleCount = noVehicleCount;
    }

    public String getSureCount() {
        return sureCount;
    }

    public void setSureCount(String sureCount) {
        this.sureCount = sureCount;
    }

    public ArrayList<waybillList> getTranOrders() {
        return tranOrders;
    }

    public void setTranOrders(ArrayList<waybillList> tranOrders) {
        this.tranOrders = tranOrders;
    }

    /**
     * An inner, non-static class with a lowercase name. Each row keeps a hidden reference to its
     * enclosing MyTranOrderData, and constructing one by hand needs that instance.
     */
    public class waybillList {
        /**
         * Row id, kept apart from the transport order, waybill and loading bill ids below.
         */
        private String id;
        private String tranOrderId;
        /**
         * wayBillId and waybillId are two separate fields that differ only in letter case, each
         * with its own getter and setter. Setting one leaves the other untouched, so code must
         * read the same one it wrote.
         */
        private String wayBillId;
        private String waybillId;
        /**
         * The loading bill id and the loading bill detail id are stored side by side, and no link
         * between them is enforced.
         */
        private String loadingBillId;
        private String loadingBillDId;
        private String driverId;
        /**
         * Car number and cars are distinct strings; nothing here ties one to the other.
         */
        private String carNumber;
        private String cars;
        /**
         * The status code and its display name are set separately, so they stay consistent only if
         * both are set together.
         */
        private String carStatus;
        private String status;
        private String statusName;
        /**
         * Transport flag and transport status are separate strings from status and carStatus
         * above.
         */
        private String transportFlag;
        private String transportStatus;
        /**
         * Time values, including the two timeout-seconds fields, are strings. Any arithmetic on
         * them needs a parse first, which fails on null or non-numeric text.
         */
        private String custOrderTime;
        private String orderTime;
        /**
         * Timeout seconds as text: for example, "90" must be parsed to 90 before it can be used as
         * a number. This class does no parsing.
         */
        private String orderTimeOutSecond;
        private String carTimeOutSecond;
        private String doneDate;
        /**
         * Start and end addresses are free text with no format applied here.
         */
        private String startAddress;
        private String endAddress;
        private String productInfo;
        /**
         * The time score and the quality scores are kept as strings, and no range is checked here.
         */
        private String timeScore;
        private String qualityScores;
        /**
         * Score remark and general remark are separate text fields.
         */
        private String scoreRemark;
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTranOrderId() {
            return tranOrderId;
        }

        public void setTranOrderId(String tranOrderId) {
            this.tranOrderId = tranOrderId;
        }

        public String getWayBillId() {
            return wayBillId;
        }

        public void setWayBillId(String wayBillId) {
            this.wayBillId = wayBillId;
        }

        public String getWaybillId() {
            return waybillId;
        }

        public void setWaybillId(String waybillId) {
            this.waybillId = waybillId;
        }

        public String getLoadingBillId() {
            return loadingBillId;
        }

        public void setLoadingBillId(String loadingBillId) {
            this.loadingBillId = loadingBillId;
        }

        public String getLoadingBillDId() {
            return loadingBillDId;
        }

        public void setLoadingBillDId(String loadingBillDId) {
            this.loadingBillDId = loadingBillDId;
        }

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getCars() {
            return cars;
        }

        public void setCars(String cars) {
            this.cars = cars;
        }

        public String getCarStatus() {
            return carStatus;
        }

        public void setCarStatus(String carStatus) {
            this.carStatus = carStatus;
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

        public String getTransportFlag() {
            return transportFlag;
        }

        public void setTransportFlag(String transportFlag) {
            this.transportFlag = transportFlag;
        }

        public String getTransportStatus() {
            return transportStatus;
        }

        public void setTransportStatus(String transportStatus) {
            this.transportStatus = transportStatus;
        }

        public String getCustOrderTime() {
            return custOrderTime;
        }

        public void setCustOrderTime(String custOrderTime) {
            this.custOrderTime = custOrderTime;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getOrderTimeOutSecond() {
            return orderTimeOutSecond;
        }

        public void setOrderTimeOutSecond(String orderTimeOutSecond) {
            this.orderTimeOutSecond = orderTimeOutSecond;
        }

        public String getCarTimeOutSecond() {
            return carTimeOutSecond;
        }

        public void setCarTimeOutSecond(String carTimeOutSecond) {
            this.carTimeOutSecond = carTimeOutSecond;
        }

        public String getDoneDate() {
            return doneDate;
        }

        public void setDoneDate(String doneDate) {
            this.doneDate = doneDate;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public String getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(String productInfo) {
            this.productInfo = productInfo;
        }

        public String getTimeScore() {
            return timeScore;
        }

        public void setTimeScore(String timeScore) {
            this.timeScore = timeScore;
        }

        public String getQualityScores() {
            return qualityScores;
        }

        public void setQualityScores(String qualityScores) {
            this.qualityScores = qualityScores;
        }

        public String getScoreRemark() {
            return scoreRemark;
        }

        public void setScoreRemark(String scoreRemark) {
            this.scoreRemark = scoreRemark;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
