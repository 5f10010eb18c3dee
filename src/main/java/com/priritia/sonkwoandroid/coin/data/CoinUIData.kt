/*
 * Holds one coin amount as a raw string, with principal and bonus flags and an optional expiry
 * timestamp. It offers parsing, number formatting and date text built from that string. The
 * companion factories set the flag combinations, and CoinSkuUIData and the coin detail mapping
 * create instances through them or directly.
 */
package com.priritia.sonkwoandroid.coin.data

import com.obnotro.base.dal.endpoints.forum.sub.auth.CoinDetailsItemModel
import com.obnotro.base.dal.endpoints.forum.sub.auth.isCoinBonus
import com.obnotro.base.dal.endpoints.forum.sub.auth.isCoinPrincipal
import com.obnotro.base.ext.isPositiveNumber
import com.obnotro.base.ext.tryToBigDecimal
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.base.utils.getToTimestampInMs
import com.obnotro.common.utils.DateUtil
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

import java.math.BigDecimal

/**
 * The two flags are independent. getNone leaves both false, and mapFromDetailsItemModel takes each
 * one from its own check.
 */
data class CoinUIData(
    val amount: String,
    val isPrincipal: Boolean,
    val isBonus: Boolean,

    val expiredTimeInMs: String? = null,
    val showBonusValidDays: Int = 0,
) : UIBeanObject() {

    fun isPositiveAmount(): Boolean {
        return amount.isPositiveNumber()
    }

    fun getCoinAmountByCalculate(): BigDecimal {
        return amount.tryToBigDecimal()
    }

    /**
     * A blank amount gives "" without calling tryTo2Decimal. Callers such as
     * displayPrincipalAmount format without this guard.
     */
    val displayCoinAmount: String get() {
        return amount.takeIf { it.isNotBlank() }?.let { it.tryTo2Decimal() } ?: ""
    }

    /**
     * Returns null when there is no expiry, when the timestamp conversion fails (the inner return
     * exits the whole function), or when the date split does not give exactly five parts. The
     * result is "y-m-d h:m", using the parts as returned.
     */
    fun getExpiredTimeAsYMDHMS(): String? {
        return expiredTimeInMs?.let {
            DateUtil.tryTimestampToYMDHM(it.getToTimestampInMs() ?: return null)?.takeIf { it.size == 5 }
                ?.let { itArr ->
                    "${itArr[0]}-${itArr[1]}-${itArr[2]} ${itArr[3]}:${itArr[4]}"
                }
        }
    }

    companion object {
        /**
         * An empty amount with both flags false.
         */
        fun getNone(): CoinUIData {
            return CoinUIData(
                amount = "",
                isPrincipal = false,
                isBonus = false
            )
        }

        fun createByPrincipal(amount: String): CoinUIData {
            return CoinUIData(
                amount = amount,
                isPrincipal = true,
                isBonus = false
            )
        }

        fun createByBonus(amount: String): CoinUIData {
            return CoinUIData(
                amount = amount,
                isPrincipal = false,
                isBonus = true,
            )
        }

        /**
         * The expiry comes from lotExpireTime, and showBonusValidDays stays at its default of 0.
         */
        fun mapFromDetailsItemModel(
            itemModel: CoinDetailsItemModel
        ): CoinUIData {
            return CoinUIData(
                itemModel.amount ?: "",
                isPrincipal = itemModel.isCoinPrincipal(),
                isBonus = itemModel.isCoinBonus(),
                expiredTimeInMs = itemModel.lotExpireTime,
            )
        }
    }
}
