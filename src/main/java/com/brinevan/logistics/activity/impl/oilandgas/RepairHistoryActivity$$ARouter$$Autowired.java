/*
 * Copies the "tenant_driver_id" string extra from the launching intent into
 * RepairHistoryActivity.mTenantDriverId. The field keeps its current value when the intent has no
 * extras or no such key. ARouter runs inject when the activity calls
 * ARouter.getInstance().inject(this).
 */
package com.brinevan.logistics.activity.impl.oilandgas;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RepairHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RepairHistoryActivity substitute = (RepairHistoryActivity)target;
    substitute.mTenantDriverId = substitute.getIntent().getExtras() == null ? substitute.mTenantDriverId : substitute.getIntent().getExtras().getString("tenant_driver_id", substitute.mTenantDriverId);
  }
}
