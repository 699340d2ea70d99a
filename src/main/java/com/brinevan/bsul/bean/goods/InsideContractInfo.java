/*
 * Holds an entrustment order's id and number, plus a receiving warehouse, a sales channel and a
 * waste material as name and code pairs of strings. It plugs into IOption by reporting the
 * material name as its name.
 */
package com.brinevan.bsul.bean.goods;

import com.brinevan.bsul.bean.IOption;

public class InsideContractInfo extends IOption {

    private String invertedId; //委托单id
    private String invertedName;//委托单编号
    private String toName;//接单仓
    private String toCode;
    private String chnName;//销售渠道
    private String chnCode;
    private String matrlNo;//废料代码
    private String matrlNoName;//废料名称

    public String getInvertedId() {
        return invertedId;
    }

    public void setInvertedId(String invertedId) {
        this.invertedId = invertedId;
    }

    public String getInvertedName() {
        return invertedName;
    }

    public void setInvertedName(String invertedName) {
        this.invertedName = invertedName;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getToCode() {
        return toCode;
    }

    public void setToCode(String toCode) {
        this.toCode = toCode;
    }

    public String getChnName() {
        return chnName;
    }

    public void setChnName(String chnName) {
        this.chnName = chnName;
    }

    public String getChnCode() {
        return chnCode;
    }

    public void setChnCode(String chnCode) {
        this.chnCode = chnCode;
    }

    public String getMatrlNo() {
        return matrlNo;
    }

    public void setMatrlNo(String matrlNo) {
        this.matrlNo = matrlNo;
    }

    public String getMatrlNoName() {
        return matrlNoName;
    }

    public void setMatrlNoName(String matrlNoName) {
        this.matrlNoName = matrlNoName;
    }

    /**
     * Overrides IOption's getName to return matrlNoName. Wherever this object is used through
     * IOption, its label is the waste material name, or null if that was never set; invertedName
     * is not used.
     */
    @Override
    public String getName() {
        return matrlNoName;
    }
}
