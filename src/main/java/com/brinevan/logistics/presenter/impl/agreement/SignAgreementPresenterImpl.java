/*
 * Drives the agreement signing screen. It decides whether to show an agreement's text or a
 * close-authorization screen, and it posts the sign, close-authorization and flow-sign-url
 * requests. loadingPage branches on the agreement type: 5 and 7 go straight to
 * requestGetAgreementContent, 6 first asks the isSign endpoint and picks a screen from the
 * returned status, and any other type shows an error message. The loadingPage paths open no
 * progress dialog and report failures through showErrMsgView. The other requests wrap the call in
 * a progress dialog and report failures through onFail.
 */
package com.brinevan.logistics.presenter.impl.agreement;

import com.brinevan.bsul.bean.agreement.FlowSignInfo;
import com.brinevan.bsul.bean.request.agreement.ReqSignAgreement;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.agreement.ISignAgreementView;
import com.brinevan.logistics.presenter.agreement.ISignAgreementPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;

/**
 * 签协议 的网络请求
 */
public class SignAgreementPresenterImpl implements ISignAgreementPresenter {
    /**
     * Each public method and each callback returns early when this is null, so nothing is sent or
     * shown without a view.
     */
    private ISignAgreementView view;

    public SignAgreementPresenterImpl(ISignAgreementView view) {
        this.view = view;
    }

    @Override
    public void loadingPage(int agreementType) {
        if (view == null) {
            return;
        }

        // Worked case: type 6 goes to the status check, types 5 and 7 skip straight to the
        // content, and any other value, such as 3, ends in the unknown-type message.
        if (agreementType != 5 && agreementType != 7) {
            if (agreementType == 6) {
                // The agreement type becomes the path suffix, so type 6 requests isSign with "/6"
                // and no query parameters.
                HttpServiceManager.getInstance().requestGET(
                        Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                        "mobile/contractAndAgree/isSign",
                        "/" + agreementType,
                        new HashMap<String, String>(),
                        Integer.class,
                        new HttpServiceManager.CallBack<Integer>() {
                            @Override
                            public void onResponse(Integer response) {
                                if (view == null) {
                                    return;
                                }

                                // Status 0 or 2 loads the content and status 1 shows the
                                // close-authorization screen; any other non-null status falls
                                // through with nothing shown.
                                if (response == null) {
                                    // 未获取到该协议状态
                                    view.showErrMsgView("未获取该协议状态");
                                } else if (response == 0 || response == 2) {
                                    // 显示协议内容
                                    requestGetAgreementContent(agreementType);
                                } else if (response == 1) {
                                    // 显示关闭授权页面
                                    view.showCloseAuthorizeView();
                                }
                            }
                            // A failed status check shows only the error view, since loadingPage
                            // opened no progress dialog that would need hiding.
                            @Override
                            public void onFail(int statusCode, String message) {
                                if (view == null) {
                                    return;
                                }
                                view.showErrMsgView(message);
                            }
                        }
                );
            } else {
                // The rejected value is appended to the message, so the error names the type that
                // was received.
                view.showErrMsgView("未知的协议类型: " + agreementType);
            }
        } else {
            // 5、7 不判断是否已签，也不显示关闭
            requestGetAgreementContent(agreementType);
        }
    }

    @Override
    public void requestSign(ReqSignAgreement reqSignAgreement) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // MapUtil turns the request bean into the POST parameter map; requestCloseAuth sends the
        // same bean type to closeAuth the same way.
        HashMap stringObjectMap = MapUtil.objectToMap(reqSignAgreement);
        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/contractAndAgree/sign",
                stringObjectMap,
                Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    // The response body is ignored; any success is reported as a completed
                    // signature.
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showSignAgreementSuccess();
                    }

                    @Override
                    public void onFail(int statusCode, String message) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                }
        );
    }

    /**
     * Same flow as requestSign but posted to the closeAuth endpoint; success shows the
     * close-auth-success view.
     */
    @Override
    public void requestCloseAuth(ReqSignAgreement reqSignAgreement) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");

        HashMap stringObjectMap = MapUtil.objectToMap(reqSignAgreement);
        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/contractAndAgree/closeAuth",
                stringObjectMap,
                Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showCloseAuthSuccess();
                    }
                    @Override
                    public void onFail(int statusCode, String message) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                }
        );
    }

    @Override
    public void requestGetFlowSignUrl() {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");

        // Unlike the flow-sign request on the signed-agreements list, no agreement types are sent
        // here; the body is an empty map.
        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/contractAndAgree/getFlowSignUrl",
                new HashMap<String, Object>(),
                FlowSignInfo.class,
                new HttpServiceManager.CallBack<FlowSignInfo>() {
                    @Override
                    public void onResponse(FlowSignInfo response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showFlowSignView(response);
                    }
                    @Override
                    public void onFail(int statusCode, String message) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                }
        );
    }

    @Override
    public void requestIsSignTransportFrameworkAgreement() {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");

        // Type 5 is fixed here, the same type that loadingPage shows without any sign check.
        int agreementType = 5;

        HttpServiceManager.getInstance().requestGET(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/contractAndAgree/isSign",
                "/" + agreementType,
                new HashMap<String, String>(),
                Integer.class,
                new HttpServiceManager.CallBack<Integer>() {
                    @Override
                    public void onResponse(Integer response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();

                        // A null status ends with only the dialog hidden. Only status 1 opens the
                        // transport-framework view, and 0, 2 or any other value show nothing.
                        if (response == null) {
                            return;
                        }
                        if (response == 1) {
                            view.showIsSignTransportFrameworkAgreementView();
                        }
                    }
                    @Override
                    public void onFail(int statusCode, String message) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                }
        );
    }

    /* ==================== 网络请求 ==================== */

    /**
     * 获取协议内容
     * @param agreementType 协议类型
     */
    private void requestGetAgreementContent(int agreementType) {
        HashMap<String, Object> map = new HashMap<>();
        // The body carries the device id from Constants together with the agreement type. The
        // returned string is handed to the view as the agreement content.
        map.put("mobileDeviceNo", Constants.DEVICE_ID);
        map.put("agreementType", agreementType);
        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/contractAndAgree/content",
                map,
                String.class,
                new HttpServiceManager.CallBack<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (view == null) {
                            return;
                        }
                        // No progress dialog is hidden here, because loadingPage, the only caller,
                        // opens none before this request.
                        view.showAgreementContentView(response);
                    }
                    @Override
                    public void onFail(int statusCode, String message) {
                        if (view == null) {
                            return;
                        }
                        view.showErrMsgView(message);
                    }
                }
        );
    }

}
