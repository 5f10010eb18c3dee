/*
 * Turns a recommend-slot response into search page banner UI data: mapFromSlotResponse pulls the
 * slot id and items, keeps only items with a non-empty picture and wraps them, and
 * slotValidDisplay then reports whether any banner survived.
 */
package com.priritia.sonkwoandroid.search.bean

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse
import com.obnotro.base.dal.endpoints.forum.response.getSearchPageBannerSlotIdAndItems
import com.obnotro.base.dal.endpoints.service.link
import com.obnotro.base.dal.endpoints.service.picture
import com.priritia.sonkwoandroid.slot.BaseRecommendSlotUIData

class SearchPageBannerSlotUIData(
    slotId: String,
    slotType: RecommendSlotEnum = RecommendSlotEnum.BANNER_SEARCH_APP,
    slotTitle: String = "",
    val itemList: List<BannerItem>
) : BaseRecommendSlotUIData(slotId, slotType, slotTitle) {

    class BannerItem(
        val slotId: String,
        val slotType: RecommendSlotEnum,
        val slotImage: String,
        val slotLink: String
    )

    /**
     * False when the response had no items or every item lacked a picture, so a slot that exists
     * can still be hidden.
     */
    override val slotValidDisplay: Boolean get() {
        return itemList.isNotEmpty()
    }

    companion object {
        fun mapFromSlotResponse(slotResponse: QueryRecommendSlotByNameResponse): SearchPageBannerSlotUIData? {
            // Returns null when the response yields no slot id and item pair.
            return slotResponse.getSearchPageBannerSlotIdAndItems()?.let { (slotId, list) ->
                val itemList = list.map {
                    val slotType = RecommendSlotEnum.BANNER_SEARCH_APP
                    // An empty picture string counts as missing, the same as null.
                    val slotImage = it.picture?.let { pic ->
                        if (pic.isNotEmpty()) pic else null
                    }
                    // A missing link becomes an empty string rather than dropping the item.
                    val slotLink = it.link ?: ""

                    return@map if (slotImage != null) {
                        BannerItem(slotId, slotType, slotImage, slotLink)
                    } else {
                        null
                    }
                }.filterNotNull()

                SearchPageBannerSlotUIData(
                    slotId = slotId,
                    itemList = itemList
                )
            }
        }
    }

}
