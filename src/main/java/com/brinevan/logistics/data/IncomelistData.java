/*
 * Carries an income ranking reply: a list of Revenue rows, each holding a rank, a user name, a
 * summed weight, an expiry date and a self marker, all as strings.
 */
package com.brinevan.logistics.data;

import java.util.List;

/**
 * 收入排行
 */
public class IncomelistData extends BaseData {
    /**
     * Stays null until set; no getter here substitutes an empty list.
     */
    private List<Revenue> revenueChartsLit;

    public List<Revenue> getRevenueChartsLit() {
        return revenueChartsLit;
    }

    public void setRevenueChartsLit(List<Revenue> revenueChartsLit) {
        this.revenueChartsLit = revenueChartsLit;
    }

    /**
     * Declared as an inner, non-static class, so building a Revenue by hand needs an enclosing
     * IncomelistData instance, as in outer.new Revenue().
     */
    public class Revenue {
        private String rank;
        private String userName;
        private String sumWeight;
        private String expiryDate;
        /**
         * Kept as a string like every other field; this class does not parse or check its value.
         */
        private String isSelf;

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getSumWeight() {
            return sumWeight;
        }

        public void setSumWeight(String sumWeight) {
            this.sumWeight = sumWeight;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getIsSelf() {
            return isSelf;
        }

        public void setIsSelf(String isSelf) {
            this.isSelf = isSelf;
        }
    }
}
