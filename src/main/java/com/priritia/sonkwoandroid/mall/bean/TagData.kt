/*
 * One selectable tag option. isCheck holds its selection state, which starts as false.
 */
package com.priritia.sonkwoandroid.mall.bean

class TagData(
    var name: String = "",
    var id: Int = 0,

    /**
     * 标签的父id
     */
    var parentId: Int = 0,

    /**
     * 标识item当前是否被选中
     */
    var isCheck: Boolean = false
)
