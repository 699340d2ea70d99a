/*
 * Holds one order record for the order list: ids of the neighbouring orders for swiping,
 * addresses, times, distance, prices, a note, assignment text and a list of cargo lines. Most
 * String accessors go through TextUtils.isEmpty, so null and empty both read back as "". The
 * exceptions are status and outPriceType, which are stored and returned as given, and the details
 * list is held by reference. Accessors have no side effects and can be called in any order.
 */
package com.brinevan.logistics.data;

import android.text.TextUtils;

import java.util.List;

public class GetNewestOrderData extends BaseData {

	/**
	 * The setter normalises this field to "" and so does the getter, so getId never returns null,
	 * even when setId was never called.
	 */
	private String id;//调度单id
	private String status;//状态1:新建 2:已签单,确认中 3:已确认成功 4:执行中 5:已完成 6:已结算 7:已取消99:取消
	private String totalCount;//“我的订单”菜单点击后未读提醒消息数量
	/**
	 * When there is no neighbouring order, these two ids read back as "" through their getters
	 * rather than as null.
	 */
	private String nextOrderId;//当前滑动订单的下一个订单id
	private String preOrderId;//当前滑动订单的上一个订单id
	private String startAddress;//始发地
	private String endAddress;//目的地
	private String startTime;//开始时间
	private String endTime;//结束时间
	private String distance;//距离
	private String outPrice;
	private String pertonPrice;
	private String note;//备注
	private String receiveInfo;//指派信息
	/**
	 * setDetails keeps the caller's list reference with no copy or null check. getDetails can
	 * therefore return null, and later changes to the caller's list show up here.
	 */
	private List<details> details;//货物信息
    private String outPriceType;//需要显示的价格类型  ,1:吨位价格 2:优惠单价 3:吨位单用单价
	
	public String getReceiveInfo() {
		// TextUtils.isEmpty is true for both null and a zero-length string. An unset field
		// therefore reads as "" here.
		if (!TextUtils.isEmpty(receiveInfo)) {
			return receiveInfo;
		}
		return "";
	}
	public void setReceiveInfo(String receiveInfo) {
		// setReceiveInfo(null) and setReceiveInfo("") both store "". The getter check only matters
		// if the private field is filled some other way than through the setter.
		if(!TextUtils.isEmpty(receiveInfo)){
			this.receiveInfo = receiveInfo;
		}else{
			this.receiveInfo = "";
		}
	}
    public String getOutPriceType() {
        return outPriceType;
    }
    public void setOutPriceType(String outPriceType) {
        this.outPriceType = outPriceType;
    }
    /**
     * Unlike most fields here, status has no normalisation, so this returns null when it was never
     * set.
     */
    public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	public String getId() {
		if (!TextUtils.isEmpty(id)) {
			return id;
		}
		return "";
	}

	public void setId(String id) {
		if (!TextUtils.isEmpty(id)) {
			this.id = id;
		} else {
			this.id = "";
		}
	}

	public String getTotalCount() {
		if (!TextUtils.isEmpty(totalCount)) {
			return totalCount;
		}
		return "";
	}

	public void setTotalCount(String totalCount) {
		if (!TextUtils.isEmpty(totalCount)) {
			this.totalCount = totalCount;
		} else {
			this.totalCount = "";
		}
	}

	public String getNextOrderId() {
		if (!TextUtils.isEmpty(nextOrderId)) {
			return nextOrderId;
		}
		return "";
	}

	public void setNextOrderId(String nextOrderId) {
		if (!TextUtils.isEmpty(nextOrderId)) {
			this.nextOrderId = nextOrderId;
		} else {
			this.nextOrderId = "";
		}
	}

	public String getPreOrderId() {
		if (!TextUtils.isEmpty(preOrderId)) {
			return preOrderId;
		}
		return "";
	}

	public void setPreOrderId(String preOrderId) {
		if (!TextUtils.isEmpty(preOrderId)) {
			this.preOrderId = preOrderId;
		} else {
			this.preOrderId = "";
		}
	}

	public String getStartAddress() {
		if (!TextUtils.isEmpty(startAddress)) {
			return startAddress;
		}
		return "";
	}

	public void setStartAddress(String startAddress) {
		if (!TextUtils.isEmpty(startAddress)) {
			this.startAddress = startAddress;
		} else {
			this.startAddress = "";
		}
	}

	public String getEndAddress() {
		if (!TextUtils.isEmpty(endAddress)) {
			return endAddress;
		}
		return "";
	}

	public void setEndAddress(String endAddress) {
		if (!TextUtils.isEmpty(endAddress)) {
			this.endAddress = endAddress;
		} else {
			this.endAddress = "";
		}
	}

	public String getStartTime() {
		if (!TextUtils.isEmpty(startTime)) {
			return startTime;
		}
		return "";
	}

	public void setStartTime(String startTime) {
		if (!TextUtils.isEmpty(startTime)) {
			this.startTime = startTime;
		} else {
			this.startTime = "";
		}
	}

	public String getEndTime() {
		if (!TextUtils.isEmpty(endTime)) {
			return endTime;
		}
		return "";
	}

	public void setEndTime(String endTime) {
		if (!TextUtils.isEmpty(endTime)) {
			this.endTime = endTime;
		} else {
			this.endTime = "";
		}
	}

	public String getDistance() {
		if (!TextUtils.isEmpty(distance)) {
			return distance;
		}
		return "";
	}

	public void setDistance(String distance) {
		if (!TextUtils.isEmpty(distance)) {
			this.distance = distance;
		} else {
			this.distance = "";
		}
	}

	public String getOutPrice() {
		if (!TextUtils.isEmpty(outPrice)) {
			return outPrice;
		}
		return "";
	}

	public void setOutPrice(String outPrice) {
		if (!TextUtils.isEmpty(outPrice)) {
			this.outPrice = outPrice;
		} else {
			this.outPrice = "";
		}
	}

	public String getPertonPrice() {
		if (!TextUtils.isEmpty(pertonPrice)) {
			return pertonPrice;
		}
		return "";
	}

	public void setPertonPrice(String pertonPrice) {
		if (!TextUtils.isEmpty(pertonPrice)) {
			this.pertonPrice = pertonPrice;
		} else {
			this.pertonPrice = "";
		}
	}

	public String getNote() {
		if (!TextUtils.isEmpty(note)) {
			return note;
		}
		return "";
	}

	public void setNote(String note) {
		if (!TextUtils.isEmpty(note)) {
			this.note = note;
		} else {
			this.note = "";
		}
	}

	public List<details> getDetails() {
		return details;
	}

	public void setDetails(List<details> details) {
		this.details = details;
	}

	/**
	 * Non-static inner class, so each details instance holds a reference to an enclosing
	 * GetNewestOrderData and can only be created through one. content follows the same
	 * null-or-empty to "" rule as the outer fields.
	 */
	public class details {
		private String content;//货物信息

		public String getContent() {
			if (!TextUtils.isEmpty(content)) {
				return content;
			}
			return "";
		}

		public void setContent(String content) {
			if (!TextUtils.isEmpty(content)) {
				this.content = content;
			} else {
				this.content = "";
			}
		}
	}
}
