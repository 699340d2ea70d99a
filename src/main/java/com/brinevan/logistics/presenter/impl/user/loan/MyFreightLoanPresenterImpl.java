/*
 * Drives a paged list of a driver's loans, alongside fetching the driver and checking whether a
 * new loan may be added. mPage holds the page to request next: requestLoanFirstPage resets it to
 * 1, and a successful response moves it forward only when the reported total shows more records
 * remain. requestLoanNextPage therefore just resends mPage. Each response is routed to the
 * first-page or next-page view method by the page number captured when the request was made, with
 * a flag telling the view whether more can be loaded.
 */
package com.brinevan.logistics.presenter.impl.user.loan;

import com.brinevan.bsul.bean.request.user.loan.RequestLoanList;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.loan.LoanInfoList;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.loan.IMyFreightLoanView;
import com.brinevan.logistics.presenter.user.loan.IMyFreightLoanPresenter;
import com.brinevan.logistics.util.Config;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFreightLoanPresenterImpl implements IMyFreightLoanPresenter {

    private IMyFreightLoanView view;

    /**
     * Callers must request the first page before any next page; otherwise the int default 0 is
     * sent.
     */
    private int mPage;

    public MyFreightLoanPresenterImpl(IMyFreightLoanView view) {
        this.view = view;
    }

    @Override
    public void getDriverInfo() {
        if (null == view) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileDriver/getDriverByLoginName",
                params,
                DriverInfo.class,
                new HttpServiceManager.CallBack<DriverInfo>() {
                    @Override
                    public void onResponse(DriverInfo data) {
                        if (null == view) {
                            return;
                        }
                        view.showDriverInfoView(data);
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
    public void getLoanInsertButton(String idCardNo) {
        if (null == view) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();
        // The id card number is appended as the path suffix, and the Boolean body is handed to the
        // view unchanged.
        HttpServiceManager.getInstance().requestGET(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "loan/selectLoanSavePurview",
                "/" + idCardNo,
                params,
                Boolean.class,
                new HttpServiceManager.CallBack<Boolean>() {
                    @Override
                    public void onResponse(Boolean data) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showLoanInsertButtonView(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onRequestFail(msg);
                    }
                }
        );
    }

    @Override
    public void requestLoanFirstPage(String idCardNo) {
        // The reset comes before the request, so a refresh starts over whatever paging happened
        // before.
        mPage = 1;
        requestLoanPage(mPage, idCardNo);
    }

    @Override
    public void requestLoanNextPage(String idCardNo) {
        requestLoanPage(mPage, idCardNo);
    }

    /**
     * page is final so the callback can read it; it is the page this request asked for, not mPage
     * at callback time.
     */
    private void requestLoanPage(final int page, String idCardNo) {
        if (null == view) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", page);
        // The page size sent is fixed at 10, but the more-check below uses the size the server
        // returns.
        params.put("size", 10);
        RequestLoanList req = new RequestLoanList();
        req.setIdCardNo(idCardNo);
        // The filter object is nested under the key "req" beside the paging keys "current" and
        // "size".
        params.put("req", req);
        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/loan/selectLoanList",
                params,
                LoanInfoList.class,
                new HttpServiceManager.CallBack<LoanInfoList>() {
                    @Override
                    public void onResponse(LoanInfoList data) {
                        boolean isLoadMore;
                        if (null == view) {
                            return;
                        }
                        // Null data, null records or an empty list all count as no data: the view
                        // gets an empty list with isLoadMore false, and mPage is left unchanged.
                        if (null == data || null == data.getRecords() || data.getRecords().size() == 0) {
                            isLoadMore = false;
                            if (page == 1) {
                                view.showLoanFirstPageSuccess(new ArrayList<>(), isLoadMore);
                            } else {
                                view.showLoanNextPageSuccess(new ArrayList<>(), isLoadMore);
                            }
                            return;
                        }
                        // Example: total 25, size 10. Page 1 has 25 > 10, so there is more and
                        // mPage becomes 2. Page 2 has 25 > 20, so mPage becomes 3. Page 3 has 25 >
                        // 30 false, so there is no more and mPage stays 3.
                        if (data.getTotal() > page * data.getSize()) {
                            isLoadMore = true;
                            mPage = page + 1;
                        } else {
                            isLoadMore = false;
                        }
                        if (page == 1) {
                            view.showLoanFirstPageSuccess(data.getRecords(), isLoadMore);
                        } else {
                            view.showLoanNextPageSuccess(data.getRecords(), isLoadMore);
                        }

                    }

                    @Override
                    public void onFail(int errorcode, String errorMessage) {
                        if (null == view) {
                            return;
                        }
                        // The error message is not passed on, and mPage is unchanged, so a later
                        // next-page call asks for the same page again.
                        if (1 == page) {
                            view.showLoanFirstPageFail();
                        } else {
                            view.showLoanNextPageFail();
                        }
                    }
                }
        );
    }

}
