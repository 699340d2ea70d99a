/*
 * Serializable face verification outcome: a boolean result and a message.
 */
package com.brinevan.bsul.bean.faceverify;

import java.io.Serializable;

/**
 * 人脸核验结果
 */
public class FaceVerifyResult implements Serializable {

    /**
     * A primitive boolean, so a result that is never set reads false.
     */
    private boolean result;
    private String msg;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
