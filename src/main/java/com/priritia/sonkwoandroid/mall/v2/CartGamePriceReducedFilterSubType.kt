/*
 * Holds the single price-reduced cart sub-filter and resolves it from an id or key string.
 */
package com.priritia.sonkwoandroid.mall.v2

/**
 * 购物车页.已降价.子筛选项
 */
enum class CartGamePriceReducedFilterSubType(
    // 筛选项 id（可能为动态SKU标签，可能为筛选项本身的唯一标志）
    val id: String,
    val title: String,
    // 筛选项 key（一般为动态SKU标签）
    val key: String,
) {
    //   价格筛选项 id | 标题
    // ---------------------------------
    //       local_41  |	已降价
    PRICE_REDUCED("local_41", "已降价", "price_reduced");

    companion object {

        /**
         * Matching is exact and case-sensitive: "local_41" resolves, while "LOCAL_41", blanks and
         * null give null.
         */
        fun parseId(id: String?): CartGamePriceReducedFilterSubType? {
            return id?.takeIf { it.isNotBlank() }?.let { id1 ->
                values().find { it.id == id1 }
            }
        }

        /**
         * Only "price_reduced" resolves by key, and any other key gives null.
         */
        fun parseKey(key: String?): CartGamePriceReducedFilterSubType? {
            return key?.takeIf { it.isNotBlank() }?.let { key1 ->
                values().find { it.key == key1 }
            }
        }
    }
}
