/*
 * Copies the "flag" extra from the launching intent into AddOilDetailActivity.mFlag when ARouter
 * injects it, and also fetches ARouter's serialization service.
 */
package com.brinevan.logistics.activity.impl.oilandgas;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddOilDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddOilDetailActivity substitute = (AddOilDetailActivity)target;
    // With no extras, or with extras lacking "flag", mFlag keeps its prior value.
    substitute.mFlag = substitute.getIntent().getExtras() == null ? substitute.mFlag : substitute.getIntent().getExtras().getString("flag", substitute.mFlag);
  }
}
