/*
 * Drives the member sign-in screen: grade lookup, daily sign-in, and the weekly and monthly
 * sign-in calendars. Every method posts to the middle-office domain through the HttpServiceManager
 * singleton and reports back only through the view passed to the constructor. The grade, sign and
 * week requests show a progress dialog before sending and hide it in both callback branches. The
 * month request shows none and so hides none. Null checks before each call and inside each
 * callback turn every method into a no-op when the view is null.
 */
package com.brinevan.logistics.presenter.impl.user.member;

import com.brinevan.bsul.bean.user.member.MemberGradeInfo;
import com.brinevan.bsul.bean.user.member.SignDayInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.member.ISignIntegralView;
import com.brinevan.logistics.presenter.user.member.ISignIntegralPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class SignIntegralPresenterImpl implements ISignIntegralPresenter {
    private ISignIntegralView view;
    public SignIntegralPresenterImpl(ISignIntegralView view){
        this.view = view;
    }

    @Override
    public void queryMemberGrade() {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // The map stays empty; this request carries no parameters from the client side.
        HashMap<String, Object> params = new HashMap<>();
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/member/driverGrade", params, MemberGradeInfo.class, new HttpServiceManager.CallBack<MemberGradeInfo>() {
            @Override
            public void onResponse(MemberGradeInfo data) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showMemberGradeView(data);

            }

            @Override
            public void onFail(int code, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });

    }

    @Override
    public void requestSign() {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        // The sign-in response is parsed as a plain Object and ignored, because only success or
        // failure matters; success calls showSignSuccessView with no data.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/member/driverSign", params, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object data) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showSignSuccessView();
            }

            @Override
            public void onFail(int code, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }


    @Override
    public void requestWeekSignInfo() {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        // requestPOSTArray with an ArrayCallBack delivers the response as a List of SignDayInfo
        // rather than a single bean.
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/member/driverWeekSignInfo", params, SignDayInfo.class, new HttpServiceManager.ArrayCallBack<SignDayInfo>() {
            @Override
            public void onResponse(List<SignDayInfo> data) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                // A null list is not handed to the view: the dialog is already hidden, a short
                // toast reports the failure, and showWeekSignInfoView is skipped.
                if (data == null) {
                    ToastUtils.showShortToast("获取周视图信息失败");
                    return;
                }
                view.showWeekSignInfoView(data);
            }

            @Override
            public void onFail(int code, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    @Override
    public void requestMonthSignInfo(String yearMonth) {
        if (view == null) {
            return;
        }
        // yearMonth is forwarded as-is under the key "yearMonth"; its format is whatever the
        // caller passes, with no check here.
        HashMap<String, Object> params = new HashMap<>();
        params.put("yearMonth", yearMonth);
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/member/driverMonthSignInfo", params, SignDayInfo.class, new HttpServiceManager.ArrayCallBack<SignDayInfo>() {
            @Override
            public void onResponse(List<SignDayInfo> data) {
                if (view == null) {
                    return;
                }
                // The list goes straight to showMonthSignInfoView, null or not; no dialog was
                // shown for this request, so none is hidden in either branch.
                view.showMonthSignInfoView(data);
            }

            @Override
            public void onFail(int code, String message) {
                if (view == null) {
                    return;
                }
                view.onFail(message);
            }
        });
    }
}
