/*
 * One goods entry with a Long ID and a name, each set independently with no checks.
 */
package com.brinevan.bsul.bean.user.commline;

/**
 * 货品
 */

public class GoodInfo {

    /**
     * 货品id
     */
    private Long tenantGoodsId;
    /**
     * 货品名称
     */
    private String  goodsItemName;

    /**
     * The ID field is named tenantGoodsId here, while CommonLine calls its goods ID goodsItemId.
     */
    public Long getTenantGoodsId() {
        return tenantGoodsId;
    }

    public void setTenantGoodsId(Long tenantGoodsId) {
        this.tenantGoodsId = tenantGoodsId;
    }

    public String getGoodsItemName() {
        return goodsItemName;
    }

    public void setGoodsItemName(String goodsItemName) {
        this.goodsItemName = goodsItemName;
    }
}
