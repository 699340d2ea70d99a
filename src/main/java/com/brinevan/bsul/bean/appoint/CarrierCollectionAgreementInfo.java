/*
 * Serializable holder for the text of a carrier or collection agreement, kept as a single string.
 */
package com.brinevan.bsul.bean.appoint;

import java.io.Serializable;

/**
 * 承运协议/收款协议内容
 */
public class CarrierCollectionAgreementInfo implements Serializable {

    private String content;  // 协议内容

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
