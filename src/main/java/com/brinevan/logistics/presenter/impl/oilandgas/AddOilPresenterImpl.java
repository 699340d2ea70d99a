/*
 * Backs a refuelling screen with six independent server calls. They load driver info, a gas
 * station's details, the default fuel card and the list of fuel cards, check a vehicle number and
 * submit a refuelling order. Each method returns early if there is no view, then shows a progress
 * dialog and sends its request to the middle-office domain. In either callback it hides the dialog
 * before passing the result or error message to a matching view method. The calls share no state
 * besides the view, so they can be made in any order.
 */
package com.brinevan.logistics.presenter.impl.oilandgas;

import com.brinevan.bsul.bean.oilandgas.DriverFuelCardInfo;
import com.brinevan.bsul.bean.oilandgas.GasInfo;
import com.brinevan.bsul.bean.request.oilandgas.ReqAddOil;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.oilandgas.IAddOilView;
import com.brinevan.logistics.presenter.oilandgas.IAddOilPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;
import java.util.List;

public class AddOilPresenterImpl implements IAddOilPresenter {

    private IAddOilView view;

    public AddOilPresenterImpl(IAddOilView view){
        this.view = view;
    }

    @Override
    public void getDriverInfo() {
        if (view == null){
            return;
        }
        view.showProgressDialog("");
        // GET with no query parameters.
        String service = "mobile/mobileDriver/getDriverByLoginName";
        HashMap<String, String> map = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, service, map, DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
            @Override
            public void onResponse(DriverInfo response) {
                if (view == null){
                    return;
                }
                view.hideProgressDialog();
                view.showDriverInfoView(response);
            }

            @Override
            public void onFail(int responseCode, String message) {
                if (view == null){
                    return;
                }
                view.hideProgressDialog();
                // The driver and gas-station lookups report errors through onFailView, while the
                // fuel-card, vehicle-check and order calls use onFail.
                view.onFailView(message);
            }
        });
    }

    @Override
    public void queryGasInfoByGasId(String gasId) {
        if (view == null){
            return;
        }
        view.showProgressDialog("");
        String service = "tuanyou/queryGasInfoByGasId";
        HashMap<String, String> map = new HashMap<>();
        // gasId is passed as a separate path-suffix argument built as "/" + gasId, not as a query
        // parameter; a null gasId becomes the text "/null".
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, service, "/"+gasId, map, GasInfo.class, new HttpServiceManager.CallBack<GasInfo>() {
            @Override
            public void onResponse(GasInfo response) {
                if (view == null){
                    return;
                }
                view.hideProgressDialog();
                view.showGasInfoView(response);
            }

            @Override
            public void onFail(int responseCode, String message) {
                if (view == null){
                    return;
                }
                view.hideProgressDialog();
                view.onFailView(message);
            }
        });
    }

    @Override
    public void queryDriverDefaultFuelCard() {
        if (view == null){
            return;
        }
        view.showProgressDialog("");
        String service = "mobile/oil/getDriverDefaultFuelCard";
        HashMap<String, Object> map = new HashMap<>();
        // POST with an empty body. The plain CallBack delivers only the parsed DriverFuelCardInfo,
        // with no server message.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, service, map, DriverFuelCardInfo.class, new HttpServiceManager.CallBack<DriverFuelCardInfo>() {
            @Override
            public void onResponse(DriverFuelCardInfo response) {
                if (view == null){
                    return;
                }
                view.hideProgressDialog();
                view.showDriverDefaultFuelCardView(response);
            }

            @Override
            public void onFail(int responseCode, String message) {
                if (view == null){
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    @Override
    public void queryDriverFuelCards() {
        if (view == null){
            return;
        }
        view.showProgressDialog("");
        String service = "tuanyou/listDriverFuelCards";
        HashMap<String, Object> map = new HashMap<>();
        // The array variant parses the reply as a list of DriverFuelCardInfo, which goes as a
        // whole to the view.
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, service, map, DriverFuelCardInfo.class, new HttpServiceManager.ArrayCallBack<DriverFuelCardInfo>() {
            @Override
            public void onResponse(List<DriverFuelCardInfo> response) {
                if (view == null){
                    return;
                }
                view.hideProgressDialog();
                view.showDriverFuelCardsView(response);
            }

            @Override
            public void onFail(int responseCode, String message) {
                if (view == null){
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    @Override
    public void checkVehicleNo(String vehicleNo,String url) {
        if (view == null){
            return;
        }
        view.showProgressDialog("");
        String service = "tuanyou/checkVehicleNo";
        HashMap<String, Object> map = new HashMap<>();
        // Both the vehicle number and the url go in the POST body.
        map.put("vehicleNo", vehicleNo);
        map.put("url", url);

        // BaseCallBack also supplies the server's message. It is passed with the Integer result so
        // the view can show the server's text alongside the returned code.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, service, map,Integer.class,new HttpServiceManager.BaseCallBack<Integer>() {
            @Override
            public void onResponse(Integer response, String message) {
                if (view == null){
                    return;
                }
                view.hideProgressDialog();
                view.showCheckVehicleNoView(response, message);
            }

            @Override
            public void onFail(int responseCode, String message) {
                if (view == null){
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    @Override
    public void requestAddOil(ReqAddOil reqAddOil) {
        if (view == null){
            return;
        }
        view.showProgressDialog("");
        String service = "tuanyou/refuelingOrderPush";

        // The whole ReqAddOil is flattened into the body with no extra fields, unlike the gas
        // request, which adds sysId.
        HashMap<String, Object> map = MapUtil.objectToMap(reqAddOil);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, service, map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object response) {
                if (view == null){
                    return;
                }
                view.hideProgressDialog();
                // The response body is ignored; any successful reply counts as a placed order.
                view.showAddOilSuccessView();
            }

            @Override
            public void onFail(int responseCode, String message) {
                if (view == null){
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }
}
