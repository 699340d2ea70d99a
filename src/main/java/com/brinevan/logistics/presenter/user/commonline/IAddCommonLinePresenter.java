package com.brinevan.logistics.presenter.user.commonline;

import com.brinevan.bsul.bean.user.commline.CommonLine;

/**
 * The goods lookup takes a customer id, while the line lookup takes a customer name.
 */
public interface IAddCommonLinePresenter {

    //新增常用线路
    void addCommonLine(CommonLine commonLine);

    /**
     * This takes the same CommonLine type as addCommonLine.
     */
    void updateCommonLine(CommonLine commonLine);

    //按客户查货物名称
    void findGoodsNameByCustomer(String tenantCompanyId);

    //按客户查路线
    void findLinePage(String customerName);
}
