/*
 * Plain holder of three optional strings, all null by default.
 */
package com.priritia.sonkwoandroid.home.bean

data class CustomFreeGift(
    val area: String? = null, val id: String? = null, val label: String? = null
)
