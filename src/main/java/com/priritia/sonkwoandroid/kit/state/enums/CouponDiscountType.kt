/*
 * Looks up a discount type by its exact, case-sensitive key, so "percentage" gives PERCENT, while
 * "Percentage", blank or null give null.
 */
package com.priritia.sonkwoandroid.kit.state.enums

enum class CouponDiscountType  constructor(val key: String) {
    PRICE("price"),
    PERCENT("percentage"),
    ;
    companion object {
        @JvmStatic
        fun parseKey(key: String?): CouponDiscountType? {
            if (key.isNullOrBlank()) {
                return null
            }
            return values().firstOrNull { it.key == key }
        }
    }
}
