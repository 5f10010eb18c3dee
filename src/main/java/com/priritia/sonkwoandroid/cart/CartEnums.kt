/*
 * Tags cart entries with a list item type; PRICE_CUT and WITHIN_A_MONTH share type 0.
 */
package com.priritia.sonkwoandroid.cart

enum class CartEnums(val listItemType: Int) {
    PRICE_CUT(0),
    WITHIN_A_MONTH(0),
    A_MONTH_AGO(1),
    INVALID(2),
}
