/*
 * Models one selectable mall filter option (item id, display title and the filter group it belongs
 * to) and builds lists of such options. The fixed options for game kind, price reduction and price
 * status are built from constant sub-type ids and titles. Server-provided tag, platform, kind,
 * brand, game-tag and category lists are mapped through the toThis converters. They are then
 * filtered with isAvailable, which drops options with a blank id, title or group id. A null source
 * list yields an empty list.
 */
package com.priritia.sonkwoandroid.mall.v2

import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import com.priritia.sonkwoandroid.mall.bean.Category
import com.priritia.sonkwoandroid.mall.bean.CompanyTag
import com.priritia.sonkwoandroid.mall.bean.GameKinds
import com.priritia.sonkwoandroid.mall.bean.GameTag
import com.priritia.sonkwoandroid.mall.bean.PlatformSearch
import com.priritia.sonkwoandroid.mall.bean.TagConfig
import com.priritia.sonkwoandroid.mall.bean.TagConfigX

/**
 * groupId usually equals groupType.id, but dynamic-category items carry a caller-supplied category
 * group id instead, which is why matching uses groupId.
 */
data class MallFilterItemUIData(
    val itemId: String,
    val title: String,
    val groupType: MallGameFilterType,
    val groupId: String
): UIBeanObject() {

    /**
     * Only the three strings are checked; groupType cannot be null. The factory methods rely on
     * this to discard entries whose missing source fields became empty strings.
     */
    override fun isAvailable(): Boolean {
        return itemId.isNotBlank()
                && title.isNotBlank()
                && groupId.isNotBlank()
    }

    /**
     * Compares groupId and itemId only, so items that differ in title or groupType still match;
     * the generated data-class equals compares all four properties.
     */
    fun equalWithItem(another: MallFilterItemUIData): Boolean {
        return groupId == another.groupId && itemId == another.itemId
    }
    
    companion object {

        /**
         * Returns a new list on each call, with base first and then DLC, both in the GAME_KIND
         * group.
         */
        fun buildFixedGameKindFilterItems(): List<MallFilterItemUIData> {
            val items = mutableListOf<MallFilterItemUIData>()
            items.add(MallFilterItemUIData(
                itemId = CartGameContentTypeFilterSubType.GAME_KIND_BASE.id,
                title = CartGameContentTypeFilterSubType.GAME_KIND_BASE.title,
                groupType = MallGameFilterType.GAME_KIND,
                groupId = MallGameFilterType.GAME_KIND.id
            ))
            items.add(MallFilterItemUIData(
                itemId = CartGameContentTypeFilterSubType.GAME_KIND_DLC.id,
                title = CartGameContentTypeFilterSubType.GAME_KIND_DLC.title,
                groupType = MallGameFilterType.GAME_KIND,
                groupId = MallGameFilterType.GAME_KIND.id
            ))
            return items
        }

        fun buildFixedPriceReducedFilterItems(): List<MallFilterItemUIData> {
            val items = mutableListOf<MallFilterItemUIData>()
            items.add(MallFilterItemUIData(
                itemId = CartGamePriceReducedFilterSubType.PRICE_REDUCED.id,
                title = CartGamePriceReducedFilterSubType.PRICE_REDUCED.title,
                groupType = MallGameFilterType.PRICE_EDUCTION,
                groupId = MallGameFilterType.PRICE_EDUCTION.id
            ))
            return items
        }

        /**
         * History-low and super-history-low are always present; free is appended last only when
         * needPriceFreeItem is true, giving two or three items.
         */
        fun buildFixedPriceStatusFilterItems(needPriceFreeItem: Boolean): List<MallFilterItemUIData> {
            val items = mutableListOf<MallFilterItemUIData>()
            items.add(MallFilterItemUIData(
                itemId = MallGamePriceStatusFilterSubType.PRICE_TYPE_HISTORY_LOW.id,
                title = MallGamePriceStatusFilterSubType.PRICE_TYPE_HISTORY_LOW.title,
                groupType = MallGameFilterType.PRICE_STATUS,
                groupId = MallGameFilterType.PRICE_STATUS.id
            ))
            items.add(MallFilterItemUIData(
                itemId = MallGamePriceStatusFilterSubType.PRICE_TYPE_SUPER_HISTORY_LOW.id,
                title = MallGamePriceStatusFilterSubType.PRICE_TYPE_SUPER_HISTORY_LOW.title,
                groupType = MallGameFilterType.PRICE_STATUS,
                groupId = MallGameFilterType.PRICE_STATUS.id
            ))
            if(needPriceFreeItem) {
                items.add(MallFilterItemUIData(
                    itemId = MallGamePriceStatusFilterSubType.PRICE_TYPE_FREE.id,
                    title = MallGamePriceStatusFilterSubType.PRICE_TYPE_FREE.title,
                    groupType = MallGameFilterType.PRICE_STATUS,
                    groupId = MallGameFilterType.PRICE_STATUS.id
                ))
            }
            return items
        }

        /**
         * Only the first non-null source is used, in the order srcList, platformList, gameKinds. A
         * non-null but empty list still wins: with srcList = emptyList() and two platforms, the
         * result is empty. If all three are null, the result is empty.
         */
        fun createByMallGameFilterItems(
            filterGroup: MallGameFilterType,
            srcList: List<TagConfig>? = null,
            platformList: List<PlatformSearch>? = null,
            gameKinds: List<GameKinds>? = null
        ): List<MallFilterItemUIData> {
            if(srcList != null) {
                return srcList.map { toThis(it, filterGroup) }.filter { it.isAvailable() }
            }
            if(platformList != null) {
                return platformList.map { toThis(it, filterGroup) }.filter { it.isAvailable() }
            }
            if(gameKinds != null) {
                return gameKinds.map { toThis(it, filterGroup) }.filter { it.isAvailable() }
            }
            return emptyList()
        }

        fun createByMallVirtualFilterItems(
            filterGroup: MallGameFilterType,
            srcList: List<TagConfigX>?
        ): List<MallFilterItemUIData> {
            if(srcList == null) return emptyList()
            return srcList.map { toThis(it, filterGroup) }.filter { it.isAvailable() }
        }

        /**
         * Brand entries whose names list is null or empty get a blank title and are filtered out
         * here.
         */
        fun createByMallRoundBrandFilterItems(
            filterGroup: MallGameFilterType,
            srcList: List<CompanyTag>?
        ): List<MallFilterItemUIData> {
            if(srcList == null) return emptyList()
            return srcList.map { toThis(it, filterGroup) }.filter { it.isAvailable() }
        }

        fun createByMallRoundGameFilterItems(
            filterGroup: MallGameFilterType,
            srcList: List<GameTag>?
        ): List<MallFilterItemUIData> {
            if(srcList == null) return emptyList()
            return srcList.map { toThis(it, filterGroup) }.filter { it.isAvailable() }
        }

        /**
         * Group id comes from filterGroupId rather than filterGroupType.id. The converter returns
         * null for categories that do not belong to that group, and mapNotNull drops those before
         * the blank check.
         */
        fun createByMallRoundDynamicCategoryFilterItems(
            filterGroupType: MallGameFilterType,
            filterGroupId: String,
            srcList: List<Category>?
        ): List<MallFilterItemUIData> {
            if(srcList == null) return emptyList()
            return srcList.mapNotNull { toThis(it, filterGroupType, filterGroupId) }.filter { it.isAvailable() }
        }
    }
}
