/*
 * Casts the response to ScoringMarketBean, throwing ClassCastException for any other type, then
 * posts it to scoringCouponIdResult.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.scoring.bean.ScoringMarketBean

internal fun MyScoringModel.postExchangeCouponResult(response: HttpResponse) {
    response as ScoringMarketBean
    scoringCouponIdResult.postValue(response)
}
