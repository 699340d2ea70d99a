/*
 * One void call that checks the driver account for a goods item, with the same signature as the
 * all-goods presenter.
 */
package com.brinevan.logistics.presenter.fragment.goods;

import com.brinevan.bsul.bean.goods.GoodsInfo;
import com.brinevan.bsul.bean.request.goods.ReqCheckDriverAccount;

public interface IRegularRouteFragmentPresenter {

    void checkDriverAccount(ReqCheckDriverAccount reqCheckDriverAccount, GoodsInfo goodsInfo);
}
