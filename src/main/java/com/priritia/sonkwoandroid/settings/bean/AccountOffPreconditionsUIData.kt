/*
 * Holds the account write-off preconditions shown in the UI. createFromResponse merges the
 * precondition map, the key names and the coin balance response into one object. Its coin flags
 * are worked out again from the balance strings on each read.
 */
package com.priritia.sonkwoandroid.settings.bean

import com.obnotro.base.dal.endpoints.forum.sub.auth.QueryRefundableInfoResponse
import com.priritia.sonkwoandroid.settings.model.AccountWrittenOffModel.CheckPreconditions
import com.priritia.sonkwoandroid.settings.model.AccountWrittenOffModel.CheckPreconditions.HAS_KEYS
import com.priritia.sonkwoandroid.settings.model.AccountWrittenOffModel.CheckPreconditions.HAS_ORDER_IN_15_DAYS
import com.priritia.sonkwoandroid.settings.model.AccountWrittenOffModel.CheckPreconditions.HAS_POINTS

class AccountOffPreconditionsUIData(
    val hasKeys: Boolean          = false,
    val keyNameList: List<String>? = null,
    val hasOrderIn15Days: Boolean = false,
    val totalBalance: String?  = null,
    val refundableBalance: String? = null,
    val hasPoints: Boolean        = false,
) {
    /**
     * The elvis binds before the comparison, so a null or unparsable balance counts as 0.0: "12.5"
     * gives true, and "0" or "abc" gives false.
     */
    val hasCoin: Boolean get() = totalBalance?.toDoubleOrNull() ?: .0 > 0

    val hasRefundableCoin: Boolean get() = refundableBalance?.toDoubleOrNull() ?: .0 > 0

    companion object {
        fun createFromResponse(
            preconditionsMap: Map<CheckPreconditions, Boolean>,
            keys: List<String>?,
            coinResponse: QueryRefundableInfoResponse?,
        ): AccountOffPreconditionsUIData {
            // A missing map entry reads as null, and == true turns it into false.
            val hasKeys = preconditionsMap[HAS_KEYS] == true
            val hasOrderIn15Days = preconditionsMap[HAS_ORDER_IN_15_DAYS] == true
            val hasPoints = preconditionsMap[HAS_POINTS] == true
            val totalBalance = coinResponse?.totalBalance
            val refundableBalance = coinResponse?.refundableBalance
            // The arguments are positional, so their order must follow the constructor: keys fills
            // keyNameList before hasOrderIn15Days.
            return AccountOffPreconditionsUIData(hasKeys,keys,hasOrderIn15Days,totalBalance,
                refundableBalance,hasPoints)
        }
    }
}
