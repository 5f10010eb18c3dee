/*
 * Maps a recommend-slot response into the community hall entry grid and splits its items into two
 * rows of at most MAX_ITEM_PER_LINE each. The slot counts as displayable only with at least
 * MIN_VALID_ITEM_SIZE items. lineOneNaviItemList yields the first row, and lineTwoNaviItemList
 * yields the second, padded with placeholders to a full row. Items past the tenth appear in
 * neither row.
 */
package com.priritia.sonkwoandroid.slot

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse
import com.obnotro.base.dal.endpoints.forum.response.getCommunityHallNaviSlotIdAndItems
import com.obnotro.base.dal.endpoints.service.link
import com.obnotro.base.dal.endpoints.service.picture
import com.obnotro.base.dal.endpoints.service.text

/**
 * @desc 社区大厅-入口推荐位数据
 **/
class CommunityHallNaviSlotUIData(
    slotId: String = "",
    slotType: RecommendSlotEnum = RecommendSlotEnum.COMMUNITY_NAVI_APP,
    slotTitle: String = "",
    val itemList: List<NaviItem>
) : BaseRecommendSlotUIData(slotId, slotType, slotTitle) {

    override val slotValidDisplay: Boolean
        get() {
            return itemList.size >= MIN_VALID_ITEM_SIZE
        }

    //第一行，最多5个item
    val lineOneNaviItemList: List<NaviItem>?
        get() {
            return if (slotValidDisplay.not()) {
                null
            } else {
                // With 3 to 5 items the whole list is the first row. With more, only the first 5
                // are taken, so 8 items give items 1 to 5 here.
                itemList.takeIf { itemList.size in MIN_VALID_ITEM_SIZE..MAX_ITEM_PER_LINE }
                    ?: itemList.take(MAX_ITEM_PER_LINE)
            }
        }

    //第二行，最多5个item，不足时补占位
    val lineTwoNaviItemList: List<NaviItem>?
        get() {
            // There is no second row unless there are more than 5 items, which also means the slot
            // is displayable.
            return if (itemList.size <= MAX_ITEM_PER_LINE) {
                null
            } else {
                var cutList = itemList.subList(MAX_ITEM_PER_LINE, itemList.size)
                    .take(MAX_ITEM_PER_LINE)
                // A short second row is padded to 5. For example, 8 items give items 6 to 8 plus 2
                // placeholders, while 12 items give items 6 to 10 and leave out items 11 and 12.
                if (cutList.size < MAX_ITEM_PER_LINE) {
                    cutList = cutList.toMutableList().apply {
                        repeat(MAX_ITEM_PER_LINE - cutList.size) {
                            add(
                                NaviItem.createAsPlaceHolder()
                            )
                        }
                    }
                }
                cutList
            }
        }

    class NaviItem(
        val slotId: String,
        val slotKind: RecommendSlotEnum,
        val title: String,
        val imageUrl: String,
        val linkUrl: String,
        val isPlaceHolder: Boolean = false
    ) {
        companion object {
            fun createAsPlaceHolder(): NaviItem {
                return NaviItem("", RecommendSlotEnum.COMMUNITY_NAVI_APP, "", "", "", true)
            }
        }
    }

    companion object {
        fun mapFromSlotResponse(
            slotResponse: QueryRecommendSlotByNameResponse
        ): CommunityHallNaviSlotUIData? {
            val (slotId, naviItemList) = slotResponse.getCommunityHallNaviSlotIdAndItems(
            ) ?: return null
            // Every item from the response is kept, with missing text, picture or link replaced by
            // empty strings. Entries with empty text therefore still count toward the minimum of
            // 3.
            return CommunityHallNaviSlotUIData(
                slotId = slotId,
                itemList = naviItemList.map {
                    NaviItem(
                        slotId, RecommendSlotEnum.COMMUNITY_NAVI_APP,
                        it.text ?: "", it.picture ?: "", it.link ?: ""
                    )
                }
            )
        }

        const val MIN_VALID_ITEM_SIZE = 3
        const val MAX_ITEM_PER_LINE = 5
    }
}
