/*
 * Suspending LuckyBagModel extension that loads a game's detail product by passing the area and
 * its product_id, as a string, to fetchProductModel.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import com.obnotro.common.bean.DetailProductBean
import com.obnotro.common.bean.GameDetailBean

suspend fun LuckyBagModel.fetchDetailProduct(
    skuArea: String,
    info: GameDetailBean
): DetailProductBean? {
    return fetchProductModel(
        skuArea,
        info.product_id.toString()
    )
}
