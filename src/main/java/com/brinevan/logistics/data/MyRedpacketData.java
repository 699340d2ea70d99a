package com.brinevan.logistics.data;

import java.util.ArrayList;

/**
 * Wraps a page number and a list of entries; getRedList returns null until it is set.
 */
public class MyRedpacketData extends BaseData {
	private String pagenum;
	
	private ArrayList<redList> redList;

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
	 * @return the redList
	 */
	public ArrayList<redList> getRedList() {
		return redList;
	}

	/**
	 * @param redList the redList to set
	 */
	public void setRedList(ArrayList<redList> redList) {
		this.redList = redList;
	}

	/**
	 * Non-static inner class named like the field that holds it. Every value is a raw string with
	 * no parsing or defaulting.
	 */
	public class redList {
		private String id;

		private String price;

		private String type;

		/**
		 * isGet and hasGet are separate fields; nothing here keeps them consistent with each
		 * other.
		 */
		private String isGet;

		private String validityDate;

		private String isEffective;
		
		private String hasGet;

		/**
		 * @return the id
		 */
		public String getId() {
			return id;
		}

		/**
		 * @param id the id to set
		 */
		public void setId(String id) {
			this.id = id;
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
		 * @return the type
		 */
		public String getType() {
			return type;
		}

		/**
		 * @param type the type to set
		 */
		public void setType(String type) {
			this.type = type;
		}

		/**
		 * @return the isGet
		 */
		public String getIsGet() {
			return isGet;
		}

		/**
		 * @param isGet the isGet to set
		 */
		public void setIsGet(String isGet) {
			this.isGet = isGet;
		}

		/**
		 * @return the validityDate
		 */
		public String getValidityDate() {
			return validityDate;
		}

		/**
		 * @param validityDate the validityDate to set
		 */
		public void setValidityDate(String validityDate) {
			this.validityDate = validityDate;
		}

		/**
		 * @return the isEffective
		 */
		public String getIsEffective() {
			return isEffective;
		}

		/**
		 * @param isEffective the isEffective to set
		 */
		public void setIsEffective(String isEffective) {
			this.isEffective = isEffective;
		}

		/**
		 * @return the hasGet
		 */
		public String getHasGet() {
			return hasGet;
		}

		/**
		 * @param hasGet the hasGet to set
		 */
		public void setHasGet(String hasGet) {
			this.hasGet = hasGet;
		}

		
		
	}

}
