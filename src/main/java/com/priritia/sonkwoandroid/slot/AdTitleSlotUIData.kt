/*
 * Holds the data for an ad image slot: an image URL, a click link and an optional SKU bound under
 * the image. mapFrom builds it from a LayoutAdTitleAppSlotBean, and the slot counts as displayable
 * only when it has a non-blank image URL.
 */
package com.priritia.sonkwoandroid.slot

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.LayoutAdTitleAppSlotBean
import com.obnotro.base.dal.endpoints.forum.response.ext.getSlotBigImageLink
import com.obnotro.base.dal.endpoints.forum.response.ext.getSlotBigImageSku
import com.obnotro.base.dal.endpoints.forum.response.ext.getSlotImage
import com.obnotro.base.dal.endpoints.forum.response.ext.slotTitle
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * 广告图片插槽, 在图片下绑定一个sku
 */
class AdTitleSlotUIData(
    slotId: String,
    slotType: RecommendSlotEnum = RecommendSlotEnum.AD_TITLE_APP_RANDOM,
    slotTitle: String,
    val link: String? = null,
    val imageUrl: String? = null,
    val sku: PLPItemUIData? = null
) : BaseRecommendSlotUIData(slotId, slotType, slotTitle) {

    /**
     * 关联绑定的sku id
     */
    val skuId: String?
        get() = sku?.skuId

    /**
     * 是否有关联绑定的sku
     */
    val hasLinkedSku: Boolean
        get() = !skuId.isNullOrBlank()

    /**
     * Only the image URL decides display, so a slot with no link or SKU is still shown.
     */
    override val slotValidDisplay: Boolean
        get() = !imageUrl.isNullOrBlank()

    companion object {
        fun mapFrom(src: LayoutAdTitleAppSlotBean): AdTitleSlotUIData? {
            // Only the AD_TITLE and AD_TITLE_APP_RANDOM kinds are accepted. A kind that does not
            // parse, or any other kind, makes mapFrom return null instead of building a slot.
            val type = RecommendSlotEnum.parseKind(src.kind)
                ?.takeIf { it === RecommendSlotEnum.AD_TITLE || it === RecommendSlotEnum.AD_TITLE_APP_RANDOM }
                ?: return null

            // A missing slot id or title becomes an empty string, so hasSlotTitle is false when
            // the title is absent.
            return AdTitleSlotUIData(
                slotId = src.slotId ?: "",
                link = src.getSlotBigImageLink(),
                imageUrl = src.getSlotImage(),
                slotTitle = src.slotTitle ?: "",
                sku = src.getSlotBigImageSku()?.let {
                    // The bound SKU is always mapped with SkuTypeOption.GAME.
                    PLPItemUIData.mapBySkuEndpointModel(it, SkuTypeOption.GAME)
                },
                slotType = type
            )
        }
    }
}
