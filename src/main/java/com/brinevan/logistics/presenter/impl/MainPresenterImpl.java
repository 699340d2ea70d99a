/*
 * Serves the main screen with five independent middle-office calls: the latest app version for a
 * package format, the customer service phone from config, notice pop-ups for the current channel
 * place, event-tracking logs and the track-upload switch state. Each call builds its own request
 * and reports only to the held view. No state is shared between them, so they may run in any
 * order. The tracking and switch calls return at once when the view is null, and the version,
 * phone and notice calls do not check it.
 */
package com.brinevan.logistics.presenter.impl;

import android.text.TextUtils;

import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.NoticeInfo;
import com.brinevan.bsul.bean.VersionInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.IMainView;
import com.brinevan.logistics.presenter.IMainPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.List;

public class MainPresenterImpl implements IMainPresenter {

    private IMainView view;

    public MainPresenterImpl(IMainView view) {
        this.view = view;
    }

    @Override
    public void getAppVersionUpdate(String packageFormat) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // This requestPOST overload takes an extra path suffix, so the package format is appended
        // after a slash: a format ab requests .../appLatestVersion/ab.
        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "system/appUpdate/appLatestVersion",
                "/" + packageFormat,
                map, VersionInfo.class, new HttpServiceManager.CallBack<VersionInfo>() {
                    @Override
                    public void onResponse(VersionInfo versionInfo) {
                        view.showAppVersionUpdateView(versionInfo);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // The error code and message are dropped; the view only learns that the
                        // check failed.
                        view.showAppVersionUpdateFail();
                    }
                });
    }

    @Override
    public void getCustomerServicePhone() {
        HashMap map = new HashMap();
        // The cmpCode and cnfCode pair selects the config entry to read.
        map.put("cmpCode", "appParam");
        map.put("cnfCode", "customerServicePhone");
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/cnf/queryCnfList",
                map, ConfigInfo.class, new HttpServiceManager.ArrayCallBack<ConfigInfo>() {
                    @Override
                    public void onResponse(List<ConfigInfo> dataList) {
                        // Exactly one entry is required: null, empty, or two or more entries all
                        // lead to the fail call, so an ambiguous config never yields an arbitrary
                        // phone.
                        if (dataList == null || dataList.size() == 0 || dataList.size() > 1) {
                            view.getCustomerServicePhoneFail();
                        } else {
                            // The value is handed on without an emptiness check.
                            view.getCustomerServicePhoneSuccess(dataList.get(0).getCnfValue());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        view.getCustomerServicePhoneFail();
                    }
                });
    }

    @Override
    public void findNoticePopWindow() {
        // The channel place is appended as a path segment after a slash.
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/homepage/findPopWindow",
                "/" + ChannelData.getPlace(), new HashMap<String, String>(), NoticeInfo.class, new HttpServiceManager.ArrayCallBack<NoticeInfo>() {
                    @Override
                    public void onResponse(List<NoticeInfo> list) {
                        // A null or empty list shows nothing, and failures are ignored too, so a
                        // missing notice leaves the screen unchanged.
                        if (list != null && list.size() != 0) {
                            view.showNoticeDialog(list);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    @Override
    public void eventTracking(String businessType, String businessId, String pageName, String methodName, String creatorName, String operateUser, String operateContent) {
        // The request never uses the view, yet a null view skips the whole log call.
        if (view == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap();
        // clientType is always sent; every other field is added only when TextUtils.isEmpty is
        // false, so both null and empty strings are left out rather than sent blank.
        map.put("clientType", "Driver_APP");
        if (!TextUtils.isEmpty(businessType)) {
            map.put("businessType", businessType);
        }
        if (!TextUtils.isEmpty(businessId)) {
            map.put("businessId", businessId);
        }
        if (!TextUtils.isEmpty(pageName)) {
            map.put("pageName", pageName);
        }
        if (!TextUtils.isEmpty(methodName)) {
            map.put("methodName", methodName);
        }
        if (!TextUtils.isEmpty(creatorName)) {
            map.put("creatorName", creatorName);
        }
        if (!TextUtils.isEmpty(operateUser)) {
            map.put("operateUser", operateUser);
        }
        if (!TextUtils.isEmpty(operateContent)) {
            map.put("operateContent", operateContent);
        }

        // Both callbacks are empty, so a tracking result or failure is never reported.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "basic/log/eventTracking", map, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    /**
     * 获取轨迹上传开关状态
     */
    @Override
    public void getTrackUploadType() {
        if (view == null) {
            return;
        }
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/data/getSwitchStatus", new HashMap<String, String>(), Integer.class, new HttpServiceManager.CallBack<Integer>() {
                    @Override
                    public void onResponse(Integer response) {
                        if (view == null) {
                            return;
                        }
                        // The Integer is passed as is, so a null body reaches the view as null.
                        view.getTrackUploadTypeSuccsee(response);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view == null) {
                            return;
                        }
                        // The failure carries no code or message to the view.
                        view.getTrackUploadTypeFail();
                    }
                });
    }
}
