/*
 * Confirm handler for the exchange dialog that redeems the first item of a goods list. It closes
 * the text dialog, then hands the activity's input code and that item's id, type and display name
 * to the view model, with an ExchangeErrorCallback to show the response.
 */
package com.priritia.sonkwoandroid.scoring.activity

import com.obnotro.base.dialog.BaseAlterDialog
import com.priritia.sonkwoandroid.scoring.bean.ExchangeGameGood
import com.priritia.sonkwoandroid.scoring.bean.ExchangeGameListBean
import com.priritia.sonkwoandroid.scoring.dialog.ScoringTextDialog2

class ExchangeConfirmListener(
  private val textDialog: ScoringTextDialog2,
  private val activity: MyScoringActivity,
  private val list: List<ExchangeGameGood>,
  private val bean: ExchangeGameListBean
) : BaseAlterDialog.OnConfirmListener {

  /**
   * The list must hold at least one element, since only index 0 is read. The display name falls
   * back from value, to title, to the bean's title.
   */
  override fun onConfirm() {
    textDialog.mDismiss()
    activity.mViewModel.getInputAndGood(
      activity.mInputCode,
      list[0].id.toString(),
      list[0].remote_type,
      list[0].value ?: list[0].title ?: bean.title,
      ExchangeErrorCallback(activity, list, bean)
    )
  }
}
