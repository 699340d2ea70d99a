/*
 * Holds the tyre list of one store, each entry an inner tyre record of six strings. Each field has
 * a getter and a setter, and every value is null until set.
 */
package com.brinevan.logistics.plugin.data;

import com.brinevan.logistics.data.BaseData;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 门店轮胎列表
 */
public class StoresDetailsData extends BaseData
{
    /**
     * The getter hands out this list itself, not a copy, and may return null.
     */
    private ArrayList<tyre> tyreList;

    public ArrayList<tyre> getTyreList()
    {
        return tyreList;
    }

    public void setTyreList(ArrayList<tyre> tyreList)
    {
        this.tyreList = tyreList;
    }

    /**
     * This is a non-static inner class, so a tyre can only be created through an enclosing
     * StoresDetailsData instance.
     */
    public class tyre implements Serializable
    {
        private String id;
        private String imgUrl;
        private String goodsName;
        private String applyDesc;
        private String performanceDesc;
        /**
         * price is a string, so showing, comparing or summing it needs a null check and parsing
         * first.
         */
        private String price;

        public String getId()
        {
            return id;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public String getImgUrl()
        {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl)
        {
            this.imgUrl = imgUrl;
        }

        public String getGoodsName()
        {
            return goodsName;
        }

        public void setGoodsName(String goodsName)
        {
            this.goodsName = goodsName;
        }

        public String getApplyDesc()
        {
            return applyDesc;
        }

        public void setApplyDesc(String applyDesc)
        {
            this.applyDesc = applyDesc;
        }

        public String getPerformanceDesc()
        {
            return performanceDesc;
        }

        public void setPerformanceDesc(String performanceDesc)
        {
            this.performanceDesc = performanceDesc;
        }

        public String getPrice()
        {
            return price;
        }

        public void setPrice(String price)
        {
            this.price = price;
        }
    }
}
