/*
 * Loads one driver vehicle by id, plus the dictionary values the vehicle detail screen needs, and
 * reports each result to the view given at construction. Both requests go to the middle-office
 * domain through HttpServiceManager. Each shows a progress dialog before sending and hides it in
 * both the success and failure callbacks, then hands over the data or the error message. The
 * vehicle lookup is a GET with the id as a path suffix; the dictionary lookup posts a list of
 * codes.
 */
package com.brinevan.logistics.presenter.impl.user.register;

import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.register.ICarInfoDetailView;
import com.brinevan.logistics.presenter.user.register.ICarInfoDetailPresenter;
import com.brinevan.logistics.util.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CarInfoDetailPresenterImpl implements ICarInfoDetailPresenter{

    private ICarInfoDetailView view;

    public CarInfoDetailPresenterImpl(ICarInfoDetailView view) {
        this.view = view;
    }
    @Override
    public void getVehicleById(String id) {
        // The view is dereferenced without a null check, so callers need a non-null view here.
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();
        // The id is passed as a path suffix: for id "42" the third argument is "/42", and the
        // params map stays empty.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,"mobile/mobileVehicle/getDriverVehicleById","/"+id, params, VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
            @Override
            public void onResponse(VehicleInfo data) {
                view.hideProgressDialog();
                view.showVehicleInfo(data);
            }

            @Override
            public void onFail(int code, String message) {
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }


    /**
     * 通过codes获取字典数据
     * @param params
     */
    @Override
    public void findDicList(String... params) {
        // Arrays.asList wraps the varargs array, so findDicList("a", "b") posts dicCodes as the
        // two-element list [a, b]. With no arguments, an empty list is still posted.
        findDicList(Arrays.asList(params));
    }

    private void findDicList(List<String> params){
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("dicCodes",params);
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/basic/dicValue/listDicValuesByDicCodeList", requestParams, DicListInfo.class, new HttpServiceManager.ArrayCallBack<DicListInfo>() {
            @Override
            public void onResponse(List<DicListInfo> data) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showDicListView(data);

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
