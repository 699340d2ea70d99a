/*
 * Declares bid detail loading and bid submission, both taking free-form parameter maps, plus the
 * driver's vehicle list.
 */
package com.brinevan.logistics.presenter.goods;

import java.util.HashMap;

public interface IBidDetailsPresenter {

    void getBidDetails(HashMap<String, Object> params);

    void queryDriverVehicleList();

    void commitBid(HashMap<String, Object> params);
}
