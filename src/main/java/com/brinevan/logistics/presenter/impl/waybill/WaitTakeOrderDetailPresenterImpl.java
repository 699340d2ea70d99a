/*
 * Presenter for the pending-bid order detail screen: it loads an order's quote details and
 * confirms a quote by POSTing request beans to two middle-office endpoints, then reports the
 * result to the view. Both calls follow the same pattern: return early when there is no view, show
 * a progress dialog, send the request, and in either callback hide the dialog before passing on
 * the data or the error message.
 */
package com.brinevan.logistics.presenter.impl.waybill;

import com.brinevan.bsul.bean.goods.WaitTakeOrderDetail;
import com.brinevan.bsul.bean.request.goods.ReqConfirmWaitTakeOrderDetail;
import com.brinevan.bsul.bean.request.goods.ReqWaitTakeOrderDetail;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.waybill.IWaitTakeOrderDetailView;
import com.brinevan.logistics.presenter.waybill.IWaitTakeOrderDetailPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;

/**
 * 待接单详情实现类
 */
public class WaitTakeOrderDetailPresenterImpl implements IWaitTakeOrderDetailPresenter {

    /**
     * Assigned only in the constructor, yet every method and callback checks it for null, so a
     * presenter built with a null view does nothing.
     */
    private IWaitTakeOrderDetailView view;

    public WaitTakeOrderDetailPresenterImpl(IWaitTakeOrderDetailView view) {
        this.view = view;
    }

    @Override
    public void queryWaitTakeOrderDetail(ReqWaitTakeOrderDetail reqWaitTakeOrderDetail) {
        if (view == null) {
            return;
        }
        // The dialog is shown before the request and hidden in both onResponse and onFail, so
        // every path that reaches the network also closes it.
        view.showProgressDialog("");
        // The fields of the request bean become the POST parameters through MapUtil.objectToMap.
        HashMap params = MapUtil.objectToMap(reqWaitTakeOrderDetail);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "logistics/bidOrder/mobile/getPendingBidOrderQuoteInfo",
                params, WaitTakeOrderDetail.class, new HttpServiceManager.CallBack<WaitTakeOrderDetail>() {
                    @Override
                    public void onResponse(WaitTakeOrderDetail data) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showWaitTakeOrderDetailView(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Only the message reaches the view; the numeric code is dropped.
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void requestConfirmWaitTakeOrderDetail(ReqConfirmWaitTakeOrderDetail reqWaitTakeOrderDetail) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap params = MapUtil.objectToMap(reqWaitTakeOrderDetail);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "logistics/bidOrder/mobile/confirmPendingBidOrderQuote",
                params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object data) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // The view gets back the request it sent rather than server data, so the
                        // screen learns which confirmation succeeded.
                        view.showConfirmTakeOrderDetailView(reqWaitTakeOrderDetail);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }
}
