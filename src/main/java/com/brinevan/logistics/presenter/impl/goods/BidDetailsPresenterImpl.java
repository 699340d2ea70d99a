/*
 * Drives the network side of a bid screen. Each method shows a progress dialog on IBidDetailsView
 * and sends one request to the middle-office domain through the HttpServiceManager singleton. In
 * the callback it hides the dialog, then passes the parsed result or the failure text to the
 * matching view method. The view from the constructor is the only state, and the three methods
 * need no particular call order.
 */
package com.brinevan.logistics.presenter.impl.goods;

import com.brinevan.bsul.bean.goods.BidOrderInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.goods.IBidDetailsView;
import com.brinevan.logistics.presenter.goods.IBidDetailsPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.List;

public class BidDetailsPresenterImpl implements IBidDetailsPresenter {
    private IBidDetailsView view;

    public BidDetailsPresenterImpl(IBidDetailsView view){
        this.view = view;
    }

    /**
     * The caller's map is posted unchanged as the request body, and the reply is parsed as
     * BidOrderInfo. Neither this method nor its callbacks test view for null, so the presenter
     * must hold a real view before this is called.
     */
    @Override
    public void getBidDetails(HashMap<String, Object> hashMap) {
        view.showProgressDialog("");
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "logistics/bidOrder/mobile/getBidOrder",hashMap,BidOrderInfo.class,
                new HttpServiceManager.CallBack<BidOrderInfo>() {


                    @Override
                    public void onResponse(BidOrderInfo bidOrderInfo) {
                        // The dialog is hidden before the result is delivered, so whatever
                        // getBidDetailsSuccess does runs with the progress dialog already gone.
                        view.hideProgressDialog();
                        view.getBidDetailsSuccess(bidOrderInfo);
                    }

                    @Override
                    public void onFail(int code, String response) {
                        view.hideProgressDialog();
                        view.getBidDetailsFail(response);
                    }
                });
    }

    /**
     * The reply is read only as Object and then dropped, so commitBidSuccess always receives null
     * and carries no response data.
     */
    @Override
    public void commitBid(HashMap<String, Object> hashMap) {
        view.showProgressDialog("");
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "logistics/bidOrder/mobile/bidOrderQuote",hashMap,Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object o) {
                        view.hideProgressDialog();
                        view.commitBidSuccess(null);
                    }

                    @Override
                    public void onFail(int code, String response) {
                        view.hideProgressDialog();
                        view.commitBidFail(response);
                    }
                });
    }

    /**
     * Calls the same endpoint as requestVehicleList in the group-order presenter, but with the
     * fixed segment "/0" and an empty query map, so no caller input shapes the request.
     */
    @Override
    public void queryDriverVehicleList() {
        if(view==null){
            return;
        }
        view.showProgressDialog("");
        HashMap<String,String> data = new HashMap<>();
        String params = "/0";
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/listApprovedVehicleByDriverBizType",params,data, VehicleInfo.class,
                new HttpServiceManager.ArrayCallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(List<VehicleInfo> vehicleInfoList) {
                        if(view==null){
                            return;
                        }
                        view.hideProgressDialog();
                        // A null or empty list hides the dialog but calls neither the success nor
                        // the fail method. A reply of [] therefore gives the view no callback
                        // beyond hideProgressDialog.
                        if((vehicleInfoList!=null) && (vehicleInfoList.size()!=0)){
                            view.queryDriverVehicleListSuccess(vehicleInfoList);
                        }
                    }

                    @Override
                    public void onFail(int code, String response) {
                        if(view==null){
                            return;
                        }
                        view.hideProgressDialog();
                        view.queryDriverVehicleListFail(response);
                    }
                });
    }
}
