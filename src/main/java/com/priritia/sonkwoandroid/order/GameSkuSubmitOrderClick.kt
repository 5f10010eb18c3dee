/*
 * Click listener that ignores the clicked view and calls the activity's game SKU submit-order
 * handler.
 */
package com.priritia.sonkwoandroid.order

import android.view.View

public final class GameSkuSubmitOrderClick(
  private val activity: PopupSubmitOrderActivity,
) : Function1<View, Unit> {
  public override fun invoke(it: View) {
    activity.handleGameSkuSubmitOrder()
  }
}
