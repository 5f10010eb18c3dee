/*
 * Registers GlobalRouterInterceptor with ARouter at priority 9, so navigations pass through it
 * before routing completes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.obnotro.base.router.GlobalRouterInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$librarybase implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // Key 9 is the priority; ARouter rejects a second interceptor using the same key.
    interceptors.put(9, GlobalRouterInterceptor.class);
  }
}
