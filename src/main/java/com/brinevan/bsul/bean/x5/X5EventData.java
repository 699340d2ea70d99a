/*
 * Parsed message from the web page. eventData is typed Object, so its shape depends on eventName
 * and eventType, and callers must cast or convert it themselves.
 */
package com.brinevan.bsul.bean.x5;

/**
 * H5 通过 JS 桥 requestNativeEvent 发给原生的事件：事件名、事件类型和附带数据
 * （例如 {"eventName":"vehicle_info","eventType":"update","eventData":{...}}）。
 */
public class X5EventData {

    private String eventName;
    private String eventType;
    /**
     * Left untyped so that any nested payload shape fits.
     */
    private Object eventData;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public Object getEventData() {
        return eventData;
    }

    public void setEventData(Object eventData) {
        this.eventData = eventData;
    }
}
