/*
 * Small helpers for list size checks and lenient BigDecimal parsing.
 */
package com.obnotro.base.ext

import java.math.BigDecimal

fun List<*>.isSingle(): Boolean {
    return size == 1
}

fun List<*>.isMultiple(): Boolean {
    return size > 1
}

fun String.tryToBigDecimal(def: BigDecimal = BigDecimal.ZERO): BigDecimal {
    return this.toBigDecimalOrNull() ?: def
}

fun String.isPositiveNumber(): Boolean {
    return this.toBigDecimalOrNull()?.isPositive() ?: false
}

fun BigDecimal.isPositive():Boolean{
    // compareTo ignores scale, so 0.00 does not count as positive.
    return compareTo(BigDecimal.ZERO) > 0
}
