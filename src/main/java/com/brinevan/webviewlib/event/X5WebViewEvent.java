/*
 * Holds one WebView callback's details: the method name and description always, and a URL and
 * error code only through the four-argument constructor.
 */
package com.brinevan.webviewlib.event;

public class X5WebViewEvent {
    private String methodName;
    private String url;
    /**
     * Boxed so it stays null under the two-argument constructor; unboxing that null result of
     * getErrCode() into an int throws NullPointerException.
     */
    private Integer errCode;
    private String description;

    public X5WebViewEvent(String methodName, String description) {
        this.methodName = methodName;
        this.description = description;
    }

    public X5WebViewEvent(String methodName, String url, int errCode, String description) {
        this.methodName = methodName;
        this.url = url;
        this.errCode = errCode;
        this.description = description;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getUrl() {
        return url;
    }

    public Integer getErrCode() {
        return errCode;
    }

    public String getDescription() {
        return description;
    }
}
