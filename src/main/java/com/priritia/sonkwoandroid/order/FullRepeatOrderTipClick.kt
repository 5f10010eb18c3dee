/*
 * Click handler for a repeat-order tip. It records the click, opens the order list page and closes
 * the submitting activity.
 */
package com.priritia.sonkwoandroid.order

import android.view.View
import com.obnotro.base.router.routingByPageName

public final class FullRepeatOrderTipClick(
  private val activity: PopupSubmitOrderActivity,
) : Function1<View, Unit> {
  public override fun invoke(`it`: View) {
    // Tracks the click before routing to the order list.
    activity.trackClickRepeatOrderEvent()
    activity.routingByPageName("OrderListPage")
    // Finishing after routing takes this screen off the back stack.
    activity.finish()
  }
}
