/*
 * Confirm handler run after a successful exchange: it closes the dialog and updates the current
 * fragment's SKU state.
 */
package com.priritia.sonkwoandroid.scoring.activity

import com.obnotro.base.dialog.BaseAlterDialog
import com.priritia.sonkwoandroid.scoring.dialog.ScoringTextDialog2

class ExchangeSuccessConfirmListener(
  private val textDialog: ScoringTextDialog2,
  private val activity: MyScoringActivity
) : BaseAlterDialog.OnConfirmListener {
  override fun onConfirm() {
    textDialog.mDismiss()
    // If nowFragment is null, only the dismiss happens.
    activity.nowFragment?.changeSkuState("已拥有")
  }
}
