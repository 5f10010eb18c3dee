/*
 * Runs a suspending GET for the given request and returns the result typed as a LoginMineBean, so
 * callers must invoke it from a coroutine.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.mine.bean.LoginMineBean

internal suspend fun WalletActivateModel.requestMeService(
    res: HttpRequest
): LoginMineBean {
    return CoroutineHttp.instance().get(res, LoginMineBean::class.java, null)
}
