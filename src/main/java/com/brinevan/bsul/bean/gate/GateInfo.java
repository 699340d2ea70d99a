/*
 * Serializable bean describing one gate: its direction flag, entrance and exit names, type and
 * goods-flow codes, a String id and a print permission flag. Every coded field is a plain int with
 * no checks, so a value outside the listed codes is stored as given and an unset one reads 0.
 */
package com.brinevan.bsul.bean.gate;

import java.io.Serializable;

public class GateInfo implements Serializable {
    /**
     * Reads 0 when unset, which is neither of the two listed codes.
     */
    private int guardType;//	进出标识 1进 2出
    private String entranceGuardName;//	入口门岗口岸名
    private String outGateGuardName;//	出口门岗口岸名
    /**
     * Reads 0 when unset, which is outside the documented range of 1 to 3.
     */
    private int guardOrder;//	口岸类型（1内贸 2进口 3过境）
    private int goodsFlowType;//	货物类型（1实物 2虚拟）
    private String subProtocolGuardId;//	口岸ID
    /**
     * An int flag rather than a boolean, so 0 is both the documented "not allowed" value and the
     * default before any setter runs.
     */
    private int whePrintElecAccess;//	是否打印电子门卡;1可以 0不可以

    public String getSubProtocolGuardId() {
        return subProtocolGuardId;
    }

    public void setSubProtocolGuardId(String subProtocolGuardId) {
        this.subProtocolGuardId = subProtocolGuardId;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public String getEntranceGuardName() {
        return entranceGuardName;
    }

    public void setEntranceGuardName(String entranceGuardName) {
        this.entranceGuardName = entranceGuardName;
    }

    public String getOutGateGuardName() {
        return outGateGuardName;
    }

    public void setOutGateGuardName(String outGateGuardName) {
        this.outGateGuardName = outGateGuardName;
    }

    public int getGuardOrder() {
        return guardOrder;
    }

    public void setGuardOrder(int guardOrder) {
        this.guardOrder = guardOrder;
    }

    public int getGoodsFlowType() {
        return goodsFlowType;
    }

    public void setGoodsFlowType(int goodsFlowType) {
        this.goodsFlowType = goodsFlowType;
    }

    public int getWhePrintElecAccess() {
        return whePrintElecAccess;
    }

    public void setWhePrintElecAccess(int whePrintElecAccess) {
        this.whePrintElecAccess = whePrintElecAccess;
    }
}
