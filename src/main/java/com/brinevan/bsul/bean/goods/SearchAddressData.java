/*
 * A single address short-name entry, one element of the searchable address list.
 */
package com.brinevan.bsul.bean.goods;

/**
 * 地址简称（装卸货地搜索数据，gzip 压缩的 json 列表）
 */
public class SearchAddressData {

    // 地址简称
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
