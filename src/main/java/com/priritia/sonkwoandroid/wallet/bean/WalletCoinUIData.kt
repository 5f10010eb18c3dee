/*
 * Holds one purchasable coin SKU whose prices are kept as strings, together with the selected
 * count inherited from UIBeanObject. Money values are derived with BigDecimal.
 * mapByEndpointResponse builds the list from SKU models and id-to-price pairs and drops unusable
 * entries. The count is bounded to 1..99 through the increase and decrease checks.
 */
package com.priritia.sonkwoandroid.wallet.bean

import com.obnotro.base.dal.endpoints.main.response.WalletCoinSkuModel
import com.obnotro.base.ext.tryTo2Decimal
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import java.math.BigDecimal

class WalletCoinUIData(
    val skuId: String,
    val skuName: String,
    val salePrice: String,
    val listPrice: String?,
): UIBeanObject() {

    override fun getCouldIncrease(): Boolean =
        selectedCount < COIN_MAX_COUNT

    override fun getCouldDecrease(): Boolean =
        selectedCount > COIN_MIN_COUNT


    /**
     * With list price "30" and sale price "25", the result is 5, or 15 with a count of 3. Equal or
     * lower list prices, or unparsable prices, yield null.
     */
    fun givenValue(withCount: Boolean = false): BigDecimal? {
        // 原价、现价都为非空
        val listPrice = listPrice?.toBigDecimalOrNull() ?: return null
        val sale = salePrice.toBigDecimalOrNull() ?: return null
        // 原价高于现价时，赠送余额为差价 （需要乘以数量）
        val giveAmount = if (listPrice > sale) {
            listPrice - sale
        } else null

        return if (withCount) {
            giveAmount?.times(selectedCount.toBigDecimal())
        } else {
            giveAmount
        }
    }

    /**
     * An unparsable sale price gives zero rather than null, so totals still add up.
     */
    val saleAmount: BigDecimal get() {
        val sale = salePrice.toBigDecimalOrNull() ?: return BigDecimal.ZERO
        return sale.times(selectedCount.toBigDecimal())
    }

    /**
     * This is per unit, since the count is not applied, and null propagates so callers can hide
     * the text.
     */
    fun calcDisplayGivenValue(prefix: String = "赠送¥"): String? {
        return givenValue()?.toPlainString()
            ?.let {
                "$prefix${it.tryTo2Decimal()}"
            }
    }


    companion object {
        const val COIN_MIN_COUNT = 1
        const val COIN_MAX_COUNT = 99

        fun mapByEndpointResponse(
            skuList: List<WalletCoinSkuModel>,
            priceList: List<Pair<String, String>>
        ): List<WalletCoinUIData>? {
            // SKUs are skipped when their id is blank or when no price pair for that id is
            // numeric. For duplicate ids the first pair wins. An empty result becomes null rather
            // than an empty list.
            return skuList.mapNotNull { sku ->
                val id = sku.id?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                val salePrice = priceList.firstOrNull { it.first == id }
                    ?.second
                    ?.takeIf { it.toDoubleOrNull() != null }
                    ?: return@mapNotNull null

                // A non-numeric list price is stored as null, which makes givenValue return null.
                // The count starts at 1, so decrease is initially disabled.
                WalletCoinUIData(
                    skuId = sku.id.orEmpty(),
                    skuName = sku.sku_name.orEmpty(),
                    salePrice = salePrice,
                    listPrice = sku.list_price?.takeIf { it.toDoubleOrNull() != null }
                ).also { data ->
                    data.selectedCount = 1 // Default selected count
                }
            }.takeIf { it.isNotEmpty() }
        }
    }
}
