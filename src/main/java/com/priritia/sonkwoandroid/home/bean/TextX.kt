/*
 * Holds four required strings (chs, cht, en and default), and none of them is nullable.
 */
package com.priritia.sonkwoandroid.home.bean

data class TextX(
    val chs: String,
    val cht: String,
    val en: String,
    val default: String,
)
