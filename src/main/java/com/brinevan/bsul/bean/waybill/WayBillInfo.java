/*
 * Holds one record of task, consignment, route, goods, pricing, driver and gate data as a flat set
 * of private fields. Each field is read and written only through its own getter and setter, with
 * no validation, conversion or derived values. Identifiers and all date and time values are kept
 * as strings. Codes, counts and statuses are split between primitive int fields, which read 0 when
 * never set, and boxed Integer or Long fields, which read null. The record points to a list of
 * gate appointment entries, a list of gate records and a task-group summary; for Java
 * serialization to succeed, the objects in those references must themselves be serializable.
 */
package com.brinevan.bsul.bean.waybill;

import com.brinevan.bsul.bean.gate.GateInfo;
import com.brinevan.bsul.bean.taskgroup.SimpleTaskGroupInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without an explicit serialVersionUID, so the runtime computes the stream
 * version from the class's shape. Adding, removing or retyping a field changes that value, and
 * instances serialized before the change then fail to deserialize.
 */
public class WayBillInfo implements Serializable{

	/**
	 * taskId and entrustmentFormId are plain strings with no null, blank or format check anywhere
	 * in this class. A record can therefore exist with neither one set, and callers must check
	 * before using them as lookup keys.
	 */
	private String taskId;
	private String entrustmentFormId;
    /**
     * executorType is a primitive int, so an instance that was never given a value reports 0.
     * Callers cannot tell "unset" apart from an explicit 0 here, unlike the boxed taskStatus two
     * lines down.
     */
    private int executorType;
    private String executorId;
    /**
     * taskStatus is boxed and starts as null. Unboxing it into an int, for example in a switch or
     * an == comparison with an int literal, throws NullPointerException when no status was set.
     */
    private Integer taskStatus;
    private String taskNo;
    /**
     * Time and date values such as this one, loadingDate, expectedApproachTime, taskCreateTime and
     * taskEndTime are stored as raw strings. No format is fixed or checked here, so sorting,
     * comparing or parsing them depends entirely on what the writer supplied.
     */
    private String loadingTime;
    private String entrustmentFormNo;
    private String clientId;
    /**
     * contractIdType is an int that defaults to 0 and is stored apart from contractId and
     * contractNo. The class does not link the three fields, so setting one never changes or clears
     * the others.
     */
    private int contractIdType;
    private String contractId;
    private String contractNo;
    private String loadingContact;
    private String loadingPhone;
    /**
     * Each location is kept twice, as a numeric code and a matching name for each level (Prov,
     * City, Dist). Each pair is two independent fields, so updating a code leaves its name
     * unchanged and vice versa; an unset code reads 0 and an unset name reads null.
     */
    private int loadingProvCode;
    private String loadingProvName;
    private int loadingCityCode;
    private String loadingCityName;
    private int loadingDistCode;
    private String loadingDistName;
    private String loadingDetailAdr;
    /**
     * The unloading block mirrors the loading block field for field, with the same defaults of 0
     * for codes and null for strings, and no check that the two endpoints differ.
     */
    private String unloadingContact;
    private String unloadingPhone;
    private int unloadingProvCode;
    private String unloadingProvName;
    private int unloadingCityCode;
    private String unloadingCityName;
    private int unloadingDistCode;
    private String unloadingDistName;
    private String unloadingDetailAdr;
    private String loadingDate;
    private String expectedApproachTime;
    private String goodsItemId;
    private String goodsItemName;
    /**
     * goodsUnitPrice, transactionPrice, goodsWeight and fuelCharge are binary doubles that default
     * to 0.0, so decimal amounts are not held exactly. For example, 0.1 + 0.2 yields
     * 0.30000000000000004, so round totals built from these values before display or equality
     * tests.
     */
    private double goodsUnitPrice;
    private String goodsOwner;
    private double transactionPrice;
    private double goodsWeight;
    /**
     * quantity, entrFormStatus, demandVehicle and the other int fields here cannot hold values
     * above 2147483647, and arithmetic on them wraps silently. None of their setters rejects
     * negative numbers.
     */
    private int quantity;
    private int entrFormStatus;
    private int demandVehicle;
    private int fuelChargeType;
    private double fuelCharge;
    private int accountingStandard;
    private int receivingMode;
    private String tenantDriverId;
    private String tenantVehicleId;
    private String driverName;
    private String driverMobile;
    private String vehicleNo;
    private String projectMgmtId;
    private String loadingPlaceId;
    private String unloadingPlaceId;
    private String clientName;
    private String projectMgmtName;
    private String creatorName;
    private String loadingPlaceName;
    private String unloadingPlaceName;
    private int deliveryTaskQuantity;
    /**
     * expensesPayable is a String, unlike the double price and charge fields above. It holds
     * whatever text the caller supplied and must be parsed before any arithmetic.
     */
    private String expensesPayable;
    /**
     * bizType is a primitive int, while clientBizType further down is a boxed Integer. The two are
     * stored independently and neither is derived from the other.
     */
    private int bizType;
    private String entranceGuardName;//入口警卫->入口安保
    private String outGateGuardName;//出口警卫->出口安保
    
    /**
     * customerPricingMode is boxed and may be null, while driverPricingMode just below is a
     * primitive that reads 0 when unset. Code that reads both must handle the null case on the
     * first one only.
     */
    private Integer customerPricingMode;//承运端计价方式
    private int driverPricingMode;//司机端计价方式
    
    /**
     * The int flags in this group (wheElecBillOfLadingSync, wheBgWeigh, wheHotDelivery) default to
     * 0, which cannot be told apart from a stored 0. The neighbouring time fields are strings that
     * stay null until set.
     */
    private int wheElecBillOfLadingSync;//补传电子运单状态
    private int wheBgWeigh;//后台过磅
    private String taskCreateTime;//发单时间
    
    private String orderTakingTime;//派车时间
    private int wheHotDelivery;//热发标识
    private String taskEndTime;//结束时间
    
    /**
     * measureStatus is boxed and starts null, while measureNum is a string; the class keeps no
     * rule that one must be present whenever the other is.
     */
    private Integer measureStatus;//测量业务状态
    private String measureNum;//测量编号
    
    /**
     * Both lists are stored by reference exactly as passed in and start as null, not as empty
     * lists, so callers must null-check before iterating or calling size().
     */
    private List<GateAppointInfo> appointmentDTOList; //预约二维码信息
    private List<GateInfo> entrustmentFormGuardDTOList;//委托单警卫进出场信息
    /**
     * appointmentBT, reunloadRegister and clientBizType are boxed and null until set, so use
     * equals or a null check rather than unboxing them for comparisons.
     */
    private Integer appointmentBT;//预约业务类型
    
    private Integer reunloadRegister;//是否要求卸微信公众号登记
    private Integer clientBizType;//客户业务类型
    
    /**
     * The two requested loading-window strings are set independently. Nothing here checks that
     * both are present or that the start comes before the end.
     */
    private String entrustLoadingDateStr;//承运商要求装货开始时间
    private String entrustLoadingDateEndTimeStr;//承运商要求装货结束时间

    private String navigationNo;// 端对端申请单号
    
    private String estimatedArriveLoadingTime;//预计到达装货地点
    
    //是否使用平台提供的电子运单标记
    private Integer prodLogiIsPlatformStmt;
	//委托单组ID
	private Long entrustmentFormGroupId;
	
	/**
	 * taskGroup holds a SimpleTaskGroupInfo reference that starts null. Its data is reached
	 * through that object and is not copied into fields of this one.
	 */
	private SimpleTaskGroupInfo taskGroup;
	
	/**
	 * errorTaskDetailCount, whePreWaybill, driverEvaluateFlag and taskFlowMode are boxed Integers
	 * that stay null until set. An unset count is therefore null rather than 0, so totals that add
	 * it must treat null explicitly.
	 */
	private Integer errorTaskDetailCount;
	
	private Integer whePreWaybill; //是否运单预存
	
	private Integer driverEvaluateFlag; //是否评价
	
	/**
	 * jobNo, taxSourceCompanyName and notLoadWarnMsg are free strings with no length or content
	 * check in this class.
	 */
	private String jobNo;
	
	private String taxSourceCompanyName;
	
	private String notLoadWarnMsg;
	
	private Integer taskFlowMode;

    /**
     * Every accessor from here to the end reads or writes exactly one field with no side effects.
     * Values come out exactly as they went in, and setting a field twice keeps only the last
     * value.
     */
    public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getEntrustmentFormId() {
        return entrustmentFormId;
    }

    public void setEntrustmentFormId(String entrustmentFormId) {
        this.entrustmentFormId = entrustmentFormId;
    }

    /**
     * Returns 0 both when the executor type was explicitly set to 0 and when it was never set.
     */
    public int getExecutorType() {
        return executorType;
    }

    public void setExecutorType(int executorType) {
        this.executorType = executorType;
    }

    public String getExecutorId() {
        return executorId;
    }

    public void setExecutorId(String executorId) {
        this.executorId = executorId;
    }

    /**
     * Returns the boxed value as stored; a null result means no status has been assigned yet.
     */
    public Integer getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getEntrustmentFormNo() {
        return entrustmentFormNo;
    }

    public void setEntrustmentFormNo(String entrustmentFormNo) {
        this.entrustmentFormNo = entrustmentFormNo;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Returns 0 for an instance whose contract type was never assigned, because the field is a
     * primitive int.
     */
    public int getContractIdType() {
        return contractIdType;
    }

    public void setContractIdType(int contractIdType) {
        this.contractIdType = contractIdType;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getLoadingContact() {
        return loadingContact;
    }

    public void setLoadingContact(String loadingContact) {
        this.loadingContact = loadingContact;
    }

    public String getLoadingPhone() {
        return loadingPhone;
    }

    public void setLoadingPhone(String loadingPhone) {
        this.loadingPhone = loadingPhone;
    }

    public int getLoadingProvCode() {
        return loadingProvCode;
    }

    public void setLoadingProvCode(int loadingProvCode) {
        this.loadingProvCode = loadingProvCode;
    }

    public String getLoadingProvName() {
        return loadingProvName;
    }

    public void setLoadingProvName(String loadingProvName) {
        this.loadingProvName = loadingProvName;
    }

    public int getLoadingCityCode() {
        return loadingCityCode;
    }

    public void setLoadingCityCode(int loadingCityCode) {
        this.loadingCityCode = loadingCityCode;
    }

    public String getLoadingCityName() {
        return loadingCityName;
    }

    public void setLoadingCityName(String loadingCityName) {
        this.loadingCityName = loadingCityName;
    }

    public int getLoadingDistCode() {
        return loadingDistCode;
    }

    public void setLoadingDistCode(int loadingDistCode) {
        this.loadingDistCode = loadingDistCode;
    }

    public String getLoadingDistName() {
        return loadingDistName;
    }

    public void setLoadingDistName(String loadingDistName) {
        this.loadingDistName = loadingDistName;
    }

    public String getLoadingDetailAdr() {
        return loadingDetailAdr;
    }

    public void setLoadingDetailAdr(String loadingDetailAdr) {
        this.loadingDetailAdr = loadingDetailAdr;
    }

    public String getUnloadingContact() {
        return unloadingContact;
    }

    public void setUnloadingContact(String unloadingContact) {
        this.unloadingContact = unloadingContact;
    }

    public String getUnloadingPhone() {
        return unloadingPhone;
    }

    public void setUnloadingPhone(String unloadingPhone) {
        this.unloadingPhone = unloadingPhone;
    }

    public int getUnloadingProvCode() {
        return unloadingProvCode;
    }

    public void setUnloadingProvCode(int unloadingProvCode) {
        this.unloadingProvCode = unloadingProvCode;
    }

    public String getUnloadingProvName() {
        return unloadingProvName;
    }

    public void setUnloadingProvName(String unloadingProvName) {
        this.unloadingProvName = unloadingProvName;
    }

    public int getUnloadingCityCode() {
        return unloadingCityCode;
    }

    public void setUnloadingCityCode(int unloadingCityCode) {
        this.unloadingCityCode = unloadingCityCode;
    }

    public String getUnloadingCityName() {
        return unloadingCityName;
    }

    public void setUnloadingCityName(String unloadingCityName) {
        this.unloadingCityName = unloadingCityName;
    }

    public int getUnloadingDistCode() {
        return unloadingDistCode;
    }

    public void setUnloadingDistCode(int unloadingDistCode) {
        this.unloadingDistCode = unloadingDistCode;
    }

    public String getUnloadingDistName() {
        return unloadingDistName;
    }

    public void setUnloadingDistName(String unloadingDistName) {
        this.unloadingDistName = unloadingDistName;
    }

    public String getUnloadingDetailAdr() {
        return unloadingDetailAdr;
    }

    public void setUnloadingDetailAdr(String unloadingDetailAdr) {
        this.unloadingDetailAdr = unloadingDetailAdr;
    }

    public String getLoadingDate() {
        return loadingDate;
    }

    public void setLoadingDate(String loadingDate) {
        this.loadingDate = loadingDate;
    }

    public String getExpectedApproachTime() {
        return expectedApproachTime;
    }

    public void setExpectedApproachTime(String expectedApproachTime) {
        this.expectedApproachTime = expectedApproachTime;
    }

    public String getGoodsItemId() {
        return goodsItemId;
    }

    public void setGoodsItemId(String goodsItemId) {
        this.goodsItemId = goodsItemId;
    }

    public String getGoodsItemName() {
        return goodsItemName;
    }

    public void setGoodsItemName(String goodsItemName) {
        this.goodsItemName = goodsItemName;
    }

    /**
     * Returns the double exactly as stored; a price that was never set reads 0.0, not null.
     */
    public double getGoodsUnitPrice() {
        return goodsUnitPrice;
    }

    public void setGoodsUnitPrice(double goodsUnitPrice) {
        this.goodsUnitPrice = goodsUnitPrice;
    }

    public String getGoodsOwner() {
        return goodsOwner;
    }

    public void setGoodsOwner(String goodsOwner) {
        this.goodsOwner = goodsOwner;
    }

    public double getTransactionPrice() {
        return transactionPrice;
    }

    public void setTransactionPrice(double transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    public double getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(double goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getEntrFormStatus() {
        return entrFormStatus;
    }

    public void setEntrFormStatus(int entrFormStatus) {
        this.entrFormStatus = entrFormStatus;
    }

    public int getDemandVehicle() {
        return demandVehicle;
    }

    public void setDemandVehicle(int demandVehicle) {
        this.demandVehicle = demandVehicle;
    }

    public int getFuelChargeType() {
        return fuelChargeType;
    }

    public void setFuelChargeType(int fuelChargeType) {
        this.fuelChargeType = fuelChargeType;
    }

    /**
     * fuelCharge is returned as stored, independent of fuelChargeType; the class never combines
     * the two.
     */
    public double getFuelCharge() {
        return fuelCharge;
    }

    public void setFuelCharge(double fuelCharge) {
        this.fuelCharge = fuelCharge;
    }

    public int getAccountingStandard() {
        return accountingStandard;
    }

    public void setAccountingStandard(int accountingStandard) {
        this.accountingStandard = accountingStandard;
    }

    public int getReceivingMode() {
        return receivingMode;
    }

    public void setReceivingMode(int receivingMode) {
        this.receivingMode = receivingMode;
    }

    public String getTenantDriverId() {
        return tenantDriverId;
    }

    public void setTenantDriverId(String tenantDriverId) {
        this.tenantDriverId = tenantDriverId;
    }

    public String getTenantVehicleId() {
        return tenantVehicleId;
    }

    public void setTenantVehicleId(String tenantVehicleId) {
        this.tenantVehicleId = tenantVehicleId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getProjectMgmtId() {
        return projectMgmtId;
    }

    public void setProjectMgmtId(String projectMgmtId) {
        this.projectMgmtId = projectMgmtId;
    }

    public String getLoadingPlaceId() {
        return loadingPlaceId;
    }

    public void setLoadingPlaceId(String loadingPlaceId) {
        this.loadingPlaceId = loadingPlaceId;
    }

    public String getUnloadingPlaceId() {
        return unloadingPlaceId;
    }

    public void setUnloadingPlaceId(String unloadingPlaceId) {
        this.unloadingPlaceId = unloadingPlaceId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getProjectMgmtName() {
        return projectMgmtName;
    }

    public void setProjectMgmtName(String projectMgmtName) {
        this.projectMgmtName = projectMgmtName;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getLoadingPlaceName() {
        return loadingPlaceName;
    }

    public void setLoadingPlaceName(String loadingPlaceName) {
        this.loadingPlaceName = loadingPlaceName;
    }

    public String getUnloadingPlaceName() {
        return unloadingPlaceName;
    }

    public void setUnloadingPlaceName(String unloadingPlaceName) {
        this.unloadingPlaceName = unloadingPlaceName;
    }

    public int getDeliveryTaskQuantity() {
        return deliveryTaskQuantity;
    }

    public void setDeliveryTaskQuantity(int deliveryTaskQuantity) {
        this.deliveryTaskQuantity = deliveryTaskQuantity;
    }

    public String getExpensesPayable() {
        return expensesPayable;
    }

    public void setExpensesPayable(String expensesPayable) {
        this.expensesPayable = expensesPayable;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

	public String getEntranceGuardName() {
		return entranceGuardName;
	}

	public void setEntranceGuardName(String entranceGuardName) {
		this.entranceGuardName = entranceGuardName;
	}

	public String getOutGateGuardName() {
		return outGateGuardName;
	}

	public void setOutGateGuardName(String outGateGuardName) {
		this.outGateGuardName = outGateGuardName;
	}

	/**
	 * May return null, so assigning the result to an int throws NullPointerException when no mode
	 * was set.
	 */
	public Integer getCustomerPricingMode() {
		return customerPricingMode;
	}

	public void setCustomerPricingMode(Integer customerPricingMode) {
		this.customerPricingMode = customerPricingMode;
	}

	/**
	 * Never returns null; an unset driver-side mode reads as 0.
	 */
	public int getDriverPricingMode() {
		return driverPricingMode;
	}

	public void setDriverPricingMode(int driverPricingMode) {
		this.driverPricingMode = driverPricingMode;
	}

	public int getWheElecBillOfLadingSync() {
		return wheElecBillOfLadingSync;
	}

	public void setWheElecBillOfLadingSync(int wheElecBillOfLadingSync) {
		this.wheElecBillOfLadingSync = wheElecBillOfLadingSync;
	}

	public int getWheBgWeigh() {
		return wheBgWeigh;
	}

	public void setWheBgWeigh(int wheBgWeigh) {
		this.wheBgWeigh = wheBgWeigh;
	}

	public String getTaskCreateTime() {
		return taskCreateTime;
	}

	public void setTaskCreateTime(String taskCreateTime) {
		this.taskCreateTime = taskCreateTime;
	}

	public String getOrderTakingTime() {
		return orderTakingTime;
	}

	public void setOrderTakingTime(String orderTakingTime) {
		this.orderTakingTime = orderTakingTime;
	}

	public int getWheHotDelivery() {
		return wheHotDelivery;
	}

	public void setWheHotDelivery(int wheHotDelivery) {
		this.wheHotDelivery = wheHotDelivery;
	}

	public String getTaskEndTime() {
		return taskEndTime;
	}

	public void setTaskEndTime(String taskEndTime) {
		this.taskEndTime = taskEndTime;
	}

	public Integer getMeasureStatus() {
		return measureStatus;
	}

	public void setMeasureStatus(Integer measureStatus) {
		this.measureStatus = measureStatus;
	}

	public String getMeasureNum() {
		return measureNum;
	}

	public void setMeasureNum(String measureNum) {
		this.measureNum = measureNum;
	}

	/**
	 * Returns the stored list itself, not a copy. Adding to or removing from the result changes
	 * this object's contents, and anyone else holding the same list sees the change as well.
	 */
	public List<GateAppointInfo> getAppointmentDTOList() {
		return appointmentDTOList;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show
	 * through this object. Passing null clears the field back to its initial state.
	 */
	public void setAppointmentDTOList(List<GateAppointInfo> appointmentDTOList) {
		this.appointmentDTOList = appointmentDTOList;
	}

	/**
	 * Same sharing rule as the appointment list: the returned list is the stored instance and may
	 * be null.
	 */
	public List<GateInfo> getEntrustmentFormGuardDTOList() {
		return entrustmentFormGuardDTOList;
	}

	/**
	 * Stores the given list reference without copying or filtering it; null is accepted.
	 */
	public void setEntrustmentFormGuardDTOList(List<GateInfo> entrustmentFormGuardDTOList) {
		this.entrustmentFormGuardDTOList = entrustmentFormGuardDTOList;
	}

	public Integer getAppointmentBT() {
		return appointmentBT;
	}

	public void setAppointmentBT(Integer appointmentBT) {
		this.appointmentBT = appointmentBT;
	}

	public Integer getReunloadRegister() {
		return reunloadRegister;
	}

	public void setReunloadRegister(Integer reunloadRegister) {
		this.reunloadRegister = reunloadRegister;
	}

	public Integer getClientBizType() {
		return clientBizType;
	}

	public void setClientBizType(Integer clientBizType) {
		this.clientBizType = clientBizType;
	}

	public String getEntrustLoadingDateStr() {
		return entrustLoadingDateStr;
	}

	public void setEntrustLoadingDateStr(String entrustLoadingDateStr) {
		this.entrustLoadingDateStr = entrustLoadingDateStr;
	}

	public String getEntrustLoadingDateEndTimeStr() {
		return entrustLoadingDateEndTimeStr;
	}

	public void setEntrustLoadingDateEndTimeStr(String entrustLoadingDateEndTimeStr) {
		this.entrustLoadingDateEndTimeStr = entrustLoadingDateEndTimeStr;
	}

	public String getNavigationNo() {
		return navigationNo;
	}

	public void setNavigationNo(String navigationNo) {
		this.navigationNo = navigationNo;
	}

	public String getEstimatedArriveLoadingTime() {
		return estimatedArriveLoadingTime;
	}

	public void setEstimatedArriveLoadingTime(String estimatedArriveLoadingTime) {
		this.estimatedArriveLoadingTime = estimatedArriveLoadingTime;
	}

	public Integer getProdLogiIsPlatformStmt() {
		return prodLogiIsPlatformStmt;
	}

	public void setProdLogiIsPlatformStmt(Integer prodLogiIsPlatformStmt) {
		this.prodLogiIsPlatformStmt = prodLogiIsPlatformStmt;
	}

	/**
	 * May return null; unboxing the result into a long without a check throws NullPointerException
	 * when no group id was set.
	 */
	public Long getEntrustmentFormGroupId() {
		return entrustmentFormGroupId;
	}

	public void setEntrustmentFormGroupId(Long entrustmentFormGroupId) {
		this.entrustmentFormGroupId = entrustmentFormGroupId;
	}

	/**
	 * Returns the same SimpleTaskGroupInfo instance that was set, so changes made through it show
	 * up when this object is read again.
	 */
	public SimpleTaskGroupInfo getTaskGroup() {
		return taskGroup;
	}

	public void setTaskGroup(SimpleTaskGroupInfo taskGroup) {
		this.taskGroup = taskGroup;
	}

	/**
	 * Returns null, not 0, when no error count has been assigned.
	 */
	public Integer getErrorTaskDetailCount() {
		return errorTaskDetailCount;
	}

	public void setErrorTaskDetailCount(Integer errorTaskDetailCount) {
		this.errorTaskDetailCount = errorTaskDetailCount;
	}

	public Integer getWhePreWaybill() {
		return whePreWaybill;
	}

	public void setWhePreWaybill(Integer whePreWaybill) {
		this.whePreWaybill = whePreWaybill;
	}
	
	public Integer getDriverEvaluateFlag() {
		return driverEvaluateFlag;
	}

	public void setDriverEvaluateFlag(Integer driverEvaluateFlag) {
		this.driverEvaluateFlag = driverEvaluateFlag;
	}

	public String getJobNo() {
		return jobNo;
	}

	public void setJobNo(String jobNo) {
		this.jobNo = jobNo;
	}

	public String getTaxSourceCompanyName() {
		return taxSourceCompanyName;
	}

	public void setTaxSourceCompanyName(String taxSourceCompanyName) {
		this.taxSourceCompanyName = taxSourceCompanyName;
	}

	public String getNotLoadWarnMsg() {
		return notLoadWarnMsg;
	}

	public void setNotLoadWarnMsg(String notLoadWarnMsg) {
		this.notLoadWarnMsg = notLoadWarnMsg;
	}

	/**
	 * Returns the stored boxed mode, null when unset.
	 */
	public Integer getTaskFlowMode() {
		return taskFlowMode;
	}

	/**
	 * Accepts any Integer, including null and negative values; no range check is applied.
	 */
	public void setTaskFlowMode(Integer taskFlowMode) {
		this.taskFlowMode = taskFlowMode;
	}
	
}
