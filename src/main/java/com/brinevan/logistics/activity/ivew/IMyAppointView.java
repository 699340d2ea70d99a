package com.brinevan.logistics.activity.ivew;

import com.brinevan.bsul.bean.appoint.MyAppointListInfo;

/**
 * View接口
 */
public interface IMyAppointView extends IBaseView {

    /**
     * 显示数据
     */
    void appointListSuccess(MyAppointListInfo result, boolean nextPage);

    /**
     * 显示预约详情中的下一页数据
     */
    void appointNextSuccess(MyAppointListInfo result, boolean nextPage);

    /**
     * 显示数据失败
     */
    void appointListFail(String err);

    /**
     * 显示数据异常
     */
    void appointListError(String err);

    /**
     * 显示翻页失败
     */
    void appointListNextFail(String err);
}
