/*
 * Contract for a selectable tag that can be disabled and shows text.
 */
package com.obnotro.common.bean.skumodel

interface TagModel {
    var isEnable: Boolean
    var isSelected: Boolean
    val showText: String
}
