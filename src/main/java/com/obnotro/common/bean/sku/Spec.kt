package com.obnotro.common.bean.sku

/**
 * One choosable value of a sku attribute group (a colour of "colour"), as the sku selector sees it.
 */
interface Spec {
    val groupId: String
    val specId: String
    val showText: String
    /**
     * Mutable so the selector can mark state in place; FlowLayout.refresh redraws from it.
     */
    var isSelected: Boolean
    var isEnable: Boolean
}
