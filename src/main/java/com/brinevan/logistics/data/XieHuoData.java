/*
 * Holds the three weight strings labelled by the field comments, with plain pass-through
 * accessors. Nothing here computes one value from the others, so whoever sets them must keep net
 * weight consistent with the other two.
 */
package com.brinevan.logistics.data;

public class XieHuoData extends BaseData {

    private String carWeight;//皮重
    private String allWeight;//过磅
    private String netWeight;//净重


    public String getCarWeight() {
        return carWeight;
    }

    public void setCarWeight(String carWeight) {
        this.carWeight = carWeight;
    }

    public String getAllWeight() {
        return allWeight;
    }

    public void setAllWeight(String allWeight) {
        this.allWeight = allWeight;
    }

    public String getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(String netWeight) {
        this.netWeight = netWeight;
    }

}
