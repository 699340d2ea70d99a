/*
 * Holds a balance history grouped by month: a list of mouthList groups, each with a description
 * and an ArrayList of detailsList entries. Each entry carries an id, a type, a title, a
 * description, an amount and a time, all as strings. The grouping is kept exactly as it was set;
 * nothing here sorts entries or totals them.
 */
package com.brinevan.logistics.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额明细：按月分组
 */
public class ReaminMoneyData extends BaseData {
    /**
     * The field shares its name with its element type mouthList. Java keeps type names and field
     * names in separate namespaces, so this compiles.
     */
    private List<mouthList> mouthList;

    public List<mouthList> getMouthList() {
        return mouthList;
    }

    public void setMouthList(List<mouthList> mouthList) {
        this.mouthList = mouthList;
    }

    public class mouthList {
        private String mouthDesc;
        /**
         * Uses the same name-sharing pattern as above. detailsList is the sibling inner class
         * declared below, not a class nested in mouthList.
         */
        private ArrayList<detailsList> detailsList;

        public String getMouthDesc() {
            return mouthDesc;
        }

        public void setMouthDesc(String mouthDesc) {
            this.mouthDesc = mouthDesc;
        }

        public ArrayList<detailsList> getDetailsList() {
            return detailsList;
        }

        public void setDetailsList(ArrayList<detailsList> detailsList) {
            this.detailsList = detailsList;
        }
    }

    public class detailsList {
        private String id;
        private String type;
        private String title;
        private String describe;
        /**
         * The amount stays a string, so any sum over entries needs parsing first.
         */
        private String amount;
        private String time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
