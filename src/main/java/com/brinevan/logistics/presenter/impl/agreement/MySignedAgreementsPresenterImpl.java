/*
 * Pages through signed agreements and also queries the isSignNew and getFlowSignUrl endpoints for
 * given agreement types. mPage holds the next page to request. loadingPage and requestFirstPage
 * reset it to 1, it is sent as current with a fixed size of 20, and it advances only when a
 * response reports records beyond the pages already covered. loadingPage uses its own callback
 * with no progress dialog and, on success, always shows a first page. requestFirstPage and
 * requestNextPage share the callBack field, which hands results to resolveList. requestNextPage
 * sends whatever mPage holds, so it only moves on after an earlier response has advanced it.
 */
package com.brinevan.logistics.presenter.impl.agreement;

import com.brinevan.bsul.bean.agreement.FlowSignInfo;
import com.brinevan.bsul.bean.agreement.SignedAgreementList;
import com.brinevan.bsul.bean.agreement.SimpleSignedAgreementInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.agreement.IMySignedAgreementsView;
import com.brinevan.logistics.presenter.agreement.IMySignedAgreementsPresenter;
import com.brinevan.logistics.util.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 我的协议页面 的网络请求
 */
public class MySignedAgreementsPresenterImpl implements IMySignedAgreementsPresenter {
    private IMySignedAgreementsView view;

    /**
     * 1-based number of the next page to request. A value of 1 also tells the failure path and the
     * empty-response path to treat the outcome as a first page.
     */
    private int mPage;

    public MySignedAgreementsPresenterImpl(IMySignedAgreementsView view) {
        this.view = view;
    }

    @Override
    public void loadingPage() {
        mPage = 1;
        if (view == null) {
            return;
        }
        requestSignPage(new HttpServiceManager.CallBack<SignedAgreementList>() {
            @Override
            public void onResponse(SignedAgreementList response) {
                if (view == null) {
                    return;
                }
                view.loadingFinishView();
                boolean hasNextPage = false;
                if (response == null ||
                        response.getRecords() == null) {
                    view.showFirstPageView(new ArrayList<>(), hasNextPage);
                } else {
                    // Worked case with total 45 and size 20: page 1 gives 45 > 20, so mPage
                    // becomes 2 with more pages. Page 2 gives 45 > 40, so mPage becomes 3. Page 3
                    // gives 45 > 60, which is false, so mPage stays 3 and hasNextPage is false.
                    if (response.getTotal() > (mPage * response.getSize())) {
                        mPage++;
                        hasNextPage = true;
                    }
                    view.showFirstPageView(response.getRecords(), hasNextPage);
                }
            }

            @Override
            public void onFail(int statusCode, String message) {
                if (view == null) {
                    return;
                }
                view.showErrMsgView(message);
            }
        });
    }

    @Override
    public void requestFirstPage() {
        mPage = 1;
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        requestSignPage(callBack);
    }

    @Override
    public void requestNextPage() {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        requestSignPage(callBack);
    }

    @Override
    public void requestIsSignAgreement(Integer... agreementTypes) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");

        HashMap<String, Object> map = new HashMap<>();
        // The varargs array is sent as a list under agreementTypes; called with no arguments, the
        // list is empty.
        map.put("agreementTypes", Arrays.asList(agreementTypes));

        HttpServiceManager.getInstance().requestPOSTArray(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/contractAndAgree/isSignNew",
                map,
                SimpleSignedAgreementInfo.class,
                new HttpServiceManager.ArrayCallBack<SimpleSignedAgreementInfo>() {
                    @Override
                    public void onResponse(List<SimpleSignedAgreementInfo> response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showSignAgreementView(response);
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
    public void requestGetFlowSignUrl(Integer[] agreementTypes) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");

        HashMap<String, Object> map = new HashMap<>();
        // The request body is the same as in the sign check, but the result is parsed as one
        // FlowSignInfo rather than a list.
        map.put("agreementTypes", Arrays.asList(agreementTypes));

        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/contractAndAgree/getFlowSignUrl",
                map,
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

    /* ==================== 网络请求 ==================== */

    /**
     * 获取已签的协议分页
     * 注意要传分页的数据
     */
    private void requestSignPage(HttpServiceManager.CallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        // The request always asks for 20 records. The next-page test in the callbacks compares
        // against the size the server reports back.
        map.put("size", 20);
        map.put("current", mPage);

        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/contractAndAgree/findSignPage",
                map,
                SignedAgreementList.class,
                callBack
        );
    }

    /**
     * Shared callback for requestFirstPage and requestNextPage. Success goes to resolveList, and
     * failure goes to onFail plus one of the two page-failure views.
     */
    private HttpServiceManager.CallBack callBack = new HttpServiceManager.CallBack<SignedAgreementList>() {
        @Override
        public void onResponse(SignedAgreementList response) {
            resolveList(response);
        }

        @Override
        public void onFail(int statusCode, String message) {
            if (view == null) {
                return;
            }
            view.hideProgressDialog();
            view.onFail(message);
            // mPage only advances on a response that reports more pages. It is still 1 when no
            // such response has arrived, so the failure is shown as a first-page failure.
            if (mPage == 1) {
                view.showFirstPageFailView();
            } else {
                view.showNextPageFailView();
            }
        }
    };

    /**
     * 解析列表
     * @param response 列表
     */
    private void resolveList(SignedAgreementList response) {
        if (view == null) {
            return;
        }

        view.hideProgressDialog();

        boolean hasNextPage = false;
        if (response == null ||
                response.getRecords() == null) {
            // A missing response or missing records leave mPage unchanged, and hasNextPage stays
            // false for the empty page shown.
            if (mPage == 1) {
                view.showFirstPageView(new ArrayList<>(), hasNextPage);
            } else {
                view.showNextPageView(new ArrayList<>(), hasNextPage);
            }
        } else {
            if (response.getTotal() > (mPage * response.getSize())) {
                mPage++;
                hasNextPage = true;
            }
            // The server's current is used here because mPage may already have been incremented
            // above. For example, after page 1 of 45 records mPage is 2 but current is still 1.
            if (response.getCurrent() == 1) {
                view.showFirstPageView(response.getRecords(), hasNextPage);
            } else {
                view.showNextPageView(response.getRecords(), hasNextPage);
            }
        }
    }
}
