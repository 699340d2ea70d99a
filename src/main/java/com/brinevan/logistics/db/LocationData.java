/*
 * A plain holder for one queued location row: an id, a content string and a describe string, with
 * no behaviour of its own.
 */
package com.brinevan.logistics.db;

/**
 * 一条待上报的位置数据（LocationDB / BatchLocationDB 的一行）：内容为上报地址或位置串，
 * describe 为汇总行的表名。
 */
public class LocationData {
    private String id;
    private String content;
    private String describe;

    public LocationData() {
    }

    /**
     * Sets content only; id and describe remain null until their setters are called.
     */
    public LocationData(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
