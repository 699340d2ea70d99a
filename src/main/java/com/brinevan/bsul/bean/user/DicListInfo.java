/*
 * Groups dictionary values under one key: dic_key names the dictionary and list holds its
 * DicValueInfo entries, both stored as given.
 */
package com.brinevan.bsul.bean.user;

import java.util.List;

/***
 * 字典数据
 */
public class DicListInfo {

    /**
     * 字典KEY
     */
    private String dic_key;

    /**
     * 本地缓存数据
     */
    private List<DicValueInfo> list;

    public String getDic_key() {
        return dic_key;
    }

    public void setDic_key(String dic_key) {
        this.dic_key = dic_key;
    }

    public List<DicValueInfo> getList() {
        return list;
    }

    public void setList(List<DicValueInfo> list) {
        this.list = list;
    }
}
