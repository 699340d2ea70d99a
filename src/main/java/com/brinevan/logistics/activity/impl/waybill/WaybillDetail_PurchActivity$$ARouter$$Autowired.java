/*
 * Copies the launching intent's "selectTab" and "taskId" extras into the selectTab and mTaskId
 * fields of a WaybillDetail_PurchActivity target. If the intent has no extras, or a key is absent
 * or null, the field keeps its current value. A target of any other type fails the cast with
 * ClassCastException.
 */
package com.brinevan.logistics.activity.impl.waybill;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WaybillDetail_PurchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WaybillDetail_PurchActivity substitute = (WaybillDetail_PurchActivity)target;
    substitute.selectTab = substitute.getIntent().getExtras() == null ? substitute.selectTab : substitute.getIntent().getExtras().getString("selectTab", substitute.selectTab);
    substitute.mTaskId = substitute.getIntent().getExtras() == null ? substitute.mTaskId : substitute.getIntent().getExtras().getString("taskId", substitute.mTaskId);
  }
}
