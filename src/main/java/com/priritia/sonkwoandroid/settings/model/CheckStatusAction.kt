/*
 * Checks whether the account can be written off by running the account-status, native-exchange and
 * abroad-exchange requests at the same time on the caller's scope. In single-exchange mode, it
 * posts only a suffixed SKU id to exchangeSkuId. Otherwise, it also fetches two order checks,
 * writes four flags into the caller's map and posts that same map to checkAccountOffStatusResult.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.dal.core.response.takeSuccessful
import com.priritia.sonkwoandroid.settings.model.AccountWrittenOffModel.ErrorStatus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class CheckStatusAction(
    private val singleCheckExchange: Boolean,
    private val model: AccountWrittenOffModel,
    private val map: MutableMap<AccountWrittenOffModel.ErrorStatus, Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // All three async blocks start before any await, so the requests overlap, and an exception
        // thrown in one is rethrown at its await.
        val userStatusDef = scope.async {
            model.checkAccountStatus()
        }

        val exchangeNativeDef = scope.async {
            model.exchangeNativeDeferred()
        }

        val exchangeAbroadDef = scope.async {
            model.exchangeAbroadDeferred()
        }
        val userStatusResponse =
            userStatusDef.await().takeSuccessful?.data
        val exchangeNative = exchangeNativeDef.await()
        val exchangeAbroad = exchangeAbroadDef.await()

        if (singleCheckExchange) {
            // Native wins over abroad, so native data 12 gives "12-native". When both are null the
            // id is empty and nothing is posted.
            val skuId: String = when {
                exchangeNative.data != null -> "${exchangeNative.data}-native"
                exchangeAbroad.data != null -> "${exchangeAbroad.data}-abroad"
                else -> ""
            }
            if (skuId.isNotEmpty()) {
                model.exchangeSkuId.postValue(skuId)
            }
        } else {
            // The order checks start only in full mode, after the first three requests have
            // finished.
            val orderNativeDef = scope.async {
                model.orderNativeDeferred()
            }

            val orderAbroadDef = scope.async {
                model.orderAbroadDeferred()
            }

            val order = orderNativeDef.await()
            val outhorder = orderAbroadDef.await()

            // Comparing with true turns null data into false.
            map[ErrorStatus.ORDER_ABNORMAL] = order.data == true || outhorder.data == true
            map[ErrorStatus.HAS_EXCHANGE_LUCKY_BAG] =
                exchangeNative.data != null || exchangeAbroad.data != null
            map[ErrorStatus.ACCOUNT_ABNORMAL] = userStatusResponse?.abnormalStatus_bool == true
            map[ErrorStatus.INFORMATION_ABNORMAL] = userStatusResponse?.hasChange_bool == true
            model.checkAccountOffStatusResult.postValue(map)
        }
    }
}
