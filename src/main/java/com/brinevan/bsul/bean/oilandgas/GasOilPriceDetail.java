/*
 * Represents one oil grade's prices at a gas station as a selectable option. It stores the station
 * id, the oil type and grade with their names, three BigDecimal prices, the list of GasGun entries
 * that dispense that grade, and a select flag. getName returns the grade name, so a list of these
 * objects shows grade names. OilTypeInfo groups these objects under an oil type.
 */
package com.brinevan.bsul.bean.oilandgas;

import com.brinevan.bsul.bean.ISelectOption;

import java.math.BigDecimal;
import java.util.List;

public class GasOilPriceDetail extends ISelectOption {
    private Integer gopdId;
    private Integer gasInfoId;
    private Integer oilType;
    private String oilTypeName;
    private Integer oilNo;
    private String oilNoName;
    private BigDecimal priceVip;
    private BigDecimal priceGun;
    private BigDecimal priceOfficial;
    private List<GasGun> gasGunList;
    private boolean select;

    public Integer getGopdId() {
        return gopdId;
    }

    public void setGopdId(Integer gopdId) {
        this.gopdId = gopdId;
    }

    public Integer getGasInfoId() {
        return gasInfoId;
    }

    public void setGasInfoId(Integer gasInfoId) {
        this.gasInfoId = gasInfoId;
    }

    public Integer getOilNo() {
        return oilNo;
    }

    public void setOilNo(Integer oilNo) {
        this.oilNo = oilNo;
    }

    public String getOilNoName() {
        return oilNoName;
    }

    public void setOilNoName(String oilNoName) {
        this.oilNoName = oilNoName;
    }

    /**
     * The VIP, gun and official prices are stored independently. No price is derived from another,
     * and each may be null until set.
     */
    public BigDecimal getPriceVip() {
        return priceVip;
    }

    public void setPriceVip(BigDecimal priceVip) {
        this.priceVip = priceVip;
    }

    public BigDecimal getPriceGun() {
        return priceGun;
    }

    public void setPriceGun(BigDecimal priceGun) {
        this.priceGun = priceGun;
    }

    public BigDecimal getPriceOfficial() {
        return priceOfficial;
    }

    public void setPriceOfficial(BigDecimal priceOfficial) {
        this.priceOfficial = priceOfficial;
    }

    public Integer getOilType() {
        return oilType;
    }

    public void setOilType(Integer oilType) {
        this.oilType = oilType;
    }

    public String getOilTypeName() {
        return oilTypeName;
    }

    public void setOilTypeName(String oilTypeName) {
        this.oilTypeName = oilTypeName;
    }

    /**
     * Returns the stored GasGun list reference, or null if none was set. Changes made through the
     * result affect this object.
     */
    public List<GasGun> getGasGunList() {
        return gasGunList;
    }

    public void setGasGunList(List<GasGun> gasGunList) {
        this.gasGunList = gasGunList;
    }

    /**
     * Returns this class's own select field, which setSelect below changes.
     */
    @Override
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The display name is exactly oilNoName, which is null until setOilNoName is called, even if
     * oilNo is already set.
     */
    @Override
    public String getName() {
        return oilNoName;
    }
}
