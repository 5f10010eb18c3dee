/*
 * Builds the community hall banner carousel data from a recommend slot response and formats each
 * banner's active period as text. mapFromSlotResponse takes the slot id and raw items, drops items
 * without a picture, and wraps the rest as BannerItem objects, each with a parsed active period.
 * The slot is displayable only if at least one item is left. Each BannerItem works out its period
 * text when first read and keeps it once that text is non-null.
 */
package com.priritia.sonkwoandroid.slot

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse
import com.obnotro.base.dal.endpoints.forum.response.getCommunityHallBannerSlotIdAndItems
import com.obnotro.base.dal.endpoints.service.link
import com.obnotro.base.dal.endpoints.service.picture
import com.obnotro.base.dal.endpoints.service.text
import com.obnotro.common.utils.DateUtil
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.PeriodUIData

class CommunityHallBannerSlotUIData(
    slotId: String = "",
    slotType: RecommendSlotEnum = RecommendSlotEnum.COMMUNITY_BANNER_V1,
    slotTitle: String = "",
    val itemList: List<BannerItem>
) : BaseRecommendSlotUIData(slotId, slotType, slotTitle) {
    companion object {
        fun mapFromSlotResponse(slotResponse: QueryRecommendSlotByNameResponse): CommunityHallBannerSlotUIData? {
            // If the response gives no slot id and item pair, the whole slot maps to null.
            val (slotId, itemList) = slotResponse.getCommunityHallBannerSlotIdAndItems()
                ?: return null

            return CommunityHallBannerSlotUIData(
                slotId = slotId,
                itemList = itemList.mapNotNull item@{ item ->
                    val slotKind = RecommendSlotEnum.COMMUNITY_BANNER_V1
                    val title = item.text
                    // An item with a null or empty picture is dropped. A picture made only of
                    // spaces still passes.
                    val imgUrl = item.picture
                        ?.takeIf { it.isNotEmpty() }
                        ?: return@item null
                    // A missing link becomes an empty string, so linkUrl is never null.
                    val linkUrl = item.link.orEmpty()
                    // A null period does not drop the item; it only leaves displayActiveTimeStr
                    // null.
                    val activeTimePeriod = PeriodUIData.mapFromRecommendSlotActiveTime(item.activeTime)

                    BannerItem(
                        slotId = slotId,
                        slotKind = slotKind,
                        title = title,
                        imageUrl = imgUrl,
                        linkUrl = linkUrl,
                        activeTimePeriodData = activeTimePeriod
                    )
                }
            )
        }
    }

    /**
     * mapFromSlotResponse can return a slot whose items were all filtered out. This check is what
     * hides such a slot.
     */
    override val slotValidDisplay: Boolean
        get() = itemList.isNotEmpty()

    /**
     * 轮播item
     */
    class BannerItem(
        /**
         * 插槽id
         */
        val slotId: String,
        /**
         * kind
         */
        val slotKind: RecommendSlotEnum,
        /**
         * 标题
         */
        val title: String?,
        /**
         * 图片link
         */
        val imageUrl: String,
        /**
         * 内链地址
         */
        val linkUrl: String,
        /**
         * 插槽活动时间
         */
        val activeTimePeriodData: PeriodUIData?
    ) {

        /**
         * 需要显示的标题
         */
        val displayTitle: String?
            get() {
                // A blank title is treated like a missing one and gives null.
                if (title.isNullOrBlank()) return null
                return title
            }

        // Cache for displayActiveTimeStr. It stays null while the computed text is null, so the
        // text is worked out again on each read until it yields a value.
        private var _activeTimeStr: String? = null

        /**
         * 格式化成string的活动时间
         */
        val displayActiveTimeStr: String?
            get() = _activeTimeStr ?: activeTimePeriodData?.run {
                // The checks run in order: a long-term period wins over an ended one, and dates
                // are formatted only when neither applies.
                val readable = when {
                    isLongTermed() -> "长期活动"
                    onPostPeriod -> "活动结束"
                    else -> {
                        run startTime@{
                            // Without a valid start time, or without a valid end time below, the
                            // text is null.
                            val startTime = startTimeInMs.takeIf { hasValidStartTime }
                                ?: return@startTime null

                            DateUtil.tryTimestampToYMD(startTime)
                                ?.takeIf { it.size == 3 }
                                ?.let {
                                    // The date must split into exactly three parts, and parts 1
                                    // and 2 are joined with a dot. For example, parts "x", "3",
                                    // "5" give 3.5.
                                    val sMonth = it[1]
                                    val sDay = it[2]
                                    val sRatio = "${sMonth}.${sDay}"

                                    val endTime = endTimeInMs.takeIf { hasValidEndTime }
                                        ?:return@startTime null
                                    DateUtil.tryTimestampToYMD(endTime)
                                        ?.takeIf { it.size == 3 }
                                        ?.let {
                                            val eMonth = it[1]
                                            val eDay = it[2]
                                            val eRatio = "${eMonth}.${eDay}"

                                            // With both dates present, only the not-started and
                                            // in-progress statuses give text, such as
                                            // "活动进行中：3.5-3.12". Any other status gives null.
                                            when(periodStatus) {
                                                PeriodStatusEnum.ON_PRE_PERIOD -> "活动未开始：$sRatio-$eRatio"
                                                PeriodStatusEnum.IN_PROGRESS -> "活动进行中：$sRatio-$eRatio"
                                                else -> null
                                            }
                                        }
                                }
                        }
                    }
                }
                // 只缓存有效结果
                readable?.also { _activeTimeStr = it }
            }
    }
}
