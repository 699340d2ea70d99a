/*
 * Copies the routing extras from the launching Intent into the package-private fields of
 * CommissionWaybillActivity when ARouter injection runs on it. A field keeps its current value
 * when its extra is missing. For cost_type that comes from getIntExtra's default. For startDate
 * and endDate the code checks getExtras() for null before reading the Bundle with the field as the
 * fallback.
 */
package com.brinevan.logistics.activity.impl.wallet.record;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommissionWaybillActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is called with any object other than a
    // CommissionWaybillActivity.
    CommissionWaybillActivity substitute = (CommissionWaybillActivity)target;
    substitute.mCostType = substitute.getIntent().getIntExtra("cost_type", substitute.mCostType);
    substitute.mStartDate = substitute.getIntent().getExtras() == null ? substitute.mStartDate : substitute.getIntent().getExtras().getString("startDate", substitute.mStartDate);
    substitute.mEndDate = substitute.getIntent().getExtras() == null ? substitute.mEndDate : substitute.getIntent().getExtras().getString("endDate", substitute.mEndDate);
  }
}
