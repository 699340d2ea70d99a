/*
 * Declares two void requests: one fetches a default vehicle and one submits a ReqOilPreservation.
 */
package com.brinevan.logistics.presenter.oilandgas;

import com.brinevan.bsul.bean.request.oilandgas.ReqOilPreservation;

public interface IAddGasPresenter {

    void getDefaultVehicle();

    void oilPreservation(ReqOilPreservation params);
}
