/*
 * Holds two required lists of mixed entries and text-and-link entries, with no defaults.
 */
package com.priritia.sonkwoandroid.home.bean

data class StaggerManuallyBean(
    val custom_mix: List<StaggerManuallyCustomMix>,
    val custom_text_and_links: List<CustomTextAndLink>,
)
