/*
 * Fetches a member's point usage records and hands them to the bound view. The request object is
 * flattened into a map by MapUtil.objectToMap and posted to the middle-office domain. The callback
 * then hides the progress dialog shown before the call and passes either the parsed
 * MemberIntegralRecordInfo or the failure message to the view. Every path checks the view for null
 * first, so a presenter built with a null view does nothing.
 */
package com.brinevan.logistics.presenter.impl.user.member;

import com.brinevan.bsul.bean.request.user.member.ReqIntegralRecord;
import com.brinevan.bsul.bean.user.member.MemberIntegralRecordInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.member.IIntegralRecordView;
import com.brinevan.logistics.presenter.user.member.IIntegralRecordPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;

public class IntegralRecordPresenterImpl implements IIntegralRecordPresenter {
    /**
     * The only channel back to the screen for progress, result and failure calls; it is set once
     * in the constructor and never reassigned here.
     */
    private IIntegralRecordView view;

    public IntegralRecordPresenterImpl(IIntegralRecordView view) {
        this.view = view;
    }

    /**
     * 积分具体使用记录查询
     * @param req
     */
    @Override
    public void queryIntegralRecord(ReqIntegralRecord req) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap params = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "basic/driverPointConfig/findListPointFlowByApp", params, MemberIntegralRecordInfo.class, new HttpServiceManager.CallBack<MemberIntegralRecordInfo>() {
            @Override
            public void onResponse(MemberIntegralRecordInfo data) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showIntegralRecordView(data);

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
}
