/*
 * Represents one fuel gun at a gas station as a selectable option. It stores the gun's ids, number
 * and oil grade, plus its own select flag. getName builds the display label from the gun number.
 */
package com.brinevan.bsul.bean.oilandgas;

import com.brinevan.bsul.bean.ISelectOption;

public class GasGun extends ISelectOption {
    private Integer ggId;
    private Integer gasInfoId;
    private Integer gunNo;
    private Integer oilNo;
    private String oilNoName;
    private boolean select;

    public Integer getGgId() {
        return ggId;
    }

    public void setGgId(Integer ggId) {
        this.ggId = ggId;
    }

    public Integer getGasInfoId() {
        return gasInfoId;
    }

    public void setGasInfoId(Integer gasInfoId) {
        this.gasInfoId = gasInfoId;
    }

    public Integer getGunNo() {
        return gunNo;
    }

    public void setGunNo(Integer gunNo) {
        this.gunNo = gunNo;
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
     * This override returns the select field held in this class, so setSelect below controls the
     * answer ISelectOption callers get.
     */
    @Override
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The label is the gun number followed by the character 号. For example, gunNo 3 gives "3号". If
     * gunNo is null, string joining turns it into "null号".
     */
    @Override
    public String getName() {
        return this.gunNo + "号";
    }
}
