/*
 * Maps the gender codes "0", "1" and "2" to constants; parseKind returns null for null, blank or
 * any other code.
 */
package com.obnotro.base.constans

enum class UserGenderEnum(val kind: String) {
    MALE("0"),
    FEMALE("1"),
    CONFIDENTIAL("2");

    companion object {
        fun parseKind(kind: String?): UserGenderEnum? {
            kind?.takeIf { it.isNotBlank() }?.let {
                return values().find { it.kind == kind }
            }
            return null
        }
    }
}
