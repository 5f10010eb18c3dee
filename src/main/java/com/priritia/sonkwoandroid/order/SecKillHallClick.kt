/*
 * On click, records the tip-dialog tracking event with flags false and true, then opens the hall
 * for the activity's current site area key.
 */
package com.priritia.sonkwoandroid.order

import android.view.View
import com.obnotro.base.router.toSecKilHall

public final class SecKillHallClick(
  private val activity: PopupSubmitOrderActivity,
) : Function1<View, Unit> {
  public override fun invoke(`it`: View) {
    activity.trackSkuInSecKilEventTipDialogEvent(false, true)
    activity.toSecKilHall(activity.submitSiteArea.key)
  }
}
