/*
 * Holds only one required chs string, with no other text fields.
 */
package com.priritia.sonkwoandroid.home.bean

data class TextXX(
    val chs: String,
)
