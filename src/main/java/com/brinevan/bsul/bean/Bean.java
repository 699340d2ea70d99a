/*
 * Generic reply wrapper with an int code, a text message and a payload of type T, filled through
 * the no-argument constructor and setters.
 */
package com.brinevan.bsul.bean;

/**
 * 接口返回的统一外层：{"code":0,"msg":"…","data":…}，code 为 0 表示成功。
 */
public class Bean<T> {

    /**
     * A primitive int, so a new instance, or one whose code is never set, reads 0.
     */
    private int code;
    private String msg;
    private T data;

    public Bean() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
