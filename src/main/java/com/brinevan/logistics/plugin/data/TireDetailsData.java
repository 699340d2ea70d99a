/*
 * Holds the details of one tyre: eleven descriptive strings plus a list of images, each an inner
 * image record with one URL. Every accessor stores or returns its value as given, without checks
 * or copies, so each field is null until set.
 */
package com.brinevan.logistics.plugin.data;

import com.brinevan.logistics.data.BaseData;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 轮胎详情
 */
public class TireDetailsData extends BaseData
{
    private String address;
    private String brandName;
    private String goodsType;
    /**
     * isHaveTube is text, not a boolean. A yes/no test must compare its string value, and null
     * means it was never set.
     */
    private String isHaveTube;
    private String tyreSpecifications;
    private String patternType;
    /**
     * patternDepth and inch are numbers kept as strings. Sorting or comparing them needs parsing
     * first, since string order puts "10" before "9".
     */
    private String patternDepth;
    private String hierarchy;
    private String inch;
    private String steelOrVacuum;
    private String service;
    /**
     * The getter returns this list itself. An empty list and a null list are different states, and
     * a display must handle both.
     */
    private ArrayList<image> imageList;

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public String getBrandName()
    {
        return brandName;
    }

    public void setBrandName(String brandName)
    {
        this.brandName = brandName;
    }

    public String getGoodsType()
    {
        return goodsType;
    }

    public void setGoodsType(String goodsType)
    {
        this.goodsType = goodsType;
    }

    public String getIsHaveTube()
    {
        return isHaveTube;
    }

    public void setIsHaveTube(String isHaveTube)
    {
        this.isHaveTube = isHaveTube;
    }

    public String getTyreSpecifications()
    {
        return tyreSpecifications;
    }

    public void setTyreSpecifications(String tyreSpecifications)
    {
        this.tyreSpecifications = tyreSpecifications;
    }

    public String getPatternType()
    {
        return patternType;
    }

    public void setPatternType(String patternType)
    {
        this.patternType = patternType;
    }

    public String getPatternDepth()
    {
        return patternDepth;
    }

    public void setPatternDepth(String patternDepth)
    {
        this.patternDepth = patternDepth;
    }

    public String getHierarchy()
    {
        return hierarchy;
    }

    public void setHierarchy(String hierarchy)
    {
        this.hierarchy = hierarchy;
    }

    public String getInch()
    {
        return inch;
    }

    public void setInch(String inch)
    {
        this.inch = inch;
    }

    public String getSteelOrVacuum()
    {
        return steelOrVacuum;
    }

    public void setSteelOrVacuum(String steelOrVacuum)
    {
        this.steelOrVacuum = steelOrVacuum;
    }

    public String getService()
    {
        return service;
    }

    public void setService(String service)
    {
        this.service = service;
    }

    public ArrayList<image> getImageList()
    {
        return imageList;
    }

    public void setImageList(ArrayList<image> imageList)
    {
        this.imageList = imageList;
    }

    /**
     * This is a non-static inner class, so an image instance needs an enclosing TireDetailsData to
     * be created, e.g. details.new image().
     */
    public class image implements Serializable
    {
        private String imgUrl;

        public String getImgUrl()
        {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl)
        {
            this.imgUrl = imgUrl;
        }
    }
}
