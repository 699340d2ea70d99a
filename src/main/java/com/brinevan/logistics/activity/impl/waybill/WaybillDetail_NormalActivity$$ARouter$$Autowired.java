/*
 * Copies the "selectTab" and "taskId" intent extras into the activity's selectTab and mTaskId
 * fields when ARouter injection runs on it.
 */
package com.brinevan.logistics.activity.impl.waybill;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WaybillDetail_NormalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WaybillDetail_NormalActivity substitute = (WaybillDetail_NormalActivity)target;
    // If the intent has no extras bundle, or the key is absent or null, the field keeps the value
    // it already had.
    substitute.selectTab = substitute.getIntent().getExtras() == null ? substitute.selectTab : substitute.getIntent().getExtras().getString("selectTab", substitute.selectTab);
    substitute.mTaskId = substitute.getIntent().getExtras() == null ? substitute.mTaskId : substitute.getIntent().getExtras().getString("taskId", substitute.mTaskId);
  }
}
