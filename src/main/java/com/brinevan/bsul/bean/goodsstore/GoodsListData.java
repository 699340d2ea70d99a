/*
 * Carries one page of a goods listing: a list of big product categories, a list of goods entries
 * and the page count, each held as set. The two lists are independent, and nothing in these
 * classes links a goods entry to a category entry. Both nested types are non-static inner classes,
 * so their instances belong to an enclosing GoodsListData and are created through one.
 */
package com.brinevan.bsul.bean.goodsstore;

import com.brinevan.logistics.data.BaseData;

import java.util.ArrayList;

public class GoodsListData extends BaseData {
    private ArrayList<bigProductList> bigProductList;
    private ArrayList<goodsList> goodsList;
    /**
     * The page count is a String, so paging code that compares it with a page index must parse it
     * first, and null or non-numeric text makes Integer.parseInt throw NumberFormatException.
     */
    private String pageCount;

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public ArrayList<goodsList> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<goodsList> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * The GoodsListData qualifier names the same inner class as the field's unqualified type, so
     * getter, setter and field all agree.
     */
    public ArrayList<GoodsListData.bigProductList> getBigProductList() {
        return bigProductList;
    }

    public void setBigProductList(ArrayList<GoodsListData.bigProductList> bigProductList) {
        this.bigProductList = bigProductList;
    }

    public class bigProductList {
        private String bigProduct;//商品大类型
        private String bigProductName;//商品名称

        public String getBigProduct() {
            return bigProduct;
        }

        public void setBigProduct(String bigProduct) {
            this.bigProduct = bigProduct;
        }

        public String getBigProductName() {
            return bigProductName;
        }

        public void setBigProductName(String bigProductName) {
            this.bigProductName = bigProductName;
        }
    }

    /**
     * One goods entry on the page; every value, the sales price included, is stored as text, so
     * any arithmetic on salesPrice needs parsing and null handling first.
     */
    public class goodsList {
        private String goodsId;//商品Id
        private String supplierGoodsId;//供应商商品id
        private String goodsName;//商品名称
        private String salesPrice;//销售
        private String prcUrl;//图片url
        private String describeRemark;//商品描述
        private String spec;//规格
        private String attribute;//属性
        private String c1;

        public String getC1() {
            return c1;
        }

        public void setC1(String c1) {
            this.c1 = c1;
        }

        public String getSupplierGoodsId() {
            return supplierGoodsId;
        }

        public void setSupplierGoodsId(String supplierGoodsId) {
            this.supplierGoodsId = supplierGoodsId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getSalesPrice() {
            return salesPrice;
        }

        public void setSalesPrice(String salesPrice) {
            this.salesPrice = salesPrice;
        }


        public String getPrcUrl() {
            return prcUrl;
        }

        public void setPrcUrl(String prcUrl) {
            this.prcUrl = prcUrl;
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
    }
}
