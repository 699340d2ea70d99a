/*
 * Plain mutable holder for a configuration snapshot: four minimum-version strings, nullable
 * Boolean switches, URL strings, and two nested holders, one with gray-release targeting data and
 * one with address, telephone and environment strings. No method validates, compares or derives
 * anything; each accessor reads or writes one field, so setters may be called in any order and
 * callers must handle nulls and interpret values themselves.
 */
package com.brinevan.bsul.bean;

import java.util.List;

public class ServerConfigBean {

    /**
     * Versions are kept as raw strings; nothing here parses or compares them against a running
     * version.
     */
    private String minVersion;

    private String minVersionYGHSJ;

    private String minVersionDRAVINO;

    private String minVersionBGHSJ;
    //配置是否使用高德语音播报导航
    private Boolean useAmapNavi;

    /**
     * Like the other Boolean switches, this stays null until set, and unboxing null into boolean
     * throws NullPointerException, so callers should test for null or use Boolean.TRUE.equals.
     */
    private Boolean useAmapNaviV2;

    /**
     * 是否强制使用Amap语音导航
     */
    private Boolean coerceUseAmapNavi;

    /**
     * h5灰度升级配置
     */
    private H5GrayConfigInfo h5GrayConfigInfo;

    /**
     * 首页是否开灰度
     */
    private Boolean homeIsGrey;

    /**
     * 是否上传日志
     */
    private Boolean isUploadLog;

    /**
     * These accessors use fields declared further down the class, which Java allows.
     */
    public String getSteelApiUrl() {
        return steelApiUrl;
    }

    public void setSteelApiUrl(String steelApiUrl) {
        this.steelApiUrl = steelApiUrl;
    }

    public String getSteelH5Url() {
        return steelH5Url;
    }

    public void setSteelH5Url(String steelH5Url) {
        this.steelH5Url = steelH5Url;
    }

    public String getSteelH5GrayUrl() {
        return steelH5GrayUrl;
    }

    public void setSteelH5GrayUrl(String steelH5GrayUrl) {
        this.steelH5GrayUrl = steelH5GrayUrl;
    }

    /**
     * 钢贸版URL
     */
    private String steelApiUrl;
    /**
     * Separate from the same-named fields in TaxConfigBean; setting one never updates the other,
     * so callers must choose which copy to read.
     */
    private String steelH5Url;
    private String steelH5GrayUrl;

    /**
     * The accessors drop the is prefix of the isUploadLog field, so bean-style property lookup
     * sees this property as uploadLog.
     */
    public Boolean getUploadLog() {
        return isUploadLog;
    }

    public void setUploadLog(Boolean uploadLog) {
        isUploadLog = uploadLog;
    }

    /**
     * Returns the stored reference, null until set, so callers must check it before reading nested
     * fields.
     */
    public H5GrayConfigInfo getH5GrayConfigInfo() {
        return h5GrayConfigInfo;
    }

    public void setH5GrayConfigInfo(H5GrayConfigInfo h5GrayConfigInfo) {
        this.h5GrayConfigInfo = h5GrayConfigInfo;
    }

    public Boolean getHomeIsGrey() {
        return homeIsGrey;
    }

    public void setHomeIsGrey(Boolean homeIsGrey) {
        this.homeIsGrey = homeIsGrey;
    }

    public Boolean getUseAmapNavi() {
        return useAmapNavi;
    }

    public void setUseAmapNavi(Boolean useAmapNavi) {
        this.useAmapNavi = useAmapNavi;
    }

    public Boolean getUseAmapNaviV2() {
        return useAmapNaviV2;
    }

    public void setUseAmapNaviV2(Boolean useAmapNaviV2) {
        this.useAmapNaviV2 = useAmapNaviV2;
    }

    public Boolean getCoerceUseAmapNavi() {
        return coerceUseAmapNavi;
    }

    public void setCoerceUseAmapNavi(Boolean coerceUseAmapNavi) {
        this.coerceUseAmapNavi = coerceUseAmapNavi;
    }

    /**
     * 计税配置
     */
    private TaxConfigBean jsTaxConfigBean;

    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public String getMinVersionYGHSJ() {
        return minVersionYGHSJ;
    }

    public void setMinVersionYGHSJ(String minVersionYGHSJ) {
        this.minVersionYGHSJ = minVersionYGHSJ;
    }

    public String getMinVersionDRAVINO() {
        return minVersionDRAVINO;
    }

    public void setMinVersionDRAVINO(String minVersionDRAVINO) {
        this.minVersionDRAVINO = minVersionDRAVINO;
    }

    public String getMinVersionBGHSJ() {
        return minVersionBGHSJ;
    }

    public void setMinVersionBGHSJ(String minVersionBGHSJ) {
        this.minVersionBGHSJ = minVersionBGHSJ;
    }

    /**
     * Null until set; check before reading apiUrl or the other nested strings.
     */
    public TaxConfigBean getJsTaxConfigBean() {
        return jsTaxConfigBean;
    }

    public void setJsTaxConfigBean(TaxConfigBean jsTaxConfigBean) {
        this.jsTaxConfigBean = jsTaxConfigBean;
    }

    /**
     * Groups the gray-release targeting data: a type code, an explicit mobile list, and end-number
     * criteria given either as a string or as an Integer min and max pair; no method here applies
     * them to any number.
     */
    public static class H5GrayConfigInfo {
        /**
         * Primitive int, so it reads 0 when never set and cannot signal absence the way the
         * Integer bounds can.
         */
        private int grayType;
        private List<String> grayMobileList;
        private String mobileEndNumber;
        /**
         * The bounds stay null when unset, distinguishing absence from zero; unboxing a null bound
         * into int throws NullPointerException.
         */
        private Integer minMobileEndNumber;
        private Integer maxMobileEndNumber;

        public int getGrayType() {
            return grayType;
        }

        public void setGrayType(int grayType) {
            this.grayType = grayType;
        }

        /**
         * Getter and setter pass the same list reference through without copying, so later changes
         * made through either side are seen by both.
         */
        public List<String> getGrayMobileList() {
            return grayMobileList;
        }

        public void setGrayMobileList(List<String> grayMobileList) {
            this.grayMobileList = grayMobileList;
        }

        public String getMobileEndNumber() {
            return mobileEndNumber;
        }

        public void setMobileEndNumber(String mobileEndNumber) {
            this.mobileEndNumber = mobileEndNumber;
        }

        public Integer getMinMobileEndNumber() {
            return minMobileEndNumber;
        }

        public void setMinMobileEndNumber(Integer minMobileEndNumber) {
            this.minMobileEndNumber = minMobileEndNumber;
        }

        public Integer getMaxMobileEndNumber() {
            return maxMobileEndNumber;
        }

        public void setMaxMobileEndNumber(Integer maxMobileEndNumber) {
            this.maxMobileEndNumber = maxMobileEndNumber;
        }
    }

    /**
     * Static nested holder of five strings, so it can be created without an outer
     * ServerConfigBean; its only link to the outer object is being stored in jsTaxConfigBean.
     */
    public static class TaxConfigBean {
        /**
         * 服务地址
         */
        private String apiUrl;
        /**
         * 客服电话
         */
        private String customerServiceTelephone;

        /**
         * 网络货运环境
         */
        private String netWorkFreightEnvironment;

        /**
         * 钢贸服务地址
         */
        private String steelApiUrl;
        /**
         * 钢贸H5
         */
        private String steelH5Url;

        public String getSteelApiUrl() {
            return steelApiUrl;
        }

        public void setSteelApiUrl(String steelApiUrl) {
            this.steelApiUrl = steelApiUrl;
        }

        public String getSteelH5Url() {
            return steelH5Url;
        }

        public void setSteelH5Url(String steelH5Url) {
            this.steelH5Url = steelH5Url;
        }

        public String getApiUrl() {
            return apiUrl;
        }

        public void setApiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
        }

        public String getCustomerServiceTelephone() {
            return customerServiceTelephone;
        }

        public void setCustomerServiceTelephone(String customerServiceTelephone) {
            this.customerServiceTelephone = customerServiceTelephone;
        }

        public String getNetWorkFreightEnvironment() {
            return netWorkFreightEnvironment;
        }

        public void setNetWorkFreightEnvironment(String netWorkFreightEnvironment) {
            this.netWorkFreightEnvironment = netWorkFreightEnvironment;
        }
    }


}
