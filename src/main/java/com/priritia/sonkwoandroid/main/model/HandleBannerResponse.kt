/*
 * Turns a banner HTTP response into a UiBannerBean posted on bannerResult; ad wallets are sorted
 * heaviest first before selectAdImg fills the bean.
 */
package com.priritia.sonkwoandroid.main.model

import kotlinx.coroutines.CoroutineScope
import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.custom.bean.AdWalletBean
import com.priritia.sonkwoandroid.mine.bean.UiBannerBean

private fun handleBannerResponse(model: MainViewModel, it: HttpResponse) {
    // The response must be an AdWalletBean, or the cast throws.
    val bean = (it as AdWalletBean)
    val uiBean = UiBannerBean()
    bean.data.AdWallet?.let {
        model.selectAdImg(it.sortedWith(AdWalletWeightComparator()), uiBean)
    }
    // Posted even when AdWallet is null, so observers then get a bean selectAdImg never touched.
    model.bannerResult.postValue(uiBean)
}

internal fun bannerResultHandler(model: MainViewModel): suspend CoroutineScope.(HttpResponse) -> Unit =
    { handleBannerResponse(model, it) }
