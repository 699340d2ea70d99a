/*
 * Declares the callbacks of a screen where job numbers are listed, added and then used to apply
 * for a gate pass. Adding reports either plain success or a list of ErrorWorkLoadInfo entries
 * describing what went wrong.
 */
package com.brinevan.logistics.activity.ivew.waybill;

import com.brinevan.bsul.bean.waybill.ErrorWorkLoadInfo;
import com.brinevan.bsul.bean.waybill.JobNumberInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IApplyOutGateCodeVIew extends IBaseView {

    /**
     * 作业单号列表
     * @param list
     */
    void showWorkLoadListView(List<JobNumberInfo> list);
    //添加作业单号成功
    void showAddWorkLoadNoSuccessView();
    //申请添加作业单号的申请异常列表信息
    void showAddWorkLoadNoError(List<ErrorWorkLoadInfo> list);
    //申请出门证成功
    void applySuccessView();
    //网络请求失败
	void onFail(String error);

}
