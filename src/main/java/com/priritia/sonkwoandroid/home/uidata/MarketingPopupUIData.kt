/*
 * Holds the mapped marketing popups and picks the next one to show, leaving out the ids already
 * shown elsewhere.
 */
package com.priritia.sonkwoandroid.home.uidata

import com.obnotro.base.dal.endpoints.forum.sub.active.HomeMarketingPopupAppVO

data class MarketingPopupUIData(
    private val popupList: List<MarketingPopupItem>
) {

    /**
     * 如果存在会员营销 ui 类型的 popup 优先返回为 弹窗项
     * 否则查找自定义用户类型中的 优先级最高的项，权重相同则按照开始时间靠前排序
     *
     * @param shownIds 剔除外部已经展示过的 id
     */
    fun findPopupToShow(shownIds: List<String>): MarketingPopupItem? {
        // The filter is skipped when nothing has been shown yet.
        val restItems = if (shownIds.isEmpty()) popupList else popupList.filterNot {
            it.popupId in shownIds
        }
        if (restItems.isEmpty()) {
            return null
        }
        // A member popup wins over every custom-user popup regardless of weight; with several, the
        // first in list order is taken.
        restItems.find { it.isMemberPopup }?.let {
            return it
        }

        // 优先级排序
        return restItems
            .filter { it.isCustomUserPopup }
            .takeIf { it.isNotEmpty() }
            ?.run {
                // Sorts by highest weight first, then by earlier start time on ties: weights 5 at
                // 200 ms, 5 at 100 ms and 3 give the weight-5 item starting at 100. An item that
                // is neither a member nor a custom-user popup is never chosen, and null is
                // returned when no custom-user item remains.
                sortedWith(
                    comparator = compareByDescending<MarketingPopupItem> {
                        it.weight
                    }.thenBy {
                        it.startTimeInMs
                    }
                ).first()
            }
    }

    companion object {
        /**
         * Invalid records are dropped, so popupList may be shorter than srcList.
         */
        fun mapFromModel(srcList: List<HomeMarketingPopupAppVO>): MarketingPopupUIData {
            return MarketingPopupUIData(
                popupList = srcList.mapNotNull {
                    MarketingPopupItem.mapFromModel(it)
                }
            )
        }
    }
}
