/*
 * Response handler that shows the activity's error dialog, labelled with the exchange content
 * joined to its type.
 */
package com.priritia.sonkwoandroid.scoring.activity

import com.obnotro.base.http.HttpResponse

internal class ExchangeSuccessCallback(
  private val activity: MyScoringActivity,
  private val exchangeContent: String,
  private val exchangeType: String
) : (HttpResponse) -> Boolean {
  /**
   * Always returns true.
   */
  override fun invoke(it: HttpResponse): Boolean {
    activity.showErrorDialog(true, it, exchangeContent + exchangeType)
    return true
  }
}
