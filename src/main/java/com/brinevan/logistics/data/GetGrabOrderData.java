/*
 * Holds one page of waybill offers: paging counters, a few account flags, a URL and a list of
 * waybillList records. The paging counters page, size, count and pagenum default to "0" both when
 * set empty and when read unset. They can therefore be parsed as integers without a null check,
 * provided the stored text is numeric. The flags, the URL and the list pass through unchanged and
 * can be null.
 */
package com.brinevan.logistics.data;

import android.text.TextUtils;

import java.util.List;

public class GetGrabOrderData extends BaseData
{

    private String logisticRegister;
    private String tbUrl;
    private String page;
    private String infoIsFull;
    private String size;
    private String count;
    private String pagenum;
    private String isSuccess;
    /**
     * Stored as given, so an absent list stays null and callers must check before iterating.
     */
    private List<waybillList> waybillList;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getTbUrl() {
        return tbUrl;
    }

    public void setTbUrl(String tbUrl) {
        this.tbUrl = tbUrl;
    }

    public List<waybillList> getWaybillList() {
        return waybillList;
    }

    public void setWaybillList(List<waybillList> waybillList) {
        this.waybillList = waybillList;
    }

    public String getInfoIsFull() {
        return infoIsFull;
    }

    public void setInfoIsFull(String infoIsFull) {
        this.infoIsFull = infoIsFull;
    }

    public String getLogisticRegister() {
        return logisticRegister;
    }

    /**
     * The parameter name differs from the field, but the value is stored in logisticRegister, and
     * getLogisticRegister returns it unchanged.
     */
    public void setLogisticRegister(String isLogisticRegister) {
        this.logisticRegister = isLogisticRegister;
    }

    public String getPage()
    {
        // A fresh object gives "0" here, so Integer.parseInt(getPage()) yields 0 instead of
        // throwing on null.
        return !TextUtils.isEmpty(page) ? page : "0";
    }


    public void setPage(String page)
    {
        // Null or empty input becomes "0", so setPage("") followed by getPage() returns "0"; size,
        // count and pagenum follow the same rule below.
        if (!TextUtils.isEmpty(page))
            this.page = page;
        else this.page = "0";
    }

    public String getSize()
    {
        return !TextUtils.isEmpty(size) ? size : "0";
    }

    public void setSize(String size)
    {
        if (!TextUtils.isEmpty(size))
            this.size = size;
        else this.size = "0";
    }

    public String getCount()
    {
        return !TextUtils.isEmpty(count) ? count : "0";
    }

    public void setCount(String count)
    {
        if (!TextUtils.isEmpty(count))
            this.count = count;
        else this.count = "0";
    }

    public String getPagenum()
    {
        return !TextUtils.isEmpty(pagenum) ? pagenum : "0";
    }

    public void setPagenum(String pagenum)
    {
        if (!TextUtils.isEmpty(pagenum))
            this.pagenum = pagenum;
        else this.pagenum = "0";
    }

    /**
     * Holds one offer row, where every field is a raw String with no defaults. As a non-static
     * inner class, an instance needs an enclosing GetGrabOrderData.
     */
    public class waybillList{

        private String address;
        private String grabOrderId;
        private String price;
        /**
         * leftWeight, leftProportion and allWeight are kept as separate texts; nothing here
         * computes one from the others.
         */
        private String leftWeight;
        private String product;
        private String leftProportion;
        private String allWeight;
        private String endTime;
        private String waybillId;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getGrabOrderId() {
            return grabOrderId;
        }

        public void setGrabOrderId(String grabOrderId) {
            this.grabOrderId = grabOrderId;
        }

        public String getWaybillId() {
            return waybillId;
        }

        public void setWaybillId(String waybillId) {
            this.waybillId = waybillId;
        }



        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAllWeight() {
            return allWeight;
        }

        public void setAllWeight(String allWeight) {
            this.allWeight = allWeight;
        }



        public String getLeftWeight() {
            return leftWeight;
        }

        public void setLeftWeight(String leftWeight) {
            this.leftWeight = leftWeight;
        }

        public String getLeftProportion() {
            return leftProportion;
        }

        public void setLeftProportion(String leftProportion) {
            this.leftProportion = leftProportion;
        }




    }
}
