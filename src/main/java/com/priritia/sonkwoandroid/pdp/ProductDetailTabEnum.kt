/*
 * Product detail tabs with display titles; NONE has an empty title.
 */
package com.priritia.sonkwoandroid.pdp

enum class ProductDetailTabEnum(val title: String) {
    DETAIL("详情"),
    REVIEW("点评"),
    COMMUNITY("社区"),
    INTRODUCE("简介"),
    INFORMATION("资讯"),
    NONE("")//占位
}
