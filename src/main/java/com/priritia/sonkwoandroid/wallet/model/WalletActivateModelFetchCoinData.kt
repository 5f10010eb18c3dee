/*
 * Fetches coin data with a suspending GET through CoroutineHttp and returns the result typed as a
 * CoinBean.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.wallet.bean.CoinBean

internal suspend fun WalletActivateModel.requestCoinData(
    res: HttpRequest
): CoinBean {
    return CoroutineHttp.instance().get(res, CoinBean::class.java, null)
}
