/*
 * Holds the result code of a hoisting fee payment reply, read and written through one plain getter
 * and setter.
 */
package com.brinevan.logistics.data;

/**
 * 吊装费支付结果，resulCode 1 为成功
 */
public class HoistFeePayData extends BaseData {
    private String resulCode;

    public String getResulCode() {
        return resulCode;
    }

    public void setResulCode(String resulCode) {
        this.resulCode = resulCode;
    }
}
