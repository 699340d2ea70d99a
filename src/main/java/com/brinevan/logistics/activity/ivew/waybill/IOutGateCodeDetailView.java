/*
 * Declares the callbacks for an electronic gate-pass detail screen: an ElecCardDTO on success, or
 * an error string on failure.
 */
package com.brinevan.logistics.activity.ivew.waybill;

import com.brinevan.bsul.bean.waybill.ElecCardDTO;
import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IOutGateCodeDetailView extends IBaseView {

    //加载电子出门条详情
    void showElecDetailView(ElecCardDTO elecCardDTO);

    void onFail(String error);
}
