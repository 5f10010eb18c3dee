/*
 * Mutable group of TagData options under one title and type. It records whether a selection
 * includes or excludes, and whether one option or many may be checked.
 */
package com.priritia.sonkwoandroid.mall.bean

/**
 * checkState is the only parameter without a default, so callers must always choose include or
 * exclude.
 */
class TagBean(
    var title: String = "",
    var listData: MutableList<TagData> = mutableListOf(),
    var cate: String = "game",

    /**
     * 标签分类的类型
     */
    var type: String = "",

    /**
     * 选中之后，是包含还是排除
     * IS_EXCLUSION，表示选中之后排除
     * IS_NOT_EXCLUSION，表示选中之后包含
     */
    var checkState: CheckState,

    /**
     * multipleSelection为true，表示多选
     * multipleSelection为false，表示单选
     */
    var multipleSelection: Boolean = false,

    /**
     * 标识item的id
     */
    var id: Int = 0,

    /**
     * 排序值
     */
    var sortValue: Int = 0
) {
    /**
     * Computed on every read as the negation of multipleSelection, so the two can never disagree.
     */
    val singleSelection: Boolean
        get() = !multipleSelection
}
