/*
 * Casts the response to LoginMineBean and posts it to walletResult for observers.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.mine.bean.LoginMineBean

private suspend fun WalletActivateModel.onWalletDataResponse(response: HttpResponse) {
    val bean = response as LoginMineBean
    walletResult.postValue(bean)
}
