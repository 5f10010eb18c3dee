/*
 * Holds the query-parameter key names for search and listing requests, so code that builds and
 * reads them spells them the same way. Keys ending in "[]" follow the common convention of
 * repeating a key once per selected value.
 */
package com.obnotro.base.constans

object SearchLinkStr {
    const val category_id = "category_id"
    const val keyword = "keyword"
    const val price = "price"
    const val category = "category[]"
    const val os = "os[]"
    const val players = "players[]"
    const val tag = "tag[]"
    const val language = "language[]"
    const val area = "area[]"
    const val price_status = "price_status"
    const val order_type = "order_type"
    const val categories_1_id = "categories_1_id"
    const val categories_2_id = "categories_2_id"
    //促销
    const val promotion="promotion[]"
    const val nav_items_id = "nav_items_id"
    const val type = "type"
    /**
     * The constant is named tab but its key is "tab_sort".
     */
    const val tab = "tab_sort"
    const val game_id = "game_id"
    //公司详情
    const val company_id = "company_id"

}
