/*
 * Sends the add-line screen's requests to the middle-office domain and hands each reply to the
 * view. Two methods post a whole CommonLine, converted to a map by MapUtil, to create or update a
 * saved line. The other two look up goods by a tenant company id and line records by customer
 * name, and pass the resulting lists to the view. Every method builds a parameter map, calls
 * requestPOST on the shared HttpServiceManager instance, and in the callback calls one view method
 * on success or passes the failure message to view.onFail. The view given to the constructor is
 * the only state, and all callbacks share it.
 */
package com.brinevan.logistics.presenter.impl.user.commonline;

import com.brinevan.bsul.bean.request.ReqLoadAndUnloadInfo;
import com.brinevan.bsul.bean.user.commline.CommonLine;
import com.brinevan.bsul.bean.user.commline.CustomerLineBean;
import com.brinevan.bsul.bean.user.commline.GoodInfoBean;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.commonline.IAddCommonLineView;
import com.brinevan.logistics.presenter.user.commonline.IAddCommonLinePresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;

public class AddCommonLinePresenterImpl implements IAddCommonLinePresenter {
    /**
     * The only state. The two find methods skip the request when it is null and check it again in
     * their callbacks; the add and update paths call it directly.
     */
    private IAddCommonLineView view;

    public AddCommonLinePresenterImpl(IAddCommonLineView view) {
        this.view = view;
    }

    @Override
    public void addCommonLine(CommonLine commonLine) {
        // The whole CommonLine is converted by MapUtil.objectToMap and sent as the POST
        // parameters.
        HashMap params = MapUtil.objectToMap(commonLine);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/addCommonLine", params, CommonLine.class, new HttpServiceManager.CallBack<CommonLine>() {
                    @Override
                    public void onResponse(CommonLine commonLineBean) {
                        // The returned CommonLine is not read; reaching onResponse is enough to
                        // show the success view.
                        view.showAddCommonLineSuccessView();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Only the message reaches the view; the numeric code is dropped.
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void updateCommonLine(CommonLine commonLine) {
        // Same conversion and callback shape as addCommonLine; the two methods differ only in the
        // endpoint path and in which success view they call.
        HashMap params = MapUtil.objectToMap(commonLine);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/updateCommonLine", params, CommonLine.class, new HttpServiceManager.CallBack<CommonLine>() {
                    @Override
                    public void onResponse(CommonLine commonLineBean) {
                        view.showUpdateCommonLineSuccessView();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void findGoodsNameByCustomer(String id) {
        // With no view, nothing is requested, because the reply would have nowhere to go.
        if (view == null) {
            return;
        }
        final HashMap<String, Object> params = new HashMap<>();
        // The id argument is sent as tenantCompanyId, the only parameter of this request.
        params.put("tenantCompanyId", id);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/findGoodsItemByName", params, GoodInfoBean.class,
                new HttpServiceManager.CallBack<GoodInfoBean>() {
                    @Override
                    public void onResponse(GoodInfoBean response) {
                        // The view is read again when the reply arrives, so it is checked again
                        // here.
                        if (view == null) {
                            return;
                        }
                        // Only the records list of the reply is passed on.
                        view.showGoodsView(response.getRecords());
                    }

                    @Override
                    public void onFail(int i, String s) {
                        if (view == null) {
                            return;
                        }
                        view.onFail(s);
                    }
                });
    }

    @Override
    public void findLinePage(String customerName) {
        if (view == null) {
            return;
        }
        ReqLoadAndUnloadInfo llui = new ReqLoadAndUnloadInfo();
        // Fixed paging values, current 1 and size 100; this method never asks for another page.
        llui.setCurrent(1);
        llui.setSize(100);
        ReqLoadAndUnloadInfo.ReqLoadAndUnloadInfoObject object = new ReqLoadAndUnloadInfo.ReqLoadAndUnloadInfoObject();
        // The customer name goes into the nested request object as conObjName, and that object is
        // set on the outer request before the whole thing is turned into a map.
        object.setConObjName(customerName);
        llui.setReq(object);
        HashMap params = MapUtil.objectToMap(llui);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/findlinePage", params, CustomerLineBean.class,
                new HttpServiceManager.CallBack<CustomerLineBean>() {
                    @Override
                    public void onResponse(CustomerLineBean response) {
                        if (view == null) {
                            return;
                        }
                        // Only the records list of the reply reaches the view.
                        view.showCustomerLine(response.getRecords());
                    }

                    @Override
                    public void onFail(int i, String s) {
                        if (view == null) {
                            return;
                        }
                        view.onFail(s);
                    }
                });
    }
}
