/*
 * Copies startDate, endDate and thirdCostFlowId from the launching Intent into the package-private
 * fields of CostDivideWaybillActivity when ARouter injection runs on it. Each string is read from
 * the extras Bundle, with the field's current value as the fallback. When the Intent has no extras
 * at all, the fields are left as they are.
 */
package com.brinevan.logistics.activity.impl.wallet.record;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CostDivideWaybillActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CostDivideWaybillActivity substitute = (CostDivideWaybillActivity)target;
    substitute.mStartDate = substitute.getIntent().getExtras() == null ? substitute.mStartDate : substitute.getIntent().getExtras().getString("startDate", substitute.mStartDate);
    substitute.mEndDate = substitute.getIntent().getExtras() == null ? substitute.mEndDate : substitute.getIntent().getExtras().getString("endDate", substitute.mEndDate);
    // thirdCostFlowId is the id that CostDetailActivity puts on the route for the tapped cost row.
    substitute.thirdCostFlowId = substitute.getIntent().getExtras() == null ? substitute.thirdCostFlowId : substitute.getIntent().getExtras().getString("thirdCostFlowId", substitute.thirdCostFlowId);
  }
}
