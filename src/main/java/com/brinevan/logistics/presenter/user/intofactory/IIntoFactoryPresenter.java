package com.brinevan.logistics.presenter.user.intofactory;

import com.brinevan.bsul.bean.request.gate.ReqAppointIntoFactory;

public interface IIntoFactoryPresenter {

    void createChargeAppointment(ReqAppointIntoFactory request);

    void checkDriverInFactory();

    void getDefaultVehicle();

    void queryDriverFactoryVehicle();

    /**
     * The ware point id is a primitive int here, so it cannot be null and must fit in 32 bits.
     */
    void queryWarePointBox(int warePointId);
}
