package com.brinevan.bsul.bean.city;

/**
 * A district node under R_City, read from city.json like its parents.
 */
public class R_District {

    private int cityCode;
    private int adrCode;
    private String adrName;
    /**
     * Selection flag of the district list in the place filter; independent of the city and
     * province flags.
     */
    private boolean select;

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
