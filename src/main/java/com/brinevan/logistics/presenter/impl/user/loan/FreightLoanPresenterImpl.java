/*
 * Wraps the loan screen's backend calls: fetching the driver, reading ID card front and bank card
 * images given by URL, loading a loan by tenant driver id or by loan id, creating and updating a
 * loan, and sending and checking an SMS code. Every public method takes the same path. It returns
 * at once if there is no view, may show a progress dialog, and builds parameters. It then calls
 * HttpServiceManager on the middle-office domain with an endpoint, an optional path suffix and a
 * response class. Finally it routes success to a view method and failure to onRequestFail for the
 * three dialog-free reads, or to onFail for the rest.
 */
package com.brinevan.logistics.presenter.impl.user.loan;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.request.user.loan.ReqLoanInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.driver.IDCardCollectionInfo;
import com.brinevan.bsul.bean.user.loan.LoanInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.loan.IFreightLoanView;
import com.brinevan.logistics.presenter.user.loan.IFreightLoanPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;

public class FreightLoanPresenterImpl implements IFreightLoanPresenter {

    /**
     * This is the only state. It is set once in the constructor and read again inside each
     * callback, so a null view both skips the request and drops any later result.
     */
    private IFreightLoanView view;

    public FreightLoanPresenterImpl(IFreightLoanView view) {
        this.view = view;
    }

    @Override
    public void getDriverInfo() {
        if (null == view) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // An empty parameter map is passed, and nothing identifying the driver is added here.
        HttpServiceManager.getInstance().requestGET(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileDriver/getDriverByLoginName",
                params,
                DriverInfo.class,
                new HttpServiceManager.CallBack<DriverInfo>() {
                    @Override
                    public void onResponse(DriverInfo response) {
                        if (null == view) {
                            return;
                        }
                        view.showDriverInfo(response);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (null == view) {
                            return;
                        }
                        view.onRequestFail(msg);
                    }
                }
        );
    }

    @Override
    public void idCardFrontDistinguish(String url) {
        if (null == view) {
            return;
        }
        // The dialog opened here is hidden in both callbacks, so any new exit path from a callback
        // must also hide it or the dialog stays up.
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        // The image goes as a URL string under the key "url", not as file content; the bank card
        // scan below uses the same shape.
        params.put("url", url);
        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileDriver/idCardFrontDistinguish",
                params,
                IDCardCollectionInfo.class,
                new HttpServiceManager.CallBack<IDCardCollectionInfo>() {
                    @Override
                    public void onResponse(IDCardCollectionInfo data) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showIDCardCollectionView(data);
                    }

                    @Override
                    public void onFail(int errorcode, String errorMessage) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(errorMessage);
                    }
                }
        );
    }

    @Override
    public void scanBankcardDistinguish(String url) {
        if (null == view) {
            return;
        }
        // Unlike the ID card call, this shows a fixed, non-empty message in the dialog.
        view.showProgressDialog("识别中");
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", url);
        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/driverBankCard/bankCardDistinguish",
                params,
                BankCardInfo.class,
                new HttpServiceManager.CallBack<BankCardInfo>() {
                    @Override
                    public void onResponse(BankCardInfo data) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.getBankcardScanSuccess(data);
                    }

                    @Override
                    public void onFail(int errorcode, String errorMessage) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(errorMessage);
                    }
                }
        );
    }

    @Override
    public void getLoanDetail(String tenantDriverId) {
        if (null == view) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // This overload takes a path suffix: tenantDriverId "42" gives
        // ".../selectLoanDetailByTenantDriverId/42". A null id becomes the text "null" through
        // string concatenation.
        HttpServiceManager.getInstance().requestGET(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/loan/selectLoanDetailByTenantDriverId",
                "/" + tenantDriverId,
                params,
                LoanInfo.class,
                new HttpServiceManager.CallBack<LoanInfo>() {
                    // The same showLoanInfoView is used by getLoanDetailById, so the view cannot
                    // tell from this call which lookup produced the loan.
                    @Override
                    public void onResponse(LoanInfo response) {
                        if (null == view) {
                            return;
                        }
                        view.showLoanInfoView(response);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (null == view) {
                            return;
                        }
                        view.onRequestFail(msg);
                    }
                }
        );
    }

    @Override
    public void getLoanDetailById(Long loanId) {
        if (null == view) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The Long id is concatenated into the suffix, so loanId 7 gives "/7"; this path has no
        // "mobile/" prefix, and the middle-office domain is used as for the other calls.
        HttpServiceManager.getInstance().requestGET(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "loan/selectLoanDetailById",
                "/" + loanId,
                params,
                LoanInfo.class,
                new HttpServiceManager.CallBack<LoanInfo>() {
                    @Override
                    public void onResponse(LoanInfo response) {
                        if (null == view) {
                            return;
                        }
                        view.showLoanInfoView(response);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (null == view) {
                            return;
                        }
                        view.onRequestFail(msg);
                    }
                }
        );
    }

    @Override
    public void insertLoan(LoanInfo loanInfo) {
        if (null == view) {
            return;
        }
        view.showProgressDialog("");
        // The loan bean is flattened by MapUtil.objectToMap and posted as is, whereas updateLoan
        // builds its map from a wrapper instead.
        HashMap params = MapUtil.objectToMap(loanInfo);
        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/loan/insertLoan",
                params,
                Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    // Object.class is passed and the response body is ignored; only the fact of
                    // success reaches the view.
                    @Override
                    public void onResponse(Object data) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showCommitSuccessView();
                    }

                    @Override
                    public void onFail(int errorcode, String errorMessage) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(errorMessage);
                    }
                }
        );
    }

    @Override
    public void updateLoan(LoanInfo loanInfo) {
        if (null == view) {
            return;
        }
        view.showProgressDialog("");
        // The loan is set as the data of a ReqLoanInfo, and the parameter map is built from that
        // wrapper, not from the loan itself.
        ReqLoanInfo reqLoanInfo = new ReqLoanInfo();
        reqLoanInfo.setData(loanInfo);
        HashMap params = MapUtil.objectToMap(reqLoanInfo);
        // This is a PUT, not a POST like insertLoan, yet success goes to the same
        // showCommitSuccessView.
        HttpServiceManager.getInstance().requestPUT(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/loan/updateLoan",
                params,
                Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object data) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showCommitSuccessView();
                    }

                    @Override
                    public void onFail(int errorcode, String errorMessage) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(errorMessage);
                    }
                }
        );
    }

    @Override
    public void getMsgCode(String mobile) {
        if (null == view) {
            return;
        }
        view.showProgressDialog("");
        HashMap params = new HashMap<>();
        // The suffix puts a fixed 1 before the number: mobile "5551234" gives "/1/5551234"; the
        // empty map adds no query parameters.
        HttpServiceManager.getInstance().requestGET(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "sms/send/smsCodeSend",
                "/1/" + mobile,
                params,
                Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object data) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.getMsgCodeSuccess();
                    }

                    @Override
                    public void onFail(int errorcode, String errorMessage) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(errorMessage);
                    }
                }
        );
    }

    @Override
    public void checkSmsCode(String mobile, String code) {
        if (null == view) {
            return;
        }
        view.showProgressDialog("");
        HashMap params = new HashMap<>();
        // The code comes before the mobile in the path: code "1234" and mobile "5551234" give
        // "/1234/5551234", so swapped arguments would land in the wrong segments.
        HttpServiceManager.getInstance().requestGET(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "sms/send/checkSmsCode",
                "/" + code + "/" + mobile,
                params,
                Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object data) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Success carries no data, so the view learns only that the server
                        // accepted the code; a rejected code arrives through onFail with the
                        // server message.
                        view.checkSmsCodeSuccess();
                    }

                    @Override
                    public void onFail(int errorcode, String errorMessage) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(errorMessage);
                    }
                }
        );
    }

}
