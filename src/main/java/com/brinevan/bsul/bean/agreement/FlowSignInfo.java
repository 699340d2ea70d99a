/*
 * Holds the single signing page URL returned for a signing flow.
 */
package com.brinevan.bsul.bean.agreement;

/**
 * 签署流程：签署页地址
 */
public class FlowSignInfo {

    /**
     * 签署页地址
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
