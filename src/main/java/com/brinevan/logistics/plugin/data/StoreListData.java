/*
 * Holds a list of tyre stores, each an inner tyreStore record of eight strings. The getters and
 * setters neither check nor copy their values. The list and every field stay null until set.
 */
package com.brinevan.logistics.plugin.data;

import com.brinevan.logistics.data.BaseData;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 轮胎门店列表
 */
public class StoreListData extends BaseData
{
    /**
     * The getter returns this very list, so a caller that adds or removes entries changes this
     * object.
     */
    private ArrayList<tyreStore> tyreStoreList;

    public ArrayList<tyreStore> getTyreStoreList()
    {
        return tyreStoreList;
    }

    public void setTyreStoreList(ArrayList<tyreStore> tyreStoreList)
    {
        this.tyreStoreList = tyreStoreList;
    }

    /**
     * This is a non-static inner class, so each instance is bound to an enclosing StoreListData
     * and is created through one, e.g. outer.new tyreStore().
     */
    public class tyreStore implements Serializable
    {
        private String id;
        /**
         * imgUrl is stored exactly as given. Nothing here checks that it is a URL or that it is
         * non-empty.
         */
        private String imgUrl;
        private String storeName;
        private String contactUser;
        /**
         * The contact phone number is free text, with no format or length check.
         */
        private String contactMobile;
        private String address;
        private String brandName;
        /**
         * storeType also appears on NearStationData as a string, and neither class limits its
         * values.
         */
        private String storeType;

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

        public String getStoreName()
        {
            return storeName;
        }

        public void setStoreName(String storeName)
        {
            this.storeName = storeName;
        }

        public String getContactUser()
        {
            return contactUser;
        }

        public void setContactUser(String contactUser)
        {
            this.contactUser = contactUser;
        }

        public String getContactMobile()
        {
            return contactMobile;
        }

        public void setContactMobile(String contactMobile)
        {
            this.contactMobile = contactMobile;
        }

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

        public String getStoreType()
        {
            return storeType;
        }

        public void setStoreType(String storeType)
        {
            this.storeType = storeType;
        }
    }
}
