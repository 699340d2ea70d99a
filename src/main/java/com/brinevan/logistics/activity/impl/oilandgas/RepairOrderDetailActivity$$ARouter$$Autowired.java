/*
 * Reads the Parcelable extra "bundle" from the launching intent into
 * RepairOrderDetailActivity.bundle, cast to Bundle. When the extra is absent, getParcelableExtra
 * returns null and the field becomes null.
 */
package com.brinevan.logistics.activity.impl.oilandgas;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RepairOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RepairOrderDetailActivity substitute = (RepairOrderDetailActivity)target;
    substitute.bundle = (Bundle) substitute.getIntent().getParcelableExtra("bundle");
  }
}
