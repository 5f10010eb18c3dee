/*
 * A callback that takes a ResponseError and a UrlInfo and has an empty body, so errors passed to
 * it are dropped.
 */
package com.priritia.sonkwoandroid.coin

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.UrlInfo

private object CoinViewModelFetchRecomSlotCallback : (ResponseError, UrlInfo) -> Unit {
    override fun invoke(error: ResponseError, url: UrlInfo) {
    }
}
