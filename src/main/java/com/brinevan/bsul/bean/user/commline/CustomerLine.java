/*
 * Describes one client route with a loading and an unloading place, each as a string ID, a name,
 * province, city and district codes and names, and a detail string, plus a protocol ID, a driver
 * ID and a check flag. Accessors read and write fields directly with no derivation or checks.
 * Unlike CommonLine, it is not Serializable and holds place IDs as strings.
 */
package com.brinevan.bsul.bean.user.commline;

/**
 * 客户线路信息
 */

public class CustomerLine {


    /**
     * 装货地址ID
     */
    private String loadingPlaceId;

    /**
     * 装货地址名称
     */
    private String loadingPlaceName;
    /**
     * 装货省代码
     */

    private Integer loadingProvCode;

    /**
     * 装货省名称
     */
    private String loadingProvName;

    /**
     * 装货地城市代码
     */
    private Integer loadingCityCode;

    /**
     * 装货地城市名称
     */
    private String loadingCityName;
    /**
     * 装货区代码
     */
    private Integer loadingDistCode;

    /**
     * 装货区名称
     */
    private String loadingDistName;

    /**
     * Stored beside the loading region fields but never built from them here.
     */
    private String loadingDetailAdr;
    /**
     * 送达地址ID
     */
    private String unloadingPlaceId;

    /**
     * 送达地址名称
     */
    private String unloadingPlaceName;
    /**
     * 卸货省代码
     */

    private Integer unloadingProvCode;

    /**
     * 卸货省名称
     */
    private String unloadingProvName;

    /**
     * 卸货地城市代码
     */
    private Integer unloadingCityCode;

    /**
     * 卸货地城市名称
     */
    private String unloadingCityName;

    /**
     * 卸货区代码
     */
    private Integer unloadingDistCode;

    /**
     * 卸货区名称
     */
    private String unloadingDistName;

    /**
     * Unloading detail string, likewise independent of the unloading codes and names.
     */
    private String unloadingDetailAdr;

    /**
     * 电子协议id
     */
    private String subProtocolId;

    /**
     * A string driver ID, the same type as in CommonLine, so values pass between the two without
     * conversion.
     */
    private String tenantDriverId;

    /**
     * Primitive boolean, so a new instance starts unchecked (false); it is only a flag held here
     * and affects no other field.
     */
    private boolean check;

    /**
     * Returns the electronic protocol ID, which is null until set.
     */
    public String getSubProtocolId() {
        return subProtocolId;
    }

    public void setSubProtocolId(String subProtocolId) {
        this.subProtocolId = subProtocolId;
    }

    /**
     * Place IDs are strings here; matching them against the Long place IDs in CommonLine needs
     * parsing, which fails on non-numeric text.
     */
    public String getLoadingPlaceId() {
        return loadingPlaceId;
    }

    public void setLoadingPlaceId(String loadingPlaceId) {
        this.loadingPlaceId = loadingPlaceId;
    }

    public String getLoadingPlaceName() {
        return loadingPlaceName;
    }

    public void setLoadingPlaceName(String loadingPlaceName) {
        this.loadingPlaceName = loadingPlaceName;
    }

    public String getUnloadingPlaceId() {
        return unloadingPlaceId;
    }

    public void setUnloadingPlaceId(String unloadingPlaceId) {
        this.unloadingPlaceId = unloadingPlaceId;
    }

    public String getUnloadingPlaceName() {
        return unloadingPlaceName;
    }

    public void setUnloadingPlaceName(String unloadingPlaceName) {
        this.unloadingPlaceName = unloadingPlaceName;
    }

    /**
     * Region codes are boxed Integers, null until set, so unboxing them without a check throws
     * NullPointerException.
     */
    public Integer getLoadingCityCode() {
        return loadingCityCode;
    }

    public void setLoadingCityCode(Integer loadingCityCode) {
        this.loadingCityCode = loadingCityCode;
    }

    public String getLoadingCityName() {
        return loadingCityName;
    }

    public void setLoadingCityName(String loadingCityName) {
        this.loadingCityName = loadingCityName;
    }

    public Integer getLoadingDistCode() {
        return loadingDistCode;
    }

    public void setLoadingDistCode(Integer loadingDistCode) {
        this.loadingDistCode = loadingDistCode;
    }

    public String getLoadingDistName() {
        return loadingDistName;
    }

    public void setLoadingDistName(String loadingDistName) {
        this.loadingDistName = loadingDistName;
    }

    /**
     * Province, city and district are set one by one; nothing checks that the city belongs to the
     * province or that each code matches its name.
     */
    public Integer getLoadingProvCode() {
        return loadingProvCode;
    }

    public void setLoadingProvCode(Integer loadingProvCode) {
        this.loadingProvCode = loadingProvCode;
    }

    public String getLoadingProvName() {
        return loadingProvName;
    }

    public void setLoadingProvName(String loadingProvName) {
        this.loadingProvName = loadingProvName;
    }

    public String getTenantDriverId() {
        return tenantDriverId;
    }

    public void setTenantDriverId(String tenantDriverId) {
        this.tenantDriverId = tenantDriverId;
    }

    /**
     * The unloading region fields mirror the loading ones, with the same null defaults and no
     * checks.
     */
    public Integer getUnloadingCityCode() {
        return unloadingCityCode;
    }

    public void setUnloadingCityCode(Integer unloadingCityCode) {
        this.unloadingCityCode = unloadingCityCode;
    }

    public String getUnloadingCityName() {
        return unloadingCityName;
    }

    public void setUnloadingCityName(String unloadingCityName) {
        this.unloadingCityName = unloadingCityName;
    }

    public Integer getUnloadingDistCode() {
        return unloadingDistCode;
    }

    public void setUnloadingDistCode(Integer unloadingDistCode) {
        this.unloadingDistCode = unloadingDistCode;
    }

    public String getUnloadingDistName() {
        return unloadingDistName;
    }

    public void setUnloadingDistName(String unloadingDistName) {
        this.unloadingDistName = unloadingDistName;
    }

    public Integer getUnloadingProvCode() {
        return unloadingProvCode;
    }

    public void setUnloadingProvCode(Integer unloadingProvCode) {
        this.unloadingProvCode = unloadingProvCode;
    }

    public String getUnloadingProvName() {
        return unloadingProvName;
    }

    public void setUnloadingProvName(String unloadingProvName) {
        this.unloadingProvName = unloadingProvName;
    }

    /**
     * Reads the check flag; it is false both when cleared and when never set, and the two cases
     * cannot be told apart.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getLoadingDetailAdr() {
        return loadingDetailAdr;
    }

    public void setLoadingDetailAdr(String loadingDetailAdr) {
        this.loadingDetailAdr = loadingDetailAdr;
    }

    public String getUnloadingDetailAdr() {
        return unloadingDetailAdr;
    }

    public void setUnloadingDetailAdr(String unloadingDetailAdr) {
        this.unloadingDetailAdr = unloadingDetailAdr;
    }
}
