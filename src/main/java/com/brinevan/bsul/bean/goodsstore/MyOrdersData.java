/*
 * Wraps a list of shop orders, each a ShopOrderList entry that combines goods description fields
 * with the order id, quantity, total amount and creation time. All values are Strings held as set,
 * with nothing derived, so amount is never recomputed from count here. ShopOrderList is a
 * non-static inner class, so entries are created through an enclosing MyOrdersData instance.
 */
package com.brinevan.bsul.bean.goodsstore;

import com.brinevan.logistics.data.BaseData;

import java.util.ArrayList;

public class MyOrdersData extends BaseData {
    /**
     * Null until set, so an empty list and a missing list are separate states that a reader has to
     * handle separately.
     */
    private ArrayList<ShopOrderList> shopOrderList;

    public ArrayList<ShopOrderList> getShopOrderList() {
        return shopOrderList;
    }

    public void setShopOrderList(ArrayList<ShopOrderList> shopOrderList) {
        this.shopOrderList = shopOrderList;
    }

    public class ShopOrderList {
        private String attribute;
        private String describeRemark;
        private String spec;
        private String goodsName;
        private String prcUrl;
        private String shopOrderId;
        private String c1;
        private String count;//数量
        /**
         * Stored as text, and no unit price is kept on the entry, so amount cannot be checked
         * against count here.
         */
        private String amount;//下单时总金额
        /**
         * Free text with no format enforced, so sorting by it compares strings unless the caller
         * parses it.
         */
        private String createDate;//订单创建时间

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getC1() {
            return c1;
        }

        public void setC1(String c1) {
            this.c1 = c1;
        }

        public String getShopOrderId() {
            return shopOrderId;
        }

        public void setShopOrderId(String shopOrderId) {
            this.shopOrderId = shopOrderId;
        }

        public String getPrcUrl() {
            return prcUrl;
        }

        public void setPrcUrl(String prcUrl) {
            this.prcUrl = prcUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getDescribeRemark() {
            return describeRemark;
        }

        public void setDescribeRemark(String describeRemark) {
            this.describeRemark = describeRemark;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
