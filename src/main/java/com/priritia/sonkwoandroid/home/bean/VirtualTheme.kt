/*
 * Two optional entry lists; either may be null rather than empty.
 */
package com.priritia.sonkwoandroid.home.bean

data class VirtualTheme(
    val custom_mix: List<VirtualCustomMix>? = null,
    val custom_text_and_links: List<VirtualCustomTextAndLink>? = null
)
