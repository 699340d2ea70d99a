/*
 * Read-only record of one logged operation: its business type and id, page and method names,
 * creator name, and optionally the operating user and the operation content. Two constructors fill
 * it, and with no setters the values cannot change after construction.
 */
package com.brinevan.logistics.event;

public class LogEvent {

    private String businessType;
    private String businessId;
    private String pageName;
    private String methodName;
    private String creatorName;
    private String operateUser;
    private String operateContent;

    /**
     * Short form: operateUser and operateContent stay null, so callers of those two getters must
     * handle null.
     */
    public LogEvent(String businessType, String businessId, String pageName, String methodName, String creatorName) {
        this.businessType = businessType;
        this.businessId = businessId;
        this.pageName = pageName;
        this.methodName = methodName;
        this.creatorName = creatorName;
    }

    /**
     * Full form, the same as the short one plus the two operator fields.
     */
    public LogEvent(String businessType, String businessId, String pageName, String methodName, String creatorName, String operateUser, String operateContent) {
        this.businessType = businessType;
        this.businessId = businessId;
        this.pageName = pageName;
        this.methodName = methodName;
        this.creatorName = creatorName;
        this.operateUser = operateUser;
        this.operateContent = operateContent;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getPageName() {
        return pageName;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getOperateUser() {
        return operateUser;
    }

    public String getOperateContent() {
        return operateContent;
    }
}
