package com.brinevan.logistics.presenter.user.intofactory;

import com.brinevan.bsul.bean.request.gate.ReqAppointIntoFactory;

public interface IIntoFactoryPresenter {

    void createChargeAppointment(ReqAppointIntoFactory request);

    void checkDriverInFactory();

    void getDefaultVehicle();

    void queryDriverFactoryVehicle();

    /**
     * The gate type is a primitive int here, so it cannot be null.
     */
    void queryWarePointBox(int gateType);
}
