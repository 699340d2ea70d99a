/*
 * Copies the "taskId" string from the target activity's intent extras into its mTaskId field, and
 * leaves the field unchanged when the intent has no extras or lacks that key; ARouter runs it when
 * onCreate calls inject(this).
 */
package com.brinevan.logistics.activity.impl.wallet.record;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IncomeWaybillDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IncomeWaybillDetailActivity substitute = (IncomeWaybillDetailActivity)target;
    substitute.mTaskId = substitute.getIntent().getExtras() == null ? substitute.mTaskId : substitute.getIntent().getExtras().getString("taskId", substitute.mTaskId);
  }
}
