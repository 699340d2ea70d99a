package com.brinevan.logistics.data;

import java.util.ArrayList;

/**
 * Wraps one list of appointment entries. getAppointList returns null until setAppointList runs;
 * nothing here creates an empty list.
 */
public class MyAppointmentData extends BaseData {
	
	/**
	 * The field and its element type are both named appointList. Java keeps type names and
	 * variable names apart, so renaming one does not touch the other.
	 */
	private ArrayList<appointList> appointList;

	/**
	 * @return the appointList
	 */
	public ArrayList<appointList> getAppointList() {
		return appointList;
	}

	/**
	 * @param appointList the appointList to set
	 */
	public void setAppointList(ArrayList<appointList> appointList) {
		this.appointList = appointList;
	}

	/**
	 * Non-static inner class, so each instance holds a reference to an enclosing MyAppointmentData
	 * and cannot be created without one. All values, including weight, price and appointWeight,
	 * are kept as raw strings with no parsing or null handling.
	 */
	public class appointList {
		private String appointOrderId;
		
		private String otherFeeInfo;

		private String appointWeight;

		private String orderDate;

		private String weight;

		private String price;

		private String startAddr;

		private String endAddr;

		private String appointId;
		
		private String product;
		
		private String concatMobile;
		
		private String status;

		/**
		 * @return the appointOrderId
		 */
		public String getAppointOrderId() {
			return appointOrderId;
		}

		/**
		 * @param appointOrderId the appointOrderId to set
		 */
		public void setAppointOrderId(String appointOrderId) {
			this.appointOrderId = appointOrderId;
		}

		/**
		 * @return the appointId
		 */
		public String getAppointId() {
			return appointId;
		}

		/**
		 * @param appointId the appointId to set
		 */
		public void setAppointId(String appointId) {
			this.appointId = appointId;
		}

		/**
		 * @return the startAddr
		 */
		public String getStartAddr() {
			return startAddr;
		}

		/**
		 * @param startAddr the startAddr to set
		 */
		public void setStartAddr(String startAddr) {
			this.startAddr = startAddr;
		}

		/**
		 * @return the endAddr
		 */
		public String getEndAddr() {
			return endAddr;
		}

		/**
		 * @param endAddr the endAddr to set
		 */
		public void setEndAddr(String endAddr) {
			this.endAddr = endAddr;
		}

		/**
		 * @return the product
		 */
		public String getProduct() {
			return product;
		}

		/**
		 * @param product the product to set
		 */
		public void setProduct(String product) {
			this.product = product;
		}

		/**
		 * @return the weight
		 */
		public String getWeight() {
			return weight;
		}

		/**
		 * @param weight the weight to set
		 */
		public void setWeight(String weight) {
			this.weight = weight;
		}

		/**
		 * @return the orderDate
		 */
		public String getOrderDate() {
			return orderDate;
		}

		/**
		 * @param orderDate the orderDate to set
		 */
		public void setOrderDate(String orderDate) {
			this.orderDate = orderDate;
		}

		/**
		 * @return the otherFeeInfo
		 */
		public String getOtherFeeInfo() {
			return otherFeeInfo;
		}

		/**
		 * @param otherFeeInfo the otherFeeInfo to set
		 */
		public void setOtherFeeInfo(String otherFeeInfo) {
			this.otherFeeInfo = otherFeeInfo;
		}

		/**
		 * @return the price
		 */
		public String getPrice() {
			return price;
		}

		/**
		 * @param price the price to set
		 */
		public void setPrice(String price) {
			this.price = price;
		}

		/**
		 * @return the appointWeight
		 */
		public String getAppointWeight() {
			return appointWeight;
		}

		/**
		 * @param appointWeight the appointWeight to set
		 */
		public void setAppointWeight(String appointWeight) {
			this.appointWeight = appointWeight;
		}

		/**
		 * @return the status
		 */
		public String getStatus() {
			return status;
		}

		/**
		 * @param status the status to set
		 */
		public void setStatus(String status) {
			this.status = status;
		}

		
		
	}

}
