package com.brinevan.logistics.presenter.fragment.intofactory;

import com.brinevan.bsul.bean.request.ReqIntoFactoryChangeAppoint;
import com.brinevan.bsul.bean.request.ReqIntoFactoryList;
import com.brinevan.bsul.bean.request.ReqIntoFactorySign;

/**
 * 进出厂列表
 */
public interface IIntoOutFactoryFragmentPresenter {

    /**
     * 获取进出厂列表首页
     */
    void findFirstTaskList(ReqIntoFactoryList requestList);

    /**
     * Counterpart of findFirstTaskList for later pages, taking the same request type.
     */
    void findNextTaskList(ReqIntoFactoryList requestList);

    // 签到
    void doSign(ReqIntoFactorySign sign);

    // 改预约时间
    void changeAppoint(ReqIntoFactoryChangeAppoint changeAppoint, int status);

    /**
     * Takes only the prepare number, unlike the other calls here, which take request objects.
     */
    void cancelChargeAppointment(String prepareNum);
}
