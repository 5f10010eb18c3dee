/*
 * Defines the categories of the mall game filter. Each carries a local id, a lookup key, a display
 * title and three flags. parseKey and parseId turn a string back into a constant. The quick-filter
 * layout reads itemRequired to decide whether a group's child items count as filter items.
 */
package com.priritia.sonkwoandroid.mall.v2

enum class MallGameFilterType(
    val id: String,
    val key: String,
    val title: String,
    val multipleSelection: Boolean,
    val itemRequired: Boolean,
    val isCrossSingleSelection: Boolean
) {
    PRICE_EDUCTION(
        "local_0",
        "PRICE_EDUCTION", "距加入时降价", false, true, false
    ),
    /**
     * Only this entry has itemRequired set to false, so the layout leaves its items out of both
     * item lists and reads its bounds from the group instead.
     */
    PRICE_RANGE("local_1", "PRICE_RANGE", "价格区间", false, false, false),
    PRICE_STATUS("local_2", "PRICE_STATUS", "价格状态", false, true, false),
    /**
     * The key differs from the constant name, so parseKey("PROMOTIONS") returns null; PLAYER_COUNT
     * and the ROUND_ entries behave the same way.
     */
    PROMOTIONS(
        "local_3",
        "PROMOTIONAL_ACTIVITIES",
        "促销活动", false, true, false
    ),
    GAME_TYPE("local_4", "GAME_TYPE", "游戏类型", true, true, false),
    PLATFORM("local_11", "PLATFORM", "激活平台", false, true, false),
    GAME_KIND("local_12", "GAME_KIND", "内容类型", false, true, false),
    VIRTUAL_SERVERS_BY_REGION("local_9", "VIRTUAL_SERVERS_BY_REGION", "区服", false, true, false),
    VIRTUAL_SPECIAL("local_10", "VIRTUAL_SPECIAL", "专题", false, true, false),

    PLAYER_COUNT("local_5", "NUMBER_OF_PLAYERS", "玩家人数", false, true, false),
    ROUND_BRAND("local_6", "LOCAL_ROUND_BRAND", "品牌", false, true, false),
    ROUND_GAME("local_7", "LOCAL_ROUND_GAME", "游戏", false, true, false),

    // 动态分类
    ROUND_DYNAMIC_CATEGORY(
        id = "local_8",
        "LOCAL_ROUND_DYNAMIC_CATEGORY",
        title = "",
        false,
        true,
        isCrossSingleSelection = true
    )
    ;

    companion object {

        /**
         * Returns null for null, empty or whitespace-only input and for a key that matches no
         * constant. Otherwise it returns the first constant, in declaration order, whose key is
         * exactly equal, case included.
         */
        fun parseKey(key: String?): MallGameFilterType? {
            if (key.isNullOrBlank()) return null
            return values().firstOrNull { it.key == key }
        }

        /**
         * Matches on id, such as "local_4" for GAME_TYPE, with the same null and blank handling as
         * parseKey.
         */
        fun parseId(id: String?): MallGameFilterType? {
            if (id.isNullOrBlank()) return null
            return values().firstOrNull { it.id == id }
        }
    }
}
