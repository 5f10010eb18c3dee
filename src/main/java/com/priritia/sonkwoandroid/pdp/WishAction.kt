/*
 * Adds a single SKU to the wish list or removes it, depending on addToWish, and returns the
 * repository response unchanged.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.response.JavaApiResponse

/**
 * @Description 添加或者撤回商品的WishList
 */
class WishAction(
    private val addToWish: Boolean,
    private val viewModel: ProductDetailViewModel,
    private val currentSkuId: String
) {
    suspend operator fun invoke(): JavaApiResponse<Any> {
        return if (addToWish) {
            viewModel.repository.addSkuToWish(currentSkuId)
        } else {
            // The removal call takes a list, so the single ID is wrapped.
            viewModel.repository.removeSkuFromWish(listOf(currentSkuId))
        }
    }

}
