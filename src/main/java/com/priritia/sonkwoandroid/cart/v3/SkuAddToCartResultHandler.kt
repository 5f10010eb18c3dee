/*
 * Error callback for a failed add-to-cart of one SKU that reports the failure through the given
 * CartViewModelV3's live events. When the edit flag is set, it posts to onGameSkuCountModified and
 * ignores the slot flag. Otherwise it posts to onGameSkuAddedToCart only if the slot flag is set,
 * and with neither flag it does nothing. An over-count-limit error also patches the local SKU or
 * slot state and then posts a refresh signal.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.UrlInfo
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class SkuAddToCartResultHandler(
    private val isClickEditButton: Boolean,
    private val viewModel: CartViewModelV3,
    private val sku: PLPItemUIData,
    private val isFromSlot: Boolean,
) : (ResponseError, UrlInfo) -> Unit {

    override fun invoke(error: ResponseError, url: UrlInfo) {
        if (isClickEditButton) {
            viewModel.onGameSkuCountModified.postValue(UIBizState.OnBizFailed(error))
            if (error is ResponseError.AddCartOverCountLimit) {
                // Clamp the selected count to the server-reported maximum allowed in the cart
                error
                    .findSkuMaxInCartCountById(sku.skuId)
                    ?.toInt()
                    ?.let { value ->
                        sku.skuCount?.nowSelectCount = value
                    }
                // Runs even when no maximum was found for this SKU, so the remaining purchasable
                // count is then re-derived from the unchanged selection.
                sku
                    .skuCount
                    ?.also {
                        it.tryUpdateUserRemainingPurchasableCountByDef(it.nowSelectCount)
                        it.inCartCountChanged(
                            toLimitedCount = true
                        )
                    }
                viewModel.onGameDataFound.postValue(Unit)
            }
        } else {
            if (isFromSlot) {
                viewModel.onGameSkuAddedToCart.postValue(UIBizState.OnBizFailed(error))
                if (error is ResponseError.AddCartOverCountLimit) {
                    // Null slot data, a null list or no matching skuId leaves everything
                    // unchanged, though the refresh is still posted.
                    viewModel
                        .cartBizData
                        .gameRecomSlotData
                        ?.recomSkuList
                        ?.find { it.skuId == sku.skuId }
                        ?.hasAddToCart = true
                    viewModel.onGameRecomSlotDataFound.postValue(Unit)
                }
            }
        }
    }
}
