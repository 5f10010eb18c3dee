/*
 * Round page kinds, each carrying its display title.
 */
package com.priritia.sonkwoandroid.mall.v2

enum class MallRoundPageType(val title: String) {
    ALL("全部"), DISCOUNT("折扣"), NEW_PRODUCT("新品")
}
