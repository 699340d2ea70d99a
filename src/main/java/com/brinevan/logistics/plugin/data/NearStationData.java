/*
 * Describes one nearby station and the goods it offers, as a bean of ten strings and one double
 * with plain getters and setters. Because it is Serializable, one instance can travel whole as a
 * single Intent or Bundle extra.
 */
package com.brinevan.logistics.plugin.data;

import java.io.Serializable;

/**
 * 附近加油/维修站
 */
public class NearStationData implements Serializable
{
    /**
     * Every field is null until set, except unitPrice.
     */
    private String goodsId;
    private String oilName;
    private String oilsStationName;
    private String oilsStationAddr;
    private String providerName;
    private String storeType;
    private String transName;
    /**
     * This is the only numeric field. When unset it reads 0.0 rather than null, so a zero price
     * cannot be told apart from a missing one.
     */
    private double unitPrice;
    private String mobile;
    /**
     * Distance is kept as text, so sorting stations by it needs parsing first. Plain string order
     * would put "10" before "9", and a null entry would fail a compareTo call.
     */
    private String distance;
    private String ret4;

    public String getGoodsId()
    {
        return goodsId;
    }

    public void setGoodsId(String goodsId)
    {
        this.goodsId = goodsId;
    }

    public String getOilName()
    {
        return oilName;
    }

    public void setOilName(String oilName)
    {
        this.oilName = oilName;
    }

    public String getOilsStationName()
    {
        return oilsStationName;
    }

    public void setOilsStationName(String oilsStationName)
    {
        this.oilsStationName = oilsStationName;
    }

    public String getOilsStationAddr()
    {
        return oilsStationAddr;
    }

    public void setOilsStationAddr(String oilsStationAddr)
    {
        this.oilsStationAddr = oilsStationAddr;
    }

    public String getProviderName()
    {
        return providerName;
    }

    public void setProviderName(String providerName)
    {
        this.providerName = providerName;
    }

    public String getStoreType()
    {
        return storeType;
    }

    public void setStoreType(String storeType)
    {
        this.storeType = storeType;
    }

    public String getTransName()
    {
        return transName;
    }

    public void setTransName(String transName)
    {
        this.transName = transName;
    }

    public double getUnitPrice()
    {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice)
    {
        this.unitPrice = unitPrice;
    }

    public String getMobile()
    {
        return mobile;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public String getDistance()
    {
        return distance;
    }

    public void setDistance(String distance)
    {
        this.distance = distance;
    }

    public String getRet4()
    {
        return ret4;
    }

    public void setRet4(String ret4)
    {
        this.ret4 = ret4;
    }
}
