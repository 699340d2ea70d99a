/*
 * Holds the full detail of one transport order: ids, status, route addresses and coordinates,
 * times with and without year, prices, tax and insurance figures, ratings, upload flags and a
 * hoist-fee record. It also carries nested lists of cars, cargo lines, uploaded files and display
 * text blocks. It implements Serializable, and all five nested classes are non-static inner
 * classes that also implement Serializable, so each one serialises along with a reference to its
 * enclosing order. Some getters turn null or empty into "", and only some of their setters do the
 * same on write. The remaining accessors store and return values unchanged, and none have side
 * effects, so call order does not matter.
 */
package com.brinevan.logistics.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTranOrderInfoData extends BaseData implements Serializable{

	/**
	 * Fixed stream version for Java serialization. Changing it makes previously serialised
	 * instances fail to read back with InvalidClassException.
	 */
	private static final long serialVersionUID = 5688689401473374542L;
	private String qdStartWorkTime;
	private String qdEndWorkTime;
	private String zdStartWorkTime;
	private String zdEndWorkTime;
	private String priceAdd05;
	/**
	 * wayBillId and id are separate identifiers. Only id is normalised to "" by its accessors;
	 * wayBillId is returned as stored and may be null.
	 */
	private String wayBillId;//运单id
	private String id;//调度单id
	private String status;//状态1:新建 2:已签单,确认中 3:已确认成功 4:执行中 5:已完成 99:取消
	private String startAddress;//始发地
	private String endAddress;//目的地
	private String startTime;//开始时间
	private String endTime;//结束时间
	private String distance;//距离
	private String outPrice;
	private String pertonPrice;
	private String note;//备注
	private String loadWeight;//装货重量
	private String receiveInfo;// 指派信息
	/**
	 * Coordinates are kept as the Strings received. Nothing here parses or range-checks them, so
	 * whoever converts them must handle empty or non-numeric text.
	 */
	private String startLng;//起点地址经度
	private String startLat;//起点地址纬度
	private String endLng;//终点地址经度
	private String endLat;//终点地址纬度
	/**
	 * Neither upload flag gets a default, so an unset flag reads as null rather than any other
	 * value.
	 */
	private String thShowFlag;//如何为1 则显示退货上传附件
	private String fdShowFlag;//如何为1 则显示发货上传附件
    private String outPriceType;//需要显示的价格类型  ,1:吨位价格 2:优惠单价 3:吨位单用单价
	private String driverLng;//司机地址经度
	/**
	 * The accessors for this field are getDirverLat and setDirverLat, following the field's own
	 * spelling rather than driverLng's.
	 */
	private String dirverLat;//司机地址纬度
	private String qualityScores;//质量评分
	private String timeScore;//及时性评分
	private String scoreRemark;//评分评论
	/**
	 * The setters store these two prices unchanged, but the getters return "" for null or empty.
	 * The field may hold null while getApplyOtherPrice and getConfirmOtherPrice never return it.
	 */
	private String applyOtherPrice;// 承运申请费用
	private String confirmOtherPrice;// 承运确认费用
	private String insuranceDistance;//保险限制距离
	/**
	 * Year-less times are separate fields, not derived here from startTime or endTime, and they
	 * have no null handling.
	 */
	private String startTimeNoYear;
	private String endTimeNoYear;
	/**
	 * Both lists are stored and returned by reference with no copy or null check, so code
	 * iterating them must allow for null when they were never set.
	 */
	private List<Cars> cars;//车辆信息
	private List<Details> details;//货信息
	private String ddMobile;//订单发布者联系人
	private String delivery;//回单状态,1.终端上传  2.近端上传
	private String statusNew;
	private String resultNetWeight;
	private String transType;
    /**
     * The four insurance values are plain Strings with pass-through accessors. No arithmetic is
     * done on feeRate, insuranceLimit or insuranceFee in this class.
     */
    private String needInsurance;//保险是否勾选
    private String insuranceLimit;//保险限额
    private String insuranceFee;//保险费
    private String feeRate;//保险扣费比例
	/**
	 * truePrice, taxRate and taxPrice are independent fields; this class does not compute taxPrice
	 * from the other two.
	 */
	private String truePrice;
	private String taxRate;
	private String taxPrice;
	private String weight;
	private String productTypeName;
	private String carStatusNameNow;//司机当前推荐车牌状态
	private String myUrl;//末端url
    /**
     * Created when the order is constructed, so getHoistFeePay returns a non-null record until
     * setHoistFeePay(null) is called. As an inner-class instance it keeps a reference back to this
     * order.
     */
    private HoistFeePay hoistFeePay = new HoistFeePay();//起重费关联实体类
	/**
	 * Declared as ArrayList rather than List, so setFdFileList and setDynamicContent accept only
	 * ArrayList instances.
	 */
	private ArrayList<fdFileList> fdFileList;
	private String isLosing;
	private ArrayList<DynamicContent> dynamicContent;


	public String getIsLosing() {
		return isLosing;
	}

	public void setIsLosing(String isLosing) {
		this.isLosing = isLosing;
	}

	public ArrayList<fdFileList> getFdFileList() {
		return fdFileList;
	}

	public void setFdFileList(ArrayList<fdFileList> fdFileList) {
		this.fdFileList = fdFileList;
	}

	public String getMyUrl() {
		return myUrl;
	}

	public void setMyUrl(String myUrl) {
		this.myUrl = myUrl;
	}

	public String getCarStatusNameNow() {
		return carStatusNameNow;
	}

	public void setCarStatusNameNow(String carStatusNameNow) {
		this.carStatusNameNow = carStatusNameNow;
	}

	public String getProductTypeName() {
		return productTypeName;
	}

	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

    public String getStartTimeNoYear() {
        return startTimeNoYear;
    }

    public void setStartTimeNoYear(String startTimeNoYear) {
        this.startTimeNoYear = startTimeNoYear;
    }

    public String getEndTimeNoYear() {
        return endTimeNoYear;
    }

    public void setEndTimeNoYear(String endTimeNoYear) {
        this.endTimeNoYear = endTimeNoYear;
    }

	/**
	 * This is an ordinary instance field despite being declared between methods. It has a plain
	 * getter and setter and no null handling.
	 */
	private  String content;
	
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTruePrice() {
        return truePrice;
    }

    public void setTruePrice(String truePrice) {
        this.truePrice = truePrice;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(String taxPrice) {
        this.taxPrice = taxPrice;
    }

    /**
     * Static accessor that returns the serialization constant; it does not depend on any instance
     * state.
     */
    public static long getSerialversionuid() {
		return serialVersionUID;
	}

    /**
     * setDdMobile and setLoadWeight sit apart from their getters further down. Both store the
     * argument unchanged.
     */
    public void setDdMobile(String ddMobile) {
        this.ddMobile = ddMobile;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getResultNetWeight() {
        return resultNetWeight;
    }

    public void setResultNetWeight(String resultNetWeight) {
        this.resultNetWeight = resultNetWeight;
    }

    public String getStatusNew() {
        return statusNew;
    }

    public void setStatusNew(String statusNew) {
        this.statusNew = statusNew;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getInsuranceDistance() {
        return insuranceDistance;
    }

    public void setInsuranceDistance(String insuranceDistance) {
        this.insuranceDistance = insuranceDistance;
    }

	/**
	 * The four qd and zd work-time Strings are independent, and nothing checks that a start time
	 * comes before its end time.
	 */
	public String getQdEndWorkTime() {
		return qdEndWorkTime;
	}

	public void setQdEndWorkTime(String qdEndWorkTime) {
		this.qdEndWorkTime = qdEndWorkTime;
	}

	public String getQdStartWorkTime() {
		return qdStartWorkTime;
	}

	public void setQdStartWorkTime(String qdStartWorkTime) {
		this.qdStartWorkTime = qdStartWorkTime;
	}

	public String getZdEndWorkTime() {
		return zdEndWorkTime;
	}

	public void setZdEndWorkTime(String zdEndWorkTime) {
		this.zdEndWorkTime = zdEndWorkTime;
	}

	public String getZdStartWorkTime() {
		return zdStartWorkTime;
	}

	public void setZdStartWorkTime(String zdStartWorkTime) {
		this.zdStartWorkTime = zdStartWorkTime;
	}

	public String getPriceAdd05() {
		return priceAdd05;
	}

	public void setPriceAdd05(String priceAdd05) {
		this.priceAdd05 = priceAdd05;
	}

	public String getNeedInsurance() {
        return needInsurance;
    }

    public void setNeedInsurance(String needInsurance) {
        this.needInsurance = needInsurance;
    }

    public String getInsuranceLimit() {
        return insuranceLimit;
    }

    public void setInsuranceLimit(String insuranceLimit) {
        this.insuranceLimit = insuranceLimit;
    }

    public String getInsuranceFee() {
        return insuranceFee;
    }

    public void setInsuranceFee(String insuranceFee) {
        this.insuranceFee = insuranceFee;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public String getWayBillId() {
        return wayBillId;
    }

    public void setWayBillId(String wayBillId) {
        this.wayBillId = wayBillId;
    }

    public String getDdMobile() {
        return ddMobile;
    }

	public String getTimeScore() {
		return timeScore;
	}

	public void setTimeScore(String timeScore) {
		this.timeScore = timeScore;
	}

	public String getQualityScores() {
		return qualityScores;
	}

	public void setQualityScores(String qualityScores) {
		this.qualityScores = qualityScores;
	}

	public String getScoreRemark() {
		return scoreRemark;
	}

	public void setScoreRemark(String scoreRemark) {
		this.scoreRemark = scoreRemark;
	}

	public String getThShowFlag() {
		return thShowFlag;
	}

	public void setThShowFlag(String thShowFlag) {
		this.thShowFlag = thShowFlag;
	}

	public String getFdShowFlag() {
		return fdShowFlag;
	}

	public void setFdShowFlag(String fdShowFlag) {
		this.fdShowFlag = fdShowFlag;
	}

	public String getStartLng() {
		return startLng;
	}

	public void setStartLng(String startLng) {
		this.startLng = startLng;
	}

	public String getStartLat() {
		return startLat;
	}

	public void setStartLat(String startLat) {
		this.startLat = startLat;
	}

	public String getEndLng() {
		return endLng;
	}

	public void setEndLng(String endLng) {
		this.endLng = endLng;
	}

	public String getEndLat() {
		return endLat;
	}

	public void setEndLat(String endLat) {
		this.endLat = endLat;
	}

	public String getDriverLng() {
		return driverLng;
	}

	public void setDriverLng(String driverLng) {
		this.driverLng = driverLng;
	}

	public String getDirverLat() {
		return dirverLat;
	}

	public void setDirverLat(String dirverLat) {
		this.dirverLat = dirverLat;
	}

	public String getLoadWeight() {
        return loadWeight;
    }

    /**
     * The getter returns "" for null or empty, but setReceiveInfo stores its argument as given.
     * Only reads through the getter are guaranteed non-null.
     */
    public String getReceiveInfo() {
		if (!TextUtils.isEmpty(receiveInfo)) {
			return receiveInfo;
		}
		return "";
	}

	public void setReceiveInfo(String receiveInfo) {
		this.receiveInfo = receiveInfo;
	}
	public String getApplyOtherPrice() {
		if (!TextUtils.isEmpty(applyOtherPrice)) {
			return applyOtherPrice;
		}
		return "";
	}

	public void setApplyOtherPrice(String applyOtherPrice) {
		this.applyOtherPrice = applyOtherPrice;
	}

	public String getConfirmOtherPrice() {
		if (!TextUtils.isEmpty(confirmOtherPrice)) {
			return confirmOtherPrice;
		}
		return "";
	}

	public void setConfirmOtherPrice(String confirmOtherPrice) {
		this.confirmOtherPrice = confirmOtherPrice;
	}

	public List<Details> getDetails() {
		return details;
	}

	public void setDetails(List<Details> details) {
		this.details = details;
	}

	public List<Cars> getCars() {
		return cars;
	}

	public void setCars(List<Cars> cars) {
		this.cars = cars;
	}
	/**
	 * From here on, the getters for id, addresses, times, distance, status, prices and note return
	 * "" when the field is null or empty. The setters below store "" for null or empty input. For
	 * example, setStatus(null) followed by getStatus() yields "".
	 */
	public String getId() {
		if (!TextUtils.isEmpty(id)) {
			return id;
		}
		return "";
	}

	public String getStartAddress() {
		if (!TextUtils.isEmpty(startAddress)) {
			return startAddress;
		}
		return "";
	}

	public String getEndAddress() {
		if (!TextUtils.isEmpty(endAddress)) {
			return endAddress;
		}
		return "";
	}

	public String getStartTime() {
		if (!TextUtils.isEmpty(startTime)) {
			return startTime;
		}
		return "";
	}

	public String getEndTime() {
		if (!TextUtils.isEmpty(endTime)) {
			return endTime;
		}
		return "";
	}

	public String getDistance() {
		if (!TextUtils.isEmpty(distance)) {
			return distance;
		}
		return "";
	}

	/**
	 * Because status is normalised, getStatus().equals(...) cannot throw NullPointerException.
	 * statusNew and delivery get no such handling and may return null.
	 */
	public String getStatus() {
		if (!TextUtils.isEmpty(status)) {
			return status;
		}
		return "";
	}

	public String getOutPrice() {
		if (!TextUtils.isEmpty(outPrice)) {
			return outPrice;
		}
		return "";
	}

	public String getPertonPrice() {
		if (!TextUtils.isEmpty(pertonPrice)) {
			return pertonPrice;
		}
		return "";
	}

	public String getNote() {
		if (!TextUtils.isEmpty(note)) {
			return note;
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

	public void setStartAddress(String startAddress) {
		if (!TextUtils.isEmpty(startAddress)) {
			this.startAddress = startAddress;
		} else {
			this.startAddress = "";
		}
	}

	public void setEndAddress(String endAddress) {
		if (!TextUtils.isEmpty(endAddress)) {
			this.endAddress = endAddress;
		} else {
			this.endAddress = "";
		}
	}

	public void setStartTime(String startTime) {
		if (!TextUtils.isEmpty(startTime)) {
			this.startTime = startTime;
		} else {
			this.startTime = "";
		}
	}

	public void setEndTime(String endTime) {
		if (!TextUtils.isEmpty(endTime)) {
			this.endTime = endTime;
		} else {
			this.endTime = "";
		}
	}

	public void setDistance(String distance) {
		if (!TextUtils.isEmpty(distance)) {
			this.distance = distance;
		} else {
			this.distance = "";
		}
	}

	public void setStatus(String status) {
		if (!TextUtils.isEmpty(status)) {
			this.status = status;
		} else {
			this.status = "";
		}
	}

	public void setOutPrice(String outPrice) {
		if (!TextUtils.isEmpty(outPrice)) {
			this.outPrice = outPrice;
		} else {
			this.outPrice = "";
		}
	}

	public void setPertonPrice(String pertonPrice) {
		if (!TextUtils.isEmpty(pertonPrice)) {
			this.pertonPrice = pertonPrice;
		} else {
			this.pertonPrice = "";
		}
	}

	public void setNote(String note) {
		if (!TextUtils.isEmpty(note)) {
			this.note = note;
		} else {
			this.note = "";
		}
	}

    /**
     * outPriceType applies the null-or-empty to "" rule on both read and write.
     */
    public String getOutPriceType() {
        if (!TextUtils.isEmpty(outPriceType)) {
            return outPriceType;
        }
        return "";
    }
    public void setOutPriceType(String outPriceType) {
        if(!TextUtils.isEmpty(outPriceType)){
            this.outPriceType = outPriceType;
        }else{
            this.outPriceType = "";
        }
    }

    public HoistFeePay getHoistFeePay() {
        return hoistFeePay;
    }

    /**
     * Replaces the record created at construction. Passing null makes getHoistFeePay return null
     * from then on.
     */
    public void setHoistFeePay(HoistFeePay hoistFeePay) {
        this.hoistFeePay = hoistFeePay;
    }

	/**
	 * Inner class for one car on the order. Every getter returns "" for null or empty. All setters
	 * except setAddOtherPrice also store "" for null or empty input, so addOtherPrice can hold
	 * null while its getter hides it.
	 */
	public class Cars implements Serializable{
		/**
		 * The car's own serialization version, separate from the enclosing class's constant.
		 */
		private static final long serialVersionUID = -6580229200313795496L;
		private String id;//id
		private String number;//车牌
		private String name;//司机名字
		private String mobile;//电话
		private String addOtherPrice;// 追加费用

		private String carStatus;
		
		public String getAddOtherPrice() {
			if (!TextUtils.isEmpty(addOtherPrice)) {
				return addOtherPrice;
			}
			return "";
		}

		public void setAddOtherPrice(String addOtherPrice) {
			this.addOtherPrice = addOtherPrice;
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

		public String getNumber() {
			if (!TextUtils.isEmpty(number)) {
				return number;
			}
			return "";
		}

		public void setNumber(String number) {
			if (!TextUtils.isEmpty(number)) {
				this.number = number;
			} else {
				this.number = "";
			}
		}

		public String getName() {
			if (!TextUtils.isEmpty(name)) {
				return name;
			}
			return "";
		}

		public void setName(String name) {
			if (!TextUtils.isEmpty(name)) {
				this.name = name;
			} else {
				this.name = "";
			}
		}

		public String getMobile() {
			if (!TextUtils.isEmpty(mobile)) {
				return mobile;
			}
			return "";
		}

		public void setMobile(String mobile) {
			if (!TextUtils.isEmpty(mobile)) {
				this.mobile = mobile;
			} else {
				this.mobile = "";
			}
		}
		
		public String getCarStatus() {
			if (!TextUtils.isEmpty(carStatus)) {
				return carStatus;
			}
			return "";
		}

		public void setCarStatus(String carStatus) {
			if (!TextUtils.isEmpty(carStatus)) {
				this.carStatus = carStatus;
			} else {
				this.carStatus = "";
			}
		}
	}

	/**
	 * Cargo line held in the details list. Its content accessors turn null or empty into "" on
	 * both read and write.
	 */
	public class Details implements Serializable{
		private static final long serialVersionUID = -8277430070550601180L;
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

    /**
     * 起重费关联实体类
     */
    public class HoistFeePay implements Serializable{
        /**
         * All hoist-fee values are plain Strings with pass-through accessors, so each reads as
         * null until set. This weight is separate from the outer order's weight field.
         */
        private String minWeight;
        private String maxWeight;
        private String support;
        private String rate;
        private String weight;
        private String busi_id;

        public String getMinWeight() {
            return minWeight;
        }

        public void setMinWeight(String minWeight) {
            this.minWeight = minWeight;
        }

        public String getMaxWeight() {
            return maxWeight;
        }

        public void setMaxWeight(String maxWeight) {
            this.maxWeight = maxWeight;
        }

        public String getSupport() {
            return support;
        }

        public void setSupport(String support) {
            this.support = support;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getBusi_id() {
            return busi_id;
        }

        public void setBusi_id(String busi_id) {
            this.busi_id = busi_id;
        }
    }

	/**
	 * Uploaded file entry holding an id and a file path. Both accessors return the values as
	 * stored, including null.
	 */
	public class fdFileList implements Serializable{
		private String id;
		private String filepath;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}


		public String getFilepath() {
			return filepath;
		}

		public void setFilepath(String filepath) {
			this.filepath = filepath;
		}
	}

	/**
	 * Inner class for one titled, coloured text block. Its getters test only for null, mapping
	 * null to "" and returning any other value, including "", unchanged, so callers always get a
	 * non-null String.
	 */
	public class DynamicContent implements Serializable{
		private String textTitle;
		private String textColor;
		private String textContent;

		public String getTextTitle() {
			if (textTitle == null){
				return "";
			}else {
				return textTitle;
			}
		}

		/**
		 * The setters store their argument as given, including null; the null-to-"" step happens
		 * only on read.
		 */
		public void setTextTitle(String textTitle) {
			this.textTitle = textTitle;
		}

		public String getTextColor() {
			if (textColor == null){
				return "";
			}else {
				return textColor;
			}
		}

		public void setTextColor(String textColor) {
			this.textColor = textColor;
		}

		public String getTextContent() {
			if (textContent == null){
				return "";
			}else {
				return textContent;
			}
		}

		public void setTextContent(String textContent) {
			this.textContent = textContent;
		}
	}

	/**
	 * Returns the list as set, or null when it was never set. Items in the list never return null
	 * from their getters.
	 */
	public ArrayList<DynamicContent> getDynamicContent() {
		return dynamicContent;
	}

	public void setDynamicContent(ArrayList<DynamicContent> dynamicContent) {
		this.dynamicContent = dynamicContent;
	}
}
