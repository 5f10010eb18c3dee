package com.priritia.sonkwoandroid.order

import android.view.View

/**
 * Click handler that does nothing, shared as one instance.
 */
public final object VirtualSkuSubmitOrderClickNoop2 : Function1<View, Unit> {
  public override fun invoke(`it`: View) {
  }
}
