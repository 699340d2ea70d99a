/*
 * Carries one log entry for a report push: the task, a type code, the interface name, the inbound
 * and outbound payloads, a result flag, and any error code and message. It is Serializable and
 * only stores values.
 */
package com.brinevan.bsul.bean.request.service;

import java.io.Serializable;

/**
 * 部平台上报日志
 */
public class ReqMOTAppPushLog implements Serializable {

    /**
     * taskId is boxed and may be null, unlike the int fields below.
     */
    private Long taskId;
    private int type;
    private String interfaceName;
    /**
     * intoAgrs and outtoAgrs are Strings, so the caller must turn any payload into text before it
     * is logged.
     */
    private String intoAgrs;
    private String outtoAgrs;
    /**
     * isResult and type are primitive ints and default to 0 when not set.
     */
    private int isResult;
    private String errorCode;
    private String errorMsg;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getIntoAgrs() {
        return intoAgrs;
    }

    public void setIntoAgrs(String intoAgrs) {
        this.intoAgrs = intoAgrs;
    }

    public String getOuttoAgrs() {
        return outtoAgrs;
    }

    public void setOuttoAgrs(String outtoAgrs) {
        this.outtoAgrs = outtoAgrs;
    }

    public int getIsResult() {
        return isResult;
    }

    public void setIsResult(int isResult) {
        this.isResult = isResult;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

}
