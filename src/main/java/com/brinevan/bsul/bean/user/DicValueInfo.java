/*
 * One dictionary entry, with ID, value, label, display flag, code and a selection flag, shaped so
 * a picker view can list it.
 */
package com.brinevan.bsul.bean.user;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * Implementing IPickerViewData lets the picker ask each item for its visible text through
 * getPickerViewText.
 */
public class DicValueInfo implements IPickerViewData {

    /**
     * 唯一标识
     */
    private String dicValueId;

    /**
     * 字典值
     */
    private String dicValue;

    /**
     * 标题
     */
    private String valueLabel;

    /**
     * 是否展示
     */
    private String displayFlag;

    /**
     * 字典码
     */
    private String dicCode;

    /**
     * 是否选中
     */
    private boolean select;

    public String getDicValueId() {
        return dicValueId;
    }

    public void setDicValueId(String dicValueId) {
        this.dicValueId = dicValueId;
    }

    public String getDicValue() {
        return dicValue;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }

    public String getValueLabel() {
        return valueLabel;
    }

    public void setValueLabel(String valueLabel) {
        this.valueLabel = valueLabel;
    }

    public String getDicCode() {
        return dicCode;
    }

    public void setDicCode(String dicCode) {
        this.dicCode = dicCode;
    }

    public String getDisplayFlag() {
        return displayFlag;
    }

    /**
     * The display flag is kept as a string; this class does not filter entries on it.
     */
    public void setDisplayFlag(String displayFlag) {
        this.displayFlag = displayFlag;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Selection is a primitive boolean, false until set, and is only stored here; this class does
     * not sync it with any picker.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * 获取显示的数据
     * @return 标题
     */
    @Override
    public String getPickerViewText() {
        // The picker shows valueLabel, not dicValue or dicCode; a null label is passed on
        // unchanged.
        return valueLabel;
    }
}
