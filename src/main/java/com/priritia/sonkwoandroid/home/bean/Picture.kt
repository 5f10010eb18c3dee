/*
 * Immutable holder pairing a text with a file_type value of any type.
 */
package com.priritia.sonkwoandroid.home.bean

data class Picture(
    val text: String,
    val file_type: Any
)
