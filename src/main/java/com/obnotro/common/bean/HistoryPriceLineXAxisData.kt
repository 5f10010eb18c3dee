/*
 * Holds a timestamp and an isDisplay flag that defaults to true.
 */
package com.obnotro.common.bean

class HistoryPriceLineXAxisData(
    val timeStamp: Long,
    val isDisplay:Boolean = true
)
