/*
 * Declares callbacks for a paged gas station search: first and next pages each with a hasNext
 * flag, matching no-argument page failures and a general failure message.
 */
package com.brinevan.logistics.activity.ivew.oilandgas;

import com.brinevan.bsul.bean.oilandgas.GasInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface ISearchGasStationView extends IBaseView {

    void showFirstPageView(List<GasInfo> gasInfos , boolean hasNext);

    void showFirstPageFail();

    void showNextPageView(List<GasInfo> gasInfos, boolean hasNext);

    void showNextPageFail();

    void onFail(String errorMessage);
}
