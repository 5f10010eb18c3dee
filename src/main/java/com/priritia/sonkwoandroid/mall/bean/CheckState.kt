/*
 * Two constants; the existing comments link each one to including or excluding items when a tag is
 * selected.
 */
package com.priritia.sonkwoandroid.mall.bean

enum class CheckState {
    /**
     * 选中之后排除
     */
    IS_EXCLUSION,

    /**
     * 选中之后包含
     */
    IS_NOT_EXCLUSION,

}
