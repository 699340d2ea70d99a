/*
 * Holds the full detail of one waybill task as a flat, mutable, serializable value object. It
 * carries identifiers, planned and actual loading and unloading places, weights, prices and
 * deductions, driver and vehicle data, per-task switches, and lists of nested records. Nothing
 * here computes or checks anything: every getter returns the field as last stored and every setter
 * overwrites it, so the object is only as consistent as the code that fills it. Primitive fields
 * read as zero until set, boxed fields read as null, and the lists and the nested extension object
 * are shared with callers by reference. No call order is required.
 */
package com.brinevan.bsul.bean.waybill;

import com.brinevan.bsul.bean.gate.GateInfo;
import com.brinevan.bsul.bean.goods.WorkLoadInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives a version id from
 * the class shape. Adding, removing or retyping a field changes that id, and bytes written before
 * the change then fail to read back with InvalidClassException. Default serialization also walks
 * every non-null reference field. The list element types and the task extension type must
 * therefore be serializable too, or writing throws NotSerializableException.
 */
public class WayDetailInfo implements Serializable {

    /**
     * Client, driver and vehicle identifiers are held as text, while the actual-place,
     * sub-protocol and parent-task identifiers further down are Long. Matching an id of one kind
     * against the other needs an explicit conversion, and a String id that was never set reads as
     * null.
     */
    private String clientId;
    private String tenantDriverId;
    private String tenantVehicleId;
     /**
     * 租户委托单ID
     */
    private String entrustmentFormId;
    /**
     * 损耗扣款
     */
    private double lossDeduction;
    /**
     * 个体户 损耗扣款
     */
    private double lossDeductionDown;
    /*
      任务的油卡额
    */
    private double taskFuelCharge;
    /*
      是否自定义装卸货时间卡控
     */
    private int checkStandard;

    /**
     * 施工司机维护方式
     */
    private int executorType;

    /**
     * Planned loading place id, kept as String. The actual loading place id is a separate Long
     * field, and nothing here copies one into the other, so an actual place that was never set is
     * null rather than equal to this value.
     */
    private String loadingPlaceId;//装货地点ID

    private String unloadingPlaceId;//卸货地点ID


    /**
     * Boxed, so it is null when never set. Reading it into an int variable throws
     * NullPointerException in that case.
     */
    private Integer wheLoadingBill;//电子提货单
    //货源来源
    private Integer contractFlagType;
    /**
     * 车辆核定载重
     */
    private Double vehicleWeight;

    private String ascFailReason;
    /**
     * Planned loading place names for province, city, district and place each have their own
     * setter. Replacing a location means calling every one of them, or parts of the old address
     * remain. The actual-place fields further down are a distinct set and are not kept in step
     * with these.
     */
    private String loadingProvName; //装货地省
    private String loadingCityName; //装货地市
    private String loadingDistName; //装货地区
    private String loadingPlaceName; //装货地点名称
    private String unloadingPlaceName; //卸货地点名称

    /**
     * Planned district codes are primitive int, so an object that never received one reports 0,
     * which cannot be told apart from a stored 0. The actual-place district codes are Integer and
     * report null instead.
     */
    private int loadingDistCode; //装货地编码
    private int unloadingDistCode; //卸货地编码

    /**
     * Unloading names mirror the loading names above and likewise must be replaced field by field.
     */
    private String unloadingProvName; //卸货地省
    private String unloadingCityName; //卸货地市
    private String unloadingDistName; //卸货地区

    /**
     * 重量禁用开关（0否：不禁用，1是：禁用）
     */
    private Integer wheUpdateForUnloading;
    /**
     * 护卫禁用开关（0否：不禁用，1是：禁用）
     */
    private Integer wheUpdateGuard;

    /**
     * Boxed switch like its neighbours, so it may be null. Compare it with
     * Integer.valueOf(1).equals(value) style checks rather than unboxing, which throws
     * NullPointerException when the value is unset.
     */
    private Integer wheUpdateMetering;

    private Integer wheApplyWeigh;

    /**
     * 货物禁用开关（0否：不禁用，1是：禁用）
     */
    private Integer wheUpdateGoods;

    private Integer unloadingPlaceEnable;
    /**
     * 组网业务
     */
    private Integer clientBizType;

    /**
     * Times and dates throughout are plain strings, with no parsing or format check here. Ordering
     * them as text matches time order only when every writer uses one fixed, zero-padded,
     * largest-unit-first format.
     */
    private String loadingTime; //装货时间
    /**
     * Unit price and weight are stored side by side, but nothing multiplies them. Setting 50.0 and
     * 30.0 leaves taskTotalFreight at its own stored value, 0.0 if never set, not 1500.0.
     */
    private double goodsUnitPrice;
    private double goodsWeight;
    private String driverName;
    private String driverMobile;
    /**
     * Unloading empty, gross and actual weights are independent. Storing gross 40.0 and empty 15.0
     * does not make the actual weight 25.0; it stays 0.0 until its own setter runs.
     */
    private double unloadingEmptyWeight;
    private double unloadingGrossWeight;
    private double unloadingActualWeight;
    private String unloadingPhotoUrl;
    /**
     * The loading-side weight triple works the same way, and none of the three is tied to
     * checkLoadingWeight further down.
     */
    private double loadingEmptyWeight;
    private double loadingGrossWeight;
    private double loadingActualWeight;
    /**
     * Photo locations are plain strings; no URL parsing or validation happens on set.
     */
    private String loadingPhotoUrl;
    private double taskTotalFreight;
    /**
     * Payee bank name, account and payee name are written by three separate setters. An update
     * that calls only some of them leaves a mixed set, so callers replacing payee details must set
     * all three together.
     */
    private String driverPayeeBankName;
    private String loadingDetailAdr;
    private String unloadingDetailAdr;
    private String vehicleNo;
    private String goodsItemName;
    private String goodsOwner;
    private String clientName;
    /**
     * Start and end times are independent strings; nothing checks that the end follows the start.
     */
    private String startCreateTime;
    private String taskStartTime;
    private String taskEndTime;
    /**
     * Form status is text while taskStatus below is an int, so the first is compared with equals
     * and the second with ==. An unset form status is null; an unset task status is 0.
     */
    private String entrFormStatus;
    private String contractNo;
    /**
     * Task number and taskId are two separate strings with separate setters; neither is derived
     * from the other.
     */
    private String taskNo;
    /**
     * Holds a date separately from loadingTime above; the two are not cross-checked.
     */
    private String loadingDate;//发货日期
    private String expectedApproachTime;
    private int taskStatus;
    private String driverPayeeBankAccount;
    private String driverPayeeName;

    /**
     * Task id is text, whereas the parent task id further down is Long, so linking a child to its
     * parent requires converting one side.
     */
    private String taskId;
    private String unloadingTime; //卸货时间
    /**
     * Fuel charge, other deduction and expenses payable are stored, not computed. With freight
     * 1000.0, fuel 200.0 and other deduction 50.0, expensesPayable still returns whatever was set,
     * not 750.0. taskFuelCharge near the top is a further, separate amount.
     */
    private double fuelCharge;
    private double otherDeduction;
    private double expensesPayable;
    /**
     * Loading and unloading phone numbers are free text with no format check.
     */
    private String loadingPhone;
    private String unloadingPhone;

    private double compensation;
    /**
     * Check weights are independent doubles that read 0.0 until set, so a measured zero and an
     * absent value look the same.
     */
    private double checkLoadingWeight;
    private double checkUnloadingWeight;
    /**
     * Forecast loading time is another independent string, not derived from expectedApproachTime
     * or loadingTime.
     */
    private String forecastLoadingTime;
    /**
     * This primitive business type reads 0 when unset, while clientBizType higher up is boxed and
     * reads null. The two are stored separately and never linked here.
     */
    private int bizType;
    /**
     * 固定回执重量
     */
    private Double fixedReceiptWeight;
    /**
     * 参考取样点名称
     */
    private String samplingPointName;
    /**
     * 货物合同号
     */
    private String goodsContractNo;

    /**
     * Primitive flag, so an object never given a value reports 0.
     */
    private int whetherElecAccess;

    /**
     * 电子提货单同步开关（0：同步打开，1：同步失效）
     */
    private int wheElecBillOfLadingSync;

    /**
     * Price held as a double. The task's transaction price further down is held as text, and no
     * code here converts or compares the two.
     */
    private double transactionPrice;

    /**
     * Both of these switches are primitive int, so unset ones read 0 exactly like an explicit 0.
     */
    private int wheHotDelivery;

    private int wheBgWeigh;

    /**
     * Customer pricing mode is Integer but driver pricing mode below is int. Assigning
     * getCustomerPricingMode() to an int throws NullPointerException when unset, whereas
     * getDriverPricingMode() just returns 0.
     */
    private Integer customerPricingMode;

    private int driverPricingMode;


    /**
     * 发站点实际班次数
     */
    private double numberOfShifts;
    /**
     * 发站点实际班次数图片地址
     */
    private String shiftPhotoUrl;
    /**
     * 司机班次数
     */
    private double numberOfShiftsDriver;

    /**
     * 检测结果  10::合格  20:不合格
     */
    private Integer measureStatus;

    /**
     * 检测编号
     */
    private String measureNum;
    /**
     * 提货方式 1-地磅  2-液位开关
     */
    private int receivingMode;

    /**
     * 预约信息
     */
    private List<GateAppointInfo> appointmentDTOList;

    /**
     * Delivery release records, null until set. The setter stores the caller's list itself, so
     * later changes to that list show through this object.
     */
    private List<WorkLoadInfo> entrustmentDeliveryReleaseDTOList;
    /**
     * 门禁信息
     */
    private List<GateInfo> entrustmentFormGuardDTOList;
    /**
     * 司机提货预约开关--电子提货预约
     */
    private Integer appointmentBT;

    /**
     * 实际提货地点ID
     */
    private Long actLoadingPlaceId;

    /**
     * 实际装货地点名称
     */
    private String actLoadingPlaceName;

    /**
     * 实际装货地省代码
     */
    private Integer actLoadingProvCode;

    /**
     * 实际装货地省名称
     */
    private String actLoadingProvName;

    /**
     * 实际装货地市代码
     */
    private Integer actLoadingCityCode;

    /**
     * 实际装货地市名称
     */
    private String actLoadingCityName;

    /**
     * 实际装货地县代码
     */
    private Integer actLoadingDistCode;

    /**
     * 实际装货地县名称
     */
    private String actLoadingDistName;

    /**
     * 实际装货地详细地址
     */
    private String actLoadingDetailAdr;

    /**
     * 实际卸货地点ID
     */
    private Long actUnloadingPlaceId;

    /**
     * 实际卸货地点名称
     */
    private String actUnloadingPlaceName;

    /**
     * 实际卸货地省代码
     */
    private Integer actUnloadingProvCode;

    /**
     * 实际卸货地省名称
     */
    private String actUnloadingProvName;

    /**
     * 实际卸货地市代码
     */
    private Integer actUnloadingCityCode;

    /**
     * 实际卸货地市名称
     */
    private String actUnloadingCityName;

    /**
     * 实际卸货地县代码
     */
    private Integer actUnloadingDistCode;

    /**
     * 实际卸货地县名称
     */
    private String actUnloadingDistName;

    /**
     * 实际卸货地详细地址
     */
    private String actUnloadingDetailAdr;

    /**
     * 最小提单重量
     */
    private Long minWeight;
    /**
     * 最大提单重量
     */
    private Long maxWeight;

    /**
     * 标示发货地的线上平台是否同步金额：1（已同步），0（未同步）
     */
    private Integer prodLogiIsPlatformStmt;

    /**
     * 导航标识
     */
    private String navigationNo;

    /**
     * Status and error message are set independently. A new status does not clear an old message,
     * so callers changing one must reset both.
     */
    private Integer qhGuardStatus;

    private String qhGuardErrorMsg;

    /**
     * 是否上传过磅单,个体司机上传过磅单
     * 0：未上传
     * 1：已上传
     */
    private Integer wheUploadWeightList;

    /**
     * Boxed flag paired with a vehicle number. The two setters are separate, and neither clears
     * the other.
     */
    private Integer isSwing;

    private String swingVehicleNo;

    /**
     * 充电站ID
     */
    private String chargingStationId;

    /**
     * Nullable Long id that is null when absent. Compare it with equals rather than ==, because
     * boxed Long identity only matches reliably for small cached values.
     */
    private Long subProtocolId;

    /**
     * Nested extension object held by reference; changes made through the returned object alter
     * what this object exposes.
     */
    private TaskExtend taskExtend;

    /**
     * Button states list, stored by reference and null until set.
     */
    private List<ButtonStatus> buttonStatusList;
    /**
     * 父任务ID
     */
    private Long mainTaskId;
    //是否零担
    private Integer wheLessThanCarload;

    //装货地允许进出围栏
    private Integer loadingFenceRadiusEntry;

    //卸货地允许进出围栏
    private Integer unloadingFenceRadiusEntry;

    //签到允许最大范围
    private int loadSignInFense;

    //完成装货允许最大范围
    private int finishLoadInFense;

    //签到允许最大范围
    private int unloadSignInFense;

    //完成卸货允许最大范围
    private int finishUnloadInFense;

    /**
     * Creation time as text, separate from startCreateTime above; nothing copies one into the
     * other.
     */
    private String taskCreateTime;
    //委托费用
    private String taskTransactionPrice;

    //司机车队
    private String driverUnit;

    /**
     * Task time entries. Like every list here, it is null until set and is shared, not copied.
     */
    private List<WayDetailInfoTaskTime> taskTimeList;

    //司机费用
    private String carrierDriverPrice;

    /**
     * Every accessor pair below reads or writes exactly one field with no conversion, default or
     * validation; setters accept null for reference types, and the order of calls never matters.
     */
    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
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

    public String getEntrustmentFormId() {
        return entrustmentFormId;
    }

    public void setEntrustmentFormId(String entrustmentFormId) {
        this.entrustmentFormId = entrustmentFormId;
    }

    public double getLossDeduction() {
        return lossDeduction;
    }

    public void setLossDeduction(double lossDeduction) {
        this.lossDeduction = lossDeduction;
    }

    public double getLossDeductionDown() {
        return lossDeductionDown;
    }

    public void setLossDeductionDown(double lossDeductionDown) {
        this.lossDeductionDown = lossDeductionDown;
    }

    public double getTaskFuelCharge() {
        return taskFuelCharge;
    }

    public void setTaskFuelCharge(double taskFuelCharge) {
        this.taskFuelCharge = taskFuelCharge;
    }

    public int getCheckStandard() {
        return checkStandard;
    }

    public void setCheckStandard(int checkStandard) {
        this.checkStandard = checkStandard;
    }

    public int getExecutorType() {
        return executorType;
    }

    public void setExecutorType(int executorType) {
        this.executorType = executorType;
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

    public String getLoadingProvName() {
        return loadingProvName;
    }

    public void setLoadingProvName(String loadingProvName) {
        this.loadingProvName = loadingProvName;
    }

    public String getLoadingCityName() {
        return loadingCityName;
    }

    public void setLoadingCityName(String loadingCityName) {
        this.loadingCityName = loadingCityName;
    }

    public String getLoadingDistName() {
        return loadingDistName;
    }

    public void setLoadingDistName(String loadingDistName) {
        this.loadingDistName = loadingDistName;
    }

    public String getUnloadingProvName() {
        return unloadingProvName;
    }

    public void setUnloadingProvName(String unloadingProvName) {
        this.unloadingProvName = unloadingProvName;
    }

    public String getUnloadingCityName() {
        return unloadingCityName;
    }

    public void setUnloadingCityName(String unloadingCityName) {
        this.unloadingCityName = unloadingCityName;
    }

    public String getUnloadingDistName() {
        return unloadingDistName;
    }

    public void setUnloadingDistName(String unloadingDistName) {
        this.unloadingDistName = unloadingDistName;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public double getGoodsUnitPrice() {
        return goodsUnitPrice;
    }

    public void setGoodsUnitPrice(double goodsUnitPrice) {
        this.goodsUnitPrice = goodsUnitPrice;
    }

    public double getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(double goodsWeight) {
        this.goodsWeight = goodsWeight;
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

    public double getUnloadingEmptyWeight() {
        return unloadingEmptyWeight;
    }

    public void setUnloadingEmptyWeight(double unloadingEmptyWeight) {
        this.unloadingEmptyWeight = unloadingEmptyWeight;
    }

    public double getUnloadingGrossWeight() {
        return unloadingGrossWeight;
    }

    public void setUnloadingGrossWeight(double unloadingGrossWeight) {
        this.unloadingGrossWeight = unloadingGrossWeight;
    }

    public double getUnloadingActualWeight() {
        return unloadingActualWeight;
    }

    public void setUnloadingActualWeight(double unloadingActualWeight) {
        this.unloadingActualWeight = unloadingActualWeight;
    }

    public String getUnloadingPhotoUrl() {
        return unloadingPhotoUrl;
    }

    public void setUnloadingPhotoUrl(String unloadingPhotoUrl) {
        this.unloadingPhotoUrl = unloadingPhotoUrl;
    }

    public double getLoadingEmptyWeight() {
        return loadingEmptyWeight;
    }

    public void setLoadingEmptyWeight(double loadingEmptyWeight) {
        this.loadingEmptyWeight = loadingEmptyWeight;
    }

    public double getLoadingGrossWeight() {
        return loadingGrossWeight;
    }

    public void setLoadingGrossWeight(double loadingGrossWeight) {
        this.loadingGrossWeight = loadingGrossWeight;
    }

    public double getLoadingActualWeight() {
        return loadingActualWeight;
    }

    public void setLoadingActualWeight(double loadingActualWeight) {
        this.loadingActualWeight = loadingActualWeight;
    }

    public String getLoadingPhotoUrl() {
        return loadingPhotoUrl;
    }

    public void setLoadingPhotoUrl(String loadingPhotoUrl) {
        this.loadingPhotoUrl = loadingPhotoUrl;
    }

    public double getTaskTotalFreight() {
        return taskTotalFreight;
    }

    public void setTaskTotalFreight(double taskTotalFreight) {
        this.taskTotalFreight = taskTotalFreight;
    }

    public String getDriverPayeeBankName() {
        return driverPayeeBankName;
    }

    public void setDriverPayeeBankName(String driverPayeeBankName) {
        this.driverPayeeBankName = driverPayeeBankName;
    }

    public String getLoadingDetailAdr() {
        return loadingDetailAdr;
    }

    public void setLoadingDetailAdr(String loadingDetailAdr) {
        this.loadingDetailAdr = loadingDetailAdr;
    }

    public String getUnloadingDetailAdr() {
        return unloadingDetailAdr;
    }

    public void setUnloadingDetailAdr(String unloadingDetailAdr) {
        this.unloadingDetailAdr = unloadingDetailAdr;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getGoodsItemName() {
        return goodsItemName;
    }

    public void setGoodsItemName(String goodsItemName) {
        this.goodsItemName = goodsItemName;
    }

    public String getGoodsOwner() {
        return goodsOwner;
    }

    public void setGoodsOwner(String goodsOwner) {
        this.goodsOwner = goodsOwner;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getStartCreateTime() {
        return startCreateTime;
    }

    public void setStartCreateTime(String startCreateTime) {
        this.startCreateTime = startCreateTime;
    }

    public String getTaskStartTime() {
        return taskStartTime;
    }

    public void setTaskStartTime(String taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public String getEntrFormStatus() {
        return entrFormStatus;
    }

    public void setEntrFormStatus(String entrFormStatus) {
        this.entrFormStatus = entrFormStatus;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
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

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getDriverPayeeBankAccount() {
        return driverPayeeBankAccount;
    }

    public void setDriverPayeeBankAccount(String driverPayeeBankAccount) {
        this.driverPayeeBankAccount = driverPayeeBankAccount;
    }

    public String getDriverPayeeName() {
        return driverPayeeName;
    }

    public void setDriverPayeeName(String driverPayeeName) {
        this.driverPayeeName = driverPayeeName;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUnloadingTime() {
        return unloadingTime;
    }


    public void setUnloadingTime(String unloadingTime) {
        this.unloadingTime = unloadingTime;
    }

    public double getFuelCharge() {
        return fuelCharge;
    }

    public void setFuelCharge(double fuelCharge) {
        this.fuelCharge = fuelCharge;
    }

    public double getOtherDeduction() {
        return otherDeduction;
    }

    public void setOtherDeduction(double otherDeduction) {
        this.otherDeduction = otherDeduction;
    }

    public double getExpensesPayable() {
        return expensesPayable;
    }

    public void setExpensesPayable(double expensesPayable) {
        this.expensesPayable = expensesPayable;
    }


    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getLoadingPhone() {
        return loadingPhone;
    }

    public void setLoadingPhone(String loadingPhone) {
        this.loadingPhone = loadingPhone;
    }

    public String getUnloadingPhone() {
        return unloadingPhone;
    }

    public void setUnloadingPhone(String unloadingPhone) {
        this.unloadingPhone = unloadingPhone;
    }

    public double getCompensation() {
        return compensation;
    }

    public void setCompensation(double compensation) {
        this.compensation = compensation;
    }

    public double getCheckLoadingWeight() {
        return checkLoadingWeight;
    }

    public void setCheckLoadingWeight(double checkLoadingWeight) {
        this.checkLoadingWeight = checkLoadingWeight;
    }

    public double getCheckUnloadingWeight() {
        return checkUnloadingWeight;
    }

    public void setCheckUnloadingWeight(double checkUnloadingWeight) {
        this.checkUnloadingWeight = checkUnloadingWeight;
    }

    public String getForecastLoadingTime() {
        return forecastLoadingTime;
    }

    public void setForecastLoadingTime(String forecastLoadingTime) {
        this.forecastLoadingTime = forecastLoadingTime;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getSamplingPointName() {
        return samplingPointName;
    }

    public void setSamplingPointName(String samplingPointName) {
        this.samplingPointName = samplingPointName;
    }

    public String getGoodsContractNo() {
        return goodsContractNo;
    }

    public void setGoodsContractNo(String goodsContractNo) {
        this.goodsContractNo = goodsContractNo;
    }

    public int getWhetherElecAccess() {
        return whetherElecAccess;
    }

    public void setWhetherElecAccess(int whetherElecAccess) {
        this.whetherElecAccess = whetherElecAccess;
    }

    /**
     * An object never given this value reports 0, which the field comment lists as the sync-open
     * state, so an absent value and an explicit open look the same.
     */
    public int getWheElecBillOfLadingSync() {
        return wheElecBillOfLadingSync;
    }

    public void setWheElecBillOfLadingSync(int wheElecBillOfLadingSync) {
        this.wheElecBillOfLadingSync = wheElecBillOfLadingSync;
    }

    public double getTransactionPrice() {
        return transactionPrice;
    }

    public void setTransactionPrice(double transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    public int getWheHotDelivery() {
        return wheHotDelivery;
    }

    public void setWheHotDelivery(int wheHotDelivery) {
        this.wheHotDelivery = wheHotDelivery;
    }

    /**
     * Returns null when never set.
     */
    public Integer getWheLoadingBill() {
        return wheLoadingBill;
    }

    public Integer getCustomerPricingMode() {
        return customerPricingMode;
    }

    public void setCustomerPricingMode(Integer customerPricingMode) {
        this.customerPricingMode = customerPricingMode;
    }

    public int getDriverPricingMode() {
        return driverPricingMode;
    }

    public void setDriverPricingMode(int driverPricingMode) {
        this.driverPricingMode = driverPricingMode;
    }

    public double getNumberOfShifts() {
        return numberOfShifts;
    }

    public void setNumberOfShifts(double numberOfShifts) {
        this.numberOfShifts = numberOfShifts;
    }

    public String getShiftPhotoUrl() {
        return shiftPhotoUrl;
    }

    public void setShiftPhotoUrl(String shiftPhotoUrl) {
        this.shiftPhotoUrl = shiftPhotoUrl;
    }

    public double getNumberOfShiftsDriver() {
        return numberOfShiftsDriver;
    }

    public void setNumberOfShiftsDriver(double numberOfShiftsDriver) {
        this.numberOfShiftsDriver = numberOfShiftsDriver;
    }

    public void setWheLoadingBill(Integer wheLoadingBill) {
        this.wheLoadingBill = wheLoadingBill;
    }

    public Integer getContractFlagType() {
        return contractFlagType;
    }

    public void setContractFlagType(Integer contractFlagType) {
        this.contractFlagType = contractFlagType;
    }

    /**
     * Returns null when no fixed receipt weight was stored, unlike the primitive weights, which
     * fall back to 0.0.
     */
    public Double getFixedReceiptWeight() {
        return fixedReceiptWeight;
    }

    public void setFixedReceiptWeight(Double fixedReceiptWeight) {
        this.fixedReceiptWeight = fixedReceiptWeight;
    }

    public Double getVehicleWeight() {
        return vehicleWeight;
    }

    public void setVehicleWeight(Double vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    public int getWheBgWeigh() {
        return wheBgWeigh;
    }

    public void setWheBgWeigh(int wheBgWeigh) {
        this.wheBgWeigh = wheBgWeigh;
    }

    /**
     * Can return null as well as the documented results, so test it with equals rather than by
     * unboxing.
     */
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
     * Returns 0 when never set, which is neither of the two modes listed on the field.
     */
    public int getReceivingMode() {
        return receivingMode;
    }

    public void setReceivingMode(int receivingMode) {
        this.receivingMode = receivingMode;
    }

    public List<GateAppointInfo> getAppointmentDTOList() {
        return appointmentDTOList;
    }

    /**
     * Stores the caller's list itself, not a copy. Passing null clears it, and later edits to the
     * passed list are visible through the getter.
     */
    public void setAppointmentDTOList(List<GateAppointInfo> appointmentDTOList) {
        this.appointmentDTOList = appointmentDTOList;
    }

    public List<GateInfo> getEntrustmentFormGuardDTOList() {
        return entrustmentFormGuardDTOList;
    }

    public void setEntrustmentFormGuardDTOList(List<GateInfo> entrustmentFormGuardDTOList) {
        this.entrustmentFormGuardDTOList = entrustmentFormGuardDTOList;
    }

    public Integer getAppointmentBT() {
        return appointmentBT;
    }

    public void setAppointmentBT(Integer appointmentBT) {
        this.appointmentBT = appointmentBT;
    }

    public Long getActLoadingPlaceId() {
        return actLoadingPlaceId;
    }

    public void setActLoadingPlaceId(Long actLoadingPlaceId) {
        this.actLoadingPlaceId = actLoadingPlaceId;
    }

    public String getActLoadingPlaceName() {
        return actLoadingPlaceName;
    }

    public void setActLoadingPlaceName(String actLoadingPlaceName) {
        this.actLoadingPlaceName = actLoadingPlaceName;
    }

    public Integer getActLoadingProvCode() {
        return actLoadingProvCode;
    }

    /**
     * Actual-place codes are Integer, so null means not stored, unlike the planned district code,
     * which reads 0.
     */
    public void setActLoadingProvCode(Integer actLoadingProvCode) {
        this.actLoadingProvCode = actLoadingProvCode;
    }

    public String getActLoadingProvName() {
        return actLoadingProvName;
    }

    public void setActLoadingProvName(String actLoadingProvName) {
        this.actLoadingProvName = actLoadingProvName;
    }

    public Integer getActLoadingCityCode() {
        return actLoadingCityCode;
    }

    public void setActLoadingCityCode(Integer actLoadingCityCode) {
        this.actLoadingCityCode = actLoadingCityCode;
    }

    public String getActLoadingCityName() {
        return actLoadingCityName;
    }

    public void setActLoadingCityName(String actLoadingCityName) {
        this.actLoadingCityName = actLoadingCityName;
    }

    public Integer getActLoadingDistCode() {
        return actLoadingDistCode;
    }

    public void setActLoadingDistCode(Integer actLoadingDistCode) {
        this.actLoadingDistCode = actLoadingDistCode;
    }

    public String getActLoadingDistName() {
        return actLoadingDistName;
    }

    public void setActLoadingDistName(String actLoadingDistName) {
        this.actLoadingDistName = actLoadingDistName;
    }

    public String getActLoadingDetailAdr() {
        return actLoadingDetailAdr;
    }

    public void setActLoadingDetailAdr(String actLoadingDetailAdr) {
        this.actLoadingDetailAdr = actLoadingDetailAdr;
    }

    public Long getActUnloadingPlaceId() {
        return actUnloadingPlaceId;
    }

    public void setActUnloadingPlaceId(Long actUnloadingPlaceId) {
        this.actUnloadingPlaceId = actUnloadingPlaceId;
    }

    public String getActUnloadingPlaceName() {
        return actUnloadingPlaceName;
    }

    public void setActUnloadingPlaceName(String actUnloadingPlaceName) {
        this.actUnloadingPlaceName = actUnloadingPlaceName;
    }

    public Integer getActUnloadingProvCode() {
        return actUnloadingProvCode;
    }

    public void setActUnloadingProvCode(Integer actUnloadingProvCode) {
        this.actUnloadingProvCode = actUnloadingProvCode;
    }

    public String getActUnloadingProvName() {
        return actUnloadingProvName;
    }

    public void setActUnloadingProvName(String actUnloadingProvName) {
        this.actUnloadingProvName = actUnloadingProvName;
    }

    public Integer getActUnloadingCityCode() {
        return actUnloadingCityCode;
    }

    public void setActUnloadingCityCode(Integer actUnloadingCityCode) {
        this.actUnloadingCityCode = actUnloadingCityCode;
    }

    public String getActUnloadingCityName() {
        return actUnloadingCityName;
    }

    public void setActUnloadingCityName(String actUnloadingCityName) {
        this.actUnloadingCityName = actUnloadingCityName;
    }

    public Integer getActUnloadingDistCode() {
        return actUnloadingDistCode;
    }

    public void setActUnloadingDistCode(Integer actUnloadingDistCode) {
        this.actUnloadingDistCode = actUnloadingDistCode;
    }

    public String getActUnloadingDistName() {
        return actUnloadingDistName;
    }

    public void setActUnloadingDistName(String actUnloadingDistName) {
        this.actUnloadingDistName = actUnloadingDistName;
    }

    public String getActUnloadingDetailAdr() {
        return actUnloadingDetailAdr;
    }

    public void setActUnloadingDetailAdr(String actUnloadingDetailAdr) {
        this.actUnloadingDetailAdr = actUnloadingDetailAdr;
    }

    public String getAscFailReason() {
        return ascFailReason;
    }

    public void setAscFailReason(String ascFailReason) {
        this.ascFailReason = ascFailReason;
    }

    /**
     * Min and max are stored independently, and nothing enforces min ≤ max. Setting min 40 and
     * then max 30 leaves both exactly as given.
     */
    public Long getMinWeight() {
        return minWeight;
    }

    public void setMinWeight(Long minWeight) {
        this.minWeight = minWeight;
    }

    public Long getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(Long maxWeight) {
        this.maxWeight = maxWeight;
    }

    /**
     * Can return null in addition to the two documented values.
     */
    public Integer getProdLogiIsPlatformStmt() {
        return prodLogiIsPlatformStmt;
    }

    public void setProdLogiIsPlatformStmt(Integer prodLogiIsPlatformStmt) {
        this.prodLogiIsPlatformStmt = prodLogiIsPlatformStmt;
    }

    public String getNavigationNo() {
        return navigationNo;
    }

    public void setNavigationNo(String navigationNo) {
        this.navigationNo = navigationNo;
    }

    public Integer getQhGuardStatus() {
        return qhGuardStatus;
    }

    public void setQhGuardStatus(Integer qhGuardStatus) {
        this.qhGuardStatus = qhGuardStatus;
    }

    public String getQhGuardErrorMsg() {
        return qhGuardErrorMsg;
    }

    public void setQhGuardErrorMsg(String qhGuardErrorMsg) {
        this.qhGuardErrorMsg = qhGuardErrorMsg;
    }

    /**
     * Null is possible beyond the documented 0 and 1, so test against the expected value with
     * equals.
     */
    public Integer getWheUploadWeightList() {
        return wheUploadWeightList;
    }

    public void setWheUploadWeightList(Integer wheUploadWeightList) {
        this.wheUploadWeightList = wheUploadWeightList;
    }

    public String getLoadingPlaceName() {
        return loadingPlaceName;
    }

    public void setLoadingPlaceName(String loadingPlaceName) {
        this.loadingPlaceName = loadingPlaceName;
    }

    /**
     * Returns 0 when unset.
     */
    public int getLoadingDistCode() {
        return loadingDistCode;
    }

    public void setLoadingDistCode(int loadingDistCode) {
        this.loadingDistCode = loadingDistCode;
    }

    public String getUnloadingPlaceName() {
        return unloadingPlaceName;
    }

    public void setUnloadingPlaceName(String unloadingPlaceName) {
        this.unloadingPlaceName = unloadingPlaceName;
    }

    public int getUnloadingDistCode() {
        return unloadingDistCode;
    }

    public void setUnloadingDistCode(int unloadingDistCode) {
        this.unloadingDistCode = unloadingDistCode;
    }

    /**
     * Because the type is Integer rather than boolean, JavaBeans introspection names this property
     * isSwing, not swing. Mappers that follow that convention expect the key isSwing.
     */
    public Integer getIsSwing() {
        return isSwing;
    }

    public void setIsSwing(Integer isSwing) {
        this.isSwing = isSwing;
    }

    public String getSwingVehicleNo() {
        return swingVehicleNo;
    }

    public void setSwingVehicleNo(String swingVehicleNo) {
        this.swingVehicleNo = swingVehicleNo;
    }

    public Integer getUnloadingPlaceEnable() {
        return unloadingPlaceEnable;
    }

    public void setUnloadingPlaceEnable(Integer unloadingPlaceEnable) {
        this.unloadingPlaceEnable = unloadingPlaceEnable;
    }

    public Long getSubProtocolId() {
        return subProtocolId;
    }

    public void setSubProtocolId(Long subProtocolId) {
        this.subProtocolId = subProtocolId;
    }

    public String getChargingStationId() {
        return chargingStationId;
    }

    public void setChargingStationId(String chargingStationId) {
        this.chargingStationId = chargingStationId;
    }

    /**
     * A test written as getWheUpdateForUnloading() == 1 unboxes and throws NullPointerException
     * when unset, whereas Integer.valueOf(1).equals(...) returns false instead.
     */
    public Integer getWheUpdateForUnloading() {
        return wheUpdateForUnloading;
    }

    public void setWheUpdateForUnloading(Integer wheUpdateForUnloading) {
        this.wheUpdateForUnloading = wheUpdateForUnloading;
    }

    public Integer getWheUpdateGuard() {
        return wheUpdateGuard;
    }

    public void setWheUpdateGuard(Integer wheUpdateGuard) {
        this.wheUpdateGuard = wheUpdateGuard;
    }

    public Integer getWheUpdateGoods() {
        return wheUpdateGoods;
    }

    public void setWheUpdateGoods(Integer wheUpdateGoods) {
        this.wheUpdateGoods = wheUpdateGoods;
    }

    /**
     * Returns the stored extension object itself, so edits made through it change this object's
     * state.
     */
    public TaskExtend getTaskExtend() {
        return taskExtend;
    }

    public void setTaskExtend(TaskExtend taskExtend) {
        this.taskExtend = taskExtend;
    }

    public Integer getClientBizType() {
        return clientBizType;
    }

    public void setClientBizType(Integer clientBizType) {
        this.clientBizType = clientBizType;
    }

    /**
     * Returns the live list, or null if it was never set.
     */
    public List<ButtonStatus> getButtonStatusList() {
        return buttonStatusList;
    }

    public void setButtonStatusList(List<ButtonStatus> buttonStatusList) {
        this.buttonStatusList = buttonStatusList;
    }

    public Integer getWheApplyWeigh() {
        return wheApplyWeigh;
    }

    public void setWheApplyWeigh(Integer wheApplyWeigh) {
        this.wheApplyWeigh = wheApplyWeigh;
    }

    public List<WorkLoadInfo> getEntrustmentDeliveryReleaseDTOList() {
        return entrustmentDeliveryReleaseDTOList;
    }

    public void setEntrustmentDeliveryReleaseDTOList(List<WorkLoadInfo> entrustmentDeliveryReleaseDTOList) {
        this.entrustmentDeliveryReleaseDTOList = entrustmentDeliveryReleaseDTOList;
    }

    public Long getMainTaskId() {
        return mainTaskId;
    }

    public void setMainTaskId(Long mainTaskId) {
        this.mainTaskId = mainTaskId;
    }

    public Integer getWheLessThanCarload() {
        return wheLessThanCarload;
    }

    public void setWheLessThanCarload(Integer wheLessThanCarload) {
        this.wheLessThanCarload = wheLessThanCarload;
    }

    /**
     * Fence entry switches are boxed and may be null.
     */
    public Integer getLoadingFenceRadiusEntry() {
        return loadingFenceRadiusEntry;
    }

    public void setLoadingFenceRadiusEntry(Integer loadingFenceRadiusEntry) {
        this.loadingFenceRadiusEntry = loadingFenceRadiusEntry;
    }

    public Integer getUnloadingFenceRadiusEntry() {
        return unloadingFenceRadiusEntry;
    }

    public void setUnloadingFenceRadiusEntry(Integer unloadingFenceRadiusEntry) {
        this.unloadingFenceRadiusEntry = unloadingFenceRadiusEntry;
    }

    /**
     * Sign-in and finish ranges are primitive int, so an unset range reads 0.
     */
    public int getLoadSignInFense() {
        return loadSignInFense;
    }

    public void setLoadSignInFense(int loadSignInFense) {
        this.loadSignInFense = loadSignInFense;
    }

    public int getFinishLoadInFense() {
        return finishLoadInFense;
    }

    public void setFinishLoadInFense(int finishLoadInFense) {
        this.finishLoadInFense = finishLoadInFense;
    }

    public int getUnloadSignInFense() {
        return unloadSignInFense;
    }

    public void setUnloadSignInFense(int unloadSignInFense) {
        this.unloadSignInFense = unloadSignInFense;
    }

    public int getFinishUnloadInFense() {
        return finishUnloadInFense;
    }

    public void setFinishUnloadInFense(int finishUnloadInFense) {
        this.finishUnloadInFense = finishUnloadInFense;
    }

    public String getTaskCreateTime() {
        return taskCreateTime;
    }

    public void setTaskCreateTime(String taskCreateTime) {
        this.taskCreateTime = taskCreateTime;
    }

    /**
     * Price held as text. Converting it with Double.parseDouble or new BigDecimal throws
     * NullPointerException when unset and NumberFormatException for non-numeric text.
     */
    public String getTaskTransactionPrice() {
        return taskTransactionPrice;
    }

    public void setTaskTransactionPrice(String taskTransactionPrice) {
        this.taskTransactionPrice = taskTransactionPrice;
    }

    public String getDriverUnit() {
        return driverUnit;
    }

    public void setDriverUnit(String driverUnit) {
        this.driverUnit = driverUnit;
    }

    /**
     * Returns the stored list itself, or null.
     */
    public List<WayDetailInfoTaskTime> getTaskTimeList() {
        return taskTimeList;
    }

    public void setTaskTimeList(List<WayDetailInfoTaskTime> taskTimeList) {
        this.taskTimeList = taskTimeList;
    }

    /**
     * Driver price is text like the task transaction price, with the same parsing behaviour on
     * null or non-numeric values.
     */
    public String getCarrierDriverPrice() {
        return carrierDriverPrice;
    }

    public void setCarrierDriverPrice(String carrierDriverPrice) {
        this.carrierDriverPrice = carrierDriverPrice;
    }
}
