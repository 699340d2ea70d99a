/*
 * Holds a browsing history as a list of GrabOrderData entries. Each entry is a route from a start
 * city to an end city, with content, publish time and price text. The list and its entries are
 * plain holders with no sorting or filtering, so entries keep whatever order they were set in.
 */
package com.brinevan.logistics.data;

import java.util.List;

/**
 * 浏览记录
 */
public class BrowseData extends BaseData {
    private List<GrabOrderData> grabOrders;

    /**
     * Returns the live list, not a copy; null when nothing was set.
     */
    public List<GrabOrderData> getGrabOrders() {
        return grabOrders;
    }

    public void setGrabOrders(List<GrabOrderData> grabOrders) {
        this.grabOrders = grabOrders;
    }

    /**
     * Non-static inner class, so every GrabOrderData holds a reference to its enclosing BrowseData
     * and cannot be created without one.
     */
    public class GrabOrderData {
        private String startCity;
        private String endCity;
        private String contentNew;
        private String publishTime;
        /**
         * outPrice is text; parse it before computing with it, and handle null.
         */
        private String outPrice;

        public String getStartCity() {
            return startCity;
        }

        public void setStartCity(String startCity) {
            this.startCity = startCity;
        }

        public String getEndCity() {
            return endCity;
        }

        public void setEndCity(String endCity) {
            this.endCity = endCity;
        }

        public String getContentNew() {
            return contentNew;
        }

        public void setContentNew(String contentNew) {
            this.contentNew = contentNew;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getOutPrice() {
            return outPrice;
        }

        public void setOutPrice(String outPrice) {
            this.outPrice = outPrice;
        }
    }
}
