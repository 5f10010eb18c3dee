/*
 * Groups optional link, text and picture lists; each one is null when omitted, so readers must
 * null-check every field.
 */
package com.priritia.sonkwoandroid.home.bean

import com.priritia.sonkwoandroid.custom.bean.Link
import com.priritia.sonkwoandroid.main.bean.Text

data class StaggerManuallyCustomMix(
    val link: List<Link>? = null,
    val text: List<Text>? = null,
    val picture: List<Picture>? = null,
)
