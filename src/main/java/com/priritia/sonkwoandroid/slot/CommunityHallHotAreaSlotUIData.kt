/*
 * Turns a recommend-slot response into the community hall hot-area data and splits its hot items
 * into fixed-size pages for display. mapFromSlotResponse builds the object and keeps only items
 * whose text is not blank. asPagingList then chunks allHotItemList by PAGE_ITEM_COUNT and pads the
 * last page with placeholder items, so every page has exactly that many entries. slotValidDisplay
 * reports whether any item survived parsing.
 */
package com.priritia.sonkwoandroid.slot

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse
import com.obnotro.base.dal.endpoints.forum.response.getCommunityHallHotSlotData
import com.obnotro.base.dal.endpoints.service.link
import com.obnotro.base.dal.endpoints.service.picture
import com.obnotro.base.dal.endpoints.service.text

/**
 * @desc 社区大厅-热点推荐位数据
 **/
class CommunityHallHotAreaSlotUIData(
    slotId: String = "",
    slotType: RecommendSlotEnum = RecommendSlotEnum.COMMUNITY_HOT,
    slotTitle: String = "",
    val cornerBtn: String?,
    val cornerBtnLink: String?,
    val allHotItemList: List<HotItem>
) : BaseRecommendSlotUIData(slotId, slotType, slotTitle) {

    override val slotValidDisplay: Boolean
        get() {
            // The slot is shown only when at least one item had usable text. A response whose
            // items all lack text therefore gives an object that is not displayable.
            return allHotItemList.isNotEmpty()
        }

    //生成分页显示热点
    val asPagingList: List<HotAreaPage>
        get() {
            val pagingSize = PAGE_ITEM_COUNT
            return allHotItemList.chunked(pagingSize).map {
                // Only the last chunk can be short. With 7 items and a page size of 3, the chunks
                // hold 3, 3 and 1 items, so the last one gets 2 placeholders and all three pages
                // hold 3 items. An empty list gives no pages.
                val finalList = if (it.size < pagingSize) {
                    it.toMutableList().also { newList ->
                        repeat(pagingSize - it.size) {
                            newList.add(HotItem.createAsPlaceHolder())
                        }
                    }
                } else {
                    it
                }
                HotAreaPage(finalList)
            }
        }

    class HotAreaPage(val hotItemList: List<HotItem>)

    class HotItem(
        val slotId: String,
        val slotKind: RecommendSlotEnum,
        val title: String,
        val iconUrl: String?,
        val linkUrl: String,
        val isPlaceHolder: Boolean = false
    ) {
        companion object {
            /**
             * Placeholders have empty strings, no icon and isPlaceHolder set to true, so the view
             * can tell padding apart from real items.
             */
            fun createAsPlaceHolder(): HotItem {
                return HotItem(
                    "",
                    RecommendSlotEnum.COMMUNITY_HOT,
                    "",
                    null,
                    "",
                    true
                )
            }
        }
    }

    companion object {
        fun mapFromSlotResponse(
            slotResponse: QueryRecommendSlotByNameResponse
        ): CommunityHallHotAreaSlotUIData? {
            // Returns null when the response carries no hot-slot data.
            val (slotInfo, firstHotList) = slotResponse.getCommunityHallHotSlotData()
                ?: return null
            val (slotId, slotTitle, slotCornerBtnInfo) = slotInfo
            // A missing title becomes an empty string. The corner button text and link also fall
            // back to empty strings when the button info is absent.
            return CommunityHallHotAreaSlotUIData(
                slotId = slotId,
                slotTitle = slotTitle ?: "",
                cornerBtn = slotCornerBtnInfo?.first ?: "",
                cornerBtnLink = slotCornerBtnInfo?.second ?: "",
                allHotItemList = firstHotList.mapNotNull { mixBean ->
                    //单个item title数据缺失无法被展示，跳过解析
                    val text = mixBean.text
                    if (text.isNullOrBlank()) {
                        null
                    } else {
                        // Every kept item takes the slot's id and the COMMUNITY_HOT kind. Its
                        // picture may stay null, while a missing link becomes an empty string.
                        HotItem(
                            slotId,
                            RecommendSlotEnum.COMMUNITY_HOT,
                            text,
                            mixBean.picture,
                            mixBean.link ?: ""
                        )
                    }
                }
            )
        }

        const val PAGE_ITEM_COUNT = 3
    }
}
