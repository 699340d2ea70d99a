/*
 * Callbacks for the screen that adds or edits a frequent route: a failure message, customer lines
 * from a search, the goods bound to a chosen customer, and separate add and update success
 * notices.
 */
package com.brinevan.logistics.activity.ivew.user.commonline;

import com.brinevan.bsul.bean.user.commline.CustomerLine;
import com.brinevan.bsul.bean.user.commline.GoodInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IAddCommonLineView extends IBaseView {

    void onFail(String msgError);
    /** 显示筛选客户 */
    void showCustomerLine(List<CustomerLine> customerLineList);
    /** 显示根据用户查询绑定货物 */
    void showGoodsView(List<GoodInfo> goodsList);
    /** 显示添加常用路线成功 */
    void showAddCommonLineSuccessView();
    /** 显示修改常用路线成功 */
    void showUpdateCommonLineSuccessView();
}
