/*
 * Holds the detail of one goods item as text fields plus a list of pickup stores, each a nested
 * deliveryList object with its own remark, id, name, address and phone. Every value is a String or
 * a list that is only read and written through getters and setters, with no checks, parsing or
 * derived values, so the object carries whatever is put into it. It extends BaseData, so any
 * shared behaviour comes from there.
 */
package com.brinevan.bsul.bean.goodsstore;

import com.brinevan.logistics.data.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsDetailData extends BaseData {
    /**
     * Kept as text, so a caller who compares or counts stock has to parse it and handle null or
     * non-numeric values itself.
     */
    private String stockCount;//库存量
    private String supplierGoodsId;
    private String spec;//规格
    private String goodsName;//商品名称
    private String describeRemark;//商品描述
    private String prcUrl;//商品图片
    private String attribute;//属性
    /**
     * Null until set; the getter hands back this same list, so a caller who edits it changes this
     * object's contents.
     */
    private ArrayList<deliveryList> deliveryList;//地址列表

    public String getSupplierGoodsId() {
        return supplierGoodsId;
    }

    public void setSupplierGoodsId(String supplierGoodsId) {
        this.supplierGoodsId = supplierGoodsId;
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

    public String getStockCount() {
        return stockCount;
    }

    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    public ArrayList<deliveryList> getDeliveryList() {
        return deliveryList;
    }

    public void setDeliveryList(ArrayList<deliveryList> deliveryList) {
        this.deliveryList = deliveryList;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing GoodsDetailData and must
     * be created through one, as in detail.new deliveryList().
     */
    public class deliveryList implements Serializable {
        private String remark;
        private String storeId;
        private String storeName;
        private String address;
        private String mobile;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
