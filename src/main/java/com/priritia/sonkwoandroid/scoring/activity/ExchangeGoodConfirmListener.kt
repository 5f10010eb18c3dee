/*
 * Confirm handler that closes the text dialog and redeems the bean's first good through the view
 * model. The label it sends joins the exchange content and type.
 */
package com.priritia.sonkwoandroid.scoring.activity

import com.obnotro.base.dialog.BaseAlterDialog
import com.priritia.sonkwoandroid.scoring.bean.ExchangeGameListBean
import com.priritia.sonkwoandroid.scoring.dialog.ScoringTextDialog2

class ExchangeGoodConfirmListener(
  private val textDialog: ScoringTextDialog2,
  private val bean: ExchangeGameListBean,
  private val activity: MyScoringActivity,
  private val exchangeContent: String,
  private val exchangeType: String
) : BaseAlterDialog.OnConfirmListener {

  override fun onConfirm() {
    textDialog.mDismiss()
    // If goods is null, the dialog still closes but no request is sent.
    bean.goods?.get(0)?.apply {
      activity.mViewModel.getInputAndGood(
        activity.mInputCode,
        id.toString(),
        remote_type,
        exchangeContent + exchangeType,
        ExchangeSuccessCallback(activity, exchangeContent, exchangeType)
      )
    }
  }
}
