/*
 * Maps each SKU state to a text status and to a numeric code held as a string, with a lookup by
 * either one. Parsing returns null, or the given default, for null, blank or unmatched input.
 */
package com.priritia.sonkwoandroid.kit.state.enums

enum class SkuState constructor(val status: String, val intVal: String) {
    IN_SALE("sale", "0"),
    PENDING("pending", "3"),
    SELL_OUT("sellout","2"),
    UN_SALE("unsale","1"),
    UNKNOWN("unknown","unknown"),
    ;
    companion object {

        /**
         * Leaves out UNKNOWN as well as UN_SALE.
         */
        fun getAllStatusExcludeUnSale(): List<SkuState> {
            return listOf(IN_SALE, SELL_OUT, PENDING)
        }
        @JvmStatic
        fun parseStatusOrDefault(status: String?, def: SkuState = UNKNOWN): SkuState {
            return parseStatus(status) ?: def
        }

        @JvmStatic
        fun parseStatusOrDefaultIntVal(intVal: String?, def: SkuState = UNKNOWN): SkuState {
            return parseStatusIntVal(intVal) ?: def
        }

        @JvmStatic
        fun parseStatus(status: String?): SkuState? {
            if (status.isNullOrBlank()) {
                return null
            }
            return values().firstOrNull { it.status == status }
        }

        @JvmStatic
        fun parseStatusIntVal(intVal: String?): SkuState? {
            if (intVal.isNullOrBlank()) {
                return null
            }
            return values().firstOrNull { it.intVal == intVal }
        }
    }
}
