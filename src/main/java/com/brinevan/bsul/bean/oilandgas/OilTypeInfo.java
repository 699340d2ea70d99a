/*
 * Represents one oil type as a selectable option that groups the GasOilPriceDetail entries for
 * that type. It also holds visible and select flags. The display name comes from getOilTypeStr,
 * which maps the numeric type to a fixed label.
 */
package com.brinevan.bsul.bean.oilandgas;

import com.brinevan.bsul.bean.ISelectOption;

import java.util.List;

public class OilTypeInfo extends ISelectOption {
    private Integer oilType;
    /**
     * The detail list has package-level access rather than private, so classes in this package can
     * reach it without the accessors.
     */
    List<GasOilPriceDetail> gasOilPriceDetails;
    private boolean visible;
    private boolean select;

    public Integer getOilType() {
        return oilType;
    }

    public void setOilType(Integer oilType) {
        this.oilType = oilType;
    }

    public List<GasOilPriceDetail> getGasOilPriceDetails() {
        return gasOilPriceDetails;
    }

    public void setGasOilPriceDetails(List<GasOilPriceDetail> gasOilPriceDetails) {
        this.gasOilPriceDetails = gasOilPriceDetails;
    }

    /**
     * The null check must come first, because comparing the Integer with 1, 2 or 3 unboxes it and
     * would throw NullPointerException on null. Codes 1, 2 and 3 each map to one label, and null
     * or any other value, such as 7, falls through to "未知".
     */
    public String getOilTypeStr() {
        if (oilType == null) {
            return "未知";
        }
        if (oilType == 1) {
            return "汽油";
        } else if (oilType == 2) {
            return "柴油";
        } else if (oilType == 3) {
            return "天然气";
        }
        return "未知";
    }

    @Override
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * A primitive boolean that starts as false and is kept apart from select.
     */
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Delegates to getOilTypeStr, so an unknown or missing oilType shows the same fallback label.
     */
    @Override
    public String getName() {
        return getOilTypeStr();
    }
}
