/*
 * Wraps type and content in an InputToExchangeNextBean whose third argument is an empty string,
 * then posts it to exchangeSingleGameResult.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.priritia.sonkwoandroid.scoring.bean.InputToExchangeNextBean

internal fun MyScoringModel.postInputAndGood(type: String, content: String) {
    val bean = InputToExchangeNextBean(type, content, "")
    exchangeSingleGameResult.postValue(bean)
}
