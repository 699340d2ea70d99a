/*
 * Presenter for the withdrawal screen that loads the withdrawable waybill list, the default bank
 * card, the bind-other-card setting, and driver and vehicle check results. Each method shows a
 * progress dialog and sends one request to the middle-office domain. The callback then hides the
 * dialog and passes the result or error message to the view. Apart from the view reference no
 * state is shared, so the calls do not depend on one another's order.
 */
package com.brinevan.logistics.presenter.impl.wallet;

import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.request.ReqWaybillList;
import com.brinevan.bsul.bean.user.CheckVehiclesInfo;
import com.brinevan.bsul.bean.user.driver.CheckDriveInfo;
import com.brinevan.bsul.bean.wallet.WithDrawalInfoList;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.wallet.IDrawMoneyView;
import com.brinevan.logistics.presenter.wallet.IDrawMoneyPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DrawMoneyPresenterImpl implements IDrawMoneyPresenter {

  private IDrawMoneyView view;

  public DrawMoneyPresenterImpl(IDrawMoneyView view) {
    this.view = view;
  }

  @Override
  public void getDrawMoneyList() {
    // This method and the next two call the view without a null check, so a view must be set
    // before they run.
    view.showProgressDialog("");
    // The filter fields are fixed values serialized into the req entry as a JSON object. Only the
    // first page is requested, so records beyond the size limit are not fetched.
    ReqWaybillList reqWaybillList = new ReqWaybillList();
    reqWaybillList.setTaskStatus(7);
    reqWaybillList.setPaymentMethod("1");
    List<Integer> list = new ArrayList<>();
    list.add(1);
    reqWaybillList.setListExecutorTypes(list);
    HashMap<String, Object> map = new HashMap<>();
    map.put("current", 1);
    map.put("size", 150);// 一次提现默认查询 150 条
    map.put("req", JsonUtil.objectToJsonObject2(reqWaybillList));
    HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/wallet/listWithdrawWaybill", map,
        WithDrawalInfoList.class, new HttpServiceManager.CallBack<WithDrawalInfoList>() {
          @Override
          public void onResponse(WithDrawalInfoList response) {
            view.hideProgressDialog();
            // A missing response or record list becomes an empty list, so the view always receives
            // a non-null list.
            if (response == null || response.getRecords() == null) {
              view.showDrawMoneyListView(new ArrayList<>());
            } else {
              view.showDrawMoneyListView(response.getRecords());
            }
          }

          @Override
          public void onFail(int code, String message) {
            view.hideProgressDialog();
            view.onFail(message);
          }
        });
  }

  @Override
  public void getDefaultBankCard() {
    view.showProgressDialog("");
    HashMap<String, String> map = new HashMap<>();
    // Sends an empty query map. The response is passed on unchecked, so showBankCardInfo can
    // receive null.
    HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/getDefaultDriverBankCard", map, BankCardInfo.class,
        new HttpServiceManager.CallBack<BankCardInfo>() {
          @Override
          public void onResponse(BankCardInfo response) {
            view.hideProgressDialog();
            view.showBankCardInfo(response);
          }

          @Override
          public void onFail(int code, String message) {
            view.hideProgressDialog();
            view.onFail(message);
          }
        });
  }

  @Override
  public void getBindOtherCardConfig() {
    view.showProgressDialog("");
    HashMap<String, Object> map = new HashMap<>();
    map.put("cmpCode", "payParam");
    map.put("cnfCode", "bindOtherCard");
    HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/cnf/queryCnfList", map, ConfigInfo.class,
        new HttpServiceManager.ArrayCallBack<ConfigInfo>() {
          @Override
          public void onResponse(List<ConfigInfo> list) {
            view.hideProgressDialog();
            // Exactly one config entry is accepted. None, several, or a null list are handled the
            // same way as a failed request.
            if (list == null || list.size() == 0 || list.size() > 1) {
              view.showBindOtherCardFail();
            } else {
              view.showBindOtherCard(list.get(0));
            }
          }

          @Override
          public void onFail(int code, String message) {
            view.hideProgressDialog();
            // The server message is dropped here, and only the bind-other-card failure view is
            // shown.
            view.showBindOtherCardFail();
          }
        });
  }

  @Override
  public void getCheckDriveMessage() {
    // Returns before any request when no view is attached. Each callback checks again, because the
    // view may be cleared while the request is pending.
    if (view == null) {
      return;
    }
    view.showProgressDialog("");
    HashMap<String, String> map = new HashMap<>();
    HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/checkDriveMessage", map, CheckDriveInfo.class,
        new HttpServiceManager.CallBack<CheckDriveInfo>() {
          @Override
          public void onResponse(CheckDriveInfo response) {
            if (view == null) {
              return;
            }
            view.hideProgressDialog();
            view.showCheckDriveInfoView(response);
          }

          @Override
          public void onFail(int code, String message) {
            if (view == null) {
              return;
            }
            view.hideProgressDialog();
            view.onFail(message);
          }
        });
  }

  @Override
  public void getCheckVehicleMessage(List<Long> list) {
    if (view == null) {
      return;
    }
    view.showProgressDialog("");
    HashMap<String, Object> map = new HashMap<>();
    // The ID list goes into the body as given under a single key, with no check for null or empty.
    map.put("tenantVehicleIdList", list);
    HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/checkVehicleMessage", map, CheckVehiclesInfo.class,
        new HttpServiceManager.CallBack<CheckVehiclesInfo>() {
          @Override
          public void onResponse(CheckVehiclesInfo response) {
            if (view == null) {
              return;
            }
            view.hideProgressDialog();
            // The response is forwarded unchecked, so the view must handle a null result itself.
            view.showCheckVehiclesInfoView(response);
          }

          @Override
          public void onFail(int code, String message) {
            if (view == null) {
              return;
            }
            view.hideProgressDialog();
            view.onFail(message);
          }
        });
  }


}
