package com.brinevan.logistics.presenter.waybill;

/**
 * 功能：     选择卸货地点的  逻辑接口
 */


public interface ISelectPlacePresenter {
    /**
     * 变更卸货
     *
     * @param id         卸货地点ID
     * @param waybillNum 分单运单编号
     */
    void changeUnloadingPlace(long id, String waybillNum);

    /**
     * 加载详细的地点信息
     *
     * @param id
     */
    void getSubProtocolById(Long id);
}
