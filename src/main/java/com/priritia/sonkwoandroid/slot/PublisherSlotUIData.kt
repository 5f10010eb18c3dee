/*
 * Turns a publisher-app slot response into display data for one recommendation slot. Missing
 * theme, list, text, picture or id values become empty values instead of nulls. Items are filtered
 * and capped only when read, and the slot counts as displayable only if at least one item remains.
 */
package com.priritia.sonkwoandroid.slot

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.LayoutPublishersAppSlotBean
import com.obnotro.base.dal.endpoints.forum.response.ext.slotCornerActionLink
import com.obnotro.base.dal.endpoints.forum.response.ext.slotCornerActionType
import com.obnotro.base.dal.endpoints.forum.response.ext.slotTitle
import com.obnotro.base.dal.endpoints.service.link
import com.obnotro.base.dal.endpoints.service.picture
import com.obnotro.base.dal.endpoints.service.text

class PublisherSlotUIData(
    slotId: String,
    slotType: RecommendSlotEnum = RecommendSlotEnum.PUBLISHERS_APP,
    slotTitle: String,
    val itemList: List<PublisherSlotItemUIData>,
    val cornerBtnAction: RecommendSlotCornerActionEnum,
    val cornerBtnLink: String? = null
) : BaseRecommendSlotUIData(slotId, slotType, slotTitle) {
    companion object {
        private const val MAX_DISPLAY_COUNT = 8
        fun mapFrom(src: LayoutPublishersAppSlotBean): PublisherSlotUIData {
            // Each null step in theme?.customMixList gives an empty list, not null, so itemList is
            // always non-null.
            val itemList = src.theme?.customMixList?.map {
                PublisherSlotItemUIData(
                    cover = it.picture.orEmpty(),
                    title = it.text.orEmpty(),
                    link = it.link
                )
            }.orEmpty()
            // An action type that parseType cannot match (returns null) falls back to NONE, so the
            // corner button stays hidden.
            return PublisherSlotUIData(
                slotId = src.slotId.orEmpty(),
                slotTitle = src.slotTitle.orEmpty(),
                itemList = itemList,
                cornerBtnAction = RecommendSlotCornerActionEnum.parseType(src.slotCornerActionType)
                    ?: RecommendSlotCornerActionEnum.NONE,
                cornerBtnLink = src.slotCornerActionLink
            )
        }
    }

    /**
     * Recomputed on every read: invalid items are dropped before the cap. Example: 10 items with 3
     * invalid leaves 7, all shown; 12 valid items show the first 8.
     */
    val displayItemList: List<PublisherSlotItemUIData>
        get() = itemList.filter { it.validDisplay }.take(MAX_DISPLAY_COUNT)

    override val slotValidDisplay: Boolean
        get() = displayItemList.isNotEmpty()
}
