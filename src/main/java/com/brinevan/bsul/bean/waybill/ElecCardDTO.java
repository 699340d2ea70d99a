/*
 * Carries one electronic waybill's fields as text: identifiers, vehicle and goods, parties,
 * places, times, weights and a status. Every value is a String, times and weights included, so
 * this class does no parsing or format checking, and any conversion falls to the code that reads
 * it. It is Serializable and has only getters and setters, each reading or replacing one field.
 */
package com.brinevan.bsul.bean.waybill;

import java.io.Serializable;

/**
 * 电子运单信息
 */
public class ElecCardDTO implements Serializable {
    /**
     * 厂内计划编号
     */
    private String cpcmzbh;

    /**
     * 押运员
     */
    private String yy;

    /**
     *  顾客号
     */
    private String gjh;

    /**
     *  磅房时间
     */
    private String kzsj;

    /**
     *  发货单号
     */
    private String fhdh;

    /**
     * 车牌
     */
    private String cph;

    /**
     * 货物品名
     */
    private String hwpm;

    /**
     * 规格型号
     */
    private String ggxh;

    /**
     * 到货单位
     */
    private String dhdw;

    /**
     *  出站人
     */
    private String czr;

    /**
     *  签发单位
     */
    private String qfdw;

    /**
     *  状态
     */
    private String zt;

    /**
     *  原因
     */
    private String yhm;

    /**
     *  mg
     */
    private String mg;

    /**
     *  出站时间
     */
    private String czsj;

    /**
     *  原单号
     */
    private String ydh;

    /**
     * 出库时间
     */
    private String ckrq;

    /**
     * 发货地点
     */
    private String fhdd;

    /**
     * 验证途径
     */
    private String verifytype;

    /**
     *  毛重
     */
    private String gbzl;

    /**
     *  计量方式毛重
     */
    private String countwgtmode;

    /**
     *  来料重量
     */
    private String llzl;

    /**
     *  到货地点
     */
    private String xhdd;

    /**
     * Returned as stored; every field starts as null, so readers must handle null as well as empty
     * text.
     */
    public String getCpcmzbh() {
        return cpcmzbh;
    }

    public void setCpcmzbh(String cpcmzbh) {
        this.cpcmzbh = cpcmzbh;
    }

    /**
     * The time fields such as kzsj, czsj and ckrq are plain strings, so parse them before
     * comparing or sorting: string order matches time order only when every value uses the same
     * fixed-width format.
     */
    public String getKzsj() {
        return kzsj;
    }

    public void setKzsj(String kzsj) {
        this.kzsj = kzsj;
    }

    public String getFhdh() {
        return fhdh;
    }

    public void setFhdh(String fhdh) {
        this.fhdh = fhdh;
    }

    public String getCph() {
        return cph;
    }

    public void setCph(String cph) {
        this.cph = cph;
    }

    public String getHwpm() {
        return hwpm;
    }

    public void setHwpm(String hwpm) {
        this.hwpm = hwpm;
    }

    public String getGgxh() {
        return ggxh;
    }

    public void setGgxh(String ggxh) {
        this.ggxh = ggxh;
    }

    public String getDhdw() {
        return dhdw;
    }

    public void setDhdw(String dhdw) {
        this.dhdw = dhdw;
    }

    public String getCzr() {
        return czr;
    }

    public void setCzr(String czr) {
        this.czr = czr;
    }

    public String getQfdw() {
        return qfdw;
    }

    public void setQfdw(String qfdw) {
        this.qfdw = qfdw;
    }

    /**
     * zt is free text here; this class enforces no set of allowed values.
     */
    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getYy() {
        return yy;
    }

    public void setYy(String yy) {
        this.yy = yy;
    }

    /**
     * yhm is stored independently of zt, so it keeps whatever value was last set regardless of
     * what zt holds.
     */
    public String getYhm() {
        return yhm;
    }

    public void setYhm(String yhm) {
        this.yhm = yhm;
    }

    public String getMg() {
        return mg;
    }

    public void setMg(String mg) {
        this.mg = mg;
    }

    public String getCzsj() {
        return czsj;
    }

    public void setCzsj(String czsj) {
        this.czsj = czsj;
    }

    public String getYdh() {
        return ydh;
    }

    public void setYdh(String ydh) {
        this.ydh = ydh;
    }

    public String getCkrq() {
        return ckrq;
    }

    public void setCkrq(String ckrq) {
        this.ckrq = ckrq;
    }

    public String getFhdd() {
        return fhdd;
    }

    public void setFhdd(String fhdd) {
        this.fhdd = fhdd;
    }

    /**
     * Like the other fields, verifytype accepts any string, null included.
     */
    public String getVerifytype() {
        return verifytype;
    }

    public void setVerifytype(String verifytype) {
        this.verifytype = verifytype;
    }

    /**
     * gbzl, countwgtmode and llzl are text as well; turning a weight such as "12.50" into a number
     * needs an explicit parse such as new BigDecimal, which throws NumberFormatException on text
     * that is not a number.
     */
    public String getGbzl() {
        return gbzl;
    }

    public void setGbzl(String gbzl) {
        this.gbzl = gbzl;
    }

    public String getCountwgtmode() {
        return countwgtmode;
    }

    public void setCountwgtmode(String countwgtmode) {
        this.countwgtmode = countwgtmode;
    }

    public String getLlzl() {
        return llzl;
    }

    public void setLlzl(String llzl) {
        this.llzl = llzl;
    }

    public String getGjh() {
        return gjh;
    }

    public void setGjh(String gjh) {
        this.gjh = gjh;
    }

    public String getXhdd() {
        return xhdd;
    }

    public void setXhdd(String xhdd) {
        this.xhdd = xhdd;
    }
}
