/*
 * Fills TLElectronicSignActivity's mType, mTitle and mLoadUrl from its launch intent when
 * ARouter.inject is called. Each field keeps its current value when the extra is absent. The
 * string fields also keep their values when the intent has no extras at all.
 */
package com.brinevan.logistics.activity.impl.bankcard;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TLElectronicSignActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TLElectronicSignActivity substitute = (TLElectronicSignActivity)target;
    // getIntExtra falls back to the field's current value, so a missing "type" leaves mType at 0
    // unless it was already set.
    substitute.mType = substitute.getIntent().getIntExtra("type", substitute.mType);
    // The null check on getExtras is needed because Bundle.getString is called on the extras
    // object itself.
    substitute.mTitle = substitute.getIntent().getExtras() == null ? substitute.mTitle : substitute.getIntent().getExtras().getString("title", substitute.mTitle);
    substitute.mLoadUrl = substitute.getIntent().getExtras() == null ? substitute.mLoadUrl : substitute.getIntent().getExtras().getString("url", substitute.mLoadUrl);
  }
}
