/*
 * Mutable bean for one province in the region tree, holding its name, int code, selection flag and
 * the R_City list beneath it.
 */
package com.brinevan.bsul.bean.city;

import java.util.List;

public class R_Province {

    private String adrName;
    private int adrCode;
    /**
     * Null until set, and the getter hands back the stored list itself rather than a copy.
     */
    private List<R_City> cityList;
    /**
     * Primitive boolean, so it reads false until setSelect is called.
     */
    private boolean select;

    public String getAdrName() {
        return adrName;
    }

    public void setAdrName(String adrName) {
        this.adrName = adrName;
    }

    public int getAdrCode() {
        return adrCode;
    }

    public void setAdrCode(int adrCode) {
        this.adrCode = adrCode;
    }

    public List<R_City> getCityList() {
        return cityList;
    }

    public void setCityList(List<R_City> cityList) {
        this.cityList = cityList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
