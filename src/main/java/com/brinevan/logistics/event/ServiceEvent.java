/*
 * Command for a named background job in one of two shapes. A switch command holds a name and an
 * On/Off status. A data command holds a name, an Add/Delete operation and an untyped payload. Each
 * constructor leaves the other shape's fields null, so readers must check which getters return
 * values.
 */
package com.brinevan.logistics.event;

public class ServiceEvent {

    private HeartName name;
    private On_Off status;
    private OperationType operationType;
    /**
     * Untyped payload, so a receiver must cast it to whatever the named job expects.
     */
    private Object object;

    public ServiceEvent(HeartName name, On_Off status) {
        this.name = name;
        this.status = status;
    }

    /**
     * Status stays null for events built here, and operationType and object stay null for events
     * built by the other constructor.
     */
    public ServiceEvent(HeartName name, OperationType operationType, Object object) {
        this.name = name;
        this.operationType = operationType;
        this.object = object;
    }

    public HeartName getName() {
        return name;
    }

    public On_Off getStatus() {
        return status;
    }

    public OperationType getOperationType() {
        return operationType;
    }

    public Object getObject() {
        return object;
    }

    public enum HeartName {
        /**
         * 实时提交定位信息
         */
        AutoSign,
        /**
         * 自动调度的心跳包,只管开关
         */
        AutoDispatch,
        /**
         * (物理状态)上传车辆状态和定位
         */
        AutoUploadMOT,
        /**
         * 上传路线
         */
        UploadRoute,
        /**
         * 上传历史路线（上传离线存储的历史路线）
         */
        UploadHistoryRoute,
        /**
         * 多任务上传多个路线
         */
        UploadMultRoute
    }

    public enum On_Off {
        On, Off
    }

    public enum OperationType {
        Add, Delete
    }
}
