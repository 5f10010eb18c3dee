package com.obnotro.library_common;

/**
 * BR ids of the library_common module in the style of the generated class. The values are the app's
 * (com.priritia.BR), as the app build gives every module, so that setVariable(BR.bannerBean, ...) reaches the
 * app's bindings.
 */
public class BR {
  public static final int _all = 0;

  /**
   * Must stay equal to com.priritia.BR.bannerBean (3), for the same reason as viewModel in
   * library_base.
   */
  public static final int bannerBean = 3;
}
