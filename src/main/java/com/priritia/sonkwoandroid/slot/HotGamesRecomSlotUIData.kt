/*
 * Builds the UI data for a hot-games recommendation slot from its response bean. Each themed
 * item's picture and link are paired with the sku model that matches the item's first game sku.
 * mapFrom is the single entry point. The getters then work out the visible items, whether the slot
 * is valid, and the flat sku list, all from itemList.
 */
package com.priritia.sonkwoandroid.slot

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.LayoutHotGamesAppSlotBean
import com.obnotro.base.dal.endpoints.forum.response.ext.slotCornerActionLink
import com.obnotro.base.dal.endpoints.forum.response.ext.slotCornerActionType
import com.obnotro.base.dal.endpoints.forum.response.ext.slotTitle
import com.obnotro.base.dal.endpoints.service.link
import com.obnotro.base.dal.endpoints.service.picture
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class HotGamesRecomSlotUIData(
    slotId: String,
    slotType: RecommendSlotEnum = RecommendSlotEnum.HOT_GAMES_APP,
    slotTitle: String,
    val itemList: List<HotGamesSlotItemUIData>? = null,
    val cornerBtnAction: RecommendSlotCornerActionEnum,
    val cornerBtnLink: String? = null,
) : BaseRecommendSlotUIData(slotId, slotType, slotTitle) {


    companion object {

        /**
         * This cap only limits displayItemList, while itemList keeps every mapped item.
         */
        private const val MAX_DISPLAY_COUNT = 8

        fun mapFrom(src: LayoutHotGamesAppSlotBean): HotGamesRecomSlotUIData {
            return HotGamesRecomSlotUIData(
                slotId = src.slotId ?: "",
                slotTitle = src.slotTitle ?: "",
                itemList = src.theme?.customMixList?.mapNotNull { item ->
                    val image = item.picture
                    // An item without a picture is skipped, because image is non-null in the item
                    // data.
                    if (image == null) return@mapNotNull null
                    // An item whose first game sku has no matching sku model is dropped
                    val sku = item.gameSkuList?.firstOrNull()?.let { it1 ->
                        src.skus?.firstOrNull {
                            // Each sku is matched by skuId against the bean's top-level skus, and
                            // the first match wins.
                            it.skuId == it1.skuId
                        }?.let { PLPItemUIData.mapBySkuEndpointModel(it, SkuTypeOption.GAME) }
                            ?: return@mapNotNull null
                    }
                    // When gameSkuList is null or empty, sku stays null and the item is still kept
                    // with only its image and link.
                    HotGamesSlotItemUIData(image = image, link = item.link, sku = sku)
                },
                cornerBtnAction = RecommendSlotCornerActionEnum.parseType(src.slotCornerActionType)
                    ?: RecommendSlotCornerActionEnum.NONE,
                cornerBtnLink = src.slotCornerActionLink
            )
        }
    }

    /**
     * Only the first eight items count here, so if all of them have blank images the slot is
     * invalid even when later items have images, and an empty list also gives false.
     */
    override val slotValidDisplay: Boolean
        get() = displayItemList.any { it.image.isNotBlank() }

    /**
     * This covers all items, not only the displayed eight, and leaves out items without a sku.
     */
    val slotAllSkuList: List<PLPItemUIData>
        get() = this.itemList?.mapNotNull { it.sku } ?: emptyList()


    /**
     * 只显示8个
     */
    val displayItemList: List<HotGamesSlotItemUIData>
        get() = itemList?.take(MAX_DISPLAY_COUNT) ?: emptyList()
}
