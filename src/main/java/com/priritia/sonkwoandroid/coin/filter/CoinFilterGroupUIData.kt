/*
 * Holds one group of coin filter items for the coin details filter UI, with its id, title and
 * multi-select flag defaulting from its CoinFilterType. The companion builds the page's two
 * time-range groups, which share one mutex id. The group's selection is derived from its items.
 * customTimeRange reads the custom start and end item values as Long. optItemValueIfNeeded
 * rewrites those values in place, so it must run first when ordered, day-bounded times are needed.
 */
package com.priritia.sonkwoandroid.coin.filter

import com.obnotro.common.utils.DateUtil
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

/**
 * mutexGroupId is null unless given. filterItems is a var, so the list can be replaced, and it
 * takes part in equals and copy.
 */
data class CoinFilterGroupUIData(
    val filterType: CoinFilterType,
    val groupId: String = filterType.id,
    val groupTitle: String = filterType.title,
    val supportMultipleSelection: Boolean = filterType.multipleSelection,
    val mutexGroupId: String? = null,
    var filterItems: List<CoinFilterItemUIData>
): UIBeanObject() {

    companion object {
        const val MUTEX_ID_TIME_RANGE = "mutex_id_time_range"

        /**
         * 构建金币详情页筛选列表
         */
        fun buildCoinDetailsPageFilters(): List<CoinFilterGroupUIData> {
            // Groups are returned in a fixed order: the fixed range first, then the custom range.
            val groups = mutableListOf<CoinFilterGroupUIData>()
            groups.add(CoinFilterGroupUIData(
                filterType = CoinFilterType.FIXED_TIME_RANGE,
                filterItems = CoinFilterItemUIData.buildFixedTimeRangeFilterItems(CoinFilterType.FIXED_TIME_RANGE),
                mutexGroupId = MUTEX_ID_TIME_RANGE
            ))
            groups.add(CoinFilterGroupUIData(
                filterType = CoinFilterType.CUSTOM_TIME_RANGE,
                filterItems = CoinFilterItemUIData.buildCustomTimeRangeFilterItems(CoinFilterType.CUSTOM_TIME_RANGE),
                mutexGroupId = MUTEX_ID_TIME_RANGE
            ))
            return groups
        }
    }

    /**
     * True when at least one item is selected. The setter ignores assignments, so selection
     * changes only through the items.
     */
    override var isSelected: Boolean get() {
        return selectedFilterItems.isNotEmpty()
    }

    set(value) {

    }

    val selectedFilterItems: List<CoinFilterItemUIData> get() {
        // Recomputed on each access as a new list in item order.
        return filterItems.filter { it.isSelected }
    }

    val customTimeRangeStartItem: CoinFilterItemUIData? get() {
        // Matched by item id. The result is null when the group holds no start item.
        return filterItems.firstOrNull { it.itemId == CoinCustomTimeRangeFilterItemType.DATE_START.id }
    }

    val customTimeRangeEndItem: CoinFilterItemUIData? get() {
        return filterItems.firstOrNull { it.itemId == CoinCustomTimeRangeFilterItemType.DATE_END.id }
    }

    /**
     * 自定义时间范围的最终值
     */
    val customTimeRange: Pair<Long, Long>? get() {
        // Gives a pair only when both items exist and both values parse as Long. For example,
        // start "200" and end "100" give (200, 100), because no ordering is applied here.
        return customTimeRangeStartItem?.itemValue?.toLongOrNull()?.let { startTime ->
            customTimeRangeEndItem?.itemValue?.toLongOrNull()?.let { endTime ->
                Pair(startTime, endTime)
            }
        }
    }

    /**
     * Only each item's state is reset. The filterItems list itself is not changed.
     */
    fun resetItemSelection() {
        filterItems.forEach {
            it.resetSelection()
        }
    }

    fun optItemValueIfNeeded() {
        // Only CUSTOM_TIME_RANGE groups are rewritten. Any other type does nothing.
        when (filterType) {
            CoinFilterType.CUSTOM_TIME_RANGE -> {
                this.customTimeRangeStartItem?.let { startItem ->
                    startItem.itemValue?.let { startTimeStr ->
                        startTimeStr.toLongOrNull()?.let { startTime ->
                            var mStartTime = startTime
                            // If either item is missing or either value doesn't parse, neither
                            // value is changed.
                            this.customTimeRangeEndItem?.let { endItem ->
                                endItem.itemValue?.let { endTimeStr ->
                                    endTimeStr.toLongOrNull()?.let { endTime ->
                                        var mEndTime = endTime
                                        // 日期换位
                                        if (startTime > endTime) {
                                            // For example, start 500 and end 100 become start 100
                                            // and end 500. The test compares the parsed values
                                            // before the swap.
                                            val tempTime = mStartTime
                                            mStartTime = mEndTime
                                            mEndTime = tempTime
                                        }
                                        // 日期时间边界化
                                        val newStartTime = DateUtil.moveToSideOfDayByGivenTime(mStartTime, isStart = true, asGMT = false).timeInMillis
                                        val newEndTime = DateUtil.moveToSideOfDayByGivenTime(mEndTime, isStart = false, asGMT = false).timeInMillis
                                        // 更新选中时间值
                                        startItem.itemValue = newStartTime.toString()
                                        // Both values are stored back as decimal strings, so
                                        // customTimeRange parses the adjusted times.
                                        endItem.itemValue = newEndTime.toString()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

}
