/*
 * Turns search tag configurations and categories into the filter groups and items that the mall
 * filter UI shows. Each SearchTagConfig extension maps its type key to a MallGameFilterType and
 * then builds that filter's items. Items come from the shared MallGameConfigData for platform and
 * game kind, and from the config's own tagConfigs for game type, player count and promotions.
 * Category.toThis builds an empty dynamic category group from a top-level category.
 */
package com.priritia.sonkwoandroid.mall.v2

import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import com.priritia.sonkwoandroid.mall.bean.Category
import com.priritia.sonkwoandroid.mall.bean.MallGameConfigData
import com.priritia.sonkwoandroid.mall.bean.SearchTagConfig

/**
 * Returns null when the type key does not parse, or when it parses to any type other than the four
 * handled here. Unlike toOuterVisibleFilter, price and promotion types yield no group.
 */
fun SearchTagConfig.toFilterGroupWithDynamicType(src: MallGameConfigData): MallFilterGroupUIData? {

    val filterType = MallGameFilterType.parseKey(type) ?: return null
    return when (filterType) {
        MallGameFilterType.PLATFORM -> {
            MallFilterGroupUIData(
                filterType = MallGameFilterType.PLATFORM,
                filterItems = MallFilterItemUIData.createByMallGameFilterItems(
                    filterGroup = MallGameFilterType.PLATFORM,
                    platformList = src.platformSearch
                )
            )
        }
        MallGameFilterType.GAME_TYPE -> MallFilterGroupUIData(
            filterType = MallGameFilterType.GAME_TYPE,
            filterItems = MallFilterItemUIData.createByMallGameFilterItems(
                filterGroup = MallGameFilterType.GAME_TYPE,
                srcList = tagConfigs
            )
        )
        MallGameFilterType.GAME_KIND -> MallFilterGroupUIData(
            filterType = MallGameFilterType.GAME_KIND,
            filterItems = MallFilterItemUIData.createByMallGameFilterItems(
                filterGroup = MallGameFilterType.GAME_KIND,
                gameKinds = src.gameKinds
            )
        )
        MallGameFilterType.PLAYER_COUNT -> {
            MallFilterGroupUIData(
                filterType = MallGameFilterType.PLAYER_COUNT,
                filterItems = MallFilterItemUIData.createByMallGameFilterItems(
                    filterGroup = MallGameFilterType.PLAYER_COUNT,
                    srcList = tagConfigs
                )
            )
        }
        else -> null
    }
}

/**
 * Covers the same four group types as toFilterGroupWithDynamicType, plus price status, price range
 * and promotions. The return type is UIBeanObject rather than a group because the promotions
 * branch returns a single item.
 */
fun SearchTagConfig.toOuterVisibleFilter(
    src: MallGameConfigData,
    addPriceFreeFilterItem: Boolean = true,
): UIBeanObject? {
    val filterType = MallGameFilterType.parseKey(type) ?: return null
    return when (filterType) {
        MallGameFilterType.PLATFORM -> {
            MallFilterGroupUIData(
                filterType = MallGameFilterType.PLATFORM,
                filterItems = MallFilterItemUIData.createByMallGameFilterItems(
                    filterGroup = MallGameFilterType.PLATFORM,
                    platformList = src.platformSearch
                )
            )
        }
        MallGameFilterType.GAME_TYPE -> MallFilterGroupUIData(
            filterType = MallGameFilterType.GAME_TYPE,
            filterItems = MallFilterItemUIData.createByMallGameFilterItems(
                filterGroup = MallGameFilterType.GAME_TYPE,
                srcList = tagConfigs
            )
        )
        MallGameFilterType.GAME_KIND -> MallFilterGroupUIData(
            filterType = MallGameFilterType.GAME_KIND,
            filterItems = MallFilterItemUIData.createByMallGameFilterItems(
                filterGroup = MallGameFilterType.GAME_KIND,
                gameKinds = src.gameKinds
            )
        )
        MallGameFilterType.PLAYER_COUNT -> {
            MallFilterGroupUIData(
                filterType = MallGameFilterType.PLAYER_COUNT,
                filterItems = MallFilterItemUIData.createByMallGameFilterItems(
                    filterGroup = MallGameFilterType.PLAYER_COUNT,
                    srcList = tagConfigs
                )
            )
        }
        // The price status items are fixed rather than read from src or tagConfigs. The caller's
        // addPriceFreeFilterItem flag decides whether the free-price item is included, and it
        // defaults to true.
        MallGameFilterType.PRICE_STATUS -> {
            MallFilterGroupUIData(
                filterType = MallGameFilterType.PRICE_STATUS,
                filterItems = MallFilterItemUIData.buildFixedPriceStatusFilterItems(needPriceFreeItem = addPriceFreeFilterItem)
            )
        }
        // The price range group is created with no items, so its filterItems list is always empty
        // here.
        MallGameFilterType.PRICE_RANGE -> {
            MallFilterGroupUIData(
                filterType = MallGameFilterType.PRICE_RANGE,
                filterItems = emptyList()
            )
        }
        // Only the first item built from tagConfigs is kept. When tagConfigs yields no items,
        // firstOrNull gives null and the whole function returns null for this config.
        MallGameFilterType.PROMOTIONS -> {
            MallFilterItemUIData.createByMallGameFilterItems(
                filterGroup = MallGameFilterType.PROMOTIONS,
                srcList = tagConfigs
            ).firstOrNull()
        }
        else -> null
    }
}

fun Category.toThis(): MallFilterGroupUIData? {
    // A category needs a non-null id and at least one name. Otherwise it yields null and produces
    // no group.
    this.id ?: return null
    this.names?.takeIf { list -> list.isNotEmpty() } ?: return null
    // Only top-level categories (without a parent) become filter groups
    if (this.parent_id != null) return null
    // The group's items start empty. The groupId is the id rendered as text, and the title is the
    // first name's value, or empty when that value is null.
    return MallFilterGroupUIData(
        filterType = MallGameFilterType.ROUND_DYNAMIC_CATEGORY,
        groupId = "${this.id ?: ""}",
        title = this.names?.firstOrNull()?.value ?: "",
        filterItems = emptyList(),
    )
}
