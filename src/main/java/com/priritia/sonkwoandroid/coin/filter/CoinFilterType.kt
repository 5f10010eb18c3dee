/*
 * Defines the two filter groups; each id becomes its items' default groupId, and the flags set
 * selection rules: only the fixed range is single-choice, and the custom range has an empty title.
 */
package com.priritia.sonkwoandroid.coin.filter

enum class CoinFilterType(
    val id: String,
    val title: String,
    val itemRequired: Boolean = true, // 是否单选唯一时不允许取消选择，默认true
    val multipleSelection: Boolean, // 是否多选
    val isCrossSingleSelection: Boolean, // 多个单选项之间是否准许同时选择
) {
    FIXED_TIME_RANGE(
        id = "CoinDetailsFilterType_local_1",
        title = "选择时间",
        multipleSelection = false,
        isCrossSingleSelection = true,
    ),
    CUSTOM_TIME_RANGE(
        id = "CoinDetailsFilterType_local_2",
        title = "",
        multipleSelection = true,
        isCrossSingleSelection = true,
    ),
}
