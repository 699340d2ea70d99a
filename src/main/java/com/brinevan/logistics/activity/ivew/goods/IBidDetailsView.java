/*
 * Declares paired success and failure callbacks for three bid steps: loading bid details, listing
 * the driver's vehicles and committing a bid. Every failure carries only a string message.
 */
package com.brinevan.logistics.activity.ivew.goods;

import com.brinevan.bsul.bean.goods.BidOrderInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IBidDetailsView extends IBaseView {
    void getBidDetailsSuccess (BidOrderInfo bidOrderInfo);

    void getBidDetailsFail (String msg);

    void queryDriverVehicleListSuccess (List<VehicleInfo> vehicleInfos);

    void queryDriverVehicleListFail (String msg);

    void commitBidSuccess (BidOrderInfo bidOrderInfo);

    void commitBidFail (String msg);
}
