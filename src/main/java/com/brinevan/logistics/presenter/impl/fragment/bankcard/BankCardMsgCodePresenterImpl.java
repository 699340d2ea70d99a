/*
 * Requests an SMS verification code and reports the outcome to the view it was built with. A
 * progress dialog is shown before the request, and each callback hides it before passing success
 * or the failure message back.
 */
package com.brinevan.logistics.presenter.impl.fragment.bankcard;

import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.bankcard.IMyBankcardMsgCodeView;
import com.brinevan.logistics.presenter.bankcard.MyBankcardMsgCodePresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.Map;

public class BankCardMsgCodePresenterImpl implements MyBankcardMsgCodePresenter {

    private IMyBankcardMsgCodeView view;

    public BankCardMsgCodePresenterImpl(IMyBankcardMsgCodeView view) {
        this.view = view;
    }


    @Override
    public void getMsgCode(String phone,String type) {
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();
        // Phone and type are joined into the request path, not the query, and the params map stays
        // empty. The response body is read as a plain Object and ignored, so only success or
        // failure reaches the view.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "sms/send/smsCodeSend/"+phone+"/"+type, params,  Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object array) {
                        view.hideProgressDialog();
                        view.getMsgCodeSuccess();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });

    }
}
