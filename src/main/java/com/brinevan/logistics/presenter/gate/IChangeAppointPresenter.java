/*
 * Declares the calls for editing a gate appointment: point lookup by ware id, goods-name search
 * and the appointment update.
 */
package com.brinevan.logistics.presenter.gate;

import com.brinevan.bsul.bean.waybill.GateAppointInfo;

/**
 * @Desc : 修改进出厂预约 Presenter接口
 */
public interface IChangeAppointPresenter {

    void queryWarePointBox(int wareId);

    void findGoodsNameByName(String goodsName, String goodsType);

    void updateAppointment(GateAppointInfo tripAppointInfo);

}
