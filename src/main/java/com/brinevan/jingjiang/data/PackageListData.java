/*
 * Carries the bale list submitted with a packing list, as a BaseData subclass whose single field
 * is a list of PackageInforData entries. Each entry holds a detail Id, start place, product name,
 * bale code, spec, weight and piece count, all as Strings stored without parsing, plus a selection
 * flag. PackageInforData is a non-static inner class, so entries can only be created through an
 * existing PackageListData instance.
 */
package com.brinevan.jingjiang.data;

import com.brinevan.logistics.data.BaseData;

import java.util.List;

/**
 * Description: 捆包清单时所提交的数据
 */
public class PackageListData extends BaseData {
    //具体捆包清单
    //List(具体的数据参见内部类PackageInforData)
    private List<PackageInforData> voucherDetailList;

    /**
     * Returns the list reference held, which is null until setVoucherDetailList is called.
     */
    public List<PackageInforData> getVoucherDetailList() {
        return voucherDetailList;
    }

    public void setVoucherDetailList(List<PackageInforData> voucherDetailList) {
        this.voucherDetailList = voucherDetailList;
    }

    public class PackageInforData {
        private String voucherDetailId;  //主键Id
        private String startAddr;    //起始地点
        private String productName;   //货品名称
        private String baleId;       //捆包码
        private String productDesc;    //规格
        /**
         * Weight and count are Strings, so any arithmetic on them needs parsing by the caller.
         */
        private String weight;   //重量
        private String qty;  //件数

        /**
         * Starts false for every new entry and changes only through setSelected.
         */
        private boolean isSelected = false; //是否已经添加到预配中,true:表示已经添加到预配中

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public String getVoucherDetailId() {
            return voucherDetailId;
        }

        public void setVoucherDetailId(String voucherDetailId) {
            this.voucherDetailId = voucherDetailId;
        }

        public String getStartAddr() {
            return startAddr;
        }

        public void setStartAddr(String startAddr) {
            this.startAddr = startAddr;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getBaleId() {
            return baleId;
        }

        public void setBaleId(String baleId) {
            this.baleId = baleId;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

    }
}
