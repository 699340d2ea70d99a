package com.brinevan.logistics.data;

/**
 * Plain holder for a user's name, car number and four image references. Nothing is normalized:
 * every getter returns null until its setter runs, and setters store null or empty text as given,
 * unlike the empty-to-default setters in LoginResponseData.
 */
public class IdentificationData extends BaseData {
	private String userName;
	private String carNumber;	
	private String travelLicenseImg;
	private String drivingLicenseImg;
	private String positiveIDCardImg;
	private String sideIDCardImg;
	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}
	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * @return the carNumber
	 */
	public String getCarNumber() {
		return carNumber;
	}
	/**
	 * @param carNumber the carNumber to set
	 */
	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}
	/**
	 * @return the travelLicenseImg
	 */
	public String getTravelLicenseImg() {
		return travelLicenseImg;
	}
	/**
	 * @param travelLicenseImg the travelLicenseImg to set
	 */
	public void setTravelLicenseImg(String travelLicenseImg) {
		this.travelLicenseImg = travelLicenseImg;
	}
	/**
	 * @return the drivingLicenseImg
	 */
	public String getDrivingLicenseImg() {
		return drivingLicenseImg;
	}
	/**
	 * @param drivingLicenseImg the drivingLicenseImg to set
	 */
	public void setDrivingLicenseImg(String drivingLicenseImg) {
		this.drivingLicenseImg = drivingLicenseImg;
	}
	/**
	 * @return the positiveIDCardImg
	 */
	public String getPositiveIDCardImg() {
		return positiveIDCardImg;
	}
	/**
	 * @param positiveIDCardImg the positiveIDCardImg to set
	 */
	public void setPositiveIDCardImg(String positiveIDCardImg) {
		this.positiveIDCardImg = positiveIDCardImg;
	}
	/**
	 * @return the sideIDCardImg
	 */
	public String getSideIDCardImg() {
		return sideIDCardImg;
	}
	/**
	 * @param sideIDCardImg the sideIDCardImg to set
	 */
	public void setSideIDCardImg(String sideIDCardImg) {
		this.sideIDCardImg = sideIDCardImg;
	}
	
	
}
