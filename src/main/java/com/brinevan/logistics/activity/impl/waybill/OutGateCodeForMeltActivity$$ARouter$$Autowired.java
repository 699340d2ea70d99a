/*
 * Injects route extras into an OutGateCodeForMeltActivity. inject casts the target and copies the
 * "task_id" string extra into mTaskId. If the intent has no extras or lacks that key, the current
 * value is kept.
 */
package com.brinevan.logistics.activity.impl.waybill;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OutGateCodeForMeltActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OutGateCodeForMeltActivity substitute = (OutGateCodeForMeltActivity)target;
    substitute.mTaskId = substitute.getIntent().getExtras() == null ? substitute.mTaskId : substitute.getIntent().getExtras().getString("task_id", substitute.mTaskId);
  }
}
