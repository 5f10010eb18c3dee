/*
 * Fetches coin price details with a suspending GET through CoroutineHttp and returns them as a
 * CoinDetailBean, so callers must run inside a coroutine.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.wallet.bean.CoinDetailBean

internal suspend fun WalletActivateModel.requestCoinPrice(
    res: HttpRequest
): CoinDetailBean {
    return CoroutineHttp.instance().get(res, CoinDetailBean::class.java, null)
}
