/*
 * Name strings where en is required, while chs and default fall back to null.
 */
package com.priritia.sonkwoandroid.home.bean

data class VirtualSkuNames(
    val chs: String? = null,
    val default: String? = null,
    val en: String
)
