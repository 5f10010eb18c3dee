/*
 * Three price kinds as plain constants; UNKNOWN is a constant of its own rather than a null.
 */
package com.priritia.sonkwoandroid.kit.state.enums

enum class PriceType {
    CASH,
    POINT,
    UNKNOWN,
}
