/*
 * Holds a wallet schedule record: three strings (bank image, amount and counter fee) and a list of
 * setbacksList entries, each with a status, status description and time. Every accessor stores or
 * returns its field unchanged, so unset values, including the list, stay null.
 */
package com.brinevan.logistics.data;

import java.util.ArrayList;

public class MyWalletScheduleData extends BaseData {

    private String bankImg;
    private String getAmount;
    private String counterFee;

    /**
     * The field shares its name with the inner class; in the accessor signatures the fully
     * qualified type names that inner class, not the field.
     */
    private ArrayList<setbacksList> setbacksList;

    public String getBankImg() {
        return bankImg;
    }

    public void setBankImg(String bankImg) {
        this.bankImg = bankImg;
    }

    public String getGetAmount() {
        return getAmount;
    }

    public void setGetAmount(String getAmount) {
        this.getAmount = getAmount;
    }

    public String getCounterFee() {
        return counterFee;
    }

    public void setCounterFee(String counterFee) {
        this.counterFee = counterFee;
    }

    public ArrayList<com.brinevan.logistics.data.MyWalletScheduleData.setbacksList> getSetbacksList() {
        return setbacksList;
    }

    public void setSetbacksList(ArrayList<com.brinevan.logistics.data.MyWalletScheduleData.setbacksList> setbacksList) {
        this.setbacksList = setbacksList;
    }

    /**
     * A non-static inner class: each instance keeps a reference to an enclosing
     * MyWalletScheduleData and can only be created through one, as in wallet.new setbacksList().
     */
    public class setbacksList {

        private String statusDesc;
        private String status;
        private String time;

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }
}
