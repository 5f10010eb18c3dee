/*
 * Models one group of mall or cart filters and builds the group lists that the filter panels show.
 * The companion builders turn fixed item sets or server tag configs into groups, usually starting
 * with a price range group, and several of them finish by dropping groups that fail isAvailable.
 * The outer visible builders return UIBeanObject lists that can mix whole groups with single
 * items. Each group keeps mutable selection state. The UI changes the price bounds and item
 * selection, isGroupSelected and getTitleWithSelectedItems read them back, reset restores them,
 * and checkPriceRangeCorrected swaps reversed bounds.
 */
package com.priritia.sonkwoandroid.mall.v2

import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import com.priritia.sonkwoandroid.mall.MallParamsV3.Companion.PRICE_FILTER_MAX
import com.priritia.sonkwoandroid.mall.MallParamsV3.Companion.PRICE_FILTER_MIN
import com.priritia.sonkwoandroid.mall.bean.MallGameConfigData
import com.priritia.sonkwoandroid.mall.bean.PeriTagBean
import com.priritia.sonkwoandroid.mall.bean.VirtualTagConfig

/**
 * groupId, title and supportMultipleSelection default to the values carried by filterType, so a
 * caller that passes only filterType and filterItems gets the type's own id, title and selection
 * mode; sift defaults to true and is one of the conditions checked by isAvailable.
 */
data class MallFilterGroupUIData(
    val sift: Boolean = true,
    val filterType: MallGameFilterType,
    val groupId: String = filterType.id,
    val title: String = filterType.title,
    val titleDesc: String? = null,
    val supportMultipleSelection: Boolean = filterType.multipleSelection,
    val mutexGroupId: String? = null,
    var filterPriceMin: Int = PRICE_FILTER_MIN,
    var filterPriceMax: Int = PRICE_FILTER_MAX,
    var filterItems: List<MallFilterItemUIData>,
    var showCrossSingleSelectionTip: Boolean = false
) : UIBeanObject() {
    companion object {
        /**
         * Builds three fixed cart groups in a fixed order: price status without the free item,
         * price reduction, then game kind; unlike the mall builders it does not drop unavailable
         * groups.
         */
        fun createByCartGameFilters(): List<MallFilterGroupUIData> {
            return mutableListOf<MallFilterGroupUIData>().apply {
                // 价格状态
                MallFilterItemUIData.buildFixedPriceStatusFilterItems(false).let { items ->
                    add(
                        MallFilterGroupUIData(
                            filterType = MallGameFilterType.PRICE_STATUS,
                            filterItems = items
                        )
                    )
                }
                // 优惠方式
                MallFilterItemUIData.buildFixedPriceReducedFilterItems().let { items ->
                    add(
                        MallFilterGroupUIData(
                            filterType = MallGameFilterType.PRICE_EDUCTION,
                            filterItems = items
                        )
                    )
                }
                // 游戏类型
                MallFilterItemUIData.buildFixedGameKindFilterItems().let { items ->
                    add(
                        MallFilterGroupUIData(
                            filterType = MallGameFilterType.GAME_KIND,
                            filterItems = items
                        )
                    )
                }
            }
        }

        /**
         * The result is ordered as price range, price status, one promotions group, then platform,
         * game type, game kind and player count when present; the final filter removes any group
         * that is not available, such as one left without items when its type requires them.
         */
        fun createByMallGameFilters(
            src: MallGameConfigData,
            addPriceFreeFilterItem: Boolean = true
        ): List<MallFilterGroupUIData> {
            return mutableListOf<MallFilterGroupUIData>().apply {
                // 价格区间
                add(
                    MallFilterGroupUIData(
                        filterType = MallGameFilterType.PRICE_RANGE,
                        filterItems = emptyList(),
                        filterPriceMin = PRICE_FILTER_MIN,
                        filterPriceMax = PRICE_FILTER_MAX
                    )
                )
                // 价格状态
                MallFilterItemUIData.buildFixedPriceStatusFilterItems(addPriceFreeFilterItem)
                    .let { items ->
                        add(
                            MallFilterGroupUIData(
                                filterType = MallGameFilterType.PRICE_STATUS,
                                filterItems = items
                            )
                        )
                    }
                // 服务器后台配置的筛选项
                src.searchTagConfigs?.let { configs ->
                    // 促销活动：每个配置只取第一项
                    configs
                        .filter { it.isPromotions }
                        .takeIf { it.isNotEmpty() }
                        ?.mapNotNull {
                            // Each promotion config contributes only the first item that its tag
                            // configs produce, and mapNotNull skips configs that produce none; all
                            // those single items are merged into one PROMOTIONS group.
                            MallFilterItemUIData.createByMallGameFilterItems(
                                MallGameFilterType.PROMOTIONS,
                                it.tagConfigs
                            ).firstOrNull()
                        }
                        ?.let { items ->
                            add(
                                MallFilterGroupUIData(
                                    filterType = MallGameFilterType.PROMOTIONS,
                                    filterItems = items
                                )
                            )
                        }
                    // 其他
                    configs
                        .filter { !it.isPromotions }
                        .takeIf { it.isNotEmpty() }
                        ?.mapNotNull { it.toFilterGroupWithDynamicType(src) }
                        ?.let { groups ->
                            groups.find { it.filterType == MallGameFilterType.PLATFORM }
                                ?.let { add(it) }
                            // find keeps only the first group of each type, so a later config
                            // mapping to the same type is ignored; the four types are added in
                            // this fixed order whatever the server order is, and groups of any
                            // other type are dropped.
                            groups.find { it.filterType == MallGameFilterType.GAME_TYPE }
                                ?.let { add(it) }
                            groups.find { it.filterType == MallGameFilterType.GAME_KIND }
                                ?.let { add(it) }
                            groups.find { it.filterType == MallGameFilterType.PLAYER_COUNT }
                                ?.let { add(it) }
                            // 这里省略了 filterType == MallGameFilterType.PROMOTIONS 的处理
                        }
                }
            }.filter { it.isAvailable() }
        }

        /**
         * Sorting by type ascending puts the groups out as servers by region, then promotions,
         * then special, whatever the input order; several configs with the same type give several
         * groups.
         */
        fun createByMallVirtualFilters(
            srcList: List<VirtualTagConfig>?
        ): List<MallFilterGroupUIData> {
            return mutableListOf<MallFilterGroupUIData>().apply {
                // 价格区间
                add(
                    MallFilterGroupUIData(
                        filterType = MallGameFilterType.PRICE_RANGE,
                        filterItems = emptyList(),
                        filterPriceMin = PRICE_FILTER_MIN,
                        filterPriceMax = PRICE_FILTER_MAX
                    )
                )
                // 服务器后台配置的筛选项
                srcList?.sortedBy { it.type }?.forEach { src ->
                    val filterGroupType = when (src.type) {
                        // Any other type code gives null, and the elvis return@forEach skips that
                        // config, so it produces no group.
                        4 -> MallGameFilterType.VIRTUAL_SPECIAL
                        2 -> MallGameFilterType.VIRTUAL_SERVERS_BY_REGION
                        3 -> MallGameFilterType.PROMOTIONS
                        else -> null
                    } ?: return@forEach
                    val filterItems = MallFilterItemUIData.createByMallVirtualFilterItems(
                        filterGroupType,
                        src.tagConfigs
                    )
                    // sift 为空或不是 true 时该组不可用，最后会被过滤掉
                    val sift = src.sift?.toBoolean() ?: false
                    add(
                        MallFilterGroupUIData(
                            sift = sift,
                            filterType = filterGroupType,
                            filterItems = filterItems
                        )
                    )
                }
            }.filter { it.isAvailable() }
        }

        /**
         * 购物车游戏的外露筛选项：
         *
         * [1] 价格状态
         * [2] 优惠方式 (仅取第一项)
         * [3] 游戏类型
         */
        fun createByCartGameOuterVisibleFilters(): List<UIBeanObject> {
            // The list puts a bare item between two groups, since only the first price reduction
            // item is shown on its own. first() throws NoSuchElementException if that builder
            // returns no items, and no availability filter is applied here.
            return listOf(
                // 价格状态
                MallFilterGroupUIData(
                    filterType = MallGameFilterType.PRICE_STATUS,
                    filterItems = MallFilterItemUIData.buildFixedPriceStatusFilterItems(false)
                ),
                // 优惠方式 (仅取第一项)
                MallFilterItemUIData.buildFixedPriceReducedFilterItems().first(),
                // 游戏类型
                MallFilterGroupUIData(
                    filterType = MallGameFilterType.GAME_KIND,
                    filterItems = MallFilterItemUIData.buildFixedGameKindFilterItems()
                )
            )
        }

        /**
         * 外露的筛选项：只取服务器后台配置中 isOutsideVisible 的项，保持原有顺序。
         */
        fun createByMallGameOuterVisibleFilters(
            src: MallGameConfigData,
            addPriceFreeFilterItem: Boolean = true
        ): List<UIBeanObject> {
            return src.searchTagConfigs?.filter {
                it.isOutsideVisible
            }?.mapNotNull {
                // Configs that toOuterVisibleFilter maps to null are dropped, and a null
                // searchTagConfigs gives an empty list rather than null.
                it.toOuterVisibleFilter(src, addPriceFreeFilterItem)
            }?.filter { it.isAvailable() } ?: emptyList()
        }

        /**
         * Each config becomes either a whole group, when its show flag converts to true, or else
         * its individually shown tag configs as separate top-level items, so the result mixes
         * groups and items.
         */
        fun createByMallVirtualOuterVisibleFilters(
            srcList: List<VirtualTagConfig>?
        ): List<UIBeanObject> {
            return mutableListOf<UIBeanObject>().apply {
                // 按权重降序排序
                srcList?.sortedByDescending {
                    // sortedByDescending is stable, so configs with equal weight keep their input
                    // order.
                    it.weight
                }?.forEach { src ->
                    if (src?.show?.toBoolean() == true) {
                        // 展示主 tag
                        src.tagConfigs?.let { configs ->
                            src.tagType?.let { groupType ->
                                add(
                                    MallFilterGroupUIData(
                                        filterType = groupType,
                                        filterItems = MallFilterItemUIData.createByMallVirtualFilterItems(
                                            groupType,
                                            configs
                                        )
                                    ).copy()
                                )
                            }
                        }
                    } else {
                        // 展示 tagConfig
                        src.tagConfigs
                            ?.filter { it.show?.toBoolean() == true }
                            ?.let { configs ->
                                val groupType = src.tagType
                                // Without a tagType, the shown tag configs of this config produce
                                // nothing; the group branch above is skipped in the same case.
                                groupType?.let {
                                    MallFilterItemUIData.createByMallVirtualFilterItems(
                                        it,
                                        configs
                                    )
                                }?.forEach {
                                    // Items are added one by one as top-level entries, not wrapped
                                    // in a group.
                                    add(it.copy())
                                }
                            }
                    }
                }
            }.filter { it.isAvailable() }
        }

        /**
         * Brand, game and dynamic category groups follow the price range group in that order, each
         * only when its source list is not null.
         */
        fun createByMallRoundFilters(
            src: PeriTagBean?
        ): List<MallFilterGroupUIData> {
            return mutableListOf<MallFilterGroupUIData>().apply {
                // 价格区间
                add(
                    MallFilterGroupUIData(
                        filterType = MallGameFilterType.PRICE_RANGE,
                        filterItems = emptyList(),
                        filterPriceMin = PRICE_FILTER_MIN,
                        filterPriceMax = PRICE_FILTER_MAX
                    )
                )
                // Because apply is inline, this return exits createByMallRoundFilters itself, so a
                // null src yields only the price range group and bypasses the final availability
                // filter.
                if (src == null) return this
                // 品牌
                src.company_tags?.let {
                    add(
                        MallFilterGroupUIData(
                            filterType = MallGameFilterType.ROUND_BRAND,
                            filterItems = MallFilterItemUIData.createByMallRoundBrandFilterItems(
                                MallGameFilterType.ROUND_BRAND,
                                it
                            )
                        )
                    )
                }
                // 游戏
                src.game_tags?.let {
                    add(
                        MallFilterGroupUIData(
                            filterType = MallGameFilterType.ROUND_GAME,
                            filterItems = MallFilterItemUIData.createByMallRoundGameFilterItems(
                                MallGameFilterType.ROUND_GAME,
                                it
                            )
                        )
                    )
                }
                // 动态分类
                src.categories?.let { categories ->
                    val sgSection = categories.mapNotNull {
                        // Categories that toThis maps to null give no group.
                        it.toThis()
                    }
                    sgSection.forEach {
                        // Every category group is given items built from the complete categories
                        // list plus its own type and groupId, not just from the one category it
                        // came from.
                        it.filterItems =
                            MallFilterItemUIData.createByMallRoundDynamicCategoryFilterItems(
                                it.filterType,
                                it.groupId,
                                categories
                            )
                    }
                    // filter builds a new list but holds the same group objects, so setting the
                    // flag on its first element marks the first available group inside sgSection;
                    // with zero or one available group no tip is set.
                    sgSection
                        .filter { it.isAvailable() }
                        .takeIf { it.size > 1 }
                        ?.apply {
                            // 有多个可用分类时，在第一项上显示跨类目单选提示
                            firstOrNull()?.showCrossSingleSelectionTip = true
                        }
                    // All category groups are added, unavailable ones too; the final filter
                    // removes those.
                    addAll(sgSection)
                }
            }.filter { it.isAvailable() }
        }
    }

    override fun isAvailable(): Boolean {
        // A group is shown only if sift is true, groupId and title are not blank, and, for a type
        // with itemRequired, it has at least one item; types without itemRequired pass with an
        // empty item list.
        return sift && groupId.isNotBlank() && title.isNotBlank() && (!filterType.itemRequired || filterItems.isNotEmpty())
    }

    fun isPriceRange(): Boolean {
        return filterType == MallGameFilterType.PRICE_RANGE
    }

    /**
     * An unavailable group never counts as selected. An item group is selected when any of its
     * items is; any other group defers to MallFilterParam.checkPriceRangeAvailable on its current
     * bounds.
     */
    fun isGroupSelected(): Boolean {
        if (!isAvailable()) {
            return false
        }
        if (filterType.itemRequired) {
            return filterItems.any { it.isSelected }
        }
        return MallFilterParam.checkPriceRangeAvailable(
            priceMin = filterPriceMin,
            priceMax = filterPriceMax
        )
    }

    fun getTitleWithSelectedItems(): String {
        if (filterType.itemRequired) {
            // Blank titles are removed and the selected titles are joined with a full-width comma,
            // so selected A, a blank title and B give "A，B"; with nothing selected, or only blank
            // titles, the group title is returned.
            return filterItems
                .filter { it.isSelected }
                .takeIf { it.isNotEmpty() }
                ?.map { it.title }
                ?.filter { it.isNotBlank() }
                ?.takeIf { it.isNotEmpty() }
                ?.reduce { total, item ->
                    total + "，" + item
                } ?: title
        }
        if (MallFilterParam.checkPriceRangeAvailable(filterPriceMin, filterPriceMax)) {
            // For example, bounds 10 and 50 give "¥10-¥50"; bounds that checkPriceRangeAvailable
            // rejects fall through to the plain title.
            return "¥$filterPriceMin-¥$filterPriceMax"
        }
        return title
    }

    /**
     * True only for the price range group when either bound differs from PRICE_FILTER_MIN or
     * PRICE_FILTER_MAX; for every other group it is false.
     */
    val priceRangeIsNonDefault: Boolean
        get() = isPriceRange() && (filterPriceMin != PRICE_FILTER_MIN || filterPriceMax != PRICE_FILTER_MAX)

    fun reset() {
        // Only the price range type resets its bounds; every other type clears the selection of
        // its items and leaves its own price fields untouched.
        when (filterType) {
            MallGameFilterType.PRICE_RANGE -> {
                filterPriceMin = PRICE_FILTER_MIN
                filterPriceMax = PRICE_FILTER_MAX
            }

            else -> {
                filterItems.forEach {
                    it.isSelected = false
                }
            }
        }
    }

    fun checkPriceRangeCorrected() {
        if (!isPriceRange()) return
        // 最小值大于最大值时两者互换
        filterPriceMin = filterPriceMin.takeIf { it < filterPriceMax } ?: filterPriceMax.also {
            filterPriceMax = filterPriceMin
        }
    }
}
