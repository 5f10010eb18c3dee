/*
 * Sends two kinds of point-store redemption requests from a view model and publishes their results
 * through LiveData. getPointData asks a game's exchange endpoint for the given goods ids and posts
 * the returned code to exchangeCode. getExchangeGiftData submits a redeem code with goods ids and
 * posts true to exchangeGift on success. Both pass request failures to the caller's errorCallback,
 * and both hand hideLoading to the HTTP call as its callback.
 */
package com.priritia.sonkwoandroid.scoring.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.obnotro.common.constants.ApiLink
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.scoring.bean.ScoringMarketBean
import kotlinx.coroutines.coroutineScope

class ExchangeGameModel : BaseViewModule() {
    /**
     * Gets a value only when the response carries a non-null code; a null code leaves the previous
     * value in place.
     */
    val exchangeCode = MutableLiveData<String>()
    val exchangeGift = MutableLiveData<Boolean>()

    override fun start() {
    }

    fun getPointData(gameId: String, goodsId: List<String>, errorCallback: (HttpResponse) -> Boolean = { false }) {
        launch {
            handleRequest(fetchExchangeGameListData(gameId, goodsId), successBlock = {
                it.code?.let { it1 -> exchangeCode.postValue(it1) }
            }, errorBlock = {
                errorCallback(it)
            })
        }
    }

    fun getExchangeGiftData(inputCode: String, goodsId: List<String>, errorCallback: (HttpResponse) -> Boolean = { false }) {
        launch {
            handleRequest(fetchExchangeGameGiftListData(inputCode, goodsId), successBlock = {
                if (it.errorCode.isNullOrBlank()) {
                    exchangeGift.postValue(true)
                }
            }, errorBlock = {
                errorCallback(it)
            })
        }
    }

    private suspend fun fetchExchangeGameListData(gameId: String, goodsId: List<String>): ScoringMarketBean {
        val request = CommonRequest.commonFetchRequest(ApiLink.EXCHANGE_POINT(gameId))
        for (i in goodsId.indices) {
            // Each id is added under the same key, so ids ["a","b"] produce two good_ids[] entries
            // instead of one overwritten value.
            request.putParamSameKey("good_ids[]", goodsId[i])
        }
        request.putHeader("url_name", "https://www.shop.example/")
        return coroutineScope {
            CoroutineHttp.instance().formSameKey(request, ScoringMarketBean::class.java) { hideLoading(it) }
        }
    }

    private suspend fun fetchExchangeGameGiftListData(inputCode: String, goodsId: List<String>): HttpResponse {
        val request = CommonRequest.commonFetchRequest("api/redeem.json")
        request.putParamSameKey("redeem[code]", inputCode)
        for (i in goodsId.indices) {
            // Like the exchange request, the ids repeat the nested key, sent next to the single
            // redeem[code] entry.
            request.putParamSameKey("redeem[good_ids][]", goodsId[i])
        }
        request.putHeader("url_name", "https://redeem.shop.example/")
        return coroutineScope {
            CoroutineHttp.instance().formSameKey(request, HttpResponse::class.java) { hideLoading(it) }
        }
    }
}
