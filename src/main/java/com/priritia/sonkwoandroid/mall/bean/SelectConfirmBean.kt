/*
 * Read-only result of a filter confirmation. It holds the selected type/value pairs, a price
 * range, the sort direction and the current tab for each SkuTypeOption.
 */
package com.priritia.sonkwoandroid.mall.bean

import com.priritia.sonkwoandroid.kit.SkuTypeOption

/**
 * curTab has no default, so every construction must pass it. selectedFilterItems may be null, and
 * the price bounds default to 0.
 */
class SelectConfirmBean(
    /**
     * 已选中的筛选项，first为筛选项的类型，second为对应的值
     */
    val selectedFilterItems: List<Pair<String, String>>? = null,
    val priceStart: Int = 0,
    val priceEnd: Int = 0,
    val isPriceAsc: Boolean = true, //默认价格升序
    val curTab: Map<SkuTypeOption, String>
)
