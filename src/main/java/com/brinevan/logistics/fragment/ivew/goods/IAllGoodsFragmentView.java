/*
 * Declares paged goods list callbacks with a hasNextPage flag on each page. It adds an account
 * check result that also hands back the GoodsInfo item the check concerned.
 */
package com.brinevan.logistics.fragment.ivew.goods;

import com.brinevan.bsul.bean.goods.GoodsInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IAllGoodsFragmentView extends IBaseView {

    void showAllGoodsFirstPageView(List<GoodsInfo> datas, boolean hasNextPage);

    void showAllGoodsFirstPageFail();

    void showAllGoodsNextPageView(List<GoodsInfo> datas, boolean hasNextPage);

    void showAllGoodsNextPageFail();

    void showCheckDriverAccountView(Integer result, String message, GoodsInfo item);

    void onFail(String errorMsg);
}
