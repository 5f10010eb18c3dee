/*
 * Optional cover strings keyed by locale; both default to null.
 */
package com.priritia.sonkwoandroid.home.bean

data class VirtualSkuCovers(
    val chs: String? = null,
    val default: String? = null
)
