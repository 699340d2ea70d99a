/*
 * Presenter for a paged list of factory in/out reservations, plus three single-shot POST actions
 * on them: sign, change appointment and cancel charge appointment. findFirstTaskList resets paging
 * to page 1, and findNextTaskList reuses the page number that the last successful response
 * advanced, so the first-page call must come first. Every request goes to the middle-office domain
 * through the HttpServiceManager singleton, and results come back asynchronously through the view
 * callbacks. The action methods show a progress dialog before posting and hide it in both
 * callbacks.
 */
package com.brinevan.logistics.presenter.impl.fragment.intofactory;

import android.text.TextUtils;

import com.brinevan.bsul.bean.intofactory.IntoFactoryList;
import com.brinevan.bsul.bean.request.ReqIntoFactoryChangeAppoint;
import com.brinevan.bsul.bean.request.ReqIntoFactoryList;
import com.brinevan.bsul.bean.request.ReqIntoFactorySign;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.fragment.ivew.intofactory.IIntoOutFactoryFragmentView;
import com.brinevan.logistics.presenter.fragment.intofactory.IIntoOutFactoryFragmentPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.JsonUtil;

import java.util.HashMap;

public class IntoOutFactoryFragmentPresenterImpl implements IIntoOutFactoryFragmentPresenter {
    private IIntoOutFactoryFragmentView view;
    /**
     * Next page to request; it is set to 1 by findFirstTaskList and moved forward only inside a
     * successful list response that reports more data.
     */
    private int mPage;

    public IntoOutFactoryFragmentPresenterImpl(IIntoOutFactoryFragmentView view) {
        this.view = view;
    }

    @Override
    public void findFirstTaskList(ReqIntoFactoryList vo) {
        mPage = 1;
        findTaskList(vo, mPage);
    }

    /**
     * The page number is captured as final so each callback knows which request it answers, even
     * if mPage has changed since. That page decides whether results go to the first-page or
     * next-page view methods.
     */
    private void findTaskList(ReqIntoFactoryList vo, final int page) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("current", page);
        map.put("size", 10);
        // A null filter leaves out the "req" key, so only the paging fields are posted.
        if (vo != null) {
            map.put("req", JsonUtil.objectToJsonObject2(vo));
        }

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/inOutFactory/findReservations", map,
                IntoFactoryList.class, new HttpServiceManager.CallBack<IntoFactoryList>() {
                    @Override
                    public void onResponse(IntoFactoryList records) {
                        boolean hasNextPage = false;
                        // A null body still reaches the view with a null list and no next page,
                        // routed by page number.
                        if (records == null) {
                            if (page == 1) {
                                view.onSuccess(null, hasNextPage);

                            } else {
                                view.onNextPageSuccess(null, hasNextPage);
                            }

                        } else {
                            // An empty or missing record list ends here with hasNextPage false, so
                            // mPage is not advanced.
                            if (records.getRecords() == null || records.getRecords().size() == 0) {
                                if (page == 1) {
                                    view.onSuccess(records.getRecords(), hasNextPage);

                                } else {
                                    view.onNextPageSuccess(records.getRecords(), hasNextPage);
                                }
                                return;
                            }
                            long total = records.getTotal();
                            // More pages exist when the total exceeds the rows covered so far,
                            // using the size the server echoes back. For example, total 25 with
                            // size 10 gives 25 > 10 on page 1 and 25 > 20 on page 2, so both
                            // advance; on page 3, 25 > 30 is false. If no page follows, mPage
                            // stays put, and another findNextTaskList asks for the same page
                            // again.
                            if (total > records.getSize() * page) {
                                hasNextPage = true;
                                mPage = page + 1;
                            }

                            if (page == 1) {
                                view.onSuccess(records.getRecords(), hasNextPage);

                            } else {
                                view.onNextPageSuccess(records.getRecords(), hasNextPage);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        // The message is reported first, then the failure state for whichever page
                        // was being loaded.
                        view.onFail(message);
                        if (page == 1) {
                            view.showFirstPageFail();

                        } else {
                            view.showNextPageFail();
                        }
                    }
                });
    }

    @Override
    public void findNextTaskList(ReqIntoFactoryList vo) {
        // Relies on mPage having been advanced by an earlier successful response; before any
        // first-page call it is still 0.
        findTaskList(vo, mPage);
    }

    @Override
    public void doSign(ReqIntoFactorySign vo) {
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();

        // Zero coordinates and empty order id or status are left out of the body rather than sent.
        if (vo.getLat() != 0) {
            map.put("lat", vo.getLat());
        }

        if (vo.getLng() != 0) {
            map.put("lng", vo.getLng());
        }

        if (!TextUtils.isEmpty(vo.getOrderId())) {
            map.put("orderId", vo.getOrderId());
        }

        if (!TextUtils.isEmpty(vo.getStatus())) {
            map.put("status", vo.getStatus());
        }

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/inOutFactory/doSign", map,
                String.class, new HttpServiceManager.CallBack<String>() {
                    @Override
                    public void onResponse(String records) {
                        // Success only hides the dialog; the view gets no separate success
                        // callback for signing.
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

    @Override
    public void changeAppoint(ReqIntoFactoryChangeAppoint vo, final int status) {
        view.showProgressDialog("");

        HashMap<String, Object> map = new HashMap<>();

        map.put("appointmentDate", vo.getAppointmentDate());
        map.put("taskId", vo.getTaskId());

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/inOutFactory/checkInDispatch", map,
                Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object records) {
                        view.hideProgressDialog();
                        view.onChangeAppointSuccess(status);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

    @Override
    public void cancelChargeAppointment(String id) {
        // A null view returns before any request, so no dialog is shown and nothing is posted.
        if (view == null) {
            return;
        }
        view.showProgressDialog("");

        HashMap<String, Object> map = new HashMap<>();

        // The id is appended as a path segment after the endpoint, and the body map stays empty.
        // The view is checked again in each callback because it may have been cleared while the
        // request was pending.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/inOutFactory/cancelChargeAppointment", "/" + id, map,
                Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object records) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showCancelChargeAppointmentSuccessView();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }
}
