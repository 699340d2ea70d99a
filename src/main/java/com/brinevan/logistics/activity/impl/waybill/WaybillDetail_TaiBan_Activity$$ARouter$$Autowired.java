/*
 * Copies the launching intent's "taskId", "vehicleNum" and "selectTab" extras into the mTaskId,
 * mVehicleNum and mSelectTab fields of a WaybillDetail_TaiBan_Activity target. If the intent has
 * no extras, or a key is absent or null, the field keeps its current value. A target of any other
 * type fails the cast.
 */
package com.brinevan.logistics.activity.impl.waybill;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WaybillDetail_TaiBan_Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WaybillDetail_TaiBan_Activity substitute = (WaybillDetail_TaiBan_Activity)target;
    substitute.mTaskId = substitute.getIntent().getExtras() == null ? substitute.mTaskId : substitute.getIntent().getExtras().getString("taskId", substitute.mTaskId);
    substitute.mVehicleNum = substitute.getIntent().getExtras() == null ? substitute.mVehicleNum : substitute.getIntent().getExtras().getString("vehicleNum", substitute.mVehicleNum);
    substitute.mSelectTab = substitute.getIntent().getExtras() == null ? substitute.mSelectTab : substitute.getIntent().getExtras().getString("selectTab", substitute.mSelectTab);
  }
}
