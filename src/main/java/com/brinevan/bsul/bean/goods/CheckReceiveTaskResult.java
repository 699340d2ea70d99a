/*
 * Result of the order-acceptance check: a boxed result code, a message, and a button label and
 * address for downloading another app.
 */
package com.brinevan.bsul.bean.goods;

/**
 * 接单校验结果
 * <p>
 * code：0、11、13 可直接接单；14 提示后继续接单；12 提示 message；9、10 需下载其他APP；4、5 及其他 不可接单
 */
public class CheckReceiveTaskResult {

    // 校验结果码
    private Integer code;

    // 提示信息
    private String message;

    // 下载其他APP的按钮名称
    private String appDownloadButtonName;

    // 下载其他APP的地址
    private String appDownloadUrl;

    /**
     * May return null, which matches none of the listed codes. Check for null before comparing
     * with int values, because unboxing null throws NullPointerException.
     */
    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The download button label and address go with codes 9 and 10 in the class comment.
     */
    public String getAppDownloadButtonName() {
        return appDownloadButtonName;
    }

    public void setAppDownloadButtonName(String appDownloadButtonName) {
        this.appDownloadButtonName = appDownloadButtonName;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }
}
