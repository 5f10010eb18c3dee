/*
 * Holds the UI data for a game-theme slot with an optional big image and SKU, a grid of game SKUs
 * and a corner button. mapFrom builds it from a layout bean, and the derived properties decide
 * what can be shown. updateFrom replaces only the grid list, so the other fields keep their first
 * parsed values.
 */
package com.priritia.sonkwoandroid.slot

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.LayoutGameThemeRandomAppSlotBean
import com.obnotro.base.dal.endpoints.forum.response.ext.getSlotBigImageLink
import com.obnotro.base.dal.endpoints.forum.response.ext.getSlotBigImageSku
import com.obnotro.base.dal.endpoints.forum.response.ext.getSlotBigImageUrl
import com.obnotro.base.dal.endpoints.forum.response.ext.slotCornerActionLink
import com.obnotro.base.dal.endpoints.forum.response.ext.slotCornerActionType
import com.obnotro.base.dal.endpoints.forum.response.ext.getSlotGridSkuList
import com.obnotro.base.dal.endpoints.forum.response.ext.slotTitle
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class GameThemeRandomSlotUIData(
    slotId: String,
    slotType: RecommendSlotEnum = RecommendSlotEnum.GAME_THEME_RANDOM_APP,
    slotTitle: String,
    val bigImgUrl: String? = null,
    val bigImgLink: String? = null,
    val bigImgSku: PLPItemUIData? = null,
    var skuList: List<PLPItemUIData>? = null,

    val cornerBtnAction: RecommendSlotCornerActionEnum,
    val cornerBtnLink: String? = null,
): BaseRecommendSlotUIData(slotId, slotType, slotTitle) {

    companion object {
        /**
         * Unlike the focus-SKU parser, this never returns null; slotValidDisplay decides later
         * whether the slot can be shown.
         */
        fun mapFrom(
            src: LayoutGameThemeRandomAppSlotBean
        ): GameThemeRandomSlotUIData {
            val id = src.slotId ?: ""
            val title = src.slotTitle ?: ""
            val bigImg = src.getSlotBigImageUrl()
            val bigImgLink = src.getSlotBigImageLink()

            // Null when the bean has no big-image SKU or it cannot be mapped as a game item.
            val bigImgSku = src.getSlotBigImageSku()?.let { sku ->
                PLPItemUIData.mapBySkuEndpointModel(sku, SkuTypeOption.GAME)
            }

            // SKUs that fail to map are dropped, and a list left empty becomes null so later
            // checks only need a null test.
            val gameList = src.getSlotGridSkuList()?.let {list ->
                list.mapNotNull { sku ->
                    PLPItemUIData.mapBySkuEndpointModel(sku, SkuTypeOption.GAME)
                }.let {
                    it.takeIf { it.isNotEmpty() }
                }
            }


            // An unknown or missing corner action type falls back to NONE, which hides both corner
            // buttons.
            val rECA = RecommendSlotCornerActionEnum.parseType(src.slotCornerActionType)
                ?: RecommendSlotCornerActionEnum.NONE

            val rCornerLink = src.slotCornerActionLink

            return GameThemeRandomSlotUIData(
                slotId = id,
                slotTitle = title,

                bigImgUrl = bigImg,
                bigImgLink = bigImgLink,

                bigImgSku = bigImgSku,

                skuList = gameList,

                cornerBtnAction = rECA,
                cornerBtnLink = rCornerLink
            )
        }
    }

	/**
	 * The slot can be shown with a non-blank big image URL, or with at least two grid SKUs after
	 * trimming.
	 */
	override val slotValidDisplay: Boolean
		get() = this.hasValidBigImg || displayGridSkuList != null

	val hasValidBigImg: Boolean
		get() = !bigImgUrl.isNullOrBlank()

    val couldShowSeeMoreBtn: Boolean
        get() = when(cornerBtnAction) {
            // See-more needs a non-blank link, while exchange is shown without any link.
            RecommendSlotCornerActionEnum.SEE_MORE -> !this.cornerBtnLink.isNullOrBlank()
            else -> false
        }

    val couldShowExchangeBtn: Boolean
        get() = when(cornerBtnAction) {
            RecommendSlotCornerActionEnum.EXCHANGE -> true
            else -> false
        }

    /**
     * An odd count drops its last item, so the grid stays even: 5 becomes 4 and 3 becomes 2. A
     * single item trims to nothing and yields null, because the result must hold more than one
     * item.
     */
    val displayGridSkuList: List<PLPItemUIData>?
        get() = skuList?.let {
            if (it.isNotEmpty() && it.size % 2 != 0) {
                it.take(it.size - 1)
            } else{
                it
            }
        }?.takeIf {
            it.size > 1
        }

    /**
     * Only the grid list is copied, which is why skuList is the one var property.
     */
    fun updateFrom(src: GameThemeRandomSlotUIData) {
        skuList = src.skuList
    }

    /**
     * Built fresh on each read, with the big-image SKU first and then the untrimmed grid list.
     */
    val slotAllSkuList: List<PLPItemUIData>
        get() = mutableListOf<PLPItemUIData>().apply {
            bigImgSku?.also { add(it) }

            skuList?.also { addAll(it) }
        }
}
