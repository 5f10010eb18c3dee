/*
 * Collects the preconditions for deleting an account by starting five model requests at once in
 * the caller's scope: completed orders and keys for two regional endpoints, plus refundable coin
 * data. Once all five are awaited, it writes flags into the shared map, labels each key by region
 * and posts one UI result through the model.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.work.UserManager
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.settings.bean.AccountOffPreconditionsUIData
import com.priritia.sonkwoandroid.settings.model.AccountWrittenOffModel.CheckPreconditions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class CheckDeletePreconditions(
    private val map: MutableMap<CheckPreconditions, Boolean>,
    private val model: AccountWrittenOffModel
) {
    /**
     * Any failed request rethrows at its await, so in that case the map is not updated and nothing
     * is posted.
     */
    suspend fun execute(scope: CoroutineScope) {
        val cnOrderCompletedDataDeferred =
            scope.async { model.checkOrderCompleted("https://api.store-cn.example/") }
        val hkOrderCompletedDataDeferred =
            scope.async { model.checkOrderCompleted("https://api.store-hk.example/") }
        val cnKeyDataDeferred = scope.async { model.checkKey("https://api.store-cn.example/") }
        val hkKeyDataDeferred = scope.async { model.checkKey("https://api.store-hk.example/") }
        val refundableDataDeferred = scope.async { model.coinDeffer() }

        val cnOrderCompletedData = cnOrderCompletedDataDeferred.await()
        val hkOrderCompletedData = hkOrderCompletedDataDeferred.await()
        val cnKeyData = cnKeyDataDeferred.await()
        val hkKeyData = hkKeyDataDeferred.await()
        val refundableData = refundableDataDeferred.await()

        // Null data counts as false, so one region answering true is enough.
        map[CheckPreconditions.HAS_ORDER_IN_15_DAYS] =
            cnOrderCompletedData.data == true || hkOrderCompletedData.data == true

        map[CheckPreconditions.HAS_KEYS] =
            ((cnKeyData.data?.isNotEmpty() == true) || (hkKeyData.data?.isNotEmpty() == true))

        // With no user info, HAS_POINTS is left as it was; score 0 plus history 3 gives true.
        MainActivity.userInfo?.let {
            map[CheckPreconditions.HAS_POINTS] = (it.score + it.history_score) > 0
        }

        UserManager.getLoginUser()?.memberInfo

        val result = HashMap<String, String>()

        cnKeyData.data?.let { ltd ->
            ltd.forEach { result[it.toString()] = "native" }
        }
        // Runs after the first region's keys, so a key string found in both ends up as "abroad".
        hkKeyData.data?.let { ltd ->
            ltd.forEach { result[it.toString()] = "abroad" }
        }

        // With no keys in either region, the SKU request is skipped and the form data stays null.
        val formData = (if (result.isNotEmpty()) {
            model.fetchRecommendSku(result).getSkuNameList()
        } else {
            null
        })

        // takeSuccessful can yield null, in which case null refund data is passed.
        model.checkDeletePreconditionResult.postValue(
            AccountOffPreconditionsUIData.createFromResponse(
                map,
                formData,
                refundableData.takeSuccessful?.data,
            )
        )
    }
}
