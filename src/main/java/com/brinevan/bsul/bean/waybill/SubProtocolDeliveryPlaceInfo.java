/*
 * Holds one delivery place of a sub-contract, combining its ids, the unloading location text and
 * display options. Getters return exactly what the setters stored. The id fields are boxed Long
 * and may be null, while dpType, defaultFlag and select are primitives that start at 0, 0 and
 * false.
 */
package com.brinevan.bsul.bean.waybill;

/**
 * @Description : 子合同货物交付地
 */
public class SubProtocolDeliveryPlaceInfo {
    /* 子合同货物交付地id (主键)*/
    private Long subProtocolDpId;
    /**子合同id*/
    private Long subProtocolId;
    /**地点id*/
    private Long tenantDpId;
    /**租户id*/
    private Long tenantId;
    /**卸货地点名称*/
    private String unloadingPlaceName;
    /**卸货地点省名称*/
    private String unloadingProvName;
    /**卸货地点市名称*/
    private String unloadingCityName;
    /**卸货地点区名称*/
    private String unloadingDistName;
    /**卸货地点详细地址*/
    private String unloadingDpAddress;
    /**地点类型 1-公用 2-私用*/
    private int dpType;
    /**地点名称*/
    private String dpName;
    /**默认选择标识 1-选中 2-不选中*/
    private int defaultFlag;
    /**
     * Kept apart from defaultFlag: nothing in this class sets one from the other, so a place can
     * have defaultFlag 1 while select is still false.
     */
    private boolean select;

    public int getDefaultFlag() {
        return defaultFlag;
    }

    /**
     * Any int is accepted, and a flag left unset reads as 0, which is neither of the two listed
     * choices, 1 and 2.
     */
    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getDpName() {
        return dpName;
    }

    public void setDpName(String dpName) {
        this.dpName = dpName;
    }

    public int getDpType() {
        return dpType;
    }

    /**
     * No range check is made, so values other than 1 and 2 are stored as given, and a type never
     * set reads as 0.
     */
    public void setDpType(int dpType) {
        this.dpType = dpType;
    }

    /**
     * Boxed Long, so this getter returns null for a place whose key was never assigned.
     */
    public Long getSubProtocolDpId() {
        return subProtocolDpId;
    }

    public void setSubProtocolDpId(Long subProtocolDpId) {
        this.subProtocolDpId = subProtocolDpId;
    }

    public Long getSubProtocolId() {
        return subProtocolId;
    }

    public void setSubProtocolId(Long subProtocolId) {
        this.subProtocolId = subProtocolId;
    }

    public Long getTenantDpId() {
        return tenantDpId;
    }

    public void setTenantDpId(Long tenantDpId) {
        this.tenantDpId = tenantDpId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getUnloadingPlaceName() {
        return unloadingPlaceName;
    }

    public void setUnloadingPlaceName(String unloadingPlaceName) {
        this.unloadingPlaceName = unloadingPlaceName;
    }

    public String getUnloadingProvName() {
        return unloadingProvName;
    }

    public void setUnloadingProvName(String unloadingProvName) {
        this.unloadingProvName = unloadingProvName;
    }

    public String getUnloadingCityName() {
        return unloadingCityName;
    }

    public void setUnloadingCityName(String unloadingCityName) {
        this.unloadingCityName = unloadingCityName;
    }

    public String getUnloadingDistName() {
        return unloadingDistName;
    }

    public void setUnloadingDistName(String unloadingDistName) {
        this.unloadingDistName = unloadingDistName;
    }

    public String getUnloadingDpAddress() {
        return unloadingDpAddress;
    }

    public void setUnloadingDpAddress(String unloadingDpAddress) {
        this.unloadingDpAddress = unloadingDpAddress;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
