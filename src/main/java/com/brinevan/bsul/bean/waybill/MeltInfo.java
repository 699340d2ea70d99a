/*
 * Describes one row: an int id, text fields for the number, material, weight and count, and a
 * boolean selection flag that starts false. Weight and count are Strings, so summing the selected
 * rows needs each value parsed first.
 */
package com.brinevan.bsul.bean.waybill;

/**
 * 熔次
 */
public class MeltInfo {
    /**
     * 序号
     */
    private int id;

    /**
     * 炉号
     */
    private String heatNo;

    /**
     * 物资名称
     */
    private String sectionTypeMemo;

    /**
     * 重量
     */
    private String wgt;

    /**
     * 支数
     */
    private String prodQty;

    /**
     * 是否选中
     */
    private boolean select;

    /**
     * id is a primitive, so an unset id reads 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeatNo() {
        return heatNo;
    }

    public void setHeatNo(String heatNo) {
        this.heatNo = heatNo;
    }

    public String getSectionTypeMemo() {
        return sectionTypeMemo;
    }

    public void setSectionTypeMemo(String sectionTypeMemo) {
        this.sectionTypeMemo = sectionTypeMemo;
    }

    public String getWgt() {
        return wgt;
    }

    public void setWgt(String wgt) {
        this.wgt = wgt;
    }

    public String getProdQty() {
        return prodQty;
    }

    public void setProdQty(String prodQty) {
        this.prodQty = prodQty;
    }

    /**
     * select is changed per row through setSelect; nothing here limits how many rows can be
     * selected at once.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
