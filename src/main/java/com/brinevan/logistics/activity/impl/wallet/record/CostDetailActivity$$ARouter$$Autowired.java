/*
 * Copies the routing extras from the Intent into the package-private fields of CostDetailActivity
 * when ARouter injection runs on it. The extras are cost_type, startDate, endDate and totalCost. A
 * missing extra keeps the field's current value. For the int that comes from getIntExtra's
 * default. For the three strings the code checks getExtras() for null before reading the Bundle.
 */
package com.brinevan.logistics.activity.impl.wallet.record;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CostDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CostDetailActivity substitute = (CostDetailActivity)target;
    substitute.costType = substitute.getIntent().getIntExtra("cost_type", substitute.costType);
    substitute.mStartDate = substitute.getIntent().getExtras() == null ? substitute.mStartDate : substitute.getIntent().getExtras().getString("startDate", substitute.mStartDate);
    substitute.mEndDate = substitute.getIntent().getExtras() == null ? substitute.mEndDate : substitute.getIntent().getExtras().getString("endDate", substitute.mEndDate);
    // totalCost is read as a String and later shown on screen exactly as it was passed.
    substitute.mTotalCost = substitute.getIntent().getExtras() == null ? substitute.mTotalCost : substitute.getIntent().getExtras().getString("totalCost", substitute.mTotalCost);
  }
}
