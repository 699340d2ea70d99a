/*
 * Declares an account check result tied to a GoodsInfo item, and an error callback carrying a
 * message.
 */
package com.brinevan.logistics.fragment.ivew.goods;

import com.brinevan.bsul.bean.goods.GoodsInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IRegularRouteFragmentView extends IBaseView {
    void showCheckDriverAccountView(Integer result, String message, GoodsInfo item);

    void onFail(String errorMsg);
}
