/*
 * An event wrapping one step value from the nested Event enum; the value is set in the constructor
 * and there is no setter.
 */
package com.brinevan.logistics.event.user;

/**
 * 注册信息流程的步骤事件，由 RegisterInfoActivity 决定切到哪一页
 */
public class RegisterInfoEvent {

    public enum Event {
        Click_Next,
        StepVehicle,
        StepVehicle_BG,
        StepVehicle_Normal,
        StepFinish
    }

    private Event event;

    public RegisterInfoEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}
