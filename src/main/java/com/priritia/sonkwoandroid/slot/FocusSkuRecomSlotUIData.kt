/*
 * Holds the UI data for a recommendation slot that shows one focused SKU under a title and an
 * image. The companion parser builds it from a layout bean and turns a missing id, title or image
 * into an empty string.
 */
package com.priritia.sonkwoandroid.slot

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.LayoutFocusSkuSlotBean
import com.obnotro.base.dal.endpoints.forum.response.getInTimeValidSku
import com.obnotro.base.dal.endpoints.forum.response.slotImage
import com.obnotro.base.dal.endpoints.forum.response.slotTitle
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class FocusSkuRecomSlotUIData(
    slotId: String,
    slotType: RecommendSlotEnum = RecommendSlotEnum.FOCUS_SKU,
    slotTitle: String,
    val slotImage: String,
    val skuData: PLPItemUIData
): BaseRecommendSlotUIData(slotId, slotType, slotTitle) {
    /**
     * Read through skuData each time, so it always matches the wrapped item.
     */
    val skuId: String
        get() = skuData.skuId

    companion object {
        /**
         * Returns null when the bean has no in-time valid SKU or the SKU cannot be mapped as a
         * game item, so callers must drop the slot rather than show it without a product.
         */
        fun parseBySteamBindSlotData(data: LayoutFocusSkuSlotBean): FocusSkuRecomSlotUIData? {
            val id = data.slotId ?: ""
            val title = data.slotTitle ?: ""
            val slotImg = data.slotImage ?: ""
            val sku = data.getInTimeValidSku() ?: return null

            val skuItem = PLPItemUIData.mapBySkuEndpointModel(sku, SkuTypeOption.GAME)
                ?: return null

            return FocusSkuRecomSlotUIData(
                slotId = id,
                slotTitle = title,
                slotImage = slotImg,
                skuData = skuItem
            )
        }
    }
}
