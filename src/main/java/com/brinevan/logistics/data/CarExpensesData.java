/*
 * Holds one page of expense records: a total amount, a page number and a list of costList entries,
 * each of which may carry a list of CostPic image path pairs. Data nests from the outer object to
 * its entries and from each entry to its pictures. No method totals, pages or validates anything,
 * so allAmount is only as correct as the value set into it.
 */
package com.brinevan.logistics.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 记账明细（分页）
 */
public class CarExpensesData extends BaseData {
    /**
     * allAmount is stored, not computed from costList, so changing the entries does not update it.
     */
    private String allAmount;
    /**
     * pagenum is text; a caller paging forward must parse it and handle null.
     */
    private String pagenum;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList.
     */
    private ArrayList<costList> costList;

    public String getAllAmount() {
        return allAmount;
    }

    public void setAllAmount(String allAmount) {
        this.allAmount = allAmount;
    }

    public String getPagenum() {
        return pagenum;
    }

    public void setPagenum(String pagenum) {
        this.pagenum = pagenum;
    }

    public ArrayList<costList> getCostList() {
        return costList;
    }

    public void setCostList(ArrayList<costList> costList) {
        this.costList = costList;
    }

    /**
     * Non-static inner class that shares its name with the field above; the field type
     * ArrayList<costList> refers to this class.
     */
    public class costList {
        private String costId;
        private String costName;
        private String costTime;
        private String costMoney;
        private String remark;
        /**
         * May be null when an expense has no pictures set, so callers iterating it should check
         * for null first.
         */
        private List<CostPic> costPicList;

        public String getCostId() {
            return costId;
        }

        public void setCostId(String costId) {
            this.costId = costId;
        }

        public String getCostName() {
            return costName;
        }

        public void setCostName(String costName) {
            this.costName = costName;
        }

        public String getCostTime() {
            return costTime;
        }

        public void setCostTime(String costTime) {
            this.costTime = costTime;
        }

        public String getCostMoney() {
            return costMoney;
        }

        public void setCostMoney(String costMoney) {
            this.costMoney = costMoney;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<CostPic> getCostPicList() {
            return costPicList;
        }

        public void setCostPicList(List<CostPic> costPicList) {
            this.costPicList = costPicList;
        }
    }

    /**
     * CostPic is a separate inner class of CarExpensesData, not nested in costList, so each
     * instance belongs to an outer CarExpensesData.
     */
    public class CostPic {
        /**
         * minPicPath and maxPicPath are two independent strings; nothing ties one to the other.
         */
        private String minPicPath;
        private String maxPicPath;

        public String getMinPicPath() {
            return minPicPath;
        }

        public void setMinPicPath(String minPicPath) {
            this.minPicPath = minPicPath;
        }

        public String getMaxPicPath() {
            return maxPicPath;
        }

        public void setMaxPicPath(String maxPicPath) {
            this.maxPicPath = maxPicPath;
        }
    }
}
