package com.brinevan.logistics.presenter;

/**
 * Queries add-on insurance by city code, vehicle type and plate number.
 */
public interface ICarInsurancePresenter {
    /**
     * 获取附加险
     * @param code 城市代码
     * @param type 车辆类型
     * @param num 车牌号
     */
    void findCarInsurance(String code, String type, String num);
}
