/*
 * One void call that checks the driver account for a given goods item.
 */
package com.brinevan.logistics.presenter.fragment.goods;

import com.brinevan.bsul.bean.goods.GoodsInfo;
import com.brinevan.bsul.bean.request.goods.ReqCheckDriverAccount;

public interface IAllGoodsFragmentPresenter {

    void checkDriverAccount(ReqCheckDriverAccount reqCheckDriverAccount, GoodsInfo goodsInfo);
}
