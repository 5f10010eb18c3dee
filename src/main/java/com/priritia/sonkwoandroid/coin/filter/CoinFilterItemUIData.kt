/*
 * Holds one selectable filter option, identified by groupId plus itemId, whose selection works in
 * one of two ways depending on its CoinFilterType. For CUSTOM_TIME_RANGE items the selection state
 * is the stored itemValue itself, a timestamp string, while other groups use the flag inherited
 * from UIBeanObject. Fixed-range items turn their itemId into a millisecond window through
 * CoinFixedTimeRangeFilterItemType, and custom items format their timestamp as a hyphen-joined
 * year-month-day string. The companion builds the three fixed options and the two empty custom
 * options that make up each group.
 */
package com.priritia.sonkwoandroid.coin.filter

import com.obnotro.common.utils.DateUtil
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

/**
 * itemValue defaults to itemId and groupId to the group type's id, so callers usually pass only
 * title, itemId and groupType.
 */
data class CoinFilterItemUIData(
    val title: String,
    val itemId: String,
    var itemValue: String? = itemId,
    val groupType: CoinFilterType,
    val groupId: String = groupType.id,
) : UIBeanObject() {
    /**
     * For CUSTOM_TIME_RANGE the flag is derived rather than stored: it reads true whenever
     * itemValue is non-blank, setting false clears itemValue, and setting true changes nothing, so
     * such an item becomes selected only by assigning a value, e.g. itemValue "1700000000000"
     * reads as selected.
     */
    override var isSelected: Boolean
        get() = when (groupType) {
            CoinFilterType.CUSTOM_TIME_RANGE -> {
                !itemValue.isNullOrBlank()
            }

            else -> {
                super.isSelected
            }
        }
        set(value) {
            when (groupType) {
                CoinFilterType.CUSTOM_TIME_RANGE -> {
                    if (!value) itemValue = null
                }

                else -> super.isSelected = value
            }
        }

    /**
     * Identity check that ignores title, value and selection, matching only on group and item ids.
     */
    fun checkItemEqually(another: CoinFilterItemUIData): Boolean {
        return this.groupId == another.groupId && this.itemId == another.itemId
    }

    /**
     * Branches on this item's groupType only; for custom ranges it compares stored values, so two
     * items with different non-blank timestamps count as different even though both read as
     * selected.
     */
    fun checkStatusEqually(another: CoinFilterItemUIData): Boolean {
        return when (groupType) {
            CoinFilterType.CUSTOM_TIME_RANGE -> {
                this.itemValue == another.itemValue
            }

            else -> {
                this.isSelected == another.isSelected
            }
        }
    }

    fun isFixedTimeRangeFilterItem(): Boolean {
        return groupType == CoinFilterType.FIXED_TIME_RANGE
    }

    /**
     * Null for items outside FIXED_TIME_RANGE or whose itemId matches no fixed entry; otherwise a
     * new start and end pair is computed on every read.
     */
    val fixedTimeRange: Pair<Long, Long>? get() {
        if (!isFixedTimeRangeFilterItem()) return null

        val fixedTimeRangeFilterItemType = CoinFixedTimeRangeFilterItemType.parseById(this.itemId)

        return fixedTimeRangeFilterItemType?.asTimeRange()
    }

    fun isCustomTimeRangeFilterItem(): Boolean {
        return groupType == CoinFilterType.CUSTOM_TIME_RANGE
    }

    /**
     * Yields null unless this is a selected custom item whose value parses as a Long and converts
     * to exactly three parts, which are joined with hyphens, so parts a, b, c give "a-b-c".
     */
    val startTimeAsYMD: String? get() {
        return takeIf { isCustomTimeRangeFilterItem() && isSelected }
            ?.itemValue?.run {
                // return@run null leaves only the run block, so a non-numeric value makes the
                // chain null instead of returning from the getter.
                DateUtil.tryTimestampToYMD(this.toLongOrNull() ?: return@run null)
            }
            ?.takeIf { it.size == 3 }?.run {
                "${this[0]}-${this[1]}-${this[2]}"
            }
    }

    /**
     * Uses the same steps as startTimeAsYMD on this item's own itemValue.
     */
    val endTimeAsYMD: String? get() {
        return takeIf { isCustomTimeRangeFilterItem() && isSelected }
            ?.itemValue?.run {
                DateUtil.tryTimestampToYMD(this.toLongOrNull() ?: return@run null)
            }
            ?.takeIf { it.size == 3 }?.run {
                "${this[0]}-${this[1]}-${this[2]}"
            }
    }

    /**
     * For custom-range items this clears itemValue through the isSelected setter; other items only
     * drop the inherited flag.
     */
    fun resetSelection() {
        this.isSelected = false
    }

    companion object {
        /**
         * Builds the options in the order one, three, six months, each with itemValue equal to its
         * itemId; passing another groupType also changes their groupId and selection behaviour.
         */
        fun buildFixedTimeRangeFilterItems(
            groupType: CoinFilterType = CoinFilterType.FIXED_TIME_RANGE,
        ): List<CoinFilterItemUIData> {
            return mutableListOf<CoinFilterItemUIData>().apply {
                add(
                    CoinFilterItemUIData(
                        title = CoinFixedTimeRangeFilterItemType.LAST_1_MONTH.title,
                        itemId = CoinFixedTimeRangeFilterItemType.LAST_1_MONTH.id,
                        groupType = groupType,
                    )
                )

                add(
                    CoinFilterItemUIData(
                        title = CoinFixedTimeRangeFilterItemType.LAST_3_MONTH.title,
                        itemId = CoinFixedTimeRangeFilterItemType.LAST_3_MONTH.id,
                        groupType = groupType,
                    )
                )

                add(
                    CoinFilterItemUIData(
                        title = CoinFixedTimeRangeFilterItemType.LAST_6_MONTH.title,
                        itemId = CoinFixedTimeRangeFilterItemType.LAST_6_MONTH.id,
                        groupType = groupType,
                    )
                )
            }
        }

        /**
         * Both items start with itemValue null, so they read as unselected until a timestamp
         * string is assigned.
         */
        fun buildCustomTimeRangeFilterItems(
            groupType: CoinFilterType = CoinFilterType.CUSTOM_TIME_RANGE,
        ): List<CoinFilterItemUIData> {
            return mutableListOf<CoinFilterItemUIData>().apply {
                add(
                    CoinFilterItemUIData(
                        title = CoinCustomTimeRangeFilterItemType.DATE_START.title,
                        itemId = CoinCustomTimeRangeFilterItemType.DATE_START.id,
                        itemValue = null,
                        groupType = groupType,
                    )
                )

                add(
                    CoinFilterItemUIData(
                        title = CoinCustomTimeRangeFilterItemType.DATE_END.title,
                        itemId = CoinCustomTimeRangeFilterItemType.DATE_END.id,
                        itemValue = null,
                        groupType = groupType,
                    )
                )
            }
        }
    }
}
