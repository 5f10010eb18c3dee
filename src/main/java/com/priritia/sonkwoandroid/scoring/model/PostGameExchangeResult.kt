/*
 * Casts the response to ExchangeGameListBean, throwing ClassCastException for any other type, then
 * posts it to scoringGameIdResult.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.scoring.bean.ExchangeGameListBean

internal fun MyScoringModel.postGameExchangeResult(response: HttpResponse) {
    response as ExchangeGameListBean
    scoringGameIdResult.postValue(response)
}
