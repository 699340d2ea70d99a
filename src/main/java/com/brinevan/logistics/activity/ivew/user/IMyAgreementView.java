/*
 * Vehicle agreement list callbacks: the list on success or an error message on failure, with no
 * separate generic onFail.
 */
package com.brinevan.logistics.activity.ivew.user;

import com.brinevan.bsul.bean.user.vehicle.VehicleAgreementInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IMyAgreementView extends IBaseView {
    /**查看车辆协议列表成功*/
    void getAgreemenListSuccess(List<VehicleAgreementInfo> agreementList);
    /** 查看车辆协议列表失败 */
    void getAgreemenListFail(String msgError);
}
