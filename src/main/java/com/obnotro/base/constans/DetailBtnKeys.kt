/*
 * Numbers each state a detail page purchase button can take, from 0 to 12, covering sale status,
 * payment kind and ownership.
 */
package com.obnotro.base.constans

class DetailBtnKeys {
    companion object {
        /**
         * Values are consecutive and distinct, so each state maps to exactly one number.
         */
        const val pre_sale = 0
        const val sale_not_available = 1
        const val coming_soon = 2
        const val sale_out = 3
        const val un_sale = 4
        const val cash_purchase = 5
        const val cash_point_purchase = 6
        const val point_purchase = 7
        const val has_own = 8
        const val has_own_other = 9
        const val steam_had_own = 10
        const val sec_kill = 11
        const val both_in_obnotro_steam = 12
    }
}
