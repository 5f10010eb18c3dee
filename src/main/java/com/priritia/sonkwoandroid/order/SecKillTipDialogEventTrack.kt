/*
 * Callback that records the activity's tip-dialog tracking event with a single true flag when
 * invoked.
 */
package com.priritia.sonkwoandroid.order

public final class SecKillTipDialogEventTrack(
  private val activity: PopupSubmitOrderActivity,
) : Function0<Unit> {
  public override fun invoke() {
    activity.trackSkuInSecKilEventTipDialogEvent(true)
  }
}
