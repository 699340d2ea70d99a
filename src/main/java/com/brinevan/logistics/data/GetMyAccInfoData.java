/*
 * Carries the account page data: four paging strings, a contact mobile string, and three lists of
 * Account, CanBilling and HasBilling entries. No field is checked for null or empty input, so each
 * getter returns exactly what was set, null included. The three list fields start as empty
 * ArrayLists, so they read as empty rather than null until a setter replaces them. CanBilling and
 * HasBilling hold the same invoice and payment fields, and HasBilling adds invoiceCode.
 */
package com.brinevan.logistics.data;

import java.util.ArrayList;

/**
 * 获取我的账户页面的信息实体类
 */

public class GetMyAccInfoData extends BaseData {

	
	/**
	 * Kept as given with no format check, and null until setSettleClerkMobile is called.
	 */
	private String settleClerkMobile;
	public String getSettleClerkMobile()
	{
		return settleClerkMobile;
	}
	public void setSettleClerkMobile(String settleClerkMobile)
	{
		this.settleClerkMobile = settleClerkMobile;
	}
	/**
	 * 当前页码
	 */
	private String page;
	/**
	 * page, size, count and pagenum are strings, not numbers. Any page arithmetic needs a parse
	 * first, and Integer.parseInt throws NumberFormatException on null or non-numeric text.
	 */
	public String getPage() {
		return page;
	}
	public void setPage(String page) {
		this.page = page;
	}

	/**
	 * 页数
	 */
	private String size;
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}

	/**
	 * 总页数
	 */
	private String count;
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * 页码数
	 */
	private String pagenum;
	public String getPagenum() {
		return pagenum;
	}
	public void setPagenum(String pagenum) {
		this.pagenum = pagenum;
	}

	/**
	 * 账户金额列表
	 */
	private ArrayList<Account> account = new ArrayList<Account>();
	/**
	 * Returns the stored list itself, not a copy, so items added through the result appear in this
	 * object.
	 */
	public ArrayList<Account> getAccount() {
		return account;
	}
	/**
	 * Accepts null, which replaces the initial empty list; after that, getAccount returns null.
	 */
	public void setAccount(ArrayList<Account> account) {
		this.account = account;
	}

	/**
	 * 可开发票列表
	 */
	private ArrayList<CanBilling> canBilling = new ArrayList<CanBilling>();
	public ArrayList<CanBilling> getCanBilling() {
		return canBilling;
	}
	/**
	 * Same rule as setAccount: the list is kept by reference and null is accepted, ending the
	 * empty-list default.
	 */
	public void setCanBilling(ArrayList<CanBilling> canBilling) {
		this.canBilling = canBilling;
	}

	/**
	 * 已开发票列表
	 */
	private ArrayList<HasBilling> hasBilling = new ArrayList<HasBilling>();
	public ArrayList<HasBilling> getHasBilling() {
		return hasBilling;
	}
	/**
	 * Same rule as setAccount: passing null leaves getHasBilling returning null.
	 */
	public void setHasBilling(ArrayList<HasBilling> hasBilling) {
		this.hasBilling = hasBilling;
	}

	/**
	 * 历史账户实体类
	 */
	public class Account {
		/**
		 * 运单id
		 */
		private String waybillId;
		
        /**
         * 起始地
         */
       private String startAddress;
      /**
       * Account is a non-static inner class, so each instance needs an enclosing GetMyAccInfoData.
       * Its fields have no defaults and read as null until set.
       */
      public String getStartAddress()
      {
	    return startAddress;
     }
       public void setStartAddress(String startAddress)
      {
	    this.startAddress = startAddress;
     }
		/**
		 * 目的地
		 */
		private String destAddress;
		public String getDestAddress()
		{
			return destAddress;
		}
		public void setDestAddress(String destAddress)
		{
			this.destAddress = destAddress;
		}
		
		/**
		 * 吨位
		 */
		private String purchaseQuantity;
		/**
		 * Held as text. No unit or numeric conversion happens here.
		 */
		public String getPurchaseQuantity()
		{
			return purchaseQuantity;
		}
		public void setPurchaseQuantity(String purchaseQuantity)
		{
			this.purchaseQuantity = purchaseQuantity;
		}
		
		
		public String getWaybillId() {
			return waybillId;
		}
		public void setWaybillId(String waybillId) {
			this.waybillId = waybillId;
		}

		/**
		 * 结算金额
		 */
		private String settleAmount;
		/**
		 * Amounts are strings, so totalling several Account entries needs a numeric parse. new
		 * BigDecimal(getSettleAmount()) throws NullPointerException when the amount was never set.
		 */
		public String getSettleAmount() {
			return settleAmount;
		}
		public void setSettleAmount(String settleAmount) {
			this.settleAmount = settleAmount;
		}

		/**
		 * 描述
		 */
		private String feeTypeName;
		public String getFeeTypeName() {
			return feeTypeName;
		}
		public void setFeeTypeName(String feeTypeName) {
			this.feeTypeName = feeTypeName;
		}

		/**
		 * 创建时间
		 */
		private String createDate;
		public String getCreateDate() {
			return createDate;
		}
		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

	}

	/**
	 * 可开发票实体类
	 */
	public class CanBilling {
		/**
		 * 发票台头
		 */
		private String invoiceTitle;
		/**
		 * CanBilling is another inner class bound to an enclosing instance. None of its setters
		 * check for null or empty input.
		 */
		public String getInvoiceTitle() {
			return invoiceTitle;
		}
		public void setInvoiceTitle(String invoiceTitle) {
			this.invoiceTitle = invoiceTitle;
		}
		
		/**
		 * 结算id
		 */
		private String settleId;
		public String getSettleId() {
			return settleId;
		}
		public void setSettleId(String settleId) {
			this.settleId = settleId;
		}
		
		/**
		 * 创建时间
		 */
		private String createDate;
		public String getCreateDate() {
			return createDate;
		}
		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}
		
		/**
		 * 支付方式
		 */
		private String settleWayName;
		public String getSettleWayName() {
			return settleWayName;
		}
		public void setSettleWayName(String settleWayName) {
			this.settleWayName = settleWayName;
		}
		/**
		 * 税率
		 */
		private String taxRate;
		/**
		 * taxRate, settleAmount and taxAmount are independent strings. Nothing here computes
		 * taxAmount from the other two, so they agree only if they were set to agreeing values.
		 */
		public String getTaxRate() {
			return taxRate;
		}
		public void setTaxRate(String taxRate) {
			this.taxRate = taxRate;
		}

		/**
		 * 收款方账号
		 */
		private String invoiceCustAccount;
		public String getInvoiceCustAccount() {
			return invoiceCustAccount;
		}
		public void setInvoiceCustAccount(String invoiceCustAccount) {
			this.invoiceCustAccount = invoiceCustAccount;
		}

		/**
		 * 收款方开户行
		 */
		private String invoiceCustBank;
		public String getInvoiceCustBank() {
			return invoiceCustBank;
		}
		public void setInvoiceCustBank(String invoiceCustBank) {
			this.invoiceCustBank = invoiceCustBank;
		}

		/**
		 * 发票金额
		 */
		private String settleAmount;
		public String getSettleAmount() {
			return settleAmount;
		}
		public void setSettleAmount(String settleAmount) {
			this.settleAmount = settleAmount;
		}

		/**
		 * 税额
		 */
		private String taxAmount;
		public String getTaxAmount() {
			return taxAmount;
		}
		public void setTaxAmount(String taxAmount) {
			this.taxAmount = taxAmount;
		}
		
		/**
		 * 支付结算码
		 */
		private String paymentCode;
		/**
		 * The payment code is stored and returned as raw text with no validation.
		 */
		public String getPaymentCode()
		{
			return paymentCode;
		}
		public void setPaymentCode(String paymentCode)
		{
			this.paymentCode = paymentCode;
		}
		
		//支付状态
		private String paymentStatus;
		/**
		 * Payment status is stored as raw text; its allowed values are not checked here.
		 */
		public String getPaymentStatus()
		{
			return paymentStatus;
		}
		public void setPaymentStatus(String paymentStatus)
		{
			this.paymentStatus = paymentStatus;
		}
		
	}

	/**
	 * 已开发票实体类
	 */
	public class HasBilling {
		/**
		 * 发票台头
		 */
		private String invoiceTitle;
		/**
		 * HasBilling mirrors CanBilling field for field and adds invoiceCode. The two classes
		 * share no common type beyond Object, so code handling both must treat each class
		 * separately.
		 */
		public String getInvoiceTitle() {
			return invoiceTitle;
		}
		public void setInvoiceTitle(String invoiceTitle) {
			this.invoiceTitle = invoiceTitle;
		}
		
		/**
		 * 结算id
		 */
		private String settleId;
		public String getSettleId() {
			return settleId;
		}
		public void setSettleId(String settleId) {
			this.settleId = settleId;
		}
		
		/**
		 * 创建时间
		 */
		private String createDate;
		public String getCreateDate() {
			return createDate;
		}
		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}
		
		/**
		 * 支付方式
		 */
		private String settleWayName;
		public String getSettleWayName() {
			return settleWayName;
		}
		public void setSettleWayName(String settleWayName) {
			this.settleWayName = settleWayName;
		}
		/**
		 * 税率
		 */
		private String taxRate;
		public String getTaxRate() {
			return taxRate;
		}
		public void setTaxRate(String taxRate) {
			this.taxRate = taxRate;
		}
		/**
		 * 收款方账号
		 */
		private String invoiceCustAccount;
		public String getInvoiceCustAccount() {
			return invoiceCustAccount;
		}
		public void setInvoiceCustAccount(String invoiceCustAccount) {
			this.invoiceCustAccount = invoiceCustAccount;
		}
		
		/**
		 * 收款方开户行
		 */
		private String invoiceCustBank;
		public String getInvoiceCustBank() {
			return invoiceCustBank;
		}
		public void setInvoiceCustBank(String invoiceCustBank) {
			this.invoiceCustBank = invoiceCustBank;
		}
		
		/**
		 * 发票金额
		 */
		private String settleAmount;
		public String getSettleAmount() {
			return settleAmount;
		}
		public void setSettleAmount(String settleAmount) {
			this.settleAmount = settleAmount;
		}
		
		/**
		 * 税额
		 */
		private String taxAmount;
		public String getTaxAmount() {
			return taxAmount;
		}
		public void setTaxAmount(String taxAmount) {
			this.taxAmount = taxAmount;
		}
		
		/**
		 * 支付结算码
		 */
		private String paymentCode;
		public String getPaymentCode() {
			return paymentCode;
		}
		public void setPaymentCode(String paymentCode) {
			this.paymentCode = paymentCode;
		}
		
		/**
		 * 发票编号
		 */
		private String invoiceCode;
		/**
		 * Only HasBilling has this field. It is null until setInvoiceCode is called.
		 */
		public String getInvoiceCode() {
			return invoiceCode;
		}
		public void setInvoiceCode(String invoiceCode) {
			this.invoiceCode = invoiceCode;
		}
		
		//支付状态
		private String paymentStatus;
		public String getPaymentStatus()
		{
			return paymentStatus;
		}
		public void setPaymentStatus(String paymentStatus)
		{
			this.paymentStatus = paymentStatus;
		}
	}

}
