/*
 * Copies the "flag" string from the target ConsumedFragment's arguments into its mFlag field when
 * ARouter injects it. The fragment must have an arguments bundle, because getArguments() is used
 * without a null check.
 */
package com.brinevan.logistics.fragment.impl.oilandgas;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConsumedFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConsumedFragment substitute = (ConsumedFragment)target;
    substitute.mFlag = substitute.getArguments().getString("flag");
  }
}
