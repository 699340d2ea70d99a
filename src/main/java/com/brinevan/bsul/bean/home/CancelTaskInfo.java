/*
 * Describes a cancelled task tied to a message by its id: task number, loading and unloading
 * places, and the cancel reason as both a code and its text. The fields are independent, so
 * checkType and checkTypeName are never derived from each other here.
 */
package com.brinevan.bsul.bean.home;

public class CancelTaskInfo {

    /**
     * 消息id
     */
    private Long messageId;

    /**
     * 任务单编号
     */
    private String taskNo;

    /**
     * 装货地
     */
    private String loadingPlaceName;

    /**
     * 卸货地
     */
    private String unloadingPlaceName;

    /**
     * 取消原因
     */
    private Integer checkType;

    /**
     * 取消原因文本
     */
    private String checkTypeName;

    /**
     * A boxed Long, so an unset id stays null, and unboxing it into a long throws
     * NullPointerException.
     */
    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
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

    /**
     * Also boxed, so check it for null or compare it with equals before treating it as an int.
     */
    public Integer getCheckType() {
        return checkType;
    }

    public void setCheckType(Integer checkType) {
        this.checkType = checkType;
    }

    public String getCheckTypeName() {
        return checkTypeName;
    }

    public void setCheckTypeName(String checkTypeName) {
        this.checkTypeName = checkTypeName;
    }
}
