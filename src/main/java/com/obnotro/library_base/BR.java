package com.obnotro.library_base;

/**
 * BR ids of the library_base module in the style of the generated class. The values are the app's
 * (com.priritia.BR), as the app build gives every module, so that setVariable(BR.viewModel, ...) reaches the
 * app's bindings.
 */
public class BR {
  public static final int _all = 0;

  /**
   * Must stay equal to com.priritia.BR.viewModel (10), or setVariable hits a different variable of
   * the app's bindings.
   */
  public static final int viewModel = 10;
}
