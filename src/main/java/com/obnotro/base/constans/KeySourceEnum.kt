/*
 * Resolves a string type value to a key source entry by exact, case-sensitive match. Blank or
 * unmatched input yields null, or a default in the Default variant.
 */
package com.obnotro.base.constans

enum class KeySourceEnum(val typeValue: String) {
    FROM_OBNOTRO_SELF("0"), FROM_THIRD_PARTY("1"),
    UNKNOWN("local unknown");

    companion object {

        fun parseValue(value: String?): KeySourceEnum? {
            if (!value.isNullOrBlank()) {
                return KeySourceEnum.entries.find { it.typeValue == value }
            }
            return null
        }

        /**
         * For example, "2" or "" returns UNKNOWN unless def overrides it.
         */
        fun parseValueDefault(value: String?, def: KeySourceEnum = UNKNOWN): KeySourceEnum {
            if (!value.isNullOrBlank()) {
                return KeySourceEnum.entries.find { it.typeValue == value } ?: def
            }
            return def
        }

    }
}
