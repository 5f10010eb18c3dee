/*
 * Holds one shared string constant: ten digits, then lowercase, then uppercase letters.
 */
package com.obnotro.common.constants

object LibCommonConstant {
    const val digistAndNumber =
        "0123456789" + "abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
}
