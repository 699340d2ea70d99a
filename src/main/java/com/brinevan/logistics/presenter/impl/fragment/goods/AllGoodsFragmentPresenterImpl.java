/*
 * Asks the middle-office server whether the driver's account may take a given goods item, for the
 * all-goods screen. The request object is flattened to a map and POSTed. The progress dialog is
 * shown before the call and hidden in both callbacks, before the result or error reaches the view.
 */
package com.brinevan.logistics.presenter.impl.fragment.goods;

import com.brinevan.bsul.bean.goods.GoodsInfo;
import com.brinevan.bsul.bean.request.goods.ReqCheckDriverAccount;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.fragment.ivew.goods.IAllGoodsFragmentView;
import com.brinevan.logistics.presenter.fragment.goods.IAllGoodsFragmentPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;

public class AllGoodsFragmentPresenterImpl implements IAllGoodsFragmentPresenter {

    private IAllGoodsFragmentView view;

    public AllGoodsFragmentPresenterImpl(IAllGoodsFragmentView view) {
        this.view = view;
    }

    /**
     * The GoodsInfo is never sent to the server. The callback captures it and hands it back with
     * the Integer result and the server message, so the view knows which item the check was for. A
     * failure reaches view.onFail with the message only.
     */
    @Override
    public void checkDriverAccount(ReqCheckDriverAccount req, final GoodsInfo info) {
        if (this.view == null) {
            return;
        }
        this.view.showProgressDialog("");
        HashMap params = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/checkDriverAccount", params, Integer.class, new HttpServiceManager.BaseCallBack<Integer>() {
            @Override
            public void onResponse(Integer response, String desc) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showCheckDriverAccountView(response, desc, info);
            }

            @Override
            public void onFail(int state, String desc) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(desc);
            }
        });
    }
}
