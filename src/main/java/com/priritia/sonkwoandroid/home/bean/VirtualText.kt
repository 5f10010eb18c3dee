/*
 * Text with optional chs and default variants, both null when absent.
 */
package com.priritia.sonkwoandroid.home.bean

data class VirtualText(
    val chs: String? = null,
    val default: String? = null
)
