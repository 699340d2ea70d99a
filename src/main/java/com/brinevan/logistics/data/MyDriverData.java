package com.brinevan.logistics.data;

import java.util.ArrayList;

/**
 * Wraps a list-level withdraw flag and a driver list; getDriverList returns null until it is set.
 */
public class MyDriverData extends BaseData {
	private String canWithdrawFlag;
	
	private ArrayList<driverList> driverList;

	/**
	 * @return the canWithdrawFlag
	 */
	public String getCanWithdrawFlag() {
		return canWithdrawFlag;
	}

	/**
	 * @param canWithdrawFlag the canWithdrawFlag to set
	 */
	public void setCanWithdrawFlag(String canWithdrawFlag) {
		this.canWithdrawFlag = canWithdrawFlag;
	}

	/**
	 * @return the driverList
	 */
	public ArrayList<driverList> getDriverList() {
		return driverList;
	}

	/**
	 * @param driverList the driverList to set
	 */
	public void setDriverList(ArrayList<driverList> driverList) {
		this.driverList = driverList;
	}
	
	/**
	 * Non-static inner class that shares its name with the field driverList. Each instance needs
	 * an enclosing MyDriverData.
	 */
	public class driverList {

		private String liftLimit;

		private String quota;

		private String driverUserId;

		private String id;

		private String mobile;

		/**
		 * withdrawFlag is a raw string held per driver, separate from the list-level
		 * canWithdrawFlag; nothing here ties the two together.
		 */
		private String withdrawFlag;

		/**
		 * isOpen and isEdit are booleans that default to false. Their accessors follow the bean
		 * pattern isOpen/setOpen and isEdit/setEdit, so the property names are open and edit.
		 */
		private boolean isOpen;
		
		private boolean isEdit;
		
		private String name;

		/**
		 * @return the isEdit
		 */
		public boolean isEdit() {
			return isEdit;
		}

		/**
		 * @param isEdit the isEdit to set
		 */
		public void setEdit(boolean isEdit) {
			this.isEdit = isEdit;
		}

		/**
		 * @return the isOpen
		 */
		public boolean isOpen() {
			return isOpen;
		}

		/**
		 * @param isOpen the isOpen to set
		 */
		public void setOpen(boolean isOpen) {
			this.isOpen = isOpen;
		}

		/**
		 * @return the driverUserId
		 */
		public String getDriverUserId() {
			return driverUserId;
		}

		/**
		 * @param driverUserId the driverUserId to set
		 */
		public void setDriverUserId(String driverUserId) {
			this.driverUserId = driverUserId;
		}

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
		 * @return the liftLimit
		 */
		public String getLiftLimit() {
			return liftLimit;
		}

		/**
		 * @param liftLimit the liftLimit to set
		 */
		public void setLiftLimit(String liftLimit) {
			this.liftLimit = liftLimit;
		}

		/**
		 * @return the mobile
		 */
		public String getMobile() {
			return mobile;
		}

		/**
		 * @param mobile the mobile to set
		 */
		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @param name the name to set
		 */
		public void setName(String name) {
			this.name = name;
		}

		/**
		 * @return the quota
		 */
		public String getQuota() {
			return quota;
		}

		/**
		 * @param quota the quota to set
		 */
		public void setQuota(String quota) {
			this.quota = quota;
		}

		/**
		 * @return the withdrawFlag
		 */
		public String getWithdrawFlag() {
			return withdrawFlag;
		}

		/**
		 * @param withdrawFlag the withdrawFlag to set
		 */
		public void setWithdrawFlag(String withdrawFlag) {
			this.withdrawFlag = withdrawFlag;
		}

		
		
		
	}

}
