/*
 * Mutable bean for one city in a nested region tree: R_CityBean holds R_Province entries, each
 * province holds R_City entries, and each city holds its R_District list, with only getters and
 * setters and no derived state.
 */
package com.brinevan.bsul.bean.city;

import java.util.List;

public class R_City {

    /**
     * Stored on the city itself, apart from the R_Province that contains it, and nothing here
     * keeps the two codes in agreement.
     */
    private int provinceCode;
    private int adrCode;
    private String adrName;
    /**
     * Null until set, and the getter returns this same list reference, so edits made through it
     * change this city.
     */
    private List<R_District> districtList;
    private boolean select;

    public int getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public int getAdrCode() {
        return adrCode;
    }

    public void setAdrCode(int adrCode) {
        this.adrCode = adrCode;
    }

    public String getAdrName() {
        return adrName;
    }

    public void setAdrName(String adrName) {
        this.adrName = adrName;
    }

    public List<R_District> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<R_District> districtList) {
        this.districtList = districtList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
