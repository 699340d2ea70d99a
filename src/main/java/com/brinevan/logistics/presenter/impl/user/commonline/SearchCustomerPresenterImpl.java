/*
 * Searches customers by company name with one POST that has companyName as its only parameter, and
 * gives the records list of the reply to the view. The view is checked for null before the request
 * and again in each callback. So no request is sent without a view, and a reply that arrives after
 * the view is gone is dropped.
 */
package com.brinevan.logistics.presenter.impl.user.commonline;

import com.brinevan.bsul.bean.user.commline.CompanyInfoBean;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.commonline.ISearchCustomerView;
import com.brinevan.logistics.presenter.user.commonline.ISearchCustomerPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class SearchCustomerPresenterImpl implements ISearchCustomerPresenter {
    private ISearchCustomerView view;

    public SearchCustomerPresenterImpl(ISearchCustomerView view) {
        this.view = view;
    }

    @Override
    public void findCustomerByName(String companyName) {
        if (view == null) {
            return;
        }
        final HashMap<String, Object> params = new HashMap<>();

        // The name is passed on as given; an empty or null name is not filtered here.
        params.put("companyName", companyName);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/findCustomerByName", params, CompanyInfoBean.class, new HttpServiceManager.CallBack<CompanyInfoBean>() {
                    @Override
                    public void onResponse(CompanyInfoBean response) {
                        if (view == null) {
                            return;
                        }
                        // Only the records list of the reply reaches the view.
                        view.showCustomersView(response.getRecords());
                    }

                    @Override
                    public void onFail(int i, String s) {
                        if (view == null) {
                            return;
                        }
                        // The numeric failure code is ignored; only the message is shown.
                        view.onFail(s);
                    }
                });
    }
}
