/*
 * Turns one coin SKU response into display state made of a principal and a bonus CoinUIData.
 * mapByResponse is the only way in here. It returns null when the SKU id is missing. The derived
 * amounts and texts are not stored. Each read works them out again from the two coin objects, and
 * the bonus getters all depend on haveBonus.
 */
package com.priritia.sonkwoandroid.coin.data

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.response.CoinSkuInfoModel
import com.obnotro.base.ext.tryTo2Decimal
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

import java.math.BigDecimal

data class CoinSkuUIData(
    val skuSiteArea: SiteAreaEnum,
    val skuTitle: String,
    val skuId: String,
    val salePrice: String,
    val linePrice: String,
    val principalCoin: CoinUIData,
    val bonusCoin: CoinUIData,
) : UIBeanObject() {

    /**
     * This is declared in the class body, so data-class equals, hashCode and copy ignore it.
     * mapByResponse sets it after construction from a field that is separate from the coin's Int
     * of the same name.
     */
    var showBonusValidDays: Boolean = false

    val principalAmount: BigDecimal
        get() = principalCoin.getCoinAmountByCalculate()

    val displayPrincipalAmount: String
        get() = principalCoin.amount.tryTo2Decimal()

    /**
     * Returns null, not zero, when the bonus is not positive, so callers can tell "no bonus" from
     * a zero amount.
     */
    val bonusAmount: BigDecimal?
        get() = if (haveBonus) bonusCoin.getCoinAmountByCalculate() else null

    val displayBonusAmount: String?
        get() {
            return if (haveBonus) {
                bonusCoin.amount.tryTo2Decimal()
            } else {
                null
            }
        }

    val haveBonus: Boolean
        get() = bonusCoin.isPositiveAmount()

    /**
     * Unlike bonusAmount, this adds the bonus even when haveBonus is false. For example, principal
     * "100" and bonus "20" give 120.
     */
    val totalCoinSkuAmount: BigDecimal
        get() {
            return principalCoin.getCoinAmountByCalculate().add(
                bonusCoin.getCoinAmountByCalculate()
            )
        }

    val displayNowSelectTxt: String
        get() {
            // Uses salePrice rather than the principal amount. The bonus part shows the raw
            // bonusCoin.amount, not the formatted displayBonusAmount.
            return if (haveBonus) {
                "已选择：${this.salePrice}果币+${this.bonusCoin.amount}果币（赠金）"
            } else {
                "已选择：${this.salePrice}果币"
            }
        }

    companion object {
        fun mapByResponse(
            src: CoinSkuInfoModel,
            siteAreaEnum: SiteAreaEnum,
        ): CoinSkuUIData? {
            val name = src.skuName ?: ""
            // A missing skuId drops the whole SKU. Other missing strings become empty instead.
            val skuId = src.skuId ?: return null
            val salePrice = src.salePrice ?: ""
            val linePrice = src.listPrice ?: ""
            val principalCoin =
                CoinUIData(
                    src.principalAmount ?: "",
                    isPrincipal = true,
                    isBonus = false
                )
            val bonusCoin =
                CoinUIData(
                    src.bonusAmount ?: "",
                    isPrincipal = false,
                    isBonus = true,
                    showBonusValidDays = src.bonusValidDays?.toIntOrNull() ?: 0
                )

            return CoinSkuUIData(
                siteAreaEnum, name, skuId, salePrice, linePrice, principalCoin, bonusCoin
            ).apply {
                // toBooleanStrictOrNull accepts only exactly "true" or "false". Anything else,
                // such as "True", falls back to false.
                showBonusValidDays = src.showBonusValidDays?.toBooleanStrictOrNull() ?: false
            }
        }
    }
}
