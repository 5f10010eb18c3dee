/*
 * Pairs a link and a mark string with their VirtualText content.
 */
package com.priritia.sonkwoandroid.home.bean

data class VirtualCustomTextAndLink(
    val link: String,
    val mark: String,
    val text: VirtualText
)
