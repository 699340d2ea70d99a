/*
 * Presenter for a wallet detail screen that pages two fund-flow lists, income and expenditure, ten
 * records at a time, and loads an income statistics summary. Each list has its own next-page
 * counter. The first-page method resets the counter to 1 and the next-page method requests
 * whatever page it holds. The response callback advances the counter only when the total shows
 * more records remain. Callbacks compare their captured page with the counter to drop stale
 * responses, then send the results to the view's first-page or next-page methods.
 */
package com.brinevan.logistics.presenter.impl.wallet;

import android.text.TextUtils;

import com.brinevan.bsul.bean.wallet.WalletRecord;
import com.brinevan.bsul.bean.wallet.WalletRecordList;
import com.brinevan.bsul.bean.wallet.record.DriverIncomeStatisticsInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.wallet.IDrawMoneyDetailView;
import com.brinevan.logistics.presenter.wallet.IDrawMoneyDetailPresenter;
import com.brinevan.logistics.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DrawMoneyDetailPresenterIml implements IDrawMoneyDetailPresenter {

  private IDrawMoneyDetailView view;
  /**
   * Next income page to request. It stays 0 until getIncomeFirstPage sets it to 1, and afterwards
   * changes only through that reset or a response that reports more records.
   */
  private int                  mIncomePage;
  /**
   * Same role as mIncomePage for the expenditure list, kept separate so the two lists page
   * independently.
   */
  private int                  mExpendPage;

  public DrawMoneyDetailPresenterIml(IDrawMoneyDetailView view) {
    this.view = view;
  }

  @Override
  public void getIncomeFirstPage() {
    mIncomePage = 1;
    getIncomeDetail(mIncomePage);
  }

  @Override
  public void getIncomeNextPage() {
    // Requests the page the counter holds without incrementing it, because the previous response
    // already moved the counter forward. If that response reported no more records, the counter
    // was not moved.
    getIncomeDetail(mIncomePage);
  }

  @Override
  public void getExpendFirstPage() {
    mExpendPage = 1;
    getExpendDetail(mExpendPage);
  }

  @Override
  public void getExpendNextPage() {
    getExpendDetail(mExpendPage);
  }

  @Override
  public void getTaskDriverIncomeStatistics(String startDate, String endDate) {
    if (view == null) {
      return;
    }
    view.showProgressDialog("");
    HashMap<String, Object> map = new HashMap<>();
    // Empty or null dates are left out of the body, so either bound can be omitted.
    if (!TextUtils.isEmpty(startDate)) {
      map.put("startDate", startDate);
    }
    if (!TextUtils.isEmpty(endDate)) {
      map.put("endDate", endDate);
    }
    HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
        "mobile/wallet/getTaskDriverIncomeStatistics", map, DriverIncomeStatisticsInfo.class, new HttpServiceManager.CallBack<DriverIncomeStatisticsInfo>() {
          @Override
          public void onResponse(DriverIncomeStatisticsInfo info) {
            // The view is checked again here because it may be cleared while the request is in
            // flight.
            if (view == null) {
              return;
            }
            view.hideProgressDialog();
            view.showTaskDriverIncomeStatisticsView(info);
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

  private void getIncomeDetail(final int page) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("current", page);
    map.put("size", 10);
    HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/wallet/getDriverFundFlowIncome",
        map, WalletRecordList.class, new HttpServiceManager.CallBack<WalletRecordList>() {
          @Override
          public void onResponse(WalletRecordList response) {
            // Drops a response whose page no longer matches the counter, for example an older
            // next-page response that arrives after a first-page reset.
            if (page != mIncomePage) {
              return;
            }
            List<WalletRecord> list = response == null ? null : response.getRecords();
            if (list == null) {
              // With no record list, the first-page choice comes from the server's current field
              // when a response exists, and otherwise from the requested page. Either way the view
              // gets an empty list with no further pages.
              if (response == null ? page == 1 : response.getCurrent() == 1) {
                view.showIncomeFirstPageView(new ArrayList<WalletRecord>(), false);
              } else {
                view.showIncomeNextPageView(new ArrayList<WalletRecord>(), false);
              }
              return;
            }
            boolean isAdd = false;
            // More pages remain when the total exceeds the records covered so far. With total 25,
            // size 10 and page 2, 25 > 20, so the counter becomes 3 and isAdd is true. On page 3,
            // 25 > 30 fails and paging stops.
            if (response.getTotal() > page * response.getSize()) {
              // This sets the field from the captured page. The page value still decides which
              // view method handles this response.
              mIncomePage = page + 1;
              isAdd = true;
            }
            if (page == 1) {
              view.showIncomeFirstPageView(response.getRecords(), isAdd);
            } else {
              view.showIncomeNextPageView(response.getRecords(), isAdd);
            }
          }

          @Override
          public void onFail(int code, String message) {
            // Failures skip the stale-page check and leave the counter alone, so a retry through
            // the next-page method asks for the same page again.
            view.onFail(message);
            if (page == 1) {
              view.showIncomeFirstPageFail();
            } else {
              view.showIncomeNextPageFail();
            }
          }
        });
  }

  private void getExpendDetail(final int page) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("current", page);
    map.put("size", 10);
    HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/wallet/getDriverFundFlow", map,
        WalletRecordList.class, new HttpServiceManager.CallBack<WalletRecordList>() {
          @Override
          public void onResponse(WalletRecordList response) {
            // Same stale check, null handling and page arithmetic as the income callback, applied
            // to mExpendPage.
            if (page != mExpendPage) {
              return;
            }
            List<WalletRecord> list = response == null ? null : response.getRecords();
            if (list == null) {
              if (response == null ? page == 1 : response.getCurrent() == 1) {
                view.showExpendFirstPageView(new ArrayList<WalletRecord>(), false);
              } else {
                view.showExpendNextPageView(new ArrayList<WalletRecord>(), false);
              }
              return;
            }
            boolean isAdd = false;
            if (response.getTotal() > page * response.getSize()) {
              mExpendPage = page + 1;
              isAdd = true;
            }
            if (page == 1) {
              view.showExpendFirstPageView(response.getRecords(), isAdd);
            } else {
              view.showExpendNextPageView(response.getRecords(), isAdd);
            }
          }

          @Override
          public void onFail(int code, String message) {
            view.onFail(message);
            if (page == 1) {
              view.showExpendFirstPageFail();
            } else {
              view.showExpendNextPageFail();
            }
          }
        });
  }
}
