/*
 * Declares the callbacks of a multi-point waybill detail screen. A TaskGroupDetail is rendered as
 * the parent node, and refreshed child data arrives together with its MultWaybillButtonInfo.
 * Layout switches between abnormal and other states for a given int list position. After the
 * divider comment come the outcomes of waybill operations such as arriving, signing, loading and
 * unloading. Several callbacks carry an int position, a task status or a Long taskId next to their
 * payload, which identifies the item or task the result belongs to.
 */
package com.brinevan.logistics.activity.ivew.waybill;

import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.taskgroup.MultWaybillButtonInfo;
import com.brinevan.bsul.bean.taskgroup.SubWaybillInfo;
import com.brinevan.bsul.bean.taskgroup.TaskGroupDetail;
import com.brinevan.bsul.bean.user.member.TaskPointMessageInfo;
import com.brinevan.bsul.bean.waybill.UploadRoutResult;
import com.brinevan.bsul.bean.waybill.WeightNoteInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

/**
 * 多点运单详情 View
 */
public interface IMultWaybillDetailView extends IBaseView {

    //加载父节点
    void showWaybillDetailView(TaskGroupDetail taskGroupDetail);

    //加载子节点
    void showRefreshWaybillView(TaskGroupDetail taskGroupDetail, MultWaybillButtonInfo buttonInfo);

    //拉取最新子节点失败时提示
    void showRefreshWaybillFail(String err);

    //状态为异常时的状态显示界面
    void showAbnormalWaybillView(int position);

    //状态为异常以外状态时的状态显示界面
    void showNonAbnormalWaybillView(int position);

    //加载按钮列表界面
    void showWaybillButtonListView(MultWaybillButtonInfo waybillButtonInfo);

    /**
     * Takes a plain description text to display. Failures tied to arriving carry the task status
     * as well and go through arriveLoadOrUnloadPlaceFail instead.
     */
    void showErrMsgView(String desc);

    //加载申请电子出门条成功界面
    void showApplyElecCardSuccess();

    //重新申请出门条成功界面
    void showReapplyOutGateCodeSuccessView();

    //取消运单界面
    void showCancelWaybillSuccess();

    //上传异常运单信息成功界面
    void showUploadAbnormalWaybillInfoSuccessView(int position);

    //上传装货操作照片成功
    void showUploadLoadingOperationPhotoSuccess();

    //上传卸货操作照片成功
    void showUploadUnloadingOperationPhotoSuccess();


    //联网失败公共提示界面
    void onFail(String err);

    //////////////运单操作层//////////////////////////////////////
    //申请电子出门条成功
    void showApplyElecCardSuccessView();

    //到达卸货地成功
    void showArriveUnloadSuccessView();

    //抵达及到达装卸车失败界面
    void arriveLoadOrUnloadPlaceFail(int taskStatus, String errorMsg);

    //任务点距离校验结果界面
    void showTaskPointMessageView(TaskPointMessageInfo taskPointMessageInfo);

    //任务点抵达运单上传位置成功
    void showUploadVehicleTraceView(UploadRoutResult uploadRoutResult, int type, SubWaybillInfo subWaybillInfo);

    //到达/抵达成功
    void showArriveLoadOrUnloadPlaceView(int taskStatus, SubWaybillInfo waybillInfo, LocationInfo locationInfo);

    //车牌号校验结果
    void showCheckVehicleNoView(int type, Integer code, String errorMsg);

    //到达装货地成功
    void showArriveLoadSuccessView();

    //签署任务操作成功
    void showDoSignSuccessView();

    //预约入厂操作成功
    void showAppointTimeIntoFactorySuccessView();

    //净重超限提示
    void showNetWeightOverRunView(String errStr);

    //水单信息显示
    void showWeightNoteAIDCView(WeightNoteInfo weightNoteInfo);

    //装货完成成功
    void showFinishLoadSuccessView(Long taskId);


    //卸货完成成功
    void showFinishUnloadSuccessView(Long taskId);

}
