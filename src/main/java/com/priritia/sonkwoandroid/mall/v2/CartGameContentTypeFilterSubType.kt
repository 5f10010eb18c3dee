/*
 * Maps the cart page's game-content sub-filters between ids and keys. parseId and parseKey each
 * return the constant whose field matches exactly, or null.
 */
package com.priritia.sonkwoandroid.mall.v2

/**
 * 购物车页.游戏内容类型.子筛选项
 */
enum class CartGameContentTypeFilterSubType(
    // 筛选项 id（可能为动态SKU标签，可能为筛选项本身的唯一标志）
    val id: String,
    val title: String,
    // 筛选项 key（一般为动态SKU标签）
    val key: String,
) {
    //   筛选项 id | 标题
    // ---------------------------------
    //        0    | 本体
    //        1    | DLC
    GAME_KIND_BASE("0", "本体", "base"),
    GAME_KIND_DLC("1", "DLC", "dlc");

    companion object {

        fun parseId(id: String?): CartGameContentTypeFilterSubType? {
            // Null, empty or whitespace-only input gives null before any lookup, and an unknown id
            // such as "2" also yields null.
            return id?.takeIf { it.isNotBlank() }?.let { id1 ->
                values().find { it.id == id1 }
            }
        }

        fun parseKey(key: String?): CartGameContentTypeFilterSubType? {
            return key?.takeIf { it.isNotBlank() }?.let { key1 ->
                values().find { it.key == key1 }
            }
        }
    }
}
