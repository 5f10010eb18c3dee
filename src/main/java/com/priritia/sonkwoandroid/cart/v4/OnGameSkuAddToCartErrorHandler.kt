/*
 * Handles a failed add-to-cart for one game SKU. After an edit-button click it posts the failure
 * to onGameSkuCountModified; for a recommendation-slot SKU it posts to onGameSkuAddedToCart. On an
 * over-limit error, each branch also patches local data and posts a refresh event.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.UrlInfo
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

internal class OnGameSkuAddToCartErrorHandler(
    private val isClickEditButton: Boolean,
    private val viewModel: CartViewModelV4,
    private val sku: PLPItemUIData,
    private val isFromSlot: Boolean
) : (ResponseError, UrlInfo) -> Unit {

    override operator fun invoke(error: ResponseError, url: UrlInfo) {
        if (isClickEditButton) {
            viewModel.onGameSkuCountModified.postValue(UIBizState.OnBizFailed(error))
            if (error is ResponseError.AddCartOverCountLimit) {
                // 可购买数量不足, 刷新数据以更新状态
                error.findSkuMaxInCartCountById(sku.skuId)?.toInt()?.let {
                    sku.skuCount?.nowSelectCount = it
                }
                // Runs after the cap so the remaining-count and limit updates see the new
                // nowSelectCount.
                sku.skuCount?.apply {
                    tryUpdateUserRemainingPurchasableCountByDef(nowSelectCount)
                    inCartCountChanged(toLimitedCount = true)
                }
                viewModel.onGameDataFound.postValue(Unit)
            }
        } else if (isFromSlot) {
            viewModel.onGameSkuAddedToCart.postValue(UIBizState.OnBizFailed(error))
            if (error is ResponseError.AddCartOverCountLimit) {
                // If no slot, list or matching SKU exists, the SKU is not marked, but the refresh
                // still posts.
                viewModel.cartBizData.gameRecomSlotData?.recomSkuList?.find { it.skuId == sku.skuId }
                    ?.let { item -> item.hasAddToCart = true }
                viewModel.onGameRecomSlotDataFound.postValue(Unit)
            }
        }
    }
}
