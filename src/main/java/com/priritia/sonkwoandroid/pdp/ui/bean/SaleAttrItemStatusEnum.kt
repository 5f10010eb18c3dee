/*
 * Three selection states an attribute item can be in.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

enum class SaleAttrItemStatusEnum {
    SELECTED,
    SELECTABLE,
    UN_SELECTABLE
}
