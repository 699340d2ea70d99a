/*
 * Holds one settlement statement. It has header values (payment code, creation date, settlement
 * way, tax rate, invoice bank, account, title, code and status, the settled and tax amounts, and
 * an image path) and a list of Detail lines, one per waybill. The header amounts are stored, not
 * derived from the Detail lines, so setting lines does not change settleAmount or taxAmount. All
 * values are strings, without parsing or checks.
 */
package com.brinevan.logistics.data;

import java.util.ArrayList;

/**
 * 结算单详情
 */
public class GetMyAccDetailInfoData extends BaseData {
    private String paymentCode;
    private String createDate;
    private String settleWayName;
    /**
     * taxRate, settleAmount and taxAmount are independent strings; nothing here computes taxAmount
     * from the other two, so all three must be set.
     */
    private String taxRate;
    private String invoiceCustBank;
    private String invoiceCustAccount;
    private String invoiceTitle;
    /**
     * The header settleAmount is separate from each Detail's settleAmount; nothing sums the lines
     * into it.
     */
    private String settleAmount;
    private String taxAmount;
    private String invoiceCode;
    /**
     * invoiceStatus is uninterpreted text; this class defines no states for it.
     */
    private String invoiceStatus;
    private String imagePath;
    /**
     * Declared as ArrayList, so setDetail accepts only an ArrayList; a null list means no lines
     * were set.
     */
    private ArrayList<Detail> detail;

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSettleWayName() {
        return settleWayName;
    }

    public void setSettleWayName(String settleWayName) {
        this.settleWayName = settleWayName;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getInvoiceCustBank() {
        return invoiceCustBank;
    }

    public void setInvoiceCustBank(String invoiceCustBank) {
        this.invoiceCustBank = invoiceCustBank;
    }

    public String getInvoiceCustAccount() {
        return invoiceCustAccount;
    }

    public void setInvoiceCustAccount(String invoiceCustAccount) {
        this.invoiceCustAccount = invoiceCustAccount;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Returns the live list, so edits made through it alter this object.
     */
    public ArrayList<Detail> getDetail() {
        return detail;
    }

    public void setDetail(ArrayList<Detail> detail) {
        this.detail = detail;
    }

    /**
     * Detail is a non-static inner class; each line is tied to an enclosing
     * GetMyAccDetailInfoData.
     */
    public class Detail {
        private String waybillId;
        private String startAddress;
        private String destAddress;
        /**
         * purchaseQuantity is text; parse it before multiplying it by any amount.
         */
        private String purchaseQuantity;
        /**
         * Shares its name with the outer settleAmount field, but it is a different field on a
         * different object.
         */
        private String settleAmount;
        private String feeTypeName;

        public String getWaybillId() {
            return waybillId;
        }

        public void setWaybillId(String waybillId) {
            this.waybillId = waybillId;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
        }

        public String getDestAddress() {
            return destAddress;
        }

        public void setDestAddress(String destAddress) {
            this.destAddress = destAddress;
        }

        public String getPurchaseQuantity() {
            return purchaseQuantity;
        }

        public void setPurchaseQuantity(String purchaseQuantity) {
            this.purchaseQuantity = purchaseQuantity;
        }

        public String getSettleAmount() {
            return settleAmount;
        }

        public void setSettleAmount(String settleAmount) {
            this.settleAmount = settleAmount;
        }

        public String getFeeTypeName() {
            return feeTypeName;
        }

        public void setFeeTypeName(String feeTypeName) {
            this.feeTypeName = feeTypeName;
        }
    }
}
