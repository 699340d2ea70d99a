/*
 * Holds the figures for the "my" page as strings. Most fields are stored and returned unchanged,
 * so they read as null until set. Only carNum, totalPrice and score turn null or zero-length
 * values into "", and they do so in both getter and setter. Those three setters are declared at
 * the end of the class, apart from their getters.
 */
package com.brinevan.logistics.data;

import android.text.TextUtils;

/**
 * 获取首页--我的页面的信息实体类
 */

public class GetMyInfoData extends BaseData {
	/**
	 * 客户端流量是否打开
	 */
	private String customerStatus;
	/**
	 * This field, like the others without a TextUtils check, returns null for anything never set.
	 */
	public String getCustomerStatus()
	{
		return customerStatus;
	}
	public void setCustomerStatus(String customerStatus)
	{
		this.customerStatus = customerStatus;
	}

	/**
	 * 收益
	 */
	private String profit;
	public String getProfit()
	{
		return profit;
	}
	public void setProfit(String profit)
	{
		this.profit = profit;
	}
	
	/**
	 * 二手车
	 */
	private String second;
	public String getSecond()
	{
		return second;
	}
	public void setSecond(String second)
	{
		this.second = second;
	}
	
	/**
	 * Stored as raw text; the flag's values are not interpreted in this class.
	 */
	private String transportFlag;
	public String getTransportFlag()
	{
		return transportFlag;
	}
	public void setTransportFlag(String transportFlag)
	{
		this.transportFlag = transportFlag;
	}
	
	private String secondDesc;
	public String getSecondDesc()
	{
		return secondDesc;
	}
	public void setSecondDesc(String secondDesc)
	{
		this.secondDesc = secondDesc;
	}
	
	
	/**
	 * 接单时的车辆id
	 */
	private String carId;
	public String getCarId()
	{
		return carId;
	}

	public void setCarId(String carId)
	{
		this.carId = carId;
	}
	
	/**
	 * 车牌号
	 */
	private String number;
	public String getNumber()
	{
		return number;
	}

	public void setNumber(String number)
	{
		this.number = number;
	}
	
	/**
	 * 活跃状态
	 */
	private String status;
	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}
	
	/**
	 * 总车辆
	 */
	private String carNum;

	/**
	 * Returns "" for null or zero-length values, so a carNum that was never set reads as empty
	 * rather than null. setCarNum further down applies the same rule on write.
	 */
	public String getCarNum() {
		return TextUtils.isEmpty(carNum) ? "" : carNum;
	}

	/**
	 * 总运费
	 */
	private String totalPrice;

	public String getTotalPrice() {
		return TextUtils.isEmpty(totalPrice) ? "" : totalPrice;
	}

	/**
	 * 用户分数
	 */
	private String score;

	public String getScore() {
		return TextUtils.isEmpty(score) ? "" : score;
	}
	
	
	private String loginUserType;
	public String getLoginUserType() {
		return loginUserType;
	}

	public void setLoginUserType(String loginUserType) {
		this.loginUserType = loginUserType;
	}
	
	private String noSeeCount;
	public String getNoSeeCount() {
		return noSeeCount;
	}

	public void setNoSeeCount(String noSeeCount) {
		this.noSeeCount = noSeeCount;
	}

	private String withdrawFlag;

	public String getWithdrawFlag() {
		return withdrawFlag;
	}

	public void setWithdrawFlag(String withdrawFlag) {
		this.withdrawFlag = withdrawFlag;
	}

	/**
	 * Paired with getCarNum above. For example, setCarNum(null) stores "", and getCarNum then
	 * returns "".
	 */
	public void setCarNum(String carNum) {
		if (!TextUtils.isEmpty(carNum)) {
			this.carNum = carNum;
		} else {
			this.carNum = "";
		}
	}

	public void setTotalPrice(String totalPrice) {
		if (!TextUtils.isEmpty(totalPrice)) {
			this.totalPrice = totalPrice;
		} else {
			this.totalPrice = "";
		}
	}

	/**
	 * score stays text, so "4.5" is stored exactly as given, with no rounding or range check.
	 */
	public void setScore(String score) {
		if (!TextUtils.isEmpty(score)) {
			this.score = score;
		} else {
			this.score = "";
		}
	}
}
