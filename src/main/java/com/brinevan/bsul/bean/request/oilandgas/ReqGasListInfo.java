/*
 * Holds the inputs of a station lookup, a coordinate pair and a name, in a plain bean whose
 * setters store values unchecked, so any field left unset reads null.
 */
package com.brinevan.bsul.bean.request.oilandgas;

/**
 * 功    能：网点查询入参
 */

public class ReqGasListInfo {

    /**
     * Double wrappers allow null when no position is given, and neither coordinate is
     * range-checked.
     */
    private Double gasAddressLatitude;                 //纬度
    private Double gasAddressLongitude;                //经度
    private String gasName;                           //加油站名称


    public Double getGasAddressLatitude() {
        return gasAddressLatitude;
    }

    public void setGasAddressLatitude(Double gasAddressLatitude) {
        this.gasAddressLatitude = gasAddressLatitude;
    }

    public Double getGasAddressLongitude() {
        return gasAddressLongitude;
    }

    public void setGasAddressLongitude(Double gasAddressLongitude) {
        this.gasAddressLongitude = gasAddressLongitude;
    }

    public String getGasName() {
        return gasName;
    }

    public void setGasName(String gasName) {
        this.gasName = gasName;
    }
}
