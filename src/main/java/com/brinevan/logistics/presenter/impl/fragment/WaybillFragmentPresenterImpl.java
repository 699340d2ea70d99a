/*
 * Presenter for the waybill page: pages through the waybill list, reads two measurement flags from
 * the config service and sends cancel and take-order actions. Paging state lives in mAllGoodsPage:
 * findWaybillListFirstPage resets it to 1, findWaybillListNextPage requests whatever it holds, and
 * findWaybillList advances it only when the response shows more records remain. Each request opens
 * the view's progress dialog and hides it in both callbacks before reporting. The two config
 * methods apply the same acceptance rules to different config codes.
 */
package com.brinevan.logistics.presenter.impl.fragment;

import android.text.TextUtils;

import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.request.ReqWaybillList;
import com.brinevan.bsul.bean.waybill.WayBillListInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.fragment.ivew.IWayBillView;
import com.brinevan.logistics.presenter.fragment.IWaybillPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.JsonUtil;

import java.util.HashMap;
import java.util.List;

public class WaybillFragmentPresenterImpl implements IWaybillPresenter {
    private IWayBillView view;
    /**
     * Page number to request next; set to 1 for a first-page query and raised to page + 1 only
     * after a response shows more records exist.
     */
    private int mAllGoodsPage;

    public WaybillFragmentPresenterImpl(IWayBillView view) {
        this.view = view;
    }

    /**
     * 调用网络获取运单列表
     *
     * @param reqWaybillList 请求参数
     * @param page           分页页数
     */
    private void findWaybillList(final ReqWaybillList reqWaybillList, final int page) {
        // Shared by the first-page and next-page methods; the page argument decides which view
        // callbacks fire.
        view.showProgressDialog("");
        final HashMap<String, Object> param = new HashMap<>();
        param.put("current", page);
        // Page size is fixed at 10 in the request, but the hasNext check below uses the size the
        // server reports.
        param.put("size", 10);
        // With a null request object the "req" key is left out and only paging is sent.
        if (reqWaybillList != null)
            param.put("req", JsonUtil.objectToJsonObject2(reqWaybillList));

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/listWaybill", param, WayBillListInfo.class, new HttpServiceManager.CallBack<WayBillListInfo>() {
            @Override
            public void onResponse(WayBillListInfo responseEntity) {
                view.hideProgressDialog();
                if (responseEntity != null && responseEntity.getRecords() != null && responseEntity.getRecords().size() != 0) {
                    boolean hasNext = false;
                    // More pages exist when total exceeds the records covered so far; with total
                    // 23 and size 10, page 2 gives 23 > 20, so the next page becomes 3, while page
                    // 3 gives 23 > 30, which is false.
                    if (responseEntity.getTotal() > page * responseEntity.getSize()) {
                        hasNext = true;
                        mAllGoodsPage = page + 1;
                    }
                    if (page == 1) {
                        view.waybiiListSuccess(responseEntity, hasNext);
                    } else {
                        view.waybillNextSuccess(responseEntity, hasNext);
                    }
                } else {
                    // Here responseEntity may be null or empty, and mAllGoodsPage is not advanced,
                    // so another next-page call requests this same page again.
                    if (page == 1) {
                        view.waybiiListSuccess(responseEntity, false);
                    } else {
                        view.waybillNextSuccess(responseEntity, false);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String error) {
                view.hideProgressDialog();
                // The view receives two calls on failure: the general waybillError and then the
                // page-specific fail method.
                view.waybillError(error);
                if (page == 1) {
                    view.waybillListFail(error);
                } else {
                    view.waybillListNextFail(error);
                }
            }
        });
    }

    /**
     * 查询第一页数据
     *
     * @param reqWaybillList 请求参数
     */
    @Override
    public void findWaybillListFirstPage(final ReqWaybillList reqWaybillList) {
        // Resetting here restarts paging, so a later next-page call continues from this new query.
        mAllGoodsPage = 1;
        findWaybillList(reqWaybillList, mAllGoodsPage);
    }

    /**
     * 查询下一页数据
     *
     * @param reqWaybillList 请求参数
     */
    @Override
    public void findWaybillListNextPage(final ReqWaybillList reqWaybillList) {
        // Uses the page stored by the previous response; if no response has advanced it, this
        // repeats the last requested page.
        findWaybillList(reqWaybillList, mAllGoodsPage);
    }

    /**
     * 计量配置
     */
    @Override
    public void getMeasureConfig() {
        view.showProgressDialog("");
        final HashMap<String, Object> param = new HashMap<>();
        // The component and config codes select the single entry that controls the inner
        // measurement flag.
        param.put("cmpCode", "innerParam");
        param.put("cnfCode", "innerGuid");
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/cnf/queryCnfList", param, ConfigInfo.class, new HttpServiceManager.ArrayCallBack<ConfigInfo>() {
            @Override
            public void onResponse(List<ConfigInfo> responseEntityList) {

                view.hideProgressDialog();
                // A result with zero entries, or with more than one, is treated as disabled
                // instead of choosing among them.
                if (responseEntityList == null || responseEntityList.size() == 0 || responseEntityList.size() > 1) {
                    view.getMeasureConfigInfo(false);
                    return;
                }
                ConfigInfo configInfo = responseEntityList.get(0);
                // An entry that is null, has an empty value, has the value "0" or has status 0 is
                // rejected early; for example, status 2 with value "1" passes here but still
                // yields false below.
                if (configInfo == null || TextUtils.isEmpty(configInfo.getCnfValue()) || TextUtils.equals("0", configInfo.getCnfValue()) || configInfo.getStatus() == 0) {
                    view.getMeasureConfigInfo(false);
                    return;
                }
                // The config is enabled only when status is 1 and the value is "1". Any other
                // combination counts as disabled.
                view.getMeasureConfigInfo(configInfo.getStatus() == 1 && TextUtils.equals("1", configInfo.getCnfValue()));


            }

            @Override
            public void onFail(int errorCode, String error) {
                view.hideProgressDialog();
                // A failed lookup also counts as disabled, so the view always receives a boolean.
                view.getMeasureConfigInfo(false);
            }
        });
    }

    /**
     * 采购计量配置
     */
    @Override
    public void getPurchMeasureConfig() {
        view.showProgressDialog("");
        final HashMap<String, Object> param = new HashMap<>();
        // Same rules as getMeasureConfig, applied to the purchase measurement config codes.
        param.put("cmpCode", "purchJParam");
        param.put("cnfCode", "purchJGuid");
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/cnf/queryCnfList", param, ConfigInfo.class, new HttpServiceManager.ArrayCallBack<ConfigInfo>() {
            @Override
            public void onResponse(List<ConfigInfo> responseEntityList) {
                view.hideProgressDialog();

                if (responseEntityList == null || responseEntityList.size() == 0 || responseEntityList.size() > 1) {
                    view.getPurchMeasureConfigInfo(false);
                    return;
                }
                ConfigInfo configInfo = responseEntityList.get(0);
                if (configInfo == null || TextUtils.isEmpty(configInfo.getCnfValue()) || TextUtils.equals("0", configInfo.getCnfValue()) || configInfo.getStatus() == 0) {
                    view.getPurchMeasureConfigInfo(false);
                    return;
                }
                // True only for status 1 with value "1"; status 1 with value "2" gives false.
                view.getPurchMeasureConfigInfo(configInfo.getStatus() == 1 && TextUtils.equals("1", configInfo.getCnfValue()));
            }

            @Override
            public void onFail(int errorCode, String error) {
                view.hideProgressDialog();
                view.getPurchMeasureConfigInfo(false);
            }
        });
    }

    @Override
    public void findWaybillCancel(String groupNo) {
        if (view == null)
            return;
        view.showProgressDialog("");
        // The PUT sends an empty map; groupNo travels only as a path segment.
        final HashMap param = new HashMap();
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/cancelWaybill", "/" + groupNo, param, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object responseEntity) {
                if (view == null)
                    return;

                view.hideProgressDialog();
                view.showCancelWaybillSuccess();
            }

            @Override
            public void onFail(int errorCode, String error) {
                if (view == null)
                    return;

                view.hideProgressDialog();
                // Cancel failure is reported only through waybillError, with no list-specific fail
                // call.
                view.waybillError(error);
            }
        });
    }

    @Override
    public void confirmTakeOrder(String groupNo) {
        if (view == null)
            return;
        view.showProgressDialog("");
        final HashMap<String, Object> param = new HashMap<>();
        // The group number is sent under the key taskId.
        param.put("taskId", groupNo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/confirmTaskOrder",
                param, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object responseEntity) {
                        if (view == null)
                            return;

                        view.hideProgressDialog();
                        view.showConfirmTakeOrderSuccess();
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        if (view == null)
                            return;

                        view.hideProgressDialog();
                        view.waybillError(error);
                    }
                });
    }

    @Override
    public void confirmTakeGroupOrder(Long groupNo) {
        if (view == null)
            return;
        view.showProgressDialog("");
        final HashMap<String, Object> param = new HashMap<>();
        // A Long is sent as taskGroupId, where confirmTakeOrder sends a String under taskId.
        param.put("taskGroupId", groupNo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/confirmTakeGroupOrder",
                param, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object responseEntity) {
                        if (view == null)
                            return;

                        view.hideProgressDialog();
                        // Success uses the same view callback as confirmTakeOrder, so the view
                        // cannot tell which confirmation finished.
                        view.showConfirmTakeOrderSuccess();
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        if (view == null)
                            return;

                        view.hideProgressDialog();
                        view.waybillError(error);
                    }
                });
    }
}
