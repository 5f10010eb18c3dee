/*
 * Handles one game redemption: it refuses if the ownership response shows an owned SKU, otherwise
 * requests the exchange and polls for its result. Outcomes are posted to exchangeSingleResult as
 * MyExchangeResultBean, failures carrying the given name and a message. Polling stops at the first
 * finished redeem or after five fetches.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.ObnotroLogUtil
import com.priritia.sonkwoandroid.scoring.bean.MyExchangeResultBean
import com.priritia.sonkwoandroid.scoring.bean.OwnOtherVersionBean

internal suspend fun MyScoringModel.handleSingleGameExchangeResponse(
    name: String,
    codeId: String,
    list: List<String>,
    remoteId: String,
    errorCallback: (HttpResponse) -> Boolean,
    originJudgeGamesExchangeHasOwn: HttpResponse
) {
    var message = "兑换失败"
    // Casting the parameter means callers must pass an OwnOtherVersionBean; any other response
    // throws ClassCastException.
    val ownOtherVersionBean = originJudgeGamesExchangeHasOwn as OwnOtherVersionBean
    var notSameExist = false
    var sameExist = false
    // Checks whether this SKU or another version of the game is already owned
    ownOtherVersionBean.data?.forEach {
        for (sku in it.skuList) {
            // Per entry, the scan stops at the first owned SKU: an id equal to remoteId as a
            // string sets sameExist, any other sets notSameExist.
            if (sku.skuId.toString() == remoteId && sku.exist) {
                sameExist = true
                break
            } else if (sku.skuId.toString() != remoteId && sku.exist) {
                notSameExist = true
                break
            }
        }
    }
    if (notSameExist || sameExist) {
        // sameExist wins when both flags are set, so owning this exact SKU is reported first.
        message = if (sameExist) {
            "兑换失败，你已拥有此游戏"
        } else {
            "兑换失败，你已拥有此游戏其他版本"
        }
        exchangeSingleResult.postValue(
            MyExchangeResultBean(
                false,
                name,
                HttpResponse(errorMsg = message)
            )
        )
        return
    }
    //获取兑换成功数据
    val exchangeStatus = fetchExchangeGameListData(codeId, list)
    val batchId = exchangeStatus?.code ?: ""
    val maxTimes = 5
    // Counting down from 4 to 0 gives five fetches; five unfinished results leave retryTimes at -1
    // and success false.
    var retryTimes = maxTimes - 1
    var success = false
    // Polls the redeem result until it finishes or the retries run out
    while (retryTimes >= 0) {
        ObnotroLogUtil.i("当前重试次数倒数：$retryTimes")
        val resultData = fetchExchangeResultData(batchId)
        // An error code uses up a try; errorCallback's return value is ignored.
        if (!resultData.errorCode.isNullOrEmpty() && resultData.errorCode!!.isNotEmpty()) {
            retryTimes--
            errorCallback(resultData)
            continue
        }
        if (!resultData.is_redeem_finish) {
            ObnotroLogUtil.i("当前重试失败")
            retryTimes--
        } else {
            success = true
            ObnotroLogUtil.i("当前重试成功")
            retryTimes = -1
            val goods = resultData.goods
            if (goods != null) {
                val exchangeResult = goods[0]
                if (exchangeResult != null) {
                    exchangeSingleResult.postValue(
                        MyExchangeResultBean(
                            true,
                            exchangeResult.title,
                            HttpResponse(errorMsg = "")
                        )
                    )
                }

            }
        }
    }
    // Posted only when no fetch saw a finished redeem; a finished one without goods posts nothing.
    if (!success) {
        exchangeSingleResult.postValue(
            MyExchangeResultBean(
                false,
                name,
                HttpResponse(errorMsg = "兑换失败")
            )
        )
    }
}
