/*
 * Holds one text entry's chs, cht, en and default strings, all nullable.
 */
package com.priritia.sonkwoandroid.home.bean

data class GiveAwayNewTextX(
    val chs: String? = null,
    val cht: String? = null,
    val en: String? = null,
    val default: String? = null,
)
