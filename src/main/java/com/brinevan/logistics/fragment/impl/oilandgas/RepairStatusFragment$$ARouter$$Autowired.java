/*
 * Reads "data_type" as an int and "tenant_driver_id" as a string from the target
 * RepairStatusFragment's arguments into its fields when ARouter injects it. A missing "data_type"
 * gives 0. The arguments bundle must be set.
 */
package com.brinevan.logistics.fragment.impl.oilandgas;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RepairStatusFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RepairStatusFragment substitute = (RepairStatusFragment)target;
    substitute.mDataType = substitute.getArguments().getInt("data_type");
    substitute.mTenantDriverId = substitute.getArguments().getString("tenant_driver_id");
  }
}
