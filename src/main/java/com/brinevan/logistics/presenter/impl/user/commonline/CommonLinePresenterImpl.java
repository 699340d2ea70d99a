/*
 * Loads the user's saved common lines with one GET to the middle-office domain and shows them in
 * the view. The request carries an empty parameter map. The array callback receives the list, and
 * a failure passes only its message to view.onFail.
 */
package com.brinevan.logistics.presenter.impl.user.commonline;

import com.brinevan.bsul.bean.user.commline.CommonLine;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.commonline.ICommonLineView;
import com.brinevan.logistics.presenter.user.commonline.ICommonLinePresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.List;

public class CommonLinePresenterImpl implements ICommonLinePresenter {
    private ICommonLineView view;

    public CommonLinePresenterImpl(ICommonLineView view) {
        this.view = view;
    }

    @Override
    public void findCommonLine() {
        HashMap<String, String> params = new HashMap<>();
        // requestGETArray is used because the reply is a list of CommonLine rather than a single
        // object.
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/listCommonLine", params, CommonLine.class, new HttpServiceManager.ArrayCallBack<CommonLine>() {
            @Override
            public void onResponse(List<CommonLine> response) {
                // The list is handed to the view exactly as received.
                view.showCommonLineListView(response);
            }

            @Override
            public void onFail(int code, String msg) {
                view.onFail(msg);
            }
        });
    }
}
