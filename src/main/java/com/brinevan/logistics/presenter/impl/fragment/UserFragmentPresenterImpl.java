/*
 * Presenter for the user page: each public method sends one request to the middle-office domain
 * through the HttpServiceManager singleton and passes the decoded result, or a failure, to the
 * attached view. The only shared state is the view reference, read again inside most callbacks
 * when the response arrives. Progress is shown in two ways that are never mixed within one
 * request: some methods post MainEvent ShowProgress/HideProgress on the default EventBus, others
 * call the view's own progress dialog. queryBatteryByDefaultVehicle chains two requests, the
 * second depending on the vehicle returned by the first.
 */
package com.brinevan.logistics.presenter.impl.fragment;

import android.text.TextUtils;

import com.brinevan.bsul.bean.MyInfo;
import com.brinevan.bsul.bean.VersionInfo;
import com.brinevan.bsul.bean.other.DriverEpacInfo;
import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.electric.ElectricBatteryInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.event.MainEvent;
import com.brinevan.logistics.fragment.ivew.IUserFragmentView;
import com.brinevan.logistics.presenter.fragment.IUserFragmentPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserFragmentPresenterImpl implements IUserFragmentPresenter {
    /**
     * Assigned only in the constructor; callbacks dereference it when the response arrives, which
     * is why most of them check it for null first.
     */
    private IUserFragmentView view;

    public UserFragmentPresenterImpl(IUserFragmentView view) {
        this.view = view;
    }

    @Override
    public void getDriverInfo() {
        // The map stays empty, so the request carries no query parameters.
        HashMap<String, String> param = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/getDriverByLoginName", param, DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
            @Override
            public void onResponse(DriverInfo responseEntity) {
                view.showDriverInfo(responseEntity);
            }

            // Failure is ignored: the view gets no call and no message, so it keeps whatever
            // driver info it showed before.
            @Override
            public void onFail(int errorCode, String error) {
            }
        });
    }

    @Override
    public void getAutoOrderInfo(String tenantDriverId) {
        HashMap<String, String> param = new HashMap<>();

        // tenantDriverId is appended as a path segment. A null tenantDriverId is concatenated as the text "null".
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/automaticDispatch/getAutomaticOrderReceivingSetting",
                "/" + tenantDriverId, param, AutoOrderInfo.class, new HttpServiceManager.CallBack<AutoOrderInfo>() {
                    @Override
                    public void onResponse(AutoOrderInfo responseEntity) {
                        view.showAutoOrderStatus(responseEntity);
                    }

                    // As with getDriverInfo, a failed lookup leaves the view untouched.
                    @Override
                    public void onFail(int errorCode, String error) {
                    }
                });
    }

    @Override
    public void getLoanEnable() {
        if (view == null)
            return;

        // The response body is decoded as an Integer and handed straight to the view.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/loan/loanEnable",
                new HashMap<String, String>(), Integer.class, new HttpServiceManager.CallBack<Integer>() {
                    @Override
                    public void onResponse(Integer responseEntity) {
                        if (view == null)
                            return;

                        view.showLoanEnableView(responseEntity);
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        if (view == null)
                            return;

                        // Failure is reported as 0, so the view cannot tell a failed request from
                        // a server answer of 0.
                        view.showLoanEnableView(0);
                    }
                });
    }

    @Override
    public void getDriverEpacInfo() {
        if (view == null)
            return;

        // No progress indicator is shown for this request, unlike the variant below that hits the
        // LC endpoint.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/inOutFactory/getDriverEpacInfo",
                new HashMap<String, Object>(), DriverEpacInfo.class, new HttpServiceManager.CallBack<DriverEpacInfo>() {
                    @Override
                    public void onResponse(DriverEpacInfo responseEntity) {
                        if (view == null)
                            return;

                        // The false flag tells the view this result came from getDriverEpacInfo,
                        // while getDriverLCEpacInfo passes true to the same view method.
                        view.showDriverEpacInfoView(false ,responseEntity);
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        // Failure only checks the view and then returns, so no error reaches the
                        // user.
                        if (view == null)
                            return;
                    }
                });
    }

    @Override
    public void getDriverLCEpacInfo() {
        if (view == null)
            return;

        // Progress is announced on the EventBus here, and each callback posts HideProgress before
        // updating the view.
        EventBus.getDefault().post(new MainEvent(MainEvent.Action.ShowProgress));
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/inOutFactory/getDriverLCEpacInfo",
                new HashMap<String, Object>(), DriverEpacInfo.class, new HttpServiceManager.CallBack<DriverEpacInfo>() {
                    @Override
                    public void onResponse(DriverEpacInfo responseEntity) {
                        if (view == null)
                            return;

                        EventBus.getDefault().post(new MainEvent(MainEvent.Action.HideProgress));
                        view.showDriverEpacInfoView(true, responseEntity);
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        if (view == null)
                            return;

                        EventBus.getDefault().post(new MainEvent(MainEvent.Action.HideProgress));
                        view.onFail(error);
                    }
                });
    }

    @Override
    public void getServerTime() {
        if (view == null) return;
        // These callbacks call the view without a null check, unlike the other requests in this
        // presenter.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/homepage/getServerTime"
                , new HashMap<String, String>(), String.class, new HttpServiceManager.CallBack<String>() {
                    @Override
                    public void onResponse(String responseEntity) {
                        // The server time is passed on as the raw string, without parsing.
                        view.showGetServerTimeView(responseEntity);
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        view.onFail(error);
                    }
                });
    }

    @Override
    public void getMyInfo() {
        if (view == null)
            return;

        // This request uses the view's own dialog instead of EventBus progress events; both
        // callbacks hide it before reporting.
        view.showProgressDialog("");
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/home/my",
                new HashMap<String, Object>(), MyInfo.class, new HttpServiceManager.CallBack<MyInfo>() {
                    @Override
                    public void onResponse(MyInfo myInfo) {
                        if (view == null)
                            return;

                        view.hideProgressDialog();
                        view.showMyInfoView(myInfo);
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        if (view == null)
                            return;

                        view.hideProgressDialog();
                        view.onFail(error);
                    }
                });
    }

    @Override
    public void getAppVersionUpdate(String appKey) {
        if (view == null)
            return;

        view.showProgressDialog("");
        // appKey is appended to the path as a segment, and the POST body map is empty.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "system/appUpdate/appLatestVersion", "/" + appKey,
                new HashMap<String, Object>(), VersionInfo.class, new HttpServiceManager.CallBack<VersionInfo>() {
                    @Override
                    public void onResponse(VersionInfo versionInfo) {
                        if (view == null)
                            return;

                        view.hideProgressDialog();
                        view.showAppVersionUpdateView(versionInfo);
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        if (view == null)
                            return;

                        view.hideProgressDialog();
                        // Failure goes to a dedicated view method, and the error text is dropped.
                        view.showAppVersionUpdateFail();
                    }
                });
    }

    @Override
    public void getVehicleByDriverName() {
        if (view == null)
            return;

        EventBus.getDefault().post(new MainEvent(MainEvent.Action.ShowProgress));
        // The body is decoded as a plain Object and never read; only whether the request succeeds
        // or fails matters.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/chargeChangeElectric/getVehicleByDriverName",
                new HashMap<String, String>(), Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object responseEntity) {
                        if (view == null)
                            return;

                        EventBus.getDefault().post(new MainEvent(MainEvent.Action.HideProgress));
                        view.showChargeChangeElectricView(true);
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        if (view == null)
                            return;

                        // HideProgress is posted before the branch, so every failure path hides
                        // progress whichever case follows.
                        EventBus.getDefault().post(new MainEvent(MainEvent.Action.HideProgress));
                        // The error code selects the outcome: 0 is treated like success and shows
                        // the view with true, 1 shows it with false and no message, and any other
                        // code, such as 500, goes to onFail with the server's error text.
                        if (errorCode == 0)
                            view.showChargeChangeElectricView(true);
                        else if (errorCode == 1)
                            view.showChargeChangeElectricView(false);
                        else
                            view.onFail(error);
                    }
                });
    }

    @Override
    public void getDefaultVehicle() {
        if (view == null)
            return;

        EventBus.getDefault().post(new MainEvent(MainEvent.Action.ShowProgress));
        // The same endpoint is called by queryBatteryByDefaultVehicle, but here the vehicle itself
        // is shown and failures are reported.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/getDefaultVehicleByLoginName",
                new HashMap<String, String>(), VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(VehicleInfo responseEntity) {
                        if (view == null)
                            return;

                        EventBus.getDefault().post(new MainEvent(MainEvent.Action.HideProgress));
                        view.showVehicleInfo(responseEntity);
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        if (view == null)
                            return;

                        EventBus.getDefault().post(new MainEvent(MainEvent.Action.HideProgress));
                        view.onFail(error);
                    }
                });
    }

    @Override
    public void queryBatteryByDefaultVehicle() {
        if (view == null)
            return;
        // The dialog is shown twice over this chain, once per request, and hidden in every
        // callback before any early return.
        view.showProgressDialog("");
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/getDefaultVehicleByLoginName",
                new HashMap<String, String>(), VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(VehicleInfo responseEntity) {
                        if (view == null)
                            return;

                        // Hiding first means each early return below leaves no dialog on screen.
                        view.hideProgressDialog();
                        if (responseEntity == null)
                            return;

                        // Only a vehicle whose status is 3 continues; any other status ends
                        // silently.
                        if (responseEntity.getVehicleStatus() != 3)
                            return;

                        // The battery lookup runs only when the emission standard equals the
                        // string "8"; other vehicles end here with nothing shown.
                        if (!TextUtils.isEmpty(responseEntity.getEmissionStandard()) && TextUtils.equals(responseEntity.getEmissionStandard(), "8")) {
                            view.showProgressDialog("");
                            // The default vehicle's number becomes a path segment of the second
                            // request.
                            HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/chargeChangeElectric/queryBatteryByVehicleNo",
                                    "/" + responseEntity.getVehicleNo(), new HashMap<String, String>(), ElectricBatteryInfo.class, new HttpServiceManager.CallBack<ElectricBatteryInfo>() {
                                        @Override
                                        public void onResponse(ElectricBatteryInfo responseEntity) {
                                            if (view == null)
                                                return;

                                            view.hideProgressDialog();
                                            // A null battery result hides the dialog and shows
                                            // nothing.
                                            if (null == responseEntity) return;
                                            view.showElectricBatteryView(responseEntity);
                                        }

                                        @Override
                                        public void onFail(int errorCode, String error) {
                                            if (view == null)
                                                return;

                                            view.hideProgressDialog();
                                            view.onFail(error);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        if (view == null)
                            return;

                        // A failed vehicle lookup only hides the dialog; no error is passed to the
                        // view.
                        view.hideProgressDialog();
                    }
                });
    }
}
