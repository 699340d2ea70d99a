/*
 * Supports choosing an unloading place. getSubProtocolById loads the delivery places of one
 * sub-protocol and shows them. changeUnloadingPlace sends the chosen place id with the task id as
 * a PUT and reports success or the error text to the ISelectPlaceView. Both methods return early
 * when the view is null and check it again in their callbacks.
 */
package com.brinevan.logistics.presenter.impl.waybill;

import com.brinevan.bsul.bean.waybill.SubProtocolDeliveryPlaceInfoList;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.waybill.ISelectPlaceView;
import com.brinevan.logistics.presenter.waybill.ISelectPlacePresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class SelectPlacePresenterImpl implements ISelectPlacePresenter {
    private ISelectPlaceView view;

    public SelectPlacePresenterImpl(ISelectPlaceView view){
        this.view = view;
    }

    @Override
    public void getSubProtocolById(Long id) {

        if (view == null){
            return;
        }
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/getSubProtocolById",
                "/" + id, new HashMap<>(), SubProtocolDeliveryPlaceInfoList.class, new HttpServiceManager.CallBack<SubProtocolDeliveryPlaceInfoList>() {
                    @Override
                    public void onResponse(SubProtocolDeliveryPlaceInfoList subProtocolDeliveryPlaceInfoList) {
                        if (view == null){
                            return;
                        }
                        // Only the list from getSubProtocolDeliveryPlaceDTOs reaches the view; the
                        // wrapper object itself is not passed on.
                        view.showPlaceListView(subProtocolDeliveryPlaceInfoList.getSubProtocolDeliveryPlaceDTOs());
                    }

                    @Override
                    public void onFail(int i, String errmsg) {
                        if (view == null){
                            return;
                        }
                        view.onFail(errmsg);
                    }
                });
    }

    @Override
    public void changeUnloadingPlace(long unloadingPlaceId, String taskId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        // The primitive long is boxed to Long in the Object-valued map. taskId is put in as given,
        // null included.
        map.put("unloadingPlaceId", unloadingPlaceId);
        map.put("taskId", taskId);
        // This call uses PUT. The reply body is ignored, so any success calls
        // showChangeUnloadPlaceSuccess, and a failure passes the error text to onFail.
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/inOutFactory/changeunloadingPlace",
                map, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object o) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showChangeUnloadPlaceSuccess();
                    }

                    @Override
                    public void onFail(int i, String errmsg) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(errmsg);
                    }
                });
    }
}
