/*
 * Declares callbacks for a repair order check outcome: no-argument fail and finish signals, plus a
 * general error message.
 */
package com.brinevan.logistics.activity.ivew.oilandgas;

import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IRepairOrderDetailView extends IBaseView {

    void showCheckFailView();

    void showCheckFinishView();

    void onFail(String errorMessage);
}
