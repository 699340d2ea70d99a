/*
 * ARouter calls inject on an AbnormalListActivity to copy its "selectTab" string extra into the
 * field. The field keeps its current value when the intent has no extras or lacks that key.
 */
package com.brinevan.logistics.activity.impl.abnormal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AbnormalListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AbnormalListActivity substitute = (AbnormalListActivity)target;
    substitute.selectTab = substitute.getIntent().getExtras() == null ? substitute.selectTab : substitute.getIntent().getExtras().getString("selectTab", substitute.selectTab);
  }
}
