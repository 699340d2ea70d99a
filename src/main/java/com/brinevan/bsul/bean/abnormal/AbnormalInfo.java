/*
 * Serializable record of one waybill exception. It holds the record and waybill ids, a type code
 * and a status code, and text for the reason, audit, handling and suggestion. It also carries the
 * attached photos, and the loading and unloading places, each split into city, district, detail
 * address and place name. Every field is read and written only through its matching getter and
 * setter, with no checks or derived values.
 */
package com.brinevan.bsul.bean.abnormal;

import java.io.Serializable;
import java.util.List;

/**
 * 运单异常信息
 */
public class AbnormalInfo implements Serializable {

    /**
     * Id of the exception record; boxed, so it is null until assigned.
     */
    private Long id;
    /**
     * Id of the waybill this exception belongs to; taskNo holds the waybill's number as text.
     */
    private Long taskId;
    private String taskNo;
    private int type;  // 异常类型
    /**
     * A primitive int, so an unset status reads 0, which lies outside the documented range of 1 to
     * 8.
     */
    private int status;  // 1未上传附件 2待审核 3审核通过 4审核退回 5解除异常 6系统拦截 7异常待确认 8异常待复核
    private String reason;
    /**
     * Creation time is stored as a string and is not parsed here.
     */
    private String createTime;
    private String auditMessage;
    /**
     * errorSource and executorType are boxed Integer codes whose values this class does not
     * define; null means no value was set.
     */
    private Integer errorSource;
    private Integer executorType;
    private String handErrorMsg;
    private String processSuggestion;
    /**
     * Attached photos; ErrorTaskPhoto is Serializable too. The list may be null rather than empty.
     */
    private List<ErrorTaskPhoto> errorTaskPhotos;
    /**
     * The loading place is split into four parts: city, district, detail address and place name.
     */
    private String loadingCityName;
    private String loadingDistName;
    private String loadingDetailAdr;
    private String loadingPlaceName;
    /**
     * The unloading place uses the same four-part layout as the loading fields above.
     */
    private String unloadingCityName;
    private String unloadingDistName;
    private String unloadingDetailAdr;
    private String unloadingPlaceName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAuditMessage() {
        return auditMessage;
    }

    public void setAuditMessage(String auditMessage) {
        this.auditMessage = auditMessage;
    }

    public Integer getErrorSource() {
        return errorSource;
    }

    public void setErrorSource(Integer errorSource) {
        this.errorSource = errorSource;
    }

    public Integer getExecutorType() {
        return executorType;
    }

    public void setExecutorType(Integer executorType) {
        this.executorType = executorType;
    }

    public String getHandErrorMsg() {
        return handErrorMsg;
    }

    public void setHandErrorMsg(String handErrorMsg) {
        this.handErrorMsg = handErrorMsg;
    }

    public String getProcessSuggestion() {
        return processSuggestion;
    }

    public void setProcessSuggestion(String processSuggestion) {
        this.processSuggestion = processSuggestion;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes to it are seen by this
     * object.
     */
    public List<ErrorTaskPhoto> getErrorTaskPhotos() {
        return errorTaskPhotos;
    }

    /**
     * Keeps the given list reference as is, without copying it.
     */
    public void setErrorTaskPhotos(List<ErrorTaskPhoto> errorTaskPhotos) {
        this.errorTaskPhotos = errorTaskPhotos;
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

    public String getLoadingDetailAdr() {
        return loadingDetailAdr;
    }

    public void setLoadingDetailAdr(String loadingDetailAdr) {
        this.loadingDetailAdr = loadingDetailAdr;
    }

    public String getLoadingPlaceName() {
        return loadingPlaceName;
    }

    public void setLoadingPlaceName(String loadingPlaceName) {
        this.loadingPlaceName = loadingPlaceName;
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

    public String getUnloadingDetailAdr() {
        return unloadingDetailAdr;
    }

    public void setUnloadingDetailAdr(String unloadingDetailAdr) {
        this.unloadingDetailAdr = unloadingDetailAdr;
    }

    public String getUnloadingPlaceName() {
        return unloadingPlaceName;
    }

    public void setUnloadingPlaceName(String unloadingPlaceName) {
        this.unloadingPlaceName = unloadingPlaceName;
    }

}
