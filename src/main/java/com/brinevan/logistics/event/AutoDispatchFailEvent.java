/*
 * Carries one message string, fixed at construction, for an automatic-dispatch failure notice.
 */
package com.brinevan.logistics.event;

public class AutoDispatchFailEvent {

    private String msg;

    public AutoDispatchFailEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
