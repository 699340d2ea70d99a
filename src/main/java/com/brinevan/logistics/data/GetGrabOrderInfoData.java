/*
 * Holds one grab-order listing as string fields plus two nested lists, one of attentionDriver
 * entries and one of details entries. Most setters turn null or zero-length input into "", and
 * most getters repeat that check, so those getters never return null. The status and
 * autoBiddingFlag fields and the two lists are stored and returned unchanged. restTime behaves
 * differently: its setter ignores empty input and keeps the previous value, and its getter reports
 * "0" while nothing is stored. No setter depends on another, so fields can be filled in any order.
 */
package com.brinevan.logistics.data;

import android.text.TextUtils;

import java.util.List;

/**
 * 获取抢单列表实体类
 */

public class GetGrabOrderInfoData extends BaseData {

	/**
	 * Stored and returned without any emptiness check, so getAutoBiddingFlag returns null until it
	 * is set and returns "" if "" was set.
	 */
	private String autoBiddingFlag;
	
	public String getAutoBiddingFlag() {
		return autoBiddingFlag;
	}

	public void setAutoBiddingFlag(String autoBiddingFlag) {
		this.autoBiddingFlag = autoBiddingFlag;
	}

	/**
	 * The list reference is kept as passed. After setAttentionDriver(null), getAttentionDriver
	 * returns null, and changes made through the returned list change this object's list.
	 */
	private List<attentionDriver> attentionDriver;
	public List<attentionDriver> getAttentionDriver() {
		return attentionDriver;
	}

	public void setAttentionDriver(List<attentionDriver> list) {
		this.attentionDriver = list;
	}

	/**
	 * Non-static inner class, so each instance exists only with an enclosing GetGrabOrderInfoData.
	 * Its setters turn null or zero-length values into "", but its getters return the raw field,
	 * so a field that was never set reads as null rather than "".
	 */
	public class attentionDriver {
		    private String carId;
		    private String vehicleId;
		    private String driverName;
		    private String driverId;
			public String getCarId() {
				return carId;
			}
			/**
			 * For example, setCarId(null) and setCarId("") both store "". setCarId(" ") keeps the
			 * single space, because TextUtils.isEmpty checks only for null or zero length.
			 */
			public void setCarId(String carId) {

				if (!TextUtils.isEmpty(carId)) {
					this.carId = carId;
				} else {
					this.carId = "";
				}
			}
			public String getVehicleId() {
				return vehicleId;
			}
			public void setVehicleId(String vehicleId) {
				if (!TextUtils.isEmpty(vehicleId)) {
					this.vehicleId = vehicleId;
				} else {
					this.vehicleId = "";
				}
			}
			public String getDriverName() {
				return driverName;
			}
			public void setDriverName(String driverName) {
				if (!TextUtils.isEmpty(driverName)) {
					this.driverName = driverName;
				} else {
					this.driverName = "";
				}
			}
			public String getDriverId() {
				return driverId;
			}
			public void setDriverId(String driverId) {
				if (!TextUtils.isEmpty(driverId)) {
					this.driverId = driverId;
				} else {
					this.driverId = "";
				}
			}
		    
	}
	
	
	
	   private String tradePrice;
		public String getTradePrice() {
			// The getter repeats the emptiness check, so a price that never passed through the
			// setter still reads as "" instead of null.
			return !TextUtils.isEmpty(tradePrice) ? tradePrice : "";
		}
		public void setTradePrice(String tradePrice) {
			if (!TextUtils.isEmpty(tradePrice)) {
				this.tradePrice = tradePrice;
			} else {
				this.tradePrice = "";
			}
		}
		
	   private String tradeType;
		public String getTradeType() {
			return !TextUtils.isEmpty(tradeType) ? tradeType : "";
		}
		public void setTradeType(String tradeType) {
			if (!TextUtils.isEmpty(tradeType)) {
				this.tradeType = tradeType;
			} else {
				this.tradeType = "";
			}
		}
	
		/**
		 * 剩余时间
		 */
		private String restTime;
		/**
		 * Falls back to "0" rather than "", so a rest time that was never set reads as a zero
		 * value.
		 */
		public String getRestTime() {
			return !TextUtils.isEmpty(restTime) ? restTime : "0";
		}
		/**
		 * Unlike the other setters, this one ignores null or empty input. After setRestTime("30")
		 * and then setRestTime(""), getRestTime still returns "30".
		 */
		public void setRestTime(String restTime) {
			if (!TextUtils.isEmpty(restTime)) {
				this.restTime = restTime;
			}
		}
		
		/**
		 * 收货方
		 */
		private String receiveInfo;
		public String getReceiveInfo() {
			return !TextUtils.isEmpty(receiveInfo) ? receiveInfo : "";
		}
		public void setReceiveInfo(String receiveInfo) {
			if (!TextUtils.isEmpty(receiveInfo)) {
				this.receiveInfo = receiveInfo;
			} else {
				this.receiveInfo = "";
			}
		}
		
	 /**
	  *悬赏类型， 0:一老板内,1：所有
	  */
	  private String outPriceType;
	//获取outPriceType成员变量的值
	public String getOutPriceType()
	{
		// Only null and "" are mapped to "". Any other text, including values outside those named
		// in the field comment, is returned as stored.
		return !TextUtils.isEmpty(outPriceType) ? outPriceType : "";
	}
	//设置outPriceType成员变量的值
	public void setOutPriceType(String outPriceType) 
	{
		if (!TextUtils.isEmpty(outPriceType)) 
		{
			this.outPriceType = outPriceType;
		} else 
		{
			this.outPriceType = "";
		}
	}
	
	/**
	 * 是否已抢单
	 */
	private String status;
	//获取status成员变量的值
	public String getStatus() {
		// No emptiness check here, so getStatus returns null until setStatus is called, and it
		// returns whatever setStatus stored, null included.
		return status;
	}
	//设置status成员变量的值
	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * 起始地
	 */
	private String startAddress;
	//获取startAddress成员变量的值
	public String getStartAddress() {
		return !TextUtils.isEmpty(startAddress) ? startAddress : "";
	}
	//设置startAddress成员变量的值
	public void setStartAddress(String startAddress) {
		if (!TextUtils.isEmpty(startAddress)) {
			this.startAddress = startAddress;
		} else {
			this.startAddress = "";
		}
	}

	/**
	 * 到达地
	 */
	private String endAddress;
	public String getEndAddress() {
		return !TextUtils.isEmpty(endAddress) ? endAddress : "";
	}
	public void setEndAddress(String endAddress) {
		if (!TextUtils.isEmpty(endAddress)) {
			this.endAddress = endAddress;
		} else {
			this.endAddress = "";
		}
	}

	/**
	 * 运费
	 */
	private String outPrice;
	public String getOutPrice() {
		return !TextUtils.isEmpty(outPrice) ? outPrice : "";
	}
	public void setOutPrice(String outPrice) {
		if (!TextUtils.isEmpty(outPrice)) {
			this.outPrice = outPrice;
		} else {
			this.outPrice = "";
		}
	}

	/**
	 * 货物详情列表
	 */
	private List<details> details;
	/**
	 * Returns the stored reference, which is null until setDetails is called. Entries are details
	 * inner-class instances tied to an enclosing GetGrabOrderInfoData.
	 */
	public List<details> getDetails() {
		return details;
	}
	public void setDetails(List<details> details) {
		this.details = details;
	}
	
	/**
	 * 货物详情实体类
	 */
	public class details {
		/**
		 * 货物详情
		 */
		private String content;
		/**
		 * content is checked both on write and on read, so an entry built without calling
		 * setContent still yields "".
		 */
		public String getContent() {
			return !TextUtils.isEmpty(content) ? content : "";
		}
		public void setContent(String content) {
			if (!TextUtils.isEmpty(content)) {
				this.content = content;
			} else {
				this.content = "";
			}
		}
	}

	/**
	 * 抢单id
	 */
	private String id;
	public String getId() {
		return !TextUtils.isEmpty(id) ? id : "";
	}
	public void setId(String id) {
		// As with most setters here, null input becomes "", so after any call to setId the field
		// is never null.
		if (!TextUtils.isEmpty(id)) {
			this.id = id;
		} else {
			this.id = "";
		}
	}

	/**
	 * 开始时间
	 */
	private String startTime;
	public String getStartTime() {
		return !TextUtils.isEmpty(startTime) ? startTime : "";
	}
	public void setStartTime(String startTime) {
		if (!TextUtils.isEmpty(startTime)) {
			this.startTime = startTime;
		} else {
			this.startTime = "";
		}
	}

	/**
	 * 结束时间
	 */
	private String endTime;
	public String getEndTime() {
		return !TextUtils.isEmpty(endTime) ? endTime : "";
	}
	public void setEndTime(String endTime) {
		if (!TextUtils.isEmpty(endTime)) {
			this.endTime = endTime;
		} else {
			this.endTime = "";
		}
	}

	/**
	 * 运输距离
	 */
	private String distance;
	public String getDistance() {
		// Stored as text with no unit or number parsing. A value such as "12.5" is returned
		// exactly as given.
		return !TextUtils.isEmpty(distance) ? distance : "";
	}
	public void setDistance(String distance) {
		if (!TextUtils.isEmpty(distance)) {
			this.distance = distance;
		} else {
			this.distance = "";
		}
	}

	/**
	 * 每吨运费
	 */
	private String pertonPrice;
	public String getPertonPrice() {
		// The per-ton price and outPrice are separate strings, and nothing here derives one from
		// the other.
		return !TextUtils.isEmpty(pertonPrice) ? pertonPrice : "";
	}
	public void setPertonPrice(String pertonPrice) {
		if (!TextUtils.isEmpty(pertonPrice)) {
			this.pertonPrice = pertonPrice;
		} else {
			this.pertonPrice = "";
		}
	}

	/**
	 * 备注
	 */
	private String note;
	public String getNote() {
		return !TextUtils.isEmpty(note) ? note : "";
	}
	public void setNote(String note) {
		if (!TextUtils.isEmpty(note)) {
			this.note = note;
		} else {
			this.note = "";
		}
	}

}
