/*
 * Same wrapper as Bean, but the payload is a List of T.
 */
package com.brinevan.bsul.bean;

import java.util.List;

/**
 * 与 Bean 相同的外层，data 为数组：{"code":0,"msg":"…","data":[…]}。
 */
public class ListBean<T> {

    private int code;
    private String msg;
    /**
     * The list starts null rather than empty until setData is called, so check for null before
     * iterating.
     */
    private List<T> data;

    public ListBean() {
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

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
