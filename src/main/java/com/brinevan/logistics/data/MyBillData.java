package com.brinevan.logistics.data;

import java.util.ArrayList;

/**
 * Summary figures for total, this and last are kept as raw strings; only the entry list accInfo
 * gets list helpers.
 */
public class MyBillData extends BaseData {
	
	private String totalPrice;

	private String totalOrderNum;

	private String totalNotSettledPrice;

	private String thisPrice;

	private String thisOrderNum;

	private String thisNotSettledPrice;

	private String lastPrice;

	private String lastOrderNum;

	private String lastNotSettledPrice;

	private String count;

	private  String page;
	
	private  String pagenum;
	
	private  String size;
	
	/**
	 * @return the page
	 */
	public String getPage() {
		return page;
	}

	/**
	 * @param page the page to set
	 */
	public void setPage(String page) {
		this.page = page;
	}

	/**
	 * @return the pagenum
	 */
	public String getPagenum() {
		return pagenum;
	}

	/**
	 * @param pagenum the pagenum to set
	 */
	public void setPagenum(String pagenum) {
		this.pagenum = pagenum;
	}

	/**
	 * @return the size
	 */
	public String getSize() {
		return size;
	}

	/**
	 * @param size the size to set
	 */
	public void setSize(String size) {
		this.size = size;
	}

	/**
	 * Starts as an empty list, so addMoreToList works before any setAccInfo call. setAccInfo
	 * replaces this list with whatever it is given.
	 */
	private ArrayList<MyBillBean> accInfo = new ArrayList<MyBillBean>();
	
	
	/**
	 * Counts the entries held in accInfo, not the count string stored by setCount; that string has
	 * no getter. A null list gives 0.
	 */
	public int getCount() {
		return accInfo == null ? 0 : accInfo.size();
	}
	
	/**
	 * A null list, or a position at or past the end, gives null instead of an exception.
	 */
	public Object getItem(int position) {
		return (accInfo == null || position >= accInfo.size()) ? null 
				: accInfo.get(position);
	}
	
	/**
	 * Appends in place to the current list object, so a list passed earlier to setAccInfo is
	 * changed as well.
	 */
	public void addMoreToList(ArrayList<MyBillBean> moreData) {
		accInfo.addAll(moreData);
	}

	/**
	 * @param totalPrice the totalPrice to set
	 */
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	/**
	 * @param totalOrderNum the totalOrderNum to set
	 */
	public void setTotalOrderNum(String totalOrderNum) {
		this.totalOrderNum = totalOrderNum;
	}

	/**
	 * @param totalNotSettledPrice the totalNotSettledPrice to set
	 */
	public void setTotalNotSettledPrice(String totalNotSettledPrice) {
		this.totalNotSettledPrice = totalNotSettledPrice;
	}

	/**
	 * @param thisOrderNum the thisOrderNum to set
	 */
	public void setThisOrderNum(String thisOrderNum) {
		this.thisOrderNum = thisOrderNum;
	}

	/**
	 * @param thisPrice the thisPrice to set
	 */
	public void setThisPrice(String thisPrice) {
		this.thisPrice = thisPrice;
	}

	/**
	 * @param thisNotSettledPrice the thisNotSettledPrice to set
	 */
	public void setThisNotSettledPrice(String thisNotSettledPrice) {
		this.thisNotSettledPrice = thisNotSettledPrice;
	}

	/**
	 * @param lastPrice the lastPrice to set
	 */
	public void setLastPrice(String lastPrice) {
		this.lastPrice = lastPrice;
	}

	/**
	 * @param lastOrderNum the lastOrderNum to set
	 */
	public void setLastOrderNum(String lastOrderNum) {
		this.lastOrderNum = lastOrderNum;
	}

	/**
	 * @param lastNotSettledPrice the lastNotSettledPrice to set
	 */
	public void setLastNotSettledPrice(String lastNotSettledPrice) {
		this.lastNotSettledPrice = lastNotSettledPrice;
	}

	/**
	 * @param count the count to set
	 */
	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * @param accInfo the accInfo to set
	 */
	public void setAccInfo(ArrayList<MyBillBean> accInfo) {
		this.accInfo = accInfo;
	}

	

	/**
	 * @return the totalPrice
	 */
	public String getTotalPrice() {
		return totalPrice;
	}

	/**
	 * @return the totalOrderNum
	 */
	public String getTotalOrderNum() {
		return totalOrderNum;
	}

	/**
	 * @return the totalNotSettledPrice
	 */
	public String getTotalNotSettledPrice() {
		return totalNotSettledPrice;
	}

	/**
	 * @return the thisPrice
	 */
	public String getThisPrice() {
		return thisPrice;
	}

	/**
	 * @return the thisNotSettledPrice
	 */
	public String getThisNotSettledPrice() {
		return thisNotSettledPrice;
	}

	/**
	 * @return the lastPrice
	 */
	public String getLastPrice() {
		return lastPrice;
	}

	/**
	 * @return the lastOrderNum
	 */
	public String getLastOrderNum() {
		return lastOrderNum;
	}

	/**
	 * @return the lastNotSettledPrice
	 */
	public String getLastNotSettledPrice() {
		return lastNotSettledPrice;
	}

	

	/**
	 * @return the accInfo
	 */
	public ArrayList<MyBillBean> getAccInfo() {
		return accInfo;
	}
    
	

	/**
	 * @return the thisOrderNum
	 */
	public String getThisOrderNum() {
		return thisOrderNum;
	}



	/**
	 * Has getters only; its fields stay null unless something writes the private fields directly.
	 */
	public class MyBillBean {
		
		private String orderId;
		
		private String status;
		
		private String price;
		
		private String createTime;

		/**
		 * @return the orderId
		 */
		public String getOrderId() {
			return orderId;
		}

		/**
		 * @return the status
		 */
		public String getStatus() {
			return status;
		}

		/**
		 * @return the price
		 */
		public String getPrice() {
			return price;
		}

		/**
		 * @return the createTime
		 */
		public String getCreateTime() {
			return createTime;
		}
        
		
	}

}
