/*
 * Carries a JSON payload as a plain String, returned by its getter as stored.
 */
package com.brinevan.webviewlib.event;

public class X5CustomNativeEvent {

    private String jsonData;

    public X5CustomNativeEvent(String jsonData) {
        this.jsonData = jsonData;
    }

    public String getJsonData() {
        return jsonData;
    }
}
