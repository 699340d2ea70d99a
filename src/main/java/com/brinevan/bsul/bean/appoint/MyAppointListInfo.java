/*
 * Wraps one page of appointment records together with four paging counters, and defines the record
 * type appointList for its entries. The counters and the list are set independently, so nothing
 * here ties total or size to the number of entries in records.
 */
package com.brinevan.bsul.bean.appoint;

import java.util.ArrayList;

public class MyAppointListInfo {
    /**
     * current, count, size and total are primitive ints, so any counter missing from the source
     * stays 0 rather than null.
     */
    private int current;
    private int count;
    private int size;
    private int total;
    /**
     * Null until setRecords runs, so an empty page and an absent list are different states that
     * readers must check.
     */
    private ArrayList<appointList> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public ArrayList<appointList> getRecords() {
        return records;
    }

    /**
     * Stores the given list by reference without copying, so later changes the caller makes to it
     * are seen here too.
     */
    public void setRecords(ArrayList<appointList> records) {
        this.records = records;
    }

    /**
     * Static nested class, so entries can be created without an outer MyAppointListInfo instance;
     * every field is a String, including weights, price and date, so callers must parse them
     * before doing arithmetic or comparison.
     */
    public static class appointList{
        /**
         * 任务单id
         */
        private String taskId;

        /**
         * 装货地址
         */
        private String loadingDetailAdr ;
        /**
         * 派车编号
         */
        private String taskNo;
        /**
         * 卸货地址
         */
        private String unloadingDetailAdr;
        /**
         * 货物名称
         */
        private String goodsItemName;
        /**
         * 预约量
         */
        private String goodsWeight;
        /**
         * 预计车货总量
         */
        private String forecastWeight;
        /**
         * 发车时间
         */
        private String loadingDate;
        /**
         * 客户名称
         */
        private String clientName;
        /**
         * 承运价
         */
        private String transactionPrice;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }


        public String getLoadingDetailAdr() {
            return loadingDetailAdr;
        }

        public void setLoadingDetailAdr(String loadingDetailAdr) {
            this.loadingDetailAdr = loadingDetailAdr;
        }

        public String getTaskNo() {
            return taskNo;
        }

        public void setTaskNo(String taskNo) {
            this.taskNo = taskNo;
        }

        public String getUnloadingDetailAdr() {
            return unloadingDetailAdr;
        }

        public void setUnloadingDetailAdr(String unloadingDetailAdr) {
            this.unloadingDetailAdr = unloadingDetailAdr;
        }

        public String getGoodsItemName() {
            return goodsItemName;
        }

        public void setGoodsItemName(String goodsItemName) {
            this.goodsItemName = goodsItemName;
        }

        /**
         * Returned as the raw text held in the field; no number format or unit is enforced here.
         */
        public String getGoodsWeight() {
            return goodsWeight;
        }

        public void setGoodsWeight(String goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public String getForecastWeight() {
            return forecastWeight;
        }

        public void setForecastWeight(String forecastWeight) {
            this.forecastWeight = forecastWeight;
        }

        /**
         * loadingDate is kept as text, so sorting by it orders by characters rather than by time
         * unless the text format happens to sort that way.
         */
        public String getLoadingDate() {
            return loadingDate;
        }

        public void setLoadingDate(String loadingDate) {
            this.loadingDate = loadingDate;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        /**
         * transactionPrice is text too; converting it with BigDecimal keeps the decimal digits
         * exactly, which a double conversion may not.
         */
        public String getTransactionPrice() {
            return transactionPrice;
        }

        public void setTransactionPrice(String transactionPrice) {
            this.transactionPrice = transactionPrice;
        }
    }
}
