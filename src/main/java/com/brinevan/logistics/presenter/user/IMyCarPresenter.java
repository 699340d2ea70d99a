package com.brinevan.logistics.presenter.user;

import com.brinevan.bsul.bean.request.user.ReqAutoOrderInfo;

import java.util.List;

public interface IMyCarPresenter {
    void findVehicleList();

    void findVehicleTypeList();

    void findVehicleSetDefault(String vehicleNo);

    void findUnbindVehicle(String vehicleNo);

    /**
     * vehicleIds holds boxed Longs, so the list may be empty or contain null entries.
     */
    void getCheckVehicleMessage(List<Long> vehicleIds, String checkcode);

    void getAutoOrderInfo(String vehicleNo);

    void setAutoOrder(ReqAutoOrderInfo params);

}
