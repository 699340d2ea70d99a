/*
 * Copies intent extras into a RepairPlaceOrderActivity's fields when ARouter injects it. The two
 * driver strings keep their current values if the intent has no extras or lacks those keys. The
 * bundle field is always overwritten by the parcelable extra, which is null when that extra is
 * absent.
 */
package com.brinevan.logistics.activity.impl.oilandgas;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RepairPlaceOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RepairPlaceOrderActivity substitute = (RepairPlaceOrderActivity)target;
    substitute.mTenantDriverId = substitute.getIntent().getExtras() == null ? substitute.mTenantDriverId : substitute.getIntent().getExtras().getString("tenant_driver_id", substitute.mTenantDriverId);
    substitute.mDriverName = substitute.getIntent().getExtras() == null ? substitute.mDriverName : substitute.getIntent().getExtras().getString("driver_name", substitute.mDriverName);
    // Unlike the two strings above, a missing "bundle" extra resets the field to null instead of
    // keeping its old value.
    substitute.bundle = (Bundle) substitute.getIntent().getParcelableExtra("bundle");
  }
}
