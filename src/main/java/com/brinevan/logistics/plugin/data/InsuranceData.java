/*
 * Holds one policy id and the list of waybills it covers. Each waybill is an inner waybillList
 * record of nine string fields. Both classes only store values: every getter returns its field as
 * set, which is null until a setter runs, and no setter checks or copies its argument.
 */
package com.brinevan.logistics.plugin.data;

import com.brinevan.logistics.data.BaseData;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 投保运单列表
 */
public class InsuranceData extends BaseData
{
    /**
     * The same key name, cid, is the extra that InsuranceDetailActivity reads for its first line.
     */
    private String cid;
    /**
     * The field shares its name with its element type, waybillList. The getter returns this list
     * itself, so changes made through it show here.
     */
    private ArrayList<waybillList> waybillList;

    public String getCid()
    {
        return cid;
    }

    public void setCid(String cid)
    {
        this.cid = cid;
    }

    public ArrayList<waybillList> getWaybillList()
    {
        return waybillList;
    }

    public void setWaybillList(ArrayList<waybillList> waybillList)
    {
        this.waybillList = waybillList;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an InsuranceData object and
     * must be created through one, e.g. outer.new waybillList().
     */
    public class waybillList implements Serializable
    {
        /**
         * waybillId, loadingBillDId, startAddress and endAddress have the same names as the extras
         * that InsuranceDetailActivity displays.
         */
        private String waybillId;
        private String loadingBillDId;
        private String startAddress;
        private String endAddress;
        private String carNumber;
        private String productInfo;
        /**
         * orderTime is plain text, so any date comparison needs parsing first.
         */
        private String orderTime;
        /**
         * invoiceAmount and amount are text, not numbers. A caller that sums them must parse each
         * one and handle null or non-numeric values.
         */
        private String invoiceAmount;
        private String amount;

        public String getWaybillId()
        {
            return waybillId;
        }

        public void setWaybillId(String waybillId)
        {
            this.waybillId = waybillId;
        }

        public String getLoadingBillDId()
        {
            return loadingBillDId;
        }

        public void setLoadingBillDId(String loadingBillDId)
        {
            this.loadingBillDId = loadingBillDId;
        }

        public String getStartAddress()
        {
            return startAddress;
        }

        public void setStartAddress(String startAddress)
        {
            this.startAddress = startAddress;
        }

        public String getEndAddress()
        {
            return endAddress;
        }

        public void setEndAddress(String endAddress)
        {
            this.endAddress = endAddress;
        }

        public String getCarNumber()
        {
            return carNumber;
        }

        public void setCarNumber(String carNumber)
        {
            this.carNumber = carNumber;
        }

        public String getProductInfo()
        {
            return productInfo;
        }

        public void setProductInfo(String productInfo)
        {
            this.productInfo = productInfo;
        }

        public String getOrderTime()
        {
            return orderTime;
        }

        public void setOrderTime(String orderTime)
        {
            this.orderTime = orderTime;
        }

        public String getInvoiceAmount()
        {
            return invoiceAmount;
        }

        public void setInvoiceAmount(String invoiceAmount)
        {
            this.invoiceAmount = invoiceAmount;
        }

        public String getAmount()
        {
            return amount;
        }

        public void setAmount(String amount)
        {
            this.amount = amount;
        }
    }
}
