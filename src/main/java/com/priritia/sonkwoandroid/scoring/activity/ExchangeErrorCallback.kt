/*
 * Response handler that shows the activity's error dialog for the first listed good, labelled by
 * value, title or bean title.
 */
package com.priritia.sonkwoandroid.scoring.activity

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.scoring.bean.ExchangeGameGood
import com.priritia.sonkwoandroid.scoring.bean.ExchangeGameListBean

internal class ExchangeErrorCallback(
  private val activity: MyScoringActivity,
  private val list: List<ExchangeGameGood>,
  private val bean: ExchangeGameListBean
) : (HttpResponse) -> Boolean {
  /**
   * Always returns true, whatever the response holds.
   */
  override fun invoke(it: HttpResponse): Boolean {
    activity.showErrorDialog(true, it, list[0].value ?: list[0].title ?: bean.title)
    return true
  }
}
