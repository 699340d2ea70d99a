/*
 * Holds the list of selectable banks alongside BaseData's outcome fields. Each Bank entry pairs an
 * id with a name and an image value.
 */
package com.brinevan.logistics.data;

import java.util.List;

/**
 * 可选银行列表
 */
public class BankListData extends BaseData {
    private List<Bank> bankList;

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object;
     * null until set.
     */
    public List<Bank> getBankList() {
        return bankList;
    }

    public void setBankList(List<Bank> bankList) {
        this.bankList = bankList;
    }

    /**
     * Bank is a non-static inner class, so each instance is tied to an enclosing BankListData and
     * must be created through one.
     */
    public class Bank {
        private String id;
        private String bankName;
        private String bankImg;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankImg() {
            return bankImg;
        }

        public void setBankImg(String bankImg) {
            this.bankImg = bankImg;
        }
    }
}
